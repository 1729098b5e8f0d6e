/*
 * Runs a paged course search screen for course selection. loadXkxx fetches the term record first,
 * which decides whether selection is open, fills the header and enables the filters, and then
 * chains loadPersonalInfo to fill in the default grade, major and college. The user picks a
 * category (scope) and filter values from lists that loadGrades, loadColleges, loadMajors,
 * loadCampuses and loadUnits fetch on the first tap. The search button starts paged loadCourses
 * requests whose rows go into AkcxkAdapter, and scrolling to the end asks for the next page. The
 * search button, the filter handlers and the reply callback share hasMore, pageNum and searchGen
 * so that late replies to old searches are dropped, while adapter callbacks open dialogs or other
 * screens and an EventBus event resets the filters.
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
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.XkxxBean;
import com.dorlalia.activity_kb_common.bean.SelectItem;
import com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk.adapter.AkcxkAdapter;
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

import config.AppConfig;
import config.DrawableUtil;
import config.Logger;
import config.ParamEncoder;
import config.PinyinHelper;

import dialog.CourseDetailDialog;
import dialog.TeacherDialog;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

import network.HttpRequest;
import de.greenrobot.event.EventBus;

/**
 * Acts both as the adapter's row-action listener and as the list's scroll listener, so row buttons
 * and end-of-list detection both work on this activity's fields.
 */
public class AkcxkHomeActivity extends ValvotorActivity implements AkcxkAdapter.AkcxkActionListener, AbsListView.OnScrollListener{
    @Bind(R.id.akcxk_list)
    ListView mAkcxkList;
    @Bind(R.id.activity_akcxk_home)
    LinearLayout mActivityAkcxkHome;
    @Bind(R.id.image)
    ImageView mImage;
    @Bind(R.id.text)
    TextView mText;
    @Bind(R.id.layout_404)
    RelativeLayout mLayout404;
    /**
     * Filter header inflated in onCreate and added as the list's header view, so the filters
     * scroll together with the results.
     */
    private View headerView;
    // 搜索条件
    TextView tj1Text, tj2Text, tj3Text, tjYxText, yxText, tj3Line,
            timeText,  yxbLine, xnxqText;
    TextView tj4Text, searchButton;
    CheckBox tj4Check;
    LinearLayout tj1Layout, tj2Layout, tj3Layout, tj4Layout,tjYxLayout,yxLayout ;

    private Context context;
    private AkcxkAdapter adapter;
    /**
     * Set in loadXkxx from the term record and handed to adapter.setEnableFlag. It stays "0" if
     * that record never arrives.
     */
    private String openFlag = "0";
    /**
     * Paging switch. Only the search button turns it on. A filter change, an empty page or a page
     * shorter than 20 rows turns it off, and both the reply callback and the scroll listener check
     * it.
     */
    private boolean hasMore = false;

    /**
     * Page to request next. A new search resets it to 1, and it rises by one only when a reply is
     * accepted, so page 2 is asked for only after page 1 has arrived.
     */
    private int pageNum=1;
    /**
     * Search counter that each request captures. The search button raises it when paging was off,
     * which makes replies to the earlier search fail the gen check in loadCourses.
     */
    private int searchGen=0;
    public  int lastVisibleItem;//最后一个可视项索引
    public  int totalItemCount;//总的item数量
    public  boolean loading = false;//标志位，是否正在加载数据
    private LinearLayout loadMoreLayout;
    private TextView loadMoreText;
    private ProgressBar loadMoreProgress;

    /**
     * Term record from loadXkxx. Its first row supplies xn and xq for every course request and the
     * extras passed to the detail screens.
     */
    private  XkxxBean xkxxBean;
    /**
     * Category labels in picker order. The chosen index plus one becomes scope.
     */
    private List<String> categoryNames=new ArrayList<>();
    /**
     * Each *Items list holds id/label pairs, and the matching *Names list holds the same labels in
     * the same order, so one picker index is valid for both lists.
     */
    private List<SelectItem> gradeItems=new ArrayList<>();
    private List<SelectItem> majorItems=new ArrayList<>();
    private List<SelectItem> collegeItems=new ArrayList<>();
    private List<SelectItem> campusItems=new ArrayList<>();
    private List<SelectItem> unitItems=new ArrayList<>();
    private List<String> gradeNames=new ArrayList<>();
    private List<String> majorNames=new ArrayList<>();
    private List<String> campusNames=new ArrayList<>();
    private List<String> unitNames=new ArrayList<>();
    private List<String> collegeNames=new ArrayList<>();
    /**
     * categoryPopup is built in onCreate and the others by their load methods after each fetch. A
     * null picker or an empty list makes the next filter tap fetch again.
     */
    private ListPickerDialog categoryPopup, gradePopup, majorPopup,  campusPopup, unitPopup, collegePopup;
    /**
     * Search category "1", "2" or "3". loadCourses sends it as kcfw and chooses its filter
     * parameters from it.
     */
    private String scope="1";
    /**
     * Ids that loadCourses sends. The pickers, applyPersonalInfo and the EventBus handler set
     * them.
     */
    private String gradeId="";
    private String majorId="";
    private String collegeId="";
    private String campusId="";
    private String unitId="";
    /**
     * Last chosen items, kept across category switches so that switching back restores both text
     * and id. onCreate blanks them to empty strings.
     */
    private SelectItem selectedCampus=new SelectItem();
    private SelectItem selectedUnit=new SelectItem();
    private SelectItem selectedGrade=new SelectItem();
    private SelectItem selectedMajor=new SelectItem();
    private SelectItem selectedCollege=new SelectItem();

    private InputMethodManager inputMethodManager;
    private View loaderView;

    /**
     * Requests one page of courses for the current filters. It does nothing until loadXkxx has
     * stored a term record with at least one row, because xn and xq come from that row.
     */
    private void loadCourses() {


        if (xkxxBean != null && xkxxBean.getResultset() != null && xkxxBean.getResultset().size() > 0) {
            String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
            Map<String, String> params = new HashMap<String, String>();
            params.put("userId", AppConfig.currentUser.userid);
            params.put("usertype", AppConfig.currentUser.usertype);
            params.put("action", "oriHd_wsxk");
            params.put("step", "getKcxx_kc_hd");
            params.put("xh", AppConfig.getXh());
            params.put("kcfw", scope );
            // Every branch fills nj, zy, kc, kkxq and kkdw, leaving unused ones empty. Scope "1"
            // searches by course name when the checkbox is on and by grade and major otherwise.
            // Scope "2" searches by campus and name, and scope "3" by campus, unit and name.
            switch (scope) {
                case "1":
                    if (tj4Check.isChecked()) {
                        // Only the typed course name goes through ParamEncoder. Ids are sent as
                        // they are.
                        params.put("kc", ParamEncoder.encode(tj4Text.getText().toString().trim()));
                        params.put("nj","");
                        params.put("zy","");

                    } else {
                        params.put("nj",gradeId);
                        params.put("zy",majorId);
                        params.put("kc","");
                    }
                    params.put("kkxq","");
                    params.put("kkdw","");
                    break;
                case "2":

                    params.put("nj","");
                    params.put("zy","");
                    params.put("kkdw","");
                    params.put("kkxq",campusId);
                    params.put("kc",ParamEncoder.encode(tj4Text.getText().toString().trim()));
                    break;
                case "3":
                    params.put("nj","");
                    params.put("zy","");
                    params.put("kkxq", campusId);
                    params.put("kkdw", unitId);
                    params.put("kc",ParamEncoder.encode(tj4Text.getText().toString().trim()));
                    break;
            }
            // Page size 20 ties in with the check below: a page with fewer than 20 rows is taken
            // as the last one.
            params.put("pagenum", "20");
            params.put("page", pageNum + "");
            params.put("xn", xkxxBean.getResultset().get(0).getXn());
            params.put("xq", xkxxBean.getResultset().get(0).getXq());
            // Captures the search counter and page number now, so the reply can be compared with
            // the state at the moment it arrives.
            final int gen = searchGen;
            final int requestPage = pageNum;

            HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
            HttpRequest request = new HttpRequest(context);
            request.setUrl(url);
            request.setParams(params);
            request.setMethod("GET");
            request.setCallback(new HttpRequest.ResponseCallback() {
                @Override
                public void callback(String result) {
                    Logger.e("TEST", result);
                    // Drops replies to an outdated request: a newer search raised searchGen, a
                    // filter change or the last page turned hasMore off, or pageNum has moved on.
                    // Example: page 1 is requested, the user then picks another grade
                    // (hasMore=false), and the late page 1 reply is ignored without touching the
                    // list.
                    if (gen != searchGen || !hasMore || requestPage != pageNum) {
                        return;
                    }
                    try {
                        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                        AkcxkXxList bean=gson.fromJson(result,AkcxkXxList.class);
                        // A non-empty page is appended below the earlier ones. Twenty rows keep
                        // paging on (rows 1-20, then 21-40), while 13 rows end it with the no-more
                        // text.
                        if(bean != null && bean.getResultset()!= null && bean.getResultset().size()>0){
                            loadMoreLayout.setVisibility(View.VISIBLE);
                            adapter.addItems(bean.getResultset());
                            if(bean.getResultset().size()<20){
                                hasMore = false;
                                loadMoreText.setText("没有更多数据了");
                                loadMoreProgress.setVisibility(View.GONE);
                            }else {
                                loadMoreText.setText("上拉加载更多数据");
                                loadMoreProgress.setVisibility(View.GONE);
                            }

                        }else {
                            // An empty reply ends paging. On page 1 it means the search found
                            // nothing, so the footer is hidden and a toast is shown. Later pages
                            // keep the footer visible with the end text.
                            hasMore = false;
                            loadMoreText.setText("没有更多数据了");
                            loadMoreProgress.setVisibility(View.GONE);
                            if(pageNum==1){
                                ToastUtil.show(context,"暂时没有数据");
                                loadMoreLayout.setVisibility(View.GONE);
                            }else {
                                loadMoreLayout.setVisibility(View.VISIBLE);
                            }

                        }
                        // Advanced only for an accepted reply. Together with the requestPage
                        // check, this keeps pages arriving in order.
                        pageNum++;
                        resetLoading();
                    } catch (Exception e) {
                        // A parse failure leaves pageNum and hasMore unchanged, so scrolling to
                        // the end again retries the same page.
                        e.printStackTrace();
                        loadMoreProgress.setVisibility(View.GONE);
                        resetLoading();
                    }
                }

                @Override
                public void callbackError(Exception error) {
                    // A failure keeps paging on and clears loading, so the same page can be
                    // retried by scrolling. A JSONException is reported as no data, and any other
                    // error as a network failure.
                    loadMoreProgress.setVisibility(View.GONE);
                    loadMoreText.setText("上拉加载更多数据");
                    resetLoading();
                    if (error instanceof JSONException) {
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
            request.execute(context, "zghydx", httpMode);
        }
    }


    /**
     * Fetches the term record that gates the page. onCreate calls it, and on success it chains
     * loadPersonalInfo.
     */
    private void loadXkxx() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHd_wsxk");
        params.put("step", "getXkxx_hd");
        params.put("xh", AppConfig.getXh());
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("TEST", result);
                // The container hidden in onCreate is shown on every reply, so either the content
                // or the 404 layout becomes visible.
                mActivityAkcxkHome.setVisibility(View.VISIBLE);
                try {
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    xkxxBean=gson.fromJson(result,XkxxBean.class);
                    if(xkxxBean != null && xkxxBean.getResultset() != null && xkxxBean.getResultset().size()>0){
                        // The term name is shown only when it is non-blank after trimming;
                        // otherwise its label is hidden.
                        if( xkxxBean.getResultset().get(0).getXnxqmc()!=null && xkxxBean.getResultset().get(0).getXnxqmc().trim().length()>0){
                            xnxqText.setVisibility(View.VISIBLE);
                            xnxqText.setText(xkxxBean.getResultset().get(0).getXnxqmc().trim());
                        }else {
                            xnxqText.setVisibility(View.GONE);
                        }
                        // Header summary built from the first row's course count, credits and fee
                        // total.
                        yxText.setText(xkxxBean.getResultset().get(0).getYxms()+"门﹑"+xkxxBean.getResultset().get(0).getYxxf()+"学分;课程学分费用预算总额："+xkxxBean.getResultset().get(0).getYxfy()+"元");
                        // openFlag starts as the sfxksdn value. If that is "1", isnjsx decides:
                        // "1" keeps it open, and anything else sets "0" and shows njmsg in red
                        // when njmsg is non-blank. Any other sfxksdn value stays as the flag and
                        // shows the not-in-selection-time notice.
                        openFlag=xkxxBean.getResultset().get(0).getSfxksdn();
                        mLayout404.setVisibility(View.GONE);
                       if( openFlag!=null && openFlag.equals("1")){
                           timeText.setVisibility(View.GONE);
                            if(  xkxxBean.getResultset().get(0).getIsnjsx()!=null && xkxxBean.getResultset().get(0).getIsnjsx().equals("1")){
                                openFlag="1";
                            }else {
                                openFlag="0";
                                if(xkxxBean.getResultset().get(0).getNjmsg()!=null && xkxxBean.getResultset().get(0).getNjmsg().trim().length()>0){
                                    timeText.setVisibility(View.VISIBLE);
                                    timeText.setTextColor(Color.parseColor("#ff5535"));
                                    timeText.setText(xkxxBean.getResultset().get(0).getNjmsg());
                                }
                            }
                       }else {
                           timeText.setVisibility(View.VISIBLE);
                           timeText.setTextColor(Color.parseColor("#ff5535"));
                           if(xkxxBean.getResultset().get(0).getIsnjsx()!=null && xkxxBean.getResultset().get(0).getIsnjsx().equals("1")){
                               timeText.setText("非选课时间！");
                           }else {
                               // njmsg is appended on a new line only when it is not null. When
                               // isnjsx is "1", only the notice is shown.
                               timeText.setText("非选课时间！"+(xkxxBean.getResultset().get(0).getNjmsg()!=null ? "\n"+xkxxBean.getResultset().get(0).getNjmsg() : ""));
                           }


                       }
                        // Hands the final flag to the adapter, then styles the search button and
                        // enables the filter views. loadPersonalInfo runs only here, so the
                        // default filters depend on a successful term record.
                        adapter.setEnableFlag(openFlag);
                        searchButton.setBackground(DrawableUtil.getDrawable(context, R.drawable.blue_btn_radius));
                        tj1Layout.setEnabled(true);
                        tj2Layout.setEnabled(true);

                        tj3Layout.setEnabled(true);

                        tj4Text.setEnabled(true);
                        loadPersonalInfo();
                    }else {
                        // An empty record shows the 404 layout, and the filters are left as the
                        // layout defines them. A parse failure below does the same.
                        mLayout404.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    mLayout404.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void callbackError(Exception error) {
                // Shows the container together with the 404 layout, so a failed load still leaves
                // something visible.
                mActivityAkcxkHome.setVisibility(View.VISIBLE);
                mLayout404.setVisibility(View.VISIBLE);
                if (error instanceof JSONException) {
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
        request.execute(context, "zghydx", httpMode);


    }
    /**
     * Fetches teaching units for scope "3" and opens the unit picker. The tj3 tap calls it while
     * no unit list is held.
     */
    private void loadUnits(){

        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHd_ggym");
        params.put("step", "getCddw");
        params.put("xnxq", "");
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("TEST", result);

                // Lists are cleared before parsing, so a failed parse leaves them empty and the
                // next tap fetches again.
                unitItems.clear();
                unitNames.clear();
                try {
                    JSONObject data = new JSONObject(result);
                    String resultSet = data.getString("resultSet") != null ? data.getString("resultSet").trim() : "";
                    JSONArray ja = new JSONArray(resultSet);
                    List<JSONObject> objects=new ArrayList();
                    for(int i=0;i<ja.length();i++){
                        objects.add(ja.getJSONObject(i));
                    }
                    // Sorts by PinyinHelper.PinyinSortKey of each mc, so names appear in pinyin
                    // order. A comparison that throws counts the pair as equal.
                    Collections.sort(objects, new Comparator<JSONObject>() {
                        @Override
                        public int compare(JSONObject o1, JSONObject o2) {
                            int flag=0;
                            try {
                                flag = PinyinHelper.PinyinSortKey(o1.getString("mc")).compareTo(PinyinHelper.PinyinSortKey(o2.getString("mc")));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return flag;
                        }
                    });
                    // Fills unitItems and unitNames in the sorted order, so a picker index points
                    // to the same unit in both lists.
                    for (int i = 0; i < objects.size(); i++) {
                        JSONObject temp = objects.get(i);
                        String id = temp.get("dm").toString().trim();
                        String value = temp.get("mc").toString().trim();
                        SelectItem selectItem=new SelectItem(id, value);
                        unitItems.add(selectItem);
                        unitNames.add(value);
                    }
                    // Picking a unit stores its id and item, clears the results and turns paging
                    // off, so only a new search fills the list again.
                    unitPopup = new ListPickerDialog(unitNames, context, new OnItemClickListener() {
                        @Override
                        public void onItemClick(int index) {
                            unitId=unitItems.get(index).getId();
                            selectedUnit=unitItems.get(index);
                            tj3Text.setText(unitNames.get(index));
                            hasMore = false;
                            adapter.clearItems();
                            loadMoreLayout.setVisibility(View.GONE);

                        }
                    }, 1, "", true);

                    // An empty list shows a notice dialog instead of the picker. The empty list
                    // then makes the next tap fetch again.
                    if(unitNames.size()>0){
                        unitPopup.show();
                    }else {
                        CustomDialog dialog = new CustomDialog.Builder(context).setMessage("暂无开课单位信息！").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                dialog.cancel();
                            }
                        }).create();
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                    // Hides the soft keyboard that the course-name input may have left open behind
                    // the picker.
                    if (inputMethodManager != null) {
                        try {
                            inputMethodManager.hideSoftInputFromWindow(tj4Text.getWindowToken(), 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } catch (Exception e) {
                    // Any parse failure, including a reply without resultSet, shows a no-data
                    // toast.
                    ToastUtil.show(context, "服务器无数据返回");
                }
            }

            @Override

            public void callbackError(Exception error) {

            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        request.execute(context, "hydx", httpMode);

    }

    /**
     * Fetches campuses for scopes "2" and "3". Unlike the other lookups, it reads the lower-case
     * key resultset and keeps the server's order.
     */
    private void loadCampuses(){
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHd_ggym");
        params.put("step", "getxq");
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("TEST", result);

                campusItems.clear();
                campusNames.clear();
                try {
                    JSONObject data = new JSONObject(result);
                    String resultSet = data.getString("resultset") != null ? data.getString("resultset").trim() : "";
                    JSONArray ja = new JSONArray(resultSet);
                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject temp = ja.getJSONObject(i);
                        String id = temp.get("xqdm").toString().trim();
                        String value = temp.get("xqmc").toString().trim();
                        SelectItem selectItem=new SelectItem(id, value);
                        campusItems.add(selectItem);
                        campusNames.add(value);
                    }
                    campusPopup = new ListPickerDialog(campusNames, context, new OnItemClickListener() {
                        @Override
                        public void onItemClick(int index) {
                            // Picking a campus leaves any chosen unit in place, because scope "3"
                            // sends both. Results are cleared and paging turned off.
                            campusId=campusItems.get(index).getId();
                            selectedCampus=campusItems.get(index);
                            tj2Text.setText(campusNames.get(index));
                            hasMore = false;
                            adapter.clearItems();
                            loadMoreLayout.setVisibility(View.GONE);
                        }
                    }, 1, "", true);
                    // Without campuses, a notice dialog is shown instead of the picker.
                    if(campusNames.size()>0){
                        campusPopup.show();
                    }else {
                        CustomDialog dialog = new CustomDialog.Builder(context).setMessage("暂无开课校区信息！").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                dialog.cancel();
                            }
                        }).create();
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                    if (inputMethodManager != null) {
                        try {
                            inputMethodManager.hideSoftInputFromWindow(tj4Text.getWindowToken(), 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                } catch (Exception e) {
                    ToastUtil.show(context, "服务器无数据返回");
                }
            }

            @Override
            public void callbackError(Exception error) {

            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        request.execute(context, "hydx", httpMode);



    }

    /**
     * Fetches grades for scope "1". Each entry's nj serves as both the id and the label.
     */
    private void loadGrades(){
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "getMt");
        params.put("step", "getnj");
        params.put("xnxq", "");

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("TEST", result);

                gradeItems.clear();
                gradeNames.clear();
                try {
                    JSONObject data = new JSONObject(result);
                    String resultSet = data.getString("resultSet") != null ? data.getString("resultSet").trim() : "";
                    JSONArray ja = new JSONArray(resultSet);
                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject temp = ja.getJSONObject(i);
                        String id = temp.get("nj").toString().trim();
                        String value = temp.get("nj").toString().trim();
                        SelectItem selectItem=new SelectItem(id, value);
                        gradeItems.add(selectItem);
                        gradeNames.add(value);
                    }
                    gradePopup = new ListPickerDialog(gradeNames, context, new OnItemClickListener() {
                        @Override
                        public void onItemClick(int index) {
                            // Choosing a grade also blanks the major and empties majorItems,
                            // because loadMajors asks per grade and college. The empty majorItems
                            // then makes the next major tap fetch a fresh list.
                            gradeId=gradeItems.get(index).getId();
                            selectedGrade.setId(gradeItems.get(index).getId());
                            selectedGrade.setValue(gradeItems.get(index).getValue());
                            tj2Text.setText(gradeNames.get(index));
                            majorId="";
                            selectedMajor.setId("");
                            selectedMajor.setValue("");
                            majorItems.clear();
                            tj3Text.setText("");
                            hasMore = false;
                            adapter.clearItems();
                            loadMoreLayout.setVisibility(View.GONE);
                        }
                    }, 1, "", true);
                    // The picker opens only when both lists have entries; otherwise a no-grade
                    // notice is shown.
                    if(gradeItems !=null &&gradeItems.size()>0 && gradeNames !=null&& gradeNames.size()>0) {
                        gradePopup.show();
                    }else {
                        CustomDialog dialog = new CustomDialog.Builder(context).setMessage("暂无年级信息！").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                dialog.cancel();
                            }
                        }).create();
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                    // Keyboard is hidden whichever dialog was shown.
                    if (inputMethodManager != null) {
                        try {
                            inputMethodManager.hideSoftInputFromWindow(tj4Text.getWindowToken(), 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } catch (Exception e) {

                }
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException is treated as an empty grade list. Any other error shows a
                // fetch-failed dialog, and parse failures in the reply are passed over without a
                // message.
                if (error instanceof JSONException) {
                    CustomDialog dialog = new CustomDialog.Builder(context).setMessage("暂无年级信息！").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            dialog.cancel();
                        }
                    }).create();
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    CustomDialog dialog = new CustomDialog.Builder(context).setMessage("年级信息获取失败！").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            dialog.cancel();
                        }
                    }).create();
                    dialog.setCancelable(false);
                    dialog.show();
                }
            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        request.execute(context, "mt_nj", httpMode);


    }
    /**
     * Fetches colleges for scope "1" from dm and mc in server order, then opens the college
     * picker.
     */
    private void loadColleges(){
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "getMt");
        params.put("step", "getyx");
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("TEST", result);

                collegeItems.clear();
                collegeNames.clear();
                try {
                    JSONObject data = new JSONObject(result);
                    String resultSet = data.getString("resultSet") != null ? data.getString("resultSet").trim() : "";
                    JSONArray ja = new JSONArray(resultSet);
                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject temp = ja.getJSONObject(i);
                        String id = temp.get("dm").toString().trim();
                        String value = temp.get("mc").toString().trim();
                        SelectItem selectItem=new SelectItem(id, value);
                        collegeItems.add(selectItem);
                        collegeNames.add(value);
                    }
                    collegePopup = new ListPickerDialog(collegeNames, context, new OnItemClickListener() {
                        @Override
                        public void onItemClick(int index) {
                            // Choosing a college blanks the major and empties majorItems for the
                            // same reason as a grade change: the major list depends on both.
                            collegeId=collegeItems.get(index).getId();
                            selectedCollege.setId(collegeItems.get(index).getId());
                            selectedCollege.setValue(collegeItems.get(index).getValue());
                            tjYxText.setText(collegeNames.get(index));
                            majorId="";
                            selectedMajor.setId("");
                            selectedMajor.setValue("");
                            majorItems.clear();
                            tj3Text.setText("");
                            hasMore = false;
                            adapter.clearItems();
                            loadMoreLayout.setVisibility(View.GONE);

                        }
                    }, 1, "", true);
                    // Without colleges, a notice dialog is shown instead of the picker.
                    if(collegeNames.size()>0){
                        collegePopup.show();
                    }else {
                        CustomDialog dialog = new CustomDialog.Builder(context).setMessage("暂无院系信息！").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                dialog.cancel();
                            }
                        }).create();
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                    if (inputMethodManager != null) {
                        try {
                            inputMethodManager.hideSoftInputFromWindow(tj4Text.getWindowToken(), 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    ToastUtil.show(context, "服务器无数据返回");
                }
            }

            @Override
            public void callbackError(Exception error) {

            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        request.execute(context, "mt_yx", httpMode);

    }
    /**
     * Fetches majors for the selected grade and college ids. When those are blank, the request
     * sends empty strings for nj and yx.
     */
    private void loadMajors(){
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "getMt");
        params.put("step", "getzy");
        params.put("nj", selectedGrade.getId());
        params.put("yx", selectedCollege.getId());
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("TEST", result);

                majorItems.clear();
                majorNames.clear();
                try {
                    JSONObject data = new JSONObject(result);
                    String resultSet = data.getString("resultSet") != null ? data.getString("resultSet").trim() : "";
                    JSONArray ja = new JSONArray(resultSet);
                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject temp = ja.getJSONObject(i);
                        String id = temp.get("dm").toString().trim();
                        String value = temp.get("mc").toString().trim();
                        SelectItem selectItem=new SelectItem(id, value);
                        majorItems.add(selectItem);
                        majorNames.add(value);
                    }
                    // Picking a major sets majorId, which loadCourses sends as zy in
                    // grade-and-major mode, and clears the results with paging off.
                    majorPopup = new ListPickerDialog(majorNames, context, new OnItemClickListener() {
                        @Override
                        public void onItemClick(int index) {
                            majorId=majorItems.get(index).getId();
                            selectedMajor.setId(majorItems.get(index).getId());
                            selectedMajor.setValue(majorItems.get(index).getValue());
                            tj3Text.setText(majorNames.get(index));
                            hasMore = false;
                            adapter.clearItems();
                            loadMoreLayout.setVisibility(View.GONE);

                        }
                    }, 1, "", true);
                    if(majorNames.size()>0){
                        majorPopup.show();
                    }else {
                        CustomDialog dialog = new CustomDialog.Builder(context).setMessage("暂无专业信息！").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                dialog.cancel();
                            }
                        }).create();
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                    if (inputMethodManager != null) {
                        try {
                            inputMethodManager.hideSoftInputFromWindow(tj4Text.getWindowToken(), 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } catch (Exception e) {

                }
            }

            @Override
            public void callbackError(Exception error) {
                // Any request failure shows only a network toast, and the picker is not opened.
                ToastUtil.show(context, "网络链接失败");
            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        request.execute(context, "mt_zy", httpMode);


    }
    /**
     * Fetches the user's base profile, which applyPersonalInfo turns into the default grade, major
     * and college. Only a successful loadXkxx calls it.
     */
    private void loadPersonalInfo() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/baseInfoServlet";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("step", "list");
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.d("result=" + result);
                // The reply goes straight to applyPersonalInfo, which handles its own parse
                // failures.
                applyPersonalInfo(1, result);
            }
            @Override
            public void callbackError(Exception error) {
                // On failure the selected items are blanked, so the filters start empty and the
                // search button asks for a major.
                selectedGrade.setId("");
                selectedGrade.setValue("");
                selectedMajor.setId("");
                selectedMajor.setValue("");
                selectedCollege.setId("");
                selectedCollege.setValue("");
                Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
            }
            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        request.execute(context, "grxx", httpMode);

    }

    /**
     * Reflects course-name mode. In scope "1" with the checkbox on, the grade, major and college
     * cells turn grey and the name text turns dark; with it off, the reverse. Other scopes show
     * the cells white.
     */
    public void applyFilterState(boolean isTriggerTypeClick) {
        if (scope.equals( "1")) {
            if (tj4Check.isChecked()) {
                tj3Layout.setBackgroundColor(Color.parseColor("#e9e9e9"));
                tjYxLayout.setBackgroundColor(Color.parseColor("#e9e9e9"));
                tj2Layout.setBackgroundColor(Color.parseColor("#e9e9e9"));
                tj4Text.setTextColor(Color.parseColor("#333333"));
                if (isTriggerTypeClick) {
                    // performClick reaches the tj4Text listener, which opens the name input
                    // because the checkbox is now on.
                    tj4Text.performClick();
                }
            } else {
                tj4Text.setTextColor(Color.parseColor("#e9e9e9"));
                tj3Layout.setBackgroundColor(Color.parseColor("#ffffff"));
                tjYxLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                tj2Layout.setBackgroundColor(Color.parseColor("#ffffff"));

            }
        } else {
            tj3Layout.setBackgroundColor(Color.parseColor("#ffffff"));
            tjYxLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            tj2Layout.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * Parses the profile into the selected grade, major and college and copies them into the ids
     * and texts. Any missing key sends it to the catch block, which blanks all three.
     */
    public void applyPersonalInfo(int showToast, String personalInfo) {
        try {
            JSONObject obj = new JSONObject(personalInfo);
            String classID = obj.getString("zy");
            // rxnj is read and not kept, but getString still throws when the key is absent, so a
            // profile without it leaves the filters blank.
            obj.getString("rxnj");
            String zjxh = obj.getString("xznj");
            String collegeID = obj.getString("yx");

            // Takes the part before the first ] and drops its first character. Example: zy
            // "[A01]Name" splits into "[A01" and "Name", giving the id "A01"; a zy starting with ]
            // gives an empty id.
            if(classID!=null && classID.contains("]")){
                String[] split = classID.split("]");
                String splitString = split[0];
                if(splitString!=null && splitString.length()>0){
                    splitString =splitString.substring(1,splitString.length());
                }else{
                    splitString="";
                }
                selectedMajor.setId(splitString);
            }else{
                selectedMajor.setId(classID);
            }

            // Non-blank yxbdm and zydm in dminfo take precedence over the college and major ids
            // derived above.
            if(obj.has("dminfo")) {
                JSONObject dminfo = obj.getJSONObject("dminfo");
                if(dminfo.has("yxbdm")&&dminfo.getString("yxbdm")!=null&&dminfo.getString("yxbdm").trim().length()>0){
                    selectedCollege.setId(dminfo.getString("yxbdm"));
                }
                if(dminfo.has("zydm")&&dminfo.getString("zydm")!=null&&dminfo.getString("zydm").trim().length()>0){
                    selectedMajor.setId(dminfo.getString("zydm"));
                }
            }
            // The grade uses xznj for both id and label. The major label keeps the full zy text
            // while its id may be the trimmed code.
            selectedGrade.setId(zjxh);
            selectedGrade.setValue(zjxh);
            selectedMajor.setValue(classID);
            selectedCollege.setValue(collegeID);
            gradeId=selectedGrade.getId();
            majorId=selectedMajor.getId();
            collegeId=selectedCollege.getId();
            tj2Text.setText(selectedGrade.getValue());
            tj3Text.setText(selectedMajor.getValue());
            tjYxText.setText(selectedCollege.getValue());
        } catch (JSONException e) {
            // Blanks all three on a parse failure, so no half-applied defaults remain.
            selectedGrade.setId("");
            selectedGrade.setValue("");
            selectedMajor.setId("");
            selectedMajor.setValue("");
            selectedCollege.setId("");
            selectedCollege.setValue("");
            e.printStackTrace();
        }
    }


    public void loadMore() {
        // The footer shows progress while the request runs. The scroll listener has already set
        // loading, and the reply clears it.
        loadMoreText.setText("正在加载");
        loadMoreProgress.setVisibility(View.VISIBLE);
        loadCourses();
    }
    /*
    Adapter操作回调
     */
    @Override
    public void onViewClick(AkcxkXxBean entity) {
        // Opens AkcxkCkActivity with the row serialized by Gson under the key date, plus xn, xq,
        // nj and zydm from the term record's first row. This relies on loadXkxx having stored that
        // row.
        Intent arIntent;
        arIntent = new Intent(context, AkcxkCkActivity.class);
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
        arIntent.putExtra("date", gson.toJson(entity));
        arIntent.putExtra("xn", xkxxBean.getResultset().get(0).getXn());
        arIntent.putExtra("xq", xkxxBean.getResultset().get(0).getXq());
        arIntent.putExtra("nj", xkxxBean.getResultset().get(0).getNj());
        arIntent.putExtra("zydm", xkxxBean.getResultset().get(0).getZydm());
        // nj2 and zy2 carry the grade and major filter only while scope is "1" with the checkbox
        // off; in other modes they are omitted.
        if(scope.equals("1") && !tj4Check.isChecked()){
            arIntent.putExtra("nj2", gradeId);
            arIntent.putExtra("zy2", majorId);
        }

        startActivity(arIntent);
    }

    @Override
    public void onCourseClick(AkcxkXxBean entity) {
        // Shows the course detail dialog for the row's kcdm. A tap outside the dialog closes it.
        CourseDetailDialog detailDialog = new CourseDetailDialog(this, R.style.MyDialog);
        detailDialog.loadCourse(this, entity.getKcdm());
        detailDialog.setCanceledOnTouchOutside(true);
        detailDialog.show();

    }

    @Override
    public void onSelectClick(AkcxkXxBean entity) {
        // Opens AkcxkXzActivity with the same extras as the view action, including the conditional
        // nj2 and zy2.
        Intent arIntent;
        arIntent = new Intent(context, AkcxkXzActivity.class);
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
        arIntent.putExtra("date", gson.toJson(entity));
        arIntent.putExtra("xn", xkxxBean.getResultset().get(0).getXn());
        arIntent.putExtra("xq", xkxxBean.getResultset().get(0).getXq());
        arIntent.putExtra("nj", xkxxBean.getResultset().get(0).getNj());
        arIntent.putExtra("zydm", xkxxBean.getResultset().get(0).getZydm());
        if(scope.equals("1") && !tj4Check.isChecked()){
            arIntent.putExtra("nj2", gradeId);
            arIntent.putExtra("zy2", majorId);
        }

        startActivity(arIntent);
    }

    @Override
    public void onTeacherClick(AkcxkXxBean entity) {
        // Shows the teacher dialog for the row's teacher code and name. A tap outside the dialog
        // closes it.
        TeacherDialog teacherDialog = new TeacherDialog(AkcxkHomeActivity.this, R.style.MyDialog);
        teacherDialog.loadTeacher(this, entity.getRkjsdm(), entity.getRkjsxm());
        teacherDialog.setCanceledOnTouchOutside(true);
        teacherDialog.show();
    }
    /*
    生命周期
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before the bound fields are used. The header, footer and
        // listeners are set up next, and loadXkxx comes last so its reply finds every view ready.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_akcxk_home);
        ButterKnife.bind(this);
        tvTitle.setText("按课程选课");
        context = this;
        // Registered here and unregistered in onDestroy. onEventMainThread receives
        // EventZghydxPass events in between.
        EventBus.getDefault().register(this);
        headerView = getLayoutInflater().inflate(R.layout.heart_akcxk_home, null);
        loaderView = LayoutInflater.from(AkcxkHomeActivity.this).inflate(R.layout.loaderview, null);
        loadMoreLayout = (LinearLayout) loaderView.findViewById(R.id.loadmore);
        loadMoreProgress = (ProgressBar) loaderView.findViewById(R.id.loadmore_Progress);
        loadMoreText = (TextView) loaderView.findViewById(R.id.loadmore_TextView);
        inputMethodManager = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
        // Hidden until the loadXkxx reply arrives, which shows either the content or the 404
        // layout.
        mActivityAkcxkHome.setVisibility(View.GONE);
        yxText=headerView.findViewById(R.id.xkhxk_text_yx);
        yxLayout=headerView.findViewById(R.id.xkhxk_layout_yx);
        timeText=headerView.findViewById(R.id.xkhxk_text_sj);
        tj3Line = headerView.findViewById(R.id.heart_akcxk_line_tj3);

        tj1Text = headerView.findViewById(R.id.heart_akcxk_text_tj1);
        tj1Layout = headerView.findViewById(R.id.heart_akcxk_layout_tj1);

        tj2Text = headerView.findViewById(R.id.heart_akcxk_text_tj2);
        tj2Layout =headerView.findViewById(R.id.heart_akcxk_layout_tj2);

        tj3Text = headerView.findViewById(R.id.heart_akcxk_text_tj3);
        tj3Layout = headerView.findViewById(R.id.heart_akcxk_layout_tj3);


        tj4Text =headerView.findViewById(R.id.heart_akcxk_text_tj4);
        tj4Layout =headerView.findViewById(R.id.heart_akcxk_layout_tj4);
        searchButton = headerView.findViewById(R.id.heart_akcxk_text_js);

        tjYxText= headerView.findViewById(R.id.heart_akcxk_text_tj_yx);
        tjYxLayout= headerView.findViewById(R.id.heart_akcxk_layout_tj_yx);
        yxbLine=headerView.findViewById(R.id.heart_akcxk_line_yxb);
        xnxqText=headerView.findViewById(R.id.akcxk_text_xnxq);
        tj4Check =headerView.findViewById(R.id.heart_akcxk_check_tj4);
        // Toggling course-name mode clears the results and turns paging off before the cells are
        // restyled. Passing true opens the name input right away when the box has just been
        // checked.
        tj4Check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                hasMore = false;
                adapter.clearItems();
                loadMoreLayout.setVisibility(View.GONE);
                applyFilterState( true);
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scope "1" needs a course name in course-name mode and a major otherwise. Scopes
                // "2" and "3" search without any check.
                if (scope.trim().equals( "1")) {
                    if (tj4Check.isChecked()) {
                        if (tj4Text.getText().toString().trim().equals( "")) {
                            ToastUtil.show(context,"课程不允许为空");
                            return;
                        }
                    } else {
                        if (tj3Text.getText().toString().trim().equals( "")) {
                            ToastUtil.show(context,"专业不允许为空");
                            return;
                        }
                    }
                }



                // A new search starts at page 1. This is the only place that turns paging on.
                // Paging off means a filter changed (or the last page came): replies still due
                // are dropped. A repeated tap keeps the pending reply, as an identical request
                // within 1 s is not sent again.
                if (!hasMore) {
                    searchGen++;
                }
                hasMore = true;
                pageNum=1;
                loadMoreLayout.setVisibility(View.GONE);
                adapter.clearItems();
                loadCourses();
            }
        });
        tj4Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name input opens only in course-name mode or in scopes "2" and "3";
                // otherwise the tap does nothing.
                if (tj4Check.isChecked()||!scope.equals( "1")) {
                    final InputPopup inputPopup = new InputPopup(context, tj4Text.getHint().toString(), tj4Text.getText().toString());
                    inputPopup.setItemSelectListener(new InputPopup.ItemSelectListener() {
                        @Override
                        public void onItemSelect(String text) {
                            // New text resets to page 1 and turns paging off, so the results are
                            // cleared until the user searches again.
                            tj4Text.setText(text);
                            pageNum=1;
                            hasMore = false;
                            adapter.clearItems();
                            loadMoreLayout.setVisibility(View.GONE);
                            inputPopup.dismiss();
                        }
                    });
                    inputPopup.setMode(1);
                    inputPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                    inputPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    inputPopup.showAt(tj4Text);
                    // Posts the keyboard toggle 100 ms later, so it runs after showAt has put the
                    // popup on screen.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            InputMethodManager inputMethodManager =
                                    (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    }, 100);
                }
            }

        });

        // Header and footer are added before setAdapter, which older Android versions require for
        // header views.
        mAkcxkList.addHeaderView(headerView, null, true);
        mAkcxkList.addFooterView(loaderView);
        loadMoreLayout.setVisibility(View.GONE);

        adapter = new AkcxkAdapter(context, this);
        mAkcxkList.setAdapter(adapter);
        mAkcxkList.setOnScrollListener(this);
        // Labels in this order map to scope "1", "2" and "3" through index+1.
        categoryNames.add("专业课");
        categoryNames.add("通识选修课");
        categoryNames.add("公共基础课");
        categoryPopup = new ListPickerDialog(categoryNames,context, new OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
               // Example: picking the third label (index 2) sets scope to "3".
               scope= (index+1)+"";
                tj1Text.setText(categoryNames.get(index));
                hasMore = false;
                adapter.clearItems();
                loadMoreLayout.setVisibility(View.GONE);
                applyFilterState( false);
                // Index 0 restores the grade, major and college cells from the kept selected
                // items. Indexes 1 and 2 show the campus, and index 2 also shows the unit, hiding
                // the college cell and the checkbox.
                switch (index) {
                    case 0:
                        tj3Layout.setVisibility(View.VISIBLE);
                        tj3Line.setVisibility(View.VISIBLE);
                        gradeId=selectedGrade.getId();
                        majorId=selectedMajor.getId();
                        tj2Text.setText(selectedGrade.getValue());
                        tj3Text.setText(selectedMajor.getValue());
                        tj2Text.setHint("年级");
                        tj3Text.setHint("专业");
                        tjYxLayout.setVisibility(View.VISIBLE);
                        yxbLine.setVisibility(View.VISIBLE);
                        tj4Check.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        tj2Text.setHint("开课校区");
                        tj3Layout.setVisibility(View.GONE);
                        tj3Line.setVisibility(View.GONE);
                        tj2Text.setText(selectedCampus.getValue());
                        tjYxLayout.setVisibility(View.GONE);
                        yxbLine.setVisibility(View.GONE);
                        tj4Check.setVisibility(View.GONE);
                        break;
                    case 2:
                        tj2Text.setHint("开课校区");
                        tj3Text.setHint("开课单位");
                        tj3Layout.setVisibility(View.VISIBLE);
                        tj3Line.setVisibility(View.VISIBLE);
                        tj2Text.setText(selectedCampus.getValue());
                        tj3Text.setText(selectedUnit.getValue());
                        tjYxLayout.setVisibility(View.GONE);
                        yxbLine.setVisibility(View.GONE);
                        tj4Check.setVisibility(View.GONE);

                        break;
                }
            }
        }, 1, "", true);
        tj1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the category picker and hides any open keyboard behind it.
                if(categoryPopup!=null){
                    categoryPopup.show();
                    if (inputMethodManager != null) {
                        try {
                            inputMethodManager.hideSoftInputFromWindow(tj4Text.getWindowToken(), 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            }

        });
        tj2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scope "1" opens the grade picker unless course-name mode is on, and scopes "2"
                // and "3" open the campus picker.
                switch (scope) {
                    case "1":
                        if (tj4Check.isChecked()) {
                            return;
                        }else {
                            // A missing picker or an empty list means nothing is held, so the
                            // fetch runs and its reply opens the picker. Otherwise the held picker
                            // opens at once.
                            if(gradePopup == null || gradeItems ==null ||gradeItems.size()<=0|| gradeNames ==null || gradeNames.size()<=0){
                                loadGrades();
                            }else {
                                gradePopup.show();
                                if (inputMethodManager != null) {
                                    try {
                                        inputMethodManager.hideSoftInputFromWindow(tj4Text.getWindowToken(), 0);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                        }

                        break;
                    case "2":
                        if(campusPopup == null || campusItems ==null ||campusItems.size()<=0|| campusNames ==null || campusNames.size()<=0){
                            loadCampuses();
                        }else {
                            campusPopup.show();
                            if (inputMethodManager != null) {
                                try {
                                    inputMethodManager.hideSoftInputFromWindow(tj4Text.getWindowToken(), 0);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        break;
                    case "3":
                        if(campusPopup == null || campusItems ==null ||campusItems.size()<=0|| campusNames ==null || campusNames.size()<=0){
                            loadCampuses();
                        }else {
                            campusPopup.show();
                            if (inputMethodManager != null) {
                                try {
                                    inputMethodManager.hideSoftInputFromWindow(tj4Text.getWindowToken(), 0);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                        break;
                }
            }

        });
        tj3Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scope "1" opens the major picker unless course-name mode is on. Scope "3" opens
                // the unit picker, and scope "2" hides this cell, so it does nothing.
                switch (scope) {
                    case "1":
                        if (tj4Check.isChecked()) {
                            return;
                        } else {
                            if (majorPopup == null || majorItems == null || majorItems.size() <= 0 || majorNames == null || majorNames.size() <= 0) {
                                loadMajors();
                            } else {
                                majorPopup.show();
                                if (inputMethodManager != null) {
                                    try {
                                        inputMethodManager.hideSoftInputFromWindow(tj4Text.getWindowToken(), 0);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                            }

                        }

                        break;
                    case "2":

                        break;
                    case "3":
                        if(unitPopup == null || unitItems ==null ||unitItems.size()<=0|| unitNames ==null || unitNames.size()<=0){
                            loadUnits();
                        }else {
                            unitPopup.show();
                            if (inputMethodManager != null) {
                                try {
                                    inputMethodManager.hideSoftInputFromWindow(tj4Text.getWindowToken(), 0);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                        break;
                }
            }

        });
        tjYxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Colleges apply only to scope "1" grade-and-major mode; every other case ignores
                // the tap.
                switch (scope) {
                    case "1":
                        if (tj4Check.isChecked()) {
                            return;
                        }else {
                            if(collegePopup == null || collegeItems ==null ||collegeItems.size()<=0|| collegeNames ==null || collegeNames.size()<=0){
                                loadColleges();
                            }else {
                                collegePopup.show();
                                if (inputMethodManager != null) {
                                    try {
                                        inputMethodManager.hideSoftInputFromWindow(tj4Text.getWindowToken(), 0);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        break;
                    case "2":
                        break;
                    case "3":
                        break;
                }
            }

        });
        // Blanks every selected item, so the first category switch and loadMajors use empty
        // strings until applyPersonalInfo fills them.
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
        // The default label matches the initial scope "1".
        tj1Text.setText("专业课");
        loadXkxx();
    }


    @Override
    protected void onDestroy() {
        // context is this activity, the same object registered in onCreate.
        EventBus.getDefault().unregister(context);
        super.onDestroy();
    }



    // 事件
    public void onEventMainThread(EventZghydxPass eventZghydxPass) {
        Logger.e("TEST", "mtest=" + eventZghydxPass);
        // An AkcxkXzActivity event with statue "1" returns the page to scope "1" grade-and-major
        // mode, restoring ids and texts from the kept selected items and clearing the name. The
        // results are cleared and paging is turned off, so the user must search again.
        if (eventZghydxPass != null && eventZghydxPass.getTag().equals( "AkcxkXzActivity") && eventZghydxPass.getStatue().equals( "1")) {
            scope="1";
            tj1Text.setText("专业课");
            hasMore = false;
            adapter.clearItems();
            loadMoreLayout.setVisibility(View.GONE);
            tj3Layout.setVisibility(View.VISIBLE);
            tj3Line.setVisibility(View.VISIBLE);
            yxbLine.setVisibility(View.VISIBLE);
            tjYxLayout.setVisibility(View.VISIBLE);
            tj4Check.setChecked(false);
            tj4Check.setVisibility(View.VISIBLE);
            gradeId=selectedGrade.getId();
            majorId=selectedMajor.getId();
            collegeId=selectedCollege.getId();
            campusId=selectedCampus.getId();
            unitId=selectedUnit.getId();
            tj4Text.setText("");
            tj2Text.setText(selectedGrade.getValue());
            tj3Text.setText(selectedMajor.getValue());
            tjYxText.setText(selectedCollege.getValue());
            tj2Text.setHint("年级");
            tj3Text.setHint("专业");
            applyFilterState( false);
        }else if (eventZghydxPass != null && eventZghydxPass.getTag().equals( "XkhxkJsActivity")) {
            eventZghydxPass.getStatue().equals( "1");
        }

    }
    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Stores the position just past the last visible row. Example: first 10, 8 visible and 18
        // items in total give 18, which equals the total, so the bottom is reached; the total
        // includes the header and footer.
        this.lastVisibleItem = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads the next page only when paging is on, the bottom has been reached, scrolling has
        // stopped and no load is running.
        if (hasMore && (lastVisibleItem == totalItemCount)&& scrollState==SCROLL_STATE_IDLE
                && loading==false) {
            // Set before the request; resetLoading clears it once the request completes or fails.
            loading = true;
            loadMore();
        }
    }
    /** 加载完成后恢复 **/
    public void resetLoading(){
        // Both reply callbacks in loadCourses call this, whether the reply succeeded or failed.
        this.loading = false;
    }
}
