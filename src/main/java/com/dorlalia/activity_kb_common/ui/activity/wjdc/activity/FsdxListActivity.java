package com.dorlalia.activity_kb_common.ui.activity.wjdc.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.bean.wjdc.bean.FsdxBigListBean;
import com.dorlalia.activity_kb_common.bean.wjdc.bean.FsdxSmallListBean;
import com.dorlalia.activity_kb_common.bean.wjdc.bean.Fwselect;
import com.dorlalia.activity_kb_common.bean.wjdc.bean.MemberListBean;
import com.dorlalia.activity_kb_common.ui.activity.wjdc.KaojuanRequest;
import com.dorlalia.activity_kb_common.ui.activity.wjdc.SubmitCallback;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.survey.FsdxExpandableAdapter;
import config.ParamEncoder;

/**
 * 发送对象 of one questionnaire/paper (DynsqeListActivity, extras wjid, sendtype, fbzt): the people it goes to,
 * class by class (kaojuan / getFsdx, a MemberListBean, shown by FsdxExpandableAdapter). Before it is published
 * (fbzt "0") the people can be ticked, a class at once with 全选, and 提交 sends the choice (kaojuan / submitFsdx,
 * fwselect a Fwselect of the ticked people); after, the list is read-only.
 */
public class FsdxListActivity extends ValvotorBtnActivity implements FsdxExpandableAdapter.OnItemCheckListener {

    private Context context;
    private String wjid;
    private String sendtype;
    private boolean editable;
    private FsdxBigListBean bigList = new FsdxBigListBean();
    private List<FsdxSmallListBean> smallLists = new ArrayList<>();
    private FsdxExpandableAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fsdx_list);
        HideRightAreaBtn();
        context = this;
        tvTitle.setText("发送对象");
        wjid = getIntent().getStringExtra("wjid");
        sendtype = getIntent().getStringExtra("sendtype");
        String fbzt = getIntent().getStringExtra("fbzt");
        editable = "0".equals(fbzt);
        ((TextView) findViewById(R.id.fsdx_head)).setText("0".equals(fbzt) ? "未发布" : "1".equals(fbzt) ? "已发布" : "");
        bigList.setList(new ArrayList<FsdxBigListBean.ListBean>());
        adapter = new FsdxExpandableAdapter(context, bigList, smallLists, this, editable ? "0" : "1", "1");
        ((ExpandableListView) findViewById(R.id.fsdx_list)).setAdapter(adapter);
        findViewById(R.id.fsdx_tj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        loadMembers();
    }

    private Map<String, String> params() {
        Map<String, String> params = new HashMap<>();
        params.put("wjid", wjid);
        params.put("sendtype", sendtype);
        return params;
    }

    private void loadMembers() {
        KaojuanRequest.send(context, "kaojuan", "getFsdx", params(), new KaojuanRequest.Reply(context) {
            @Override
            public void callback(String content) {
                try {
                    showMembers(new Gson().fromJson(content.trim(), MemberListBean.class));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "发送对象加载失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void showMembers(MemberListBean members) {
        bigList.getList().clear();
        smallLists.clear();
        for (MemberListBean.ListBean group : members.getList()) {
            List<FsdxSmallListBean.ListBean> people = new ArrayList<>();
            for (MemberListBean.ListBean.GrouplistBean one : group.getGrouplist()) {
                people.add(new FsdxSmallListBean.ListBean(one.getYhzh(), one.getXm(), one.getXb(), one.getState()));
            }
            smallLists.add(new FsdxSmallListBean(people));
            bigList.getList().add(new FsdxBigListBean.ListBean(group.getGroupname(), "", people.size(), 0));
            countChosen(smallLists.size() - 1);
        }
        adapter.notifyDataSetChanged();
        findViewById(R.id.fsdx_empty).setVisibility(smallLists.isEmpty() ? View.VISIBLE : View.GONE);
        findViewById(R.id.fsdx_tj).setVisibility(editable && !smallLists.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void countChosen(int group) {
        int count = 0;
        for (FsdxSmallListBean.ListBean one : smallLists.get(group).getList()) {
            if ("1".equals(one.getState())) {
                count++;
            }
        }
        bigList.getList().get(group).setCount(count);
    }

    @Override
    public void onItemCheckChanged(View view, int bigPosition, int smallPosition, int state) {
        List<FsdxSmallListBean.ListBean> people = smallLists.get(bigPosition).getList();
        for (int i = 0; i < people.size(); i++) {
            if (smallPosition == -1 || smallPosition == i) {
                people.get(i).setState(state + "");
            }
        }
        countChosen(bigPosition);
        adapter.notifyDataSetChanged();
    }

    private void submit() {
        Fwselect choice = new Fwselect();
        choice.setWjid(wjid);
        choice.setList(new ArrayList<Fwselect.ListBean>());
        for (int g = 0; g < smallLists.size(); g++) {
            Fwselect.ListBean group = new Fwselect.ListBean();
            group.setGroupname(bigList.getList().get(g).getBj());
            group.setGrouplist(new ArrayList<Fwselect.ListBean.GrouplistBean>());
            for (FsdxSmallListBean.ListBean one : smallLists.get(g).getList()) {
                if ("1".equals(one.getState())) {
                    group.getGrouplist().add(new Fwselect.ListBean.GrouplistBean(one.getUserid(), one.getName(), "1", one.getXb()));
                }
            }
            choice.getList().add(group);
        }
        Map<String, String> params = params();
        params.put("fwselect", ParamEncoder.encode(new Gson().toJson(choice)));
        KaojuanRequest.send(context, "kaojuan", "submitFsdx", params, new SubmitCallback(this));
    }
}
