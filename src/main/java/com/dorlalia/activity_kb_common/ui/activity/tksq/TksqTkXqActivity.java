/*
 * Shows the detail of one record that arrives as JSON in the "json" intent extra. onCreate parses
 * it with a Gson that has GsonTypeAdapterFactory registered, keeps the bean, and passes it to
 * showDetail, which fills the bound views. showDetail also builds a signed getBinaryImage URL from
 * the record's fjlj. It wires tksqTextZmcl so a tap opens ImagePagerActivity on that single URL.
 * formatPeriods turns the h_jc and h_xjxl codes into weekday and period labels, and
 * stripPrefixBeforeDash shortens skbjdm for display.
 */
package com.dorlalia.activity_kb_common.ui.activity.tksq;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.request.sign.RequestSigner;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.tksq.bean.TksqXqBean;
import com.dorlalia.activity_kb_common.bean.zdy.ZdyViewBean;
import com.dorlalia.activity_kb_common.ui.activity.frame.ssj.ImagePagerActivity;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.view.MyCustomizeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import config.AppConfig;
import config.Logger;

public class TksqTkXqActivity extends ValvotorActivity {
    private String jsonData = "";
    private Context context;
    //星期几
    private String[] weekDayNames = {"一", "二", "三", "四", "五", "六", "日"};

    @Bind(R.id.tksq_text_kc)
    TextView tksqTextKc;
    @Bind(R.id.tksq_text_skbh)
    TextView tksqTextSkbh;
    @Bind(R.id.tksq_text_sksjdd)
    TextView tksqTextSksjdd;
    @Bind(R.id.tksq_text_zmcl)
    TextView tksqTextZmcl;
    @Bind(R.id.tksq_text_wdsj)
    TextView tksqTextWdsj;
    @Bind(R.id.tksq_text_bz)
    TextView tksqTextBz;
    @Bind(R.id.tksq_text_shzt)
    TextView tksqTextShzt;
    @Bind(R.id.tksq_text_shjg)
    TextView tksqTextShjg;
    @Bind(R.id.tksq_text_zc)
    TextView tksqTextZc;
    @Bind(R.id.tksq_text_jc)
    TextView tksqTextJc;
    @Bind(R.id.tksq_text_js)
    TextView tksqTextJs;
    @Bind(R.id.tksq_text_dd)
    TextView tksqTextDd;
    @Bind(R.id.tksq_text_tkxs)
    TextView tksqTextTkxs;
    @Bind(R.id.tksq_text_tkyy)
    TextView tksqTextTkyy;
    @Bind(R.id.tksq_layout_fj)
    LinearLayout tksqLayoutFj;


    /**
     * Holds the parsed record. onCreate assigns it before calling showDetail, which works on the
     * bean passed in.
     */
    private TksqXqBean xqBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tksq_tk_xq);
        // Must come after setContentView, because the bound views are looked up in the layout that
        // was just set.
        ButterKnife.bind(this);

        context = this;

        jsonData = getIntent().getStringExtra("json");

        tvTitle.setText("停课申请详情");

        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapterFactory(new GsonTypeAdapterFactory<>());
        Gson gson = builder.create();

        // Gson returns null when the extra is missing. In that case the check below skips
        // showDetail and the views keep their layout contents.
        TksqXqBean xqBean = gson.fromJson(jsonData, TksqXqBean.class);

        this.xqBean = xqBean;

        if (xqBean != null) {
            showDetail(this.xqBean);
        }
    }


    private void showDetail(TksqXqBean xqBean) {
        // Builds the course line, for example yhdm "A1" and kcmc "B" give "[A1]B".
        tksqTextKc.setText("[" + xqBean.getYhdm() + "]" + xqBean.getKcmc());
        tksqTextSkbh.setText(stripPrefixBeforeDash(xqBean.getSkbjdm()));
        tksqTextSksjdd.setText(xqBean.getSksjdd());

        // The "查看" label is set only when fjlj is non-blank. The click listener below tests this
        // same text, so blank text turns the tap into a no-op.
        if (xqBean.getFjlj() != null && xqBean.getFjlj().trim().length() > 0) {
            tksqTextZmcl.setText("查看");
        } else {
            tksqTextZmcl.setText("");
        }
        // When filearray has entries, the old children are removed and one MyCustomizeView is
        // added. It is built from a ZdyViewBean that carries those files, and the container is
        // shown. Otherwise the container is hidden.
        if(xqBean.getFilearray()!=null&&xqBean.getFilearray().size()>0){
            tksqLayoutFj.removeAllViews();
            ZdyViewBean zdyViewBean = new ZdyViewBean();
            zdyViewBean.setField_value("");
            zdyViewBean.setField_lable("审核结果");
            zdyViewBean.setField_ywid("shjg_b0");
            zdyViewBean.setField_need("1");
            zdyViewBean.setField_editflag("1");
            zdyViewBean.setField_ctr("10_2");
            zdyViewBean.setFilearray(xqBean.getFilearray());
            MyCustomizeView view = new MyCustomizeView(context, zdyViewBean, "#");
            tksqLayoutFj.addView(view);
            tksqLayoutFj.setVisibility(View.VISIBLE);
        }else {
            tksqLayoutFj.setVisibility(View.GONE);
        }
        tksqTextWdsj.setText(xqBean.getSjh());
        tksqTextBz.setText(xqBean.getBz());
        tksqTextShzt.setText(xqBean.getShzt());
        tksqTextShjg.setText(xqBean.getShztm());
        tksqTextZc.setText(xqBean.getH_zc());
        tksqTextTkxs.setText(xqBean.getTkxs());
        tksqTextJs.setText(xqBean.getH_rkjs());
        String s1 = xqBean.getTkyy1();
        // tkyy2 is trimmed and appended after a slash only when it is non-blank, for example "A"
        // and " B " give "A/B", and "A" with "  " gives "A".
        String s2 = xqBean.getTkyy2().trim().length() > 0 ? "/" + xqBean.getTkyy2().trim() : "";
        tksqTextTkyy.setText(s1 + s2);
        tksqTextDd.setText(xqBean.getH_skdd());
        // The period text is set only when both h_jc and h_xjxl are non-blank; otherwise the view
        // keeps whatever the layout holds.
        if (xqBean.getH_jc() != null && xqBean.getH_jc().trim().length() > 0
                && xqBean.getH_xjxl() != null && xqBean.getH_xjxl().trim().length() > 0) {
            tksqTextJc.setText(formatPeriods(xqBean.getH_jc().trim(), xqBean.getH_xjxl().trim()));
        }

        Map<String, String> map = new HashMap<>();
        Logger.e("getUnread", "shon");
        map.put("action", "getBinaryImage");
        map.put("step", "db");
        map.put("lcid", "tksq");
        map.put("zpid", xqBean.getFjlj().trim());
        map.put("system", "jw");
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);


        // The URL is built from the signed map that comes back, not from the map above.
        Map<String, String> signedParams = RequestSigner.signRequestParams(map, true, context);

        String postUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp?";


        // 将参数拼合进url
        String dataStr = "";
        // Joins the entries as key=value pairs in the map's iteration order. Keys are trimmed but
        // not encoded, while values go through Uri.encode and a null value becomes empty. For
        // example, x with value "a b" becomes "x=a%20b".
        for (Map.Entry<String, String> entry : signedParams.entrySet()) {
            String key = entry.getKey().trim();
            String value = entry.getValue() == null ? "" : entry.getValue();
            Logger.d(value.length() + "");
            // Adds "&" only before the second and later pairs, so the query has no leading
            // separator.
            if (dataStr.trim().length() > 0) {
                dataStr = dataStr + "&";
            }
            dataStr = dataStr + key + "=" + Uri.encode(value);
        }
        // Declared final so the listener below can capture it; it is built once for each
        // showDetail call.
        final String url = postUrl + dataStr;

        tksqTextZmcl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty label text means no fjlj, so there is no image to open.
                if(tksqTextZmcl.getText().toString().trim().length()==0){
                    return;
                }
                // ImagePagerActivity gets a one-item list and index 0, so it opens on the only
                // URL.
                ArrayList<String> list = new ArrayList<String>();
                list.add(url);
                Intent intent = new Intent(context, ImagePagerActivity.class);
                intent.putStringArrayListExtra("image_urls", list);
                intent.putExtra("image_index", 0);
                context.startActivity(intent);
            }
        });
    }

    /**
     * When both inputs contain commas, they are split and paired by index. A length mismatch
     * returns "". Otherwise each pair becomes weekday plus "[lesson节]", joined by commas. For
     * example "K3,K5" with "1-2,3-4" gives "三[1-2节],五[3-4节]". If either input lacks a comma, the
     * whole strings are used once, for example "K2" with "5" gives "二[5节]".
     */
    public String formatPeriods(String section, String lesson) {
        String result = "";
        if (section.contains(",") && lesson.contains(",")) {
            String[] sectionArray = section.split(",");
            String[] lessonArray = lesson.split(",");
            if (sectionArray == null || lessonArray == null) {
                return result;
            }
            if (sectionArray.length != lessonArray.length) {
                return result;
            }
            for (int i = 0; i < sectionArray.length; i++) {
                String sec = sectionArray[i];
                // Takes the first character after the first "K" and parses it as the weekday
                // number 1–7.
                int week = Integer.parseInt(sec.split("K")[1].substring(0, 1));  //1-7  1 Monday  7 Sunday
                String weekStr = "";
                weekStr = weekDayNames[week - 1];
                String lessonStr = "[" + lessonArray[i] + "节]";
                // Adds the comma only once result already holds a pair.
                if (result.trim().length() > 0) {
                    result = result + ",";
                }
                result = result + weekStr + lessonStr;
            }
        } else {
            int week = Integer.parseInt(section.split("K")[1].substring(0, 1));
            String weekStr = weekDayNames[week - 1];
            String lessonStr = "[" + lesson + "节]";
            result = weekStr + lessonStr;
        }
        return result;
    }

    /**
     * 去掉字符串中 "-" 之前的字符串
     */
    public String stripPrefixBeforeDash(String str) {
        int p;

        // A null str throws inside the try. The catch prints the trace and null is returned
        // unchanged.
        try {
            p = str.indexOf("-");

            // Keeps the text after the first dash, for example "AB-12" gives "12" and "AB-C-D"
            // gives "C-D". A dash at index 0, or no dash, leaves the string as it is.
            if (p > 0 && p < str.length()) {
                str = str.substring(p + 1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return str;
    }

}
