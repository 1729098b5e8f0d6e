/*
 * Shows one course class's per-student score list for a chosen score type. onCreate inflates the
 * layout and calls initView, which copies the launching intent's extras into static fields, fills
 * the header texts and listeners, attaches a CjAdapter and then calls loadData. The GET request's
 * callback parses the reply with Gson, hands the rows to the adapter and builds pscjBeanList in
 * the same order for row taps. Each row has its own horizontal scroll view that follows the
 * header's: touches on the header and the list are forwarded to the header, and a per-row
 * ScrollSyncListener copies the header's scroll position into the row.
 */
package com.dorlalia.activity_kb_common.ui.activity.XSCJFB.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivityRe;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.PscjXslbBean;
import com.dorlalia.activity_kb_common.bean.XSCJFB.bean.YxcjXqBean;
import com.dorlalia.activity_kb_common.ui.activity.pscj.PscjXqActivity;
import com.dorlalia.activity_kb_common.ui.view.CHScrollView;
import com.dorlalia.activity_kb_common.ui.view.InterceptScrollContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import network.HttpRequest;
import config.AppConfig;
import config.ColorUtil;
import config.Logger;

public class YxCjxqActivity extends ValvotorBtnActivityRe {
    private Activity activity;
    private List<PscjXslbBean> pscjBeanList;
    private List<PscjXslbBean> cachedBeanList;
    private TextView semesterView;
    private TextView classView;
    private TextView courseTypeView;
    private TextView departmentView;
    private TextView titleStateView;
    private LinearLayout headLayout;
    private TextView studentCountView;
    private TextView pscjView;
    private TextView skqdView;
    private TextView ktbxView;
    private TextView ktlxView;
    private TextView khzyView;
    private InterceptScrollContainer scrollContainer;
    private CHScrollView horizontalScrollView;
    private ListView listView;
    private ImageView backIcon;
    private CHScrollView headScrollView;
    private InterceptScrollContainer headScrollContainer;

    /**
     * These static fields are overwritten from the intent each time initView runs, so they hold
     * the extras of the most recently created instance of this screen.
     */
    public static String credits;              // 学分
    public static String courseName;           // 课程名称
    public static String courseCode;           // 课程代码
    public static String semesterName;         // 学年学期名称
    public static String semesterCode;         // 学年学期代码
    public static String classNumber;          // 上课班级
    public static String classSize;            // 上课人数
    public static String courseType;           // 课程类别
    public static String department;           // 开课单位
    public static String assessmentMode;       // 考核方式
    public static String classCode;            // 上课班级代码
    public static String scoreTypeName;        // 成绩类型名称
    public static String scoreTypeCode;        // 成绩类型代码
    public static String state;
    public static String peopleCount;

    public YxcjXqBean resultBean;
    private CjAdapter cjAdapter;

    /**
     * Starts at -1. In the middle case of getView it is added twice and then negated, so
     * successive row binds alternate the direction of the header nudge.
     */
    private int scrollOffset = -1;

    // 初始化视图和数据字段
    private void initView() {
        // 初始化视图
        titleText.setText("");
        rightTitleIcon.setVisibility(View.INVISIBLE);
        rightTitleIcon2.setVisibility(View.INVISIBLE);
        followText.setVisibility(View.INVISIBLE);

        // 从Intent中获取数据
        Intent intent = getIntent();
        credits = intent.getStringExtra("xf");
        courseName = intent.getStringExtra("kcmc");
        courseCode = intent.getStringExtra("kcdm");
        semesterName = intent.getStringExtra("xnxqmc");
        semesterCode = intent.getStringExtra("xnxqdm");
        classNumber = intent.getStringExtra("skbh");
        classSize = intent.getStringExtra("skrs");
        courseType = intent.getStringExtra("kclb");
        department = intent.getStringExtra("cddw");
        assessmentMode = intent.getStringExtra("khfs");
        classCode = intent.getStringExtra("skbjdm");
        scoreTypeName = intent.getStringExtra("fsdmc");
        scoreTypeCode = intent.getStringExtra("fsddm");
        state = intent.getStringExtra("state");
        // The headcount shown beside the class number comes from rs, not skrs.
        peopleCount = intent.getStringExtra("rs");

        // 绑定视图到Java对象
        semesterView = findViewById(R.id.xnxq);
        classView = findViewById(R.id.nr_skbj);
        courseTypeView = findViewById(R.id.nr_kclb);
        departmentView = findViewById(R.id.nr_cddw);
        titleStateView = findViewById(R.id.title_state);
        headLayout = findViewById(R.id.head);
        studentCountView = findViewById(R.id.pscj_skrs);
        pscjView = findViewById(R.id.adapter_pscj_pscj);
        skqdView = findViewById(R.id.adapter_pscj_skqd);
        ktbxView = findViewById(R.id.adapter_pscj_ktbx);
        ktlxView = findViewById(R.id.adapter_pscj_ktlx);
        khzyView = findViewById(R.id.adapter_pscj_khzy);
        scrollContainer = findViewById(R.id.scroollContainter);
        horizontalScrollView = findViewById(R.id.horizontalScrollView1);
        listView = findViewById(R.id.rv_content_list_pscj);
        backIcon = findViewById(R.id.pscj_huitiao);

        // 根据状态设置标题文本
        if (state.equals("1")) {
            // Only state "1" (original scores) and "2" (effective scores) set a title; any other
            // value leaves the blank title set at the top of this method.
            titleText.setText(courseName + "原始成绩" + scoreTypeName);
        } else if (state.equals("2")) {
            titleText.setText(courseName + "有效成绩" + scoreTypeName);
        }

        // 设置各个视图的文本
        semesterView.setText(semesterName);
        // Example: skbh "Class 3" with rs "40" shows "Class 3(40人)".
        classView.setText(classNumber + "(" + peopleCount + "人)");
        courseTypeView.setText(courseType);
        departmentView.setText(department);
        titleStateView.setText(credits + "学分");

        Drawable drawable = backIcon.getDrawable();
        // mutate() gives this icon its own drawable state, so setting alpha 0 hides it without
        // changing other views that share the same drawable resource; the transparent drawable is
        // then also set as the background.
        drawable.mutate().setAlpha(0);
        backIcon.setBackground(drawable);

        // 设置列表项的点击监听器
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes pscjBeanList, which matches the adapter's rows because both are
                // built from the same result list in the same order; the chosen student is passed
                // on as Gson JSON under "bean".
                PscjXslbBean clickedItem = pscjBeanList.get(position);
                String jsonString = new Gson().toJson(clickedItem);
                Intent intent = new Intent(YxCjxqActivity.this.activity, PscjXqActivity.class);
                intent.putExtra("kcdm", courseCode);
                intent.putExtra("kcmc", courseName);
                intent.putExtra("skbjdm", classCode);
                intent.putExtra("xnxq", semesterCode);
                intent.putExtra("skbjmc", "");
                intent.putExtra("xnxqmc", semesterName);
                intent.putExtra("jsxm", "");
                intent.putExtra("bean", jsonString);
                // The four weight extras come from the adapter's score map when one is set,
                // formatted with + "" (a missing key becomes the text "null"); otherwise each is
                // sent as "0".
                if (cjAdapter != null && cjAdapter.getScoreMap() != null) {
                    intent.putExtra("KHZYZB", cjAdapter.getScoreMap().get("KHZYZB") + "");
                    intent.putExtra("KTBXZB", cjAdapter.getScoreMap().get("KTBXZB") + "");
                    intent.putExtra("KTLXZB", cjAdapter.getScoreMap().get("KTLXZB") + "");
                    intent.putExtra("SKQDZB", cjAdapter.getScoreMap().get("SKQDZB") + "");
                } else {
                    intent.putExtra("KHZYZB", "0");
                    intent.putExtra("KTBXZB", "0");
                    intent.putExtra("KTLXZB", "0");
                    intent.putExtra("SKQDZB", "0");

                }
                startActivity(intent);
            }
        });

        // 设置列表项的滚动监听器
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        // 设置头部布局的触摸事件
        headLayout.setFocusable(true);
        headLayout.setClickable(true);
        // Both the header and the list forward every touch to headScrollView through
        // ScrollTouchListener, so a horizontal drag anywhere moves the header, and each row's
        // ScrollSyncListener, registered on the header, carries that position into the row.
        headLayout.setOnTouchListener(new YxCjxqActivity.ScrollTouchListener());

        // Looked up inside headLayout because each list row is inflated with the same ids,
        // horizontalScrollView1 and scroollContainter.
        headScrollView = (CHScrollView) headLayout.findViewById(R.id.horizontalScrollView1);
        headScrollContainer = (InterceptScrollContainer) headLayout.findViewById(R.id.scroollContainter);
        // The header's container and scroll view are tagged "-1", while getView tags each row's
        // container with its position.
        headScrollContainer.setString("-1");
        headScrollView.setString("-1");

        headScrollView.setTextOnclickLis(new CHScrollView.PressListener() {
            @Override
            public void onRelease(float x) {
            }

            @Override
            public void onLongPress(float x) {
            }
        });

        // 设置列表项的触摸事件
        listView.setOnTouchListener(new YxCjxqActivity.ScrollTouchListener());

        // 初始化适配器
        cjAdapter = new CjAdapter(activity);
        // The adapter and pscjBeanList must exist before loadData runs, because the request
        // callback writes into both.
        listView.setAdapter(cjAdapter);

        // 初始化数据集合
        pscjBeanList = new ArrayList<>();

        // 加载数据
        loadData();
    }


    private void loadData() {
        // Builds a GET to the current user's service URL. On success the callback fills the
        // adapter and pscjBeanList; on failure it only shows a toast.
        String address = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriXscjfb");
        params.put("step", "getYxcjxq_xscjfb");
        params.put("fsddm", scoreTypeCode);
        // Course, class and semester codes are read from YxCjfbActivity's static fields, while the
        // score type code comes from this screen's own intent extra.
        params.put("kcdm", YxCjfbActivity.courseCode);
        params.put("skbjdm", YxCjfbActivity.classCode);
        params.put("xnxq", YxCjfbActivity.semesterCode);

        if (AppConfig.currentUser.userid.contains("_")) {
            // gh is the part of the user id after the first underscore, e.g. "abc_1234" gives
            // "1234"; ids without an underscore are sent whole.
            params.put("gh", AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1,
                    AppConfig.currentUser.userid.length()));
        } else {
            params.put("gh", AppConfig.currentUser.userid);
        }

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(activity);
        httpRequest.setUrl(address);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String result) {
                return false;
            }

            @Override
            public void callback(String result) {
                Logger.e("YxCjxqActivity", "result = " + result);
                // Lenient mode lets Gson accept slightly malformed JSON. The other builder options
                // affect only serialization, so they do not change how this reply is parsed.
                Gson gson = new GsonBuilder()
                        .setLenient()//设置为宽容模式
                        .enableComplexMapKeySerialization()//开启复杂Map的key序列化
                        .serializeNulls()//序列化时保留为null的字段
                        .setPrettyPrinting()//设置格式化输出
                        .create();
                resultBean = gson.fromJson(result, YxcjXqBean.class);
                cjAdapter.setData(resultBean.getResultset());
                // A tapped row opens its student's 平时成绩 from pscjBeanList, in the rows' order.
                for (YxcjXqBean.ResultsetBean row : resultBean.getResultset()) {
                    pscjBeanList.add(new PscjXslbBean(null, null, row.getXh(), null, row.getXm(), null, row.getXb(), null, null));
                }

                studentCountView.setText("上课班级人数："
                        + pscjBeanList.size());
                // The count text is set and then hidden, so it never shows after a load.
                studentCountView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void callbackError(Exception e) {
                // A JSONException is reported as "no data"; any other error is reported as an
                // unavailable network.
                if (e instanceof JSONException) {
                    Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });

        httpRequest.execute(activity, "pscj", httpMode,
                getString(R.string.loading_001));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yxcjxq);
        // activity must be set before initView, which passes it to the adapter, to the request and
        // to the row-click intent.
        activity = this;
        cachedBeanList = new ArrayList<>();
        initView();

    }

    // 将触摸事件转发给表头的横向滚动视图
    class ScrollTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returns false so the touched view still handles the event itself after the header
            // has seen it.
            headScrollView.onTouchEvent(event);
            return false;
        }
    }

    /**
     * Binds each result row to a recycled item view and keeps that row's horizontal scroll in step
     * with the header. getView also nudges the header so a newly bound row picks up the current
     * position.
     */
    public class CjAdapter extends BaseAdapter {
        private Context context;
        private List<YxcjXqBean.ResultsetBean> items;
        private Map<String, Integer> scoreMap;

        public CjAdapter(Context context) {
            this.context = context;
            this.items = new ArrayList<>();
        }

        public void setData(List<YxcjXqBean.ResultsetBean> newItems) {
            // After the old list is cleared, the adapter reads newItems directly, so later changes
            // to that list appear on the next refresh.
            items.clear();
            this.items = newItems;
            notifyDataSetChanged();

            // 数据更新后，按表头当前位置重新滚动
            if (headScrollView != null) {
                int lastScrollX = headScrollView.getScrollX();
                headScrollView.scrollTo(lastScrollX, 0);
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            YxCjxqActivity.CjAdapter.ViewHolder viewHolder;

            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_cjfb_yxcjxq, null);
                viewHolder = new YxCjxqActivity.CjAdapter.ViewHolder();

                viewHolder.scrollView = (CHScrollView) convertView.findViewById(R.id.horizontalScrollView1);
                viewHolder.nameView = (TextView) convertView.findViewById(R.id.adapter_pscj_xm);
                viewHolder.numberView = (TextView) convertView.findViewById(R.id.adapter_pscj_xh);
                viewHolder.cxView = (TextView) convertView.findViewById(R.id.adapter_cjxq_cx);
                viewHolder.zxView = (TextView) convertView.findViewById(R.id.adapter_cjxq_zx);
                viewHolder.skqdView = (TextView) convertView.findViewById(R.id.adapter_pscj_skqd);
                viewHolder.ktbxView = (TextView) convertView.findViewById(R.id.adapter_pscj_ktbx);
                viewHolder.pscjView = (TextView) convertView.findViewById(R.id.adapter_pscj_pscj);
                viewHolder.layoutView = (RelativeLayout) convertView.findViewById(R.id.adapter_pscj_layout_1);
                viewHolder.scrollContainer = (InterceptScrollContainer) convertView.findViewById(R.id.scroollContainter);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (YxCjxqActivity.CjAdapter.ViewHolder) convertView.getTag();
            }

            YxcjXqBean.ResultsetBean bean = items.get(position);
            viewHolder.nameView.setText(bean.getXm());

            // xb "0" colours the name as male, "1" as female, and any other value uses the default
            // text colour.
            if (bean.getXb().equals("0")) {
                viewHolder.nameView.setTextColor(ColorUtil.getColor(context, R.color.generay_male));
            } else if (bean.getXb().equals("1")) {
                viewHolder.nameView.setTextColor(ColorUtil.getColor(context, R.color.generay_female));
            } else {
                viewHolder.nameView.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
            }

            // Numbers of up to 12 characters are shown whole; longer ones keep only their last 12,
            // e.g. the 13-character "2021010112345" shows "[021010112345]".
            if (bean.getXh() != null && bean.getXh().length() <= 12) {
                // 设置学号
                viewHolder.numberView.setText("[" + bean.getXh() + "]");
            } else if (bean.getXh() != null && bean.getXh().length() > 12) {
                // 设置学号
                viewHolder.numberView.setText("[" + bean.getXh().substring(bean.getXh().length() - 12) + "]");
            }

            viewHolder.cxView.setText(bean.getXdxz());
            viewHolder.zxView.setText(bean.getFxbj());

            // Empty cj, jd and xfjd show as "--". Note the view reuse: cj goes to pscjView, jd to
            // skqdView and xfjd to ktbxView.
            if (bean.getCj().equals("")) {
                viewHolder.pscjView.setText("--");
            } else {
                viewHolder.pscjView.setText(bean.getCj());

            }

            if (bean.getJd().equals("")) {
                viewHolder.skqdView.setText("--");
            } else {
                viewHolder.skqdView.setText(bean.getJd());
            }

            if (bean.getXfjd().equals("")) {
                viewHolder.ktbxView.setText("--");
            } else {
                viewHolder.ktbxView.setText(bean.getXfjd());

            }
            // Scores below 60, e.g. "59.5", are red; empty or passing scores use the theme blue.
            // The empty check comes first so parseFloat is never called on "".
            if (!bean.getCj().equals("") && Float.parseFloat(bean.getCj()) < 60) {
                viewHolder.pscjView.setTextColor(ColorUtil.getColor(context, R.color.red_fzs));
            } else {
                viewHolder.pscjView.setTextColor(ColorUtil.getColor(context, R.color.theme_mint_blue));
            }

            // Each row container is tagged with its position as a string, unlike the header's
            // "-1".
            viewHolder.scrollContainer.setString(position + "");
            // 轻微改变表头的滚动位置，使新行同步到表头
            if (headScrollView != null) {
                // Example: header at 100, scroll limit 400, scrollOffset -1. 100-1=99 falls in the
                // middle case, becomes 98, and the offset flips to +1. The next bind gives
                // 98+1=99, then 100, and the offset flips back. The header therefore swings two
                // pixels back and forth on each bind.
                int scrollX = headScrollView.getScrollX() + scrollOffset;
                // The limit is the header content width minus its own width, i.e. its largest
                // scroll x. At or past it the header moves one pixel left instead. With no child
                // the limit is 0.
                if (scrollX >= (headScrollView.getChildCount() > 0 ? headScrollView.getChildAt(0).getWidth() - headScrollView.getWidth() : 0)) {
                    scrollX = headScrollView.getScrollX() - 1;
                } else if (scrollX == 0) {
                    // Reached only when the offset lands exactly on 0, e.g. header at 1 with
                    // offset -1; one pixel right is used instead.
                    scrollX = scrollX + 1;
                } else {
                    // 更新 scrollOffset 为相反的值
                    scrollX += scrollOffset;
                    scrollOffset = scrollOffset * -1;
                }
                // Each row's listener is added once, before its first scrollTo, so that this row's
                // scroll view already receives the change the nudge produces.
                if (viewHolder.syncListener == null) {
                    // The listener lives in the holder, so a recycled row keeps its single
                    // registration and is not added to the header again.
                    viewHolder.syncListener = new CjAdapter.ScrollSyncListener(viewHolder.scrollView);
                    headScrollView.addScrollListener(viewHolder.syncListener);
                }
                headScrollView.scrollTo(scrollX, 0);
            }


            viewHolder.layoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            return convertView;
        }

        public Map<String, Integer> getScoreMap() {
            return scoreMap;
        }

        /**
         * Holds one row's child views and its sync listener; stored as the inflated view's tag so
         * it survives recycling.
         */
        class ViewHolder {
            public TextView nameView;
            public TextView numberView;
            public TextView cxView;
            public TextView zxView;
            public TextView skqdView;
            public TextView ktbxView;
            public TextView pscjView;
            public RelativeLayout layoutView;
            public InterceptScrollContainer scrollContainer;
            CHScrollView scrollView; // 行内的横向滚动视图
            CjAdapter.ScrollSyncListener syncListener;
        }

        // 将表头的滚动位置同步到行内的滚动视图
        class ScrollSyncListener implements CHScrollView.ScrollListener {
            /**
             * The row's scroll view that this listener moves.
             */
            CHScrollView scrollView;

            public ScrollSyncListener(CHScrollView scrollView) {
                this.scrollView = scrollView;
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Each header scroll change is replayed on the row with smoothScrollTo, using the
                // header's new x and y.
                scrollView.smoothScrollTo(l, t);
            }
        }
    }
}
