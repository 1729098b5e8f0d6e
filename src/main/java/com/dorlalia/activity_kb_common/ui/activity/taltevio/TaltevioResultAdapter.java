/*
 * Shows a list of student grade rows. setData takes a course item, works out how many two-column
 * rows its score columns need and whether the current time falls inside the entry window, and then
 * applyFilter copies the matching result beans into a sorted visible list. getView builds each row
 * from a student header, a paper-title field and a grid of ScoreItemView cells: one cell per score
 * column plus a final remark cell. Edits made in those cells are written straight back into the
 * shared result beans, and after each row is built its editable inputs are reported to the
 * listener. setData must run before any row is drawn, because getView and refreshState both read
 * the course item.
 */
package com.dorlalia.activity_kb_common.ui.activity.taltevio;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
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
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import config.Logger;
import config.ColorUtil;
import config.DrawableUtil;

/**
 * 成绩列表数据适配器
 */
public class TaltevioResultAdapter extends BaseAdapter {

    /**
     * An empty string means that criterion is off. Both must stay non-null, because applyFilter
     * calls equals on them.
     */
    private String mNameFilter = "", mClassFilter = ""; // 当前筛选班级和学生姓名
    private ItemActionListener listener;

    private Context context; // 上下文
    private LayoutInflater inflater; // 布局加载器

    /**
     * Null until setData is called; refreshState and getView use it without a null check.
     */
    private TaltevioKclrItem mKclrItem;   // 当前选中课程项
    /**
     * After setData this is the course item's own result list, so edits made through rows reach
     * the beans held by that item.
     */
    private List<KclwResultSetBean> mAllResultSets; // 全部成绩数据
    /**
     * Filtered, sorted subset of mAllResultSets. getCount, getItem, the getView positions and the
     * delete callback all index this list.
     */
    private List<KclwResultSetBean> mResultSets; // 筛选后成绩数据
    /**
     * Number of two-column rows needed for the score columns plus the remark cell; getRows creates
     * exactly this many.
     */
    private int mLayoutCount = 0;   // 课程组成信息分布行数
    private int mLayoutCountS = 0;
    /**
     * Set by refreshState. It controls whether the score, title and remark cells can be edited and
     * whether the delete confirmation opens.
     */
    private boolean inputOpen = false; // 成绩录入开放状态标识

    public TaltevioResultAdapter(Context context, ItemActionListener listener) {
        this.context = context;
        this.listener = listener;
        this.mAllResultSets = new ArrayList<>();    // 初始化成绩项集合
        this.mResultSets = new ArrayList<>();   // 初始化本地筛选后成绩数据
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); // 布局加载器
    }

    /**
     * Recomputes the row count and the entry-window state from mKclrItem. setData calls it before
     * filtering, so rows drawn afterwards use the new values.
     */
    private void refreshState(){
        // This is ceil((n + 1) / 2) for n score columns, where the extra slot is the remark.
        // Example: n = 3 gives 4 / 2 + 0 = 2 rows; n = 4 gives 5 / 2 + 1 = 3 rows.
        mLayoutCount = (mKclrItem.getZhcjgc().size() + 1) / 2 + (mKclrItem.getZhcjgc().size() + 1) % 2; // 计算课程组成信息分布行数

        Logger.d("mLayoutCountS=" + mLayoutCount);

        // 判断当前时间是否处于录入时间段内
        try {
            // Slashes become dashes so that both separator styles parse with the same pattern. A
            // null string or unparseable text throws, and the catch below handles it.
            Date dateStart = dateFormat.parse(mKclrItem.getLrsjs().replace("/", "-"));
            Date dateEnd = dateFormat.parse(mKclrItem.getLrsje().replace("/", "-"));
            Date dateCurrent = new Date();
            // Both bounds are exclusive, so the exact start or end millisecond counts as closed.
            if (dateCurrent.getTime() > dateStart.getTime() && dateCurrent.getTime() < dateEnd.getTime()) {
                inputOpen = true;
            } else {
                inputOpen = false;
            }
        } catch (Exception e) {
            // Any failure, including a missing or malformed time, leaves entry closed.
            inputOpen = false;
            e.printStackTrace();
        }
    }

    /**
     * 设置筛选条件
     *
     * @param classFilter 班级筛选
     * @param nameFilter  学号、姓名筛选
     */
    public void filter(String classFilter, String nameFilter) {
        // Neither argument may be null, since applyFilter compares both with equals.
        mClassFilter = classFilter;
        mNameFilter = nameFilter;
        applyFilter();
    }

    /**
     * 设置并应用数据修改
     *
     * @param kccjItem 课程信息对象
     */
    public void setData(TaltevioKclrItem kccjItem) {
        // Order matters: the course item is stored first, then refreshState derives the row count
        // and entry state, then applyFilter rebuilds the visible list and notifies the view.
        mKclrItem = kccjItem;
        if (!mAllResultSets.isEmpty()) mAllResultSets.clear();
        mAllResultSets = mKclrItem.getResultSet();

        refreshState();

        applyFilter();
    }

    @Override
    public int getCount() {
        return mResultSets != null ? mResultSets.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mResultSets != null ? mResultSets.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The fresh holder is kept only when a new view is inflated; for a recycled view it is
        // replaced by the holder stored in the tag.
        ViewHolder holder = new ViewHolder();

        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.taltevio_kclr_adapter_item, null);
            holder.mainLayout = (LinearLayout) convertView.findViewById(R.id.adapter_mdate_layout);
            holder.seatText = (TextView) convertView.findViewById(R.id.adapter_mdate_text_xh);
            holder.nameText = (TextView) convertView.findViewById(R.id.adapter_mdate_text_xm);
            holder.examText = (TextView) convertView.findViewById(R.id.adapter_mdate_text_cx);
            holder.addressText = (TextView) convertView.findViewById(R.id.adapter_mdate_text_fx);
            holder.deleteIcon = (ImageView) convertView.findViewById(R.id.adapter_mdate_text_sc);
            holder.barcodeLayout = (LinearLayout) convertView.findViewById(R.id.adapter_mdate_layout_lwtm);
            holder.barcodeText = (TextView) convertView.findViewById(R.id.adapter_mdate_text_lwbj);
            holder.loadingLayout = (RelativeLayout) convertView.findViewById(R.id.adapter_mdate_layout_loding);
            holder.lowerLayout = (LinearLayout) convertView.findViewById(R.id.adapter_mdate_layout_all);
            convertView.setTag(holder);
        }

        // Layout params are set on every call because the item is inflated without a parent.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        convertView.setLayoutParams(params);

        final KclwResultSetBean resultSet = mResultSets.get(position);

        holder.barcodeText.setText(resultSet.getXzbjmc());
        // A missing student number still shows as empty brackets "[]".
        holder.seatText.setText("[" + (resultSet.getYhxh() != null ? resultSet.getYhxh() : "") + "]");
        holder.nameText.setText(resultSet.getXm());

        // Name color depends on the gender text. Any other value leaves the text color as it
        // already is.
        if (resultSet.getXb().equals("男")) {
            holder.nameText.setTextColor(Color.parseColor("#41b0f7"));
        } else if (resultSet.getXb().equals("女")) {
            holder.nameText.setTextColor(Color.parseColor("#ff6b09"));
        }

        holder.examText.setText(resultSet.getXdxz());

        if (resultSet.getFxbj().equals("1")) {
            holder.addressText.setText("辅修");
        } else {
            holder.addressText.setText("");
        }

        // The delete icon shows only when cjsfksc is "1"; outside the entry window, clicking it
        // does nothing.
        if (resultSet.getCjsfksc().equals("1")) {
            holder.deleteIcon.setVisibility(View.VISIBLE);
        } else {
            holder.deleteIcon.setVisibility(View.GONE);
        }
        TextView lwtmText;

        // The title view is rebuilt on every call. It is an enabled EditText only when entry is
        // open and lwtmsfkxg is "1"; otherwise it is a disabled TextView.
        if (inputOpen) {
            if (resultSet.getLwtmsfkxg() != null && resultSet.getLwtmsfkxg().equals("1")) {
                lwtmText = new EditText(context);
                lwtmText.setBackground(DrawableUtil.getDrawable(context,R.drawable.bg_gray_border)) ;
                lwtmText.setEnabled(true);
            } else {
                lwtmText = new TextView(context);
                lwtmText.setBackground(DrawableUtil.getDrawable(context,R.drawable.bg_gray_border_disable)) ;
                lwtmText.setEnabled(false);
            }
        } else {
            lwtmText = new TextView(context);
            lwtmText.setBackground(DrawableUtil.getDrawable(context,R.drawable.bg_gray_border_disable));
            lwtmText.setEnabled(false);
        }
        lwtmText.setTextColor(ColorUtil.getColor(context,R.color.textcol));
        lwtmText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        lwtmText.setSingleLine(true);
        lwtmText.setLines(1);
        lwtmText.setEllipsize(TextUtils.TruncateAt.END);
        lwtmText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The text is set before the watcher is attached, so filling the view does not write back
        // into the bean.
        lwtmText.setText(resultSet.getLwtm());

        final TextView textInLayout = lwtmText;
        lwtmText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the trimmed text, so leading or trailing spaces never reach the bean.
                resultSet.setLwtm(textInLayout.getText().toString().trim());
            }
        });
        // The title view from a recycled row is removed, so the container holds only one.
        holder.barcodeLayout.removeAllViews();
        holder.barcodeLayout.addView(lwtmText);

        // 删除按钮
        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputOpen) {
                    CustomDialog.Builder builder = new CustomDialog.CustomDialogBuilder(context).setTitle("确认要删除" + resultSet.getXm() + "的成绩？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            // position indexes the filtered, sorted mResultSets (see
                            // getItems), not mAllResultSets.
                            listener.onItemClick(position);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });

                    CustomDialog cd = builder.create();
                    // The dialog cannot be canceled, so only its two buttons close it.
                    cd.setCancelable(false);
                    cd.show();
                }

            }
        });

        // Cleared before either branch, so while scrolling the grid stays empty behind the loading
        // overlay.
        holder.mainLayout.removeAllViews();

        // While isLoading is true the grid build is skipped. The tags written in each branch
        // record which state the row was drawn in.
        if (!isLoading) {
            List<EditText> editTexts = new ArrayList<>();
            List<LinearLayout> layoutList = getRows(); // 创建分布行布局对象集合
            // One pass for each score column, plus one final pass (i == n) for the remark cell.
            for (int i = 0; i < mKclrItem.getZhcjgc().size() + 1; i++) {
                String score = "";
                // The loop never breaks, so if several entries share a column code the last one's
                // value is shown. With no match the cell starts empty.
                for (CjlistBean item : resultSet.getCjlist()) {
                    if (i < mKclrItem.getZhcjgc().size() && mKclrItem.getZhcjgc().get(i).getZhcjgccjdm().equals(item.getCjlistcjdm())) {
                        score = item.getCjlistcjjg();
                    }
                }

                if (i < mKclrItem.getZhcjgc().size()) {
                    final String zhcjgccjdm = mKclrItem.getZhcjgc().get(i).getZhcjgccjdm();
                    boolean sfkww = false;
                    // Outside the entry window a cell is never editable. Inside it, editability
                    // follows the cjlistsfkww flag of the last matching entry, and only "1"
                    // enables it.
                    if (inputOpen) {
                        // 以最后一个匹配的成绩项为准
                        for (CjlistBean item : resultSet.getCjlist()) {
                            if (zhcjgccjdm.equals(item.getCjlistcjdm())) {
                                if (item.getCjlistsfkww() != null && item.getCjlistsfkww().equals("1")) {
                                    sfkww = true;
                                } else {
                                    sfkww = false;
                                }
                            }
                        }
                    }

                    ScoreItemView scoreItemView = new ScoreItemView(context, new ScoreItemView.ValueListener() {
                        @Override
                        public void onValueChanged(String value) {
                            // Writes to every entry with this column code, not only the one whose
                            // value was shown.
                            for (CjlistBean item : resultSet.getCjlist()) {
                                if (zhcjgccjdm.equals(item.getCjlistcjdm())) {
                                    item.setCjlistcjjg(value);
                                }
                            }
                        }

                        @Override
                        public void onOptionSelected(String value) {
                            for (CjlistBean item : resultSet.getCjlist()) {
                                if (zhcjgccjdm.equals(item.getCjlistcjdm())) {
                                    item.setCjlistcjjg(value);
                                    // refreshData is called once for each matching entry.
                                    refreshData();
                                }
                            }
                        }

                    }, mKclrItem.getZhcjgc().get(i), score, sfkww);

                    // Only cells that are editable and actually in text-input mode are passed to
                    // the listener.
                    if (sfkww && scoreItemView.isInputMode()) {
                        editTexts.add(scoreItemView.getEditText());
                    }

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                    // Even indexes go in the left half of row i / 2 and odd indexes in the right
                    // half, with mirrored margins. Example: column 3 goes on the right of row 1.
                    if (i % 2 == 0) {
                        layoutParams.setMargins(10, 0, 20, 0);
                        layoutParams.gravity = Gravity.CENTER_VERTICAL;
                        scoreItemView.setLayoutParams(layoutParams);
                        layoutList.get(i / 2).addView(scoreItemView);
                    } else {
                        layoutParams.setMargins(20, 0, 10, 0);
                        layoutParams.gravity = Gravity.CENTER_VERTICAL;
                        scoreItemView.setLayoutParams(layoutParams);
                        layoutList.get(i / 2).addView(scoreItemView);
                    }
                } else {
                    String bzCJ = resultSet.getBz();
                    // An empty remark is shown as "-00000", the key of the "无" option that
                    // formatRemarkOptions always puts first. onOptionSelected maps it back to "".
                    if (bzCJ.equals("")) bzCJ = "-00000";

                    ZhcjgcBean bzItem = new ZhcjgcBean();
                    // An empty code marks this as the remark cell rather than a score column.
                    bzItem.setZhcjgccjdm("");
                    bzItem.setZhcjgccjbq("备　　注");
                    // A remark that cannot be changed uses the bzxxBkxg options when that list has
                    // entries; in every other case the bzxx list is used.
                    if (!resultSet.getBzsfkxg().equals("1") && mKclrItem.getBzxxBkxg() != null && mKclrItem.getBzxxBkxg().size() > 0) {
                        bzItem.setZhcjgccjxx(formatRemarkOptions(mKclrItem.getBzxxBkxg()));
                    } else {
                        bzItem.setZhcjgccjxx(formatRemarkOptions(mKclrItem.getBzxx()));
                    }

                    boolean bzSfkxg = false;
                    // The remark is editable only inside the entry window and when bzsfkxg is "1".
                    if (inputOpen && resultSet.getBzsfkxg().equals("1")) {
                        bzSfkxg = true;
                    }

                    ScoreItemView itemViewBz = new ScoreItemView(context, new ScoreItemView.ValueListener() {
                        @Override
                        public void onValueChanged(String value) {

                        }

                        @Override
                        public void onOptionSelected(String value) {
                            // The sentinel "-00000" is stored back as an empty remark; any other
                            // code is stored as is.
                            if (!value.equals("-00000")) {
                                resultSet.setBz(value);
                            } else {
                                resultSet.setBz("");
                            }
                            refreshData();
                        }
                    }, bzItem, bzCJ, bzSfkxg);

                    if (bzSfkxg && itemViewBz.isInputMode()) {
                        editTexts.add(itemViewBz.getEditText());
                    }

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                    // An even index means the remark is alone in its row. Example: with n = 2 the
                    // remark at index 2 goes on the left of row 1, and a blank TextView fills the
                    // right half so the remark keeps half the width.
                    if (i % 2 == 0) {
                        layoutParams.setMargins(10, 0, 20, 0);
                        layoutParams.gravity = Gravity.CENTER_VERTICAL;
                        itemViewBz.setLayoutParams(layoutParams);
                        TextView textBlank = new TextView(context);
                        LinearLayout.LayoutParams layoutParamsBlank = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                        layoutParamsBlank.setMargins(20, 0, 10, 0);
                        textBlank.setLayoutParams(layoutParamsBlank);
                        layoutList.get(i / 2).addView(itemViewBz);
                        layoutList.get(i / 2).addView(textBlank);
                    } else {
                        layoutParams.setMargins(20, 0, 10, 0);
                        layoutParams.gravity = Gravity.CENTER_VERTICAL;
                        itemViewBz.setLayoutParams(layoutParams);
                        layoutList.get(i / 2).addView(itemViewBz);
                    }
                }
            }

            for (int i = 0; i < layoutList.size(); i++) {
                holder.mainLayout.addView(layoutList.get(i));
            }
            // Tag "0" marks a fully built row. The loading branch sets "1" instead and stores the
            // position on the name view.
            holder.seatText.setTag("0");
            holder.loadingLayout.setVisibility(View.GONE);
            // 通知子View加载完成并将List<EditText> editTexts数据传递至Activity
            listener.onEditTextsUpdated(editTexts);
        } else {
            holder.loadingLayout.setVisibility(View.VISIBLE);
            holder.seatText.setTag("1");
            holder.nameText.setTag(position + "");
        }

        return convertView;
    }

    /**
     * 应用筛选条件
     */

    public void applyFilter() {
        // The visible list is rebuilt from scratch on each call but stays the same list object.
        if (!(mResultSets.isEmpty())) mResultSets.clear();

        if (!mClassFilter.equals("") | !mNameFilter.equals("")) {
            for (KclwResultSetBean item : mAllResultSets) {
                // An item is skipped when a class filter is set and its class name differs, or
                // when a name filter is set and matches neither the student number (a null number
                // never matches) nor the name. Example: filter "12" keeps a student numbered
                // "2012".
                if ((!(mClassFilter.equals("")) && !item.getXzbjmc().equals(mClassFilter)) || (!(mNameFilter.equals("")) && (item.getYhxh() == null || !item.getYhxh().contains(mNameFilter)) && !item.getXm().contains(mNameFilter)))
                    continue;
                mResultSets.add(item);
            }
        } else {
            for (KclwResultSetBean item : mAllResultSets) {
                mResultSets.add(item);
            }
        }
        // Sorting uses KclwResultSetBean's natural ordering, so positions follow that order rather
        // than the source order.
        Collections.sort(mResultSets);
        // Makes the list redraw, which calls getCount and getView again.
        notifyDataSetChanged();
    }

    /**
     * 根据课程组成长度创建相应的分布行数据（集合）
     *
     * @return 创建的分布行数据（集合）
     */
    public List<LinearLayout> getRows() {
        // getView fills these rows by index i / 2, so the count from refreshState must cover every
        // slot.
        List<LinearLayout> layoutList = new ArrayList<>();
        for (int i = 0; i < mLayoutCount; i++) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(20, 10, 20, 0);
            layout.setLayoutParams(params);
            layoutList.add(layout);
        }
        return layoutList;
    }

    /**
     * 封装学生备注信息项
     *
     * @param bzxxList 备注信息项
     * @return 封装学生备注信息项集合
     */
    public List<ZhcjgccjxxBean> formatRemarkOptions(List<BzxxBean> bzxxList) {
        List<ZhcjgccjxxBean> itemList = new ArrayList<>();
        // The result always has bzxxList.size() + 1 entries, so an empty source list still yields
        // the single 无 option.
        itemList.add(new ZhcjgccjxxBean("-00000", "无"));
        for (int i = 0; i < bzxxList.size(); i++) {
            ZhcjgccjxxBean item = new ZhcjgccjxxBean();
            item.setXxdm(bzxxList.get(i).getBzxxdm());
            item.setXxnr(bzxxList.get(i).getBzxxnr());
            itemList.add(item);
        }
        return itemList;
    }

    /**
     * Holds the row's subviews and is stored in the row's tag, so recycled views skip
     * findViewById.
     */
    static class ViewHolder {
        public LinearLayout mainLayout; // 课程组成信息主布局
        public TextView seatText, nameText, examText, addressText;  // 课程学生基本信息
        public ImageView deleteIcon;   // 删除图标
        public LinearLayout barcodeLayout, lowerLayout;  // 论文题目布局, 整体布局
        public TextView barcodeText;   // 行政班级名称
        public RelativeLayout loadingLayout;
    }

    /**
     * 子项数据（数据源）发生变化时
     */
    public void refreshData() {

    }

    /**
     * Adapter向Activity提供数据的接口
     */
    public interface ItemActionListener {
        /**
         * Called only after the user confirms the delete dialog.
         */
        void onItemClick(int pos);

        /**
         * Called at the end of every full row build with that row's editable inputs, which may be
         * an empty list. It is never called while isLoading is true.
         */
        void onEditTextsUpdated(List<EditText> list);
    }

    /**
     * Returns the state computed at the last setData call, not a fresh check of the clock.
     */
    public boolean isWithinEntryPeriod() {
        return inputOpen;
    }

    /**
     * Returns the adapter's own filtered list, not a copy, so changes to it change what the
     * adapter shows.
     */
    public List<KclwResultSetBean> getItems() {
        return mResultSets;
    }

    /**
     * Field initializers run before the constructor body, so the format is ready when setData
     * first calls refreshState.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private boolean isLoading = false;

    /**
     * Only stores the flag; each row reflects the new value the next time getView runs for it.
     */
    public void setScrolling(boolean loading) {
        isLoading = loading;
    }
}
