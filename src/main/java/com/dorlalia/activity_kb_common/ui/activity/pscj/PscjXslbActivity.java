/*
 * Shows the students of one teaching class in a scrollable score table, fetched from the server
 * and narrowed by a search box. onCreate reads the course and class keys from the launching
 * Intent, wires the views and calls loadScores, whose callback refills allBeans and displayedBeans
 * and passes the weight totals and rows to ScoreAdapter. The search watcher rebuilds
 * displayedBeans from allBeans, and three click paths open PscjXqActivity with the same extras
 * plus the chosen bean as JSON. One horizontal header scroll view is shared by every row: touches
 * on the header and list are forwarded to it, and each inflated row follows its scrolling through
 * a ScrollSync.
 */
package com.dorlalia.activity_kb_common.ui.activity.pscj;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.PscjXslbBean;
import com.dorlalia.activity_kb_common.ui.activity.bzyfk.BzfkTjActivity;
import com.dorlalia.activity_kb_common.ui.activity.huodongbao.view.SearchInput;
import com.dorlalia.activity_kb_common.ui.view.CHScrollView;
import com.dorlalia.activity_kb_common.ui.view.InterceptScrollContainer;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ui.floating.FloatingWindowView;

import config.AppConfig;
import config.ColorUtil;

import format.MoneyFormat;
import de.greenrobot.event.EventBus;

/**
 * 学生列表
 */
public class PscjXslbActivity extends ValvotorBtnActivity {

    /**
     * Holds this activity; the anonymous listeners and the HTTP request use it as their Context,
     * and onDestroy unregisters it from EventBus.
     */
    private Context context;

    private TextView xnxqText, courseNameText, studentCountText;

    private ListView scoreListView;

    /**
     * Copied from the launching Intent in onCreate and passed on unchanged, under the same extra
     * keys, to PscjXqActivity and SzpscjgcActivity; teachingClassCode and academicYearTerm are
     * also the skbjdm and xnxq query parameters of loadScores.
     */
    private String courseCode, courseName, teachingClassCode, academicYearTerm, teachingClassName, weekNumber,
            weekday, date, period, academicYearTermName, teacherName;

    private SearchInput searchInput;
    public ImageView huitiaoImage;
    /**
     * The Score adapter.
     */
    private ScoreAdapter scoreAdapter;
    /**
     * The Head scroll view.
     */
    CHScrollView headScrollView;
    /**
     * The Head layout.
     */
    LinearLayout headLayout;
    /**
     * The Interceptcontainer.
     */
    InterceptScrollContainer interceptContainer;
    /**
     * The Displayed beans.
     */
    private List<PscjXslbBean> displayedBeans;
    /**
     * Every row from the last successful load, in server order; the search watcher filters it into
     * displayedBeans, which the click handlers index by list position.
     */
    private List<PscjXslbBean> allBeans;
    /**
     * The Selected position.
     */
    public String selectedPosition = "-1";
    /**
     * Direction, -1 or +1, of the next header move made in getView; it flips only in the branch
     * that moves away from both ends of the scroll range.
     */
    int scrollStep = -1;
    public int scrollOffset = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pscj_xslb);
        this.context = this;


        // Floating view shown over this screen; tapping it opens BzfkTjActivity.
        FloatingWindowView titleBar = new FloatingWindowView(this, context);
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BzfkTjActivity.class);
                startActivity(intent);
            }
        });
        titleBar.show();

        // A registration failure is only printed, so the screen still opens but would not reload
        // on the events handled by onEventMainThread.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        HideRight1AreaBtn();
        this.tvTitle.setText("平时成绩");
        this.imgRight.setImageResource(R.drawable.wdkb_menu);

        this.xnxqText = (TextView) this.findViewById(R.id.pscj_xnxq);
        this.courseNameText = (TextView) this.findViewById(R.id.pscj_kcmc);
        this.scoreListView = (ListView) this.findViewById(R.id.pscj_lv);
        this.studentCountText = (TextView) this.findViewById(R.id.pscj_skrs);
        searchInput = (SearchInput) findViewById(R.id.pscj_search);
        huitiaoImage = (ImageView) findViewById(R.id.pscj_huitiao);
        // mutate gives this ImageView its own drawable state, so setting alpha 0 hides it here
        // without changing other views that load the same resource; the invisible drawable is then
        // set as the background too.
        Drawable wdkb_bunel = huitiaoImage.getDrawable();
        wdkb_bunel.mutate().setAlpha(0);
        huitiaoImage.setBackground(wdkb_bunel);
        Intent intent = this.getIntent();
        this.courseCode = intent.getStringExtra("kcdm");
        this.courseName = intent.getStringExtra("kcmc");
        this.teachingClassCode = intent.getStringExtra("skbjdm");
        this.academicYearTerm = intent.getStringExtra("xnxq");
        this.teachingClassName = intent.getStringExtra("skbjmc");
        this.weekNumber = intent.getStringExtra("zc");
        this.weekday = intent.getStringExtra("xinq");
        this.date = intent.getStringExtra("rq");
        this.period = intent.getStringExtra("jc");
        this.academicYearTermName = intent.getStringExtra("xnxqmc");
        this.teacherName = intent.getStringExtra("jsxm");
        // Both lists start empty, so the search watcher and click handlers see zero rows until
        // loadScores returns.
        displayedBeans = new ArrayList<>();
        allBeans = new ArrayList<PscjXslbBean>();
        // For example skbjdm A01, kcmc Math and an rs extra of 30 show [A01]Math（30人）; rs is read
        // straight from the Intent and not stored.
        this.courseNameText.setText("[" + teachingClassCode + "]" + courseName + "（"
                + intent.getStringExtra("rs") + "人）");
        this.xnxqText.setText(intent.getStringExtra("xnxqmc"));
        searchInput.getInput().setHint("按姓名或学号检索");
        searchInput.getInput().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Matching is a plain substring test on xm or yhxh after trimming, so an empty
                // query keeps every student and the query 123 keeps a student numbered 2023123401.
                // The result follows allBeans order, not the sorted order loadScores produces.
                displayedBeans.clear();
                String temp = s.toString().trim();
                for (int i = 0; i < allBeans.size(); i++) {
                    PscjXslbBean pscjXslbBeans = allBeans.get(i);
                    if (pscjXslbBeans.getXm().indexOf(temp) > -1 || pscjXslbBeans.getYhxh().indexOf(temp) > -1) {
                        displayedBeans.add(pscjXslbBeans);
                    }
                }
                // updateList copies the list into the adapter, so the rows on screen change only
                // through this call, not through later edits of displayedBeans.
                scoreAdapter.updateList(displayedBeans);

            }
        });
        this.scoreListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes displayedBeans, which lines up with the adapter's rows because
                // every updateList call receives displayedBeans itself.
                PscjXslbBean bean = displayedBeans.get(position);
                Gson gson = new Gson();
                String json = gson.toJson(bean);
                Intent intent = new Intent(context, PscjXqActivity.class);
                intent.putExtra("kcdm", courseCode);
                intent.putExtra("kcmc", courseName);
                intent.putExtra("skbjdm", teachingClassCode);
                intent.putExtra("xnxq", academicYearTerm);
                intent.putExtra("skbjmc", teachingClassName);
                intent.putExtra("zc", weekNumber);
                intent.putExtra("xinq", weekday);
                intent.putExtra("rq", date);
                intent.putExtra("jc", period);
                intent.putExtra("jc", period);
                intent.putExtra("xnxqmc", academicYearTermName);
                intent.putExtra("jsxm", teacherName);
                intent.putExtra("bean", json);
                // Until a load has succeeded there are no totals, and each weight is sent as 0
                // instead.
                if (scoreAdapter != null && scoreAdapter.getScoreTotals() != null) {
                    intent.putExtra("KHZYZB", "" + scoreAdapter.getScoreTotals().get("KHZYZB"));
                    intent.putExtra("KTBXZB", "" + scoreAdapter.getScoreTotals().get("KTBXZB"));
                    intent.putExtra("KTLXZB", "" + scoreAdapter.getScoreTotals().get("KTLXZB"));
                    intent.putExtra("SKQDZB", "" + scoreAdapter.getScoreTotals().get("SKQDZB"));
                } else {
                    intent.putExtra("KHZYZB", "0");
                    intent.putExtra("KTBXZB", "0");
                    intent.putExtra("KTLXZB", "0");
                    intent.putExtra("SKQDZB", "0");
                }
                startActivity(intent);
            }

        });
        this.scoreListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any scroll state change, including the start of a drag or fling, closes the
                // keyboard opened by the search box.
                hideSoftInput();
            }
        });
        // Opens SzpscjgcActivity with the same course and class extras; onEventMainThread reloads
        // the table when a String event equal to SzpscjgcActivity arrives.
        imgRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SzpscjgcActivity.class);
                intent.putExtra("kcdm", courseCode);
                intent.putExtra("kcmc", courseName);
                intent.putExtra("skbjdm", teachingClassCode);
                intent.putExtra("xnxq", academicYearTerm);
                intent.putExtra("skbjmc", teachingClassName);
                intent.putExtra("zc", weekNumber);
                intent.putExtra("xinq", weekday);
                intent.putExtra("rq", date);
                intent.putExtra("jc", period);
                intent.putExtra("jc", period);
                intent.putExtra("xnxqmc", academicYearTermName);
                intent.putExtra("jsxm", teacherName);
                startActivity(intent);
            }
        });
        headLayout = (LinearLayout) this.findViewById(R.id.head);
        headLayout.setFocusable(true);
        headLayout.setClickable(true);
        // Touches on the header row are passed to headScrollView as well; see TouchListener.
        headLayout.setOnTouchListener(new TouchListener());
        headScrollView = (CHScrollView) headLayout
                .findViewById(R.id.horizontalScrollView1);
        interceptContainer = (InterceptScrollContainer) headLayout.findViewById(R.id.scroollContainter);
        // The header containers carry -1, while getView tags each row's container with its own
        // position.
        interceptContainer.setString("-1");
        headScrollView.setString("-1");
        headScrollView.setTextOnclickLis(new CHScrollView.PressListener() {
            @Override
            public void onRelease(float x) {
                // Acts only when selectedPosition holds a row index, which is parsed to pick from
                // displayedBeans; it is set back to -1 after launching, so another release does
                // nothing until a new index is stored.
                if (selectedPosition != null && selectedPosition.length() > 0 && !selectedPosition.equals("-1")) {
                    PscjXslbBean bean = displayedBeans.get(Integer.parseInt(selectedPosition));
                    Gson gson = new Gson();
                    String json = gson.toJson(bean);
                    Intent intent = new Intent(context, PscjXqActivity.class);
                    intent.putExtra("kcdm", courseCode);
                    intent.putExtra("kcmc", courseName);
                    intent.putExtra("skbjdm", teachingClassCode);
                    intent.putExtra("xnxq", academicYearTerm);
                    intent.putExtra("skbjmc", teachingClassName);
                    intent.putExtra("zc", weekNumber);
                    intent.putExtra("xinq", weekday);
                    intent.putExtra("rq", date);
                    intent.putExtra("jc", period);
                    intent.putExtra("jc", period);
                    intent.putExtra("xnxqmc", academicYearTermName);
                    intent.putExtra("jsxm", teacherName);
                    intent.putExtra("bean", json);
                    if (scoreAdapter != null && scoreAdapter.getScoreTotals() != null) {
                        intent.putExtra("KHZYZB", "" + scoreAdapter.getScoreTotals().get("KHZYZB"));
                        intent.putExtra("KTBXZB", "" + scoreAdapter.getScoreTotals().get("KTBXZB"));
                        intent.putExtra("KTLXZB", "" + scoreAdapter.getScoreTotals().get("KTLXZB"));
                        intent.putExtra("SKQDZB", "" + scoreAdapter.getScoreTotals().get("SKQDZB"));
                    } else {
                        intent.putExtra("KHZYZB", "0");
                        intent.putExtra("KTBXZB", "0");
                        intent.putExtra("KTLXZB", "0");
                        intent.putExtra("SKQDZB", "0");
                    }
                    startActivity(intent);
                    selectedPosition = "-1";
                }
            }

            @Override
            public void onLongPress(float x) {
            }
        });
        // The list forwards its touches to the header scroll view too, so a horizontal drag over
        // the rows moves the header, and ScrollSync carries that scroll to every row.
        scoreListView.setOnTouchListener(new TouchListener());
        // The adapter starts with no rows and no totals; loadScores fills both once the response
        // arrives.
        scoreAdapter = new ScoreAdapter(context);

        scoreListView.setAdapter(scoreAdapter);

        this.loadScores();
    }

    @Override
    protected void onDestroy() {
        // context is this activity, so this undoes the registration made in onCreate.
        EventBus.getDefault().unregister(context);
        super.onDestroy();
    }

    /**
     * EventBus calls this on the main thread for each posted String; only SzpscjgcActivity
     * triggers a reload, and other strings are ignored.
     */
    public void onEventMainThread(String Event) {
        if (Event != null && Event.equals("SzpscjgcActivity")) {
            loadScores();
        }
    }

    /**
     * 隐藏软件盘
     */
    public void hideSoftInput() {
        // 得到InputMethodManager的实例
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's window token is used, so the keyboard closes whichever view in this
        // window holds focus.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);//强制隐藏键盘
    }

    /**
     * Sends a GET with the user, school and class keys; the callback replaces both lists and the
     * adapter's totals, so each call is a full refresh. A reload shows the whole sorted list even
     * if the search box still holds text, until that text next changes.
     */
    private void loadScores() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriPscj");
        params.put("step", "tea_home");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("skbjdm", this.teachingClassCode);
        params.put("xnxq", this.academicYearTerm);

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String responseInfo) {
                try {
                    displayedBeans.clear();
                    allBeans.clear();
                    JSONObject obj = new JSONObject(responseInfo);

                    // cjgc carries the four weights as strings that must parse as integers;
                    // getView shows / in any column whose weight is 0.
                    JSONObject jsonObject = obj.getJSONObject("cjgc");
                    String khzy = jsonObject.getString("KHZYZB");
                    String ktbx = jsonObject.getString("KTBXZB");
                    String ktlx = jsonObject.getString("KTLXZB");
                    String skqd = jsonObject.getString("SKQDZB");
                    Map<String, Integer> map = new HashMap<String, Integer>();
                    map.put("KHZYZB", Integer.parseInt(khzy));
                    map.put("KTBXZB", Integer.parseInt(ktbx));
                    map.put("KTLXZB", Integer.parseInt(ktlx));
                    map.put("SKQDZB", Integer.parseInt(skqd));
                    scoreAdapter.setScoreTotals(map);

                    JSONArray array = obj.getJSONArray("pscj");

                    // Each pscj entry must carry pscjMap, ktlxMap, yhxh, bjmc, xm, skqdMap and xb,
                    // or getString throws and the catch below empties the table; ktbxMap defaults
                    // to 0 and khzyMap to an empty string.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        String ktbxfz = "0";
                        String khzyfz = "";
                        if (object.has("ktbxMap")) {
                            ktbxfz = object.getString("ktbxMap");
                        }
                        if (object.has("khzyMap")) {
                            khzyfz = object.getString("khzyMap");
                        }
                        PscjXslbBean bean = new PscjXslbBean(object.getString("pscjMap"), object.getString("ktlxMap"),
                                object.getString("yhxh"),
                                object.getString("bjmc"),
                                object.getString("xm"),
                                object.getString("skqdMap"),
                                object.getString("xb"),
                                ktbxfz, khzyfz);
                        // The same bean objects go into both lists; only displayedBeans is then
                        // sorted, by PscjXslbBean's natural ordering.
                        displayedBeans.add(bean);
                        allBeans.add(bean);
                    }

                    Collections.sort(displayedBeans);
                    scoreAdapter.updateList(displayedBeans);
                    studentCountText.setText("");
                } catch (JSONException e) {
                    e.printStackTrace();
                    displayedBeans.clear();
                    allBeans.clear();
                    scoreAdapter.updateList(displayedBeans);
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // Errors from the request layer are split by type: a JSONException gets the same
                // no-data message as a bad response, and anything else gets the network message.
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public boolean validate(String respondse) {
                return false;
            }
        });
        httpRequest.send(context, "pscj", httpMode);
    }

    /**
     * Passes each touch to headScrollView and returns false, so the touched view still handles the
     * event itself, such as the list scrolling vertically or a row taking a click.
     */
    class TouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            headScrollView.onTouchEvent(event);
            return false;
        }
    }

    /**
     * The type Score adapter.
     */
    public class ScoreAdapter extends BaseAdapter {

        private Context context;
        /**
         * The adapter's own copy of the rows, refilled only by updateList; getView and the row
         * click handler index this list.
         */
        private List<PscjXslbBean> displayBeans;
        /**
         * Weights from the last load, null until setScoreTotals is first called.
         */
        private Map<String, Integer> scoreTotals;

        /**
         * Instantiates a new Score adapter.
         *
         * @param context the context
         */
        public ScoreAdapter(Context context) {
            this.context = context;
            this.displayBeans = new ArrayList<PscjXslbBean>();
        }

        @Override
        public int getCount() {
            return displayBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return displayBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Gets score totals.
         *
         * @return the score totals
         */
        public Map<String, Integer> getScoreTotals() {
            return scoreTotals;
        }


        /**
         * Update list.
         *
         * @param beans the beans
         */
        public void updateList(List<PscjXslbBean> beans) {
            // Clearing and then adding copies the caller's list rather than keeping a reference to
            // it.
            displayBeans.clear();
            displayBeans.addAll(beans);
            notifyDataSetChanged();
            // Scrolling the header to its current x reapplies the horizontal offset after the data
            // change.
            if (headScrollView != null) {
                int x = headScrollView.getScrollX();
                headScrollView.scrollTo(x, 0);
            }
        }


        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            final ViewHolder holder;
            // Only a freshly inflated row gets a ScrollSync; a recycled row keeps the one added
            // when it was inflated, so the header gains one listener per inflated view, not one
            // per bind.
            if (convertView == null) {
                convertView = LayoutInflater.from(context)
                        .inflate(R.layout.adapter_pscj_xslb,
                                null);
                holder = new ViewHolder();
                holder.rowScrollView = (CHScrollView) convertView.findViewById(R.id.horizontalScrollView1);
                // Every inflated row gets one ScrollSync on the header, so a horizontal scroll of the
                // header is mirrored onto this row's own CHScrollView.
                if (headScrollView != null) {
                    headScrollView.addScrollListener(new ScrollSync(holder.rowScrollView));
                }
                holder.classNameView = (TextView) convertView.findViewById(R.id.adapter_pscj_bjmc);
                holder.studentNameView = (TextView) convertView.findViewById(R.id.adapter_pscj_xm);
                holder.studentIdView = (TextView) convertView.findViewById(R.id.adapter_pscj_xh);
                holder.signInView = (TextView) convertView.findViewById(R.id.adapter_pscj_skqd);
                holder.discussionView = (TextView) convertView.findViewById(R.id.adapter_pscj_ktbx);
                holder.answerView = (TextView) convertView.findViewById(R.id.adapter_pscj_ktlx);
                holder.homeworkView = (TextView) convertView.findViewById(R.id.adapter_pscj_khzy);
                holder.scoreView = (TextView) convertView.findViewById(R.id.adapter_pscj_pscj);
                holder.rowLayout = (LinearLayout) convertView.findViewById(R.id.adapter_pscj_layout_1);
                holder.rowScrollContainer = (InterceptScrollContainer) convertView.findViewById(R.id.scroollContainter);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            PscjXslbBean bean = displayBeans.get(position);
            holder.classNameView.setText(bean.getBjmc());
            // The class label shows on the first row and wherever bjmc differs from the previous
            // row, so consecutive students of one class sit under a single label; for example bjmc
            // A, A, B shows it on rows 0 and 2.
            if (position == 0) {

                holder.classNameView.setVisibility(View.VISIBLE);
            } else if (bean.getBjmc().equals(displayBeans.get(position - 1).getBjmc())) {
                holder.classNameView.setVisibility(View.GONE);
            } else {
                holder.classNameView.setVisibility(View.VISIBLE);
            }
            holder.studentNameView.setText(bean.getXm());
            // xb 0 and 1 each get their own colour; any other value uses the default text colour.
            if (bean.getXb().equals("0")) {
                holder.studentNameView.setTextColor(ColorUtil.getColor(context, R.color.generay_male));
            } else if (bean.getXb().equals("1")) {
                holder.studentNameView.setTextColor(ColorUtil.getColor(context, R.color.generay_female));
            } else {
                holder.studentNameView.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
            }
            // A student number of up to 12 characters is shown as it is. A longer one shows its last
            // 12 characters.
            if (bean.getYhxh() != null && bean.getYhxh().length() <= 12) {
                holder.studentIdView.setText(bean.getYhxh());
            } else if (bean.getYhxh() != null && bean.getYhxh().length() > 12) {
                holder.studentIdView.setText(bean.getYhxh().substring(
                        bean.getYhxh().length() - 12));
            }

            // skqdMap 3#5 shows as 3/5, and ktlxMap is shown the same way below; a value with no #
            // shows 0/0.
            if (bean.getSkqdMap().indexOf("#") > -1) {
                holder.signInView.setText(bean.getSkqdMap().replace("#", "/"));
            } else {
                holder.signInView.setText("0/0");
            }
            // ktbxMap 2#1 shows as +2 -1; the default 0 set in loadScores has no # and shows +0
            // -0.
            if (bean.getKtbxMap().indexOf("#") > -1) {
                String ktbxfz = bean.getKtbxMap().replace("#", " -");
                holder.discussionView.setText("+" + ktbxfz);
            } else {
                holder.discussionView.setText("+0 -0");
            }
            if (bean.getKtlxMap().indexOf("#") > -1) {
                holder.answerView.setText(bean.getKtlxMap().replace("#", "/"));
            } else {
                holder.answerView.setText("0/0");
            }

            // The raw text is set first, so an empty khzyMap, the loadScores default, shows blank;
            // only non-blank values are passed through MoneyFormat.
            holder.homeworkView.setText(bean.getKhzyMap());
            if (bean.getKhzyMap() != null && bean.getKhzyMap().trim().length() > 0) {
                holder.homeworkView.setText(MoneyFormat.format(bean.getKhzyMap(), ".0"));
            }
            // These overrides run after the column values are set, so a weight of 0 replaces that
            // column with / whatever the student's data; for example KTBXZB 0 turns +2 -1 into /.
            if (scoreTotals != null && scoreTotals.size() > 0) {
                if (scoreTotals.containsKey("KHZYZB") && scoreTotals.get("KHZYZB") == 0) {
                    holder.homeworkView.setText("/");
                }
                if (scoreTotals.containsKey("KTBXZB") && scoreTotals.get("KTBXZB") == 0) {
                    holder.discussionView.setText("/");
                }
                if (scoreTotals.containsKey("KTLXZB") && scoreTotals.get("KTLXZB") == 0) {
                    holder.answerView.setText("/");
                }
                if (scoreTotals.containsKey("SKQDZB") && scoreTotals.get("SKQDZB") == 0) {
                    holder.signInView.setText("/");
                }
            }
            float score;
            // With four or more #-separated parts the first four are summed, otherwise the whole
            // trimmed string is parsed; for example 20#15#10#8.5 gives 53.5, which is drawn in the
            // below-60 colour.
            if (bean.getPscjMap().split("#").length >= 4) {
                score = Float.parseFloat(bean.getPscjMap().split("#")[0]) +
                        Float.parseFloat(bean.getPscjMap().split("#")[1]) +
                        Float.parseFloat(bean.getPscjMap().split("#")[2]) +
                        Float.parseFloat(bean.getPscjMap().split("#")[3]);
            } else {
                score = Float.parseFloat(bean.getPscjMap().trim());
            }
            if (score < 60) {
                holder.scoreView.setTextColor(ColorUtil.getColor(context, R.color.red_fzs));
            } else {
                holder.scoreView.setTextColor(ColorUtil.getColor(context, R.color.theme_mint_blue));
            }
            // Rounds to one decimal: 72.26 becomes 722.6, rounds to 723 and divides back to 72.3.
            // The colour is chosen before rounding, so 59.96 gets the below-60 colour but displays
            // 60.0.
            score = (float) Math.round(score * 10) / 10;
            holder.scoreView.setText(score + "");
            // Stores the position in the same decimal-string form that onRelease parses from
            // selectedPosition.
            holder.rowScrollContainer.setString(position + "");
            // Each call moves the header by one pixel, alternating direction through scrollStep,
            // and stays inside the range 0 to the end of its scroll range. For example, with scrollX 50 and
            // scrollStep -1, x is 49 and then 48, and the step flips to +1. On the next call x is
            // 49 and then 50, and the step flips back to -1. The offset therefore wobbles around
            // its position and never drifts.
            if (headScrollView != null) {
                // nudge the header by one pixel so the new row picks up its scroll position
                int x = headScrollView.getScrollX() + scrollStep;
                // The range end is the child's width minus the view's width, or 0 with no child.
                // Reaching it sets x to one pixel left of scrollX and keeps scrollStep; hitting
                // exactly 0 sets 1. Otherwise the step is applied twice, two pixels from scrollX,
                // and flips. For example, with a range end of 300, scrollX 299 and scrollStep +1,
                // x reaches 300 and is reset to 298.
                if (x >= (headScrollView.getChildCount() > 0 ? headScrollView.getChildAt(0).getWidth() - headScrollView.getWidth() : 0)) {
                    x = headScrollView.getScrollX() - 1;
                } else if (x == 0) {
                    x++;
                } else {
                    x += scrollStep;
                    scrollStep *= -1;
                }
                headScrollView.scrollTo(x, 0);
            }

            // Sends the same extras as the list's item click, reading the row from the adapter's
            // own copy and the weights straight from scoreTotals.
            holder.rowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    PscjXslbBean bean = displayBeans.get(position);
                    Gson gson = new Gson();
                    String json = gson.toJson(bean);
                    Intent intent = new Intent(context, PscjXqActivity.class);
                    intent.putExtra("kcdm", courseCode);
                    intent.putExtra("kcmc", courseName);
                    intent.putExtra("skbjdm", teachingClassCode);
                    intent.putExtra("xnxq", academicYearTerm);
                    intent.putExtra("skbjmc", teachingClassName);
                    intent.putExtra("zc", weekNumber);
                    intent.putExtra("xinq", weekday);
                    intent.putExtra("rq", date);
                    intent.putExtra("jc", period);
                    intent.putExtra("jc", period);
                    intent.putExtra("xnxqmc", academicYearTermName);
                    intent.putExtra("jsxm", teacherName);
                    intent.putExtra("bean", json);
                    intent.putExtra("KHZYZB", "" + scoreTotals.get("KHZYZB"));
                    intent.putExtra("KTBXZB", "" + scoreTotals.get("KTBXZB"));
                    intent.putExtra("KTLXZB", "" + scoreTotals.get("KTLXZB"));
                    intent.putExtra("SKQDZB", "" + scoreTotals.get("SKQDZB"));
                    startActivity(intent);
                }
            });
            // An empty click listener makes the class label clickable, so taps on it are consumed
            // by the label and start nothing.
            holder.classNameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            return convertView;
        }

        /**
         * 更改分数统计字符信息
         *
         * @param scoreTotals the score totals
         */
        public void setScoreTotals(Map<String, Integer> scoreTotals) {
            // Stores the map without calling notifyDataSetChanged; loadScores follows it with
            // updateList, which redraws the rows with the new totals.
            this.scoreTotals = scoreTotals;
        }


        /**
         * Caches each row's views after one findViewById pass, so a recycled row skips the
         * lookups.
         */
        class ViewHolder {
            public InterceptScrollContainer rowScrollContainer;
            CHScrollView rowScrollView;

            public TextView classNameView;
            public TextView studentNameView;
            public TextView studentIdView;
            public TextView signInView;
            public TextView discussionView;
            public TextView answerView;
            public TextView homeworkView;
            public TextView scoreView;
            public LinearLayout rowLayout;

        }

        /**
         * Registered on the header scroll view for one row; each header scroll change
         * smooth-scrolls that row to the same offsets, so every inflated row follows the header.
         */
        class ScrollSync implements CHScrollView.ScrollListener {

            /**
             * The Scroll view.
             */
            CHScrollView scrollView;

            /**
             * Instantiates a new Scroll sync.
             *
             * @param scrollView the scroll view
             */
            public ScrollSync(CHScrollView scrollView) {
                this.scrollView = scrollView;
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                scrollView.smoothScrollTo(l, t);
            }

        }
    }
}
