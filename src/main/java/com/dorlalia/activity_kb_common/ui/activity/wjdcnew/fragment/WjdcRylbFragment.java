package com.dorlalia.activity_kb_common.ui.activity.wjdcnew.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.wjdcnew.bean.bean.WjdcXqBean;
import com.dorlalia.activity_kb_common.ui.activity.wjdcnew.activity.WjdcByRylbActivity;

/**
 * One tab of WjdcByRylbActivity's 人员列表: type 0 应交卷, 1 已交卷, 2 未交卷, headed by that count of the
 * questionnaire (WjdcByRylbActivity.xqBean). The sjxx_xz step that lists these people (rows for the
 * WjdcRylbOne/Two/ThrAdapter layouts) is not named anywhere in the code (the module names teacherlookwj,
 * studentlookwj, teacherwjdcxq, taskfb), so no request is sent and the list shows its empty state.
 */
public class WjdcRylbFragment extends Fragment {

    private TextView headText;

    public static WjdcRylbFragment newInstance(int type) {
        WjdcRylbFragment fragment = new WjdcRylbFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_info_list, container, false);
        headText = (TextView) view.findViewById(R.id.info_list_head);
        view.findViewById(R.id.info_list_empty).setVisibility(View.VISIBLE);
        getMoreHomework();
        return view;
    }

    /** Shows this tab's count again from the questionnaire detail the host holds. */
    public void getMoreHomework() {
        WjdcXqBean bean = WjdcByRylbActivity.xqBean;
        if (headText == null || bean == null) {
            return;
        }
        int type = getArguments() != null ? getArguments().getInt("type") : 0;
        String count = type == 0 ? bean.getYingjj() : type == 1 ? bean.getYijj() : bean.getWjj();
        headText.setText((type == 0 ? "应交卷：" : type == 1 ? "已交卷：" : "未交卷：") + count + "人");
    }
}
