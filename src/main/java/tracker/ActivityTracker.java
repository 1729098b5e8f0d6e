package tracker;

import android.app.Activity;
import android.content.Context;

import com.dorlalia.activity_kb_common.BaseApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import callback.HttpCallback;
import cn.jpush.im.android.api.JMessageClient;

/**
 * 界面栈和极光即时通讯的衔接：基类界面创建、销毁时登记；按消息平台类型开始、停止接收即时通讯事件；
 * 退出登录时登出即时通讯。即时通讯服务在这里不可用，登录和上传头像都回答"不可用"。
 */
public class ActivityTracker {

    private static ActivityTracker instance;
    private static final List<Activity> activities = new ArrayList<>();
    private Context context;
    private Manager manager = new Manager();
    private UserService userService = new UserService();

    private ActivityTracker(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ActivityTracker getInstance(Context context) {
        if (instance == null) {
            instance = new ActivityTracker(context);
        }
        return instance;
    }

    public static void attach(Context context) {
        getInstance(context);
    }

    public static void add(Activity activity) {
        activities.add(activity);
    }

    public static void remove(Activity activity) {
        activities.remove(activity);
    }

    /** 极光消息模式：开始接收即时通讯事件 */
    public static void start(Context context) {
        JMessageClient.registerEventReceiver(getInstance(context));
    }

    public static void stop(Context context) {
        JMessageClient.unRegisterEventReceiver(getInstance(context));
    }

    /**
     * 以用户标识、密码和姓名登录即时通讯。服务不可用，保持未登录。
     */
    public static void track(Context context, String userKey, String password, String name) {
        getInstance(context);
        BaseApplication.jiguangLoggedOut = true;
    }

    public Manager getManager() {
        return manager;
    }

    public UserService getUserService() {
        return userService;
    }

    public class Manager {
        /** 退出登录：登出即时通讯 */
        public void clear(Context context, HttpCallback callback) {
            JMessageClient.logout();
            BaseApplication.jiguangLoggedOut = true;
            if (callback != null) {
                callback.getResult(0, "");
            }
        }
    }

    public class UserService {
        public void updateUserAvatar(File file, HttpCallback callback) {
            callback.getResult(-1, "即时通讯服务不可用");
        }
    }
}
