/*
 * Shows a paged list of workflow records for the process named by the lcid and systemsource
 * extras. onCreate POSTs for filter data, and the reply fills a condition dropdown and a tab row,
 * then starts the first GET page request. The chosen condition and tab codes become dataset JSON,
 * which together with pageNum keys each request so stale replies are dropped. Load-more,
 * pull-to-refresh, a condition pick, a tab tap and an EventBus event each reset or advance the
 * shared paging flags before calling loadList. Title-bar buttons parse extent routes to open a
 * menu item or a detail screen.
 */
package com.dorlalia.activity_kb_common.ui.activity.dyn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter3.PopListAdapter;
import com.dorlalia.activity_kb_common.ui.activity.dyn.adapter.DynGridListAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustMenuItem;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.ExtentBean;
import com.dorlalia.activity_kb_common.bean.dyn.bean.BaseBean;
import com.dorlalia.activity_kb_common.bean.dyn.bean.JsTjBean;
import com.dorlalia.activity_kb_common.bean.dyn.bean.SgkjListBean;
import com.dorlalia.activity_kb_common.bean.fdykp.bean.FdyKpPassBean;
import com.dorlalia.activity_kb_common.bean.zdy.ZdyXqerbtnTjBean;
import com.dorlalia.activity_kb_common.ui.activity.fdykp.FdykpZdyxq1Activity;
import com.dorlalia.activity_kb_common.ui.activity.fdykp.FdykpZdyxq2Activity;
import com.dorlalia.activity_kb_common.ui.activity.fdykp.FdykpZdyxq3Activity;
import com.dorlalia.activity_kb_common.ui.activity.fdykp.FdykpZdyxq4Activity;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.view.ZdyKjView;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import network.HttpRequest;

import dispatch.ActionDispatcher;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import config.AppConfig;
import config.ColorUtil;
import config.Logger;
import app.util.MenuDispatcher;
import config.ParamEncoder;

public class DynqTemplateSixActivity extends ValvotorBtnActivity implements View.OnClickListener, PopListAdapter.OnItemClickListener {
    /**
     * Found by id in onCreate rather than bound; onScroll enables it only when the list is
     * scrolled to its very top.
     */
    private SwipeRefreshLayout swipeRefresh ;
    private DynGridListAdapter listAdapter;
    /**
     * Footer row attached to the list in onCreate; footerLayout, loadMoreProgress and loadMoreText
     * sit inside it and show the loading or no-more-data state.
     */
    private View footerView;
    private Intent intent;
    private LinearLayout footerLayout ;
    private ProgressBar loadMoreProgress ;
    private TextView loadMoreText ;
    /**
     * Rebuilt from filterBean's condition list every time the condition bar is tapped.
     */
    private PopListAdapter filterAdapter;
    private Context context;
    /**
     * Holds the last parsed page reply and is replaced on each loadList response.
     */
    private SgkjListBean listBean;
    /**
     * Filter reply from loadFilter: its list feeds the condition dropdown and its ztlist feeds the
     * tab row. It stays null until that request's reply is parsed.
     */
    private JsTjBean filterBean ;
    @Bind(R.id.gregory_select_tip_text)
    TextView gregorySelectTipText;
    @Bind(R.id.general_select_top)
    RelativeLayout general_select_top;
    private String selectedName;
    private TextView tabText, tabLineView;
    @Bind(R.id.zdy_ScrollView)
    HorizontalScrollView zdyScrollView;
    List<View> tabViews = new ArrayList<View>();
    @Bind(R.id.image_wai)
    ImageView imageWai;
    @Bind(R.id.layout_404)
    RelativeLayout layout404;
    @Bind(R.id.top_ll)
    LinearLayout topLl;
    @Bind(R.id.tab_layout)
    LinearLayout tabLayout;
    int selectedIndex = 0;
    /**
     * 1-based page number sent as the page parameter. Every path that changes the query resets it
     * to 1, and each handled reply increments it, so after a handled reply it names the next page
     * to fetch.
     */
    private int pageNum=1 ;
    /**
     * Set by onScroll to the first visible position plus the visible count. It equals totalItems
     * when the last row, footer included, is on screen.
     */
    public int lastVisibleIndex;
    public int totalItems;
    /**
     * isLoading blocks a second load-more request while one is pending, and hasNoMore stops
     * load-more after a short or empty page. Every query restart clears both.
     */
    public boolean isLoading = false;
    public boolean hasNoMore = false;
    @Bind(R.id.layout_relay)
    RelativeLayout layout_relay;
    @Bind(R.id.cknr_banner)
    ListView listDate ;
    @Bind(R.id.thsm)
    TextView thsm ;
    @Bind(R.id.thsmnr)
    ListView thsmnr ;
    @Bind(R.id.screen_tuihui_popup)
    CustomPopup screen_tuihui_popup;
    /**
     * These empty defaults are replaced from intent extras in onCreate; getStringExtra yields null
     * for any extra that is missing.
     */
    private String processId ="" ;
    private String systemSource="" ;
    private String signRequired="";
    private String menuName ="" ;
    private String action ="" ;
    private String datasetJson="" ;
    /**
     * selectedCode comes from the condition dropdown and selectedTabCode from the tabs. Together
     * they form the BaseBean that is serialized into datasetJson for each page request.
     */
    private String selectedCode ="";
    private String selectedTabCode ="";


    /**
     * Splits an extent route on colons. The first three fields give tjlx, step and cj, the next
     * two give zmfh and openFlag, and with seven or more fields come fhcj, a hide key, a menu code
     * and a form code. For example "1:2:3:z:1:f:h:M01" gives tjlx 1, step 2, cj 3, zmfh z,
     * openFlag 1, fhcj f and menuCode M01. Splits of one, two or four fields return without
     * acting. A route with no colon skips parsing and continues with every field empty.
     */
    private void openRoute(ExtentBean extentBean) {
        Map<String,Object> hideKey = new HashMap<String, Object>();
        hideKey.clear();
        hideKey.put("hidekey","{\"hidekey\":{}}\n");
        String menuCode="";
        String cj = "";
        String tjlx = "" ;
        String step="";
        String zmfh="";
        String openFlag="";
        String fhcj ="";
        String formCode ="";
        String mHideKey="{\"hidekey\":{}}\n" ;
        ZdyXqerbtnTjBean zdyChatikBean = new ZdyXqerbtnTjBean();
        if (extentBean.getRoute().trim() != null && extentBean.getRoute().trim().contains(":")) {
            String[] var = extentBean.getRoute().trim().split(":");
            if (var.length >= 7) {
                tjlx = var[0].trim();             //tjlx
                step = var[1].trim();             //step
                cj = var[2].trim();               //cj
                zmfh = var[3].trim();
                // A fifth field of the form flag@@key is split so that only the part before @@
                // becomes openFlag.
                if (!var[4].trim().contains("@@")){
                    openFlag = var[4].trim();
                }else{
                    openFlag = var[4].trim().split("@@")[0];
                    mHideKey = var[4].trim().split("@@", -1)[1];
                }
                fhcj = var[5].trim();
                mHideKey = var[6].trim();
                // The eighth and ninth fields are optional: a menu code later routes through
                // MenuDispatcher, and a form code asks for confirmation first.
                if (var.length> 7){
                    menuCode = var[7].trim();
                }
                if(var.length > 8){
                    formCode = var[8].trim() ;
                }
                zdyChatikBean.setCj(cj);
                zdyChatikBean.setStep(step);
                zdyChatikBean.setTjlx(tjlx);
                zdyChatikBean.setHidekey("{\"hidekey\":{}}\n");
            } else if( var.length >= 5){
                tjlx = var[0].trim();             //tjlx
                step = var[1].trim();             //step
                cj = var[2].trim();               //cj
                zmfh = var[3].trim();
                if (!var[4].trim().contains("@@")){
                    openFlag = var[4].trim();
                }else{
                    openFlag = var[4].trim().split("@@")[0];
                    mHideKey = var[4].trim().split("@@", -1)[1];
                }
                zdyChatikBean.setCj(cj);
                zdyChatikBean.setStep(step);
                zdyChatikBean.setTjlx(tjlx);
                zdyChatikBean.setHidekey("{\"hidekey\":{}}\n");
            } else if(var.length ==3){
                tjlx = var[0].trim();             //tjlx
                step = var[1].trim();             //step
                cj = var[2].trim();               //cj
                zdyChatikBean.setCj(cj);
                zdyChatikBean.setStep(step);
                zdyChatikBean.setTjlx(tjlx);
                zdyChatikBean.setHidekey("{\"hidekey\":{}}\n");
            } else {
                return;
            }
        }
        // With a form code, ActionDispatcher shows a confirm view on layout_relay, and only its
        // onConfirm opens the detail. The final copies exist because the anonymous listener can
        // capture only effectively final locals.
        if(!formCode.isEmpty()){
            String finalMenuCode = menuCode;
            String finalZmfh = zmfh;
            String finalFhcj = fhcj;
            String finalOpenFlag = openFlag;
            ActionDispatcher.showConfirm(layout_relay, context, systemSource, processId, formCode, zdyChatikBean.getHidekey(), "{}", new ZdyKjView.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    startDetailActivity(finalMenuCode, finalZmfh, finalFhcj, finalOpenFlag,zdyChatikBean);
                }
            });
        } else {
            startDetailActivity(menuCode, zmfh, fhcj, openFlag, zdyChatikBean);
        }
    }






    /**
     * Requests one page of ten rows for the current condition and tab, then replaces or appends
     * adapter data from the reply. Callers set pageNum, isLoading and hasNoMore first.
     */
    private void loadList(){
        BaseBean baseBean = new BaseBean(selectedCode, selectedTabCode);
        Gson gson = new Gson();
        datasetJson = gson.toJson(baseBean).toString();
        // Key for this request: with datasetJson J and page 2 it is "J2". If the filter, tab or
        // page changes before the reply arrives, the recomputed key differs and the reply is
        // ignored, so an older request cannot overwrite newer results.
        final String requestKey = datasetJson + pageNum;
        String url = AppConfig.currentUser.serviceUrl + "/wap/xqerWorkflowQuerypage";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", action);
        params.put("step", "xqerWorkflowQuerypage");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("page", pageNum+"");
        params.put("pagenum", "10");
        // yhzh is the user id after its first underscore, so "abc_123" becomes "123". With no
        // underscore, indexOf gives -1, the start becomes 0, and the whole id is sent.
        params.put("yhzh", AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        params.put("lcid", processId);
        params.put("systemsource", systemSource);
        // Only dataset and xm pass through ParamEncoder; the other values are sent as they are.
        params.put("dataset", ParamEncoder.encode(datasetJson));
        params.put("xm", ParamEncoder.encode(AppConfig.currentUser.xm));
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String response) {
                return false;
            }

            @Override
            public void callback(String response)  {
                try {
                    if(context ==null){
                        return ;
                    }
                    if(!requestKey.equals(datasetJson + pageNum)){
                        return ;
                    }
                    if (swipeRefresh.isRefreshing()) {
                        swipeRefresh.setRefreshing(false);
                    }
                    Logger.d(response) ;
                    Gson gson = new GsonBuilder().setLenient().enableComplexMapKeySerialization().serializeNulls().setPrettyPrinting().create();
                    listBean = gson.fromJson(response, SgkjListBean.class);
                    // A non-empty list on page 1 re-sets the adapter and replaces its data; later
                    // pages append to it.
                    if(listBean!=null && listBean.getSqlist()!=null && listBean.getSqlist().size()>0){
                        if(pageNum ==1){
                            listDate.setAdapter(listAdapter);
                            listAdapter.setData(listBean.getSqlist(),systemSource,processId);
                        } else{
                            listAdapter.addData(listBean.getSqlist(),systemSource,processId);
                        }
                        layout404.setVisibility(View.GONE);
                        isLoading = false;
                        // A page shorter than the ten requested means there is nothing further, so
                        // load-more is turned off and the footer says so.
                        if(listBean.getSqlist().size() < 10){
                            //没有更多数据
                            hasNoMore = true;
                            footerLayout.setVisibility(View.VISIBLE) ;
                            loadMoreProgress.setVisibility(View.GONE) ;
                            loadMoreText.setText("没有更多数据了") ;
                        }
                    }
                    else {
                        // An empty or missing list ends paging; only on page 1 does it also show
                        // the empty-state layout404.
                        hasNoMore = true ;
                        // 显示没有更多数据的提示
                        if(pageNum ==1 ){
                            layout404.setVisibility(View.VISIBLE);
                            footerLayout.setVisibility(View.VISIBLE) ;
                            loadMoreProgress.setVisibility(View.GONE) ;
                            loadMoreText.setText("没有更多数据了") ;
                            isLoading = false ;
                        }else {
                            footerLayout.setVisibility(View.VISIBLE) ;
                            loadMoreProgress.setVisibility(View.GONE) ;
                            loadMoreText.setText("没有更多数据了") ;
                            isLoading = false ;
                        }
                    }
                    // Advanced only after a handled reply. After a failure, the next load requests
                    // the same page number again.
                    pageNum++;
                } catch (Exception e) {
                    // A parse or rendering failure shows layout404 and hides the footer without
                    // advancing pageNum.
                    layout404.setVisibility(View.VISIBLE);
                    isLoading = false;
                    footerLayout.setVisibility(View.GONE) ;
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error)  {
                // Stale errors are dropped by the same key check. A current error releases
                // isLoading and shows the zwsj toast for a JSON error or the wlljcw toast for any
                // other failure.
                if(!requestKey.equals(datasetJson + pageNum)){
                    return ;
                }
                isLoading = false;
                footerLayout.setVisibility(View.GONE) ;
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                if(error instanceof JSONException) {
                    ToastUtil.show(context, context.getResources().getString(R.string.zwsj));
                } else {
                    ToastUtil.show(context, context.getResources().getString(R.string.wlljcw));
                }
            }


        });
        request.execute(context,"tksq",mode);
    }

    /**
     * Applies filterBean. It shows the condition bar and takes the name and code of the entry
     * whose selected is "1", with the last such entry winning if there are several. Then it
     * inflates one tab per ztlist entry, tagged with its dm and highlighted when selected. Finally
     * it resets paging, issues the first loadList, and only after that attaches the tab click
     * listeners.
     */
    private void renderTabs() {
        if(filterBean == null || filterBean.getList() ==null || filterBean.getList().size()<=0){
            general_select_top.setVisibility(View.GONE);
        } else {
            general_select_top.setVisibility(View.VISIBLE);
            for (int i = 0; i <filterBean.getList().size() ; i++) {
                JsTjBean.ListBean listBean = filterBean.getList().get(i);
                if(listBean.getSelected().equals("1")){
                    selectedName = listBean.getMc();
                    selectedCode = listBean.getDm();
                    gregorySelectTipText.setText(listBean.getMc());
                }
            }
        }
        if(filterBean != null && filterBean.getZtlist()!=null && filterBean.getZtlist().size()>0){
            zdyScrollView.setVisibility(View.VISIBLE);
            for (int i = 0; i <filterBean.getZtlist().size() ; i++) {
                JsTjBean.ZtlistBean listBean = filterBean.getZtlist().get(i);
                View tabTtemView = LayoutInflater.from(context).inflate(R.layout.tab_item_view,null);
                tabText = (TextView) tabTtemView.findViewById(R.id.tab_text);
                tabLineView = (TextView) tabTtemView.findViewById(R.id.line_wks);
                // The tag holds the tab's dm; the click handler compares it with selectedTabCode
                // and copies it in as the new code.
                tabTtemView.setTag(listBean.getDm());
                tabText.setText(listBean.getMc());
                tabText.setTextColor(ColorUtil.getColor(context, listBean.getSelected().equals("1")?R.color.generay_prominent:R.color.textbtcol));
                tabLineView.setVisibility(listBean.getSelected().equals("1")?View.VISIBLE:View.GONE);
                tabLayout.addView(tabTtemView);
                tabViews.add(tabTtemView);
                if(listBean.getSelected().equals("1")){
                    selectedTabCode = listBean.getDm();
                }
            }
        } else {
            zdyScrollView.setVisibility(View.GONE);
        }
        // Starts the list from page 1 with the codes just chosen; this is the first page load
        // after onCreate.
        listAdapter.clear();
        isLoading = false;
        hasNoMore = false;
        pageNum = 1;
        loadList();

        for (int i = 0; i < tabViews.size(); i++) {
            final View tab = tabViews.get(i);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the tab that is already selected does nothing. Any other tab greys
                    // out all tabs, highlights itself, and restarts the list from page 1 under the
                    // new tab code.
                    if(!tab.getTag().equals(selectedTabCode)){
                        for (int index = 0; index < tabViews.size(); index++) {
                            View tabConuterView = tabViews.get(index);
                            ((TextView)tabConuterView.findViewById(R.id.tab_text)).setTextColor(ColorUtil.getColor(context,R.color.textbtcol));
                            ((TextView)tabConuterView.findViewById(R.id.line_wks)).setVisibility(View.GONE);
                        }
                        ((TextView)tab.findViewById(R.id.tab_text)).setTextColor(ColorUtil.getColor(context,R.color.generay_prominent));
                        ((TextView)tab.findViewById(R.id.line_wks)).setVisibility(View.VISIBLE);
                        selectedTabCode = tab.getTag().toString();
                        listAdapter.clear();
                        isLoading = false;
                        hasNoMore = false;
                        pageNum = 1;
                        loadList();

                    }
                }
            });
        }
    }

    /**
     * Dropdown item callback from PopListAdapter. The view's tag is an Integer index into
     * filterBean's list: tag 2 picks the third condition, whose dm becomes selectedCode before the
     * popup closes and the list reloads from page 1.
     */
    @Override
    public void clickListener(View v) {
        selectedName =  filterBean.getList().get((Integer)v.getTag()).getMc() ;
        selectedCode = filterBean.getList().get((Integer)v.getTag()).getDm();
        gregorySelectTipText.setText(filterBean.getList().get((Integer)v.getTag()).getMc());
        screen_tuihui_popup.dismiss();

        isLoading = false;
        hasNoMore = false;
        listAdapter.clear();
        pageNum = 1;
        loadList();

    }

    /**
     * POSTs for the fixed filter conditions and hands the parsed JsTjBean to renderTabs, which
     * starts the list. A network error instead shows layout404 and a toast, and issues no list
     * request.
     */
    public void loadFilter(){
        String url = AppConfig.currentUser.serviceUrl + "/wap/xqerWorkflowFixCondition";
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", action);
        params.put("step", "xqerWorkflowFixCondition");
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("yhzh", AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        params.put("lcid", processId);
        params.put("systemsource", systemSource);
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String response) {
                return true;
            }

            @Override
            public void callback(String response) {
                Logger.e("TEST",response) ;
                try {
                    Gson gson = new GsonBuilder().setLenient().enableComplexMapKeySerialization().serializeNulls().setPrettyPrinting().create();
                    filterBean = gson.fromJson(response, JsTjBean.class);
                    renderTabs();

                }catch (Exception e){
                    layout404.setVisibility(View.VISIBLE);
                    e.printStackTrace() ;
                }

            }

            @Override
            public void callbackError(Exception error)  {
                layout404.setVisibility(View.VISIBLE);
                ToastUtil.show(context, context.getResources().getString(R.string.wlljcw));
            }


        });
        request.execute(context,"dyn",mode);
    }

    /**
     * A non-blank code opens that menu item through MenuDispatcher and returns. Otherwise cj picks
     * the detail screen: "4", "3" and "2" map to FdykpZdyxq4, 3 and 2, and "1" or any other value
     * maps to FdykpZdyxq1. The process and route values are passed as extras. An openFlag of "0"
     * builds the intent but never starts it.
     */
    public void startDetailActivity(String code, String zmfh, String fhcj, String openFlag, ZdyXqerbtnTjBean zdyChatikBean) {
        Intent intentDetail = new Intent();
        if(code !=null && code.trim().length() >0){
            CustMenuItem menuItem = new CustMenuItem(code, zmfh, "", null, null, "", null);
            MenuDispatcher.openMenuItem(context, menuItem);
            return;
        }else{
            if(zdyChatikBean.getCj().trim().equals("4")){
                intentDetail.setClass(context, FdykpZdyxq4Activity.class);

            }else if(zdyChatikBean.getCj().trim().equals("3")){
                intentDetail.setClass(context, FdykpZdyxq3Activity.class);

            }else if(zdyChatikBean.getCj().trim().equals("2")){
                intentDetail.setClass(context, FdykpZdyxq2Activity.class);

            }else if(zdyChatikBean.getCj().trim().equals("1")){
                intentDetail.setClass(context, FdykpZdyxq1Activity.class);

            }else{
                intentDetail.setClass(context, FdykpZdyxq1Activity.class);
            }
            intentDetail.putExtra("name", menuName);
            intentDetail.putExtra("systemsource", systemSource);
            intentDetail.putExtra("lcid", processId);
            intentDetail.putExtra("mHidekey", zdyChatikBean.getHidekey());
            intentDetail.putExtra("tjlx", zdyChatikBean.getTjlx());
            intentDetail.putExtra("step", zdyChatikBean.getStep());
            intentDetail.putExtra("zmfh",zmfh);
            intentDetail.putExtra("fhcj", fhcj);
            if(openFlag.equals("0")){
            }else{
                context.startActivity(intentDetail);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the condition bar rebuilds the dropdown from filterBean's list with this
        // activity as the item listener, so picks arrive in clickListener.
        if (v.getId() == R.id.general_select_top) {
            thsm.setText("请选择");
            filterAdapter = new PopListAdapter(context,filterBean.getList(),this);
            thsmnr.setAdapter(filterAdapter);
            filterAdapter.notifyDataSetChanged();  //刷新下啦数据
            screen_tuihui_popup.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. ButterKnife.bind must run before any bound field is used, and the
        // footer and listAdapter must exist before loadFilter, whose reply calls renderTabs and
        // loadList.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynq_template_six);
        ButterKnife.bind(this);
        context = this;
        // Registered here and unregistered in onDestroy so that onEventMainThread receives
        // FdyKpPassBean posts.
        EventBus.getDefault().register(context);
        swipeRefresh = (SwipeRefreshLayout) this.findViewById(R.id.swipe_refresh);
        intent = getIntent();
        if(intent !=null){
            processId = intent.getStringExtra("lcid");
            systemSource = intent.getStringExtra("systemsource");
            signRequired = getIntent().getStringExtra("sfqz");
            menuName = getIntent().getStringExtra("menuname");
            action = getIntent().getStringExtra("action");
            extentList = (ArrayList<ExtentBean>) intent.getSerializableExtra("extent");
        }
        tvTitle.setText(menuName);
        // With no extents, both title buttons are hidden. One extent shows only tv_right; two or
        // more show tv_right and tv_right2 with the first two opnames, and later extents get no
        // button.
        if (extentList != null && extentList.size() > 0) {
            if (extentList.size() == 1) {
                tv_right.setVisibility(View.VISIBLE);
                tv_right2.setVisibility(View.INVISIBLE);
                tv_right.setText(extentList.get(0).getOpname());
            } else if (extentList.size() > 1) {
                tv_right.setVisibility(View.VISIBLE);
                tv_right2.setVisibility(View.VISIBLE);
                tv_right.setText(extentList.get(0).getOpname());
                tv_right2.setText(extentList.get(1).getOpname());
            }
        } else {
            tv_right.setVisibility(View.INVISIBLE);
            tv_right2.setVisibility(View.INVISIBLE);
        }
        imgRight.setVisibility(View.INVISIBLE);
        imgRight2.setVisibility(View.INVISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (extentList != null && extentList.size() > 0) {
                    openRoute(extentList.get(0));
                }

            }
        });
        tv_right2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (extentList != null && extentList.size() > 1) {
                    openRoute(extentList.get(1));
                }
            }
        });

        footerView =  LayoutInflater.from(this).inflate(R.layout.loaderview,null) ;
        footerLayout = (LinearLayout) footerView.findViewById(R.id.loadmore) ;
        loadMoreProgress = (ProgressBar) footerView.findViewById(R.id.loadmore_Progress) ;
        loadMoreText = (TextView)footerView.findViewById(R.id.loadmore_TextView) ;
        listAdapter = new DynGridListAdapter(context);

        // The footer is attached before setAdapter, the order older Android versions require. It
        // counts toward totalItemCount in onScroll.
        listDate.addFooterView(footerView);
        listDate.setAdapter(listAdapter);
        listDate.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads the next page when scrolling stops with the last row showing; for example,
                // first position 0 with 8 visible and 8 total gives 8 == 8. isLoading and
                // hasNoMore keep this to one request at a time and none after the end.
                if (lastVisibleIndex == totalItems && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if(isLoading || hasNoMore) {
                        return ;
                    }
                    isLoading = true;
                    footerLayout.setVisibility(View.VISIBLE) ;
                    loadMoreProgress.setVisibility(View.VISIBLE) ;
                    loadMoreText.setText("正在加载") ;
                    loadList();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                lastVisibleIndex = firstVisibleItem + visibleItemCount ;
                totalItems = totalItemCount ;

                // Pull-to-refresh is enabled only while position 0 is first and its top sits at 0,
                // so swiping down mid-list scrolls instead of refreshing.
                boolean enable = false;
                if(listDate != null && listDate.getChildCount() > 0){
                    // check if the first item of the list is visible
                    boolean firstItemVisible = listDate.getFirstVisiblePosition() == 0;
                    // check if the top of the first item is visible
                    boolean topOfFirstItemVisible = listDate.getChildAt(0).getTop() == 0;
                    // enabling or disabling the refresh layout
                    enable = firstItemVisible && topOfFirstItemVisible;
                }
                swipeRefresh.setEnabled(enable);
            }
        });

        // Refresh restarts from page 1 with the current codes; the reply callback stops the
        // spinner if it is still refreshing.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoading  = false;
                hasNoMore = false;
                listAdapter.clear();
                pageNum = 1 ;
                loadList();
            }
        });
        screen_tuihui_popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                screen_tuihui_popup.dismiss();
            }
        });
        general_select_top.setOnClickListener(this);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isActive is cleared before posting so that this activity's own onEventMainThread
                // ignores the event it posts.
                isActive =false;
                EventBus.getDefault().post(new FdyKpPassBean("FdykpZdyxqActivity","1"));
                onBackPressed() ;
            }
        });
        loadFilter();

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(context);
        super.onDestroy();
    }

    /**
     * Only the back button clears this flag, which gates the reload in onEventMainThread.
     */
    public boolean isActive = true ;
    /**
     * EventBus delivers FdyKpPassBean here on the main thread. A tag of "FdykpZdyxqActivity" while
     * the activity is active reloads the list from page 1 and makes the footer visible again.
     */
    public void onEventMainThread(FdyKpPassBean bean){
        if(isActive){
            if(bean !=null && bean.getTag().equals("FdykpZdyxqActivity")){
                isLoading  = false;
                hasNoMore = false;
                listAdapter.clear();
                pageNum = 1 ;
                footerView.setVisibility(View.VISIBLE);
                loadList();
            }
        }

    }

    /**
     * Extent actions from the "extent" intent extra; entries 0 and 1 back tv_right and tv_right2.
     */
    private ArrayList<ExtentBean> extentList = null;
}
