/*
 * Supplies the rows of an AbsListView in which each visible KclwResultSetBean gets a title
 * EditText, one ScoreItemView per ZhcjgcBean of the current TaltevioKclrItem, and a final remark
 * picker. setData must be called first. It stores the item, takes its result set, computes the row
 * count and the entry-window flag, and then applyFilter builds the sorted visible list and
 * triggers a redraw. getView reads those fields and writes every edit straight back into the shown
 * beans, so callers read entered values from getItems. The listener hears of confirmed deletions
 * and of each built row's editable EditTexts, and setScrolling switches rows to a loading state
 * instead of building score views.
 */
package com.dorlalia.activity_kb_common.ui.activity.taltevio;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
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
import com.dorlalia.activity_kb_common.bean.KclwResultSetBean;
import com.dorlalia.activity_kb_common.bean.TaltevioKclrItem;
import com.dorlalia.activity_kb_common.bean.ZhcjgcBean;
import com.dorlalia.activity_kb_common.bean.ZhcjgccjxxBean;
import com.dorlalia.activity_kb_common.ui.activity.kccjlr.ScoreItemView;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.view.NoMenuEditText;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import picker.ListPickerDialog;
import config.Logger;
import config.ColorUtil;
import config.DensityUtil;
import config.DrawableUtil;

/**
 * 课程论文录入列表的 Adapter，为每个学生构建论文题目与成绩录入控件
 */
public class GradeEntryAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The current item's result list, held by reference from setData; applyFilter only reads it.
     */
    private List<KclwResultSetBean> allResults;
    /**
     * The filtered and sorted subset actually shown; positions passed to getView, getItem and
     * onItemClick all index this list.
     */
    private List<KclwResultSetBean> visibleResults;

    /**
     * An empty string means no filter on that criterion; applyFilter calls equals on both, so
     * neither may be null.
     */
    private String keyword = "";
    private String classFilter = "";

    private TaltevioKclrItem item;
    /**
     * Number of horizontal row containers for score cells, set by refreshWindowState and read by
     * getRowLayouts.
     */
    private int layoutCount = 0;
    private int pendingCount = 0;
    /**
     * Set by setScrolling; while true, getView shows the loading layout and skips building score
     * views.
     */
    private boolean loading = false;
    /**
     * True only when the current time lies strictly between the item's entry start and end; it
     * gates every edit and the delete dialog.
     */
    private boolean inEntryPeriod = false;

    private OnGradeActionListener listener;

    /**
     * Parses the bounds after every '/' has been replaced by '-', so slash- and dash-separated
     * dates in this pattern are both accepted.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public interface OnGradeActionListener {
        void onItemClick(int position);
        void onEditTextsChanged(List<EditText> editTextList);
    }

    /**
     * Both lists start empty, so getCount returns 0 until setData runs.
     */
    public GradeEntryAdapter(Context context, OnGradeActionListener listener) {
        this.context = context;
        this.listener = listener;
        allResults = new ArrayList<>();
        visibleResults = new ArrayList<>();
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Must run after item is set and before applyFilter redraws, because getView depends on both
     * values it computes. The row count is the ceiling of (score items + remark) / 3: with 4 items
     * there are 5 cells, so (4 + 1 + 2) / 3 = 2 rows; with no items, the remark alone gives 1 row.
     */
    private void refreshWindowState() {
        // 计算评定项（含备注）所需的行数
        layoutCount = (item.getZhcjgc().size() + 1 + 2) / 3;
        Logger.d("mLayoutCountS=" + layoutCount);
        // 判断当前时间是否在录入时间范围内
        try {
            // A null bound or a string that does not match the pattern throws, and the catch then
            // closes the window.
            Date begintime = dateFormat.parse(item.getLrsjs().replace("/", "-"));
            Date endtime = dateFormat.parse(item.getLrsje().replace("/", "-"));
            Date currentTime = new Date();
            // Both bounds are exclusive, so at exactly the start or end millisecond entry is
            // closed.
            if (currentTime.getTime() > begintime.getTime() && currentTime.getTime() < endtime.getTime()) {
                inEntryPeriod = true;
            } else {
                inEntryPeriod = false;
            }
        } catch (Exception e) {
            inEntryPeriod = false;
            e.printStackTrace();
        }
    }

    /**
     * Replaces both criteria at once and rebuilds the visible list; pass "" to drop a criterion.
     */
    public void filter(String classFilter, String keyword) {
        this.classFilter = classFilter;
        this.keyword = keyword;
        applyFilter();
    }

    /**
     * The order matters: refreshWindowState must see the new item before applyFilter calls
     * notifyDataSetChanged.
     */
    public void setData(TaltevioKclrItem item) {
        this.item = item;
        if (!this.allResults.isEmpty()) this.allResults.clear();
        allResults = this.item.getResultSet();
        refreshWindowState();
        applyFilter();
    }

    @Override
    public int getCount() {
        if (visibleResults != null) {
            return visibleResults.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        if (visibleResults != null) {
            return visibleResults.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the position in the visible list, so it changes whenever the filter or the
        // sort order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = new ViewHolder();
        View view = null;
        // A recycled row keeps its ViewHolder in its tag; a new row is inflated and its views are
        // looked up only once.
        if (convertView != null) {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        } else {
            view = inflater.inflate(R.layout.taltevio_kclr_adapter_item, null);
            viewHolder.courseLayout = (LinearLayout) view.findViewById(R.id.adapter_mdate_layout);
            viewHolder.seqText = (TextView) view.findViewById(R.id.adapter_mdate_text_xh);
            viewHolder.nameText = (TextView) view.findViewById(R.id.adapter_mdate_text_xm);
            // Captured right after inflation, before any gender color is applied, so the default
            // colors can be restored when the row is reused.
            viewHolder.nameColors = viewHolder.nameText.getTextColors();
            viewHolder.examTypeText = (TextView) view.findViewById(R.id.adapter_mdate_text_cx);
            viewHolder.fixText = (TextView) view.findViewById(R.id.adapter_mdate_text_fx);
            viewHolder.deleteImage = (ImageView) view.findViewById(R.id.adapter_mdate_text_sc);
            viewHolder.barcodeLayout = (LinearLayout) view.findViewById(R.id.adapter_mdate_layout_lwtm);
            viewHolder.classText = (TextView) view.findViewById(R.id.adapter_mdate_text_lwbj);
            viewHolder.loadingLayout = (RelativeLayout) view.findViewById(R.id.adapter_mdate_layout_loding);
            viewHolder.allLayout = (LinearLayout) view.findViewById(R.id.adapter_mdate_layout_all);
            view.setTag(viewHolder);
        }
        // The row is inflated with a null parent, so it gets list layout params here: full width,
        // with height taken from its content.
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        final KclwResultSetBean result = visibleResults.get(position);
        viewHolder.classText.setText(result.getXzbjmc());

        // 论文题目输入框
        EditText editText = new NoMenuEditText(context);
        editText.setTextColor(ColorUtil.getColor(context, R.color.textcol));
        editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
        editText.setSingleLine(true);
        editText.setMinWidth(DensityUtil.dp2px(context, 200.0F));
        editText.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // setText runs before the TextWatcher is added, so the initial value is not written back;
        // after that, each change stores the trimmed text into the bean.
        editText.setText(result.getLwtm());
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                result.setLwtm(editText.getText().toString().trim());
            }
        });
        // A new EditText is built on every getView call; clearing first keeps a recycled row from
        // showing the old one beside it.
        viewHolder.barcodeLayout.removeAllViews();
        viewHolder.barcodeLayout.addView(editText);

        // A null getYhxh shows as "[]".
        viewHolder.seqText.setText("[" + (result.getYhxh() != null ? result.getYhxh() : "") + "]");
        viewHolder.nameText.setText(result.getXm());
        // getXb must be non-null; any value other than "男" or "女" falls back to the saved default
        // colors.
        if (result.getXb().equals("男")) {
            viewHolder.nameText.setTextColor(Color.parseColor("#41b0f7"));
        } else if (result.getXb().equals("女")) {
            viewHolder.nameText.setTextColor(Color.parseColor("#ff6b09"));
        } else {
            viewHolder.nameText.setTextColor(viewHolder.nameColors);
        }
        viewHolder.examTypeText.setText(result.getXdxz());
        // getFxbj and getCjsfksc are also compared with equals and must be non-null; "1" shows the
        // "辅修" label or the delete icon respectively.
        if (result.getFxbj().equals("1")) {
            viewHolder.fixText.setText("辅修");
        } else {
            viewHolder.fixText.setText("");
        }
        if (result.getCjsfksc().equals("1")) {
            viewHolder.deleteImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.deleteImage.setVisibility(View.GONE);
        }
        // 论文题目仅在录入时间内且允许修改时可编辑
        if (inEntryPeriod) {
            // Outside the window the field is always disabled; inside it, only a getLwtmsfkxg of
            // "1" enables it, and null counts as not editable.
            if (result.getLwtmsfkxg() == null || !result.getLwtmsfkxg().equals("1")) {
                editText.setBackground(DrawableUtil.getDrawable(context, R.drawable.bg_gray_border_disable));
                editText.setEnabled(false);
            } else {
                editText.setBackground(DrawableUtil.getDrawable(context, R.drawable.bg_gray_border));
                editText.setEnabled(true);
            }
        } else {
            editText.setBackground(DrawableUtil.getDrawable(context, R.drawable.bg_gray_border_disable));
            editText.setEnabled(false);
        }
        // The click listener is replaced on each bind, so a recycled row reports the position of
        // its current bind.
        viewHolder.deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks outside the entry window do nothing, even when the icon is visible.
                if (inEntryPeriod) {
                    CustomDialog dialog = new CustomDialog.CustomDialogBuilder(context)
                            .setTitle("确认要删除" + result.getXm() + "的成绩？")
                            .setMargin(400)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    // position indexes visibleResults, the same list getItems
                                    // returns, not the unfiltered result set.
                                    listener.onItemClick(position);
                                }
                            })
                            .setNegativeButton("取消",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            dialog.cancel();
                                        }
                                    })
                            .create();
                    // The dialog is not cancelable, so back presses and outside taps cannot
                    // dismiss it; only its two buttons close it.
                    dialog.setCancelable(false);
                    dialog.show();
                }
            }
        });
        // ------------------------courseLayout中加载 start-------------------------
        viewHolder.courseLayout.removeAllViews();
        // Earlier score views were removed just above, so while loading the row shows no score
        // cells at all.
        if (!loading) {

            // 评定项与备注按每行三个放入 layoutCount 个行容器
            List<EditText> editTextList = new ArrayList<EditText>();
            // Fresh row containers are made for each bind, because a view can have only one
            // parent.
            List<LinearLayout> layoutList = getRowLayouts();
            // Index i runs one past the score items; that extra last index is the remark cell.
            for (int i = 0; i < item.getZhcjgc().size() + 1; i++) {
                String grade = "";
                // If several getCjlist entries share the code, the last match supplies the grade;
                // no match leaves it "".
                for (final CjlistBean cjlist : result.getCjlist()) {
                    if (i < item.getZhcjgc().size()) {
                        if (item.getZhcjgc().get(i).getZhcjgccjdm().equals(cjlist.getCjlistcjdm())) {
                            grade = cjlist.getCjlistcjjg();
                        }
                    }
                }
                if (i < item.getZhcjgc().size()) {
                    final String id = item.getZhcjgc().get(i).getZhcjgccjdm();
                    // 在录入时间范围内时才校验
                    boolean canEdit = false;
                    // canEdit ends true only when the last entry matching id has getCjlistsfkww
                    // equal to "1". No match, null or any other value leaves it false, and outside
                    // the window the loop is skipped.
                    if (inEntryPeriod) {
                        for (final CjlistBean cjlist : result.getCjlist()) {
                            if (id.equals(cjlist.getCjlistcjdm())) {
                                if (cjlist.getCjlistsfkww() == null || !cjlist.getCjlistsfkww().equals("1")) {
                                    canEdit = false;
                                    continue;
                                }
                                canEdit = true;
                            }
                        }
                    }
                    // Both callbacks write into every getCjlist entry whose code equals id; only a
                    // picked option also calls refreshList, once for each matching entry.
                    ScoreItemView scoreItemView = new ScoreItemView(context,
                            new ScoreItemView.ValueListener() {
                                @Override
                                public void onValueChanged(String value) {
                                    for (final CjlistBean cjlist : result.getCjlist()) {
                                        if (id.equals(cjlist.getCjlistcjdm())) {
                                            cjlist.setCjlistcjjg(value);
                                        }
                                    }
                                }

                                @Override
                                public void onOptionSelected(String value) {
                                    for (final CjlistBean cjlist : result.getCjlist()) {
                                        if (id.equals(cjlist.getCjlistcjdm())) {
                                            cjlist.setCjlistcjjg(value);
                                            refreshList();
                                        }
                                    }
                                }
                            }, item.getZhcjgc().get(i), grade, canEdit, ListPickerDialog.AlertStyle.AlertPb);
                    // 收集可输入的 EditText 实例
                    if (canEdit && scoreItemView.isInputMode()) {
                        // Disabled cells and cells not in input mode are left out of the list
                        // given to the listener.
                        editTextList.add(scoreItemView.getEditText());
                    }
                    LinearLayout.LayoutParams scoreItemParams = new LinearLayout.LayoutParams(
                            DensityUtil.dp2px(context, 200.0F), LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Cell i goes to row i / 3 at column i % 3; for example, i = 4 lands in row 1,
                    // middle column. The margins are raw pixels, 20 on inner sides only, so cells
                    // sit 40 px apart with none at the row edges. With 3 items, the remark at i =
                    // 3 needs row 1, and layoutCount is 2, so the index always exists.
                    if (i % 3 == 0) {
                        scoreItemParams.setMargins(0, 0, 20, 0);
                        scoreItemParams.gravity = Gravity.CENTER_VERTICAL;
                        scoreItemView.setLayoutParams(scoreItemParams);
                        layoutList.get(i / 3).addView(scoreItemView);
                    } else if (i % 3 == 1) {
                        scoreItemParams.setMargins(20, 0, 20, 0);
                        scoreItemParams.gravity = Gravity.CENTER_VERTICAL;
                        scoreItemView.setLayoutParams(scoreItemParams);
                        layoutList.get(i / 3).addView(scoreItemView);
                    } else {
                        scoreItemParams.setMargins(20, 0, 0, 0);
                        scoreItemParams.gravity = Gravity.CENTER_VERTICAL;
                        scoreItemView.setLayoutParams(scoreItemParams);
                        layoutList.get(i / 3).addView(scoreItemView);
                    }
                } else {
                    // getBz must be non-null here, because equals is called on it.
                    String remarkValue = result.getBz();
                    // "-00000" stands for an empty remark
                    if (remarkValue.equals("")) {
                        // "-00000" is the value of the leading "无" option from buildBzText,
                        // so an empty remark shows that option as selected.
                        remarkValue = "-00000";
                    }
                    // build a fake entity of ZhcjgcBean for ScoreItemView
                    ZhcjgcBean zhcjgcBean = new ZhcjgcBean();
                    // The code is empty because this cell's value is stored through setBz, not
                    // through getCjlist.
                    zhcjgcBean.setZhcjgccjdm("");
                    zhcjgcBean.setZhcjgccjbq("备　　注");
                    // The full getBzxx options are used when the remark is editable or when
                    // getBzxxBkxg is null or empty; otherwise the getBzxxBkxg list is shown.
                    if (result.getBzsfkxg().equals("1") || item.getBzxxBkxg() == null
                            || item.getBzxxBkxg().size() <= 0) {
                        zhcjgcBean.setZhcjgccjxx(buildBzText(item.getBzxx()));
                    } else {
                        zhcjgcBean.setZhcjgccjxx(buildBzText(item.getBzxxBkxg()));
                    }
                    boolean canEditBz = false;
                    // The remark is editable only inside the window and only when getBzsfkxg is
                    // "1".
                    if (inEntryPeriod) {
                        if (!result.getBzsfkxg().equals("1")) {
                            canEditBz = false;
                        } else {
                            canEditBz = true;
                        }
                    }
                    ScoreItemView scoreItemView = new ScoreItemView(context,
                            new ScoreItemView.ValueListener() {
                                // Only option picks change the remark; typed values are ignored
                                // here.
                                @Override
                                public void onValueChanged(String value) {
                                }

                                @Override
                                public void onOptionSelected(String value) {
                                    // Maps the "无" option back to an empty remark, reversing the
                                    // substitution made before display.
                                    if (!value.equals("-00000")) {
                                        result.setBz(value);
                                    } else {
                                        result.setBz("");
                                    }
                                    refreshList();
                                }
                            }, zhcjgcBean, remarkValue, canEditBz, ListPickerDialog.AlertStyle.AlertPb);
                    // 收集可输入的 EditText 实例
                    if (canEditBz && scoreItemView.isInputMode()) {
                        editTextList.add(scoreItemView.getEditText());
                    }
                    LinearLayout.LayoutParams scoreItemParams = new LinearLayout.LayoutParams(
                            DensityUtil.dp2px(context, 200.0F), LinearLayout.LayoutParams.WRAP_CONTENT);
                    if (i % 3 == 0) {
                        scoreItemParams.setMargins(0, 0, 20, 0);
                        scoreItemParams.gravity = Gravity.CENTER_VERTICAL;
                        scoreItemView.setLayoutParams(scoreItemParams);
                        layoutList.get(i / 3).addView(scoreItemView);
                    } else if (i % 3 == 1) {
                        scoreItemParams.setMargins(20, 0, 20, 0);
                        scoreItemParams.gravity = Gravity.CENTER_VERTICAL;
                        scoreItemView.setLayoutParams(scoreItemParams);
                        layoutList.get(i / 3).addView(scoreItemView);
                    } else {
                        scoreItemParams.setMargins(20, 0, 0, 0);
                        scoreItemParams.gravity = Gravity.CENTER_VERTICAL;
                        scoreItemView.setLayoutParams(scoreItemParams);
                        layoutList.get(i / 3).addView(scoreItemView);
                    }
                }
            }
            // Rows are added in index order, so cells read left to right, then top to bottom.
            for (int i = 0; i < layoutList.size(); i++) {
                viewHolder.courseLayout.addView(layoutList.get(i));
            }
            // The seqText tag "0" marks a row whose score cells were built, and "1" marks one left
            // loading, with nameText holding its position. Each built row then passes only its own
            // editable EditTexts to the listener, one row per call.
            viewHolder.seqText.setTag("0");
            viewHolder.loadingLayout.setVisibility(View.GONE);

            // 通知监听者更新 editTextList
            listener.onEditTextsChanged(editTextList);

        } else {
            viewHolder.loadingLayout.setVisibility(View.VISIBLE);
            viewHolder.seqText.setTag("1");
            viewHolder.nameText.setTag("" + position);
        }


        return view;
    }

    public void applyFilter() {
        // visibleResults is rebuilt from allResults on every call. References taken from
        // getItems see the change.
        if (!this.visibleResults.isEmpty()) this.visibleResults.clear();
        // When both criteria are empty, every result is shown. The class must match getXzbjmc
        // exactly, and the keyword is a substring match on getYhxh (when non-null) or on getXm.
        // For example, keyword "12" keeps a student whose getYhxh contains "12" even if the name
        // does not.
        if (!classFilter.equals("") | !keyword.equals("")) {
            for (KclwResultSetBean item : allResults) {
                if (!classFilter.equals("")) {
                    if (!item.getXzbjmc().equals(classFilter)) continue;
                }
                if (!keyword.equals("")) {
                    if ((item.getYhxh() != null && item.getYhxh().contains(keyword)) || item.getXm().contains(keyword)) {
                        visibleResults.add(item);
                    }
                } else {
                    visibleResults.add(item);
                }
            }
        } else {
            visibleResults.addAll(allResults);
        }
        // The order comes from KclwResultSetBean's own compareTo; notifyDataSetChanged then makes
        // the list bind its rows again.
        Collections.sort(visibleResults);
        notifyDataSetChanged();
    }

    /**
     * Builds layoutCount empty horizontal rows with 15 dp side margins and a 10 px top margin;
     * getView fills them with cells.
     */
    public List<LinearLayout> getRowLayouts() {
        List<LinearLayout> rowLayouts = new ArrayList<>();
        for (int i = 0; i < layoutCount; i++) {
            LinearLayout rowLayout = new LinearLayout(context);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            // CourseLayout内的每层容器设置宽度与高度
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(DensityUtil.dp2px(context, 15.0F), 10, DensityUtil.dp2px(context, 15.0F), 0);
            rowLayout.setLayoutParams(layoutParams);
            rowLayouts.add(rowLayout);
        }
        return rowLayouts;
    }

    /**
     * Caches the views of one inflated row in its tag, so recycled rows skip findViewById.
     */
    static class ViewHolder {
        public TextView seqText;
        public TextView nameText;
        public ColorStateList nameColors;
        public TextView examTypeText;
        public TextView fixText;
        public ImageView deleteImage;
        public LinearLayout barcodeLayout;
        public TextView classText;
        // 评定项容器
        public LinearLayout courseLayout;
        public LinearLayout allLayout;

        public RelativeLayout loadingLayout;
    }

    /**
     * Turns remark entries into picker options with "无" first; for example, two BzxxBean entries
     * yield three options, the first with code "-00000". bzxx must be non-null.
     */
    public List<ZhcjgccjxxBean> buildBzText(List<BzxxBean> bzxx) {
        List<ZhcjgccjxxBean> options = new ArrayList<>();
        // "-00000" is the "none" option
        options.add(new ZhcjgccjxxBean("-00000", "无"));
        for (int i = 0; i < bzxx.size(); i++) {
            ZhcjgccjxxBean zhcjgccjxxBean = new ZhcjgccjxxBean();
            zhcjgccjxxBean.setXxdm(bzxx.get(i).getBzxxdm());
            zhcjgccjxxBean.setXxnr(bzxx.get(i).getBzxxnr());
            options.add(zhcjgccjxxBean);
        }
        return options;
    }

    /**
     * Reflects the clock at the last setData call, not the current time.
     */
    public boolean isInTimeWindow() {
        return inEntryPeriod;
    }

    /**
     * Positions in this list match those passed to getView and onItemClick, and row edits land in
     * these same beans.
     */
    public List<KclwResultSetBean> getItems() {
        return visibleResults;
    }

    /**
     * 数据变更时调用，默认为空实现
     */
    public void refreshList() {
    }

    /**
     * Does not redraw by itself; the new value affects only rows bound after this call.
     */
    public void setScrolling(boolean loading) {
        this.loading = loading;
    }

}
