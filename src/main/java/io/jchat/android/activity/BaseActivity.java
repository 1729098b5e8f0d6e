/*
 * A base activity that locks portrait orientation, records screen metrics for subclasses, and
 * receives JMessage login state events between onCreate and onDestroy. onEventMainThread saves the
 * current user's name and avatar path and refreshes the IM session. For a password change, a
 * logout or a deleted account, it also shows a dialog that sends the user to LoginActivity in a
 * fresh task. The dialog field holds the one dialog on screen; a new one replaces and dismisses
 * the previous one.
 */
package io.jchat.android.activity;

import session.ImSessionManager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.LoginStateChangeEvent;
import cn.jpush.im.android.api.model.UserInfo;

import com.dorlalia.activity_kb_common.LoginActivity;
import com.dorlalia.activity_kb_common.R;

import java.io.File;

import app.util.DialogFactory;
import io.jchat.android.chatting.utils.AvatarUtil;
import helper.UserPrefs;

import config.AppConfig;
import app.util.LoadingUtil;
import config.Logger;

/**
 * 注册IM事件并在登录状态变化时提示用户的基础Activity
 */

public class BaseActivity extends Activity {

    protected int screenWidth;
    protected int screenHeight;
    protected float density;
    protected int densityDpi;
    /**
     * The smaller of the width and height ratios to a 720 by 1280 reference screen; a 1080 by 1800
     * screen gives min(1.5, 1.40625) = 1.40625.
     */
    protected float scaleFactor;
    /**
     * 50 dp in pixels, truncated; at density 3 this is 150.
     */
    protected int fiftyDp;
    private Context context;
    private Dialog dialog;
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        JMessageClient.registerEventReceiver(this);
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
        density = mDisplayMetrics.density;
        densityDpi = mDisplayMetrics.densityDpi;
        screenWidth = mDisplayMetrics.widthPixels;
        screenHeight = mDisplayMetrics.heightPixels;
        float scaleWidth = screenWidth / 720.0f;
        float scaleHeight = screenHeight / 1280.0f;
        scaleFactor = Math.min(scaleWidth, scaleHeight);
        fiftyDp = (int) (50 * density);
    }

    @Override
    protected void onDestroy() {
        // This pairs with the registration in onCreate so that no more events reach a destroyed
        // activity; a dialog that is still showing is dismissed along with it.
        JMessageClient.unRegisterEventReceiver(this);
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    public void onEventMainThread(LoginStateChangeEvent event) {
        final LoginStateChangeEvent.Reason reason = event.getReason();
        userInfo = event.getMyInfo();
        // The event may carry no user info; in that case the saved name, the avatar path and the
        // session are left unchanged.
        if (userInfo != null) {
            File avatar = userInfo.getAvatarFile();
            String path;
            if (null != avatar && avatar.exists()) {
                path = avatar.getAbsolutePath();
            } else {
                path = AvatarUtil.getAvatarPath(userInfo.getUserName());
            }
            Logger.e("BaseActivity", "userName " + userInfo.getUserName());
            UserPrefs.setUserName(userInfo.getUserName());
            UserPrefs.setAvatarPath(path);
            ImSessionManager.getInstance(context).getSession().refresh(context, null);
        }
        // The old dialog is kept so it is dismissed only after the new one is built. For any other
        // reason the method returns early, leaving a shown dialog in place.
        Dialog previousDialog = dialog;
        switch (reason) {
            case user_password_change:
                LoadingUtil.dismiss();
                String title = context.getString(R.string.change_password);
                String message = context.getString(R.string.change_password_message);
                dialog = DialogFactory.createTitledDialog(context, title, message, logoutClickListener);
                break;
            case user_logout:
                LoadingUtil.dismiss();
                // Only the logout case clears the stored password.
                AppConfig.clearPassword(context);
                title = context.getString(R.string.user_logout_dialog_title);
                message = context.getString(R.string.user_logout_dialog_message);
                dialog = DialogFactory.createTitledDialog(context, title, message, logoutClickListener);
                break;
            case user_deleted:
                LoadingUtil.dismiss();
                // Acts like logoutClickListener: it dismisses the dialog, opens LoginActivity in a
                // cleared new task and finishes this activity.
                View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.setClass(BaseActivity.this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                };
                title = context.getString(R.string.user_logout_dialog_title);
                message = context.getString(R.string.user_delete_hint_message);
                dialog = DialogFactory.createTitledDialog(context, title, message, clickListener);
                break;
            default:
                return;
        }
        if (previousDialog != null) {
            previousDialog.dismiss();
        }
        Window dialogWindow = dialog.getWindow();
        // The dialog is 80 percent of the screen width, for example 864 pixels on a screen 1080
        // wide, and as tall as its content.
        dialogWindow.setLayout((int) (0.8 * screenWidth), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }


    /**
     * Shared by the password change and logout dialogs; the flags clear the task so that back does
     * not return to the earlier activities.
     */
    private View.OnClickListener logoutClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dialog.dismiss();
            Intent intent = new Intent();
            intent.setClass(BaseActivity.this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    };

}
