/*
 * Loads and lists, for one selected homework, the students that the getExamQueView step returns
 * when correctState is "-1". Apart from that value, the request matches
 * TeaLookKhzyUnCheckFragment's: it reads the user from AppConfig and the homework, question, class
 * and term from static fields of TeaLookKhzyActivity and TeaLookKhzyDetailActivity at request
 * time. onCreateView first finds the views, then binds an empty list to the adapter, and only then
 * sends the request. parseData appends the returned rows, refreshes the adapter and toggles the
 * no-data placeholder, and it does not log the raw body.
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
import com.dorlalia.activity_kb_common.ui.khzy.adapter.TeaLookKhzyUnSubmitAdapter;
import com.dorlalia.activity_kb_common.ui.khzy.bean.FailBean;
import com.dorlalia.activity_kb_common.ui.khzy.bean.UnSubmitStuBean;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import util.JsonUtil;

import config.AppConfig;
import config.DebugLog;

public class TeaLookKhzyUnSubmitFragment extends Fragment {
    private ListView listview;

    /**
     * initData gives this list object to the adapter, and parseData changes it in place, so
     * replacing it would leave the adapter showing a stale list.
     */
    ArrayList<UnSubmitStuBean.DATABean> unSubmitStuList;
    private LinearLayout nodataPg;
    TeaLookKhzyUnSubmitAdapter adapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_tea_look_khzy_detail,container,false);
        initView(view);
        initData();
        // Sent only once per created view; nothing in this fragment requests the data again.
        getUnSubmitStu();
        return view;
    }

    private void getUnSubmitStu() {
        String url = AppConfig.currentUser.serviceUrl + "wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();

        map.put("action", "ptzy");
        map.put("step", "getExamQueView");
        map.put("uuid", AppConfig.currentUser.uuid);
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("homeworkMainId", TeaLookKhzyActivity.khzydm);
        map.put("zytdm", TeaLookKhzyDetailActivity.zytdm);
        map.put("classId", TeaLookKhzyActivity.skbjdm);
        map.put("xxdm", AppConfig.currentUser.xxdm);
        // "-1" is what separates this list from the "0" list in TeaLookKhzyUnCheckFragment.
        map.put("correctState","-1");
        map.put("source", "mobile");
        map.put("xnxq", TeaLookKhzyDetailActivity.xnxq);



        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(getContext());
        httpRequest.setUrl(url);
        httpRequest.setParams(map);
        // 设置请求方模式,POST还是GET两种方式
        httpRequest.setMethod("POST");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                DebugLog.log("getExamQueView", result);

                parseData(result);
            }

            @Override
            public boolean validate(String result) {
                // Every body is passed on to callback, and parseData decides on success from the
                // SUCCESS field.
                return true;
            }

            @Override
            public void callbackError(Exception e) {
                // This skips the toast when the fragment is no longer attached by the time the
                // error arrives.
                if (getContext() == null) {
                    return;
                }
                if (e instanceof JSONException) {
                    ToastUtil.show(getContext(), "暂无数据，请稍后再试");
                } else {
                    Toast.makeText(getContext(), "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });

        httpRequest.execute(getContext(), "ktzy", mode);
    }

    private void initData() {
        unSubmitStuList=new ArrayList<>();
        adapter=new TeaLookKhzyUnSubmitAdapter(getContext(),unSubmitStuList);
        listview.setAdapter(adapter);
    }

    private void initView(View v) {
        listview=v.findViewById(R.id.lv_un_submit);
        nodataPg=v.findViewById(R.id.scwd_nodata);
    }


    /**
     * Appends without clearing, and each new view starts with an empty list from initData. Any
     * parse or null failure is printed and told, which leaves the list and placeholder unchanged.
     */
    private void parseData(String result) {
        try {
            UnSubmitStuBean stuBean = JsonUtil.getInstance().fromJson(result, UnSubmitStuBean.class);
            // A body whose SUCCESS is not "1" is read again as FailBean so that its MSG can be
            // shown.
            if (stuBean.getSUCCESS().equals("1")){
                if (stuBean.getDATA().size()>=0){
                    unSubmitStuList.addAll(stuBean.getDATA());
                    adapter.notifyDataSetChanged();
                }
            }else {
                FailBean failBean = JsonUtil.getInstance().fromJson(result, FailBean.class);
                ToastUtil.show(getContext(),failBean.getMSG());
            }
            // The placeholder follows the list size after either branch, so an empty success or a
            // failure response both make it visible.
            if (unSubmitStuList != null && unSubmitStuList.size()>0) {

                nodataPg.setVisibility(View.GONE);

            } else {
                nodataPg.setVisibility(View.VISIBLE);

            }

        }catch (Exception e){
            e.printStackTrace();
            ToastUtil.show(getContext(), "暂无数据，请稍后再试");
        }


    }
}
