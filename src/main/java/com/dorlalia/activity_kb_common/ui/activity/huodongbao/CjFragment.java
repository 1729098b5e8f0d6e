package com.dorlalia.activity_kb_common.ui.activity.huodongbao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.hdbbean.bean.CjHuoDong;
import com.dorlalia.activity_kb_common.ui.activity.huodongbao.adapter.PullDownAdapterForHdb;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import config.AppConfig;
import network.HttpRequest;

/**
 * Tab "参加的活动" of HuoDongBaoMain: the activities the user signed up for (action oriHdb, step cj, as
 * ZzFragment lists the published ones with step self), newest start first, in PullDownAdapterForHdb
 * rows, filtered by the page's search text; the sign-in count opens HdbQdActivity for the activity.
 */
public class CjFragment extends Fragment implements PullDownAdapterForHdb.OnSignClickListener {
    private Context context;
    private ListView listView;
    private TextView emptyView;
    private PullDownAdapterForHdb adapter;
    private final List<CjHuoDong> activities = new ArrayList<CjHuoDong>();
    private String keyword = "";
    private boolean searchContent = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hdb_qd_list, container, false);
        context = getActivity();
        listView = (ListView) view.findViewById(R.id.hdb_qd_list);
        emptyView = (TextView) view.findViewById(R.id.hdb_qd_nodata);
        adapter = new PullDownAdapterForHdb(context, this);
        listView.setAdapter(adapter);
        loadActivities();
        return view;
    }

    /**
     * Shows the activities whose title contains the keyword.
     */
    public void search(String keyword) {
        this.keyword = keyword == null ? "" : keyword;
        this.searchContent = false;
        show();
    }

    /**
     * As search, matching the description too.
     */
    public void searchContent(String text) {
        this.keyword = text == null ? "" : text;
        this.searchContent = true;
        show();
    }

    /**
     * Called after an activity changed (signed up, signed in, deleted); reloads the list.
     */
    public void updateStatus(int position) {
        loadActivities();
    }

    private void show() {
        if (adapter == null) {
            return;
        }
        String word = keyword.trim();
        List<CjHuoDong> shown = new ArrayList<CjHuoDong>();
        for (CjHuoDong item : activities) {
            boolean inTitle = item.getTitle() != null && item.getTitle().contains(word);
            boolean inContent = searchContent && item.getContent() != null && item.getContent().contains(word);
            if (word.length() == 0 || inTitle || inContent) {
                shown.add(item);
            }
        }
        adapter.setData(shown);
        emptyView.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
        listView.setVisibility(shown.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void loadActivities() {
        if (context == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHdb");
        params.put("step", "cj");
        HttpRequest request = new HttpRequest(context);
        request.setUrl(AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp");
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                activities.clear();
                try {
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<CjHuoDong>()).create();
                    JSONArray array = new JSONObject(result).getJSONArray("resultSet");
                    for (int i = 0; i < array.length(); i++) {
                        activities.add(gson.fromJson(array.getJSONObject(i).toString(), CjHuoDong.class));
                    }
                    Collections.sort(activities);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                show();
            }

            @Override
            public void callbackError(Exception e) {
                show();
            }

            @Override
            public boolean validate(String s) {
                return false;
            }
        });
        request.send(context, "hdb", HttpRequest.HttpMode.HTTP_DEFALUT);
    }

    @Override
    public void onSignClick(CjHuoDong hdb) {
        Intent intent = new Intent(context, HdbQdActivity.class);
        intent.putExtra("dm", hdb.getDm());
        intent.putExtra("mc", hdb.getTitle());
        startActivity(intent);
    }
}
