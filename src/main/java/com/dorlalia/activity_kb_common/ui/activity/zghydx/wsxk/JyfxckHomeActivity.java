/*
 * Fetches the student's term and selection status, then the student's grade, major and college as
 * default filters, and shows a paged course list under one of three scopes. The filter controls
 * sit in a ListView header. Each picker fetches its options on first tap, caches them as parallel
 * id and name lists, and on a pick updates the shared filter ids and empties the list. Submit
 * restarts at page 1, and scrolling to the bottom while idle requests the next page; loading,
 * hasMore and page reject overlapping or stale responses. Row actions from the adapter open other
 * screens, dialogs or a cancel request that reloads the list.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.AkcxkXxBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.AkcxkXxList;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.EventZghydxPass;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.TjPassListBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.XkxxBean;
import com.dorlalia.activity_kb_common.bean.SelectItem;
import com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk.adapter.JyfxckAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.InputPopup;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.PinyinHelper;
import config.AppConfig;
import config.Logger;
import config.DrawableUtil;
import config.ParamEncoder;

import dialog.CourseDetailDialog;
import dialog.TeacherDialog;

import network.HttpRequest;

import picker.ListPickerDialog;
import picker.OnItemClickListener;
import de.greenrobot.event.EventBus;

/**
 * 结业返校重考申请选课首页
 * */
public class JyfxckHomeActivity extends ValvotorActivity implements JyfxckAdapter.ItemActionListener, AbsListView.OnScrollListener {
    /* 页面背景展示 */
    @Bind(R.id.image)
    ImageView mImage;
    /* 页面提示信息 */
    @Bind(R.id.text)
    TextView mText;
    /* 404展示 */
    @Bind(R.id.layout_404)
    RelativeLayout mLayout404;
    /* 课程列表 */
    @Bind(R.id.akcxk_list)
    ListView mAkcxkList;
    /* 选课主页面 */
    @Bind(R.id.activity_akcxk_home)
    LinearLayout mActivityAkcxkHome;
    /**
     * 上下文环境
     */
    private Context context;
    /**
     * Inflated in onCreate and added to the list as a header, so the filter controls scroll with
     * the course rows. The header also counts as one row in the totals that onScroll reports.
     */
    private View headerView;
    /**
     * Footer row that holds loadMoreLayout, loadText and loadProgress. It stays attached to the
     * list; only loadMoreLayout is shown or hidden to reflect the paging state.
     */
    private View footerView;
    private LinearLayout loadMoreLayout;
    private TextView loadText;
    private ProgressBar loadProgress;
    private JyfxckAdapter adapter;
    /**
     * onScroll writes firstVisibleItem plus visibleItemCount here, and onScrollStateChanged
     * compares it with totalItemCount. When the two are equal, the last row, normally the footer,
     * is on screen.
     */
    public int lastVisibleIndex;
    /**
     * Taken from onScroll and includes the header and footer rows. With 20 courses loaded, for
     * example, it is 22.
     */
    public int totalItemCount;
    /**
     * Set true just before loadNextPage and reset by finishLoading on every callback path of
     * loadCourseList. While it is true, a second scroll stop cannot start another page request.
     */
    public boolean loading = false;//pull flag
    /**
     * The next page to request. loadCourseList sends it and captures it, and only a parsed
     * response for that same page increments it, so a failed request leaves it unchanged and the
     * next scroll retries that page.
     */
    private int page = 1;
    /**
     * Filled from the sfxksdn and flag fields of the selection-info response and passed to the
     * adapter through setEnrollMode. It ends as "1" only when both fields are "1".
     */
    private String selectFlag = "0";// 0 不允许选课，1允许
    /**
     * Gates both scroll paging and response acceptance. Submit and a successful cancel set it
     * true. Any filter change sets it false, so a pending response is dropped. A short or empty
     * page also sets it false to stop paging.
     */
    private boolean hasMore = false;
    /**
     * In scope 1, checking this switches the query from grade and major to a course-name search.
     * Its own listener, the submit check, updateFilterStyle and the intent builders all read its
     * state directly.
     */
    CheckBox courseCheck;
    //HEADER VIEW
    TextView summaryText;//选课摘要信息
    LinearLayout summaryLayout;
    TextView messageText;//状态和提示信息栏
    /**
     * Divider shown and hidden together with majorLayout when the scope changes.
     */
    TextView majorLine;
    TextView collegeLine;
    TextView typeText;//课程范围控件
    LinearLayout typeLayout;
    TextView campusText;//年级或开课校区
    LinearLayout campusLayout;
    TextView majorText;//专业或开课单位
    LinearLayout majorLayout;
    TextView courseText;//课程搜索条件
    LinearLayout courseLayout;
    TextView submitButton;//提交
    TextView collegeText;//开课院系选择
    LinearLayout collegeLayout;
    TextView termText;//学年学期

    /**
     * Each picker below is built inside its loader's success callback and reused on later taps
     * while its item list is non-empty. typePopup is the only one built in onCreate, and it uses
     * the fixed names in typeNames.
     */
    private ListPickerDialog typePopup;//开课范围
    private ListPickerDialog gradePopup; //年级
    private ListPickerDialog majorPopup; //专业
    private ListPickerDialog campusPopup; //校区
    private ListPickerDialog unitPopup; //开课单位
    private ListPickerDialog collegePopup; //学院

    /**
     * Fixed scope labels. A pick at position p sets scopeType to p + 1, so this order must match
     * the scope codes listed in loadCourseList.
     */
    private List<String> typeNames = new ArrayList<String>();
    /**
     * Each item list is paired by index with the names list of the same filter. The picker shows
     * the names, and onItemClick reads the item at the same position, so each loader clears and
     * fills both lists together.
     */
    private List<SelectItem> gradeItems = new ArrayList<SelectItem>(); //年级
    private List<SelectItem> majorItems = new ArrayList<SelectItem>(); //专业
    private List<SelectItem> collegeItems = new ArrayList<>(); //开课学院
    private List<SelectItem> campusItems = new ArrayList<>(); //开课校区
    private List<SelectItem> unitItems = new ArrayList<>(); //开课单位

    private List<String> gradeNames = new ArrayList<>();//年级
    private List<String> majorNames = new ArrayList<>();//专业
    private List<String> campusNames = new ArrayList<>();//开课校区
    private List<String> unitNames = new ArrayList<>();//开课单位
    private List<String> collegeNames = new ArrayList<>();//开课学院


    /**
     * Decides which filter rows are visible, which picker the campus and major rows open, and
     * which query fields loadCourseList fills. It only ever holds "1", "2" or "3".
     */
    private String scopeType = "1";//范围:1专业课，2通识选修课，3公共基础课

    /**默认取申请人所在年级*/
    private String gradeId = "";//年级
    /**默认取申请人的专业*/
    private String majorId = "";//专业
    /**
     * Together with gradeId and majorId above, these hold the ids currently picked. loadCourseList
     * sends grade, major, campus and unit ids, while loadMajors reads the college from
     * selectedCollege instead.
     */
    private String collegeId = "";//学院
    private String campusId = "";//校区
    private String unitId = "";//开课单位
    /**默认取申请人专业计划中的毕业年级*/
    private String graduateYear = "";//毕业年级

    /**
     * Parsed response of loadSelectionInfo. Its first resultset row supplies the term, the
     * graduate year and the student codes for later requests and intents. loadCourseList and
     * cancelCourse return early when it has no rows.
     */
    private XkxxBean selectionInfo; //选课信息
    InputMethodManager inputMethodManager;
    /**开课范围选择下的对象*/
    private SelectItem selectedCampus = new SelectItem();//开课范围选择为位于校区的课程,申请人校区
    private SelectItem selectedUnit = new SelectItem();//开课范围选择为由某一开课单位开课,申请人开课单位
    private SelectItem selectedGrade = new SelectItem();//默认申请人所在年级
    private SelectItem selectedMajor = new SelectItem();//默认申请人专业
    private SelectItem selectedCollege = new SelectItem();//申请人所在学院


    /**
     * Binds the views and builds the header filter controls and their listeners. It attaches the
     * header and footer before the adapter and finally requests the selection info. The main
     * layout stays hidden until that request answers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jyfxck_home);
        // Must come after setContentView, because binding looks up the @Bind ids in the content
        // view.
        ButterKnife.bind(this);
        tvTitle.setText("申请选课（结业返校重考）");
        context = this;
        // Undone in onDestroy. While registered, onEventMainThread can rerun the search when
        // another screen posts a result.
        EventBus.getDefault().register(this);
        // Inflated with no parent; the view is attached only later, through addHeaderView.
        headerView = getLayoutInflater().inflate(R.layout.heart_akcxk_home, null);//得到布局视图
        footerView = LayoutInflater.from(this).inflate(R.layout.loaderview, null);
        loadMoreLayout = (LinearLayout) footerView.findViewById(R.id.loadmore);
        loadProgress = (ProgressBar) footerView.findViewById(R.id.loadmore_Progress);
        loadText = (TextView) footerView.findViewById(R.id.loadmore_TextView);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hidden until loadSelectionInfo gets any answer, success or error. This keeps the filters
        // off screen before term data or the 404 layout can be shown.
        mActivityAkcxkHome.setVisibility(View.GONE);
        summaryText = (TextView) headerView.findViewById(R.id.xkhxk_text_yx);
        summaryLayout = (LinearLayout) headerView.findViewById(R.id.xkhxk_layout_yx);
        messageText = (TextView) headerView.findViewById(R.id.xkhxk_text_sj);
        majorLine = (TextView) headerView.findViewById(R.id.heart_akcxk_line_tj3);
        typeText = (TextView) headerView.findViewById(R.id.heart_akcxk_text_tj1);
        typeLayout = (LinearLayout) headerView.findViewById(R.id.heart_akcxk_layout_tj1);
        campusText = (TextView) headerView.findViewById(R.id.heart_akcxk_text_tj2);
        campusLayout = (LinearLayout) headerView.findViewById(R.id.heart_akcxk_layout_tj2);
        majorText = (TextView) headerView.findViewById(R.id.heart_akcxk_text_tj3);
        majorLayout = (LinearLayout) headerView.findViewById(R.id.heart_akcxk_layout_tj3);
        courseText = (TextView) headerView.findViewById(R.id.heart_akcxk_text_tj4);
        courseLayout = (LinearLayout) headerView.findViewById(R.id.heart_akcxk_layout_tj4);
        submitButton = (TextView) headerView.findViewById(R.id.heart_akcxk_text_js);
        collegeText = (TextView) headerView.findViewById(R.id.heart_akcxk_text_tj_yx);
        collegeLayout = (LinearLayout) headerView.findViewById(R.id.heart_akcxk_layout_tj_yx);
        collegeLine = (TextView) headerView.findViewById(R.id.heart_akcxk_line_yxb);
        termText = (TextView) headerView.findViewById(R.id.akcxk_text_xnxq);
        courseCheck = (CheckBox) headerView.findViewById(R.id.heart_akcxk_check_tj4);
        // Switching between grade/major filtering and course-name search drops any pending page
        // and empties the list. page is not reset here; submit resets it. Passing true lets
        // updateFilterStyle open the course input when the box becomes checked.
        courseCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                hasMore = false;
                adapter.clear();
                loadMoreLayout.setVisibility(View.GONE);
                updateFilterStyle(true);

            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only scope 1 is validated. Course-search mode needs course text; otherwise a
                // major must be shown. Scopes 2 and 3 submit with whatever filters are set, even
                // blank ones.
                if (scopeType.trim().equals("1")) {
                    if (courseCheck.isChecked()) {
                        if (courseText.getText().toString().trim().equals("")) {
                            ToastUtil.show(context, "课程不允许为空");
                            return;
                        }
                    } else {
                        if (majorText.getText().toString().trim().equals("")) {
                            ToastUtil.show(context, "专业不允许为空");
                            return;
                        }
                    }
                }
                // Starts a fresh query. hasMore true lets the response pass the staleness check,
                // page 1 restarts paging, and the old rows are removed before the request goes
                // out.
                hasMore = true;
                page = 1;
                loadMoreLayout.setVisibility(View.GONE);
                adapter.clear();
                loadCourseList();
            }
        });

        courseText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The input opens only in course-search mode or outside scope 1. In scope 1 with
                // the box unchecked, a tap does nothing.
                if (courseCheck.isChecked() || !scopeType.equals("1")) {

                } else return;
                final InputPopup popup = new InputPopup(context, courseText.getHint().toString(), courseText.getText().toString());
                popup.setItemSelectListener(new InputPopup.ItemSelectListener() {
                    @Override
                    public void onItemSelect(String content) {
                        courseText.setText(content);
                        page = 1;
                        hasMore = false;
                        adapter.clear();
                        loadMoreLayout.setVisibility(View.GONE);
                        popup.dismiss();
                    }
                });
                popup.setMode(1);
                popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);//设置输入窗口出来
                popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                popup.showAt(courseText);
                // Toggles the soft keyboard 100 ms after the popup is shown, so the keyboard comes
                // up once the popup's input is on screen.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager inputmanger = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputmanger.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }, 100);
            }
        });

        // The header and footer are added before setAdapter, which ListView requires on older
        // Android versions. The true flag keeps the header row selectable.
        mAkcxkList.addHeaderView(headerView, null, true);
        mAkcxkList.addFooterView(footerView);
        // The footer content stays hidden until a page of results arrives.
        loadMoreLayout.setVisibility(View.GONE);
        // The adapter calls back into this activity through ItemActionListener for showDetail,
        // cancelSelection, showCourseDetail, applySelection and showTeacher.
        adapter = new JyfxckAdapter(context, this);
        mAkcxkList.setAdapter(adapter);
        mAkcxkList.setOnScrollListener(this);
        typeNames.add("专业课");
        typeNames.add("通识选修课");
        typeNames.add("公共基础课");

        // The pick position maps to the scope code; for example, position 2 (公共基础课) sets scopeType
        // to "3". Each case then shows the rows that scope uses, relabels the campus and major
        // rows through their hints, and refills their text from the remembered defaults.
        typePopup = new ListPickerDialog(typeNames, context, new OnItemClickListener() {

            @Override
            public void onItemClick(int position) {

                scopeType = "" + (position + 1);
                typeText.setText(typeNames.get(position));
                hasMore = false;
                adapter.clear();
                loadMoreLayout.setVisibility(View.GONE);
                // Called with false so that switching scope restyles the rows without opening the
                // course input.
                updateFilterStyle(false);
                switch (position) {
                    case 0:
                        majorLayout.setVisibility(View.VISIBLE);
                        majorLine.setVisibility(View.VISIBLE);
                        // In scope 1 the campus and major rows stand for grade and major. Their
                        // text, and the ids later sent, are restored from the remembered
                        // selections, because scopes 2 and 3 reuse the same text views.
                        gradeId = selectedGrade.getId();
                        majorId = selectedMajor.getId();
                        campusText.setText(selectedGrade.getValue());
                        majorText.setText(selectedMajor.getValue());
                        campusText.setHint("年级");
                        majorText.setHint("专业");
                        collegeLayout.setVisibility(View.VISIBLE);
                        collegeLine.setVisibility(View.VISIBLE);
                        courseCheck.setVisibility(View.VISIBLE);
                        break;
                    case 1:


                        // Scope 2 filters only by campus and course text, so the major row and its
                        // divider are hidden. gradeId and majorId keep their values but are not
                        // sent in this scope.
                        majorLayout.setVisibility(View.GONE);
                        majorLine.setVisibility(View.GONE);

                        campusText.setHint("开课校区");

                        campusText.setText(selectedCampus.getValue());

                        collegeLayout.setVisibility(View.GONE);
                        collegeLine.setVisibility(View.GONE);
                        courseCheck.setVisibility(View.GONE);
                        break;
                    // Scope 3 reuses the major row for the teaching unit and refills it from
                    // selectedUnit.
                    case 2:
                        campusText.setHint("开课校区");
                        majorText.setHint("开课单位");

                        majorLayout.setVisibility(View.VISIBLE);
                        majorLine.setVisibility(View.VISIBLE);

                        campusText.setText(selectedCampus.getValue());
                        majorText.setText(selectedUnit.getValue());
                        collegeLayout.setVisibility(View.GONE);
                        collegeLine.setVisibility(View.GONE);
                        courseCheck.setVisibility(View.GONE);
                        break;
                }

            }

        }
                , 1, "", true);
        typeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the scope picker and hides any keyboard left open by the course input.
                if (typePopup != null) {
                    typePopup.show();
                    if (inputMethodManager != null) {
                        try {
                            inputMethodManager.hideSoftInputFromWindow(courseText.getWindowToken(), 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

        // The campus row is the grade picker in scope 1 and the campus picker in scopes 2 and 3,
        // which share one cached campus list. A tap reuses the cached picker when its lists are
        // filled; otherwise it calls the loader, which builds and shows the picker.
        campusLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (scopeType) {   //对应课程范围
                    case "1":
                        // In course-search mode the grade, major and college rows are greyed out,
                        // and taps on them return here without doing anything.
                        if (courseCheck.isChecked()) {
                            return;
                        }
                        if (gradePopup != null && gradeItems != null && gradeItems.size() > 0 && gradeNames != null && gradeNames.size() > 0) {
                            gradePopup.show();
                            if (inputMethodManager != null) {
                                try {
                                    inputMethodManager.hideSoftInputFromWindow(courseText.getWindowToken(), 0);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            loadGrades(); //年级
                        }
                        break;
                    case "2":
                        if (campusPopup != null && campusItems != null && campusItems.size() > 0 && campusNames != null && campusNames.size() > 0) {
                            campusPopup.show();
                            if (inputMethodManager != null) {
                                try {
                                    inputMethodManager.hideSoftInputFromWindow(courseText.getWindowToken(), 0);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            loadCampuses(); //开课校区弹出选择
                        }
                        break;
                    case "3":
                        if (campusPopup != null && campusItems != null && campusItems.size() > 0 && campusNames != null && campusNames.size() > 0) {
                            campusPopup.show();
                            if (inputMethodManager != null) {
                                try {
                                    inputMethodManager.hideSoftInputFromWindow(courseText.getWindowToken(), 0);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            loadCampuses(); //开课校区弹出选择
                        }
                        break;
                }

            }
        });
        // The major row picks a major in scope 1 and a teaching unit in scope 3. Scope 2 hides
        // this row, so the switch has no case for it.
        majorLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (scopeType) {   //对应课程范围
                    case "1":
                        if (courseCheck.isChecked()) {
                            return;
                        }
                        if (majorPopup != null && majorItems != null && majorItems.size() > 0 && majorNames != null && majorNames.size() > 0) {
                            majorPopup.show();
                            if (inputMethodManager != null) {
                                try {
                                    inputMethodManager.hideSoftInputFromWindow(courseText.getWindowToken(), 0);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // majorItems is emptied whenever the grade or college changes, so the
                            // next tap lands here and fetches majors for the new grade and
                            // college.
                            loadMajors(); //专业
                        }
                        break;
                    case "3":
                        if (unitPopup != null && unitItems != null && unitItems.size() > 0 && unitNames != null && unitNames.size() > 0) {
                            unitPopup.show();
                            if (inputMethodManager != null) {
                                try {
                                    inputMethodManager.hideSoftInputFromWindow(courseText.getWindowToken(), 0);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            loadTeachingUnits(); // 开课单位选择
                        }
                        break;
                }

            }
        });

        // The college row exists only in scope 1. The other scopes hide it, and this switch
        // ignores them.
        collegeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (scopeType) {   //对应课程范围
                    case "1":
                        if (courseCheck.isChecked()) {
                            return;
                        }
                        if (collegePopup != null && collegeItems != null && collegeItems.size() > 0 && collegeNames != null && collegeNames.size() > 0) {
                            collegePopup.show();
                            if (inputMethodManager != null) {
                                try {
                                    inputMethodManager.hideSoftInputFromWindow(courseText.getWindowToken(), 0);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            loadColleges(); //学院选择
                        }
                        break;
                }

            }
        });
        // Blank, non-null defaults, so a scope switch before the personal info arrives shows empty
        // fields. applyBaseInfo, or the error path of loadPersonalInfo, overwrites them.
        selectedGrade.setId("");
        selectedGrade.setValue("");
        selectedMajor.setId("");
        selectedMajor.setValue("");
        selectedCollege.setId("");
        selectedCollege.setValue("");
        selectedCampus.setId("");
        selectedCampus.setValue("");
        selectedUnit.setId("");
        selectedUnit.setValue("");
        typeText.setText("专业课");
        // Everything else is loaded from here: first the selection info, then, on its success, the
        // personal info.
        loadSelectionInfo();//选课信息

    }

    /**
     * 加载选课信息
     */
    private void loadSelectionInfo() {

        // Fetches the term and selection status for the current student. The body must be JSON
        // that fits XkxxBean, and only the first resultset row is read.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHd_jyfxck");
        params.put("step", "getXkxx_jyfx_hd");
        params.put("xh", AppConfig.getStudentNo());
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
                    @Override
                    public boolean validate(String backStr) {
                        //暂不处理
                        return true;
                    }

                    @Override
                    public void callback(String html) {
                        Logger.e("TEST", html);
                        // Made visible on every response, so either the filters or the 404 layout
                        // actually appear.
                        mActivityAkcxkHome.setVisibility(View.VISIBLE);
                        try {
                            Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();

                            // Stored even when its resultset is empty. In that case loadCourseList
                            // and cancelCourse return early.
                            selectionInfo = gson.fromJson(html, XkxxBean.class);
                            if (selectionInfo != null && selectionInfo.getResultset() != null && selectionInfo.getResultset().size() > 0) {


                                if (selectionInfo.getResultset().get(0).getXnxqmc() != null &&
                                        selectionInfo.getResultset().get(0).getXnxqmc().trim().length() > 0) {
                                    termText.setVisibility(View.VISIBLE);
                                    termText.setText(selectionInfo.getResultset().get(0).getXnxqmc().trim());
                                } else {
                                    termText.setVisibility(View.GONE);
                                }


                                /**默认取申请人专业计划中的毕业年级*/
                                graduateYear = selectionInfo.getResultset().get(0).getBynj();
                                // The summary shows the count, credits and fee budget of the
                                // courses already chosen, taken from yxms, yxxf and yxfy.
                                // graduateYear, read just above, is sent with every course query
                                // and passed to both follow-up screens.
                                summaryText.setText(selectionInfo.getResultset().get(0).getYxms() + "门\ufe51" + selectionInfo.getResultset().get(0).getYxxf() + "学分;课程学分费用预算总额：" + selectionInfo.getResultset().get(0).getYxfy() + "元");

                                // Two fields decide enrollment: sfxksdn must be "1", and then flag
                                // must also be "1". For example, sfxksdn "0" with flag "0" shows
                                // 缺少权限 plus msg, while sfxksdn "1" with flag "0" gives selectFlag
                                // "0" and shows msg alone if it is not blank.
                                selectFlag = selectionInfo.getResultset().get(0).getSfxksdn();

                                mLayout404.setVisibility(View.GONE);

                                if (selectFlag == null || !selectFlag.equals("1")) { //to showinfo
                                    messageText.setVisibility(View.VISIBLE);
                                    messageText.setTextColor(Color.parseColor("#ff5535"));
                                    // Any flag other than "0", including null, is reported as
                                    // outside the selection period.
                                    if (selectionInfo.getResultset().get(0).getFlag() == null
                                            || !selectionInfo.getResultset().get(0).getFlag().equals("0")) {
                                        messageText.setText("非选课时间！\n" + selectionInfo.getResultset().get(0).getMsg());
                                    } else {
                                        messageText.setText("缺少权限！\n" + selectionInfo.getResultset().get(0).getMsg());
                                    }

                                } else {//could be selected (maybe)
                                    // The message line starts hidden here and reappears below only
                                    // when selection is refused and msg has text.
                                    messageText.setVisibility(View.GONE);

                                    if (selectionInfo.getResultset().get(0).getFlag() != null
                                            && selectionInfo.getResultset().get(0).getFlag().equals("1")) {
                                        selectFlag = "1";
                                    } else {
                                        selectFlag = "0";
                                        if (selectionInfo.getResultset().get(0).getMsg() != null &&
                                                selectionInfo.getResultset().get(0).getMsg().trim().length() > 0) {
                                            messageText.setVisibility(View.VISIBLE);
                                            messageText.setTextColor(Color.parseColor("#ff5535"));
                                            messageText.setText(selectionInfo.getResultset().get(0).getMsg());
                                        }
                                    }
                                }


                                // The adapter gets the final flag whichever branch ran. The filter
                                // rows are enabled on every load that returned a row, even when
                                // selection is not allowed.
                                adapter.setEnrollMode(selectFlag);
                                submitButton.setBackground(DrawableUtil.getDrawable(context, R.drawable.blue_btn_radius));
                                typeLayout.setEnabled(true);
                                campusLayout.setEnabled(true);
                                majorLayout.setEnabled(true);
                                courseText.setEnabled(true);
                                // Chained here so that the default filters are requested only
                                // after the selection info was parsed with at least one row.
                                loadPersonalInfo();

                            } else {
                                // An empty resultset shows the 404 layout and skips the personal
                                // info, so the default filters stay blank.
                                mLayout404.setVisibility(View.VISIBLE);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any parse error or missing field also falls back to the 404 layout.
                            mLayout404.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void callbackError(Exception error) {
                        mActivityAkcxkHome.setVisibility(View.VISIBLE);
                        mLayout404.setVisibility(View.VISIBLE);
                        // A JSONException is reported as an empty answer from the server, and any
                        // other error as a network failure. cancelCourse and loadCourseList split
                        // their errors the same way.
                        if (error instanceof JSONException) {
                            ToastUtil.show(context, "服务器无数据返回");
                        } else {
                            ToastUtil.show(context, "网络链接失败");
                        }
                    }

                });
        request.send(context, "zghydx", mode);

    }


    /**
     * 取消选课
     * */
    private void cancelCourse(String kcdm) {

        // The term fields xn and xq come from the selection info, so without it no cancel request
        // is sent.
        if (selectionInfo == null || selectionInfo.getResultset() == null || selectionInfo.getResultset().size() <= 0) {
            return;
        }
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHd_jyfxck");
        params.put("step", "cancel_jyfx_hd");
        params.put("xh", AppConfig.getStudentNo());
        params.put("kcdm", kcdm);
        // Cancels within the term of the first selection-info row, the same term used for the
        // course query.
        params.put("xn", selectionInfo.getResultset().get(0).getXn());
        params.put("xq", selectionInfo.getResultset().get(0).getXq());
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
                    @Override
                    public boolean validate(String backStr) {
                        //暂不处理
                        return true;
                    }

                    @Override
                    public void callback(String html) {
                        Logger.e("TEST", html);
                        try {
                            Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();

                            TjPassListBean result = gson.fromJson(html, TjPassListBean.class);
                            // An empty or missing resultset produces no message at all.
                            if (result != null && result.getResultset() != null && result.getResultset().size() > 0) {
                                // Success means a flag of "1" after trimming, and the list then
                                // reloads from page 1 so the cancelled row is refreshed. A null
                                // flag throws here and ends in the catch as 取消失败. On other
                                // failures a non-blank bz is shown.
                                if (result.getResultset().get(0).getFlag().trim().equals("1")) {
                                    ToastUtil.show(context, "取消成功");
                                    hasMore = true;
                                    page = 1;
                                    loadMoreLayout.setVisibility(View.GONE);
                                    adapter.clear();
                                    loadCourseList();//加载选课列表
                                } else if (result.getResultset().get(0).getBz() != null && result.getResultset().get(0).getBz().trim().length() > 0) {
                                    ToastUtil.show(context, result.getResultset().get(0).getBz().trim());
                                } else {
                                    ToastUtil.show(context, "取消失败");
                                }
                            }
                        } catch (Exception e) {
                            ToastUtil.show(context, "取消失败");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void callbackError(Exception error) {
                        if (error instanceof JSONException) {
                            ToastUtil.show(context, "服务器无数据返回");
                        } else {
                            ToastUtil.show(context, "网络链接失败");
                        }
                    }

                });
        request.send(context, "zghydx", mode);
    }

    /**
     * 加载开课列表
     */
    private void loadCourseList() {

        // Term and year come from the first selection-info row, so no course query is sent before
        // loadSelectionInfo succeeds. As a result, every row the adapter shows was loaded while
        // selectionInfo had a row.
        if (selectionInfo == null || selectionInfo.getResultset() == null || selectionInfo.getResultset().size() <= 0) {
            return;
        }
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHd_jyfxck");
        params.put("step", "getKcxx_kc_jyfx_hd");
        params.put("xh", AppConfig.getStudentNo());
        /**
         * getKcxx_kc_jyfx_hd，
         * 开课范围=scopeType：
         * 1是专业课：nj=#{nj}&zy=#{zy}&kc=#{kc}
         * 2是通识选修课：kkxq=#{kkxq}&kc=#{kc}
         * 3是公共基础课：kkxq=#{kkxq}&kkdw=#{kkdw}&kc=#{kc}
         * */
        params.put("kcfw", scopeType);
        // In every scope all five of kc, nj, zy, kkxq and kkdw are sent, blank where that scope
        // does not use them, together with the graduate year.
        params.put("bynj",graduateYear);
        switch (scopeType) {
            case "1":
                if (courseCheck.isChecked()) { //课程查询模式，年级、专业为空
                    // The course text goes through ParamEncoder before it is sent. Grade and major
                    // are sent blank so they do not narrow the name search.
                    params.put("kc", ParamEncoder.encode(courseText.getText().toString().trim()));
                    params.put("nj", "");
                    params.put("zy", "");
                } else {
                    params.put("nj", gradeId);
                    params.put("zy", majorId);
                    params.put("kc", "");
                }
                params.put("kkxq", "");
                params.put("kkdw", "");
                break;
            // Scope 2 narrows by campus and course name. Scope 3 below adds the teaching unit.
            case "2":
                params.put("nj", "");
                params.put("zy", "");
                params.put("kkdw", "");
                params.put("kkxq", campusId);
                params.put("kc", ParamEncoder.encode(courseText.getText().toString().trim()));
                break;
            case "3":
                params.put("nj", "");
                params.put("zy", "");
                params.put("kkxq", campusId);
                params.put("kkdw", unitId);
                params.put("kc", ParamEncoder.encode(courseText.getText().toString().trim()));
                break;
        }
        // Page size 20 is also the threshold used in the callback: a page with fewer than 20 rows
        // is treated as the last one.
        params.put("pagenum", "20"); //每页条数
        params.put("page", page + "");
        // Captured so the callback can tell whether page moved on while this request was in
        // flight.
        final int requestPage = page;
        params.put("xn", selectionInfo.getResultset().get(0).getXn());
        params.put("xq", selectionInfo.getResultset().get(0).getXq());
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
                    @Override
                    public boolean validate(String backStr) {
                        //暂不处理
                        return true;
                    }

                    @Override
                    public void callback(String html) {
                        Logger.e("TEST", html);
                        // A response for a page that is no longer current, or that arrives after a
                        // filter change, is dropped.
                        if (!hasMore || requestPage != page) {
                            // finishLoading still runs for a dropped response, so a later scroll
                            // is not blocked.
                            finishLoading();
                            return;
                        }
                        try {
                            Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                            AkcxkXxList akcxkResult = gson.fromJson(html, AkcxkXxList.class);
                            // Paging trace: page 1 returns 20 rows, the footer reads 上拉加载更多数据 and
                            // page becomes 2. Page 2 then returns 7 rows, so hasMore turns false
                            // with 没有更多数据了 and page becomes 3, and scrolling stops requesting.
                            if (akcxkResult != null && akcxkResult.getResultset() != null && akcxkResult.getResultset().size() > 0) {
                                loadMoreLayout.setVisibility(View.VISIBLE);
                                adapter.addItems(akcxkResult.getResultset());
                                if (akcxkResult.getResultset().size() < 20) {
                                    hasMore = false;
                                    loadText.setText("没有更多数据了");
                                    loadProgress.setVisibility(View.GONE);
                                } else {
                                    loadText.setText("上拉加载更多数据");
                                    loadProgress.setVisibility(View.GONE);

                                }
                            } else {
                                hasMore = false;
                                loadText.setText("没有更多数据了");
                                loadProgress.setVisibility(View.GONE);
                                // An empty first page means no matches: a toast is shown and the
                                // footer hides. An empty later page leaves the footer visible with
                                // the end-of-data text.
                                if (page == 1) {
                                    ToastUtil.show(context, "暂时没有数据");
                                    loadMoreLayout.setVisibility(View.GONE);
                                } else {
                                    loadMoreLayout.setVisibility(View.VISIBLE);
                                }
                            }
                            // Incremented only after a parsed response. The error paths leave page
                            // unchanged.
                            page++;
                            finishLoading();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // hasMore stays true after a parse failure, so scrolling back to the
                            // bottom asks for the same page again.
                            finishLoading();
                            loadText.setText("上拉加载更多数据");
                            loadProgress.setVisibility(View.GONE);
                            ToastUtil.show(context, "服务器无数据返回");
                        }
                    }

                    @Override
                    public void callbackError(Exception error) {
                        // loading is cleared first, so the next idle stop at the bottom can retry
                        // the page.
                        finishLoading();
                        loadText.setText("上拉加载更多数据");
                        loadProgress.setVisibility(View.GONE);
                        if (error instanceof JSONException) {
                            ToastUtil.show(context, "服务器无数据返回");
                        } else {
                            ToastUtil.show(context, "网络链接失败");
                        }
                    }

                });
        request.send(context, "zghydx", mode);
    }

    /**
     * 加载开课单位
     */
    private void loadTeachingUnits() {
        // Loads teaching units with an empty xnxq. The list is rebuilt on every call and shown at
        // once.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHd_ggym");
        params.put("step", "getCddw");
        params.put("xnxq", "");
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
                    @Override
                    public boolean validate(String backStr) {
                        //暂不处理
                        return true;
                    }

                    @Override
                    public void callback(String html) {
                        Logger.e("TEST", html);
                        // The lists are cleared before parsing, so a failed parse leaves them
                        // empty. The next tap then fetches again instead of reusing a stale
                        // picker.
                        unitItems.clear();
                        unitNames.clear();
                        try {
                            JSONObject jsonObject = new JSONObject(html);

                            // Units are read from "resultSet", and each entry must have dm and mc.
                            // A missing key throws, and the whole load reports failure.
                            String res = jsonObject.getString("resultSet") == null ? "" : jsonObject.getString("resultSet").trim();

                            JSONArray jsonArray = new JSONArray(res);
                            List<JSONObject> items = new ArrayList<JSONObject>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                items.add(jsonArray.getJSONObject(i));
                            }
                            // 按名称拼音排序
                            Collections.sort(items, new Comparator<JSONObject>() {
                                @Override
                                public int compare(JSONObject o1, JSONObject o2) {
                                    // Compares the pinyin sort keys of the mc names. If a key
                                    // cannot be built, the pair compares as equal (0).
                                    int flag = 0;
                                    try {
                                        String key1 = PinyinHelper.PinyinSortKey(o1.getString("mc"));
                                        String key2 = PinyinHelper.PinyinSortKey(o2.getString("mc"));
                                        flag = key1.compareTo(key2);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    return flag;
                                }
                            });
                            for (int i = 0; i < items.size(); i++) {
                                JSONObject jsonItem = items.get(i);

                                String id = jsonItem.get("dm").toString().trim(); //unit id
                                String value = jsonItem.get("mc").toString().trim();//unit name
                                SelectItem item = new SelectItem(id, value);
                                unitItems.add(item);
                                unitNames.add(value);

                            }
                            // A pick sets the id sent as kkdw, remembers the unit for scope
                            // switches, and shows the name in the major row.
                            unitPopup = new ListPickerDialog(unitNames, context, new OnItemClickListener() {

                                @Override
                                public void onItemClick(int position) {
                                    unitId = unitItems.get(position).getId();
                                    selectedUnit = unitItems.get(position);
                                    majorText.setText(unitNames.get(position));
                                    hasMore = false;
                                    adapter.clear();
                                    loadMoreLayout.setVisibility(View.GONE);
                                }
                            }
                                    , 1, "", true);
                            // With no units, a notice that cannot be dismissed by cancelling is
                            // shown instead. The picker is still stored, but its empty lists make
                            // the next tap fetch again.
                            if (unitNames.size() > 0) {
                                unitPopup.show();
                            } else {
                                CustomDialog dialog = new CustomDialog.Builder(context)
                                        .setMessage("暂无开课单位信息！")
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.cancel();
                                            }
                                        })
                                        .create();
                                dialog.setCancelable(false);
                                dialog.show();
                            }
                            if (inputMethodManager != null) {
                                try {
                                    inputMethodManager.hideSoftInputFromWindow(courseText.getWindowToken(), 0);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            ToastUtil.show(context, "开课单位信息获取失败！");
                        }
                    }

                    @Override
                    public void callbackError(Exception error) {
                        ToastUtil.show(context, "开课单位信息获取失败！");
                    }

                });
        request.send(context, "hydx", mode);
    }


    /**
     * 加载校区
     */
    private void loadCampuses() {
        // Campus list shared by scopes 2 and 3. Unlike the other loaders, it reads the lowercase
        // "resultset" key and the xqdm and xqmc fields.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHd_ggym");
        params.put("step", "getxq");
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {

                    @Override
                    public boolean validate(String backStr) {
                        //暂不处理
                        return true;
                    }

                    @Override
                    public void callback(String html) {
                        Logger.e("TEST", html);
                        campusItems.clear();
                        campusNames.clear();
                        try {
                            JSONObject jsonObject = new JSONObject(html);

                            String res = jsonObject.getString("resultset") == null ? "" : jsonObject.getString("resultset").trim();

                            JSONArray jsonArray = new JSONArray(res);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonItem = jsonArray.getJSONObject(i);
                                String id = jsonItem.get("xqdm").toString().trim(); //campus id
                                String value = jsonItem.get("xqmc").toString().trim();//campus name
                                SelectItem item = new SelectItem(id, value);
                                campusItems.add(item);
                                campusNames.add(value);
                            }
                            // Rebuilt on every load, so it always reflects the lists filled just
                            // above.
                            campusPopup = new ListPickerDialog(campusNames, context, new OnItemClickListener() {

                                @Override
                                public void onItemClick(int position) {
                                    // A pick sets the id sent as kkxq and replaces selectedCampus
                                    // with the picked list item.
                                    campusId = campusItems.get(position).getId();
                                    selectedCampus = campusItems.get(position);
                                    campusText.setText(campusNames.get(position));
                                    hasMore = false;
                                    adapter.clear();
                                    loadMoreLayout.setVisibility(View.GONE);
                                }
                            }
                                    , 1, "", true);
                            if (campusNames.size() > 0) {
                                campusPopup.show();
                            } else {
                                CustomDialog dialog = new CustomDialog.Builder(context)
                                        .setMessage("暂无开课校区信息！")
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.cancel();
                                            }
                                        })
                                        .create();
                                dialog.setCancelable(false);
                                dialog.show();
                            }
                            if (inputMethodManager != null) {
                                try {
                                    inputMethodManager.hideSoftInputFromWindow(courseText.getWindowToken(), 0);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            ToastUtil.show(context, "开课校区信息获取失败！");
                        }
                    }

                    @Override
                    public void callbackError(Exception error) {
                        ToastUtil.show(context, "开课校区信息获取失败！");
                    }

                });
        request.send(context, "hydx", mode);
    }

    /**
     * 加载年级
     */
    private void loadGrades() {
        // Grades come from the getnj step. Each entry's nj serves as both its id and its label.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "getMt");
        params.put("step", "getnj");
        params.put("xnxq", "");
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
                    @Override
                    public boolean validate(String backStr) {
                        //暂不处理
                        return true;
                    }

                    @Override
                    public void callback(String html) {
                        Logger.e("TEST", html);
                        gradeItems.clear();
                        gradeNames.clear();
                        try {
                            JSONObject jsonObject = new JSONObject(html);

                            String res = jsonObject.getString("resultSet") == null ? "" : jsonObject.getString("resultSet").trim();

                            JSONArray jsonArray = new JSONArray(res);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonItem = jsonArray.getJSONObject(i);
                                String id = jsonItem.get("nj").toString().trim();
                                String value = jsonItem.get("nj").toString().trim();
                                SelectItem item = new SelectItem(id, value);
                                gradeItems.add(item);
                                gradeNames.add(value);
                            }
                            gradePopup = new ListPickerDialog(gradeNames, context, new OnItemClickListener() {

                                @Override
                                public void onItemClick(int position) {
                                    // A new grade makes the chosen major stale, because majors are
                                    // fetched per grade and college. majorId and selectedMajor are
                                    // blanked and majorItems is cleared, so the next tap on the
                                    // major row fetches again.
                                    gradeId = gradeItems.get(position).getId();

                                    selectedGrade.setId(gradeItems.get(position).getId());
                                    selectedGrade.setValue(gradeItems.get(position).getValue());
                                    campusText.setText(gradeNames.get(position));
                                    majorId ="";
                                    selectedMajor.setId("");
                                    selectedMajor.setValue("");
                                    majorItems.clear();
                                    majorText.setText("");
                                    hasMore = false;
                                    adapter.clear();
                                    loadMoreLayout.setVisibility(View.GONE);
                                }
                            }
                                    , 1, "", true);
                            if (gradeItems != null && gradeItems.size() > 0 && gradeNames != null && gradeNames.size() > 0) {
                                gradePopup.show();
                            } else {
                                CustomDialog dialog = new CustomDialog.Builder(context)
                                        .setMessage("暂无年级信息！")
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.cancel();
                                            }
                                        })
                                        .create();
                                dialog.setCancelable(false);
                                dialog.show();
                            }
                            if (inputMethodManager != null) {
                                try {
                                    inputMethodManager.hideSoftInputFromWindow(courseText.getWindowToken(), 0);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            ToastUtil.show(context, "年级信息获取失败！");
                        }
                    }

                    @Override
                    public void callbackError(Exception error) {
                        // Unlike the other loaders, a failure here shows a dialog: a JSONException
                        // reads as no grades, and anything else as a load failure.
                        if (error instanceof JSONException) {
                            CustomDialog dialog = new CustomDialog.Builder(context)
                                    .setMessage("暂无年级信息！")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    })
                                    .create();
                            dialog.setCancelable(false);
                            dialog.show();
                        } else {
                            CustomDialog dialog = new CustomDialog.Builder(context)
                                    .setMessage("年级信息获取失败！")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    })
                                    .create();
                            dialog.setCancelable(false);
                            dialog.show();
                        }
                    }

                });
        request.send(context, "mt_nj", mode);
    }

    /**加载学院*/
    private void loadColleges() {
        // Colleges come from the getyx step, with dm as the id and mc as the label.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "getMt");
        params.put("step", "getyx");
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
                    @Override
                    public boolean validate(String backStr) {
                        //暂不处理
                        return true;
                    }

                    @Override
                    public void callback(String html) {
                        Logger.e("TEST", html);
                        collegeItems.clear();
                        collegeNames.clear();
                        try {
                            JSONObject jsonObject = new JSONObject(html);

                            String res = jsonObject.getString("resultSet") == null ? "" : jsonObject.getString("resultSet").trim();

                            JSONArray jsonArray = new JSONArray(res);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonItem = jsonArray.getJSONObject(i);
                                String id = jsonItem.get("dm").toString().trim();
                                String value = jsonItem.get("mc").toString().trim();
                                SelectItem item = new SelectItem(id, value);
                                collegeItems.add(item);
                                collegeNames.add(value);
                            }
                            collegePopup = new ListPickerDialog(collegeNames, context, new OnItemClickListener() {

                                @Override
                                public void onItemClick(int position) {
                                    // A pick updates selectedCollege, which loadMajors sends as
                                    // yx. Like a grade pick, it blanks the major so that majors
                                    // are fetched again.
                                    collegeId = collegeItems.get(position).getId();

                                    selectedCollege.setId(collegeItems.get(position).getId());
                                    selectedCollege.setValue(collegeItems.get(position).getValue());
                                    collegeText.setText(collegeNames.get(position));

                                    majorId ="";
                                    selectedMajor.setId("");
                                    selectedMajor.setValue("");
                                    majorItems.clear();
                                    majorText.setText("");
                                    hasMore = false;
                                    adapter.clear();
                                    loadMoreLayout.setVisibility(View.GONE);
                                }
                            }
                                    , 1, "", true);
                            if (collegeNames.size() > 0) {
                                collegePopup.show();
                            } else {
                                CustomDialog dialog = new CustomDialog.Builder(context)
                                        .setMessage("暂无院系信息！")
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.cancel();
                                            }
                                        })
                                        .create();
                                dialog.setCancelable(false);
                                dialog.show();
                            }
                            if (inputMethodManager != null) {
                                try {
                                    inputMethodManager.hideSoftInputFromWindow(courseText.getWindowToken(), 0);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            ToastUtil.show(context, "院系信息获取失败！");
                        }
                    }

                    @Override
                    public void callbackError(Exception error) {
                        ToastUtil.show(context, "院系信息获取失败！");
                    }

                });
        request.send(context, "mt_yx", mode);
    }

    /**
     * 加载专业数据
     */
    private void loadMajors() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "getMt");
        params.put("step", "getzy");
        // Majors are filtered by the remembered grade and college ids. Before applyBaseInfo has
        // run, both are blank strings.
        params.put("nj", selectedGrade.getId());
        params.put("yx", selectedCollege.getId());
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
                    @Override
                    public boolean validate(String backStr) {
                        //暂不处理
                        return true;
                    }

                    @Override
                    public void callback(String html) {
                        Logger.e("TEST", html);
                        majorItems.clear();
                        majorNames.clear();
                        try {
                            JSONObject jsonObject = new JSONObject(html);

                            String res = jsonObject.getString("resultSet") == null ? "" : jsonObject.getString("resultSet").trim();

                            JSONArray jsonArray = new JSONArray(res);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonItem = jsonArray.getJSONObject(i);
                                String id = jsonItem.get("dm").toString().trim();
                                String value = jsonItem.get("mc").toString().trim();
                                SelectItem item = new SelectItem(id, value);
                                majorItems.add(item);
                                majorNames.add(value);
                            }
                            majorPopup = new ListPickerDialog(majorNames, context, new OnItemClickListener() {

                                @Override
                                public void onItemClick(int position) {
                                    // Sets both the id sent as zy and the remembered default that
                                    // is restored when switching back to scope 1.
                                    majorId = majorItems.get(position).getId();

                                    selectedMajor.setId(majorItems.get(position).getId());
                                    selectedMajor.setValue(majorItems.get(position).getValue());
                                    majorText.setText(majorNames.get(position));
                                    hasMore = false;
                                    adapter.clear();
                                    loadMoreLayout.setVisibility(View.GONE);
                                }
                            }
                                    , 1, "", true);
                            if (majorNames.size() > 0) {
                                majorPopup.show();
                            } else {
                                CustomDialog dialog = new CustomDialog.Builder(context)
                                        .setMessage("暂无专业信息！")
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.cancel();
                                            }
                                        })
                                        .create();
                                dialog.setCancelable(false);
                                dialog.show();
                            }
                            if (inputMethodManager != null) {
                                try {
                                    inputMethodManager.hideSoftInputFromWindow(courseText.getWindowToken(), 0);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            ToastUtil.show(context, "专业信息获取失败！");
                        }
                    }

                    @Override
                    public void callbackError(Exception error) {
                        ToastUtil.show(context, "专业信息获取失败！");
                    }

                });
        request.send(context, "mt_zy", mode);
    }

    /**
     * 获取学生个人基础信息
     */
    private void loadPersonalInfo() {
        // Uses the baseInfoServlet endpoint instead of wapController.jsp. The success body is
        // parsed by applyBaseInfo.
        String url = AppConfig.currentUser.serviceUrl + "/wap/baseInfoServlet";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("step", "list");
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
                    @Override
                    public boolean validate(String backStr) {
                        //暂不处理
                        return true;
                    }


                    @Override
                    public void callback(String html) {
                        Logger.d("result=" + html);
                        applyBaseInfo(1, html);
                    }

                    @Override
                    public void callbackError(Exception error) {
                        // On a network error the grade, major and college defaults are blanked, as
                        // applyBaseInfo does on bad JSON, so those filters stay empty.
                        selectedGrade.setId("");
                        selectedGrade.setValue("");
                        selectedMajor.setId("");
                        selectedMajor.setValue("");
                        selectedCollege.setId("");
                        selectedCollege.setValue("");
                        Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                    }

                });
        request.send(context, "grxx", mode);
    }

    /**
     * Styles the filter rows for the current scope and check state. Course-search mode greys the
     * grade, major and college rows and darkens the course text; grade/major mode does the
     * reverse. The argument is not the check state, which is read from courseCheck: true means the
     * call came from the checkbox, and then checking also opens the course input.
     */
    public void updateFilterStyle(boolean isChecked) {
        if (scopeType.equals("1")) {
            if (courseCheck.isChecked()) {
                majorLayout.setBackgroundColor(Color.parseColor("#e9e9e9"));
                collegeLayout.setBackgroundColor(Color.parseColor("#e9e9e9"));
                campusLayout.setBackgroundColor(Color.parseColor("#e9e9e9"));
                courseText.setTextColor(Color.parseColor("#333333"));
                if (isChecked) {
                    courseText.performClick();
                }
            } else {
                courseText.setTextColor(Color.parseColor("#e9e9e9"));
                majorLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                collegeLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                campusLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            }
        } else {
            // Outside scope 1 the rows keep a plain background whatever the checkbox holds, since
            // the checkbox is hidden there.
            majorLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            collegeLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            campusLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * 加载个人基础信息
     */
    public void applyBaseInfo(int requestType, String resultJson) {
        // Each of these getString calls throws JSONException when its key is missing. That jumps
        // to the catch, which blanks all three defaults.
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            String majorName = jsonObject.getString("zy");
            jsonObject.getString("rxnj");
            String grade = jsonObject.getString("xznj");
            String collegeName = jsonObject.getString("yx");
            // A major given as a bracketed code followed by its name yields the code. For
            // "[A1]Math" the split gives "[A1", and substring(1) gives "A1". Otherwise the whole
            // string becomes the id. The value always keeps the full text.
            if (majorName != null && majorName.contains("]")) {
                String[] majorTmps = majorName.split("]");
                String majorId = majorTmps[0] != null && majorTmps[0].length() > 0 ?
                        majorTmps[0].substring(1, majorTmps[0].length()) : "";
                selectedMajor.setId(majorId);
            } else {
                selectedMajor.setId(majorName);
            }
            // Non-blank codes in dminfo take precedence over the ids derived above.
            if (jsonObject.has("dminfo")) {
                JSONObject mJsonObject = jsonObject.getJSONObject("dminfo");
                if (mJsonObject.has("yxbdm") && mJsonObject.getString("yxbdm") != null && mJsonObject.getString("yxbdm").trim().length() > 0) {
                    selectedCollege.setId(mJsonObject.getString("yxbdm"));
                }
                if (mJsonObject.has("zydm") && mJsonObject.getString("zydm") != null && mJsonObject.getString("zydm").trim().length() > 0) {
                    selectedMajor.setId(mJsonObject.getString("zydm"));
                }
            }
            selectedGrade.setId(grade);
            selectedGrade.setValue(grade);
            selectedMajor.setValue(majorName);
            selectedCollege.setValue(collegeName);


            // The defaults become the active filter ids and are shown in the scope 1 rows, which
            // matches the initial 专业课 scope.
            gradeId = selectedGrade.getId();//年级
            majorId = selectedMajor.getId();//专业
            collegeId = selectedCollege.getId();//学院

            campusText.setText(selectedGrade.getValue());//年级
            majorText.setText(selectedMajor.getValue());//专业
            collegeText.setText(selectedCollege.getValue());//学院


        } catch (JSONException e) {
            selectedGrade.setId("");
            selectedGrade.setValue("");
            selectedMajor.setId("");
            selectedMajor.setValue("");
            selectedCollege.setId("");
            selectedCollege.setValue("");
            e.printStackTrace();
        }
    }

    /**
     * Shows the footer spinner and requests the current page. onScrollStateChanged calls this only
     * after it sets loading.
     */
    public void loadNextPage() {
        loadText.setText("正在加载");
        loadProgress.setVisibility(View.VISIBLE);
        loadCourseList();
    }

    /**
     * Opens the detail screen with the row serialized to JSON under "date", plus the term, the
     * student's grade and major codes, and the graduate year. selectionInfo always has a row here,
     * because rows are loaded only through loadCourseList.
     */
    @Override
    public void showDetail(AkcxkXxBean item) {
        Intent intent = new Intent(context, JyfxckCkActivity.class);
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
        intent.putExtra("date", gson.toJson(item));
        intent.putExtra("xn", selectionInfo.getResultset().get(0).getXn());
        intent.putExtra("xq", selectionInfo.getResultset().get(0).getXq());
        intent.putExtra("nj", selectionInfo.getResultset().get(0).getNj());
        intent.putExtra("zydm", selectionInfo.getResultset().get(0).getZydm());
        intent.putExtra("bynj", graduateYear);
        // The active grade and major filters are added as nj2 and zy2 only when scope 1 is
        // filtering by grade and major.
        if (scopeType.equals("1") && !courseCheck.isChecked()) {
            intent.putExtra("nj2", gradeId);
            intent.putExtra("zy2", majorId);
        }
        startActivity(intent);
    }

    /**
     * Shows a short toast, then sends the cancel request for the row's course code. The list
     * reloads only if the server reports success.
     */
    @Override
    public void cancelSelection(AkcxkXxBean item) {
        ToastUtil.show(context, "取消");
        cancelCourse(item.getKcdm());
    }

    /**
     * The dialog loads the course by its code itself, and a tap outside it closes the dialog.
     */
    @Override
    public void showCourseDetail(AkcxkXxBean item) {
        CourseDetailDialog dialog = new CourseDetailDialog(this, R.style.MyDialog);
        dialog.loadCourse(this, item.getKcdm());
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Sends the same extras as showDetail, with the same nj2 and zy2 rule, to the apply screen
     * instead.
     */
    @Override
    public void applySelection(AkcxkXxBean item) {
        Intent intent = new Intent(context, JyfxckXzActivity.class);
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
        intent.putExtra("date", gson.toJson(item));
        intent.putExtra("xn", selectionInfo.getResultset().get(0).getXn());
        intent.putExtra("xq", selectionInfo.getResultset().get(0).getXq());
        intent.putExtra("nj", selectionInfo.getResultset().get(0).getNj());
        intent.putExtra("zydm", selectionInfo.getResultset().get(0).getZydm());
        intent.putExtra("bynj", graduateYear);
        if (scopeType.equals("1") && !courseCheck.isChecked()) {
            intent.putExtra("nj2", gradeId);
            intent.putExtra("zy2", majorId);
        }
        startActivity(intent);
    }

    /* show teacher info */
    @Override
    public void showTeacher(AkcxkXxBean item) {
        // The teacher is looked up by the code and name taken from the row.
        TeacherDialog dialog = new TeacherDialog(this, R.style.MyDialog);
        dialog.loadTeacher(this, item.getRkjsdm(), item.getRkjsxm());
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // context was set to this activity in onCreate, so this matches the register call made
        // there.
        EventBus.getDefault().unregister(context);
        super.onDestroy();
    }

    // 判断是否刷新数据
    public void onEventMainThread(EventZghydxPass item) {
        // EventBus delivers this on the main thread. A status of "1" from AkcxkXzActivity reruns
        // the search through the submit button, so that button's validation and page-1 reset
        // apply.
        Logger.e("TEST", "mtest=" + item);
        if (item != null && item.getTag().equals("AkcxkXzActivity") && item.getStatue().equals("1")) {
            submitButton.performClick();
        } else if (item != null && item.getTag().equals("XkhxkJsActivity")) {
            item.getStatue().equals("1");
        }
    }

    /**上拉加载*/
    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Records the bottom edge for onScrollStateChanged. The counts include the header and
        // footer, so with 20 courses loaded the bottom is reached when this equals 22.
        lastVisibleIndex = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A new page is requested only when more pages exist, the last row is visible and
        // scrolling has stopped. loading blocks a second request until finishLoading runs.
        if (hasMore && lastVisibleIndex == totalItemCount && scrollState == SCROLL_STATE_IDLE) {
            if (!loading) {
                loading = true;
                loadNextPage(); // 上拉加载一页
            }
        }
    }

    /**
     * Called on every exit from loadCourseList's callbacks, including dropped stale responses and
     * errors.
     */
    public void finishLoading() {
        loading = false;
    }

}
