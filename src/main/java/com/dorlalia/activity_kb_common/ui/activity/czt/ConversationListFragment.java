package com.dorlalia.activity_kb_common.ui.activity.czt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorlalia.activity_kb_common.R;

/**
 * 传纸条: the conversation list of the JMessage IM (the page CztActivity, through DefaultFragmentProvider,
 * and NoteNavProvider's tab open). JMessage is a plain stand-in here (stubs/cn/jpush): it logs nobody in
 * and has no conversations to list, so the page shows its title and the empty state.
 */
public class ConversationListFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_info_list, container, false);
        ((TextView) view.findViewById(R.id.info_list_head)).setText("传纸条");
        view.findViewById(R.id.info_list_empty).setVisibility(View.VISIBLE);
        return view;
    }
}
