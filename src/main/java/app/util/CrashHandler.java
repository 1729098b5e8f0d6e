/*
 * Acts as the process-wide uncaught-exception handler. It builds a text crash report from package
 * version data, every readable static Build field and the full stack trace, and posts it to the
 * current user's service. uncaughtException calls handleException, which starts a thread that
 * prints the stack trace, fills deviceInfo and then calls buildReport. buildReport uploads through
 * uploadReport at most once, guarded by BaseApplication.crashReported. After handling, the process
 * is paused and then killed.
 */
package app.util;

import config.Logger;
import config.ParamEncoder;
import config.AppConfig;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;

import network.HttpRequest;

import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.util.PhoneMessageTools;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 用来捕获未捕获的异常
 
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    //系统默认的UncaughtException处理类
    private Thread.UncaughtExceptionHandler defaultHandler;
    //CrashHandler实例
    private static CrashHandler INSTANCE = new CrashHandler();
    //程序的Context对象
    private Context context;
    //用来存储设备信息和异常信息
    private Map<String, String> deviceInfo = new HashMap<String, String>();

    //日期格式
    private DateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd-HH-mm-ss", Locale.CHINA);

    //崩溃提示文字
    private String crashMessage = "应用开小差了，稍后重启下，亲！";

    /**
     * 保证只有一个CrashHandler实例
     */
    private CrashHandler() {
    }

    /**
     * 获取CrashHandler实例 ,单例模式
     */
    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * 初始化入口，当前不做任何处理
     */
    public void attachContext(Context ctx) {
    }

    /**
     * 当UncaughtException发生时会转入该重写的方法来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // handleException returns false only for a null throwable, so any real exception takes the
        // exit branch. A null throwable also exits when defaultHandler is null.
        if (!handleException(ex) && defaultHandler != null) {
            //如果用户没有处理则让系统默认的异常处理器来处理
            defaultHandler.uncaughtException(thread, ex);
        } else {
            //退出程序
            try {
                // The three-second pause runs before exit, while the stack-printing thread and the
                // asynchronous upload are still able to run.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * 自定义错误处理,收集错误信息 发送错误报告等操作均在此完成.
     *
     * @param ex 异常信息
     * @return true:如果处理了该异常信息;否则返回false.
     */
    private boolean handleException(final Throwable ex) {
        if (ex == null) {
            return false;
        }

        //在新线程中打印异常堆栈
        new Thread() {
            @Override
            public void run() {
                // Looper.loop blocks, so this thread keeps running until the process is killed.
                Looper.prepare();
                ex.printStackTrace();
                Looper.loop();
            }
        }.start();

        //收集设备参数信息
        collectDeviceInfo(context);

        //生成异常信息
        buildReport(ex);
        return true;
    }

    private void uploadReport(String report){
        // This reads AppConfig.currentUser fields directly, so a session must exist when a crash is
        // reported. Otherwise this line throws inside the crash handler.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

        HashMap<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "uploadException");
        params.put("step", "detail");
        params.put("uuid",AppConfig.currentUser.uuid);
        params.put("sjbz", PhoneMessageTools.getDeviceMark(context));//手机标识


        params.put("os",BaseApplication.osName);
        params.put("sswl", PhoneMessageTools.getNetworkType(context));
        params.put("sjxh",Build.MODEL+"");
        params.put("xtbb",Build.VERSION.RELEASE+"");
        params.put("appver", "2.6.448");
        // The whole report travels as one parameter, passed through ParamEncoder.encode first. The
        // appver value is a fixed string and is not read from the package.
        params.put("exception", ParamEncoder.encode(report));





        HttpRequest.HttpMode httpType = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest ar = new HttpRequest(context);
        ar.setUrl(url);
        ar.setParams(params);
        ar.setHttpMethod("POST");
        // validate accepts a response only when it parses as a JSON object that has a "xnxq"
        // array; anything else returns false.
        ar.setResultCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String data) {
                try {
                    JSONObject obj = new JSONObject(data);
                    obj.getJSONArray("xnxq");

                    return true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return false;
            }

            @Override
            public void callback(String data) {
                Logger.e("BackRST", data);
            }

            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException)
                {

                }else{

                }
            }
        });
        // The request is sent asynchronously, so uploadReport returns before the post completes.
        ar.loadAsync(context,"login",httpType);
    }

    /**
     收集错误信息,文本格式组织一下,可以让开发人员看着更明了些

     */
    private String buildReport(Throwable ex) {
        StringBuffer reportBuf = new StringBuffer();
        // deviceInfo is a HashMap, so the order of these key=value lines is not fixed from one
        // report to the next.
        for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
            reportBuf.append(entry.getKey() + "=" + entry.getValue() + "\n");
        }

        //收集异常相关信息
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        ex.printStackTrace(pw);
        Throwable cause = ex.getCause();
        //可能需要输出多次调用信息
        while (cause != null) {
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }
        pw.close();
        String stackTrace = sw.toString();
        reportBuf.append(stackTrace);
        String report = reportBuf.toString();

        //异常报告只上传一次
        if(!BaseApplication.crashReported){
            uploadReport(report);
            BaseApplication.crashReported=true;}
        return null;
    }

    /**
     * 收集设备参数信息
     *

     */
    public void collectDeviceInfo(Context ctx) {
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // A null versionName is stored as the text "null" so the report line is still
                // written.
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        // field.get(null) reads static fields. Any field that is an instance field, cannot be
        // read, or holds null throws inside the loop and is skipped. Later puts with the same key
        // overwrite earlier ones.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get(null).toString());
            } catch (Exception e) {
            }
        }
    }
}
