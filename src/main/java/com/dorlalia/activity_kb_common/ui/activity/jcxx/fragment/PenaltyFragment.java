package com.dorlalia.activity_kb_common.ui.activity.jcxx.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.jcxx.activity.XsJcxxListActivity;

import config.AppConfig;

/**
 * Tab "惩罚信息" of XsJcxxListActivity: the student (name and number the screen was opened with) and
 * their penalty records. The request for the penalty records is not named anywhere in the code, so the
 * tab shows the student and its empty state.
 */
public class PenaltyFragment extends Fragment {
    private TextView headText;
    private View emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_info_list, container, false);
        headText = (TextView) view.findViewById(R.id.info_list_head);
        emptyView = view.findViewById(R.id.info_list_empty);
        refreshPenalties();
        return view;
    }

    /**
     * Shows the current student again (the screen calls this when the tab is selected): the one a
     * teacher opened, or the logged-in student (menu jcxx hands no student).
     */
    public void refreshPenalties() {
        if (headText == null) {
            return;
        }
        boolean own = XsJcxxListActivity.xh == null;
        headText.setText((own ? AppConfig.currentUser.xm : XsJcxxListActivity.xm) + "（" + (own ? AppConfig.getXh() : XsJcxxListActivity.xh) + "）");
        emptyView.setVisibility(View.VISIBLE);
    }
}
