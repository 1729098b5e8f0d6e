/*
 * Shows one list row per result record of the current course item, narrowed by class name and
 * keyword and then sorted. Each row gets a text field bound to the record's getLwtm value and a
 * grid of ScoreItemView cells, two per line, one for each getZhcjgc entry, each paired with the
 * record's getCjlist entry that has the same code. setData must run before the list draws, because
 * getView reads currentItem and rowCount. refreshState sets inputOpen from the entry time window,
 * and that flag gates every editor and the delete dialog. Edits are written straight into the
 * record beans that getResultList exposes.
 */
package grade.adapter;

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
import com.dorlalia.activity_kb_common.bean.CjlistBean;
import com.dorlalia.activity_kb_common.bean.KclwResultSetBean;
import com.dorlalia.activity_kb_common.bean.taltevio_v17.bean.TaltevioKclrItemV17;
import com.dorlalia.activity_kb_common.ui.activity.kccjlr.ScoreItemView;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.view.NoMenuEditText;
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

public class KclwScoreAdapter extends BaseAdapter {
    /**
     * Receives each row's collected editors on every bind, and the filtered-list position once a
     * delete is confirmed.
     */
    private ScoreListener listener;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds the list returned by currentItem.getResultSet() by reference; applyFilter reads it but
     * never changes it.
     */
    private List<KclwResultSetBean> allResults;
    /**
     * Every position passed to getCount, getItem, getView and the listener indexes this list,
     * which applyFilter rebuilds in place.
     */
    private List<KclwResultSetBean> filteredResults;
    private TaltevioKclrItemV17 currentItem;
    private String keyword = "";
    private String classFilter = "";
    /**
     * Number of horizontal lines of score cells; refreshState sets it and getRowLayouts builds
     * that many.
     */
    private int rowCount = 0;
    private int pendingIndex = 0;
    /**
     * Set through setScrolling; when true, getView shows the loading layout instead of building
     * score cells.
     */
    private boolean readOnly = false;
    /**
     * True only while the current time lies strictly inside the parsed entry window; any parse
     * problem leaves it false.
     */
    private boolean inputOpen = false;
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public interface ScoreListener {
        void onEditorsReady(List<EditText> editors);

        void onItemClick(int position);
    }

    /**
     * Both lists start empty, so getCount returns 0 until setData supplies an item.
     */
    public KclwScoreAdapter(Context context, ScoreListener listener) {
        this.context = context;
        this.listener = listener;
        this.allResults = new ArrayList<>();
        this.filteredResults = new ArrayList<>();
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Called from setData; it must run again whenever currentItem changes, because rowCount and
     * inputOpen are cached here.
     */
    private void refreshState() {
        // Each line holds two score entries, since index i goes to line i/2. For example, 3
        // entries give 4/2 = 2 lines.
        rowCount = (currentItem.getZhcjgc().size() + 1) / 2;
        Logger.d("mLayoutCountS=" + rowCount);

        // 是否可以录入成绩
        try {
            // Slashes become dashes so that values written with slashes still fit the
            // dash-separated pattern of dateFormat.
            Date dateSta = dateFormat.parse(currentItem.getLrsjs().replace("/", "-"));
            Date dateEnd = dateFormat.parse(currentItem.getLrsje().replace("/", "-"));
            Date dateNow = new Date();
            // 判断当前是否在录入时间内
            if (dateNow.getTime() > dateSta.getTime() && dateNow.getTime() < dateEnd.getTime()) {
                inputOpen = true;
            } else {
                inputOpen = false;
            }
        } catch (Exception e) {
            // A null bound or unparsable text lands here and closes input, rather than failing the
            // whole refresh.
            inputOpen = false;
            e.printStackTrace();
        }


    }

    /**
     * An empty string drops that criterion. Both arguments must be non-null, since applyFilter
     * calls equals on them.
     */
    public void filter(String classFilter, String keyword) {
        this.classFilter = classFilter;
        this.keyword = keyword;
        applyFilter();
    }

    /**
     * The last filter strings stay in effect, so the new records are shown already narrowed by the
     * previous class and keyword.
     */
    public void setData(TaltevioKclrItemV17 taltevioKclrItemV17) {
        this.currentItem = taltevioKclrItemV17;
        allResults = currentItem.getResultSet();
        refreshState();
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

    /**
     * A recycled view reuses its tagged holder; only a new view is inflated and has its children
     * looked up.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ScoreViewHolder holder = new ScoreViewHolder();
        if (convertView != null) {
            holder = (ScoreViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.taltevio_kclr_adapter_item_v17, null);
            holder.rowContainer = (LinearLayout) convertView.findViewById(R.id.adapter_mdate_layout);
            holder.seqText = (TextView) convertView.findViewById(R.id.adapter_mdate_text_xh);
            holder.nameText = (TextView) convertView.findViewById(R.id.adapter_mdate_text_xm);
            // The inflated name colours are saved so the final gender-independent branch below can
            // restore them on a recycled view.
            holder.defaultNameColors = holder.nameText.getTextColors();
            holder.typeText = (TextView) convertView.findViewById(R.id.adapter_mdate_text_cx);
            holder.directionText = (TextView) convertView.findViewById(R.id.adapter_mdate_text_fx);
            holder.deleteIcon = (ImageView) convertView.findViewById(R.id.adapter_mdate_text_sc);
            holder.noticeLayout = (LinearLayout) convertView.findViewById(R.id.adapter_mdate_layout_lwtm);
            holder.flagText = (TextView) convertView.findViewById(R.id.adapter_mdate_text_lwbj);
            holder.loadingLayout = (RelativeLayout) convertView.findViewById(R.id.adapter_mdate_layout_loding);
            holder.rootLayout = (LinearLayout) convertView.findViewById(R.id.adapter_mdate_layout_all);
            convertView.setTag(holder);
        }
        // Sets list-compatible layout params because the row was inflated without a parent.
        convertView.setLayoutParams(new AbsListView.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        final KclwResultSetBean resultBean = filteredResults.get(position);
        holder.flagText.setText(resultBean.getXzbjmc());

        // A fresh field is made on every bind, and the old one is removed below, so a recycled
        // row's old watcher cannot write into another record.
        final EditText editText = new NoMenuEditText(context);
        editText.setTextColor(ColorUtil.getColor(context, R.color.textcol));
        editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        editText.setSingleLine(true);
        editText.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
        editText.setText(resultBean.getLwtm());
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Stores the trimmed text in the bean, so the edit survives scrolling and shows
                // through getResultList.
                resultBean.setLwtm(editText.getText().toString().trim());
            }
        });
        holder.noticeLayout.removeAllViews();
        holder.noticeLayout.addView(editText);

        holder.seqText.setText("[" + (resultBean.getYhxh() != null ? resultBean.getYhxh() : "") + "]");
        holder.nameText.setText(resultBean.getXm());
        // The two recognised getXb values pick fixed name colours; any other value restores the
        // saved default.
        if (resultBean.getXb().equals("男")) {
            holder.nameText.setTextColor(Color.parseColor("#41b0f7"));
        } else if (resultBean.getXb().equals("女")) {
            holder.nameText.setTextColor(Color.parseColor("#ff6b09"));
        } else {
            holder.nameText.setTextColor(holder.defaultNameColors);
        }
        holder.typeText.setText(resultBean.getXdxz());

        if (resultBean.getFxbj().equals("1")) {
            holder.directionText.setText("辅修");
        } else {
            holder.directionText.setText("");
        }

        // The delete icon shows only when getCjsfksc is "1"; the click handler below also checks
        // inputOpen.
        if (resultBean.getCjsfksc().equals("1")) {
            holder.deleteIcon.setVisibility(View.VISIBLE);
        } else {
            holder.deleteIcon.setVisibility(View.GONE);
        }

        // The field is editable only when input is open and the record's getLwtmsfkxg is "1";
        // otherwise it is disabled with the disabled background.
        if (inputOpen) {
            if (resultBean.getLwtmsfkxg() != null && resultBean.getLwtmsfkxg().equals("1")) {
                editText.setBackground(DrawableUtil.getDrawable(context, R.drawable.bg_gray_border));
                editText.setEnabled(true);
            } else {
                editText.setBackground(DrawableUtil.getDrawable(context, R.drawable.bg_gray_border_disable));
                editText.setEnabled(false);
            }
        } else {
            editText.setBackground(DrawableUtil.getDrawable(context, R.drawable.bg_gray_border_disable));
            editText.setEnabled(false);
        }

        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored while input is closed. The dialog cannot be cancelled from
                // outside, so only its two buttons dismiss it.
                if (inputOpen) {
                    CustomDialog.Builder builder = new CustomDialog.Builder(context)
                            .setTitle("确认要删除" + resultBean.getXm() + "的成绩？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();

                                    // The position indexes the filtered list, so the listener
                                    // should look it up through getResultList.
                                    listener.onItemClick(position);
                                }
                            }
                            ).setNegativeButton("取消",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    });
                    CustomDialog HorizontalDialog = builder.create();
                    HorizontalDialog.setCancelable(false);
                    HorizontalDialog.show();
                }

            }
        });
        // Cleared first because a recycled row still holds the previous record's cells.
        holder.rowContainer.removeAllViews();
        if (!readOnly) {

            List<EditText> editors = new ArrayList<>();

            List<LinearLayout> layouts = getRowLayouts();

            boolean isView;
            for (int i = 0; i < currentItem.getZhcjgc().size(); i++) {
                String scoreValue = "";
                // Takes the result of the last getCjlist entry whose code matches this column; if
                // none matches, the cell starts empty.
                for (CjlistBean cjlistKclrBean : resultBean.getCjlist()) {
                    if (i < currentItem.getZhcjgc().size() && currentItem.getZhcjgc().get(i).getZhcjgccjdm().equals(cjlistKclrBean.getCjlistcjdm())) {
                        scoreValue = cjlistKclrBean.getCjlistcjjg();
                    }
                }

                final String zhcjgcCjdm = currentItem.getZhcjgc().get(i).getZhcjgccjdm();
                // The flag is true only when input is open and the matching getCjlist entry has
                // getCjlistsfkww set to "1". It is passed to ScoreItemView and decides whether the
                // cell's editor is collected.
                if (inputOpen) {
                    isView = false;
                    for (CjlistBean cjlistKclrBean : resultBean.getCjlist()) {
                        if (zhcjgcCjdm.equals(cjlistKclrBean.getCjlistcjdm())) {
                            if (cjlistKclrBean.getCjlistsfkww() != null && cjlistKclrBean.getCjlistsfkww().equals("1")) {
                                isView = true;
                            } else {
                                isView = false;
                            }
                        }
                    }
                } else {
                    isView = false;
                }

                final ScoreItemView scoreItemView = new ScoreItemView(context,
                        new ScoreItemView.ValueListener() {
                            @Override
                            public void onValueChanged(String value) {
                                // Writes the new value into every getCjlist entry that has this
                                // column's code.
                                for (CjlistBean cjlistKclrBean : resultBean.getCjlist()) {
                                    if (zhcjgcCjdm.equals(cjlistKclrBean.getCjlistcjdm())) {
                                        cjlistKclrBean.setCjlistcjjg(value);
                                    }
                                }
                            }

                            @Override
                            public void onOptionSelected(String value) {
                                for (CjlistBean cjlistKclrBean : resultBean.getCjlist()) {
                                    if (zhcjgcCjdm.equals(cjlistKclrBean.getCjlistcjdm())) {
                                        cjlistKclrBean.setCjlistcjjg(value);
                                        // Only picking an option runs the refresh hook.
                                        // Typed values are stored without it.
                                        refresh();
                                    }
                                }
                            }
                        },
                        currentItem.getZhcjgc().get(i),
                        scoreValue,
                        isView);

                // Only cells whose flag is set and that are in input mode add their EditText to
                // the list given to the listener.
                if (isView && scoreItemView.isInputMode()) {
                    editors.add(scoreItemView.getEditText());
                }

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                if (i % 2 == 0) {
                    layoutParams.setMargins(10, 0, 20, 0);
                    layoutParams.gravity = Gravity.CENTER_VERTICAL;
                    scoreItemView.setLayoutParams(layoutParams);

                    layouts.get(i / 2).addView(scoreItemView);
                } else {
                    layoutParams.setMargins(20, 0, 10, 0);
                    layoutParams.gravity = Gravity.CENTER_VERTICAL;
                    scoreItemView.setLayoutParams(layoutParams);

                    layouts.get(i / 2).addView(scoreItemView);
                }
            }

            for (int i = 0; i < layouts.size(); i++) {
                holder.rowContainer.addView(layouts.get(i));
            }


            // The tags record the mode the row was bound in: "0" for editing and "1" for
            // read-only, plus the position on the name in read-only mode.
            holder.seqText.setTag("0");
            holder.loadingLayout.setVisibility(View.GONE);

            // Called on every edit-mode bind, even when the list is empty.
            listener.onEditorsReady(editors);
        } else {
            holder.loadingLayout.setVisibility(View.VISIBLE);
            holder.seqText.setTag("1");
            holder.nameText.setTag("" + position);
        }

        return convertView;
    }

    /**
     * A record passes when its getXzbjmc equals the class filter exactly and the keyword is a
     * substring of getYhxh, when that is present, or of getXm. For example, with an empty class
     * filter and keyword "12", a record whose getXm contains "12" is kept. The result is sorted by
     * the beans' natural ordering before the list is notified.
     */
    public void applyFilter() {
        if (!filteredResults.isEmpty()) {
            filteredResults.clear();
        }
        if (!(classFilter.equals("")) | !(keyword.equals(""))) {
            for (KclwResultSetBean item : allResults) {
                if (classFilter.equals("") || item.getXzbjmc().equals(classFilter)) {
                    if (keyword.equals("") || (item.getYhxh() != null && item.getYhxh().contains(keyword)) || item.getXm().contains(keyword)) {
                        filteredResults.add(item);
                    }
                }
            }
        } else {
            // With no criteria set, every record is copied across unchanged.
            filteredResults.addAll(allResults);
        }
        Collections.sort(filteredResults);

        notifyDataSetChanged();
    }

    public void refresh(){

    }

    public boolean isEditable() {
        return inputOpen;
    }

    static class ScoreViewHolder {
        public LinearLayout rowContainer;
        public LinearLayout rootLayout;
        public TextView seqText;
        public TextView nameText;
        public ColorStateList defaultNameColors;
        public TextView typeText;
        public TextView directionText;
        public ImageView deleteIcon;
        public LinearLayout noticeLayout;
        public TextView flagText;
        public RelativeLayout loadingLayout;
    }


    /**
     * Builds new LinearLayouts on every call, because a view can belong to only one parent and
     * each row needs its own. A rowCount of 0 gives an empty list.
     */
    public List<LinearLayout> getRowLayouts() {
        List<LinearLayout> result = new ArrayList<>();
        for (int i = 0; i < rowCount; i++) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams pa = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins are in pixels (left 20, top 10, right 20).
            pa.setMargins(20, 10, 20, 0);
            layout.setLayoutParams(pa);
            result.add(layout);
        }
        return result;
    }

    /**
     * Returns the live filtered list, not a copy; positions from onItemClick index into it.
     */
    public List<KclwResultSetBean> getResultList() {
        return filteredResults;
    }

    /**
     * Only stores the flag and does not notify, so rows already bound keep their mode until the
     * list rebinds them.
     */
    public void setScrolling(boolean readOnly) {
        this.readOnly = readOnly;
    }

}
