package com.dorlalia.activity_kb_common.ui.activity.HYDX.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.XfyqBean;
import com.dorlalia.activity_kb_common.ui.activity.HYDX.activity.ZysbjgActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import config.AppConfig;
import course.XfyqAdapter;
import network.HttpRequest;

/**
 * One tab of 专业识别结果 (ZysbjgActivity): 0 学分要求, 1 课程设置, 2 计划外课程, 3 取得成绩, 4 不需求课程.
 * Tab 0 asks oriHd_zysb getZysbjg_xfyq_hd for the chosen major (xh, zydm, xqdcjkc, as BysbActivity
 * does) and lists it in XfyqAdapter. The steps of the other four parts are not named anywhere in the
 * code (oriHd_zysb names only getZysbjg_xfyq_hd, getZysbd_hd and doZysbd_hd), so those tabs send
 * nothing and show their empty state.
 */
public class ZysbjgFragment extends Fragment implements XfyqAdapter.OnClickCallback {

    private ListView listView;
    private int tab;

    public static ZysbjgFragment newInstance(int tab) {
        ZysbjgFragment fragment = new ZysbjgFragment();
        Bundle args = new Bundle();
        args.putInt("tab", tab);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_zysbd, container, false);
        listView = (ListView) rootView.findViewById(R.id.fragment_cqtj_list);
        tab = getArguments() == null ? 0 : getArguments().getInt("tab");
        loadPart();
        return rootView;
    }

    private void loadPart() {
        final Activity activity = getActivity();
        if (tab != 0) {
            // Only the 学分要求 step is named in the code; the other parts show the empty state.
            TextView emptyText = new TextView(activity);
            emptyText.setGravity(Gravity.CENTER);
            emptyText.setText("暂无数据");
            listView.addHeaderView(emptyText, null, false);
            listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new ArrayList<String>()));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHd_zysb");
        params.put("step", "getZysbjg_xfyq_hd");
        params.put("xh", AppConfig.getStudentNumber());
        params.put("zydm", ZysbjgActivity.majorCode);
        params.put("xqdcjkc", ZysbjgActivity.checkboxState);
        HttpRequest request = new HttpRequest(activity);
        request.setUrl(AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp");
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                if (getActivity() == null) {
                    return;
                }
                try {
                    showPart(activity, new GsonBuilder().setLenient().create(), result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(activity, error instanceof JSONException ? "暂无数据" : "当前网络连接不可用，请检查网络设置！",
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean validate(String result) {
                return false;
            }
        });
        request.send(activity, "zysb", HttpRequest.HttpMode.HTTP_DEFALUT);
    }

    private void showPart(Activity activity, Gson gson, String result) {
        XfyqBean bean = gson.fromJson(result, XfyqBean.class);
        if (bean != null && bean.getResultset() != null) {
            listView.setAdapter(new XfyqAdapter(activity, bean, this));
        }
    }

    /**
     * The adapter opens the course detail itself; nothing else happens on this page.
     */
    @Override
    public void clickListener(View v) {
    }
}
