package com.dorlalia.activity_kb_common.ui.activity.wjdc.option;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.bean.wjdc.bean.Tmxx;
import com.dorlalia.activity_kb_common.bean.wjdc.bean.WjTmBean;

/**
 * One question of a questionnaire/paper being designed (WjdcSyAdapter rows, FbzSjwjActivity):
 * "n、[题型] 题干（分值）", its options "bh. xxnr" (tx "0" 单选, "1" 多选, "2" 主观题 without options,
 * as SjjpListAdapter reads tx), and, unless shown to someone answering, the 正确答案 and 解析.
 */
public class TmOption extends LinearLayout {

    public TmOption(Context context, WjTmBean bean, boolean answering, int index) {
        super(context);
        setOrientation(VERTICAL);
        setPadding(20, 10, 20, 10);
        String type = "0".equals(bean.getTx()) ? "单选" : "1".equals(bean.getTx()) ? "多选" : "主观题";
        String score = bean.getFz() == null ? "" : "（" + bean.getFz() + "分）";
        addLine(context, index + "、[" + type + "] " + (bean.getTg() == null ? "" : bean.getTg()) + score);
        if (bean.getXxinfo() != null && !"2".equals(bean.getTx())) {
            for (Tmxx option : bean.getXxinfo()) {
                addLine(context, "    " + option.getBh() + ". " + option.getXxnr());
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

    private void addLine(Context context, String text) {
        TextView line = new TextView(context);
        line.setText(text);
        line.setPadding(0, 4, 0, 4);
        addView(line);
    }
}
