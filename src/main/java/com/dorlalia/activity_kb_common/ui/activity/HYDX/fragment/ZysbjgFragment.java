package com.dorlalia.activity_kb_common.ui.activity.HYDX.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.BxqkcBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.BxqkcListBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.GetJhwkcBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.KcszBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.KcszItemBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.QdcjBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.QdcjListBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.XfyqBean;
import com.dorlalia.activity_kb_common.ui.activity.HYDX.activity.ZysbjgActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import config.AppConfig;
import course.BxqkcListAdapter;
import course.CourseOfferingAdapter;
import course.CourseScoreAdapter;
import course.QdcjAdapter;
import course.XfyqAdapter;
import network.HttpRequest;

/**
 * One tab of 专业识别结果 (ZysbjgActivity): 0 学分要求, 1 课程设置, 2 计划外课程, 3 取得成绩, 4 本学期课程.
 * Each asks oriHd_zysb for its part of the chosen major's result (getZysbjg_<part>_hd with xh, zydm,
 * xqdcjkc, as BysbActivity asks for 学分要求) and lists it in that part's adapter; a course name opens
 * its detail.
 */
public class ZysbjgFragment extends Fragment implements XfyqAdapter.OnClickCallback, CourseScoreAdapter.ScoreClickListener,
        CourseOfferingAdapter.CourseClickListener, QdcjAdapter.OnButtonClickListener, BxqkcListAdapter.ItemClickListener {

    private static final String[] PARTS = {"xfyq", "kcsz", "jhwkc", "qdcj", "bxqkc"};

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
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHd_zysb");
        params.put("step", "getZysbjg_" + PARTS[tab] + "_hd");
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
                    showEmpty(activity);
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
        if (tab == 0) {
            XfyqBean bean = gson.fromJson(result, XfyqBean.class);
            if (bean != null && bean.getResultset() != null && bean.getResultset().size() > 0) {
                listView.setAdapter(new XfyqAdapter(activity, bean, this));
            } else {
                showEmpty(activity);
            }
        } else if (tab == 1) {
            List<KcszItemBean> items = new ArrayList<>();
            KcszBean bean = gson.fromJson(result, KcszBean.class);
            for (KcszBean.ResultsetBean part : bean.getResultset() == null ? new ArrayList<KcszBean.ResultsetBean>() : bean.getResultset()) {
                if (part.getLbset() != null) {
                    for (KcszBean.ResultsetBean.LbsetBean lb : part.getLbset()) {
                        if (lb.getKcset() != null) {
                            for (KcszBean.ResultsetBean.LbsetBean.KcsetBean kc : lb.getKcset()) {
                                items.add(new KcszItemBean("lb", lb.getLb(), lb.getYqxf(), lb.getHdxf(), lb.getTgzt(), kc.getKcdm(), kc.getKcmc(),
                                        kc.getXs(), kc.getXf(), kc.getSftg(), kc.getTdkc(), kc.getTdkcxs(), kc.getTdkcxf()));
                            }
                        }
                        if (lb.getKzset() != null) {
                            for (KcszBean.ResultsetBean.LbsetBean.KzsetBean kz : lb.getKzset()) {
                                if (kz.getKzmcset() == null) continue; // a block may have no groups
                                for (KcszBean.ResultsetBean.LbsetBean.KzsetBean.KzmcsetBean kzmc : kz.getKzmcset()) {
                                    if (kzmc.getKzkcset() == null) continue; // a group may have no courses
                                    for (KcszBean.ResultsetBean.LbsetBean.KzsetBean.KzmcsetBean.KzkcsetBean kc : kzmc.getKzkcset()) {
                                        items.add(new KcszItemBean("kz", lb.getLb(), lb.getYqxf(), lb.getHdxf(), lb.getTgzt(), kc.getKcdm(), kc.getKcmc(),
                                                kc.getXs(), kc.getXf(), kc.getSftg(), kc.getTdkc(), kc.getTdkcxs(), kc.getTdkcxf()));
                                    }
                                }
                            }
                        }
                    }
                }
                if (part.getTsjycmset() != null) {
                    for (KcszBean.ResultsetBean.TsjycmsetBean tsjy : part.getTsjycmset()) {
                        if (tsjy.getKcset() == null) continue; // a block may have no courses
                        for (KcszBean.ResultsetBean.TsjycmsetBean.KcsetBeanX kc : tsjy.getKcset()) {
                            items.add(new KcszItemBean("tsjy", null, tsjy.getYqxf(), tsjy.getHdxf(), tsjy.getTgzt(), kc.getKcdm(), kc.getKcmc(),
                                    kc.getXs(), kc.getXf(), kc.getCj(), "", "", ""));
                        }
                    }
                }
            }
            showRows(activity, items.size(), new CourseScoreAdapter(activity, items, this));
        } else if (tab == 2) {
            GetJhwkcBean bean = gson.fromJson(result, GetJhwkcBean.class);
            showRows(activity, bean.getResultset() == null ? 0 : bean.getResultset().size(), new CourseOfferingAdapter(activity, bean, this));
        } else if (tab == 3) {
            List<QdcjListBean> items = new ArrayList<>();
            QdcjBean bean = gson.fromJson(result, QdcjBean.class);
            for (QdcjBean.ResultsetBean part : bean.getResultset() == null ? new ArrayList<QdcjBean.ResultsetBean>() : bean.getResultset()) {
                for (QdcjBean.ResultsetBean.XnxqsetBean xnxq : part.getXnxqset()) {
                    for (QdcjBean.ResultsetBean.XnxqsetBean.KcsetBean kc : xnxq.getKcset()) {
                        items.add(new QdcjListBean(part.getHdzxf(), xnxq.getXnxq(), kc.getKcdm(), kc.getKcmc(), kc.getXs(), kc.getXf(), kc.getCj()));
                    }
                }
            }
            showRows(activity, items.size(), new QdcjAdapter(activity, items, this));
        } else {
            List<BxqkcListBean> items = new ArrayList<>();
            BxqkcBean bean = gson.fromJson(result, BxqkcBean.class);
            for (BxqkcBean.ResultsetBean xnxq : bean.getResultset() == null ? new ArrayList<BxqkcBean.ResultsetBean>() : bean.getResultset()) {
                for (BxqkcBean.ResultsetBean.KcsetBean kc : xnxq.getKcset()) {
                    items.add(new BxqkcListBean(xnxq.getXnxq(), kc.getKcdm(), kc.getKcmc(), kc.getXs(), kc.getXf(), kc.getCj()));
                }
            }
            showRows(activity, items.size(), new BxqkcListAdapter(activity, items, this));
        }
    }

    private void showRows(Activity activity, int count, ListAdapter adapter) {
        if (count > 0) {
            listView.setAdapter(adapter);
        } else {
            showEmpty(activity);
        }
    }

    private void showEmpty(Activity activity) {
        TextView emptyText = new TextView(activity);
        emptyText.setGravity(Gravity.CENTER);
        emptyText.setPadding(0, 40, 0, 40);
        emptyText.setText("暂无数据");
        listView.addHeaderView(emptyText, null, false);
        listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new ArrayList<String>()));
    }

    /**
     * The adapters open the course detail themselves; nothing else happens on this page.
     */
    @Override
    public void clickListener(View v) {
    }
}
