package com.dorlalia.activity_kb_common.ui.activity.ck;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.bean.CkItem;
import com.dorlalia.activity_kb_common.ui.activity.beizhu.BeizhuWhActivity;
import com.dorlalia.activity_kb_common.ui.activity.frame.jw.WebActivity;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.schedule.adapter.ScheduleAdapter;
import config.AppConfig;
import config.DateUtil;
import config.ParamEncoder;
import network.HttpRequest;

/**
 * 查课 (menu ck, MenuDispatcher and Home_F): searches the current term's courses (getKb xnxq, then getKb
 * ck with xnxq and the typed words, jgq) and lists them in ScheduleAdapter's CkItem rows with the words
 * marked; a row's class or 更多 shows its details, 添加备注 opens the note editor on the course's weeks, day
 * and periods, and the teacher's name opens the teacher's timetable.
 */
public class CkActivity extends ValvotorBtnActivity implements ScheduleAdapter.ActionListener {

    private EditText keywordInput;
    private TextView termView, emptyView;
    private ScheduleAdapter adapter;
    private ArrayList<CkItem> items = new ArrayList<>();
    private String xnxq = "";
    private String maxzc = "20";
    private int maxjc = 12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ck);
        HideRightAreaBtn();
        tvTitle.setText("查课");
        keywordInput = (EditText) findViewById(R.id.ck_gjz);
        termView = (TextView) findViewById(R.id.ck_xnxq);
        emptyView = (TextView) findViewById(R.id.ck_empty);
        adapter = new ScheduleAdapter(this, this);
        ((ListView) findViewById(R.id.ck_list)).setAdapter(adapter);
        findViewById(R.id.ck_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        loadTerm();
    }

    private Map<String, String> params(String step) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "getKb");
        params.put("step", step);
        return params;
    }

    private interface Reply {
        void read(JSONObject reply) throws JSONException;
    }

    private void send(Map<String, String> params, final Reply reply) {
        HttpRequest request = new HttpRequest(this);
        request.setUrl(AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp");
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    reply.read(new JSONObject(result));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean validate(String result) {
                return false;
            }

            @Override
            public void callbackError(Exception error) {
                Toast.makeText(CkActivity.this, error instanceof JSONException ? "暂无数据" : "当前网络连接不可用，请检查网络设置！",
                        Toast.LENGTH_SHORT).show();
            }
        });
        request.send(this, "kb", HttpRequest.HttpMode.HTTP_DEFALUT);
    }

    /** The first term of the reply is the current one, as the timetable takes it. */
    private void loadTerm() {
        send(params("xnxq"), new Reply() {
            @Override
            public void read(JSONObject reply) throws JSONException {
                JSONArray terms = reply.getJSONArray("xnxq");
                if (terms.length() > 0) {
                    xnxq = terms.getJSONObject(0).getString("dm");
                    termView.setText(terms.getJSONObject(0).getString("mc"));
                }
            }
        });
    }

    private void search() {
        final String words = keywordInput.getText().toString().trim();
        if (words.length() == 0) {
            CustomDialog dialog = new CustomDialog.Builder(this).setMessage("请输入课程、教师或教室")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).create();
            dialog.show();
            return;
        }
        Map<String, String> params = params("ck");
        params.put("xnxq", xnxq);
        params.put("jgq", ParamEncoder.encode(words));
        params.put("page", "1");
        send(params, new Reply() {
            @Override
            public void read(JSONObject reply) throws JSONException {
                maxzc = reply.optString("maxzc", maxzc);
                maxjc = reply.optInt("maxjc", maxjc);
                JSONArray rows = reply.getJSONArray("resultset");
                items = new ArrayList<>();
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject row = rows.getJSONObject(i);
                    CkItem item = new CkItem(row.optString("kcmc"), row.optString("ls"), row.optString("jsdd"), row.optString("jc"),
                            row.optString("page"), row.optString("jsdm"), row.optString("skbj"));
                    item.setSkbjmc(row.optString("skbjmc"));
                    item.setHbjs(row.optString("hbjs"));
                    item.setHbxx(row.optString("hbxx"));
                    item.setHbrs(row.optString("hbrs"));
                    items.add(item);
                }
                adapter.setItems(items);
                adapter.setKeywords(words);
                emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onDetailClick(int position) {
        CkItem item = items.get(position);
        new CustomDialog.Builder(this).setMessage(item.getKcmc() + "\n上课班级：" + item.getSkbj() + " " + item.getSkbjmc()
                + (item.getHbxx().length() > 0 ? "\n合班信息：" + item.getHbxx() : ""))
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).create().show();
    }

    /** The note editor on the course's weeks ("(1-16周)"), day (星期X) and periods, as the timetable opens it for a cell. */
    @Override
    public void onRemarkClick(int position) {
        CkItem item = items.get(position);
        String jc = item.getJc();
        int day = jc.indexOf("星期") >= 0 && jc.length() > jc.indexOf("星期") + 2 ? "一二三四五六日".indexOf(jc.charAt(jc.indexOf("星期") + 2)) + 1 : 1;
        int open = jc.lastIndexOf("(");
        String weeks = open >= 0 && jc.indexOf("周", open) > open ? DateUtil.formatZcxx(jc.substring(open + 1, jc.indexOf("周", open))) : "";
        String[] periods = new WebActivity().parsePeriodRange(jc.substring(jc.indexOf("星期") >= 0 ? jc.indexOf("星期") + 3 : 0).split("节")[0]).split("-");
        Intent intent = new Intent(this, BeizhuWhActivity.class);
        intent.putExtra("flag", 1);
        intent.putExtra("type", "ck");
        intent.putExtra("xnxq", xnxq);
        intent.putExtra("content", item.getKcmc());
        intent.putExtra("yxzs", weeks);
        intent.putExtra("yxjc", "");
        intent.putExtra("currentweek", Math.max(day, 1) + "");
        intent.putExtra("currentjc", periods.length > 2 ? periods[1] : "1");
        intent.putExtra("endjc", periods.length > 2 ? periods[2] : "1");
        intent.putExtra("maxzc", maxzc);
        intent.putExtra("maxjc", maxjc);
        startActivity(intent);
    }
}
