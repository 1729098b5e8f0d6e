/*
 * Turns a list of XkhJsBean rows into editable list items and keeps each bean in step with what
 * the user changes. getView fills a reused row from the bean, detaches the previous bind's
 * listeners, sets the checkboxes and coin field, then attaches new listeners that write back into
 * that bean's sfskbtj, sfgmjc and trxkb. The coin watcher checks each entry against maxCredits and
 * rewrites two summary views with figures derived from totalCredits and maxCredits. The page must
 * supply those numbers and views through the setters before the user edits a row.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.XkhJsBean;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import config.DrawableUtil;

// 适配器逻辑：
// 1. 展示选课教师的课程列表
// 2. 使用 ViewHolder、EditText 监听更新选课币，复选框更新选中状态
// 3. 通过回调通知页面处理教师与课程名称的点击
public class AxkhjsAdapter extends BaseAdapter {

    private Context context;
    private List<XkhJsBean> items;
    private LayoutInflater inflater;
    private CourseActionListener listener;
    private TextView summaryText;
    private TextView availableText;
    /**
     * Read only by the coin watcher: totalCredits is the first summary figure, and maxCredits is
     * both the upper bound for one row's entry and the available count before that entry is
     * subtracted.
     */
    private Integer totalCredits = 0;
    private Integer maxCredits = 0;
    private TextView selectButton;
    /**
     * Beans whose defaults were already applied, compared by reference rather than equals(); add
     * returns false on later binds, so scrolling a row back into view does not reset its
     * checkboxes or coins. Neither setItems nor clearItems empties it, so an instance passed in
     * again keeps its earlier state.
     */
    private final Set<XkhJsBean> defaultedBeans = Collections.newSetFromMap(new IdentityHashMap<XkhJsBean, Boolean>());

    public interface CourseActionListener {
        void onTeacherClick(XkhJsBean bean);

        void onCourseNameClick(XkhJsBean bean);
    }

    public AxkhjsAdapter(Context context, CourseActionListener mlistener) {
        this.context = context;
        items = new ArrayList<>();
        this.listener = mlistener;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Returns the internal list itself, so changes made through it are not followed by
     * notifyDataSetChanged.
     */
    public List<XkhJsBean> getItems() {
        return items;
    }

    /**
     * Read on each watcher pass; a new value affects the next edit only, since the summary views
     * are not redrawn here.
     */
    public void setMaxCredits(Integer maxCredits) {
        this.maxCredits = maxCredits;
    }

    public void setTotalCredits(Integer totalCredits) {
        this.totalCredits = totalCredits;
    }

    /**
     * A null argument leaves the current rows untouched; otherwise the contents are replaced in
     * place, keeping the same list object that getItems hands out.
     */
    public void setItems(List<XkhJsBean> items) {
        if (items == null) {
            return;
        }
        if (!this.items.isEmpty()) {
            this.items.clear();
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    /**
     * Must be called before any coin text is typed, because the watcher writes to both views
     * without a null check.
     */
    public void setSummaryViews(TextView summaryText, TextView availableText) {
        this.summaryText = summaryText;
        this.availableText = availableText;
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.axkhjs_list_view_text, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final XkhJsBean bean = items.get(position);
        // 字段显示
        holder.mXkhxkTextKcmc.setText(bean.getKcmc());
        holder.mXkhxkTextXf.setText(bean.getXf());
        holder.mXkhxkTextZxs.setText(bean.getZxs());
        holder.mXkhxkTextKkxq.setText(bean.getKkxq());
        holder.mXkhxkTextRkjs.setText((bean.getRkjsxm()));
        holder.mXkhxkTextSkfs.setText((bean.getSkfs()));
        holder.mXkhxkTextXxyx.setText(bean.getXxrs() + "/" + bean.getYxrs());
        holder.mXkhxkTextYxbj.setText(bean.getYxbj());
        // Each schedule entry becomes sj, dd and bz joined with no separator, and entries are
        // separated by newlines; two entries give sj1dd1bz1, a line break, then sj2dd2bz2.
        if ((bean.getSjddset() != null) && bean.getSjddset().size() > 0) {
            String sjdd = "";
            for (int i = 0; i < bean.getSjddset().size(); i++) {
                if (i == 0) {
                    sjdd = sjdd + bean.getSjddset().get(i).getSj() + bean.getSjddset().get(i).getDd() + bean.getSjddset().get(i).getBz();
                } else {
                    sjdd = sjdd + "\n" + bean.getSjddset().get(i).getSj() + bean.getSjddset().get(i).getDd() + bean.getSjddset().get(i).getBz();
                }
            }
            holder.mXkhxkTextRqdd.setText(sjdd);
        } else {
            holder.mXkhxkTextRqdd.setText("");
        }

        // Listeners from the previous bind still point at the previous bean, so they are removed
        // before setChecked and setText; otherwise showing this row's values would write them into
        // another row's bean.
        holder.mXkhxkCheckGmjc.setOnCheckedChangeListener(null);
        holder.mXkhxkCheckSkbtj.setOnCheckedChangeListener(null);
        if (holder.xkbWatcher != null) {
            holder.mXkhxkEditXkb.removeTextChangedListener(holder.xkbWatcher);
        }
        holder.mXkhxkEditXkb.setText(bean.getTrxkb());
        // Only "1" checks the box; "0", null or any other value leaves it unchecked, and sfskbtj
        // below follows the same rule.
        if ((bean.getSfgmjc() != null) && (bean.getSfgmjc().equals("0"))) {
            holder.mXkhxkCheckGmjc.setChecked(false);
        } else if ((bean.getSfgmjc() != null) && (bean.getSfgmjc().equals("1"))) {
            holder.mXkhxkCheckGmjc.setChecked(true);
        } else {
            holder.mXkhxkCheckGmjc.setChecked(false);
        }

        if ((bean.getSfskbtj() != null) && (bean.getSfskbtj().equals("0"))) {
            holder.mXkhxkCheckSkbtj.setChecked(false);
        } else if ((bean.getSfskbtj() != null) && (bean.getSfskbtj().equals("1"))) {
            holder.mXkhxkCheckSkbtj.setChecked(true);
        } else {
            holder.mXkhxkCheckSkbtj.setChecked(false);
        }

        // sfcx "0" and "1" choose one of two labels, each with a leading full-width space; any
        // other value, null included, clears the text.
        if ((bean.getSfcx() != null) && (bean.getSfcx().equals("0"))) {
            holder.mXkhxkTextSfcx.setText("　非重修");
        } else if ((bean.getSfcx() != null) && (bean.getSfcx().equals("1"))) {
            holder.mXkhxkTextSfcx.setText("　重修");
        } else {
            holder.mXkhxkTextSfcx.setText("");
        }
        // Both click listeners are replaced on every bind and capture this position's bean;
        // listener is not null-checked, so the adapter needs a non-null CourseActionListener.
        holder.mXkhxkTextRkjs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTeacherClick(bean);
            }
        });
        holder.mXkhxkTextKcmc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCourseNameClick(bean);
            }
        });

        // Reads the holder's checkbox, which matches isChecked, and stores the state with the same
        // "1"/"0" encoding read above.
        holder.mXkhxkCheckSkbtj.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (holder.mXkhxkCheckSkbtj.isChecked()) {
                    bean.setSfskbtj("1");
                } else {
                    bean.setSfskbtj("0");
                }
            }
        });

        holder.mXkhxkCheckGmjc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (holder.mXkhxkCheckGmjc.isChecked()) {
                    bean.setSfgmjc("1");
                } else {
                    bean.setSfgmjc("0");
                }
            }
        });

        // The watcher is saved in the holder so the next bind of this row can remove it before
        // setting text.
        holder.mXkhxkEditXkb.addTextChangedListener(holder.xkbWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() > 0) {
                    // Text that is not a plain integer or is outside int range counts as over the limit.
                    if (exceedsMaxCredits(s.toString().trim())) {
                        ToastUtil.show(context, "增加选课币最大值不能超过可用选课币");
                        // Resetting to "0" re-enters this watcher, which is still attached; that
                        // nested pass sees "0", stores trxkb "0" and writes the same summary as
                        // the lines below. Example: maxCredits 50 and typing 60 leave the field at
                        // 0 and available at 50.
                        bean.setTrxkb("0");
                        holder.mXkhxkEditXkb.setText("0");
                        summaryText.setText("选课币总数/已用/可用：" + String.valueOf(totalCredits) + "/" + (totalCredits - maxCredits) + "/");
                        availableText.setText("" + String.valueOf(maxCredits));
                        holder.mXkhxkEditXkb.setSelection(holder.mXkhxkEditXkb.getText().toString().length());
                    } else {
                        //use bean to record everything
                        if (s.toString().trim().startsWith("0") && !s.toString().trim().equals("0")) {
                            holder.mXkhxkEditXkb.setText("" + Integer.parseInt(s.toString().trim()));
                            bean.setTrxkb("" + Integer.parseInt(s.toString().trim()));
                            holder.mXkhxkEditXkb.setSelection(holder.mXkhxkEditXkb.getText().toString().length());
                        } else {
                            bean.setTrxkb("" + Integer.parseInt(s.toString().trim()));
                        }
                        // Used is totalCredits minus what stays available after this entry:
                        // totalCredits 100, maxCredits 60 and an entry of 20 show 100/60/ with 40
                        // available. Only this row's entry is counted, so values typed in other
                        // rows do not enter the figures.
                        summaryText.setText("选课币总数/已用/可用：" + String.valueOf(totalCredits) + "/" + (totalCredits - (maxCredits - Integer.parseInt(s.toString().trim()))) + "/");
                        availableText.setText("" + (maxCredits - Integer.parseInt(s.toString().trim())));
                    }
                } else {
                    // Trimmed length zero means the trimmed text is empty, so this check always
                    // passes: a blank or whitespace-only field stores trxkb as an empty string and
                    // shows the full maxCredits as available.
                    if (s.toString().trim().equals("")) {
                        bean.setTrxkb("");
                        summaryText.setText("选课币总数/已用/可用：" + String.valueOf(totalCredits) + "/" + (totalCredits - maxCredits) + "/");
                        availableText.setText("" + String.valueOf(maxCredits));
                    }
                }
            }
        });

        // Beans with sfyx "1" are locked, and the toast appears on every bind of such a row,
        // including when it scrolls back into view.
        if ((bean.getSfyx() != null) && (bean.getSfyx().equals("1"))) {
            ToastUtil.show(context, "该课程已经选择！");
            //锁定列表选项
            holder.mXkhxkCheckGmjc.setEnabled(false);
            holder.mXkhxkCheckSkbtj.setEnabled(false);
            holder.mXkhxkEditXkb.setEnabled(false);
            // selectButton is shared by all rows, so its background follows whichever row getView
            // bound most recently.
            if (selectButton != null) {
                selectButton.setBackground(DrawableUtil.getDrawable(context, R.drawable.gary_btn_radius));
            }
        } else {
            // A reused row may have been disabled by a locked bean, so enabling must be explicit
            // here.
            holder.mXkhxkCheckGmjc.setEnabled(true);
            holder.mXkhxkCheckSkbtj.setEnabled(true);
            holder.mXkhxkEditXkb.setEnabled(true);
            // On a bean's first bind these calls run after the listeners above are attached. They
            // also write sfskbtj and sfgmjc "1" and, through the watcher, trxkb "0" into the bean,
            // replacing the values set earlier in this method.
            if (defaultedBeans.add(bean)) {
                holder.mXkhxkCheckSkbtj.setChecked(true);
                holder.mXkhxkCheckGmjc.setChecked(true);
                holder.mXkhxkEditXkb.setText("0");
            }
            if (selectButton != null) {
                selectButton.setBackground(DrawableUtil.getDrawable(context, R.drawable.blue_btn_radius));
            }
        }
        holder.mXkhxkEditXkb.setSelection(holder.mXkhxkEditXkb.getText().toString().length());// 将光标移至文字末尾
        return convertView;
    }

    public void setSelectButton(TextView selectButton) {
        this.selectButton = selectButton;
    }

    /**
     * The comparison is strict, so an entry equal to maxCredits is allowed: with maxCredits 30, 30
     * passes and 31 is rejected.
     */
    private boolean exceedsMaxCredits(String text) {
        try {
            return Integer.parseInt(text) > maxCredits;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /**
     * One holder per inflated row, kept in the row's tag and reused for whichever bean that row
     * shows next.
     */
    static class ViewHolder {
        @Bind(R.id.xkhxk_text_kcmc)
        TextView mXkhxkTextKcmc;
        @Bind(R.id.xkhxk_text_xf)
        TextView mXkhxkTextXf;
        @Bind(R.id.gregory_text_period_textview)
        TextView mGregoryTextPeriodTextview;
        @Bind(R.id.xkhxk_text_zxs)
        TextView mXkhxkTextZxs;
        @Bind(R.id.gregory_text_credit_textview1)
        TextView mGregoryTextCreditTextview1;
        @Bind(R.id.xkhxk_text_kkxq)
        TextView mXkhxkTextKkxq;
        @Bind(R.id.gregory_text_credit_textview3)
        TextView mGregoryTextCreditTextview3;
        @Bind(R.id.xkhxk_text_rkjs)
        TextView mXkhxkTextRkjs;
        @Bind(R.id.gregory_text_period_textview8)
        TextView mGregoryTextPeriodTextview8;
        @Bind(R.id.xkhxk_text_skfs)
        TextView mXkhxkTextSkfs;
        @Bind(R.id.gregory_text_evaluation_mode_textview)
        TextView mGregoryTextEvaluationModeTextview;
        @Bind(R.id.xkhxk_text_xxyx)
        TextView mXkhxkTextXxyx;
        @Bind(R.id.xkhxk_text_sfcx)
        TextView mXkhxkTextSfcx;
        @Bind(R.id.xkhxk_text_rqdd)
        TextView mXkhxkTextRqdd;
        @Bind(R.id.gregory_text_layout)
        LinearLayout mGregoryTextLayout;
        @Bind(R.id.xkhxk_edit_xkb)
        EditText mXkhxkEditXkb;
        @Bind(R.id.xkhxk_check_gmjc)
        CheckBox mXkhxkCheckGmjc;
        @Bind(R.id.xkhxk_check_skbtj)
        CheckBox mXkhxkCheckSkbtj;
        @Bind(R.id.xkhxk_text_yxbj)
        TextView mXkhxkTextYxbj;
        /**
         * Not bound by ButterKnife; getView sets it to the watcher currently attached to
         * mXkhxkEditXkb.
         */
        TextWatcher xkbWatcher;

        ViewHolder(View view) {
            // Fills every @Bind field from the row when the holder is created, so a layout missing
            // one of the ids fails here.
            ButterKnife.bind(this, view);
        }
    }
}
