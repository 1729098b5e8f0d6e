package com.dorlalia.activity_kb_common.ui.activity.jcxx.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.jcxx.activity.XsJcxxListActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import config.AppConfig;
import network.HttpRequest;

/**
 * A tab of XsJcxxListActivity: the student (the one a teacher opened, or the logged-in student: menu jcxx
 * hands none) and their records of one kind, asked as the jfxx module asks (action Orijcxx, its step,
 * xh and the term xnxq). A record's keys start with the kind's prefix: name (mc), date (sj), reason (yy).
 */
abstract class JcxxFragment extends Fragment {
    private final String step;
    private final String prefix;
    private TextView headText;
    private ListView listView;
    private View emptyView;

    JcxxFragment(String step, String prefix) {
        this.step = step;
        this.prefix = prefix;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_info_list, container, false);
        headText = (TextView) view.findViewById(R.id.info_list_head);
        listView = (ListView) view.findViewById(R.id.info_list_view);
        emptyView = view.findViewById(R.id.info_list_empty);
        refresh();
        return view;
    }

    /** Shows the current student and asks for their records again (the screen calls this as the tab is selected). */
    void refresh() {
        if (headText == null) {
            return;
        }
        boolean own = XsJcxxListActivity.xh == null;
        String xh = own ? AppConfig.getXh() : XsJcxxListActivity.xh;
        headText.setText((own ? AppConfig.currentUser.xm : XsJcxxListActivity.xm) + "（" + xh + "）");
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "Orijcxx");
        params.put("step", step);
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("xh", xh);
        params.put("xnxq", XsJcxxListActivity.xnxqdm != null ? XsJcxxListActivity.xnxqdm : "");
        HttpRequest request = new HttpRequest(getActivity());
        request.setUrl(AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp");
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String content) {
                return false;
            }

            @Override
            public void callback(String result) {
                List<Map<String, String>> rows = new ArrayList<>();
                try {
                    JSONArray list = new JSONObject(result).optJSONArray("list");
                    for (int i = 0; list != null && i < list.length(); i++) {
                        JSONObject record = list.getJSONObject(i);
                        Map<String, String> row = new HashMap<>();
                        row.put("mc", record.optString(prefix + "mc"));
                        row.put("sm", record.optString(prefix + "sj") + "  " + record.optString(prefix + "yy"));
                        rows.add(row);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (getActivity() == null) {
                    return;
                }
                listView.setAdapter(new SimpleAdapter(getActivity(), rows, android.R.layout.simple_list_item_2,
                        new String[]{"mc", "sm"}, new int[]{android.R.id.text1, android.R.id.text2}));
                emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void callbackError(Exception error) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        request.execute(getActivity(), "ksap", HttpRequest.HttpMode.HTTP_DEFALUT);
    }
}
