/*
 * Lists the students of one class whose homework still waits for correction, using the school,
 * homework, class and term values held in static fields of CheckToStuActivity. onCreateView finds
 * the views, attaches the adapter and the refresh and click listeners, then sends the first POST;
 * parseData refills unCheckStuList, broadcasts its size to the host and toggles the empty-state
 * panel. Tapping a row opens CheckingToStuActivity for a result and passes the ids of the whole
 * list so the next screen can step through the students. When that screen returns 0/0, the list is
 * fetched again and a broadcast with the action "TeaCheckedToStuFragment" is sent.
 */
package com.dorlalia.activity_kb_common.ui.khzy;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.MyListview;
import util.JsonUtil;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.khzy.adapter.TeaUnCheckToStuAdapter;
import com.dorlalia.activity_kb_common.ui.khzy.bean.UnCheckStuBean;
import com.dorlalia.util.LogUtil3;
import config.AppConfig;
import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class TeaUnCheckToStuFragment extends Fragment {
    private SwipeRefreshLayout refreshLayout;
    private MyListview listview;
    private LinearLayout nodataPg;
    String TAG ="TeaUnCheckToStuFragment";
    TeaUnCheckToStuAdapter adapter;
    /**
     * Adapter's backing list, created once in initData and only cleared and refilled afterwards;
     * the click handler indexes into it by row position.
     */
    ArrayList<UnCheckStuBean.DATABean> unCheckStuList;
    /**
     * Every identifying parameter except the user fields comes from static fields of
     * CheckToStuActivity, so that activity must fill them before this fragment fetches.
     */
    private void getUnCheckDetail() {
        String url = AppConfig.currentUser.serviceUrl + "wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("action","ptzy");
        params.put("step", "selectXiQueTeaMain");
        params.put("uuid", AppConfig.currentUser.uuid);
        params.put("sfid", AppConfig.currentUser.uuid);
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("xxdm", CheckToStuActivity.xxdm);
        params.put("homeWorkMainId", CheckToStuActivity.homeWorkMainId);
        params.put("classId", CheckToStuActivity.skbjdm);
        params.put("correctState", "0");
        params.put("source", "mobile");
        params.put("xnxq", CheckToStuActivity.xnxq);
        HttpRequest.HttpMode library = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest webApiRequest = new HttpRequest(getContext());
        webApiRequest.setUrl(url);
        webApiRequest.setParams(params);
        webApiRequest.setMethod("POST");
        webApiRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                LogUtil3.log("selectXiQueTeaMain", result);
                // The rows are refreshed first and the pull-to-refresh spinner is stopped after.
                parseData(result);
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }

            }

            @Override
            public void callbackError(Exception e) {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                // Detached fragment: the spinner is stopped but no toast is shown.
                if (getContext() == null) {
                    return;
                }
                if (e instanceof JSONException) {
                    ToastUtil.show(getContext(), "暂无数据，请稍后再试");
                } else {
                    Toast.makeText(getContext(), "网络链接错误，请检查网络", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String tag) {
                return true;
            }
        });
        webApiRequest.loadNoCache(getContext(), "ktzy", library);
    }


    /**
     * Depends on initView having run, because it uses listview and refreshLayout.
     */
    private void initData() {
        unCheckStuList = new ArrayList<>();
        adapter = new TeaUnCheckToStuAdapter(getContext(),unCheckStuList);
        listview.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner keeps running until one of the request callbacks stops it.
                getUnCheckDetail();
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Parallel lists in which index i describes the same student in each of them.
                ArrayList<String> xh_list =new ArrayList<>();
                ArrayList<String> xm_list =new ArrayList<>();
                ArrayList<String> zytjdm_list =new ArrayList<>();
                // The two loops together copy every entry in list order. For example, with 5
                // students and position 2, the first loop copies 0 and 1 and the second copies 2,
                // 3 and 4, so index 2 in xh_list is the tapped student.
                for (int i = 0;i<position;i++){
                    xh_list.add(unCheckStuList.get(i).getYhxh());
                    xm_list.add(unCheckStuList.get(i).getXm());
                    zytjdm_list.add(unCheckStuList.get(i).getZytjdm());
                }
                for (int i = position;i<unCheckStuList.size();i++){
                    xh_list.add(unCheckStuList.get(i).getYhxh());
                    xm_list.add(unCheckStuList.get(i).getXm());
                    zytjdm_list.add(unCheckStuList.get(i).getZytjdm());
                }
                Intent intent=new Intent(getActivity(), CheckingToStuActivity.class);
                // Equals the tapped student's index in xh_list and zytjdm_list, because both lists
                // keep the full list's order.
                intent.putExtra("number_index",position);
                intent.putStringArrayListExtra("xh_list",xh_list);
                intent.putExtra("yhxh",unCheckStuList.get(position).getYhxh());
                intent.putExtra("xm",unCheckStuList.get(position).getXm());
                intent.putExtra("bjmc",unCheckStuList.get(position).getBjmc());
                intent.putExtra("tjsj",unCheckStuList.get(position).getTjsj());
                intent.putExtra("zytjdm",unCheckStuList.get(position).getZytjdm());
                // Goes in through the Serializable overload of putExtra, whereas xh_list uses
                // putStringArrayListExtra.
                intent.putExtra("zytjdm_list", zytjdm_list);
                intent.putExtra("from","0");
                // Request code 0 is the value that onActivityResult checks for before it
                // refreshes.
                startActivityForResult(intent, 0);

            }
        });

    }

    private void initView(View view) {
        // 下拉刷新相关
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        listview = (MyListview) view.findViewById(R.id.lv_un_submit);
        nodataPg = ((LinearLayout) view.findViewById(R.id.scwd_nodata));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the same layout as TeaUnCheckToProFragment, so the ids that initView looks up
        // match.
        View view = inflater.inflate(R.layout.fragment_tea_un_check_to_stu, container, false);
        initView(view);
        initData();
        getUnCheckDetail();
        return view;
    }
    /**
     * On SUCCESS "1" it replaces the list with DATA, or empties it when DATA is empty; a null
     * field or a parse error ends in the failure toast.
     */
    private void parseData(String json) {
        LogUtil3.log(TAG, json);
        try {
            //数据解析
            UnCheckStuBean unCheckStuBean=JsonUtil.getInstance().fromJson(json, UnCheckStuBean.class);
            if(unCheckStuBean.getSUCCESS().equals("1")){
                //更新UI
                if(unCheckStuBean.getDATA().size()>0){
                    unCheckStuList.clear();
                    unCheckStuList.addAll(unCheckStuBean.getDATA());
                    adapter.notifyDataSetChanged();
                }else {
                    unCheckStuList.clear();
                    adapter.notifyDataSetChanged();
                }
                //向上级Activity发送待批数量
                Intent intent = new Intent();
                intent.setAction("com.xiqueer.stu.number");
                intent.putExtra("flag","UnCheck");
                // The count comes from the refilled list rather than from a server field; for
                // example, 4 students give "4".
                String title=""+unCheckStuList.size();
                intent.putExtra("title", title);
                // Throws when the fragment has no activity, and the catch then shows the failure
                // toast.
                getActivity().sendBroadcast(intent);
                LogUtil3.log(TAG, "title=="+title);
                if(unCheckStuList!=null&&unCheckStuList.size()>0){
                    nodataPg.setVisibility(View.GONE);
                }else {
                    nodataPg.setVisibility(View.VISIBLE);
                }

            }else{
                ToastUtil.show(getContext(),"查询失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(getContext(), "查询失败");
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 0/0 result reloads this list and, by broadcast, tells the checked-list screen to
        // reload too.
        if(requestCode==0&&resultCode==0){
            getUnCheckDetail();//刷新接口
            Intent intent =new Intent();
            intent.setAction("TeaCheckedToStuFragment");
            getActivity().sendBroadcast(intent);
            LogUtil3.log(TAG, "待批阅列表页面，刷新接口的onActivityResult()方法");
        }
    }
}
