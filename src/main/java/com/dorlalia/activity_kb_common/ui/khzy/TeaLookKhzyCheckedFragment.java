/*
 * Fills one tab of the question detail pager with the students whose answers to the current
 * question have correctState "1". onCreateView inflates the layout, creates a fresh list and
 * adapter, then posts a getExamQueView request. parseData reads the response and appends it to
 * that list. The request takes its homework, question, class and term values from static fields of
 * TeaLookKhzyActivity and TeaLookKhzyDetailActivity, so those screens must have run their getMsg
 * first.
 */
package com.dorlalia.activity_kb_common.ui.khzy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.khzy.adapter.TeaCheckedToStuAdapter;
import com.dorlalia.activity_kb_common.ui.khzy.bean.CheckedStuBean;
import com.dorlalia.activity_kb_common.ui.khzy.bean.FailBean;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import util.JsonUtil;

import config.AppConfig;
import config.DebugLog;

public class TeaLookKhzyCheckedFragment extends Fragment {
    private ListView listview;
    private LinearLayout nodataPg;
    /**
     * Recreated in initData on every onCreateView, so each new view starts with an empty list even
     * though parseData only appends.
     */
    ArrayList<CheckedStuBean.DATABean> checkedStuList;
    TeaCheckedToStuAdapter adapter;
    String TAG = "TeaLookKhzyCheckedFragment";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tea_look_khzy_detail, container, false);
        initView(view);
        initData();
        // getCheckedStu comes last because its response handler uses the adapter built in
        // initData.
        getCheckedStu();
        return view;
    }

    private void initView(View view) {
        listview = view.findViewById(R.id.lv_un_submit);
        nodataPg = view.findViewById(R.id.scwd_nodata);
    }

    private void initData() {
        checkedStuList = new ArrayList<CheckedStuBean.DATABean>();
        adapter=new TeaCheckedToStuAdapter(getContext(),checkedStuList);
        listview.setAdapter(adapter);
    }

    private void getCheckedStu() {
        String targetUrl = AppConfig.currentUser.serviceUrl + "wap/wapController.jsp";
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("action", "ptzy");
        maps.put("step", "getExamQueView");
        maps.put("uuid", AppConfig.currentUser.uuid);
        maps.put("userId", AppConfig.currentUser.userid);
        maps.put("usertype", AppConfig.currentUser.usertype);

        // These static values stay null until the two activities have read their intents.
        maps.put("homeworkMainId", TeaLookKhzyActivity.khzydm);
        maps.put("zytdm", TeaLookKhzyDetailActivity.zytdm);// 题代码
        maps.put("classId", TeaLookKhzyActivity.skbjdm);// 上课班级代码
        maps.put("xxdm", AppConfig.currentUser.xxdm);// 学校系统标识码

        // correctState selects which students the server returns; this fragment asks for state
        // "1".
        maps.put("correctState", "1");//批阅状态
        maps.put("source", "mobile");
        maps.put("xnxq",TeaLookKhzyDetailActivity.xnxq);

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;

        HttpRequest mHttpRequest = new HttpRequest(getContext());

        mHttpRequest.setUrl(targetUrl);
        mHttpRequest.setParams(maps);
        mHttpRequest.setMethod("POST");
        mHttpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String json) {
                DebugLog.log("getExamQueView",json);
                parseData(json);
            }

            @Override
            public boolean validate(String json) {
                return true;
            }

            @Override
            public void callbackError(Exception e) {
                // getContext is null once the fragment is detached, so a late error is dropped
                // instead of building a Toast without a context.
                if (getContext() == null) {
                    return;
                }
                if (e instanceof JSONException) {
                    ToastUtil.show(getContext(), "暂无数据，请稍后再试");
                } else {
                    Toast.makeText(getContext(), "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

        });
        mHttpRequest.request(getContext(), "ktzy", mode);
    }

    private void parseData(String data) {
        DebugLog.log(TAG, data);
        try {
            CheckedStuBean checkedBean = JsonUtil.getInstance().fromJson(data, CheckedStuBean.class);
            // A SUCCESS other than "1" is read again as FailBean to show the server's MSG.
            if (checkedBean.getSUCCESS().equals("1")) {
                if (checkedBean.getDATA().size() >= 0) {
                    checkedStuList.addAll(checkedBean.getDATA());
                    adapter.notifyDataSetChanged();
                }
            } else {
                FailBean failBean = JsonUtil.getInstance().fromJson(data, FailBean.class);
                ToastUtil.show(getContext(), failBean.getMSG());
            }
            // The no-data page follows the list size after either branch, so a failure with no
            // earlier rows shows it.
            if (checkedStuList != null && checkedStuList.size() > 0) {
                nodataPg.setVisibility(View.GONE);
            } else {
                nodataPg.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // A parse error only logs and shows a toast; the list and the no-data page stay as
            // they were.
            e.printStackTrace();
            ToastUtil.show(getContext(), "暂无数据，请稍后再试");
        }
    }
}
