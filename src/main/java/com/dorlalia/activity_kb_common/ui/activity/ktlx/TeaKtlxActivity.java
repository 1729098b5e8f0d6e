/*
 * Shows a teacher the list of exercises for one class and lets them start, end, delete or open
 * each one. onCreate reads the class and course extras from the launching Intent, registers with
 * EventBus, and sets up the pull-down list with KtlxTeaDataAdapter and an add menu, then calls
 * loadLessonList. loadLessonList fetches the list with step tea_home and puts it into the adapter.
 * Tapping an item's status stores the bean in currentBean and fills the bound popup; onClick then
 * picks an action from the tapped button and currentBean's zt, confirmLessonAction asks for
 * confirmation, and requestLessonAction sends the action and reloads on success. The list also
 * reloads on pull-down refresh and when a KtlxEvent with status "1" arrives.
 */
package com.dorlalia.activity_kb_common.ui.activity.ktlx;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.ktlx.bean.KtlxEvent;
import com.dorlalia.activity_kb_common.bean.ktlx.bean.ReturnTeaKtlxBean;
import com.dorlalia.activity_kb_common.bean.ktlx.bean.TeaKtlxBean;
import com.dorlalia.activity_kb_common.ui.activity.bzyfk.BzfkTjActivity;
import com.dorlalia.activity_kb_common.ui.activity.ktlx.adapter.KtlxTeaDataAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.adapter.new_adapter.bbs.PullDownView;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import network.HttpRequest;

import popup.ActionPopupWindow;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.floating.FloatingWindowView;

import config.AppConfig;
import config.ColorUtil;
import config.DrawableUtil;
import config.Logger;

import de.greenrobot.event.EventBus;

/**
 * 课堂练习教师端
 */
public class TeaKtlxActivity extends ValvotorBtnActivity implements KtlxTeaDataAdapter.TeaDataListener,PullDownView.OnPullDownListener {
    @Bind(R.id.activity_tea_ktlx_kcmc)//课程名称
            TextView mActivityTeaKtlxKcmc;
    @Bind(R.id.activity_tea_ktlx)//界面显示
            LinearLayout mActivityTeaKtlx;
    @Bind(R.id.layout_404)//404页
            RelativeLayout mLayout404;
    @Bind(R.id.image)//404页
            ImageView mImage;
    @Bind(R.id.zggrxx_tv_kong)//404页
            TextView mZggrxxTvKong;
    @Bind(R.id.ktlx_pop_lxmc)//练习名称
            TextView mKtlxPopLxmc;
    @Bind(R.id.ktlx_pop_image_sc)//删除图标
            ImageView mKtlxPopImageSc;
    @Bind(R.id.ktlx_pop_layout_sc)//删除布局
            RelativeLayout mKtlxPopLayoutSc;
    @Bind(R.id.ktlx_pop_image_ks)//开始图标
            ImageView mKtlxPopImageKs;
    @Bind(R.id.ktlx_pop_layout_ks)//开始布局
            RelativeLayout mKtlxPopLayoutKs;
    @Bind(R.id.ktlx_pop_image_ck)//查看图标
            ImageView mKtlxPopImageCk;
    @Bind(R.id.ktlx_pop_layout_ck)//查看布局
            RelativeLayout mKtlxPopLayoutCk;
    @Bind(R.id.ktlx_pop_text_qx)//取消
            TextView mKtlxPopTextQx;
    @Bind(R.id.ktlx_pop_layout)//弹窗布局
            LinearLayout mKtlxPopLayout;
    @Bind(R.id.ktlx_pop)//弹窗
            CustomPopup mKtlxPop;
    @Bind(R.id.ktlx_pop_text_sc)//删除
            TextView mKtlxPopTextSc;
    @Bind(R.id.ktlx_pop_text_ks)//开始
            TextView mKtlxPopTextKs;
    @Bind(R.id.ktlx_pop_text_ck)//查看
            TextView mKtlxPopTextCk;
    @Bind(R.id.tzsc_xx_container)//上拉加载下拉刷新插件
            PullDownView mTzscXxContainer;
    /**
     * Taken from mTzscXxContainer in onCreate rather than bound, so it is the list that the
     * pull-down container owns.
     */
    ListView listView;//列表
    private Context context;//上下文
    private Intent intent;//Intent
    /**
     * Each of these strings starts empty and stays empty if its Intent extra is missing or null.
     * classCode and semesterTerm go into every list request, and the rest are only forwarded to
     * the activities opened from the add menu.
     */
    private String classCode = "";//班级代码
    private String semesterTerm = "";//学年学期
    private String courseName = "";//课程名称
    private String courseCode = "";//课程代码
    private String className = "";//班级名称
    private String studentCount = "";//班级人数
    private String lessonPeriod = "";//课程节次
    private String weekNo = "";//课程周次
    /**
     * Read from the extra xq and passed on unchanged under the same key.
     */
    private String campus = "";
    private String date = "";//日期
    private String courseTeacherCode = "";//课程教师代码
    private String lessonState = "";//状态
    /**
     * Set only by bindPopupState. onClick and openLessonDetail read it, so they rely on the popup
     * having been opened for an item first.
     */
    private TeaKtlxBean currentBean;//当前bean
    private KtlxTeaDataAdapter adapter;//教师端课堂练习适配器
    //PopupWindow对象
    private View menuView = null;
    /**
     * Created together with menuView. The imgRight handler calls isShowing on it, so it must exist
     * before the first tap on imgRight.
     */
    private ActionPopupWindow menuPopup = null;

    /**
     * 在Activity销毁时回调
     */
    @Override
    protected void onDestroy() {
        /*EventBus销毁*/
        EventBus.getDefault().unregister(context);
        // The unregister above passes context, which onCreate set to this activity, so it removes
        // the same subscriber that onCreate registered.
        super.onDestroy();
    }
    /**
     * 接收方法，接收KtlxEvent事件
     * @param event 事件
     */
    public void onEventMainThread(KtlxEvent event) {
        // A null event or a status other than "1" is ignored. As an EventBus main-thread callback,
        // this method can reload and update views directly.
        if(event!=null){
            if(event.getStatues().equals("1")){
                /*加载题目列表*/
                loadLessonList();
            }
        }
    }
    /**
     * 刷新事件
     */
    @Override
    public void onRefresh() {
        /*加载题目列表*/
        loadLessonList();
    }
    /**
     * 加载更多事件
     */
    @Override
    public void onLoadMore() {
    }

    /**
     * The order in onCreate matters. ButterKnife.bind must follow setContentView so the bound ids
     * exist, and it must precede every use of the bound views below.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tea_ktlx);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        context = TeaKtlxActivity.this;
        // A floating view shown over this screen; tapping it opens BzfkTjActivity.
        FloatingWindowView titleBarView = new FloatingWindowView(TeaKtlxActivity.this, context);
        titleBarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BzfkTjActivity.class);
                startActivity(intent);
            }
        });
        titleBarView.show();
        //教师端课堂练习适配器
        adapter = new KtlxTeaDataAdapter(context,TeaKtlxActivity.this);
        listView = mTzscXxContainer.getListView();
        listView.setAdapter(adapter);
        // Pull-down gestures call this activity's onRefresh, which reloads the whole list.
        mTzscXxContainer.setOnPullDownListener(this);
        mTzscXxContainer.setAutoLoadMore(false,1);
        // The footer is hidden and onLoadMore is empty, so the list is only ever loaded in full
        // and never paged.
        mTzscXxContainer.hideFooter();
        mTzscXxContainer.showHeader();
        mTzscXxContainer.showHeader();
        //设置标题
        tvTitle.setText("课堂练习");
        //隐藏右侧按钮
        HideRight1AreaBtn();

        //获取传递过来的值
        intent = getIntent();
        // Each extra is copied only if its key exists and its value is non-null; otherwise the
        // field keeps its empty default. For example, a missing kcmc makes the title show just "["
        // + classCode + "]".
        if (intent != null) {
            if (intent.hasExtra("skbjdm") && intent.getStringExtra("skbjdm") != null) {
                //班级代码
                classCode = intent.getStringExtra("skbjdm");
            }
            if (intent.hasExtra("xnxq") && intent.getStringExtra("xnxq") != null) {
                //学年学期
                semesterTerm = intent.getStringExtra("xnxq");
            }
            if (intent.hasExtra("kcmc") && intent.getStringExtra("kcmc") != null) {
                //课程名称
                courseName = intent.getStringExtra("kcmc");
            }
            if (intent.hasExtra("kcdm") && intent.getStringExtra("kcdm") != null) {
                //课程代码
                courseCode = intent.getStringExtra("kcdm");
            }
            if (intent.hasExtra("kcyhdm") && intent.getStringExtra("kcyhdm") != null) {
                //课程教师代码
                courseTeacherCode = intent.getStringExtra("kcyhdm");
            }
            if (intent.hasExtra("skbj") && intent.getStringExtra("skbj") != null) {
                //班级名称
                className = intent.getStringExtra("skbj");
            }
            if (intent.hasExtra("rs") && intent.getStringExtra("rs") != null) {
                //班级人数
                studentCount = intent.getStringExtra("rs");
            }
            if (intent.hasExtra("jc") && intent.getStringExtra("jc") != null) {
                //课程节次
                lessonPeriod = intent.getStringExtra("jc");
            }
            if (intent.hasExtra("zc") && intent.getStringExtra("zc") != null) {
                //课程周次
                weekNo = intent.getStringExtra("zc");
            }
            if (intent.hasExtra("xq") && intent.getStringExtra("xq") != null) {
                campus = intent.getStringExtra("xq");
            }
            if (intent.hasExtra("rq") && intent.getStringExtra("rq") != null) {
                //日期
                date = intent.getStringExtra("rq");
            }
            if (intent.hasExtra("state") && intent.getStringExtra("state") != null) {
                //状态
                lessonState = intent.getStringExtra("state");
            }
        }
        //显示课程名称
        mActivityTeaKtlxKcmc.setText("["+classCode+"]"+courseName);
        //结课不显示添加本地试题
        if (!(lessonState==null)&&lessonState.equals("1")) {
            // When lessonState is "1", the add button is hidden. The listener below is still
            // attached, but a GONE view cannot receive taps.
            imgRight.setVisibility(View.GONE);
        }
        //右侧图标设置标题图标
        imgRight.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.titlebar_add));
        //添加本地练习
        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu's measured width right-aligns the popup under imgRight: x offset =
                // button width - menu width. For example, a 48px button and a 200px menu give
                // -152, which shifts the popup left so the two right edges line up.
                float titleLength = menuView.getMeasuredWidth();
                //获取状态值以切换
                if (menuPopup.isShowing()) {
                    //设置activity为不透明
                    WindowManager.LayoutParams params = getWindow()
                            .getAttributes();
                    // Closing the menu from the button restores full opacity before dismiss, and
                    // the dismiss listener restores it again.
                    params.alpha = 1f;
                    getWindow().setAttributes(params);
                    menuPopup.dismiss();
                } else {
                    //设置activity透明
                    WindowManager.LayoutParams params = getWindow()
                            .getAttributes();
                    // Dims the activity to 0.8 alpha while the menu is open. The dismiss listener
                    // restores 1, so closing the menu by tapping outside also removes the dimming.
                    params.alpha = 0.8f;
                    getWindow().setAttributes(params);
                    //显示弹窗列表
                    menuPopup.showBelowAnchor(imgRight,(int) (imgRight.getWidth()-0-titleLength), 0);
                }
            }
        });

        // The empty-state layout starts hidden before the first load.
        mLayout404.setVisibility(View.GONE);
        //加载列表
        loadLessonList();
        // menuView and menuPopup are created after the imgRight listener is attached. That
        // listener uses both when clicked, so they must be assigned by the time the user can tap.
        menuView = getLayoutInflater().inflate(R.layout.toolbar_menu_ktlx, null);
        // Measuring with an unconstrained spec gives the menu its natural size, so
        // getMeasuredWidth returns a usable width before the view is ever laid out.
        menuView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        menuPopup = new ActionPopupWindow((ViewGroup) menuView);
        menuPopup.setNormalColor(ColorUtil.getColor(context,R.color.generay_popmenu_bg));
        menuPopup.setPressColor(ColorUtil.getColor(context, R.color.generay_popmenu_bg));
        // Restores full opacity however the popup closes, including taps outside it and the back
        // key.
        menuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //设置activity为不透明
                WindowManager.LayoutParams params = getWindow()
                        .getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
        // Both items restore opacity before starting another activity. zjtj opens XztmActivity
        // with type "1", and fztj opens SelectByOthActivity with the same class and course extras
        // but no type. Neither passes className or lessonState.
        menuPopup.setMenuListener(new ActionPopupWindow.MenuItemListener() {
            @Override
            public void onMenuItemSelected(View v) {
                //设置activity为不透明
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
                if (v.getId() == R.id.zjtj) {//编辑本地练习
                    Intent addintent = new Intent(context, XztmActivity.class);
                    addintent.putExtra("type", "1");
                    addintent.putExtra("skbjdm", classCode);
                    addintent.putExtra("kcmc", courseName);
                    addintent.putExtra("kcdm", courseCode);
                    addintent.putExtra("kcyhdm", courseTeacherCode);
                    addintent.putExtra("rs", studentCount);
                    addintent.putExtra("xnxq", semesterTerm);
                    addintent.putExtra("jc", lessonPeriod);
                    addintent.putExtra("zc", weekNo);
                    addintent.putExtra("xq", campus);
                    addintent.putExtra("rq", date);
                    startActivity(addintent);
                } else if (v.getId() == R.id.fztj) {//导入他人课堂练习
                    Intent intent = new Intent(context, SelectByOthActivity.class);
                    intent.putExtra("skbjdm", classCode);
                    intent.putExtra("xnxq", semesterTerm);
                    intent.putExtra("kcmc", courseName);
                    intent.putExtra("kcdm", courseCode);
                    intent.putExtra("kcyhdm", courseTeacherCode);
                    intent.putExtra("rs", studentCount);
                    intent.putExtra("jc", lessonPeriod);
                    intent.putExtra("zc", weekNo);
                    intent.putExtra("xq", campus);
                    intent.putExtra("rq", date);
                    context.startActivity(intent);
                }
            }
        });
    }
    /**
     * 加载题目列表
     */
    private void loadLessonList() {
        // The request carries the user fields from AppConfig.currentUser plus classCode and
        // semesterTerm. Step tea_home selects the teacher's exercise list, and the request is sent
        // as GET with the tag ktlx.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        final Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriKtlx");
        params.put("step", "tea_home");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("skbjdm", classCode);
        params.put("xnxq", semesterTerm);
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String s) {
                return false;
            }

            @Override
            public void callback(String json) {
                Logger.d(json);
                try{
                    // Wrapped separately so that a failure while ending the refresh animation does
                    // not stop the response from being parsed.
                    mTzscXxContainer.refreshComplete();
                }catch (Exception ex){
                    ex.printStackTrace();
                }
                try {
                    // If fromJson throws, the catch runs before clearItems, so the old list stays
                    // on screen. A null result or an empty ktlx list leaves the adapter cleared,
                    // and otherwise replaceItems shows the new items.
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    ReturnTeaKtlxBean rktlxBean = gson.fromJson(json, ReturnTeaKtlxBean.class);
                    adapter.clearItems();
                    if (rktlxBean == null || rktlxBean.getKtlx() == null || rktlxBean.getKtlx().size() <= 0) {
                        //没有数据时，隐藏404
                        mLayout404.setVisibility(View.GONE);
                    } else {
                        //设置数据
                        adapter.replaceItems(rktlxBean.getKtlx());
                        //有数据隐藏404
                        mLayout404.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException is treated as no data: the list is cleared and a toast is shown.
                // Any other error only shows the network toast and keeps the items already listed.
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                    //清除数据
                    adapter.clearItems();
                    //没有数据时，隐藏404
                    mLayout404.setVisibility(View.GONE);
                }  else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The request is sent with the tag ktlx; both callbacks above update views and the
        // adapter.
        request.send(context, "ktlx", mode);
    }
    /**
     * 点击状态图标，弹出窗口
     * @param bean 当前bean
     */
    @Override
    public void onStatusClick(TeaKtlxBean bean) {
        //弹窗中状态显示
        bindPopupState(bean);
        //弹出窗口
        mKtlxPop.show();
    }
    /**
     * 点击条件判断
     * @param bean 当前bean
     */
    @Override
    public void onItemClick(TeaKtlxBean bean) {
        // Only items whose zt is "1" or "2" open KtlxLxxqActivity, carrying isfz, lxdm and lxbt
        // under the keys sffz, lxdm and lxmc. Items with any other zt do nothing on an item tap
        // and are handled through the status popup instead.
        if (bean.getZt() != null && (bean.getZt().equals("1")) | bean.getZt().equals("2")) {
            //跳转到课堂练习详情页面
            Intent intent = new Intent(context, KtlxLxxqActivity.class);
            intent.putExtra("sffz",bean.getIsfz());
            intent.putExtra("lxdm",bean.getLxdm());
            intent.putExtra("lxmc",bean.getLxbt());
            startActivity(intent);
        }
    }
    /**
     * 弹窗中显示状态
     * @param bean 当前数据bean
     */
    private void bindPopupState(TeaKtlxBean bean) {
        // The bean is stored before the views are filled, so the popup buttons act on the same
        // item the popup is showing.
        currentBean = bean;
        mKtlxPopLxmc.setText(bean.getLxbt());
        // For a zt other than "0", "1" or "2", no case matches, so the icons, texts and colours
        // left from the previously shown item remain.
        switch (bean.getZt()) {
            // In each case, the generay_prominent colour marks the buttons that onClick acts on
            // for that zt, and textcol marks the ones it ignores. For "0", delete and start are
            // active and view is not.
            case "0"://未开始
                mKtlxPopImageSc.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.ic_ktlx_sc_lan));//删除
                mKtlxPopImageKs.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.ic_ktlx_ks_lan));//开始
                mKtlxPopImageCk.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.ic_ktlx_ck_hui));//查看
                mKtlxPopTextSc.setText("删除");//删除
                mKtlxPopTextSc.setTextColor(ColorUtil.getColor(context, R.color.generay_prominent));
                mKtlxPopTextKs.setText("开始");//开始
                mKtlxPopTextKs.setTextColor(ColorUtil.getColor(context, R.color.generay_prominent));
                mKtlxPopTextCk.setText("查看");//查看
                mKtlxPopTextCk.setTextColor(ColorUtil.getColor(context, R.color.textcol));
                break;
            // For "1", the middle button reads as end, and onClick maps it to code "2". Delete is
            // shown inactive and has no case for "1" in onClick.
            case "1"://进行中
                mKtlxPopImageSc.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.ic_ktlx_sc_hui));//删除
                mKtlxPopImageKs.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.ic_ktlx_js_lan));//结束
                mKtlxPopImageCk.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.ic_ktlx_ck_lan));//查看
                mKtlxPopTextSc.setText("删除");//删除
                mKtlxPopTextSc.setTextColor(ColorUtil.getColor(context, R.color.textcol));
                mKtlxPopTextKs.setText("结束");//结束
                mKtlxPopTextKs.setTextColor(ColorUtil.getColor(context, R.color.generay_prominent));
                mKtlxPopTextCk.setText("查看");//查看
                mKtlxPopTextCk.setTextColor(ColorUtil.getColor(context, R.color.generay_prominent));
                break;
            // For "2", delete and view are active. The middle button reverts to the start label
            // but onClick ignores it for this zt.
            case "2"://已结束
                mKtlxPopImageSc.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.ic_ktlx_sc_lan));//删除
                mKtlxPopImageKs.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.ic_ktlx_ks_hui));//开始
                mKtlxPopImageCk.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.ic_ktlx_ck_lan));//查看
                mKtlxPopTextSc.setText("删除");//删除
                mKtlxPopTextSc.setTextColor(ColorUtil.getColor(context, R.color.generay_prominent));
                mKtlxPopTextKs.setText("开始");//开始
                mKtlxPopTextKs.setTextColor(ColorUtil.getColor(context, R.color.textcol));
                mKtlxPopTextCk.setText("查看");//查看
                mKtlxPopTextCk.setTextColor(ColorUtil.getColor(context, R.color.generay_prominent));
                break;
        }
    }
    /**
     * 打开结课或进行中的练习
     */
    private void openLessonDetail() {
        //进入查看练习
        Intent intent = new Intent(context, KtlxLxxqActivity.class);
        // Uses the same extras as onItemClick, taken from currentBean. The popup is dismissed
        // after the detail activity has been started.
        intent.putExtra("sffz", currentBean.getIsfz());
        intent.putExtra("lxdm", currentBean.getLxdm());
        intent.putExtra("lxmc", currentBean.getLxbt());
        startActivity(intent);
        //弹窗关闭
        mKtlxPop.dismiss();
    }
    /**
     * 点击事件
     * @param view 点击控件
     */
    @OnClick({R.id.ktlx_pop_layout_sc, R.id.ktlx_pop_layout, R.id.ktlx_pop_layout_ks, R.id.ktlx_pop_layout_ck, R.id.ktlx_pop_text_qx, R.id.ktlx_pop})
    public void onClick(View view) {
        // Every action case reads currentBean, so it must have been set by bindPopupState. When a
        // button's zt has no matching case, nothing happens and the popup stays open.
        switch (view.getId()) {
            case R.id.ktlx_pop_layout_sc://删除

                // Delete is handled for zt "0" and "2", and both send code "0".
                switch (currentBean.getZt()) {
                    case "0"://未开始
                        confirmLessonAction("0", currentBean.getLxdm());
                        break;
                    case "2":
                        confirmLessonAction("0", currentBean.getLxdm());
                        break;
                }
                break;
            case R.id.ktlx_pop_layout_ks:
                //开始
                switch (currentBean.getZt()) {
                    // The middle button sends code "1" (start) for zt "0" and code "2" (end) for
                    // zt "1".
                    case "0"://未开始
                        confirmLessonAction("1", currentBean.getLxdm());
                        break;
                    case "1":
                        confirmLessonAction("2", currentBean.getLxdm());
                        break;
                }
                break;
            case R.id.ktlx_pop_layout_ck:
                //查看
                switch (currentBean.getZt()) {
                    // View is handled for zt "1" and "2", the same states that onItemClick opens
                    // directly.
                    case "1":
                        openLessonDetail();
                        break;
                    case "2":
                        openLessonDetail();
                        break;
                }
                break;
            case R.id.ktlx_pop_text_qx://取消
                mKtlxPop.dismiss();
                break;
            // A tap on the outer popup view closes it like cancel. ktlx_pop_layout is bound to
            // this method but has no case, so a tap inside the panel is consumed and the popup
            // stays open.
            case R.id.ktlx_pop:
                mKtlxPop.dismiss();
                break;
        }
    }
    /**
     * 确定操作
     * @param code 状态
     * @param lxdm 练习代码
     */
    private void confirmLessonAction(final String code, final String lxdm) {
        // code "0", "1" and "2" choose the delete, start and end prompts. Any other code leaves
        // the message empty.
        String message = "";
        switch (code) {
            case "0":
                message = "确定删除练习";
                break;
            case "1":
                message = "确定开始练习";
                break;
            case "2":
                message = "确定结束练习";
                break;
        }
        CustomDialog customDialog = new CustomDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(
                                    DialogInterface dialog,
                                    int which) {
                                // Only the positive button sends the request; the dialog is closed
                                // first, and the popup stays open until the reply arrives.
                                dialog.cancel();
                                requestLessonAction(code, lxdm);
                            }

                        }).setNegativeButton(
                        "取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(
                                    DialogInterface dialog,
                                    int which) {
                                dialog.cancel();


                            }
                        }).create();
        // Not cancelable, so back and outside taps cannot close it; the user must pick one of the
        // two buttons.
        customDialog.setCancelable(false);
        customDialog.show();
    }
    /**
     * 执行操作
     * @param code 状态
     * @param lxdm 练习代码
     */
    private void requestLessonAction(final String code, String lxdm) {
        // Uses the same endpoint and user parameters as loadLessonList, but the exercise is
        // identified by lxdm and semesterTerm without classCode. The step is chosen from code, and
        // an unknown code adds no step.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        final Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriKtlx");
        //lxdm	练习代码
        params.put("lxdm",lxdm);
        //xnxq	学年学期
        params.put("xnxq", semesterTerm);
        //step 操作步骤
        switch (code) {
            case "0":
                params.put("step", "tea_dellx");
                break;
            case "1":
                params.put("step", "tea_start");
                break;
            case "2":
                params.put("step", "tea_end");
                break;
        }
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String s) {
                return false;
            }

            @Override
            public void callback(String json) {
                Logger.d(json);
                try {
                    JSONObject js = new JSONObject(json);
                    // Success requires a state of "1" in the reply; the popup then closes and the
                    // list reloads so the item shows its new zt. Any other reply shows a failure
                    // toast and keeps the popup open. A reply that is not JSON is only logged.
                    if (js.has("state") && js.getString("state").equals("1")){
                        mKtlxPop.dismiss();
                        loadLessonList();
                    }else{
                        Toast.makeText(context, "操作失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // Both error paths only show a toast. The popup stays open and the list is not
                // reloaded.
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        request.send(context, "ktlx", mode);
    }
}
