package com.dorlalia.activity_kb_common.ui.activity.gxwdr;

import android.widget.BaseAdapter;

import com.dorlalia.activity_kb_common.bean.ScwdBean;

import java.util.List;

import app.valrirel.DateListAdapter;

/**
 * Tab "近期看过" of GxwdrActivity (关心我的人): the people who recently viewed the user's page (action
 * gxwdr, step ckwd), newest first, as app.valrirel.DateListAdapter's ScwdBean rows under their dates.
 */
public class RecentViewFragment extends CollectFragment {
    private DateListAdapter adapter;

    @Override
    String step() {
        return "ckwd";
    }

    @Override
    BaseAdapter newAdapter() {
        adapter = new DateListAdapter(getActivity());
        return adapter;
    }

    @Override
    void setData(List<ScwdBean> people) {
        adapter.setData(people);
    }
}
