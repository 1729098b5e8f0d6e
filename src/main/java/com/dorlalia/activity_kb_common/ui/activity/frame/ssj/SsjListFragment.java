/*
 * Shows a paged list of entries fetched by POST from the current user's service URL, with a search
 * box and a checkbox that switches the request action between kb_ssj_list and kb_ssj_all_list.
 * requestList, loadNextPage and reloadList each build a parameter map and post it. Their callbacks
 * run the response through parseBeans and update the shared beanList, which PullDownAdapter
 * displays. pageIndex holds the next page to request: refresh, search and checkbox toggles reset
 * it to 1, and successful loads advance it. PullDownView calls back into onRefresh and onLoadMore,
 * and a page with fewer than 10 entries hides its footer.
 */
package com.dorlalia.activity_kb_common.ui.activity.frame.ssj;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.adapter.new_adapter.bbs.BbsBean;
import com.dorlalia.activity_kb_common.ui.adapter.new_adapter.bbs.PullDownView;
import com.dorlalia.activity_kb_common.ui.adapter.new_adapter.bbs.PullDownView.OnPullDownListener;
import com.dorlalia.activity_kb_common.ui.adapter.new_adapter.ssj.PullDownAdapter;
import reply.ReplyParams;
import config.ParamEncoder;
import config.AppConfig;
import config.Logger;
import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * The post list fragment of SsjSectionDetail (its tabs pass the "message" filter map). It lists
 * entries from wapController.jsp one page at a time, with pull-to-refresh and load-more through
 * PullDownView. The first load, load-more and refresh build the same parameters from pageIndex, the
 * checkbox and filterParams.
 */
public class SsjListFragment extends Fragment implements OnItemClickListener, OnPullDownListener {
    private ImageView searchImage;
    private EditText searchInput;
    private CheckBox selfCheckBox;
    private TextView emptyTipView;
    private PullDownView pullDownView;
    private ListView listView;
    private PullDownAdapter adapter;
    /**
     * Backing list shared by every adapter this fragment creates; loads clear it or append to it
     * in place instead of replacing it.
     */
    private List<BbsBean> beanList;
    private String tag = "SsjListNewActivity";
    /**
     * Holds the array from the most recent parseBeans call; it is overwritten on every response.
     */
    private JSONArray dataArray;
    private List<String> keywords = new ArrayList<String>();
    private Context context;
    private View rootView;
    private int screenWidth = 0;
    private int screenHeight = 0;
    private PullDownAdapter.AdapterCallback adapterCallback = new AdapterCallback();
    /**
     * Starts as the map from the "message" argument, or null if there is none; a search swaps in a
     * copy, so its keys also apply to later load-more and refresh requests.
     */
    private Map<String, String> filterParams;
    /**
     * Page number sent as "page" (1-based). After a full first page of 10 it becomes 2, so the
     * next loadNextPage asks for page 2.
     */
    private int pageIndex = 1;


    /**
     * Turns the response text into beans and never returns null. Any exception, such as one entry
     * missing a required key like "nr" or a body that is not a JSON array, discards every parsed
     * entry and yields an empty list.
     */
    private List<BbsBean> parseBeans(String json) {
        List<BbsBean> list = new ArrayList<BbsBean>();
        try {
            dataArray = new JSONArray(json);
            int leng = dataArray.length();
            for (int n = 0; n < leng; n++) {
                BbsBean bbsbean = new BbsBean();
                // Keeps only the text before the first "@"; for example, "abc@1" gives dm "abc",
                // and a value with no "@" is kept whole.
                bbsbean.setDm(dataArray.getJSONObject(n).getString("dmAndFlag")
                        .trim().split("@")[0]);
                bbsbean.setSqsj(dataArray.getJSONObject(n).getString("sqsj").trim());
                bbsbean.setLxfs(dataArray.getJSONObject(n).getString("lxfs").trim());
                bbsbean.setNr(dataArray.getJSONObject(n).getString("nr").trim());
                bbsbean.setXm(dataArray.getJSONObject(n).getString("xm").trim());
                bbsbean.setSqr(dataArray.getJSONObject(n).getString("sqr").trim());
                bbsbean.setXxmc(dataArray.getJSONObject(n).getString("xxmc").trim());
                // usertype is optional and becomes "" when absent; every other key read here
                // except uuid must exist, or getString throws.
                if (dataArray.getJSONObject(n).has("usertype")) {
                    bbsbean.setUsertype(dataArray.getJSONObject(n).getString("usertype")
                            .trim());
                } else {
                    bbsbean.setUsertype("");
                }
                bbsbean.setImages(dataArray.getJSONObject(n).getString("images").trim());
                bbsbean.setPj(dataArray.getJSONObject(n).getString("pj").trim());
                // falls back to the poster id when no uuid is present
                if (dataArray.getJSONObject(n).has("uuid")) {
                    bbsbean.setUuid(dataArray.getJSONObject(n).getString("uuid").trim());
                } else {
                    bbsbean.setUuid(dataArray.getJSONObject(n).getString("sqr").trim());
                }
                list.add(bbsbean);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Resets to empty rather than returning the entries parsed before the failure.
            list = new ArrayList<BbsBean>();
        }
        Logger.e(tag, "随手记列表每页的长度=============" + list.size());
        return list;
    }

    /**
     * Used for the first load, checkbox toggles and searches; the caller resets pageIndex to 1 in
     * the last two cases. Unlike the other two loaders, it builds a new adapter on each response.
     * selfCheckBox must already be assigned, because it is read here.
     */
    public void requestList() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

        Map<String, String> params = new HashMap<String, String>();
        // The checkbox picks the default action, but an "isSelf" filter key overrides it in
        // addFilterParams.
        if(selfCheckBox.isChecked()){
            params.put("action", "kb_ssj_list");
        }else{
            params.put("action", "kb_ssj_all_list");
        }
        params.put("type", "1");
        params.put("loginId", AppConfig.currentUser.userid);
        params.put("kinds", "");
        params.put("page", pageIndex + "");
        addFilterParams(params);
        HttpRequest.HttpMode httpMethod = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest mHttpRequeste = new HttpRequest(context);
        mHttpRequeste.setUrl(url);
        mHttpRequeste.setParams(params);
        mHttpRequeste.setMethod("POST");
        mHttpRequeste.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String arg0) {
                // parseBeans never returns null, so the branch below depends only on the size of
                // the list.
                List<BbsBean> lst = parseBeans(arg0);
                emptyTipView.setVisibility(View.GONE);
                // A page of 10 or more counts as full: auto load-more is switched on and pageIndex
                // advances, so the next load-more asks for page 2.
                if(lst!=null&&lst.size()>=10){
                    beanList.clear();
                    beanList.addAll(lst);
                    adapter = new PullDownAdapter(context, beanList, null, listView);
                    adapter.setOnItemActionListener(adapterCallback);
                    listView.setAdapter(adapter);
                    pullDownView.setAutoLoadMore(true,1);
                    pullDownView.setHideFooter();
                    pullDownView.setShowFooter();
                    pullDownView.notifyDidLoad();
                    pullDownView.setShowHeader();
                    pageIndex++;
                }else if(lst!=null&&lst.size()>0&&lst.size()<10){
                    beanList.clear();
                    beanList.addAll(lst);
                    adapter = new PullDownAdapter(context, beanList, null, listView);
                    adapter.setOnItemActionListener(adapterCallback);
                    listView.setAdapter(adapter);
                    pullDownView.setAutoLoadMore(false,1);
                    pullDownView.setHideFooter();
                    pullDownView.notifyDidLoad();
                    pullDownView.setShowHeader();
                }else {
                    // An empty page shows the tip view and leaves beanList empty behind a new
                    // adapter, with the footer hidden.
                    Logger.e(tag, "s随手记没有数据");
                    if(lst!=null&&lst.size()==0){
                        emptyTipView.setVisibility(View.VISIBLE);
                    }

                    beanList.clear();
                    if(lst!=null){
                        beanList.addAll(lst);
                    }
                    adapter = new PullDownAdapter(context, beanList, null, listView);
                    adapter.setOnItemActionListener(adapterCallback);
                    listView.setAdapter(adapter);
                    pullDownView.notifyDidLoad();
                    pullDownView.setShowFooter();
                    pullDownView.setShowHeader();
                    pullDownView.setHideFooter();
                }
            }

            @Override
            public void callbackError(Exception arg0) {
                // Only shows a toast; beanList, the adapter and pageIndex keep their previous
                // state.
                Toast.makeText(context, "网络链接错误，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean validate(String arg0) {
                // Accepts every response, so even an error body goes to parseBeans, which maps
                // unparsable text to an empty list.
                return true;
            }
        });
        mHttpRequeste.execute(context, "ssj", httpMethod);
    }

    /**
     * Copies the filters from the "message" argument into the request, overriding the defaults
     * already set. isLastestReply is written after isLastestPub, so it wins when both are present.
     * isSelf replaces the action chosen from the checkbox. The search text is encoded with
     * ParamEncoder before being sent as kcmc.
     */
    public void addFilterParams(Map<String,String> params){
        // Does nothing when there is no argument map and no search has run, so the defaults set by
        // the caller stay in place.
        if(filterParams != null){
            if(filterParams.containsKey("passXxdm")){
                params.put("xxdm",filterParams.get("passXxdm"));
            }
            if(filterParams.containsKey("passKinds")){
                params.put("kinds",filterParams.get("passKinds"));
            }
            if(filterParams.containsKey("isLastestPub")){
                params.put("reply",filterParams.get("isLastestPub"));
            }
            if(filterParams.containsKey("isLastestReply")){
                params.put("reply",filterParams.get("isLastestReply"));
            }
            if(filterParams.containsKey("seacherContent")){
                params.put("kcmc", ParamEncoder.encode(filterParams.get("seacherContent")));
            }
            if(filterParams.containsKey("isSelf")){
                params.put("action", filterParams.get("isSelf"));
            }
        }
    }

    /**
     * Appends the next page to the current list. The existing adapter is reused, so onPrepare and
     * onResult stay attached.
     */
    public void loadNextPage(){
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

        Map<String, String> params = new HashMap<String, String>();
        if(selfCheckBox.isChecked()){
            params.put("action", "kb_ssj_list");
        }else{
            params.put("action", "kb_ssj_all_list");
        }
        params.put("type", "1");
        params.put("loginId", AppConfig.currentUser.userid);
        params.put("kinds", "");
        params.put("page", pageIndex + "");
        addFilterParams(params);

        HttpRequest.HttpMode httpMethod = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest mHttpRequeste = new HttpRequest(context,"1");
        mHttpRequeste.setUrl(url);
        mHttpRequeste.setParams(params);
        mHttpRequeste.setMethod("POST");
        mHttpRequeste.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String arg0) {
                Log.v("TEST", "SSJ");
                Log.v("TEST", arg0);
                Log.v("TEST", "json=" + arg0);
                List<BbsBean> lst = parseBeans(arg0);
                // Ends the load-more state before checking the result, so the list stops showing
                // loading even when the page comes back empty.
                pullDownView.notifyDidMore();
                if(lst!=null){
                    beanList.addAll(lst);
                    adapter.notifyDataSetChanged();
                    // A short page hides the footer; for example, page 2 with 4 entries adds 4
                    // rows and hides it.
                    if(lst.size()==0 || lst.size() < 10 ){
                        pullDownView.setHideFooter();
                    }
                    // Advances even when the page is empty, so a later load-more asks for the page
                    // after it.
                    pageIndex++;
                }
            }

            @Override
            public void callbackError(Exception arg0) {
                pullDownView.notifyDidMore();
                Toast.makeText(context, "网络链接错误，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean validate(String arg0) {
                return true;
            }
        });
        mHttpRequeste.execute(context, "ssj", httpMethod);
    }

    /**
     * Passed to each adapter through setCallback.
     */
    public class AdapterCallback implements PullDownAdapter.AdapterCallback {
        @Override
        public void onPrepare(int position) {
            // Scrolls so the row after position sits at the top. With the first visible row at 3
            // and position 5, it reads child 3, falls back to child 4 when that is missing, then
            // selects row 6 at offset 0.
            int from = listView.getFirstVisiblePosition();
            int end = listView.getLastVisiblePosition();
            View view = listView.getChildAt(position - from+1);
            if (view == null) {
                view = listView.getChildAt((position - from + 2));
            }
            int h = view.getMeasuredHeight();
            listView.setSelectionFromTop(position + 1, 0);
        }

        @Override
        public void onResult(String replyContent, int position) {
            ReplyParams br = new ReplyParams();
            br.setContent(replyContent);
            br.setPosition(position + "");
            br.setName("张三");
            // Uses the adapter field, which always points to the latest adapter, since requestList
            // replaces it.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMore() {
        // Called by PullDownView when the user pulls past the end; it asks for page pageIndex.
        loadNextPage();
    }

    /**
     * Runs after onRefresh resets pageIndex to 1. It replaces the contents of beanList in place
     * and keeps the current adapter.
     */
    public void reloadList() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

        Map<String, String> params = new HashMap<String, String>();
        if(selfCheckBox.isChecked()){
            params.put("action", "kb_ssj_list");
        }else{
            params.put("action", "kb_ssj_all_list");
        }
        params.put("type", "1");
        params.put("loginId", AppConfig.currentUser.userid);
        params.put("kinds", "");
        params.put("page", pageIndex + "");
        addFilterParams(params);

        HttpRequest.HttpMode httpMethod = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest mHttpRequeste = new HttpRequest(context,"1");
        mHttpRequeste.setUrl(url);
        mHttpRequeste.setParams(params);
        mHttpRequeste.setMethod("POST");
        mHttpRequeste.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String arg0) {
                Log.v("TEST", "SSJ");
                Log.v("TEST", arg0);
                Log.v("TEST", "json=" + arg0);
                List<BbsBean> lst = parseBeans(arg0);
                pullDownView.notifyDidRefresh();
                if(lst!=null){
                    beanList.clear();
                    beanList.addAll(lst);
                    adapter.notifyDataSetChanged();
                    // The tip view is only hidden here, never shown, so an empty refresh leaves it
                    // as the earlier load left it.
                    if(lst.size()>0){ emptyTipView.setVisibility(View.GONE); }
                    // The footer is shown first so the hide that follows applies to a page of 1 to
                    // 9 entries. An empty page or a full one leaves the footer shown.
                    if(lst.size()>0&&lst.size()<10){
                        Logger.e(tag, "setHideFooter setHideFooter");
                        pullDownView.setShowFooter();
                        pullDownView.setHideFooter();
                    }else{
                        pullDownView.setShowFooter();
                    }
                    // After refreshing page 1, this makes the next load-more ask for page 2,
                    // whatever the page size was.
                    pageIndex++;
                }
            }

            @Override
            public void callbackError(Exception arg0) {
                pullDownView.notifyDidRefresh();
                Toast.makeText(context, "网络链接错误，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean validate(String arg0) {
                return true;
            }
        });
        mHttpRequeste.execute(context, "ssj", httpMethod);
    }

    @Override
    public void onRefresh() {
        // Must come before reloadList, which reads pageIndex when it builds the request.
        pageIndex = 1;
        reloadList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context = getActivity();
        rootView = LayoutInflater.from(context).inflate(
                R.layout.ssj_add_seacher, null);
        Display display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        if(getArguments()!=null){
            Bundle bundle = getArguments();
            // The argument is cast to HashMap; its keys are the ones addFilterParams copies into
            // each request.
            filterParams = (HashMap<String,String>) bundle.getSerializable("message");
        }
        Drawable checkboxDrawable = getResources().getDrawable(R.drawable.school_radio);
        int checkboxWidth = checkboxDrawable.getIntrinsicWidth();
        rootView.findViewById(R.id.selfCheck).setPadding(6, 0, 0, 0);
        pullDownView = (PullDownView) rootView.findViewById(R.id.pull_down_view);
        pullDownView.setOnPullDownListener(this);
        emptyTipView = (TextView) rootView.findViewById(R.id.ssj_tip);
        listView = pullDownView.getListView();
        listView.setOnItemClickListener(this);

        // The list gets an empty adapter right away, so it has one before the first response
        // arrives.
        beanList = new ArrayList<BbsBean>();
        adapter = new PullDownAdapter(context, beanList, null, listView);
        adapter.setOnItemActionListener(adapterCallback);
        listView.setAdapter(adapter);

        searchInput = (EditText) rootView.findViewById(R.id.txl_ck_seacher);
        selfCheckBox = (CheckBox) rootView.findViewById(R.id.selfCheck);
        selfCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                // A toggle restarts from page 1 and shows the footer before requestList loads the
                // other set of entries.
                pageIndex = 1;
                pullDownView.setShowFooter();
                requestList();
            }
        });

        Log.v("TEST", "SSJA");
        // The first load happens only after selfCheckBox is assigned, because requestList reads
        // its state.
        requestList();

        searchImage = (ImageView) rootView.findViewById(R.id.seacher_img);
        searchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the map, or creates one, before adding the search text, so the map read
                // from the arguments is not changed.
                filterParams = filterParams == null ? new HashMap<String, String>() : new HashMap<String, String>(filterParams);
                // The text is stored even when empty, so every later request sends a kcmc value
                // until the next search replaces it.
                filterParams.put("seacherContent", searchInput.getText().toString());
                pageIndex = 1;
                requestList();
            }
        });


        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(hidden){
            Logger.e(tag,"onHiddenChanged  ssj hidden");
        }
        else{
            Logger.e(tag,"onHiddenChanged ssj occr");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
    }

    @Override
    public void onResume() {
        Logger.e(tag,"onResume");
        super.onResume();
        // Each time the fragment resumes, the search-area layout is made focusable and asked to
        // take focus.
        RelativeLayout relativeLayout = (RelativeLayout)rootView.findViewById(R.id.nofify_seacherArea);
        relativeLayout.setFocusable(true);
        relativeLayout.requestFocus();
    }
}
