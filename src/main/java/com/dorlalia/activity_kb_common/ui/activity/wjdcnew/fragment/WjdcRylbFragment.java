package com.dorlalia.activity_kb_common.ui.activity.wjdcnew.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.wjdcnew.bean.bean.WjdcXqBean;
import com.dorlalia.activity_kb_common.bean.wjdcnew.bean.bean.WjdcXxCkRylbListBean;
import com.dorlalia.activity_kb_common.ui.activity.wjdcnew.activity.WjdcByRylbActivity;
import com.dorlalia.activity_kb_common.ui.activity.wjdcnew.activity.WjdcRequest;
import com.dorlalia.activity_kb_common.ui.activity.wjdcnew.adapter.WjdcRylbOneAdapter;
import com.dorlalia.activity_kb_common.ui.activity.wjdcnew.adapter.WjdcRylbThrAdapter;
import com.dorlalia.activity_kb_common.ui.activity.wjdcnew.adapter.WjdcRylbTwoAdapter;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * One tab of WjdcByRylbActivity's 人员列表: type 0 应交卷, 1 已交卷, 2 未交卷, headed by that count of the
 * questionnaire (WjdcByRylbActivity.xqBean), listing those people (sjxx_xz / teacherwjrylb with type, a
 * WjdcXxCkRylbListBean) in the WjdcRylbOne/Two/ThrAdapter of its type.
 */
public class WjdcRylbFragment extends Fragment implements WjdcRylbOneAdapter.RylbOneClickListener,
        WjdcRylbTwoAdapter.OnBtnClickListener, WjdcRylbThrAdapter.RylbThrClickListener {

    private TextView headText;
    private View emptyView;
    private WjdcRylbOneAdapter oneAdapter;
    private WjdcRylbTwoAdapter twoAdapter;
    private WjdcRylbThrAdapter thrAdapter;

    public static WjdcRylbFragment newInstance(int type) {
        WjdcRylbFragment fragment = new WjdcRylbFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    private int type() {
        return getArguments() != null ? getArguments().getInt("type") : 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_info_list, container, false);
        headText = (TextView) view.findViewById(R.id.info_list_head);
        emptyView = view.findViewById(R.id.info_list_empty);
        ListView listView = (ListView) view.findViewById(R.id.info_list_view);
        if (type() == 0) {
            listView.setAdapter(oneAdapter = new WjdcRylbOneAdapter(getContext(), this, 0));
        } else if (type() == 1) {
            listView.setAdapter(twoAdapter = new WjdcRylbTwoAdapter(getContext(), this, 0));
        } else {
            listView.setAdapter(thrAdapter = new WjdcRylbThrAdapter(getContext(), this, 0));
        }
        getMoreHomework();
        return view;
    }

    /** Shows this tab's count from the questionnaire detail the host holds and loads its people again. */
    public void getMoreHomework() {
        WjdcXqBean bean = WjdcByRylbActivity.xqBean;
        if (headText == null || bean == null) {
            return;
        }
        int type = type();
        String count = type == 0 ? bean.getYingjj() : type == 1 ? bean.getYijj() : bean.getWjj();
        headText.setText((type == 0 ? "应交卷：" : type == 1 ? "已交卷：" : "未交卷：") + count + "人");
        Map<String, String> params = new HashMap<>();
        params.put("type", type + "");
        WjdcRequest.send(getContext(), "teacherwjrylb", bean.getWjid(), params, new WjdcRequest.Reply() {
            @Override
            public void callback(String result) {
                if (getContext() == null) {
                    return;
                }
                try {
                    WjdcXxCkRylbListBean people = new Gson().fromJson(result.trim(), WjdcXxCkRylbListBean.class);
                    if (oneAdapter != null) {
                        oneAdapter.setItems(people.getData());
                    } else if (twoAdapter != null) {
                        twoAdapter.setData(people.getData());
                    } else {
                        thrAdapter.setItems(people.getData());
                    }
                    emptyView.setVisibility(people.getData().isEmpty() ? View.VISIBLE : View.GONE);
                } catch (Exception e) {
                    emptyView.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onItemClick(WjdcXxCkRylbListBean.DataBean bean) {
    }

    @Override
    public void onBtnClick(WjdcXxCkRylbListBean.DataBean item) {
    }
}
