package com.dorlalia.activity_kb_common.ui.activity.gxwdr;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dorlalia.activity_kb_common.R;

/**
 * Tab "收藏我的" of GxwdrActivity (关心我的人): the people who added the user to their favourites
 * (rows would be app.valrirel.ScwdListAdapter's ScwdBean). The request for that list is not named
 * anywhere in the code, so the tab shows its empty state.
 */
public class CollectFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_info_list, container, false);
        view.findViewById(R.id.info_list_head).setVisibility(View.GONE);
        view.findViewById(R.id.info_list_empty).setVisibility(View.VISIBLE);
        return view;
    }
}
