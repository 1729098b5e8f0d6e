/*
 * Shows a detail screen for one measured item: the header texts come from intent extras, and a
 * grid of values comes from a server reply. onCreate binds the views, reads the extras, replaces
 * missing display strings with empty ones and then calls loadData. loadData sends a GET request
 * whose callback parses the reply with Gson and passes it to fillHeader. fillHeader writes the
 * header and, when the reply has enough rows, calls buildTable to add a table to the date layout.
 * screenWidth is stored before the request is sent so that buildTable can size the table.
 */
package com.dorlalia.activity_kb_common.ui.activity.tzjkcp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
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
import com.dorlalia.activity_kb_common.bean.tzjkcp.bean.ReturnTzjkcpXqBean;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import network.HttpRequest;
import network.HttpRequest.HttpMode;

import config.DensityUtil;

import config.AppConfig;
import config.ColorUtil;
import config.Logger;
import config.ParamEncoder;

public class TzjkcpXqActivity extends ValvotorBtnActivity {
    @Bind(R.id.scroll_date)
    HorizontalScrollView mScrollDate;
    @Bind(R.id.xljkcp_layout_date)
    LinearLayout mXljkcpLayoutDate;
    @Bind(R.id.tzjkcp_dj_text_value)
    TextView mTzjkcpDjTextValue;
    @Bind(R.id.tzjkcp_dj_text_title)
    TextView mTzjkcpDjTextTitle;
    @Bind(R.id.xljkcp_text_xm)
    TextView mXljkcpTextXm;
    @Bind(R.id.kycg_part_image)
    ImageView mKycgPartImage;
    @Bind(R.id.tzjkcp_nj_text_value)
    TextView mTzjkcpNjTextValue;
    @Bind(R.id.tzjkcp_nj_text_title)
    TextView mTzjkcpNjTextTitle;
    @Bind(R.id.tzjkcp_pyfx_text_value)
    TextView mTzjkcpPyfxTextValue;
    @Bind(R.id.tzjkcp_pyfx_text_title)
    TextView mTzjkcpPyfxTextTitle;
    private Context context;
    private Intent intent;
    private String xnxqmc;
    private String xnxqdm;
    private String njdm;
    private String pycedm;
    private String xgmid;
    private String xgmbzmc;
    private String pyce = "";
    private String nj = "";
    private String dj = "";
    private String xm = "";
    private String xb = "";
    private String xh = "";
    private String xgmvalue = "";
    private int screenWidth = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tzjkcp_xq);
        ButterKnife.bind(this);
        context = this;
        HideRightAreaBtn();
        // Width of the default display in pixels, which buildTable uses as the base width of the
        // table.
        screenWidth = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth(); // 手机屏幕的宽度
        intent = getIntent();
        xnxqmc = intent.getStringExtra("xnxqmc");
        xnxqdm = intent.getStringExtra("xnxqdm");
        njdm = intent.getStringExtra("njdm");
        pycedm = intent.getStringExtra("pycedm");
        xgmid = intent.getStringExtra("xgmid");
        xgmbzmc = intent.getStringExtra("xgmbzmc");
        xgmvalue = intent.getStringExtra("xgmvalue");
        pyce = intent.getStringExtra("pyce");
        nj = intent.getStringExtra("nj");
        dj = intent.getStringExtra("dj");
        xm = intent.getStringExtra("xm");
        xb = intent.getStringExtra("xb");
        xh = intent.getStringExtra("xh");
        tvTitle.setText(xgmbzmc);
        // getStringExtra returns null for a missing extra and overwrites the empty initializers,
        // so these fields are reset to empty strings before they are set as text.
        if (pyce == null)
            pyce = "";
        if (nj == null)
            nj = "";
        if (dj == null)
            dj = "";
        if (xm == null)
            xm = "";
        if (xb == null)
            xb = "";
        loadData();
    }

    private void fillHeader(ReturnTzjkcpXqBean mReturnbean) {
        mTzjkcpPyfxTextValue.setText(pyce);
        mTzjkcpNjTextValue.setText(nj);
        mTzjkcpDjTextValue.setText(dj);
        // For example, xh "001", xm "Name", xgmvalue "150" and a unit of "cm" from the reply give
        // "[001]Name(150cm)".
        mXljkcpTextXm.setText("[" + xh + "]" + xm + "(" + xgmvalue + mReturnbean.getDw() + ")");
        // Only the two listed values of xb change the color; any other value keeps the text color
        // the layout gives it.
        if (xb != null && xb.equals("女")) {
            mXljkcpTextXm.setTextColor(ColorUtil
                    .getColor(context, R.color.generay_female));
        } else if (xb != null && xb.equals("男")) {
            mXljkcpTextXm.setTextColor(ColorUtil
                    .getColor(context, R.color.generay_male));
        }

        // Entry 0 of the list is the separator and each later entry is one row. More than two
        // entries therefore means a header row plus at least one data row; with fewer, no table is
        // added.
        if (mReturnbean.getBzTabledisplay() != null && mReturnbean.getBzTabledisplay().size() > 2) {
            List<String> mBzTabledisplay = mReturnbean.getBzTabledisplay();
            buildTable(mBzTabledisplay);
        }
    }

    public TzjkcpXqActivity() {
    }

    // 动态创建表格
    private void buildTable(List<String> mBzTabledisplay) {
        // The separator is passed to String.split, which reads it as a regular expression, so any
        // regex metacharacters in it act as patterns rather than literal characters.
        String mSplit = mBzTabledisplay.get(0);
        TableLayout tableLayout = new TableLayout(context);
        for (int i = 1; i < mBzTabledisplay.size(); i++) {
            String[] mDate = mBzTabledisplay.get(i).split(mSplit);
            // Sizing happens once, on the first row after the separator, and that row's column
            // count sets the width of the whole table.
            if (i == 1) {
                //平均分配
                int mPuWidth = screenWidth - DensityUtil.dpToPx(20);
                Logger.d("mPuWidth1=" + mPuWidth);
                // Up to four columns fit in the screen width less 20dp. Wider rows scale the width
                // by columns/4, so each column keeps a quarter share and the layout grows wider
                // than the screen. Example: 1020 px and 6 columns give 1020*6/4 = 1530 px, with
                // the multiplication done before the integer division.
                if (mDate.length > 4) {
                    mPuWidth = mPuWidth * mDate.length / 4;
                }
                // The date layout gets FrameLayout params with the computed width, which replace
                // its earlier params. The table inside gets the same width, with margins of 20 raw
                // pixels.
                FrameLayout.LayoutParams mLayout = new FrameLayout.LayoutParams(
                        mPuWidth,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                mXljkcpLayoutDate.setLayoutParams(mLayout);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mPuWidth,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // The separator color shows through the 1-pixel margins around each white cell and
                // draws the grid lines.
                tableLayout.setBackgroundColor(getResources().getColor(R.color.generay_seprator));
                params.setMargins(20, 20, 20, 20);
                tableLayout.setLayoutParams(params);
            }
            TableRow tableRow = new TableRow(context);
            for (int j = 0; j < mDate.length; j++) {
                String citem = mDate[j];
                TextView tv = new TextView(context);
                tv.setBackgroundColor(getResources().getColor(R.color.white));
                tv.setTextColor(getResources().getColor(R.color.textbtcol));
                tv.setText(citem);
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(10, 10, 10, 10);

                // Zero width with weight 1 splits each row's width equally among its cells. Rows
                // are not padded to the header's column count.
                TableRow.LayoutParams params = new TableRow.LayoutParams(0,
                        TableRow.LayoutParams.MATCH_PARENT, 1.0f);

                //设置边距
                params.setMargins(1, 1, 1, 1);
                tv.setLayoutParams(params);
                tableRow.addView(tv);
            }

            tableLayout.addView(tableRow);
        }

        // The table is appended rather than swapped in, so each call adds another table to the
        // date layout.
        mXljkcpLayoutDate.addView(tableLayout);
    }

    /**
     * 加载数据方法
     */
    private void loadData() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "xz_OriTzjk");
        map.put("step", "getTzcpxmzbList_xz");
        // xn is the first four characters of xnxqdm and xq is the fifth; for example, "20231"
        // gives xn "2023" and xq "1". Both parameters are left out when the trimmed code has four
        // characters or fewer.
        if (xnxqdm != null && xnxqdm.trim().length() > 4) {
            map.put("xn", xnxqdm.substring(0,4));
            map.put("xq", xnxqdm.substring(4, 5));
        }

        // Only xb goes through ParamEncoder; the other codes are sent as read from the intent.
        map.put("xb_m", ParamEncoder.encode(xb));
        map.put("njdm", njdm);
        map.put("pycedm", pycedm);
        map.put("xgmid", xgmid);

        HttpMode httpMode = HttpMode.HTTP_DEFALUT;

        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(map);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String arg) {
                // Any parse or layout exception is printed and reported to the user, and the
                // header and table stay unfilled.
                try {
                    Gson mGson = new GsonBuilder()
                            .registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    ReturnTzjkcpXqBean mReturnBean = mGson.fromJson(arg, ReturnTzjkcpXqBean.class);
                    // Gson yields null for an empty reply, and that case returns with no toast and
                    // nothing filled.
                    if (mReturnBean == null) {
                        return;
                    }
                    fillHeader(mReturnBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException is reported with the same no-data toast as a parse failure; any
                // other error is reported as a network problem.
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！",
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String arg) {
                return true;
            }
        });
        request.send(context, "jkjz", httpMode);
    }
}
