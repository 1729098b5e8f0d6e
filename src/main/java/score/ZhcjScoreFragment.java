/*
 * Shows the score distribution for the "zhcj" entry of the score data held in YsCjfbActivity's
 * static zhcjBean field, using its own layout and view ids. When started with no adapter yet,
 * onStart calls showScores, which builds rows from the first result set's score bands and
 * special-case groups, adds a total row, and puts a summary chart above the list. If the data has
 * no result set or no "zhcj" entry, the empty layout is shown instead. Taps return through
 * onSummaryClick, which finds the matching bean again in the data field and opens a detail
 * activity or a roster dialog.
 */
package score;

import android.app.Activity;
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

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.XSCJFB.bean.TotelcjBean;
import com.dorlalia.activity_kb_common.bean.XSCJFB.bean.ZhcjBean;
import com.dorlalia.activity_kb_common.ui.activity.XSCJFB.activity.YsCjfbActivity;
import com.dorlalia.activity_kb_common.ui.activity.XSCJFB.activity.YsCjxqActivity;

import java.util.ArrayList;
import java.util.List;

import app.score.ComprehensiveRosterDialog;
import app.score.ScoreSummaryView;
import config.StorageConfig;
import config.AppConfig;

import ui.adapter3.TotalScoreAdapter;

public class ZhcjScoreFragment extends Fragment implements TotalScoreAdapter.OnSummaryClickListener {
    private View rootView;
    /**
     * Set to the host activity in onCreateView; onStart relies on it already being assigned when
     * it creates the chart view.
     */
    private Context context;
    private ListView listView;
    private TextView titleView;
    private RelativeLayout emptyLayout;
    /**
     * A new instance is made in each onStart; once the adapter exists, it is no longer attached
     * anywhere.
     */
    private ScoreSummaryView pieChart;
    /**
     * The bean last rendered; click handling assumes it is non-null and that its resultset has an
     * element at index 0.
     */
    private ZhcjBean data;
    /**
     * Non-null after a successful render, which stops later onStart calls from rebuilding the
     * list.
     */
    private TotalScoreAdapter adapter;
    private ComprehensiveRosterDialog detailDialog;
    /**
     * Uses the ids list, layout_404_wsl and title_message looked up through the activity, so it
     * needs an attached fragment.
     */
    private void showScores(final ZhcjBean data) {
        // Accumulates the rs counts of both row kinds for the total row; for example, "3", "7" and
        // "1" give 11.
        int numOfPeopleInAllApproach=0;
        listView = (ListView) getActivity().findViewById(R.id.list);
        emptyLayout =(RelativeLayout) getActivity().findViewById(R.id.layout_404_wsl);
        titleView=(TextView)getActivity().findViewById(R.id.title_message);
        if (data.getResultset() != null &&data.getResultset().size()>0){
            listView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            List<TotelcjBean> itemTotelcjBeans = new ArrayList<>();
            ZhcjBean.ResultsetBean.CjsetBean cjsetBean=null;
            if (data.getResultset().get(0).getCjset() != null&&data.getResultset().get(0).getCjset().size()>0){
                for (int n=0;n<data.getResultset().get(0).getCjset().size();n++){
                    // Picks the first cjset entry tagged "zhcj"; a null lxdm would throw here.
                    if (data.getResultset().get(0).getCjset().get(n).getLxdm().equals("zhcj")){
                        cjsetBean=data.getResultset().get(0).getCjset().get(n);
                        if (cjsetBean.getFsdset()!=null){
                            for (int k=0;k<cjsetBean.getFsdset().size();k++){
                                ZhcjBean.ResultsetBean.CjsetBean.FsdsetBean fsdsetBean=cjsetBean.getFsdset().get(k);
                                TotelcjBean totelcjBean=new TotelcjBean(fsdsetBean.getFsddm(),fsdsetBean.getFsdmc(),fsdsetBean.getRs(),fsdsetBean.getBfb(),"fsdset");
                                itemTotelcjBeans.add(totelcjBean);
                                // A non-numeric rs makes parseInt throw.
                                numOfPeopleInAllApproach+= Integer.parseInt(fsdsetBean.getRs());
                            }
                            break;
                        }
                        // Leaves the scan after the first "zhcj" entry, even when it has no
                        // fsdset.
                        break;
                    }
                }
            }
            // Special-case rows come after band rows in list order, whether or not a "zhcj" entry
            // exists.
            if (data.getResultset().get(0).getTsqkset()!=null){
                for (int n=0;n<data.getResultset().get(0).getTsqkset().size();n++){
                    ZhcjBean.ResultsetBean.TsqksetBean tsqksetBean=data.getResultset().get(0).getTsqkset().get(n);
                    TotelcjBean totelcjBean=new TotelcjBean(tsqksetBean.getTsqkdm(),tsqksetBean.getTsqkmc(),tsqksetBean.getRs(),tsqksetBean.getBfb(),"tsqkset");
                    itemTotelcjBeans.add(totelcjBean);
                    numOfPeopleInAllApproach+=Integer.parseInt(tsqksetBean.getRs());
                }
            }
            if (cjsetBean!=null){
                // The chart's values and slices are set before the total row is added, so the
                // total never becomes a slice.
                pieChart.setValues(cjsetBean.getPjcj(),cjsetBean.getJgl(),cjsetBean.getZgcj(),cjsetBean.getBzc(),cjsetBean.getZdcj());
                pieChart.setPieChart(itemTotelcjBeans);
                // The "tolat" state marks this as the total row for onSummaryClick; its percentage
                // is fixed at "100".
                TotelcjBean totelcjBean=new TotelcjBean("","合计",""+numOfPeopleInAllApproach,"100","tolat");
                itemTotelcjBeans.add(totelcjBean);
                // Each call to showScores adds another header; onStart limits calls to the case
                // where adapter is null.
                listView.addHeaderView(pieChart);
                adapter = new TotalScoreAdapter(context,itemTotelcjBeans, this);
                listView.setAdapter(adapter);
                // Only used to hand notifyDataSetChanged to the UI thread; it returns early once
                // the fragment is detached.
                new Thread(){
                    @Override
                    public void run() {
                        super.run();
                        Activity activity = getActivity();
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
            }else {
                listView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }

        }else {
            listView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
        // Only users whose xxdm equals "10740" get this title text, whatever the data contained.
        if (AppConfig.currentUser!=null){
            if (AppConfig.currentUser.xxdm!=null && AppConfig.currentUser.xxdm.equals("10740")){
                titleView.setText("暂未分享任何教学资源到该上课班级，请在"+ StorageConfig.pcUrl+"分享教学资源!");
            }
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cjfb_zhcj_fragment, container, false);
        rootView=view;
        context= getActivity();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        pieChart = new ScoreSummaryView(context);
        if (adapter ==null){
            // The data must be set on YsCjfbActivity before this fragment starts, because
            // showScores reads it directly.
            data= YsCjfbActivity.zhcjBean;
            showScores(data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSummaryClick(View view, TotelcjBean data) {
            ZhcjBean.ResultsetBean.CjsetBean.FsdsetBean fsdsetBean=null;
            ZhcjBean.ResultsetBean.TsqksetBean tsqksetBean=null;
            // Branches on the state tag that showScores gave each row.
            switch (data.getState()) {
                case "fsdset":
                    // Looks the band up again by name within the "zhcj" entry; without a break,
                    // the last duplicate name wins.
                    for (int n=0;n<this.data.getResultset().get(0).getCjset().size();n++){
                        if (this.data.getResultset().get(0).getCjset().get(n).getLxdm().equals("zhcj")){
                            ZhcjBean.ResultsetBean.CjsetBean cjsetBean=this.data.getResultset().get(0).getCjset().get(n);
                            if (cjsetBean.getFsdset()!=null){
                                for (int k=0;k<cjsetBean.getFsdset().size();k++){
                                    if ((cjsetBean.getFsdset().get(k).getFsdmc()).equals(data.getNr_fsdmc())){
                                        fsdsetBean=cjsetBean.getFsdset().get(k);
                                    }
                                }
                            }
                        }
                    }

                    // Only bands with a positive count open the detail screen.
                    if (Integer.parseInt(fsdsetBean.getRs())>0){
                        // Passes course and class identifiers from YsCjfbActivity's static fields,
                        // plus the tapped band's name and code.
                        Intent i = new Intent(context, YsCjxqActivity.class);
                        i.putExtra("kcmc", YsCjfbActivity.courseName);
                        i.putExtra("kcdm", YsCjfbActivity.courseCode);
                        i.putExtra("xnxqmc", YsCjfbActivity.termName);
                        i.putExtra("xnxqdm", YsCjfbActivity.termCode);
                        i.putExtra("skbh", YsCjfbActivity.classNo);
                        i.putExtra("skrs", YsCjfbActivity.teachingStudentCount);
                        i.putExtra("kclb", YsCjfbActivity.courseType);
                        i.putExtra("cddw", YsCjfbActivity.department);
                        i.putExtra("khfs", YsCjfbActivity.examMode);
                        i.putExtra("skbjdm", YsCjfbActivity.classCode);
                        i.putExtra("fsdmc", fsdsetBean.getFsdmc());
                        i.putExtra("fsddm", fsdsetBean.getFsddm());
                        i.putExtra("state","1");
                        startActivity(i);
                    }
                    break;
                case "tsqkset":
                    tsqksetBean=null;
                    // Finds the special-case group whose tsqkmc equals the tapped row's name,
                    // keeping the last match.
                    for (int k=0;k<this.data.getResultset().get(0).getTsqkset().size();k++){
                        if (this.data.getResultset().get(0).getTsqkset().get(k).getTsqkmc().equals(data.getNr_fsdmc())){
                            tsqksetBean = this.data.getResultset().get(0).getTsqkset().get(k);
                        }
                    }
                    // Built on every tap and shown only when rs is not "0"; data is bound after
                    // the dialog is shown.
                    detailDialog = new ComprehensiveRosterDialog(getActivity(), R.style.MyDialog);
                    if (!tsqksetBean.getRs().equals("0")){
                        detailDialog.show();
                        detailDialog.bindData(getActivity(),tsqksetBean);
                        detailDialog.setCanceledOnTouchOutside(true);
                    }
                    break;
                case "tolat":
                    // The total row opens the detail screen with the course extras alone, without
                    // any band filter.
                    Intent i = new Intent(context, YsCjxqActivity.class);
                    i.putExtra("kcmc", YsCjfbActivity.courseName);
                    i.putExtra("kcdm", YsCjfbActivity.courseCode);
                    i.putExtra("xnxqmc", YsCjfbActivity.termName);
                    i.putExtra("xnxqdm", YsCjfbActivity.termCode);
                    i.putExtra("skbh", YsCjfbActivity.classNo);
                    i.putExtra("skrs", YsCjfbActivity.teachingStudentCount);
                    i.putExtra("kclb", YsCjfbActivity.courseType);
                    i.putExtra("cddw", YsCjfbActivity.department);
                    i.putExtra("khfs", YsCjfbActivity.examMode);
                    i.putExtra("skbjdm", YsCjfbActivity.classCode);
                    i.putExtra("state","1");
                    startActivity(i);
                    break;
            }
    }
}
