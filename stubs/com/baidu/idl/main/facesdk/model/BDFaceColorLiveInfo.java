// Stands in for the Baidu face liveness SDK (not on Maven Central). Plain stand-in: the native colour liveness answer; the check is not here, so none is made.
package com.baidu.idl.main.facesdk.model;

public class BDFaceColorLiveInfo {
}
