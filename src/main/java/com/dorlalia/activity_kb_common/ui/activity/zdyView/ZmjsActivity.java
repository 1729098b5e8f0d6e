/*
 * Shows options from the intent's JSON in a ListView through IndexedSchoolAdapter, with a name
 * filter and a letter index bar that scrolls the list. Tapping an item posts that single option
 * over EventBus and closes the screen. onCreate parses the options and calls init, which wires the
 * listeners, creates the adapter and runs refreshList. refreshList pushes either the full or the
 * filtered list into the adapter, and both click and index handling read the adapter's current
 * items.
 */
package com.dorlalia.activity_kb_common.ui.activity.zdyView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zdy.EventZdyPass;
import com.dorlalia.activity_kb_common.bean.zdy.KpFieldOptionsBean;
import com.dorlalia.activity_kb_common.ui.view.new_view.FancyIndexer;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyEditText;

import com.dorlalia.activity_kb_common.ui.activity.zdyView.adapter.IndexedSchoolAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 字母卡片
 */
public class ZmjsActivity extends ValvotorActivity implements IndexedSchoolAdapter.SchoolClickListener {

    @Bind(R.id.register_one)
    ListView mRegisterOne;
    @Bind(R.id.myTextview_image)
    ImageView mMyTextviewImage;
    @Bind(R.id.myTextview)
    LinearLayout mMyTextview;
    @Bind(R.id.screen_regist_FancyIndexer)
    FancyIndexer mScreenRegistFancyIndexer;
    @Bind(R.id.screen_regist_index_center)
    TextView mScreenRegistIndexCenter;
    @Bind(R.id.school_name)
    MyEditText mSchoolName;
    @Bind(R.id.ll_select)
    LinearLayout mLlSelect;
    //UI Objects
    TextView titleText;
    private Intent intent;
    private Context context;//上下文

    IndexedSchoolAdapter adapter;
    boolean selectionFlag = false;
    ArrayList<KpFieldOptionsBean> allOptions = new ArrayList<>();
    /**
     * Holds matches only while the search text is non-empty; for empty text the adapter gets
     * allOptions directly.
     */
    ArrayList<KpFieldOptionsBean> filteredOptions = new ArrayList<>();

    private void refreshList() {

        // Skips any refresh before the adapter exists, since init attaches the text watcher before
        // creating the adapter.
        if (adapter == null)
            return;

        filteredOptions.clear();
        if (this.mSchoolName.getText().toString().trim().equals("")) {
            adapter.setItems(allOptions);
        } else {
            for (KpFieldOptionsBean option : allOptions) {
                // Keeps options whose name contains the trimmed search text, case-sensitively.
                if (option.getMc().contains(this.mSchoolName.getText().toString().trim())) {
                    filteredOptions.add(option);
                }
            }
            adapter.setItems(filteredOptions);
        }
    }

    @Override
    public void onSchoolClick(int position) {
        // The position refers to the adapter's current list, which may be filtered, so the item is
        // read from the adapter rather than from allOptions.
        KpFieldOptionsBean bean = adapter.getItems().get(position);
        // Posts the tapped option for the field given by "dm", with a fixed "01" type.
        EventZdyPass dto = new EventZdyPass(fieldCode, "1", "01", bean);
        EventBus.getDefault().post(dto);
        onBackPressed();
    }

    public void init() {
        btnBack.setVisibility(View.VISIBLE);

        //FancyIndexer主要用途是作为滚动到指定的条目的功能
        mScreenRegistFancyIndexer.setOnTouchLetterChangedListener(new FancyIndexer.OnTouchLetterChangedListener() {
            @Override
            public void onTouchLetterChanged(String s) {
                // Scans the adapter's current items, filtered or not. It jumps
                // to the first option whose py starts with the touched letter.
                for (int i = 0; i < adapter.getItems().size(); i++) {
                    String py = adapter.getItems().get(i).getPy();

                    // Compares the first character of py with the touched letter as strings,
                    // case-sensitively, and stops at the first match.
                    if (TextUtils.equals("" + py.charAt(0), s)) {
                        mRegisterOne.setSelection(i);
                        break;
                    }
                }

            }
        });


        mSchoolName.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                //     对listView列表数据的过滤的功能
                refreshList();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        // The adapter is created after both listeners, and refreshList then fills it using
        // whatever search text is present.
        adapter = new IndexedSchoolAdapter(this, this);
        mRegisterOne.setAdapter(adapter);
        refreshList();
        // The list shows this container on its own whenever the adapter has no items, for example
        // when a filter matches nothing.
        mRegisterOne.setEmptyView(mMyTextview);
        mScreenRegistFancyIndexer.setVisibility(View.VISIBLE);
        titleText = (TextView) findViewById(R.id.Titletext);
        // A default title that a non-empty "laber" extra replaces.
        titleText.setText("数据选择");
        if (!TextUtils.isEmpty(label))
            titleText.setText(label);

    }

    /**
     * Set from the "list", "dm" and "laber" extras in onCreate; label is read later in init.
     */
    private String listJson = "", fieldCode = "", label = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zmjs);
        ButterKnife.bind(this);//动态绑定
        context = this;

        mLlSelect.setVisibility(View.GONE);
        //回去上一个场景所传参数，并初始参数对象
        if (getIntent() != null) {
            intent = getIntent();
            listJson = intent.getStringExtra("list");
            fieldCode = intent.getStringExtra("dm");
            label = getIntent().getStringExtra("laber");
            if (listJson != null && listJson.trim().length() > 0) {//取其值
                //数据源转换
                Gson gson = new Gson();
                Type listtype = new TypeToken<List<KpFieldOptionsBean>>() {
                }.getType();
                // The Gson result replaces the initially empty list; if "list" is missing or
                // blank, the list stays empty.
                allOptions = gson.fromJson(listJson, listtype);
            }

            // The search bar appears only for ten or more options.
            if (allOptions.size() >= 10) {//超过9条则显示搜索
                mLlSelect.setVisibility(View.VISIBLE);
            } else {
                mLlSelect.setVisibility(View.GONE);
            }
            mMyTextview.setVisibility(View.GONE);
            init();//初始化赋值与列表初始化
        } else {
            mMyTextview.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
