/*
 * Shows a searchable multi-select list of options and hands the picked ones to listeners on the
 * default EventBus. onCreate decodes the options from the "list" JSON extra and builds a map from
 * each option's dm to its mc. It then calls setupList, which attaches a MultiChoiceAdapter seeded
 * with the "value" extra and a search-box watcher that calls filterOptions on every edit. Tapping
 * the confirm image reads the adapter's selection map, joins the chosen dm and mc values, posts an
 * EventZdyPass and leaves the screen.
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
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zdy.EventZdyPass;
import com.dorlalia.activity_kb_common.bean.zdy.KpFieldOptionsBean;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyEditText;

import com.dorlalia.activity_kb_common.ui.activity.zdyView.adapter.MultiChoiceAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

public class FxqzActivity extends ValvotorBtnActivity {
    @Bind(R.id.school_name)
    MyEditText mSchoolName;
    @Bind(R.id.ll_select)
    LinearLayout mLlSelect;
    @Bind(R.id.register_one)
    ListView mRegisterOne;
    @Bind(R.id.myTextview)
    LinearLayout mMyTextview;
    @Bind(R.id.myTextview_image)
    ImageView mMyTextviewImage;
    ArrayList<KpFieldOptionsBean> options = new ArrayList<KpFieldOptionsBean>();
    ArrayList<KpFieldOptionsBean> filteredOptions = new ArrayList<KpFieldOptionsBean>();
    /**
     * Created in setupList; until then filterOptions returns without doing anything.
     */
    MultiChoiceAdapter adapter;
    private Context context;
    private Intent intent;

    /**
     * Chooses the items the adapter shows from the search text. A blank or whitespace-only query
     * shows every option. Otherwise an option is kept when its mc contains the trimmed text,
     * case-sensitively, so typing " ab " keeps "cab" but not "AB". filteredOptions is cleared
     * first, so it only ever holds the latest matches.
     */
    private void filterOptions() {
        if (adapter == null) return;
        filteredOptions.clear();
        if (mSchoolName.getText().toString().trim().equals("")) {
            adapter.setItems(options);
            return;
        } else {
            for (KpFieldOptionsBean ptionsBean : options) {
                if (ptionsBean.getMc().contains(mSchoolName.getText().toString().trim())) {
                    filteredOptions.add(ptionsBean);
                }
            }
            adapter.setItems(filteredOptions);
        }
    }

    private String listJson = "";
    private String dmCode = "";
    private String selectedValue = "";
    private String titleText = "";
    private String type = "";
    /**
     * Filled once in onCreate and read on confirm to turn each selected dm into its mc; if a dm
     * repeats, the last option's mc wins.
     */
    private HashMap<String, String> nameMap;

    @Override
    public void HideRight2AreaBtn() {
        // Uses INVISIBLE rather than GONE, so the hidden area keeps its space in the layout.
        btnRight2.setVisibility(View.INVISIBLE);
        imgRight2.setVisibility(View.INVISIBLE);
    }

    /**
     * Order matters here. The watcher is added while adapter is still null, which filterOptions
     * tolerates. The adapter then gets the preselected values before filterOptions fills it.
     * Finally, setEmptyView shows mMyTextview whenever the adapter has no items, for example when
     * nothing matches the search.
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
        adapter = new MultiChoiceAdapter(this);
        adapter.setSelectedValues(selectedValue, separator);
        mRegisterOne.setAdapter(adapter);
        filterOptions();
        mRegisterOne.setEmptyView(mMyTextview);
    }

    /**
     * The comma default only lasts until onCreate overwrites it with the "multisep" extra.
     */
    private String separator = ",";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fxqz);
        ButterKnife.bind(this);
        context = this;
        tvTitle.setText("复选群组");
        mLlSelect.setVisibility(View.GONE);
        HideRight2AreaBtn();
        nameMap = new HashMap<>();
        if (getIntent() != null) {
            intent = getIntent();
            listJson = intent.getStringExtra("list");
            dmCode = intent.getStringExtra("dm");
            // selectedValue keeps its empty default unless the "value" extra is present and
            // non-null.
            if (intent.hasExtra("value") && intent.getStringExtra("value") != null) {
                selectedValue = intent.getStringExtra("value");
            }
            titleText = intent.getStringExtra("title");
            type = intent.getStringExtra("lx");
            separator = intent.getStringExtra("multisep");
            tvTitle.setText(titleText);
            // A missing or blank "list" leaves options as the empty list from its initializer.
            if (listJson != null && listJson.trim().length() > 0) {
                options = new Gson().fromJson(listJson, new TypeToken<List<KpFieldOptionsBean>>() {
                }.getType());
                for (KpFieldOptionsBean fieldOptionsBean : options) {
                    nameMap.put(fieldOptionsBean.getDm(), fieldOptionsBean.getMc());
                }
            }
            // The search row appears only for long lists: 10 options show it, 9 keep it hidden.
            if (options.size() >= 10) {
                mLlSelect.setVisibility(View.VISIBLE);
            } else {
                mLlSelect.setVisibility(View.GONE);
            }
            // Hidden here; once setupList calls setEmptyView, the list controls its visibility.
            mMyTextview.setVisibility(View.GONE);
            setupList();
        } else {
            mMyTextview.setVisibility(View.VISIBLE);
        }
        imgRight.setImageResource(R.drawable.fabiao_ok);
        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset on each tap so a second confirm does not append to the first result.
                selectedDms = "";
                selectedMcs = "";
                // Only entries whose value is "1" count; null and any other value are skipped. dm
                // values are joined with separator and mc values always with a comma, in the map's
                // iteration order. For example, separator ";" with a and c marked gives "a;c".
                for (Map.Entry<String, String> entry : adapter.getSelectedMap().entrySet()) {
                    String key = entry.getKey().trim();
                    String value = "";
                    if (entry.getValue() == null) {
                        value = "";
                    } else {
                        value = entry.getValue();
                    }
                    if (value.equals("1")) {
                        if (selectedDms.trim().length() > 0) {
                            selectedDms += separator;
                            selectedMcs += ",";
                        }
                        selectedDms += key;
                        // A code that has no entry in nameMap adds an empty name.
                        selectedMcs += nameMap.get(key) != null ? nameMap.get(key) : "";
                    }
                }
                KpFieldOptionsBean fieldOptionsBean = new KpFieldOptionsBean(selectedDms, selectedMcs, "");
                // The event carries the "dm" extra, a fixed "1", the "lx" extra and the joined
                // result, and the screen closes right after posting.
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
