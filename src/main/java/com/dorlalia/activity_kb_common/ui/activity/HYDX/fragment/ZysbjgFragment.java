package com.dorlalia.activity_kb_common.ui.activity.HYDX.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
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
 * One tab of 专业识别结果 (ZysbjgActivity): 0 学分要求, 1 课程设置, 2 计划外课程, 3 取得成绩, 4 不需求课程.
 * Each tab asks oriHd_zysb for its part of the result of the chosen major (getZysbjg_xfyq_hd as
 * BysbActivity does, getZysbjg_kcsz_hd, ..._jhwkc_hd, ..._qdcj_hd, ..._bxqkc_hd; xh, zydm, xqdcjkc)
 * and lists it with the course adapter made for it; nested term/category sets are flattened into
 * the adapters' row beans.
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
        tab = getArguments() == null ? 0 : Math.min(Math.max(getArguments().getInt("tab"), 0), PARTS.length - 1);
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
            if (bean != null && bean.getResultset() != null) {
                listView.setAdapter(new XfyqAdapter(activity, bean, this));
            }
        } else if (tab == 1) {
            listView.setAdapter(new CourseScoreAdapter(activity, kcszRows(gson.fromJson(result, KcszBean.class)), this));
        } else if (tab == 2) {
            GetJhwkcBean bean = gson.fromJson(result, GetJhwkcBean.class);
            if (bean != null && bean.getResultset() != null) {
                listView.setAdapter(new CourseOfferingAdapter(activity, bean, this));
            }
        } else if (tab == 3) {
            listView.setAdapter(new QdcjAdapter(activity, qdcjRows(gson.fromJson(result, QdcjBean.class)), this));
        } else {
            listView.setAdapter(new BxqkcListAdapter(activity, bxqkcRows(gson.fromJson(result, BxqkcBean.class)), this));
        }
    }

    /**
     * Category courses (with their module courses) first, then the general-education courses,
     * which carry no category.
     */
    private static List<KcszItemBean> kcszRows(KcszBean bean) {
        List<KcszItemBean> rows = new ArrayList<>();
        if (bean == null || bean.getResultset() == null) {
            return rows;
        }
        for (KcszBean.ResultsetBean set : bean.getResultset()) {
            if (set.getLbset() != null) {
                for (KcszBean.ResultsetBean.LbsetBean lb : set.getLbset()) {
                    if (lb.getKcset() != null) {
                        for (KcszBean.ResultsetBean.LbsetBean.KcsetBean kc : lb.getKcset()) {
                            rows.add(new KcszItemBean("lb", lb.getLb(), lb.getYqxf(), lb.getHdxf(), lb.getTgzt(), kc.getKcdm(),
                                    kc.getKcmc(), kc.getXs(), kc.getXf(), kc.getSftg(), kc.getTdkc(), kc.getTdkcxs(), kc.getTdkcxf()));
                        }
                    }
                    if (lb.getKzset() != null) {
                        for (KcszBean.ResultsetBean.LbsetBean.KzsetBean kz : lb.getKzset()) {
                            if (kz.getKzmcset() == null) {
                                continue;
                            }
                            for (KcszBean.ResultsetBean.LbsetBean.KzsetBean.KzmcsetBean mc : kz.getKzmcset()) {
                                if (mc.getKzkcset() == null) {
                                    continue;
                                }
                                for (KcszBean.ResultsetBean.LbsetBean.KzsetBean.KzmcsetBean.KzkcsetBean kc : mc.getKzkcset()) {
                                    rows.add(new KcszItemBean("kz", lb.getLb(), lb.getYqxf(), lb.getHdxf(), kz.getTgzt(), kc.getKcdm(),
                                            kc.getKcmc(), kc.getXs(), kc.getXf(), kc.getSftg(), kc.getTdkc(), kc.getTdkcxs(), kc.getTdkcxf()));
                                }
                            }
                        }
                    }
                }
            }
            if (set.getTsjycmset() != null) {
                for (KcszBean.ResultsetBean.TsjycmsetBean ts : set.getTsjycmset()) {
                    if (ts.getKcset() == null) {
                        continue;
                    }
                    for (KcszBean.ResultsetBean.TsjycmsetBean.KcsetBeanX kc : ts.getKcset()) {
                        rows.add(new KcszItemBean("tsjy", null, ts.getYqxf(), ts.getHdxf(), ts.getTgzt(), kc.getKcdm(),
                                kc.getKcmc(), kc.getXs(), kc.getXf(), kc.getCj(), "", "", ""));
                    }
                }
            }
        }
        return rows;
    }

    private static List<QdcjListBean> qdcjRows(QdcjBean bean) {
        List<QdcjListBean> rows = new ArrayList<>();
        if (bean == null || bean.getResultset() == null) {
            return rows;
        }
        for (QdcjBean.ResultsetBean set : bean.getResultset()) {
            if (set.getXnxqset() == null) {
                continue;
            }
            for (QdcjBean.ResultsetBean.XnxqsetBean term : set.getXnxqset()) {
                if (term.getKcset() == null) {
                    continue;
                }
                for (QdcjBean.ResultsetBean.XnxqsetBean.KcsetBean kc : term.getKcset()) {
                    rows.add(new QdcjListBean(set.getHdzxf(), term.getXnxq(), kc.getKcdm(), kc.getKcmc(), kc.getXs(), kc.getXf(), kc.getCj()));
                }
            }
        }
        return rows;
    }

    private static List<BxqkcListBean> bxqkcRows(BxqkcBean bean) {
        List<BxqkcListBean> rows = new ArrayList<>();
        if (bean == null || bean.getResultset() == null) {
            return rows;
        }
        for (BxqkcBean.ResultsetBean term : bean.getResultset()) {
            if (term.getKcset() == null) {
                continue;
            }
            for (BxqkcBean.ResultsetBean.KcsetBean kc : term.getKcset()) {
                rows.add(new BxqkcListBean(term.getXnxq(), kc.getKcdm(), kc.getKcmc(), kc.getXs(), kc.getXf(), kc.getCj()));
            }
        }
        return rows;
    }

    /**
     * The adapters open the course detail themselves; nothing else happens on this page.
     */
    @Override
    public void clickListener(View v) {
    }
}
