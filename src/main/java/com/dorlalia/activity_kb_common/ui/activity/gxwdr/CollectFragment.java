package com.dorlalia.activity_kb_common.ui.activity.gxwdr;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.ScwdBean;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.valrirel.ScwdListAdapter;
import config.AppConfig;
import network.HttpRequest;

/**
 * Tab "收藏我的" of GxwdrActivity (关心我的人): the people who added the user to their favourites (action
 * gxwdr, step scwd), as app.valrirel.ScwdListAdapter's ScwdBean rows. RecentViewFragment asks its list
 * the same way.
 */
public class CollectFragment extends Fragment {
    private ListView listView;
    private View emptyView;
    private BaseAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_info_list, container, false);
        view.findViewById(R.id.info_list_head).setVisibility(View.GONE);
        listView = (ListView) view.findViewById(R.id.info_list_view);
        emptyView = view.findViewById(R.id.info_list_empty);
        adapter = newAdapter();
        listView.setAdapter(adapter);
        loadPeople();
        return view;
    }

    /** The step of this tab's list. */
    String step() {
        return "scwd";
    }

    BaseAdapter newAdapter() {
        return new ScwdListAdapter(getActivity());
    }

    void setData(List<ScwdBean> people) {
        ((ScwdListAdapter) adapter).setData(people);
    }

    private void loadPeople() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "gxwdr");
        params.put("step", step());
        HttpRequest request = new HttpRequest(getActivity());
        request.setUrl(AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp");
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                List<ScwdBean> people = new ArrayList<>();
                try {
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<ScwdBean>()).create();
                    JSONArray array = new JSONObject(result).getJSONArray("resultSet");
                    for (int i = 0; i < array.length(); i++) {
                        people.add(gson.fromJson(array.getJSONObject(i).toString(), ScwdBean.class));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                show(people);
            }

            @Override
            public void callbackError(Exception e) {
                show(new ArrayList<ScwdBean>());
            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        request.execute(getActivity(), "gxwdr", HttpRequest.HttpMode.HTTP_DEFALUT);
    }

    private void show(List<ScwdBean> people) {
        if (adapter == null) {
            return;
        }
        setData(people);
        emptyView.setVisibility(people.isEmpty() ? View.VISIBLE : View.GONE);
        listView.setVisibility(people.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
