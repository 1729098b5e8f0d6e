/*
 * Shows a list of AsksjxkBean rows, each with text fields, two check boxes and a number field, and
 * writes the user's choices back into the beans. getView inflates a fresh row and derives its
 * enabled and checked states from sfyxz, sfyxztem and sfgmjc. It then attaches listeners that edit
 * the bean and rebuild a four-part status line. That line comes from totalXkb, chosenXkb and the
 * sum of trxkb over the other pending beans. The caller supplies the status TextView and both
 * totals through the setters before the user touches a row.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.AsksjxkBean;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AsksjxkXkAdapter extends BaseAdapter {


    /**
     * This is the backing list for every row. getItems hands out this same list, and the listeners
     * scan all of it to sum trxkb.
     */
    private List<AsksjxkBean> items;
    private Context context;
    /**
     * Both totals start at 0 and change only through their setters. The listeners read them on
     * each event, so a new value takes effect at the next status update without a re-render.
     */
    private Integer chosenXkb = 0;
    private Integer totalXkb = 0;
    /**
     * Null until setStatusView is called; every status update writes to it directly.
     */
    private TextView statusView;
    private LayoutInflater inflater;
    private AsksjxkAdapterListener listener;

    /**
     * Starts with an empty list; rows appear only after addItems.
     */
    public AsksjxkXkAdapter(Context context, AsksjxkAdapterListener listener) {
        this.context = context;
        items = new ArrayList<>();
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }


    /**
     * Ignores the recycled view and inflates a new row on each call. So the listeners and
     * TextWatcher added below never pile up on a reused EditText. The holder is stored as the tag
     * but never read back here.
     */
    @Override
    public View getView(int i, View view, ViewGroup parent) {

        view = inflater.inflate(R.layout.asksjxk_xk_list_view_text, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);
        final AsksjxkBean item = items.get(i);

        // Resets the row to a known state first, because the branches below override only part of
        // it.
        holder.mXkhxkCheckXz.setChecked(false);//默认不选中
        holder.mXkhxkCheckGmjc.setChecked(false);//默认不选中
        holder.mXkhxkCheckGmjc.setEnabled(true);//默认能点击
        holder.mXkhxkCheckXz.setEnabled(false);
        holder.mXkhxkEditXkb.setEnabled(false);

        // A bean with sfyxz "1" gets a row in which neither box nor the number field can change.
        if (item.getSfyxz() != null && item.getSfyxz().equals("1")) {//不能选中&&不可编辑
            holder.mXkhxkCheckGmjc.setEnabled(false);
            holder.mXkhxkCheckXz.setEnabled(false);
            holder.mXkhxkEditXkb.setEnabled(false);
        } else {//可以选中
            //设置 gmjc 复选框和选课币编辑框能否点击
            if (item.getSfyxztem() != null && item.getSfyxztem().trim().equals("1")) {
                holder.mXkhxkCheckGmjc.setEnabled(true);
                holder.mXkhxkEditXkb.setEnabled(true);
            } else {
                holder.mXkhxkCheckGmjc.setEnabled(false);
                holder.mXkhxkEditXkb.setEnabled(false);
            }
            // Any bean whose sfyxz is not "1", null included, keeps the xz box clickable.
            holder.mXkhxkCheckXz.setEnabled(true);
        }


        holder.mAsksjxkTextKcmc.setText(item.getKcmc());
        holder.mAsksjxkTextXf.setText(item.getXf());
        holder.mAsksjxkTextZxs.setText(item.getZxs());
        holder.mAsksjxkTextLb.setText(item.getLb());
        holder.mAsksjxkTextKkxq.setText(item.getKkxq());
        holder.mAsksjxkTextXkh.setText(item.getXkh());
        holder.mAsksjxkTextRkjs.setText(item.getRkjsxm());
        holder.mAsksjxkTextXxkxyx.setText(item.getXxrs() + "/" + item.getYxrs() + "/" + item.getKxrs());
        holder.mAsksjxkTextSkfs.setText(item.getSkfs());
        // Only the exact strings "0" and "1" produce a label; anything else, null included, leaves
        // the field empty.
        if (item.getSfcx() != null && item.getSfcx().equals("0")) {
            holder.mAsksjxkTextSfcx.setText("　非重修");
        } else if (item.getSfcx() != null && item.getSfcx().equals("1")) {
            holder.mAsksjxkTextSfcx.setText("　重修");
        } else {
            holder.mAsksjxkTextSfcx.setText("");
        }
        //时间地点有多条时用换行分隔
        String sjdd2 = "";
        // Each entry joins sj, dd and bz with no separator, and each entry after the first starts
        // on a new line. For example, two entries give "sj1dd1bz1\nsj2dd2bz2".
        if (item.getSjddset() != null && item.getSjddset().size() > 0) {
            for (int I = 0; I < item.getSjddset().size(); I++) {
                if (I == 0) {
                    sjdd2 += item.getSjddset().get(I).getSj() + item.getSjddset().get(I).getDd() + item.getSjddset().get(I).getBz();
                } else {
                    sjdd2 += "\n" + item.getSjddset().get(I).getSj() + item.getSjddset().get(I).getDd() + item.getSjddset().get(I).getBz();
                }
            }
            holder.mAsksjxkTextSjdd.setText(sjdd2);
        } else {
            holder.mAsksjxkTextSjdd.setText("");
        }

        //先判断是否有改动的 sfyxztem ，因为修改可能是 选修，也可能是退选
        if (item.getSfyxztem() != null && item.getSfyxztem().trim().length() > 0) {
            // 设置 是否选中
            if (item.getSfyxztem() != null && item.getSfyxztem().equals("1")) {
                // A non-blank sfyxztem decides the ticks before sfyxz is checked. Only an exact
                // "1" ticks xz, so " 1" with a space leaves it unticked.
                holder.mXkhxkCheckXz.setChecked(true);
            } else {
                holder.mXkhxkCheckXz.setChecked(false);
            }
            //设置 gmjc 复选框是否选中
            if (item.getSfgmjc() != null && item.getSfgmjc().equals("1")) {
                holder.mXkhxkCheckGmjc.setChecked(true);
            } else {
                holder.mXkhxkCheckGmjc.setChecked(false);
            }
        } else if (item.getSfyxz() != null && item.getSfyxz().equals("1")) {//再判断是否已经选上的
            // 设置 是否选中
            holder.mXkhxkCheckXz.setChecked(true);
            //设置 gmjc 复选框是否选中
            if (item.getSfgmjc() != null && item.getSfgmjc().equals("1")) {
                holder.mXkhxkCheckGmjc.setChecked(true);
            } else {
                holder.mXkhxkCheckGmjc.setChecked(false);
            }
        } else {
            // A row that is neither pending nor held defaults to sfgmjc "1". This changes the bean
            // itself, so just displaying such a row sets that value.
            holder.mXkhxkCheckGmjc.setChecked(true);
            item.setSfgmjc("1");
            holder.mXkhxkCheckXz.setChecked(false);//保证是没有选过的
        }
        holder.mAsksjxkTextYxbj.setText(item.getYxbj());
        //保持编辑框显示的 是最新状态
        holder.mXkhxkEditXkb.setText(item.getTrxkb());

        //监听老师
        holder.mAsksjxkTextRkjs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener is used without a null check, so the adapter must be built with a
                // non-null one.
                listener.onTeacherClick(item);
            }
        });
        //监听课程
        holder.mAsksjxkTextKcmc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCourseClick(item);
            }
        });
        //监听选修的改变

        holder.mXkhxkCheckXz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //这个选课币还要相应的进行处理 首先判断是选上还是取消 选上时 先验证是否可用选课币也足够。
                int usedXkb = 0;
                // Reads the field once so that both directions use the same value. An empty field
                // is handled as its own case below.
                String xkb = holder.mXkhxkEditXkb.getText().toString().trim();//得到的是要使用的选课币的值
                // The CheckBox has already toggled by the time onClick runs, so isChecked gives
                // the state after this tap.
                if (holder.mXkhxkCheckXz.isChecked()) {//点击选上
                    // A null sfyxz skips all of this, so the tick changes on screen while the bean
                    // keeps its values.
                    if (item.getSfyxz() != null && !item.getSfyxz().equals("1")) {
                        item.setSfyxztem("1");//设置临时可操作的为 选上
                        //选上了 设置能否复选框 因为是选上肯定都是可以再点击的项目。
                        if (item.getSfyxz() != null && item.getSfyxz().equals("1")) {
                            holder.mXkhxkCheckGmjc.setEnabled(false);
                            holder.mXkhxkCheckXz.setEnabled(false);
                            holder.mXkhxkEditXkb.setEnabled(false);
                        } else {
                            holder.mXkhxkCheckGmjc.setEnabled(true);
                            holder.mXkhxkCheckXz.setEnabled(true);
                            holder.mXkhxkEditXkb.setEnabled(true);
                        }
                        // Sums trxkb over every other bean not held (sfyxz not "1") but now
                        // pending (sfyxztem "1"). The current bean is left out by its xkh, so each
                        // bean's xkh must be non-null and distinct. Each non-empty trxkb must
                        // parse as an int.
                        if (items != null && items.size() > 0) {
                            for (AsksjxkBean bean : items) {

                                if (bean.getSfyxz() != null && !bean.getSfyxz().equals("1")) {
                                    if (bean.getSfyxztem() != null && bean.getSfyxztem().equals("1")) {
                                        if (!bean.getXkh().equals(item.getXkh())) {
                                            if (bean.getTrxkb() != null && bean.getTrxkb().length() > 0) {
                                                usedXkb = usedXkb + Integer.parseInt(bean.getTrxkb());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Example: totalXkb 100, chosenXkb 30, others 40. A field of "20" is not
                        // over 60, so usedXkb becomes 60 and the status reads "30/-10/40/60". A
                        // field of "75" is over 60, so trxkb and the field reset to "0" and the
                        // status reads "30/-30/60/40".
                        if (xkb.length() > 0) {//编辑框不为空，编辑框有值
                            if (exceedsXkb(xkb, totalXkb - usedXkb)) {//当前点击选修 选修的课程 选课币已经不够
                                //如果不够 把选课币数目设置为0，文本框的值也设置为0
                                item.setTrxkb("0");
                                holder.mXkhxkEditXkb.setText("0");
                                statusView.setText(chosenXkb + "/" + (chosenXkb - (totalXkb - usedXkb)) + "/" + (totalXkb - usedXkb) + "/" + usedXkb);

                            } else {//够使用
                                if (item.getSfyxz() != null && !item.getSfyxz().equals("1")) {
                                    usedXkb = usedXkb + Integer.parseInt(xkb);//使用选课币
                                }
                                statusView.setText(chosenXkb + "/" + (chosenXkb - (totalXkb - usedXkb)) + "/" + (totalXkb - usedXkb) + "/" + usedXkb);
                            }
                        } else if (xkb.equals("")) {//编辑框为空，使用选课币值不变
                            //所以显示的就是以前记录的值
                            statusView.setText(chosenXkb + "/" + (chosenXkb - (totalXkb - usedXkb)) + "/" + (totalXkb - usedXkb) + "/" + usedXkb);
                        }
                    }
                } else {
                    //点击取消 不用验证选课币是否足够
                    if (item.getSfyxz() != null && !item.getSfyxz().equals("1")) {
                        // Unticking marks the bean pending "0" and locks the gmjc box and the
                        // number field, but trxkb keeps its value.
                        item.setSfyxztem("0");//点击取消选修
                        holder.mXkhxkCheckGmjc.setEnabled(false);
                        holder.mXkhxkCheckXz.setEnabled(true);
                        //不能再编辑选课币
                        holder.mXkhxkEditXkb.setEnabled(false);
                        // Unlike the tick branch, this sum does not check sfyxz, so any other bean
                        // with sfyxztem "1" counts.
                        if (items != null && items.size() > 0) {
                            for (AsksjxkBean bean : items) {
                                if (bean.getSfyxztem() != null && bean.getSfyxztem().equals("1")) {
                                    if (!bean.getXkh().equals(item.getXkh())) {
                                        if (bean.getTrxkb() != null && bean.getTrxkb().length() > 0) {
                                            usedXkb = usedXkb + Integer.parseInt(bean.getTrxkb());
                                        }
                                    }
                                }
                            }
                        }
                        statusView.setText(chosenXkb + "/" + (chosenXkb - (totalXkb - usedXkb)) + "/" + (totalXkb - usedXkb) + "/" + usedXkb);
                    }
                }
            }
        });


        holder.mXkhxkCheckGmjc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the tick as "1" or "0" on the bean; it has no effect on the status line.
                if (holder.mXkhxkCheckGmjc.isChecked()) {
                    item.setSfgmjc("1");
                } else {
                    item.setSfgmjc("0");
                }
            }
        });

        // Because it is attached after the initial setText, this watcher fires only on later
        // edits, including the setText calls it makes itself.
        holder.mXkhxkEditXkb.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Acts only when sfyxz is exactly "0" and sfyxztem is "1". Any other edit is
                // ignored and trxkb keeps its old value.
                String xkbed = editable.toString().trim();
                //原来未选上且当前勾选了选修
                if (item.getSfyxz() != null && item.getSfyxz().equals("0") && item.getSfyxztem() != null
                        && item.getSfyxztem().equals("1")) {
                    // Same sum as in the tick branch: other beans not held but pending, current
                    // bean excluded by xkh.
                    int usedXkb = 0;//其他课程已投入的选课币
                    if (items != null && items.size() > 0) {
                        for (AsksjxkBean bean : items) {
                            if (bean.getSfyxz() != null && !bean.getSfyxz().equals("1")) {//原来是未选修课
                                if (bean.getSfyxztem() != null && bean.getSfyxztem().equals("1")) {
                                    if (!bean.getXkh().equals(item.getXkh())) {
                                        if (bean.getTrxkb() != null && bean.getTrxkb().length() > 0) {
                                            usedXkb = usedXkb + Integer.parseInt(bean.getTrxkb());
                                        }
                                    }
                                }

                            }
                        }
                    }

                    if (xkbed.length() > 0) {
                        // Text that is over the limit or is not a number forces the field to "0"
                        // and moves the cursor to its end. For example, with 60 available, typing
                        // "75" resets the field to "0" and shows the toast.
                        if (exceedsXkb(xkbed.trim(), totalXkb - usedXkb)) {//输入值超过可用选课币
                            item.setTrxkb("0");
                            holder.mXkhxkEditXkb.setText("0");
                            statusView.setText(chosenXkb + "/" + (chosenXkb - (totalXkb - usedXkb)) + "/" + (totalXkb - usedXkb) + "/" + usedXkb);
                            holder.mXkhxkEditXkb.setSelection(holder.mXkhxkEditXkb.getText().toString().length());
                            ToastUtil.show(context, "增加选课币最大值不能超过可用选课币");
                        } else {//可用的够使用
                            // Example: "007" becomes "7" in both the field and trxkb, and the
                            // field's setText runs this watcher again with "7".
                            if (xkbed.trim().startsWith("0") && !editable.toString().trim().equals("0")) {//去掉开头多余的 0
                                holder.mXkhxkEditXkb.setText(Integer.parseInt(editable.toString().trim()) + "");
                                item.setTrxkb("" + Integer.parseInt(xkbed));
                                holder.mXkhxkEditXkb.setSelection(holder.mXkhxkEditXkb.getText().toString().length());
                            } else {
                                item.setTrxkb(xkbed.trim());
                            }
                            if (item.getSfyxz() != null && !item.getSfyxz().equals("1")) {//原来是未选修课
                                // Adds this row's own amount, so the status counts it along with
                                // the other pending beans.
                                usedXkb = usedXkb + Integer.parseInt(editable.toString().trim());
                            }
                            statusView.setText(chosenXkb + "/" + (chosenXkb - (totalXkb - usedXkb)) + "/" + (totalXkb - usedXkb) + "/" + usedXkb);
                        }
                    } else if (xkbed.equals("")) {
                        // An emptied field clears trxkb, so this row stops counting in the other
                        // rows' sums, which skip empty values.
                        item.setTrxkb("");
                        statusView.setText(chosenXkb + "/" + (chosenXkb - (totalXkb - usedXkb)) + "/" + (totalXkb - usedXkb) + "/" + usedXkb);

                    }
                }

            }
        });
        return view;
    }

    /**
     * Appends rather than replaces, and ignores a null list. The same bean objects are stored, so
     * the rows' edits show up in the caller's objects.
     */
    public void addItems(List<AsksjxkBean> list) {

        if (list == null) {
            return;
        }
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {

        // Empties the backing list in place, so a list obtained earlier through getItems is
        // emptied too.
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    static class ViewHolder {
        @Bind(R.id.asksjxk_text_kcmc)
        TextView mAsksjxkTextKcmc;
        @Bind(R.id.asksjxk_text_xkh)
        TextView mAsksjxkTextXkh;
        @Bind(R.id.asksjxk_text_kkxq)
        TextView mAsksjxkTextKkxq;
        @Bind(R.id.asksjxk_text_xf)
        TextView mAsksjxkTextXf;
        @Bind(R.id.asksjxk_text_zxs)
        TextView mAsksjxkTextZxs;
        @Bind(R.id.asksjxk_text_lb)
        TextView mAsksjxkTextLb;
        @Bind(R.id.asksjxk_text_sfcx)
        TextView mAsksjxkTextSfcx;
        @Bind(R.id.asksjxk_text_rkjs)
        TextView mAsksjxkTextRkjs;
        @Bind(R.id.asksjxk_text_skfs)
        TextView mAsksjxkTextSkfs;
        @Bind(R.id.asksjxk_text_xxkxyx)
        TextView mAsksjxkTextXxkxyx;
        @Bind(R.id.asksjxk_text_sjdd)
        TextView mAsksjxkTextSjdd;
        @Bind(R.id.asksjxk_text_yxbj)
        TextView mAsksjxkTextYxbj;
        @Bind(R.id.gregory_text_layout)
        LinearLayout mGregoryTextLayout;

        @Bind(R.id.xkhxk_check_xz)
        CheckBox mXkhxkCheckXz;
        @Bind(R.id.xkhxk_check_gmjc)
        CheckBox mXkhxkCheckGmjc;
        @Bind(R.id.xkhxk_edit_xkb)
        EditText mXkhxkEditXkb;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Returns the live list, so a caller can read back sfyxztem, sfgmjc and trxkb after the user's
     * edits.
     */
    public List<AsksjxkBean> getItems() {
        return items;
    }

    /**
     * Unboxed in the listeners' arithmetic, so a null here fails at the next status update.
     */
    public void setTotalXkb(Integer totalXkb) {
        this.totalXkb = totalXkb;
    }

    /**
     * Read together with totalXkb each time the status line is rebuilt; a null fails there as
     * well.
     */
    public void setChosenXkb(Integer chosenXkb) {
        this.chosenXkb = chosenXkb;
    }

    // Text that is not a plain integer or is outside int range counts as over the limit.
    private boolean exceedsXkb(String text, int available) {
        // Example: "60" with 60 available is not over the limit, while "61" and "6a" are.
        try {
            return Integer.parseInt(text) > available;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /**
     * Must be set before any row is clicked or edited, because the listeners write to it without a
     * null check.
     */
    public void setStatusView(TextView statusView) {
        this.statusView = statusView;
    }

    /**
     * Callbacks for taps on a row's teacher text and course text; each one receives that row's
     * bean.
     */
    public interface AsksjxkAdapterListener {
        void onTeacherClick(AsksjxkBean bean);

        void onCourseClick(AsksjxkBean bean);
    }
}
