/*
 * Shows a weekday-by-period grid where the user picks period groups, then returns the choice
 * through EventBus. onCreate reads the intent extras. loadData parses the JSON into row counts and
 * lookup maps: one links each group key (jcAnalyse@skjc) to its day-period cells, and another
 * links each cell back to the groups covering it. initview draws the grid from those counts, and
 * any groups named in the "value" extra are then reselected. Tapping a free cell either releases a
 * selected group covering it or opens a popup listing the groups on that cell. The confirm button
 * joins the selected group keys with fgf and posts them, unless they equal the starting value.
 */
package com.dorlalia.activity_kb_common.ui.activity.zdyView;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.zdy.EventZdyPass;
import com.dorlalia.activity_kb_common.bean.zdy.KpFieldOptionsBean;
import com.dorlalia.activity_kb_common.bean.zdy.ZjcBaseBean;
import com.dorlalia.activity_kb_common.bean.zdy.ZjcNewBean;
import com.dorlalia.activity_kb_common.other.MyListView;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.adapter.ZjcTsAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import config.DensityUtil;

import config.ColorUtil;
import config.Logger;
import config.DrawableUtil;

import de.greenrobot.event.EventBus;

/**
 * Implements the adapter's SelectionListener, so taps on popup rows come back through onItemClick
 * and onHighlightedItemClick.
 */
public class ZjcXzActivity extends ValvotorBtnActivity implements ZjcTsAdapter.SelectionListener {

    /**
     * These fields are filled by ButterKnife.bind in onCreate. They have no access modifier
     * because the binder in the same package assigns them directly.
     */
    @Bind(R.id.image)
    ImageView image;
    @Bind(R.id.text)
    TextView text;
    @Bind(R.id.layout_404)
    RelativeLayout layout404;
    @Bind(R.id.mytext_wqy)
    ImageView mytextWqy;
    @Bind(R.id.zjc_week_layout)
    LinearLayout zjcWeekLayout;
    @Bind(R.id.zjc_gezi_layout)
    LinearLayout zjcGeziLayout;
    @Bind(R.id.asksjxk_scroll_ysze)
    ScrollView asksjxkScrollYsze;
    @Bind(R.id.zjc_list_ts)
    MyListView zjcListTs;
    @Bind(R.id.screen_zjc_ts)
    CustomPopup screenZjcTs;
    @Bind(R.id.layout_zjc_ts)
    LinearLayout layout_zjc_ts;
    @Bind(R.id.text_zjc_title)
    TextView text_zjc_title;

    /**
     * Set to the activity itself in onCreate, and used for every view and toast created here.
     */
    private Context context;

    /**
     * Raw JSON from the "json" extra, parsed once by loadData.
     */
    private String json = "";
    private ZjcTsAdapter adapter;

    /**
     * Row counts per day part, read from the JSON; each stays 0 when its field is absent. Their
     * sum is slotCount. Noon rows begin right after morningCount + forenoonCount rows.
     */
    private int morningCount = 0;
    private int forenoonCount = 0;
    private int noonCount = 0;
    private int afternoonCount = 0;
    private int eveningCount = 0;
    /**
     * Number of day columns. It must not exceed 7, because initview indexes the seven-entry week
     * arrays with it.
     */
    private int dayCount = 7;

    //开始周设置  1  2
    private String startWeek = "1";

    /**
     * Rows per day column, set at the end of loadData.
     */
    private int slotCount = 0;

    /**
     * When true, noon rows keep plain sequential numbers instead of the 17-based numbering.
     */
    private boolean noonCollapsed = false;

    /**
     * Header names in Monday-first and Sunday-first order. onCellClick also indexes
     * chineseWeekNames by day digit minus one.
     */
    private String[] chineseWeekNames = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private String[] sundayFirstWeekNames = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    /**
     * Day digits written into cell tags, column by column. Sunday is 7 in both orders, so a tag
     * depends on the weekday, not on the column position.
     */
    private int[] mondayFirstNumbers = {1, 2, 3, 4, 5, 6, 7};
    private int[] sundayFirstNumbers = {7, 1, 2, 3, 4, 5, 6};
    /**
     * Point at one of the pairs above, chosen in initview from startWeek.
     */
    private int[] currentWeekNumbers;
    private String[] currentWeekNames;

    /**
     * Grid cell views keyed by tag, e.g. "3-05", so the selection code can recolor cells by key.
     */
    private Map<String, TextView> cellViews = new HashMap<>();
    /**
     * First bean seen for each group key. The confirm button reads its jcstr to build the display
     * text.
     */
    private Map<String, ZjcBaseBean> beanByKey = new HashMap<>();
    //key-节次@上课节次,value-星期-节次1,星期-节次2……
    private Map<String, String> cellsByKey = new HashMap<>();
    //key-星期-节次,value-以fgf分隔的节次@上课节次
    private Map<String, String> conflictsByKey = new HashMap<>();
    //已选择
    private String selectedValue = "";
    /**
     * The "value" extra: fgf-joined group keys to preselect. Confirm compares against it to decide
     * whether anything changed.
     */
    private String initialValue = "";

    private List<String> pendingKeys = new ArrayList<>();
    /**
     * Cell keys covered by at least one eligible bean. Cells outside this list are drawn gray and
     * refuse taps.
     */
    private List<String> availableKeys = new ArrayList<>();
    private List<String> highlightedKeys = new ArrayList<>();
    /**
     * Cells painted as selected, kept in step with selectedSlotKeys by selectSlot and
     * deselectSlot.
     */
    private List<String> selectedCellKeys = new ArrayList<>();
    /**
     * Selected group keys in the order they were picked; the confirmed value keeps this order.
     */
    private List<String> selectedSlotKeys = new ArrayList<>();

    /**
     * Taken from the "ywid" extra and sent back unchanged as the first argument of the posted
     * EventZdyPass.
     */
    private String busId = "";
    private String label = "";
    /**
     * Separator between group keys. onCreate overwrites this default with the "fgf" extra, and
     * String.split treats it as a regular expression.
     */
    private String fgf = "#";
    /**
     * initview sets this to "1" if any row label is a noon row, then passes it to the adapter as
     * its mode.
     */
    private String noonFlag = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zjc_xz);
        ButterKnife.bind(this);
        context = this;
        busId = getIntent().getStringExtra("ywid");
        initialValue = getIntent().getStringExtra("value");
        json = getIntent().getStringExtra("json");
        fgf = getIntent().getStringExtra("fgf");
        label = getIntent().getStringExtra("lable");
        if (!label.isEmpty()) {
            tvTitle.setText(label);
        } else {
            tvTitle.setText("周节次");
        }
        noonFlag = "0";

        HideRight1AreaBtn();
        imgRight.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.fabiao_ok));
        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilt from scratch on every tap, in selection order. Keys are joined with fgf
                // for the value, e.g. keys A and B with "#" give "A#B". For the text, each key
                // becomes "周" plus its jcstr, joined with ";".
                selectedValue = "";
                String selectedText = "";
                if (selectedSlotKeys != null && selectedSlotKeys.size() > 0) {
                    for (String key : selectedSlotKeys) {
                        if (selectedValue.trim().length() > 0) {
                            selectedValue += fgf;
                        }
                        selectedValue += key;
                        if (selectedText.trim().length() > 0) {
                            selectedText += ";";
                        }
                        selectedText += "周" + beanByKey.get(key).getJcstr();
                    }
                }
                // An unchanged selection closes the screen without posting; an empty selection
                // against a null initial value counts as unchanged.
                if (selectedValue.trim().equals(initialValue == null ? "" : initialValue.trim())) {
                    onBackPressed();
                } else {
                    KpFieldOptionsBean kpFieldOptionsBean = new KpFieldOptionsBean();
                    kpFieldOptionsBean.setDm(selectedValue);
                    kpFieldOptionsBean.setMc(selectedText);
                    // Posts the value as dm and the readable text as mc, together with the
                    // business id and the fixed "1" and "A1" arguments, then finishes.
                    EventZdyPass eventZdyClear = new EventZdyPass(busId, "1", "A1", kpFieldOptionsBean);
                    EventBus.getDefault().post(eventZdyClear);
                    finish();
                }
            }
        });

        // Tapping the popup's own area closes it.
        screenZjcTs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screenZjcTs.dismiss();
            }
        });

        // The empty listener makes the inner panel clickable, so taps on it are consumed there and
        // never reach the popup's dismiss listener.
        layout_zjc_ts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // The adapter must exist before loadData runs, because loadData passes it the noon limit.
        adapter = new ZjcTsAdapter(context, this);
        zjcListTs.setAdapter(adapter);

        // loadData fills the counts and maps that initview draws from. initview must fill
        // cellViews before any selection can recolor cells.
        loadData();
        initview();

        // Reselects the incoming groups. Keys with no known cells are skipped, so they are not
        // part of the next confirmed value.
        if (this.initialValue != null && this.initialValue.trim().length() > 0) {
            String[] values = this.initialValue.split(fgf);
            for (String value : values) {
                if (cellsByKey.containsKey(value) && cellsByKey.get(value) != null && cellsByKey.get(value).trim().length() > 0) {
                    selectSlot(value);
                }
            }
        }
    }

    /**
     * Popup callback: selects the tapped group (nothing happens if it is already selected) and
     * closes the popup.
     */
    @Override
    public void onItemClick(String key) {
        selectSlot(key);
        screenZjcTs.dismiss();
    }

    /**
     * Popup callback for highlighted rows: releases every selected group that shares a cell with
     * the tapped one, then selects it.
     */
    @Override
    public void onHighlightedItemClick(String key) {
        deselectGroup(key);
        screenZjcTs.dismiss();
    }

    /**
     * Only beans meeting three conditions contribute cells: jssjct is "0", ddsjct is "" or "0",
     * and skjc has at least two characters after trimming.
     */
    private void loadData() {
        String zjcJSON = json;
        try {
            //解析josn
            Gson gson = new GsonBuilder()
                    .registerTypeAdapterFactory(new GsonTypeAdapterFactory<>())
                    .create();
            ZjcNewBean modelList = gson.fromJson(zjcJSON, ZjcNewBean.class);
            if (modelList != null && modelList.getList() != null) {
                // Each setting is overwritten only when present and non-blank, so a missing one
                // keeps its field default.
                if (modelList.getKsxq() != null && modelList.getKsxq().trim().length() > 0) {
                    startWeek = modelList.getKsxq().trim();
                }
                if (modelList.getPkts() != null && modelList.getPkts().trim().length() > 0) {
                    // Integer.parseInt throws on non-numeric text, which lands in the catch below
                    // and resets every setting.
                    dayCount = Integer.parseInt(modelList.getPkts().trim());
                }
                if (modelList.getSwpkjs() != null && modelList.getSwpkjs().trim().length() > 0) {
                    forenoonCount = Integer.parseInt(modelList.getSwpkjs().trim());
                }
                if (modelList.getWspkjs() != null && modelList.getWspkjs().trim().length() > 0) {
                    eveningCount = Integer.parseInt(modelList.getWspkjs().trim());
                }
                if (modelList.getXwpkjs() != null && modelList.getXwpkjs().trim().length() > 0) {
                    afternoonCount = Integer.parseInt(modelList.getXwpkjs().trim());
                }
                if (modelList.getZspkjs() != null && modelList.getZspkjs().trim().length() > 0) {
                    morningCount = Integer.parseInt(modelList.getZspkjs().trim());
                }
                if (modelList.getZwpkjs() != null && modelList.getZwpkjs().trim().length() > 0) {
                    noonCount = Integer.parseInt(modelList.getZwpkjs().trim());
                }
                if (modelList.getZwpksfzyjx() != null && modelList.getZwpksfzyjx().trim().length() > 0) {
                    // Only the exact value "1" collapses the noon rows.
                    noonCollapsed = modelList.getZwpksfzyjx().trim().equals("1");
                }
                if (modelList.getList().size() > 0) {
                    for (ZjcBaseBean bean : modelList.getList()) {
                        if (bean.getJssjct().equals("0") && (bean.getDdsjct().equals("") || bean.getDdsjct().equals("0")) && bean.getSkjc() != null && bean.getSkjc().trim().length() > 1) {
                            // The day digit is the second character of skjc. For example, an skjc
                            // starting "K3" gives day "3", matching the day numbers used in cell
                            // tags.
                            String day = bean.getSkjc().trim().substring(1, 2);
                            if (bean.getJcAnalyse() != null && bean.getJcAnalyse().trim().length() > 0) {
                                // jcAnalyse lists the group's periods. Each entry must match a tag
                                // suffix exactly, so it needs the two-digit form that addCells
                                // writes, e.g. "05".
                                String[] classNoArray = bean.getJcAnalyse().trim().split(",");
                                if (classNoArray != null && classNoArray.length > 0) {
                                    int count = classNoArray.length;
                                    String colorValues = "";
                                    for (int i = 0; i < count; i++) {
                                        // Day "3" with period "05" gives cell key "3-05".
                                        // colorValues collects these keys, comma-joined, for the
                                        // whole group.
                                        String colorValue = day + "-" + classNoArray[i];
                                        if (colorValues.trim().length() > 0) {
                                            colorValues += ",";
                                        }
                                        colorValues += colorValue;
                                        if (!availableKeys.contains(colorValue)) {
                                            availableKeys.add(colorValue);
                                        }
                                        // conflictsByKey maps a cell to every group key covering
                                        // it, joined with fgf. The contains check stops a group
                                        // from being added twice when several beans repeat it.
                                        if (!conflictsByKey.containsKey(colorValue)) {
                                            conflictsByKey.put(colorValue, bean.getJcAnalyse().trim() + "@" + bean.getSkjc().trim());
                                        } else {
                                            String propertyTmp = conflictsByKey.get(colorValue);
                                            if (propertyTmp == null || propertyTmp.trim().length() <= 0 || !propertyTmp.contains(bean.getJcAnalyse().trim() + "@" + bean.getSkjc().trim())) {
                                                if (propertyTmp != null && propertyTmp.trim().length() > 0) {
                                                    propertyTmp += fgf;
                                                }
                                                propertyTmp += bean.getJcAnalyse().trim() + "@" + bean.getSkjc().trim();
                                                conflictsByKey.put(colorValue, propertyTmp);
                                            }
                                        }
                                    }
                                    // Both maps keep only the first entry per group key. A
                                    // repeated key yields the same cells anyway, since the day and
                                    // the periods both come from the key's two parts.
                                    if (!cellsByKey.containsKey(bean.getJcAnalyse().trim() + "@" + bean.getSkjc().trim())) {
                                        cellsByKey.put(bean.getJcAnalyse().trim() + "@" + bean.getSkjc().trim(), colorValues);
                                    }
                                    if (!beanByKey.containsKey(bean.getJcAnalyse().trim() + "@" + bean.getSkjc().trim())) {
                                        beanByKey.put(bean.getJcAnalyse().trim() + "@" + bean.getSkjc().trim(), bean);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any parse or number failure restores the default settings and shows the 404 layout.
            // Entries already added to the maps are kept.
            morningCount = 0;
            forenoonCount = 0;
            noonCount = 0;
            afternoonCount = 0;
            eveningCount = 0;
            dayCount = 7;
            startWeek = "1";
            noonCollapsed = false;
            layout404.setVisibility(View.VISIBLE);
        }
        Logger.d("mGzAll=" + availableKeys.toString());
        // Total rows per day; e.g. counts 0, 4, 2, 4, 0 give 10.
        slotCount = morningCount + forenoonCount + noonCount + afternoonCount + eveningCount;
        adapter.setNoonLimit(noonCount);
    }

    /**
     * Replaces every selected group that overlaps key with key itself. For each of key's cells
     * that is already selected, every selected group listed for that cell is released, and then
     * key is selected. conflictsByKey has an entry for each such cell, since loadData fills both
     * maps in the same loop.
     */
    private void deselectGroup(String key) {
        if (cellsByKey.containsKey(key) && cellsByKey.get(key) != null && cellsByKey.get(key).trim().length() > 0) {
            String[] gzValues = cellsByKey.get(key).split(",");
            if (gzValues != null && gzValues.length > 0) {
                for (String gzValue : gzValues) {
                    if (selectedCellKeys.contains(gzValue)) {
                        String[] keys = conflictsByKey.get(gzValue).split(fgf);
                        if (keys != null && keys.length > 0) {
                            for (String node : keys) {
                                if (selectedSlotKeys.contains(node)) {
                                    deselectSlot(node);
                                }
                            }
                        }
                    }
                }
            }
            selectSlot(key);
        }
    }

    /**
     * Releases a selected group: its cells turn white and leave selectedCellKeys. Unknown or
     * unselected keys change nothing.
     */
    private void deselectSlot(String key) {
        if (selectedSlotKeys.contains(key)) {
            selectedSlotKeys.remove(key);
            if (cellsByKey.containsKey(key) && cellsByKey.get(key) != null) {
                String[] cellSelectionKeys = cellsByKey.get(key).split(",");
                if (cellSelectionKeys != null && cellSelectionKeys.length > 0) {
                    for (String cellSelectionKey : cellSelectionKeys) {
                        if (cellViews.containsKey(cellSelectionKey) && cellViews.get(cellSelectionKey) != null) {
                            cellViews.get(cellSelectionKey).setBackgroundColor(Color.parseColor("#FFFFFF"));
                        }
                        if (selectedCellKeys.contains(cellSelectionKey)) {
                            selectedCellKeys.remove(cellSelectionKey);
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills one day column with slotCount tappable cells, each followed by a 1px divider. It
     * attaches the column to the grid itself, so callers must not add parent again.
     */
    private void addCells(LinearLayout parent, int day) {
        for (int slot = 1; slot <= slotCount; slot++) {
            LinearLayout.LayoutParams cellLayoutParams = new LinearLayout.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(44));
            cellLayoutParams.gravity = Gravity.CENTER;
            TextView cell = new TextView(context);
            cell.setLayoutParams(cellLayoutParams);
            int slotDisplay = slot;
            //中午节次从17开始编号
            if (!noonCollapsed && noonCount > 0) {
                // Example with counts 0, 4, 2, 4, 0: rows 1-4 keep 1-4, noon rows 5-6 become
                // 17-18, and rows 7-10 shift down to 5-8.
                if (slot > morningCount + forenoonCount) {
                    if (slot > morningCount + forenoonCount
                            && slot <= morningCount + forenoonCount + noonCount) {
                        slotDisplay = slot - (morningCount + forenoonCount) + 16;
                    } else {
                        slotDisplay = slot - noonCount;
                    }
                }
            }
            // Periods below 10 get a leading zero, e.g. day 3 row 5 gives "3-05" and noon row 17
            // gives "3-17". This string is the key into availableKeys, cellViews and every
            // selection map.
            cell.setTag(day + "-" + (slotDisplay < 10 ? ("0" + slotDisplay) : slotDisplay));
            cellViews.put(day + "-" + (slotDisplay < 10 ? ("0" + slotDisplay) : slotDisplay), cell);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
            cell.setTextColor(Color.parseColor("#333333"));
            // Gray marks cells that no group covers, the prominent color marks highlighted cells,
            // and all the rest start white.
            if (!availableKeys.contains(cell.getTag().toString().trim())) {
                cell.setBackgroundColor(Color.parseColor("#999999"));
            } else if (highlightedKeys.contains(cell.getTag().toString().trim())) {
                cell.setBackgroundColor(ColorUtil.getColor(context, R.color.generay_prominent));
            } else {
                cell.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
            cell.setGravity(Gravity.CENTER);
            parent.addView(cell);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the tag rather than the row index, so the handler works with the same
                    // keys as the maps.
                    ZjcXzActivity.this.onCellClick(cell.getTag().toString());
                }
            });
            LinearLayout.LayoutParams dividerLayoutParams = new LinearLayout.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT, 1);
            dividerLayoutParams.gravity = Gravity.CENTER;
            TextView divider = new TextView(context);
            divider.setLayoutParams(dividerLayoutParams);
            divider.setBackgroundColor(ColorUtil.getColor(context, R.color.line_fg));
            divider.setGravity(Gravity.CENTER);
            parent.addView(divider);
        }
        zjcGeziLayout.addView(parent);
    }

    /**
     * Marks a group selected and paints each of its cells. Keys that are already selected or
     * unknown are ignored. Overlap with other selected groups is left to callers such as
     * deselectGroup.
     */
    private void selectSlot(String key) {
        if (selectedSlotKeys.contains(key)) {
            return;
        }
        if (!cellsByKey.containsKey(key) || cellsByKey.get(key) == null) {
            return;
        }
        String[] cellSelectionKeys = cellsByKey.get(key).split(",");
        if (cellSelectionKeys != null && cellSelectionKeys.length > 0) {
            for (String cellSelectionKey : cellSelectionKeys) {
                // Cells with no view, e.g. on a weekday beyond dayCount, are not painted but are
                // still recorded as selected.
                if (cellViews.containsKey(cellSelectionKey) && cellViews.get(cellSelectionKey) != null) {
                    cellViews.get(cellSelectionKey).setBackgroundColor(ColorUtil.getColor(context, R.color.generay_prominent));
                }
                if (!selectedCellKeys.contains(cellSelectionKey)) {
                    selectedCellKeys.add(cellSelectionKey);
                }
            }
            selectedSlotKeys.add(key);
        }
    }

    /**
     * Builds the header row and the grid: a label column with one entry per row, then one column
     * per day, all sized by weights so they share the width.
     */
    private void initview() {
        // Any startWeek other than "1" gives the Sunday-first order.
        if (startWeek.equals("1")) {
            currentWeekNames = chineseWeekNames;
            currentWeekNumbers = mondayFirstNumbers;
        } else {
            currentWeekNames = sundayFirstWeekNames;
            currentWeekNumbers = sundayFirstNumbers;
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                0, ActionBar.LayoutParams.WRAP_CONTENT, 1.0f);
        layoutParams.gravity = Gravity.CENTER;
        LinearLayout firstCell = new LinearLayout(context);
        firstCell.setOrientation(LinearLayout.VERTICAL);
        firstCell.setLayoutParams(layoutParams);
        firstCell.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams dividerLayoutParams = new LinearLayout.LayoutParams(
                1, ActionBar.LayoutParams.MATCH_PARENT);
        dividerLayoutParams.gravity = Gravity.CENTER;
        TextView firstDivider = new TextView(context);
        firstDivider.setLayoutParams(dividerLayoutParams);
        firstDivider.setBackgroundColor(ColorUtil.getColor(context, R.color.line_fg));
        firstDivider.setGravity(Gravity.CENTER);
        for (int slot = 1; slot <= slotCount; slot++) {
            LinearLayout.LayoutParams noonCellLayoutParams = new LinearLayout.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(44));
            noonCellLayoutParams.gravity = Gravity.CENTER;
            TextView noonCell = new TextView(context);
            noonCell.setLayoutParams(noonCellLayoutParams);
            int slotDisplay = slot;
            // Uses the same row numbering as addCells, so each label lines up with the tags in its
            // row.
            if (!noonCollapsed && noonCount > 0) {
                if (slot > morningCount + forenoonCount) {
                    if (slot > morningCount + forenoonCount
                            && slot <= morningCount + forenoonCount + noonCount) {
                        slotDisplay = slot - (morningCount + forenoonCount) + 16;
                    } else {
                        slotDisplay = slot - noonCount;
                    }
                }
            }
            // Numbers 17 through 16 + noonCount are noon rows and are shown as 中午1, 中午2 and so on;
            // e.g. 18 shows 中午2.
            if (slotDisplay >= 17 && slotDisplay <= 17 + noonCount - 1) {
                slotDisplay = slotDisplay - 16;
                noonCell.setText("中午" + slotDisplay);
                noonFlag = "1";
            } else {
                noonCell.setText("" + slotDisplay);
            }
            noonCell.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
            noonCell.setTextColor(Color.parseColor("#333333"));
            noonCell.setBackgroundColor(Color.parseColor("#FFFFFF"));
            noonCell.setGravity(Gravity.CENTER);
            firstCell.addView(noonCell);
            // Dividers go only between labels, not after the last one.
            if (slot != slotCount) {
                LinearLayout.LayoutParams cellDividerLayoutParams = new LinearLayout.LayoutParams(
                        ActionBar.LayoutParams.MATCH_PARENT, 1);
                cellDividerLayoutParams.gravity = Gravity.CENTER;
                TextView cellDivider = new TextView(context);
                cellDivider.setLayoutParams(cellDividerLayoutParams);
                cellDivider.setBackgroundColor(ColorUtil.getColor(context, R.color.line_fg));
                cellDivider.setGravity(Gravity.CENTER);
                firstCell.addView(cellDivider);
            }
        }
        // The label column and its divider are added before any day column, so they sit at the
        // left edge.
        zjcGeziLayout.addView(firstCell);
        zjcGeziLayout.addView(firstDivider);
        for (int day = 0; day < dayCount; day++) {
            LinearLayout.LayoutParams weekLayoutParams = new LinearLayout.LayoutParams(
                    0, ActionBar.LayoutParams.MATCH_PARENT, 1.0f);
            weekLayoutParams.gravity = Gravity.CENTER;
            TextView weekCell = new TextView(context);
            weekCell.setLayoutParams(weekLayoutParams);
            // The header text follows the chosen order, while addCells gets the weekday number.
            // For example, in Sunday-first order column 0 shows 周日 and uses day 7.
            weekCell.setText(currentWeekNames[day]);
            weekCell.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
            weekCell.setTextColor(Color.parseColor("#333333"));
            weekCell.setBackgroundColor(Color.parseColor("#FFFFFF"));
            weekCell.setGravity(Gravity.CENTER);
            zjcWeekLayout.addView(weekCell);
            // Day columns carry weight 2 against the label column's 1, so each takes twice its
            // share of the width.
            LinearLayout.LayoutParams cellLayoutParams = new LinearLayout.LayoutParams(
                    0, ActionBar.LayoutParams.WRAP_CONTENT, 2.0f);
            cellLayoutParams.gravity = Gravity.CENTER;
            LinearLayout parent = new LinearLayout(context);
            parent.setOrientation(LinearLayout.VERTICAL);
            parent.setLayoutParams(cellLayoutParams);
            parent.setGravity(Gravity.CENTER);
            addCells(parent, currentWeekNumbers[day]);
            // Separators go only between days: one in the header row and one in the grid, so the
            // two rows line up.
            if (day != dayCount - 1) {
                LinearLayout.LayoutParams dayDividerLayoutParams = new LinearLayout.LayoutParams(
                        1, ActionBar.LayoutParams.MATCH_PARENT);
                dayDividerLayoutParams.gravity = Gravity.CENTER;
                TextView dayDivider = new TextView(context);
                dayDivider.setLayoutParams(dayDividerLayoutParams);
                dayDivider.setBackgroundColor(ColorUtil.getColor(context, R.color.line_fg));
                dayDivider.setGravity(Gravity.CENTER);
                zjcWeekLayout.addView(dayDivider);
                LinearLayout.LayoutParams dayDividerStaticLayoutParams = new LinearLayout.LayoutParams(
                        1, ActionBar.LayoutParams.MATCH_PARENT);
                dayDividerStaticLayoutParams.gravity = Gravity.CENTER;
                TextView dayDividerStatic = new TextView(context);
                dayDividerStatic.setLayoutParams(dayDividerStaticLayoutParams);
                dayDividerStatic.setBackgroundColor(ColorUtil.getColor(context, R.color.line_fg));
                dayDividerStatic.setGravity(Gravity.CENTER);
                zjcGeziLayout.addView(dayDividerStatic);
            }
        }
        // Runs after every label exists, so the mode reflects whether any noon row was drawn.
        adapter.setMode(noonFlag);
    }

    /**
     * Handles a grid tap by cell key. An unavailable cell shows a toast. A selected cell releases
     * the first selected group found among those covering it. Any other cell opens the popup
     * listing the groups that cover it.
     */
    public void onCellClick(String value) {
        if (!availableKeys.contains(value)) {
            ToastUtil.show(context, "无法选取");
            return;
        }
        if (selectedCellKeys.contains(value)) {
            // conflictsByKey always holds this key, because selected cells come from cellsByKey
            // entries built in the same loop.
            String[] keys = conflictsByKey.get(value).split(fgf);
            if (keys != null && keys.length > 0) {
                for (String node : keys) {
                    if (selectedSlotKeys.contains(node)) {
                        deselectSlot(node);
                        // Returns after the first match, so one tap releases at most one group.
                        return;
                    }
                }
            }
        } else {
            if (conflictsByKey.containsKey(value) && conflictsByKey.get(value) != null) {
                String[] keys = conflictsByKey.get(value).trim().split(fgf);
                if (keys != null && keys.length > 0) {
                    // The adapter receives the current selection and the group-to-cells map before
                    // its rows, which are the group keys covering this cell.
                    adapter.setExtraItems(selectedSlotKeys);
                    adapter.setSelectedItems(selectedCellKeys);
                    adapter.setColorMap(cellsByKey);
                    ArrayList<String> modelList = new ArrayList<String>(Arrays.asList(keys));
                    adapter.setItems(modelList);
                    // The weekday comes from the first group key: the character after its first
                    // "K", e.g. "01,02@K3…" gives 3, shown as 周三. chineseWeekNames is used
                    // whatever startWeek is, and the jcAnalyse part must contain no "K".
                    text_zjc_title.setText("选择" + chineseWeekNames[Integer.parseInt(keys[0].split("K")[1].substring(0, 1)) - 1] + "节次（红色代表节次冲突）");
                    screenZjcTs.show();
                }
            }
        }
    }
}
