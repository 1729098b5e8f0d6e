// Stands in for the Baidu face liveness SDK (not on Maven Central): the settings of the face detection and of the liveness actions.
package com.baidu.idl.face.platform;

import com.baidu.idl.main.facesdk.model.BDFaceSDKCommon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FaceConfig {
    private int minFaceSize = 200;
    private float notFaceValue = 0.6f;
    private float enlargeRatio = 1.5f;
    private long timeDetectModule = 15000L;
    private int secType = 0;
    private BDFaceSDKCommon.BDFaceLogInfo logInfo = BDFaceSDKCommon.BDFaceLogInfo.BDFACE_LOG_ERROR_MESSAGE;
    private boolean isOpenLog = false;

    public int getMinFaceSize() {
        return minFaceSize;
    }

    public float getNotFaceValue() {
        return notFaceValue;
    }

    /** How much larger than the face a crop is. */
    public float getEnlargeRatio() {
        return enlargeRatio;
    }

    /** Time allowed for a check, in ms. */
    public long getTimeDetectModule() {
        return timeDetectModule;
    }

    /** 1 when images are secured by the security module, else 0. */
    public void setSecType(int secType) {
        this.secType = secType;
    }

    public BDFaceSDKCommon.BDFaceLogInfo getLogInfo() {
        return logInfo;
    }

    public boolean getIsOpenLog() {
        return isOpenLog;
    }

    /** The actions of one check: randomCount of them in random order, or all when randomCount is 0 or too large. */
    public List<LivenessTypeEnum> getLivenessTypeList(List<LivenessTypeEnum> actions, int randomCount) {
        List<LivenessTypeEnum> list = actions == null ? new ArrayList<LivenessTypeEnum>() : new ArrayList<>(actions);
        if (randomCount > 0 && randomCount < list.size()) {
            Collections.shuffle(list);
            return new ArrayList<>(list.subList(0, randomCount));
        }
        return list;
    }
}
