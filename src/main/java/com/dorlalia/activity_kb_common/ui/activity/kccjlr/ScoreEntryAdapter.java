/*
 * Backs a list of student result rows for course score entry. The rows are filtered by class name
 * and keyword and sorted. Each row shows the student's details and a grid of score-component
 * editors, placed two per line, followed by one remark cell. setData must be called before the
 * list is drawn, because getView, updateState and fillPscj read the stored item. Edits and option
 * picks write straight into the CjlistBean and ResultSetBean objects that the item holds. Editing
 * and deleting are only enabled while the current time lies inside the item's entry window.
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

import config.Logger;
import config.DensityUtil;

public class ScoreEntryAdapter extends BaseAdapter {
    /**
     * Source rows for filtering. setData replaces this with the item's own list, so edits made
     * through the adapter land in that list.
     */
    private List<ResultSetBean> resultSet;
    /**
     * Filtered and sorted subset of resultSet. Positions passed to getView, getItem and
     * onItemClick index this list, not the source.
     */
    private List<ResultSetBean> displayedBeans;

    private String className = "";
    private String keyword = "";

    private Context context;
    private KccjlrKclrItem item;
    private LayoutInflater inflater;

    /**
     * Number of horizontal lines needed to lay out the component cells plus the one remark cell;
     * set in updateState.
     */
    private int rowCount = 0;
    private boolean loading = false;
    private boolean inEditWindow = false; // 录入窗口期才能录入成绩
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private EditTextBinder listener;

    public ScoreEntryAdapter(Context context, EditTextBinder listener) {
        this.listener = listener;
        this.context = context;
        resultSet = new ArrayList<>();
        displayedBeans = new ArrayList<>();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Pixel height derived from rowCount in updateState; it is not read elsewhere in this class.
     */
    private int containerHeight = 0;

    /**
     * Requires item to be set. The cell count is n components plus 1 remark, and the line count is
     * that number halved and rounded up. For example, n=4 gives 5 cells, so (5/2)+(5%2) = 2+1 = 3
     * lines and a height of 3*35+50 = 155dp.
     */
    private void updateState() {
        rowCount = (item.getZhcjgc().size() + 1) / 2 + ((item.getZhcjgc().size() + 1) % 2);
        containerHeight = DensityUtil.dp2px(context, rowCount * 35 + 50);

        try {
            // Slashes are turned into hyphens so both date styles fit the yyyy-MM-dd HH:mm:ss
            // pattern. A null or unparsable time falls into the catch below and closes the window.
            Date startDate = dateFormat.parse(item.getLrsjs().replace("/", "-"));
            Date endDate = dateFormat.parse(item.getLrsje().replace("/", "-"));
            Date currentDate = new Date();
            // Both bounds are exclusive, so at the exact start or end instant entry is closed.
            if (currentDate.getTime() > startDate.getTime() && currentDate.getTime() < endDate.getTime()) {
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
     * Stores both criteria and rebuilds the displayed list at once. Both must be non-null, because
     * applyFilter calls equals on them.
     */
    public void filter(String className, String keyword) {
        this.className = className;
        this.keyword = keyword;
        applyFilter();
    }

    /**
     * Entry point for new data. It must run before drawing, since updateState and getView
     * dereference item.
     */
    public void setData(KccjlrKclrItem item) {
        this.item = item;
        // resultSet still refers to the previous item's list here, so clearing empties that list
        // object before the reference is swapped.
        if (!resultSet.isEmpty()) {
            resultSet.clear();
        }
        resultSet = item.getResultSet();
        updateState();
        applyFilter();
    }

    @Override
    public int getCount() {
        return displayedBeans != null ? displayedBeans.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Throws for an index outside the displayed list; there is no bounds check beyond the null
        // test.
        return displayedBeans != null ? displayedBeans.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view's holder comes from its tag, which is set only when the view is first
        // inflated below.
        ViewHolder viewHolder = new ViewHolder();
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.kccjlr_kclr_adapter_item, null);

            viewHolder.layout = convertView.findViewById(R.id.adapter_mdate_layout);

            viewHolder.xhText = convertView.findViewById(R.id.adapter_mdate_text_xh);
            viewHolder.nameText = convertView.findViewById(R.id.adapter_mdate_text_xm);
            // Keeps the layout's default name colour so a recycled row can fall back to it when
            // the gender matches neither value.
            viewHolder.nameColors = viewHolder.nameText.getTextColors();
            viewHolder.cxText = convertView.findViewById(R.id.adapter_mdate_text_cx);
            viewHolder.fxText = convertView.findViewById(R.id.adapter_mdate_text_fx);
            viewHolder.deleteIcon = convertView.findViewById(R.id.adapter_mdate_text_sc);
            viewHolder.loadingLayout = convertView.findViewById(R.id.adapter_mdate_layout_loding);
            viewHolder.allLayout = convertView.findViewById(R.id.adapter_mdate_layout_all);


            convertView.setTag(viewHolder);
        }
        // The name colour is set for the two listed genders; any other value uses the layout's
        // original colour.
        convertView.setLayoutParams(new AbsListView.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        ResultSetBean bean = displayedBeans.get(position);

        viewHolder.xhText.setText("[" + (bean.getYhxh() != null ? bean.getYhxh() : "") + "]");
        viewHolder.nameText.setText(bean.getXm() != null ? bean.getXm() : "");
        if (bean.getXb() != null && bean.getXb().equals("男")) {
            viewHolder.nameText.setTextColor(Color.parseColor("#41b0f7"));
        } else if (bean.getXb() != null && bean.getXb().equals("女")) {
            viewHolder.nameText.setTextColor(Color.parseColor("#ff6b09"));
        } else {
            viewHolder.nameText.setTextColor(viewHolder.nameColors);
        }
        viewHolder.cxText.setText((bean.getXdxz() != null ? bean.getXdxz() : ""));
        if (bean.getFxbj() != null && bean.getFxbj().equals("1")) {
            viewHolder.fxText.setText("辅修");
        } else {
            viewHolder.fxText.setText("");
        }
        // The delete icon is shown only when cjsfksc is "1". The click handler below still checks
        // the entry window again at click time.
        if ((bean.getCjsfksc() != null) && (bean.getCjsfksc().equals("1"))) {
            viewHolder.deleteIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.deleteIcon.setVisibility(View.GONE);
        }
        // The handler captures this row's bean and position. Confirming hands the displayed-list
        // position to the listener, and outside the window a click does nothing. The dialog cannot
        // be dismissed except through its buttons.
        viewHolder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inEditWindow) {
                    CustomDialog customDialog = new CustomDialog.CustomDialogBuilder(context)
                            .setTitle("确认要删除" + bean.getXm() + "的成绩？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    listener.onItemClick(position);
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            })
                            .create();
                    customDialog.setCancelable(false);
                    customDialog.show();
                }
            }
        });

        // A recycled row may still hold the previous student's grid, so it is emptied before any
        // new cells are added.
        viewHolder.layout.removeAllViews();

        // While the list is flagged as scrolling, the costly grid build is skipped and only the
        // loading overlay is shown.
        if (!loading) {
            List<EditText> editTexts = new ArrayList<>();
            Logger.e("kccjlr", "posi=" + position);
            final List<LinearLayout> rowLayouts = getRowLayouts();
            // Runs one step past the component count; the final step, i == n, builds the remark
            // cell instead of a score cell.
            for (int i = 0; i < item.getZhcjgc().size() + 1; i++) {
                String value = "";
                // If several entries share a component code, the last match wins. On the remark
                // step the index test fails, so value stays "".
                for (CjlistBean cjlistBean : bean.getCjlist()) { // 找到成绩成分对应的value
                    if (i < item.getZhcjgc().size() &&
                            item.getZhcjgc().get(i).getZhcjgccjdm().equals(cjlistBean.getCjlistcjdm())) {
                        value = cjlistBean.getCjlistcjjg();
                    }
                }
                if (i < item.getZhcjgc().size()) { // 渲染分数录入
                    final String zhcjgccjdm = item.getZhcjgc().get(i).getZhcjgccjdm();
                    boolean isInputMode = false;
                    // A score cell becomes editable only inside the window and only when the
                    // student's matching entry has cjlistsfkww "1". With no matching entry it
                    // stays read-only.
                    if (inEditWindow) {
                        // 获取到该成绩成分绑定的数据
                        // sfkww
                        for (CjlistBean cjlistBean : bean.getCjlist()) {
                            if (zhcjgccjdm.equals(cjlistBean.getCjlistcjdm())) {
                                if (cjlistBean.getCjlistsfkww() != null &&
                                        cjlistBean.getCjlistsfkww().equals("1")) {
                                    isInputMode = true;
                                } else {
                                    isInputMode = false;
                                }
                            }
                        }
                    }
                    final ScoreItemView scoreItemView = new ScoreItemView(
                            context,
                            new ScoreItemView.ValueListener() {
                                @Override
                                public void onValueChanged(String value) {
                                    for (CjlistBean c : bean.getCjlist()) {
                                        if (zhcjgccjdm.equals(c.getCjlistcjdm())) {
                                            c.setCjlistcjjg(value);
                                        }
                                    }
                                }

                                @Override
                                public void onOptionSelected(String optionValue) {
                                    for (CjlistBean c : bean.getCjlist()) {
                                        if (zhcjgccjdm.equals(c.getCjlistcjdm())) {
                                            c.setCjlistcjjg(optionValue);
                                            notifyScoreChanged();
                                        }
                                    }
                                }
                            },
                            item.getZhcjgc().get(i), // 该成分的各个选项
                            value, // 该成绩成分绑定的 value
                            isInputMode
                    );
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            0,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            1
                    );
                    // An EditText is collected only when both the adapter and the view itself
                    // report input mode.
                    if (isInputMode && scoreItemView.isInputMode()) {
                        editTexts.add(scoreItemView.getEditText());
                    }
                    if (i % 2 == 0) {
                        layoutParams.setMargins(10, 0, 20, 0);
                        layoutParams.gravity = Gravity.CENTER_VERTICAL;
                        scoreItemView.setLayoutParams(layoutParams);
                        rowLayouts.get(i / 2).addView(scoreItemView);
                    } else {
                        layoutParams.setMargins(20, 0, 10, 0);
                        layoutParams.gravity = Gravity.CENTER_VERTICAL;
                        scoreItemView.setLayoutParams(layoutParams);
                        rowLayouts.get(i / 2).addView(scoreItemView);
                    }
                } else { // 渲染备注
                    // bz must not be null. An empty remark maps to "-00000", the code of the "无"
                    // option added first by toOptions, so that option shows as selected.
                    String bz = bean.getBz();
                    if (bz.equals("")) bz = "-00000";
                    ZhcjgcBean zhcjgcBean = new ZhcjgcBean();
                    zhcjgcBean.setZhcjgccjdm("");
                    zhcjgcBean.setZhcjgccjbq("备　　注");
                    // The full remark list is used when the remark is editable or no restricted
                    // list exists; otherwise only the restricted options are offered.
                    if (bean.getBzsfkxg().equals("1") || item.getBzxxBkxg() == null || item.getBzxxBkxg().size() <= 0) {
                        zhcjgcBean.setZhcjgccjxx(toOptions(item.getBzxx()));
                    } else { // 备注不可修改时使用 BzxxBkxg 选项
                        zhcjgcBean.setZhcjgccjxx(toOptions(item.getBzxxBkxg()));
                    }
                    boolean isInputMode = false;
                    // The remark is editable only inside the window and only when bzsfkxg is "1";
                    // a null bzsfkxg throws here.
                    if (!inEditWindow || !bean.getBzsfkxg().equals("1")) {
                        isInputMode = false;
                    } else {
                        isInputMode = true;
                    }
                    final ScoreItemView scoreItemView = new ScoreItemView(
                            context,
                            new ScoreItemView.ValueListener() {
                                @Override
                                public void onValueChanged(String value) {

                                }

                                @Override
                                public void onOptionSelected(String optionCode) {
                                    // Maps the "无" placeholder code back to an empty remark, the
                                    // reverse of the substitution made above.
                                    if (!optionCode.equals("-00000")) {
                                        bean.setBz(optionCode);
                                    } else {
                                        bean.setBz("");
                                    }
                                    notifyScoreChanged();
                                }
                            },
                            zhcjgcBean,
                            bz,
                            isInputMode
                    );
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            0,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            1
                    );
                    if (isInputMode && scoreItemView.isInputMode()) {
                        editTexts.add(scoreItemView.getEditText());
                    }
                    if (i % 2 == 0) {
                        layoutParams.setMargins(10, 0, 20, 0);
                        layoutParams.gravity = Gravity.CENTER_VERTICAL;
                        scoreItemView.setLayoutParams(layoutParams);
                        TextView placeHolderView = new TextView(context);
                        LinearLayout.LayoutParams placeHolderParams = new LinearLayout.LayoutParams(
                                0,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                1
                        );
                        placeHolderParams.setMargins(20, 0, 10, 0);
                        placeHolderView.setLayoutParams(placeHolderParams);
                        rowLayouts.get(i / 2).addView(scoreItemView);
                        rowLayouts.get(i / 2).addView(placeHolderView);
                    } else {
                        layoutParams.setMargins(20, 0, 10, 0);
                        layoutParams.gravity = Gravity.CENTER_VERTICAL;
                        scoreItemView.setLayoutParams(layoutParams);
                        rowLayouts.get(i / 2).addView(scoreItemView);
                    }
                }
                // Called once per cell, so for each row the listener receives the same growing
                // list n+1 times, the last call holding every editable field.
                listener.bindEditTexts(editTexts);
            }
            for (int j = 0; j < rowLayouts.size(); j++) {
                viewHolder.layout.addView(rowLayouts.get(j));
            }
            // The tag records whether this row was drawn fully ("0") or as a placeholder ("1"). In
            // the placeholder case the row's position is stored on the name view.
            viewHolder.xhText.setTag("0");
            viewHolder.loadingLayout.setVisibility(View.GONE);
        } else {
            viewHolder.loadingLayout.setVisibility(View.VISIBLE);
            viewHolder.xhText.setTag("1");
            viewHolder.nameText.setTag("" + position);
        }

        return convertView;
    }

    /**
     * Rebuilds displayedBeans from resultSet using the current criteria, then sorts and refreshes
     * the list.
     */
    public void applyFilter() {
        // 筛选班级 和 关键字
        if (!displayedBeans.isEmpty()) displayedBeans.clear();
        // With a filter active, xzbjmc and xm must be non-null; a null yhxh matches by name only.
        // Class matches exactly, and the keyword matches any substring of yhxh or xm.
        if (className.equals("") & keyword.equals("")) {
            displayedBeans.addAll(resultSet);
        } else {
            for (ResultSetBean rb : resultSet) {
                if ((className.equals("") || rb.getXzbjmc().equals(className)) &&
                        (keyword.equals("") || (rb.getYhxh() != null && rb.getYhxh().contains(keyword)) || rb.getXm().contains(keyword))
                ) {
                    displayedBeans.add(rb);
                }
            }
        }
        // Relies on ResultSetBean's natural ordering, so the displayed order does not depend on
        // the order of the source list.
        Collections.sort(displayedBeans);
        notifyDataSetChanged();
    }

    /**
     * Caches the views of one inflated row so recycled rows skip findViewById.
     */
    static class ViewHolder {
        public LinearLayout layout;

        public TextView xhText;
        public TextView nameText;
        public ColorStateList nameColors;
        public TextView cxText;
        public TextView fxText;
        public ImageView deleteIcon;
        public RelativeLayout loadingLayout;
        public LinearLayout allLayout;
    }

    /**
     * Builds rowCount new empty horizontal lines for each call, so no line is shared between rows.
     * Side margins are 15dp and the top margin is 10 raw pixels.
     */
    public List<LinearLayout> getRowLayouts() {
        List<LinearLayout> lastRowLayout = new ArrayList<>();
        for (int i = 0; i < rowCount; i++) {
            LinearLayout rowLayout = new LinearLayout(context);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            rowParams.setMargins(
                    DensityUtil.dp2px(context, 15.0F),
                    10,
                    DensityUtil.dp2px(context, 15.0F),
                    0
            );
            rowLayout.setLayoutParams(rowParams);
            lastRowLayout.add(rowLayout);
        }
        return lastRowLayout;
    }

    /**
     * Copies values from scoreMap, keyed by student number, into every student's "pscj" entry
     * marked cjlistsfkww "1". It covers the whole result set, not only the rows currently
     * displayed, and does not check the entry window. Students with no key in the map, or with a
     * null number, are left unchanged.
     */
    public void fillPscj(Map<String, String> scoreMap) {
        // 自动应用 KclrItem 中成绩构成为可录入且含有平时成绩的成绩
        if (item == null) return;
        if (item.getResultSet() == null || item.getResultSet().size() <= 0) return;
        for (ResultSetBean bean : item.getResultSet()) {
            for (CjlistBean cjlistBean : bean.getCjlist()) {
                if (cjlistBean.getCjlistcjdm() != null && cjlistBean.getCjlistcjdm().equals("pscj") &&
                        cjlistBean.getCjlistsfkww()!=null && cjlistBean.getCjlistsfkww().equals("1") &&
                        bean.getYhxh() != null && scoreMap.containsKey(bean.getYhxh())
                ) {
                    cjlistBean.setCjlistcjjg(scoreMap.get(bean.getYhxh()));
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Converts remark choices into score options, always putting the "无" option with code "-00000"
     * first. For example, two remarks give three options. A null list throws.
     */
    public List<ZhcjgccjxxBean> toOptions(List<BzxxBean> bzxxBeanList) {
        List<ZhcjgccjxxBean> result = new ArrayList<>();
        result.add(new ZhcjgccjxxBean("-00000", "无"));
        for (int i = 0; i < bzxxBeanList.size(); i++) {
            ZhcjgccjxxBean options = new ZhcjgccjxxBean();
            options.setXxdm(bzxxBeanList.get(i).getBzxxdm());
            options.setXxnr(bzxxBeanList.get(i).getBzxxnr());
            result.add(options);
        }
        return result;
    }

    /**
     * Reflects the window as computed at the last setData call; it is not recomputed as time
     * passes.
     */
    public boolean isInEntryTime() {
        return inEditWindow;
    }

    /**
     * Only stores the flag; rows pick it up the next time getView runs for them.
     */
    public void setScrolling(boolean loading) {
        this.loading = loading;
    }

    /**
     * Returns the adapter's live displayed list, which the next applyFilter clears and refills.
     */
    public List<ResultSetBean> getDataList() {
        return displayedBeans;
    }

    /**
     * Callback to the hosting screen: it receives the editable fields of a drawn row, and the
     * displayed-list position of a row whose deletion was confirmed.
     */
    public static interface EditTextBinder {
        void bindEditTexts(List<EditText> editTextList);

        void onItemClick(int position);
    }

    /**
     * Has no body here, so the option-selection callbacks that call it only update the beans.
     */
    public void notifyScoreChanged() {
    }
}
