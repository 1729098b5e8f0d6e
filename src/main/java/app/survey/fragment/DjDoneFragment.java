/*
 * Shows the host activity's doneList through a DjAdapter and opens WjdcAxspyActivity when an
 * item's view action fires. The host must be a DjsyActivity, because context is cast to it for the
 * list, the wjid extra and pull-to-refresh, which calls its refreshData. A broadcast receiver is
 * registered in onAttach and unregistered in onDestroyView, and its onReceive only passes the
 * intent text to NoOpHelper.noOp.
 */
package app.survey.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.MyListview;
import com.dorlalia.activity_kb_common.bean.wjdc.bean.DjBean;
import com.dorlalia.activity_kb_common.ui.activity.wjdc.DjsyActivity;
import com.dorlalia.activity_kb_common.ui.activity.wjdc.WjdcAxspyActivity;
import com.dorlalia.activity_kb_common.ui.activity.wjdc.adapter.DjAdapter;

import app.util.NoOpHelper;

public class DjDoneFragment extends Fragment implements DjAdapter.ActionListener {

    public SwipeRefreshLayout refreshLayout;
    private MyListview listView;
    private LinearLayout emptyLayout;

    private DoneRefreshReceiver receiver;
    private Context context;
    public DjAdapter adapter;

    String tag = "TeaCheckedFragment";
    int pageIndex = 1;
    boolean enabled = true;
    private View headerView;

    class DoneRefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            NoOpHelper.noOp("enter", intent.toString());
        }
    }

    /**
     * Needs listView and refreshLayout from initView and context from onCreateView, so it must run
     * after both.
     */
    private void initData() {
        adapter = new DjAdapter(getContext(),this);
        listView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((DjsyActivity)context).refreshData();
            }
        });
        // Fills the adapter from the activity's doneList when the view is created.
        adapter.setItems(((DjsyActivity) context).doneList);
    }

    private void initView(View view) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        listView = (MyListview) view.findViewById(R.id.lv_un_submit);
        emptyLayout = (LinearLayout) view.findViewById(R.id.scwd_nodata);
        headerView = getLayoutInflater().inflate(R.layout.zxjgb, null);
        listView.setEmptyView(emptyLayout);
    }

    @Override
    public void onView(DjBean djBean) {
        // Passes the activity's wjid, the item's xh and statue "0"; the pending tab sends "1"
        // instead.
        Intent intent = new Intent(context, WjdcAxspyActivity.class);
        intent.putExtra("wjid",  ((DjsyActivity) context).wjid);
        intent.putExtra("xh",  djBean.getXh());
        intent.putExtra("statue", "0");
        startActivity(intent);
    }

    @Override
    public void onReview(DjBean djBean) {

    }

    @Override
    public void onAttach(Activity activity) {
        // Registers on the application's shared broadcast manager; onDestroyView must unregister
        // this same receiver object.
        super.onAttach(activity);
        receiver = new DoneRefreshReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.xiqueer.refresh.fragment");
        BaseApplication.broadcastManager.registerReceiver(receiver, filter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_dj_yy, container, false);
        // Captured before initData, which casts it to DjsyActivity.
        context = getActivity();
        initView(v);
        initData();
        return v;
    }

    @Override
    public void onDestroyView() {
        BaseApplication.broadcastManager.unregisterReceiver(receiver);
        super.onDestroyView();
    }
}
