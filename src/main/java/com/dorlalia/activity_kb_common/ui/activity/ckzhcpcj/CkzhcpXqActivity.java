/*
 * Shows one student's comprehensive evaluation result for a term chosen by the caller. onCreate
 * reads the term name and code from the intent, binds the views, and wires a tap on the extension
 * title to show or hide the extension block before calling loadDetail. loadDetail sends a GET
 * request built from the current user in AppConfig and the term code. Its callback parses the JSON
 * with Gson into ReturnCkzhcjXqBean and hands it to showDetail. showDetail fills in the name and
 * total score, adds one label/value row per extension entry, and for each large item adds a
 * heading plus a table that addTableLayout builds from lists of strings.
 */
package com.dorlalia.activity_kb_common.ui.activity.ckzhcpcj;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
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
import com.dorlalia.activity_kb_common.bean.ckzhcpcj.bean.CkzhcjListBean;
import com.dorlalia.activity_kb_common.bean.ckzhcpcj.bean.ExtendBean;
import com.dorlalia.activity_kb_common.bean.ckzhcpcj.bean.ReturnCkzhcjXqBean;
import com.dorlalia.activity_kb_common.bean.ckzhcpcj.bean.XmlistBean;
import com.dorlalia.activity_kb_common.ui.activity.ZSKY.option.KycgTitleToValueOption;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import network.HttpRequest;

import config.DensityUtil;

import config.AppConfig;
import config.ColorUtil;
import config.Logger;

/**
 * 描述：综合测评成绩详情
 */
public class CkzhcpXqActivity extends ValvotorBtnActivity {

    @Bind(R.id.activity_zhcjcp_xnxq_text)
    TextView mActivityZhcjcpXnxqText;
    @Bind(R.id.zhcjcp_text_xm)
    TextView mZhcjcpTextXm;
    @Bind(R.id.zhcjcp_text_title_tzzd)
    TextView mZhcjcpTextTitleTzzd;
    @Bind(R.id.person_information_view_information_arrows_image_button)
    ImageView mArrowsImageButton;
    @Bind(R.id.zhcjcp_layout_title_tzzd)
    LinearLayout mZhcjcpLayoutTitleTzzd;
    @Bind(R.id.zhcjcp_layout_tzzd)
    LinearLayout mZhcjcpLayoutTzzd;
    @Bind(R.id.zhcjcp_layout_date)
    LinearLayout mZhcjcpLayoutDate;
    @Bind(R.id.zhcjcp_text_title_zzcpcj)
    TextView mZhcjcpTextTitleZzcpcj;
    @Bind(R.id.zhcjcp_text_zzcpcj)
    TextView mZhcjcpTextZzcpcj;
    @Bind(R.id.zhcjcp_layout_zzcpcj)
    LinearLayout mZhcjcpLayoutZzcpcj;

    /**
     * Set to this in onCreate before any request is made, because loadDetail, its callbacks and
     * the view builders all use it to create views and toasts.
     */
    private Context activityContext; // 上下文句柄
    private int screenWidth = 0;
    /**
     * Starts false, so the first tap on the extension title expands the block.
     */
    private boolean                tzzdExpanded = false; // 展开状态//false-闭合 true-展开

    private String xnxqName = ""; // 学年学期名称
    /**
     * Holds the intent extra "xnxqdm". loadDetail splits it into a four-character xn part and a
     * one-character xq part.
     */
    private String xnxqCode = ""; // 学年学期代码

    /**
     * The name line is the student number in brackets followed by the trimmed name, so xh "1001"
     * and xm " A " give "[1001]A". The name colour changes only for the two gender values tested
     * here; any other value, or null, keeps the layout's colour.
     */
    private void showDetail(ReturnCkzhcjXqBean bean) {
        mZhcjcpTextXm.setText("[" + bean.getXh() + "]" + bean.getXm().trim());
        mZhcjcpTextZzcpcj.setText(bean.getZzcpsj().trim());

        if (bean.getXb() != null && bean.getXb().equals("女")) {
            mZhcjcpTextXm.setTextColor(ColorUtil.getColor(activityContext, R.color.generay_female));
        }else if(bean.getXb() != null && bean.getXb().equals("男")){
            mZhcjcpTextXm.setTextColor(ColorUtil.getColor(activityContext, R.color.generay_male));
        }

        //扩展字段
        if(bean.getExtend() != null && bean.getExtend().size()>0){
            // Old rows are cleared only when the new extension list has items, so a null or empty
            // list leaves the earlier rows in place. Each entry becomes one KycgTitleToValueOption
            // showing its label and its value.
            mZhcjcpLayoutTzzd.removeAllViews(); // 删除原有选项
            for (ExtendBean extendBean : bean.getExtend()) {
                KycgTitleToValueOption option = new KycgTitleToValueOption(activityContext,extendBean.getLable(),extendBean.getValue(),false);
                mZhcjcpLayoutTzzd.addView(option);
            }
        }
        // Each large item yields a heading and, when it has sub-items, a table. As with the
        // extension rows, the old content is removed only when this list is non-empty.
        if(bean.getList() != null && bean.getList().size()>0){
            mZhcjcpLayoutDate.removeAllViews(); // 删除原有选项
            for (int i = 0; i < bean.getList().size(); i++) {
                CkzhcjListBean listBean = (CkzhcjListBean) bean.getList().get(i);
                // finalList starts with the three-column header row. It then gets one row per
                // sub-item, holding type, subtype and value, in the order returned by getXmlist().
                List<List<String>> finalList = new ArrayList<List<String>>();
                List<String> list = new ArrayList<String>();
                list.add("细目");
                list.add("分类");
                list.add("记分");

                finalList.add(list);

                TextView tabTextView = new TextView(activityContext);
                tabTextView.setBackgroundColor(getResources().getColor(R.color.white));
                tabTextView.setTextColor(getResources().getColor(R.color.textbtcol));
                // Headings are numbered from 1, so the third item shows "3、" followed by its name.
                tabTextView.setText((i + 1) + "、" + listBean.getXgmmc());//大项目名称

                tabTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                tabTextView.setMinHeight(DensityUtil.dpToPx(33));
                tabTextView.setBackgroundColor(Color.parseColor("#EDF8FE"));
                tabTextView.setPadding(DensityUtil.dpToPx(20), 10, 10, 10);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The first heading has no top margin. Each later heading sits 10dp below whatever
                // was added before it.
                lp.setMargins(0, i > 0 ? DensityUtil.dpToPx(10) :0, 0, 0);
                tabTextView.setLayoutParams(lp);
                mZhcjcpLayoutDate.addView(tabTextView);

                for (XmlistBean xmlistBean : listBean.getXmlist()) {
                    List<String> xmlist= new ArrayList<String>();
                    xmlist.add(xmlistBean.getType());
                    xmlist.add(xmlistBean.getSubtype());
                    xmlist.add(xmlistBean.getValue());

                    finalList.add(xmlist);
                }
                // A size of 1 means only the header row exists, so an item with no sub-items gets
                // a heading but no table.
                if(finalList.size() > 1){
                    addTableLayout(finalList);
                }
            }
        }
    }

    /**
     * 生成一个新的TableLayout并添加到列表布局
     */
    private void addTableLayout(List<List<String>> finalList) {
        // Builds one TableRow per inner list and one cell per string, so the cell count follows
        // each list's length. The table is appended at the bottom of the date layout, right after
        // the heading that showDetail has just added.
        TableLayout tabLayout = new TableLayout(activityContext);
        for (int i = 0; i < finalList.size(); i++) {
            // Settings for the table itself are applied once, while handling the first row: full
            // width, 20dp side margins, and 20px top and bottom margins.
            if (i == 0) {
                Logger.d("mPuWidth1=" + (screenWidth - DensityUtil.dpToPx(20)));
                LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // This background shows through the 1px margins around each white cell and forms
                // the grid lines.
                tabLayout.setBackgroundColor(getResources().getColor(R.color.generay_seprator));
                lp2.setMargins(DensityUtil.dpToPx(20), 20, DensityUtil.dpToPx(20), 20);
                tabLayout.setLayoutParams(lp2);
            }

            TableRow tableRow = new TableRow(activityContext);
            for (int j = 0; j < finalList.get(i).size(); j++) {
                String content = finalList.get(i).get(j);
                TextView tv = new TextView(activityContext);
                tv.setBackgroundColor(getResources().getColor(R.color.white));
                tv.setTextColor(getResources().getColor(R.color.textbtcol));
                tv.setText(content);
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(10, 10, 10, 10);
                // A width of 0 with weight 1 splits the row evenly, so three cells each take a
                // third of the width. Filling the row's height keeps cells of uneven text the same
                // height.
                TableRow.LayoutParams lp = new TableRow.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                // 四个参数按顺序分别是左上右下
                lp.setMargins(1, 1, 1, 1);
                tv.setLayoutParams(lp);

                tableRow.addView(tv);
            }
            tabLayout.addView(tableRow);
        }
        mZhcjcpLayoutDate.addView(tabLayout);
    }



    private void loadDetail() {
        // Dereferences AppConfig.currentUser, so it must be set before this activity opens.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "xz_OriZhcp");
        params.put("step", "getZhcpcjDetail_xz");
        // The term code is sent only when its trimmed length exceeds four. Characters 0 to 3
        // become xn and character 4 becomes xq, so "12345" sends xn "1234" and xq "5". Otherwise
        // neither parameter is sent.
        if (xnxqCode != null && xnxqCode.trim().length() > 4) {
            params.put("xn", xnxqCode.substring(0, 4));//XNDM
            params.put("xq", xnxqCode.substring(4, 5));//XQDM
        }

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(activityContext);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String s) {
                // Accepting every response passes each body straight to callback, where parsing
                // decides whether anything is shown.
                return true;
            }

            @Override
            public void callback(String s) {
                ReturnCkzhcjXqBean bean = null;
                try {
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    // A null result shows nothing; a parse or display failure is printed and
                    // reported as no data.
                    bean = gson.fromJson(s, ReturnCkzhcjXqBean.class);
                    if (bean != null) {
                        showDetail(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activityContext, "暂无数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void callbackError(Exception e) {
                // A JSON error is reported as no data. Any other failure shows the message saying
                // the network is unavailable.
                if (e instanceof JSONException) {
                    Toast.makeText(activityContext, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activityContext, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Starts the request with the tag "jkjz" and the default mode. Results reach the views
        // only through the callback above.
        httpRequest.execute(activityContext, "jkjz", httpMode);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before binding, because ButterKnife looks up each annotated id in
        // the content view and fails on a missing one.
        setContentView(R.layout.activity_ckzhcp_xq);
        ButterKnife.bind(this);

        activityContext = this;

        HideRightAreaBtn();
        tvTitle.setText("测评成绩详情");//设置TITLE
        // If the "xnxqdm" extra is missing, xnxqCode is null and loadDetail sends no term
        // parameters.
        xnxqName = getIntent().getStringExtra("xnxqmc");//学年学期名称
        xnxqCode = getIntent().getStringExtra("xnxqdm");//学年学期代码

        mActivityZhcjcpXnxqText.setText(xnxqName);

        WindowManager wm = (WindowManager) activityContext
                .getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        //扩展字段展开/收起
        mZhcjcpLayoutTitleTzzd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped before it is tested. true makes the rows visible with an up
                // arrow; false removes them from layout with GONE and shows a down arrow.
                tzzdExpanded = !tzzdExpanded;
                if(tzzdExpanded){
                    mZhcjcpLayoutTzzd.setVisibility(View.VISIBLE);
                    mArrowsImageButton.setImageResource(R.drawable.ic_arrow_up);
                }else{
                    mZhcjcpLayoutTzzd.setVisibility(View.GONE);
                    mArrowsImageButton.setImageResource(R.drawable.ic_arrow_down);

                }
            }
        });
        // Called last so that every view and listener is ready when the result is displayed.
        loadDetail();
    }


}
