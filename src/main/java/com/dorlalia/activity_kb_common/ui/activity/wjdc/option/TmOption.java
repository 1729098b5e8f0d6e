package com.dorlalia.activity_kb_common.ui.activity.wjdc.option;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.wjdc.bean.Tmxx;
import com.dorlalia.activity_kb_common.bean.wjdc.bean.WjTmBean;

import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One question of a questionnaire/paper: "n、[题型] 题干（分值）" and its options "bh. xxnr" (tx "0" 单选, "1" 多选,
 * "2" 主观题 without options, as SjjpListAdapter reads tx). Shown while designing or viewing, it adds the 正确答案
 * and 解析; shown to someone answering (WjdcActivity, StuDjListActivity), the options are choices (one or
 * several) and a 主观题 takes text, read back by getAnswer.
 */
public class TmOption extends LinearLayout {

    private WjTmBean bean;
    private List<CompoundButton> choices = new ArrayList<>();
    private EditText input;

    public TmOption(Context context, WjTmBean bean, boolean answering, int index) {
        super(context);
        this.bean = bean;
        setOrientation(VERTICAL);
        setPadding(20, 10, 20, 10);
        String type = "0".equals(bean.getTx()) ? "单选" : "1".equals(bean.getTx()) ? "多选" : "主观题";
        String score = bean.getFz() == null ? "" : "（" + bean.getFz() + "分）";
        addLine(context, index + "、[" + type + "] " + (bean.getTg() == null ? "" : bean.getTg()) + score);
        if (answering && "2".equals(bean.getTx())) {
            input = new EditText(context);
            input.setId(R.id.wjdc_dt_input);
            input.setHint("请输入答案");
            addView(input);
        } else if (bean.getXxinfo() != null && !"2".equals(bean.getTx())) {
            for (Tmxx option : bean.getXxinfo()) {
                String text = option.getBh() + ". " + option.getXxnr();
                if (!answering) {
                    addLine(context, "    " + text);
                    continue;
                }
                CompoundButton choice = "1".equals(bean.getTx()) ? new CheckBox(context) : new RadioButton(context);
                choice.setText(text);
                choice.setTag(option.getBh());
                if (choice instanceof RadioButton) {
                    // one choice: checking an option clears the others
                    choice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton button, boolean checked) {
                            for (CompoundButton other : choices) {
                                if (checked && other != button) {
                                    other.setChecked(false);
                                }
                            }
                        }
                    });
                }
                choices.add(choice);
                addView(choice);
            }
        }
        if (!answering) {
            if (bean.getZqda() != null && bean.getZqda().length() > 0) {
                addLine(context, "正确答案：" + bean.getZqda());
            }
            if (bean.getJx() != null && bean.getJx().length() > 0) {
                addLine(context, "解析：" + bean.getJx());
            }
        }
    }

    public WjTmBean getBean() {
        return bean;
    }

    /** The answer given: the chosen options' bh joined by "," (e.g. "A,C"), or the text typed; "" when none. */
    public String getAnswer() {
        if (input != null) {
            return input.getText().toString().trim();
        }
        StringBuilder answer = new StringBuilder();
        for (CompoundButton choice : choices) {
            if (choice.isChecked()) {
                answer.append(answer.length() > 0 ? "," : "").append(choice.getTag());
            }
        }
        return answer.toString();
    }

    /** Adds a TmOption for each question to layout, numbered from 1, and returns them. */
    public static List<TmOption> addAll(Context context, LinearLayout layout, List<WjTmBean> questions, boolean answering) {
        List<TmOption> options = new ArrayList<>();
        layout.removeAllViews();
        for (int i = 0; questions != null && i < questions.size(); i++) {
            TmOption option = new TmOption(context, questions.get(i), answering, i + 1);
            layout.addView(option);
            options.add(option);
        }
        return options;
    }

    /**
     * The answers as the module sends them, [{"tmid":…,"da":…}] in question order; null, with a toast naming the
     * first question left unanswered, when one is.
     */
    public static String answers(Context context, List<TmOption> options) {
        List<Map<String, String>> list = new ArrayList<>();
        for (int i = 0; i < options.size(); i++) {
            String answer = options.get(i).getAnswer();
            if (answer.length() == 0) {
                ToastUtil.show(context, "请完成第" + (i + 1) + "题");
                return null;
            }
            Map<String, String> item = new LinkedHashMap<>();
            item.put("tmid", options.get(i).getBean().getTmid());
            item.put("da", answer);
            list.add(item);
        }
        return new Gson().toJson(list);
    }

    private void addLine(Context context, String text) {
        TextView line = new TextView(context);
        line.setText(text);
        line.setPadding(0, 4, 0, 4);
        addView(line);
    }
}
