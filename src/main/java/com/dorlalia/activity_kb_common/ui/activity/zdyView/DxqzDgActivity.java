/*
 * Single-choice picker that lays options out as a grid of tappable text cells instead of a list.
 * onCreate reads the intent extras, including the column count, parses the JSON list into options
 * and calls init. init copies every option into filteredOptions and draws them; after that each
 * edit of the search box runs applyFilter, which refills filteredOptions and redraws. rebuildGrid
 * discards all cells and rebuilds them from filteredOptions on each call, so the grid is derived
 * from that list alone. Tapping a cell posts the option over EventBus and closes the screen.
 */
package com.dorlalia.activity_kb_common.ui.activity.zdyView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zdy.EventZdyPass;
import com.dorlalia.activity_kb_common.bean.zdy.KpFieldOptionsBean;
import com.dorlalia.activity_kb_common.ui.view.MyCustomizeView;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyEditText;

import java.util.ArrayList;
import java.util.List;

import config.ColorUtil;

import de.greenrobot.event.EventBus;

public class DxqzDgActivity extends ValvotorActivity {

    private Context context;
    @Bind(R.id.school_name)
    MyEditText mSchoolName;
    @Bind(R.id.ll_select)
    LinearLayout mLlSelect;
    @Bind(R.id.daqzdg_layout_date)
    LinearLayout mLayoutDate;
    @Bind(R.id.daqzdg_scroll_date)
    ScrollView mScrollDate;
    @Bind(R.id.myTextview_image)
    ImageView mMyTextviewImage;
    @Bind(R.id.myTextview)
    LinearLayout mMyTextview;
    private Intent intent;
    ArrayList<KpFieldOptionsBean> options = new ArrayList<>();
    ArrayList<KpFieldOptionsBean> filteredOptions = new ArrayList<>();
    private String listJson = "";
    private String code = "";
    private String selectedValue = "";
    private String pageTitle = "";
    private String type = "";

    /**
     * Cells per row, taken from the "count" extra; a value that fails to parse falls back to 1.
     */
    private int columns = 1; // 列数，默认为1



    private void rebuildGrid() {
        // Old rows are removed first, so repeated calls never stack grids.
        mLayoutDate.removeAllViews();
        // An empty result, or a column count of zero or below, hides the scroll area and skips the
        // row math below, which divides by columns.
        if (filteredOptions.size() <= 0 || columns <= 0) {
            mScrollDate.setVisibility(View.GONE);
            return;
        }
        mScrollDate.setVisibility(View.VISIBLE);
        // Ceiling division: 7 options in 3 columns gives 7/3 = 2, plus 1 for the remainder, so 3
        // rows.
        int rows = filteredOptions.size() / columns + (filteredOptions.size() % columns == 0 ? 0 : 1);
        for (int r = 0; r < rows; r++) {
            LinearLayout rowLayout = new LinearLayout(context);
            LinearLayout.LayoutParams rowparams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            rowLayout.setLayoutParams(rowparams);
            for (int c = 0; c < columns; c++) {
                TextView textView = new TextView(context);
                // Width 0 with weight 1 splits each row into equal shares, one per column.
                LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                textView.setPadding(MyCustomizeView.dpToPx(context, 3), MyCustomizeView.dpToPx(context, 3),
                        MyCustomizeView.dpToPx(context, 3), MyCustomizeView.dpToPx(context, 3));
                textView.setMinHeight(MyCustomizeView.dpToPx(context, 33));
                cardParams.setMargins(MyCustomizeView.dpToPx(context, 5), MyCustomizeView.dpToPx(context, 5),
                        MyCustomizeView.dpToPx(context, 5), MyCustomizeView.dpToPx(context, 5));
                textView.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                textView.setGravity(Gravity.CENTER);
                textView.setLayoutParams(cardParams);
                // Row-major index: with 3 columns, row 2 column 0 is option 6.
                int index = r * columns + c;
                // Slots past the end, such as 7 and 8 in the 7-option example, still get an empty
                // TextView added below, which keeps the last row's cells as wide as the others.
                if (index < filteredOptions.size()) {
                    final KpFieldOptionsBean bean = filteredOptions.get(index);
                    // An empty selectedValue marks nothing; otherwise the cell whose getDm equals
                    // it gets the blue border and blue text.
                    if (!selectedValue.equals("") && selectedValue.equals(bean.getDm())) {
                        textView.setBackgroundResource(R.drawable.border_noradius_blue);
                        textView.setTextColor(ColorUtil.getColor(context, R.color.title_blue));
                    } else {
                        textView.setBackgroundResource(R.drawable.border_noradius_gary);
                        textView.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                    }
                    textView.setText(bean.getMc());
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The third argument is the fixed string "2"; code comes from the "dm"
                            // extra.
                            EventZdyPass eventPass = new EventZdyPass(code, "1", "2", bean);
                            EventBus.getDefault().post(eventPass);
                            // Posts before closing, so the selection is sent out first.
                            onBackPressed();
                        }
                    });
                }
                rowLayout.addView(textView);
            }
            mLayoutDate.addView(rowLayout);
        }
    }

    private void applyFilter() {
        // Rebuilt from scratch on each call, starting from the full options list.
        filteredOptions.clear();
        // A blank or all-space query copies every option.
        if (mSchoolName.getText().toString().trim().equals("")) {
            filteredOptions.addAll(options);
        } else {
            for (KpFieldOptionsBean bean : options) {
                // Keeps options whose getMc contains the trimmed query, case-sensitively and in
                // their original order.
                if (bean.getMc().contains(mSchoolName.getText().toString().trim())) {
                    filteredOptions.add(bean);
                }
            }
        }
        // Every filter result is redrawn at once.
        rebuildGrid();
    }

    public void init() {
        btnBack.setVisibility(View.VISIBLE);
        mSchoolName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                applyFilter();
            }
        });

        // filteredOptions is still the empty list from construction, so addAll yields exactly the
        // options for the first draw.
        filteredOptions.addAll(options);
        rebuildGrid();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dxqz_dg);
        ButterKnife.bind(this);
        this.context = this;
        tvTitle.setText("单选群组");
        mLlSelect.setVisibility(View.GONE);
        if(getIntent()!=null){
            intent = getIntent();
            type = intent.getStringExtra("lx");
            listJson = intent.getStringExtra("list");
            code = intent.getStringExtra("dm");
            selectedValue = intent.getStringExtra("value");
            pageTitle = intent.getStringExtra("title");

            // parseInt throws NumberFormatException for a missing or non-numeric "count", for
            // example null or "two", and the catch then uses one column; a parsed "0" or negative
            // value is kept, and rebuildGrid then hides the grid.
            try {
                columns = Integer.parseInt(intent.getStringExtra("count"));// 列数，默认为1
            } catch (Exception e) {
                columns = 1;//默认一列
                e.printStackTrace();
            }

            tvTitle.setText(pageTitle);
            if (listJson != null && listJson.trim().length() > 0) {
                options = new Gson().fromJson(listJson, new TypeToken<List<KpFieldOptionsBean>>() {
                }.getType());
            }
            // The search bar is shown only when there are at least ten options.
            if(options.size()>=10){
                mLlSelect.setVisibility(View.VISIBLE);
            }else{
                mLlSelect.setVisibility(View.GONE);
            }
            // This screen never shows the empty-state view after init; an empty result hides only
            // the scroll area.
            mMyTextview.setVisibility(View.GONE);
            init();
        }else{
            // Without an intent, init is skipped and only the empty-state view shows.
            mMyTextview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
