/*
 * Lets the user pick one teaching class for a course passed in as JSON, then submit it. onCreate
 * reads the intent extras, parses the course and builds a list header with semester, search,
 * filter and course-info controls. It also adds a load-more footer, attaches the adapter and
 * scroll listener, and loads page 1. loadSkbjList fetches 20 rows per request with the current
 * filters, appends them to the adapter, advances pageIndex and clears loading; scrolling to the
 * bottom fetches the next page while hasMore holds. onSelectClick marks a single row with sfyxz
 * "1", and onClick submits that row through submitSelection, which on success posts an EventBus
 * event and finishes.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.AkcxkSkbjBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.AkcxkSkbjList;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.AkcxkXxBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.AxkhxkTjBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.EventZghydxPass;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.TjPassBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.TjPassListBean;
import com.dorlalia.activity_kb_common.bean.SelectItem;
import com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk.adapter.JyfxckXzAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.InputPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.DrawableUtil;
import config.Logger;

import dialog.CourseDetailDialog;
import dialog.TeacherDialog;

import network.HttpRequest;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

import de.greenrobot.event.EventBus;

/**
 * @Description: 班级选择
 */
public class JyfxckXzActivity extends ValvotorActivity implements JyfxckXzAdapter.OnXkActionListener, AbsListView.OnScrollListener {

    /**
     * The generated binder fills these fields during ButterKnife.bind in onCreate and nulls them
     * in unbind.
     */
    @Bind(R.id.activity_akcxk_home)
    LinearLayout mActivityAkcxkHome;
    @Bind(R.id.xkhxk_text_yx1)
    TextView mXkhxkTextYx1;
    @Bind(R.id.xkhxk_text_yx)
    TextView mXkhxkTextYx;
    @Bind(R.id.xkhxk_layout_yx)
    LinearLayout mXkhxkLayoutYx;
    @Bind(R.id.akcxk_list)
    ListView mAkcxkList;
    @Bind(R.id.heart_akcxk_text_js)
    TextView mHeartAkcxkTextTj;
    @Bind(R.id.xkhxk_layout_bottom)
    LinearLayout mLayoutBottom;


    /**
     * semesterYear and semesterTerm come from intent extras and go into both the list request and
     * the submit request.
     */
    private String semesterYear;
    private String semesterTerm;
    /**
     * gradeCode and majorCode are sent only by submitSelection; the list request uses
     * secondGradeCode and secondMajorCode instead.
     */
    private String gradeCode;
    private String majorCode;
    /**
     * Set to this in onCreate; the HTTP callbacks, toasts and popups all use it.
     */
    private Context context;


    //头部布局
    private View headerView;
    TextView semesterText;
    LinearLayout semesterLayout;
    TextView searchText;
    LinearLayout searchLayout;
    TextView filterText;
    TextView courseInfoText;
    int counter=0;


    //数据适配器
    private JyfxckXzAdapter adapter;
    /**
     * Obtained in onCreate and used only to hide the keyboard before the semester picker shows;
     * each use is null-checked.
     */
    InputMethodManager inputMethodManager;



    //分页控件
    private LinearLayout loadMoreLayout;
    private ProgressBar loadMoreProgress;
    private TextView loadMoreText;
    private View footerView;
    /**
     * lastVisibleEnd is one past the last visible position, counting the header and footer.
     * Example: first visible 30, 12 visible gives 42, which equals a totalItemCount of 42 when the
     * footer is on screen.
     */
    public int lastVisibleEnd;
    public int totalItemCount;
    /**
     * Set true by onScrollStateChanged before a page request and cleared by resetLoading, so only
     * one page request runs at a time.
     */
    public boolean loading = false;

    //分页参数
    private int pageIndex = 1;
    private int sortIndex = 0;
    private int offsetIndex = 0;
    private int countIndex = 0;

    /**
     * Sent as "bynj" in the class-list request.
     */
    private String graduationYear;//毕业年级


    //获取传入的课程JSON和课程对象
    private String courseJson;
    /**
     * Parsed from courseJson in onCreate. Its kcdm drives the list request and the course dialog,
     * and its kcmc becomes the title.
     */
    private AkcxkXxBean courseBean;




    //学期弹窗
    private List<SelectItem> selectItems = new ArrayList<SelectItem>();
    private List<String> semesterNames = new ArrayList<String>();
    private ListPickerDialog semesterPopup;
    /**
     * Stays empty until a semester is picked, and is sent as "kkxq".
     */
    private String selectedSemesterCode = "";

    //判断是否还有更多数据
    private boolean hasMore = false;

    //保存选中条目的数据
    private List<AxkhxkTjBean> selectedTjList = new ArrayList<AxkhxkTjBean>();;



    //传入的nj2、zy2，加载班级列表时使用
    private String secondGradeCode="";
    /**
     * Both stay "" unless the intent carries nj2 and zy2 together.
     */
    private String secondMajorCode="";

    private boolean pendingFlag=false;




    /**
     * 功能描述: 加载课程班级列表
     */
    private void loadSkbjList() {
        // Builds a GET request from the course, the picked semester, the search text and
        // pageIndex, then appends the returned rows to the adapter. A full page of 20 keeps
        // hasMore and shows the pull-up hint. A shorter page sets hasMore to false. Example: 20
        // rows on page 1 move pageIndex to 2; 7 rows on page 2 end the paging.
        String serviceUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("userId", AppConfig.currentUser.userid);
        requestMap.put("usertype", AppConfig.currentUser.usertype);
        requestMap.put("action", "oriHd_jyfxck");
        requestMap.put("step", "getSkbj_kc_jyfx_hd");
        requestMap.put("xh", AppConfig.getXh());
        requestMap.put("kcdm", courseBean.getKcdm());  //课程代码
        requestMap.put("kkxq", selectedSemesterCode); //开课学期
        // The search text from the header is trimmed, so an untouched field sends an empty xkh.
        requestMap.put("xkh", searchText.getText().toString().trim());
        requestMap.put("page", pageIndex + "");
        // The page size here must match the size check of 20 in the callback, or paging stops
        // early or never stops.
        requestMap.put("pagenum", "20");
        requestMap.put("xn", semesterYear);
        requestMap.put("xq", semesterTerm);
        requestMap.put("bynj", graduationYear);
        requestMap.put("nj", secondGradeCode);
        requestMap.put("zy", secondMajorCode);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(serviceUrl);
        httpRequest.setParams(requestMap);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callbackError(Exception error) {
                // A JSONException is shown as no data and any other error as a network failure. In
                // both cases resetLoading lets a later scroll try again.
                if (error instanceof JSONException) {
                    ToastUtil.show(context, "服务器无数据返回");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
                resetLoading();
            }

            @Override
            public void callback(String response) {
                Logger.e("TEST", response);
                try {
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    AkcxkSkbjList entity = gson.fromJson(response, AkcxkSkbjList.class);
                    // Only a non-empty result set is appended; null or empty falls to the else
                    // branch.
                    if (entity != null && entity.getResultset() != null && entity.getResultset().size() > 0)
                    {
                        loadMoreLayout.setVisibility(View.VISIBLE);
                        adapter.addItems(entity.getResultset());
                        // A page shorter than 20 is treated as the last page.
                        if (entity.getResultset().size() < 20) {
                            hasMore = false;
                            loadMoreText.setText("没有更多数据了");
                            loadMoreProgress.setVisibility(View.GONE);
                        } else {
                            loadMoreText.setText("上拉加载更多数据");
                            loadMoreProgress.setVisibility(View.GONE);
                        }

                    } else {
                        hasMore = false;
                        loadMoreText.setText("没有更多数据了");
                        loadMoreProgress.setVisibility(View.GONE);
                        // When page 1 is empty, the user gets a toast and the footer is hidden.
                        // When a later page is empty, the footer stays visible with the no-more
                        // text.
                        if(pageIndex==1)
                        {
                            ToastUtil.show(context, "没有更多数据了");
                            loadMoreLayout.setVisibility(View.GONE);//设置页脚布局消失

                        }
                        else
                        {
                            loadMoreLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    // The bottom submit bar depends on what the adapter now holds in total, not on
                    // this page alone.
                    if (adapter.getItems() != null && adapter.getItems().size() > 0)
                    {
                        mLayoutBottom.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        mLayoutBottom.setVisibility(View.GONE);
                    }

                    // pageIndex advances after every parsed response, including empty ones.
                    pageIndex++;
                    resetLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean validate(String response) {
                return true;
            }
        });
        httpRequest.execute(context, "zghydx", httpMode);
    }



    /**
     * 功能描述: 加载学期列表
     */
    private void loadSemesterList() {
        // Fetches the semester list, rebuilds selectItems and semesterNames, then creates and
        // shows a new picker right away. callbackError does nothing, so after a failure
        // semesterPopup stays as it was and the next tap on the semester layout may call this
        // again.
        String serviceUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("userId", AppConfig.currentUser.userid);
        requestMap.put("usertype", AppConfig.currentUser.usertype);
        requestMap.put("action", "oriHd_ggym");
        requestMap.put("step", "getxq");
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(serviceUrl);
        httpRequest.setParams(requestMap);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callbackError(Exception error) {
            }

            @Override
            public void callback(String response) {
                Logger.e("TEST", response);
                //选择数据初始化---------------start-------------
                selectItems.clear();
                semesterNames.clear();
                //-------------------------end--------------------
                try {
                    JSONObject object = new JSONObject(response);
                    // resultset holds JSON text that is parsed again as an array. A missing key
                    // throws a JSONException, and the outer catch swallows it, so no picker is
                    // built.
                    String resultep = object.getString("resultset") == null ? "" : object.getString("resultset").trim();
                    JSONArray array = new JSONArray(resultep);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.getJSONObject(i);
                        String code = item.get("xqdm").toString().trim();
                        String value = item.get("xqmc").toString().trim();

                        SelectItem selectItem = new SelectItem(code, value);
                        selectItems.add(selectItem);
                        semesterNames.add(value);

                    }


                    //学期列表弹窗初始化--------------start-------------
                    semesterPopup = new ListPickerDialog(semesterNames, context, new OnItemClickListener() {
                         @Override
                         public void onItemClick(int index) {
                             selectedSemesterCode = selectItems.get(index).getId();
                             semesterText.setText(semesterNames.get(index));

                             //重置标记
                             hasMore = false;
                             adapter.clearItems();
                             loadMoreLayout.setVisibility(View.GONE);
                             mLayoutBottom.setVisibility(View.GONE);

                         }
                         }, 1, "", true
                    );
                    semesterPopup.show();

                    // Hides the keyboard in case the search input left it open while the picker
                    // shows.
                    if (inputMethodManager != null) {
                        try {
                            inputMethodManager.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    //------------------------end------------------------
                } catch (Exception e) {
                }
            }

            @Override
            public boolean validate(String response) {
                return true;
            }
        });
        httpRequest.execute(context, "hydx", httpMode);
    }


    /**
     * 功能描述: 班级提交
     */
    private void submitSelection(AxkhxkTjBean tj ) {
        // Sends the fields of the chosen class together with the intent's year, term, grade and
        // major. Only the first result row is read: a flag of "1" means success, which shows a
        // toast, posts EventZghydxPass and finishes. Any other flag shows the row's bz text, or a
        // generic failure message when bz is blank.
        String serviceUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("userId", AppConfig.currentUser.userid);
        requestMap.put("usertype", AppConfig.currentUser.usertype);
        requestMap.put("action", "oriHd_jyfxck");
        requestMap.put("step", "submit_jyfx_hd");
        requestMap.put("xh", AppConfig.getXh());              //学号
        requestMap.put("kcdm", tj.getKcdm());                 //课程代码
        requestMap.put("kclb1", tj.getKclb1());               //课程类别(大类)
        requestMap.put("kclb2", tj.getKclb2());               //课程类别(小类)
        requestMap.put("khfs", tj.getKhfs());                 //考核方式
        requestMap.put("skbjdm", tj.getSkbjdm());             //授课班级代码
        requestMap.put("xf", tj.getXf());                     //学分
        requestMap.put("xn", semesterYear);                   //学年
        requestMap.put("xq", semesterTerm);                   //学期
        requestMap.put("nj", gradeCode);                      //年级
        requestMap.put("zydm", majorCode);                    //专业代码
        requestMap.put("xktype", "20");
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(serviceUrl);
        httpRequest.setParams(requestMap);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    ToastUtil.show(context, "服务器无数据返回");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
            }

            @Override
            public void callback(String response) {
                Logger.e("TEST", response);
                try {
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    TjPassListBean entity = gson.fromJson(response, TjPassListBean.class);
                    // An empty or null result set gives the user no feedback.
                    if (entity != null && entity.getResultset() != null && entity.getResultset().size() > 0) {
                        if (((TjPassBean) entity.getResultset().get(0)).getFlag().trim().equals("1")) {
                            ToastUtil.show(context, "提交成功");
                            // Subscribers on the default EventBus get the success event before
                            // this screen closes.
                            EventBus.getDefault().post(new EventZghydxPass("AkcxkXzActivity", "1"));
                            finish();
                        } else {
                            if (((TjPassBean) entity.getResultset().get(0)).getBz() != null && ((TjPassBean) entity.getResultset().get(0)).getBz().trim().length() > 0) {
                                ToastUtil.show(context, ((TjPassBean) entity.getResultset().get(0)).getBz().trim());
                            } else {
                                ToastUtil.show(context, "提交失败");

                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean validate(String response) {
                return true;
            }
        });
        httpRequest.execute(context, "zghydx", httpMode);
    }


    /**
     * 功能描述: 点击查看老师回调接口(详情)
     */
    @Override
    public void onDetailClick(AkcxkSkbjBean akcxkSkbj) {
        // Opens a dialog that loads the teacher by the row's rkjsdm and rkjsxm; tapping outside
        // dismisses it.
        TeacherDialog dialog = new TeacherDialog(this, R.style.MyDialog);
        dialog.loadTeacher(this, akcxkSkbj.getRkjsdm(), akcxkSkbj.getRkjsxm());
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 功能描述: 点击进行班级选择
     */
    @Override
    public void onSelectClick(AkcxkSkbjBean entity, int index) {
        // Single choice: row index gets sfyxz "1" and every other row gets "0" in the data. Only
        // the rows currently on screen then have their icons swapped; the adapter is not refreshed
        // as a whole.
        try{
            int start =mAkcxkList.getFirstVisiblePosition();
            int end =mAkcxkList.getLastVisiblePosition();

            if(adapter!=null&&adapter.getItems()!=null&&adapter.getItems().size()>0)
            {
                for(int final_more = 0; final_more <= adapter.getItems().size(); final_more++)
                {
                    //修改选中位置
                    if(final_more<adapter.getItems().size())
                    {
                        if (final_more == index) {
                            ((AkcxkSkbjBean) adapter.getItems().get(final_more)).setSfyxz("1");
                        } else {
                            ((AkcxkSkbjBean) adapter.getItems().get(final_more)).setSfyxz("0");
                        }
                    }

                    //部分修改页面布局

                    if(final_more>=start&&final_more<=end)
                    {
                        // ListView children are indexed from the first visible position, so the
                        // data index is shifted by start to reach the child view.
                        View view = mAkcxkList.getChildAt(final_more- start);
                        if (view != null)
                        {
                            ImageView image=(ImageView) view.findViewById(R.id.xkhxk_inage);
                            // The image tag, not the loop counter, decides the icon. The adapter
                            // must store each row's position as a String tag. The header's image
                            // is tagged "-1" in onCreate, so it never matches a real index.
                            int position = Integer.parseInt((String) image.getTag());
                            if(position==index)
                            {
                                image.setImageDrawable(DrawableUtil.getDrawable(context, R.mipmap.ic_yx_yxz));
                            }
                            else
                            {
                                image.setImageDrawable(DrawableUtil.getDrawable(context, R.mipmap.ic_yx_wxz));
                            }

                        }
                    }

                }
            }

        }catch (Exception e)
        {
            // Any exception, such as a child with no tagged image, is printed and skips the rest
            // of the update.
            e.printStackTrace();
        }


    }





    @OnClick(R.id.heart_akcxk_text_js)
    public void onClick() {
        // The list is rebuilt on each tap from the rows whose sfyxz is "1".
        selectedTjList.clear();
        if (adapter.getItems() != null && adapter.getItems().size() > 0)
        {
            for (AkcxkSkbjBean item : adapter.getItems())
            {
                if(item.getSfyxz()!=null&&item.getSfyxz().equals("1"))
                {
                    AxkhxkTjBean tjBean=new AxkhxkTjBean();
                    // skbjdm is filled from the row's xkh, the same value stored as xkh.
                    tjBean.setSkbjdm(item.getXkh());
                    tjBean.setXkh(item.getXkh());
                    tjBean.setKcdm(item.getKcdm());
                    tjBean.setKclb1(item.getKclb1());
                    tjBean.setKclb2(item.getKclb2());
                    tjBean.setKhfs(item.getKhfs());
                    tjBean.setXf(item.getXf());
                    selectedTjList.add(tjBean);
                }
            }
        }



        // Exactly one marked row is submitted; any other count shows the select-first toast.
        if (selectedTjList .size()==1)
        {
            String tjlist = new Gson().toJson(selectedTjList.get(0));

            submitSelection(selectedTjList.get(0));

        } else
        {
            ToastUtil.show(context,"请先选择");
        }


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jyfxck_xz);
        ButterKnife.bind(this);
        // The course JSON arrives under the extra "date", and is parsed into courseBean below.
        courseJson = getIntent().getStringExtra("date");
        semesterYear = getIntent().getStringExtra("xn");
        semesterTerm = getIntent().getStringExtra("xq");
        gradeCode = getIntent().getStringExtra("nj");
        majorCode = getIntent().getStringExtra("zydm");
        graduationYear=getIntent().getStringExtra("bynj");

        // The second grade and major are taken only when both extras are present.
        if(getIntent().hasExtra("nj2")&&getIntent().hasExtra("zy2"))
        {
            secondGradeCode = getIntent().getStringExtra("nj2");
            secondMajorCode = getIntent().getStringExtra("zy2");
        }



        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
        courseBean = gson.fromJson(courseJson, AkcxkXxBean.class);



        // tvTitle comes from ValvotorActivity, and the course name set here must exist before any
        // later use of courseBean.
        tvTitle.setText(courseBean.getKcmc());
        context = this;
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        //开始初始化和设置页面控件
        headerView = this.getLayoutInflater().inflate(R.layout.heart_akcxk_xz, null);


        // The footer holds the load-more text and progress bar that loadSkbjList and loadNextPage
        // update.
        footerView = LayoutInflater.from(this).inflate(R.layout.loaderview, null);
        loadMoreLayout = (LinearLayout) footerView.findViewById(R.id.loadmore);
        loadMoreProgress = (ProgressBar) footerView.findViewById(R.id.loadmore_Progress);
        loadMoreText = (TextView) footerView.findViewById(R.id.loadmore_TextView);
        // Tagging the header's image "-1" keeps onSelectClick from marking the header as a
        // selected row.
        ImageView image=(ImageView)headerView.findViewById(R.id.xkhxk_inage);
        image.setTag("-1");

        //头部布局中的筛选操作板
        semesterText = (TextView) headerView.findViewById(R.id.heart_akcxk_text_tj1);
        semesterLayout = (LinearLayout) headerView.findViewById(R.id.heart_akcxk_layout_tj1);
        searchText = (TextView) headerView.findViewById(R.id.heart_akcxk_text_tj2);
        filterText = (TextView) headerView.findViewById(R.id.heart_akcxk_text_js);
        searchLayout = (LinearLayout) headerView.findViewById(R.id.heart_akcxk_layout_tj2);
        courseInfoText = (TextView) headerView.findViewById(R.id.heart_akcxk_text_ckkcxx);


        // Opens an input popup prefilled with the hint and the current text. Confirming a value
        // sets the text, resets pageIndex to 1 and empties the list without fetching. The keyboard
        // is toggled after a 100 ms delay, which lets the popup show first.
        searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final InputPopup inputPopup = new InputPopup(context, searchText.getHint().toString(), searchText.getText().toString());
                inputPopup.setItemSelectListener(new InputPopup.ItemSelectListener() {
                    @Override
                    public void onItemSelect(String item) {
                        searchText.setText(item);

                        //重置标记
                        pageIndex = 1;
                        hasMore = false;
                        adapter.clearItems();
                        loadMoreLayout.setVisibility(View.GONE);
                        mLayoutBottom.setVisibility(View.GONE);

                        inputPopup.dismiss();
                    }
                });
                inputPopup.setMode(1);
                inputPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                inputPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                // 显示窗口
                inputPopup.showAt(searchText);
                // 显示软键盘
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }, 100);

            }
        });


        courseInfoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseDetailDialog dialog = new CourseDetailDialog(JyfxckXzActivity.this, R.style.MyDialog);
                dialog.loadCourse(JyfxckXzActivity.this, courseBean.getKcdm());
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });
        // The filter restarts from page 1, sets hasMore so that scrolling can page again, and
        // fetches with the current semester and search text.
        filterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                adapter.clearItems();  //有数据进行清除
                loadMoreLayout.setVisibility(View.GONE); //隐藏脚布局
                hasMore=true;              //设置确定点击启动的是分页加载
                //重置标记
                mLayoutBottom.setVisibility(View.GONE);
                pageIndex=1;
                loadSkbjList();


            }
        });
        // Reuses the picker when semesters are already loaded; otherwise it fetches them, and
        // loadSemesterList shows the picker when they arrive.
        semesterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (semesterPopup != null && selectItems != null && selectItems.size() > 0 && semesterNames != null && semesterNames.size() > 0) {
                    semesterPopup.show();
                    if (inputMethodManager != null) {
                        try {
                            inputMethodManager.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    loadSemesterList();
                }
            }
        });


        mAkcxkList.addHeaderView(headerView);  //必须在下面的适配器之前
        mAkcxkList.addFooterView(footerView);  //分页加载的FooterView
        loadMoreLayout.setVisibility(View.GONE);//设置页脚布局消失

        // The adapter gets this activity as its listener, so row taps reach onDetailClick and
        // onSelectClick.
        adapter = new JyfxckXzAdapter(context,this,"0");
        mAkcxkList.setAdapter(adapter);

        //设置列表滚动监听
        hasMore=true;
        mAkcxkList.setOnScrollListener(this);
        mLayoutBottom.setVisibility(View.GONE);

        // Fetches page 1 with empty semester and search filters.
        loadSkbjList();
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only the figures are stored here; onScrollStateChanged decides whether to load once
        // scrolling stops.
        lastVisibleEnd = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Requests the next page only when scrolling has stopped at the bottom, more data may
        // exist and no request is running. loading stays true until a response has been parsed
        // or the request fails.
        if(hasMore  && lastVisibleEnd == totalItemCount&& scrollState == SCROLL_STATE_IDLE&& loading == false)
        {
            // Set before the request starts, so a further idle event during the wait does not
            // start a second request.
            loading = true;
            loadNextPage();
        }

    }

    /**
     * Shows the loading text and spinner in the footer, then fetches the page that pageIndex
     * currently names.
     */
    public void loadNextPage()
    {
        loadMoreText.setText("正在加载");
        loadMoreProgress.setVisibility(View.VISIBLE);
        loadSkbjList();
    }

    /**
     * Called from the list request's error callback and after a list response has been parsed.
     */
    public void resetLoading() {
        loading = false;
    }


}
