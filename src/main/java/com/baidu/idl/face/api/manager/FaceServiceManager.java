/*
 * Wraps a face liveness SDK and a security module behind a single shared instance. After init has
 * set up both SDKs, one of three start methods runs a liveness capture. Collection reports the
 * captured data straight to the caller's callback. Recognition and liveness first check paramsMap
 * and then open CollectVerifyActivity with the capture. The current callback sits in a shared
 * field and is cleared after each result delivered from here. Whether the security module must be
 * ready, and whether sKey and xDeviceId are passed on, both depend on HttpService.isSafe().
 */
package com.baidu.idl.face.api.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.idl.face.api.CollectVerifyActivity;
import com.baidu.idl.face.api.utils.IntentUtil;
import com.baidu.idl.face.api.utils.VerifyErrorCodeUtils;
import com.baidu.idl.facelive.api.FaceLiveManager;
import com.baidu.idl.facelive.api.callback.InitCallback;
import com.baidu.idl.facelive.api.callback.LivenessCallback;
import com.baidu.idl.facelive.api.entity.InitOption;
import com.baidu.idl.facelive.api.entity.LivenessResult;
import com.baidu.idl.facelive.api.entity.LivenessStatus;
import com.baidu.liantian.ac.LH;

import java.util.HashMap;
import java.util.Map;

public class FaceServiceManager {

    private static final String TAG = "FaceServiceManager";
    /**
     * Callback for the request now running. A new start call replaces it, and it is set to null
     * once a result or error is delivered, so later SDK events are not reported to the old caller.
     */
    public FaceServiceCallbck faceServiceCallbck;
    public Map paramsMap;

    private FaceServiceManager() {
    }

    /**
     * The Holder class is initialised only on first access, so the instance is created lazily and
     * exactly once under the JVM's class-initialisation rules.
     */
    public static com.baidu.idl.face.api.manager.FaceServiceManager getInstance() {
        return com.baidu.idl.face.api.manager.FaceServiceManager.Holder.INSTANSE;
    }

    /**
     * 初始化方法
     *
     * @param context       应用上下文
     * @param licenseID     授权id
     * @param licenseFileName    授权文件
     * @param callback      回退
     */
    public void init(final Context context, String licenseID, String licenseFileName, String liantianUbsSid,
                     final FaceInitCallback callback) {
        //隐私政策
        LH.setAgreePolicy(context.getApplicationContext(), true);
        // The security module is initialised before the liveness SDK. Its readiness is checked
        // later through LH.isInitSuc(1) whenever isSafe() is on.
        LH.init(context.getApplicationContext(),licenseID,null,liantianUbsSid);
        InitOption option = new InitOption();
        option.licenseKey = licenseID;
        option.licenseFileName = licenseFileName;

        // The callback gets the SDK's code with a fixed message. A null callback is allowed and
        // simply hears nothing.
        FaceLiveManager.getInstance().init(context, option, new InitCallback() {
            @Override
            public void onSuccess(int a, String msg) {
                if (callback != null) {
                    callback.onCallback(a, "face init success!");
                }

            }

            @Override
            public void onError(int a, String msg) {
                if (callback != null) {
                    callback.onCallback(a, "face init failed:" + msg);
                }
            }
        });
    }

    /**
     * 人脸初始化
     *
     * @param context 必填
     * @param paramsMap access_token必填recogType必填name和id_card_number如果recogType为FaceRecognize必填
     * @param faceServiceCallbck 必传
     *                           resultCode，回调码
     */
    public void startFaceRecognize(final Context context,
                                   Map<String, Object> paramsMap,
                                   final FaceServiceCallbck faceServiceCallbck) {
        // A null map returns without any callback. A non-null map is changed in place: recogType
        // is always replaced, whatever the caller set.
        if (paramsMap == null) {
            return;
        }
        this.paramsMap = paramsMap;
        paramsMap.put("recogType", "FaceRecognize");//业务类型必填recogType == "FaceRecognize"
        accessFaceService(context, paramsMap, faceServiceCallbck);
    }

    /**
     * 活体检测
     *
     * @param context    必填
     * @param paramsMap access_token必填recogType必填name和id_card_number如果recogType为FaceRecognize必填
     * @param faceServiceCallbck 必传
     *                           resultCode，回调码
     */
    public void startFaceLiveness(final Context context, Map<String, Object> paramsMap,
                                  final FaceServiceCallbck faceServiceCallbck) {
        if (paramsMap == null) {
            return;
        }
        this.paramsMap = paramsMap;
        // Because recogType is not "FaceRecognize", accessFaceService checks only access_token on
        // this path.
        paramsMap.put("recogType", "FaceLiveness");//业务类型必填,为空或者非"FaceRecognize"时以活体检测处理
        accessFaceService(context, paramsMap, faceServiceCallbck);
    }

    /**
     * 人脸采集
     *
     * @param context 必填
     * @param faceServiceCallbck 为空时不采集
     *                           resultCode，回调码
     */
    public void startFaceCollect(final Context context,
                                 final FaceServiceCallbck faceServiceCallbck) {
        // Without a callback nothing is captured, because the result would have nowhere to go.
        if (faceServiceCallbck != null) {
            this.faceServiceCallbck = faceServiceCallbck;
        } else {
            return;
        }
        // When isSafe() is on, the security module must have finished initialising; otherwise the
        // call fails with -1005 before any capture starts.
        if (!LH.isInitSuc(1) && HttpService.getInstance().isSafe()) {
            Map<String, Object> resultMap = new HashMap<>();
            String safeCodeMsg = "安全模块未下载成功";
            resultMap.put("resultMsg", safeCodeMsg);
            faceServiceCallbck.onCallback(-1005, resultMap);//安全模块联网失败，不能通过safesdk获取sKey数据
            com.baidu.idl.face.api.manager.FaceServiceManager.getInstance().faceServiceCallbck = null;
            return;
        }
        // context must be an Activity, since the cast throws ClassCastException for other contexts
        // such as the application context.
        FaceLiveManager.getInstance().startFaceLiveness((Activity) context, null, new LivenessCallback() {
            @Override
            public void onLivenessResult(LivenessResult result) {
                if (result == null) {
                    return;
                }
                // Results are reported only when the SDK hides its own result view; when that view
                // is shown, this callback delivers nothing.
                if (!FaceLiveManager.getInstance().getFaceConfig().isShowResultView()) {
                    if (faceServiceCallbck == null) {
                        return;
                    }
                    int code = result.getSafetyCode();
                    Map<String, Object> resultMap = new HashMap<>();
                    // Safety code 1 means success and is reported to the caller as 0. Any other
                    // code is passed through unchanged, with its message looked up as a string
                    // resource.
                    if (code == 1) {
                        resultMap.put("resultMsg", "FaceCollect Success!");
                        // sKey and xDeviceId are added only in safe mode, and path only when it is
                        // non-empty; data is always included.
                        if (HttpService.getInstance().isSafe()) {
                            resultMap.put("sKey", result.getRequestInfo().sKey);
                            resultMap.put("xDeviceId", result.getRequestInfo().xDeviceId);
                        }
                        resultMap.put("data", result.getRequestInfo().data);
                        if(!TextUtils.isEmpty(result.getRequestInfo().path)){
                            resultMap.put("path", result.getRequestInfo().path);
                        }
                        faceServiceCallbck.onCallback(0, resultMap);
                        FaceServiceManager.getInstance().faceServiceCallbck = null;
                    } else {
                        resultMap.put("resultMsg", context.getResources().getString(VerifyErrorCodeUtils.getCodeMessage(code)));//获取code对应msg
                        faceServiceCallbck.onCallback(code, resultMap);
                        FaceServiceManager.getInstance().faceServiceCallbck = null;
                    }
                }
            }

            @Override
            public void onLivenessStatus(LivenessStatus livenessStatus) {

            }
        });
    }

    private void accessFaceService(final Context context,
                                   Map<String, Object> paramsMap,
                                   final FaceServiceCallbck faceServiceCallbck) {
        // Checks run in a fixed order: callback and map, then security module, then access_token,
        // then name and id_card_number for recognition only. The first failure reports its own
        // code and stops.
        if (faceServiceCallbck != null && paramsMap != null) {
            this.faceServiceCallbck = faceServiceCallbck;
        } else {
            return;
        }
        if (!LH.isInitSuc(1) && HttpService.getInstance().isSafe()) {
            Map<String, Object> resultMap = new HashMap<>();
            String safeCodeMsg = "安全模块未下载成功";
            resultMap.put("resultMsg", safeCodeMsg);
            faceServiceCallbck.onCallback(-1005, resultMap);//安全模块联网失败，不能通过safesdk获取sKey数据
            com.baidu.idl.face.api.manager.FaceServiceManager.getInstance().faceServiceCallbck = null;
            return;
        }
        if (!checkStringField(paramsMap, "access_token",-1002,"accessToken参数不合法")) {
            return;
        }
        String recogType = (String) paramsMap.get("recogType");
        if ("FaceRecognize".equals(recogType)) {
            if (!checkStringField(paramsMap, "name",-1003,"姓名参数不合法")) {
                return;
            }
            if (!checkStringField(paramsMap, "id_card_number",-1004,"证件号参数不合法")) {
                return;
            }
        }
        startFaceVerify(context, paramsMap);
    }

    /**
     * Fails with the same code and message in each of three cases: the key is missing, the value
     * is not a String (a null value included), or the string is empty. Example: access_token
     * mapped to 123 gives -1002. Each failure notifies and clears the stored callback.
     */
    private boolean checkStringField(Map<String, Object> paramsMap, String field, int code, String info) {
        if(!paramsMap.containsKey(field)){
            if (faceServiceCallbck != null) {
                Map<String, Object> resultMap = new HashMap<>();
                resultMap.put("resultMsg", info);
                faceServiceCallbck.onCallback(code, resultMap);
                faceServiceCallbck = null;
            }
            return false;
        }
        if(!(paramsMap.get(field) instanceof String)){
            if (faceServiceCallbck != null) {
                Map<String, Object> resultMap = new HashMap<>();
                resultMap.put("resultMsg", info);
                faceServiceCallbck.onCallback(code, resultMap);
                faceServiceCallbck = null;
            }
            return false;
        }
        if(TextUtils.isEmpty((String)paramsMap.get(field))){
            if (faceServiceCallbck != null) {
                Map<String, Object> resultMap = new HashMap<>();
                resultMap.put("resultMsg", info);
                faceServiceCallbck.onCallback(code, resultMap);
                faceServiceCallbck = null;
            }
            return false;
        }
        return true;
    }

    private void startFaceVerify(final Context context,
                                 final Map<String, Object> paramsMap) {
        // Success does not notify the callback here; it stays set while CollectVerifyActivity is
        // opened. A code-1 result without request info does nothing.
        FaceLiveManager.getInstance().startFaceLiveness((Activity) context, null, new LivenessCallback() {
            @Override
            public void onLivenessResult(LivenessResult result) {
                if (result == null) {
                    return;
                }
                if (!FaceLiveManager.getInstance().getFaceConfig().isShowResultView()) {
                    int code = result.getSafetyCode();
                    if (code == 1) {
                        if (result.getRequestInfo() != null) {
                            startVerifyPage(context, paramsMap, result);
                        }
                    } else {
                        // Failure codes are mapped to resource messages as in startFaceCollect,
                        // and the callback is then cleared.
                        if (faceServiceCallbck != null) {
                            Map<String, Object> resultMap = new HashMap<>();
                            resultMap.put("resultMsg", context.getResources().getString(VerifyErrorCodeUtils.getCodeMessage(code)));//获取code对应msg
                            faceServiceCallbck.onCallback(code, resultMap);
                            FaceServiceManager.getInstance().faceServiceCallbck = null;
                        }
                        return;
                    }
                }
            }

            @Override
            public void onLivenessStatus(LivenessStatus livenessStatus) {

            }
        });
    }

    private void startVerifyPage(final Context context,
                                 Map<String, Object> paramsMap,
                                 LivenessResult result){
        if(paramsMap != null){
            Intent intent = new Intent(context, CollectVerifyActivity.class);
            // In safe mode the image data goes through the IntentUtil singleton rather than an
            // extra, and sKey and xDeviceId are added. path, accessToken and recogType are always
            // put as extras.
            if(HttpService.getInstance().isSafe()) {
                IntentUtil.getInstance().setImageData(result.getRequestInfo().data);
                intent.putExtra("sKey", result.getRequestInfo().sKey);
                intent.putExtra("xDeviceId", result.getRequestInfo().xDeviceId);
            }
            intent.putExtra("path", result.getRequestInfo().path);
            intent.putExtra("accessToken", (String)paramsMap.get("access_token"));
            intent.putExtra("recogType", (String)paramsMap.get("recogType"));
            context.startActivity(intent);
        }
    }

    /* release model */
    public static void release() {
        // Releases the liveness SDK's models only; the stored callback and paramsMap are left as
        // they are.
        FaceLiveManager.getInstance().release();
    }

    private static final class Holder {
        private static final com.baidu.idl.face.api.manager.FaceServiceManager INSTANSE
                = new com.baidu.idl.face.api.manager.FaceServiceManager();
    }
}
