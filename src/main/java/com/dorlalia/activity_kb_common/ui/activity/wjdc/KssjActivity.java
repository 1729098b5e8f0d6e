package com.dorlalia.activity_kb_common.ui.activity.wjdc;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.bean.wjdc.bean.Tmxx;
import com.dorlalia.activity_kb_common.bean.wjdc.bean.WjTmBean;
import com.dorlalia.activity_kb_common.bean.wjdc.bean.WjdcPass;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Edits one question of a questionnaire/paper being designed (WjdcSyAdapter 编辑, FbzSjwjActivity 添加题目).
 * Extras: jsonbean (the WjTmBean as JSON, "" for a new one), pos (its index, "-1" for a new one), dqfz (its
 * current score) and max (the highest score it may take, 100 less the other questions). 确定 posts a WjdcPass
 * with pos and the edited bean, which the designing screen adds or puts in place, and closes.
 * Options are one per line, numbered A, B, C…; 主观题 (tx "2") has none.
 */
public class KssjActivity extends ValvotorBtnActivity {

    private EditText tgInput, xxInput, zqdaInput, jxInput, fzInput;
    private RadioGroup txGroup;
    private int pos = -1;
    private int max = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kssj);
        tvTitle.setText("编辑题目");
        HideRightAreaBtn();
        tgInput = (EditText) findViewById(R.id.kssj_tg);
        txGroup = (RadioGroup) findViewById(R.id.kssj_tx);
        xxInput = (EditText) findViewById(R.id.kssj_xx);
        zqdaInput = (EditText) findViewById(R.id.kssj_zqda);
        jxInput = (EditText) findViewById(R.id.kssj_jx);
        fzInput = (EditText) findViewById(R.id.kssj_fz);
        pos = parse(getIntent().getStringExtra("pos"), -1);
        max = parse(getIntent().getStringExtra("max"), 100);
        fzInput.setHint("1-" + max);
        String dqfz = getIntent().getStringExtra("dqfz");
        fzInput.setText(dqfz == null ? "" : dqfz);
        String json = getIntent().getStringExtra("jsonbean");
        if (json != null && json.length() > 0) {
            WjTmBean bean = new Gson().fromJson(json, WjTmBean.class);
            tgInput.setText(bean.getTg());
            txGroup.check("1".equals(bean.getTx()) ? R.id.kssj_tx_dx : "2".equals(bean.getTx()) ? R.id.kssj_tx_zg : R.id.kssj_tx_dan);
            StringBuilder options = new StringBuilder();
            if (bean.getXxinfo() != null) {
                for (Tmxx option : bean.getXxinfo()) {
                    if (options.length() > 0) options.append("\n");
                    options.append(option.getXxnr());
                }
            }
            xxInput.setText(options.toString());
            zqdaInput.setText(bean.getZqda());
            jxInput.setText(bean.getJx());
        } else {
            txGroup.check(R.id.kssj_tx_dan);
        }
        ((Button) findViewById(R.id.kssj_qd)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        String tg = tgInput.getText().toString().trim();
        if (tg.length() == 0) {
            ToastUtil.show(this, "请输入题干");
            return;
        }
        int fz = parse(fzInput.getText().toString().trim(), 0);
        if (fz < 1 || fz > max) {
            ToastUtil.show(this, "分值应在1-" + max + "之间");
            return;
        }
        String tx = txGroup.getCheckedRadioButtonId() == R.id.kssj_tx_dx ? "1"
                : txGroup.getCheckedRadioButtonId() == R.id.kssj_tx_zg ? "2" : "0";
        List<Tmxx> options = new ArrayList<>();
        if (!tx.equals("2")) {
            for (String line : xxInput.getText().toString().split("\n")) {
                if (line.trim().length() > 0) {
                    options.add(new Tmxx(String.valueOf((char) ('A' + options.size())), line.trim()));
                }
            }
            if (options.size() < 2) {
                ToastUtil.show(this, "选择题至少需要两个选项");
                return;
            }
        }
        WjTmBean bean = new WjTmBean();
        bean.setTg(tg);
        bean.setTx(tx);
        bean.setFz(String.valueOf(fz));
        bean.setXxinfo(options);
        bean.setZqda(zqdaInput.getText().toString().trim().toUpperCase());
        bean.setJx(jxInput.getText().toString().trim());
        EventBus.getDefault().post(new WjdcPass(pos, bean));
        finish();
    }

    private static int parse(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return fallback;
        }
    }
}
