/*
 * A base screen that puts each subclass layout, below a loading banner, inside one vertical
 * container under a custom title bar. onCreate must request the custom title and build that
 * container before any subclass calls setContentView, because setContentView, hideWebProgress and
 * showWebProgressWithMsg all use it. A broadcast receiver registered in onCreate and unregistered
 * in onDestroy hides or shows the banner when the network state changes. It also raises a logout
 * dialog when an app broadcast reports a status of zero. onEventMainThread raises a similar dialog
 * for login state changes, and the shared loginClickListener returns to the login screen in a
 * cleared task.
 */
package com.dorlalia.activity_kb_common.ui.activity.xjdj;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import tracker.ActivityTracker;
import cn.jpush.im.android.api.event.LoginStateChangeEvent;
import cn.jpush.im.android.api.model.UserInfo;

import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.LoginActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.im.StrUtil;
import config.ColorUtil;
import app.util.CrashHandler;
import com.dorlalia.util.LogUtil2;
import com.dorlalia.util.LogUtil3;
import util.StatusBarUtil;
import config.AppConfig;
import com.dorlalia.util.UtilMarker;
import screenshot.ScreenShotListenManager;
import io.jchat.android.chatting.utils.AvatarUtil;
import app.util.DialogFactory;
import helper.UserPrefs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ValvotorBtnActivityRe extends AppCompatActivity implements UtilMarker {


    /**
     * Screen scale factor taken from DisplayMetrics, for example 2.0 on a 320 dpi display.
     */
    protected float density;
    /**
     * 屏幕宽像素
     */
    protected int screenWidth;
    /**
     * 屏幕高像素
     */
    protected int screenHeight;
    /**
     * Holds this activity so the inner receiver and the dialog code can load strings and build
     * dialogs.
     */
    private Context activityContext;
	/**
	 * Vertical container added to android.R.id.content, holding the banner first and then every
	 * layout a subclass sets. It stays null until initContentView runs.
	 */
	private LinearLayout contentLayout;
	/**
	 * Public so subclasses can set or hide the title-bar controls found in onCreate.
	 */
	public ImageButton rightButton1, rightButton2;
	public ImageView rightIcon1, rightIcon2;
	public TextView titleText,attentionText,leftTitleText;
	public ImageView titleBackButton;

	/**
	 * One dialog slot shared by the receiver, the event handler and both click listeners, so each
	 * listener dismisses whichever dialog was stored last. onDestroy dismisses it too.
	 */
	private Dialog logoutDialog;
	private UserInfo userInfo;
	/**
	 * Created with the activity, registered in AddFilter and unregistered in onDestroy.
	 */
	private StatusReceiver statusReceiver = new StatusReceiver();
	public TextView titleLine;//标题下面的线
    /**
     * Both strings default to empty and are read only when the starting intent carries both
     * extras.
     */
    private String ywxzStatus = "";
    private String menuCode = "";
	
	protected void onCreate(Bundle savedInstanceState) {
	    // The theme is set before super.onCreate so that it applies to the window being created.
	    setTheme(R.style.CustomTheme3);
		super.onCreate(savedInstanceState);
		 // Window features must be requested before any content is added, so this comes before
		 // initContentView and before setFeatureInt below.
		 requestWindowFeature(Window.FEATURE_CUSTOM_TITLE); 
		activityContext = this;
		CrashHandler.getInstance().attachContext(this);
		AppConfig.loadPersonMessage(this);
		Intent intent = getIntent();
        if(intent.hasExtra("ywxzstatus") && intent.hasExtra("menuCode")){
            menuCode = getIntent().getStringExtra("menuCode");
            ywxzStatus = getIntent().getStringExtra("ywxzstatus");
            // getStringExtra can still return null even when hasExtra is true, hence the null
            // checks before equals and length.
            if(ywxzStatus != null && ywxzStatus.equals("1") && menuCode != null && menuCode.length() != 0){
            }
        }
		ActivityTracker.attach(this);
		ActivityTracker.add(this);
		ScreenShotListenManager.newInstance(this);
		List<ResolveInfo> resolveList = new ArrayList<ResolveInfo>();
        /** dm->密度 DENSITY 160  density->密度 DENSITY/160*/
        DisplayMetrics dm = new DisplayMetrics();
        /** 取得窗口属性 */
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        density =dm.density;
        /**densityDpi->DENSITY DisplayMetrics类中属性dpi */
        int densityDpi =dm.densityDpi;
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // Scale relative to a 720x1280 base, keeping the smaller axis. For 1080x2340 the ratios
        // are 1.5 and about 1.83, so 1.5 is kept.
        float _squareWidth = (float) screenWidth /720;
        float _squareHeight = (float) screenHeight /1280;
        float _squareSize = _squareWidth < _squareHeight ? _squareWidth : _squareHeight;
		// Inflating the banner layout first keeps it at the top of the container, above whatever
		// subclasses add later.
		initContentView(R.layout.web_loading_item);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		// Puts the title_btn layout into the custom title area. The findViewById lookups below
		// only find the title views after this call.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.title_btn);
		setSystemBar();
        StatusBarUtil.setLightMode(false, this);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		titleText = (TextView) this.findViewById(R.id.Titletext);
		attentionText = (TextView) findViewById(R.id.guanzhu);
		leftTitleText = (TextView) findViewById(R.id.title_text_left_text);
		// The left title text and the back icon both run the normal back action.
		leftTitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // -1 is the colour int 0xFFFFFFFF, which is opaque white.
        titleText.setTextColor(-1);
		titleBackButton = (ImageView) this.findViewById(R.id.TitleBackBtn);
        titleBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

		ImageView imagevbj = (ImageView) this.findViewById(R.id.title_imgv_bg);
		LinearLayout title_layout = (LinearLayout) this.findViewById(R.id.title_layout);
		titleLine =  findViewById(R.id.line);
		rightButton1 = (ImageButton) this.findViewById(R.id.title_imgbtn_right);
		rightButton2 = (ImageButton) this.findViewById(R.id.title_imgbtn_right2);
		rightIcon1 = (ImageView) this.findViewById(R.id.title_imgv_right_icon);
		ImageView backTxv =(ImageView) this.findViewById(R.id.title_txv_left_text);
		rightIcon2 = (ImageView) this.findViewById(R.id.title_imgv_right_icon2);
		AddFilter();
	}
	
	/**
	 * Listens for the network-state action and StrUtil.app. Only senders holding the named
	 * permission are delivered, and the null handler runs onReceive on the main thread.
	 */
	private void AddFilter() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.set.wifi.state");
		intentFilter.addAction(StrUtil.app);
		registerReceiver(statusReceiver, intentFilter, "com.xiuxiuing.custom.permission", null);
		
	}
	
	/**
	 * 让每个Activity都可以方便的使用contentView
	 * 
	 * @param layoutResID
	 */
	private void initContentView(int layoutResID) {
		// The container is appended to the platform content frame instead of replacing it, so the
		// custom title set up in onCreate stays in place.
		ViewGroup decorView = (ViewGroup) findViewById(android.R.id.content);
		contentLayout = new LinearLayout(this);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		decorView.addView(contentLayout);
		LayoutInflater.from(this).inflate(layoutResID, contentLayout, true);
	}

	@Override
	public void setContentView(int layoutResID) {
		LayoutInflater.from(this).inflate(layoutResID, contentLayout, true);
		setContentView(contentLayout);
        hideWebProgress();
	}

	/**
	 * Hides the second right-hand button and its icon. INVISIBLE keeps their space in the title
	 * bar, so other views do not shift.
	 */
	public void HideRight1AreaBtn(){
       rightButton2.setVisibility(View.INVISIBLE);
       rightIcon2.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Hides the first right-hand button and its icon, again keeping their space.
	 */
	public void HideRight2AreaBtn(){
	       rightButton1.setVisibility(View.INVISIBLE);
	       rightIcon1.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onDestroy() {
		ActivityTracker.attach(this);
		ActivityTracker.remove(this);
		// The dialog is dismissed before the window goes away, so no dialog window is left
		// attached to a destroyed activity.
		if (logoutDialog != null) {
            logoutDialog.dismiss();
        }
		unregisterReceiver(statusReceiver);
		LogUtil3.log("TEST", "EventBus.getDefault().unregister=" + this.getClass());
		try {
			// Leaves the shared pending list empty and non-null whether or not it existed before.
			if (BaseApplication.pendingList != null) {
				BaseApplication.pendingList.clear();
			} else {
				BaseApplication.pendingList = new ArrayList<String>();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}
	
	protected void onPause() {
		super.onPause();
	}

	protected void onResume() {
		super.onResume();
	}

	/**
	 * Runs on the main thread for the two actions registered in AddFilter, so it can touch views
	 * directly.
	 */
	class StatusReceiver extends BroadcastReceiver {

		public void onReceive(Context context, Intent intent) {

			String action = intent.getAction();

			// An "enable" value of "1" hides the banner. Any other value shows the disconnected
			// message in the banner.
			if ("com.set.wifi.state".equals(action)) {

				String sEnable = intent.getStringExtra("enable");

				if (sEnable.equals("1")) {
					hideWebProgress();
				}
				else
				{
					showWebProgressWithMsg(context , "似乎已断开与互联网的连接");
				}

			}
			else if(StrUtil.app.equals(action))
			{
				String Tag = intent.getStringExtra("Tag");
				String Statue = intent.getStringExtra("Statue");
				// Only the pair Tag "app" and Statue "0" clears the stored password and raises the
				// logout dialog. Other values are ignored.
				if(Tag.equals("app") && Statue.equals("0"))
				{
					AppConfig.clearPassword(activityContext);
            	
		            String title = activityContext.getString(R.string.user_logout_dialog_title);
		            String message = activityContext.getString(R.string.user_logout_dialog_message);
		            logoutDialog = DialogFactory.createTitledDialog(activityContext, title, message, loginClickListener);
		            // The dialog is 80 percent of the screen width and wraps its height. On a 1080
		            // px wide screen it is 864 px wide.
		            logoutDialog.getWindow().setLayout((int)(screenWidth * 0.8), LinearLayout.LayoutParams.WRAP_CONTENT);
		            logoutDialog.show();
				}
			}
		}

	}

	/**
	 * Saves the new user's name and avatar path when the event carries user info. It then picks a
	 * dialog text and button action from the event's reason.
	 */
	public void onEventMainThread(LoginStateChangeEvent event)
    {
        LoginStateChangeEvent.Reason reason = event.getReason();
        userInfo = event.getMyInfo();
        if (userInfo != null) {
            File file = userInfo.getAvatarFile();
            String avatar = "";
            // Uses the local avatar file when it exists. Otherwise it falls back to the path
            // AvatarUtil builds from the user name.
            if (file != null && file.exists()) {
                avatar = file.getAbsolutePath();
            } else {
                avatar = AvatarUtil.getAvatarPath(userInfo.getUserName());
            }

            LogUtil2.d("ValvotorActivity", "userName " + userInfo.getUserName());
            UserPrefs.setUserName(userInfo.getUserName());
            UserPrefs.setAvatarPath(avatar);
            ActivityTracker.getInstance(activityContext).getManager().clear(activityContext, null);
        }
        switch (reason)
        {
        // This dialog's button goes to the login screen without clearing the password or resetting
        // the IM state, unlike loginClickListener.
        case user_deleted:
            View.OnClickListener deleteListener = new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    logoutDialog.dismiss();

                    Intent intent = new Intent();
                    intent.setClass(ValvotorBtnActivityRe.this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    ValvotorBtnActivityRe.this.finish();
                }
            };
            String deleteMessage = activityContext.getString(R.string.user_logout_dialog_title);
            String deleteHintMessage = activityContext.getString(R.string.user_delete_hint_message);
            logoutDialog = DialogFactory.createTitledDialog(activityContext, deleteMessage, deleteHintMessage, deleteListener);

            break;
        case user_logout:
        	// Clears the stored password before the dialog appears, so the login screen starts
        	// without it.
        	AppConfig.clearPassword(activityContext);
            String title = activityContext.getString(R.string.user_logout_dialog_title);
            String message = activityContext.getString(R.string.user_logout_dialog_message);
            logoutDialog = DialogFactory.createTitledDialog(activityContext, title, message, loginClickListener);
            
            break;
        case user_password_change:
            String pwTitle = activityContext.getString(R.string.change_password);
            String pwMessage = activityContext.getString(R.string.change_password_message);
            logoutDialog = DialogFactory.createTitledDialog(activityContext, pwTitle, pwMessage, loginClickListener);
            break;
        }

        // Applies the same 80 percent width rule used by the receiver's dialog.
        logoutDialog.getWindow().setLayout((int)(screenWidth * 0.8), LinearLayout.LayoutParams.WRAP_CONTENT);
        logoutDialog.show();
    }
    /**
     * Shared by the broadcast logout and by the logout and password-change events. In IM service
     * mode "2" it first resets the connection and init flags to zero.
     */
    private View.OnClickListener loginClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            if (BaseApplication.imServiceMode.equals("2"))
            {
                BaseApplication.wsConnectState = 0;
                BaseApplication.imInitialized = 0;
            }
            logoutDialog.dismiss();
            Intent intent = new Intent();
            intent.setClass(ValvotorBtnActivityRe.this, LoginActivity.class);
            // NEW_TASK together with CLEAR_TASK starts LoginActivity as the only activity in a
            // fresh task, and finish then closes this screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            ValvotorBtnActivityRe.this.finish();
        }
    };
	/**
	 * On API 21 and up it lays content out behind a fully transparent status bar. On 19 and 20 it
	 * only makes the status bar translucent, and on earlier versions it changes nothing.
	 */
	public void setSystemBar() {
        int currentApiVersion = android.os.Build.VERSION.SDK_INT;
        if (currentApiVersion >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0x00000000);
        } else if (currentApiVersion >= 19){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
	
	public void hideWebProgress() {
        // The banner is searched for inside the container, so it is only found after
        // initContentView has inflated web_loading_item.
        View webLoading = contentLayout.findViewById(R.id.web_loading_top);
        webLoading.setVisibility(View.GONE);
    }

    /**
     * Shows the banner with the given message and colours its text and background from the
     * access_data_success colour pair.
     */
    public void showWebProgressWithMsg(Context context , String string) {
        View webLoading = contentLayout.findViewById(R.id.web_loading_top);
        TextView askFatal = (TextView) webLoading.findViewById(R.id.title);
        LinearLayout progressParent = (LinearLayout) webLoading.findViewById(R.id.loading_ll);
        askFatal.setText(string);
        webLoading.setVisibility(View.VISIBLE);
        askFatal.setTextColor(ColorUtil.getColor(context, R.color.access_data_success_fg));
        progressParent.setBackgroundColor(ColorUtil.getColor(context, R.color.access_data_success_bg));
    }
    
}
