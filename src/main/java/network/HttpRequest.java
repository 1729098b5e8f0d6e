package network;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;

import com.SELDETO.NDKTools;
import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.ValvotorFragmentActivity;
import com.dorlalia.activity_kb_common.LoginActivity;
import com.dorlalia.activity_kb_common.LogoImageActivity;
import com.dorlalia.activity_kb_common.RegisterActivity;
import com.dorlalia.activity_kb_common.ui.activity.frame.Main;
import com.dorlalia.activity_kb_common.ui.activity.wsxk.zx.SelectionCache;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import storage.LocalStore;
import app.http.ActionLoader;
import app.http.ActionResult;
import app.menu.ProgressHelper;
import app.net.FormRequests;
import app.net.SimpleRequests;
import app.net.callback.CommunicationCallback;
import app.net.callback.ResponseCallback;
import app.net.form.FormRequest;
import app.net.handler.RequestCallback;
import app.net.request.UploadRequestBuilder;
import app.request.sign.CryptoUtil;
import app.request.sign.RequestSigner;
import app.stats.CacheDbUtil;
import app.stats.ZcrzRecord;
import upload.FilePart;
import app.util.CacheStore;
import app.util.JsonUtil;
import config.Logger;
import app.util.NoOpHelper;
import config.AppConfig;

public class HttpRequest {
   String xqerConfig;
    private final static String FORM_TYPE_FILE = "fileform";
    private final static String FORM_TYPE_FILE_ZL = "fileformZl";
    private final static String FORM_TYPE_FILE_ZY = "fileformZY";
	private final static String FORM_TYPE_FILE_HDB = "fileformHDB";
	private final static String FORM_TYPE_IMAGE = "image";// 获取图片
	private final static String FORM_TYPE_IMAGE_PAR = "imagePar";// 获取图片
	private final static String FORM_TYPE_SYS_EXIT = "sysexit";
    private Context context;
	private String     zlPar      = "";
    private String   cacheFlag = "0";
    private String   url       = "";
	private boolean isZlAction = false;
	private String reservedPar = "";
	private String zlParExtra = "";
	private String zlParOther="";
    private boolean  debugFlag = false;
    private String   httpMethod = "GET";// POST提交或GET提交
    private Map<String, String> params = new HashMap<String, String>();
    private FilePart[] fileParts = null;

    public boolean encrypted            = true;//用教务解密
	public boolean forceZl            = false;//强制走加密框架
    public void setHttpMethod(String method) {
        this.httpMethod = method;
    }

    public void setMethod(String method) {
        setHttpMethod(method);
    }

    public void setRequestMethod(String method) {
        setHttpMethod(method);
    }

    public void setRequestType(String method) {
        setHttpMethod(method);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setParams(Map<String, String> params) {
		//清空上次参数
		if (SelectionCache.hasInfo.equals("0") && params.containsKey("action") && ActionLoader
                .isActionAvailable(context, params.get("action"))) {
			isZlAction = true;
		}else{
			isZlAction = false;
		}
		zlParOther="";
		if(forceZl){
			ActionResult ret = ActionLoader.loadAction(context,params);
			if(!ret.getUrl().isEmpty()){
				this.url = ret.getUrl();
			}
			if(!ret.getParams().isEmpty()){
				this.params = ret.getParams();
			}else{
				this.params = params;
			}
			if (!ret.getZlPar().isEmpty()) {
				this.zlPar = ret.getZlPar();
				this.params.put("isZLPar", "1");
			} else {
				this.params.put("isZLPar", "0");
			}
			this.zlParExtra="";
		}else {
			if (isZlAction) {
				ActionResult ret = ActionLoader.loadAction(context,params);
				if (!ret.getUrl().isEmpty()) {
					this.url = ret.getUrl();
				}
				if( !ret.getParams().isEmpty()){
					this.params= ret.getParams();
				}else{
					this.params = params;
				}
				if (!ret.getZlPar().isEmpty()) {
					this.zlParExtra = ret.getZlPar();
					this.params.put("isZLPar", "1");
				} else {
					this.params.put("isZLPar", "0");
				}
				this.zlPar="";

			} else {
				this.zlParExtra="";
				this.zlPar="";
				this.params = params;
			}
		}
    }

	public void setParamsWithZl(Map<String, String> params,String zlPar,String url) {
		//清空上次参数

			if (!url.isEmpty()) {
				this.url = url;
			}
			this.params = params;
			if (!zlPar.isEmpty()) {
				this.zlParOther = zlPar;
				this.params.put("isZLPar", "1");
			} else {
				this.params.put("isZLPar", "0");
			}
			this.zlParExtra = "";
			this.zlPar="";

	}

    public void setResultCallback(ResponseCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    public void setCallback(ResponseCallback resultCallback) {
        setResultCallback(resultCallback);
    }

    public void setResponseCallback(ResponseCallback resultCallback) {
        setResultCallback(resultCallback);
    }

	public void setBitmapCallback(BitmapCallback bitmapCallback) {
		this.bitmapCallback = bitmapCallback;
	}
    /**
     * 设置上传文件组
     * @param fileParts
     */
    public void setFileParts(FilePart[] fileParts) {
        this.fileParts = fileParts;
    }

    public void setFiles(FilePart[] fileParts) {
        setFileParts(fileParts);
    }

    private BaseApplication app;

    public HttpRequest(Context context) {
        this.context = context;
        this.app = (BaseApplication) context.getApplicationContext();
    }

	public HttpRequest(Context context, String cacheFlag) {
		this.cacheFlag = cacheFlag;
		this.context = context;
		this.app = (BaseApplication) context.getApplicationContext();
	}

    private void requestCommunication(final Context context, final CommunicationCallback callback1) {
        String url = AppConfig.currentUser.serviceUrl+"/wap/XiquerCommunication";
        SimpleRequests.newBuilder().url(url).tag("xiqueer").build().execute(new app.net.callback.ResponseCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                callback1.callbackError(e);
                call.cancel();
            }

            @Override
            public void onResponse(Object response, int id) {
                callback1.callback(response.toString());
            }

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                return response.body().string();
            }
        });
    }

    public ResponseCallback resultCallback     = null;
	public BitmapCallback bitmapCallback     = null;
    private int          timerMs            = 500;
    RequestTask  pendingTask        = null;

    private boolean      cancelled          = false;

    public String requestWithFlag(Context context, String step, HttpMode httpType, String flag) {
        return loadAsync(context, step, httpType);
    }

    public String load(Context context, String step, HttpMode httpType){
    	return loadAsync(context, step, httpType);
	}
    
    public String request(Context context, String step, HttpMode httpType) {
        return loadAsync(context, step, httpType);
    }

    public String query(Context context, String step, HttpMode httpType) {
        return loadAsync(context, step, httpType);
    }

    public String requestWithDialog(Context context, String step, HttpMode httpType, Boolean showDialog) {
        return obtainDataOrCached(context, step, httpType, showDialog);
    }
    
    public String buildCacheKey() {
        return url + "?" + buildQueryString(params);
    }

    public String obtainDataOrCached(Context context, String step, HttpMode httpType, Boolean showDialog) {
		CacheStore aCache = CacheStore.get(context, "ACacheLoginNotClear");
		String key = buildCacheKey();
		String cachedValue = aCache.find(key);
		if (BaseApplication.requestTimes.containsKey(key) && !step.equals("login")) {
			// 请求重复则不再请求
			try {
				long time = System.currentTimeMillis() - Long.parseLong(BaseApplication.requestTimes.get(key));
				if (time <=  1000) {
					return "";
				} else {
					BaseApplication.requestTimes.put(key, System.currentTimeMillis() + "");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			BaseApplication.requestTimes.put(key, System.currentTimeMillis() + "");
		}
		if (cachedValue != null) {
			if (resultCallback != null) {
				final ProgressHelper progress = new ProgressHelper();
				if (cacheFlag != null && cacheFlag.equals("0") && ( showDialog==true)) {
					progress.show(context);
				}
				final String oldCachedValue = cachedValue;
				try {
					BaseApplication.requestTimes.remove(buildCacheKey());
				} catch (Exception e) {
					e.printStackTrace();
				}

				new CountDownTimer(timerMs, timerMs) {
					public void onTick(long millisUntilFinished) {
					}

					public void onFinish() {
						progress.dismiss();
						logRequest(context, "1");
						resultCallback.callback(oldCachedValue);
					}
				}.start();
			}

			return cachedValue;
		} else {
			ProgressHelper progress = new ProgressHelper();
			if (cacheFlag != null && cacheFlag.equals("0") && ( showDialog==true)) {
				progress.show(context);
			}
			RequestTask httpTask = new RequestTask(context, httpType, key, aCache, progress, step);
			httpTask.execute();
			this.pendingTask = httpTask;
		}

		return "";
	}
    /**
     * 请求前端程序加载 使用缓存
     */
    public String loadAsync(Context context, String step, HttpMode httpType) {
		if (params.containsKey("action")&&params.get("action").equals("getLoginInfoNew")&&params.containsKey("zddl")&&
				params.get("zddl").equals("1")){
			LocalStore ds = new LocalStore(context);
			String datas = ds.getTokenData();
			if(!datas.isEmpty()){
				resultCallback.callback(datas);
				return "";
			}
		}
        CacheStore aCache = CacheStore.get(context, "ACacheLoginNotClear");
        String key = buildCacheKey();
        String cachedValue = aCache.find(key);
		Logger.d("key="+key);
		Logger.d("mKeys="+BaseApplication.requestTimes.toString());
        if (BaseApplication.requestTimes.containsKey(key) && !step.equals("login")) {
            // 请求重复则不再请求
            try {
            	//appload 5秒内请求过，不减
				Logger.e("TESTJRKB", "obtainJrkbCache.getData");
				Logger.e("TESTJRKB", "obtainJrkbCache.getData.appload="+BaseApplication.appLoadKey);
				if(BaseApplication.appLoadKey != null && !BaseApplication.appLoadKey.isEmpty()) {
					long ltimer = System.currentTimeMillis() - Long.parseLong(BaseApplication.requestTimes.get(BaseApplication.appLoadKey));
					if (ltimer < 5000) {
						Logger.e("TESTJRKB", "obtainJrkbCache.getData.true");
					} else {
						long time = System.currentTimeMillis() - Long.parseLong(BaseApplication.requestTimes.get(key));
						if (time <= 1000) {
							Logger.d("接口重复了key="+key);
							return "";
						} else {
							BaseApplication.requestTimes.put(key, System.currentTimeMillis() + "");
						}
					}
				}else{
					long time = System.currentTimeMillis() - Long.parseLong(BaseApplication.requestTimes.get(key));
					if (time <= 1000) {
						Logger.d("接口重复了key="+key);
						return "";
					} else {
						BaseApplication.requestTimes.put(key, System.currentTimeMillis() + "");
					}
				}
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            BaseApplication.requestTimes.put(key, System.currentTimeMillis() + "");
        }
        if (cachedValue != null && !cachedValue.isEmpty()) {
			Logger.d("key="+key);
			Logger.d("value="+cachedValue);
            if (resultCallback != null) {
                final ProgressHelper progress = new ProgressHelper();
                if (cacheFlag != null && cacheFlag.equals("0")) {
                    progress.show(context);
                }
                final String oldCachedValue = cachedValue;
                try {
                    BaseApplication.requestTimes.remove(buildCacheKey());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                new CountDownTimer(timerMs, timerMs) {
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        progress.dismiss();
                        logRequest(context, "1");
                        resultCallback.callback(oldCachedValue);
                    }
                }.start();
            }

            return cachedValue;
        } else {
            ProgressHelper progress = new ProgressHelper();
            if (cacheFlag != null && cacheFlag.equals("0")) {
                progress.show(context);
            }

            RequestTask httpTask = new RequestTask(context, httpType, key, aCache, progress, step);
            httpTask.execute();
            this.pendingTask = httpTask;
        }
        return "";
    }

    public String obtainData(Context context, String step, HttpMode httpType) {
        return loadAsync(context, step, httpType);
	}

    public String execute(Context context, String step, HttpMode httpType) {
        return loadAsync(context, step, httpType);
    }

    public String send(Context context, String step, HttpMode httpType) {
        return loadAsync(context, step, httpType);
    }

    public String sendRequest(Context context, String step, HttpMode httpType) {
        return loadAsync(context, step, httpType);
    }

    public String loadCacheOrRefresh(Context context, String step, HttpMode httpType) {
        return loadAsync(context, step, httpType);
    }

    public String requestCached(Context context, String step, HttpMode httpType) {
        return loadAsync(context, step, httpType);
    }

    public String startRequest(Context context, String step, HttpMode httpType) {
        return loadAsync(context, step, httpType);
    }

    public String executeWithCache(Context context, String step, HttpMode httpType) {
        return loadAsync(context, step, httpType);
    }

    public String loadCachedOrRequest(Context context, String step, HttpMode httpType) {
        return loadAsync(context, step, httpType);
    }

    public String executeCached(Context context, String step, HttpMode httpType) {
        return loadAsync(context, step, httpType);
    }

    public String execute(Context context, String step, HttpMode httpType, String flag) {
        return requestWithFlag(context, step, httpType, flag);
    }

    public String executeWithLoading(Context context, String step, HttpMode httpType, String flag) {
        return requestWithFlag(context, step, httpType, flag);
    }

    public String executeWithMessage(Context context, String step, HttpMode httpType, String flag) {
        return requestWithFlag(context, step, httpType, flag);
    }

    public String sendRequestWithLoading(Context context, String step, HttpMode httpType, String flag) {
        return requestWithFlag(context, step, httpType, flag);
    }

    public String sendWithLoading(Context context, String step, HttpMode httpType, String flag) {
        return requestWithFlag(context, step, httpType, flag);
    }

    public String requestWithLoading(Context context, String step, HttpMode httpType, String flag) {
        return requestWithFlag(context, step, httpType, flag);
    }

    public String send(Context context, String step, HttpMode httpType, String flag) {
        return requestWithFlag(context, step, httpType, flag);
    }

    public String execute(Context context, String step, HttpMode httpType, Boolean showDialog) {
        return requestWithDialog(context, step, httpType, showDialog);
    }

    public String send(Context context, String step, HttpMode httpType, Boolean showDialog) {
        return requestWithDialog(context, step, httpType, showDialog);
    }

    public String executeWithFlag(Context context, String step, HttpMode httpType, Boolean showDialog) {
        return requestWithDialog(context, step, httpType, showDialog);
    }

    /**
     * Like loadAsync, but never answers from the cache: the request always goes to the server. The
     * fresh answer is still stored as loadAsync stores it.
     */
    public String loadNoCache(Context context, String step, HttpMode httpType) {
        CacheStore aCache = CacheStore.get(context, "ACacheLoginNotClear");
        ProgressHelper progress = new ProgressHelper();
        if (cacheFlag != null && cacheFlag.equals("0")) {
            progress.show(context);
        }
        RequestTask httpTask = new RequestTask(context, httpType, buildCacheKey(), aCache, progress, step);
        httpTask.execute();
        this.pendingTask = httpTask;
        return "";
    }

    /**
     * 保存
     */
    public void logRequest(Context context, String httpCache){
        try{
            String action = params.containsKey("action") ? params.get("action") : "";
            String step = params.containsKey("step") ? params.get("step") : "";
            String ZL_YNSX = "1";
			if (this.params.containsKey("isZLPar")&&this.params.get("isZLPar").equals("1")){
                ZL_YNSX = "0";
            }
            String xqrid = buildCacheKey();
            CacheDbUtil.onLogAction(context,new ZcrzRecord("",action,step,"",ZL_YNSX,httpCache,xqrid));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public interface ResponseCallback {
        void callback(String response);
        /**
         * 验证json, 如果存在一些约定的共通操作，可以在这里处理，非法则直接返回，不做缓存..
         * 
         * @param response
         * @return
         */
        boolean validate(String response);

        void callbackError(Exception e);
    }

    public interface RetryCallback {
		void onRetry();
		void onRetryFailed(String msg);
    }
	/**
	 * 网络请求的类型
	 */
	public enum HttpMode {
		HTTP_DEFALUT, HTTP_VOLLEY
	}

	/**
	 * 请求二进制资源调用的回调
	 */
	public interface BitmapCallback {
		/**
		 * 二进制请求成功回调
		 * 
		 * @param bitmap
		 */
		void onBitmap(Bitmap bitmap);

		/**
		 * 二进制请求失败回调
		 * 
		 * @param e
		 */
		void callbackError(Exception e);
	}

    private final class RequestTask {

        private Context      context;
        private HttpMode     httpType;
        private String       cacheKey;
        private CacheStore   cacheStore;
        private ProgressHelper progress;

        private String formType;

        public RequestTask(Context context, HttpMode httpType, String cacheKey, CacheStore cacheStore,
                           ProgressHelper progress, String formType) {
            this.context    = context;
            this.httpType   = httpType;
            this.cacheKey   = cacheKey;
            this.cacheStore = cacheStore;
            this.progress   = progress;
            this.formType   = formType;
        }

        /**
         * 根据表单类型发起POST提交或GET提交
         */
        public void execute() {

        	if(formType!=null && formType.equals(FORM_TYPE_SYS_EXIT)){
        		return;
        	}
			// 检查网络是否连接，未连接的话不予请求
            BaseApplication baseApp = (BaseApplication) context.getApplicationContext();
			boolean netstatus =	baseApp.isNetReady();
            if (!netstatus) {
            	netstatus=BaseApplication.isNetworkAvailable(context);
				if(!netstatus) {
					if (progress != null) {
					progress.dismiss();
				}
				if(isLoginPage()) {
					baseApp.showToast(context, "似乎已断开与互联网的连接");
					}else{
					showProgressWithMsg(context, "似乎已断开与互联网的连接");
					}
				return;
				}
            }
            if(isDetailAction()) {
                showProgress(context, "正从教务系统获取最新数据");
            }
            FormRequest rqBuilder = new FormRequest();
            Map<String, String> headers = new HashMap<String, String>();
			if (formType != null && formType.equals(FORM_TYPE_FILE)) {
				uploadFiles();
			} else if (formType != null && formType.equals(FORM_TYPE_FILE_ZL)) {
				uploadFilesZl();
			} else if (formType != null && formType.equals(FORM_TYPE_FILE_ZY)) {
				uploadFilesZy();
			}else if (formType != null && formType.equals(FORM_TYPE_FILE_HDB)) {
				uploadFilesThread();
			} else if (formType != null && formType.equals(FORM_TYPE_IMAGE)) {
				fetchImage();
			} else if (formType != null && formType.equals(FORM_TYPE_IMAGE_PAR)) {
				fetchImageWithParams();
			} else if (httpMethod.equals("POST") || httpMethod.equals("GET")) {
                Map<String, String> signParams;
				if(!zlPar.isEmpty()){
					signParams = RequestSigner.signRequestParamsWithKey(params, true, context,zlPar);
				}else if(!zlParExtra.isEmpty()){
					signParams = RequestSigner.signUserParams(params,zlParExtra, context);
				}else if(!zlParOther.isEmpty()){
					signParams = RequestSigner.encryptFilteredParams(params, zlParOther, context);
				}else {
					if (formType != null && formType.equals("login")) {
						signParams = RequestSigner.signRequestParams(params, false, context);
					}else if (formType != null && formType.equals("zszf")) {
						signParams = params;
					}else if (formType != null && formType.equals("yinlian")) {
						signParams = RequestSigner.signParamsWithUuid(params, true, context);
					} else if (formType != null && formType.equals("zsxk_zl")) {
						signParams = params;
					}else if (formType != null && formType.equals("ktzy")) {
						signParams = RequestSigner.signPtzyParams(params,true,context);
					} else {
						signParams = RequestSigner.signRequestParams(params, true, context);
					}
				}
				Logger.d(url);
				Logger.d(signParams.toString());
				rqBuilder.url(url).params(signParams).tag(context).execute(new RequestCallback() {

                    @Override
                    public void onResponse(Object response, int id) {
                        if (progress != null) {
                            progress.dismiss();
                        }
						try {
							BaseApplication.requestTimes.remove(buildCacheKey());
						}catch (Exception e){
							e.printStackTrace();
						}
						Logger.d("onResponse="+params.toString());
						Logger.e("onResponse",response.toString());
                        if (app.checkResponse(context, response.toString(), new RetryCallback() {
                            @Override
                            public void onRetry() {
                                if (pendingTask != null) {
                                    pendingTask.execute();
                                }
                            }

							@Override
							public void onRetryFailed(String msg) {
								pendingTask = null;
								if (progress != null) {
									progress.dismiss();
								}
								showProgressColored(context, msg);
							}
                        })) {
                            try {
                                ArrayList<Map.Entry<String,String>> paramList = new ArrayList<Map.Entry<String, String>>(params.entrySet());
                                Collections.sort(paramList,new Comparator<Map.Entry<String,String>>() {
                                    @Override
                                    public int compare(Map.Entry<String, String> entry1, Map.Entry<String, String> entry2) {
                                        return entry1.getKey().compareTo(entry2.getKey());
                                    }
                                });
                                String  jsonStr = response.toString();
                                if (encrypted) {

                                    if (params.containsKey("action") && params.get("action").equals("getLoginInfoNew")) {
                                        jsonStr = CryptoUtil.decrypt(jsonStr.trim(), "CHANGE_ME_KEY_16", "CHANGE_ME_IV__16");
                                    } else if (url.contains("/wap/baseInfoServlet")) {
                                        jsonStr = CryptoUtil.decrypt(jsonStr.trim(), "CHANGE_ME_KEY_16", "CHANGE_ME_IV__16");
                                    }

                                }
                                jsonStr = JsonUtil.repairJson(jsonStr, url, params, context);
                                Logger.d("教研 = "+jsonStr);
                                Logger.d("Params = "+paramList.toString());
                                saveXqerConfig(jsonStr);//保存xqerConfig
                                pendingTask = null;
                                if (resultCallback != null) {
                                    Logger.d("callback");
                                    if (jsonStr != null && !jsonStr.trim().equals("")) {
                                        boolean validate = resultCallback.validate(jsonStr);
                                        String action;
                                        String step;
                                        if(params.containsKey("action")){
                                            action = params.get("action");
                                        }else{
                                            action="";
                                        }
                                        if(params.containsKey("step")){
                                            step = params.get("step");
                                        }else{
                                            step="";
                                        }
                                        int cacheHours = 1;
                                        if (BaseApplication.cacheTimeMap != null) {
                                            if (BaseApplication.cacheTimeMap.containsKey((action) + "&" + (step))) {
                                                cacheHours = BaseApplication.cacheTimeMap.get(action + "&" + step);
                                            } else if (BaseApplication.cacheTimeMap.containsKey((action) + "&")) {
                                                cacheHours = BaseApplication.cacheTimeMap.get(action + "&");
                                            }
                                        }
                                        if (validate) {
                                            if (cacheStore != null) {
                                                try {
                                                    resultCallback.callback(jsonStr);
                                                    cacheStore.put(cacheKey, jsonStr, cacheHours);
                                                    if (action.equals("getKb") && step.equals("kbdetail_bz") && params.containsKey("week")) {
                                                        CacheDbUtil.saveFilePathWithZc(context, cacheKey, action, step, params.get("week"), AppConfig.currentUser.userid);
                                                    } else {
                                                        CacheDbUtil.saveFilePath(context, action, step, cacheKey);
                                                    }
                                                    CacheDbUtil.clearCacheForAction(context, action, step, cacheStore);
                                                    NoOpHelper.noOp("WebApiRequest","WebApiRequest cache == null");
                                                    logRequest(context,"0");
                                                } catch (Throwable e) {
                                                    Logger.e("JXGCGUIDE","e1...");
                                                }
                                            } else {
                                                logRequest(context,"0");
                                                resultCallback.callback(jsonStr);
                                            }
                                        } else {
                                            if (cacheStore != null) {
                                                resultCallback.callback(jsonStr);
                                                if (action.equals("getKb") && step.equals("kbdetail_bz") && params.containsKey("week")) {
                                                    CacheDbUtil.saveFilePathWithZc(context, cacheKey, action, step, params.get("week"), AppConfig.currentUser.userid);
                                                } else {
                                                    CacheDbUtil.saveFilePath(context, action, step, cacheKey);
                                                }
                                                CacheDbUtil.clearCacheForAction(context, action, step, cacheStore);
                                            }
                                            logRequest(context,"0");
                                        }

                                    } else {
                                        Logger.d("JSONException");
                                        resultCallback.callbackError(new JSONException("JsonNull"));
                                    }
                                }else{
                                    Logger.d("Nocallback");
                                }
                            } catch (Exception e) {
                                Logger.e("WebApiRequest", "Exception = " + e.toString());
                                if (resultCallback != null) {
                                    resultCallback.callbackError(e);
                                }
                            }
                            hideProgress(context);
                        }
                        if (progress != null) {
                            progress.dismiss();
                        }
                    }

                    @Override
                    public Object parseResponse(Object response, int id) throws Exception {
                        return response.toString();
                    }

                    @Override
                    public void onError(Exception e, int id) {
						Logger.d("Exception="+params.toString());
						Logger.d("Exception="+e.toString());
                        handleError(e);
                    }
                });
			}
        }

        public void handleError(Exception e){
            if (progress != null) {
                progress.dismiss();
            }
			try {
				BaseApplication.requestTimes.remove(buildCacheKey());
			}catch (Exception ee){
				ee.printStackTrace();
			}
            if (e instanceof SocketTimeoutException) {// 连接网站超时
				requestCommunication(context, new CommunicationCallback() {
					@Override
					public void callback(String response) {
						if (isLoginPage()) {
							BaseApplication baseApplication = ((BaseApplication) context.getApplicationContext());
							baseApplication.showToast(context, "学校业务系统繁忙，请稍后再试！");
						} else {
							showProgressWithMsg(context, "学校业务系统繁忙，请稍后再试！");
						}
					}

					@Override
					public void callbackError(Exception e) {
						if (isLoginPage()) {
							BaseApplication baseApplication = ((BaseApplication) context.getApplicationContext());
							baseApplication.showToast(context, "连接喜鹊儿服务器超时，请稍后再试！");
						} else {
							showProgressWithMsg(context, "连接服务器超时，请确认网络是否正常！");
						}
					}
				});
            }else if(e instanceof ConnectException){
				if (isLoginPage()) {
					BaseApplication baseApplication = ((BaseApplication) context.getApplicationContext());
					baseApplication.showToast(context, "连接喜鹊儿服务器超时，请稍后再试！");
				} else {
					showProgressWithMsg(context, "连接喜鹊儿服务器超时，请稍后再试！");
				}
            } else if (e instanceof UnknownHostException) {// 当前网络连接不可用
				if (isLoginPage()) {
					BaseApplication baseApplication = ((BaseApplication) context.getApplicationContext());
					baseApplication.showToast(context, "当前网络连接不可用，请检查网络设置！");
				} else {
					showProgressWithMsg(context, "当前网络连接不可用，请检查网络设置！");
				}
            } else if (e instanceof SocketException) {
                showProgressWithMsg(context, "取消网络请求！");
            }else if(e instanceof IOException && e.getMessage()!=null && e.getMessage().equals("Canceled")){
				// 请求被取消时不做提示
            }else if(e instanceof IOException && e.getMessage()!=null && e.getMessage().equals("request failed , reponse's code is : 404")){
				if (isLoginPage()) {
					BaseApplication baseApplication = ((BaseApplication) context.getApplicationContext());
					baseApplication.showToast(context, "连接喜鹊儿服务器超时，请稍后再试！");
				} else {
					showProgressWithMsg(context, "连接服务器超时，请确认网络是否正常！");
				}
			}else {
                if (resultCallback != null) {
					resultCallback.callbackError(e);
				}
            }
        }
        private boolean isLoginPage() {
            return context instanceof LogoImageActivity || context instanceof LoginActivity || context instanceof RegisterActivity;
        }

		public void uploadFiles() {
			Map fileMap = new HashMap<>();
			if (fileParts != null && fileParts.length > 0) {
				for (int i = 0; i < fileParts.length; i++) {
					fileMap.put(fileParts[i].getName(), fileParts[i].getFile());
				}
			}
			Map<String, String> headers = new HashMap<String, String>();
			Map<String, String> signParams = RequestSigner.signRequestParams(params, true, context);
			try {
				if (!fileMap.isEmpty()) {
					UploadRequestBuilder postFormBuilder = FormRequests.newBuilder().files("filename", fileMap).tag(context).url(url);
					postFormBuilder.params(signParams).build().execute(new app.net.callback.ResponseCallback() {

						@Override
						public void onError(Call call, Exception e, int id) {
							handleError(e);
						}

						@Override
						public void onResponse(Object response, int id) {
							String jsonStr = JsonUtil.repairJson(response.toString(), url, params, context);

							if (app.checkResponse(context, jsonStr, new RetryCallback() {
								@Override
								public void onRetry() {
									if (pendingTask != null) {
										pendingTask.execute();
									}
								}
								@Override
								public void onRetryFailed(String msg) {
								}

							})) {
								pendingTask = null;
								if (resultCallback != null) {
									try {
										BaseApplication.requestTimes.remove(buildCacheKey());
									}catch (Exception e){
										e.printStackTrace();
									}
									resultCallback.callback(jsonStr);
								}
							}
							if (progress != null) {
								progress.dismiss();
							}
							hideProgress(context);
						}

						@Override
						public Object parseNetworkResponse(Response response, int id) throws Exception {
							return response.body().string();
						}
					});
				} else {
					UploadRequestBuilder postFormBuilder = FormRequests.newBuilder().tag(context).url(url);
					postFormBuilder.params(signParams).build().execute(new app.net.callback.ResponseCallback() {

						@Override
						public void onError(Call call, Exception e, int id) {
							handleError(e);
						}

						@Override
						public void onResponse(Object response, int id) {
							String jsonStr = JsonUtil.repairJson(response.toString(), url, params, context);
							if (app.checkResponse(context, jsonStr, new RetryCallback() {
								@Override
								public void onRetry() {
									if (pendingTask != null) {
										pendingTask.execute();
									}
								}
								@Override
								public void onRetryFailed(String msg) {
								}

							})) {
								pendingTask = null;
								if (resultCallback != null) {
									try {
										BaseApplication.requestTimes.remove(buildCacheKey());
									}catch (Exception e){
										e.printStackTrace();
									}
									resultCallback.callback(jsonStr);
								}
							}
							if (progress != null) {
								progress.dismiss();
							}
							hideProgress(context);
						}

						@Override
						public Object parseNetworkResponse(Response response, int id) throws Exception {
							return response.body().string();
						}
					});
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		public void uploadFilesThread(){
			Map fileMap = new HashMap<>();
			if (fileParts != null && fileParts.length > 0) {
				for (int i = 0; i < fileParts.length; i++) {
					fileMap.put(fileParts[i].getName(), fileParts[i].getFile());
				}

			}
			new Thread(new Runnable() {
				@Override
				public void run() {

					Map<String, String> headers = new HashMap<String, String>();
					Map<String, String> signParams = RequestSigner.signHdbParams(params, true, context);

					try {
						UploadRequestBuilder postFormBuilder = FormRequests.newBuilder().files("filename", fileMap).tag(context).url(url);
						postFormBuilder.params(signParams).build().execute(new app.net.callback.ResponseCallback() {

							@Override
							public void onError(Call call, Exception e, int id) {
								handleError(e);
							}

							@Override
							public void onResponse(Object response, int id) {
								String jsonStr = JsonUtil.repairJson(response.toString(), url, params, context);
								if (app.checkResponse(context, jsonStr, new RetryCallback() {
									@Override
									public void onRetry() {
										if (pendingTask != null) {
											pendingTask.execute();
										}
									}
									@Override
									public void onRetryFailed(String msg) {
									}

								})) {
									pendingTask = null;
									if (resultCallback != null) {
										try {
											BaseApplication.requestTimes.remove(buildCacheKey());
										}catch (Exception e){
											e.printStackTrace();
										}
										resultCallback.callback(jsonStr);
									}
								}
								if (progress != null) {
									progress.dismiss();
								}
								hideProgress(context);
							}
							@Override
							public Object parseNetworkResponse(Response response, int id) throws Exception {
								return response.body().string();
							}
						});

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}).start();

		}
        public void uploadFilesZy() {
            Map fileMap = new LinkedHashMap<>();
            if (fileParts != null && fileParts.length > 0) {
                for (int i = 0; i < fileParts.length; i++) {
                    fileMap.put(fileParts[i].getName(), fileParts[i].getFile());
                }
            }

            Map<String, String> headers = new HashMap<String, String>();
            Map<String, String> signParams = RequestSigner.signPtzyParams(params, true, context);

            try {
                UploadRequestBuilder postFormBuilder = FormRequests.newBuilder().files("filename", fileMap).tag(context).url(url);
                postFormBuilder.params(signParams).build().execute(new app.net.callback.ResponseCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
						try {
							BaseApplication.requestTimes.remove(buildCacheKey());
						}catch (Exception ee){
							ee.printStackTrace();
						}
                        handleError(e);
                    }

                    @Override
                    public void onResponse(Object response, int id) {

                        String jsonStr = JsonUtil.repairJson(response.toString(), url, params, context);
                        if (app.checkResponse(context, jsonStr, new RetryCallback() {
                            @Override
                            public void onRetry() {
                                if (pendingTask != null) {
                                    pendingTask.execute();
                                }
                            }

							@Override
							public void onRetryFailed(String msg) {
								try {
									BaseApplication.requestTimes.remove(buildCacheKey());
								}catch (Exception e){
									e.printStackTrace();
								}
							}

                        })) {
                            pendingTask = null;
                            if (resultCallback != null) {
								try {
									BaseApplication.requestTimes.remove(buildCacheKey());
								}catch (Exception e){
									e.printStackTrace();
								}
                                resultCallback.callback(jsonStr);
                            }
                        }
                        if (progress != null) {
                            progress.dismiss();
                        }
                        hideProgress(context);
                    }

                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        return response.body().string();
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        public void uploadFilesZl() {
            Map fileMap = new HashMap<>();
            if (fileParts != null && fileParts.length > 0) {
                for (int i = 0; i < fileParts.length; i++) {
                    fileMap.put(fileParts[i].getName(), fileParts[i].getFile());
                }

            }

            Map<String, String> headers = new HashMap<String, String>();
            Map<String, String> signParams = params;
			Logger.d(signParams.toString());
            try {
                if (!fileMap.isEmpty()) {
                    UploadRequestBuilder postFormBuilder = FormRequests.newBuilder().files("fileName", fileMap).tag(context).url(url);
                    postFormBuilder.params(signParams).build().execute(new app.net.callback.ResponseCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            handleError(e);
                        }

                        @Override
                        public void onResponse(Object response, int id) {
                            String jsonStr = JsonUtil.repairJson(response.toString(), url, params, context);

                            if (app.checkResponse(context, jsonStr, new RetryCallback() {
                                @Override
                                public void onRetry() {
                                    if (pendingTask != null) {
                                        pendingTask.execute();
                                    }
                                }
                                @Override
                                public void onRetryFailed(String msg) {
                                }

                            })) {
                                pendingTask = null;
                                if (resultCallback != null) {
									try {
										BaseApplication.requestTimes.remove(buildCacheKey());
									}catch (Exception e){
										e.printStackTrace();
									}
                                    resultCallback.callback(jsonStr);
                                }
                            }
                            if (progress != null) {
                                progress.dismiss();
                            }
                            hideProgress(context);
                        }

                        @Override
                        public Object parseNetworkResponse(Response response, int id) throws Exception {
                            return response.body().string();
                        }
                    });
                } else {
                    UploadRequestBuilder postFormBuilder = FormRequests.newBuilder().tag(context).url(url);
                    postFormBuilder.params(signParams).build().execute(new app.net.callback.ResponseCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            handleError(e);
                        }

                        @Override
                        public void onResponse(Object response, int id) {
                            String jsonStr = JsonUtil.repairJson(response.toString(), url, params, context);
                            if (app.checkResponse(context, jsonStr, new RetryCallback() {
                                @Override
                                public void onRetry() {
                                    if (pendingTask != null) {
                                        pendingTask.execute();
                                    }
                                }
                                @Override
                                public void onRetryFailed(String msg) {
                                }

                            })) {
                                pendingTask = null;
                                if (resultCallback != null) {
									try {
										BaseApplication.requestTimes.remove(buildCacheKey());
									}catch (Exception e){
										e.printStackTrace();
									}
                                    resultCallback.callback(jsonStr);
                                }
                            }
                            if (progress != null) {
                                progress.dismiss();
                            }
                            hideProgress(context);
                        }

                        @Override
                        public Object parseNetworkResponse(Response response, int id) throws Exception {
                            return response.body().string();
                        }
                    });
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

		public void fetchImage() {
			// 创建okHttpClient对象
			OkHttpClient mOkHttpClient = new OkHttpClient();
			// 创建一个Request
			final Request request;
			if(AppConfig.currentUser.jwt!=null && AppConfig.currentUser.jwt.length()>0) {
				request = new Request.Builder().url(url).addHeader("Authorization_valvotor", AppConfig.currentUser.jwt).build();
			}else{
				request = new Request.Builder().url(url).build();
			}
			mOkHttpClient.newCall(request).enqueue(new Callback() {
				@Override
				public void onFailure(Request request, IOException e) {

                    NoOpHelper.noOp("WebApiRequest","neterr-"+e.toString());
					if (bitmapCallback != null) {
						bitmapCallback.callbackError(e);
					}
				}

				@Override
				public void onResponse(final com.squareup.okhttp.Response response) throws IOException {
					Bitmap bitmap = null;
					InputStream inputStream = null;
					try {
						inputStream = response.body().byteStream();
					} catch (IOException e) {
						e.printStackTrace();
					}
					try {
						bitmap = BitmapFactory.decodeStream(inputStream);
						response.body().close();
						// 去除progressdialog
						if (progress != null) {
							progress.dismiss();
						}
						if (bitmapCallback != null) {
							if (bitmap != null) {
								bitmapCallback.onBitmap(bitmap);
							} else {
								bitmapCallback.callbackError(new Exception("sss"));
							}
						}
					} catch (Exception e) {

					}
					// 去除progressdialog
					if (progress != null) {
						progress.dismiss();
					}
					hideProgress(context);
				}
			});
		}
		public void fetchImageWithParams() {
			Map<String, String> signParams = new HashMap<String, String>();
			signParams = RequestSigner.signRequestParams(params, true, context);
			OkHttpClient client = new OkHttpClient();
			FormEncodingBuilder builder = new FormEncodingBuilder()
					.add("param", signParams.get("param"))
					.add("param2", signParams.get("param2"))
					.add("token", signParams.get("token"))
					.add("appinfo",signParams.get("appinfo"));
			RequestBody body = builder.build();

			String jwt = AppConfig.currentUser.jwt;
			Request request;
			if (jwt != null && jwt.length() > 0) {
				request = new Request.Builder().url(url).addHeader("Authorization_valvotor", AppConfig.currentUser.jwt).post(body).build();
			} else {
				request = new Request.Builder().url(url).post(body).build();
			}
			client.newCall(request).enqueue(new Callback() {
				@Override
				public void onFailure(Request request, IOException e) {

                    NoOpHelper.noOp("WebApiRequest","neterr-"+e.toString());
					if (bitmapCallback != null) {
						bitmapCallback.callbackError(e);
					}
				}

				@Override
				public void onResponse(com.squareup.okhttp.Response response) throws IOException {
					Bitmap bitmap = null;
					InputStream inputStream = null;
					try {
						inputStream = response.body().byteStream();
					} catch (IOException e) {
						e.printStackTrace();
					}
					try {
						bitmap = BitmapFactory.decodeStream(inputStream);
						response.body().close();
						// 去除progressdialog
						if (progress != null) {
							progress.dismiss();
						}
						if (bitmapCallback != null) {
							if (bitmap != null) {
								bitmapCallback.onBitmap(bitmap);
							} else {
								bitmapCallback.callbackError(new Exception("sss"));
							}
						}
					} catch (Exception e) {

					}
					// 去除progressdialog
					if (progress != null) {
						progress.dismiss();
					}
					hideProgress(context);
				}
			});
		}

        /**
         * 显示progressDialog
         *
         * @param context
         * @param msg
         */
        public void showProgressWithMsg(Context context, String msg){
            if (this.context instanceof ValvotorActivity) {
                ((ValvotorActivity) this.context).showWebProgressWithMsg(context, msg);
            } else if (this.context instanceof ValvotorBtnActivity) {
                ((ValvotorBtnActivity) this.context).showWebProgressWithMsg(context, msg);
            } else if (this.context instanceof Main) {
                ((Main) this.context).showWebProgressWithMsg(context, msg);
            } else if (this.context instanceof ValvotorFragmentActivity) {
                ((ValvotorFragmentActivity) this.context).showWebProgressWithMsg(context, msg);
            }
        }

        private void showProgress(Context context, String msg){
            if (this.context instanceof ValvotorActivity) {
                ((ValvotorActivity) this.context).showWebProgressWithMsg(context, msg);
            } else if (this.context instanceof ValvotorBtnActivity) {
                ((ValvotorBtnActivity) this.context).showWebProgressWithMsg(context, msg);
            } else if (this.context instanceof Main) {
                ((Main) this.context).showWebProgressWithMsg(context, msg);
            } else if (this.context instanceof ValvotorFragmentActivity) {
                ((ValvotorFragmentActivity) this.context).showWebProgressWithMsg(context, msg);
            }
        }

        private void showProgressColored(Context context, String msg) {

            if (this.context instanceof ValvotorActivity) {
                ((ValvotorActivity) this.context).showWebProgressWithMsgChangeColor(context,msg);
            } else if (this.context instanceof ValvotorBtnActivity) {
                ((ValvotorBtnActivity) this.context).showWebProgressWithMsgChangeColor(context,msg);
            } else if (this.context instanceof Main) {
                ((Main) this.context).showWebProgressWithMsgChangeColor(context,msg);
            } else if(this.context instanceof ValvotorFragmentActivity){
                ((ValvotorFragmentActivity) this.context).showWebProgressWithMsgChangeColor(context,msg);
            }
        }

        /**
         * 关闭progressDialog
         */
        private void hideProgress(Context context) {
            // The image replies call this on OkHttp's thread; the loading strip is a view, so it is
            // hidden on the main thread.
            new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (RequestTask.this.context instanceof ValvotorActivity) {
                        ((ValvotorActivity) RequestTask.this.context).hideWebProgress();
                    } else if (RequestTask.this.context instanceof ValvotorBtnActivity) {
                        ((ValvotorBtnActivity) RequestTask.this.context).hideWebProgress();
                    } else if (RequestTask.this.context instanceof Main) {
                        ((Main) RequestTask.this.context).hideWebProgress();
                    } else if (RequestTask.this.context instanceof ValvotorFragmentActivity) {
                        ((ValvotorFragmentActivity) RequestTask.this.context).hideWebProgress();
                    }
                }
            });
        }

		/**
		 * 是否显示获取最新数据的提示
		 * @return
		 */
        private boolean isDetailAction(){
			return formType.equals("KB_DETAIL")||formType.equals("KB_DETAIL_ALL")||formType.equals("xscj_xnxq")||formType.equals("xscj");
		}
    }

	/**
     * 拼接每一个key=value,用&区分，有用户id时在前面拼接xqruserid
     * <p/>
     * xqruserid=xxxx&key=value&key=value
     *
     * @param params
     * @return
     */
    public String buildQueryString(Map<String, String> params) {
        StringBuffer queryString = new StringBuffer();
        String userid = AppConfig.currentUser.userid;
        if (userid != null && !userid.isEmpty()) {
            queryString.append("xqruserid");
            queryString.append("=");
            queryString.append(AppConfig.currentUser.userid + "&");
        }
        if (params != null && params.size() > 0) {
            int i = 0;
            for (String key : params.keySet()) {
                if (i == 0) {
                    queryString.append("");
                } else {
                    queryString.append("&");
                }
                queryString.append(key);
                queryString.append("=");
                queryString.append(params.get(key));
                i++;
            }
        }
        return queryString.toString();
    }

    public boolean saveXqerConfig(String str)    {
		try {
			JSONObject json = new JSONObject(str);
			if (json.has("xqerConfig")) {
				xqerConfig = json.getString("xqerConfig");
			}else{
				xqerConfig="";
			}
		}catch (JSONException e){
			xqerConfig="";
			e.printStackTrace();
		}
		if(!xqerConfig.equals("")) {
			String appp = NDKTools.getStringFromNDKPRIVATEKEY(xqerConfig);
			SharedPreferences sp = BaseApplication.getAppContext().getSharedPreferences("apple", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("apple", appp);
			editor.commit();
		}
		return true;
	}

}
