/*
 * Lists the eye, mouth and head movements a liveness check can request.
 */
package com.baidu.idl.face.platform;

public enum LivenessTypeEnum {

      Eye,
      Mouth,
      HeadRight,
      HeadLeft,
      HeadUp,
      HeadDown,
      HeadShake,
      HeadUpDown;
}
