/*
 * Builds a panel for one measured item from a bean: a title, a help icon the caller reaches
 * through getImage, and a two-row table. Only the constructor that takes the bean inflates and
 * fills the layout. The constructors that take attributes leave every field null, so getImage
 * returns null for them. initView turns the bean into a header row and a value row and passes them
 * to buildTable, which adds the table under the title.
 */
package com.dorlalia.activity_kb_common.ui.activity.tzjkcp.option;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.tzjkcp.bean.TzjkcpBean;

import java.util.ArrayList;
import java.util.List;

import config.DensityUtil;

public class TzjkcpOption extends LinearLayout {
    private TzjkcpBean bean;
    private TextView titleView;
    /**
     * 选项
     */
    private LinearLayout dateLayout;
    /**
     * Set only by initView and exposed through getImage, so a caller can attach behavior to the
     * icon.
     */
    private ImageView helpIcon;

    public ImageView getImage() {
        return helpIcon;
    }

    private Context context;

    public TzjkcpOption(Context context, TzjkcpBean bean) {
        super(context);
        this.context = context;
        // bean and context must be assigned before initView runs, because buildTable reads both.
        this.bean = bean;
        initView(context);
    }

    public TzjkcpOption(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TzjkcpOption(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 动态创建表格
     */
    private void buildTable(List<List<String>> bzTables) {
        TableLayout tableLayout = new TableLayout(context);
        for (int i = 0; i < bzTables.size(); i++) {
            // The table matches the parent's width, with 20dp side margins and 20 raw-pixel top
            // and bottom margins. These params are set once, while handling the first row.
            if (i == 0) {
                LayoutParams params = new LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                tableLayout.setBackgroundColor(getResources().getColor(R.color.generay_seprator));
                params.setMargins(DensityUtil.dpToPx(20), 20, DensityUtil.dpToPx(20), 20);
                tableLayout.setLayoutParams(params);
            }
            TableRow tableRow = new TableRow(context);
            for (int i1 = 0; i1 < bzTables.get(i).size(); i1++) {
                String citem = bzTables.get(i).get(i1);
                TextView tv = new TextView(context);
                tv.setBackgroundColor(getResources().getColor(R.color.white));
                // Only the third cell of a data row turns red, and only when the flag is "1"; the
                // header row at index 0 keeps the normal color. With the table from initView, that
                // cell holds the bean's dj.
                if (i1 == 2 && bean.getFlag().equals("1") && i != 0) {
                    tv.setTextColor(getResources().getColor(R.color.red_fzs));
                } else {
                    tv.setTextColor(getResources().getColor(R.color.textbtcol));
                }
                tv.setText(citem);
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(10, 10, 10, 10);

                // The first column has weight 2 and the others weight 1, so three columns split
                // the width 50%, 25% and 25%.
                TableRow.LayoutParams params = new TableRow.LayoutParams(0,
                        TableRow.LayoutParams.MATCH_PARENT, i1 == 0 ? 2.0f : 1.0f);

                //设置边距
                params.setMargins(1, 1, 1, 1);
                tv.setLayoutParams(params);
                tableRow.addView(tv);
            }

            tableLayout.addView(tableRow);
        }

        dateLayout.addView(tableLayout);
    }


    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.tzjkcp_option_layout, this, true);
        titleView = (TextView) view.findViewById(R.id.option_text_title);
        helpIcon = (ImageView) view.findViewById(R.id.help_icon);
        dateLayout = (LinearLayout) view.findViewById(R.id.option_layout_date);
        titleView.setText(bean.getXgmbzmc());
        // Clears anything the inflated layout placed in the date area, so only the table built
        // here remains.
        dateLayout.removeAllViews();
        // Row 0 holds the bean's xgmmc followed by the two fixed labels. Row 1 holds xgmvalue, fz
        // and dj beneath them, in the same order.
        List<List<String>> bzTable = new ArrayList<List<String>>();
        List<String> item0 = new ArrayList<String>();
        item0.add(bean.getXgmmc());
        item0.add("分值");
        item0.add("等级");
        bzTable.add(item0);
        List<String> item1 = new ArrayList<String>();
        item1.add(bean.getXgmvalue());
        item1.add(bean.getFz());
        item1.add(bean.getDj());
        bzTable.add(item1);
        buildTable(bzTable);
    }
}
