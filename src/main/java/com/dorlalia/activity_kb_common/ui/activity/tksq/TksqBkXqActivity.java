/*
 * Shows one record's details from a JSON string passed in the launching intent. onCreate sets the
 * layout, binds the views, and parses the "json" extra with Gson into a TksqXqBean. When that
 * yields an object, fillDetails copies its getters into the TextViews. The number text is trimmed
 * by stripDashPrefix, and the two section views are built by formatSections from paired comma
 * lists.
 */
package com.dorlalia.activity_kb_common.ui.activity.tksq;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.tksq.bean.TksqXqBean;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;

public class TksqBkXqActivity extends ValvotorActivity {
    private String json="";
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
    @Bind(R.id.tksq_text_tkqzc)
    TextView tksqTextTkqzc;
    @Bind(R.id.tksq_text_tkhzc)
    TextView tksqTextTkhzc;
    @Bind(R.id.tksq_text_tkqjc)
    TextView tksqTextTkqjc;
    @Bind(R.id.tksq_text_tkhjc)
    TextView tksqTextTkhjc;
    @Bind(R.id.tksq_text_tkqtea)
    TextView tksqTextTkqtea;
    @Bind(R.id.tksq_text_tkhtea)
    TextView tksqTextTkhtea;
    @Bind(R.id.tksq_text_tkqjs)
    TextView tksqTextTkqjs;
    @Bind(R.id.tksq_text_tkhjs)
    TextView tksqTextTkhjs;
    @Bind(R.id.tksq_text_bkxs)
    TextView tksqTextBkxs;
    /**
     * Index 0 to 6 is chosen by the digit 1 to 7 read from a section code, so that digit must stay
     * in this range.
     */
    private String []weekdayNames = new String[]{"一","二","三","四","五","六","日"};
    private TksqXqBean detail;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tksq_bk_xq);
        // Binding must follow setContentView, since the binder looks up each required view in the
        // content just set.
        ButterKnife.bind(this);
        json=getIntent().getStringExtra("json");
        tvTitle.setText("补课申请详情");
        TksqXqBean bean=new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory()).create().fromJson(json,TksqXqBean.class);
        detail=bean;
        // A null result, as from an absent extra, leaves every view with its layout text.
        if(bean!=null){
            fillDetails(bean);
        }
    }

    private void fillDetails(TksqXqBean bean) {
        tksqTextKc.setText("["+bean.getYhdm()+"]"+bean.getKcmc());
        tksqTextSkbh.setText(stripDashPrefix(bean.getSkbjdm()));
        tksqTextSksjdd.setText(bean.getSksjdd());
        tksqTextZmcl.setText(bean.getFjmc());
        tksqTextWdsj.setText(bean.getSjh());
        tksqTextBz.setText(bean.getBz());
        tksqTextShzt.setText(bean.getShzt());
        tksqTextShjg.setText(bean.getShztm());
        tksqTextTkqzc.setText(bean.getQ_zc());
        tksqTextTkhzc.setText(bean.getH_zc());
        tksqTextTkqtea.setText(bean.getQ_rkjs());
        tksqTextTkhtea.setText(bean.getH_rkjs());
        tksqTextTkqjs.setText(bean.getQ_skdd());
        tksqTextTkhjs.setText(bean.getH_skdd());
        tksqTextBkxs.setText(bean.getTkxs());
        // Each section view is set only when both its code list and its range list are non-blank
        // after trimming. Otherwise it keeps its layout text.
        if(bean.getQ_jc()!=null&&bean.getQ_jc().trim().length()>0&&bean.getQ_xjxl()!=null&&bean.getQ_xjxl().trim().length()>0){
            tksqTextTkqjc.setText(formatSections(bean.getQ_jc().trim(),bean.getQ_xjxl().trim()));
        }
        if(bean.getH_jc()!=null&&bean.getH_jc().trim().length()>0&&bean.getH_xjxl()!=null&&bean.getH_xjxl().trim().length()>0){
            tksqTextTkhjc.setText(formatSections(bean.getH_jc().trim(),bean.getH_xjxl().trim()));
        }
    }
    /**
     * Example: jc "K1,K3" with xjxl "1-2,3-4" gives 一[1-2节],三[3-4节]. The first character after the
     * first K in each code picks the weekday name, and the range at the same position goes in the
     * brackets. Lists of unequal length give an empty string. If either argument lacks a comma,
     * both are used whole as a single entry. Every code needs a K followed by a digit 1 to 7.
     */
    public String formatSections(String jc,String xjxl){
        String retString="";
        if(jc.contains(",")&&xjxl.contains(",")){
            String[] jcs = jc.split(",");
            String[] xjxls = xjxl.split(",");
            if(jcs!=null&&xjxls!=null&&jcs.length==xjxls.length){
                for(int i=0;i<jcs.length;i++){
                    String weekdayName=weekdayNames[Integer.parseInt(jcs[i].split("K")[1].substring(0,1))-1];
                    String sectionText="["+xjxls[i]+"节]";
                    // The comma is added only before the second and later entries, so the result
                    // never starts with one.
                    if(retString.trim().length()>0){
                        retString+=",";
                    }
                    retString+=weekdayName+sectionText;
                }
            }
        }else{
            String weekdayName=weekdayNames[Integer.parseInt(jc.split("K")[1].substring(0,1))-1];
            String sectionText="["+xjxl+"节]";
            retString+=weekdayName+sectionText;
        }
        return retString;
    }
    /**
     * Returns the text after the first dash, as "A-12" to "12". A dash at index 0, or no dash,
     * leaves the text unchanged. A null input is printed as an exception and returned as null.
     */
    public String stripDashPrefix(String origin){
        String tem=origin;
        try{
            int brokerIndex=tem.indexOf("-");
            if(brokerIndex>0&&brokerIndex<tem.length()){
                tem=tem.substring(brokerIndex+1);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return  tem;
    }
}
