// Stands in for the Baidu liantian face security SDK (not on Maven Central): keeps the action settings of the liveness check for the engine.
package com.baidu.liantian.ac;

import com.baidu.idl.face.platform.LivenessTypeEnum;

import java.util.ArrayList;
import java.util.List;

public final class FaceProcessConfig {
    private static List<LivenessTypeEnum> actionLists = new ArrayList<>();
    private static int randomCount;
    private static boolean frameExtraction;

    private FaceProcessConfig() {
    }

    public static void setActionLists(List<LivenessTypeEnum> list) {
        actionLists = list == null ? new ArrayList<LivenessTypeEnum>() : list;
    }

    public static List<LivenessTypeEnum> getActionLists() {
        return actionLists;
    }

    public static void setRandomCount(int count) {
        randomCount = count;
    }

    public static int getRandomCount() {
        return randomCount;
    }

    /** Whether whole frames are kept beside the face crops. */
    public static void setFrameExtraction(boolean enabled) {
        frameExtraction = enabled;
    }

    public static boolean isFrameExtraction() {
        return frameExtraction;
    }
}
