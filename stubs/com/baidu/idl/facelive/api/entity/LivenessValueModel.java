// Stands in for the Baidu face liveness SDK (not on Maven Central): the actions of a liveness check, how many of them are asked for, and the score it needs.
package com.baidu.idl.facelive.api.entity;

import com.baidu.idl.face.platform.LivenessTypeEnum;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LivenessValueModel {
    public List<LivenessTypeEnum> actionList = new ArrayList<>(Arrays.asList(LivenessTypeEnum.Eye, LivenessTypeEnum.Mouth));
    public int actionRandomNumber = 0;
    public float livenessScore = 0.8f;
}
