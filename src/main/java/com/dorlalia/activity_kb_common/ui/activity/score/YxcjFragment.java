/*
 * Shows a student's course results in a list, under a header with a collapsible block of extra
 * label/value rows, all built from a JSON string passed to showScores. onCreateView inflates the
 * layout and calls initViews. initViews builds the adapter, marks the fragment ready and asks the
 * host StuScoreActivity to load results when a term id is already chosen. showScores then takes
 * one of three outcomes: it shows a server hint, fills the shared scores list and adapter, or
 * falls back to the empty view. On each non-empty load it also rebuilds the extra rows and their
 * expand toggle.
 */
package com.dorlalia.activity_kb_common.ui.activity.score;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import config.DrawableUtil;

import app.stuscore.StuScoreAdapter;

public class YxcjFragment extends Fragment {
    private Context activity;
    /**
     * Reused across loads: showScores clears it, refills it, then hands it to the adapter.
     */
    private ArrayList<StuScoreBean> scores = new ArrayList<StuScoreBean>();
    private ListView listView;
    /**
     * Set true by initViews once the list, adapter and hint views exist.
     */
    public boolean ready = false;
    private StuScoreAdapter adapter;
    private View headView;
    private RelativeLayout emptyLayout;
    private TextView hintText;
    private LinearLayout qtLayout;
    private LinearLayout qtToggle;
    private LinearLayout qtContainer;
    private ImageView qtArrow;
    /**
     * Whether the extra-row container is open; reset to false on every non-empty load so it
     * matches the collapsed container.
     */
    boolean expanded = false;

    /**
     * The optional "extend" array from the last response, or null when the response has none.
     */
    JSONArray extendArray;

    /**
     * A non-blank "tsxx" message wins: it is shown as the hint and the adapter keeps its previous
     * rows. Otherwise "xscj" must exist and every entry must carry each key read below. A missing
     * key throws JSONException, which the outer catch turns into the empty view and a cleared
     * adapter.
     */
    public void showScores(String req, String value) {
    	emptyLayout.setVisibility(View.GONE);
        Logger.e("TEST", value);
        try {
            JSONObject json = new JSONObject(value);
            if (json.has("tsxx") && json.getString("tsxx") != null && json.getString("tsxx").trim().length() > 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                hintText.setText(json.getString("tsxx").trim());
                headView.setVisibility(View.GONE);
                return;
            }

            JSONArray array = json.getJSONArray("xscj");
            scores.clear();
            // Cleared first so a response without "extend" does not keep the previous response's
            // rows.
            extendArray = null;
            if(json.has("extend")) {
                extendArray = json.getJSONArray("extend");
            }
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                StuScoreBean bean = new StuScoreBean();
                bean.setXnxq(object.getString("xnxq"));
                bean.setKcmc(object.getString("kcmc"));
                bean.setXf(object.getString("xf"));
                bean.setKscj(object.getString("kscj"));
                bean.setBz(object.getString("bz"));
                bean.setXm(object.getString("xm"));
                bean.setXb(object.getString("xb"));//性别
                bean.setXzbj(object.getString("xzbj"));//行政班级
                bean.setKscjm(object.getString("kscjm"));//成绩名
                bean.setKcdm(object.getString("kcdm"));//课程代码
                bean.setKclb(object.getString("kclb"));//课程类别
                bean.setKhfs(object.getString("khfs"));//考核方式
                bean.setXdxz(object.getString("xdxz"));//学到性质
                bean.setQdxf(object.getString("qdxf"));//取得学分
                bean.setJd(object.getString("jd"));//绩点
                bean.setXfj(object.getString("xfj"));//学分绩
                bean.setPscj(object.getString("pscj"));//平时成绩
                bean.setQzcj(object.getString("qzcj"));//期中成绩
                bean.setQmcj(object.getString("qmcj"));//期末成绩
                bean.setJncj(object.getString("jncj"));//技能成绩
                // fxbz is the only optional field: a missing key and a blank value such as "  "
                // both get the fixed default label.
                if (object.has("fxbz"))
                    bean.setFxbz(object.getString("fxbz").trim().length() > 0 ? object.getString("fxbz").trim() : "主修");//辅修标记
                else
                    bean.setFxbz("主修");//辅修标记
                bean.setKcpm(object.getString("kcpm"));
                bean.setSkbjpm(object.getString("skbjpm"));
                scores.add(bean);
            }
            adapter.clear();
            adapter.setData(scores,"1");

            // An empty "xscj" array parses without error, yet it gets the same empty view and
            // toast as a failure.
            if(scores.size()==0){
            	emptyLayout.setVisibility(View.VISIBLE);
            	Toast.makeText(activity,"暂无内容",Toast.LENGTH_LONG).show();
            	headView.setVisibility(View.GONE);
            }else {
            	// 数据正确的时候
            	headView.setVisibility(View.VISIBLE);
                // Hide the extra section and reset the collapse state first; it is shown again
                // only when "extend" has at least one entry.
                qtLayout.setVisibility(View.GONE);
                qtToggle.setVisibility(View.GONE);
                expanded = false;
                if(extendArray!=null && extendArray.length()>0) {
                	qtLayout.setVisibility(View.VISIBLE);
                    qtToggle.setVisibility(View.VISIBLE);
                    qtContainer.setVisibility(View.GONE);
                    // Old rows are removed so repeated loads do not stack duplicates.
                    qtContainer.removeAllViews();
                    qtArrow.setImageDrawable(DrawableUtil.getDrawable(activity, R.drawable.ic_arrow_down));
                    for (int i = 0; i < extendArray.length(); i++) {
                        // Each entry needs "lable" and "value"; an entry missing either is skipped
                        // and the rest still render.
                        try {
                            JSONObject te = extendArray.getJSONObject(i);
                            String lable = te.getString("lable");
                            String num = te.getString("value");
                            ExOption exoption = new ExOption(activity, lable, num);
                            qtContainer.addView(exoption);
                        }catch (Exception e){
                        }
                    }
                    // Setting a new listener replaces the one from the previous load.
                    qtToggle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        	// Flips expanded and tests the new value. The first tap after a load
                        	// turns false into true, opening the container with the up arrow; the
                        	// second tap closes it again.
                        	if (expanded = !expanded) {
                                qtContainer.setVisibility(View.VISIBLE);
                                qtArrow.setImageDrawable(DrawableUtil.getDrawable(activity, R.drawable.ic_arrow_up));
                            } else {
                                qtContainer.setVisibility(View.GONE);
                                qtArrow.setImageDrawable(DrawableUtil.getDrawable(activity, R.drawable.ic_arrow_down));
                            }
                        }
                    });
                }
            }


        } catch (Exception e) {
            // Any parse failure lands here: header hidden, empty view and toast shown, and the
            // list emptied.
            Logger.d("Exception=" + e.toString());
            e.printStackTrace();
            headView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        	Toast.makeText(activity,"暂无内容",Toast.LENGTH_LONG).show();
        	adapter.clear();
        }
    }

    public void initViews(View rootView) {
        listView = (ListView) rootView.findViewById(R.id.general_view_list);
        headView = rootView.findViewById(R.id.stuscore_head);
        emptyLayout= (RelativeLayout) rootView.findViewById(R.id.layout_404);
        hintText=(TextView)rootView.findViewById(R.id.text);
        // Default hint shown in the empty view until a "tsxx" message replaces it.
        hintText.setText(getResources().getString(R.string.xycj_cjhint));
        adapter = new StuScoreAdapter(activity);
        listView.setAdapter(adapter);
        headView.setVisibility(View.VISIBLE);
        ready = true;
        // The host must be StuScoreActivity, or this cast fails. A results load is triggered only
        // when a term id is already set.
        StuScoreActivity stuscore = (StuScoreActivity) activity;
        if (!stuscore.currentXnxqId.equals("")) {
            stuscore.loadScores();
        }
        // showScores dereferences these four views on a non-empty result, so it must not run
        // before they are found here.
        qtLayout = (LinearLayout) headView.findViewById(R.id.stuscore_layout_qt);
        qtToggle = (LinearLayout) headView.findViewById(R.id.stuscore_ll_qt);
        qtContainer = (LinearLayout) headView.findViewById(R.id.stuscore_ll_qt_layout);
        qtArrow = (ImageView) headView.findViewById(R.id.stuscore_image_qt);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Captured before initViews because the adapter, the host cast and the toasts all use it.
        activity = this.getActivity();
        View rootView = inflater.inflate(R.layout.fragment_xycj_yxcj,
                                         container, false);
        initViews(rootView);
        return rootView;
    }

}
