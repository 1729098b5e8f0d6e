/*
 * Dormitory information screen that binds a rating bar and a list, then shows three placeholder
 * strings through XsAdapter.
 */
package com.dorlalia.activity_kb_common.ui.activity.ssxx;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.pscj.view.RatingBar;
import com.dorlalia.activity_kb_common.ui.activity.ssxx.adapter.XsAdapter;

import java.util.ArrayList;
import java.util.List;

public class ZsxxXsActivity extends ValvotorActivity{
    private Context context;
    /**
     * Package-private so the generated binder can assign it; null until ButterKnife.bind runs.
     */
    @Bind(R.id.zsxx_xs_list)
    ListView mZsxxXsList;
    private XsAdapter adapter;
    private List<String> items;
    @Bind(R.id.zsxx_xs_grade)
    RatingBar mZsxxXsGrade;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zsxx_xs);
        // Has to follow setContentView so the binder can find both views.
        ButterKnife.bind(this);
        tvTitle.setText("宿舍信息");
        context = this;
        adapter = new XsAdapter(context);

        items = new ArrayList<>();
        items.add("1");
        items.add("2");
        items.add("3");
        // The adapter is attached first and then filled, giving three rows: "1", "2" and "3".
        mZsxxXsList.setAdapter(adapter);
        adapter.updateItems(items);

    }
}
