/*
 * Shows the course-score list for the tab-0 score type inside StuScoreActivity. onCreateView
 * inflates the layout, and initViews builds the adapter, sets initialized so that the activity
 * will deliver replies, and requests scores if a term is already chosen. showScores turns a JSON
 * reply into StuScoreBean rows. It shows the empty view with a hint or a toast when there is
 * nothing to list.
 */
package com.dorlalia.activity_kb_common.ui.activity.score;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.StuScoreBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import config.Logger;

import app.stuscore.StuScoreAdapter;

public class YscjFragment extends Fragment {
    private ArrayList<StuScoreBean> beans;
    private Context context;
    private StuScoreAdapter adapter;
    private ListView listView;
    private View headView;
    private RelativeLayout emptyLayout;
    private TextView hintText;
    /**
     * StuScoreActivity.handleResponse reads this flag and drops detail0 replies until it is true,
     * because the views do not exist yet.
     */
    public boolean initialized=false;
    public YscjFragment() {
        beans=new ArrayList<StuScoreBean>();
    }

    private void initViews(View view) {
        listView=(ListView) view.findViewById(R.id.general_view_list);
        headView=view.findViewById(R.id.stuscore_head);
        emptyLayout= (RelativeLayout) view.findViewById(R.id.layout_404);
        hintText=(TextView) view.findViewById(R.id.text);
        hintText.setText(getResources().getString(R.string.xycj_cjhint));
        adapter=new StuScoreAdapter(context);
        listView.setAdapter(adapter);
        headView.setVisibility(View.GONE);
        initialized=true;
        // Covers the case where the term list arrived before this fragment was created. The cast
        // requires the host to be StuScoreActivity.
        if (!((StuScoreActivity) context).currentXnxqId.equals("")) {
            ((StuScoreActivity) context).loadScores();
        }
    }
    public void showScores(String typeNo,String data){
        emptyLayout.setVisibility(View.GONE);
        Logger.e("TEST",data);
        try {
            JSONObject objresult = new JSONObject(data);//解析数据
            // A non-blank tsxx message takes precedence. It replaces the hint, shows the empty
            // view and returns before beans or the adapter are touched, so the previous rows stay
            // in the adapter.
            if (objresult.has("tsxx")
                    && objresult.getString("tsxx") != null
                    && objresult.getString("tsxx").trim()
                    .length() > 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                hintText.setText(objresult.getString("tsxx").trim());
                headView.setVisibility(View.GONE);
                return;
            }
            // xscj is required. If it is absent, getJSONArray throws and the catch shows the empty
            // view.
            JSONArray resultSet = objresult.getJSONArray("xscj");
            beans.clear();
            // Each field is read with getString, so a missing key in any single row aborts the
            // whole list through the catch, not just that row. A non-numeric xf, qdxf, jd or xfj
            // likewise throws NumberFormatException into the catch.
            for (int i = 0; i < resultSet.length(); i++) {
                JSONObject jsonObject1 = resultSet.getJSONObject(i);
                StuScoreBean typebean = new StuScoreBean();
                typebean.setXnxq(jsonObject1.getString("xnxq"));//学年学期
                typebean.setKcmc(jsonObject1.getString("kcmc"));// 课程名称
                typebean.setXf(jsonObject1.getString("xf"));//修读学分
                if (!jsonObject1.getString("xf").trim().equals("")) {

                    // 学分
                    double mixf = Double.valueOf(jsonObject1
                            .getString("xf").trim()).doubleValue();
                }
                typebean.setKscj(jsonObject1.getString("kscj"));//考试成绩

                typebean.setBz(jsonObject1.getString("bz"));
                typebean.setXm(jsonObject1.getString("xm"));
                typebean.setXb(jsonObject1.getString("xb"));
                typebean.setXzbj(jsonObject1.getString("xzbj"));
                typebean.setKscjm(jsonObject1.getString("kscjm"));// 考试成绩名
                typebean.setKcdm(jsonObject1.getString("kcdm"));//课程代码
                typebean.setKclb(jsonObject1.getString("kclb"));
                typebean.setKhfs(jsonObject1.getString("khfs"));//考核方式
                typebean.setXdxz(jsonObject1.getString("xdxz"));//学读性质

                typebean.setQdxf(jsonObject1.getString("qdxf"));//取得学分
                if (!jsonObject1.getString("qdxf").trim().equals("")) {
                    // 取得学分
                    double mgetxf = Double.valueOf(jsonObject1
                            .getString("qdxf").trim()).doubleValue();
                }
                typebean.setJd(jsonObject1.getString("jd"));//绩点
                if (!jsonObject1.getString("jd").trim().equals("")) {
                    // 绩点
                    double jd = Double.valueOf(jsonObject1.getString(
                            "jd").trim());
                    double xf = Double.valueOf(jsonObject1.getString(
                            "jd"));
                    if (!jsonObject1.getString("xf").trim().equals("")) {
                        double xfffjd = Double.valueOf(jsonObject1
                                .getString("xf"));
                        double jdxf = xf * xfffjd;
                    }
                }
                typebean.setXfj(jsonObject1.getString("xfj"));
                if (!jsonObject1.getString("xfj").trim().equals("")) {
                    double xfj = Double.valueOf(jsonObject1
                            .getString("xfj").trim()).doubleValue();
                }
                // pscjflag is read from the top-level reply, so every row gets the same flag, or
                // an empty string when it is absent.
                if(objresult.has("pscjflag")) {
                    typebean.setPscjflag(objresult.getString("pscjflag"));
                }else{
                    typebean.setPscjflag("");
                }
                typebean.setPscj(jsonObject1.getString("pscj"));
                typebean.setQzcj(jsonObject1.getString("qzcj"));
                typebean.setQmcj(jsonObject1.getString("qmcj"));
                typebean.setJncj(jsonObject1.getString("jncj"));

                typebean.setFxbz(jsonObject1.getString("fxbz"));
                typebean.setKcpm(jsonObject1.getString("kcpm"));
                typebean.setSkbjpm(jsonObject1.getString("skbjpm"));
                // extend is optional for each row and stays unset when it is absent.
                if(jsonObject1.has("extend")) {
                    typebean.setExtend(jsonObject1.getJSONArray("extend"));
                }
                beans.add(typebean);
            }
            // The adapter is refilled from beans. An empty xscj array leads to the empty view and
            // a toast.
            adapter.clear();
            adapter.setData(beans,"0");
            if (beans.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                Toast.makeText(context, "暂无内容",
                        Toast.LENGTH_LONG).show();
                headView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any parse or number error clears the adapter and shows the empty view with a toast.
            e.printStackTrace();
            headView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            Toast.makeText(context, "暂无内容",
                    Toast.LENGTH_LONG).show();
            adapter.clear();
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // context must be set before initViews, which uses it for the adapter and for the cast to
        // the host activity.
        context=getActivity();
        // With attachToRoot false, the fragment manager attaches the returned root to the
        // container.
        View root=inflater.inflate(R.layout.fragment_xycj_yscj, container, false);
        initViews(root);
        return root;
    }
}
