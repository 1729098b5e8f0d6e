/*
 * Plain data holder for an array of extended face records and one face status value, both public
 * and initially null.
 */
package com.baidu.liantian.result;

import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.model.FaceExtInfo;

public class FaceExtResult {
    public FaceExtInfo[] faceInfos;
    public FaceStatusNewEnum status;

    public FaceExtResult() {
    }

}
