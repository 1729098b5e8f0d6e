/*
 * Lays out the host activity's summaryList as a three-column grid of name cells and shows a
 * no-data layout when the list is empty. onCreateView captures the activity as context, then runs
 * initView, which wires pull-to-refresh to DjsyActivity.refreshData and builds the grid once.
 * buildGrid is public and clears dateLayout before rebuilding, so calling it again after
 * summaryList changes does not stack rows. Like the other tabs, it registers a receiver in
 * onAttach and unregisters it in onDestroyView, and the receiver only passes the intent to
 * NoOpHelper.noOp.
 */
package app.survey.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.wjdc.bean.DjBean;
import com.dorlalia.activity_kb_common.ui.activity.wjdc.DjsyActivity;

import config.ColorUtil;
import app.util.NoOpHelper;

public class DjSummaryFragment extends Fragment {
    public SwipeRefreshLayout refreshLayout;

    public LinearLayout dateLayout;
    public LinearLayout noDataLayout;

    class FragmentRefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            NoOpHelper.noOp("enter", intent.toString());

        }
    }

    private Context context;
    private FragmentRefreshReceiver receiver;

    String tag = "TeaCheckedFragment";
    int pageIndex = 1;
    boolean enabled = true;

    /**
     * Runs after context is set, since buildGrid casts context to DjsyActivity to read
     * summaryList.
     */
    private void initView(View view) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);

        noDataLayout = (LinearLayout) view.findViewById(R.id.scwd_nodata);

        dateLayout = (LinearLayout) view.findViewById(R.id.dj_wtj_layout_date);
        getLayoutInflater();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((DjsyActivity) context).refreshData();
            }
        });

        buildGrid();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        receiver = new FragmentRefreshReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.xiqueer.refresh.fragment");
        BaseApplication.broadcastManager.registerReceiver(receiver, filter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_dj_wtj, container, false);
        context = getActivity();
        initView(v);
        return v;
    }

    @Override
    public void onDestroyView() {
        BaseApplication.broadcastManager.unregisterReceiver(receiver);
        super.onDestroyView();
    }

    /**
     * Each row is a horizontal LinearLayout of k TextViews, and cell j of row i shows the xm of
     * item i*k+j.
     */
    public void buildGrid() {
        dateLayout.removeAllViews();
        int k = 3;
        int dataSize = ((DjsyActivity) context).summaryList.size();
        if (dataSize == 0) {
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            noDataLayout.setVisibility(View.GONE);
        }
        // Row count is dataSize divided by k, rounded up, so 7 items give 7/3 = 2 plus 1 for the
        // remainder, making 3 rows. An empty list gives 0 rows and leaves only the no-data layout.
        int size = dataSize / k;

        if (dataSize % k != 0)
            size++;

        for (int i = 0; i < size; i++) {
            LinearLayout ll = new LinearLayout(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ll.setOrientation(LinearLayout.HORIZONTAL);
            ll.setLayoutParams(params);

            for (int j = 0; j < k; j++) {
                final TextView textview = new TextView(context);

                // Width 0 with weight 1 makes the three cells share each row evenly, which keeps
                // the columns aligned from row to row.
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
                textview.setMinHeight(dpToPx(context, 33));
                textview.setMaxLines(2);
                textview.setEllipsize(TextUtils.TruncateAt.END);
                params2.setMargins(dpToPx(context, 5), dpToPx(context, 5), dpToPx(context, 5), dpToPx(context, 5));
                textview.setPadding(dpToPx(context, 3), dpToPx(context, 3), dpToPx(context, 3), dpToPx(context, 3));
                textview.setTextColor(ColorUtil.getColor(context, R.color.textcol));
                textview.setGravity(Gravity.CENTER);

                textview.setMaxLines(2);
                textview.setEllipsize(TextUtils.TruncateAt.END);
                textview.setLayoutParams(params2);
                // Cells past the end of the list, such as the last two in the 7-item case, are
                // still added but get no text or border, so the final row keeps its column widths.
                if (i * k + j < ((DjsyActivity) context).summaryList.size()) {
                    DjBean bean = ((DjsyActivity) context).summaryList.get(i * k + j);
                    textview.setBackgroundResource(R.drawable.border_noradius_gary);
                    textview.setTextColor(ColorUtil.getColor(context, R.color.textcol));
                    textview.setText(bean.getXm());

                }

                ll.addView(textview);
            }
            dateLayout.addView(ll);
        }
    }


    public static int dpToPx(Context context, float dp) {
        // Uses scaledDensity, so results follow the user's font scale as well as screen density,
        // and adds 0.5 before truncating to round to nearest: 33 at a scaledDensity of 2.625 gives
        // 86.625 + 0.5, truncated to 87.
        return (int) (dp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
