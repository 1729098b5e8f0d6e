/*
 * Runs a workflow review screen. The user picks a workflow (lcid plus systemSource), its review
 * state is fetched, and then a paged list of pending ("db") or finished ("yb") items is loaded,
 * with filters for date range, reviewer group, keyword and a query template. onCreate reads intent
 * extras and then calls loadShState directly or goes through loadWorkflowLcid or loadShrGroups,
 * which lead into it. The state response sets the shared flags multiSep, selectFlag, thFlag and
 * hasOpTemplate and calls initView, which resets paging and calls loadRylbPage. The list rows, the
 * adapter's selection and the reused params map are state shared across these requests. Selected
 * rows go to ShTjActivity for review or return, and EventBus events trigger a reload or finish.
 */
package com.dorlalia.activity_kb_common.ui.activity.fdybsdt.sh;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.Item;
import com.dorlalia.activity_kb_common.bean.bsdt.bean.FdyPassBean;
import com.dorlalia.activity_kb_common.bean.bsdt.bean.ReturnRylbBeanList;
import com.dorlalia.activity_kb_common.bean.bsdt.bean.RylbBean;
import com.dorlalia.activity_kb_common.bean.bsdt.bean.ShlbBean;
import com.dorlalia.activity_kb_common.ui.activity.fdybsdt.sh.adapter.RylbAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.activity.zx.NewsReflshListView;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import network.HttpRequest;

import config.AppConfig;
import config.ColorUtil;
import config.DebugLog;
import config.DrawableUtil;
import config.Logger;
import config.ParamEncoder;

import de.greenrobot.event.EventBus;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

/**
 * 流程审核中心
 */
public class FdybsdtShActivity extends ValvotorBtnActivity implements RylbAdapter.OnItemActionListener,NewsReflshListView.OnLoadListener {
    /**
     * Set to this in onCreate before any request, dialog or adapter is created; every HttpRequest
     * and toast below uses it.
     */
    private Context context;
    @Bind(R.id.fadbsdt_text_heart_time)
    TextView mFadbsdtTextHeartTime;
    @Bind(R.id.fadbsdt_layout_heart_time)
    LinearLayout mFadbsdtLayoutHeartTime;
    // 自定义单选列表对话框对象
    private ListPickerDialog timePopup;
    // 时间段
    private List<Item> timeItems;
    // 时间段名称
    private List<String> timeLabels;
    // 搜索关键字
    private String searchWords = "";
    /**
     * Holds the launching intent; it is read only in onCreate to pick up the extras.
     */
    private Intent intent;
    @Bind(R.id.tab1_text)
    TextView mTab1Text;
    @Bind(R.id.tab1_line)
    TextView mTab1Line;
    @Bind(R.id.tab1_layout)
    LinearLayout mTab1Layout;
    @Bind(R.id.tab2_text)
    TextView mTab2Text;
    @Bind(R.id.tab2_line)
    TextView mTab2Line;
    @Bind(R.id.tab2_layout)
    LinearLayout mTab2Layout;
    @Bind(R.id.tab_layout)
    LinearLayout mTabLayout;
    @Bind(R.id.fadbsdt_part_image)
    ImageView mFadbsdtPartImage;
    /**
     * The list view keeps its own page counter; loadRylbPage sends getPage() rather than the page
     * field, so the two must be kept in step through setPage.
     */
    @Bind(R.id.fadbsdt_list_ryxx)
    NewsReflshListView mFadbsdtListRyxx;
    @Bind(R.id.activity_fadbsdt_btn_sh)
    TextView mActivityFadbsdtBtnSh;
    @Bind(R.id.fadbsdt_text_heart_lclb)
    TextView mFadbsdtTextHeartLclb;
    @Bind(R.id.fadbsdt_layout_heart_lclb)
    LinearLayout mFadbsdtLayoutHeartLclb;
    @Bind(R.id.fadbsdt_text_heart_shrsf)
    TextView mFadbsdtTextHeartShrsf;
    @Bind(R.id.fadbsdt_layout_heart_shrsf)
    LinearLayout mFadbsdtLayoutHeartShrsf;
    @Bind(R.id.zdy_image_arr)
    ImageView mZdyImageArr;
    @Bind(R.id.lclb_arr)
    ImageView mLclb_arr;

    // 自定义单选列表对话框对象
    private ListPickerDialog shrsfPopup;
    // 审核人身份
    private List<Item> shrsfItems = new ArrayList<>();
    // 审核人身份名称
    private List<String> shrsfLabels = new ArrayList<>();
    @Bind(R.id.fadbsdt_text_heart_gltj)
    TextView mFadbsdtTextHeartGltj;
    @Bind(R.id.fadbsdt_layout_glq)
    LinearLayout mFadbsdtLayoutGlq;
    @Bind(R.id.activity_fadbsdt_btn_qx)
    TextView mActivityFadbsdtBtnQx;
    @Bind(R.id.activity_fadbsdt_btn_th)
    TextView mActivityFadbsdtBtnTh;
    @Bind(R.id.fadbsdt_layout_date)
    LinearLayout mFadbsdtLayoutDate;
    @Bind(R.id.fadbsdt_layout_btn)
    LinearLayout mFadbsdtLayoutBtn;
    @Bind(R.id.layout_qx)
    LinearLayout layout_qx;
    @Bind(R.id.image_qx)
    ImageView image_qx;
    @Bind(R.id.text_count)
    TextView text_count;
    @Bind(R.id.layout_404)
    RelativeLayout layout_404;
    @Bind(R.id.text_ss)
    TextView text_ss;
    @Bind(R.id.text_key)
    TextView text_key;
    // 审核人身份代码、默认时间段
    private String groupCode = "", dateRangeCode = "3", dateRangeLabel = "最近三个月";
    // 待办/已办
    private String tabType = "db";
    /**
     * Created in onCreate before any load starts. It owns the rows, the selection and the select
     * mode; this class calls setSelectMode(-1) whenever it leaves selection mode.
     */
    private RylbAdapter adapter;
    /**
     * Accumulates every page loaded since the last reset. loadRylbPage appends each response's
     * dataset and hands the whole list back to the adapter, and initView and the keyword watcher
     * clear it.
     */
    private List<RylbBean> rylbList = new ArrayList<>();


    /**
     * Workflow id sent with the state, template and list requests. It comes from the "lcid" extra,
     * is overridden by "xzid" if present, and is replaced in onActivityResult case 1.
     */
    private String lcid="";
    private String menuName="";
    /**
     * Raw workflow-list JSON. If it is non-empty at start, onCreate skips loadWorkflowLcid.
     */
    private String allFwlb="";
    /**
     * Raw query-template response, passed as "all" to FdybsdtGlqActivity.
     */
    private String glqTemplate="";
    /**
     * Raw operation-template response, forwarded as "czmb" to ShTjActivity.
     */
    private String czTemplate="";
    private SwipeRefreshLayout refreshLayout;
    /**
     * Reset to 1 by initView and the keyword watcher; after a full page arrives, it is copied from
     * the list view's own counter.
     */
    private int page=1;
    /**
     * A response carrying exactly this many rows is taken to mean more pages may follow; fewer
     * rows end the paging.
     */
    private int pageSize=20;
    /**
     * JSON object of query-template filter values, parsed into a string map on every list request.
     * It is cleared by loadShState on each state reload and set by onActivityResult case 2.
     */
    private String templateJson="{}";
    /**
     * Tab captions come from the state response; each list response re-renders them with fresh
     * counts, e.g. caption plus "(12)".
     */
    private String dbTabName="";
    private String ybTabName="";

    /**
     * "jw" makes loadShState show the reviewer-group filter; any other value hides it.
     */
    private String systemSource="";//系统来源
    /**
     * Request payload map reused by openShTemplate, loadRylbPage and loadShState. Each builder
     * clears it and encodes it into a string before send, so stale keys from another request never
     * leak into the encoded dataset.
     */
    Map<String, Object> params = new HashMap<String, Object>();
    Gson gson = new Gson();
    /**
     * Chooses whether the review button fetches the operation template first (openShTemplate) or
     * opens ShTjActivity directly.
     */
    private boolean hasOpTemplate=false;//审核模板打开地址是否存在

    /**
     * Starts as ","; a non-blank multisep in the state response replaces it, and the value is
     * forwarded to every child screen.
     */
    private String multiSep=",";//用户支持多人审核/退回的符号
    /**
     * Maximum selectable rows, kept as a string. It is parsed with Integer.parseInt in
     * loadRylbPage, where a value above 1 enables batch operation; a non-numeric value throws
     * there, and the catch skips the rest of that response's UI update.
     */
    private String selectFlag="1";//多人选中的人数
    /**
     * Copied unchecked from the state response's supportBack, so it may be null. Only "1" shows
     * the return button; the value is forwarded as "thflag".
     */
    private String thFlag="0";
    /**
     * Taken from the "result" extra. When it is non-empty, onCreate uses it as the workflow list,
     * and loadWorkflowLcid's callback leaves the screen instead of continuing.
     */
    private String resultFlag="";
    /**
     * 加载流程列表
     */
    private void loadWorkflowLcid() {
        // Same endpoint pattern as the other loaders; the "step" parameter selects which server
        // operation answers.
        String url = AppConfig.currentUser.serviceUrl + "/wap/xqerWorkflowGetLcid";
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("userId", AppConfig.currentUser.userid);
        mapParams.put("usertype", AppConfig.currentUser.usertype);
        mapParams.put("action","dynsh");
        mapParams.put("step","xqerWorkflowGetLcid");
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest http = new HttpRequest(context);
        http.setUrl(url);
        http.setParams(mapParams);
        http.setMethod("GET");

        http.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String json) {
                return false;
            }

            @Override
            public void callback(String json) {
                try {
                    // The raw response is always stored, but the rest runs only when neither a
                    // workflow id nor a name has been chosen yet.
                    allFwlb=json;
                    if(lcid.trim().equals("") && menuName.trim().equals("")){
                        if(resultFlag.isEmpty()) {
                            Intent intent = new Intent();
                            intent.setClass(context, LclbActivity.class);
                            intent.putExtra("all", allFwlb);
                            intent.putExtra("xzid", lcid);
                            intent.putExtra("name", menuName);
                            intent.putExtra("system", systemSource);
                            // Reviewer groups are fetched only once, because loadShrGroups fills
                            // shrsfItems and nothing here clears it.
                            if(shrsfItems.isEmpty()){
                                loadShrGroups();
                            }
                        }else {
                            // When a result list was handed in and no workflow is selected, the
                            // screen closes instead of loading anything.
                            FdybsdtShActivity.this.onBackPressed();
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException is reported as no data and any other failure as a network
                // problem; the other callbacks below use the same split.
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }


        });
        http.send(context, "lclb", httpMode);
    }


    /**
     * 加载审核人身份列表
     */
    private void loadShrGroups() {
        // Uses the workflow endpoint with step xqerWorkflowGetShr to fetch the reviewer groups.
        String url = AppConfig.currentUser.serviceUrl + "/wap/xqerWorkflowGetLcid";
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("userId", AppConfig.currentUser.userid);
        mapParams.put("usertype", AppConfig.currentUser.usertype);
        mapParams.put("action","dynsh");
        mapParams.put("step","xqerWorkflowGetShr");
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest http = new HttpRequest(context);
        http.setUrl(url);
        http.setParams(mapParams);
        http.setMethod("GET");


        http.setCallback(new HttpRequest.ResponseCallback() {


            @Override
            public boolean validate(String json) {
                return false;
            }

            @Override
            public void callback(String json) {
                try {
                    // Expects a JSON array whose objects carry group_code and groupname. A missing
                    // key or a non-array body throws, and the catch still moves on to loadShState.
                    JSONArray jsonArray = new JSONArray(json);
                    if(jsonArray.length()>0){
                        for (int i = 0; i < jsonArray.length(); i++) {
                            //在数组第0位插入全部标识
                            if(i==0){
                                // An "all" entry with an empty code is inserted once, before the
                                // first group, so labels and items share indexes. For example, a
                                // response of two groups yields three entries, with index 0
                                // meaning all.
                                shrsfItems.add(new Item("", "全部"));
                                shrsfLabels.add("全部");
                            }
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            shrsfItems.add(new Item(jsonObject.getString("group_code"), jsonObject.getString("groupname")));
                            shrsfLabels.add(jsonObject.getString("groupname"));
                        }
                    }
                    //  设置初始审核人身份
                    if (!shrsfItems.isEmpty()) {
                        // The initial code is the empty "all" code, so the first state and list
                        // requests send an empty shrlx.
                        groupCode = shrsfItems.get(0).getDm();
                        mFadbsdtTextHeartShrsf.setText(shrsfLabels.get(0));
                        // Picking an entry updates the label and groupCode and then reloads the
                        // state, which in turn reloads the list from page 1.
                        shrsfPopup = new ListPickerDialog(shrsfLabels, context, new OnItemClickListener() {
                            @Override
                            public void onItemClick(int pos) {
                                if (groupCode != shrsfItems.get(pos).getDm()) {
                                    mFadbsdtTextHeartShrsf.setText(shrsfLabels.get(pos));
                                    groupCode = shrsfItems.get(pos).getDm();
                                    // 根据审核人身份重新加载
                                    loadShState();
                                }
                            } }, 1, mFadbsdtTextHeartShrsf.getText().toString());
                        // Every outcome of this request (groups found, none found, parse failure
                        // or transport error) ends in loadShState, so the screen always proceeds.
                        loadShState();
                    } else {
                        loadShState();
                    }
                }catch (Exception e){
                    loadShState();
                    e.printStackTrace();
                }

            }

            @Override
            public void callbackError(Exception error) {
                loadShState();
            }


        });
        http.send(context, "lclb", httpMode);
    }


    /**
     * 加载审核操作模板
     */
    public void openShTemplate(){
        String url = AppConfig.currentUser.serviceUrl + "/wap/xqerWorkflowShOpTemplate";
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("userId", AppConfig.currentUser.userid);
        mapParams.put("usertype", AppConfig.currentUser.usertype);
        mapParams.put("xxdm", AppConfig.currentUser.xxdm);
        // Exactly one selected row sends its hidekey as an encoded dataset; with several rows, the
        // dataset is the literal "{}" without encoding.
        if(adapter.getSelectedItems().size()==1){
            if (! params.isEmpty()) {
                params.clear();
            }
            params.put("hidekey",adapter.getSelectedItems().get(0).getHidkey());
            mapParams.put("dataset", ParamEncoder.encode(gson.toJson(params)));
        }else{
            mapParams.put("dataset", "{}");
        }
        mapParams.put("lcid", lcid);
        mapParams.put("systemsource",systemSource);
        mapParams.put("action","dynsh");
        mapParams.put("step","xqerWorkflowShOpTemplate");
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest http = new HttpRequest(context);
        http.setUrl(url);
        http.setParams(mapParams);
        http.setMethod("GET");

        http.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String json) {
                return false;
            }

            @Override
            public void callback(String json) {
                try {
                    // The template response is forwarded untouched, with sfymb "1", whereas the
                    // direct path in onClick sends "0" and an empty czmb.
                    czTemplate=json;
                    Intent it = new Intent(context, ShTjActivity.class);
                    it.putExtra("type","sh");
                    it.putExtra("multisep",multiSep);
                    it.putExtra("sfymb","1");
                    it.putExtra("czmb",czTemplate);
                    // The selected rows travel as one JSON array under "ry"; the same key is used
                    // by the direct review and return paths.
                    it.putExtra("ry",gson.toJson(adapter.getSelectedItems()));
                    it.putExtra("systemsource",systemSource);
                    it.putExtra("lcid",lcid);
                    it.putExtra("thflag",thFlag);
                    it.putExtra("groupcode", groupCode);
                    startActivity(it);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

        });
        http.send(context, "lclb", httpMode);
    }

    /**
     * 审核查询模板
     */
    public void loadQueryTemplate(){
        String url = AppConfig.currentUser.serviceUrl + "/wap/xqerWorkflowShQueryTemplate";
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("userId", AppConfig.currentUser.userid);
        mapParams.put("usertype", AppConfig.currentUser.usertype);
        mapParams.put("xxdm", AppConfig.currentUser.xxdm);
        mapParams.put("lcid", lcid);
        mapParams.put("systemsource",systemSource);
        mapParams.put("action","dynsh");
        mapParams.put("step","xqerWorkflowShQueryTemplate");
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest http = new HttpRequest(context);
        http.setUrl(url);
        http.setParams(mapParams);
        http.setMethod("GET");

        http.setCallback(new HttpRequest.ResponseCallback() {


            @Override
            public boolean validate(String json) {
                return false;
            }

            @Override
            public void callback(String json) {
                try {
                    // Clears the "selected" label, since any earlier template choice no longer
                    // applies to the freshly fetched template.
                    mFadbsdtTextHeartGltj.setText("");
                    // The template is only stored here; it is used when the user opens the filter
                    // screen.
                    glqTemplate=json;
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

        });
        http.send(context, "lclb", httpMode);
    }

    /**
     * 人员列表
     */
    public void loadRylbPage(){
        String url = AppConfig.currentUser.serviceUrl + "/wap/xqerWorkflowShQueryArea";
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("userId", AppConfig.currentUser.userid);
        mapParams.put("usertype", AppConfig.currentUser.usertype);
        mapParams.put("xxdm", AppConfig.currentUser.xxdm);

        if (! params.isEmpty()) {
            params.clear();
        }

        // lx carries the current tab, "db" or "yb", so the tab decides which list the server
        // returns.
        params.put("lx", tabType);
        params.put("rqfs", dateRangeCode);//0代表今天，1代表最近一周，2代表最近一个月，3代表最近三个月
        params.put("shrlx", groupCode);//审核人身份，默认为空
        // The page number comes from the list view, which onLoadMore relies on to request the next
        // page.
        params.put("page", mFadbsdtListRyxx.getPage()+"");
        params.put("pagenum", pageSize+"");
        // templateJson is re-parsed on every call, so a filter chosen in the template screen
        // applies to each later page as well.
        Map<String,String> map= gson.fromJson(templateJson,new TypeToken<Map<String,String>>(){}.getType());
        params.put("template", map);
        params.put("searchWords", searchWords);//输入框的关键字
        Logger.d(params.toString());
        // The whole payload is serialised to JSON, encoded by ParamEncoder and sent as a single
        // dataset parameter.
        mapParams.put("dataset", ParamEncoder.encode(gson.toJson(params)));

        mapParams.put("lcid", lcid);
        mapParams.put("systemsource",systemSource);
        mapParams.put("action","dynsh");
        mapParams.put("step","xqerWorkflowShQueryArea");
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest http = new HttpRequest(context);
        http.setUrl(url);
        http.setParams(mapParams);
        http.setMethod("GET");

        http.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String json) {
                return false;
            }

            @Override
            public void callback(String json) {
                try {
                    // Ends the pull-to-refresh spinner whichever way the parse below turns out.
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }

                    Gson gsonBuilder = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    ReturnRylbBeanList beanList = gsonBuilder.fromJson(json, ReturnRylbBeanList.class);
                    // Rows are appended, not replaced, which is what makes paging work; if the
                    // dataset is null, addAll throws, and the catch skips the rest of the update.
                    rylbList.addAll(beanList.getDataset());
                    adapter.setData(rylbList);
                    // The placeholder appears only when nothing at all has been loaded; initView
                    // hides it again before the next first page.
                    if (rylbList.size() == 0) {
                        layout_404.setVisibility(View.VISIBLE);
                    }

                    // 批量操作按钮的显示状态
                    if (tabType.equals("db")) {
                        tv_right.setVisibility(View.GONE);
                        mFadbsdtLayoutBtn.setVisibility(View.GONE);
                        //可多选时开启批量操作
                        if(Integer.parseInt(selectFlag) > 1){
                            tv_right.setVisibility(View.VISIBLE);
                            // On the first page, batch mode is switched off and the caption reset,
                            // so a refresh or filter change leaves batch mode; later pages keep
                            // it.
                            if (page == 1) {
                                mFadbsdtLayoutBtn.setVisibility(View.GONE);
                                batchMode = false;
                                tv_right.setText("批量操作");
                            }
                            if(rylbList.isEmpty()){
                                tv_right.setVisibility(View.GONE);
                                mFadbsdtLayoutBtn.setVisibility(View.GONE);
                                mActivityFadbsdtBtnQx.setBackground(DrawableUtil.getDrawable(context, R.drawable.gary_btn_radius));
                            }else{
                                // Batch stays available only if at least one loaded row has
                                // bactchflag "1"; otherwise the button and bar are hidden again.
                                int ifbacth=0;
                                for (int i=0;i<rylbList.size();i++){
                                    if("1".equals(rylbList.get(i).getBactchflag())){
                                        ifbacth=1;
                                    }
                                }
                                if(ifbacth!=0){
                                    mActivityFadbsdtBtnQx.setBackground(DrawableUtil.getDrawable(context, R.drawable.blue_btn_radius));
                                }else{
                                    mFadbsdtLayoutBtn.setVisibility(View.GONE);
                                    tv_right.setVisibility(View.GONE);
                                }

                            }
                        }else{
                            mFadbsdtLayoutBtn.setVisibility(View.GONE);
                            tv_right.setVisibility(View.GONE);
                        }
                    } else {
                        mFadbsdtLayoutBtn.setVisibility(View.GONE);
                        tv_right.setVisibility(View.GONE);
                    }

                    //获取待办、已办数量
                    mTab1Text.setText(dbTabName+"("+beanList.getDbxxNum()+")");
                    mTab2Text.setText(ybTabName+"("+beanList.getYbxxNum()+")");

                    text_count.setText(adapter.getSelectedCount() + "");

                    // 全选/取消全选按钮状态
                    if (adapter.getSelectedCount() == adapter.getCount()) {
                        image_qx.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.checkbox_on));
                    } else {
                        image_qx.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.checkbox_off));
                    }

                    // 是否还有更多页
                    if (beanList.getDataset() == null || beanList.getDataset().size() != pageSize) {
                        mFadbsdtListRyxx.showPullToLoad();

                        mFadbsdtListRyxx.showNoMoreData();
                        if (rylbList == null || rylbList.size() <= 0) {
                            mFadbsdtListRyxx.hideFooter();
                        }
                    } else {
                        DebugLog.log("total小于:进来了", "11*********************************");
                        // A full page keeps paging open; the page field takes the list view's
                        // counter so later loads stay in step.
                        page = mFadbsdtListRyxx.getPage();

                        DebugLog.log("page=================", page+"");

                        mFadbsdtListRyxx.showPullToLoad();
                        // Unless the batch bar is showing, rows are kept out of selection mode
                        // after each full page.
                        if (mFadbsdtLayoutBtn.getVisibility() != View.VISIBLE) {
                            adapter.setSelectMode(-1);
                        }
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void callbackError(Exception error) {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

        });
        http.send(context, "lclb", httpMode);
    }


    /**
     * 切换tab页
     *
     * @param flag 是否重新加载列表
     */
    public void switchTab(boolean flag) {
        // Only the colours change per tab; the yb case also ends selection mode, because done
        // items are not batch-processed.
        switch (tabType) {
            case "db":
                mTab1Text.setTextColor(ColorUtil.getColor(context, R.color.generay_titlebar_bg));
                mTab2Text.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                mTab1Line.setBackgroundColor(ColorUtil.getColor(context, R.color.generay_titlebar_bg));
                mTab2Line.setBackgroundColor(Color.parseColor("#ffffff"));
                break;
            case "yb":
                mTab1Text.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                mTab2Text.setTextColor(ColorUtil.getColor(context, R.color.generay_titlebar_bg));
                mTab1Line.setBackgroundColor(Color.parseColor("#ffffff"));
                mTab2Line.setBackgroundColor(ColorUtil.getColor(context, R.color.generay_titlebar_bg));
                adapter.setSelectMode(-1);
                break;
            default:
                break;
        }
        // onCreate passes false to style the tabs without loading, since no workflow state is
        // known yet.
        if (flag) {
            initView();
        }
    }

    /**
     * 流程状态
     */
    public void loadShState(){
        // The batch bar, date bar and rows are cleared before the request, so a failed state load
        // leaves an empty screen rather than stale rows.
        mFadbsdtLayoutBtn.setVisibility(View.GONE);
        mFadbsdtLayoutDate.setVisibility(View.GONE);
        adapter.clearItems();
        // Only "jw" shows the reviewer-group filter; "zx" and every other source hide it.
        if (systemSource.equals("jw")) {
            mFadbsdtLayoutHeartShrsf.setVisibility(View.VISIBLE);
        } else if(systemSource.equals("zx")){
            mFadbsdtLayoutHeartShrsf.setVisibility(View.GONE);
        } else {
            mFadbsdtLayoutHeartShrsf.setVisibility(View.GONE);
        }
        String url = AppConfig.currentUser.serviceUrl + "/wap/xqerWorkflowShState";
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("userId", AppConfig.currentUser.userid);
        mapParams.put("usertype", AppConfig.currentUser.usertype);
        mapParams.put("xxdm", AppConfig.currentUser.xxdm);

        mapParams.put("lcid", lcid);
        mapParams.put("systemsource",systemSource);

        if (! params.isEmpty()) {
            params.clear();
        }

        // The state request sends just the date range and reviewer group, without tab, page or
        // keyword.
        params.put("rqfs", dateRangeCode);//0代表今天，1代表最近一周，2代表最近一个月，3代表最近三个月
        params.put("shrlx", groupCode);//审核人身份，默认为空
        mapParams.put("dataset", ParamEncoder.encode(gson.toJson(params)));
        mapParams.put("action","dynsh");
        mapParams.put("step","xqerWorkflowShState");
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest http = new HttpRequest(context);
        http.setUrl(url);
        http.setParams(mapParams);
        http.setMethod("GET");

        http.setCallback(new HttpRequest.ResponseCallback() {


            @Override
            public boolean validate(String json) {
                return false;
            }

            @Override
            public void callback(String json) {
                try {
                    Gson gsonBuilder = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    ShlbBean data = gsonBuilder.fromJson(json, ShlbBean.class);
                    if(data!=null){
                        //多人审核分隔符
                        if(data.getMultisep() != null && data.getMultisep().trim().length() > 0){
                            multiSep=data.getMultisep().trim();
                        }
                        //判断多人选中个数
                        if ( data.getSelectFlag() != null && data.getSelectFlag().trim().length() > 0) {
                            selectFlag=data.getSelectFlag().trim();
                            adapter.setSelectMaxCount(data.getSelectFlag().trim());
                        }else{
                            selectFlag="1";
                        }
                        //判断数据加载
                        if (data.getGrantFlag() != null && data.getGrantFlag().trim().equals("1")) {
                            mFadbsdtLayoutDate.setVisibility(View.VISIBLE);
                            ybTabName=data.getYbmc().trim();
                            dbTabName=data.getDbmc().trim();
                            mTab1Text.setText(dbTabName+"("+data.getDbxxNum()+")");
                            mTab2Text.setText(ybTabName+"("+data.getYbxxNum()+")");

                            //添加退回按钮显示功能
                            thFlag=data.getSupportBack();
                            if(thFlag != null && thFlag.trim().equals("1")){
                                mActivityFadbsdtBtnTh.setVisibility(View.VISIBLE);
                            }else{
                                mActivityFadbsdtBtnTh.setVisibility(View.GONE);
                            }
                            //查询操作审核模板打开地址是否存在
                            if(data.getOpTemplateFlag() != null && data.getOpTemplateFlag().trim().equals("1") ){
                                hasOpTemplate=true;
                            }else{
                                hasOpTemplate=false;
                            }
                            // Each state load drops any chosen query-template filter, so the list
                            // requested next is unfiltered.
                            templateJson="";
                            mFadbsdtTextHeartGltj.setText("");
                            //查询是否有查询模板
                            if (data.getQuereyTemplateFlag() != null && data.getQuereyTemplateFlag().trim().equals("1")) {
                                mFadbsdtLayoutGlq.setVisibility(View.VISIBLE);
                                // The list load starts before the query template is fetched; the
                                // two requests run independently.
                                initView();
                                loadQueryTemplate();
                            }else{
                                mFadbsdtLayoutGlq.setVisibility(View.GONE);
                                //加载列表数据
                                initView();
                            }

                        } else {
                            // The server's own message is shown when present, otherwise a fixed
                            // access-denied text.
                            if(data.getMsg() != null && data.getMsg().trim().length() > 0){
                                CustomDialog customDialog = new CustomDialog.Builder(context)
                                        .setMessage(data.getMsg().trim()).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                FdybsdtShActivity.this.onBackPressed();
                                                dialog.cancel();
                                            }
                                        }).create();
                                customDialog.setCancelable(false);
                                customDialog.show();
                            }else{
                                CustomDialog customDialog = new CustomDialog.Builder(context)
                                        .setMessage("禁止访问！").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                FdybsdtShActivity.this.onBackPressed();
                                                dialog.cancel();
                                            }
                                        }).create();
                                customDialog.setCancelable(false);
                                customDialog.show();
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // On failure, the date bar stays hidden and no list load is started.
                mFadbsdtLayoutDate.setVisibility(View.GONE);
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

        });
        http.send(context, "lclb", httpMode);
    }

    /**
     * 数量变化
     */
    @Override
    public void onSelectionChanged() {
        // Called by the adapter on each selection change; it mirrors the count and the checkbox
        // state, as loadRylbPage does after each page.
        text_count.setText(adapter.getSelectedCount() + "");
        if (adapter.getSelectedCount() == adapter.getCount()) {
            image_qx.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.checkbox_on));
        } else {
            image_qx.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.checkbox_off));
        }
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // Loads the next page without clearing rows; the list view supplies the page number sent.
        Logger.e("TEST", "loadNextPage2="+page);
        reloadPage();
    }

    /**
     * The single reset point for the list: it empties the rows, sets page 1 on both counters,
     * hides the placeholder and requests the first page. Tab switches, refresh, search, filters,
     * state loads and EventBus events all go through it.
     */
    public void initView() {
        // 清空数据并重新加载第一页
        if (rylbList != null && !rylbList.isEmpty()) {
            rylbList.clear();
        }
        page=1;
        layout_404.setVisibility(View.GONE);
        mFadbsdtListRyxx.setPage(page);
        loadRylbPage();
    }

    @Override
    public void onItemClick4(RylbBean rylbBean) {
        // Opens the detail screen for one row; czmb carries "1" or "0" from hasOpTemplate rather
        // than a template body.
        Intent intent=new Intent(context,RyxxActivity.class);
        intent.putExtra("lcid",lcid);
        intent.putExtra("systemsource",systemSource);
        Logger.d("jsonryxx="+gson.toJson(rylbBean));
        intent.putExtra("ryxx",gson.toJson(rylbBean));
        intent.putExtra("czmb",(hasOpTemplate)?"1":"0");
        intent.putExtra("multisep",multiSep);
        intent.putExtra("title", menuName);
        intent.putExtra("groupcode", groupCode);
        intent.putExtra("thflag",thFlag);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode, not requestCode, so any child screen returning code 1 or 2
        // triggers these paths.
        switch (resultCode) {
            case 1:
                String name= data.getStringExtra("name");
                String xzid=data.getStringExtra("xzid");
                String systemSource_new=data.getStringExtra("systemsource");
                // Reloads only when the workflow or its source changed; picking the same xzid with
                // the same system source does nothing.
                if(! (xzid.equals(lcid) && systemSource_new.equals(systemSource))){
                    lcid=xzid;
                    menuName=name;
                    systemSource=systemSource_new;
                    mFadbsdtTextHeartLclb.setText(name);
                    tvTitle.setText(menuName);
                    loadShState();
                }
                break;
            case 2:
                String js= data.getStringExtra("js");
                // Only js "1" applies the returned template; the list then reloads from page 1 and
                // the label shows "selected".
                if(js.equals("1")){
                    templateJson=data.getStringExtra("template");
                    initView();
                    mFadbsdtTextHeartGltj.setText("已选择");
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.tab1_layout, R.id.tab2_layout, R.id.layout_qx, R.id.activity_fadbsdt_btn_qx, R.id.activity_fadbsdt_btn_th, R.id.activity_fadbsdt_btn_sh, R.id.fadbsdt_layout_heart_time, R.id.fadbsdt_layout_heart_lclb, R.id.fadbsdt_layout_heart_shrsf, R.id.fadbsdt_layout_glq})
    public void onClick(View view) {
        // One handler serves every bound clickable view and branches on the tapped view's id.
        switch (view.getId()) {
            case R.id.Titletext:
                if(resultFlag.isEmpty()) {
                    Intent intent = new Intent();
                    intent.setClass(context, LclbActivity.class);
                    intent.putExtra("all", allFwlb);
                    intent.putExtra("xzid", lcid);
                    intent.putExtra("name", menuName);
                    intent.putExtra("system", systemSource);
                }
                break;
            case R.id.tab1_layout:
                tabType = "db";
                switchTab(true);
                break;
            case R.id.tab2_layout:
                tabType = "yb";
                switchTab(true);
                break;
            // This button always selects all, unlike layout_qx below, which toggles.
            case R.id.activity_fadbsdt_btn_qx:
                if (adapter != null) {
                    adapter.selectAll();
                }
                break;
            case R.id.activity_fadbsdt_btn_sh:
                // Review needs a non-empty list and at least one selected row; both failures show
                // the same toast.
                if (adapter != null && adapter.getItems() != null && adapter.getItems().size() > 0) {
                    if (adapter.getSelectedItems() == null || adapter.getSelectedItems().size() <= 0) {
                        ToastUtil.show(context, "无选中记录");
                    }else {
                        // With an operation template, ShTjActivity opens only after
                        // openShTemplate's response arrives; otherwise it opens at once.
                        if (hasOpTemplate) {
                            openShTemplate();
                        }else {
                            Intent it = new Intent(context, ShTjActivity.class);
                            it.putExtra("type", "sh");
                            it.putExtra("multisep", multiSep);
                            it.putExtra("sfymb", "0");
                            it.putExtra("czmb", "");
                            it.putExtra("ry", gson.toJson(adapter.getSelectedItems()));
                            it.putExtra("systemsource",systemSource);
                            it.putExtra("lcid",lcid);
                            it.putExtra("thflag",thFlag);
                            it.putExtra("groupcode", groupCode);
                            startActivity(it);
                        }
                    }
                } else {
                    ToastUtil.show(context, "无选中记录");
                }
                break;
            case R.id.activity_fadbsdt_btn_th:
                if (adapter != null && adapter.getItems() != null && adapter.getItems().size() > 0) {
                    if (adapter.getSelectedItems() == null || adapter.getSelectedItems().size() <= 0) {
                        ToastUtil.show(context, "无选中记录");
                    }else{
                        Intent it = new Intent(context, ShTjActivity.class);
                        it.putExtra("type", "th");
                        it.putExtra("multisep", multiSep);
                        it.putExtra("sfymb", "0");
                        it.putExtra("czmb", "");
                        it.putExtra("ry", gson.toJson(adapter.getSelectedItems()));
                        it.putExtra("systemsource",systemSource);
                        it.putExtra("lcid",lcid);
                        it.putExtra("thflag",thFlag);
                        it.putExtra("groupcode", groupCode);
                        startActivity(it);
                    }
                } else {
                    ToastUtil.show(context, "无选中记录");
                }
                break;
            case R.id.fadbsdt_layout_heart_time:
                // timePopup is built in onCreate, so it exists before any tap.
                timePopup.show();
                break;
            case R.id.fadbsdt_layout_heart_lclb:
                if(resultFlag.isEmpty()) {
                    Intent intent = new Intent();
                    intent.setClass(context, LclbActivity.class);
                    intent.putExtra("all", allFwlb);
                    intent.putExtra("xzid", lcid);
                    intent.putExtra("name", menuName);
                    intent.putExtra("system", systemSource);
                }
                break;
            case R.id.fadbsdt_layout_heart_shrsf:
                // The group picker exists only after loadShrGroups has succeeded with a non-empty
                // list.
                if (shrsfPopup != null && shrsfLabels.size() > 0) {
                    // 显示身份弹出框
                    shrsfPopup.show();
                }
                break;
            case R.id.fadbsdt_layout_glq:
                Intent intent=new Intent();
                intent.setClass(context, FdybsdtGlqActivity.class);
                intent.putExtra("multisep",multiSep);
                intent.putExtra("all",glqTemplate);
                intent.putExtra("systemsource",systemSource);
                intent.putExtra("lcid",lcid);
                // Request code 2 matches the resultCode 2 branch of onActivityResult that applies
                // the chosen template.
                startActivityForResult(intent, 2);
                break;
            case R.id.layout_qx:
                if (adapter != null) {
                    // Toggle rule: when every row is selected and there is at least one row, the
                    // tap clears; otherwise it selects all. For example, 3 of 3 clears, 1 of 3
                    // selects all, and 0 of 0 calls selectAll.
                    if (adapter.getSelectedCount() == adapter.getCount()&& adapter.getCount() > 0) {
                        // 已经选中全部，再点即为取消全选
                        adapter.clearSelection();
                    } else {
                        adapter.selectAll();
                    }
                }
                // 处理全选和取消全选按钮状态
                text_count.setText(adapter.getSelectedCount() + "");
                if (adapter.getSelectedCount() == adapter.getCount()) {
                    image_qx.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.checkbox_on));
                } else {
                    image_qx.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.checkbox_off));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Toggled by the inherited tv_right button and forced off by loadRylbPage on each first page.
     */
    private boolean batchMode = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set before ButterKnife.bind, and context must be set
        // before the adapter and dialogs are built from it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fdybsdt_sh);
        ButterKnife.bind(this);
        context = this;
        // Registration lets onEventMainThread receive FdyPassBean events posted by the child
        // screens; onDestroy unregisters.
        EventBus.getDefault().register(this);
        HideRightAreaBtn();
        tvTitle.setText("流程审核中心");

        // Later extras win: "name" overrides "menuname" and "xzid" overrides "lcid" when both are
        // present.
        intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("systemsource") && intent.getStringExtra("systemsource") != null) {
                systemSource = intent.getStringExtra("systemsource");
            }
            if (intent.hasExtra("lcid") && intent.getStringExtra("lcid") != null) {
                lcid = intent.getStringExtra("lcid");
            }
            if (intent.hasExtra("menuname") && intent.getStringExtra("menuname") != null) {
                menuName = intent.getStringExtra("menuname");
            }
            if (intent.hasExtra("AllFwlb") && intent.getStringExtra("AllFwlb") != null) {
                allFwlb = intent.getStringExtra("AllFwlb");
            }
            if (intent.hasExtra("result") && intent.getStringExtra("result") != null) {
                resultFlag = intent.getStringExtra("result");
            }
            if (intent.hasExtra("name") && intent.getStringExtra("name") != null) {
                menuName = intent.getStringExtra("name");
            }
            if (intent.hasExtra("xzid") && intent.getStringExtra("xzid") != null) {
                lcid = intent.getStringExtra("xzid");
            }
        }

        timeItems = new ArrayList<Item>();
        timeLabels = new ArrayList<String>();
        adapter = new RylbAdapter(context,this);
        mFadbsdtListRyxx.setAdapter(adapter);
        // Items and labels are added in the same order, so picker position 0..3 maps to codes "3",
        // "2", "1", "0".
        timeItems.add(new Item("3", "最近三个月"));
        timeItems.add(new Item("2", "最近一个月"));
        timeItems.add(new Item("1", "最近一周"));
        timeItems.add(new Item("0", "今天"));
        timeLabels.add("最近三个月");
        timeLabels.add("最近一个月");
        timeLabels.add("最近一周");
        timeLabels.add("今天");
        mFadbsdtTextHeartTime.setText(dateRangeLabel);

        // 按时间段弹出框初始化
        timePopup = new ListPickerDialog(timeLabels, context, new OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                mFadbsdtTextHeartTime.setText(timeLabels.get(pos));
                // Picking a new range stores its code and label and reloads the state, which
                // reloads the list.
                if (dateRangeCode != timeItems.get(pos).getDm()) {
                    dateRangeCode = timeItems.get(pos).getDm();
                    dateRangeLabel = timeItems.get(pos).getMc();
                    // 根据时间段加载列表数据
                    loadShState();
                }
            } }, 1, dateRangeLabel);
        mFadbsdtListRyxx.setContext(context);
        mFadbsdtListRyxx.setOnLoadListener(this);
        mFadbsdtListRyxx.setPage(page);
        // The refresh layout is not part of the generated binder, so it is looked up by id here.
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,R.color.colorPrimaryDark);
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.holo_blue_light);
        refreshLayout.setColorSchemeColors(
                ColorUtil.getColor(context, R.color.lightgreen),ColorUtil.getColor(context, R.color.colorPrimary),ColorUtil.getColor(context, R.color.red),ColorUtil.getColor(context, R.color.greenyellow));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (refreshLayout.isRefreshing()) {
                    initView();
                }
            }
        });
        // Styles the default "db" tab without starting a load.
        switchTab(false);

        mLclb_arr.setVisibility(View.INVISIBLE);
        // There are three start paths. With a workflow list already supplied, the state loads only
        // if source, id and name are all non-blank. With no result extra, the workflow list is
        // fetched. Otherwise the result JSON serves as the list, and reviewer groups load before
        // the state.
        if (allFwlb != null && allFwlb.trim().length() > 0) {
            if (systemSource != null && systemSource.trim().length() > 0 && lcid != null && lcid.trim().length() > 0 && menuName != null && menuName.trim().length() > 0) {
                mFadbsdtTextHeartLclb.setText(menuName);
                tvTitle.setText(menuName);
                loadShState();
            }
        } else if(resultFlag.isEmpty()) {
            loadWorkflowLcid();
        }else{
            try{
                mLclb_arr.setVisibility(View.INVISIBLE);
                allFwlb=resultFlag;
                if(!lcid.isEmpty() && !menuName.isEmpty()){
                    mFadbsdtTextHeartLclb.setText(menuName);
                    tvTitle.setText(menuName);
                }
                if(shrsfItems.isEmpty()){
                    loadShrGroups();
                }else{
                    loadShState();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        tv_right.setText("批量操作");

        // Toggles batch mode: on shows the action bar and puts the adapter into selection mode 1;
        // off hides the bar and leaves selection mode.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                batchMode = !batchMode;
                if (batchMode) {
                    tv_right.setText("取消");
                    mFadbsdtLayoutBtn.setVisibility(View.VISIBLE);
                    adapter.changeSelectMode(1);
                } else {
                    tv_right.setText("批量操作");
                    mFadbsdtLayoutBtn.setVisibility(View.GONE);
                    adapter.setSelectMode(-1);
                }
            }
        });
        text_ss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The search runs with whatever keyword the watcher last stored; typing alone
                // sends no request.
                initView();

            }
        });

        text_key.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit resets rows and paging and stores the keyword, so the next search or
                // load starts from page 1.
                if (rylbList != null && !rylbList.isEmpty()) {
                    rylbList.clear();
                }
                page = 1;
                layout_404.setVisibility(View.GONE);
                mFadbsdtListRyxx.setPage(page);
                searchWords = editable.toString();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Unregisters the same object registered in onCreate, since context holds this.
        EventBus.getDefault().unregister(context);
        super.onDestroy();
    }

    public void onEventMainThread(FdyPassBean fdyPassbean) {
        // A "ShTjActivity" event reloads the list from page 1, an "LclbActivity" event closes this
        // screen, and any other tab value is ignored.
        if( fdyPassbean!=null && fdyPassbean.getTab().equals("ShTjActivity")){
            initView();
        }else if(fdyPassbean!=null && fdyPassbean.getTab().equals("LclbActivity")){
            finish();
        }
    }

    /**
     * Next-page loading is just another list request; the page number comes from the list view.
     */
    private void reloadPage() {
        loadRylbPage();
    }
}
