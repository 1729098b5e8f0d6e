/*
 * Dormitory information screen that shows a list through GlryAdapter under four clickable tab
 * layouts. onCreate sets the layout, binds the views with Butter Knife, sets the title and fills
 * the adapter with four placeholder entries. Clicks on the tabs are routed to onClick, which
 * switches on the view id.
 */
package com.dorlalia.activity_kb_common.ui.activity.ssxx;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.ssxx.adapter.GlryAdapter;
import com.renmenex.wegit.ClearableEditText;

import java.util.ArrayList;
import java.util.List;

public class ZsxxGlryActivity extends ValvotorActivity{
    private Context context;
    private GlryAdapter adapter;
    /**
     * The bound fields are package-private because the generated binder in this package assigns
     * them directly.
     */
    @Bind(R.id.heart_glry_text_tj1)
    TextView mHeartGlryTextTj1;
    @Bind(R.id.heart_glry_layout_tj1)
    LinearLayout mHeartGlryLayoutTj1;
    @Bind(R.id.heart_glry_text_tj2)
    TextView mHeartGlryTextTj2;
    @Bind(R.id.heart_glry_layout_tj2)
    LinearLayout mHeartGlryLayoutTj2;
    @Bind(R.id.heart_glry_text_tj3)
    TextView mHeartGlryTextTj3;
    @Bind(R.id.heart_glry_layout_tj3)
    LinearLayout mHeartGlryLayoutTj3;
    @Bind(R.id.heart_glry_text_tj4)
    TextView mHeartGlryTextTj4;
    @Bind(R.id.heart_glry_layout_tj4)
    LinearLayout mHeartGlryLayoutTj4;
    @Bind(R.id.glry_input)
    ClearableEditText mGlryInput;
    @Bind(R.id.glry_list)
    ListView mGlryList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zsxx_glry);
        // Has to follow setContentView, because the binder looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        // tvTitle comes from ValvotorActivity and is usable right after the layout is set.
        tvTitle.setText("宿舍信息");
        context = this;
        adapter = new GlryAdapter(context);
        mGlryList.setAdapter(adapter);

        // Four identical "1" strings, so the list shows four rows.
        List<String> list = new ArrayList<String>();
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        adapter.updateItems(list);
    }


    /**
     * Lists the same four ids that the binder wires to this method.
     */
    @OnClick({R.id.heart_glry_layout_tj1, R.id.heart_glry_layout_tj2, R.id.heart_glry_layout_tj3, R.id.heart_glry_layout_tj4})
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.heart_glry_layout_tj1:
                break;
            case R.id.heart_glry_layout_tj2:
                break;
            case R.id.heart_glry_layout_tj3:
                break;
            case R.id.heart_glry_layout_tj4:
                break;
        }
    }
}
