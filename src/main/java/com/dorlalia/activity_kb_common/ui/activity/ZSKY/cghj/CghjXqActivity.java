/*
 * Shows the detail of one achievement award in three tabs: basic information, award winners and
 * attachments. onCreate binds the views, builds the tab strip, reads the screen width and calls
 * loadDetail, which sends a GET request keyed by the hidekey extra and parses the reply with Gson
 * into detailResult. showContent then fills mLayoutDate for whichever tab currentTab names, and a
 * tab click changes currentTab and redraws from the cached detailResult without a new request.
 * Every layout width is derived from screenWidth.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSKY.cghj;

import android.content.Context;
import android.os.Bundle;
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
import com.dorlalia.activity_kb_common.bean.ZSKY.bean.DisplayBean;
import com.dorlalia.activity_kb_common.bean.ZSKY.bean.ReturnCghjXqBean;
import com.dorlalia.activity_kb_common.ui.activity.ZSKY.option.DowloadOption;
import com.dorlalia.activity_kb_common.ui.activity.ZSKY.option.LwsyTabOption;
import com.dorlalia.activity_kb_common.ui.activity.stfk.view.TabItem1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import config.DensityUtil;

import config.AppConfig;
import config.Logger;

import network.HttpRequest;

public class CghjXqActivity extends ValvotorBtnActivity {

    /**
     * Set to the activity itself in onCreate; every dynamically built view and the HttpRequest are
     * created with it.
     */
    private Context context;

    @Bind(R.id.title_banner)
    LinearLayout mTitleBanner;
    @Bind(R.id.xx_title_ll)
    HorizontalScrollView mXxTitleLl;
    @Bind(R.id.layout_date)
    LinearLayout mLayoutDate;
    @Bind(R.id.image)
    ImageView mImage;
    @Bind(R.id.text)
    TextView mText;
    @Bind(R.id.screen_404_image)
    RelativeLayout mScreen404Image;
    @Bind(R.id.scroll_date)
    HorizontalScrollView mScrollDate;

    private String hideKey;
    private String awardCode;
    private String achievementType;

    /**
     * tabItems and tabInfos are filled in the same loop, so index i of one matches index i of the
     * other; the click listener relies on that pairing.
     */
    private ArrayList<TabItem1> tabItems = new ArrayList<>();
    private ArrayList<Item> tabInfos = new ArrayList<>();
    /**
     * Code of the selected tab; it starts as "jbxx" to agree with the first tab, which onCreate
     * marks selected.
     */
    private String currentTab = "jbxx";
    /**
     * Zero until onCreate reads the display width; every width in showContent and the two table
     * builders is derived from it.
     */
    private int screenWidth = 0;
    /**
     * Last parsed response; tab clicks redraw from it, and while it is null a click only changes
     * the highlight and currentTab.
     */
    private ReturnCghjXqBean detailResult;
    private List<ReturnCghjXqBean.ResultsBean.FjdisplayBean> attachments = new ArrayList<>();
    private List<String> hjrInfoList = new ArrayList<>();
    private List<String> placeholderList = new ArrayList<>();
    private List<String> reservedList = new ArrayList<>();
    private List<DisplayBean> displayItems = new ArrayList<>();

    private void showContent(ReturnCghjXqBean.ResultsBean resultsBean) {
        // Each redraw starts from an empty container with the placeholder hidden and the scroll
        // reset to the left edge, so nothing from the previous tab remains.
        mLayoutDate.removeAllViews();
        mScreen404Image.setVisibility(View.GONE);
        mScrollDate.scrollTo(0, 0);

        // A currentTab value matching no case leaves the container empty with the placeholder
        // hidden.
        switch (currentTab) {
            case "jbxx":
                displayItems = resultsBean.getDisplay();
                if (displayItems != null && displayItems.size() > 0) {
                    mLayoutDate.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
                    for (DisplayBean item : displayItems) {
                        LwsyTabOption layout = new LwsyTabOption(context, item, false);
                        layout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
                        mLayoutDate.addView(layout);
                    }
                } else {
                    mScreen404Image.setVisibility(View.VISIBLE);
                }
                break;

            case "hjrxx":
                hjrInfoList = resultsBean.getHjrTabledisplay();
                // Needs more than two entries because the first is only the separator: for example
                // [",", "a,b", "c,d"] gives a two-row table, while a list of size 2 shows the
                // placeholder instead.
                if (hjrInfoList != null && hjrInfoList.size() > 2) {
                    buildHjrTable(hjrInfoList);
                } else {
                    mScreen404Image.setVisibility(View.VISIBLE);
                }
                break;

            case "fj":
                attachments = resultsBean.getFjdisplay();
                if (attachments != null && attachments.size() > 0) {
                    buildAttachmentTable(attachments);
                } else {
                    mScreen404Image.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Builds a two-column table, row number and file, with a header row before the data rows; the
     * gray table background shows through the 1px margins around each white cell as grid lines.
     */
    private void buildAttachmentTable(List<ReturnCghjXqBean.ResultsBean.FjdisplayBean> attachmentList) {
        int width;
        TableLayout tableLayout = new TableLayout(context);
        // Index -1 builds the header row
        for (int i = -1; i < attachmentList.size(); i++) {
            if (i == -1) {
                // The table is screenWidth minus DensityUtil.dpToPx(20) wide, and the container
                // gets the same width so the table fits it.
                width = screenWidth - DensityUtil.dpToPx(20);
                Logger.d("mPuWidth1=" + width);
                mLayoutDate.setLayoutParams(new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                tableLayout.setBackgroundColor(getResources().getColor(R.color.generay_seprator));
                lp.setMargins(20, 20, 20, 20);
                tableLayout.setLayoutParams(lp);
            }

            TableRow tableRow = new TableRow(context);
            TextView idTextView0 = new TextView(context);
            idTextView0.setBackgroundColor(getResources().getColor(R.color.white));
            idTextView0.setTextColor(getResources().getColor(R.color.textbtcol));
            idTextView0.setGravity(Gravity.CENTER);
            idTextView0.setPadding(10, 10, 10, 10);
            // Weight 1 here against weight 3 on the file cell gives the number column a quarter of
            // each row and the file column three quarters.
            TableRow.LayoutParams layoutParams5 = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1);
            layoutParams5.setMargins(1, 1, 1, 1);
            idTextView0.setLayoutParams(layoutParams5);

            if (i == -1) {
                idTextView0.setText("序号");
                LinearLayout layout = new DowloadOption(context, "文件名", "", false, "center");
                layout.setBackgroundColor(getResources().getColor(R.color.white));
                layout.setGravity(Gravity.CENTER);
                layout.setPadding(10, 10, 10, 10);
                layoutParams5 = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 3);
                layoutParams5.setMargins(1, 1, 1, 1);
                layout.setLayoutParams(layoutParams5);
                tableRow.addView(idTextView0);
                tableRow.addView(layout);
            } else {
                // Rows are numbered from 1, so list index 0 shows "1".
                idTextView0.setText("" + (i + 1));
                // Data rows pass the attachment name and address with true, whereas the header
                // passes an empty address with false.
                LinearLayout layout = new DowloadOption(context, attachmentList.get(i).getFjmc(),
                        attachmentList.get(i).getFjdz(), true, "center");
                layout.setBackgroundColor(getResources().getColor(R.color.white));
                layout.setGravity(Gravity.CENTER);
                layout.setPadding(10, 10, 10, 10);
                layoutParams5 = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 3);
                layoutParams5.setMargins(1, 1, 1, 1);
                layout.setLayoutParams(layoutParams5);
                tableRow.addView(idTextView0);
                tableRow.addView(layout);
            }
            tableLayout.addView(tableRow);
        }
        mLayoutDate.addView(tableLayout);
    }

    /**
     * Each row after the separator becomes one table row, with one equal-weight white cell per
     * field.
     */
    private void buildHjrTable(List<String> hjrInfoList) {
        int width;
        // The first entry is the separator used to split the following rows
        String separator = hjrInfoList.get(0);
        TableLayout tableLayout = new TableLayout(context);
        // Starts at 1 because index 0 holds the separator rather than a row.
        for (int i = 1; i < hjrInfoList.size(); i++) {
            String[] cells = hjrInfoList.get(i).split(separator);
            // Only the first row's field count sets the table and container width, so later rows
            // share that width whatever their own count.
            if (i == 1) {
                width = screenWidth - DensityUtil.dpToPx(20);
                Logger.d("mPuWidth1=" + width);
                // Beyond four fields the width grows in proportion, so each column keeps about a
                // quarter of the base width: a base of 1000 with 6 fields gives 1000*6/4 = 1500.
                // Multiplying before the integer division keeps precision, so 5 fields give 1250.
                if (cells.length > 4) {
                    width = width * cells.length / 4;
                }
                mLayoutDate.setLayoutParams(new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                tableLayout.setBackgroundColor(getResources().getColor(R.color.generay_seprator));
                lp.setMargins(20, 20, 20, 20);
                tableLayout.setLayoutParams(lp);
            }

            TableRow tableRow = new TableRow(context);
            for (int j = 0; j < cells.length; j++) {
                String value = cells[j];
                TextView textView = new TextView(context);
                textView.setBackgroundColor(getResources().getColor(R.color.white));
                textView.setTextColor(getResources().getColor(R.color.textbtcol));
                textView.setText(value);
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(10, 10, 10, 10);
                TableRow.LayoutParams layoutParams5 = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1);
                layoutParams5.setMargins(1, 1, 1, 1);
                textView.setLayoutParams(layoutParams5);
                tableRow.addView(textView);
            }
            tableLayout.addView(tableRow);
        }
        mLayoutDate.addView(tableLayout);
    }

    /**
     * Requests the detail of the record named by hideKey, with the current user's id and type,
     * from the user's service URL; on success the reply is parsed and drawn for the current tab.
     */
    private void loadDetail() {
        String dataUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriKycghjKy");
        params.put("step", "getKycghjbyXmDetail_ky");
        params.put("hidekey", hideKey);
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(dataUrl);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String s) {
                return false;
            }

            @Override
            public void callback(String s) {
                Logger.e("getZsky", "getZsky result = " + s);
                Gson gson = new Gson();
                detailResult = gson.fromJson(s, ReturnCghjXqBean.class);
                // Only the first result is drawn; a null, unparsed or empty results list leaves
                // the screen as it was, without showing the placeholder.
                if (detailResult != null && detailResult.getResults() != null && detailResult.getResults().size() > 0) {
                    showContent(detailResult.getResults().get(0));
                }
            }

            @Override
            public void callbackError(Exception e) {
                // A failed request shows the placeholder in place of any content.
                mScreen404Image.setVisibility(View.VISIBLE);
            }
        });
        httpRequest.request(context, "ZSKY", HttpRequest.HttpMode.HTTP_DEFALUT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks each bound field up in it.
        setContentView(R.layout.activity_kycghj_xq);
        ButterKnife.bind(this);
        // context must be set before the tab items below are constructed with it.
        this.context = this;
        HideRightAreaBtn();
        tvTitle.setText("成果获奖详情");
        hideKey = getIntent().getStringExtra("hidekey");
        awardCode = getIntent().getStringExtra("lwdm");
        achievementType = getIntent().getStringExtra("cgxs");
        // The codes here are the values currentTab takes and showContent switches on; the names
        // are the visible tab labels.
        tabInfos.add(new Item("jbxx", "基本信息"));
        tabInfos.add(new Item("hjrxx", "获奖人信息"));
        tabInfos.add(new Item("fj", "附件信息"));
        for (int i = 0; i < tabInfos.size(); i++) {
            Item item = tabInfos.get(i);
            TabItem1 tabItem = new TabItem1(context);
            tabItem.getItemText().setText(item.getMc());
            tabItems.add(tabItem);
            // The loop index is copied into an effectively final local so the anonymous listener
            // can capture it.
            int finalI = i;
            tabItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing every tab before selecting the clicked one leaves exactly one tab
                    // highlighted.
                    for (TabItem1 item : tabItems) {
                        item.setSelect(false);
                    }
                    tabItems.get(finalI).setSelect(true);
                    currentTab = tabInfos.get(finalI).getDm();
                    if (detailResult != null && detailResult.getResults() != null && detailResult.getResults().size() > 0) {
                        showContent(detailResult.getResults().get(0));
                    }
                }
            });
            mTitleBanner.addView(tabItem);
        }
        tabItems.get(0).setSelect(true);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The width is read before loadDetail is called, so showContent never lays content out
        // with the initial zero width.
        screenWidth = wm.getDefaultDisplay().getWidth();
        loadDetail();
    }
}
