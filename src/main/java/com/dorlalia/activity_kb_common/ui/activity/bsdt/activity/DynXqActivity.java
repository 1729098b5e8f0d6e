/*
 * Shows the details of one work record fetched from the server as a column of sections. onCreate
 * reads the record keys from the launching Intent, puts the record's hidekey object into dataMap
 * and measures the screen width. initView then inflates five detached section views and calls
 * loadDetail, which POSTs the keys. The response callback parses the JSON into xqBean and appends
 * sections to dateLayout, either in a fixed order or in the order given by the "orderids" field,
 * filling each through its own helper. Every helper reads the shared xqBean and the views from
 * initView, so it must run only after both exist.
 */
package com.dorlalia.activity_kb_common.ui.activity.bsdt.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.bsdt.bean.LslbBean;
import com.dorlalia.activity_kb_common.bean.dyn.bean.XqBean;
import com.dorlalia.activity_kb_common.bean.dyn.bean.XqergridBean;
import com.dorlalia.activity_kb_common.bean.zdy.ZdyViewBean;
import com.dorlalia.activity_kb_common.ui.activity.dyn.option.LastShOption;
import com.dorlalia.activity_kb_common.ui.activity.frame.ssj.NineGridTestLayout;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.view.ZdyKjView;
import com.dorlalia.activity_kb_common.ui.view.MyCustomizeView;

import network.HttpRequest;

import app.labelview.HighlightLabelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import config.DensityUtil;

import com.dorlalia.activity_kb_common.ui.activity.zdyView.style.TextStyleUtil;

import config.FileUrlUtil;
import config.AppConfig;
import config.Logger;
import config.ParamEncoder;

public class DynXqActivity extends ValvotorBtnActivity {

    /**
     * Supplied by the "listbean" extra. Its hidekey object becomes the only entry in dataMap.
     */
    private LslbBean.ListBean listBean;
    private String lcid = "";
    private ZdyKjView kjView;
    /**
     * Sent as the "fllb" parameter. Replaced in onCreate by the Intent extra, which is null when
     * that extra is absent.
     */
    private String fllb = "";// 分类类别
    /**
     * Sent as the "recordid" parameter. Set from the Intent the same way as fllb.
     */
    private String recordId = "";// 记录id
    /**
     * Sent as the "systemsource" parameter.
     */
    private String systemSource = "";

    /**
     * Root container. Each section is appended here in turn, so the order of addView calls is the
     * order on screen.
     */
    private LinearLayout dateLayout;

    /**
     * Lives inside imageView. Shown or hidden by showImages depending on whether the response has
     * any images.
     */
    private NineGridTestLayout imageGrid;//图片

    /**
     * Inflated without a parent. A View can have only one parent, so each may be added to
     * dateLayout once per screen.
     */
    private View displayView, imageView, tableView, lastShView, fileView;
    private LinearLayout lastShLayout, displayLayout, fileLayout;
    private TextView lastShText;
    private TableLayout tableLayout;

    private Context context;

    private Intent intent;

    /**
     * Null until the response is parsed. Every section helper dereferences it without a check.
     */
    private XqBean xqBean;
    /**
     * Width in pixels, set in onCreate before initView. fillTable and addXqGrid use it to size
     * their tables.
     */
    private int screenWidth = 0;

    /**
     * Section keys taken from the response's "orderids" field. Cleared at the start of each
     * loadDetail.
     */
    private List<String> orderIds = new ArrayList<String>();

    Gson gson = new Gson();
    /**
     * Serialized by gson into the "dataset" parameter, so the server gets a JSON object holding
     * only "hidekey".
     */
    Map<String, Object> dataMap = new HashMap<>();
    Object hideKey;

    /**
     * Builds the POST form from the current user and the record keys, then renders the response.
     * Nothing is drawn until the callback runs, and nothing is drawn when the request fails.
     */
    private void loadDetail() {
        orderIds.clear();
        String reqURL = AppConfig.currentUser.serviceUrl + "/wap/xqerWorkflowFdyGzjlHistoryDetail";
        Map<String, String> map = new HashMap<String, String>();
        map.put("action", "fdy_gzjl");
        map.put("step", "xqerWorkflowFdyGzjlHistoryDetail");
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("fllb", fllb);
        map.put("recordid", recordId);
        // dataMap goes out as JSON, e.g. {"hidekey":...}, and is then passed through
        // ParamEncoder.encode.
        map.put("dataset", ParamEncoder.encode(gson.toJson(dataMap)));
        map.put("systemsource",systemSource);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(reqURL);
        request.setParams(map);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public boolean validate(String json) {
                // Accepts every response body without inspecting it, so any reply reaches
                // callback.
                return true;
            }

            @Override
            public void callback(String json) {
                // Any exception thrown while parsing or building views, such as a bad JSON type or
                // a non-numeric num, is printed and ends handling. Sections already added stay on
                // screen.
                try {
                    //先判断全部是什么
                    JSONObject root = new JSONObject(json);
                    // A local lenient Gson that shadows the gson field. It is used only to map the
                    // whole body onto XqBean.
                    Gson gson = new GsonBuilder().setLenient().enableComplexMapKeySerialization()
                            .serializeNulls().setPrettyPrinting().create();
                    xqBean = gson.fromJson(json, XqBean.class);
                    // A missing or blank orderids selects the fixed layout: display, images,
                    // files, table, then last review.
                    if (!root.has("orderids") || root.getString("orderids") == null || root.getString("orderids").trim().length() <= 0) {
                        // The container views are added before their helpers fill them. Because
                        // each helper fills its view in place, the order of this block sets the
                        // on-screen order.
                        dateLayout.addView(displayView);
                        dateLayout.addView(imageView);
                        if (xqBean.getFilearray() != null && xqBean.getFilearray().size() > 0) {
                            // fileView is added only when there are files. addFileArray makes the
                            // same check itself.
                            dateLayout.addView(fileView);
                        }
                        dateLayout.addView(tableView);
                        dateLayout.addView(lastShView);
                        addFileArray();
                        addDisplayItems();
                        showImages();
                        fillTable(xqBean.getTabledisplay());
                        showLastSh();
                    } else {
                        //字符串不为空
                        if (root.getString("orderids").trim().contains(",")) {
                            String[] orderIdsStr = root.getString("orderids").trim().split(",");
                            for (int i = 0; i < orderIdsStr.length; i++) {
                                orderIds.add(orderIdsStr[i]);
                            }
                        } else {
                            orderIds.add(root.getString("orderids").trim());
                        }
                        // Renders the sections in the listed order. A key that matches none of the
                        // branches is ignored. A key with a leading or trailing space matches only
                        // the trimmed xqergrid prefix test, never the exact-match tests.
                        for (int i = 0; i < orderIds.size(); i++) {
                            if (orderIds.get(i).equals("listShArea")) {
                                dateLayout.addView(lastShView);
                                showLastSh();
                            } else if (orderIds.get(i).equals("imagedisplay")) {
                                dateLayout.addView(imageView);
                                showImages();
                            } else if (orderIds.get(i).equals("filearray")) {
                                // On this path fileView is added even when there are no files, in
                                // which case it stays empty.
                                dateLayout.addView(fileView);
                                addFileArray();
                            } else if (orderIds.get(i).equals("tabledisplay")) {
                                dateLayout.addView(tableView);
                                fillTable(xqBean.getTabledisplay());
                            } else if (orderIds.get(i).equals("display")) {
                                dateLayout.addView(displayView);
                                addDisplayItems();
                            } else if (orderIds.get(i).trim().startsWith("xqergrid")) {
                                if (root.has(orderIds.get(i).trim())) {
                                    if (root.getJSONArray(orderIds.get(i).trim()) != null && root.getJSONArray(orderIds.get(i).trim()).length() > 0) {
                                        JSONArray array = root.getJSONArray(orderIds.get(i).trim());
                                        List<XqergridBean> xqergridBeans = new ArrayList<XqergridBean>();
                                        for (int j = 0; j < array.length(); j++) {
                                            JSONObject object = array.getJSONObject(j);
                                            String value = "", style = "", align = "", span = "", offset = "";
                                            // has() guards getString, which throws on a missing
                                            // key. get().toString() turns non-string values into
                                            // text, e.g. the number 12 becomes "12". An absent
                                            // field becomes "".
                                            value = object.has("value") && object.getString("value") != null ? object.get("value").toString().trim() : "";
                                            style = object.has("style") && object.getString("style") != null ? object.get("style").toString().trim() : "";
                                            align = object.has("align") && object.getString("align") != null ? object.get("align").toString().trim() : "";
                                            span = object.has("span") && object.getString("span") != null ? object.get("span").toString().trim() : "";
                                            offset = object.has("offset") && object.getString("offset") != null ? object.get("offset").toString().trim() : "";
                                            XqergridBean bean = new XqergridBean(value, style, align, span, offset);
                                            xqergridBeans.add(bean);
                                        }
                                        addXqGrid(xqergridBeans);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            // Errors are ignored, so a failed request leaves dateLayout empty.
            @Override
            public void callbackError(Exception error) {

            }
        });
        // Starts the request with the "dyn" tag and the HTTP_DEFALUT mode chosen above.
        request.startRequest(context, "dyn", httpMode);
    }

    /**
     * Draws each display group into displayLayout. A group whose num is above 1 becomes one
     * horizontal line of labels with equal widths. Any other group, including one with a blank
     * num, stacks its labels vertically. For example, num "2" with two labels gives one row split
     * in halves.
     */
    private void addDisplayItems() {
        if (xqBean.getDisplay() != null && xqBean.getDisplay().size() > 0) {
            for (int i = 0; i < xqBean.getDisplay().size(); i++) {
                // A blank num short-circuits before parseInt. A non-numeric num throws
                // NumberFormatException, and the callback's catch handles it.
                if (xqBean.getDisplay().get(i).getNum().trim().length() > 0 && Integer.parseInt(xqBean.getDisplay().get(i).getNum().trim()) > 1) {
                    LinearLayout lineLayout = new LinearLayout(context);
                    lineLayout.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    lineLayout.setLayoutParams(lineParams);
                    // Unlike the vertical branch below, this branch reads getList() without a null
                    // check.
                    for (int j = 0; j < xqBean.getDisplay().get(i).getList().size(); j++) {
                        HighlightLabelView view = new HighlightLabelView(context,
                                xqBean.getDisplay().get(i).getList().get(j), xqBean.getDisplay().get(i).getStyle());
                        // Lets long values wrap onto several lines instead of being cut off.
                        view.getZdy_text_value().setSingleLine(false);
                        // Zero width with weight 1 gives every label in the line an equal share of
                        // the width.
                        LinearLayout.LayoutParams lineInParams = new LinearLayout.LayoutParams(0,
                                ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                        view.setLayoutParams(lineInParams);
                        lineLayout.addView(view);
                    }
                    displayLayout.addView(lineLayout);
                } else {
                    // Groups with a null or empty list add nothing.
                    if( xqBean.getDisplay().get(i).getList() != null && xqBean.getDisplay().get(i).getList().size() > 0) {
                        for (int j = 0; j < xqBean.getDisplay().get(i).getList().size(); j++) {
                            HighlightLabelView view = new HighlightLabelView(context,
                                    xqBean.getDisplay().get(i).getList().get(j), xqBean.getDisplay().get(i).getStyle());
                            view.getZdy_text_value().setSingleLine(false);
                            displayLayout.addView(view);
                        }
                    }
                }

            }
        }
    }

    /**
     * Wraps the response's file list in a ZdyViewBean with fixed field settings and lets
     * MyCustomizeView draw it into fileLayout. Nothing is added when the list is null or empty.
     */
    private void addFileArray() {
        if (xqBean.getFilearray() != null && xqBean.getFilearray().size() > 0) {
            ZdyViewBean bean = new ZdyViewBean();
            bean.setField_value("");
            bean.setField_lable("审核结果");
            bean.setField_ywid("shjg_b0");
            bean.setField_need("1");
            bean.setField_editflag("1");
            bean.setField_ctr("10_2");
            bean.setFilearray(xqBean.getFilearray());
            MyCustomizeView myCustomizeView = new MyCustomizeView(context, bean, "#");
            fileLayout.addView(myCustomizeView);
        }
    }

    /**
     * Resolves each image's fjdz and smallfjdz to URLs through FileUrlUtil. Despite the names,
     * bigImageUrls holds the smallfjdz URLs and goes to setUrlList, while imageUrls holds the fjdz
     * URLs and goes to setBigUrlList. Both lists keep the same index for each image.
     */
    private void showImages() {
        ArrayList<String> imageUrls = new ArrayList<>();
        ArrayList<String> bigImageUrls = new ArrayList<>();
        // The null check sits in the loop condition, so a null image list just skips the loop.
        for (int i = 0; xqBean.getImagedisplay() != null && i < xqBean.getImagedisplay().size(); i++) {
            XqBean.ImagedisplayBean bean = xqBean.getImagedisplay().get(i);
            String fjdz = bean.getFjdz();
            String smallfjdz = bean.getSmallfjdz();
            String url = FileUrlUtil.getFileUrl(fjdz, context);
            String smallUrl = FileUrlUtil.getFileUrl(smallfjdz, context);
            imageUrls.add(url);
            bigImageUrls.add(smallUrl);
        }
        // An empty list hides the grid instead of leaving an empty area.
        if (imageUrls.size() > 0) {
            imageGrid.setVisibility(View.VISIBLE);
            imageGrid.setIsShowAll(false); //设置图片集合的展示模式
            imageGrid.setUrlList(bigImageUrls); //设置要展示的图片集合
            imageGrid.setBigUrlList(imageUrls); //设置要展示的图片集合
        } else {
            imageGrid.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates the five section layouts with no parent, so none is on screen until loadDetail adds
     * it. It then looks up the inner containers the helpers fill.
     */
    private void initView() {
        dateLayout = (LinearLayout) findViewById(R.id.layout_date);

        LayoutInflater inflater = getLayoutInflater();
        displayView = inflater.inflate(R.layout.zdyxq_view1, null);
        imageView = inflater.inflate(R.layout.zdyxq_view2, null);
        tableView = inflater.inflate(R.layout.zdyxq_view3, null);
        lastShView = inflater.inflate(R.layout.zdyxq_view4, null);
        fileView = inflater.inflate(R.layout.zdyxq_view6, null);

        tableLayout = (TableLayout) tableView.findViewById(R.id.item_2);
        imageGrid = (NineGridTestLayout) imageView.findViewById(R.id.hdb_js_gd);
        lastShLayout = lastShView.findViewById(R.id.layout_last_sh);
        lastShText = lastShView.findViewById(R.id.text_last_sh);
        displayLayout = displayView.findViewById(R.id.layout_item_1);
        fileLayout = fileView.findViewById(R.id.layout_item_6);

        // Must come last, because the response handling uses every view reference found above.
        loadDetail();
    }

    /**
     * Fills the last-review section from listShArea. An empty or null list hides the section. The
     * lastztmc title is shown only when it is not blank.
     */
    private void showLastSh() {
        if (xqBean.getListShArea() == null || xqBean.getListShArea().size() <= 0) {
            lastShLayout.setVisibility(View.GONE);
        } else {
            if (xqBean.getLastztmc() != null && xqBean.getLastztmc().trim().length() > 0) {
                lastShText.setText(xqBean.getLastztmc().trim());
                lastShText.setVisibility(View.VISIBLE);
            } else {
                lastShText.setVisibility(View.GONE);
            }
            // Clears old entries so that calling this again does not duplicate them.
            lastShLayout.removeAllViews();
            for (int i = 0; i < xqBean.getListShArea().size(); i++) {
                // The flag is true for every entry except the last. For three entries it is true,
                // true, false.
                LastShOption lastShOption = new LastShOption(context, xqBean.getListShArea().get(i), i < xqBean.getListShArea().size() - 1);
                lastShLayout.addView(lastShOption);
            }
        }
    }

    /**
     * Entry 0 is the cell separator, and each later entry is one row split by it. Fewer than three
     * entries, meaning a separator plus at least two rows, draws nothing. split treats the
     * separator as a regular expression, so a regex metacharacter there changes how rows are cut.
     * Example: ["#","a#b","1#2"] gives two rows of two cells.
     */
    private void fillTable(List<String> strList) {
        if (strList == null || strList.size() <= 2) {
            return;
        }
        String fgStr = strList.get(0);
        for (int i = 1; i < strList.size(); i++) {
            String[] tdStrs = strList.get(i).split(fgStr);
            TableRow tableRow = null;
            // The table width is set once, from the first row's cell count.
            if (i == 1) {
                int ft_mPuWidth = screenWidth - DensityUtil.dpToPx(20);
                Logger.d("mPuWidth1=" + ft_mPuWidth);

                if (tdStrs.length > 4) {
                    // More than four columns widens the table proportionally. For example, 1020 px
                    // with 6 columns gives 1020*6/4 = 1530 px. The multiply runs before the
                    // divide, so the result is truncated only once.
                    ft_mPuWidth = ft_mPuWidth * tdStrs.length / 4;
                }
                LinearLayout.LayoutParams tableParm = new LinearLayout.LayoutParams(ft_mPuWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The separator color shows through the 1 px cell margins as grid lines between
                // the white cells.
                tableLayout.setBackgroundColor(getResources().getColor(
                        R.color.generay_seprator));
                tableParm.setMargins(DensityUtil.dpToPx(10), DensityUtil.dpToPx(10), DensityUtil.dpToPx(10), DensityUtil.dpToPx(10));
                tableLayout.setLayoutParams(tableParm);
            }
            tableRow = new TableRow(context);
            for (int j = 0; j < tdStrs.length; j++) {
                String nameStr = tdStrs[j];
                TextView textView = new TextView(context);
                textView.setBackgroundColor(getResources().getColor(
                        R.color.white));
                textView.setTextColor(getResources().getColor(
                        R.color.textbtcol));
                textView.setText(nameStr);
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(DensityUtil.dpToPx(5), DensityUtil.dpToPx(5), DensityUtil.dpToPx(5), DensityUtil.dpToPx(5));
                // Zero width with weight 1 makes every cell in a row the same width, however long
                // its text.
                TableRow.LayoutParams textParm = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1);
                textParm.setMargins(1, 1, 1, 1);
                textView.setLayoutParams(textParm);
                tableRow.addView(textView);
            }
            tableLayout.addView(tableRow);
        }
    }

    /**
     * Lays out one row on a 24-unit grid. Each bean gives a start column (offset) and a width
     * (span), and each cell's weight equals its span. Gaps before a cell and after the last cell
     * become blank cells. For example, offsets 0 and 12 with spans 8 and 6 give weights 8, blank
     * 4, 6, blank 6, which sum to 24. A row with one bean or fewer draws nothing.
     */
    private void addXqGrid(List<XqergridBean> beans) {
        // A new table for each call, shadowing the field, so every xqergrid key adds its own table
        // under the earlier ones.
        TableLayout tableLayout = new TableLayout(this);
        if (beans == null || beans.size() <= 1 ) {
            return;
        }
        int ft_mPuWidth = screenWidth - DensityUtil.dpToPx(20);
        LinearLayout.LayoutParams tableParm = new LinearLayout.LayoutParams(ft_mPuWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        tableLayout.setBackgroundColor(getResources().getColor(
                R.color.generay_seprator));
        tableParm.setMargins(DensityUtil.dpToPx(10), DensityUtil.dpToPx(10), DensityUtil.dpToPx(10), DensityUtil.dpToPx(10));
        tableLayout.setLayoutParams(tableParm);

        TableRow tableRow = new TableRow(context);
        int totalOffset = 0;
        for (int j = 0; j < beans.size(); j++) {
            int offsetInt = 0;//列起点
            int spanInt = 1;//列跨度
            // An offset or span that cannot be parsed falls back to 0 or 1, with the trace
            // printed.
            try {
                offsetInt = Integer.parseInt(beans.get(j).getOffset());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                spanInt = Integer.parseInt(beans.get(j).getSpan());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The cell starts exactly where the previous one ended, so it is placed with no gap.
            if (totalOffset == offsetInt){
                String nameStr = beans.get(j).getValue();
                TextView textView = new TextView(context);
                textView.setBackgroundColor(getResources().getColor(
                        R.color.white));
                if (beans.get(j).getStyle() != null && beans.get(j).getStyle().trim().length() > 0) {
                    TextStyleUtil.applyStyle(context, textView, beans.get(j).getStyle().trim());
                }else{
                    textView.setTextColor(getResources().getColor(
                            R.color.textbtcol));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                }
                textView.setText(nameStr);
                if (beans.get(j).getAlign() != null && beans.get(j).getAlign().trim().equals("left")) {
                    textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                }else if (beans.get(j).getAlign() != null && beans.get(j).getAlign().trim().equals("right")) {
                    textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                }else {
                    textView.setGravity(Gravity.CENTER);
                }
                textView.setPadding(DensityUtil.dpToPx(5), DensityUtil.dpToPx(5), DensityUtil.dpToPx(5), DensityUtil.dpToPx(5));
                // Zero width with weight spanInt makes cell widths proportional to their spans
                // across the row.
                TableRow.LayoutParams textParm = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, spanInt);
                textView.setLayoutParams(textParm);
                tableRow.addView(textView);
                totalOffset += spanInt;//总跨度增加
            }else if (totalOffset < offsetInt){
                //空格子列跨度
                int noInt = offsetInt - totalOffset;
                //空格子
                TextView noTextView = new TextView(context);
                noTextView.setBackgroundColor(getResources().getColor(
                        R.color.white));
                noTextView.setTextColor(getResources().getColor(
                        R.color.textbtcol));
                noTextView.setText("");
                noTextView.setGravity(Gravity.CENTER);
                noTextView.setPadding(DensityUtil.dpToPx(5), DensityUtil.dpToPx(5), DensityUtil.dpToPx(5), DensityUtil.dpToPx(5));
                TableRow.LayoutParams noTextParm = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, noInt);
                noTextView.setLayoutParams(noTextParm);
                tableRow.addView(noTextView);
                String nameStr = beans.get(j).getValue();
                TextView textView = new TextView(context);
                textView.setBackgroundColor(getResources().getColor(
                        R.color.white));
                if (beans.get(j).getStyle() != null && beans.get(j).getStyle().trim().length() > 0) {
                    TextStyleUtil.applyStyle(context, textView, beans.get(j).getStyle().trim());
                }else{
                    textView.setTextColor(getResources().getColor(
                            R.color.textbtcol));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                }
                textView.setText(nameStr);
                if (beans.get(j).getAlign() != null && beans.get(j).getAlign().trim().equals("left")) {
                    textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                }else if (beans.get(j).getAlign() != null && beans.get(j).getAlign().trim().equals("right")) {
                    textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                }else {
                    textView.setGravity(Gravity.CENTER);
                }
                textView.setPadding(DensityUtil.dpToPx(5), DensityUtil.dpToPx(5), DensityUtil.dpToPx(5), DensityUtil.dpToPx(5));
                TableRow.LayoutParams textParm = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, spanInt);
                textView.setLayoutParams(textParm);
                tableRow.addView(textView);
                // The next expected start is just past this cell.
                totalOffset = offsetInt + spanInt;//增加后的列跨度
            }else {//出现了格式紊乱情况
                // An offset behind the current position means overlapping cells. The whole row is
                // dropped, because the table has not been added yet.
                return;
            }
            // Runs only after the last bean, padding the row out to 24 columns. If the spans reach
            // or pass 24, no blank is added, and the weights then sum to more than 24.
            if (j == beans.size() - 1 && totalOffset < 24){
                //空格子列跨度
                int noInt = 24 - totalOffset;
                //空格子
                TextView noTextView = new TextView(context);
                noTextView.setBackgroundColor(getResources().getColor(
                        R.color.white));
                noTextView.setTextColor(getResources().getColor(
                        R.color.textbtcol));
                noTextView.setGravity(Gravity.CENTER);
                noTextView.setPadding(DensityUtil.dpToPx(5), DensityUtil.dpToPx(5), DensityUtil.dpToPx(5), DensityUtil.dpToPx(5));
                TableRow.LayoutParams noTextParm = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, noInt);
                // Only this trailing blank gets 1 px margins, so a separator line shows only
                // around it.
                noTextParm.setMargins(1, 1, 1, 1);
                noTextView.setLayoutParams(noTextParm);
                tableRow.addView(noTextView);
            }
        }
        // The row and its table are attached only after every bean has been placed. An early
        // return therefore leaves nothing behind.
        tableLayout.addView(tableRow);
        dateLayout.addView(tableLayout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynxq_gzjl);
        tvTitle.setText("辅导员工作记录详情");
        imgRight.setVisibility(View.INVISIBLE);
        imgRight2.setVisibility(View.INVISIBLE);
        tv_right.setVisibility(View.INVISIBLE);
        context = this;
        intent = getIntent();
        if (intent != null) {
            fllb = intent.getStringExtra("fllb");
            recordId = intent.getStringExtra("recordid");
            listBean = (LslbBean.ListBean) intent.getSerializableExtra("listbean");
            systemSource = getIntent().getStringExtra("systemsource");
            lcid = getIntent().getStringExtra("lcid");
            // Requires the "listbean" extra. Without it listBean is null and this call throws.
            hideKey = listBean.getHidekeyObj();
            dataMap.put("hidekey", hideKey);
        }
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // Pixel width of the default display, read before initView so the table helpers have it.
        screenWidth = wm.getDefaultDisplay().getWidth();
        initView();
    }


    @Override
    protected void onDestroy() {
        // kjView is released only when it has been set. It is released before the base teardown
        // runs.
        if (kjView != null) {
            kjView.release();
        }
        super.onDestroy();
    }

}
