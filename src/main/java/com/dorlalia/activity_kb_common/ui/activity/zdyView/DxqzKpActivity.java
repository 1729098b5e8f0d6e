/*
 * Parses the JSON option list from the launching intent, keeps a filtered copy driven by the
 * search box, and redraws that copy as KpOptionView cards each time it changes. onCreate reads the
 * extras and the column count, then calls init, which does the first filtering itself, attaches
 * the text watcher and draws once; later edits go through applyFilter. Unlike the grid screen,
 * rebuildCards also switches the empty-state view on the size of filteredOptions, so that view
 * follows the current search result. The chosen state is drawn only from selectedValue.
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
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zdy.EventZdyPass;
import com.dorlalia.activity_kb_common.bean.zdy.KpFieldOptionsBean;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyEditText;

import app.labelview.KpOptionView;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Card variant of the single-choice picker. Each option is a KpOptionView card in a grid of
 * "count" columns. Tapping a card posts it and closes the screen.
 */
public class DxqzKpActivity extends ValvotorActivity {

    private Context context;
    @Bind(R.id.school_name)
    MyEditText mSchoolName;
    @Bind(R.id.ll_select)
    LinearLayout mLlSelect;
    @Bind(R.id.dxkp_layout_date)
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
     * Cards per row from the "count" extra; 1 when it cannot be parsed.
     */
    private int columns = 1; // 列数，默认为1


    private void rebuildCards() {
        mLayoutDate.removeAllViews();
        // Shows the empty-state view when nothing matches, for example a query that no option name
        // contains.
        if (filteredOptions != null && filteredOptions.size() > 0) {
            mMyTextview.setVisibility(View.GONE);
        } else {
            mMyTextview.setVisibility(View.VISIBLE);
        }
        // Returning on a column count of 0 or less also keeps the row count below from dividing by
        // zero.
        if (filteredOptions.size() <= 0 || columns <= 0) {
            mScrollDate.setVisibility(View.GONE);
            return;
        }
        mScrollDate.setVisibility(View.VISIBLE);
        // Rows by ceiling division: 10 cards in 4 columns is 10/4 = 2, plus 1, so 3 rows, the last
        // holding cards 8 and 9.
        int rows = filteredOptions.size() / columns + (filteredOptions.size() % columns == 0 ? 0 : 1);
        for (int r = 0; r < rows; r++) {
            LinearLayout rowLayout = new LinearLayout(context);
            LinearLayout.LayoutParams rowparams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            rowLayout.setLayoutParams(rowparams);
            for (int c = 0; c < columns; c++) {
                KpOptionView dialog = new KpOptionView(context);
                // Zero width with weight 1 gives every card in a row an equal share of its width.
                LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                // These margins are raw pixels, not converted from dp.
                cardParams.setMargins(10, 10, 10, 10);
                dialog.setLayoutParams(cardParams);
                int index = r * columns + c;
                // Slots past the last option still get a KpOptionView without a bean, which keeps
                // the row's cards evenly spaced.
                if (index < filteredOptions.size()) {
                    KpFieldOptionsBean bean = filteredOptions.get(index);
                    dialog.setKpFieldOptionsBean(bean);
                    // Only a non-empty selectedValue equal to the bean's getDm draws the card as
                    // chosen.
                    if (!selectedValue.equals("") && selectedValue.equals(bean.getDm())) {
                        dialog.setXz(true);
                    } else {
                        dialog.setXz(false);
                    }
                    // The callback's bean parameter shadows the outer bean, so the posted bean is
                    // the one KpOptionView passes in.
                    dialog.setOnClickListener(new KpOptionView.SelectionListener() {
                        @Override
                        public void onSelectionChanged(KpFieldOptionsBean bean, boolean xz) {
                            // Posts the "dm" code, "1", the "lx" type and the card's bean, then
                            // closes the screen.
                            EventZdyPass eventPass = new EventZdyPass(code, "1", type, bean);
                            EventBus.getDefault().post(eventPass);
                            onBackPressed();
                        }
                    });
                }
                rowLayout.addView(dialog);
            }
            mLayoutDate.addView(rowLayout);
        }
    }

    private void applyFilter() {
        filteredOptions.clear();
        // Same matching rule as init: a trimmed, case-sensitive substring of getMc, and a blank
        // query keeps everything.
        if (mSchoolName.getText().toString().trim().equals("")) {
            filteredOptions.addAll(options);
        } else {
            for (KpFieldOptionsBean bean : options) {
                if (bean.getMc().contains(mSchoolName.getText().toString().trim())) {
                    filteredOptions.add(bean);
                }
            }
        }
        rebuildCards();
    }

    public void init() {
        btnBack.setVisibility(View.VISIBLE);

        // init filters inline rather than calling applyFilter, before the watcher exists;
        // filteredOptions is still empty here, so nothing is added twice.
        if (mSchoolName.getText().toString().trim().equals("")) {
            filteredOptions.addAll(options);
        } else {
            for (KpFieldOptionsBean bean : options) {
                if (bean.getMc().contains(mSchoolName.getText().toString().trim())) {
                    filteredOptions.add(bean);
                }
            }
        }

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
        // The single first draw; later redraws come from applyFilter.
        rebuildCards();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ButterKnife.bind has to come after this, because the binder searches the layout set
        // here.
        setContentView(R.layout.activity_dxqz_kp);
        ButterKnife.bind(this);
        this.context = this;
        // Default title, replaced by the "title" extra below.
        tvTitle.setText("单选群组卡片");
        mLlSelect.setVisibility(View.GONE);
        if(getIntent()!=null){
            intent = getIntent();
            listJson = intent.getStringExtra("list");
            code = intent.getStringExtra("dm");
            selectedValue = intent.getStringExtra("value");
            pageTitle = intent.getStringExtra("title");
            type = intent.getStringExtra("lx");
            tvTitle.setText(pageTitle);


            // A missing or non-numeric "count" throws NumberFormatException and falls back to one
            // column; "0" or a negative number parses, and rebuildCards then hides the cards.
            try {
                columns = Integer.parseInt(intent.getStringExtra("count"));// 列数，默认为1
            } catch (Exception e) {
                columns = 1;//默认一列
                e.printStackTrace();
            }


            // A blank or missing "list" leaves options empty, so the empty-state view ends up
            // visible after init.
            if (listJson != null && listJson.trim().length() > 0) {
                options = new Gson().fromJson(listJson, new TypeToken<List<KpFieldOptionsBean>>() {
                }.getType());
            }
            // The search bar is shown only from ten options upward.
            if(options.size()>=10){
                mLlSelect.setVisibility(View.VISIBLE);
            }else{
                mLlSelect.setVisibility(View.GONE);
            }
            // Hidden here, but rebuildCards during init sets it again from the filter result.
            mMyTextview.setVisibility(View.GONE);
            init();

        }else{
            // Without an intent, no cards are built and only the empty-state view shows.
            mMyTextview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Adds nothing to the base teardown.
        super.onDestroy();
    }
}
