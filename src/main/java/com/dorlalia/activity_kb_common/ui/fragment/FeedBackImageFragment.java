/*
 * Shows a list of feedback images. onCreateView inflates the general list layout, creates a
 * presenter with this fragment as its view and asks it for data. The presenter answers through
 * showImageInfo, which sets a fresh adapter and toggles the empty view.
 */
package com.dorlalia.activity_kb_common.ui.fragment;

import android.content.Context;
import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.databinding.GeneralListBinding;
import com.dorlalia.activity_kb_common.bean.bind.FeedBackImageBean;
import com.dorlalia.activity_kb_common.ui.adapter.FeedBackImageAdapter;
import com.dorlalia.activity_kb_common.ui.contract.FeedBackImageView;
import com.dorlalia.activity_kb_common.ui.presenter.impl.FeedBackImagePresenter;
import config.Logger;

public class FeedBackImageFragment extends Fragment implements FeedBackImageView {

    private GeneralListBinding binding;
    private FeedBackImagePresenter presenter;
    private Context context;

    private void loadData(String type) {
        // Fetches with the stored context; the result arrives later through showImageInfo.
        presenter.getImageInfo(context);
    }

    @Override
    public void showImageInfo(FeedBackImageBean imageBean) {
        Logger.e("showImageInfo", String.valueOf(imageBean));
        try {
            FeedBackImageAdapter adapter = new FeedBackImageAdapter(context, imageBean);
            binding.listView.setAdapter(adapter);

            // The adapter is set first in every case; the empty view then shows when the bean is
            // null, has no result set, or the set is empty.
            if (imageBean != null && imageBean.getResultSet() != null && imageBean.getResultSet().size() != 0) {
                binding.emptyView.setVisibility(View.GONE);

            } else {
                binding.emptyView.setVisibility(View.VISIBLE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.general_list, container, false);

        // Must be assigned before loadData, which passes this context to the presenter.
        context = getActivity();
        presenter = new FeedBackImagePresenter(this);
        loadData("feedbackimage");
        return binding.getRoot();
    }


}
