/*
 * Serves as the teacher home screen: a custom title bar, the user's login name and name, a build
 * text, and a grid of menu entries that open other screens. Menu taps arrive in onMenuClick, which
 * maps each id to an opener that starts an activity through DateUtil.launch. Two overlays share
 * the screen: loginPopup, which confirms logout, and noPaddingPopup, which the title icon toggles.
 * The title icon, the title bar and the back key all deal with loginPopup first and noPaddingPopup
 * second.
 */
package com.renmenex.activity_online;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dorlalia.activity_kb_common.LoginActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.zsqgbean.UserLoginInfoBean;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.renmenex.activity_online.ckgzrw.CkgzrwActivity;
import com.renmenex.activity_online.tjbfjh.TjBfjhActivity;
import com.renmenex.activity_online.tjfy.GrfykcqkActivity;
import com.renmenex.activity_online.tjfy.TifyHomeActivity;
import com.renmenex.util.CustomPopupNoPadding;

import java.util.ArrayList;
import java.util.HashMap;

import config.ImageScaler;
import config.DataLoader;
import config.DateUtil;
import config.LoadingProgressCallback;

import adapter.GridMenuAdapter;
import menu.TeacherMenus;
import storage.LocalStore;

public class HomePageDotTeaActivity extends ActivityGroup implements LoadingProgressCallback, GridMenuAdapter.MenuClickListener {

    private ViewPager viewPager = null;
    private ArrayList<View> pageViews = null;

    public TextView titleText;
    public ImageView titleBackButton;
    public RelativeLayout titleLayout;
    private Context context;
    public TextView ghText;
    public TextView bbText;
    public TextView xmText;
    public TextView zxdlText;
    private LinearLayout popupLayout;
    private GridView templateGrid;
    private Button cancelButton;
    private Button confirmButton;
    private Button exitButton;//退出系统按钮
    private CustomPopup loginPopup;
    private DataLoader dataLoader;
    private CustomPopupNoPadding noPaddingPopup;
    private long lastBackTime = 0;
    private String tips = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.CustomTheme);
        // Android requires the custom title feature to be requested before any setContentView
        // call; setFeatureInt below then fills it with title_home.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.txl_2);
        context = this;
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_home);
        titleText = findViewById(R.id.Titletext);//设置标题
        titleText.setText("示例应用");
        titleText.setTextColor(Color.WHITE);
        titleBackButton = findViewById(R.id.TitleBackBtn);
        titleBackButton.setImageResource(R.drawable.ic_xtb);
        titleBackButton.setVisibility(View.VISIBLE);
        titleBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While loginPopup is open the icon only closes it; otherwise the icon toggles
                // noPaddingPopup.
                if (loginPopup.isShown()) {
                    loginPopup.dismiss();
                } else if (noPaddingPopup.isShown()) {
                    noPaddingPopup.hidePopup();
                } else {
                    noPaddingPopup.showPopup();
                }
            }
        });

        titleLayout = findViewById(R.id.title_layout);
        titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the icon, a tap on the title bar only closes an open popup and never
                // opens one.
                if (loginPopup.isShown()) {
                    loginPopup.dismiss();
                } else if (noPaddingPopup.isShown()) {
                    noPaddingPopup.hidePopup();
                }
            }
        });

        exitButton = (Button) findViewById(R.id.TitleExit);//退出系统按钮

        // Replaces the content set above with new_home_dot; every lookup that follows runs after
        // this call.
        setContentView(R.layout.new_home_dot);

        noPaddingPopup = (CustomPopupNoPadding) findViewById(R.id.activity_custompopup);
        loginPopup = (CustomPopup) findViewById(R.id.screen_CustomPopup_zxdl);
        popupLayout = (LinearLayout) findViewById(R.id.activity_CustomPopup_layout);

        // 需要显示的数据
        ghText = (TextView) findViewById(R.id.text_gh);
        bbText = (TextView) findViewById(R.id.text_bb);
        xmText = (TextView) findViewById(R.id.text_xm);
        zxdlText = (TextView) findViewById(R.id.text_zxdl);

        //读取信息
        ghText.setText(UserLoginInfoBean.userLoginBean.getLoginName());
        bbText.setText("2.6.451");
        xmText.setText(UserLoginInfoBean.userLoginBean.getXm());

        templateGrid = findViewById(R.id.templateGridview);
        cancelButton = findViewById(R.id.zxdl_btn_Qx);
        confirmButton = findViewById(R.id.zxdl_btn_Qr);

        loadTemplates();

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginPopup.dismiss();
            }
        });
        noPaddingPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noPaddingPopup.hidePopup();
            }
        });
        // An empty listener still makes the layout clickable, so taps on it are handled here and
        // go no further.
        popupLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        zxdlText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginPopup.show();
            }
        });
        // Tapping loginPopup anywhere its buttons do not catch closes it, the same as the cancel
        // button.
        loginPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginPopup.dismiss();
            }
        });
    }

    /**
     * 功能模块入口
     */
    private void loadTemplates() {
        ArrayList<HashMap<String, Object>> templateList = new ArrayList<>();
        TeacherMenus.fill(templateList);

        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // The screen width in pixels goes to the adapter along with the entries that TeacherMenus
        // fills in.
        int sw = outMetrics.widthPixels;

        //加载GRIDVIEW内容
        GridMenuAdapter gridAdapter = new GridMenuAdapter(context, templateList, sw, this);
        templateGrid.setAdapter(gridAdapter);
    }

    @Override
    public void onMenuClick(String menuId) {
        // Each listed menu id calls one opener, and any id not listed falls to default and does
        // nothing. Every id is logged after the switch.
        switch (menuId) {
            case "menu_tea_id_gncs":
                openTifyHome();
                break;
            case "menu_tea_id_ckgzrw":
                openWorkTask();
                break;
            case "menu_tea_id_qsgjrw":
                openQsgjrw();
                break;
            case "menu_tea_id_tjgjjh":
                openTjgjjh();
                break;
            case "menu_tea_id_tjbfjh":
                openTjBfjh();
                break;
            case "menu_tea_id_ckkqjl":
                openAttendanceCheck();
                break;
            case "menu_tea_id_tjkqjl":
                openTiAttendance();
                break;
            case "menu_tea_id_djbfxx":
                openDjbfxx();
                break;
            case "menu_tea_id_djgjqk":
                openDjgjqk();
                break;
            case "menu_tea_id_grfykcqk":
                openGrfykcqk();
                break;
            default:
                break;
        }
        Log.v("TEST", "AAA"+menuId);
    }

    protected void openTjgjjh() {

    }

    protected void openQsgjrw() {

    }


    protected void openTifyHome() {
        Intent tifyHome = new Intent(context, TifyHomeActivity.class);
        // context holds this activity, so the cast to Activity succeeds. Each opener builds an
        // explicit intent for its target screen and hands it to DateUtil.launch.
        DateUtil.launch((Activity) context, tifyHome);
    }


    //跳转到工作任务页面
    protected void openWorkTask() {
        Intent ckgzxw = new Intent(context, CkgzrwActivity.class);
        DateUtil.launch((Activity) context, ckgzxw);
    }

    /**
     * 跳转至考勤记录查看页面
     */
    protected void openAttendanceCheck() {
        Intent attendance = new Intent(context, GetCkKqjlActivity.class);
        DateUtil.launch((Activity) context, attendance);
    }

    protected void openDjbfxx() {
        Intent djbfxx = new Intent(context, DjbfxxActivity.class);
        DateUtil.launch((Activity) context, djbfxx);
    }

    protected void openDjgjqk() {
        Intent djgjqk = new Intent(context, DjgjqkActivity.class);
        DateUtil.launch((Activity) context, djgjqk);
    }
    /**
     * 退出登录并返回登录页
     */
    protected void logout() {

        // The stored login result is overwritten before the login screen starts.
        LocalStore localStore = new LocalStore(context);
        localStore.setLoginResult("");
        Intent intent = new Intent(context, LoginActivity.class);
        DateUtil.launch((Activity) context, intent);
    }

    protected void openGrfykcqk() {
        Intent intent = new Intent(context, GrfykcqkActivity.class);
        DateUtil.launch((Activity) context, intent);
    }

    protected void openTiAttendance() {
        Intent attendance = new Intent(context, GetTiKqjlActivity.class);
        DateUtil.launch((Activity) context, attendance);
    }

    protected void openTjBfjh() {
        Intent attendance = new Intent(context, TjBfjhActivity.class);
        DateUtil.launch((Activity) context, attendance);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 处理结果
         */
        if (requestCode == 2 && resultCode == RESULT_OK) {
            ArrayList<String> mSelectPath = data.getStringArrayListExtra("select_result");
            // Each path is decoded at a requested size of 200 by 200 only to check that it loads.
            // The bitmap is not kept, and each failing path shows its own toast.
            for (String path : mSelectPath) {
                //压缩图片
                try {
                    // A file that can't be decoded gives null rather than throwing.
                    if (ImageScaler.decodeSampledBitmap(path, 200, 200) == null) {
                        ToastUtil.show(context, "图片加载失败");
                    }
                } catch (Exception e) {
                    ToastUtil.show(context, "图片加载失败");
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes loginPopup first, then noPaddingPopup, and leaves the screen only when
        // neither is shown.
        if (loginPopup.isShown()) {
            loginPopup.dismiss();
        } else if (noPaddingPopup.isShown()) {
            noPaddingPopup.hidePopup();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public String getLoadingProgressData() {
        return "0";
    }

    @Override
    public void dealAfterLoadingProgressData() {
        String strJsonList = (String) dataLoader.getResult();
    }
}
