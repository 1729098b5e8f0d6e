/*
 * Shows the getCqlTj() entries of the host QdtjActivity's tjBean in a ListView through a
 * CqtjAdapter. onCreateView inflates the layout and binds the views, in that order, and then fills
 * the adapter. onDestroyView releases the bound views. The host activity must be a QdtjActivity
 * whose tjBean already holds its data.
 */
package com.dorlalia.activity_kb_common.ui.activity.skqd.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.skqd.bean.CqltjBean;
import com.dorlalia.activity_kb_common.ui.activity.skqd.QdtjActivity;
import com.dorlalia.activity_kb_common.ui.activity.skqd.adapter.CqtjAdapter;

import java.util.ArrayList;

/**
 * 出勤统计
 */
public class CqtjFragment extends Fragment {


    //    上下文
    private Context activity;
    //    适配器
    private CqtjAdapter adapter;

    private ArrayList<CqltjBean> cqltjBeans = new ArrayList<>();

    @Bind(R.id.fragment_cqtj_list)
    ListView mFragmentCqtjList;
    @Bind(R.id.fragment_cqtj_text_jc)
    TextView mFragmentCqtjTextJc;
    public boolean dataLoaded = false;

    /**
     * 初始化数据
     */
    private void initAdapter() {
        //     初始化适配器
        adapter = new CqtjAdapter(activity);
//        设置适配器
        mFragmentCqtjList.setAdapter(adapter);
        // Any host other than a QdtjActivity makes this cast throw ClassCastException. tjBean and
        // its list must be non-null by the time the view is created.
        adapter.setData(((QdtjActivity) activity).tjBean.getCqlTj());

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored before initAdapter runs, because that method builds the adapter with it and casts
        // it to reach tjBean.
        activity = getActivity();
        View rootView = inflater.inflate(R.layout.fragment_cqtj, container, false);
        // Must come before initAdapter, because mFragmentCqtjList stays null until this call fills
        // it.
        ButterKnife.bind(this, rootView);
        initAdapter();
        return rootView;
    }


    /**
     * 解除视图绑定
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the base class tears the view down, so the fragment
        // no longer holds the old views.
        ButterKnife.unbind(this);
    }
}
