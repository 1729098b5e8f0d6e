package com.dorlalia.activity_kb_common.ui.activity.wjdcnew.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.bean.MyListview;
import com.dorlalia.activity_kb_common.bean.PassXg;
import com.dorlalia.activity_kb_common.bean.wjdcnew.bean.bean.TmxxinfoBeanState;
import com.dorlalia.activity_kb_common.bean.wjdcnew.bean.bean.WjxqlbBean;
import com.dorlalia.activity_kb_common.bean.wjsjxx.bean.XswjlbBean;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.homework.adapter.OptionListAdapter;
import config.ParamEncoder;

/**
 * One questionnaire of a student (StuWjListFragment / StuYjsWjListFragment, extra XswjlbBean, a
 * XswjlbBean.ListBean): its title, 发起部门, open period and questions (sjxx_xz / studentwjxqlb, a WjxqlbBean),
 * options shown by OptionListAdapter. Open and not yet answered (flag "1", dtflag "0", the list's 提交答卷), a tap
 * chooses an option (one, or several for tx "1"), a 问答 takes text, and 提交 sends the answers (sjxx_xz /
 * studentwjtj); flag "1" shows the server's msg and closes, as taskfb does.
 */
public class XswjcsActivity extends ValvotorBtnActivity {

    private Context context;
    private XswjlbBean.ListBean item;
    private boolean answering;
    private List<WjxqlbBean.TminfoBean> questions = new ArrayList<>();
    /** Per question: its options with their chosen state, or the input of a 问答. */
    private List<Object> answers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wjdc_dt);
        HideRightAreaBtn();
        context = this;
        tvTitle.setText("问卷调查");
        item = (XswjlbBean.ListBean) getIntent().getSerializableExtra("XswjlbBean");
        answering = "1".equals(item.getFlag()) && "0".equals(item.getDtflag());
        ((TextView) findViewById(R.id.wjdc_dt_head)).setText(item.getWjbt() + "\n发起部门：" + item.getFqbm()
                + "\n" + item.getKssj() + " 至 " + item.getJssj());
        findViewById(R.id.wjdc_dt_tj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        WjdcRequest.send(context, "studentwjxqlb", item.getWjid(), null, new WjdcRequest.Reply() {
            @Override
            public void callback(String result) {
                try {
                    show(new Gson().fromJson(result.trim(), WjxqlbBean.class));
                } catch (Exception e) {
                    e.printStackTrace();
                    ((LinearLayout) findViewById(R.id.wjdc_dt_layout)).removeAllViews();
                    findViewById(R.id.wjdc_dt_empty).setVisibility(View.VISIBLE);
                    findViewById(R.id.wjdc_dt_tj).setVisibility(View.GONE);
                }
            }
        });
    }

    private void show(WjxqlbBean bean) {
        if (bean.getWjsm() != null && bean.getWjsm().length() > 0) {
            ((TextView) findViewById(R.id.wjdc_dt_head)).append("\n" + bean.getWjsm());
        }
        LinearLayout layout = (LinearLayout) findViewById(R.id.wjdc_dt_layout);
        layout.removeAllViews();
        questions = bean.getTminfo() != null ? bean.getTminfo() : new ArrayList<WjxqlbBean.TminfoBean>();
        answers.clear();
        for (int i = 0; i < questions.size(); i++) {
            final WjxqlbBean.TminfoBean question = questions.get(i);
            TextView title = new TextView(context);
            title.setText((i + 1) + "、" + ("1".equals(question.getNeed()) ? "*" : "") + question.getTg());
            title.setPadding(20, 10, 20, 4);
            layout.addView(title);
            if ("0".equals(question.getTx()) || "1".equals(question.getTx())) {
                final List<TmxxinfoBeanState> options = new ArrayList<>();
                if (question.getTmxxinfo() != null) {
                    for (WjxqlbBean.TminfoBean.TmxxinfoBean option : question.getTmxxinfo()) {
                        options.add(new TmxxinfoBeanState(option.getXxnr(), option.getRs(), option.getXxid(), option.getXxbh(), 0));
                    }
                }
                final OptionListAdapter adapter = new OptionListAdapter(context, options, question.getTx());
                MyListview list = new MyListview(context);
                list.setAdapter(adapter);
                list.setEnabled(answering);
                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        for (int k = 0; k < options.size(); k++) {
                            if (k == position) {
                                options.get(k).setState(options.get(k).getState() == 0 ? 1 : 0);
                            } else if ("0".equals(question.getTx())) {
                                options.get(k).setState(0);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
                layout.addView(list);
                answers.add(options);
            } else if (answering) {
                EditText input = new EditText(context);
                input.setId(R.id.wjdc_dt_input);
                input.setHint("请输入");
                layout.addView(input);
                answers.add(input);
            } else {
                answers.add(null);
            }
        }
        findViewById(R.id.wjdc_dt_empty).setVisibility(questions.isEmpty() ? View.VISIBLE : View.GONE);
        findViewById(R.id.wjdc_dt_tj).setVisibility(answering && !questions.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Sends [{"tmid":…,"da":…}]: the chosen options' xxid joined by ",", or the text; a required (need "1") one left empty is refused. */
    private void submit() {
        List<Map<String, String>> list = new ArrayList<>();
        for (int i = 0; i < questions.size(); i++) {
            String answer = "";
            if (answers.get(i) instanceof EditText) {
                answer = ((EditText) answers.get(i)).getText().toString().trim();
            } else if (answers.get(i) != null) {
                for (Object option : (List<?>) answers.get(i)) {
                    if (((TmxxinfoBeanState) option).getState() == 1) {
                        answer += (answer.length() > 0 ? "," : "") + ((TmxxinfoBeanState) option).getXxid();
                    }
                }
            }
            if (answer.length() == 0 && "1".equals(questions.get(i).getNeed())) {
                ToastUtil.show(context, "请完成第" + (i + 1) + "题");
                return;
            }
            Map<String, String> one = new LinkedHashMap<>();
            one.put("tmid", questions.get(i).getTmid());
            one.put("da", answer);
            list.add(one);
        }
        Map<String, String> params = new HashMap<>();
        params.put("xtselect", ParamEncoder.encode(new Gson().toJson(list)));
        WjdcRequest.send(context, "studentwjtj", item.getWjid(), params, new WjdcRequest.Reply() {
            @Override
            public void callback(String result) {
                PassXg reply = null;
                try {
                    reply = new Gson().fromJson(result.trim(), PassXg.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (reply == null) {
                    ToastUtil.show(context, "提交失败");
                    return;
                }
                if (reply.getFlag() != null && reply.getFlag().equals("1")) {
                    Toast.makeText(context, reply.getMsg(), Toast.LENGTH_SHORT).show();
                    finish();
                } else if (reply.getMsg() != null) {
                    Toast.makeText(context, reply.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
