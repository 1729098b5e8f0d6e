/*
 * Single-choice picker that lists options received as JSON in the launching intent, narrows them
 * as the user types, and posts the tapped option over EventBus before closing. onCreate reads the
 * extras, parses the list into options and calls init, which hooks the search box to applyFilter,
 * creates the SingleChoiceAdapter and fills it. applyFilter hands the adapter either options
 * itself or the matches gathered in filteredOptions. onItemClick reads the tapped bean back
 * through the adapter, so a row position refers to whichever list was last handed to it.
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
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zdy.EventZdyPass;
import com.dorlalia.activity_kb_common.bean.zdy.KpFieldOptionsBean;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyEditText;

import com.dorlalia.activity_kb_common.ui.activity.zdyView.adapter.SingleChoiceAdapter;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Implements SingleChoiceAdapter.SingleChoiceListener; init passes the activity itself to the
 * adapter's constructor.
 */
public class DxqzActivity extends ValvotorActivity implements SingleChoiceAdapter.SingleChoiceListener {

    private Context context;

    @Bind(R.id.school_name)
    MyEditText mSchoolName;
    SingleChoiceAdapter adapter;
    @Bind(R.id.ll_select)
    LinearLayout mLlSelect;
    @Bind(R.id.register_one)
    ListView mRegisterOne;
    @Bind(R.id.myTextview_image)
    ImageView mMyTextviewImage;
    @Bind(R.id.myTextview)
    LinearLayout mMyTextview;
    private Intent intent;
    /**
     * Full option list parsed from the "list" extra; stays the empty list created here when that
     * extra is missing or blank.
     */
    ArrayList<KpFieldOptionsBean> options = new ArrayList<>();
    /**
     * Buffer for search matches, cleared on each applyFilter call that gets past the adapter
     * check.
     */
    ArrayList<KpFieldOptionsBean> filteredOptions = new ArrayList<>();
    private String listJson = "";
    private String code = "";
    /**
     * Code of the option to show as chosen, from the "value" extra; init hands it to the adapter.
     */
    private String selectedValue = "";
    private String pageTitle = "";
    private String type = "";

    // Shows the options whose name contains the search text, or all of them when it is empty
    private void applyFilter() {
        // Nothing can be shown until init has created the adapter, so an earlier call does
        // nothing.
        if (adapter == null) {
            return;
        }
        filteredOptions.clear();
        // The trimmed text is compared, so a query of only spaces counts as empty and shows every
        // option.
        if (mSchoolName.getText().toString().trim().equals("")) {
            adapter.setItems((options));
            return;
        }
        for (KpFieldOptionsBean bean : options) {
            // Case-sensitive substring match on getMc: query "ab" keeps "cab" but not "Abc".
            if (bean.getMc().contains(mSchoolName.getText().toString().trim())) {
                filteredOptions.add(bean);
            }
        }
        adapter.setItems((filteredOptions));
    }
    
    @Override
    public void onItemClick(int position) {
        // Reads from the adapter's current items rather than options, so the position matches the
        // list the adapter was last given.
        KpFieldOptionsBean bean = adapter.getItems().get(position);
        // The event carries the "dm" code, the fixed string "1", the "lx" type and the chosen
        // bean.
        EventZdyPass eventPass = new EventZdyPass(code, "1", type, bean);
        EventBus.getDefault().post(eventPass);
        // Posting comes first, so the choice is sent out before the screen closes.
        onBackPressed();
    }

    public void init() {
        btnBack.setVisibility(View.VISIBLE);
        // Every edit re-runs the filter in afterTextChanged; the other two callbacks are empty.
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

        adapter = new SingleChoiceAdapter(this, this);
        // The adapter receives the preselected code before it is filled.
        adapter.setSelectedCode(selectedValue);
        mRegisterOne.setAdapter(adapter);
        // First fill; with an empty search box this shows all options.
        applyFilter();
        // The ListView shows mMyTextview whenever the adapter has no rows, for example when no
        // option name matches the query.
        mRegisterOne.setEmptyView(mMyTextview);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dxqz);
        // Binding has to follow setContentView, because the binder looks the views up in the
        // layout just set.
        ButterKnife.bind(this);
        this.context = this;
        // Default title, replaced by the "title" extra when an intent is present.
        tvTitle.setText("单选群组");
        mLlSelect.setVisibility(View.GONE);
        if(getIntent()!=null){
            intent = getIntent();
            type = intent.getStringExtra("lx");
            listJson = intent.getStringExtra("list");
            code = intent.getStringExtra("dm");
            selectedValue = intent.getStringExtra("value");
            pageTitle = intent.getStringExtra("title");
            tvTitle.setText(pageTitle);
            // A null or blank "list" leaves options as the empty list created with the field.
            if (listJson != null && listJson.trim().length() > 0) {
                options = new Gson().fromJson(listJson, new TypeToken<List<KpFieldOptionsBean>>() {
                }.getType());
            }
            // The search bar appears only for ten or more options: 9 keeps it hidden, 10 shows it.
            if(options.size()>=10){
                mLlSelect.setVisibility(View.VISIBLE);
            }else{
                mLlSelect.setVisibility(View.GONE);
            }
            // Hidden up front; once init sets the list's empty view, the list decides whether it
            // shows.
            mMyTextview.setVisibility(View.GONE);
            init();
        }else{
            // Without an intent, init never runs and only the empty-state view is shown.
            mMyTextview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Adds nothing to the base teardown.
        super.onDestroy();
    }
}
