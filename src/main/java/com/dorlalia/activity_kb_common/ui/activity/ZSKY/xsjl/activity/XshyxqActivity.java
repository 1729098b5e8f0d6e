/*
 * Shows one detail record, chosen by the hidekey intent extra, under two tabs: a list of
 * basic-information rows and a participant table. onCreate builds the tab strip, records the
 * screen width and starts a GET request. The response callback parses the JSON into detailBean and
 * calls refreshContent; the error callback and every tab click also call it. refreshContent
 * empties the shared mLayoutDate container and rebuilds it from detailBean for currentTab, or
 * shows the 404 view when there is nothing to show. buildTable turns a list of delimited strings
 * into a TableLayout.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSKY.xsjl.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.Item;
import com.dorlalia.activity_kb_common.bean.ZSKY.bean.XsjlxqBean;
import com.dorlalia.activity_kb_common.ui.activity.ZSKY.option.XshyTabOption;
import com.dorlalia.activity_kb_common.ui.activity.stfk.view.TabItem1;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import config.DensityUtil;

import config.AppConfig;
import config.Logger;

public class XshyxqActivity extends ValvotorBtnActivity {
    private Context context = this;
    /**
     * Stays null until a response parses; refreshContent treats null as no data and shows the 404
     * view.
     */
    private XsjlxqBean detailBean;
    @Bind(R.id.title_banner)
    LinearLayout mTitleBanner;
    @Bind(R.id.xx_title_ll)
    HorizontalScrollView mXxTitleLl;
    @Bind(R.id.image)
    ImageView mImage;
    @Bind(R.id.text)
    TextView mText;
    @Bind(R.id.screen_404_image)
    RelativeLayout mScreen404Image;
    @Bind(R.id.layout_date)
    LinearLayout mLayoutDate;
    @Bind(R.id.scroll_date)
    HorizontalScrollView mScrollDate;
    /**
     * tabViews and tabItems line up by index, so the position of a clicked view selects its Item.
     */
    private ArrayList<TabItem1> tabViews = new ArrayList<>();
    private ArrayList<Item> tabItems = new ArrayList<>();
    /**
     * currentTab holds the dm code of the selected Item, and refreshContent switches on it. The
     * default "jbxx" matches the tab selected in onCreate.
     */
    private String currentTab = "jbxx", hideKey;
    /**
     * Measured in onCreate before the request starts, so it is set before refreshContent and
     * buildTable read it.
     */
    private int screenWidth = 0;
    private List<String> participants = new ArrayList<>();
    private List<XsjlxqBean.ResultsetBean.DisplayBean> displayItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lwsy_xq);
        ButterKnife.bind(this);
        HideRightAreaBtn();
        tvTitle.setText("学术会议详细信息");
        hideKey = getIntent().getStringExtra("hidekey");
        tabItems.add(new Item("jbxx", "基本信息"));
        tabItems.add(new Item("zz", "参与人员"));
        for (int i = 0; i < tabItems.size(); i++) {
            Item item = tabItems.get(i);
            TabItem1 tabView1 = new TabItem1(context);
            tabView1.getItemText().setText(item.getMc());
            tabViews.add(tabView1);
            // The listener needs a final copy of the loop index to know which tab it belongs to.
            final int index = i;
            tabView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deselects every tab and then selects the clicked one, so exactly one stays
                    // highlighted. currentTab is set before refreshContent so the new tab is
                    // drawn.
                    for (TabItem1 tabitem : tabViews) {
                        tabitem.setSelect(false);
                    }
                    tabViews.get(index).setSelect(true);
                    currentTab = tabItems.get(index).getDm();
                    refreshContent();
                }
            });
            mTitleBanner.addView(tabView1);
        }
        // Only the highlight is set here; no content is drawn until the request returns.
        tabViews.get(0).setSelect(true);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // Pixel width of the default display, used as the width for content rows.
        screenWidth = display.getWidth();
        // Runs last because the callbacks depend on screenWidth and the bound views being ready.
        requestDetail();
    }

    /**
     * Rebuilds the content area from scratch on every call, so calling it again never adds
     * duplicate views.
     */
    private void refreshContent() {
        // Scrolls back to the left edge so a new tab does not open at the previous tab's offset.
        mScrollDate.scrollTo(0, 0);
        mLayoutDate.removeAllViews();
        // The 404 view is hidden first and shown again only on paths that have nothing to display.
        mScreen404Image.setVisibility(View.GONE);
        if (null == detailBean) {
            mScreen404Image.setVisibility(View.VISIBLE);
            return;
        }
        // A code that matches neither case leaves the container empty, with the 404 view hidden.
        switch (currentTab) {
            case "jbxx":
                // Only the first resultset entry is read.
                displayItems = detailBean.getResultset().get(0).getDisplay();
                if (null != displayItems && displayItems.size() > 0) {
                    // The container and every option take the full screen width, so each row spans
                    // the display.
                    mLayoutDate.setLayoutParams(new FrameLayout.LayoutParams(screenWidth,
                            LinearLayout.LayoutParams.WRAP_CONTENT));
                    for (XsjlxqBean.ResultsetBean.DisplayBean item : displayItems) {
                        XshyTabOption datePot = new XshyTabOption(context, item, false);
                        datePot.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,
                                LinearLayout.LayoutParams.WRAP_CONTENT));
                        mLayoutDate.addView(datePot);
                    }
                } else {
                    mScreen404Image.setVisibility(View.VISIBLE);
                }
                break;
            case "zz":
                participants = detailBean.getResultset().get(0).getCyrsTabledisplay();
                // More than two entries means the separator plus at least two rows. Three entries,
                // for example, give a first row and one more row.
                if (null != participants && participants.size() > 2) {
                    buildTable(participants);
                } else {
                    mScreen404Image.setVisibility(View.VISIBLE);
                }
                break;
        }
    }


    /**
     * Builds a grid in which each string after the first becomes a TableRow and each delimited
     * piece becomes a cell.
     */
    private void buildTable(List<String> list) {
        // The first entry is the separator used to split each following row
        String bt = list.get(0);
        TableLayout tableLayout = new TableLayout(context);
        for (int i = 1; i < list.size(); i++) {
            // String.split reads bt as a regular expression, so regex metacharacters in the
            // separator act as patterns, not literal text.
            String[] row = list.get(i).split(bt);
            // The width of the whole table is worked out once, from the column count of the first
            // row.
            if (i == 1) {
                // Worked example: with screenWidth 1080 and dpToPx(20) = 60, the width is 1020. A
                // first row of six columns gives 1020*6/4 = 1530, wider than the screen. Four or
                // fewer columns keep 1020. Multiplying before dividing keeps integer precision.
                int mPuWidth = screenWidth - DensityUtil.dpToPx(20);
                Logger.d("mPuWidth1=" + mPuWidth);
                if (row.length > 4) {
                    mPuWidth = (mPuWidth * (row.length) / 4);
                }
                mLayoutDate.setLayoutParams(new FrameLayout.LayoutParams(mPuWidth,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                LinearLayout.LayoutParams tableLp = new LinearLayout.LayoutParams(mPuWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The separator color shows through the 1-pixel cell margins and draws the grid
                // lines.
                tableLayout.setBackgroundColor(getResources().getColor(R.color.generay_seprator));
                // These margins are raw pixels, not dp.
                tableLp.setMargins(20, 20, 20, 20);
                tableLayout.setLayoutParams(tableLp);
            }
            TableRow tableRow = new TableRow(context);
            for (int j = 0; j < row.length; j++) {
                String child = row[j];
                TextView textView = new TextView(context);
                textView.setBackgroundColor(getResources().getColor(R.color.white));
                textView.setTextColor(getResources().getColor(R.color.textbtcol));
                textView.setText(child);
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(10, 10, 10, 10);
                TableRow.LayoutParams dateTvLp;
                // Zero width with weight 1 splits the row width evenly. Rows with different column
                // counts therefore get different cell widths.
                dateTvLp = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                dateTvLp.setMargins(1, 1, 1, 1);
                textView.setLayoutParams(dateTvLp);
                tableRow.addView(textView);
            }
            tableLayout.addView(tableRow);
        }
        mLayoutDate.addView(tableLayout);
    }

    /*
    学术会议详情界面： step ： getKyxsjldetail_ky
请求参数
action	String
oriKyxsjlKy
step	String
getKyxsjldetail_ky
userId	String
当前登录用户id
usertype	String
人员类型
hidekey	String
启动界面时传入的hidekey
    */
    private void requestDetail() {
        // The endpoint is built from the logged-in user's service URL. The parameters are listed
        // in the comment above.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriKyxsjlKy");
        params.put("step", "getKyxsjldetail_ky");
        params.put("hidekey", hideKey);
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String result) {
                return false;
            }

            @Override
            public void callback(String result) {
                Logger.e("getZsky", "getZsky result = " + result);
                Gson gson = new Gson();
                // Each successful response replaces detailBean before the view is redrawn.
                detailBean = gson.fromJson(result, XsjlxqBean.class);
                refreshContent();
            }

            @Override
            public void callbackError(Exception e) {
                Logger.e("getZsky", "getZsky error = " + e);
                // detailBean is left as it was. On the first load it is still null, so the 404
                // view appears.
                refreshContent();
            }
        });
        request.execute(context, "ZSKY", HttpRequest.HttpMode.HTTP_DEFALUT);
    }
}
