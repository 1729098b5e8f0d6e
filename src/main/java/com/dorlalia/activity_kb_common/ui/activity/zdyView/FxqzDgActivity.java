/*
 * Shows a searchable multi-select choice as a grid of tappable text cells and hands the picked
 * options to listeners on the default EventBus. onCreate reads the options from the "list" JSON
 * extra and the column count from the "count" extra, and marks the dm values in the "value" extra
 * as selected in selectedMap. setupList and filterOptions fill filteredOptions and call
 * renderOptions, which rebuilds every row. Tapping a cell flips its dm between "1" and "0".
 * Confirm joins each marked dm with its mc, posts an EventZdyPass and leaves the screen.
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
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zdy.EventZdyPass;
import com.dorlalia.activity_kb_common.bean.zdy.KpFieldOptionsBean;
import com.dorlalia.activity_kb_common.ui.view.MyCustomizeView;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import config.ColorUtil;

import de.greenrobot.event.EventBus;

public class FxqzDgActivity extends ValvotorBtnActivity {
    @Bind(R.id.school_name)
    MyEditText mSchoolName;
    @Bind(R.id.ll_select)
    LinearLayout mLlSelect;
    @Bind(R.id.daqzdg_scroll_date)
    ScrollView mScrollDate;
    @Bind(R.id.daqzdg_layout_date)
    LinearLayout mLayoutDate;
    @Bind(R.id.myTextview)
    LinearLayout mMyTextview;
    @Bind(R.id.myTextview_image)
    ImageView mMyTextviewImage;


    private Context context;
    private Intent intent;

    /**
     * Keyed by dm, not by position, so a selection survives refiltering and re-rendering.
     */
    private HashMap<String, String> selectedMap;
    ArrayList<KpFieldOptionsBean> options = new ArrayList<KpFieldOptionsBean>();
    ArrayList<KpFieldOptionsBean> filteredOptions = new ArrayList<KpFieldOptionsBean>();

    /**
     * Discards the old rows and builds new ones, so each call reflects the current filteredOptions
     * and selectedMap. When there are no matches, or columnCount is zero or less, the scroll view
     * is hidden instead. That check also keeps the row count below from dividing by zero.
     */
    private void renderOptions() {
        mLayoutDate.removeAllViews();
        if (filteredOptions.size() <= 0 || columnCount <= 0) {
            mScrollDate.setVisibility(View.GONE);
            return;
        }
        mScrollDate.setVisibility(View.VISIBLE);
        // number of rows needed to show all options with columnCount per row
        int count = (filteredOptions.size() / columnCount) + ((filteredOptions.size() % columnCount == 0) ? 0 : 1);
        // For example, 7 options in 3 columns give 7 / 3 = 2 full rows plus 1 for the remainder,
        // so 3 rows.
        for (int i = 0; i < count; i++) {
            LinearLayout linearLayout = new LinearLayout(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setLayoutParams(layoutParams);
            // Each row always gets columnCount cells, each 0 wide with weight 1, so they split the
            // row evenly. Cells past the end stay blank, which keeps a short last row's cells the
            // same width as those above.
            for (int j = 0; j < columnCount; j++) {
                final TextView textView = new TextView(context);
                LinearLayout.LayoutParams parenttext = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
                textView.setPadding(MyCustomizeView.dpToPx(context, 3.0f), MyCustomizeView.dpToPx(context, 3.0f), MyCustomizeView.dpToPx(context, 3.0f), MyCustomizeView.dpToPx(context, 3.0f));
                textView.setMinHeight(MyCustomizeView.dpToPx(context, 33f));
                parenttext.setMargins(MyCustomizeView.dpToPx(context, 5f), MyCustomizeView.dpToPx(context, 5f), MyCustomizeView.dpToPx(context, 5f), MyCustomizeView.dpToPx(context, 5f));
                textView.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                textView.setGravity(Gravity.CENTER);
                textView.setLayoutParams(parenttext);
                // Row i, column j maps to list index i * columnCount + j. With 3 columns and 7
                // options, row 2 holds index 6, and the cells for 7 and 8 get no text or click
                // handler.
                if (i * columnCount + j < filteredOptions.size()) {
                    final KpFieldOptionsBean item = filteredOptions.get(i * columnCount + j);
                    // A dm missing from selectedMap counts as unselected and is drawn with the
                    // gray border.
                    if (selectedMap.containsKey(item.getDm()) && selectedMap.get(item.getDm()).equals("1")) {
                        textView.setBackgroundResource(R.drawable.border_noradius_blue);
                        textView.setTextColor(ColorUtil.getColor(context, R.color.title_blue));
                    } else {
                        textView.setBackgroundResource(R.drawable.border_noradius_gary);
                        textView.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                    }
                    textView.setText(item.getMc());
                    // Updates selectedMap and restyles only this cell, without calling
                    // renderOptions.
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (selectedMap.containsKey(item.getDm()) && selectedMap.get(item.getDm()).equals("1")) {
                                selectedMap.put(item.getDm(), "0");
                                textView.setBackgroundResource(R.drawable.border_noradius_gary);
                                textView.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                            } else {
                                selectedMap.put(item.getDm(), "1");
                                textView.setBackgroundResource(R.drawable.border_noradius_blue);
                                textView.setTextColor(ColorUtil.getColor(context, R.color.title_blue));
                            }
                        }
                    });
                }
                linearLayout.addView(textView);
            }
            mLayoutDate.addView(linearLayout);
        }
    }


    /**
     * Unlike renderOptions, this refilters first: a blank query keeps every option, otherwise the
     * trimmed text must appear in mc, case-sensitively.
     */
    private void filterOptions() {
        filteredOptions.clear();
        if (mSchoolName.getText().toString().trim().equals("")) {
            filteredOptions.addAll(options);
        } else {
            for (KpFieldOptionsBean ptionsBean : options) {
                if (ptionsBean.getMc().contains(mSchoolName.getText().toString().trim())) {
                    filteredOptions.add(ptionsBean);
                }
            }
        }
        renderOptions();
    }

    private String listJson = "";
    private String dmCode = "";
    private String selectedValue = "";
    private String titleText = "";
    private String type = "";
    private HashMap<String, String> nameMap;
    private int columnCount = 1;

    @Override
    public void HideRight2AreaBtn() {
        btnRight2.setVisibility(View.INVISIBLE);
        imgRight2.setVisibility(View.INVISIBLE);
    }

    /**
     * Called once from onCreate while filteredOptions is still empty, so addAll leaves exactly the
     * full list for the first render. After that, search edits go through filterOptions.
     */
    public void setupList() {
        btnBack.setVisibility(View.VISIBLE);
        mSchoolName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                filterOptions();
            }
        });
        filteredOptions.addAll(options);
        renderOptions();
    }

    private String separator = ",";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dxqz_dg);
        ButterKnife.bind(this);
        context = this;
        tvTitle.setText("复选群组");
        mLlSelect.setVisibility(View.GONE);
        HideRight2AreaBtn();
        nameMap = new HashMap<>();
        // Created before the extras are read, because seeding below and every renderOptions call
        // use it.
        selectedMap = new HashMap<>();
        if (getIntent() != null) {
            intent = getIntent();
            listJson = intent.getStringExtra("list");
            dmCode = intent.getStringExtra("dm");
            // Read without a presence check, so it may be null; the seeding below skips a null or
            // blank value.
            selectedValue = intent.getStringExtra("value");
            titleText = intent.getStringExtra("title");
            type = intent.getStringExtra("lx");
            separator = intent.getStringExtra("multisep");
            // A missing or non-numeric "count" makes parseInt throw and falls back to 1 column.
            // "0" or a negative number parses fine and leaves the grid hidden.
            try {
                int columnCounts = Integer.parseInt(intent.getStringExtra("count"));
                columnCount = columnCounts;
            } catch (Exception e) {
                columnCount = 1;
                e.printStackTrace();
            }
            tvTitle.setText(titleText);
            // Preselection is read only when the list JSON is non-blank, so a "value" with an
            // empty "list" marks nothing.
            if (listJson != null && listJson.trim().length() > 0) {
                options = new Gson().fromJson(listJson, new TypeToken<List<KpFieldOptionsBean>>() {
                }.getType());
                for (KpFieldOptionsBean fieldOptionsBean : options) {
                    nameMap.put(fieldOptionsBean.getDm(), fieldOptionsBean.getMc());
                }
                if (selectedValue != null && selectedValue.trim().length() > 0) {
                    // For example, "a;b" with separator ";" marks a and b. A value with no
                    // separator in it is stored whole as one dm.
                    if (selectedValue.trim().contains(separator)) {
                        // The separator is quoted so that split matches it literally, as contains
                        // does.
                        String[] values = selectedValue.split(Pattern.quote(separator));
                        for (int i = 0; i < values.length; i++) {
                            selectedMap.put(values[i], "1");
                        }
                    } else {
                        selectedMap.put(selectedValue, "1");
                    }
                }
            }
            if (options.size() >= 10) {
                mLlSelect.setVisibility(View.VISIBLE);
            } else {
                mLlSelect.setVisibility(View.GONE);
            }
            // mMyTextview is never set as an empty view here, so it stays hidden even when a
            // search matches nothing.
            mMyTextview.setVisibility(View.GONE);
            setupList();
        } else {
            mMyTextview.setVisibility(View.VISIBLE);
        }
        imgRight.setImageResource(R.drawable.fabiao_ok);
        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset on every tap so repeated confirms start from empty.
                selectedDms = "";
                selectedMcs = "";
                // HashMap gives no fixed order, so the output order need not follow the grid. Any
                // code marked "1" is emitted, including codes from "value" that are not in the
                // list; their name is left empty.
                for (Map.Entry<String, String> entry : selectedMap.entrySet()) {
                    String key = entry.getKey().trim();
                    String value = "";
                    if (entry.getValue() == null) {
                        value = "";
                    } else {
                        value = entry.getValue();
                    }
                    if (value.equals("1")) {
                        // The separator goes only between dm values, never before the first one,
                        // while mc values are always joined with a comma.
                        if (selectedDms.trim().length() > 0) {
                            selectedDms += separator;
                            selectedMcs += ",";
                        }
                        selectedDms += key;
                        selectedMcs += nameMap.get(key) != null ? nameMap.get(key) : "";
                    }
                }
                KpFieldOptionsBean fieldOptionsBean = new KpFieldOptionsBean(selectedDms, selectedMcs, "");
                // Carries the "dm" extra, a fixed "1", the "lx" extra and the joined result; the
                // screen closes right after posting.
                EventZdyPass pass = new EventZdyPass(dmCode, "1", type, fieldOptionsBean);
                EventBus.getDefault().post(pass);
                onBackPressed();
            }
        });
    }


    String selectedDms = "", selectedMcs = "";

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
