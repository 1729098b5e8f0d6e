// Stands in for the Baidu liantian face security SDK (not on Maven Central): what a liveness check tells its screen (the screens implement it).
package com.baidu.liantian.ui;

import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.idl.face.platform.model.ActionLiveInfo;
import com.baidu.idl.face.platform.model.FaceExtInfo;
import com.baidu.idl.face.platform.model.ImageInfo;
import com.baidu.liantian.ac.RequestInfo;

import java.util.HashMap;

public interface PullDownAdapter {
    void onCollectCompletion(FaceStatusNewEnum status, String message, HashMap<String, ImageInfo> base64ImageCropMap,
                             HashMap<String, ImageInfo> base64ImageSrcMap, int currentLivenessCount);

    void onEnd(int status, RequestInfo info, String message);

    void setActionInfo(ActionLiveInfo info);

    void setFaceInfo(FaceExtInfo info);

    void setQualityInfo(String remind, float value, float thresholdValue);

    void setTimeDistance(long distance);

    void viewReset();

    void setLiveScore(float score);

    void setCurrentLiveType(LivenessTypeEnum type);

    void animStop();

    void setBackgroundColor(int status, int color);
}
