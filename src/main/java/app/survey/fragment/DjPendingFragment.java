/*
 * Lists the host activity's pendingList through a DjAdapter and opens WjdcAxspyActivity from an
 * item's review action, with statue "1". Like the done tab, it casts its activity to DjsyActivity
 * for the list, the wjid extra and pull-to-refresh through refreshData, so it only works inside
 * that activity. onAttach registers a receiver on the application's broadcast manager and
 * onDestroyView unregisters it, and the receiver only hands the intent text to NoOpHelper.noOp.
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

public class DjPendingFragment extends Fragment implements DjAdapter.ActionListener {
    public SwipeRefreshLayout refreshLayout;
    private MyListview listView;
    private LinearLayout emptyLayout;
    public DjAdapter adapter;
    private Context context;
    private PendingRefreshReceiver receiver;

    class PendingRefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            NoOpHelper.noOp("enter", intent.toString());

        }
    }

    String tag = "TeaCheckedFragment";
    int pageIndex = 1;
    boolean enabled = true;

    /**
     * Must run after initView, which sets listView and refreshLayout, and after context is
     * captured in onCreateView.
     */
    private void initData() {
        // This fragment is the adapter's ActionListener, so taps come back to onReview.
        adapter = new DjAdapter(getContext(), this);
        listView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((DjsyActivity) context).refreshData();
            }
        });
        // Loads the adapter from the activity's pendingList when the view is built.
        adapter.setItems(((DjsyActivity) context).pendingList);
    }

    private void initView(View view) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        listView = (MyListview) view.findViewById(R.id.lv_un_submit);
        emptyLayout = (LinearLayout) view.findViewById(R.id.scwd_nodata);
        getLayoutInflater();
        listView.setEmptyView(emptyLayout);
    }

    @Override
    public void onView(DjBean djBean) {
    }

    @Override
    public void onReview(DjBean djBean) {
        // statue "1" is what sets this launch apart from the done tab's "0"; wjid comes from the
        // host activity and xh from the tapped item.
        Intent intent = new Intent(context, WjdcAxspyActivity.class);
        intent.putExtra("wjid", ((DjsyActivity) context).wjid);
        intent.putExtra("xh", djBean.getXh());
        intent.putExtra("statue", "1");
        startActivity(intent);
    }

    @Override
    public void onAttach(Activity activity) {
        // Registration here pairs with the unregister call in onDestroyView, which must receive
        // the same receiver object.
        super.onAttach(activity);
        receiver = new PendingRefreshReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.xiqueer.refresh.fragment");
        BaseApplication.broadcastManager.registerReceiver(receiver, filter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_dj_wy, container, false);
        // Set before initView and initData, so the casts in initData and in the refresh callback
        // find an activity.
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
