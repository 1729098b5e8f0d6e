/*
 * Shows a course-selection screen arranged by class time: it fetches selection info, then fetches
 * a time-slot timetable and builds row headers and a grid from it. onCreate hides the main layout
 * and calls loadXkxxHttp. Its callback fills the summary texts, sets sfxksdnFlag and then calls
 * loadTimetableHttp, which needs xkxx already parsed because it sends that record's xn and xq.
 * Tapping a grid cell reaches onCourseSelected, which opens AsksjxkXkActivity with fields from the
 * same first xkxx record. When an EventZghydxPass tagged AsksjxkXkActivity with statue "1"
 * arrives, the whole load runs again.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.EventZghydxPass;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.GzsetBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.RetureAsjpxKbDate;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.XkxxBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.YxkcsetBean;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyGridView;
import com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk.adapter.AsksjxkAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import config.AppConfig;
import config.DateUtil;
import config.DensityUtil;
import config.Logger;

import de.greenrobot.event.EventBus;

/**
* 按上课时间选课
*/
public class AsksjxkActivity extends ValvotorActivity implements AsksjxkAdapter.OnCourseClickListener{
    /**
     * Set to this in onCreate, then used for requests, toasts, new views and EventBus
     * unregistering.
     */
    private  Context context;
    @Bind(R.id.activity_asksjxk_week)
    LinearLayout mActivityAsksjxkWeek;//表头时间
    @Bind(R.id.activity_asksjxk_jc)
    LinearLayout mActivityAsksjxkJc;//表头节次
    @Bind(R.id.activity_asksjxk_MyGridView)
    MyGridView mActivityAsksjxkMyGridView;//课表
    @Bind(R.id.activity_asksjxk)
    LinearLayout mActivityAsksjxk;
    @Bind(R.id.asksjxk_text_ysze)
    TextView mAsksjxkTextYsze;//已选门数、学分、课程学分费用预算总额
    @Bind(R.id.asksjxk_text_djxfgz)
    TextView mAsksjxkTextDjxfgz;//点击查看学分费用规则
    @Bind(R.id.asksjxk_text_sjqd)
    TextView mAsksjxkTextSjqd;//选课时间
    @Bind(R.id.asksjxk_scroll_ysze)
    ScrollView mAsksjxkScrollYsze;//预算总额
    @Bind(R.id.activity_text_fxksj)
    TextView mAsksjxkTextFxksj;//非选课时间
    @Bind(R.id.image)
    ImageView mImage;
    @Bind(R.id.text)
    TextView mText;
    @Bind(R.id.layout_404)
    RelativeLayout mLayout404;//加载失败图片
    /**
     * Replaced by a new adapter on every timetable response that has slots.
     */
    private AsksjxkAdapter adapter;
    /**
     * Latest parsed selection info. Only element 0 of its resultset is ever read, both when
     * loading and in onCourseSelected.
     */
    private XkxxBean xkxx;
    /**
     * Copied from the server's sfxksdn, then narrowed by isnjsx when selection is open, and passed
     * on as the sfxksdn extra.
     */
    private String sfxksdnFlag= "0";//0,false/1,true
    @Bind(R.id.akcxk_text_xnxq)
    TextView akcxk_text_xnxq;//学年学期
    /**
     * Flattened gzset entries of every period of every slot. It is cleared and refilled on each
     * timetable response and handed to the adapter.
     */
    private List<GzsetBean> gzsetList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asksjxk);
        // Binding must happen before any @Bind field is touched below.
        ButterKnife.bind(this);
        tvTitle.setText("按上课时间选课");
        context=this;
        // Lets onEventMainThread receive refresh events; onDestroy unregisters the same object.
        EventBus.getDefault().register(this);
        // The main layout stays hidden until the first selection-info response or error, and both
        // callbacks make it visible.
        mActivityAsksjxk.setVisibility(View.GONE);
        loadXkxxHttp();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(context);
        super.onDestroy();
    }

    /**
     * EventBus calls this on the main thread because of the onEventMainThread name. Any other tag
     * or statue is ignored.
     */
    public void onEventMainThread(EventZghydxPass eventCourse){
        Logger.e("TEST","mtest="+eventCourse);
        if (eventCourse == null){
            return;
        }
        if (eventCourse.getTag().equals("AsksjxkXkActivity") && eventCourse.getStatue().equals("1")){
            loadXkxxHttp();
        }
    }

    /**
     * 选课信息
     */
    private void loadXkxxHttp() {
        // Both requests in this class use this endpoint and differ only in the step value and the
        // extra xn and xq parameters.
        String url = AppConfig.currentUser.serviceUrl+"/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHd_wsxk");
        params.put("step", "getXkxx_hd");
        params.put("xh", AppConfig.getXh());
        HttpRequest.HttpMode httpMode= HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {//响应数据的回调
                Logger.e("TEST",result);
                // Success shows the main layout and hides the failure panel before parsing. A
                // parse or view error afterwards shows the panel again through the catch.
                mActivityAsksjxk.setVisibility(View.VISIBLE);
                mLayout404.setVisibility(View.GONE);
                try {
                Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                xkxx = gson.fromJson(result, XkxxBean.class);
                // A null result or an empty resultset counts as failure and shows the failure
                // panel. Otherwise only the first record is used.
                if (xkxx!=null&&xkxx.getResultset()!=null&&xkxx.getResultset().size()>0) {
                    if (xkxx.getResultset().get(0).getXnxqmc()!=null&&xkxx.getResultset().get(0).getXnxqmc().trim().length()>0){
                        akcxk_text_xnxq.setVisibility(View.VISIBLE);
                        akcxk_text_xnxq.setText(xkxx.getResultset().get(0).getXnxqmc().trim());
                    }else{
                        akcxk_text_xnxq.setVisibility(View.GONE);
                    }
                    mAsksjxkTextYsze.setText(xkxx.getResultset().get(0).getYxms() + "门﹑" + xkxx.getResultset().get(0).getYxxf() + "学分;课程学分费用预算总额：" + xkxx.getResultset().get(0).getYxfy()+"元");
                    // The selection window runs from kssj to jssj, each formatted by
                    // DateUtil.formatTime.
                    mAsksjxkTextSjqd.setText(DateUtil.formatTime(xkxx.getResultset().get(0).getKssj(), 16) + " ~ " + DateUtil.formatTime(xkxx.getResultset().get(0).getJssj(), 16));
                    sfxksdnFlag = xkxx.getResultset().get(0).getSfxksdn();//是否可以选课
                    // With "1" the window is open: the budget is shown, the window text is hidden,
                    // and the rule link is shown unless the grade check below fails.
                    if (sfxksdnFlag.equals("1")) {//可以选课
                        mAsksjxkScrollYsze.setVisibility(View.VISIBLE);//预算总额
                        mAsksjxkTextFxksj.setVisibility(View.GONE);//非选课时间
                        mAsksjxkTextDjxfgz.setVisibility(View.VISIBLE);//点击学分费用规则
                        mAsksjxkTextSjqd.setVisibility(View.GONE);//选课时间
                        // isnjsx decides the flag that is passed on. "1" keeps it "1". Any other
                        // value, null included, sets it to "0" and hides the rule link, and if
                        // njmsg has non-blank text, the window text shows njmsg in red.
                        if (xkxx.getResultset().get(0).getIsnjsx() != null && xkxx.getResultset().get(0).getIsnjsx().equals("1")) {//能否选课，是否在选课时间容许的年级范围内
                            sfxksdnFlag = "1";
                        } else {
                            sfxksdnFlag = "0";
                            if (xkxx.getResultset().get(0).getNjmsg() != null && xkxx.getResultset().get(0).getNjmsg().trim().length() > 0) {
                                mAsksjxkTextSjqd.setVisibility(View.VISIBLE);//选课时间
                                mAsksjxkTextSjqd.setTextColor(Color.parseColor("#ff5535"));//颜色
                                mAsksjxkTextSjqd.setText(xkxx.getResultset().get(0).getNjmsg());
                            }
                            mAsksjxkTextDjxfgz.setVisibility(View.GONE);//点击学分费用规则
                        }
                        // The timetable loads in every branch that has a record, so the grid is
                        // built even when selection is closed.
                        loadTimetableHttp();
                    } else {
                        // Any sfxksdn other than "1": the window text stays visible in red with
                        // the closed notice. njmsg follows on a new line only when isnjsx is not
                        // "1" and njmsg is not null.
                        mAsksjxkTextSjqd.setVisibility(View.VISIBLE);//选课时间
                        mAsksjxkScrollYsze.setVisibility(View.VISIBLE);//预算总额
                        mAsksjxkTextFxksj.setVisibility(View.GONE);//非选课时间
                        mAsksjxkTextDjxfgz.setVisibility(View.GONE);//点击学分费用规则
                        mAsksjxkTextSjqd.setTextColor(Color.parseColor("#ff5535"));//选课时间颜色
                        //不可以选课
                        if (xkxx.getResultset().get(0).getIsnjsx() != null && xkxx.getResultset().get(0).getIsnjsx().equals("1")) {
                            mAsksjxkTextSjqd.setText("非选课时间！");
                        } else {
                            mAsksjxkTextSjqd.setText("非选课时间！" + (xkxx.getResultset().get(0).getNjmsg() != null ? "\n" + xkxx.getResultset().get(0).getNjmsg() : ""));
                        }
                        loadTimetableHttp();
                    }
                }else{
                    mLayout404.setVisibility(View.VISIBLE);
                }
                }catch(Exception e){
                    mLayout404.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
            }

            @Override
            public boolean validate(String result) {//判断数据是否正确
                return true;
            }

            @Override
            public void callbackError(Exception error) {//失败的回调
                // Errors also reveal the main layout but leave the failure panel as it was. A
                // JSONException gets the no-data toast; any other error gets the network toast.
                mActivityAsksjxk.setVisibility(View.VISIBLE);
                if (error instanceof JSONException){
                    ToastUtil.show(context, "服务器无数据返回");
                }else{
                    ToastUtil.show(context, "网络链接失败");
                }
            }
        });
        httpRequest.execute(context,"zghydx",httpMode);
    }

    /**
     * 按时间段加载课表
     */
    private void loadTimetableHttp(){
        // Without a parsed first record nothing happens, since xn and xq come from it.
        if (xkxx!=null&&xkxx.getResultset()!=null&&xkxx.getResultset().size()>0){
            // The headers are cleared before the request is sent, so they stay empty if it fails.
            mActivityAsksjxkWeek.removeAllViews();
            mActivityAsksjxkJc.removeAllViews();
            final String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
            Map<String, String> params = new HashMap<String, String>();
            params.put("userId", AppConfig.currentUser.userid);
            params.put("usertype", AppConfig.currentUser.usertype);
            params.put("action", "oriHd_wsxk");
            // Step getXkxx_sj_hd returns time slots (sdmc). Each slot holds jcset periods, and
            // each period holds gzset cells.
            params.put("step", "getXkxx_sj_hd");
            params.put("xh", AppConfig.getXh());
            params.put("xn", xkxx.getResultset().get(0).getXn());
            params.put("xq", xkxx.getResultset().get(0).getXq());
            HttpRequest.HttpMode httpMode= HttpRequest.HttpMode.HTTP_DEFALUT;
            HttpRequest httpRequest = new HttpRequest(context);
            httpRequest.setUrl(url);
            httpRequest.setParams(params);
            httpRequest.setMethod("GET");
            httpRequest.setCallback(new HttpRequest.ResponseCallback() {
                @Override
                public void callback(String result) {//响应数据的回调
                    Logger.e("TEST",result);
                    try {
                        RetureAsjpxKbDate mjpxkb = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create().fromJson(result, RetureAsjpxKbDate.class);
                        DisplayMetrics dm = new DisplayMetrics();
                        // Screen pixel size is read here to size the grid cells after the headers
                        // are built.
                        getWindowManager().getDefaultDisplay().getMetrics(dm);
                        int width = dm.widthPixels;
                        int height = dm.heightPixels;
                        gzsetList.clear();
                        if (mjpxkb!=null&&mjpxkb.getResultset()!=null&&mjpxkb.getResultset().size()>0){
                            int lieSize = 0;//有多少节排课
                                for (int i = 0; i < mjpxkb.getResultset().size(); i++) {
                                    TextView tvWeek = new TextView(context);
                                    // The slot header's weight equals its period count, and each
                                    // period row has weight 1, so a slot header spans its own
                                    // periods. Example: slots with 2 and 3 periods get weights 2
                                    // and 3 beside five period rows.
                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, mjpxkb.getResultset().get(i).getJcset().size());
                                    layoutParams.gravity = Gravity.CENTER;
                                    tvWeek.setLayoutParams(layoutParams);
                                    tvWeek.setText(mjpxkb.getResultset().get(i).getSdmc());
                                    tvWeek.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                                    tvWeek.setTextColor(Color.parseColor("#333333"));
                                    tvWeek.setBackgroundColor(Color.parseColor("#dff1ff"));
                                    tvWeek.setGravity(Gravity.CENTER);
                                    mActivityAsksjxkWeek.addView(tvWeek);
                                    // A 1-pixel-high view is added after every header as a
                                    // separator.
                                    TextView tvWeekLine = new TextView(context);
                                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                                    tvWeekLine.setLayoutParams(layoutParams1);
                                    mActivityAsksjxkWeek.addView(tvWeekLine);
                                    for (int j = 0; j < mjpxkb.getResultset().get(i).getJcset().size(); j++) {
                                        TextView tvTime = new TextView(context);
                                        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
                                        layoutParams2.gravity = Gravity.CENTER;
                                        tvTime.setLayoutParams(layoutParams2);
                                        tvTime.setText(mjpxkb.getResultset().get(i).getJcset().get(j).getJcmc());
                                        tvTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                                        tvTime.setTextColor(Color.parseColor("#333333"));
                                        tvTime.setBackgroundColor(Color.parseColor("#dff1ff"));
                                        tvTime.setGravity(Gravity.CENTER);
                                        mActivityAsksjxkJc.addView(tvTime);
                                        TextView tvTime1 = new TextView(context);
                                        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                                        tvTime1.setLayoutParams(layoutParams3);
                                        mActivityAsksjxkJc.addView(tvTime1);
                                        // lieSize counts periods across all slots, and it sets the
                                        // row height below.
                                        lieSize++;
                                        // Cells are appended in slot order, then period order, and
                                        // the adapter receives them in that order.
                                        gzsetList.addAll(mjpxkb.getResultset().get(i).getJcset().get(j).getGzset());

                                    }
                                }
                                //移除最后一条分隔线
                            int removeInt1 = mActivityAsksjxkWeek.getChildCount()-1;
                            // Each loop adds a separator after its item, so the last child is a
                            // trailing separator and is removed. The >= 0 check covers an empty
                            // container.
                            if (removeInt1>=0){
                                mActivityAsksjxkWeek.removeViewAt(removeInt1);
                            }
                            int removeInt2 = mActivityAsksjxkJc.getChildCount()-1;
                            if (removeInt2>=0){
                                mActivityAsksjxkJc.removeViewAt(removeInt2);
                            }

                            // Cell width is the screen width minus (dp2px of 37 plus 8 pixels),
                            // divided by 7, plus 1. Example: width 1080 with dp2px returning 111
                            // gives (1080-119)/7+1 = 137+1 = 138.
                            int ww = (width-(DensityUtil.dp2px(context,37)+8))/7+1;//项目宽度，37+8
                            int hh ;//项目高度
                            // Cell height is the height minus dp2px of 89, divided by lieSize but
                            // never by more than 4. Example: 2000 minus 267 is 1733, so 6 periods
                            // give 1733/4 = 433. With zero periods the whole remaining height is
                            // used.
                            if (lieSize>4){
                                hh=(height- DensityUtil.dp2px(context,89))/4;
                            }else if(lieSize>0){
                                hh=(height- DensityUtil.dp2px(context,89))/lieSize;
                            }else{
                                hh=height- DensityUtil.dp2px(context,89);
                            }
                            // The new adapter gets the cell sizes and this activity as its click
                            // listener, and then the flattened cells.
                            adapter = new AsksjxkAdapter(context,AsksjxkActivity.this,ww,hh);
                            mActivityAsksjxkMyGridView.setAdapter(adapter);
                            adapter.setItems(gzsetList);
                        }
                    }catch(Exception e){
                        // Here a failure shows the panel but does not hide the main layout or
                        // headers.
                        mLayout404.setVisibility(View.VISIBLE);
                        e.printStackTrace();
                    }
                }

                @Override
                public boolean validate(String result) {//判断数据是否正确
                    return true;
                }

                @Override
                public void callbackError(Exception error) {//失败的回调
                    if (error instanceof JSONException){
                        ToastUtil.show(context, "服务器无数据返回");
                    }else{
                        ToastUtil.show(context, "网络链接失败");
                    }
                }
            });
            httpRequest.execute(context,"zghydx",httpMode);

        }
    }

    /**
     * Opens AsksjxkXkActivity for the tapped cell. It passes showMsg under the key gzbh, plus the
     * term, grade and zydm of the first xkxx record. This relies on xkxx holding a record, which
     * is the case whenever a grid exists, because the adapter is only created after loading.
     */
    @Override
    public void onCourseSelected(YxkcsetBean clickBean,String gzbh,String showMsg) {
        Intent it=new Intent(context,AsksjxkXkActivity.class);
        it.putExtra("gzbh",showMsg);
        it.putExtra("xn",xkxx.getResultset().get(0).getXn());
        it.putExtra("xq",xkxx.getResultset().get(0).getXq());
        it.putExtra("nj",xkxx.getResultset().get(0).getNj());
        it.putExtra("zydm",xkxx.getResultset().get(0).getZydm());
        // Carries the flag as set by the latest selection-info response.
        it.putExtra("sfxksdn",sfxksdnFlag);//是否可以选课，1是，0否
        // msg is whatever the window text shows right now: the formatted window, njmsg, or the
        // closed notice.
        it.putExtra("msg",mAsksjxkTextSjqd.getText().toString().trim());
        // xnxqmc is sent trimmed, or empty when it is null.
        it.putExtra("xnxqmc",xkxx.getResultset().get(0).getXnxqmc()!=null?xkxx.getResultset().get(0).getXnxqmc().trim():"");
        startActivity(it);
    }
}
