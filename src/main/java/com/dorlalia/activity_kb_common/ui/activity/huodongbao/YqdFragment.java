package com.dorlalia.activity_kb_common.ui.activity.huodongbao;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.hdbbean.bean.YqdHuoDong;
import com.dorlalia.activity_kb_common.bean.hdbbean.bean.YqdHuoDongList;
import com.dorlalia.activity_kb_common.ui.activity.huodongbao.adapter.AdapterForHdbYqd;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import config.AppConfig;
import network.HttpRequest;
import utils.UserInfoHelper;

/**
 * Tab "已签到" of HdbQdActivity: the signed-in members of its activity (activityCode) page by page (action
 * oriHdb, step membersYqd, as WqdFragment asks membersWdq for the unsigned ones) in AdapterForHdbYqd rows,
 * filtered by the screen's search keyword on name; a tap shows the member's information.
 */
public class YqdFragment extends Fragment implements AdapterForHdbYqd.YqdClickListener {
    private Context context;
    private ListView listView;
    private TextView emptyView;
    private AdapterForHdbYqd adapter;
    private final List<YqdHuoDong> members = new ArrayList<YqdHuoDong>();
    private String keyword = "";
    private int page = 0;
    private int total = 0;
    private boolean loading = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hdb_qd_list, container, false);
        context = getActivity();
        listView = (ListView) view.findViewById(R.id.hdb_qd_list);
        emptyView = (TextView) view.findViewById(R.id.hdb_qd_nodata);
        adapter = new AdapterForHdbYqd(context, this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The next page is asked for when the last loaded row comes into view.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && members.size() < total) {
                    loadPage(page + 1);
                }
            }
        });
        if (page == 0) {
            loadPage(1);
        } else {
            show();
        }
        return view;
    }

    /**
     * Keeps the screen's keyword for the next refresh of this list.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword == null ? "" : keyword;
    }

    /**
     * Shows the loaded members whose name contains the text.
     */
    public void search(String text) {
        setKeyword(text);
        show();
    }

    private void show() {
        if (adapter == null) {
            return;
        }
        List<YqdHuoDong> shown = new ArrayList<YqdHuoDong>();
        for (YqdHuoDong member : members) {
            String name = member.getQdrxm();
            if (keyword.trim().length() == 0 || (name != null && name.contains(keyword.trim()))) {
                shown.add(member);
            }
        }
        adapter.setItems(shown);
        emptyView.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
        listView.setVisibility(shown.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void loadPage(final int pageNo) {
        if (loading || !(context instanceof HdbQdActivity)) {
            return;
        }
        loading = true;
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHdb");
        params.put("step", "membersYqd");
        params.put("dm", ((HdbQdActivity) context).activityCode);
        params.put("page", "" + pageNo);
        HttpRequest request = new HttpRequest(context);
        request.setUrl(AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp");
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                loading = false;
                try {
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<YqdHuoDongList>()).create();
                    YqdHuoDongList list = gson.fromJson(result, YqdHuoDongList.class);
                    if (pageNo == 1) {
                        members.clear();
                    }
                    if (list != null && list.getResultSet() != null) {
                        members.addAll(list.getResultSet());
                    }
                    // rs is the member count; without it the list stops at what has arrived.
                    total = members.size();
                    if (list != null && list.getRs() != null && list.getRs().trim().matches("\\d+")) {
                        total = Integer.parseInt(list.getRs().trim());
                    }
                    if (list == null || list.getResultSet() == null || list.getResultSet().isEmpty()) {
                        total = members.size();
                    }
                    page = pageNo;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                show();
            }

            @Override
            public void callbackError(Exception e) {
                loading = false;
                show();
            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        request.execute(context, "hdb", HttpRequest.HttpMode.HTTP_DEFALUT);
    }

    @Override
    public void onYqdClick(YqdHuoDong item) {
        UserInfoHelper.showUserInfo(context, item.getQdrxxdm() + "_" + item.getQdryhbh(), item.getQdrsf());
    }
}
