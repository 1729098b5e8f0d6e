package com.dorlalia.activity_kb_common.ui.activity.huodongbao;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.hdbbean.bean.YqdHuoDong;
import com.dorlalia.activity_kb_common.ui.activity.huodongbao.adapter.AdapterForHdbYqd;

import java.util.ArrayList;
import java.util.List;

import utils.UserInfoHelper;

/**
 * Tab "已签到" of HdbQdActivity: the signed-in members of its activity in AdapterForHdbYqd rows, filtered by
 * the screen's search keyword on name; a tap shows the member's information. The request that lists the
 * signed-in members is not named anywhere in the code (module oriHdb names only membersWdq, the unsigned
 * ones), so the tab shows its empty state.
 */
public class YqdFragment extends Fragment implements AdapterForHdbYqd.YqdClickListener {
    private Context context;
    private ListView listView;
    private TextView emptyView;
    private AdapterForHdbYqd adapter;
    private final List<YqdHuoDong> members = new ArrayList<YqdHuoDong>();
    private String keyword = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hdb_qd_list, container, false);
        context = getActivity();
        listView = (ListView) view.findViewById(R.id.hdb_qd_list);
        emptyView = (TextView) view.findViewById(R.id.hdb_qd_nodata);
        adapter = new AdapterForHdbYqd(context, this);
        listView.setAdapter(adapter);
        show();
        return view;
    }

    /**
     * Keeps the screen's keyword for the next refresh of this list.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword == null ? "" : keyword;
    }

    /**
     * Shows the loaded members whose name contains the text.
     */
    public void search(String text) {
        setKeyword(text);
        show();
    }

    private void show() {
        if (adapter == null) {
            return;
        }
        List<YqdHuoDong> shown = new ArrayList<YqdHuoDong>();
        for (YqdHuoDong member : members) {
            String name = member.getQdrxm();
            if (keyword.trim().length() == 0 || (name != null && name.contains(keyword.trim()))) {
                shown.add(member);
            }
        }
        adapter.setItems(shown);
        emptyView.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
        listView.setVisibility(shown.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onYqdClick(YqdHuoDong item) {
        UserInfoHelper.showUserInfo(context, item.getQdrxxdm() + "_" + item.getQdryhbh(), item.getQdrsf());
    }
}
