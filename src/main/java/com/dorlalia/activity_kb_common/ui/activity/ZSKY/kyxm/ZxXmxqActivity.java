/*
 * Shows the detail screen for one research project. onCreate reads the project type and id from
 * the starting Intent and sets the title, then initView binds every widget and popup. initData
 * then sends a GET request whose callback parses the JSON into projectData and calls bindData.
 * bindData fills the text fields from the first result record, puts the member whose name matches
 * the leader into leaderText, adds every other member to memberLayout, and adds each partner unit
 * to partnerLayout. Tags and the leader text open one of two popups whose TextViews are shared and
 * refilled on every tap.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSKY.kyxm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.ZSKY.bean.ZxmxqBean;

import network.HttpRequest;

import java.util.HashMap;
import java.util.List;

import config.DensityUtil;
import config.AppConfig;
import config.Logger;

public class ZxXmxqActivity extends ValvotorBtnActivity implements View.OnClickListener{
    /**
     * Holds the zxhx extra; the value "0" picks the vertical-project title and any other value the
     * horizontal one.
     */
    private String projectType;// 横纵向类型
    private String projectCode;// 项目代码
    private String schoolCode;// 学校代码
    /**
     * Taken from the xmid extra and sent as the xmdm request parameter in initData.
     */
    private String projectId;// 项目ID

    private Context context;

    private TextView projectCodeText,projectNameText,sourceText,approvalDateText,approvalNumberText,
            approvalDeptText,contractNoText,leaderNameText,activityTypeText,cooperationFormText,verticalTypeText,
            secretLevelText,disciplineText,serviceFieldText,hostDeptText,fundingText,periodText;
    private FlexboxLayout memberLayout, partnerLayout;
    /**
     * Set only in the request callback, so it stays null until a response has been parsed.
     */
    private ZxmxqBean projectData;// 项目详情
    /**
     * Person popup; the five TextViews on the next line are shared by every member tag and the
     * leader text, and are rewritten before each show.
     */
    private CustomPopup popupJsxq;
    private TextView titleToast,sexText,birthText,educationText,enrollYearText;
    /**
     * Partner-unit popup, filled through unitNatureText and cooperationModeText before each show.
     */
    private CustomPopup popupDwxz;
    private TextView unitNatureText,cooperationModeText,leaderText;


    /**
     * Builds one clickable tag for a FlexboxLayout. color 1, 2 and 3 pick color_xmxg_1, _2 and _3,
     * and any other value keeps the default text color. kind 1 makes a member tag that reads
     * cyrysetBean and shows popupJsxq; any other kind makes a partner tag that reads hzdwsetBean
     * and shows popupDwxz, so callers pass null for the bean the kind ignores.
     */
    private TextView createTagView(int color, String tName, ZxmxqBean.ResultsetBean.CyrysetBean cyrysetBean,
                                   ZxmxqBean.ResultsetBean.HzdwsetBean hzdwsetBean, int kind){
        TextView tView = new TextView(this);
        tView.setGravity(Gravity.CENTER);// 设置Gravity居中
        tView.setText(tName);
        tView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);
        if (color == 1){
            tView.setTextColor(getResources().getColor(R.color.color_xmxg_1));
        }else if (color == 2){
            tView.setTextColor(getResources().getColor(R.color.color_xmxg_2));
        }else if (color == 3){
            tView.setTextColor(getResources().getColor(R.color.color_xmxg_3));
        }

        tView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads the bean captured when the tag was made, so each tag shows
                // its own record even though all tags write into the same popup views.
                if (kind == 1){
                    titleToast.setText("["+cyrysetBean.getCyrygh()+"]"+cyrysetBean.getCyryxm());
                    sexText.setText("性 别："+cyrysetBean.getCyryxb());
                    birthText.setText("职 称："+cyrysetBean.getCyryzc());
                    educationText.setText("投入月数："+cyrysetBean.getCyrytrys());
                    enrollYearText.setText("所属部门/单位："+cyrysetBean.getCyrybm());
                    popupJsxq.show();
                }else {
                    unitNatureText.setText("单位性质："+hzdwsetBean.getHzdwxz());
                    cooperationModeText.setText("合作方式："+hzdwsetBean.getHzdwhzfs());
                    popupDwxz.show();
                }

            }
        });
        // Padding is zero on every side; only the 5dp right margin set below separates
        // neighbouring tags in the flex row.
        int padV = DensityUtil.dp2px(this,0);
        int padH = DensityUtil.dp2px(this,0);
        ViewCompat.setPaddingRelative(tView,padH,padV,padH,padV);
        FlexboxLayout.LayoutParams tParams = new FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int marL = DensityUtil.dp2px(this,0);
        int marT = DensityUtil.dp2px(this,0);
        int marR = DensityUtil.dp2px(this,5);
        tParams.setMargins(marL,marT,marR,0);
        tView.setLayoutParams(tParams);
        return tView;
    }

    private void bindData() {
        // Only the first entry of the result set is read, so the response must hold at least one
        // record; the member and partner lists come from that same entry.
        ZxmxqBean.ResultsetBean rs_base_xmxx = projectData.getResultset().get(0);
        List<ZxmxqBean.ResultsetBean.CyrysetBean> rs_cyry = projectData.getResultset().get(0).getCyryset();
        List<ZxmxqBean.ResultsetBean.HzdwsetBean> rs_hzdw = projectData.getResultset().get(0).getHzdwset();

        projectCodeText.setText(rs_base_xmxx.getXmdm());
        projectNameText.setText(rs_base_xmxx.getXmmc());
        sourceText.setText(rs_base_xmxx.getXmly());
        approvalDateText.setText(rs_base_xmxx.getPzrq());
        approvalNumberText.setText(rs_base_xmxx.getPzwh());
        approvalDeptText.setText(rs_base_xmxx.getPzbm());
        contractNoText.setText(rs_base_xmxx.getHth());
        // Shown as [number]name; for example, staff number 1001 gives "[1001]" followed by the
        // name.
        leaderNameText.setText("["+rs_base_xmxx.getXmfzrgh()+"]"+rs_base_xmxx.getXmfzrxm());
        activityTypeText.setText(rs_base_xmxx.getHdlx());
        cooperationFormText.setText(rs_base_xmxx.getHzxs());
        verticalTypeText.setText(rs_base_xmxx.getZzxs());
        secretLevelText.setText(rs_base_xmxx.getXmmj());
        // Joins the two discipline levels with an arrow, first level on the left.
        disciplineText.setText(rs_base_xmxx.getXkfl1()+"→"+rs_base_xmxx.getXkfl2());
        serviceFieldText.setText(rs_base_xmxx.getFwhy());
        // For example, xmjf 20 and xmjf_zc 5 display as 20万元(其中自筹：5万元).
        fundingText.setText(rs_base_xmxx.getXmjf()+"万元(其中自筹："+rs_base_xmxx.getXmjf_zc()+"万元)");
        hostDeptText.setText(rs_base_xmxx.getCdbm());
        periodText.setText(rs_base_xmxx.getNyq()+"--"+rs_base_xmxx.getNyz());
        for (int i = 0;i<rs_cyry.size();i++){
            // Kept in a per-iteration local so that the leader's click listener below captures
            // this member's record.
            ZxmxqBean.ResultsetBean.CyrysetBean member = rs_cyry.get(i);
            // 项目负责人
            if (rs_cyry.get(i).getCyryxm().equals(rs_base_xmxx.getXmfzrxm())){
                leaderText.setVisibility(View.VISIBLE);
                leaderText.setText("["+rs_cyry.get(i).getCyrygh()+"]"+rs_cyry.get(i).getCyryxm());
                // A sex value of "女" or "1" gives color 1 and anything else gives color 2, the
                // same rule the member tags use below.
                if (rs_cyry.get(i).getCyryxb().equals("女") || rs_cyry.get(i).getCyryxb().equals("1")){
                    leaderText.setTextColor(getResources().getColor(R.color.color_xmxg_1));
                }else {
                    leaderText.setTextColor(getResources().getColor(R.color.color_xmxg_2));
                }
                leaderText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        titleToast.setText("["+member.getCyrygh()+"]"+member.getCyryxm());
                        sexText.setText("性 别："+member.getCyryxb());
                        birthText.setText("职 称："+member.getCyryzc());
                        educationText.setText("投入月数："+member.getCyrytrys());
                        enrollYearText.setText("所属部门/单位："+member.getCyrybm());
                        popupJsxq.show();
                    }
                });
            }
            // 项目成员
            else {
                if (rs_cyry.get(i).getCyryxb().equals("女") || rs_cyry.get(i).getCyryxb().equals("1")){
                    memberLayout.addView(createTagView(1,"["+rs_cyry.get(i).getCyrygh()+"]"+rs_cyry.get(i).getCyryxm(),rs_cyry.get(i),null,1));
                }else {
                    memberLayout.addView(createTagView(2,"["+rs_cyry.get(i).getCyrygh()+"]"+rs_cyry.get(i).getCyryxm(),rs_cyry.get(i),null,1));
                }
            }
        }

        // 合作单位
        for (int j = 0;j<rs_hzdw.size();j++){
            // Partner tags always use color 3 and kind 2, so the member bean argument is null.
            partnerLayout.addView(createTagView(3,rs_hzdw.get(j).getHzdwmc(),null,rs_hzdw.get(j),2));
        }
    }

    private void initData() {
        // The endpoint is built from the logged-in user's service URL; action and step select the
        // project-detail query.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        String popedomC = "ZSKY";
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HashMap<String, String> param = new HashMap<>();
        param.put("userId", AppConfig.currentUser.userid);
        param.put("usertype", AppConfig.currentUser.usertype);
        param.put("action", "oriKyxmKy");
        param.put("step", "getXmxqZx_ky");
        // The request's xmdm parameter carries projectId, which is the xmid extra, not
        // projectCode.
        param.put("xmdm", projectId);// 项目代码
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(param);//传递参数
        httpRequest.setMethod("GET");//设置提交数据方式GET/POST
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String response) {
                return false;
            }

            @Override
            public void callback(String result) {
                Logger.e("getZsky", "getZsky result = " + result);
                // Of these builder options only setLenient affects parsing; the others only change
                // how Gson writes JSON.
                Gson gson = new GsonBuilder()
                        .setLenient()// json宽松
                        .enableComplexMapKeySerialization()//支持Map的key为复杂对象的形式
                        .serializeNulls() //序列化null值
                        .setPrettyPrinting()// 格式化输出
                        .create();

                // Parsing and binding both happen in this callback, so the detail fields stay
                // empty until the response arrives, and the result must match the JSON shape of
                // ZxmxqBean.
                projectData = gson.fromJson(result, ZxmxqBean.class);
               bindData();

            }
            @Override
            public void callbackError(Exception error) {
            }
        });
        httpRequest.execute(context, popedomC, mode);
    }

    private void initView() {
        projectCodeText = findViewById(R.id.xmdm_content);
        projectNameText = findViewById(R.id.xmmc_content);
        sourceText = findViewById(R.id.xmly_content);
        approvalDateText = findViewById(R.id.pzrq_content);
        approvalNumberText = findViewById(R.id.pzwh_content);
        approvalDeptText = findViewById(R.id.pzbm_content);
        contractNoText = findViewById(R.id.hth_content);
        leaderNameText = findViewById(R.id.fzr_content);
        activityTypeText = findViewById(R.id.hdlx_content);
        cooperationFormText = findViewById(R.id.hzxs_content);
        verticalTypeText = findViewById(R.id.zzxs_content);
        secretLevelText = findViewById(R.id.xmmj_content);
        disciplineText = findViewById(R.id.xkfl_content);
        serviceFieldText = findViewById(R.id.fwhy_content);
        hostDeptText = findViewById(R.id.cdbm_content);
        fundingText = findViewById(R.id.xmjf_content);
        periodText = findViewById(R.id.qzny_content);
        memberLayout = findViewById(R.id.cyry_content);
        partnerLayout = findViewById(R.id.hzdw_content);
        popupJsxq = findViewById(R.id.screen_jsxq_popup);
        titleToast = findViewById(R.id.title_toast);
        sexText = findViewById(R.id.xb);
        birthText = findViewById(R.id.csny);
        educationText = findViewById(R.id.xl);
        enrollYearText = findViewById(R.id.rxnf);
        popupDwxz = findViewById(R.id.screen_dwxz_popup);
        unitNatureText = findViewById(R.id.dwxz);
        cooperationModeText = findViewById(R.id.hzfs);
        leaderText = findViewById(R.id.xmfzr_content);

        // Tapping anywhere on a popup closes it again.
        popupJsxq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupJsxq.dismiss();
            }
        });

        popupDwxz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupDwxz.dismiss();
            }
        });

        // The request starts only after every view and popup is bound, because its callback writes
        // straight into them.
        initData();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before initView, whose findViewById calls look up ids in this
        // layout.
        setContentView(R.layout.activity_zxxmxq);
        // context is set before initView because initData builds and runs the HttpRequest with it.
        context = this;
        // 获取传递过来的值
        Intent intent = getIntent();
        projectType = intent.getStringExtra("zxhx");
        projectCode = intent.getStringExtra("xmdm");
        projectId = intent.getStringExtra("xmid");
        schoolCode = AppConfig.currentUser.xxdm;
        // The zxhx extra must be present; "0" gives 纵向项目详情, while another value such as "1" gives
        // 横向项目详情.
        String title = projectType.equals("0") ? "纵向项目详情" : "横向项目详情";
        tvTitle.setText(title);
        HideRightAreaBtn();
       initView();

    }

    /**
     * Empty body; the clicks this screen handles in the code shown go through their own anonymous
     * listeners.
     */
    @Override
    public void onClick(View v) {
    }
}
