/*
 * Shows the detailed grade record for one student in one course and term. On creation the activity
 * sets its layout, reads the list entry, course code and term code from the launching intent, and
 * binds the text views. It then sends a GET to the server's wap controller with the current user's
 * id and type. The JSON reply is parsed into a detail bean, and the fields of its first result row
 * fill the views.
 */
package com.dorlalia.activity_kb_common.ui.activity.xscj;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.xscj.bean.CjListBean;
import com.dorlalia.activity_kb_common.bean.xscj.bean.CjxqBean;

import config.AppConfig;
import config.Logger;
import network.HttpRequest;

import java.util.HashMap;

public class XscjXqActivity extends ValvotorActivity {

    private Context context;

    private CjListBean cjListBean;
    private CjxqBean cjxqBean;

    private String xnxqdm;
    private String kcdm;

    private TextView nr_ps, nr_mk, nr_zh, nr_zk, nr_jn, nr_yxcj, nr_xfjd, nr_xdlb, nr_jd, nr_xdxz, nr_bz,ti_jn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_xscj_xq);
        // Kept so requestDetail can pass this activity to the HttpRequest constructor and to
        // request().
        context = this;
        // initViews runs after setContentView, because findViewById returns null until the layout
        // is inflated.
        initViews();
    }

    private void initViews() {
        tvTitle.setText("成绩详情");

        Intent intent = getIntent();
        // The launcher must put a CjListBean under "xh" and Strings under "kcdm" and "xnxq". A
        // different type makes these casts throw ClassCastException, and a missing "xh" entry
        // leaves cjListBean null for requestDetail.
        cjListBean = (CjListBean) intent.getSerializableExtra("xh");
        kcdm = (String) intent.getSerializableExtra("kcdm");
        xnxqdm = (String) intent.getSerializableExtra("xnxq");

        nr_ps = (TextView) findViewById(R.id.nr_ps);
        nr_mk = (TextView) findViewById(R.id.nr_mk);
        nr_zh = (TextView) findViewById(R.id.nr_zh);
        nr_zk = (TextView) findViewById(R.id.nr_zk);
        nr_jn = (TextView) findViewById(R.id.nr_jn);
        ti_jn = (TextView) findViewById(R.id.ti_jn);
        nr_yxcj = (TextView) findViewById(R.id.nr_yxcj);
        nr_xfjd = (TextView) findViewById(R.id.nr_xfjd);
        nr_xdlb = (TextView) findViewById(R.id.nr_xdlb);
        nr_jd = (TextView) findViewById(R.id.nr_jd);
        nr_xdxz = (TextView) findViewById(R.id.nr_xdxz);
        nr_bz = (TextView) findViewById(R.id.nr_bz);

        // The request starts only after every view is bound, since the response callback writes
        // straight into them.
        requestDetail();
    }

    private void requestDetail() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriTeagetcj");
        params.put("step", "xq");
        // The student number sent to the server comes from the list entry, not from a separate
        // extra.
        params.put("xh", cjListBean.getYhxh());
        params.put("xnxq", xnxqdm);
        params.put("kcdm", kcdm);
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setResponseCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("XscjActivity", "getXnxq result = " + result);
                Gson gson = new GsonBuilder()
                        .setLenient() //设置Gson的宽松策略。即Json格式不规范也能正常解析
                        .enableComplexMapKeySerialization() //支持Map的key为复杂对象的形式
                        .serializeNulls() //序列化null值
                        .setPrettyPrinting() //输出格式化的Json
                        .create();
                // Parsing happens inside the callback, and the result replaces cjxqBean. A null
                // result is tolerated because showDetail checks for it before touching any view.
                cjxqBean = gson.fromJson(result, CjxqBean.class);
                showDetail();
            }

            @Override
            public void callbackError(Exception e) {
            }

            @Override
            public boolean validate(String result) {
                return false;
            }
        });
        httpRequest.request(context, "KB_XNXQ", mode);
    }

    private void showDetail() {
        // Only the first row of the result set is displayed, and any further rows are ignored. A
        // null bean, a null or empty list, or a null first row leaves every view unchanged.
        if (cjxqBean != null && cjxqBean.getResultSet() != null && !cjxqBean.getResultSet().isEmpty()
                && cjxqBean.getResultSet().get(0) != null) {
            nr_ps.setText(cjxqBean.getResultSet().get(0).getYs_ps());
            nr_mk.setText(cjxqBean.getResultSet().get(0).getYs_mk());
            nr_zh.setText(cjxqBean.getResultSet().get(0).getYs_zh());
            nr_zk.setText(cjxqBean.getResultSet().get(0).getYs_zk());
            nr_jn.setText(cjxqBean.getResultSet().get(0).getYs_jn());
            nr_yxcj.setText(cjxqBean.getResultSet().get(0).getYx_cj());
            nr_xfjd.setText(cjxqBean.getResultSet().get(0).getYx_xf());
            nr_xdlb.setText(cjxqBean.getResultSet().get(0).getYs_fx());
            nr_jd.setText(cjxqBean.getResultSet().get(0).getYx_jd());
            nr_xdxz.setText(cjxqBean.getResultSet().get(0).getXdxz());
            nr_bz.setText(cjxqBean.getResultSet().get(0).getBz());

            // The skill row's label uses the server-supplied skill name plus a full-width colon.
            // For example, the name 实操 gives 实操：. A null or empty name falls back to the fixed
            // label 技能：.
            if (cjxqBean.getResultSet().get(0).getYs_jnmc() != null && !cjxqBean.getResultSet().get(0).getYs_jnmc().isEmpty()) {
                ti_jn.setText(cjxqBean.getResultSet().get(0).getYs_jnmc() + "：");
            } else {
                ti_jn.setText("技能：");
            }
        }

    }

}
