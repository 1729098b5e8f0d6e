package com.dorlalia.activity_kb_common.ui.activity.huodongbao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.hdbbean.bean.CjHuoDong;
import com.dorlalia.activity_kb_common.ui.activity.huodongbao.adapter.PullDownAdapterForHdb;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab "参加的活动" of HuoDongBaoMain: the activities the user signed up for, in PullDownAdapterForHdb
 * rows, filtered by the page's search text; the sign-in count opens HdbQdActivity for the activity.
 * The request that lists the joined activities is not named anywhere in the code (module oriHdb names
 * only the user's own published list, "self"), so this tab loads nothing and shows its empty state.
 */
public class CjFragment extends Fragment implements PullDownAdapterForHdb.OnSignClickListener {
    private Context context;
    private ListView listView;
    private TextView emptyView;
    private PullDownAdapterForHdb adapter;
    private final List<CjHuoDong> activities = new ArrayList<CjHuoDong>();
    private String keyword = "";
    private boolean searchContent = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hdb_qd_list, container, false);
        context = getActivity();
        listView = (ListView) view.findViewById(R.id.hdb_qd_list);
        emptyView = (TextView) view.findViewById(R.id.hdb_qd_nodata);
        adapter = new PullDownAdapterForHdb(context, this);
        listView.setAdapter(adapter);
        show();
        return view;
    }

    /**
     * Shows the activities whose title contains the keyword.
     */
    public void search(String keyword) {
        this.keyword = keyword == null ? "" : keyword;
        this.searchContent = false;
        show();
    }

    /**
     * As search, matching the description too.
     */
    public void searchContent(String text) {
        this.keyword = text == null ? "" : text;
        this.searchContent = true;
        show();
    }

    /**
     * Called after an activity changed; shows the list again (it has no request to reload from).
     */
    public void updateStatus(int position) {
        show();
    }

    private void show() {
        if (adapter == null) {
            return;
        }
        String word = keyword.trim();
        List<CjHuoDong> shown = new ArrayList<CjHuoDong>();
        for (CjHuoDong item : activities) {
            boolean inTitle = item.getTitle() != null && item.getTitle().contains(word);
            boolean inContent = searchContent && item.getContent() != null && item.getContent().contains(word);
            if (word.length() == 0 || inTitle || inContent) {
                shown.add(item);
            }
        }
        adapter.setData(shown);
        emptyView.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
        listView.setVisibility(shown.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onSignClick(CjHuoDong hdb) {
        Intent intent = new Intent(context, HdbQdActivity.class);
        intent.putExtra("dm", hdb.getDm());
        intent.putExtra("mc", hdb.getTitle());
        startActivity(intent);
    }
}
