/*
 * Feeds a list view with one row per student result for a course, showing identity fields and a
 * grid of score pickers plus a remark picker, two per line. setData must run first: it stores the
 * course, takes its result set, computes the row count and the entry time window, then filters.
 * filter and applyFilter rebuild the filtered, sorted list that getCount, getItem, getView and
 * listener positions all index into. getView writes picked scores and remarks straight into the
 * beans, reports edit texts and confirmed deletions to the ItemListener, and skips building the
 * grid while setFling(true) is in force.
 */
package com.dorlalia.activity_kb_common.ui.activity.kchjlr;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.BzxxBean;
import com.dorlalia.activity_kb_common.bean.CjlistBean;
import com.dorlalia.activity_kb_common.bean.KchjResultSetBean;
import com.dorlalia.activity_kb_common.bean.KchjlrKclrItem;
import com.dorlalia.activity_kb_common.bean.ZhcjgcBean;
import com.dorlalia.activity_kb_common.bean.ZhcjgccjxxBean;
import com.dorlalia.activity_kb_common.ui.activity.kccjlr.ScoreItemView;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import config.Logger;
import config.DensityUtil;

public class GradeEntryAdapter extends BaseAdapter {

    private Context context;
    /**
     * After setData this is the same list object as the course's result set; it starts empty so
     * applyFilter works before any data arrives.
     */
    private List<KchjResultSetBean> allResults;
    /**
     * Subset of allResults matching keyword, sorted; it is cleared and refilled in place, so the
     * reference returned by getItems stays the same object.
     */
    private List<KchjResultSetBean> filteredResults;
    private LayoutInflater inflater;
    private String keyword = "";
    /**
     * Despite the name, the number of two-slot rows needed for the score items plus the remark;
     * set by updateLayout.
     */
    private int columnCount = 0;
    private int itemHeight = 0;
    /**
     * Set by setFling; while true, getView shows the loading layout instead of building score
     * views.
     */
    private boolean readOnly = false;
    /**
     * True only when the current time fell strictly inside the course's entry window at the last
     * setData.
     */
    private boolean editable = false;

    /**
     * Entry window bounds are parsed with this pattern after their slashes are turned into dashes,
     * so slash- and dash-separated bounds both parse.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private KchjlrKclrItem courseItem;

    private ItemListener listener;

    /**
     * Positions are indexes into getItems.
     */
    public interface ItemListener {
        /**
         * Called after the user confirms deleting a row's scores; position indexes the filtered
         * list as it stood when the row was drawn.
         */
        void onItemClick(int position);

        /**
         * Receives the edit texts of input-mode views flagged by cjlistsfkww or bzsfkxg; called
         * after each slot is built, with the same growing list.
         */
        void onEditTextsChanged(List<EditText> editTexts);
    }


    /**
     * Starts with empty lists; no row can be drawn until setData supplies a course.
     */
    public GradeEntryAdapter(Context context, ItemListener listener) {
        this.context = context;
        this.listener = listener;
        this.allResults = new ArrayList<>();
        this.filteredResults = new ArrayList<>();
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    private void updateLayout() {
        // Rows are ceil((n + 1) / 2) for n score items plus the remark slot: with n = 4, 5 / 2 + 5
        // % 2 = 3 rows, and itemHeight is 3 * 35 + 50 = 155 dp converted to pixels.
        this.columnCount = (courseItem.getZhcjgc().size() + 1) / 2 + (courseItem.getZhcjgc().size() + 1) % 2;
        this.itemHeight = DensityUtil.dp2px(context, columnCount * 35 + 50);
        //判断录入时间段
        try {
            Date startDate = dateFormat.parse(courseItem.getLrsjs().replace("/", "-"));
            Date endDate = dateFormat.parse(courseItem.getLrsje().replace("/", "-"));
            Date currentDate = new Date();

            // Both bounds are exclusive; a missing or unparsable bound lands in the catch and
            // leaves editing off.
            if (currentDate.getTime() > startDate.getTime() && currentDate.getTime() < endDate.getTime()) {
                this.editable = true;
            } else {
                this.editable = false;
            }
        } catch (Exception e) {
            this.editable = false;
            e.printStackTrace();
        }


    }

    public void filter(String keyword) {
        // applyFilter compares the keyword with equals, so an empty string, not null, is the way
        // to show every row.
        this.keyword = keyword;
        applyFilter();
    }

    public void setData(final KchjlrKclrItem courseItem) {
        this.courseItem = courseItem;

        // The previous result list is emptied only when a different list replaces it; passing the
        // same list again keeps its rows.
        if (!allResults.isEmpty() && allResults != courseItem.getResultSet()) {
            allResults.clear();
        }
        // Held by reference, not copied, so later changes to the course's result set show up on
        // the next applyFilter.
        this.allResults = courseItem.getResultSet();
        // updateLayout needs the new courseItem for the row count and window before applyFilter
        // notifies the view to redraw.
        updateLayout();
        applyFilter();
    }


    @Override
    public int getCount() {
        return filteredResults != null ? filteredResults.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return filteredResults != null ? filteredResults.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The fresh holder is kept only for newly inflated views; recycled views bring their own
        // holder from the tag.
        ViewHolder holder = new ViewHolder();
        View returnView;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
            returnView = convertView;
        } else {
            //返回逐条显示的视图
            returnView = inflater.inflate(R.layout.kccjlr_kclr_adapter_item, null);
            holder.container = (LinearLayout) returnView.findViewById(R.id.adapter_mdate_layout);
            holder.xhText = (TextView) returnView.findViewById(R.id.adapter_mdate_text_xh);
            holder.xmText = (TextView) returnView.findViewById(R.id.adapter_mdate_text_xm);
            holder.xmColors = holder.xmText.getTextColors();
            holder.cxText = (TextView) returnView.findViewById(R.id.adapter_mdate_text_cx);
            holder.fxText = (TextView) returnView.findViewById(R.id.adapter_mdate_text_fx);
            holder.scIcon = (ImageView) returnView.findViewById(R.id.adapter_mdate_text_sc);
            holder.loadingLayout = (RelativeLayout) returnView.findViewById(R.id.adapter_mdate_layout_loding);
            holder.allLayout = (LinearLayout) returnView.findViewById(R.id.adapter_mdate_layout_all);
            returnView.setTag(holder);
        }
        AbsListView.LayoutParams param = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        returnView.setLayoutParams(param);
        final KchjResultSetBean result = filteredResults.get(position);
        // A null student number shows as empty brackets.
        holder.xhText.setText("[" + (result.getYhxh() != null ? result.getYhxh() : "") + "]");
        holder.xmText.setText(result.getXm());
        // Recycled rows keep the last colour set, so any other xb value restores the colours
        // captured at inflation.
        if (result.getXb().equals("男")) {
            holder.xmText.setTextColor(Color.parseColor("#41b0f7"));
        } else if (result.getXb().equals("女")) {
            holder.xmText.setTextColor(Color.parseColor("#ff6b09"));

        } else {
            holder.xmText.setTextColor(holder.xmColors);
        }
        holder.cxText.setText(result.getXdxz());
        if (result.getFxbj().equals("1")) {
            holder.fxText.setText("辅修");
        } else {
            holder.fxText.setText("");
        }
        // The delete icon appears only when cjsfksc is "1"; clicking it does nothing outside the
        // entry window.
        if (result.getCjsfksc() != null && result.getCjsfksc().equals("1")) {
            holder.scIcon.setVisibility(View.VISIBLE);

        } else {
            holder.scIcon.setVisibility(View.GONE);
        }
        holder.scIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editable) {
                    CustomDialog dialog = new CustomDialog.CustomDialogBuilder(context)
                            .setTitle("确认要删除" + result.getXm() + "的成绩？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface d, int which) {
                                    d.cancel();
                                    // position is captured when the row is drawn, so it indexes
                                    // the filtered list as it stood then.
                                    listener.onItemClick(position);

                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface d, int which) {
                                    d.cancel();
                                }
                            }).create();
                    // Not cancelable, so the dialog closes only through one of its two buttons.
                    dialog.setCancelable(false);
                    dialog.show();

                }
            }
        });


        // Recycled rows still hold the previous student's score views, so they are cleared before
        // rebuilding or showing the loading state.
        holder.container.removeAllViews();
        if (!readOnly) {
            final List<EditText> editTexts = new ArrayList<>();
            Logger.e("kccjlr", "posi=" + position);
            List<LinearLayout> rowLayout = getRowLayouts();
            // Slots 0 to n - 1 are the course's score items and slot n is the remark, giving n + 1
            // views in all.
            for (int i = 0; i < this.courseItem.getZhcjgc().size() + 1; i++) {

                //先获取 成绩结果
                String cjjg = "";
                // No break: when several entries share the item's code, the last one's result is
                // shown.
                for (CjlistBean bean : result.getCjlist()) {
                    if (i < this.courseItem.getZhcjgc().size() && this.courseItem.getZhcjgc().get(i).getZhcjgccjdm().equals(bean.getCjlistcjdm())) {
                        cjjg = bean.getCjlistcjjg();
                    }
                }


                if (i < this.courseItem.getZhcjgc().size()) {
                    final String cdm = this.courseItem.getZhcjgc().get(i).getZhcjgccjdm();
                    // the last matching entry decides
                    boolean invalid = false;
                    // Outside the entry window invalid stays false for every score item.
                    if (editable) {
                        for (CjlistBean bean : result.getCjlist()) {
                            if (cdm.equals(bean.getCjlistcjdm())) {
                                if (bean.getCjlistsfkww() != null && bean.getCjlistsfkww().equals("1")) {
                                    invalid = true;
                                } else {
                                    invalid = false;
                                }
                            }
                        }
                    }

                    ScoreItemView view = new ScoreItemView(context, new ScoreItemView.ValueListener() {
                        @Override
                        public void onValueChanged(String value) {
                            // Typing writes straight into the bean without refresh. Picking
                            // an option below also triggers it, once per matching entry.
                            for (CjlistBean bean : result.getCjlist()) {
                                if (cdm.equals(bean.getCjlistcjdm())) {
                                    bean.setCjlistcjjg(value);
                                }
                            }
                        }

                        @Override
                        public void onOptionSelected(String value) {
                            for (CjlistBean bean : result.getCjlist()) {
                                if (cdm.equals(bean.getCjlistcjdm())) {
                                    bean.setCjlistcjjg(value);
                                    refresh();
                                }
                            }
                        }
                    }, this.courseItem.getZhcjgc().get(i), cjjg, invalid);
                    LinearLayout.LayoutParams param_part = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                    // Only flagged views in input mode expose an edit text to the listener.
                    if (invalid && view.isInputMode()) {
                        editTexts.add(view.getEditText());
                    }
                    // Even slots take the left half of row i / 2 and odd slots the right half,
                    // with mirrored margins; for example slot 3 goes on the right of row 1.
                    if (i % 2 == 0) {
                        param_part.setMargins(10, 0, 20, 0);
                        param_part.gravity = Gravity.CENTER_VERTICAL;
                        view.setLayoutParams(param_part);
                        rowLayout.get(i / 2).addView(view);
                    } else {
                        param_part.setMargins(20, 0, 10, 0);
                        param_part.gravity = Gravity.CENTER_VERTICAL;
                        view.setLayoutParams(param_part);
                        rowLayout.get(i / 2).addView(view);
                    }
                } else {
                    //备注
                    String bzResult = result.getBz();
                    // An empty remark is shown as the "-00000" code, which buildOptions
                    // lists as "无". onOptionSelected maps that code back to an empty string.
                    if (bzResult.equals("")) {
                        bzResult = "-00000";
                    }
                    ZhcjgcBean bean = new ZhcjgcBean();
                    bean.setZhcjgccjdm("");
                    bean.setZhcjgccjbq("备　　注");
                    // Results with bzsfkxg "1", or courses without a bzxxBkxg list, get the full
                    // bzxx options; all others are limited to bzxxBkxg.
                    if (result.getBzsfkxg().equals("1") || this.courseItem.getBzxxBkxg() == null || this.courseItem.getBzxxBkxg().size() == 0) {
                        bean.setZhcjgccjxx(buildOptions(this.courseItem.getBzxx()));
                    } else {
                        bean.setZhcjgccjxx(buildOptions(this.courseItem.getBzxxBkxg()));
                    }

                    // The remark is flagged only inside the entry window and only when bzsfkxg is
                    // "1".
                    boolean invalid = editable && result.getBzsfkxg().equals("1");
                    ScoreItemView view = new ScoreItemView(context, new ScoreItemView.ValueListener() {
                        // Typed text is not stored for the remark; only a picked option changes
                        // bz.
                        @Override
                        public void onValueChanged(String value) {

                        }

                        @Override
                        public void onOptionSelected(String value) {
                            if (!value.equals("-00000")) {
                                result.setBz(value);
                            } else {
                                result.setBz("");
                            }
                            refresh();
                        }
                    }, bean, bzResult, invalid);
                    LinearLayout.LayoutParams param_part = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                    if (invalid && view.isInputMode()) {
                        editTexts.add(view.getEditText());
                    }
                    // With an even n the remark lands in a row's left half, so an empty weighted
                    // TextView fills the right half to keep the remark at half width; with n = 2
                    // the remark is slot 2 in row 1 beside this filler.
                    if (i % 2 == 0) {
                        param_part.setMargins(10, 0, 20, 0);
                        param_part.gravity = Gravity.CENTER_VERTICAL;
                        view.setLayoutParams(param_part);

                        TextView dymmy = new TextView(context);
                        LinearLayout.LayoutParams param_dymmy = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                        param_dymmy.setMargins(20, 0, 10, 0);
                        dymmy.setLayoutParams(param_dymmy);

                        rowLayout.get(i / 2).addView(view);
                        rowLayout.get(i / 2).addView(dymmy);
                    } else {
                        param_part.setMargins(20, 0, 10, 0);
                        param_part.gravity = Gravity.CENTER_VERTICAL;
                        view.setLayoutParams(param_part);
                        rowLayout.get(i / 2).addView(view);
                    }
                }
                // Called once per slot with the same list, so the final call carries every edit
                // text collected for this row.
                listener.onEditTextsChanged(editTexts);
            }
            for (int i = 0; i < rowLayout.size(); i++) {
                holder.container.addView(rowLayout.get(i));
            }
            // The tags record which state the row was drawn in: "0" for a built grid, "1" for the
            // loading state, with the position string on the name view.
            holder.xhText.setTag("0");
            holder.loadingLayout.setVisibility(View.GONE);
        } else {
            // In the loading state the container stays empty and no score views are created.
            holder.loadingLayout.setVisibility(View.VISIBLE);
            holder.xhText.setTag("1");
            holder.xmText.setTag(position + "");
        }
        return returnView;
    }

    //创建行布局
    public List<LinearLayout> getRowLayouts() {
        List<LinearLayout> rows = new ArrayList<>();
        // Builds columnCount empty horizontal rows, so updateLayout must have run for the current
        // course; margins are 15 dp on the sides and 10 px on top.
        for (int i = 0; i < columnCount; i++) {
            LinearLayout item1 = new LinearLayout(context);
            item1.setOrientation(LinearLayout.HORIZONTAL);
            ViewGroup.LayoutParams param1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams param_view1 = new LinearLayout.LayoutParams(param1);
            param_view1.setMargins(DensityUtil.dp2px(context, 15.0F), 10, DensityUtil.dp2px(context, 15.0F), 0);
            item1.setLayoutParams(param_view1);
            rows.add(item1);
        }
        return rows;
    }

    public List<ZhcjgccjxxBean> buildOptions(List<BzxxBean> bzxx) {
        List<ZhcjgccjxxBean> beans = new ArrayList<>();
        // The "-00000" option labelled "无" comes first, followed by one option per entry in input
        // order, carrying its code and text.
        beans.add(new ZhcjgccjxxBean("-00000", "无"));
        for (int i = 0; i < bzxx.size(); i++) {
            ZhcjgccjxxBean bean = new ZhcjgccjxxBean();
            bean.setXxdm(bzxx.get(i).getBzxxdm());
            bean.setXxnr(bzxx.get(i).getBzxxnr());
            beans.add(bean);
        }
        return beans;
    }

    public void applyFilter() {
        Logger.d("TTT");
        if (!filteredResults.isEmpty()) {
            filteredResults.clear();
        }
        // Matching is a case-sensitive substring test on the student number or the name; an empty
        // keyword copies every result.
        if (keyword.equals("")) {
            filteredResults.addAll(allResults);
        } else {
            for (KchjResultSetBean result : allResults) {
                if (keyword.equals("") || (result.getYhxh() != null && result.getYhxh().contains(keyword)) || result.getXm().contains(keyword)) {
                    filteredResults.add(result);
                }
            }
        }
        // Results must be Comparable; sorting after filtering means positions follow the bean's
        // own ordering, not the order of allResults.
        Collections.sort(filteredResults);
        notifyDataSetChanged();
    }

    /**
     * Reflects the window check made at the last setData; it does not change as time passes until
     * setData runs again.
     */
    public boolean isEditable() {
        return editable;
    }

    /**
     * Returns the live filtered list that listener positions refer to; each applyFilter clears and
     * refills it.
     */
    public List<KchjResultSetBean> getItems() {
        return filteredResults;
    }

    public void refresh(){};

    /**
     * Takes effect on the next getView; rows already drawn keep their state until they are bound
     * again.
     */
    public void setFling(boolean readOnly) {
        this.readOnly = readOnly;
    }

    /**
     * Holds a row's views so recycled rows skip the lookups; xmColors keeps the inflated name
     * colours for rows whose xb is neither value.
     */
    static class ViewHolder {
        public LinearLayout container;
        public LinearLayout allLayout;
        public RelativeLayout loadingLayout;
        public TextView xhText;
        public TextView xmText;
        public ColorStateList xmColors;
        public TextView cxText;
        public TextView fxText;
        public ImageView scIcon;
    }
}
