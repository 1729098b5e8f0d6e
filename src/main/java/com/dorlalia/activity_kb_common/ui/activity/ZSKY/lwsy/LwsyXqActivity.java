/*
 * Shows the detail of one record, identified by the hidekey extra, across five tabs. onCreate adds
 * one TabItem1 per Item to the title banner, selects the first and starts loadDetail. The response
 * is parsed into the detail field, and renderContent draws its first result for the tab named by
 * currentTabCode. A tab click changes currentTabCode and redraws from the stored detail without a
 * new request. Depending on the tab, content is a column of LwsyTabOption rows, a grid from
 * renderTable, or an attachment table from renderAttachments, with the 404 view shown when the
 * tab's data is missing or too short.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSKY.lwsy;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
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
import com.dorlalia.activity_kb_common.bean.ZSKY.bean.ReturnLwsyXqBean;
import com.dorlalia.activity_kb_common.ui.activity.ZSKY.option.DowloadOption;
import com.dorlalia.activity_kb_common.ui.activity.ZSKY.option.LwsyTabOption;
import com.dorlalia.activity_kb_common.ui.activity.stfk.view.TabItem1;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import config.DensityUtil;

import config.AppConfig;
import config.Logger;

public class LwsyXqActivity extends ValvotorBtnActivity {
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
    private Context context;
    /**
     * tabItems and items are filled in the same loop, so index i in one matches index i in the
     * other; the click handler depends on this.
     */
    private ArrayList<TabItem1> tabItems = new ArrayList<TabItem1>();
    private ArrayList<Item> items = new ArrayList<Item>();
    private String hidekey;
    private ReturnLwsyXqBean detail;
    /**
     * Code of the visible tab. It must match the tab selected at startup (index 0, jbxx) and one
     * of the cases in renderContent, otherwise nothing is drawn for it.
     */
    private String currentTabCode = "jbxx";
    /**
     * Display width in pixels, read once in onCreate; every content and table width is derived
     * from it.
     */
    private int screenWidth = 0;
    private String paperCode;
    private String achievementType;
    /**
     * Each holds the list last taken from the result for its tab; renderContent overwrites it,
     * possibly with null, whenever that tab is drawn.
     */
    private List<ReturnLwsyXqBean.ResultsBean.FjdisplayBean> attachments = new ArrayList<>();
    private List<String> authors = new ArrayList<>();
    private List<String> receipts = new ArrayList<>();
    private List<String> transfers = new ArrayList<>();
    private List<DisplayBean> displayItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lwsy_xq);
        ButterKnife.bind(this);
        context = this;
        HideRightAreaBtn();
        tvTitle.setText("论文详细信息");

        hidekey = getIntent().getStringExtra("hidekey");
        // Launched from LwsyLbActivity, neither lwdm nor cgxs is set, so both fields are null on
        // that path.
        paperCode = getIntent().getStringExtra("lwdm");
        achievementType = getIntent().getStringExtra("cgxs");

        // Insertion order sets the tab order; each Item pairs the code renderContent switches on
        // with the label shown on the tab.
        items.add(new Item("jbxx", "基本信息"));
        items.add(new Item("zz", "作者"));
        items.add(new Item("fj", "附件"));
        items.add(new Item("syxx", "收引信息"));
        items.add(new Item("zzxx", "转载信息"));

        for (int i = 0; i < items.size(); i++) {
            final Item item = items.get(i);
            final TabItem1 ti = new TabItem1(context);
            ti.getItemText().setText(item.getMc());
            tabItems.add(ti);
            // A final copy of i, captured by the click handler, picks the tab and code at that
            // same index.
            final int position = i;
            ti.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Deselects every tab before selecting the clicked one, so exactly one tab
                    // stays highlighted.
                    for (TabItem1 tabItem : tabItems) {
                        tabItem.setSelect(false);
                    }
                    tabItems.get(position).setSelect(true);
                    currentTabCode = items.get(position).getDm();
                    // Before the response arrives detail is null, so a click only moves the
                    // selection; the later callback then renders whichever tab is current.
                    if (detail != null && detail.getResults() != null && detail.getResults().size() > 0) {
                        renderContent(detail.getResults().get(0));
                    }
                }
            });
            mTitleBanner.addView(ti);
        }

        tabItems.get(0).setSelect(true);
        WindowManager wm = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        // Default display width in pixels, the base for every layout width this activity sets.
        int width = wm.getDefaultDisplay().getWidth();
        screenWidth = width;
        loadDetail();
    }

    /**
     * Redraws mLayoutDate from one result for currentTabCode. It removes the previous views, hides
     * the 404 view, scrolls back to the left, then either adds the tab's content or shows the 404
     * view when that data is null or too short.
     */
    private void renderContent(ReturnLwsyXqBean.ResultsBean result) {
        mLayoutDate.removeAllViews();
        // Hiding first stops the 404 view left by an earlier empty tab from covering a tab that
        // has data.
        mScreen404Image.setVisibility(View.GONE);
        // Without this, the horizontal offset from a wide table on another tab would carry over.
        mScrollDate.scrollTo(0, 0);
        switch (currentTabCode) {
            case "jbxx":
                displayItems = result.getDisplay();
                if (displayItems != null && displayItems.size() > 0) {
                    // Resets the content width to the screen width, because renderTable and
                    // renderAttachments set their own widths; -2 is WRAP_CONTENT for the height.
                    mLayoutDate.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, -2));
                    Logger.d("mPuWidth=" + screenWidth);
                    for (DisplayBean displayItem : displayItems) {
                        LinearLayout ly = new LwsyTabOption(context, displayItem, false);
                        ly.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, -2));
                        mLayoutDate.addView(ly);
                    }

                } else {
                    mScreen404Image.setVisibility(View.VISIBLE);
                }
                break;
            case "zz":
                authors = result.getAuthorTabledisplay();
                // renderTable needs the separator at index 0 plus at least two rows, so three
                // entries is the minimum; for example, [separator, row] shows the 404 view.
                if (authors != null && authors.size() > 2) {
                    renderTable(authors);
                } else {
                    mScreen404Image.setVisibility(View.VISIBLE);
                }
                break;
            case "fj":
                attachments = result.getFjdisplay();
                // One attachment is enough here, because renderAttachments adds its own heading
                // row.
                if (attachments != null && attachments.size() > 0) {
                    renderAttachments(attachments);
                } else {
                    mScreen404Image.setVisibility(View.VISIBLE);
                }
                break;
            case "syxx":
                receipts = result.getSyxxTabledisplay();
                if (receipts != null && receipts.size() > 2) {
                    renderTable(receipts);
                } else {
                    mScreen404Image.setVisibility(View.VISIBLE);
                }
                break;
            case "zzxx":
                transfers = result.getZzxxTabledisplay();
                if (transfers != null && transfers.size() > 2) {
                    renderTable(transfers);
                } else {
                    mScreen404Image.setVisibility(View.VISIBLE);
                }
                break;
        }
    }


    /**
     * Builds a two-column table. A heading row holds a number label and a DowloadOption with an
     * empty address and a false flag. Each attachment then gets a row with its 1-based number and
     * a DowloadOption built from its getFjmc and getFjdz values with a true flag.
     */
    private void renderAttachments(List<ReturnLwsyXqBean.ResultsBean.FjdisplayBean> fdata) {
        TableLayout table = new TableLayout(context);
        int length = fdata.size();
        // index -1 builds the header row
        for (int i = -1; i < length; i++) {
            if (i == -1) {
                // Table width is the screen width minus 20dp, and mLayoutDate gets the same width
                // so the container matches the table.
                int width = screenWidth - DensityUtil.dpToPx(20);
                Logger.d("mPuWidth1=" + width);
                mLayoutDate.setLayoutParams(new FrameLayout.LayoutParams(width, -2));

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The separator-coloured background shows through the 1-pixel margins around each
                // white cell, and so forms the grid lines.
                table.setBackgroundColor(getResources().getColor(R.color.generay_seprator));
                params.setMargins(20, 20, 20, 20);
                table.setLayoutParams(params);

            }

            TableRow tr = new TableRow(context);
            TextView elementLabel = new TextView(context);
            elementLabel.setBackgroundColor(getResources().getColor(R.color.white));
            elementLabel.setTextColor(getResources().getColor(R.color.textbtcol));
            elementLabel.setGravity(Gravity.CENTER);
            elementLabel.setPadding(10, 10, 10, 10);
            // Width 0 with weight 1, against weight 3 for the file cell, gives the number column a
            // quarter of the row; at 1020 px that is about 255 against 765. -1 is MATCH_PARENT for
            // the height.
            TableRow.LayoutParams lp1 = new TableRow.LayoutParams(0, -1, 1);
            lp1.setMargins(1, 1, 1, 1);
            elementLabel.setLayoutParams(lp1);
            if (i == -1) {
                elementLabel.setText("序号");
                DowloadOption item = new DowloadOption(context, "文件名", "", false, "center");
                item.setBackgroundColor(getResources().getColor(R.color.white));
                item.setGravity(Gravity.CENTER);
                item.setPadding(10, 10, 10, 10);
                TableRow.LayoutParams lp2 = new TableRow.LayoutParams(0, -1, 3);
                lp2.setMargins(1, 1, 1, 1);
                item.setLayoutParams(lp2);
                tr.addView(elementLabel);
                tr.addView(item);
            } else {
                // i + 1 is added before the string concatenation, so i = 0 shows "1", not "01".
                elementLabel.setText(i + 1 + "");
                DowloadOption item = new DowloadOption(context, fdata.get(i).getFjmc(), fdata.get(i).getFjdz(), true, "center");
                item.setBackgroundColor(getResources().getColor(R.color.white));
                item.setGravity(Gravity.CENTER);
                item.setPadding(10, 10, 10, 10);
                TableRow.LayoutParams lp2 = new TableRow.LayoutParams(0, -1, 3);
                lp2.setMargins(1, 1, 1, 1);
                item.setLayoutParams(lp2);
                tr.addView(elementLabel);
                tr.addView(item);
            }
            table.addView(tr);
        }
        mLayoutDate.addView(table);
    }

    /**
     * Builds a grid in which each row string splits into one equally weighted cell per piece; the
     * overall width is fixed from the row at index 1, and later rows may have a different number
     * of cells.
     */
    private void renderTable(List<String> stringData) {
        // the first entry is the column separator, the following entries are the rows
        String splitNote = stringData.get(0);
        TableLayout table = new TableLayout(context);
        for (int index = 1; index < stringData.size(); index++) {
            String rowString = stringData.get(index);
            // String.split treats splitNote as a regular expression and drops trailing empty
            // pieces, so a row that ends in empty cells gets fewer columns.
            String[] rowData = rowString.split(splitNote);
            if (index == 1) {
                int width = screenWidth - DensityUtil.dpToPx(20);
                Logger.d("mPuWidth1=" + width);
                // Past four columns the width grows in proportion, so each cell keeps about a
                // quarter of the base width: with a base of 1020 px and six columns, 1020 * 6 / 4
                // = 1530. Multiplying before dividing keeps integer division from cutting the
                // ratio short.
                if (rowData.length > 4) {
                    width = width * rowData.length / 4;
                }
                mLayoutDate.setLayoutParams(new FrameLayout.LayoutParams(width, -2));

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
                table.setBackgroundColor(getResources().getColor(R.color.generay_seprator));
                params.setMargins(20, 20, 20, 20);
                table.setLayoutParams(params);
            }

            TableRow tr = new TableRow(context);
            for (int i = 0; i < rowData.length; i++) {
                String elementData = rowData[i];
                TextView elementLabel = new TextView(context);
                elementLabel.setBackgroundColor(getResources().getColor(R.color.white));
                elementLabel.setTextColor(getResources().getColor(R.color.textbtcol));
                elementLabel.setText(elementData);
                elementLabel.setGravity(Gravity.CENTER);
                elementLabel.setPadding(10, 10, 10, 10);
                // Width 0 with weight 1 on every cell splits the row evenly among however many
                // pieces that row has.
                TableRow.LayoutParams lp = new TableRow.LayoutParams(0, -1, 1);
                lp.setMargins(1, 1, 1, 1);
                elementLabel.setLayoutParams(lp);
                tr.addView(elementLabel);
            }
            table.addView(tr);
        }
        mLayoutDate.addView(table);
    }


    /**
     * Requests the detail for hidekey with a GET. On a response it stores the parsed bean in
     * detail, which later tab clicks reuse, and renders the current tab. Null or empty results
     * leave the content area as it was.
     */
    private void loadDetail() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriKylwsyKy");
        params.put("step", "getKylwsydetail_ky");
        params.put("hidekey", hidekey);

        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String data) {
                return false;
            }

            @Override
            public void callback(String result) {
                Logger.e("getZsky", "getZsky result = " + result);
                Gson gson = new Gson();
                detail = gson.fromJson(result, ReturnLwsyXqBean.class);
                if (detail != null && detail.getResults() != null && detail.getResults().size() > 0) {
                    // Only the first element of results is ever displayed, both here and on tab
                    // clicks.
                    renderContent(detail.getResults().get(0));
                }
            }

            @Override
            public void callbackError(Exception error) {

            }
        });
        request.execute(context, "ZSKY", HttpRequest.HttpMode.HTTP_DEFALUT);
    }
}
