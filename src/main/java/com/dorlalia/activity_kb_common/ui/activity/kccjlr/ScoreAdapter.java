/*
 * Feeds a list view with one row per student result on a course score-entry screen; each row shows
 * the student's details and a grid of score fields plus a remark picker. setData stores the course
 * item and takes its result set as the full list. It then recomputes the grid size and whether the
 * current time falls in the entry window, and runs applyFilter, which copies matching results into
 * the displayed list, sorts them and refreshes the view. getView reads from that displayed list
 * and builds score widgets whose callbacks write edits back into the result beans, so the beans
 * hold the entered scores. ScoreListener hears of confirmed deletes and of each built row's
 * editable text fields, and setScrolling switches newly drawn rows to a loading placeholder.
 */
package com.dorlalia.activity_kb_common.ui.activity.kccjlr;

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
import com.dorlalia.activity_kb_common.bean.KccjlrKclrItem;
import com.dorlalia.activity_kb_common.bean.ResultSetBean;
import com.dorlalia.activity_kb_common.bean.ZhcjgcBean;
import com.dorlalia.activity_kb_common.bean.ZhcjgccjxxBean;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import picker.ListPickerDialog;
import config.DensityUtil;
import config.Logger;

/**
 * Positions passed to the listener and returned by getItem index displayedResults, not allResults.
 */
public class ScoreAdapter extends BaseAdapter {

    private Context context;
    /**
     * Full result set taken from the current item by setData; filtering reads it but never changes
     * its contents.
     */
    private List<ResultSetBean> allResults;
    /**
     * Filtered and sorted subset shown by the list; getCount, getItem, getView and getScoreList
     * all read it, and applyFilter rebuilds it in place.
     */
    private List<ResultSetBean> displayedResults;
    private ScoreListener listener;
    private KccjlrKclrItem item;
    /**
     * An empty string means no filtering on that field.
     */
    private String classFilter = "", nameFilter = "";
    /**
     * rowCount is the number of grid rows per list row, set by refreshLayoutState and used by
     * getColumnLayouts.
     */
    private int rowCount = 0, rowHeight = 0;
    /**
     * While true, getView builds only the loading placeholder instead of the score grid.
     */
    private boolean loading = false;
    private LayoutInflater inflater;
    /**
     * Whether the current time lies inside the item's entry window; it gates deleting, editing
     * scores and editing remarks.
     */
    private boolean editAllowed = false;
    private DateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");

    /**
     * Both lists start empty, so getCount returns 0 until setData is called; the inflater is
     * fetched once and reused for every new row.
     */
    public ScoreAdapter(Context ctx,
                        ScoreListener listener) {
        this.listener = listener;
        context = ctx;
        allResults = new ArrayList<>();
        displayedResults = new ArrayList<>();
        inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Must run after item is set, because it reads the score items and both window bounds from it.
     */
    private void refreshLayoutState() {
        // Slots are score items plus one remark, and slot j goes into row j / 3, so rows are
        // ceil(slots / 3). With 5 slots this gives 7/3 = 2 rows; with 6 slots 8/3 = 2.
        rowCount = (item.getZhcjgc().size() + 1 + 2) / 3;
        rowHeight = DensityUtil.dp2px(context, rowCount * 35 + 50);
        try {
            // Slashes in the stored times are turned into dashes, so either separator matches the
            // pattern.
            Date lsDate = dateFormat.parse(item.getLrsjs().replace("/", "-"));
            Date leDate = dateFormat.parse(item.getLrsje().replace("/", "-"));
            Date curDate = new Date();
            // Both ends are exclusive: at exactly the start or end millisecond, editing stays off.
            if (curDate.getTime() > lsDate.getTime()
                    && curDate.getTime() < leDate.getTime()) {
                editAllowed = true;
            } else {
                editAllowed = false;
            }
        } catch (Exception e) {
            // A missing bound also lands here, because Exception covers the NullPointerException
            // from replace; editing is then switched off rather than left at its old value.
            editAllowed = false;
            e.printStackTrace();
        }
    }

    /**
     * Stores both filter strings and rebuilds the displayed list at once; pass two empty strings
     * to show every result.
     */
    public void filter(String classStr, String nameStr) {
        classFilter = classStr;
        nameFilter = nameStr;

        applyFilter();
    }

    /**
     * Entry point for a new course item, and the order matters: refreshLayoutState needs the new
     * item, and applyFilter needs the new result list.
     */
    public void setData(KccjlrKclrItem item) {
        this.item = item;

        if (!allResults.isEmpty()) allResults.clear();
        allResults = item.getResultSet();

        refreshLayoutState();

        applyFilter();
    }

    @Override
    public int getCount() {
        if (displayedResults != null)
            return displayedResults.size();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (displayedResults != null)
            return displayedResults.get(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Rebuilds the whole score grid on every call: the container is emptied and new ScoreItemView
     * objects are created even for a recycled row.
     */
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // The fresh holder is kept only when a new row is inflated; for a recycled view, it is
        // replaced by the holder tagged at inflation.
        ViewHolder holder = new ViewHolder();
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = inflater.inflate(R.layout.kccjlr_kclr_adapter_item, null);
            holder.containerLayout = (LinearLayout) view.findViewById(R.id.adapter_mdate_layout);
            holder.studentNoText = (TextView) view.findViewById(R.id.adapter_mdate_text_xh);
            holder.nameText = (TextView) view.findViewById(R.id.adapter_mdate_text_xm);
            // The layout's own colours are saved once, so a recycled row whose xb matches neither
            // known value can get them back.
            holder.defaultNameColors = holder.nameText.getTextColors();
            holder.studyTypeText = (TextView) view.findViewById(R.id.adapter_mdate_text_cx);
            holder.minorText = (TextView) view.findViewById(R.id.adapter_mdate_text_fx);
            holder.deleteButton = (ImageView) view.findViewById(R.id.adapter_mdate_text_sc);
            holder.loadingLayout = (RelativeLayout) view.findViewById(R.id.adapter_mdate_layout_loding);
            holder.itemLayout = (LinearLayout) view.findViewById(R.id.adapter_mdate_layout_all);
            view.setTag(holder);
        }

        // Rows are forced to full width and wrapped height here, because the inflate call passes
        // no parent and so applies no layout params from the parent.
        view.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        final ResultSetBean result = displayedResults.get(position);

        String xh = "";
        if (result.getYhxh() != null)
            xh = result.getYhxh();
        // A null student number shows as an empty pair of brackets.
        holder.studentNoText.setText("[" + xh + "]");

        String xm = "";
        if (result.getXm() != null)
            xm = result.getXm();
        holder.nameText.setText(xm);

        // Only the two known values set a colour; any other value restores the layout's own
        // colour.
        if (result.getXb() != null && result.getXb().equals("男"))
            holder.nameText.setTextColor(Color.parseColor("#41b0f7"));
        else if (result.getXb() != null && result.getXb().equals("女"))
            holder.nameText.setTextColor(Color.parseColor("#ff6b09"));
        else
            holder.nameText.setTextColor(holder.defaultNameColors);

        String cx = "";
        if (result.getXdxz() != null)
            cx = result.getXdxz();
        holder.studyTypeText.setText(cx);

        // The label is cleared when fxbj isn't "1", so a recycled row doesn't keep an old label.
        String fx = "";
        if (result.getFxbj() != null && result.getFxbj().equals("1"))
            fx = "辅修";
        holder.minorText.setText(fx);

        if (result.getCjsfksc() != null && result.getCjsfksc().equals("1")) {
            holder.deleteButton.setVisibility(View.VISIBLE);
        } else {
            holder.deleteButton.setVisibility(View.GONE);
        }

        // The button can be tapped at any time, but the tap does nothing unless editAllowed; after
        // confirmation, the listener gets the row's position in displayedResults.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (editAllowed) {
                    CustomDialog dialog = new CustomDialog.CustomDialogBuilder(context).
                            setTitle("确认要删除" + result.getXm() + "的成绩？").
                            setMargin(400).
                            setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int i) {
                                    dialog.cancel();
                                    listener.onItemClick(position);
                                }
                            }).
                            setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.cancel();
                                }
                            }).create();
                    // Not cancelable, so the dialog closes only through its two buttons.
                    dialog.setCancelable(false);
                    dialog.show();
                }
            }
        });

        // Drops the score widgets of a recycled row before the new ones are added.
        holder.containerLayout.removeAllViews();

        if (!loading) {
            List<EditText> editTexts = new ArrayList<>();
            Logger.e("kccjlr", "posi=" + position);

            // One horizontal LinearLayout per grid row, as many as rowCount from the last setData.
            List<LinearLayout> linearLayoutList3 = getColumnLayouts();

            // Slots run over every score item plus one extra remark slot at the end; slot j goes
            // in row j / 3, column j % 3. With 4 score items, slots 0 to 3 are scores and slot 4
            // is the remark in row 1, column 1.
            for (int j = 0; j < item.getZhcjgc().size() + 1; j++) {
                String value = "";
                // Finds the stored result for this score item's code; if several entries match,
                // the last one wins, and an item with no entry starts empty.
                for (CjlistBean cj : result.getCjlist()) {
                    if (j < item.getZhcjgc().size() && item.getZhcjgc().get(j).getZhcjgccjdm().equals(cj.getCjlistcjdm())) {
                        value = cj.getCjlistcjjg();
                    }
                }
                if (j < item.getZhcjgc().size()) {
                    final String dm = item.getZhcjgc().get(j).getZhcjgccjdm();
                    boolean def = false;
                    // Outside the entry window, every score field is read-only, whatever the
                    // per-entry flags say.
                    if (editAllowed) {
                        // the last matching entry decides whether the score can be entered
                        for (final CjlistBean cj : result.getCjlist()) {
                            if (dm.equals(cj.getCjlistcjdm())) {
                                if (cj.getCjlistsfkww() != null && cj.getCjlistsfkww().equals("1")) {
                                    def = true;
                                } else {
                                    def = false;
                                }
                            }
                        }
                    }

                    // Typed and picked values are written into every cjlist entry with this code,
                    // so the result bean holds what the user entered; typing does not notify the
                    // adapter.
                    ScoreItemView itemView = new ScoreItemView(context,
                            new ScoreItemView.ValueListener() {

                                @Override
                                public void onValueChanged(String value) {
                                    for (final CjlistBean cj : result.getCjlist()) {
                                        if (dm.equals(cj.getCjlistcjdm())) {
                                            cj.setCjlistcjjg(value);
                                        }
                                    }
                                }

                                @Override
                                public void onOptionSelected(String value) {
                                    for (final CjlistBean cj : result.getCjlist()) {
                                        if (dm.equals(cj.getCjlistcjdm())) {
                                            cj.setCjlistcjjg(value);
                                            // notifyDataChanged is called once for each matching
                                            // entry. It does nothing here and can be overridden.
                                            notifyDataChanged();
                                        }
                                    }
                                }
                            }, item.getZhcjgc().get(j), value, def, ListPickerDialog.AlertStyle.AlertPb);

                    // Each field is 200 dp wide. Column 0 gets only a right margin, column 2 only
                    // a left margin and column 1 both, which leaves 40 px between neighbouring
                    // fields.
                    LinearLayout.LayoutParams lp0 = new LinearLayout.LayoutParams(
                            DensityUtil.dp2px(context, 200),
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Only editable free-text fields are collected; picker fields and read-only
                    // fields are left out.
                    if (def && itemView.isInputMode())
                        editTexts.add(itemView.getEditText());

                    if (j % 3 == 0) {
                        lp0.setMargins(0, 0, 20, 0);
                        lp0.gravity = Gravity.CENTER_VERTICAL;
                        itemView.setLayoutParams(lp0);
                        linearLayoutList3.get(j / 3).addView(itemView);
                    } else if (j % 3 == 1) {
                        lp0.setMargins(20, 0, 20, 0);
                        lp0.gravity = Gravity.CENTER_VERTICAL;
                        itemView.setLayoutParams(lp0);
                        linearLayoutList3.get(j / 3).addView(itemView);
                    } else {
                        lp0.setMargins(20, 0, 0, 0);
                        lp0.gravity = Gravity.CENTER_VERTICAL;
                        itemView.setLayoutParams(lp0);
                        linearLayoutList3.get(j / 3).addView(itemView);
                    }
                } else {
                    // The remark slot uses a built score item with an empty code and a fixed
                    // label, so ScoreItemView shows it as a picker. An empty remark is mapped to
                    // the none option, so the picker shows that option's text.
                    String xx = result.getBz();
                    // "-00000" is the code of the "none" remark option
                    if (xx.equals("")) {
                        xx = "-00000";
                    }
                    ZhcjgcBean remarkItem = new ZhcjgcBean();
                    remarkItem.setZhcjgccjdm("");
                    remarkItem.setZhcjgccjbq("备　　注");
                    // The full remark list is offered when this remark may be changed or no
                    // restricted list exists; otherwise the restricted bzxxBkxg list is used.
                    if (result.getBzsfkxg().equals("1") || item.getBzxxBkxg() == null || item.getBzxxBkxg().size() <= 0) {
                        remarkItem.setZhcjgccjxx(buildOptions(item.getBzxx()));
                    } else {
                        remarkItem.setZhcjgccjxx(buildOptions(item.getBzxxBkxg()));
                    }
                    boolean def = false;
                    // The remark is editable only inside the window and only when this result's
                    // bzsfkxg is "1".
                    if (editAllowed && result.getBzsfkxg().equals("1")) {
                        def = true;
                    } else {
                        def = false;
                    }

                    ScoreItemView itemView = new ScoreItemView(context,
                            new ScoreItemView.ValueListener() {

                                @Override
                                public void onValueChanged(String value) {
                                }

                                @Override
                                public void onOptionSelected(String value) {
                                    // Choosing the none option stores an empty remark, mirroring
                                    // the mapping above, so the bean never keeps the option code.
                                    if (!value.equals("-00000")) {
                                        result.setBz(value);
                                    } else {
                                        result.setBz("");
                                    }
                                    notifyDataChanged();
                                }
                            }, remarkItem, xx, def, ListPickerDialog.AlertStyle.AlertPb);

                    LinearLayout.LayoutParams lp0 = new LinearLayout.LayoutParams(
                            DensityUtil.dp2px(context, 200),
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    if (def && itemView.isInputMode())
                        editTexts.add(itemView.getEditText());

                    if (j % 3 == 0) {
                        lp0.setMargins(0, 0, 20, 0);
                        lp0.gravity = Gravity.CENTER_VERTICAL;
                        itemView.setLayoutParams(lp0);
                        linearLayoutList3.get(j / 3).addView(itemView);
                    } else if (j % 3 == 1) {
                        lp0.setMargins(20, 0, 20, 0);
                        lp0.gravity = Gravity.CENTER_VERTICAL;
                        itemView.setLayoutParams(lp0);
                        linearLayoutList3.get(j / 3).addView(itemView);
                    } else {
                        lp0.setMargins(20, 0, 0, 0);
                        lp0.gravity = Gravity.CENTER_VERTICAL;
                        itemView.setLayoutParams(lp0);
                        linearLayoutList3.get(j / 3).addView(itemView);
                    }
                }
                // Called once per slot with the list collected so far, so the last call for a row
                // carries all of that row's editable fields.
                listener.onEditTextsChanged(editTexts);
            }

            for (int j = 0; j < linearLayoutList3.size(); j++) {
                holder.containerLayout.addView(linearLayoutList3.get(j));
            }

            // The tag on studentNoText marks the row as fully built ("0") or placeholder ("1"); a
            // placeholder also stores its position on nameText.
            holder.studentNoText.setTag("0");
            holder.loadingLayout.setVisibility(View.GONE);
        } else {
            holder.loadingLayout.setVisibility(View.VISIBLE);
            holder.studentNoText.setTag("1");
            holder.nameText.setTag("" + position);
        }
        return view;
    }

    /**
     * A result passes when the class filter is empty or equals its xzbjmc exactly, and the name
     * filter is empty or is contained in its yhxh or xm. For example, a name filter of "12" keeps
     * every result whose number or name contains "12". The order comes from ResultSetBean's own
     * comparison.
     */
    public void applyFilter() {
        if (!displayedResults.isEmpty()) displayedResults.clear();

        if (classFilter.equals("") & nameFilter.equals("")) {
            displayedResults.addAll(allResults);
        } else {
            for (ResultSetBean entry : allResults) {
                if (!(!classFilter.equals("") && !entry.getXzbjmc().equals(classFilter))) {
                    if (!(!nameFilter.equals("") && !entry.getYhxh().contains(nameFilter) && !entry.getXm().contains(nameFilter))) {
                        displayedResults.add(entry);
                    }
                }
            }
        }
        Collections.sort(displayedResults);

        this.notifyDataSetChanged();
    }

    /**
     * Builds new, empty row containers on each call, rowCount of them, with 15 dp side margins and
     * a 10 px top margin; getView fills them by index j / 3.
     */
    public List<LinearLayout> getColumnLayouts() {
        List<LinearLayout> linearLayoutList3 = new ArrayList<LinearLayout>();
        for (int i = 0; i < rowCount; i++) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams lp0 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp0.setMargins(DensityUtil.dp2px(context, 15), 10,
                    DensityUtil.dp2px(context, 15), 0);
            line.setLayoutParams(lp0);
            linearLayoutList3.add(line);
        }
        return linearLayoutList3;
    }

    /**
     * Writes daily scores keyed by student number into the "pscj" entries of every result in the
     * item, not only the displayed ones. An entry is overwritten only when its sfkww flag is "1"
     * and the map holds the student's number; all other entries keep their values. The entry
     * window is not checked, and nothing happens without an item or with an empty result set.
     */
    public void setDailyScores(Map<String, String> map) {
        if (item != null && item.getResultSet() != null && item.getResultSet().size() > 0) {
            for (final ResultSetBean result : item.getResultSet()) {
                for (final CjlistBean cj : result.getCjlist()) {
                    String dm = "";
                    if (cj.getCjlistcjdm() != null && cj.getCjlistcjdm().equals("pscj")) {
                        dm = cj.getCjlistcjdm();
                    }
                    boolean def = false;
                    if (dm.equals("pscj") && cj.getCjlistsfkww() != null && cj.getCjlistsfkww().equals("1")) {
                        def = true;
                    }
                    if (dm.equals("pscj") && def && result.getYhxh() != null && map.containsKey(result.getYhxh())) {
                        cj.setCjlistcjjg(map.get(result.getYhxh()));
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * onItemClick gets a displayedResults position after a delete is confirmed; onEditTextsChanged
     * gets the editable fields of the row being built.
     */
    public interface ScoreListener {

        void onEditTextsChanged(List<EditText> editTexts);

        void onItemClick(int position);
    }

    /**
     * Runs after a picker choice and is empty here, so choices only update the beans unless a
     * subclass overrides it.
     */
    public void notifyDataChanged() {
    }

    public boolean isInTimeRange() {
        return editAllowed;
    }

    /**
     * Returns the displayed list field itself, so it follows the current filter and every later
     * applyFilter.
     */
    public List<ResultSetBean> getScoreList() {
        return displayedResults;
    }

    /**
     * Only stores the flag; rows already on screen change only when getView runs for them again.
     */
    public void setScrolling(boolean loading) {
        this.loading = loading;
    }

    /**
     * Keeps a row's child views, so a recycled row skips the findViewById lookups.
     */
    static class ViewHolder {
        public LinearLayout containerLayout;
        public LinearLayout itemLayout;
        public RelativeLayout loadingLayout;
        public TextView studentNoText;
        public TextView nameText;
        public ColorStateList defaultNameColors;
        public TextView studyTypeText;
        public TextView minorText;
        public ImageView deleteButton;

    }

    /**
     * The none option, with code "-00000", is always first, followed by one option per BzxxBean in
     * list order; an empty list yields only the none option.
     */
    public List<ZhcjgccjxxBean> buildOptions(List<BzxxBean> list) {
        List<ZhcjgccjxxBean> options = new ArrayList<>();
        options.add(new ZhcjgccjxxBean("-00000", "无"));
        for (int i = 0; i < list.size(); i++) {
            ZhcjgccjxxBean s = new ZhcjgccjxxBean();
            s.setXxdm(list.get(i).getBzxxdm());
            s.setXxnr(list.get(i).getBzxxnr());
            options.add(s);
        }
        return options;
    }
}
