/*
 * Shows a training timetable for one academic term as a grid built at run time, with buttons to
 * step through terms. onCreate finds the views, derives the cell height and line count from the
 * screen, then calls loadTerms; that request stores the term list in xnxqArray and calls
 * loadDetail with the first term's code. loadDetail rebuilds the container as a weekday header row
 * followed by one row per section, each holding period rows with one cell per day. The pre and
 * next buttons shift xnxqIndex through xnxqArray and call loadDetail again, and tapping a
 * non-empty cell opens a dimming popup with its full text.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSXun;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.ZSSXun.view.SxItem;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import config.AppConfig;
import config.DensityUtil;
import app.picker.ScreenInfo;
import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实训安排类
 */
public class SxapActivity extends ValvotorBtnActivity implements View.OnClickListener {
    /**
     * Gets three items from each successful detail load: the header placeholder, the first section
     * label and that section's first period label; the list is not cleared between loads.
     */
    private List<SxItem> sxItems;
    private Context context;
    private ImageView preButton;
    private ImageView nextButton;
    private LinearLayout container;
    private TextView xnxqText;
    /**
     * Header labels are indexed by day position, so the day count from the server must be at most
     * seven.
     */
    private String[] weekdayNames = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
    /**
     * Term list from loadTerms, each entry holding a code dm and a display name mc; it stays null
     * until that request's callback runs.
     */
    private JSONArray xnxqArray;
    /**
     * Position in xnxqArray of the term on screen; 0 is the first entry and the initial term, the
     * pre button raises it and the next button lowers it.
     */
    private int xnxqIndex;
    private LinearLayout noDataView;
    private LinearLayout bannerLayout;
    private TextView centerTitleView;
    /**
     * Code and name of the term on screen, always updated together when a term is selected.
     */
    private String currentDm = "";
    private String currentMc = "";

    private int screenWidth;
    private int screenHeight;
    /**
     * Pixel height of each day cell, set once in onCreate despite the name.
     */
    private int itemWidth;
    /**
     * How many lines of 12sp text are taken to fit in that height; cells cut their text to this
     * many lines.
     */
    private int linesPerItem;

    /**
     * Requests the timetable of term xnxq and rebuilds the container from the reply; called by
     * loadTerms for the first term and by onClick on each term change.
     */
    private void loadDetail(String xnxq) {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "su_apply");
        params.put("step", "detail");
        params.put("type", "sxu_sxap");
        // usercode is the part of userid after the first underscore, for example abc_123 gives
        // 123; with no underscore indexOf returns -1, the start becomes 0 and the whole userid is
        // sent.
        params.put("usercode", AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        params.put("xnxq", xnxq);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String jsonResponse) {
                return false;
            }

            @Override
            public void callback(String jsonResponse) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonResponse);
                    // A reply without resultSet counts as no data for this term: the grid is
                    // emptied and the placeholder shown.
                    if (jsonObject.has("resultSet")) {
                        // Clearing first keeps a term switch from stacking the new grid under the
                        // old one.
                        container.removeAllViews();
                        noDataView.setVisibility(View.GONE);
                        JSONObject resultSet = jsonObject.getJSONObject("resultSet");
                        // tianshu arrives as a string and sets the number of day columns used by
                        // the header and by every period row.
                        int days = Integer.parseInt(resultSet.getString("tianshu"));
                        LinearLayout dateLayout = new LinearLayout(context);
                        dateLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                        // A 42dp placeholder fills the corner above the section and period label
                        // columns, which are 21dp each; its text is invisible but still takes
                        // space, so the header keeps one text line's height.
                        SxItem item = new SxItem(context);
                        item.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dp2px(context, 42), LinearLayout.LayoutParams.MATCH_PARENT));
                        item.getTextView().setText("上");
                        item.getTextView().setVisibility(View.INVISIBLE);
                        dateLayout.addView(item);
                        sxItems.add(item);
                        for (int j = 0; j < days; j++) {
                            item = new SxItem(context);
                            item.getTextView().setText(weekdayNames[j]);
                            // Width 0 with weight 1 splits the remaining row width equally among
                            // the day columns.
                            item.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                            dateLayout.addView(item);
                        }
                        container.addView(dateLayout);

                        JSONArray duanArray = resultSet.getJSONArray("sxap");
                        for (int d = 0; d < duanArray.length(); d++) {
                            LinearLayout sectionLayout = new LinearLayout(context);
                            sectionLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                            JSONObject duanObject = duanArray.getJSONObject(d);
                            String dnjc = duanObject.getString("sjqj");
                            // The section name is stacked vertically by adding a newline after
                            // each character, so 上午 becomes 上\n午\n, and the substring below drops
                            // the last newline; sjqj must therefore be non-empty.
                            char[] dnjcTemp = dnjc.toCharArray();
                            dnjc = "";
                            for (int l = 0; l < dnjcTemp.length; l++) {
                                dnjc += dnjcTemp[l] + "\n";
                            }

                            item = new SxItem(context);
                            item.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dp2px(context, 21), LinearLayout.LayoutParams.MATCH_PARENT));
                            item.getTextView().setText(dnjc.substring(0, dnjc.length() - 1));
                            sectionLayout.addView(item);
                            // Only the first section adds its label to sxItems.
                            if (d == 0) {
                                sxItems.add(item);
                            }

                            // Each jc entry is one period row; the rows stack in a vertical
                            // wrapper that takes the width right of the section label.
                            JSONArray xjArray = duanObject.getJSONArray("jc");
                            LinearLayout xjWrapper = new LinearLayout(context);
                            xjWrapper.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                            xjWrapper.setOrientation(LinearLayout.VERTICAL);
                            sectionLayout.addView(xjWrapper);
                            for (int k = 0; k < xjArray.length(); k++) {
                                LinearLayout xjLayout = new LinearLayout(context);
                                xjLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                                JSONObject xjObject = xjArray.getJSONObject(k);
                                String xjmc = xjObject.getString("jcmc");
                                JSONArray znrArray = xjObject.getJSONArray("znr");

                                item = new SxItem(context);
                                item.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dp2px(context, 21), LinearLayout.LayoutParams.MATCH_PARENT));
                                item.getTextView().setText(xjmc);
                                xjLayout.addView(item);
                                if (d == 0 && k == 0) {
                                    sxItems.add(item);
                                }

                                int textMaxCount = 0;
                                for (int l = 0; l < days; l++) {
                                    String temp = znrArray.getJSONObject(l).getString("tnr");
                                    int len = temp.length();
                                    if (len > textMaxCount) {
                                        textMaxCount = len;
                                    }
                                }

                                // znrArray must hold at least days entries, one per column in
                                // header order; each becomes a cell whose shown text has <br> and
                                // <BR> replaced by spaces.
                                for (int l = 0; l < days; l++) {
                                    String temp = znrArray.getJSONObject(l).getString("tnr");
                                    // The unaltered text, tags included, is kept for the popup,
                                    // which turns the tags into line breaks.
                                    final String content = temp;
                                    item = new SxItem(context);
                                    item.getTextView().setText(temp.replaceAll("<br>", " ").replaceAll("<BR>", " "));
                                    item.setOrientation(LinearLayout.VERTICAL);

                                    // Height is itemWidth, so every day cell has the same fixed
                                    // height whatever its text; setLines with END ellipsizing cuts
                                    // longer text after linesPerItem lines, and a tap shows it
                                    // whole.
                                    LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(0, itemWidth, 1);
                                    item.applyTopLayout();
                                    item.setLayoutParams(para);
                                    item.getTextView().setEllipsize(TextUtils.TruncateAt.END);
                                    item.getTextView().setLines(linesPerItem);
                                    item.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Cells with empty text get a listener but open no
                                            // popup.
                                            if (!content.equals("") && content != null) {
                                                showDetailPopup(content);
                                            }
                                        }
                                    });
                                    xjLayout.addView(item);
                                }
                                xjWrapper.addView(xjLayout);
                            }
                            container.addView(sectionLayout);
                        }

                    } else {
                        container.removeAllViews();
                        noDataView.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException e) {
                    // A missing or mistyped key stops the build partway, so the container can hold
                    // the rows added before it.
                    ToastUtil.show(context, "出错啦");
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException is reported as no data and any other error as a network problem;
                // either way the grid is cleared and the placeholder shown.
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }

                container.removeAllViews();
                noDataView.setVisibility(View.VISIBLE);
            }
        });
        request.execute(context, "ksap", httpMode);

    }

    /**
     * Fetches the term list once, from onCreate, with the same endpoint and type as loadDetail but
     * step xnxq and no usercode or term.
     */
    private void loadTerms() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "su_apply");
        params.put("step", "xnxq");
        params.put("type", "sxu_sxap");
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String jsonResponse) {
                return false;
            }

            @Override
            public void callback(String jsonResponse) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonResponse);
                    xnxqArray = jsonObject.getJSONArray("xnxq");
                    // Resetting to 0 matches the first entry, which is the one loaded below.
                    xnxqIndex = 0;
                    // An empty list hides the term banner so neither button can be reached, and no
                    // detail request is made.
                    if (xnxqArray.length() == 0) {
                        Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                        bannerLayout.setVisibility(View.GONE);
                        noDataView.setVisibility(View.VISIBLE);
                        return;
                    }
                    JSONObject xItem = xnxqArray.getJSONObject(0);
                    // With a single term there is nothing at a higher index, so the pre button
                    // shows its disabled icon from the start.
                    if (xnxqArray.length() == 1) {
                        preButton.setImageResource(R.drawable.ic_btn_web_back_no);
                    }
                    currentDm = xItem.getString("dm");
                    currentMc = xItem.getString("mc");
                    xnxqText.setText(currentMc);
                    loadDetail(currentDm);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
                // On failure xnxqArray keeps its earlier value, null if no list ever arrived,
                // which onClick checks before use.
                bannerLayout.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
            }
        });
        request.execute(context, "ksap", httpMode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sxap);
        // context must be set before loadTerms, since both requests and their callbacks use it.
        context = this;
        HideRightAreaBtn();

        tvTitle.setText("实训安排");

        sxItems = new ArrayList<>();
        container = (LinearLayout) findViewById(R.id.sxap_container);
        preButton = (ImageView) findViewById(R.id.sxap_xnxq_pre);
        nextButton = (ImageView) findViewById(R.id.sxap_xnxq_next);
        xnxqText = (TextView) findViewById(R.id.sxap_xnxq_text);
        noDataView = (LinearLayout) findViewById(R.id.sxap_nodata);
        bannerLayout = (LinearLayout) findViewById(R.id.sxap_xnxq_banner);
        centerTitleView = (TextView) findViewById(R.id.tv_center);
        preButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = dm.density;
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // Each cell gets a fifth of the screen height left after 131dp (63 + 50 + 18) are taken
        // off; for example 1920px at density 3 gives (1920 - 393) / 5 = 305.4, truncated to 305.
        itemWidth = (int) ((screenHeight - 63 * density - density * 50 - density * 18) / 5);
        // Integer division rounds down; if 12sp converts to 36px, 305 / 36 gives 8 lines.
        linesPerItem = itemWidth / DensityUtil.spToPx(context, 12f);

        loadTerms();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sxap_xnxq_pre:
                // A null array means no term list has arrived yet.
                if (xnxqArray == null) {
                    return;
                }
                if (xnxqIndex == xnxqArray.length() - 1) {
                    ToastUtil.show(context, "没有更多的数据了");
                    return;
                }
                try {
                    // Moving up always leaves an entry below, so the next button gets its enabled
                    // icon back.
                    nextButton.setImageResource(R.drawable.ic_btn_web_forward);
                    JSONObject xItem = xnxqArray.getJSONObject(xnxqIndex + 1);
                    currentDm = xItem.getString("dm");
                    currentMc = xItem.getString("mc");
                    xnxqText.setText(xItem.getString("mc"));
                    loadDetail(currentDm);
                    xnxqIndex++;
                    if (xnxqIndex == xnxqArray.length() - 1) {
                        preButton.setImageResource(R.drawable.ic_btn_web_back_no);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.sxap_xnxq_next:
                // No null check is needed: xnxqIndex starts at 0, so before the term list loads
                // this branch returns with a toast.
                if (xnxqIndex == 0) {
                    ToastUtil.show(context, "没有更多的数据了");
                    return;
                }
                try {
                    // Moving down always leaves an entry above, so the pre button gets its enabled
                    // icon back.
                    preButton.setImageResource(R.drawable.ic_btn_web_back);
                    JSONObject xItem = xnxqArray.getJSONObject(xnxqIndex - 1);
                    currentDm = xItem.getString("dm");
                    currentMc = xItem.getString("mc");
                    xnxqText.setText(xItem.getString("mc"));
                    loadDetail(currentDm);
                    xnxqIndex--;
                    if (xnxqIndex == 0) {
                        nextButton.setImageResource(R.drawable.ic_btn_web_forward_no);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Dims or restores the whole activity window; 1 is fully opaque, and 0.6 is used while the
     * popup is open.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Opens a centered popup with a cell's full text and dims the window until
     * PopupDismissListener restores it.
     */
    public void showDetailPopup(String content) {
        //屏幕宽度
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);

        int screenWidth = dm.widthPixels;

        View popupView = LayoutInflater.from(this).inflate(R.layout.sxap_detail_pop, null);
        // Width is 80% of the screen, for example 864px on a 1080px screen, and height wraps the
        // content.
        PopupWindow popupWindow = new PopupWindow(popupView, (int) (screenWidth * 0.8), LinearLayout.LayoutParams.WRAP_CONTENT);

        new ScreenInfo(SxapActivity.this);

        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);

        // A background drawable is set so the focusable popup closes on an outside touch or the
        // back key.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // centerTitleView only supplies the window; Gravity.CENTER puts the popup in the middle of
        // it.
        popupWindow.showAtLocation(centerTitleView, Gravity.CENTER, 0, 0);
        popupWindow.setOnDismissListener(new PopupDismissListener());
        backgroundAlpha(0.6f);

        TextView contentTextView = (TextView) popupView.findViewById(R.id.tv_pop_sxapnr);
        // The text is set after the popup is shown, with <br> and <BR> turned into real line
        // breaks rather than the spaces used in the grid cells.
        contentTextView.setText(content.replaceAll("<br>", "\n").replaceAll("<BR>", "\n"));
    }

    /**
     * Restores full window opacity however the popup is closed.
     */
    class PopupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

}
