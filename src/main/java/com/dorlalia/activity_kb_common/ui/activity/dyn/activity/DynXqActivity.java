/*
 * Shows the detail of one workflow request. onCreate reads the request id and options from the
 * launching Intent, and initView inflates the section views and calls loadDetail. loadDetail
 * parses its GET response into detailBean, and the response's orderids string decides which
 * sections are attached to contentLayout and in what order. Each add method fills one section from
 * detailBean, while addGridRows builds a separate 24-unit table for each xqergrid key. The single
 * action button takes its label from the response: one label opens the review screen with the same
 * ids, another asks for confirmation and runs cancelApply, and a matching String event on EventBus
 * also closes the screen.
 */
package com.dorlalia.activity_kb_common.ui.activity.dyn.activity;

import android.content.Context;
import android.content.DialogInterface;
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
import com.dorlalia.activity_kb_common.bean.dyn.bean.ReturnBean;
import com.dorlalia.activity_kb_common.bean.dyn.bean.XqBean;
import com.dorlalia.activity_kb_common.bean.dyn.bean.XqergridBean;
import com.dorlalia.activity_kb_common.bean.zdy.ZdyViewBean;
import com.dorlalia.activity_kb_common.ui.activity.dyn.option.LastShOption;
import com.dorlalia.activity_kb_common.ui.activity.dynsh.activity.DynShTjActivity;
import com.dorlalia.activity_kb_common.ui.activity.frame.ssj.NineGridTestLayout;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.MyCustomizeView;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import network.HttpRequest;

import app.labelview.HighlightLabelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.FileUrlUtil;
import config.AppConfig;
import config.Logger;

import config.DensityUtil;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.style.TextStyleUtil;
import de.greenrobot.event.EventBus;

public class DynXqActivity extends ValvotorBtnActivity {

    /**
     * These are copied from the launching Intent's extras in onCreate. lcId, systemSource and
     * state shape every request, and the first five are forwarded unchanged to the review screen.
     */
    private String systemSource;
    private String lcId;
    private String signRequired;
    private String menuName;
    private String hideKey;
    private String state;
    private String type;
    /**
     * The activity itself, set in onCreate and used for views, dialogs and requests.
     */
    private Context context;

    /**
     * Section views are inflated once in initView and attached to contentLayout only when
     * loadDetail decides to show them.
     */
    private View imageView, tableView, lastShView, fileView;
    private View displayView;
    private TableLayout itemTable;
    private NineGridTestLayout imageGrid;
    private LinearLayout fileLayout, displayLayout;
    private LinearLayout lastShLayout,contentLayout;
    private TextView lastShText;
    private TextView actionButton;

    private int counter = 0;
    List<XqBean.DisplayBean> displayList = new ArrayList<>();
    List<Map<String, Object>> sectionMaps = new ArrayList<>();
    List<Map<String, Object>> auxMaps = new ArrayList<>();
    /**
     * Pixel width of the default display, filled in onCreate before initView runs; it stays 0
     * until then.
     */
    private int screenWidth = 0;
    Gson gson = new Gson();
    /**
     * Request payload holding only the hidekey entry; it is serialized to JSON as the dataset
     * parameter of both requests.
     */
    Map<String, Object> dataset = new HashMap<>();
    /**
     * Section ids parsed from the latest response, kept in display order.
     */
    private List<String> orderIds = new ArrayList<>();
    /**
     * Parsed response, null until loadDetail's callback runs; showButton and every add method
     * except addGridRows read it.
     */
    private XqBean detailBean;
    /**
     * Holds hidekey either as a String or as Gson-parsed JSON, depending on the type extra.
     */
    Object hideValue;

    /**
     * Inflates the five section views once, with no parent, so loadDetail can attach each of them
     * later. Their inner containers are looked up from those inflated views, not from the activity
     * layout. The request starts last, after the click listener is in place.
     */
    private void initView() {
        contentLayout=findViewById(R.id.layout_date);
        LayoutInflater inflater=getLayoutInflater();
        displayView=inflater.inflate(R.layout.zdyxq_view1,null);
        imageView=inflater.inflate(R.layout.zdyxq_view2,null);
        tableView=inflater.inflate(R.layout.zdyxq_view3,null);
        lastShView=inflater.inflate(R.layout.zdyxq_view4,null);
        fileView=inflater.inflate(R.layout.zdyxq_view6,null);
        itemTable =  tableView.findViewById(R.id.item_2);
        imageGrid = imageView.findViewById(R.id.hdb_js_gd);
        lastShLayout=lastShView.findViewById(R.id.layout_last_sh);
        lastShText=lastShView.findViewById(R.id.text_last_sh);
        displayLayout=displayView.findViewById(R.id.layout_item_1);
        fileLayout=fileView.findViewById(R.id.layout_item_6);
        actionButton =  findViewById(R.id.button);
        // The click action depends on the button's current text, which showButton copied from the
        // first btn entry. A label matching neither compared literal does nothing.
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(actionButton.getText().toString().equals("审核")){
                    Intent intent = new Intent(context, DynShTjActivity.class);
                    intent.putExtra("systemsource", systemSource);
                    intent.putExtra("lcid", lcId);
                    intent.putExtra("sfqz", signRequired);
                    intent.putExtra("menuname", menuName);
                    intent.putExtra("hidekey", hideKey);
                    // type mirrors how onCreate built hideValue: a raw String gives "string", and
                    // anything Gson produced from JSON (a map, list, number or boolean) gives
                    // "obj".
                    if(hideValue instanceof String){
                        intent.putExtra("type", "string");
                    }else{
                        intent.putExtra("type", "obj");
                    }

                    startActivity(intent);
                }else if(actionButton.getText().toString().equals("取消")){
                    // The confirmation dialog is not cancelable, so it closes only through its
                    // button, and cancelApply runs only after the user confirms.
                    CustomDialog.Builder builder = new CustomDialog.Builder(context);
                    builder.setMessage("确定取消当前申请？");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            cancelApply();
                        }
                    });
                    CustomDialog customDialog = builder.create();
                    customDialog.setCancelable(false);
                    customDialog.show();
                }
            }
        });
        loadDetail();
    }

    /**
     * Builds and sends the detail request. State "0" selects step xqerWorkflowLookDetail with
     * action "dyn"; any other state selects xqerWorkflowLookShDetail with "dynsh". The step name
     * is used both as the URL path and as a parameter.
     */
    private void loadDetail() {
        // Cleared first so ids from an earlier response are not mixed into this one.
        orderIds.clear();
        String step = "";
        if (state.equals("0")) {
            step = "xqerWorkflowLookDetail";
        } else {
            step = "xqerWorkflowLookShDetail";
        }
        String action = "";
        action = state.equals("0") ? "dyn" : "dynsh";
        // 拼装URl
        String url = AppConfig.currentUser.serviceUrl + "/wap/" + step;
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", action);
        params.put("step", step);
        params.put("lcid", lcId);
        params.put("systemsource", systemSource);
        params.put("xxdm", AppConfig.currentUser.xxdm);
        // dataset carries hidekey as JSON. A String hideValue is written quoted, e.g.
        // {"hidekey":"abc"}, and any other value is written as its parsed structure.
        params.put("dataset", gson.toJson(dataset));
        // yhzh is the part of userid after its first underscore, e.g. "abc_123" gives "123" and
        // "a_b_c" gives "b_c". An id without an underscore is sent unchanged.
        if (AppConfig.currentUser.userid.contains("_")) {
            String yhzh = AppConfig.currentUser.userid;
            yhzh = yhzh.substring(yhzh.indexOf("_") + 1, AppConfig.currentUser.userid.length());
            params.put("yhzh", yhzh);
        } else {
            params.put("yhzh", AppConfig.currentUser.userid);
        }
        // 发送请求
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        // Receives the raw response text. Any parse error, missing field or view error in the
        // block falls into the single catch and shows a server error toast, and sections attached
        // before the failure stay on screen.
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String respanse) {
                Logger.e("TEST", respanse);
                try {
                    // root is kept alongside detailBean because the orderids string and the
                    // xqergrid arrays are read directly from the JSON.
                    JSONObject root = new JSONObject(respanse);
                    Gson gson = new GsonBuilder()
                            .setLenient()// json宽松
                            .enableComplexMapKeySerialization()// 支持Map的key为复杂对象的形式
                            .serializeNulls()
                            .setPrettyPrinting()
                            .create();
                    detailBean = gson.fromJson(respanse, XqBean.class);
                    // A non-blank orderids string switches to ordered mode, where each
                    // comma-separated id attaches its section in turn. For example,
                    // "display,tabledisplay,btn" puts the display block above the table and then
                    // shows the button. The pieces are not trimmed after splitting, so "display,
                    // btn" yields " btn", which matches no equals branch.
                    if (root.has("orderids") && null != root.getString("orderids") && root.getString("orderids").trim().length() > 0) {
                        if (root.getString("orderids").trim().contains(",")) {
                            String[] ids = root.getString("orderids").trim().split(",");
                            for (int i = 0; i < ids.length; i++) {
                                orderIds.add(ids[i]);
                            }
                        } else {
                            orderIds.add(root.getString("orderids").trim());
                        }
                        // Unknown ids are skipped. Each section view was inflated once, so a
                        // repeated id would add a view that already has a parent;
                        // ViewGroup.addView then throws IllegalStateException, which ends in the
                        // catch below.
                        for (int i = 0; i < orderIds.size(); i++) {
                            if (orderIds.get(i).equals("listShArea")) {
                                contentLayout.addView(lastShView);
                                addLastShArea();
                            } else if (orderIds.get(i).equals("imagedisplay")) {
                                contentLayout.addView(imageView);
                                addImageArea();
                            } else if (orderIds.get(i).equals("filearray")) {
                                contentLayout.addView(fileView);
                                addFileArea();
                            } else if (orderIds.get(i).equals("tabledisplay")) {
                                contentLayout.addView(tableView);
                                addTableRows(detailBean.getTabledisplay());
                            } else if (orderIds.get(i).equals("display")) {
                                contentLayout.addView(displayView);
                                addDisplayItems();
                            } else if (orderIds.get(i).equals("btn")) {
                                showButton();
                            } else if (orderIds.get(i).trim().startsWith("xqergrid") && root.has(orderIds.get(i).trim()) && null != root.getJSONArray(orderIds.get(i).trim()) && root.getJSONArray(orderIds.get(i).trim()).length() > 0) {
                                JSONArray jsonArray = root.getJSONArray(orderIds.get(i).trim());
                                List<XqergridBean> mList = new ArrayList<>();
                                for (int j = 0; j < jsonArray.length(); j++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(j);
                                    // A missing key becomes an empty string. Present values go
                                    // through toString, so a numeric span such as 6 arrives as "6"
                                    // and is parsed back in addGridRows.
                                    String value = jsonObject.has("value") && null != jsonObject.getString("value") ? jsonObject.get("value").toString().trim() : "";
                                    String style = jsonObject.has("style") && null != jsonObject.getString("style") ? jsonObject.get("style").toString().trim() : "";
                                    String align = jsonObject.has("align") && null != jsonObject.getString("align") ? jsonObject.get("align").toString().trim() : "";
                                    String span = jsonObject.has("span") && null != jsonObject.getString("span") ? jsonObject.get("span").toString().trim() : "";
                                    String offset = jsonObject.has("offset") && null != jsonObject.getString("offset") ? jsonObject.get("offset").toString().trim() : "";
                                    mList.add(new XqergridBean(value, style, align, span, offset));
                                }
                                addGridRows(mList);
                            }

                        }
                    } else {
                        // Without orderids, a fixed order is used: display, images, files (only
                        // when the response has files), table and the last-review area. The button
                        // is always updated in this mode.
                        contentLayout.addView(displayView);
                        contentLayout.addView(imageView);
                        if(detailBean.getFilearray()!=null && detailBean.getFilearray().size()>0){
                            contentLayout.addView(fileView);
                        }
                        contentLayout.addView(tableView);
                        contentLayout.addView(lastShView);
                        addFileArea();
                        addDisplayItems();
                        addImageArea();
                        addTableRows(detailBean.getTabledisplay());
                        showButton();
                        addLastShArea();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(context, "服务器异常");
                }
            }

            @Override
            public void callbackError(Exception error) {
                // Transport failures: a JSONException is reported as no data, and any other error
                // as a network failure.
                if (error instanceof JSONException) {
                    ToastUtil.show(context, "暂无数据");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
            }

            @Override
            public boolean validate(String respanse) {
                return true;
            }
        });
        httpRequest.send(context, "sxkq", httpMode);
    }

    /**
     * 取消申请
     */
    private void cancelApply() {
        // 拼装URl
        String url = AppConfig.currentUser.serviceUrl + "/wap/xqerWorkflowCancelSq";
        // Sends the same identity parameters as loadDetail, but always with action "dyn" and step
        // xqerWorkflowCancelSq, whatever the state.
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "dyn");
        params.put("step", "xqerWorkflowCancelSq");
        params.put("lcid", lcId);
        params.put("systemsource", systemSource);
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("dataset", gson.toJson(dataset));
        if (AppConfig.currentUser.userid.contains("_")) {
            String yhzh = AppConfig.currentUser.userid;
            yhzh = yhzh.substring(yhzh.indexOf("_") + 1, AppConfig.currentUser.userid.length());
            params.put("yhzh", yhzh);
        } else {
            params.put("yhzh", AppConfig.currentUser.userid);
        }
        // 发送请求
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String respanse) {
                Logger.e("TEST", respanse);
                try {
                    ReturnBean bean = new Gson().fromJson(respanse, ReturnBean.class);
                    // Flag "0" means success, and the dialog's only button then closes the screen.
                    // Any other flag shows the server's msg and keeps the screen open. A null flag
                    // throws in equals and is reported by the catch as a server error.
                    if (bean.getFlag().equals("0")) {
                        CustomDialog.Builder builder = new CustomDialog.Builder(context);
                        builder.setMessage("取消成功");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                finish();
                            }
                        });
                        CustomDialog customDialog = builder.create();
                        customDialog.setCancelable(false);
                        customDialog.show();
                    } else {
                        CustomDialog.Builder builder = new CustomDialog.Builder(context);
                        builder.setMessage(bean.getMsg());
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        CustomDialog customDialog = builder.create();
                        customDialog.setCancelable(false);
                        customDialog.show();
                    }

                } catch (Exception e) {
                    ToastUtil.show(context, "服务器异常");
                }
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    ToastUtil.show(context, "暂无数据");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
            }

            @Override
            public boolean validate(String respanse) {
                return true;
            }
        });
        httpRequest.send(context, "sxkq", httpMode);
    }


    /**
     * Each display group with num above 1 puts its entries side by side in one horizontal row,
     * each with width 0 and weight 1 so they share the width equally; three entries give three
     * equal thirds, whatever the num. Other groups stack their entries vertically. A non-numeric
     * num throws NumberFormatException up to loadDetail's catch.
     */
    private void addDisplayItems() {
        if (detailBean.getDisplay() != null && detailBean.getDisplay().size() > 0) {
            for (int i = 0; i < detailBean.getDisplay().size(); i++) {
                if (detailBean.getDisplay().get(i).getNum().trim().length() > 0 && Integer.parseInt(detailBean.getDisplay().get(i).getNum().trim()) > 1) {
                    LinearLayout layout = new LinearLayout(context);
                    layout.setOrientation(LinearLayout.HORIZONTAL);
                    layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                    for (int j = 0; j < detailBean.getDisplay().get(i).getList().size(); j++) {

                        HighlightLabelView itemView = new HighlightLabelView(context, detailBean.getDisplay().get(i).getList().get(j), detailBean.getDisplay().get(i).getStyle(), 1);
                        // Lets long values wrap over several lines instead of being cut to one.
                        itemView.getZdy_text_value().setSingleLine(false);
                        itemView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                        layout.addView(itemView);
                    }
                    displayLayout.addView(layout);

                } else {
                    if(detailBean.getDisplay().get(i).getList()!=null && detailBean.getDisplay().get(i).getList().size()>0){
                        for (int j = 0; j < detailBean.getDisplay().get(i).getList().size(); j++) {
                            HighlightLabelView itemView = new HighlightLabelView(context, detailBean.getDisplay().get(i).getList().get(j), detailBean.getDisplay().get(i).getStyle(), 1);
                            itemView.getZdy_text_value().setSingleLine(false);
                            displayLayout.addView(itemView);
                        }
                    }

                }
            }
        }

    }

    /**
     * Wraps the response's attachments in a ZdyViewBean and lets MyCustomizeView render them as a
     * form field. The label, field id and control code are fixed here, not taken from the
     * response. It does nothing when there are no attachments.
     */
    private void addFileArea() {
        if (detailBean.getFilearray() != null && detailBean.getFilearray().size() > 0) {
            ZdyViewBean model = new ZdyViewBean();
            model.setField_value("");
            model.setField_lable("审核结果");
            model.setField_ywid("shjg_b0");
            model.setField_need("1");
            model.setField_editflag("1");
            model.setField_ctr("10_2");
            model.setFilearray(detailBean.getFilearray());
            MyCustomizeView myCustomizeView = new MyCustomizeView(context, model, "#");
            fileLayout.addView(myCustomizeView);
        }

    }

    /**
     * Builds two parallel lists of full-size and thumbnail URLs from each image's fjdz and
     * smallfjdz through FileUrlUtil, so index i in both lists refers to the same image. The grid
     * is given the thumbnail list and the full-size list together.
     */
    private void addImageArea() {
        ArrayList<String> listUrl = new ArrayList<>();
        ArrayList<String> listUrlSmall = new ArrayList<>();
        if (detailBean.getImagedisplay() != null) {
            for (int i = 0; i < detailBean.getImagedisplay().size(); i++) {
                XqBean.ImagedisplayBean bean = detailBean.getImagedisplay().get(i);
                String fjdz = bean.getFjdz();
                String fjdz1=bean.getSmallfjdz();
                String fileUrl = FileUrlUtil.getFileUrl(fjdz, context);
                String smallFileUrl = FileUrlUtil.getFileUrl(fjdz1, context);
                listUrl.add(fileUrl);
                listUrlSmall.add(smallFileUrl);
            }
        }
        // With no images, the grid is hidden rather than left empty.
        if (listUrl.size() > 0) {
            imageGrid.setVisibility(View.VISIBLE);
            imageGrid.setIsShowAll(false);
            imageGrid.setUrlList(listUrlSmall);
            imageGrid.setBigUrlList(listUrl);
        } else {
            imageGrid.setVisibility(View.GONE);
        }
    }

    /**
     * lastztmc, when non-blank, becomes the heading, and each listShArea entry becomes a
     * LastShOption. The third argument is true for every entry except the last, e.g. three entries
     * give true, true, false. removeAllViews first stops a repeated call from duplicating entries.
     * With no entries, only the inner layout is hidden and lastShView stays attached.
     */
    private void addLastShArea() {
        if (detailBean.getListShArea() != null && detailBean.getListShArea().size() > 0) {
            if (detailBean.getLastztmc() != null && detailBean.getLastztmc().trim().length() > 0) {
                lastShText.setText(detailBean.getLastztmc().trim());
                lastShText.setVisibility(View.VISIBLE);
            } else {
                lastShText.setVisibility(View.GONE);
            }
            lastShLayout.removeAllViews();
            for (int i = 0; i < detailBean.getListShArea().size(); i++) {
                LastShOption option = new LastShOption(context, detailBean.getListShArea().get(i), i < detailBean.getListShArea().size() - 1);
                lastShLayout.addView(option);
            }
        } else {
            lastShLayout.setVisibility(View.GONE);
        }


    }

    /**
     * Only the first btn entry is used, as its toString text. That text later decides the click
     * action set up in initView. With no entries, the button is hidden.
     */
    private void showButton() {
        if (detailBean.getBtn() != null && detailBean.getBtn().size() > 0) {
            actionButton.setText(detailBean.getBtn().get(0).toString());
            actionButton.setVisibility(View.VISIBLE);
        } else {
            actionButton.setVisibility(View.GONE);
        }


    }

    /**
     * 加载表格中的内容，首项为各行的分隔符
     */
    private void addTableRows(List<String> lis) {
        // The first entry is the separator and every later entry is one row. More than two entries
        // are needed, so a separator with a single row shows nothing. String.split treats the
        // separator as a regular expression.
        if (lis != null && lis.size() > 2) {
            String spliter = lis.get(0);
            for (int i = 1; i < lis.size(); i++) {
                String[] rowstr = lis.get(i).split(spliter);
                // The first row's cell count sizes the whole table: the screen width minus 20dp,
                // scaled by columns/4 when there are more than four columns. If 1020px remain and
                // there are 6 columns, the width is 1020*6/4 = 1530px. Multiplying before dividing
                // keeps integer truncation to the last step.
                if(i==1){
                    int mPuWidth = screenWidth - DensityUtil.dpToPx(20);
                    Logger.d("mPuWidth1=" + mPuWidth);
                    if (rowstr.length > 4) {
                        mPuWidth = mPuWidth * rowstr.length / 4;
                    }
                    //设置表格外边框样式
                    LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(mPuWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The table background shows through the 1px cell margins as grid lines,
                    // because each cell paints white over it.
                    itemTable.setBackgroundColor(getResources().getColor(R.color.generay_seprator));
                    p2.setMargins(DensityUtil.dpToPx(10), DensityUtil.dpToPx(10), DensityUtil.dpToPx(10), DensityUtil.dpToPx(10));
                    itemTable.setLayoutParams(p2);
                }
                TableRow tr = new TableRow(context);
                for (int j = 0; j < rowstr.length; j++) {
                    String cellText = rowstr[j];
                    TextView td1 = new TextView(context);
                    td1.setBackgroundColor(getResources().getColor(R.color.white));
                    td1.setTextColor(getResources().getColor(R.color.textbtcol));
                    td1.setText(cellText);
                    td1.setGravity(Gravity.CENTER);
                    td1.setPadding(DensityUtil.dpToPx(5), DensityUtil.dpToPx(5), DensityUtil.dpToPx(5), DensityUtil.dpToPx(5));
                    // Width 0 with weight 1 gives every cell an equal share of its own row. Rows
                    // with different cell counts therefore get different column widths.
                    TableRow.LayoutParams p3 = new TableRow.LayoutParams(0,ViewGroup.LayoutParams.MATCH_PARENT,1);
                    p3.setMargins(1, 1, 1, 1);
                    td1.setLayoutParams(p3);
                    tr.addView(td1);
                }
                itemTable.addView(tr);

            }
        }

    }

    /**
     * 按偏移量和跨度（共24格）把单元格排成一行表格
     */
    private void addGridRows(List<XqergridBean> lis) {
        // Lays one row of cells across 24 units: offset is the unit a cell starts at, span is its
        // width, and pos tracks the next free unit. Cells must come in ascending order without
        // overlap; a cell whose offset is below pos returns without adding the row. At least two
        // cells are needed, and each call adds a new table directly to contentLayout.
        TableLayout layout = new TableLayout(this);
        if (lis != null && lis.size() > 1) {
            int mPuWidth = screenWidth - DensityUtil.dpToPx(20);
            LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(mPuWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            layout.setBackgroundColor(getResources().getColor(R.color.generay_seprator));
            p2.setMargins(DensityUtil.dpToPx(10), DensityUtil.dpToPx(10), DensityUtil.dpToPx(10), DensityUtil.dpToPx(10));

            layout.setLayoutParams(p2);
            TableRow tr2 = new TableRow(context);
            int pos = 0;
            for (int k = 0; k < lis.size(); k++) {
                int offset = 0;
                // A missing or unparsable offset defaults to 0, and a missing or unparsable span
                // defaults to 1.
                try {
                    offset = Integer.parseInt(lis.get(k).getOffset());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                int span = 1;
                try {
                    span = Integer.parseInt(lis.get(k).getSpan());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The cell starts exactly at the next free unit, so it takes weight span and pos
                // advances by span.
                if (pos == offset) {
                    String value = lis.get(k).getValue();
                    TextView td1 = new TextView(context);
                    td1.setBackgroundColor(getResources().getColor(R.color.white));

                    if (null != lis.get(k).getStyle() && lis.get(k).getStyle().trim().length() > 0) {
                        TextStyleUtil.applyStyle(context, td1, lis.get(k).getStyle().trim());
                    } else {
                        td1.setTextColor(getResources().getColor(R.color.textbtcol));
                        td1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    }
                    td1.setText(value);
                    if (null != lis.get(k).getAlign() && lis.get(k).getAlign().trim().equals("left")) {
                        td1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    } else if (null != lis.get(k).getAlign() && lis.get(k).getAlign().trim().equals("right")) {
                        td1.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    } else {
                        td1.setGravity(Gravity.CENTER);
                    }

                    td1.setPadding(DensityUtil.dpToPx(5), DensityUtil.dpToPx(5), DensityUtil.dpToPx(5), DensityUtil.dpToPx(5));
                    TableRow.LayoutParams p3 = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, span);
                    td1.setLayoutParams(p3);
                    tr2.addView(td1);
                    pos += span;
                } else if (pos < offset) {
                    TextView td1 = new TextView(context);
                    td1.setBackgroundColor(getResources().getColor(R.color.white));
                    td1.setTextColor(getResources().getColor(R.color.textbtcol));
                    td1.setText("");
                    td1.setGravity(Gravity.CENTER);
                    td1.setPadding(DensityUtil.dpToPx(5), DensityUtil.dpToPx(5), DensityUtil.dpToPx(5), DensityUtil.dpToPx(5));
                    TableRow.LayoutParams p3 = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, offset - pos);
                    td1.setLayoutParams(p3);
                    tr2.addView(td1);

                    String value = lis.get(k).getValue();
                    TextView td11 = new TextView(context);
                    td11.setBackgroundColor(getResources().getColor(R.color.white));

                    if (null != lis.get(k).getStyle() && lis.get(k).getStyle().trim().length() > 0) {
                        TextStyleUtil.applyStyle(context, td11, lis.get(k).getStyle().trim());
                    } else {
                        td11.setTextColor(getResources().getColor(R.color.textbtcol));
                        td11.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    }
                    td11.setText(value);
                    if (null != lis.get(k).getAlign() && lis.get(k).getAlign().trim().equals("left")) {
                        td11.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    } else if (null != lis.get(k).getAlign() && lis.get(k).getAlign().trim().equals("right")) {
                        td11.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    } else {
                        td11.setGravity(Gravity.CENTER);
                    }

                    td11.setPadding(DensityUtil.dpToPx(5), DensityUtil.dpToPx(5), DensityUtil.dpToPx(5), DensityUtil.dpToPx(5));
                    TableRow.LayoutParams p31 = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, span);
                    td11.setLayoutParams(p31);
                    tr2.addView(td11);
                    pos = offset + span;

                } else {
                    return;
                }
                // After the last cell, the units left up to 24 are padded with one empty cell; in
                // the example above, pos 18 adds a filler of weight 6. This filler alone gets 1px
                // margins.
                if (k == lis.size() - 1 && pos < 24) {
                    TextView td1 = new TextView(context);
                    td1.setBackgroundColor(getResources().getColor(R.color.white));
                    td1.setTextColor(getResources().getColor(R.color.textbtcol));
                    td1.setGravity(Gravity.CENTER);
                    td1.setPadding(DensityUtil.dpToPx(5), DensityUtil.dpToPx(5), DensityUtil.dpToPx(5), DensityUtil.dpToPx(5));
                    TableRow.LayoutParams p3 = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 24 - pos);
                    p3.setMargins(1, 1, 1, 1);
                    td1.setLayoutParams(p3);
                    tr2.addView(td1);
                }
            }
            layout.addView(tr2);
            contentLayout.addView(layout);
        }
    }


    /**
     * Reads all request options from the Intent before initView, because loadDetail uses lcid,
     * systemsource, state and dataset straight away. state and type are compared with equals, so
     * the launching screen is expected to supply both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyn_xq);
        context = this;
        // Registration lets onEventMainThread receive String events, and onDestroy unregisters the
        // same object.
        EventBus.getDefault().register(this);
        systemSource = getIntent().getStringExtra("systemsource");
        lcId = getIntent().getStringExtra("lcid");
        signRequired = getIntent().getStringExtra("sfqz");
        menuName = getIntent().getStringExtra("menuname");
        hideKey = getIntent().getStringExtra("hidekey");
        state = getIntent().getStringExtra("state");
        type = getIntent().getStringExtra("type");
        tvTitle.setText(menuName + "详情");
        imgRight.setVisibility(View.INVISIBLE);
        imgRight2.setVisibility(View.INVISIBLE);
        tv_right.setVisibility(View.INVISIBLE);
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The width is in pixels; addTableRows and addGridRows size their tables from it.
        screenWidth = manager.getDefaultDisplay().getWidth();
        // type "string" keeps hidekey as plain text. Anything else parses it as JSON into generic
        // Gson objects, so dataset serializes it as a structure rather than as a quoted string.
        if(type.equals("string")){
            hideValue=hideKey;
        }else{
            hideValue=gson.fromJson(hideKey,Object.class);
        }
        dataset.put("hidekey", hideValue);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before teardown so the bus keeps no reference to this activity.
        EventBus.getDefault().unregister(context);
        super.onDestroy();
    }

    /**
     * Closes the screen only when exactly the String "DynShTjActivity" is posted to the default
     * EventBus; other String events are ignored.
     */
    public void onEventMainThread(String obj) {
        if (null != obj && obj.equals("DynShTjActivity")) {
            finish();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
