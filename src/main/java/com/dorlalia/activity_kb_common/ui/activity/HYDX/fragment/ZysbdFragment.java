/*
 * Fragment that shows a list filled from its host activity. onCreateView inflates the layout and
 * binds mFragmentCqtjList through ButterKnife. setupList then attaches a ZysbdAdapter and passes
 * it the host's resultList. onDestroyView unbinds, so the field no longer holds the destroyed
 * view.
 */
package com.dorlalia.activity_kb_common.ui.activity.HYDX.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.HYDX.Adapter.ZysbdAdapter;
import com.dorlalia.activity_kb_common.ui.activity.HYDX.activity.ZysbdActivity;

public class ZysbdFragment extends Fragment {

    @Bind(R.id.fragment_cqtj_list)
    ListView mFragmentCqtjList;

    private ZysbdAdapter adapter;
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View rootView = inflater.inflate(R.layout.fragment_zysbd, container, false);
        ButterKnife.bind(this, rootView);
        setupList();
        return rootView;
    }

    private void setupList() {
        adapter = new ZysbdAdapter(context);
        mFragmentCqtjList.setAdapter(adapter);
        // The cast requires the fragment to be hosted by ZysbdActivity; any other host throws
        // ClassCastException here.
        adapter.setData(((ZysbdActivity) context).resultList);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
