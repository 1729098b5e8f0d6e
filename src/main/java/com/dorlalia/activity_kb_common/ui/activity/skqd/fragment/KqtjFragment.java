/*
 * Lists per-student rows from the host QdtjActivity's tjBean through a KqtjAdapter. onCreateView
 * inflates fragment_kqtj and binds the views, then builds the adapter. The adapter receives the
 * number of getCqlTj() entries as a count and the getXskqTj() list as its rows. The order matters:
 * views must be bound before the adapter touches the list view. onDestroyView releases every bound
 * field.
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
import com.dorlalia.activity_kb_common.ui.activity.skqd.adapter.KqtjAdapter;

import java.util.ArrayList;

/**
 * 考勤统计
 */
public class KqtjFragment extends Fragment {


    //    上下文
    private Context activity;
    //    适配器
    private KqtjAdapter adapter;

    private ArrayList<CqltjBean> cqltjBeans = new ArrayList<>();
    @Bind(R.id.fragment_kqtj_list)
    ListView mFragmentKqtjList;
    @Bind(R.id.adapter_kqtj_qq)
    TextView mAdapterKqtjQq;
    @Bind(R.id.adapter_kqtj_sj)
    TextView mAdapterKqtjSj;
    @Bind(R.id.adapter_kqtj_bj)
    TextView mAdapterKqtjBj;
    @Bind(R.id.adapter_kqtj_cd)
    TextView mAdapterKqtjCd;
    @Bind(R.id.adapter_kqtj_zt)
    TextView mAdapterKqtjZt;
    @Bind(R.id.adapter_kqtj_cql)
    TextView mAdapterKqtjCql;
    public boolean dataLoaded = false;

    /**
     * 初始化数据
     */
    private void initAdapter() {
        //     初始化适配器
        adapter = new KqtjAdapter(activity);
//        设置适配器
        mFragmentKqtjList.setAdapter(adapter);
        // Only the size of getCqlTj() is passed, not its entries; for example, three entries give
        // a count of 3. The count is handed over before the rows. tjBean and both lists must be
        // non-null, or this line throws.
        adapter.setCqlCount(((QdtjActivity) activity).tjBean.getCqlTj().size());
        adapter.setData(((QdtjActivity) activity).tjBean.getXskqTj());

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept for initAdapter, which builds the adapter with this context and casts it to
        // QdtjActivity. Any other host type throws ClassCastException.
        activity = getActivity();
        View rootView = inflater.inflate(R.layout.fragment_kqtj, container, false);
        // Must run before initAdapter, since mFragmentKqtjList is null until bound. The bind also
        // fails if fragment_kqtj lacks any of the seven ids.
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
        // Nulls every bound field through the binder's unbind, after the base class has handled
        // the view teardown.
        ButterKnife.unbind(this);
    }
}
