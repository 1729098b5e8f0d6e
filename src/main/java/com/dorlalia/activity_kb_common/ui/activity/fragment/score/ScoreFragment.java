/*
 * Shows a class section's composite score breakdown as a pie chart header above a list of
 * score-band rows, special-case rows and one total row. On start it reads the ZhcjBean held
 * statically by YsCjfbActivity and builds the rows in showScores. Row taps come back through
 * onSummaryClick, which uses each row's state tag ("fsdset", "tsqkset" or "tolat") to open
 * YsCjxqActivity with the course and term values from YsCjfbActivity's static fields, or to show a
 * ZhcjRosterDialog. showScores looks up its views through the host activity, so it runs from
 * onStart, after onCreateView has inflated the layout.
 */
package com.dorlalia.activity_kb_common.ui.activity.fragment.score;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.PersonMessage;
import com.dorlalia.activity_kb_common.bean.XSCJFB.bean.TotelcjBean;
import com.dorlalia.activity_kb_common.bean.XSCJFB.bean.ZhcjBean;
import com.dorlalia.activity_kb_common.ui.activity.XSCJFB.activity.YsCjfbActivity;
import com.dorlalia.activity_kb_common.ui.activity.XSCJFB.activity.YsCjxqActivity;
import com.dorlalia.activity_kb_common.ui.activity.XSCJFB.view.ChartSummaryView;
import com.dorlalia.activity_kb_common.ui.activity.XSCJFB.view.ZhcjRosterDialog;
import ui.adapter3.TotalScoreAdapter;
import config.StorageConfig;
import config.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 描述：成绩发布 主题内容显示
 */
public class ScoreFragment extends Fragment implements TotalScoreAdapter.OnSummaryClickListener{

    private View rootView;
    private Context context;
    //饼状图
    private ChartSummaryView pieChartView;
    private ListView listView;
    /**
     * Non-null only once a summary list was built; onStart uses it as the "already shown" flag and
     * onDestroyView resets it.
     */
    private TotalScoreAdapter adapter;
    /**
     * The data last passed to showScores; onSummaryClick searches it again to find the record
     * behind a tapped row.
     */
    private ZhcjBean bean = null;
    /**
     * Replaced by a new dialog on every special-case tap.
     */
    private ZhcjRosterDialog detailDialog;
    private RelativeLayout emptyLayout;
    private TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.cjfb_zhcj_fragment, container, false);
        // The host activity serves as context for the chart, the adapter and the detail intents.
        context = getActivity();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the adapter makes the next onStart rebuild the list into the new view hierarchy
        // instead of keeping one bound to the destroyed views.
        adapter = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A fresh chart view is made on every start, but it is only added as the list header when
        // showScores reaches a non-null band set.
        pieChartView = new ChartSummaryView(context);
        // adapter is set only after a summary list was built, so a screen that showed the empty
        // view is rebuilt on each start, and a built one is kept while its view lives.
        if (adapter == null) {
            // The bean is read again from the static field on each rebuild, so it reflects
            // whatever YsCjfbActivity holds at that moment.
            bean = YsCjfbActivity.zhcjBean;
            showScores(bean);
        }
    }

    @Override
    public void onSummaryClick(View v, TotelcjBean totelcjBean) {
        String state = totelcjBean.getState();
        // 65535 is the largest char and matches none of the cases 0 to 2, so an unknown state
        // falls to default and nothing happens.
        char branch = 65535;
        // The hash only narrows the choice; equals decides, so a state with a colliding hash still
        // leaves branch at 65535.
        switch (state.hashCode()) {
            case -1265496117:
                if (state.equals("fsdset")) {
                    branch = 0;
                    break;
                }
                break;
            case -1023743767:
                if (state.equals("tsqkset")) {
                    branch = 2;
                    break;
                }
                break;
            case 110542148:
                if (state.equals("tolat")) {
                    branch = 1;
                    break;
                }
                break;
        }
        // Branch 0 is a score-band row, 1 is the total row, and 2 is a special-case row.
        switch (branch) {
            case 0:
                //发布度的成绩明细
                ZhcjBean.ResultsetBean.CjsetBean.FsdsetBean fsdcjset = null;
                // Band rows were built in showScores from this same "zhcj" set, so matching the
                // row's nr_fsdmc against band names finds its record; if names repeat, the last
                // match wins.
                for (int i = 0; i < bean.getResultset().get(0).getCjset().size(); i++) {
                    if (bean.getResultset().get(0).getCjset().get(i).getLxdm().equals("zhcj")) {
                        ZhcjBean.ResultsetBean.CjsetBean cement = bean.getResultset().get(0).getCjset().get(i);
                        if (cement.getFsdset() != null) {
                            //发布度的内容
                            for (int x = 0; x < cement.getFsdset().size(); x++) {
                                if (cement.getFsdset().get(x).getFsdmc().equals(totelcjBean.getNr_fsdmc())) {
                                    fsdcjset = cement.getFsdset().get(x);
                                }
                            }
                        }
                    }
                }
                // The count arrives as a string; the detail screen opens only when the band has at
                // least one student, so a band with "0" does nothing on tap.
                int rs = Integer.parseInt(fsdcjset.getRs());
                if (rs > 0) {
                    Intent intent = new Intent(context, YsCjxqActivity.class);
                    intent.putExtra("kcmc", YsCjfbActivity.courseName);
                    intent.putExtra("kcdm", YsCjfbActivity.courseCode);
                    intent.putExtra("xnxqmc", YsCjfbActivity.termName);
                    intent.putExtra("xnxqdm", YsCjfbActivity.termCode);
                    intent.putExtra("skbh", YsCjfbActivity.classNo);
                    intent.putExtra("skrs", YsCjfbActivity.teachingStudentCount);
                    intent.putExtra("kclb", YsCjfbActivity.courseType);
                    intent.putExtra("cddw", YsCjfbActivity.department);
                    intent.putExtra("khfs", YsCjfbActivity.examMode);
                    intent.putExtra("skbjdm", YsCjfbActivity.classCode);
                    // The band name and code narrow the detail screen to this one band; the total
                    // row sends the same extras without them.
                    intent.putExtra("fsdmc", fsdcjset.getFsdmc());
                    intent.putExtra("fsddm", fsdcjset.getFsddm());
                    intent.putExtra("state", "1");
                    startActivity(intent);
                }
                break;
            case 1:
                //合计--点击进去各类型成绩
                Intent intent = new Intent(context, YsCjxqActivity.class);
                intent.putExtra("kcmc", YsCjfbActivity.courseName);
                intent.putExtra("kcdm", YsCjfbActivity.courseCode);
                intent.putExtra("xnxqmc", YsCjfbActivity.termName);
                intent.putExtra("xnxqdm", YsCjfbActivity.termCode);
                intent.putExtra("skbh", YsCjfbActivity.classNo);
                intent.putExtra("skrs", YsCjfbActivity.teachingStudentCount);
                intent.putExtra("kclb", YsCjfbActivity.courseType);
                intent.putExtra("cddw", YsCjfbActivity.department);
                intent.putExtra("khfs", YsCjfbActivity.examMode);
                intent.putExtra("skbjdm", YsCjfbActivity.classCode);
                intent.putExtra("state", "1");
                startActivity(intent);
                break;
            case 2:
                //特殊情况成绩明细
                ZhcjBean.ResultsetBean.TsqksetBean tsqkcjset = null;
                // Matched by name against the special-case set; as with bands, the last matching
                // entry is kept.
                for (int i = 0; i < bean.getResultset().get(0).getTsqkset().size(); i++) {
                    if (bean.getResultset().get(0).getTsqkset().get(i).getTsqkmc().equals(totelcjBean.getNr_fsdmc())) {
                        tsqkcjset = bean.getResultset().get(0).getTsqkset().get(i);
                    }
                }
                detailDialog = new ZhcjRosterDialog(getActivity(), R.style.MyDialog);
                // The dialog is built on every tap but only shown when the count string is not
                // exactly "0".
                if (!tsqkcjset.getRs().equals("0")) {
                    //特殊情况成绩显示
                    detailDialog.show();
                    detailDialog.show(getActivity(), tsqkcjset);
                    detailDialog.setCanceledOnTouchOutside(true);
                }
                break;
            default:
                break;
        }
    }

    private void showScores(ZhcjBean scores) {
        // All three views come from the activity's layout, not rootView.
        listView = (ListView) getActivity().findViewById(R.id.list);
        //显示无数据
        emptyLayout = getActivity().findViewById(R.id.layout_404_wsl);
        //缺失提示语
        titleView = getActivity().findViewById(R.id.title_message);
        // A null or empty resultset skips all row building and shows the empty layout.
        if (scores.getResultset() != null && scores.getResultset().size() > 0) {
            listView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            List<TotelcjBean> zhcjBeans = new ArrayList<>();
            ZhcjBean.ResultsetBean.CjsetBean cement = null;
            // Sums the counts of every band and special-case row, e.g. bands of 12 and 20 plus a
            // special case of 3 give 35; a non-numeric count makes Integer.parseInt throw.
            int tolat_rs = 0;
            if (scores.getResultset().get(0).getCjset() != null && scores.getResultset().get(0).getCjset().size() > 0) {
                for (int i = 0; i < scores.getResultset().get(0).getCjset().size(); i++) {
                    // Only the first cjset entry with lxdm "zhcj" is used; the break below stops
                    // the search after it whether or not it had bands.
                    if (scores.getResultset().get(0).getCjset().get(i).getLxdm().equals("zhcj")) {
                        cement = scores.getResultset().get(0).getCjset().get(i);
                        if (cement.getFsdset() != null) {
                            //发布度的内容
                            for (int x = 0; x < cement.getFsdset().size(); x++) {
                                zhcjBeans.add(new TotelcjBean(cement.getFsdset().get(x).getFsddm(), cement.getFsdset().get(x).getFsdmc(), cement.getFsdset().get(x).getRs(), cement.getFsdset().get(x).getBfb(), "fsdset"));
                                tolat_rs = tolat_rs + Integer.parseInt(cement.getFsdset().get(x).getRs());
                            }
                        } else {
                            //没有分数段时不显示成绩
                            cement = null;
                        }
                        break;
                    }
                }
            }
            // Special-case rows are added after the band rows and counted in the total whether or
            // not a band set was found.
            if (scores.getResultset().get(0).getTsqkset() != null) {
                //特殊情况的内容
                for (int x = 0; x < scores.getResultset().get(0).getTsqkset().size(); x++) {
                    zhcjBeans.add(new TotelcjBean(scores.getResultset().get(0).getTsqkset().get(x).getTsqkdm(), scores.getResultset().get(0).getTsqkset().get(x).getTsqkmc(), scores.getResultset().get(0).getTsqkset().get(x).getRs(), scores.getResultset().get(0).getTsqkset().get(x).getBfb(), "tsqkset"));
                    tolat_rs = tolat_rs + Integer.parseInt(scores.getResultset().get(0).getTsqkset().get(x).getRs());
                }
            }
            if (cement != null) {
                //平均成绩 及格率 最高成绩 标准差 最低成绩
                pieChartView.setStats(cement.getPjcj(), cement.getJgl(), cement.getZgcj(), cement.getBzc(), cement.getZdcj());
                // The chart receives the list before the total row is appended, so the total never
                // becomes a slice.
                pieChartView.setPieChart(zhcjBeans);
                //添加合计model实体
                zhcjBeans.add(new TotelcjBean("", "合计", tolat_rs + "", "100", "tolat"));
                // The header is added before setAdapter and occupies list position 0 ahead of the
                // rows.
                listView.addHeaderView(pieChartView);
                // Assigning the adapter here is what makes later onStart calls skip rebuilding.
                adapter = new TotalScoreAdapter(context, zhcjBeans, this);
                listView.setAdapter(adapter);
                // The thread only posts notifyDataSetChanged back to the UI thread, and it returns
                // without posting if the fragment is no longer attached to an activity.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        FragmentActivity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }
                }.start();
            } else {
                // Reached when there is no "zhcj" entry or it had no bands.
                listView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }

        } else {
            listView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
        //设置提示语内容:仅限于指定学校
        PersonMessage personMessage = AppConfig.currentUser;
        if (personMessage != null) {
            String xxdm = personMessage.xxdm;
            if (xxdm != null && xxdm.equals("10740")) {
                titleView.setText("暂未分享任何教学资源到该上课班级，请在" + StorageConfig.pcUrl + "分享教学资源!");
            }
        }
    }

}
