/*
 * Shows one schedule-change request that arrives as JSON in the "json" intent extra. onCreate
 * binds the views, parses the JSON with Gson into a TksqXqBean and, if that gives an object,
 * passes it to showDetail. showDetail fills the text fields, adds an attachment view when the bean
 * carries files, and builds a signed URL that opens the proof image on tap. formatPeriods turns
 * day codes and period spans into text such as "一[1-2节]", and stripCodePrefix drops everything up
 * to the first dash.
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
import java.util.Iterator;
import java.util.Map;

import config.AppConfig;
import config.Logger;

/**
 * 描述：调课申请详情
 */
public class TksqXqActivity extends ValvotorActivity {

    @Bind(R.id.tksq_text_kc)
    TextView tksqTextKc;        //课程
    @Bind(R.id.tksq_text_skbh)
    TextView tksqTextSkbh;      //上课班号
    @Bind(R.id.tksq_text_sksjdd)
    TextView tksqTextSksjdd;    //上课时间地点
    @Bind(R.id.tksq_text_zmcl)
    TextView tksqTextZmcl;      //证明材料
    @Bind(R.id.tksq_text_wdsj)
    TextView tksqTextWdsj;      //我的手机
    @Bind(R.id.tksq_text_bz)
    TextView tksqTextBz;        //备注
    @Bind(R.id.tksq_text_shzt)
    TextView tksqTextShzt;      //审核状态
    @Bind(R.id.tksq_text_shjg)
    TextView tksqTextShjg;      //审核结果

    @Bind(R.id.tksq_text_tkqzc)
    TextView tksqTextTkqzc;     //调课前_周次
    @Bind(R.id.tksq_text_tkhzc)
    TextView tksqTextTkhzc;     //调课后_周次
    @Bind(R.id.tksq_text_tkqjc)
    TextView tksqTextTkqjc;     //调课前_节次
    @Bind(R.id.tksq_text_tkhjc)
    TextView tksqTextTkhjc;     //调课后_节次
    @Bind(R.id.tksq_text_tkqtea)
    TextView tksqTextTkqtea;    //调课前_任课教师
    @Bind(R.id.tksq_text_tkhtea)
    TextView tksqTextTkhtea;    //调课后_任课教师
    @Bind(R.id.tksq_text_tkqjs)
    TextView tksqTextTkqjs;     //调课前_上课地点
    @Bind(R.id.tksq_text_tkhjs)
    TextView tksqTextTkhjs;     //调课后_上课地点
    @Bind(R.id.tksq_text_tkxs)
    TextView tksqTextTkxs;      //调课形式
    @Bind(R.id.tksq_text_tkyy)
    TextView tksqTextTkyy;      //调课原因
    @Bind(R.id.tksq_layout_fj)
    LinearLayout tksqLayoutFj; //附件

    /**
     * Holds this activity. The attachment view, the request signer and the click listener use it.
     */
    private Context context;
    private String jsonData="";
    private TksqXqBean tksqBean;
    /**
     * Indexed by day digit minus one, so 1 gives "一" and 7 gives "日". A digit of 0, 8 or 9 falls
     * outside the array.
     */
    private String[] weekNames = {"一","二","三","四","五","六","日"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tksq_xq);
        ButterKnife.bind(this);
        context=this;
        // getStringExtra gives null when the extra is absent, and Gson then returns null, so the
        // check below skips showDetail.
        jsonData=getIntent().getStringExtra("json");
        tvTitle.setText("调课申请详情");

        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<TksqXqBean>()).create();
        tksqBean = gson.fromJson(jsonData,TksqXqBean.class);

        // When this check fails, the bound views keep whatever text the layout gives them.
        if (tksqBean != null){
            showDetail(tksqBean);
        }
    }


    private void showDetail(TksqXqBean tksqBean) {
        // For example, code "A01" and name "Math" show as "[A01]Math".
        tksqTextKc.setText("[" + tksqBean.getYhdm() + "]" + tksqBean.getKcmc());
        tksqTextSkbh.setText(stripCodePrefix(tksqBean.getSkbjdm()));
        tksqTextSksjdd.setText(tksqBean.getSksjdd());


        // The "查看" text also acts as a flag: the click handler below opens the image only when
        // this text is not blank.
        if(tksqBean.getFjlj()!=null && tksqBean.getFjlj().trim().length()>0) {
            tksqTextZmcl.setText("查看");
        }else{
            tksqTextZmcl.setText("");
        }

        // Any earlier child is removed, so the container holds at most one attachment view. The
        // field settings are fixed constants, and only the file list comes from the request.
        if(tksqBean.getFilearray()!=null && tksqBean.getFilearray().size()>0){
            tksqLayoutFj.removeAllViews();
            ZdyViewBean bean = new ZdyViewBean();
            bean.setField_value("");
            bean.setField_lable("审核结果");
            bean.setField_ywid("shjg_b0");
            bean.setField_need("1");
            bean.setField_editflag("1");
            bean.setField_ctr("10_2");
            bean.setFilearray(tksqBean.getFilearray());
            MyCustomizeView zdyView = new MyCustomizeView(context,bean,"#");
            tksqLayoutFj.addView(zdyView);
            tksqLayoutFj.setVisibility(View.VISIBLE);
        }else{
            tksqLayoutFj.setVisibility(View.GONE);
        }


        tksqTextWdsj.setText(tksqBean.getSjh());
        tksqTextBz.setText(tksqBean.getBz());
        tksqTextShzt.setText(tksqBean.getShzt());
        tksqTextShjg.setText(tksqBean.getShztm());
        tksqTextTkqzc.setText(tksqBean.getQ_zc());
        tksqTextTkhzc.setText(tksqBean.getH_zc());
        tksqTextTkqtea.setText(tksqBean.getQ_rkjs());
        tksqTextTkhtea.setText(tksqBean.getH_rkjs());
        tksqTextTkqjs.setText(tksqBean.getQ_skdd());
        tksqTextTkhjs.setText(tksqBean.getH_skdd());
        tksqTextTkxs.setText(tksqBean.getTkxs());
        // The second reason is appended after a slash only when it is not blank. For example, "A"
        // and " B " give "A/B", while "A" and "" give "A".
        tksqTextTkyy.setText(tksqBean.getTkyy1() + (tksqBean.getTkyy2().trim().length()>0?"/"+tksqBean.getTkyy2().trim():""));
        // The before-change periods are formatted only when both the day codes and the period
        // spans are non-blank; otherwise the view keeps its layout text.
        if (tksqBean.getQ_jc() != null && tksqBean.getQ_jc().trim().length()>0
                && tksqBean.getQ_xjxl() != null && tksqBean.getQ_xjxl().trim().length()>0){
            tksqTextTkqjc.setText(formatPeriods(tksqBean.getQ_jc().trim(), tksqBean.getQ_xjxl().trim()));
        }
        if (tksqBean.getH_jc() != null && tksqBean.getH_jc().trim().length()>0
                && tksqBean.getH_xjxl() != null && tksqBean.getH_xjxl().trim().length()>0){
            tksqTextTkhjc.setText(formatPeriods(tksqBean.getH_jc().trim(), tksqBean.getH_xjxl().trim()));
        }





        //布局点击事件
        Map<String, String> map = new HashMap<String, String>();
        Logger.e("getUnread","shon");
        map.put("action", "getBinaryImage");//获取二进制流图片
        map.put("step", "db");
        map.put("lcid", "tksq");
        // The URL is built even when there is no attachment. Tapping then does nothing because the
        // proof text was left empty.
        map.put("zpid", tksqBean.getFjlj().trim());
        map.put("system", "jw");
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        // The query string is built from the map the signer returns, not from map.
        Map<String,String> header = RequestSigner.signRequestParams(map, true, context);
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp?";
        String param = "";
        Iterator<Map.Entry<String, String>> iter = header.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            String key = entry.getKey().trim();
            String val = (entry.getValue()==null) ? "" : entry.getValue();
            Logger.d("" + val.length());

            // Joins the entries as key=value with "&" between them, following the returned map's
            // iteration order. Only the value is URI-encoded, and a null value is sent as empty.
            param = param + (param.trim().length()>0?"&":"")+key+"="+Uri.encode(val);
        }
        url = url+param;
        // The anonymous listener can capture only a final or effectively final local, so the URL
        // is copied here.
        final String url1 = url;

        tksqTextZmcl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tksqTextZmcl.getText().toString().trim().length()==0){
                    return;
                }
                // The pager receives a one-item list and starts at index 0.
                ArrayList<String> urls=new ArrayList<>();
                urls.add(url1);
                Intent intent = new Intent(context, ImagePagerActivity.class);
                intent.putStringArrayListExtra("image_urls", urls);
                intent.putExtra("image_index", 0);
                context.startActivity(intent);
            }
        });

    }


    /**
     * Takes the character after the first "K" of each day code as a 1-based weekday. For example,
     * "K1,K3" with "1-2,5-6" gives "一[1-2节],三[5-6节]".
     */
    public String formatPeriods(String input1,String input2){
        String weekname;        //中文周几
        String piece;           //节次跨度
        String result = "";

        // The list branch runs only when both inputs contain a comma. Otherwise the else branch
        // pairs the first day code of input1 with the whole of input2.
        if(input1.contains(",") && input2.contains(",")){
            String[] nsList = input1.split(",");    //周几
            String[] jcList = input2.split(",");    //节次跨度

            if (nsList != null && jcList!= null){
                // When the counts differ, nothing is appended and the result is "".
                if (nsList.length == jcList.length){
                    for (int i=0; i< nsList.length;i++) {

                        weekname = weekNames[Integer.parseInt(nsList[i].split("K")[1].substring(0,1))-1];
                        piece = "["+jcList[i]+"节"+"]";
                        if (result.trim().length()>0){
                            result = result + ",";
                        }
                        result = result+weekname+piece;
                    }
                }
            }
        }else{

            // For example, "K5" with "3-4" gives "五[3-4节]". A code with no "K" has no element [1]
            // after the split.
            weekname = weekNames[Integer.parseInt(input1.split("K")[1].substring(0,1))-1];
            piece = "["+input2+"节"+"]";
            result = weekname+piece;
        }

        return result;
    }

    /**
     * Keeps the text after the first dash, so "A-01-2" becomes "01-2". A string with no dash or a
     * leading dash is returned unchanged. A null input raises in indexOf; the exception is caught
     * and printed, and null is returned.
     */
    public String stripCodePrefix(String input) {
        try {
            int n = input.indexOf("-");
            if (n > 0 && n < input.length()){
                input = input.substring(input.indexOf("-")+1);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return input;
    }


}
