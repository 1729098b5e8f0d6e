/*
 * Shows options passed as JSON in the launching intent as a grid of toggle cards, lets the user
 * filter them by name, and on confirm posts the chosen codes and names over EventBus before
 * closing. onCreate reads the extras, parses the options, builds a code-to-name map and seeds
 * selectedMap from the incoming value. initOptions then fills filteredOptions and attaches the
 * text watcher; each later edit runs filterOptions, which rebuilds the list and calls
 * renderOptions to redraw. selectedMap is the shared state: card taps flip entries between "1" and
 * "0", and the confirm handler joins the "1" entries.
 */
package com.dorlalia.activity_kb_common.ui.activity.zdyView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zdy.EventZdyPass;
import com.dorlalia.activity_kb_common.bean.zdy.KpFieldOptionsBean;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyEditText;

import app.labelview.KpOptionView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import de.greenrobot.event.EventBus;

/**
 * 复选群组卡片
 */
public class FxqzKpActivity extends ValvotorBtnActivity {


    @Bind(R.id.school_name)
    MyEditText mSchoolName;
    @Bind(R.id.myTextview_image)
    ImageView mMyTextviewImage;
    @Bind(R.id.myTextview)
    LinearLayout mMyTextview;//暂无数据
    @Bind(R.id.dxkp_layout_date)
    LinearLayout mLayoutDate;
    @Bind(R.id.ll_select)
    LinearLayout mLlSelect;//搜索框
    private Intent intent;
    private Context context;//上下文
    /**
     * Full option list, replaced by the Gson result in onCreate; filters always start again from
     * it.
     */
    ArrayList<KpFieldOptionsBean> allOptions = new ArrayList<>();
    /**
     * The subset currently drawn; renderOptions reads only this list.
     */
    ArrayList<KpFieldOptionsBean> filteredOptions = new ArrayList<>();
    /**
     * Maps option code to name, so the confirm handler can turn selected codes into names.
     */
    private HashMap<String, String> dmToMcMap;
    /**
     * Maps code to "1" (selected) or "0" (deselected). Entries are only flipped, never removed,
     * and codes from the incoming value may be absent from the options.
     */
    private HashMap<String, String> selectedMap;
    @Bind(R.id.daqzdg_scroll_date)
    ScrollView mScrollDate;
    /**
     * Overwritten from intent extras in onCreate: "list", "dm", "value", "title" and "lx".
     */
    private String listJson = "", fieldCode = "", selectedValue = "", title = "", type = "";
    /**
     * Set from the "count" extra; any parse failure leaves it at 1.
     */
    private int columnCount = 1;//复选群组卡片显示的列数默认为1



    // 按列数将过滤后的选项生成卡片并刷新界面
    private void renderOptions() {
        // Clears earlier rows so every call redraws from scratch rather than appending.
        mLayoutDate.removeAllViews();

        if (filteredOptions != null && filteredOptions.size() > 0) {
            mMyTextview.setVisibility(View.GONE);
        } else {
            mMyTextview.setVisibility(View.VISIBLE);
        }

        // The columnCount > 0 check keeps the division and modulo below off zero; a count of 0 or
        // a negative count hides the scroll view.
        if (filteredOptions.size() > 0 && columnCount > 0) {
            mScrollDate.setVisibility(View.VISIBLE);
            // Ceiling division; for example, 7 options in 3 columns gives 7/3 = 2, plus 1 for the
            // remainder, so 3 rows.
            int rowCount = filteredOptions.size() / columnCount + (filteredOptions.size() % columnCount == 0 ? 0 : 1);

            for (int row = 0; row < rowCount; row++) {
                // 每一行创建一个LinearLayout
                LinearLayout rowLayout = new LinearLayout(context);
                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                rowLayout.setOrientation(LinearLayout.HORIZONTAL); // 设置为横向布局
                rowLayout.setLayoutParams(rowParams);

                // Every row gets columnCount cells. In the last row, cells past the end stay as
                // empty option views, so the weights keep cell widths equal; with 7 options and 3
                // columns, indexes 7 and 8 are blank.
                for (int col = 0; col < columnCount; col++) {
                    KpOptionView amountDialog = new KpOptionView(context, "dx");
                    // Width 0 with weight 1 splits the row width equally among the cells.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            0, LinearLayout.LayoutParams.WRAP_CONTENT, 1
                    );

                    // 添加margin
                    params.setMargins(10, 10, 10, 10); // 设置上下左右的margin

                    amountDialog.setLayoutParams(params);
                    int index = row * columnCount + col;
                    if (index < filteredOptions.size()) {
                        KpFieldOptionsBean amountList = filteredOptions.get(row * columnCount + col);
                        amountDialog.setKpFieldOptionsBean(amountList);
                        // A code that is missing from the map or marked "0" is drawn as
                        // unselected.
                        if (selectedMap.containsKey(amountList.getDm()) && selectedMap.get(amountList.getDm()).equals("1")) {
                            amountDialog.setXz(true);
                        } else {
                            amountDialog.setXz(false);
                        }
                        // The listener ignores its arguments and toggles by the captured option's
                        // code. The state lives in selectedMap rather than the view, so a redraw
                        // after filtering shows the same choices.
                        amountDialog.setOnClickListener(new KpOptionView.SelectionListener() {
                            @Override
                            public void onSelectionChanged(KpFieldOptionsBean name, boolean isSelected) {
                                if (selectedMap.containsKey(amountList.getDm()) && selectedMap.get(amountList.getDm()).equals("1")) {
                                    selectedMap.put(amountList.getDm(), "0");
                                    amountDialog.setXz(false);
                                } else {
                                    selectedMap.put(amountList.getDm(), "1");
                                    amountDialog.setXz(true);
                                }
                            }
                        });
                    }

                    rowLayout.addView(amountDialog);
                }

                mLayoutDate.addView(rowLayout);
            }
        } else {
            mScrollDate.setVisibility(View.GONE);
        }
    }

    /**
     * Restarts from allOptions each time and keeps options whose name contains the trimmed search
     * text, case-sensitively. Empty text keeps everything.
     */
    private void filterOptions() {
        filteredOptions.clear();
        if (this.mSchoolName.getText().toString().trim().equals("")) {
            filteredOptions.addAll(allOptions);
        } else {
            for (KpFieldOptionsBean option : allOptions) {
                if (option.getMc().contains(this.mSchoolName.getText().toString().trim())) {
                    filteredOptions.add(option);
                }
            }
        }

        renderOptions();
    }

    /**
     * INVISIBLE rather than GONE keeps the space of the second right-hand button and icon in the
     * title bar.
     */
    @Override
    public void HideRight2AreaBtn() {
        btnRight2.setVisibility(View.INVISIBLE);
        imgRight2.setVisibility(View.INVISIBLE);
    }

    /**
     * Appends to filteredOptions without clearing it, which relies on the single call from
     * onCreate while the list is still empty. The watcher is added after the first fill, so only
     * later edits refilter.
     */
    public void initOptions() {
        btnBack.setVisibility(View.VISIBLE);

        if (this.mSchoolName.getText().toString().trim().equals("")) {
            filteredOptions.addAll(allOptions);
        } else {
            for (KpFieldOptionsBean option : allOptions) {
                if (option.getMc().contains(this.mSchoolName.getText().toString().trim())) {
                    filteredOptions.add(option);
                }
            }
        }
        this.mSchoolName.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // 根据输入内容过滤选项
                filterOptions();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        renderOptions();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because binding looks the views up in
        // the inflated layout.
        setContentView(R.layout.activity_fxqz_kp);
        ButterKnife.bind(this);//动态绑定
        context = this;

        tvTitle.setText("复选群组卡片");
        HideRight2AreaBtn();
        // Both maps are created before the extras are read, because parsing fills them.
        dmToMcMap = new HashMap<>();
        selectedMap = new HashMap<>();

        mLlSelect.setVisibility(View.GONE);
        //回去上一个场景所传参数，并初始参数对象
        if (getIntent() != null) {
            intent = getIntent();
            listJson = intent.getStringExtra("list");
            fieldCode = intent.getStringExtra("dm");
            selectedValue = intent.getStringExtra("value");
            title = intent.getStringExtra("title");
            type = intent.getStringExtra("lx");
            // The extra replaces the default "," separator for codes in both the incoming value
            // and the confirmed result.
            separator = intent.getStringExtra("multisep");
            tvTitle.setText(title);
            try {
                // A missing or non-numeric "count" throws here and falls back to one column.
                columnCount = Integer.parseInt(intent.getStringExtra("count"));
            } catch (Exception e) {
                // 数字转换错误处理代码
                columnCount = 1;
                e.printStackTrace();
            }

            if (listJson != null && listJson.trim().length() > 0) {
                //数据源转换
                Gson gson = new Gson();
                Type listtype = new TypeToken<List<KpFieldOptionsBean>>() {
                }.getType();
                allOptions = gson.fromJson(listJson, listtype);
                for (KpFieldOptionsBean option : allOptions) {
                    dmToMcMap.put(option.getDm(), option.getMc());
                }

                // A value with no separator becomes a single selected code. Otherwise each piece
                // is marked "1"; for example, "a;b" with ";" gives {a=1, b=1}.
                if (selectedValue.trim().length() > 0) {
                    // The separator is quoted so that split matches it literally, as contains
                    // does.
                    if (selectedValue.trim().contains(separator)) {
                        String[] selected = selectedValue.split(Pattern.quote(separator));
                        for (int i = 0; i < selected.length; i++) {
                            selectedMap.put(selected[i], "1");
                        }
                    } else {
                        selectedMap.put(selectedValue, "1");
                    }
                }

            }
            // The search bar appears only for ten or more options.
            if (allOptions.size() >= 10) {//超过9条则显示搜索
                mLlSelect.setVisibility(View.VISIBLE);
            } else {
                mLlSelect.setVisibility(View.GONE);
            }
            // Hides the "no data" view for now; renderOptions shows it again if the filtered list
            // is empty.
            mMyTextview.setVisibility(View.GONE);
            initOptions();//初始化赋值与列表初始化
        } else {
            mMyTextview.setVisibility(View.VISIBLE);
        }
        imgRight.setImageResource(R.drawable.fabiao_ok);
        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//确认按钮
                // Reset on every press so repeated confirms don't build on earlier results.
                resultDm = "";
                resultMc = "";
                // HashMap iteration order is unspecified, so the joined codes may not follow the
                // option order.
                for (Map.Entry<String, String> map : selectedMap.entrySet()) {
                    String key = map.getKey().trim();
                    String value = map.getValue() == null ? "" : map.getValue();
                    if (value.equals("1")) {//遍历选中数据
                        // Separators go only between items. For example, selected codes a and b
                        // with ";" give resultDm "a;b" and resultMc "NameA,NameB"; names are
                        // always joined with a comma.
                        if (resultDm.trim().length() > 0) {//防止第一个数据前出现分隔符
                            resultDm += separator;
                            resultMc += ",";
                        }
                        resultDm += key;
                        // A selected code with no matching option adds an empty name.
                        resultMc += dmToMcMap.get(key) != null ? dmToMcMap.get(key) : "";
                    }
                }

                //回传选中的代码与名称
                EventZdyPass dto = new EventZdyPass(fieldCode, "1", type, new KpFieldOptionsBean(resultDm, resultMc, ""));
                // Posts the codes and names for the field given by "dm", then closes the screen.
                EventBus.getDefault().post(dto);
                onBackPressed();//关闭当前页面
            }
        });

    }

    /**
     * Rebuilt by the confirm handler on each press and then carried in the posted event.
     */
    String resultDm = "", resultMc = "";
    private String separator = ",";

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
