/*
 * Shows one teaching class's score detail as a table. It reads the course and score-item values
 * from the launching Intent into static fields, fills the header texts, then requests the rows
 * from the server's wapController.jsp using the current user and YsCjfbActivity's static course,
 * class and term codes. Gson parses the reply into a YscjXqBean, whose resultset feeds
 * ScoreAdapter and is copied in the same order into beans, so a tapped row can be sent to
 * PscjXqActivity. Touches on the header and the list go to bodyScroll, and each row's scroll view
 * follows it. initViews must finish before loadScores, since the callback uses adapter, beans and
 * studentCountText.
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
import com.dorlalia.activity_kb_common.bean.XSCJFB.bean.YscjXqBean;
import com.dorlalia.activity_kb_common.ui.activity.pscj.PscjXqActivity;
import com.dorlalia.activity_kb_common.ui.view.CHScrollView;
import com.dorlalia.activity_kb_common.ui.view.InterceptScrollContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import network.HttpRequest;
import network.HttpRequest.HttpMode;
import config.AppConfig;
import config.ColorUtil;
import config.Logger;

/**
 * 原始成绩详情页
 */
public class YsCjxqActivity extends ValvotorBtnActivityRe {

    //左上角标题
    private TextView termText, classNoText, courseTypeText, departmentText, stateText;

    //右上角标题
    private TextView studentCountText;

    //页面传入参数
    public static String courseName, courseCode, termName, termCode, teachingClassNo, studentCount, courseType, department,
            assessmentMethod, classCode, scoreItemName, scoreItemCode, scoreState;

    //构成成绩段标题
    private TextView regularScoreText, skqdText, ktbxText, ktlxText, khzyText;


    //表头布局
    private LinearLayout headLayout;

    //顶部布局容器
    private InterceptScrollContainer scrollContainer;

    /**
     * headScroll and bodyScroll are both looked up by the id horizontalScrollView1. bodyScroll,
     * found inside headLayout, is the scroll view that touches are forwarded to and that every row
     * follows.
     */
    private CHScrollView headScroll, bodyScroll;
    private ListView listView;
    private ImageView backImage;

    /**
     * Created in onCreate but not read anywhere in this class.
     */
    private List<PscjXslbBean> classes;

    private Activity activity;

    //学生成绩列表
    private List<PscjXslbBean> beans;
    private ScoreAdapter adapter;
    private InterceptScrollContainer headContainer;

    /**
     * Holds the last parsed server reply, replaced on each successful callback. It is public so
     * the parsed bean stays reachable after the callback returns.
     */
    public YscjXqBean result;
    //同步横向滚动时的偏移步长，每次取反
    private int scrollStep = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initViews, because every findViewById there reads from it.
        setContentView(R.layout.activity_cjxq);
        activity = this;
        classes = new ArrayList<>();
        initViews();

    }

    private void initViews() {

        // Starts empty; the title is only filled below when state is "1" or "2".
        titleText.setText("");
        rightTitleIcon.setVisibility(View.INVISIBLE);
        rightTitleIcon2.setVisibility(View.INVISIBLE);
        followText.setVisibility(View.INVISIBLE);

        //获取页面传入参数
        Intent intent = getIntent();
        // These extras are written into static fields, so any later instance of this page
        // overwrites them.
        courseName = intent.getStringExtra("kcmc");
        courseCode = intent.getStringExtra("kcdm");
        termName = intent.getStringExtra("xnxqmc");
        termCode = intent.getStringExtra("xnxqdm");
        teachingClassNo = intent.getStringExtra("skbh");
        studentCount = intent.getStringExtra("skrs");
        courseType = intent.getStringExtra("kclb");
        department = intent.getStringExtra("cddw");
        assessmentMethod = intent.getStringExtra("khfs");

        classCode = intent.getStringExtra("skbjdm");
        scoreItemName = intent.getStringExtra("fsdmc");
        scoreItemCode = intent.getStringExtra("fsddm");
        scoreState = intent.getStringExtra("state");

        termText = findViewById(R.id.xnxq);
        classNoText = findViewById(R.id.nr_skbj);
        courseTypeText = findViewById(R.id.nr_kclb);
        departmentText = findViewById(R.id.nr_cddw);
        stateText = findViewById(R.id.title_state);

        headLayout = findViewById(R.id.head);

        studentCountText = findViewById(R.id.pscj_skrs);

        regularScoreText = findViewById(R.id.adapter_pscj_pscj);
        skqdText = findViewById(R.id.adapter_pscj_skqd);
        ktbxText = findViewById(R.id.adapter_pscj_ktbx);
        ktlxText = findViewById(R.id.adapter_pscj_ktlx);
        khzyText = findViewById(R.id.adapter_pscj_khzy);

        scrollContainer = findViewById(R.id.scroollContainter);

        headScroll = findViewById(R.id.horizontalScrollView1);
        listView = findViewById(R.id.rv_content_list_pscj);
        backImage = findViewById(R.id.pscj_huitiao);

        // Any scoreState other than "1" or "2" leaves the empty title set above.
        if (scoreState.equals("1")){
            titleText.setText(courseName + "原始成绩" + scoreItemName);
        }else if (scoreState.equals("2")) {
            titleText.setText(courseName + "有效成绩" + scoreItemName);
        }
        termText.setText(termName);

        // The head count comes from YsCjfbActivity.studentTotal, not from the skrs extra read into
        // studentCount.
        classNoText.setText(teachingClassNo + "(" + YsCjfbActivity.studentTotal + "人)");
        courseTypeText.setText(courseType);
        departmentText.setText(department);
        stateText.setText(assessmentMethod);

        Drawable drawable = backImage.getDrawable();
        // mutate() gives this ImageView its own drawable state, so the zero alpha does not change
        // other views that share the same resource. The image then acts as a fully transparent
        // background.
        drawable.mutate().setAlpha(0);
        backImage.setBackground(drawable);



        //点击列表item跳转详情
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes beans directly; this works because the list has no header
                // rows and beans is filled in the adapter's row order.
                PscjXslbBean bean = beans.get(i);
                String str = new Gson().toJson(bean);
                Intent intent = new Intent(activity, PscjXqActivity.class);

                // The course, class, term and teacher extras are sent as empty strings; only the
                // bean JSON and the four weights carry data.
                intent.putExtra("kcdm", "");
                intent.putExtra("kcmc", "");
                intent.putExtra("skbjdm", "");

                intent.putExtra("xnxq", "");
                intent.putExtra("skbjmc", "");
                intent.putExtra("xnxqmc", "");

                intent.putExtra("jsxm", "");

                intent.putExtra("bean", str);

                if (adapter != null && adapter.getScoreMap() != null) {

                    intent.putExtra("KHZYZB", "" + adapter.getScoreMap().get("KHZYZB"));
                    intent.putExtra("KTBXZB", "" + adapter.getScoreMap().get("KTBXZB"));
                    intent.putExtra("KTLXZB", "" + adapter.getScoreMap().get("KTLXZB"));
                    intent.putExtra("SKQDZB", "" + adapter.getScoreMap().get("SKQDZB"));
                } else {

                    // When there is no adapter or no weight map, each of the four weights is sent
                    // as "0", so PscjXqActivity always receives all four keys.
                    intent.putExtra("KHZYZB", "0");
                    intent.putExtra("KTBXZB", "0");
                    intent.putExtra("KTLXZB", "0");
                    intent.putExtra("SKQDZB", "0");
                }
                startActivity(intent);
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });

        // Making the header focusable and clickable lets it receive the touch stream that
        // HeaderTouchListener forwards to bodyScroll.
        headLayout.setFocusable(true);
        headLayout.setClickable(true);
        headLayout.setOnTouchListener(new HeaderTouchListener());

        bodyScroll = headLayout.findViewById(R.id.horizontalScrollView1);
        headContainer = headLayout.findViewById(R.id.scroollContainter);
        // The header container and bodyScroll are tagged "-1", while each row container is tagged
        // with its position in getView, which keeps the header apart from the rows.
        headContainer.setString("-1");
        bodyScroll.setString("-1");
        bodyScroll.setTextOnclickLis(new CHScrollView.PressListener() {
            @Override
            public void onRelease(float f) {
            }

            @Override
            public void onLongPress(float f) {
            }
        });

        //列表触摸事件转发给表头横向滚动
        listView.setOnTouchListener(new HeaderTouchListener());
        // The adapter starts with an empty list; rows appear only after the request callback calls
        // setItems.
        adapter = new ScoreAdapter(activity);
        listView.setAdapter(adapter);
        // Created before loadScores so the callback can append to it.
        beans = new ArrayList<>();
        loadScores();
    }

    /**
     * 加载成绩数据
     */
    private void loadScores() {
        // The endpoint is built from the logged-in user's serviceUrl, so AppConfig.currentUser
        // must be set before this page opens.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";


        Map<String, String> params = new HashMap<>();

        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriXscjfb");
        params.put("step", "getYscjxq_xscjfb");
        params.put("fsddm", scoreItemCode);
        // Course, class and term codes come from YsCjfbActivity's static fields rather than this
        // page's own extras, so that activity must have set them first.
        params.put("kcdm", YsCjfbActivity.courseCode);
        params.put("skbjdm", YsCjfbActivity.classCode);
        params.put("xnxq", YsCjfbActivity.termCode);
        // The gh value is the part of userid after the first underscore, for example "abc_1234"
        // gives "1234"; a userid without an underscore is sent unchanged.
        if (AppConfig.currentUser.userid.contains("_")){
            params.put("gh", AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        }else {
            params.put("gh", AppConfig.currentUser.userid);
        }

        //联网取数据
        HttpMode httpMode = HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(activity);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("YsCjxqActivity", "result = " + result);
                Gson gson = new GsonBuilder()
                        .setLenient()
                        .enableComplexMapKeySerialization()
                        .serializeNulls()
                        .setPrettyPrinting()
                        .create();

                // The lenient Gson accepts loosely formed JSON. The parsed bean replaces any
                // earlier result.
                YsCjxqActivity.this.result = gson.fromJson(result, YscjXqBean.class);
                adapter.setItems(YsCjxqActivity.this.result.getResultset());
                // A tapped row opens its student's 平时成绩 from beans, in the rows' order.
                for (YscjXqBean.ResultsetBean row : YsCjxqActivity.this.result.getResultset()) {
                    // Each row becomes a PscjXslbBean carrying only pscj, xh, xm and xb, with the
                    // other fields null; this is the object serialized for PscjXqActivity.
                    beans.add(new PscjXslbBean(row.getPscj(), null, row.getXh(), null, row.getXm(), null, row.getXb(), null, null));
                }

                // The count is the number of rows returned. The text is set, then hidden.
                studentCountText.setText("上课班级人数：" + beans.size());
                studentCountText.setVisibility(View.INVISIBLE);
            }

            @Override
            public boolean validate(String result) {
                return false;
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException is shown as a "no data" toast, and any other error as a "network
                // unavailable" toast.
                if (error instanceof JSONException) {
                    Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(activity, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
            }
        });
        // Runs the GET request with the given mode and shows the loading_001 text while it is in
        // progress.
        request.execute(activity, "pscj", httpMode,
                getString(R.string.loading_001));
    }

    /**
     * Used on both the header and the list, so a horizontal swipe on either one moves bodyScroll.
     */
    class HeaderTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            bodyScroll.onTouchEvent(event);
            // Returning false leaves the event unconsumed, so the touched view still handles it
            // itself, for example the list keeps its vertical scrolling and item clicks.
            return false;
        }
    }

    /**
     * Binds the resultset rows to a table. Every row's horizontal scroll view follows bodyScroll
     * through a ScrollSyncListener.
     */
    public class ScoreAdapter extends BaseAdapter {
        private Context context;
        private List<YscjXqBean.ResultsetBean> items;

        /**
         * Supplies the weights read in onItemClick. No assignment appears in this class, so the
         * onItemClick branch that sends "0" for every weight is the one that applies.
         */
        private Map<String, Integer> scoreMap;


        public ScoreAdapter(Context context) {
            this.context = context;
            items = new ArrayList<>();
        }

        /**
         * The old list is cleared before the field is replaced with the caller's list, and the
         * list view is then redrawn. The current scroll offset of bodyScroll is applied again
         * afterwards.
         */
        public void setItems(List<YscjXqBean.ResultsetBean> items) {
            this.items.clear();
            this.items = items;
            notifyDataSetChanged();

            if (bodyScroll != null) {
                int scrollx = bodyScroll.getScrollX();
                bodyScroll.scrollTo(scrollx, 0);
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0, so the click listener's id argument carries no row identity;
            // onItemClick uses the position instead.
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ViewHolder viewholder;
            if (view == null) {
                // Runs only when there is no recycled view, so the listener added below is
                // registered once for each inflated row view, not on every bind.
                view = LayoutInflater.from(context).inflate(R.layout.adapter_cjfb_cjxq, null);
                viewholder = new ViewHolder();
                viewholder.rowScroll = view.findViewById(R.id.horizontalScrollView1);
                if (bodyScroll != null) {
                    // Each row's scroll view is registered once, when it is created, to follow the
                    // header, so scrolling the header drags the visible rows with it.
                    bodyScroll.addScrollListener(new ScrollSyncListener(viewholder.rowScroll));
                }

                viewholder.nameText = view.findViewById(R.id.adapter_pscj_xm);
                viewholder.idText = view.findViewById(R.id.adapter_pscj_xh);

                viewholder.cxText = view.findViewById(R.id.adapter_cjxq_cx);
                viewholder.zxText = view.findViewById(R.id.adapter_cjxq_zx);
                viewholder.skqdText = view.findViewById(R.id.adapter_pscj_skqd);
                viewholder.ktbxText = view.findViewById(R.id.adapter_pscj_ktbx);
                viewholder.ktlxText = view.findViewById(R.id.adapter_pscj_ktlx);
                viewholder.khzyText = view.findViewById(R.id.adapter_pscj_khzy);
                viewholder.regularScoreText = view.findViewById(R.id.adapter_pscj_pscj);

                viewholder.itemLayout = view
                        .findViewById(R.id.adapter_pscj_layout_1);
                viewholder.rowContainer = view.findViewById(R.id.scroollContainter);
                view.setTag(viewholder);
            } else {
                viewholder = (ViewHolder) view.getTag();
            }

            YscjXqBean.ResultsetBean bean = items.get(i);
            viewholder.nameText.setText(bean.getXm());
            // The name colour depends on xb: "0" gives generay_male, "1" gives generay_female, and
            // any other value gives textbtcol.
            if (bean.getXb().equals("0")){
                viewholder.nameText.setTextColor(ColorUtil.getColor(context, R.color.generay_male));
            }else if (bean.getXb().equals("1")){
                viewholder.nameText.setTextColor(ColorUtil.getColor(context, R.color.generay_female));
            }else {
                viewholder.nameText.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
            }
            //处理长度过长学号截取
            if (bean.getXh() != null && bean.getXh().length() <= 12) {
                viewholder.idText.setText("[" + bean.getXh() + "]");
            } else if (bean.getXh() != null && bean.getXh().length() > 12) {
                viewholder.idText.setText("[" + bean.getXh().substring(bean.getXh().length() - 12) + "]");
            }
            viewholder.cxText.setText(bean.getXdxz());
            viewholder.zxText.setText(bean.getFxbj());
            // Each empty score field is shown as "--" instead of a blank cell.
            if (bean.getZhcj().equals("")) {
                viewholder.regularScoreText.setText("--");
            } else {
                viewholder.regularScoreText.setText(bean.getZhcj());
            }
            if (bean.getPscj().equals("")) {
                viewholder.skqdText.setText("--");
            } else {
                viewholder.skqdText.setText(bean.getPscj());
            }
            if (bean.getZkcj().equals("")) {
                viewholder.ktbxText.setText("--");
            } else {
                viewholder.ktbxText.setText(bean.getZkcj());
            }
            if (bean.getMkcj().equals("")) {
                viewholder.ktlxText.setText("--");
            } else {
                viewholder.ktlxText.setText(bean.getMkcj());
            }
            if (bean.getJncj().equals("")) {
                viewholder.khzyText.setText("--");
            } else {
                viewholder.khzyText.setText(bean.getJncj());
            }
            // A zhcj below 60 is red, for example "59.5"; 60 or above is theme_mint_blue. Text
            // that does not parse, including the empty string, makes parseFloat throw, and the
            // cell falls back to textbtcol.
            try {
                if (Float.parseFloat(bean.getZhcj()) < 60) {
                    viewholder.regularScoreText.setTextColor(ColorUtil.getColor(context, R.color.red_fzs));
                } else {
                    viewholder.regularScoreText.setTextColor(ColorUtil.getColor(context, R.color.theme_mint_blue));
                }
            } catch (Exception e){
                viewholder.regularScoreText.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
            }

            // Tags the row container with its position, in contrast to the "-1" on the header.
            viewholder.rowContainer.setString("" + i);
            // Each bind moves bodyScroll slightly so its scroll position changes and the rows'
            // ScrollSyncListeners can line up newly bound rows. With step -1 at offset 10 and room
            // to scroll: 10-1=9 lies in range, so it becomes 8 and the step flips to +1; the next
            // bind gives 8+1+1=10. Offsets therefore alternate by two pixels.
            if (bodyScroll != null) {
                int scrollX = bodyScroll.getScrollX();
                scrollX += scrollStep;
                // The limit is the child's width minus the visible width, or 0 when there is no
                // child. At or past that limit the offset becomes one less than the current one.
                if (scrollX >= (bodyScroll.getChildCount() > 0 ? bodyScroll.getChildAt(0).getWidth() - bodyScroll.getWidth() : 0)) {
                    scrollX = bodyScroll.getScrollX() - 1;
                } else if (scrollX == 0) {
                    scrollX++;
                } else {
                    scrollX += scrollStep;
                    scrollStep *= -1;
                }
                bodyScroll.scrollTo(scrollX, 0);
            }
            // Gives the row layout an empty click handler.
            viewholder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            return view;
        }

        public Map<String, Integer> getScoreMap() {
            return scoreMap;
        }

        class ViewHolder {
            CHScrollView rowScroll;
            public TextView nameText, idText, zxText, cxText, regularScoreText, skqdText, ktbxText, ktlxText, khzyText;
            public RelativeLayout itemLayout;
            public InterceptScrollContainer rowContainer;
        }

        class ScrollSyncListener implements CHScrollView.ScrollListener {

            CHScrollView scrollView;

            public ScrollSyncListener(CHScrollView chScrollView) {
                this.scrollView = chScrollView;
            }

            @Override
            public void onScrollChanged(int i, int i1, int i2, int i3) {
                // Smooth-scrolls the row to the position bodyScroll reports, so rows glide after
                // the header instead of jumping.
                scrollView.smoothScrollTo(i, i1);
            }
        }
    }
}
