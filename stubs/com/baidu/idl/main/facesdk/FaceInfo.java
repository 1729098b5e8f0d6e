// Stands in for the Baidu face liveness SDK (not on Maven Central). Plain stand-in: a face the native detector found; the detector is not here, so none is.
package com.baidu.idl.main.facesdk;

public class FaceInfo {
}
