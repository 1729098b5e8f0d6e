// Stands in for the Baidu face liveness SDK (not on Maven Central): the face SDK's option enums, with the values the app's face code names.
package com.baidu.idl.main.facesdk.model;

public class BDFaceSDKCommon {
    public enum DetectType { DETECT_VIS }

    public enum AlignType { BDFACE_ALIGN_TYPE_RGB_ACCURATE }

    public enum BDFaceCoreRunMode { BDFACE_LITE_POWER_NO_BIND }

    public enum BDFaceLogInfo { BDFACE_LOG_ERROR_MESSAGE, BDFACE_LOG_ALL_MESSAGE }

    public enum ColorLiveType { BDFACE_COLOR_LIVE_TYPE_RGB }

    public enum BDFaceActionLiveType { BDFACE_ACTION_LIVE_BLINK, BDFACE_ACTION_LIVE_OPEN_MOUTH }

    public enum BDFaceFaceColorLiveType { BDFACE_COLOR_LIVE_RED, BDFACE_COLOR_LIVE_GREEN, BDFACE_COLOR_LIVE_BLUE }
}
