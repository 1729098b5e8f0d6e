/*
 * Shows a two-tab screen of clubs: the first page lists clubs the user can join and the second
 * lists clubs already joined. onCreate wires the tabs to a ViewPager holding one fragment per
 * page, then sends a single GET request for the current user. A usable reply is stored in the
 * response field, and both fragments are told to load; getResponse hands that shared string out.
 * The fragments must exist before the request is sent, because the callback calls them directly.
 */
package com.dorlalia.activity_kb_common.ui.activity.stxx;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.dorlalia.activity_kb_common.ValvotorFragmentActivity;
import com.dorlalia.activity_kb_common.R;

import network.HttpRequest;

import com.dorlalia.activity_kb_common.ui.activity.stxx.MyPagerAdapter;
import com.dorlalia.activity_kb_common.ui.activity.stxx.KjrstFragment;
import com.dorlalia.activity_kb_common.ui.activity.stxx.YjrstFragment;

import java.util.HashMap;
import java.util.Map;

import util.StatusBarUtil;

import config.AppConfig;
import config.ColorUtil;
import config.Logger;

public class TorleDexXingXiActivity extends ValvotorFragmentActivity{
    private Context context;
    private XTabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Starts as an empty string, not null, so getResponse never returns null before a reply
     * arrives. Only a reply longer than 40 characters replaces it.
     */
    public String response="";
    private KjrstFragment joinableFragment;
    private YjrstFragment joinedFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_she_tuan_xing_xi);

        StatusBarUtil.setColor(this, ColorUtil.getColor(this,R.color.zy_title));

        tvTitle.setText("社团信息");
        tabLayout = (XTabLayout) findViewById(R.id.screen_rizhi_tab_view);
        viewPager = (ViewPager) findViewById(R.id.screen_rizhi_pager_view);
        // The adapter is given to the pager here, before the tab layout is linked to the pager.
        setupPager(viewPager);
        tabLayout.addTab(tabLayout.newTab().setText("可加入的社团"));
        tabLayout.addTab(tabLayout.newTab().setText("已加入的社团"));
        tabLayout.setupWithViewPager(viewPager);

        // Must run after setupPager, because the callback calls loadData on both fragment fields.
        loadClubList();

    }


    /**
     * Keeps the two fragments in fields so the network callback can reach them. Add order sets the
     * pages: index 0 is joinable, index 1 is joined.
     */
    private void setupPager(ViewPager viewPager) {
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        joinableFragment = new KjrstFragment();
        joinedFragment = new YjrstFragment();
        adapter.addFragment(joinableFragment, "可加入的社团");
        adapter.addFragment(joinedFragment, "已加入的社团");
        viewPager.setAdapter(adapter);
    }

    /**
     * Builds a GET to the user's service URL, with the user id and type plus the action and step
     * values that pick the club list.
     */
    public void loadClubList(){
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String,String> map = new HashMap();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action","stxx");
        map.put("step","list");

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest contactRequest = new HttpRequest(context);
        contactRequest.setUrl(url);
        contactRequest.setParams(map);
        contactRequest.setMethod("GET");
        contactRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String s) {
                Logger.e("TEST","result="+s);
                // A null reply, or one of 40 characters or fewer, counts as no data: a toast is
                // shown and the previous response is kept.
                if((s!=null)&&(s.length()>40)){
                    response=s;
                    joinableFragment.loadData();
                    joinedFragment.loadData();
                }else{
                    Toast.makeText(context,"暂无信息",Toast.LENGTH_SHORT).show();
                }}
            @Override
            public void callbackError(Exception e) {
                Toast.makeText(context,"当前网络连接不可用，请检查网络设置！",Toast.LENGTH_SHORT).show();
            }
            @Override
            public boolean validate(String s) {
                // Accepts every reply, so all of them reach callback and its length check.
                return true;
            }
        });
        contactRequest.execute(context, "stxx",mode);

    }

    public String getResponse(){
        return response;
    }
}
