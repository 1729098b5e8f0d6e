/*
 * Shows a paged list of members filtered by region level. The filter string selects province, city
 * or district, and the left and right arrows step between those levels. onCreate reads region ids,
 * names and the starting filter from the launching Intent, then initView binds the views, paints
 * the arrows and starts the first load. Each load runs startLoad, then loadTongXueList, an HTTP
 * POST, and finally onDataLoaded, which builds the adapter on the first response and appends on
 * later ones. Changing level clears the adapter and reloads through onLoadMore; pressing back
 * returns the current filter to the caller with result code 5.
 */
package com.dorlalia.activity_kb_common.ui.activity.tongxueqing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.zx.NewsReflshListView;

import config.AppConfig;
import config.Logger;
import config.Logger;
import config.DrawableUtil;
import config.ParamEncoder;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import network.HttpRequest;

import org.json.JSONArray;
import org.json.JSONObject;

public class TongXuqQingCyListActivity extends ValvotorBtnActivity implements NewsReflshListView.OnLoadListener
{
    public Context context;
    private TextView shengfenNameView;
    private TextView shiNameView;
    private TextView quxianNameView;
    private LinearLayout searchBanner;
    private ImageView leftArrow;
    private ImageView rightArrow;
    protected String shengfenId;
    protected String shengfenName;
    protected String shiId;
    protected String shiName;
    protected String quxianId;
    protected String quxianName;
    /**
     * Null until the first response arrives; onDataLoaded uses that null to choose between
     * creating the adapter and appending to it. reloadAdapter never resets it, so every later
     * load, including one after a level change, takes the append path.
     */
    public ArrayList<JSONObject> dataList;
    public TongXueQingCyAdapter adapter;
    public NewsReflshListView listView;
    public int offset = 0;
    public int page = 1;
    /**
     * Rows in a full page as assumed by onDataLoaded: a response of exactly 100 rows means more
     * may follow, and anything less ends paging. This value is not sent to the server.
     */
    public int pageSize = 100;
    public String text = "";
    /**
     * Current region level: "shengfenid", "shiid" or "quxianid". It must be non-null once onCreate
     * has copied it from the Intent, because the view and request code call equals on it directly.
     */
    private String filter="";
    /**
     * Empties the shown rows before requesting again, so a level change replaces the list rather
     * than extending it; the response then arrives through the append branch of onDataLoaded.
     */
    private void reloadAdapter(){
        if(adapter != null){
            adapter.clearData();
        }
        this.onLoadMore();
    }

    /**
     * Returns the objects of the top-level "resultSet" array. If the text is not JSON, lacks that
     * key, or holds a non-object element, the exception is printed and whatever rows were copied
     * before it are returned. The caller therefore gets an empty or partial list, never null.
     */
    private ArrayList<JSONObject> parseResultList(String myJson) {
        ArrayList<JSONObject> newlist = new ArrayList<JSONObject>();
        try {
            JSONObject jsonObject = null;
            jsonObject = new JSONObject(myJson);
            JSONArray jsonArray2 = jsonObject.getJSONArray("resultSet");
            if(jsonArray2 != null && jsonArray2.length()>0){
                for(int i=0;i<jsonArray2.length();i++){
                    newlist.add(jsonArray2.getJSONObject(i));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return newlist;
    }

    private void initView(){
        listView = (NewsReflshListView) findViewById(R.id.listview_news);

        shengfenNameView = (TextView) findViewById(R.id.tongxueqing_shengfenmc_tv);
        shiNameView = (TextView)findViewById(R.id.tongxueqing_shimc_tv);
        quxianNameView = (TextView) findViewById(R.id.tongxueqing_quxianmc_tv);
        leftArrow = (ImageView) findViewById(R.id.txq_change1);
        rightArrow = (ImageView) findViewById(R.id.txq_change2);
        searchBanner = (LinearLayout) findViewById(R.id.search_banner);

        searchBanner.setVisibility(View.GONE);
        // shiName must be non-null here; a blank city name greys the right arrow because there is
        // no lower level to move to.
        if (shiName.trim().equals(""))
        {
            rightArrow.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.txq_r_gray));
        }

        setArrowListeners();
        updateFilterViews();
        HideRight1AreaBtn();
        HideRight2AreaBtn();
        startLoad();
        // Replaces the base back behaviour so the caller receives the level the user ended on,
        // under the "filter" extra with result code 5.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.putExtra("filter",filter);
                setResult(5,intent);
                finish();
            }
        });
    }


    /**
     * Paints the title and arrows for the current filter. Any value other than "quxianid" or
     * "shiid" is treated as the province level. A grey left arrow marks the top level, and a grey
     * right arrow marks that the next level down has no name, matching the early returns in the
     * right-arrow listener.
     */
    private void updateFilterViews(){
        if(filter.equals("quxianid")){
            //区县名称
            shengfenNameView.setText(ParamEncoder.decode(quxianName));
            leftArrow.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.txq_l));
            rightArrow.setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.txq_r_gray));

        }else if(filter.equals("shiid")){
            shengfenNameView.setText(ParamEncoder.decode(shiName));
            leftArrow.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.txq_l));
            rightArrow.setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.txq_r));
            if("".equals(quxianName)){
                rightArrow.setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.txq_r_gray));
            }

        }else{
            //省份名称
            shengfenNameView.setText(ParamEncoder.decode(shengfenName));
            leftArrow.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.txq_l_gray));
            rightArrow.setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.txq_r));
            if(shiName.trim().equals("")){
                rightArrow.setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.txq_r_gray));
            }

        }
    }
    private void setArrowListeners(){
        //切换列表的请求判断
        leftArrow.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Moves one level up, from district to city or from city to province. At province
                // level no case matches, so the click does nothing.
                switch (filter){
                    case "quxianid":
                        filter = "shiid";
                        shengfenNameView.setText(ParamEncoder.decode(shiName));
                        // page is reset here, but loadTongXueList reads the page number again from
                        // listView.getPage() before sending.
                        page = 1;
                        reloadAdapter();
                        leftArrow.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.txq_l));
                        rightArrow.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.txq_r));
                        break;
                    case "shiid":
                        filter = "shengfenid";
                        shengfenNameView.setText(ParamEncoder.decode(shengfenName));
                        page = 1;
                        reloadAdapter();
                        leftArrow.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.txq_l_gray));
                        rightArrow.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.txq_r));
                        break;
                }
            }


        });
        rightArrow.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Moves one level down only if the target level has a name; with an empty shiName
                // or quxianName the click returns before the filter or the list changes. At
                // district level no case matches.
                switch (filter){
                    case "shengfenid":
                        if(shiName.equals("")){
                            return;
                        }

                        filter = "shiid";
                        shengfenNameView.setText(ParamEncoder.decode(shiName));
                        page = 1;
                        reloadAdapter();
                        leftArrow.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.txq_l));
                        // Greys the right arrow when there is no district below this city, so the
                        // next right click would be ignored.
                        if (quxianName.equals(""))
                        {
                            rightArrow.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.txq_r_gray));
                        }else
                        {
                            rightArrow.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.txq_r));
                        }
                        break;
                    case "shiid":

                        if(quxianName.equals("")){
                            return;
                        }

                        filter = "quxianid";
                        shengfenNameView.setText(ParamEncoder.decode(quxianName));
                        page = 1;
                        reloadAdapter();
                        leftArrow.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.txq_l));
                        rightArrow.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.txq_r_gray));
                        break;

                }
            }
        });
    }

    /**
     * Builds a POST to the user's service URL with the user's identity fields and the region ids
     * for the current level. District sends all three ids, city sends province and city, province
     * sends only the province id, and any other filter sends none. For example, filter "shiid"
     * with shengfenId "11" and shiId "1101" adds shengfenid=11 and shiid=1101.
     */
    public void loadTongXueList(final Context mContext){
        page = listView.getPage();
        String url= AppConfig.currentUser.serviceUrl+"/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "getTongXueQing");
        params.put("userId", AppConfig.currentUser.userid);
        params.put("page", page+"");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("xxmc", ParamEncoder.encode(AppConfig.currentUser.xxmc));
        params.put("xm", ParamEncoder.encode(AppConfig.currentUser.xm));
        params.put("usertype", ParamEncoder.encode(AppConfig.currentUser.usertype));
        if (filter.equals("quxianid")){
            // Appending "" turns a null id into the text "null" rather than leaving the key out.
            params.put("shengfenid",shengfenId+"");
            params.put("shiid",shiId+"");
            params.put("quxianid",quxianId+"");
        }else if(filter.equals("shiid")){
            params.put("shengfenid",shengfenId+"");
            params.put("shiid",shiId+"");
        }else if(filter.equals("shengfenid")){
            params.put("shengfenid",shengfenId+"");
        }
        params.put("step","list");
        HttpRequest.HttpMode mode=HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest=new HttpRequest(mContext);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("POST");
        httpRequest.setCallback(new HttpRequest.ResponseCallback()
        {
            // Every response is accepted, so any body reaches onDataLoaded, where unparseable text
            // yields an empty list.
            @Override
            public boolean validate(String method)
            {
                return true;
            }

            @Override
            public void callback(String method)
            {
                Logger.e("limitjsonObjectRequest", method.toString());
                Logger.e("成员列表进来了：","*********************");
                Logger.d("MyJson="+method);
                onDataLoaded(method);
            }

            @Override
            public void callbackError(Exception e)
            {
                Toast.makeText(mContext, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
            }
        });
        httpRequest.execute(mContext,"txq", mode);
    }


    /**
     * Handles one response. The first response creates the adapter and only then registers this
     * activity as the list's load listener, so pulling to load more is possible only after it;
     * later responses are appended. In both branches a count equal to pageSize shows the
     * pull-to-load footer and a smaller count shows the no-more-data state. Zero rows also hides
     * the footer: 100 rows keeps paging open, 37 closes it, and 0 closes it and hides the footer.
     */
    public void onDataLoaded(String method){
        try
        {
            if(dataList == null) {
                dataList = parseResultList(method);

                Logger.e("newList size=================",dataList.size()+"");
                adapter = new TongXueQingCyAdapter(TongXuqQingCyListActivity.this,dataList);
                this.listView.setAdapter(adapter);
                listView.setOnLoadListener(this);
                 // Adapter and footer changes are posted to the UI thread so they run on the main
                 // thread whichever thread delivers the response.
                 runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {

                        adapter.notifyDataSetChanged();
                        if(dataList.size() == pageSize){
                            page = listView.getPage();
                            Logger.d("page1="+page);
                            listView.showPullToLoad();
                        }else{
                            listView.showNoMoreData();
                            if(dataList==null||dataList.size()<=0){
                                listView.hideFooter();
                            }
                        }
                    }
                });
            }else{

                // Parsed before posting so the Runnable only touches the adapter and views;
                // newList is final so the Runnable can capture it.
                final ArrayList<JSONObject> newList = parseResultList(method);
                runOnUiThread(new Runnable()
                {

                    @Override
                    public void run()
                    {

                        adapter.appendData(newList);
                        adapter.notifyDataSetChanged();
                        if (newList.size() == pageSize) {


                            Logger.e("total小于:进来了", "21*********************************");


                            listView.showPullToLoad();
                            page = listView.getPage();

                            Logger.d("page2="+page);
                        } else {

                            Logger.e("total大于:进来了", "$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
                            Logger.e("getCount的条目：", "22*********************************" + adapter.getCount());

                            listView.showNoMoreData();

                            if (newList == null || newList.size() <= 0) {
                                listView.hideFooter();
                            }
                        }
                    }
                });

            }
        }catch (Exception e){
            e.printStackTrace();
        }
        Logger.e("这是资讯列表哦", "哈哈2222222222222222222222222222222");

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tongxueqing_cy_layout);
        context = this;
        tvTitle.setText("同乡");
        shengfenId = this.getIntent().getStringExtra("shengfenid");
        shengfenName = this.getIntent().getStringExtra("shengfenmc");
        shiId = this.getIntent().getStringExtra("shiid");
        shiName = this.getIntent().getStringExtra("shimc");
        quxianId = this.getIntent().getStringExtra("quxianid");
        quxianName = this.getIntent().getStringExtra("quxianmc");
        filter = this.getIntent().getStringExtra("filter");
        initView();
    }


    /**
     * Posts the request start to the UI thread; when already on that thread, runOnUiThread runs it
     * at once.
     */
    private void startLoad(){

        runOnUiThread(new Runnable(){
            public void run() {
                loadTongXueList(context);
                Logger.e("线程传数过来了：   ", "*************************************");
            }
        });
    }
    /**
     * Called by the list when the user pulls for more, and by reloadAdapter after a level change;
     * both go through the same request path.
     */
    @Override
    public void onLoadMore() {
        startLoad();
    }
}
