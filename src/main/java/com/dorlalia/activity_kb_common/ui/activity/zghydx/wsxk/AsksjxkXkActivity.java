/*
 * Runs a paged course list for one class-time slot and submits the rows the user has marked.
 * onCreate ends with getXkbInfo; its success calls loadInfoData, whose reply goes through
 * applyBaseInfo, which installs the scroll listener and requests page 1. Later pages come from
 * onScrollStateChanged through loadMore into loadData. Every filter change resets the same state:
 * pageNumber goes to 1, pageParams to null and hasMore to false, the adapter is cleared, and the
 * footer and submit view are hidden. The list then stays empty until the query view is tapped.
 * Picker lists are fetched on first tap and cached in paired item/name lists, and the submit reply
 * is shown in a popup whose tap may finish the activity.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.AsksjxkBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.AxkhxkTjBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.EventZghydxPass;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.KclbBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.ReturnAsksjxkBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.TjPassListBean;
import com.dorlalia.activity_kb_common.bean.SelectItem;
import com.dorlalia.activity_kb_common.bean.Zxtjjg;
import com.dorlalia.activity_kb_common.ui.activity.wsxk.zx.ZxtjjgAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk.adapter.AsksjxkXkAdapter;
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

import network.HttpRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.DrawableUtil;
import config.Logger;
import config.ParamEncoder;
import config.PinyinHelper;

import de.greenrobot.event.EventBus;

import dialog.CourseDetailDialog;
import dialog.TeacherDialog;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

//按上课时间选课界面
public class AsksjxkXkActivity extends ValvotorActivity implements AsksjxkXkAdapter.AsksjxkAdapterListener, AbsListView.OnScrollListener {
    /**
     * Shows the counts from getXkbInfo as "max/selected/remaining/0"; the adapter also receives it
     * through setStatusView.
     */
    @Bind(R.id.asksjxk_text_xkb)
    TextView mAsksjxkTextXkb;
    /**
     * Submit trigger; visible only while the adapter holds at least one row and active only when
     * sfxksdn is "1".
     */
    @Bind(R.id.xkhxk_text_tj)
    TextView mAsksjxkTextTj;
    @Bind(R.id.asksjxk_layout_xkb)
    LinearLayout mAsksjxkLayoutXkb;
    /**
     * Carries the filter form as its header and the load-more view as its footer, so its item
     * count is the row count plus two.
     */
    @Bind(R.id.asksjxk_list)
    ListView mAsksjxkList;

    /**
     * Intent extra "gzbh"; sent as gzbh in every page request and parsed as a number in onCreate
     * to build the title.
     */
    private String workCode;
    private String schoolYear;
    private String semester;

    private View loaderView;
    /**
     * Gates scroll loading: set true by applyBaseInfo and by the query tap; set false by a short
     * or empty page and by any filter change.
     */
    private boolean hasMore = false;
    /**
     * Last scroll position seen by onScroll; onScrollStateChanged compares it with totalItemCount
     * to detect that the footer is reached.
     */
    public int visibleEndIndex;
    public int totalItemCount;
    int pageIndex = 0;
    private Context context;
    private TextView loadMoreText;
    private ProgressBar loadMoreProgress;
    private LinearLayout loadMoreLayout;
    private AsksjxkXkAdapter adapter;

    TextView timeText;
    @Bind(R.id.activity_asksjxk_xk)
    LinearLayout mActivityAsksjxkXk;
    private List<KclbBean> courseTypeList = new ArrayList<>();
    private List<KclbBean> courseTypeAllList = new ArrayList<>();
    private List<String> courseNames = new ArrayList<>();
    private List<String> categoryNames = new ArrayList<>();

    private String courseFilter = "";
    private String majorFilter = "";
    /**
     * True from the moment a scroll-triggered load starts until resetLoading runs after its reply
     * is applied; while true, further scroll loads are refused.
     */
    public boolean loading = false;
    /**
     * One-based page number sent as "page"; reset to 1 on each new query and advanced after each
     * applied reply, including empty ones.
     */
    private int pageNumber = 1;
    /**
     * The parameters of the page request whose reply is awaited: set by each page request, cleared
     * by a filter change and by the reply applied, so replies to earlier requests are dropped. The
     * parameters are compared because HttpRequest skips the same request sent again within 1 s.
     */
    private Map<String, String> pageParams;

    @Bind(R.id.gregory_view_pop_list)
    ListView mGregoryViewPopList;
    @Bind(R.id.gregory_view_pop)
    CustomPopup mGregoryViewPop;
    /**
     * Filled from the first row of getXkbInfo's reply; remainingCount is maxSelectCount minus
     * selectedCount.
     */
    private int maxSelectCount = 0;
    private int selectedCount = 0;
    private int remainingCount = 0;
    /**
     * Set by the confirm dialog in onBackPressed so that the second pass skips the dialog.
     */
    private boolean isQuitRequested = false;
    private ArrayList<Zxtjjg> zxtjjgList = new ArrayList<>();
    private List<AxkhxkTjBean> axkhxkTjBeanList = new ArrayList<>();
    /**
     * Number of rows in the latest submit reply whose flag is "1"; a popup tap finishes the
     * activity only when it is above zero.
     */
    private int rs = 0;
    private ZxtjjgAdapter popupAdapter;
    /**
     * Intent extra; "1" enables submitting and hides timeText, while any other value greys the
     * submit view and shows messageInfo when it is non-blank.
     */
    private String sfxksdn = "0";
    private String messageInfo="";
    private String gradeFiled;
    private String majorFiled;
    private View headerView;
    TextView xkhText;
    TextView courseText;
    TextView collegeText;
    TextView courseScopeText;
    TextView gradeText;
    TextView majorText;
    @Bind(R.id.akcxk_text_xnxq)
    TextView akcxk_text_xnxq;
    private ListPickerDialog courseScopePicker;
    LinearLayout xkhLayout;
    TextView queryText;
    LinearLayout courseLayout;
    CheckBox courseCheckBox;
    LinearLayout collegeLayout;
    LinearLayout courseScopeLayout;
    LinearLayout gradeLayout;
    LinearLayout majorLayout;
    TextView openSemesterLine;
    TextView openSemesterText;
    TextView openDeptText;
    TextView openDeptLine;
    LinearLayout openSemesterLayout;
    LinearLayout openDeptLayout;
    /**
     * Each picker keeps two lists filled in the same loop, so a picker position indexes both the
     * SelectItem (id and value) and its label.
     */
    private List<SelectItem> gradeItems = new ArrayList<>();
    private List<SelectItem> majorItems = new ArrayList<>();
    private List<SelectItem> yxbItems = new ArrayList<>();
    private List<SelectItem> xqItems = new ArrayList<>();
    private List<SelectItem> cddwItems = new ArrayList<>();
    private List<String> gradeNames = new ArrayList<>();
    private List<String> majorNames = new ArrayList<>();
    private List<String> xqNames = new ArrayList<>();
    private List<String> cddwNames = new ArrayList<>();
    private List<String> yxbNames = new ArrayList<>();
    LinearLayout majorDateLayout;
    /**
     * Null until the matching list is first fetched; the click handlers reuse a dialog only while
     * both of its lists are non-empty.
     */
    private ListPickerDialog gradePickerDialog;
    private ListPickerDialog majorPickerDialog;
    private ListPickerDialog openSemesterPickerDialog;
    private ListPickerDialog openDeptPickerDialog;
    private ListPickerDialog yxbPickerDialog;
    /**
     * "1", "2" or "3", set from the scope picker as position plus one; loadData and sendMessage
     * switch on it.
     */
    private String courseScope = "1";
    /**
     * Codes sent to the server; these stay empty until a picker choice or applyBaseInfo fills
     * them.
     */
    private String gradeCodeFiled = "";
    private String majorCodeFiled = "";
    private String kkdwCodeFiled = "";
    private String kkxqCodeFiled = "";
    private String yxbCodeFiled = "";
    /**
     * Current picker selections. gradeSelect and yxbSelect are mutated in place, and their ids are
     * what getScjxhMajorInfo sends.
     */
    private SelectItem openSemesterSelect = new SelectItem();
    private SelectItem openDeptSelect = new SelectItem();
    private SelectItem majorSelect = new SelectItem();
    private SelectItem gradeSelect = new SelectItem();
    private SelectItem yxbSelect = new SelectItem();
    /**
     * Intent extra "xnxqmc"; shown in akcxk_text_xnxq when non-blank, otherwise that view is
     * hidden.
     */
    private String queryXnxqmc  = "";



    //  服务器交互--请求获取数据
    private void loadData() {
        // Builds one page request from the current filters and stores the map in pageParams before
        // sending, so the callbacks can compare it with the one they carry. The page size 20
        // appears both as pagenum and in the short-page test of the callback, so the two must
        // change together.
        String url = AppConfig.currentUser.serviceUrl
                + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHd_wsxk");
        params.put("step", "getKcxx_sj_hd");
        params.put("xh", AppConfig.getStudentId());
        params.put("gzbh", workCode);
        // xkhText's layout is hidden in onCreate, so this sends whatever text that view holds,
        // trimmed.
        params.put("xkh", xkhText.getText().toString().trim());
        params.put("page", pageNumber + "");
        params.put("pagenum", "20");
        params.put("xn", schoolYear);
        params.put("xq", semester);
        params.put("kcfw",courseScope);
        // Each scope case fills all five keys nj, zy, kc, kkxq and kkdw, so the server sees the
        // same parameter set in all three scopes. For example, scope "2" sends only kkxq and the
        // course name, and leaves the others empty.
        switch (courseScope){
            case "1":
                // In scope "1", a checked box means search by course name only; an unchecked box
                // means search by grade and major codes with no course name.
                if(courseCheckBox.isChecked()){
                    params.put("kc",ParamEncoder.encode(courseText.getText().toString().trim()));
                    params.put("nj","");
                    params.put("zy","");
                }else {
                    params.put("nj",gradeCodeFiled);
                    params.put("zy",majorCodeFiled);
                    params.put("kc","");
                }
                params.put("kkxq","");
                params.put("kkdw","");
                break;
            case "2":
                params.put("nj","");
                params.put("zy","");
                params.put("kkxq",kkxqCodeFiled);
                params.put("kc",ParamEncoder.encode(courseText.getText().toString().trim()));
                params.put("kkdw","");
                break;
            case "3":
                params.put("nj","");
                params.put("zy","");
                params.put("kkxq",kkxqCodeFiled);
                params.put("kkdw",kkdwCodeFiled);
                params.put("kc",ParamEncoder.encode(courseText.getText().toString().trim()));
                break;
        }
        // Assigned only after the map is complete, because both callbacks compare their own
        // captured map against this field.
        pageParams = params;



        //请求网络
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");

        httpRequest.setResponseCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                //数据处理

                Logger.e("TEST", result);
                // If a filter change nulled pageParams, or a later loadData replaced it, this
                // reply is skipped before it can append rows or advance pageNumber. Clearing the
                // field afterwards means a second delivery of the same reply is also skipped.
                if (!params.equals(pageParams)) return;
                pageParams = null;
                ReturnAsksjxkBean returnAsksjxkBean;
                try {
                    returnAsksjxkBean = new GsonBuilder()
                            .registerTypeAdapterFactory(new GsonTypeAdapterFactory<>())
                            .create().fromJson(result, ReturnAsksjxkBean.class);

                    // A non-empty page is appended after the rows already shown, and the footer
                    // becomes visible to carry the status text.
                    if (returnAsksjxkBean != null && returnAsksjxkBean.getResultset() != null && returnAsksjxkBean.getResultset().size() > 0) {
                        loadMoreLayout.setVisibility(View.VISIBLE);
                        adapter.addItems(returnAsksjxkBean.getResultset());

                        // With 20 rows, hasMore keeps its value and the footer invites a pull for
                        // more; with, say, 7 rows, hasMore becomes false and the footer reports
                        // the end.
                        if(returnAsksjxkBean.getResultset().size()<20){
                            hasMore = false;

                            loadMoreText.setText("没有更多数据了");
                            loadMoreProgress.setVisibility(View.GONE);
                        }else{

                            loadMoreText.setText("上拉加载更多数据");
                            loadMoreProgress.setVisibility(View.GONE);
                        }
                    } else {
                        // An empty or unparsable-to-rows reply ends paging. On page 1 it also
                        // toasts and hides the footer; on later pages the footer stays visible
                        // with the end text.
                        hasMore = false;

                        loadMoreText.setText("没有更多数据了");
                        loadMoreProgress.setVisibility(View.GONE);
                        if (pageNumber == 1) {
                            ToastUtil.show(context, "没有更多数据了");
                            loadMoreLayout.setVisibility(View.GONE);
                        }else{
                            loadMoreLayout.setVisibility(View.VISIBLE);
                        }

                    }
                    // Advanced for empty pages too, and resetLoading follows so the scroll handler
                    // may start the next load.
                    pageNumber++;
                    resetLoading();
                    // Based on all rows in the adapter, not just this page, so an empty later page
                    // still leaves the submit view showing.
                    if (adapter.getItems() != null && adapter.getItems().size() > 0) {
                        mAsksjxkTextTj.setVisibility(View.VISIBLE);
                    } else {
                        mAsksjxkTextTj.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // A reply that fails to parse empties the whole list, including earlier pages,
                    // and hides the footer and the submit view; pageNumber is not advanced.
                    adapter.clear();
                    loadMoreLayout.setVisibility(View.GONE);
                    mAsksjxkTextTj.setVisibility(View.GONE);
                    e.printStackTrace();
                }

            }

            @Override
            public void callbackError(Exception e) {
                // Errors pass through the same staleness check, so a failure of a superseded
                // request does not wipe the current list.
                if (!params.equals(pageParams)) return;
                pageParams = null;
                adapter.clear();
                loadMoreLayout.setVisibility(View.GONE);
                mAsksjxkTextTj.setVisibility(View.GONE);
                // A JSONException gets the no-data message; any other exception gets the network
                // message.
                if (e instanceof JSONException) {
                    ToastUtil.show(context, "服务器无数据返回");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }

            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        httpRequest.execute(context, "zghydx", httpMode);
    }


    /**
     * Fetches the list for the openDept picker with an empty xnxq, sorts it and builds the picker.
     * The picker is shown at once, or a notice is shown if the list is empty. Network errors are
     * ignored, so a failed fetch leaves nothing on screen and the next tap tries again.
     */
    private void getDepartmentsInfo() {
        String url = AppConfig.currentUser.serviceUrl
                + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHd_ggym");
        params.put("step", "getCddw");
        params.put("xnxq", "");

        //请求网络
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");

        httpRequest.setResponseCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                //数据处理

                Logger.e("TEST", result);
                // Cleared before parsing, so a failed parse leaves both lists empty and the click
                // handler refetches on the next tap.
                cddwItems.clear();
                cddwNames.clear();
                try {
                    JSONObject json = new JSONObject(result);
                    // This endpoint's key is "resultSet" with a capital S, whereas getXqInfo and
                    // getXkbInfo read "resultset".
                    String resultSet = json.getString("resultSet") == null ? "" : json.getString("resultSet").trim();
                    JSONArray jsonArray = new JSONArray(resultSet);
                    List<JSONObject> collegObjList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject mSubInfo = jsonArray.getJSONObject(i);
                        collegObjList.add(mSubInfo);
                    }

                    // Orders entries by the PinyinHelper sort key of their mc name; if either
                    // entry lacks mc, the comparator returns 0 and treats the pair as equal.
                    Collections.sort(collegObjList, new Comparator<JSONObject>() {
                        @Override
                        public int compare(JSONObject o1, JSONObject o2) {
                            int result = 0;
                            try {
                                String string1 = o1.getString("mc");
                                String string2 = o2.getString("mc");
                                result = PinyinHelper.PinyinSortKey(string1).compareTo(PinyinHelper.PinyinSortKey(string2));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return result;
                        }
                    });
                    // Items and names are appended in the sorted order, so the picker position
                    // picks the matching code.
                    for (int i = 0; i < collegObjList.size(); i++) {
                        JSONObject collegObj = collegObjList.get(i);
                        String yxbm = collegObj.get("dm").toString().trim();
                        String yxmc = collegObj.get("mc").toString().trim();
                        SelectItem selectItem = new SelectItem(yxbm, yxmc);
                        cddwItems.add(selectItem);
                        cddwNames.add(yxmc);
                    }
                    openDeptPickerDialog = new ListPickerDialog(cddwNames, context, new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // kkdwCodeFiled is sent by loadData only in scope "3"; the paging
                            // reset that follows drops any reply still pending for the old
                            // filters.
                            kkdwCodeFiled = cddwItems.get(position).getId();
                            openDeptSelect = cddwItems.get(position);
                            openDeptText.setText(cddwNames.get(position));
                            pageNumber = 1;
                            pageParams = null;
                            hasMore = false;
                            adapter.clear();
                            loadMoreLayout.setVisibility(View.GONE);
                            mAsksjxkTextTj.setVisibility(View.GONE);
                        }
                    }, 1, "", true);
                    // An empty list shows a notice that cannot be cancelled by touch instead of an
                    // empty picker.
                    if (cddwNames.size() > 0) {
                        openDeptPickerDialog.show();
                    } else {
                        CustomDialog customDialog = new CustomDialog.Builder(context)
                                .setMessage("暂无开课单位信息！")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                }).create();
                        customDialog.setCancelable(false);
                        customDialog.show();
                    }
                    hideKeyboard();
                } catch (Exception e) {

                }

            }

            @Override
            public void callbackError(Exception e) {

            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        httpRequest.execute(context, "hydx", httpMode);
    }

    /**
     * Fetches the list for the openSemester picker as xqdm/xqmc pairs in server order and builds
     * its picker the same way the openDept fetch does. Errors are ignored, and the chosen code
     * goes to kkxqCodeFiled, which loadData sends in scopes "2" and "3".
     */
    private void getXqInfo() {
        String url = AppConfig.currentUser.serviceUrl
                + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHd_ggym");
        params.put("step", "getxq");

        //请求网络
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");

        httpRequest.setResponseCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                //数据处理

                Logger.e("TEST", result);
                xqItems.clear();
                xqNames.clear();
                try {
                    JSONObject json = new JSONObject(result);
                    String resultSet = json.getString("resultset") == null ? "" : json.getString("resultset").trim();
                    JSONArray jsonArray = new JSONArray(resultSet);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject mSubInfo = jsonArray.getJSONObject(i);
                        String yxbm = mSubInfo.get("xqdm").toString().trim();
                        String yxmc = mSubInfo.get("xqmc").toString().trim();
                        SelectItem selectItem = new SelectItem(yxbm, yxmc);
                        xqItems.add(selectItem);
                        xqNames.add(yxmc);
                    }
                    openSemesterPickerDialog = new ListPickerDialog(xqNames, context, new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            kkxqCodeFiled = xqItems.get(position).getId();
                            openSemesterSelect = xqItems.get(position);
                            openSemesterText.setText(xqNames.get(position));
                            pageNumber = 1;
                            pageParams = null;
                            hasMore = false;
                            adapter.clear();
                            loadMoreLayout.setVisibility(View.GONE);
                            mAsksjxkTextTj.setVisibility(View.GONE);
                        }
                    }, 1, "", true);
                    if (xqNames.size() > 0) {
                        openSemesterPickerDialog.show();
                    } else {
                        CustomDialog customDialog = new CustomDialog.Builder(context)
                                .setMessage("暂无开课校区信息！")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();

                                    }
                                }).create();
                        customDialog.setCancelable(false);
                        customDialog.show();
                    }
                    hideKeyboard();
                } catch (Exception e) {

                }

            }

            @Override
            public void callbackError(Exception e) {

            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        httpRequest.execute(context, "hydx", httpMode);
    }


    /**
     * Fetches the grade list for the grade picker; both the id and the label of each item come
     * from the same nj value. Unlike the openDept and openSemester fetches, errors here show a
     * dialog: a JSONException reports no grade data, and other failures report a failed load.
     */
    private void getScjxhgradeInfo() {
        String url = AppConfig.currentUser.serviceUrl
                + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "getMt");
        params.put("step", "getnj");
        params.put("xnxq", "");

        //请求网络
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");

        httpRequest.setResponseCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                //数据处理

                Logger.e("TEST", result);
                gradeItems.clear();
                gradeNames.clear();
                try {
                    JSONObject json = new JSONObject(result);
                    String resultSet = json.getString("resultSet") == null ? "" : json.getString("resultSet").trim();
                    JSONArray jsonArray = new JSONArray(resultSet);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject mSubInfo = jsonArray.getJSONObject(i);
                        String yxbm = mSubInfo.get("nj").toString().trim();
                        String yxmc = mSubInfo.get("nj").toString().trim();
                        SelectItem selectItem = new SelectItem(yxbm, yxmc);
                        gradeItems.add(selectItem);
                        gradeNames.add(yxmc);
                    }
                    gradePickerDialog = new ListPickerDialog(gradeNames, context, new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Besides the code sent by loadData, the id goes into gradeSelect
                            // because getScjxhMajorInfo sends gradeSelect's id as nj.
                            gradeCodeFiled = gradeItems.get(position).getId();
                            gradeSelect.setId(gradeItems.get(position).getId());
                            gradeSelect.setValue(gradeItems.get(position).getValue());
                            gradeText.setText(gradeNames.get(position));
                            // Majors depend on the grade, so the major choice is cleared. Emptying
                            // majorItems makes the next major tap refetch for the new grade
                            // instead of reusing the old dialog.
                            majorCodeFiled = "";
                            majorSelect.setId("");
                            majorSelect.setValue("");
                            majorItems.clear();
                            majorText.setText("");
                            pageNumber = 1;
                            pageParams = null;
                            hasMore = false;
                            adapter.clear();
                            loadMoreLayout.setVisibility(View.GONE);
                            mAsksjxkTextTj.setVisibility(View.GONE);
                        }
                    }, 1, "", true);
                    // Shows the picker only when both lists have entries; otherwise a notice
                    // replaces it.
                    if( gradeItems!=null && gradeItems.size() > 0 && gradeNames!=null && gradeNames.size() > 0){
                        gradePickerDialog.show();
                    }
                    else {
                        CustomDialog customDialog = new CustomDialog.Builder(context)
                                .setMessage("暂无年级信息！")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                }).create();
                        customDialog.setCancelable(false);
                        customDialog.show();
                    }
                    hideKeyboard();
                } catch (Exception e) {

                }

            }

            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException) {
                    CustomDialog customDialog = new CustomDialog.Builder(context).setMessage("暂无年级信息！")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).create();
                    customDialog.setCancelable(false);
                    customDialog.show();
                } else {
                    CustomDialog customDialog = new CustomDialog.Builder(context).setMessage("年级信息获取失败！")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).create();
                    customDialog.setCancelable(false);
                    customDialog.show();
                }


            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        httpRequest.execute(context, "mt_nj", httpMode);
    }

    /**
     * Submits the marked rows as the JSON array xkset. In scope "1" it also sends the current
     * grade and major codes, even when the course box is checked. Each result row with flag "1"
     * counts toward rs and becomes a popup entry with zxjgflag "0"; any other flag becomes
     * zxjgflag "1" together with its bz reason. A reply without rows shows nothing.
     */
    private void sendMessage(String xkset) {
        String url = AppConfig.currentUser.serviceUrl
                + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHd_wsxk");
        params.put("step", "submitXk_hd");
        params.put("xh", AppConfig.getStudentId());
        params.put("xkset", xkset);
        params.put("xn", schoolYear);
        params.put("xq", semester);
        if (courseScope.equals("1")) {
            params.put("nj", gradeCodeFiled);
            params.put("zydm", majorCodeFiled);
        } else {
            params.put("nj", "");
            params.put("zydm", "");
        }


        //请求网络
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");

        httpRequest.setResponseCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                //数据处理

                Logger.e("TEST", result);

                TjPassListBean tjPassListBean;
                try {
                    tjPassListBean = new GsonBuilder()
                            .registerTypeAdapterFactory(new GsonTypeAdapterFactory<>())
                            .create().fromJson(result, TjPassListBean.class);

                    if (tjPassListBean != null && tjPassListBean.getResultset() != null && tjPassListBean.getResultset().size() > 0) {
                        // Reset for each submit, so rs and the popup list reflect only this reply.
                        rs = 0;
                        zxtjjgList.clear();
                        popupAdapter.clearItems();
                        for (int i = 0; i < tjPassListBean.getResultset().size(); i++) {
                            // For example, flags "1", "0", "1" give rs = 2 and three popup rows.
                            // The row's xkh is stored through setKcmc, and the second row also
                            // carries its reason.
                            if (tjPassListBean.getResultset().get(i).getFlag().trim().equals("1")) {
                                rs++;
                                Zxtjjg zxtjjg = new Zxtjjg();
                                zxtjjg.setKcmc(tjPassListBean.getResultset().get(i).getXkh());
                                zxtjjg.setZxjgflag("0");
                                zxtjjgList.add(zxtjjg);
                            } else {
                                Zxtjjg zxtjjg = new Zxtjjg();
                                zxtjjg.setKcmc(tjPassListBean.getResultset().get(i).getXkh());
                                zxtjjg.setZxjgflag("1");
                                zxtjjg.setReason(tjPassListBean.getResultset().get(i).getBz());
                                zxtjjgList.add(zxtjjg);
                            }
                        }
                        popupAdapter.addItems(zxtjjgList);
                        // The popup is shown only after its adapter holds the new rows; tapping it
                        // is handled by the listener set in onCreate.
                        mGregoryViewPop.show();
                        hideKeyboard();

                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }


            }

            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException) {
                    ToastUtil.show(context, "服务器无数据返回");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }

            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        httpRequest.execute(context, "zghydx", httpMode);
    }

    /**
     * First step of the startup chain: it reads the counts and only then calls loadInfoData. This
     * means a failed or empty reply here leaves the list unloaded and the scroll listener never
     * installed.
     */
    private void getXkbInfo() {
        String url = AppConfig.currentUser.serviceUrl
                + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHd_wsxk");
        params.put("step", "getXkbqk_hd");
        params.put("xh", AppConfig.getStudentId());
        params.put("xn", schoolYear);
        params.put("xq", semester);

        //请求网络
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");

        httpRequest.setResponseCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                //数据处理

                Logger.e("TEST", result);
                JSONObject json;
                try {
                    json = new JSONObject(result);
                    // Unlike the picker fetches, this reads a JSON array directly under the
                    // lower-case "resultset" key.
                    JSONArray resultSet = json.getJSONArray("resultset");
                    // An empty resultset does nothing at all: no toast, no counts and no list
                    // load.
                    if (resultSet != null && resultSet.length() > 0) {
                        JSONObject object = resultSet.getJSONObject(0);

                        // Example: xkbzs "100" and yyxkb "30" give a remaining count of 70 and the
                        // text "100/30/70/0". A non-numeric value throws, and the catch below
                        // shows the parse-failure toast.
                        maxSelectCount = Integer.parseInt(object.getString("xkbzs"));
                        selectedCount = Integer.parseInt(object.getString("yyxkb"));
                        remainingCount = maxSelectCount - selectedCount;
                        // The adapter receives the maximum through setChosenXkb and the remaining
                        // count through setTotalXkb before any rows arrive.
                        adapter.setChosenXkb(maxSelectCount);
                        adapter.setTotalXkb(remainingCount);
                        mAsksjxkTextXkb.setText(maxSelectCount + "/" + selectedCount + "/" + remainingCount + "/" + 0);
                        loadInfoData();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(context, "数据解析失败");
                }
            }

            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException) {
                    ToastUtil.show(context, "服务器无数据返回");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }

            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        httpRequest.execute(context, "zghydx", httpMode);
    }


    /**
     * Fetches the college list (dm/mc pairs) for the college picker. Choosing a college clears the
     * major, because getScjxhMajorInfo sends yxbSelect's id as yx. Errors are ignored.
     */
    private void getSchoolCollegeList() {
        String url = AppConfig.currentUser.serviceUrl
                + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "getMt");
        params.put("step", "getyx");

        //请求网络
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");

        httpRequest.setResponseCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                //数据处理

                Logger.e("TEST", result);
                yxbItems.clear();
                yxbNames.clear();
                try {
                    JSONObject json = new JSONObject(result);
                    String resultSet = json.getString("resultSet") == null ? "" : json.getString("resultSet").trim();
                    JSONArray jsonArray = new JSONArray(resultSet);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject mSubInfo = jsonArray.getJSONObject(i);
                        String yxbm = mSubInfo.get("dm").toString().trim();
                        String yxmc = mSubInfo.get("mc").toString().trim();
                        SelectItem selectItem = new SelectItem(yxbm, yxmc);
                        yxbItems.add(selectItem);
                        yxbNames.add(yxmc);
                    }
                    yxbPickerDialog = new ListPickerDialog(yxbNames, context, new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            yxbCodeFiled = yxbItems.get(position).getId();
                            yxbSelect.setId(yxbItems.get(position).getId());
                            yxbSelect.setValue(yxbItems.get(position).getValue());
                            collegeText.setText(yxbNames.get(position));
                            majorCodeFiled = "";
                            majorSelect.setId("");
                            majorSelect.setValue("");
                            majorItems.clear();
                            majorText.setText("");
                            pageNumber = 1;
                            pageParams = null;
                            hasMore = false;
                            adapter.clear();
                            loadMoreLayout.setVisibility(View.GONE);
                            mAsksjxkTextTj.setVisibility(View.GONE);
                        }
                    }, 1, "", true);
                    if( yxbNames.size() > 0 ){
                        yxbPickerDialog.show();
                    }
                    else {
                        CustomDialog customDialog = new CustomDialog.Builder(context)
                                .setMessage("暂无院系信息！")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                }).create();
                        customDialog.setCancelable(false);
                        customDialog.show();
                    }
                    hideKeyboard();
                } catch (Exception e) {

                }

            }

            @Override
            public void callbackError(Exception e) {

            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        httpRequest.execute(context, "mt_yx", httpMode);
    }

    /**
     * Fetches majors for the current gradeSelect and yxbSelect ids. These ids come from
     * applyBaseInfo or from the grade and college pickers, and are empty strings if neither
     * supplied them.
     */
    private void getScjxhMajorInfo() {
        String url = AppConfig.currentUser.serviceUrl
                + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "getMt");
        params.put("step", "getzy");
        params.put("nj", gradeSelect.getId());
        params.put("yx", yxbSelect.getId());

        //请求网络
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");

        httpRequest.setResponseCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String result) {
                //数据处理

                Logger.e("TEST", result);
                majorItems.clear();
                majorNames.clear();
                try {
                    JSONObject json = new JSONObject(result);
                    String resultSet = json.getString("resultSet") == null ? "" : json.getString("resultSet").trim();
                    JSONArray jsonArray = new JSONArray(resultSet);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject mSubInfo = jsonArray.getJSONObject(i);
                        String yxbm = mSubInfo.get("dm").toString().trim();
                        String yxmc = mSubInfo.get("mc").toString().trim();
                        SelectItem selectItem = new SelectItem(yxbm, yxmc);
                        majorItems.add(selectItem);
                        majorNames.add(yxmc);
                    }
                    majorPickerDialog = new ListPickerDialog(majorNames, context, new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            majorCodeFiled = majorItems.get(position).getId();
                            majorSelect.setId(majorItems.get(position).getId());
                            majorSelect.setValue(majorItems.get(position).getValue());
                            majorText.setText(majorNames.get(position));
                            pageNumber = 1;
                            pageParams = null;
                            hasMore = false;
                            adapter.clear();
                            loadMoreLayout.setVisibility(View.GONE);
                            mAsksjxkTextTj.setVisibility(View.GONE);
                        }
                    }, 1, "", true);
                    if( majorNames.size() > 0 ){
                        majorPickerDialog.show();
                    }
                    else {
                        CustomDialog customDialog = new CustomDialog.Builder(context)
                                .setMessage("暂无专业信息！")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                }).create();
                        customDialog.setCancelable(false);
                        customDialog.show();
                    }
                    hideKeyboard();
                } catch (Exception e) {

                }

            }

            @Override
            public void callbackError(Exception e) {

            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        httpRequest.execute(context, "mt_zy", httpMode);
    }


    //  服务器交互--请求学生信息基本信息
    private void loadInfoData() {

        // Fetches the user's profile and hands the reply to applyBaseInfo, which also starts the
        // first page. On error, only the selections are cleared and a toast is shown;
        // applyBaseInfo is not called, so the scroll listener stays unset and no page loads until
        // the query tap.
        String url = AppConfig.currentUser.serviceUrl
                + "/wap/baseInfoServlet";
        Map<String, String> params = new HashMap<String, String>();

        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("step", "list");

        //请求网络
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");

        httpRequest.setResponseCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                //数据处理
                Logger.d("result="+result);
                applyBaseInfo(1, result);

            }

            @Override
            public void callbackError(Exception e) {
                gradeSelect.setId("");
                gradeSelect.setValue("");
                majorSelect.setId("");
                majorSelect.setValue("");
                yxbSelect.setId("");
                yxbSelect.setValue("");
                Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        httpRequest.execute(context, "grxx", httpMode);

    }


    //课程详情
    @Override
    public void onCourseClick(AsksjxkBean bean) {
        // Adapter callback: opens a dialog that loads course details by the row's kcdm; a touch
        // outside closes it.
        CourseDetailDialog dialog = new CourseDetailDialog(this, R.style.MyDialog);
        dialog.loadCourse(this, bean.getKcdm());
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    //任课教师信息
    @Override
    public void onTeacherClick(AsksjxkBean bean) {
        // Adapter callback: opens a dialog for the row's teacher, identified by rkjsdm and rkjsxm.
        TeacherDialog dialog = new TeacherDialog(this, R.style.MyDialog);
        dialog.loadTeacher(this, bean.getRkjsdm(), bean.getRkjsxm());
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }


    /**
     * Colours show which filters apply in scope "1": a checked box greys grade, college and major
     * and darkens the course text; an unchecked box does the reverse. Other scopes reset the three
     * layouts to white. With click true, a checked box also opens the course input at once.
     */
    public void updateFieldState(boolean click) {
        if(courseScope.equals("1")){
            if (courseCheckBox.isChecked()) {
                gradeLayout.setBackgroundColor(Color.parseColor("#e9e9e9"));
                collegeLayout.setBackgroundColor(Color.parseColor("#e9e9e9"));
                majorLayout.setBackgroundColor(Color.parseColor("#e9e9e9"));
                courseText.setTextColor(Color.parseColor("#333333"));
                if(click){
                    courseText.performClick();
                }
            } else {
                courseText.setTextColor(Color.parseColor("#e9e9e9"));
                gradeLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                collegeLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                majorLayout.setBackgroundColor(Color.parseColor("#ffffff"));

            }
        }else{
            gradeLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            collegeLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            majorLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * Hides the soft keyboard for the whole window by using the decor view's token.
     */
    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    //应用个人信息中的年级、专业、院系
    public void applyBaseInfo(int function, String xsxx) {
        // Fills grade, major and college from the profile JSON, then starts paging. Example: zy
        // "[0801]Name" splits at "]" into "[0801", and dropping the first character gives major id
        // "0801". If zy has no "]", the whole string becomes the id, and a zy starting with "]"
        // gives an empty id.
        try {
            JSONObject xsxxObject = new JSONObject(xsxx);
            String zy = xsxxObject.getString("zy");
            String xznj = xsxxObject.getString("xznj");
            String yxb = xsxxObject.getString("yx");
            if(zy != null && zy.contains("]")){
                String zyCode = zy.split("]")[0];
                if(zyCode != null && zyCode.length() > 0){
                    zyCode = zyCode.substring(1,zyCode.length());
                }else{
                    zyCode = "";
                }
                majorSelect.setId(zyCode);
            }else{
                majorSelect.setId(zy);
            }
            // Non-blank yxbdm and zydm inside dminfo take precedence over the college id and the
            // major id parsed from zy.
            if(xsxxObject.has("dminfo")){
                JSONObject dminfoOBJ = xsxxObject.getJSONObject("dminfo");
                if(dminfoOBJ.has("yxbdm") && dminfoOBJ.getString("yxbdm") != null && dminfoOBJ.getString("yxbdm").trim().length() > 0){
                    yxbSelect.setId(dminfoOBJ.getString("yxbdm"));
                }
                if(dminfoOBJ.has("zydm") && dminfoOBJ.getString("zydm") != null && dminfoOBJ.getString("zydm").trim().length() > 0){
                    majorSelect.setId(dminfoOBJ.getString("zydm"));
                }
            }
            gradeSelect.setId(xznj);
            gradeSelect.setValue(xznj);
            // The displayed major is the full zy string, bracketed code included, while only the
            // id goes to majorCodeFiled.
            majorSelect.setValue(zy);
            yxbSelect.setValue(yxb);
            gradeCodeFiled = gradeSelect.getId();
            majorCodeFiled = majorSelect.getId();
            yxbCodeFiled = yxbSelect.getId();
            gradeText.setText(gradeSelect.getValue());
            majorText.setText(majorSelect.getValue());
            collegeText.setText(yxbSelect.getValue());
        } catch (JSONException jsonException) {
            // A missing zy, xznj or yx key throws, and all three selections and their codes are
            // reset to empty.
            gradeSelect.setId("");
            gradeSelect.setValue("");
            majorSelect.setId("");
            majorSelect.setValue("");
            yxbSelect.setId("");
            yxbSelect.setValue("");
            gradeCodeFiled = "";
            majorCodeFiled = "";
            yxbCodeFiled = "";
            jsonException.printStackTrace();
        } finally {
            // Runs whether parsing succeeded or not, so the list listener is installed and page 1
            // is requested in both cases, only now that the filters are set.
            mAsksjxkList.setOnScrollListener(this);
            //从第一页开始加载数据
            hasMore = true;
            pageNumber = 1;
            loadData();
        }

    }

    // 底部加载更多
    public void loadMore() {
        // The footer shows progress while the request is pending; the loadData callback later
        // replaces this text and hides the progress bar.
        loadMoreText.setText("正在加载");
        loadMoreProgress.setVisibility(View.VISIBLE);
        loadData();
    }

    @Override
    public void onBackPressed() {
        // Counts rows the user has marked (sfyxztem "1"); with none, or after the user confirms,
        // the activity goes back without asking.
        int sum=0;
        if (adapter.getItems() != null && adapter.getItems().size() > 0) {
            for (AsksjxkBean bean : adapter.getItems()) {
                if(bean.getSfyxztem() != null && bean.getSfyxztem().equals("1")){
                    sum++;
                }
            }
        }
        if (isQuitRequested || sum==0) {
            super.onBackPressed();
        } else {
            CustomDialog customDialog = new CustomDialog.Builder(context)
                    .setMessage("确认放弃本次修改？")
                    .setPositiveButton("放弃修改", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            // Sets the flag before calling onBackPressed again, so the second pass
                            // goes straight to the superclass.
                            isQuitRequested = true;
                            onBackPressed();
                        }
                    })
                    .setNegativeButton("我再想想", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();

                        }
                    })
                    .create();
            customDialog.setCancelable(false);
            customDialog.show();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asksjxk_xk);
        // Views are bound before any bound field is read below.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        workCode = intent.getStringExtra("gzbh");
        schoolYear = intent.getStringExtra("xn");
        semester = intent.getStringExtra("xq");
        gradeFiled = intent.getStringExtra("nj");
        majorFiled = intent.getStringExtra("zydm");
        sfxksdn = intent.getStringExtra("sfxksdn");
        messageInfo = intent.getStringExtra("msg");
        queryXnxqmc = getIntent().getStringExtra("xnxqmc");
        // popupAdapter is attached before any submit, because sendMessage fills it.
        popupAdapter = new ZxtjjgAdapter(this);
        mGregoryViewPopList.setAdapter(popupAdapter);

            String title="按上课时间选课";
            // The title is derived only from a code of at least two characters; a shorter or null
            // code keeps the default title. A non-numeric code makes parseInt throw.
            if (workCode != null && workCode.length() > 1) {
                int zp = Integer.parseInt(workCode);
                String week = "";
                String section = "";
                // Codes above 99 use the hundreds digit for the weekday and the last two digits
                // for the slot. For example, 305 gives day 3, "星期三", and slot 5 gives "(9-10)".
                // Day digits outside 1 to 7 leave the weekday empty.
                if(zp>99){
                    switch (zp / 100) {
                        case 1:
                            week = "星期一";
                            break;
                        case 2:
                            week = "星期二";
                            break;
                        case 3:
                            week = "星期三";
                            break;
                        case 4:
                            week = "星期四";
                            break;
                        case 5:
                            week = "星期五";
                            break;
                        case 6:
                            week = "星期六";
                            break;
                        case 7:
                            week = "星期日";
                            break;
                    }
                    section = "(" + ((zp % 100) * 2 - 1) + "-" + (zp % 100) * 2 + ")";
                }else{
                    // Two-digit codes use the tens digit for the day and the last digit for the
                    // slot. For example, 35 gives "星期三(9-10节)", since slot 5 maps to periods 2*5-1
                    // through 2*5.
                    switch (zp / 10) {
                        case 1:
                            week = "星期一";
                            break;
                        case 2:
                            week = "星期二";
                            break;
                        case 3:
                            week = "星期三";
                            break;
                        case 4:
                            week = "星期四";
                            break;
                        case 5:
                            week = "星期五";
                            break;
                        case 6:
                            week = "星期六";
                            break;
                        case 7:
                            week = "星期日";
                            break;
                    }
                    section = "(" + ((zp % 10) * 2 - 1) + "-" + (zp % 10) * 2 + "节)";
                }
                title=week+section;
            } else {
                title="按上课时间选课";
            }
            tvTitle.setText(title);


        // context is first set here; the adapter, pickers and requests created below all use it.
        context = this;
        adapter = new AsksjxkXkAdapter(context, AsksjxkXkActivity.this);
        // The adapter gets the counts view so it can refer to it while the user marks rows.
        adapter.setStatusView(mAsksjxkTextXkb);

        headerView = getLayoutInflater().inflate(R.layout.heart_asksjxk_xk, null);

        //加载更多布局
        LayoutInflater inflater = LayoutInflater.from(AsksjxkXkActivity.this);
        loaderView = inflater.inflate(R.layout.loaderview, null);
        loadMoreLayout = (LinearLayout) loaderView.findViewById(R.id.loadmore);
        loadMoreProgress = (ProgressBar) loaderView.findViewById(R.id.loadmore_Progress);
        loadMoreText = (TextView) loaderView.findViewById(R.id.loadmore_TextView);

        queryText = (TextView) headerView.findViewById(R.id.heart_asksjxk_text_js);
        timeText = (TextView) findViewById(R.id.asksjxk_text_sj);
        // When sfxksdn is "1", the time notice stays hidden; otherwise it shows messageInfo, or
        // stays hidden if that is blank.
        if(sfxksdn.equals("1")){
            timeText.setVisibility(View.GONE);
        }else{
            if(messageInfo.trim().length() > 0){
                timeText.setVisibility(View.VISIBLE);
                timeText.setText(messageInfo);
            }else{
                timeText.setVisibility(View.GONE);
            }
        }

        if(queryXnxqmc != null && queryXnxqmc.trim().length() > 0){
            akcxk_text_xnxq.setVisibility(View.VISIBLE);
            akcxk_text_xnxq.setText(queryXnxqmc.trim());
        }else{
            akcxk_text_xnxq.setVisibility(View.GONE);
        }
        xkhText = (TextView) headerView.findViewById(R.id.heart_asksjxk_text_xkh);
        xkhLayout = (LinearLayout) headerView.findViewById(R.id.heart_asksjxk_layout_xkh);
        // The xkh row is hidden, so its input popup can't be opened from the header.
        xkhLayout.setVisibility(View.GONE);

        courseLayout = (LinearLayout) headerView.findViewById(R.id.heart_asksjxk_layout_kc);
        courseText = (TextView) headerView.findViewById(R.id.heart_asksjxk_text_kc);

        collegeLayout = (LinearLayout) headerView.findViewById(R.id.heart_asksjxk_layout_yxb);
        collegeText = (TextView) headerView.findViewById(R.id.heart_asksjxk_text_yxb);

        courseScopeLayout = (LinearLayout) headerView.findViewById(R.id.heart_asksjxk_layout_kcfw);
        courseScopeText = (TextView) headerView.findViewById(R.id.heart_asksjxk_text_kcfw);

        gradeLayout = (LinearLayout) headerView.findViewById(R.id.heart_asksjxk_layout_nj);
        gradeText = (TextView) headerView.findViewById(R.id.heart_asksjxk_text_nj);

        majorLayout = (LinearLayout) headerView.findViewById(R.id.heart_asksjxk_layout_zy);
        majorText = (TextView) headerView.findViewById(R.id.heart_asksjxk_text_zy);
        majorDateLayout = (LinearLayout) headerView.findViewById(R.id.heart_asksjxk_layout_date_zyk);


        openSemesterLayout = (LinearLayout) headerView.findViewById(R.id.heart_asksjxk_layout_kkxq);
        openSemesterText = (TextView) headerView.findViewById(R.id.heart_asksjxk_text_kkxq);
        openSemesterLine = (TextView) headerView.findViewById(R.id.heart_asksjxk_line_kkxq);
        openDeptLayout = (LinearLayout) headerView.findViewById(R.id.heart_asksjxk_layout_kkdw);
        openDeptText = (TextView) headerView.findViewById(R.id.heart_asksjxk_text_kkdw);
        openDeptLine = (TextView) headerView.findViewById(R.id.heart_asksjxk_line_kkdw);
        courseCheckBox = (CheckBox) headerView.findViewById(R.id.heart_akcxk_check_tj4);
        // Toggling the box switches which filters apply, so the list is reset.
        // updateFieldState(true) then opens the course input when the box becomes checked.
        courseCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                pageNumber = 1;
                pageParams = null;
                hasMore = false;
                adapter.clear();
                loadMoreLayout.setVisibility(View.GONE);
                mAsksjxkTextTj.setVisibility(View.GONE);
                updateFieldState(true);
            }
        });

        // Header and footer are added before setAdapter, which older platform versions require for
        // header views.
        mAsksjxkList.addHeaderView(headerView);
        mAsksjxkList.addFooterView(loaderView);
        // The footer stays hidden until the first page reply shows it.
        loadMoreLayout.setVisibility(View.GONE);
        mAsksjxkList.setAdapter(adapter);
        //选课号
        xkhText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputPopup inputPopup = new InputPopup(context, xkhText.getHint().toString(), xkhText.getText().toString());
                inputPopup.setItemSelectListener(new InputPopup.ItemSelectListener() {
                    @Override
                    public void onItemSelect(String selectItem) {
                        // A new xkh value resets paging like the other filters; the list reloads
                        // only on the next query tap.
                        xkhText.setText(selectItem);
                        pageNumber = 1;
                        pageParams = null;
                        hasMore = false;
                        adapter.clear();
                        loadMoreLayout.setVisibility(View.GONE);
                        mAsksjxkTextTj.setVisibility(View.GONE);
                        inputPopup.dismiss();
                    }
                });
                inputPopup.setMode(1);
                inputPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                inputPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                inputPopup.showAt(xkhText);
                hideKeyboard();
            }
        });
        //课程
        courseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In scope "1", the course name applies only with the box checked, so the input
                // doesn't open otherwise; scopes "2" and "3" always allow it.
                if(!courseCheckBox.isChecked() && courseScope.equals("1")){
                    return;
                }
                InputPopup inputPopup = new InputPopup(context, courseText.getHint().toString(), courseText.getText().toString());
                inputPopup.setItemSelectListener(new InputPopup.ItemSelectListener() {
                    @Override
                    public void onItemSelect(String selectItem) {
                        courseText.setText(selectItem);
                        pageNumber = 1;
                        pageParams = null;
                        hasMore = false;
                        adapter.clear();
                        loadMoreLayout.setVisibility(View.GONE);
                        mAsksjxkTextTj.setVisibility(View.GONE);
                        inputPopup.dismiss();
                    }
                });
                inputPopup.setMode(1);
                inputPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                inputPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                inputPopup.showAt(courseText);


                // Toggles the soft keyboard 100 ms later, after the popup has been shown, so it
                // opens for the popup's field.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
                    }

                }, 100);
            }
        });
        // The order of these labels fixes the scope codes: position 0 is "1", 1 is "2", 2 is "3".
        courseScopeNames.add("专业课");
        courseScopeNames.add("通识选修课");
        courseScopeNames.add("公共基础课");
        // Initial screen matches scope "1": the major group is shown, and the openSemester and
        // openDept rows with their lines are hidden.
        courseScopeText.setText("专业课");
        majorDateLayout.setVisibility(View.VISIBLE);
        openSemesterLayout.setVisibility(View.GONE);
        openSemesterText.setVisibility(View.GONE);
        openSemesterLine.setVisibility(View.GONE);
        openDeptLayout.setVisibility(View.GONE);
        openDeptText.setVisibility(View.GONE);
        openDeptLine.setVisibility(View.GONE);
        courseScopePicker = new ListPickerDialog(courseScopeNames, context, new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Example: picking the third label sets courseScope to "3", which makes loadData
                // send kkxq, kkdw and the course name.
                courseScope = "" + (position + 1);
                courseScopeText.setText(courseScopeNames.get(position));
                pageNumber = 1;
                pageParams = null;
                hasMore = false;
                adapter.clear();
                loadMoreLayout.setVisibility(View.GONE);
                mAsksjxkTextTj.setVisibility(View.GONE);
                // False here, so changing scope never opens the course input by itself.
                updateFieldState(false);
                // Scope "1" shows the major group and the course checkbox. Scope "2" shows only
                // the openSemester row. Scope "3" shows the openSemester and openDept rows; both
                // "2" and "3" hide the checkbox.
                switch (position) {
                    case 0:
                        majorDateLayout.setVisibility(View.VISIBLE);
                        openSemesterLayout.setVisibility(View.GONE);
                        openSemesterText.setVisibility(View.GONE);
                        openSemesterLine.setVisibility(View.GONE);
                        openDeptLayout.setVisibility(View.GONE);
                        openDeptText.setVisibility(View.GONE);
                        openDeptLine.setVisibility(View.GONE);
                        courseCheckBox.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        majorDateLayout.setVisibility(View.GONE);
                        openSemesterLayout.setVisibility(View.VISIBLE);
                        openSemesterText.setVisibility(View.VISIBLE);
                        openSemesterLine.setVisibility(View.VISIBLE);
                        openDeptLayout.setVisibility(View.GONE);
                        openDeptText.setVisibility(View.GONE);
                        openDeptLine.setVisibility(View.GONE);
                        courseCheckBox.setVisibility(View.GONE);
                        break;
                    case 2:
                        majorDateLayout.setVisibility(View.GONE);
                        openSemesterLayout.setVisibility(View.VISIBLE);
                        openSemesterText.setVisibility(View.VISIBLE);
                        openSemesterLine.setVisibility(View.VISIBLE);
                        openDeptLayout.setVisibility(View.VISIBLE);
                        openDeptText.setVisibility(View.VISIBLE);
                        openDeptLine.setVisibility(View.VISIBLE);
                        courseCheckBox.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        }, 1, "", true);
        // The scope picker is built once above and reused on every tap.
        courseScopeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                courseScopePicker.show();
            }
        });


        // College, grade and major ignore taps while the box is checked, since those filters don't
        // apply then. Otherwise each reuses its cached picker or fetches its list.
        collegeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(courseCheckBox.isChecked()){
                    return;
                }
                if(yxbPickerDialog != null && yxbItems!=null && yxbItems.size() > 0 && yxbNames != null && yxbNames.size() > 0 ){
                    yxbPickerDialog.show();
                    hideKeyboard();
                }else{
                    getSchoolCollegeList();
                }

            }
        });
        gradeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(courseCheckBox.isChecked()){
                    return;
                }
                if(gradePickerDialog != null && gradeItems!=null && gradeItems.size() > 0 && gradeNames != null && gradeNames.size() > 0 ){
                    gradePickerDialog.show();
                    hideKeyboard();
                }else{
                    getScjxhgradeInfo();
                }


            }
        });
        majorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(courseCheckBox.isChecked()){
                    return;
                }
                if(majorPickerDialog != null && majorItems!=null && majorItems.size() > 0 && majorNames != null && majorNames.size() > 0 ){
                    majorPickerDialog.show();
                    hideKeyboard();
                }else{
                    getScjxhMajorInfo();
                }
            }
        });
        // The openSemester and openDept rows have no checkbox guard; they are visible only in
        // scopes "2" and "3".
        openSemesterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(openSemesterPickerDialog != null && xqItems!=null && xqItems.size() >0 && xqNames != null && xqNames.size() > 0 ){
                    openSemesterPickerDialog.show();
                    hideKeyboard();
                }else{
                    getXqInfo();
                }

            }
        });
        openDeptLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(openDeptPickerDialog != null && cddwItems!=null  && cddwItems.size() > 0 && cddwNames != null && cddwNames.size() > 0 ){
                    openDeptPickerDialog.show();
                    hideKeyboard();
                }else{
                    getDepartmentsInfo();
                }


            }
        });
        // Only scope "1" is validated: a checked box needs a course name and an unchecked box
        // needs a major. Scopes "2" and "3" query with whatever filters are set.
        queryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(courseScope.trim().equals("1")){

                    if(courseCheckBox.isChecked()){
                        if(courseText.getText().toString().trim().equals("")){
                            ToastUtil.show(context,"课程不允许为空");
                            return;
                        }
                    }else{
                        if(majorText.getText().toString().trim().equals("")){
                            ToastUtil.show(context,"专业不允许为空");
                            return;
                        }
                    }
                }

                // Starts a fresh listing; loadData replaces pageParams, so a reply still pending
                // for the previous request is dropped.
                adapter.clear();
                loadMoreLayout.setVisibility(View.GONE);
                hasMore = true;
                pageNumber = 1;
                loadData();
            }
        });



        // The background signals whether submitting is enabled; the click handler below applies
        // the same sfxksdn test.
        if (sfxksdn.trim().equals("1")) {
            mAsksjxkTextTj.setBackground(DrawableUtil.getDrawable(context, R.drawable.blue_btn_radius));
        } else {
            mAsksjxkTextTj.setBackground(DrawableUtil.getDrawable(context, R.drawable.gary_btn_radius));
        }
        mAsksjxkTextTj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!sfxksdn.trim().equals("1")) {
                    return;
                }
                Gson gson = new Gson();

                axkhxkTjBeanList.clear();
                if (adapter.getItems() != null && adapter.getItems().size() > 0) {
                    for (AsksjxkBean bean : adapter.getItems()) {
                        // Only rows marked with sfyxztem "1" are submitted, each copied into an
                        // AxkhxkTjBean with sfskbtj fixed to "1".
                        if (bean.getSfyxztem() != null && bean.getSfyxztem().equals("1")) {
                            String trxkb = bean.getTrxkb();
                            // A blank trxkb is sent as "0".
                            if (trxkb.trim().length() == 0) {
                                trxkb = "0";
                            }
                            AxkhxkTjBean tjBean = new AxkhxkTjBean();
                            tjBean.setSfgmjc(bean.getSfgmjc());
                            tjBean.setSfskbtj("1");
                            tjBean.setTrxkb(trxkb);
                            tjBean.setXkh(bean.getXkh());
                            tjBean.setKcdm(bean.getKcdm());
                            tjBean.setKclb1(bean.getKclb1());
                            tjBean.setKclb2(bean.getKclb2());
                            tjBean.setKhfs(bean.getKhfs());
                            tjBean.setXf(bean.getXf());
                            axkhxkTjBeanList.add(tjBean);
                        }
                    }
                }
                // With nothing marked, the user is told to choose first and no request is sent.
                if (axkhxkTjBeanList != null && axkhxkTjBeanList.size() > 0) {
                    String json = gson.toJson(axkhxkTjBeanList);
                    sendMessage(json);
                } else {
                    ToastUtil.show(context, "请先选择");
                }


            }
        });
        courseTypeList.add(new KclbBean("", "不限"));
        courseTypeAllList.add(new KclbBean("", "不限"));
        mGregoryViewPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the shown popup closes it. If any row passed, it posts EventZghydxPass
                // with this activity's name and "1" and then finishes; otherwise the user stays on
                // the list.
                if (mGregoryViewPop.isShown()) {
                    mGregoryViewPop.dismiss();
                    if (rs > 0) {
                        EventBus.getDefault().post(new EventZghydxPass("AsksjxkXkActivity", "1"));
                        finish();
                    }
                }
            }
        });
        // Starts the load chain last, after every view, adapter and listener it touches exists.
        getXkbInfo();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: with first visible item 12 and 10 visible, the end index is 22. If the list
        // holds 20 rows plus header and footer, totalItemCount is 22 as well, so the footer is on
        // screen.
        this.visibleEndIndex = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // Loads the next page only when more data is expected, the footer has been reached,
        // scrolling has stopped and no load is pending. The flag is set before loadMore so that a
        // second idle event can't send a duplicate request.
        if (hasMore && this.visibleEndIndex == this.totalItemCount && scrollState == SCROLL_STATE_IDLE && !loading) {
            loading = true;
            loadMore();
        }
    }
    /**
     * 重置加载
     */
    public void resetLoading() {
        // Called from the page callback after a reply is applied, which lets the next
        // scroll-triggered load start.
        this.loading = false;
    }


    /**
     * Initialised during construction, before onCreate adds the three scope labels, even though it
     * is declared last.
     */
    private List<String> courseScopeNames = new ArrayList<>();

}
