// Stands in for the Baidu face liveness SDK (not on Maven Central): the states a liveness check reports to its screen.
package com.baidu.idl.face.platform;

public enum FaceStatusNewEnum {
    OK,
    DetectRemindCodeNoFaceDetected,
    DetectRemindCodeBeyondPreviewFrame,
    DetectRemindCodeFaceMoreThanOne,
    DetectRemindCodeTooClose,
    DetectRemindCodeTooFar,
    DetectRemindCodePitchOutofUpRange,
    DetectRemindCodePitchOutofDownRange,
    DetectRemindCodeYawOutofLeftRange,
    DetectRemindCodeYawOutofRightRange,
    FaceLivenessActionTypeLiveEye,
    FaceLivenessActionTypeLiveMouth,
    FaceLivenessActionTypeLivePitchUp,
    FaceLivenessActionTypeLivePitchDown,
    FaceLivenessActionTypeLiveYawLeft,
    FaceLivenessActionTypeLiveYawRight,
    FaceLivenessActionTypeLiveYaw,
    FaceLivenessActionTypeLivePitch,
    FaceLivenessActionComplete,
    FaceLivenessActionCodeTimeout,
    AuraStart,
    AuraColorChange,
    AuraColorError
}
