// Stands in for the Baidu face liveness SDK (not on Maven Central): the answer to the app of a face service call, a code (0 = success) and its data.
package com.baidu.idl.face.api.manager;

import java.util.Map;

public interface FaceServiceCallbck {
    void onCallback(int resultCode, Map<String, Object> resultMap);
}
