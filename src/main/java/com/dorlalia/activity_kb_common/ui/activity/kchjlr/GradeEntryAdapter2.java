/*
 * A list adapter that shows one row per student for a single course's grade entry and writes what
 * the user edits back into the student beans. setData stores the item's result set, then initState
 * works out how many grid rows each student needs and whether the current time falls inside the
 * entry window. applyFilter then builds the sorted list of students that are shown. getView binds
 * the student's number, name, nature and minor flag, and lays out one ScoreItemView per score
 * component plus a remark item, three to a row. Edits change the beans' cjlist or bz values,
 * delete confirmations go to ItemActionListener.onItemClick, and writable EditTexts are passed to
 * onEditTextsChanged.
 */
package com.dorlalia.activity_kb_common.ui.activity.kchjlr;

import android.annotation.SuppressLint;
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

import picker.ListPickerDialog;
import config.Logger;
import config.DensityUtil;

public class GradeEntryAdapter2 extends BaseAdapter {

    /**
     * Used to inflate rows, build dialogs and ScoreItemViews, and convert dp to pixels.
     */
    private Context context;
    /**
     * This is the item's own result-set list, assigned by reference in setData. Sorting works on
     * displayResults, so this list keeps its order.
     */
    private List<KchjResultSetBean> allResults;
    /**
     * This same instance is cleared and refilled by each applyFilter and never replaced. getData
     * hands it out.
     */
    private List<KchjResultSetBean> displayResults;
    private LayoutInflater inflater;
    /**
     * Starts empty, so every student is shown until filter is called.
     */
    private String filterText = "";
    private ItemActionListener listener;
    /**
     * Null until setData runs. initState and getView dereference it without a check, but getCount
     * is 0 before then.
     */
    private KchjlrKclrItem currentItem;
    /**
     * Number of horizontal rows in each student's score grid, set by initState.
     */
    private int rowCount = 0;
    private int itemHeight = 0;
    /**
     * Set by setScrolling. When true, getView shows the loading placeholder instead of building
     * the score grid.
     */
    private boolean loadingMode = false;
    /**
     * Controls both the delete dialog and whether any score or remark item is writable.
     */
    private boolean inEditWindow = false;
    /**
     * Times are parsed with this dash pattern, so initState first turns slashes into dashes.
     */
    @SuppressLint("SimpleDateFormat")
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Both lists start empty, so the adapter reports zero rows until setData is called.
     */
    public GradeEntryAdapter2(Context context, ItemActionListener listener) {
        this.context = context;
        this.listener = listener;
        this.allResults = new ArrayList<>();
        this.displayResults = new ArrayList<>();
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Rounds the item count up to whole rows of three. For example, five components plus the
     * remark make 6 items, (6+2)/3 = 2 rows, while six components make 7 items and 3 rows.
     */
    private void initState() {
        rowCount = (currentItem.getZhcjgc().size() + 1 + 2) / 3;
        itemHeight = DensityUtil.dp2px(context, (35 * 1) + 50);
        // Scores may only be edited between the entry start and end times
        try {
            // A time written with slashes parses the same as the dash form. A null time throws
            // NullPointerException and an unparseable one throws ParseException, and both fall
            // into the catch below.
            Date start = dateFormat.parse(currentItem.getLrsjs().replace("/", "-"));
            Date end = dateFormat.parse(currentItem.getLrsje().replace("/", "-"));
            Date now = new Date();
            // The comparisons are strict, so the exact start or end instant counts as outside the
            // window.
            if (now.getTime() > start.getTime() && now.getTime() < end.getTime()) {
                inEditWindow = true;
            } else {
                inEditWindow = false;
            }
        } catch (Exception e) {
            inEditWindow = false;
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds at once. text must not be null, because applyFilter calls equals on it.
     */
    public void filter(String text) {
        filterText = text;
        applyFilter();
    }

    /**
     * currentItem has to be assigned before initState, which reads its score components and times.
     * applyFilter then redraws using the new state.
     */
    public void setData(KchjlrKclrItem item) {
        currentItem = item;
        if (!allResults.isEmpty()) {
            allResults = new ArrayList<>();
        }
        allResults = currentItem.getResultSet();
        initState();
        applyFilter();
    }

    @Override
    public int getCount() {
        // Guards against a null list, although the constructor always creates one.
        return displayResults != null ? displayResults.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return displayResults != null ? displayResults.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across filtering.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views reuse the holder stored in their tag, and the fresh holder made here is
        // dropped.
        ViewHolder holder = new ViewHolder();
        View view = null;
        if (convertView != null) {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        } else {
            view = inflater.inflate(R.layout.kccjlr_kclr_adapter_item, null);
            holder.scoreLayout = view.findViewById(R.id.adapter_mdate_layout);
            holder.studentNoText = view.findViewById(R.id.adapter_mdate_text_xh);
            holder.nameText = view.findViewById(R.id.adapter_mdate_text_xm);
            // Saves the layout's default name colour so that a recycled row last shown in a gender
            // colour can be reset at the else branch below.
            holder.nameColors = holder.nameText.getTextColors();
            holder.natureText = view.findViewById(R.id.adapter_mdate_text_cx);
            holder.minorText = view.findViewById(R.id.adapter_mdate_text_fx);
            holder.deleteButton = view.findViewById(R.id.adapter_mdate_text_sc);
            holder.loadingLayout = view.findViewById(R.id.adapter_mdate_layout_loding);
            holder.contentLayout = view.findViewById(R.id.adapter_mdate_layout_all);
            view.setTag(holder);
        }
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);

        KchjResultSetBean bean = displayResults.get(position);
        // A null student number shows as "[]".
        holder.studentNoText.setText("[" + (bean.getYhxh() != null ? bean.getYhxh() : "") + "]");
        holder.nameText.setText(bean.getXm());
        // getXb must be non-null because equals is called on it. The two known values get fixed
        // colours and anything else keeps the default.
        if (bean.getXb().equals("男")) {
            holder.nameText.setTextColor(Color.parseColor("#41b0f7"));
        } else if (bean.getXb().equals("女")) {
            holder.nameText.setTextColor(Color.parseColor("#ff6b09"));
        } else {
            holder.nameText.setTextColor(holder.nameColors);
        }
        holder.natureText.setText(bean.getXdxz());
        // Only the value "1" shows the label, and getFxbj must be non-null.
        if (bean.getFxbj().equals("1")) {
            holder.minorText.setText("辅修");
        } else {
            holder.minorText.setText("");
        }
        // The delete icon shows only when getCjsfksc is "1".
        if (bean.getCjsfksc().equals("1")) {
            holder.deleteButton.setVisibility(View.VISIBLE);
        } else {
            holder.deleteButton.setVisibility(View.GONE);
        }
        // The listener is set again on every bind, so it captures this bind's position and bean.
        // Outside the edit window a click does nothing.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inEditWindow) {
                    final CustomDialog dialog = new CustomDialog.CustomDialogBuilder(context).
                            setTitle("确认要删除" + bean.getXm() + "的成绩？").
                            setMargin(400).
                            setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    // Reports the display position, which is an index into
                                    // getData's list and not into allResults.
                                    listener.onItemClick(position);
                                }
                            }).
                            setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            })
                            .create();
                    // Not cancelable, so only the two buttons can close it.
                    dialog.setCancelable(false);
                    dialog.show();
                }
            }
        });
        // Clears the previous student's grid from a recycled view before any new rows are added.
        holder.scoreLayout.removeAllViews();
        if (!loadingMode) {
            List<EditText> editTexts = new ArrayList<>();
            Logger.e("kccjlr","posi="+position);
            // Each bind creates new row layouts, rowCount of them.
            List<LinearLayout> rows = getRowLayouts();

            // One item per score component plus a trailing remark item, three per row
            for (int index = 0; index < currentItem.getZhcjgc().size()+1; index++) {
                // The last cjlist entry whose code matches wins, and the value stays empty if none
                // match. The bounds check skips the lookup for the trailing remark index.
                String score = "";
                for (CjlistBean scoreBean : bean.getCjlist()) {
                    if(index<currentItem.getZhcjgc().size() &&
                            currentItem.getZhcjgc().get(index).getZhcjgccjdm().equals(scoreBean.getCjlistcjdm())) {
                        score = scoreBean.getCjlistcjjg();
                    }
                }
                if(index <currentItem.getZhcjgc().size()){
                    String code = currentItem.getZhcjgc().get(index).getZhcjgccjdm();
                    // Outside the window every component is read-only, whatever its cjlist flags
                    // say.
                    boolean isInWrite = false;
                    if (inEditWindow) {
                        // The last matching score entry decides whether it is writable
                        for (CjlistBean scoreBean : bean.getCjlist()) {
                            if(code.equals(scoreBean.getCjlistcjdm())){
                                if(scoreBean.getCjlistsfkww()!=null && scoreBean.getCjlistsfkww().equals("1")) {
                                    isInWrite = true;
                                }else {
                                    isInWrite = false;
                                }
                            }
                        }
                    } else {
                        isInWrite = false;
                    }

                    // Both callbacks write the value into every cjlist entry with this code. This
                    // keeps the edit in the bean, so a recycled row rebuilds with the new value.
                    ScoreItemView editText = new ScoreItemView(context,new ScoreItemView.ValueListener() {

                        @Override
                        public void onValueChanged(String value) {
                            for (CjlistBean scoreBean : bean.getCjlist()) {
                                if(code.equals(scoreBean.getCjlistcjdm())){
                                    scoreBean.setCjlistcjjg(value);
                                }
                            }
                        }

                        @Override
                        public void onOptionSelected(String value) {
                            for (CjlistBean scoreBean : bean.getCjlist()) {
                                if(code.equals(scoreBean.getCjlistcjdm())){
                                    scoreBean.setCjlistcjjg(value);
                                    refresh();
                                }
                            }
                        }
                    },currentItem.getZhcjgc().get(index),score, isInWrite, ListPickerDialog.AlertStyle.AlertPb);

                    // Each item is 200dp wide, but the margins below are raw pixels.
                    LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(DensityUtil.dp2px(context, 200), ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Only writable items in input mode contribute an EditText.
                    if(isInWrite && editText.isInputMode()) {
                        editTexts.add(editText.getEditText());
                    }

                    // The column is index % 3 and the row is index / 3. For example, index 4 goes
                    // in row 1, column 1, the middle one, with margins on both sides.
                    if (index % 3 == 0) {
                        params4.setMargins(0, 0, 20, 0);
                        params4.gravity = Gravity.CENTER_VERTICAL;
                        editText.setLayoutParams(params4);

                        rows.get(index / 3).addView(editText);
                    } else if(index % 3 == 1){
                        params4.setMargins(20, 0, 20, 0);
                        params4.gravity = Gravity.CENTER_VERTICAL;
                        editText.setLayoutParams(params4);

                        rows.get(index / 3).addView(editText);
                    }else {
                        params4.setMargins(20, 0, 0, 0);
                        params4.gravity = Gravity.CENTER_VERTICAL;
                        editText.setLayoutParams(params4);

                        rows.get(index / 3).addView(editText);
                    }
                }else {
                    // An empty remark is shown as "-00000", which matches the first option built
                    // by toOptions. Selecting that option stores "" back into the bean.
                    String mark = bean.getBz();
                    // getBz must be non-null because equals is called on it.
                    if(mark.equals("")){
                        mark = "-00000";
                    }
                    // A stand-alone component with an empty code, so the remark can reuse
                    // ScoreItemView's picker.
                    ZhcjgcBean zhcjgcBean = new ZhcjgcBean();
                    zhcjgcBean.setZhcjgccjdm("");
                    zhcjgcBean.setZhcjgccjbq("备\u3000\u3000注");
                    // A remark that is not modifiable uses the getBzxxBkxg options when that list
                    // is non-empty. Otherwise the getBzxx options are used.
                    if(!bean.getBzsfkxg().equals("1") && currentItem.getBzxxBkxg()!=null && currentItem.getBzxxBkxg().size()>0){
                        zhcjgcBean.setZhcjgccjxx(toOptions(currentItem.getBzxxBkxg()));
                    }else {
                        zhcjgcBean.setZhcjgccjxx(toOptions(currentItem.getBzxx()));
                    }
                    boolean isInWrite = false;
                    // The remark is writable only inside the window and when getBzsfkxg is "1".
                    if (inEditWindow && bean.getBzsfkxg().equals("1")) {
                        isInWrite = true;
                    }
                    ScoreItemView editText = new ScoreItemView(context,new ScoreItemView.ValueListener() {
                        @Override
                        public void onOptionSelected(String value) {
                            if(!value.equals("-00000")){
                                bean.setBz(value);
                            }else {
                                bean.setBz("");
                            }
                            refresh();
                        }

                        // Left empty, so only picker selections change the remark.
                        @Override
                        public void onValueChanged(String value) {

                        }
                    },zhcjgcBean,mark, isInWrite, ListPickerDialog.AlertStyle.AlertPb);

                    LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(DensityUtil.dp2px(context, 200), ViewGroup.LayoutParams.WRAP_CONTENT);
                    if(isInWrite && editText.isInputMode()) {
                        editTexts.add(editText.getEditText());
                    }

                    if (index % 3 == 0) {
                        params4.setMargins(0, 0, 20, 0);
                        params4.gravity = Gravity.CENTER_VERTICAL;
                        editText.setLayoutParams(params4);

                        rows.get(index / 3).addView(editText);
                    } else if(index % 3 == 1){
                        params4.setMargins(20, 0, 20, 0);
                        params4.gravity = Gravity.CENTER_VERTICAL;
                        editText.setLayoutParams(params4);

                        rows.get(index / 3).addView(editText);
                    }else {
                        params4.setMargins(20, 0, 0, 0);
                        params4.gravity = Gravity.CENTER_VERTICAL;
                        editText.setLayoutParams(params4);

                        rows.get(index / 3).addView(editText);
                    }
                }
                // Runs once per item, passing the same growing list, so the last call for a row
                // carries all of its writable EditTexts.
                listener.onEditTextsChanged(editTexts);
            }
            // Rows are added in index order, so items read left to right and then top to bottom.
            for (int index = 0; index < rows.size(); index++) {
                holder.scoreLayout.addView(rows.get(index));
            }
            // The tag "0" marks a row that has its grid built, and "1" marks a loading
            // placeholder.
            holder.studentNoText.setTag("0");
            holder.loadingLayout.setVisibility(View.GONE);

        } else {
            // In loading mode the score layout stays empty, since it was cleared above, and the
            // placeholder is shown instead.
            holder.loadingLayout.setVisibility(View.VISIBLE);
            holder.studentNoText.setTag("1");
            holder.nameText.setTag("" + position);
        }
        return view;
    }

    /**
     * Rebuilds displayResults from allResults. An empty filter keeps everyone. Otherwise a student
     * is kept when yhxh or xm contains the text, and a null yhxh can only match by name. The
     * result is sorted by KchjResultSetBean's natural order and the list is redrawn.
     * getData returns this same list, so callers see every rebuild.
     */
    public void applyFilter() {
        Logger.d("TTT");
        if (!displayResults.isEmpty()) {
            displayResults.clear();
        }
        if (!filterText.equals("")) {
            for (KchjResultSetBean bean : allResults) {

                if (!filterText.equals("") && (bean.getYhxh() == null || !bean.getYhxh().contains(filterText)) && !bean.getXm().contains(filterText)) {
                } else {
                    displayResults.add(bean);
                }

            }
        } else {
            displayResults.addAll(allResults);
        }
        // The sort works on the shown list only, and notifyDataSetChanged makes the visible rows
        // bind again.
        Collections.sort(displayResults);
        notifyDataSetChanged();
    }

    /**
     * Returns rowCount empty horizontal rows, each with 15dp side margins and a 10px top margin.
     */
    public List<LinearLayout> getRowLayouts() {
        List<LinearLayout> layouts = new ArrayList<>();
        for (int i = 0; i < rowCount; i++) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.HORIZONTAL);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
            );
            params.setMargins(DensityUtil.dp2px(context, 15), 10, DensityUtil.dp2px(context, 15), 0);
            layout.setLayoutParams(params);

            layouts.add(layout);
        }
        return layouts;
    }

    /**
     * The result always has remarks.size() + 1 options. The first one, "-00000", stands for no
     * remark, and it is followed by one option per remark with its bzxxdm and bzxxnr. remarks must
     * be non-null.
     */
    public List<ZhcjgccjxxBean> toOptions(List<BzxxBean> remarks){
        List<ZhcjgccjxxBean> result = new ArrayList<>();
        ZhcjgccjxxBean bean = new ZhcjgccjxxBean("-00000","无");
        result.add(bean);
        for (int i = 0; i < remarks.size(); i++) {
            bean = new ZhcjgccjxxBean();
            bean.setXxdm(remarks.get(i).getBzxxdm());
            bean.setXxnr(remarks.get(i).getBzxxnr());
            result.add(bean);
        }
        return result;
    }

    /**
     * Reports the edit window that initState worked out.
     */
    public boolean isEditable() {
        return inEditWindow;
    }

    /**
     * Returns the live shown list, which includes any edits already written into its beans.
     */
    public List<KchjResultSetBean> getData() {
        return displayResults;
    }

    public void refresh() {
    }

    /**
     * Kept in each row view's tag, so the child views are looked up only once.
     */
    static class ViewHolder {
        public LinearLayout scoreLayout;
        public LinearLayout contentLayout;
        public RelativeLayout loadingLayout;
        public TextView studentNoText;
        public TextView nameText;
        public ColorStateList nameColors;
        public TextView natureText;
        public TextView minorText;
        public ImageView deleteButton;
    }

    /**
     * Sets the flag only. Rows change on their next getView, so a caller has to notify or wait for
     * the list to bind rows again.
     */
    public void setScrolling(boolean isChecked) {
        this.loadingMode = isChecked;
    }

    /**
     * onItemClick receives the display position of a confirmed delete. onEditTextsChanged receives
     * the writable EditTexts gathered for a row.
     */
    public interface ItemActionListener {
        void onItemClick(int position);

        void onEditTextsChanged(List<EditText> editTexts);
    }
}
