/*
 * Shows the detail of one record chosen on an earlier screen. onCreate reads the record's keys
 * from Intent extras, then loadDetail sends them in a GET request, and the callback parses the
 * reply with Gson into a ReturnXljkcpXqBean. bindDetail writes the name line, refills the
 * collapsible key-value list and passes the table rows to buildTable. buildTable builds a
 * TableLayout whose width comes from the screen width stored in onCreate. Views are bound before
 * the request starts, and the reply reaches them only through bindDetail.
 */
package com.dorlalia.activity_kb_common.ui.activity.ckxljkcp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.ckxljkcp.bean.ReturnXljkcpXqBean;
import com.dorlalia.activity_kb_common.bean.ckzhcpcj.bean.ExtendBean;
import com.dorlalia.activity_kb_common.ui.activity.ZSKY.option.KycgTitleToValueOption;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import config.DensityUtil;

import config.AppConfig;
import config.ColorUtil;
import config.Logger;

import network.HttpRequest;

public class CkxljkcpXqActivity extends ValvotorBtnActivity {
    private Intent intent;
    private Context context;
    private String semesterName;
    private String semesterCode;
    private String typeCode; //量表代码
    private String processCode; //测评流程代码
    private String xgmId;
    private String xgmTitle;
    /**
     * Raw pixel width of the default display, read once in onCreate; buildTable uses it as the
     * base width of the table.
     */
    private int screenWidth=0;//屏幕宽度

    @Bind(R.id.xljkcp_text_xm)
    TextView mXljkcpTextXm;
    @Bind(R.id.xljkcp_text_title_tzzd)
    TextView mXljkcpTextTitleTzzd;
    @Bind(R.id.person_information_view_information_arrows_image_button)
    ImageView mArrowsImageButton;
    @Bind(R.id.xljkcp_layout_title_tzzd)
    LinearLayout mXljkcpLayoutTitleTzzd;
    @Bind(R.id.xljkcp_layout_tzzd)
    LinearLayout mXljkcpLayoutTzzd;
    @Bind(R.id.xljkcp_layout_date)
    LinearLayout mXljkcpLayoutDate;

    /**
     * Each click on the title row flips this flag. When true, the list is shown with the up arrow;
     * when false, it is hidden with the down arrow.
     */
    private boolean tzzdExpanded = false;//字典展开状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ckxljkcp_xq);
        // Must follow setContentView so the binder can find the ids; the click listener below and
        // loadDetail both rely on the bound fields.
        ButterKnife.bind(this);
        context = this;
        HideRightAreaBtn();

        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        screenWidth=display.getWidth();

        intent = getIntent();
        semesterName=intent.getStringExtra("xnxqmc");
        semesterCode=intent.getStringExtra("xnxqdm");
        typeCode=intent.getStringExtra("liangbdm");
        processCode=intent.getStringExtra("cplcdm");
        xgmId=intent.getStringExtra("xgmid");
        xgmTitle=intent.getStringExtra("xgmbzmc");
        // An extra missing from the intent comes back as null, and string concatenation then shows
        // it as "(null)详情".
        tvTitle.setText("("+xgmTitle+")"+"详情");

        //点击字典部分展开或折叠
        mXljkcpLayoutTitleTzzd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tzzdExpanded=!tzzdExpanded;
                if(tzzdExpanded){
                    mXljkcpLayoutTzzd.setVisibility(View.VISIBLE);
                    mArrowsImageButton.setImageResource(R.drawable.ic_arrow_up);
                }else {
                    mXljkcpLayoutTzzd.setVisibility(View.GONE);
                    mArrowsImageButton.setImageResource(R.drawable.ic_arrow_down);
                }
            }
        });

        loadDetail();
    }

    //详情页数据加载
    private void loadDetail(){
        final String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        //封装请求参数
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "xz_OriXljk");
        params.put("step", "getCkxljkcpDetail_xz");
        // semesterCode must have at least five characters or substring throws, and a null value
        // throws NullPointerException before any request is sent. For "12345", xn is "1234" and xq
        // is "5".
        params.put("xn", semesterCode.substring(0,4));
        params.put("xq", semesterCode.substring(4,5));
        params.put("liangbdm",typeCode);
        params.put("cplcdm",processCode);
        params.put("xgmid",xgmId);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public boolean validate(String data) {
                return true;
            }

            @Override
            public void callback(String data) {
                try {
                    GsonBuilder gsonb = new GsonBuilder();
                    gsonb.registerTypeAdapterFactory(new GsonTypeAdapterFactory<ReturnXljkcpXqBean>());
                    Gson mgson = gsonb.create();
                    // A null parse result leaves the screen unchanged. Any exception from parsing
                    // or from bindDetail is printed and reported as "no data".
                    ReturnXljkcpXqBean result = mgson.fromJson(data, ReturnXljkcpXqBean.class);
                    if (result != null) {
                        bindDetail(result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context,"暂无数据",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void callbackError(Exception e) {
                // A JSONException is reported as missing data; every other error gets the network
                // message.
                if(e instanceof JSONException){
                    Toast.makeText(context,"暂无数据",Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(context,"当前网络连接不可用，请检查网络设置！",Toast.LENGTH_SHORT).show();
                }
            }
        });
        httpRequest.execute(context, "jkjz", httpMode);
    }

    private void bindDetail(ReturnXljkcpXqBean bean){
        //设置姓名、学号
        mXljkcpTextXm.setText("["+bean.getXh()+"]"+bean.getXm().trim());
        // Only these two exact values choose a colour; a null or any other value keeps the
        // existing text colour.
        if(bean.getXb()!=null&&bean.getXb().equals("女")){
            mXljkcpTextXm.setTextColor(ColorUtil.getColor(context,R.color.generay_female));
        }else if(bean.getXb()!=null&&bean.getXb().equals("男")){
            mXljkcpTextXm.setTextColor(ColorUtil.getColor(context,R.color.generay_male));
        }
        //填充扩展信息
        if(bean.getExtend()!=null&&bean.getExtend().size()>0){
            // Old option views are cleared only when new entries exist, so a null or empty list
            // leaves the previous contents in place.
            mXljkcpLayoutTzzd.removeAllViews();
            for (ExtendBean extend:bean.getExtend()) {
                KycgTitleToValueOption titleToValueOption = new KycgTitleToValueOption(context, extend.getLable(), extend.getValue(), false);
                mXljkcpLayoutTzzd.addView(titleToValueOption);
            }
        }
        //表格数据动态生成
        if(bean.getBzTabledisplay()!=null&&bean.getBzTabledisplay().size()>2){
            buildTable(bean.getBzTabledisplay());
        }
    }

    //根据动态数据创建table，首项为各行的分隔符
    private void buildTable(List<String> bzTabledisplay){
        TableRow tableRow_title;
        int mPuWidth;
        // Passed to String.split, so it is read as a regular expression: characters such as "|" or
        // "." act as patterns, not literal text. split also drops trailing empty cells.
        String f=bzTabledisplay.get(0);
        TableLayout tableLayout=new TableLayout(context);

        for (int i=1;i<bzTabledisplay.size();i++){
            String[] split = bzTabledisplay.get(i).split(f);
            // Only the first row sizes the table. Later rows with more or fewer cells still share
            // that same width equally among their own cells.
            if (i==1) {
                mPuWidth=screenWidth-DensityUtil.dpToPx(20);
                Logger.d("mPuWidth1=" + mPuWidth);
                if (split.length>4){
                    // Up to four columns fit the screen width minus 20dp; beyond that, the width
                    // grows in proportion. For example, 1000 px with 6 columns becomes 1000*6/4 =
                    // 1500 px, so each column stays a quarter of the base width. The
                    // multiplication comes before the integer division so the result is not
                    // truncated early.
                    mPuWidth = mPuWidth * split.length / 4;
                }
                // The container and the table both take the computed width; the table also gets 20
                // px margins on every side.
                mXljkcpLayoutDate.setLayoutParams(new FrameLayout.LayoutParams(mPuWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
                LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(mPuWidth,ViewGroup.LayoutParams.WRAP_CONTENT);
                // This background shows through the 1 px margins around each white cell, drawing
                // the grid lines.
                tableLayout.setBackgroundColor(getResources().getColor(R.color.generay_seprator));
                layoutParams.setMargins(20,20,20,20);
                tableLayout.setLayoutParams(layoutParams);
            }

            tableRow_title = new TableRow(context);

            for (int j=0;j<split.length;j++) {
                String param=split[j];
                TextView childTitle = new TextView(context);
                childTitle.setBackgroundColor(getResources().getColor(R.color.white));
                childTitle.setTextColor(getResources().getColor(R.color.textbtcol));
                childTitle.setText(param);
                childTitle.setGravity(Gravity.CENTER);
                childTitle.setPadding(10,10,10,10);
                // Width 0 with weight 1 splits the row equally among its cells, whatever the
                // length of their text.
                TableRow.LayoutParams rowParams = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
                rowParams.setMargins(1,1,1,1);
                childTitle.setLayoutParams(rowParams);
                tableRow_title.addView(childTitle);
            }
            tableLayout.addView(tableRow_title);
        }
        mXljkcpLayoutDate.addView(tableLayout);
    }
}
