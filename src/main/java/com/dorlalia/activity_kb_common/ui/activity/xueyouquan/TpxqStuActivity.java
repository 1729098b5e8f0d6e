package com.dorlalia.activity_kb_common.ui.activity.xueyouquan;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.bean.xueyouquan.bean.TpfbBean;
import com.dorlalia.activity_kb_common.bean.xueyouquan.bean.XxBean;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import network.HttpRequest;

/**
 * 投票详情 for a student (ConcernMenuAdapter's tp message; extras dm = tpdm, name = the message summary):
 * the vote as XyqTpFbActivity publishes it (toupiao tpxq, a TpfbBean), its options to pick one (type
 * "0") or several, and the vote cast (toupiao tptj).
 */
public class TpxqStuActivity extends ValvotorBtnActivity {

    private Context context;
    private ListView optionList;
    private List<XxBean> options = new ArrayList<>();
    private List<String> optionTexts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        context = this;
        HideRightAreaBtn();
        tvTitle.setText("投票详情");
        String name = getIntent().getStringExtra("name");
        ((TextView) findViewById(R.id.info_list_head)).setText(name);
        optionList = (ListView) findViewById(R.id.info_list_view);
        Button vote = (Button) findViewById(R.id.info_list_button);
        vote.setText("投票");
        vote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castVote();
            }
        });
        Map<String, String> params = params("tpxq");
        send(params, new Reply() {
            @Override
            public void onReply(String result) {
                TpfbBean bean = new Gson().fromJson(result, TpfbBean.class);
                ((TextView) findViewById(R.id.info_list_head)).setText(bean.getBt() + "（" + ("0".equals(bean.getType()) ? "单选" : "多选") + "）\n"
                        + bean.getJsxm() + "  " + bean.getTpkssj() + " 至 " + bean.getTpjssj());
                options.clear();
                optionTexts.clear();
                if (bean.getXx() != null) {
                    for (XxBean xx : bean.getXx()) {
                        options.add(xx);
                        optionTexts.add(xx.getXxdm() + "、" + xx.getXxnr());
                    }
                }
                boolean single = "0".equals(bean.getType());
                optionList.setChoiceMode(single ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
                optionList.setAdapter(new ArrayAdapter<>(context, single ? android.R.layout.simple_list_item_single_choice
                        : android.R.layout.simple_list_item_multiple_choice, optionTexts));
                findViewById(R.id.info_list_empty).setVisibility(options.isEmpty() ? View.VISIBLE : View.GONE);
                findViewById(R.id.info_list_button).setVisibility(options.isEmpty() ? View.GONE : View.VISIBLE);
            }
        });
    }

    private Map<String, String> params(String step) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "toupiao");
        params.put("step", step);
        params.put("dm", getIntent().getStringExtra("dm"));
        return params;
    }

    private void castVote() {
        String chosen = "";
        SparseBooleanArray checked = optionList.getCheckedItemPositions();
        for (int i = 0; i < options.size(); i++) {
            if (checked != null && checked.get(i)) {
                chosen += (chosen.length() > 0 ? "," : "") + options.get(i).getXxdm();
            }
        }
        if (chosen.length() == 0) {
            ToastUtil.show(context, "请选择投票选项");
            return;
        }
        Map<String, String> params = params("tptj");
        params.put("yhzh", AppConfig.getXh());
        params.put("xx", chosen);
        send(params, new Reply() {
            @Override
            public void onReply(String result) throws JSONException {
                if ("1".equals(new JSONObject(result).getString("flag"))) {
                    ToastUtil.show(context, "投票成功");
                    onBackPressed();
                } else {
                    ToastUtil.show(context, "提交失败");
                }
            }
        });
    }

    private interface Reply {
        void onReply(String result) throws Exception;
    }

    private void send(Map<String, String> params, final Reply reply) {
        HttpRequest request = new HttpRequest(context);
        request.setUrl(AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp");
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String result) {
                return false;
            }

            @Override
            public void callback(String result) {
                try {
                    reply.onReply(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        request.send(context, "xyq", HttpRequest.HttpMode.HTTP_DEFALUT);
    }
}
