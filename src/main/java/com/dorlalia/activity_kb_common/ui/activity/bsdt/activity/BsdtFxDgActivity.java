/*
 * Shows a searchable grid of people from the launching intent and lets the user mark several of
 * them before confirming. onCreate loads the serialized list into nameMap (code to name) and
 * allOptions, then initSearch hooks up the search box and draws all options through renderOptions;
 * each edit reruns filterOptions, which narrows filteredOptions by name and redraws. Tapping a
 * cell flips its code in selectedMap between "1" and "0" and restyles that cell in place. The
 * confirm button joins every code marked "1" and posts the result as one EventZdyPass on the
 * default EventBus before closing, or shows a prompt dialog when none is marked.
 */
package com.dorlalia.activity_kb_common.ui.activity.bsdt.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.bsdt.bean.BsdtXsBean;
import com.dorlalia.activity_kb_common.bean.zdy.EventZdyPass;
import com.dorlalia.activity_kb_common.bean.zdy.KpFieldOptionsBean;
import com.dorlalia.activity_kb_common.ui.view.MyCustomizeView;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import config.ColorUtil;

import de.greenrobot.event.EventBus;

public class BsdtFxDgActivity extends ValvotorBtnActivity
{
    private Intent intent;
    private Context context;
    private BsdtXsBean bsdtXs;
    @Bind(R.id.daqzdg_layout_date)
    LinearLayout mLayoutDate;
    @Bind(R.id.ll_select)
    LinearLayout mLlSelect;
    @Bind(R.id.myTextview)
    LinearLayout mMyTextview;
    @Bind(R.id.myTextview_image)
    ImageView mMyTextviewImage;
    @Bind(R.id.school_name)
    MyEditText mSchoolName;
    @Bind(R.id.daqzdg_scroll_date)
    ScrollView mScrollDate;
    /**
     * allOptions keeps every option from the intent in list order; filteredOptions is the subset
     * drawn right now and is rebuilt on each search edit.
     */
    ArrayList<KpFieldOptionsBean> allOptions = new ArrayList<>();
    ArrayList<KpFieldOptionsBean> filteredOptions = new ArrayList<>();
    /**
     * 将原来的数据存储的地方，以dm值为key，name值为value
     */
    private HashMap<String, String> nameMap = null;
    /**
     * 用户的选中与未选中
     */
    private HashMap<String, String> selectedMap = null;
    /**
     * dm and lx come from the intent and go unchanged into the EventZdyPass posted on confirm.
     */
    private String dm = "";
    private String value = "";
    private String title = "";
    private String lx = "";
    /**
     * Number of option cells per grid row; stays 1 when the count extra is missing or not a
     * number.
     */
    private int count = 1;
    /**
     * 选中情况下的返回参数,代码以multiSep分割,名称以‘ , ’为分割
     */
    String selectedDm = "";
    String selectedMc = "";
    private String multiSep ="," ;

    /**
     * INVISIBLE hides the second right-hand button and its image but keeps the space they take in
     * the title bar.
     */
    @Override
    public void HideRight2AreaBtn()
    {
        this.btnRight2.setVisibility(View.INVISIBLE);
        this.imgRight2.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dxqz_dg);
        // Binding has to happen before any @Bind field is used below, since it is what fills them
        // from the layout.
        ButterKnife.bind(this);
        context = this;
        tvTitle.setText("复选群组");
        mLlSelect.setVisibility(View.GONE);
        // Only the second right-hand pair is hidden; imgRight is set up further down as the
        // confirm button.
        HideRight2AreaBtn();
        nameMap = new HashMap<>();
        selectedMap = new HashMap<>();
        // Without an intent the option list is never built and only mMyTextview is shown.
        if (getIntent() != null)
        {
            intent = getIntent();
            // Precondition: the intent carries a BsdtXsBean under "list", because its entries are
            // iterated directly below.
            bsdtXs = (BsdtXsBean) intent.getSerializableExtra("list");
            dm = intent.getStringExtra("dm");
            value = intent.getStringExtra("value");
            title = intent.getStringExtra("title");
            lx = intent.getStringExtra("lx");
            // A missing multisep extra keeps the comma, so the joined codes always have a
            // separator string.
            multiSep = intent.getStringExtra("multisep") == null ? "," : intent.getStringExtra("multisep");
            try
            {
                // Integer.parseInt throws NumberFormatException for a null or non-numeric extra,
                // so a missing count falls back to one column; zero or negative values parse fine
                // and make renderOptions hide the grid.
                count = Integer.parseInt(intent.getStringExtra("count"));
            }
            catch (Exception e)
            {
                count = 1;
                e.printStackTrace();
            }
            tvTitle.setText(title);
            // A repeated code overwrites the earlier name in nameMap but still adds a second entry
            // to allOptions; both cells then share one selectedMap entry, so tapping either
            // toggles the same code.
            for (BsdtXsBean.ListBean bean : bsdtXs.getList())
            {
                nameMap.put(bean.getYhzh(), bean.getXm());
                allOptions.add(new KpFieldOptionsBean(bean.getYhzh(), bean.getXm(), ""));
            }
            // The select bar is shown only when more than 10 distinct codes were loaded.
            if (nameMap.size() > 10)
            {
                mLlSelect.setVisibility(View.VISIBLE);
            }
            else
            {
                mLlSelect.setVisibility(View.GONE);
            }
            mMyTextview.setVisibility(View.GONE);
            initSearch();
        }
        else
        {
            mMyTextview.setVisibility(View.VISIBLE);
        }
        imgRight.setImageResource(R.drawable.fabiao_ok);
        imgRight.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The result strings are reset on each press so repeated presses don't append to
                // an earlier result.
                selectedDm = "";
                selectedMc = "";
                // Builds the result in HashMap iteration order, not display order. Example: A→"1",
                // B→"0", C→"1" with multiSep ";" gives selectedDm "A;C" and the names of A and C
                // joined by ","; a separator is added only once selectedDm is non-empty, so there
                // is none at the front.
                for (Map.Entry<String, String> entry : selectedMap.entrySet())
                {
                    String key = entry.getKey();
                    key = key.trim();
                    // Deselected codes stay in selectedMap as "0" and are skipped here, and a null
                    // value counts as not selected.
                    String value = entry.getValue() == null ? "" : entry.getValue();
                    if (value.equals("1"))
                    { //为选中状态
                        if (selectedDm.trim().length() > 0)
                        {
                            selectedDm = selectedDm + multiSep;
                            selectedMc = selectedMc + ",";
                        }
                        selectedDm = selectedDm + key;
                        selectedMc = selectedMc + nameMap.get(key);
                    }
                }
                // With nothing marked the screen stays open and a cancelable dialog asks the user
                // to choose.
                if (selectedDm.equals(""))
                {
                    CustomDialog dialog = new CustomDialog.Builder(context)
                            .setMessage("请选择学生")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which)
                                {
                                    dialog.cancel();
                                }
                            })
                            .create();
                    dialog.setCancelable(true);
                    dialog.show();
                }
                else
                {
                    // All marked codes and names travel together as one KpFieldOptionsBean, and
                    // the screen closes only after the event is posted.
                    KpFieldOptionsBean bean = new KpFieldOptionsBean(selectedDm, selectedMc, "");
                    EventZdyPass pass = new EventZdyPass(dm, "1", lx, bean);
                    EventBus.getDefault().post(pass);
                    onBackPressed();
                }
            }
        });


    }

    /**
     * Rebuilds the whole grid from filteredOptions after removing the old rows. Selections live in
     * selectedMap keyed by code, so a cell marked before a filter change is drawn blue again when
     * it reappears.
     */
    private void renderOptions()
    {
        mLayoutDate.removeAllViews();
        // No options, or a count below 1, hides the scroll area and returns early, which also
        // keeps the modulo and division below from dividing by zero.
        if (filteredOptions.size() > 0 && count > 0)
        {
            mScrollDate.setVisibility(View.VISIBLE);
        }
        else
        {
            mScrollDate.setVisibility(View.GONE);
            return;
        }
        // Row count is the ceiling of size / count. Example: 7 options with count 3 gives 7 % 3 =
        // 1, so mod becomes 1 and num = 7 / 3 + 1 = 3 rows.
        int mod = filteredOptions.size() % count;
        mod = (mod == 0 ? 0 : 1);
        int num = filteredOptions.size() / count + mod;
        for (int i = 0; i < num; i++)
        {
            //添加横向父布局
            LinearLayout linearLayout = new LinearLayout(context);
            LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setLayoutParams(lParams);
            //添加内容
            for (int j = 0; j < count; j++)
            {
                // Declared final so the click listener below can restyle this same cell.
                final TextView textView = new TextView(context);
                textView.setMaxLines(2);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                // Width 0 with weight 1 makes the count cells of a row share its width equally.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                textView.setPadding(MyCustomizeView.dpToPx(context, 2), MyCustomizeView.dpToPx(context, 1), MyCustomizeView.dpToPx(context, 2), MyCustomizeView.dpToPx(context, 1));
                textView.setMinHeight(MyCustomizeView.dpToPx(context, 33));
                lp.setMargins(10, 10, 10, 10);
                textView.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                textView.setGravity(Gravity.CENTER);
                textView.setLayoutParams(lp);
                // Slots past the end of the list (indices 7 and 8 in the 7-option, 3-column
                // example) stay as empty TextViews without a click listener, which keeps the last
                // row's columns as wide as the others.
                if (i * count + j < filteredOptions.size())
                {
                    final KpFieldOptionsBean option = filteredOptions.get(i * count + j);
                    // Initial style comes from selectedMap: "1" gives the blue border and the
                    // generay_titlebar_bg text color, while "0" or no entry gives the grey border.
                    if (selectedMap.containsKey(option.getDm()))
                    {
                        if (selectedMap.get(option.getDm()).equals("1"))
                        {
                            textView.setBackgroundResource(R.drawable.border_noradius_blue);
                            textView.setTextColor(ColorUtil.getColor(context, R.color.generay_titlebar_bg));
                        }
                        else
                        {
                            textView.setBackgroundResource(R.drawable.border_noradius_gary);
                            textView.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                        }
                    }
                    else
                    {
                        textView.setBackgroundResource(R.drawable.border_noradius_gary);
                        textView.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                    }
                    // Label format is [code]name.
                    textView.setText("[" + option.getDm() + "]" + option.getMc());
                    textView.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // Toggles this code without redrawing the grid. The first tap on a
                            // code stores "1" and turns the cell blue, the next stores "0" and
                            // turns it grey, and the third stores "1" again; the styles match
                            // those used by renderOptions, so a later redraw shows the same state.
                            if (selectedMap.containsKey(option.getDm()))
                            {
                                if (selectedMap.get(option.getDm()).equals("1"))
                                {
                                    selectedMap.put(option.getDm(), "0");
                                    textView.setBackgroundResource(R.drawable.border_noradius_gary);
                                    textView.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                                }
                                else
                                {
                                    selectedMap.put(option.getDm(), "1");
                                    textView.setBackgroundResource(R.drawable.border_noradius_blue);
                                    textView.setTextColor(ColorUtil.getColor(context, R.color.generay_titlebar_bg));
                                }
                            }
                            else
                            {
                                selectedMap.put(option.getDm(), "1");
                                textView.setBackgroundResource(R.drawable.border_noradius_blue);
                                textView.setTextColor(ColorUtil.getColor(context, R.color.generay_titlebar_bg));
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
     * Attaches the search watcher and draws the full list once; filteredOptions is appended to
     * without being cleared, so this has to run once, after allOptions is filled, as onCreate
     * does.
     */
    public void initSearch()
    {
        btnBack.setVisibility(View.VISIBLE);
        mSchoolName.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Every edit to the search box reruns the filter and a full redraw, which keeps
                // the marks because they are read back from selectedMap.
                filterOptions();
            }
        });
        filteredOptions.addAll(allOptions);
        renderOptions();
    }

    /**
     * Rebuilds filteredOptions from allOptions and keeps allOptions order. Blank or
     * whitespace-only text restores the whole list; otherwise an option stays only when its name
     * contains the trimmed text, matched case-sensitively by String.contains.
     */
    private void filterOptions()
    {
        filteredOptions.clear();
        if (mSchoolName.getText().toString().trim().equals(""))
        {
            filteredOptions.addAll(allOptions);
        }
        else
        {
            for (KpFieldOptionsBean option : allOptions)
            {
                if (option.getMc().contains(mSchoolName.getText().toString().trim()))
                {
                    filteredOptions.add(option);
                }
            }
        }
        renderOptions();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }
}
