/*
 * Shows the score items recorded for one class period, with a teacher view and a student view
 * chosen by the current user's type. onCreate reads the course, class, date and period from the
 * launching intent, fills the header, and then starts either loadTeacherData or loadStudentData.
 * Pull-to-refresh repeats the load for the user type, and a "bjxs" EventBus message repeats the
 * teacher load. The teacher load groups score rows under their items and hands the finished add
 * and deduct lists to two KtbxXsAdapters, whose row clicks come back through onBjxsClick and index
 * those same lists. The student load keeps only the entries for this date and period and lays them
 * out as wrapping colored tags through fillTagRows.
 */
package com.dorlalia.activity_kb_common.ui.activity.jxgc.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ktbx.adapter.KtbxXsAdapter;

import de.greenrobot.event.EventBus;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.KtbxJjfBean;
import com.dorlalia.activity_kb_common.bean.KtbxXsBean;
import com.dorlalia.activity_kb_common.bean.KtbxXsJcBean;
import com.dorlalia.activity_kb_common.bean.MyListview;
import com.dorlalia.activity_kb_common.ui.activity.ktbx.AllKtbxActivity;
import com.dorlalia.activity_kb_common.ui.activity.ktbx.KtbxBjxsActivity;
import com.dorlalia.activity_kb_common.ui.activity.ktbx.KtbxStuActivity;
import com.dorlalia.activity_kb_common.ui.activity.ktbx.SzjjfActivity;

import config.AppConfig;
import config.ColorUtil;
import config.DateUtil2;
import config.DrawableUtil;
import config.PeriodFormatter;
import config.PeriodUtils;

import event.MessageEvent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.HttpRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.DensityUtil;

/**
 * The activity is the click listener for the two mSzjjfxm texts, which are registered only in
 * teacher mode. It is also the row-click listener for both adapters.
 */
public class JxgcKtbxActivity extends ValvotorBtnActivity implements View.OnClickListener, KtbxXsAdapter.BjxsClickListener {
    @Bind(R.id.ktbx_txt_kcmc)
    TextView mKtbxTxtKcmc;
    @Bind(R.id.ktbx_text_rq)
    TextView mKtbxTextRq;
    @Bind(R.id.ktbx_text_js)
    TextView mKtbxTextJs;
    @Bind(R.id.ktbx_text_jsnr)
    TextView mKtbxTextJsnr;
    @Bind(R.id.ktbx_text_mdyq)
    TextView mKtbxTextMdyq;
    @Bind(R.id.ktbx_text_wbj)
    TextView mKtbxTextWbj;
    @Bind(R.id.ktbx_text_ybj)
    TextView mKtbxTextYbj;
    @Bind(R.id.ktbx_layout_bj)
    LinearLayout mKtbxLayoutBj;
    @Bind(R.id.ktbx_layout_jfbx)
    LinearLayout mKtbxLayoutJfbx;
    @Bind(R.id.ktbx_layout_jianfbx)
    LinearLayout mKtbxLayoutJianfbx;
    @Bind(R.id.ktbx_layout_jfbx_inner)
    LinearLayout mKtbxLayoutJfbxInner;
    @Bind(R.id.ktbx_layout_jianfbx_inner)
    LinearLayout mKtbxLayoutJianfbxInner;
    @Bind(R.id.ktbx_layout_stu)
    LinearLayout mKtbxLayoutStu;
    @Bind(R.id.szjjfxm1)
    TextView mSzjjfxm1;
    @Bind(R.id.jfxm_lv)
    MyListview mJfxmLv;
    @Bind(R.id.szjjfxm2)
    TextView mSzjjfxm2;
    @Bind(R.id.jianfxm_lv)
    MyListview mJianfxmLv;
    @Bind(R.id.ktbx_layout_tea)
    LinearLayout mKtbxLayoutTea;
    @Bind(R.id.image)
    ImageView mImage; @Bind(R.id.text)
    TextView mText;
    @Bind(R.id.screen_404_image)
    RelativeLayout mScreen404Image;
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * context is set to this in onCreate before any listener or request uses it.
     */
    private Context context;


    private String classCode;
    private String xnxq;
    private String date;
    private String period;
    private String lessonContent;
    private String objectiveRequirement;
    /**
     * This stays "0" unless the intent carries "xinq". It is only forwarded to the statistics
     * screen.
     */
    private String weekdayArg = "0";
    private String className;
    private String courseCode;
    private String weekNo;
    /**
     * weekCode comes from the "xq" extra but is sent to KtbxBjxsActivity under the key "xinq". The
     * statistics screen receives weekdayArg under that key instead.
     */
    private String weekCode;
    private String termName;
    private String teacherName;
    private String courseName;
    private Intent activityIntent;
    /**
     * This is the screen width in px minus 30dp, set in onCreate. fillTagRows uses it as the width
     * budget for each row of tags.
     */
    private float itemMaxWidth;
    /**
     * addBeans and deductBeans hold every item, split by jjfbz. The finished lists hold only items
     * whose jyzt is "1". All four lists are created only in the teacher branch of onCreate, and
     * they must exist before the teacher callback clears them.
     */
    private ArrayList<KtbxJjfBean> addBeans;
    private ArrayList<KtbxJjfBean> deductBeans;
    private ArrayList<KtbxJjfBean> finishedAddBeans;
    private ArrayList<KtbxJjfBean> finishedDeductBeans;
    private KtbxXsAdapter addAdapter;
    private KtbxXsAdapter deductAdapter;
    List<KtbxXsJcBean> addCourseList = new ArrayList<>();
    List<KtbxXsJcBean> deductCourseList = new ArrayList<>();
    List<KtbxXsBean> addStudentList = new ArrayList<>();
    List<KtbxXsBean> deductStudentList = new ArrayList<>();
    /**
     * There are eight colors. A tag takes colorPalette[tagNo % 8], so the ninth tag (tagNo 8)
     * reuses the first color.
     */
    private Integer[] colorPalette = {R.color.ktbx_col_2, R.color.ktbx_col_3, R.color.ktbx_col_4,
            R.color.ktbx_col_5, R.color.ktbx_col_6, R.color.ktbx_col_7,
            R.color.ktbx_col_8, R.color.ktbx_col_1};
    /**
     * This flag is copied from the "lskc" extra. When it is "1", the statistics button and both
     * item-setting texts are shown, and the flag is passed to the adapters as their display mode.
     */
    private String showStatsFlag = "0";

    // Lays the tags out in rows, starting a new row when the next tag no longer fits the width
    private void fillTagRows(LinearLayout inner, List<KtbxXsJcBean> tagList) {
        // Clearing first makes a refresh replace the old rows instead of adding to them.
        inner.removeAllViews();
        // tagNo indexes tagList and tagCount counts the tags still to place. Each placed tag
        // raises tagNo and lowers tagCount, so the outer loop ends after the last tag. An empty
        // list adds no rows at all.
        int tagNo = 0;
        int tagCount = tagList.size();
        while (tagCount > 0) {
            LinearLayout colLayout = new LinearLayout(this);
            colLayout.setBackgroundResource(R.color.white);
            colLayout.setOrientation(LinearLayout.HORIZONTAL);
            colLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // Each new row starts with the full width budget.
            float dynamicWidth = itemMaxWidth;
            Boolean doNextTag = true;
            do {
                TextView item = new TextView(context);
                LinearLayout.LayoutParams itemLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                item.setPadding(DensityUtil.dp2px(context,10),DensityUtil.dp2px(context,7),DensityUtil.dp2px(context,10),DensityUtil.dp2px(context,7));
                item.setBackgroundResource(R.drawable.bg_edittext_focused);
                item.setTextColor(ColorUtil.getColor(context,R.color.textbtcol));
                // Colors cycle by overall tag position, not by position within the row.
                item.setBackgroundColor(ColorUtil.getColor(context,colorPalette[tagNo % 8]));
                itemLayoutParam.setMargins(10, 10, 10, 10);
                item.setLayoutParams(itemLayoutParam);
                String tagName = tagList.get(tagNo).getMc();
                // A name whose trimmed length is over 10 is cut to its first 9 trimmed characters
                // plus "...". For example, a 12-character name shows as 9 characters followed by
                // "...". Shorter names are shown untrimmed, exactly as given.
                if (tagName.trim().length() > 10) {
                    tagName = tagName.trim().substring(0, 9) + "...";
                }
                item.setText(tagName);
                // Measuring with UNSPECIFIED specs gives the tag's natural width before it is
                // attached, and the fit test below needs that width.
                int iw = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int ih = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                item.measure(iw, ih);
                // Each tag costs its measured width plus 24 px. With a 1000 px budget and 300 px
                // tags, the remaining width goes 676, then 352, then 28. The fourth tag would
                // leave -296, so it moves to the next row.
                dynamicWidth = dynamicWidth - item.getMeasuredWidth() - 24;
                // A tag that does not fit is neither added nor counted. continue jumps to the
                // while test, which is now false, so the row closes and that same tag opens the
                // next row.
                if (dynamicWidth < 0) {
                    doNextTag = false;
                    continue;
                } else {
                    colLayout.addView(item);
                    tagNo++;
                    tagCount--;
                    if (tagCount == 0) {
                        doNextTag = false;
                    }
                }
            } while (doNextTag);
            // A row is added whether it filled up or ended with the last tag.
            inner.addView(colLayout);
        }
    }

    private void loadStudentData() {
        // This uses the same endpoint as the teacher load. It differs in step and in sending no rq
        // or jc, which is why the date and period filtering happens below.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "oriKtbx");
        map.put("step", "stu_ktbx");
        map.put("xxdm", AppConfig.currentUser.xxdm);
        map.put("skbjdm", classCode);
        map.put("xnxq", xnxq);
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(map);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(final String s) {
                try {
                    // The spinner is stopped before parsing, so it stops even when parsing throws.
                    swipeRefreshLayout.setRefreshing(false);
                    JSONObject jsonObject = new JSONObject(s);
                    JSONArray arrays = jsonObject.getJSONArray("ktbx");
                    // Both lists are emptied before refilling, so a refresh replaces the earlier
                    // results.
                    addCourseList.clear();
                    deductCourseList.clear();

                    for (int i = 0; i < arrays.length(); i++) {
                        JSONObject object = arrays.getJSONObject(i);
                        // org.json getString throws JSONException when a key is missing. That ends
                        // the loop at the catch below: the lists keep the entries parsed so far,
                        // and the visibility updates are skipped.
                        final KtbxXsJcBean ktbxXsJcBean = new KtbxXsJcBean(object.getString("rq"), object.getString("jc"),
                                object.getString("mc"), object.getString("zc"), object.getString("xmdm"), object.getString("jyzt"), object.getString("xq"), object.getString("jjfbz"), object.getString("jsuuid"), object.getString("lx"));
                        // Only entries whose trimmed rq and jc equal this screen's date and period
                        // are kept. A jjfbz of "0" goes to the add list and "1" to the deduct
                        // list; any other value is dropped.
                        if (object.getString("rq") != null && object.getString("rq").trim().equals(date)) {
                            if (object.getString("jc") != null && object.getString("jc").trim().equals(period)) {
                                if (object.getString("jjfbz") != null && object.getString("jjfbz").trim().equals("0")) {
                                    addCourseList.add(ktbxXsJcBean);
                                } else if (object.getString("jjfbz") != null && object.getString("jjfbz").trim().equals("1")) {
                                    deductCourseList.add(ktbxXsJcBean);
                                }
                            }
                        }
                    }
                    // Each section is hidden when its list is empty. Otherwise it is shown and its
                    // tag rows are rebuilt.
                    if (addCourseList.size() == 0) {
                        mKtbxLayoutJfbx.setVisibility(View.GONE);
                    } else if (addCourseList.size() > 0) {
                        mKtbxLayoutJfbx.setVisibility(View.VISIBLE);
                        fillTagRows(mKtbxLayoutJfbxInner, addCourseList);
                    }
                    if (deductCourseList.size() == 0) {
                        mKtbxLayoutJianfbx.setVisibility(View.GONE);
                    } else if (deductCourseList.size() > 0) {
                        mKtbxLayoutJianfbx.setVisibility(View.VISIBLE);
                        fillTagRows(mKtbxLayoutJianfbxInner, deductCourseList);
                    }
                    // With no entries in either list, mKtbxTextYbj gets the grey style and
                    // mScreen404Image is shown. Otherwise it gets the bordered style and the image
                    // is hidden.
                    if (addCourseList.size() == 0 && deductCourseList.size() == 0) {
                        mKtbxTextYbj.setBackground(DrawableUtil.getDrawable(context,R.drawable.gary2_radius));
                        mKtbxTextYbj.setTextColor(ColorUtil.getColor(context,R.color.textbtcol));
                        mScreen404Image.setVisibility(View.VISIBLE);
                    } else {
                        mKtbxTextYbj.setBackground(DrawableUtil.getDrawable(context,R.drawable.bg_gary_border));
                        mKtbxTextYbj.setTextColor(ColorUtil.getColor(context,R.color.xyq_yhs));
                        mScreen404Image.setVisibility(View.GONE);
                    }
                    // setBackground can replace a view's padding with the drawable's own, so the
                    // padding is set again after either style is applied.
                    mKtbxTextYbj.setPadding(DensityUtil.dp2px(context, 10),
                            DensityUtil.dp2px(context, 2), DensityUtil.dp2px(context, 10), DensityUtil.dp2px(context, 2));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                // A JSONException shows the no-data toast, and any other error shows the network
                // toast. Both paths stop the spinner.
                if (e instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public boolean validate(String s) {
                return false;
            }
        });
        httpRequest.execute(context, "ktbx", mode);
    }

    private void loadTeacherData() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map map = new HashMap();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "oriKtbx");
        map.put("step", "tea_by_rq");
        map.put("xxdm", AppConfig.currentUser.xxdm);
        map.put("skbjdm", classCode);
        map.put("xnxq", xnxq);
        // rq and jc are sent here, so the server answers for this date and period only.
        map.put("rq", date);
        map.put("jc", period);
        // The current time in milliseconds makes each request's parameters distinct.
        map.put("t", "" + new Date().getTime());

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(map);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(final String s) {
                try {
                    swipeRefreshLayout.setRefreshing(false);
                    // All four lists are emptied before parsing, so a refresh replaces the earlier
                    // data.
                    addBeans.clear();
                    deductBeans.clear();
                    finishedAddBeans.clear();
                    finishedDeductBeans.clear();
                    JSONObject jsonObject = new JSONObject(s);
                    JSONArray arrayJjf = jsonObject.getJSONArray("jjfInfo");
                    JSONArray arrayKtbx = jsonObject.getJSONArray("ktbx");
                    // Each jjfInfo item scans the whole ktbx array and collects the rows whose
                    // xmdm equals the item's dm. With 5 items and 40 rows, that is 200 row parses.
                    // A row matching no item is dropped, and an item with no matching row keeps an
                    // empty list.
                    for (int i = 0; i < arrayJjf.length(); i++) {
                        JSONObject jsonObjectJjf = arrayJjf.getJSONObject(i);
                        final KtbxJjfBean ktbxJjfBean = new KtbxJjfBean(jsonObjectJjf.getString("mc"), jsonObjectJjf.getString("dm"), jsonObjectJjf.getString("jyzt"), jsonObjectJjf.getString("jjfbz"), new ArrayList<KtbxXsBean>());
                        for (int j = 0; j < arrayKtbx.length(); j++) {
                            JSONObject jsonObjectKtbx = arrayKtbx.getJSONObject(j);
                            final String dm = jsonObjectKtbx.getString("xmdm");
                            final KtbxXsBean ktbxXsBean = new KtbxXsBean(jsonObjectKtbx.getString("rq"), jsonObjectKtbx.getString("skbjmc"), jsonObjectKtbx.getString("zc"),
                                    jsonObjectKtbx.getString("xnxq"), dm, jsonObjectKtbx.getString("jsgh"), jsonObjectKtbx.getString("xq"), jsonObjectKtbx.getString("jsuuid"), jsonObjectKtbx.getString("skbjdm"),
                                    jsonObjectKtbx.getString("xsxm"), jsonObjectKtbx.getString("kcdm"), jsonObjectKtbx.getString("lx"), jsonObjectKtbx.getString("jc"), jsonObjectKtbx.getString("jsxm"), jsonObjectKtbx.getString("mc"),

                                    jsonObjectKtbx.getString("xsxh"), jsonObjectKtbx.getString("dm"), jsonObjectKtbx.getString("xsxb"), jsonObjectKtbx.getString("jjfbz"), jsonObjectKtbx.getString("kcmc"), jsonObjectKtbx.getString("xxdm"));
                            if (dm.equals(ktbxJjfBean.getDm())) {
                                ktbxJjfBean.getKtbxXsBeans().add(ktbxXsBean);
                            }
                        }
                        // An item goes into a finished list only when its jyzt is "1": the add
                        // list for jjfbz "0", and the deduct list otherwise.
                        if (ktbxJjfBean.getJyzt().equals("1")) {
                            if (ktbxJjfBean.getJjfbz().equals("0")) {
                                finishedAddBeans.add(ktbxJjfBean);
                            } else {
                                finishedDeductBeans.add(ktbxJjfBean);
                            }
                        }
                        // Every item, finished or not, also goes into addBeans or deductBeans. Any
                        // jjfbz other than "0" counts as a deduction.
                        if (ktbxJjfBean.getJjfbz().equals("0")) {
                            addBeans.add(ktbxJjfBean);
                        } else {
                            deductBeans.add(ktbxJjfBean);
                        }
                    }
                    // The adapters get the same list objects that onBjxsClick indexes, so a
                    // clicked position maps straight back to its bean.
                    addAdapter.setItems(finishedAddBeans);
                    deductAdapter.setItems(finishedDeductBeans);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
                swipeRefreshLayout.setRefreshing(false);

            }

            @Override
            public boolean validate(String s) {
                return false;
            }
        });
        httpRequest.execute(context, "ktbx", mode);
    }

    @Override
    public void onBjxsClick(int position, String type) {
        // A type of "0" reads finishedAddBeans; any other type reads finishedDeductBeans. position
        // must be a valid index into the list last given to that adapter.
        KtbxJjfBean bean ;
        if (type.equals("0")) {
            bean = finishedAddBeans.get(position);
        } else {
            bean = finishedDeductBeans.get(position);
        }

        Intent intent = new Intent(context, KtbxBjxsActivity.class);
        intent.putExtra("kcdm", courseCode);
        intent.putExtra("kcmc", courseName);
        intent.putExtra("skbjdm", classCode);

        intent.putExtra("xnxq", xnxq);
        intent.putExtra("skbjmc", className);
        intent.putExtra("zc", weekNo);
        intent.putExtra("xinq", weekCode);
        intent.putExtra("rq", date);
        intent.putExtra("jc", period);
        intent.putExtra("xnxqmc", termName);
        // The bean travels as Gson JSON, and its dm is also sent on its own under "xmdm".
        intent.putExtra("bean", new Gson().toJson(bean));
        intent.putExtra("xmdm", bean.getDm());
        intent.putExtra("jsxm", teacherName);
        // This uses request code 1, the same code onClick uses.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && data.hasExtra("changeFlag")) {
            if ("1".equals(data.getStringExtra("changeFlag"))) {
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Opens SzjjfActivity with the full add and deduct lists, not only the finished ones, as
        // parcelable extras. The listener is registered only in teacher mode, so both lists exist
        // when this runs.
        Intent intent = new Intent(context, SzjjfActivity.class);
        intent.putParcelableArrayListExtra("jfList", addBeans);
        intent.putParcelableArrayListExtra("jianfList", deductBeans);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jxgc_ktbx);
        // Binding has to come before any use of the annotated fields below.
        ButterKnife.bind(this);
        // tvTitle, imgRight, imgRight2 and tv_right are inherited from ValvotorBtnActivity.
        this.tvTitle.setText("课堂表现");
        this.imgRight.setVisibility(View.INVISIBLE);
        this.imgRight2.setVisibility(View.INVISIBLE);
        // This visibility is overridden further down by showStatsFlag.
        this.tv_right.setVisibility(View.VISIBLE);
        this.tv_right.setText("统计");
        this.context = this;

        // For a teacher, the statistics button opens AllKtbxActivity with the full period context,
        // and weekNo is sent both as "zc" and as "first_zc". For a student, it opens
        // KtbxStuActivity with term, class and course only. Any other user type does nothing.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppConfig.currentUser.usertype.equals("TEA")) {
                    Intent intent = new Intent(context, AllKtbxActivity.class);
                    intent.putExtra("kcdm", courseCode);
                    intent.putExtra("kcmc", courseName);
                    intent.putExtra("skbjdm", classCode);
                    intent.putExtra("xnxq", xnxq);
                    intent.putExtra("skbjmc", className);
                    intent.putExtra("zc", weekNo);
                    intent.putExtra("xinq", weekdayArg);
                    intent.putExtra("rq", date);
                    intent.putExtra("jc", period);
                    intent.putExtra("xnxqmc", termName);
                    intent.putExtra("jsxm", teacherName);
                    intent.putExtra("first_zc", weekNo);
                    startActivity(intent);
                } else if(AppConfig.currentUser.usertype.equals("STU")){
                    Intent intent = new Intent();
                    intent.putExtra("xnxqmc", termName);
                    intent.putExtra("skbjdm", classCode);
                    intent.putExtra("xnxq", xnxq);
                    intent.putExtra("kcmc", courseName);
                    intent.setClass(context, KtbxStuActivity.class);
                    startActivity(intent);
                }
            }
        });
        // The object registered here is this activity; onDestroy unregisters the same object.
        EventBus.getDefault().register(context);
        HideRightAreaBtn();
        // itemMaxWidth has to be set before loadStudentData runs, because fillTagRows reads it.
        itemMaxWidth = getWindowManager().getDefaultDisplay().getWidth();
        itemMaxWidth = itemMaxWidth - DensityUtil.dp2px(context, 30);
        activityIntent = getIntent();
        // Each extra is copied, trimmed, only when it is present and non-null. A missing extra
        // leaves its field null, or at "0" for weekdayArg and showStatsFlag.
        if (activityIntent != null) {
            if (activityIntent.hasExtra("xnxq") && activityIntent.getStringExtra("xnxq") != null) {
                xnxq = activityIntent.getStringExtra("xnxq").trim();
            }
            if (activityIntent.hasExtra("skbjdm") && activityIntent.getStringExtra("skbjdm") != null) {
                classCode = activityIntent.getStringExtra("skbjdm").trim();
            }
            if (activityIntent.hasExtra("rq") && activityIntent.getStringExtra("rq") != null) {
                date = activityIntent.getStringExtra("rq").trim();
            }
            if (activityIntent.hasExtra("jc") && activityIntent.getStringExtra("jc") != null) {
                period = activityIntent.getStringExtra("jc").trim();
            }
            if (activityIntent.hasExtra("kcmc") && activityIntent.getStringExtra("kcmc") != null) {
                courseName = activityIntent.getStringExtra("kcmc").trim();
            }
            if (activityIntent.hasExtra("jsnr") && activityIntent.getStringExtra("jsnr") != null) {
                lessonContent = activityIntent.getStringExtra("jsnr").trim();
            }
            if (activityIntent.hasExtra("mdyq") && activityIntent.getStringExtra("mdyq") != null) {
                objectiveRequirement = activityIntent.getStringExtra("mdyq").trim();
            }

            if (activityIntent.hasExtra("xinq") && activityIntent.getStringExtra("xinq") != null) {
                weekdayArg = activityIntent.getStringExtra("xinq").trim();
            }

            if (activityIntent.hasExtra("skbjmc") && activityIntent.getStringExtra("skbjmc") != null) {
                className = activityIntent.getStringExtra("skbjmc").trim();
            }
            if (activityIntent.hasExtra("kcdm") && activityIntent.getStringExtra("kcdm") != null) {
                courseCode = activityIntent.getStringExtra("kcdm").trim();
            }
            if (activityIntent.hasExtra("zc") && activityIntent.getStringExtra("zc") != null) {
                weekNo = activityIntent.getStringExtra("zc").trim();
            }
            if (activityIntent.hasExtra("xq") && activityIntent.getStringExtra("xq") != null) {
                weekCode = activityIntent.getStringExtra("xq").trim();
            }

            if (activityIntent.hasExtra("xnxqmc") && activityIntent.getStringExtra("xnxqmc") != null) {
                termName = activityIntent.getStringExtra("xnxqmc").trim();
            }
            if (activityIntent.hasExtra("jsxm") && activityIntent.getStringExtra("jsxm") != null) {
                teacherName = activityIntent.getStringExtra("jsxm").trim();
            }
            if (activityIntent.hasExtra("lskc") && activityIntent.getStringExtra("lskc") != null) {
                showStatsFlag = activityIntent.getStringExtra("lskc").trim();
            }
        }
        if (showStatsFlag != null && showStatsFlag.equals("1")) {
            tv_right.setVisibility(View.VISIBLE);//是否显示统计
            mSzjjfxm1.setVisibility(View.VISIBLE);
            mSzjjfxm2.setVisibility(View.VISIBLE);
        } else {
            tv_right.setVisibility(View.GONE);
            mSzjjfxm1.setVisibility(View.GONE);
            mSzjjfxm2.setVisibility(View.GONE);
        }
        // String concatenation turns any null field into the text "null" in the header.
        mKtbxTxtKcmc.setText("[" + classCode + "]" + courseName);
        mKtbxTextRq.setText(date + " 第" + weekNo + "周 " + DateUtil2.getWeekday(date) + "["
                + PeriodFormatter.format(context, PeriodUtils.duplicateWithDash(period)) + "节]");
        mKtbxTextJs.setText(teacherName);
        mKtbxTextJsnr.setText(lessonContent);
        mKtbxTextMdyq.setText(objectiveRequirement);

        //老师和学生布局的设置
        if (AppConfig.currentUser.usertype.equals("TEA")) {
            // In teacher mode, the adapters and listeners are wired up before the load starts.
            mKtbxLayoutTea.setVisibility(View.VISIBLE);
            mKtbxLayoutStu.setVisibility(View.GONE);
            addAdapter = new KtbxXsAdapter(context);
            addAdapter.setDisplayMode(showStatsFlag);
            deductAdapter = new KtbxXsAdapter(context);
            deductAdapter.setDisplayMode(showStatsFlag);
            mJfxmLv.setAdapter(addAdapter);
            mJianfxmLv.setAdapter(deductAdapter);
            addAdapter.setListener(this);
            deductAdapter.setListener(this);
            mSzjjfxm1.setOnClickListener(this);
            mSzjjfxm2.setOnClickListener(this);
            // The four lists are created before loadTeacherData, because its callback clears them.
            addBeans = new ArrayList<>();
            deductBeans = new ArrayList<>();
            finishedAddBeans = new ArrayList<>();
            finishedDeductBeans = new ArrayList<>();
            loadTeacherData();

        } else if (AppConfig.currentUser.usertype.equals("STU")) {
            // The student branch creates neither the adapters nor the bean lists.
            mKtbxLayoutTea.setVisibility(View.GONE);
            mKtbxLayoutStu.setVisibility(View.VISIBLE);
            loadStudentData();
        }
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        // A pull reloads the data for the current user type. Each load callback stops the spinner,
        // on both success and error.
        swipeRefreshLayout.setColorSchemeResources(R.color.Primary);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (AppConfig.currentUser.usertype.equals("TEA")) {
                    loadTeacherData();
                } else if (AppConfig.currentUser.usertype.equals("STU")) {
                    loadStudentData();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This removes the registration made in onCreate.
        EventBus.getDefault().unregister(context);
    }

    /**
     * EventBus delivers posted MessageEvents to a method with this name on the main thread. Only a
     * "bjxs" event whose value is "1" triggers a reload, and that reload is always the teacher
     * load.
     */
    public void onEventMainThread(MessageEvent messageEvent) {
        if (messageEvent.getType().equals("bjxs") && messageEvent.getValue().equals("1")) {
            loadTeacherData();
        }
    }
}
