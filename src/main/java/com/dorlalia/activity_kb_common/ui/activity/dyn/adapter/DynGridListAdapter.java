package com.dorlalia.activity_kb_common.ui.activity.dyn.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustMenuItem;
import com.dorlalia.activity_kb_common.bean.dyn.bean.SgkjListBean;
import com.dorlalia.activity_kb_common.ui.activity.fdykp.FdykpZdyxq1Activity;
import com.dorlalia.activity_kb_common.ui.activity.fdykp.FdykpZdyxq2Activity;
import com.dorlalia.activity_kb_common.ui.activity.fdykp.FdykpZdyxq3Activity;
import com.dorlalia.activity_kb_common.ui.activity.fdykp.FdykpZdyxq4Activity;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.style.TextStyleUtil;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.view.ZdyKjView;

import java.util.ArrayList;
import java.util.List;

import app.util.MenuDispatcher;
import config.DensityUtil;
import dispatch.ActionDispatcher;

/**
 * Result list of the dynamic query templates (DynqTemplateTwoActivity, DynqTemplateSixActivity): one
 * card per record (SgkjListBean.SqlistBean), each of its xqergridlist rows laid out on 24 units by
 * the cells' offset and span, as DynXqActivity lays out its xqergrid rows. A cell with a route is a
 * button: its route ("tjlx:step:cj:zmfh:showFlag:fhcj:…:menuRoute:zdyId", the templates' own button
 * routes) is followed for this record, its hidekey sent as {"hidekey":…}, the same way the
 * templates follow their own buttons.
 */
public class DynGridListAdapter extends BaseAdapter {
    private Context context;
    private List<SgkjListBean.SqlistBean> items = new ArrayList<>();
    private String systemSource = "";
    private String lcid = "";
    private Gson gson = new Gson();

    public DynGridListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<SgkjListBean.SqlistBean> items, String systemSource, String lcid) {
        this.items.clear();
        addData(items, systemSource, lcid);
    }

    public void addData(List<SgkjListBean.SqlistBean> items, String systemSource, String lcid) {
        this.systemSource = systemSource;
        this.lcid = lcid;
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows differ in their number of grid rows and cells, so each card is built afresh.
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundColor(context.getResources().getColor(R.color.white));
        card.setPadding(DensityUtil.dpToPx(10), DensityUtil.dpToPx(5), DensityUtil.dpToPx(10), DensityUtil.dpToPx(5));
        SgkjListBean.SqlistBean item = items.get(position);
        String hidekey = "{\"hidekey\":" + gson.toJson(item.getHidekey()) + "}";
        if (item.getXqergridlist() != null) {
            for (SgkjListBean.SqlistBean.XqergridlistBean row : item.getXqergridlist()) {
                if (row.getXqerbtngrid() != null && row.getXqerbtngrid().size() > 0) {
                    card.addView(buildRow(row.getXqerbtngrid(), hidekey));
                }
            }
        }
        View divider = new View(context);
        divider.setBackgroundColor(context.getResources().getColor(R.color.generay_seprator));
        card.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(1)));
        return card;
    }

    /**
     * Cells in rising offset order; gaps before a cell and after the last one are blank fillers, so
     * widths stay proportional to the 24 units. A cell that overlaps the one before is left out.
     */
    private LinearLayout buildRow(List<SgkjListBean.SqlistBean.XqergridlistBean.XqerbtngridBean> cells, String hidekey) {
        LinearLayout tableRow = new LinearLayout(context);
        tableRow.setOrientation(LinearLayout.HORIZONTAL);
        int pos = 0;
        for (SgkjListBean.SqlistBean.XqergridlistBean.XqerbtngridBean cell : cells) {
            int offset = parse(cell.getOffset(), 0);
            int span = parse(cell.getSpan(), 1);
            if (offset < pos) {
                continue;
            }
            if (offset > pos) {
                tableRow.addView(new TextView(context), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, offset - pos));
            }
            tableRow.addView(buildCell(cell, hidekey), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, span));
            pos = offset + span;
        }
        if (pos < 24) {
            tableRow.addView(new TextView(context), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 24 - pos));
        }
        return tableRow;
    }

    private TextView buildCell(final SgkjListBean.SqlistBean.XqergridlistBean.XqerbtngridBean cell, final String hidekey) {
        TextView text = new TextView(context);
        if (cell.getStyle() != null && cell.getStyle().trim().length() > 0) {
            TextStyleUtil.applyStyle(context, text, cell.getStyle().trim());
        } else {
            text.setTextColor(context.getResources().getColor(R.color.textbtcol));
            text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        }
        text.setText(cell.getValue() == null ? "" : cell.getValue());
        if ("left".equals(cell.getAlign() == null ? "" : cell.getAlign().trim())) {
            text.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        } else if ("right".equals(cell.getAlign() == null ? "" : cell.getAlign().trim())) {
            text.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        } else {
            text.setGravity(Gravity.CENTER);
        }
        text.setPadding(DensityUtil.dpToPx(5), DensityUtil.dpToPx(5), DensityUtil.dpToPx(5), DensityUtil.dpToPx(5));
        if (cell.getRoute() != null && cell.getRoute().trim().contains(":")) {
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    followRoute(cell.getRoute().trim(), cell.getValue(), hidekey);
                }
            });
        }
        return text;
    }

    private static int parse(String value, int fallback) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return fallback;
        }
    }

    /**
     * Route fields as the templates read them: tjlx, step, cj, zmfh, showFlag (before any "@@"), then
     * with seven or more fields fhcj, one unused field, menuRoute and zdyId. A custom form (zdyId) is
     * shown over the screen's layout_relay first and the target opened on its confirm.
     */
    private void followRoute(String route, final String title, final String hidekey) {
        final String[] parts = route.split(":");
        if (parts.length < 3 || parts.length == 4) {
            return;
        }
        final String tjlx = parts[0].trim();
        final String step = parts[1].trim();
        final String cj = parts[2].trim();
        String zmfh = "";
        String showFlag = "";
        String fhcj = "";
        String menuRoute = "";
        String zdyId = "";
        if (parts.length >= 5) {
            zmfh = parts[3].trim();
            showFlag = parts[4].trim().contains("@@") ? parts[4].trim().split("@@")[0] : parts[4].trim();
        }
        if (parts.length >= 7) {
            fhcj = parts[5].trim();
            if (parts.length > 7) {
                menuRoute = parts[7].trim();
            }
            if (parts.length > 8) {
                zdyId = parts[8].trim();
            }
        }
        final String finalZmfh = zmfh;
        final String finalShowFlag = showFlag;
        final String finalFhcj = fhcj;
        final String finalMenuRoute = menuRoute;
        ViewGroup host = context instanceof Activity ? (ViewGroup) ((Activity) context).findViewById(R.id.layout_relay) : null;
        if (!zdyId.isEmpty() && host != null) {
            ActionDispatcher.showConfirm(host, context, systemSource, lcid, zdyId, hidekey, "{}", new ZdyKjView.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    openTarget(finalMenuRoute, finalZmfh, finalFhcj, finalShowFlag, tjlx, step, cj, title, hidekey);
                }
            });
        } else {
            openTarget(menuRoute, zmfh, fhcj, showFlag, tjlx, step, cj, title, hidekey);
        }
    }

    private void openTarget(String menuRoute, String zmfh, String fhcj, String showFlag, String tjlx, String step,
                            String cj, String title, String hidekey) {
        if (menuRoute.length() > 0) {
            MenuDispatcher.openMenuItem(context, new CustMenuItem(menuRoute, zmfh, "", null, null, "", null));
            return;
        }
        Intent intent = new Intent();
        if (cj.equals("4")) {
            intent.setClass(context, FdykpZdyxq4Activity.class);
        } else if (cj.equals("3")) {
            intent.setClass(context, FdykpZdyxq3Activity.class);
        } else if (cj.equals("2")) {
            intent.setClass(context, FdykpZdyxq2Activity.class);
        } else {
            intent.setClass(context, FdykpZdyxq1Activity.class);
        }
        intent.putExtra("name", title);
        intent.putExtra("systemsource", systemSource);
        intent.putExtra("lcid", lcid);
        intent.putExtra("mHidekey", hidekey);
        intent.putExtra("tjlx", tjlx);
        intent.putExtra("step", step);
        intent.putExtra("zmfh", zmfh);
        intent.putExtra("fhcj", fhcj);
        if (!showFlag.equals("0")) {
            context.startActivity(intent);
        }
    }
}
