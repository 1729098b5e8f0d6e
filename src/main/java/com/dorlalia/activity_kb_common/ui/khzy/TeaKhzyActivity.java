/*
 * Shows a teacher the homework list for one class and course, and marks whether homework has been
 * set for the lesson identified by the rq and jc extras. onCreate reads the launch extras, builds
 * the list and header views, loads page 1, and registers a receiver that reloads the list.
 * getHomework posts the paging and filter parameters, and its callback hands the response to
 * freshData. freshData appends rows to the list the adapter shares and recomputes the
 * matching-lesson rows and the header status. The plus button opens a popup that launches either
 * the arrange-homework screen or the other-class screen, unless this lesson already has homework.
 */
package com.dorlalia.activity_kb_common.ui.khzy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.MyListview;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.khzy.adapter.TeaKhzylbAdapter;
import com.dorlalia.activity_kb_common.ui.khzy.bean.FailBean;
import com.dorlalia.activity_kb_common.ui.khzy.bean.TeaKhzyBean;

import config.DateUtil2;

import network.HttpRequest;

import popup.ActionPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import config.DateUtil;
import util.JsonUtil;

import config.AppConfig;
import config.ColorUtil;
import config.Logger;
import config.DebugLog;
import config.DrawableUtil;

public class TeaKhzyActivity extends ValvotorBtnActivity implements View.OnClickListener {
    MyListview lv_khzylb;
    TeaKhzylbAdapter adapter;
    String TAG = "TeaKhzyActivity";
    /**
     * The adapter holds this same list object, so it is only cleared and appended in place and
     * never reassigned; each change is followed by notifyDataSetChanged.
     */
    ArrayList<TeaKhzyBean.DATABean.ListBean> teaKhzyList;//当前周课后作业列表
    ArrayList<TeaKhzyBean.DATABean.ListBean> teaKhzyListTem;//当前周当前节课后作业列表
    /**
     * Filled from intent extras in getMsg and passed on unchanged to the next screens; rq and jc
     * also select which loaded rows count as this lesson in freshData.
     */
    String rq, zc, week, bjmc, jc, rs;
    /**
     * The default is overwritten in getMsg and may become null if the extra is absent, so later
     * checks test for null first.
     */
    String flag = "-1";
    LinearLayout title_layout;
    TextView tv_time, tv_zt;
    ImageView iv_zt;
    public String kcdm;
    public String kcmc;
    public String skbjdm;
    public String xnxq;
    public String kcyhdm = "";
    private SwipeRefreshLayout refreshLayout;
    public int currentPage = 1;
    /**
     * True while more pages may exist; freshData sets it to false once the loaded row count
     * reaches the server's total, and a refresh or reload sets it back to true.
     */
    private boolean loadFinished = true;
    /**
     * Set just before each request and cleared in both callbacks, so bottom-of-scroll events
     * cannot start overlapping page requests.
     */
    private boolean loading = false;
    private Context m_context;
    private ScrollView mScroll;
    View menuLayout;
    private LinearLayout nodataPg;
    private ActionPopupWindow mPopupMenu = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tea_khzy);
        m_context = this;
        getMsg();
        initView();
        initData();
        getHomework();
        registerBoardcast();
    }

    private void getMsg() {
        Intent intent = getIntent();
        flag = intent.getStringExtra("flag");
        bjmc = intent.getStringExtra("bjmc");
        skbjdm = intent.getStringExtra("skbjdm");
        jc = intent.getStringExtra("jc");
        rs = intent.getStringExtra("rs");
        rq = intent.getStringExtra("rq");
        zc = intent.getStringExtra("zc");
        kcdm = intent.getStringExtra("kcdm");
        kcyhdm = intent.getStringExtra("kcyhdm");
        kcmc = intent.getStringExtra("kcmc");
        xnxq = intent.getStringExtra("xnxq");
        week = intent.getStringExtra("week");
        DebugLog.log(TAG, "rq=" + rq);
    }

    private void initView() {
        refreshLayout = findViewById(R.id.swipe_refresh);
        lv_khzylb = (MyListview) findViewById(R.id.lv_khzylb);
        title_layout = (LinearLayout) findViewById(R.id.title_layout);
        View header = View.inflate(this, R.layout.layout_header_khzylb, null);
        lv_khzylb.addHeaderView(header);
        tv_time = findViewById(R.id.text_time);
        tv_zt = findViewById(R.id.text_zt);
        iv_zt = findViewById(R.id.image_zt);
        nodataPg = (LinearLayout) findViewById(R.id.scwd_nodata);
        mScroll =  findViewById(R.id.scroll_layout);
        mScroll.setOnTouchListener(new TouchListenerImpl());
        // Opened with flag "jxhd", the plus icon is hidden, so the homework popup cannot be
        // reached from this screen.
        if (flag!=null && flag.equals("jxhd")){
            imgRight.setVisibility(View.INVISIBLE);
        }
    }

    private class TouchListenerImpl implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Bottom is detected only by exact equality during ACTION_MOVE. While a request
                    // is in flight, further move events at the bottom do not advance currentPage.
                    if (v.getScrollY() + v.getHeight() ==
                            mScroll.getChildAt(0).getMeasuredHeight()) {
                        Logger.e("onScrollStateChanged", "滑到底部了");
                        if (loadFinished && !loading) {
                            currentPage++;
                            getHomework();
                        } else if (!loadFinished) {
                            if (currentPage > 1) {
                                ToastUtil.show(m_context, "没有更多数据了");
                            }
                        }
                    }
                    break;
            }
            // Returning false leaves the event to the ScrollView, so normal scrolling still works
            // while this listener watches for the bottom.
            return false;
        }
    }

    private void initData() {
        imgRight.setImageResource(R.drawable.plus_top);
        imgRight.setOnClickListener(this);
        imgRight2.setVisibility(View.GONE);
        tvTitle.setText("课后作业");
        teaKhzyList = new ArrayList<>();
        teaKhzyListTem = new ArrayList<>();
        // Given xnxq before the first load so rows can be shown against the term from the extras.
        adapter = new TeaKhzylbAdapter(this, teaKhzyList);
        adapter.setXnxq(xnxq);
        lv_khzylb.setAdapter (adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1, which makes freshData clear the accumulated
                // rows before adding new ones.
                currentPage = 1;
                loadFinished = true;
                getHomework();
            }
        });

    }

    public void getHomework() {

        loading = true;
        String url = AppConfig.currentUser.serviceUrl + "wap/wapController.jsp";

        Map<String, String> map = new HashMap<String, String>();
        map.put("action", "ptzy");
        map.put("step", "selectXiQueHomeworkMain");
        map.put("uuid", AppConfig.currentUser.uuid);
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("teacherId", AppConfig.currentUser.uuid);
        map.put("currentPage", "" + currentPage);
        // With a page size of 10, page n returns rows 10(n-1)+1 to 10n of the server's result.
        map.put("pageSize", "10");
        map.put("classId", skbjdm);
        map.put("xnxq", xnxq);
        map.put("kcdm", kcdm);
        map.put("xxdm", AppConfig.currentUser.xxdm);
        map.put("source", "mobile");
        map.put("date", rq);

        DebugLog.log(TAG, "url=" + url);
        DebugLog.log(TAG, "classId=" + skbjdm);
        DebugLog.log(TAG, "kcdm=" + kcdm);
        DebugLog.log(TAG, "xxdm=" + AppConfig.currentUser.xxdm);
        DebugLog.log(TAG, "currentPage=" + currentPage);
        DebugLog.log(TAG, "teacherId=" + AppConfig.currentUser.uuid);
        DebugLog.log(TAG, "usertype=" + AppConfig.currentUser.usertype);
        DebugLog.log(TAG, "userId=" + AppConfig.currentUser.userid);
        DebugLog.log(TAG, "uuid=" + AppConfig.currentUser.uuid);
        DebugLog.log(TAG, "date=" + rq);

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(this);
        request.setUrl(url);
        request.setParams(map);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String result) {
                // Accepts every response, so success and server-side failure both reach callback
                // and are told apart in freshData.
                return true;
            }

            @Override
            public void callback(String result) {
                DebugLog.log("selectXiQueHomeworkMain", result);
                // Cleared before parsing, so the busy flag is released even if freshData throws
                // and catches internally.
                loading = false;
                freshData(result);
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void callbackError(Exception e) {
                loading = false;
                // Undoes the increment made by the scroll listener, so the next bottom scroll asks
                // for the same page again; page 1 is never decremented.
                if (currentPage > 1) {
                    currentPage--;
                }
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                // A JSON parse failure gets the no-data message, and any other exception gets the
                // network message.
                if (e instanceof JSONException) {
                    ToastUtil.show(TeaKhzyActivity.this, "暂无数据，请稍后再试");
                } else {
                    Toast.makeText(TeaKhzyActivity.this, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        request.execute(this, "ktzy", mode, false);
    }

    private void freshData(String result) {
        DebugLog.log(TAG, result);
        try {
            // Page 1 replaces the list, while later pages append to it; clearing happens before
            // parsing, so a failed page-1 response leaves the list empty.
            if (currentPage == 1) {
                teaKhzyList.clear();
            }
            TeaKhzyBean khzyBean = JsonUtil.getInstance().fromJson(result, TeaKhzyBean.class);
            if (khzyBean != null && khzyBean.getSUCCESS() != null && 
            		khzyBean.getSUCCESS().equals("1")) {
                // The matching-lesson rows are rebuilt from the whole accumulated list on every
                // successful page, not only from the new rows.
                if(teaKhzyListTem != null && teaKhzyListTem .size() > 0) {
                	teaKhzyListTem.clear();
                }
                teaKhzyList.addAll(khzyBean.getDATA().getList());
                //返回的数据与占坑的数据进行对比
                if (teaKhzyList!= null && teaKhzyList.size() > 0){
                    // Scans from the end, so matching rows are added to teaKhzyListTem in reverse
                    // list order.
                    for (int i = teaKhzyList.size()-1; i>=0; i--){
                        String  rqa = DateUtil.format(teaKhzyList.get(i).getRq(),"yyyy-MM-dd");
                        String jca = teaKhzyList.get(i).getJc();
                        // Each row's date is formatted as yyyy-MM-dd and trimmed before
                        // comparison, while rq itself is not trimmed, so rq must arrive in exactly
                        // that form; jc is compared after trimming both sides.
                        if (rqa.trim().equals(rq) && jca.trim().equals(this.jc)){
                    	 	teaKhzyListTem.add(teaKhzyList.get(i));
                        }
                    }
                    if (teaKhzyList.size() == 0 && teaKhzyListTem.size() == 0){
                        nodataPg.setVisibility(View.VISIBLE);
                        lv_khzylb.setVisibility(View.GONE);
                    }else if (teaKhzyList.size() > 0 && teaKhzyListTem.size() == 0){//未布置作业
                        nodataPg.setVisibility(View.GONE);
                        lv_khzylb.setVisibility(View.VISIBLE);
                        // Builds the header from rq, zc, week and the normalized jc; a null zc or
                        // week throws here, and the catch below handles it.
                        tv_time.setText(rq.trim() + " 第" + zc.trim() + "周 " + week.trim() + "[" + DateUtil2.normalizePeriod(this.jc.trim()) + "节]");
  	  			        tv_zt.setText("未布置");
  	  			        tv_zt.setTextColor(ColorUtil.getColor(m_context,R.color.red_fzs));
  	  			        iv_zt.setImageDrawable(DrawableUtil.getDrawable(m_context,R.drawable.ic_wbz));
                    }else {//已布置作业
                        nodataPg.setVisibility(View.GONE);
                        lv_khzylb.setVisibility(View.VISIBLE);
                        tv_time.setText(rq.trim() + " 第" + zc.trim() + "周 " + week.trim() + "[" + DateUtil2.normalizePeriod(this.jc.trim()) + "节]");
  	  			        tv_zt.setText("已布置");
  	  			        tv_zt.setTextColor(ColorUtil.getColor(m_context,R.color.generay_titlebar_bg));
  	  			        iv_zt.setImageDrawable(DrawableUtil.getDrawable(m_context,R.drawable.ic_ybz));
                    }
                }else {
                    nodataPg.setVisibility(View.VISIBLE);
                    lv_khzylb.setVisibility(View.GONE);
                }
                // With a total count of 23, pages 1 and 2 leave 20 rows, and page 3 brings the
                // list to 23, which stops further paging; later bottom scrolls then show the
                // no-more-data toast, because currentPage is above 1.
                if (khzyBean.getDATA().getTotalCount() <= teaKhzyList.size()) {
                    loadFinished = false;
                }
                adapter.notifyDataSetChanged();
            } else {
                // A non-success response is parsed again as FailBean, and its MSG is shown before
                // the empty view replaces the list.
                ToastUtil.show(this, ((FailBean) JsonUtil.getInstance().fromJson(result, FailBean.class)).getMSG());
                nodataPg.setVisibility(View.VISIBLE);
                lv_khzylb.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any parse or view error only refreshes the adapter; the paging flags and the header
            // are left as they were.
            e.printStackTrace();
            adapter.notifyDataSetChanged();
        }
    }
 
    @Override
    public void onClick(View view) {
        // The listener is set only on imgRight, so this id check selects the plus icon.
        if (view.getId() == R.id.title_imgv_right_icon) {//点击右上角＋号时弹出的的内容
            bzzy_or_fzzy();

        }
    }


    /**
     * 布置新作业或发送作业
     */
    private void bzzy_or_fzzy() {
        // A new layout and popup are created on every click and replace the previous mPopupMenu.
        menuLayout = getLayoutInflater().inflate(R.layout.toolbar_menu_tea_bzzy, null);
        menuLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        this.mPopupMenu = new ActionPopupWindow((ViewGroup) menuLayout);

        this.mPopupMenu.setNormalColor(ColorUtil.getColor(this, R.color.generay_popmenu_bg));
        this.mPopupMenu.setPressColor(ColorUtil.getColor(this, R.color.generay_popmenu_bg));
        mPopupMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissing the popup restores full window opacity, undoing the 0.8 dimming
                // applied when it is shown.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        this.mPopupMenu.setMenuListener(new ActionPopupWindow.MenuItemListener() {
            @Override
            public void onMenuItemSelected(View view) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
                Intent intent = null;
                // The addssj item opens the arrange screen with flag "khzylb"; the current week is
                // passed under the key "xq", not "week".
                if (view.getId() == R.id.addssj){
                    intent = new Intent(TeaKhzyActivity.this, ArrangementKhzyActivity.class);
                    intent.putExtra("flag","khzylb");
                    intent.putExtra("bjmc",bjmc);
                    intent.putExtra("skbjdm",skbjdm);
                    intent.putExtra("jc",jc);
                    intent.putExtra("rs",rs);
                    intent.putExtra("xnxq",xnxq);
                    intent.putExtra("rq",rq);
                    intent.putExtra("zc",zc);
                    intent.putExtra("kcdm",kcdm);
                    intent.putExtra("kcmc",kcmc);
                    intent.putExtra("xq",week);
                    intent.putExtra("kcyhdm",kcyhdm);
                }

                // The xyq item opens the other-class screen with the same lesson extras, without a
                // flag.
                if (view.getId() == R.id.xyq){
                    intent = new Intent(TeaKhzyActivity.this, SelectOtherClassActivity.class);
                    intent.putExtra("bjmc",bjmc);
                    intent.putExtra("skbjdm",skbjdm);
                    intent.putExtra("jc",jc);
                    intent.putExtra("rs",rs);
                    intent.putExtra("xnxq",xnxq);
                    intent.putExtra("rq",rq);
                    intent.putExtra("zc",zc);
                    intent.putExtra("kcdm",kcdm);
                    intent.putExtra("kcmc",kcmc);
                    intent.putExtra("xq",week);
                    intent.putExtra("kcyhdm",kcyhdm);
                }
                // While teaKhzyListTem holds a row for this lesson, selecting either item shows
                // the already-assigned toast and starts no screen.
                if (teaKhzyListTem.size() > 0 && intent!=null){
                    ToastUtil.show(TeaKhzyActivity.this, "该堂课已布置过作业！");
                }else {
                    startActivity(intent);
                }
            }
        });
        // Known only because measure was called with UNSPECIFIED specs above; it is used to shift
        // the popup left by the menu's width.
        float xOffset = menuLayout.getMeasuredWidth();

        // A null usertype or "NST" gets the xsbdwwc message instead of the popup.
        if (AppConfig.currentUser.usertype != null && !AppConfig.currentUser.usertype.equals("NST")) {
            if (this.mPopupMenu.isShowing()) {
                final WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
                this.mPopupMenu.dismiss();
            } else {

                final WindowManager.LayoutParams lp = getWindow().getAttributes();
                // The window is dimmed to 0.8 while the popup is open; both the dismiss listener
                // and item selection reset it to 1.
                lp.alpha = 0.8f;
                getWindow().setAttributes(lp);

                // The x offset is the icon width minus the menu width, so a 40px icon and a 160px
                // menu give -120, placing the menu's right edge at the icon's right edge.
                this.mPopupMenu.showBelowAnchor(imgRight,
                        (int) (imgRight.getWidth() - 0 - xOffset),
                        0);
            }
        } else {
            Toast.makeText(this, R.string.xsbdwwc, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 restarts paging and reloads from page 1, so the list is cleared first.
        if (requestCode == 1) {
            currentPage = 1;
            loadFinished = true;
            getHomework();
        }
    }

    public static final String BROADCAST_ACTION3 = "com.xiqueer.refresh.homework";
    private MyBroadCastReceive mBroadcastReceiver;
    //注册广播接收者
    private void registerBoardcast() {
        mBroadcastReceiver = new MyBroadCastReceive();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BROADCAST_ACTION3);
        // Registered on the application's shared broadcastManager and removed in onDestroy, so
        // reloads are received only while this activity exists.
        BaseApplication.broadcastManager.registerReceiver(mBroadcastReceiver, filter);
    }
    class MyBroadCastReceive extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            DebugLog.log("enter", intent.toString());
            // Like onActivityResult, this restarts paging and reloads from page 1.
            currentPage = 1;
            loadFinished = true;
            getHomework();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate; without this, the shared manager would
        // keep calling a destroyed activity.
        BaseApplication.broadcastManager.unregisterReceiver(mBroadcastReceiver);
    }
}
