package com.dorlalia.activity_kb_common.ui.activity.gxwdr;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dorlalia.activity_kb_common.R;

/**
 * Tab "近期看过" of GxwdrActivity (关心我的人): the people who recently viewed the user's page
 * (rows would be app.valrirel.DateListAdapter's ScwdBean). The request for that list is not named
 * anywhere in the code, so the tab shows its empty state.
 */
public class RecentViewFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_info_list, container, false);
        view.findViewById(R.id.info_list_head).setVisibility(View.GONE);
        view.findViewById(R.id.info_list_empty).setVisibility(View.VISIBLE);
        return view;
    }
}
