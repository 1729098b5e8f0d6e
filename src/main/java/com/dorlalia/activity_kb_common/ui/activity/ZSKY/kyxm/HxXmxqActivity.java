/*
 * Shows the details of one horizontal project on a single screen. onCreate reads the launching
 * Intent, sets the title and hides the base class's right-hand button, then calls initView.
 * initView looks up every view and chains into initData, which parses an embedded JSON string with
 * Gson into an HxmxqBean and calls bindData. bindData fills the text views from the first result
 * entry and appends one tag per participant and per partner unit to two FlexboxLayouts, building
 * each tag with createItemView. Because of this chain, views are always looked up before any data
 * is written to them.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSKY.kyxm;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.ZSKY.bean.HxmxqBean;
import config.DensityUtil;
import config.AppConfig;

import java.util.List;

/**
 * 横向项目详情
 */

public class HxXmxqActivity extends ValvotorBtnActivity implements View.OnClickListener {

    private String zxhx;
    private TextView xmdmText;
    private TextView xmmcText;
    private TextView xmlxText;
    private TextView wtrqText;
    private TextView xmmjText;
    private TextView wtdwText;
    private TextView hdlxText;
    private TextView hzxsText;
    private TextView zzxsText;
    private TextView xkflText;
    private TextView fwhyText;
    private TextView cdbmText;
    private TextView fzrText;
    private TextView xmjfText;
    private TextView qznyText;
    /**
     * Both flex containers only ever receive appended children, so each further bindData call
     * would add a second copy of every tag.
     */
    private FlexboxLayout cyryLayout;
    private FlexboxLayout hzdwLayout;
    private HxmxqBean hxmxqBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hxxmxq);
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent, and the equals call below would
        // then throw, so the launching Intent must carry "zxhx".
        zxhx = intent.getStringExtra("zxhx");
        String xmdm = intent.getStringExtra("xmdm");
        String xxdm = AppConfig.currentUser.xxdm;
        boolean ZXHX = (zxhx.equals(0));
        // tvTitle and HideRightAreaBtn come from ValvotorBtnActivity.
        tvTitle.setText("横向项目详情");
        HideRightAreaBtn();
        initView();
    }

    private void initView() {
        xmdmText = findViewById(R.id.xmdm_content);
        xmmcText = findViewById(R.id.xmmc_content);
        xmlxText = findViewById(R.id.xmlx_content);
        wtrqText = findViewById(R.id.wtrq_content);
        xmmjText = findViewById(R.id.xmmj_content);
        wtdwText = findViewById(R.id.wtdw_content);
        hdlxText = findViewById(R.id.hdlx_content);
        hzxsText = findViewById(R.id.hzxs_content);
        zzxsText = findViewById(R.id.zzxs_content);
        xkflText = findViewById(R.id.xkfl_content);
        fwhyText = findViewById(R.id.fwhy_content);
        cdbmText = findViewById(R.id.cdbm_content);
        fzrText = findViewById(R.id.fzr_content);
        xmjfText = findViewById(R.id.xmjf_content);
        qznyText = findViewById(R.id.qzny_content);
        cyryLayout = findViewById(R.id.cyry_content);
        hzdwLayout = findViewById(R.id.hzdw_content);

        initData();
    }

    private void initData() {
        String json = "{\"resultset\": [{\"xmdm\": \"20180205019\"," +
                "\"xmmc\": \"项目名称项目名称项目名称项目名称\"," +
                "\"xmly\": \"国家经贸委\"," +
                "\"pzrq\": \"2018-11-29\"," +
                "\"pzwh\": \"批准文号\"," +
                "\"pzbm\": \"批准部门\"," +
                "\"hth\": \"合同号\"," +
                "\"xmfzrgh\": \"114012\"," +
                "\"xmfzrxm\": \"王五\"," +
                "\"hdlx\": \"活动类型\"," +
                "\"hzxs\": \"合作形式\"," +
                "\"zzxs\": \"组织形式\"," +
                "\"xmmj\": \"项目密级\"," +
                "\"xkfl1\": \"学科分类1\"," +
                "\"xkfl2\": \"学科分类2\"," +
                "\"fwhy\": \"服务行业\"," +
                "\"cdbm\": \"承担部门\"," +
                "\"xmjf\": \"项目经费\"," +
                "\"xmjf_zc\": \"自筹项目经费\"," +
                "\"nyq\": \"年月(起)\"," +
                "\"nyz\": \"年月(止)\"," +
                "\"cyryset\": [{" +
                "\"cyrygh\": \"1106X\"," +
                "\"cyryxm\": \"张三\"," +
                "\"cyryxb\": \"参研人员性别\"," +
                "\"cyryzc\": \"参研人员职称\"," +
                "\"cyrytrys\": \"参研人员投入月数\"," +
                "\"cyrybm\": \"参研人员所属部门/单位\"" +
                "}, {" +
                "\"cyrygh\": \"3682\"," +
                "\"cyryxm\": \"李四\"," +
                "\"cyryxb\": \"参研人员性别\"," +
                "\"cyryzc\": \"参研人员职称\"," +
                "\"cyrytrys\": \"参研人员投入月数\"," +
                "\"cyrybm\": \"参研人员所属部门/单位\"" +
                "}]," +
                "\"hzdwset\": [{" +
                "\"hzdwdm\": \"合作单位代码\"," +
                "\"hzdwmc\": \"合作单位名称\"," +
                "\"hzdwxz\": \"合作单位性质\"," +
                "\"hzdwhzfs\": \"合作单位合作方式\"" +
                "}, {" +
                "\"hzdwdm\": \"合作单位代码\"," +
                "\"hzdwmc\": \"合作单位名称\"," +
                "\"hzdwxz\": \"合作单位性质\"," +
                "\"hzdwhzfs\": \"合作单位合作方式\"" +
                "}]" +
                "}]}";
        // setLenient relaxes the parser, while serializeNulls, complex map key serialization and
        // pretty printing only affect toJson, so they leave this fromJson result unchanged.
        Gson g = new GsonBuilder().setLenient()
                .enableComplexMapKeySerialization()
                .serializeNulls()
                .setPrettyPrinting()
                .create();
        // The top-level "resultset" array maps onto the bean's list, with nested "cyryset" and
        // "hzdwset" arrays as inner lists; malformed JSON makes Gson throw here.
        hxmxqBean = g.fromJson(json, HxmxqBean.class);

        bindData();
    }

    private void bindData() {
        // Only the first resultset entry is shown; an empty list makes get(0) throw.
        HxmxqBean.ResultsetBean bean = hxmxqBean.getResultset().get(0);
        List<HxmxqBean.ResultsetBean.CyrysetBean> cys = hxmxqBean.getResultset().get(0).getCyryset();
        List<HxmxqBean.ResultsetBean.HzdwsetBean> hzdws = hxmxqBean.getResultset().get(0).getHzdwset();
        xmdmText.setText(bean.getXmdm());
        xmmcText.setText(bean.getXmmc());
        xmlxText.setText(bean.getXmlx());
        wtrqText.setText(bean.getWtrq());
        xmmjText.setText(bean.getXmmj());
        wtdwText.setText(bean.getWtdw());
        hdlxText.setText(bean.getHdlx());
        hzxsText.setText(bean.getHzxs());
        zzxsText.setText(bean.getZzxs());
        // The two subject classification levels are joined with an arrow, giving "学科分类1→学科分类2" for
        // the embedded data.
        xkflText.setText(bean.getXkfl1() + "→" + bean.getXkfl2());
        fwhyText.setText(bean.getFwhy());
        cdbmText.setText(bean.getCdbm());
        fzrText.setText(bean.getXmfzrxm());
        xmjfText.setText(bean.getXmjf());
        // Start and end month are joined with "--" into a single range string.
        qznyText.setText(bean.getNyq() + "--" + bean.getNyz());

        //参与人员
        for (int i = 0; i < cys.size(); i++) {
            // A participant whose name equals the project leader's name gets tag type 1, and
            // everyone else gets type 2. With the embedded data neither participant's name matches
            // the leader's, so both get type 2. Each label is the staff number in brackets
            // followed by the name, for example "[1106X]" plus the name. A null participant name
            // would throw here.
            if(cys.get(i).getCyryxm().equals(bean.getXmfzrxm())) {
                cyryLayout.addView(createItemView(1, "[" + cys.get(i).getCyrygh() + "]" + cys.get(i).getCyryxm()));
            }
            else {
                cyryLayout.addView(createItemView(2, "[" + cys.get(i).getCyrygh() + "]" + cys.get(i).getCyryxm()));
            }
        }

        //合作单位
        for (int i = 0; i < hzdws.size(); i++) {
            // Partner units always use tag type 3 and show only the unit name.
            hzdwLayout.addView(createItemView(3, hzdws.get(i).getHzdwmc()));
        }
    }

    /**
     * roundType 1, 2 or 3 selects one of three colour resources, and any other value keeps the
     * TextView's default text colour. Size 15 uses setTextSize's default unit, scaled pixels.
     */
    private TextView createItemView(int roundType, String text) {
        TextView tv = new TextView(this);
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        tv.setTextSize(15);
        if (roundType == 1)
            tv.setTextColor(getResources().getColor(R.color.color_xmxg_1));
        else if (roundType == 2)
            tv.setTextColor(getResources().getColor(R.color.color_xmxg_2));
        else if (roundType == 3)
            tv.setTextColor(getResources().getColor(R.color.color_xmxg_3));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        int hPadding = DensityUtil.dp2px(HxXmxqActivity.this, 0);
        int vPadding = DensityUtil.dp2px(HxXmxqActivity.this, 0);
        // Relative padding applies the horizontal value to the start and end edges, so
        // right-to-left layouts mirror it.
        androidx.core.view.ViewCompat.setPaddingRelative(tv, hPadding, vPadding, hPadding, vPadding);

        FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT);
        // Only the end side gets a 5 dp margin, which keeps neighbouring tags in a flex row apart;
        // the other margins are 0.
        lp.setMargins(DensityUtil.dp2px(this, 0), DensityUtil.dp2px(this, 0), DensityUtil.dp2px(this, 5), 0);
        tv.setLayoutParams(lp);

        return tv;
    }

    @Override
    public void onClick(View v) {

    }
}
