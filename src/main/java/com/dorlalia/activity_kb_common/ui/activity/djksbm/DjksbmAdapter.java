/*
 * Shows a list of registration entries as rows with title, dates, fee, status, two checkable
 * components and buttons for register, cancel, pay and refresh. Callers fill the list through
 * addItem and clearItems, and each of those calls refreshes the list. getView binds each row and
 * rewrites out-of-range component flags on the bean itself. Its click handlers then change the
 * bean or pass the row position to ItemActionListener. Tapping a component toggle changes the bean
 * and calls notifyDataSetChanged, so the row is bound again from the changed bean.
 */
package com.dorlalia.activity_kb_common.ui.activity.djksbm;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.DjksbmBean;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import config.DrawableUtil;
import app.util.HtmlUtils;

public class DjksbmAdapter extends BaseAdapter {

    private Context context;
    /**
     * The list behind every row. It starts empty and is changed in place. getItems hands out this
     * same list, so changes made through it need a notifyDataSetChanged call before the list view
     * shows them.
     */
    private List<DjksbmBean> items;
    private LayoutInflater inflater;
    /**
     * Receives row positions from click handlers. The handlers call it without a null check, so it
     * must be set whenever a row is inside its registration window.
     */
    private ItemActionListener listener;
    public DjksbmAdapter(Context context,ItemActionListener actionListener) {
        listener=actionListener;
        this.context=context;
        this.items = new ArrayList<>();
        // Looked up once here and used for every new row that getView inflates.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Each call notifies the list view, so adding n beans one at a time rebinds the visible rows n
     * times.
     */
    public void addItem(DjksbmBean item) {
        items.add(item);
        notifyDataSetChanged();
    }

    /**
     * Empties the backing list and refreshes the list view, after which getCount returns 0.
     */
    public void clearItems(){
        items.clear();
        notifyDataSetChanged();
    }



    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A reused view already carries its ViewHolder in its tag, set when it was first inflated,
        // so the views are not looked up again.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.djksbm_adapter_item, null);
            holder.titleText = (TextView) convertView
                    .findViewById(R.id.djksbm_text_djmc);
            holder.bmkssjText = (TextView) convertView
                    .findViewById(R.id.djksbm_text_bmkssj);
            holder.bmjssjText = (TextView) convertView
                    .findViewById(R.id.djksbm_text_bmjssj);
            holder.ksnyText = (TextView) convertView
                    .findViewById(R.id.djksbm_text_ksny);
            holder.sfbzText = (TextView) convertView
                    .findViewById(R.id.djksbm_text_sfbz);
            holder.ztText = (TextView) convertView
                    .findViewById(R.id.djksbm_text_zt);
            holder.bmText = (TextView) convertView
                    .findViewById(R.id.djksbm_text_bm);
            holder.qxbmText = (TextView) convertView
                    .findViewById(R.id.djksbm_text_qxbm);
            holder.jfText = (TextView) convertView
                    .findViewById(R.id.djksbm_text_jf);
            holder.llcjLayout= (LinearLayout) convertView
                    .findViewById(R.id.djksbm_layout_llcj);
            holder.czcjLayout=(LinearLayout) convertView
                    .findViewById(R.id.djksbm_layout_czcj);
            holder.sxtxText=(TextView)convertView
                    .findViewById(R.id.djksbm_text_sxtx);
            holder.zftxText=(TextView)convertView
                    .findViewById(R.id.djksbm_text_zftx);
            holder.llcjImage=(ImageView)convertView
                    .findViewById(R.id.djksbm_image_llcj);
            holder.czcjImage=(ImageView)convertView
                    .findViewById(R.id.djksbm_image_czcj);
            holder.llcjText=(TextView)convertView
                    .findViewById(R.id.djksbm_text_llcj);
            holder.czcjText=(TextView)convertView
                    .findViewById(R.id.djksbm_text_czcj);
           convertView.setTag(holder);
        }
        // The position comes from the list view and indexes the backing list directly, so it must
        // be below getCount().
        final DjksbmBean item = items.get(position);
        // All three buttons are set back to blue before any status logic. A reused row may still
        // be gray from a paid entry or from an entry outside its registration window.
        holder.bmText.setBackground(DrawableUtil.getDrawable(context,R.drawable.blue_btn_radius));
        holder.qxbmText.setBackground(DrawableUtil.getDrawable(context,R.drawable.blue_btn_radius));
        holder.jfText.setBackground(DrawableUtil.getDrawable(context,R.drawable.blue_btn_radius));
        // All of the binding below, including the click handlers, runs only for a non-null bean.
        if (item != null) {
            holder.titleText.setText(item.getDjmc());
            holder.bmkssjText.setText(item.getBmkssj());
            holder.bmjssjText.setText(item.getBmjssj());
            holder.ksnyText.setText(item.getKsny());
            // For example, "50" is shown as "50元", while "50元" is shown unchanged. A blank value
            // such as "  " fails the length test and is shown as-is by the next branch.
            if(item.getSfbz()!=null&&item.getSfbz().trim().length()>0&&!item.getSfbz().trim().contains("元")) {//非空且不含单位时补上“元”
                holder.sfbzText.setText(item.getSfbz() + "元");
            }else if(item.getSfbz()!=null){
                holder.sfbzText.setText(item.getSfbz());
            }else {
                holder.sfbzText.setText("");
            }
            // A trimmed "1" shows the checked image and "0" the unchecked one. Any other value,
            // for example "", is shown checked and written back to the bean as "1", so later
            // toggles and the registration check see "1".
            if(item.getLlbm().trim().equals("1")){
                //如果1表示默认选中
                holder.llcjImage.setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.check_xz));}
            else if(item.getLlbm().trim().equals("0")){
                holder.llcjImage.setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.check_wxz));
                }
            else {
                //其余的值按1处理，表示默认选中
                holder.llcjImage.setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.check_xz));
                item.setLlbm("1");
            }

            // Same normalisation as for llbm, applied to the czbm flag and its image. Here too, a
            // value other than "0" or "1" is stored back on the bean as "1".
            if(item.getCzbm().trim().equals("1")){
                //如果1表示默认选中
                holder.czcjImage.setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.check_xz));}
            else if(item.getCzbm().trim().equals("0")){
                holder.czcjImage.setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.check_wxz));
            }
            else {
                //其余的值按1处理，表示默认选中
                holder.czcjImage.setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.check_xz));
                item.setCzbm("1");
            }
            // The hint text is parsed from HTML on every bind so that part of it is drawn in
            // color. Whether the hint is visible is decided further down, from the payment flag
            // and the status label.
            holder.sxtxText.setText(HtmlUtils.fromHtml("交费成功后会有1分钟左右的状态更改延时，如长时间状态未更改，请<font color='#428ee5'>点击此处手动刷新状态</font>。"));
            //itemview设置
            if (item.getZt().trim().equals("")){
                //状态为空
                //报名按钮可见并且enable
                holder.bmText.setVisibility(View.VISIBLE);
                holder.bmText.setBackground(DrawableUtil.getDrawable(context,R.drawable.blue_btn_radius));
                //取消报名和缴费按钮不可见
                holder.qxbmText.setVisibility(View.GONE);
                holder.jfText.setVisibility(View.GONE);
                //状态改变
                holder.ztText.setText(item.getZt().trim());
                // Dark gray is used for the empty status and the paid statuses. Red is used for
                // the two groups that still offer cancel and pay.
                holder.ztText.setTextColor(Color.parseColor("#333333"));
            }else if(item.getZt().trim().equals("已受理")){
                //已受理
                //报名按钮不可见
                holder.bmText.setVisibility(View.GONE);
                //取消报名和缴费按钮可见
                holder.qxbmText.setVisibility(View.VISIBLE);
                holder.jfText.setVisibility(View.VISIBLE);
                //状态改变
                holder.ztText.setText(item.getZt().trim());
                holder.ztText.setTextColor(Color.parseColor("#DC143C"));
            }
            else if (item.getZt().trim().equals("已批准未交费")||item.getZt().trim().equals("已批准")){
                //已批准未交费
                //报名按钮不可见
                holder.bmText.setVisibility(View.GONE);
                //取消报名和缴费按钮可见
                holder.qxbmText.setVisibility(View.VISIBLE);
                holder.jfText.setVisibility(View.VISIBLE);
                //状态改变
                holder.ztText.setText(item.getZt().trim());
                holder.ztText.setTextColor(Color.parseColor("#DC143C"));
            }else if (item.getZt().trim().equals("已批准已交费")||item.getZt().trim().equals("已交费")){
                //已交费
                //报名按钮可见还是灰色的
                holder.bmText.setVisibility(View.VISIBLE);
                // The paid statuses keep the register button visible but gray. Its click handler
                // also skips these two statuses, so a tap does nothing.
                holder.bmText.setBackground(DrawableUtil.getDrawable(context,R.drawable.gray_btn_radius));
                //取消报名和缴费按钮不可见
                holder.qxbmText.setVisibility(View.GONE);
                holder.jfText.setVisibility(View.GONE);
                //状态改变
                holder.ztText.setText(item.getZt().trim());
                holder.ztText.setTextColor(Color.parseColor("#333333"));
            }
                //缴费按钮颜色及提示
            if(item.getIszszf()!=null&&item.getIszszf().equals("0")){//0代表无支付权限
                holder.jfText.setBackground(DrawableUtil.getDrawable(context,R.drawable.gray_btn_radius));
                holder.sxtxText.setVisibility(View.GONE);
                holder.zftxText.setVisibility(View.VISIBLE);
            }else {//包括iszszf为null
                holder.zftxText.setVisibility(View.GONE);
                holder.jfText.setBackground(DrawableUtil.getDrawable(context,R.drawable.blue_btn_radius));
                // Reads back the label that the status block just set, so this check must stay
                // after that block. For example, a status of "已交费" hides the refresh hint, and
                // "已批准" shows it.
                if (holder.ztText.getText().toString().trim().equals("已受理")||holder.ztText.getText().toString().trim().equals("已批准未交费")||holder.ztText.getText().toString().trim().equals("已批准")){
                    holder.sxtxText.setVisibility(View.VISIBLE);
                }else {
                    holder.sxtxText.setVisibility(View.GONE);
                }
            }
            //检查各项显示
            if (item.getCzbm_display().equals("0")){
                holder.czcjLayout.setVisibility(View.GONE);
            }else if (item.getCzbm_display().equals("1")){
                holder.czcjLayout.setVisibility(View.VISIBLE);
            }

            if (item.getLlbm_display().equals("0")){
                holder.llcjLayout.setVisibility(View.GONE);
            }else if (item.getLlbm_display().equals("1")){
                holder.llcjLayout.setVisibility(View.VISIBLE);
            }
            //检查状态，打开响应事件点击
            if (item.getIsbmsjdn() != null&&item.getIsbmsjdn().equals("1")){
                //点击刷新可用
                holder.sxtxText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The handler captures position and item from this bind. The next bind of
                        // the reused view replaces the handler, so a tap always acts on the bean
                        // currently shown.
                        listener.onRefreshClick(position);
                    }
                });
                //报名按钮可用
                holder.bmText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Registration is ignored for "已批准已交费" and "已交费". Otherwise at least one displayed
                        // component must be checked. Example: czbm displayed and "1" with llbm
                        // hidden gives riddleLevel 1 and registers. Both unchecked gives 0 and
                        // shows the toast.
                        if (!item.getZt().trim().equals("已批准已交费")&&!item.getZt().trim().equals("已交费")){
                            // Counts the components that are both displayed and checked, using the
                            // values written by the toggles and the normalisation above.
                            int riddleLevel = 0;
                            if (item.getCzbm_display().equals("1")&&item.getCzbm().equals("1")){
                                riddleLevel+=1;
                            }
                            if (item.getLlbm_display().equals("1")&&item.getLlbm().equals("1")){
                                riddleLevel+=1;
                            }
                            if (riddleLevel>0){//至少勾选一项
                                listener.onRegisterClick(position);
                            }else {
                                ToastUtil.show(context,"不能取消全部报名构成");
                            }
                        }
                    }
                });
                //取消报名按钮（已批准未交费状态不能取消）
                holder.qxbmText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An approved-but-unpaid entry only shows a toast. Every other status,
                        // including "已批准" and "已受理", is passed to the listener.
                        if (item.getZt().trim().equals("已批准未交费")){
                            ToastUtil.show(context,"已确认不能取消报名");
                        }else
                        listener.onCancelClick(position);
                    }
                });
                //支付按钮，仅仅能传支付信息
                if (item.getIszszf()!=null&&item.getIszszf().equals("1")){
                    holder.jfText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onPayClick(position);
                        }
                    });
                }else {
                    // This empty handler is still needed to replace a pay handler left on a reused
                    // row.
                    holder.jfText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //没有支付权限，不响应

                        }
                    });
                }

                //切换勾选状态
                if (item.getLlbm_enable().equals("1")){
                    holder.llcjLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(item.getLlbm().trim().equals("1")){
                                item.setLlbm("0");
                            }else if(item.getLlbm().trim().equals("0")){
                                item.setLlbm("1");
                            }
                            notifyDataSetChanged();
                        }
                    });
                }else {
                    // A locked component gets an empty handler. That stops the toggle and also
                    // clears any toggle handler left on a reused row.
                    holder.llcjLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
                // Same toggle rule as for llbm, applied to czbm and its layout. The flag was
                // already normalised to "0" or "1" earlier in this bind, so a tap always flips it.
                if (item.getCzbm_enable().equals("1")){
                    holder.czcjLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(item.getCzbm().trim().equals("1")){
                                item.setCzbm("0");
                            }else if(item.getCzbm().trim().equals("0")){
                                item.setCzbm("1");
                            }
                            notifyDataSetChanged();
                        }
                    });
                }else {
                    holder.czcjLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }

            }else {//不在报名时间段内
                //所有按钮都不可使用
                holder.sxtxText.setVisibility(View.GONE);
                holder.bmText.setBackground(DrawableUtil.getDrawable(context,R.drawable.gray_btn_radius));
                holder.qxbmText.setBackground(DrawableUtil.getDrawable(context,R.drawable.gray_btn_radius));
                holder.jfText.setBackground(DrawableUtil.getDrawable(context,R.drawable.gray_btn_radius));
                holder.sxtxText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                holder.bmText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                holder.qxbmText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                holder.jfText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                holder.llcjLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                holder.czcjLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        }
        // The returned view holds its ViewHolder in its tag, so the next call for a reused view
        // skips the lookups.
        return convertView;
    }

    /**
     * Keeps the child views of one inflated row so getView can bind reused rows without calling
     * findViewById again.
     */
    static class ViewHolder {
        public TextView titleText;
        public TextView bmkssjText;
        public TextView bmjssjText;
        public TextView ksnyText;
        public TextView sfbzText;
        public TextView ztText;
        public TextView sxtxText;
        public TextView bmText;
        public TextView qxbmText;
        public TextView jfText;
        /**
         * Shown instead of the refresh hint when the payment flag is "0".
         */
        public TextView zftxText;
        public LinearLayout llcjLayout;
        public ImageView llcjImage;
        public TextView llcjText;
        public LinearLayout czcjLayout;
        public ImageView czcjImage;
        public TextView czcjText;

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
        // The id is just the position. After clearItems or addItem, the same id can refer to a
        // different bean.
        return position;
    }

    /**
     * Each callback gets the row position, which indexes the list returned by getItems.
     */
    public interface ItemActionListener{
        void onRefreshClick(int index);
        void onCancelClick(int cancel);
        void onRegisterClick(int registre);
        void onPayClick(int payd);
    }

    /**
     * Returns the internal list itself, so callers can read the llbm and czbm values the toggles
     * have changed on each bean.
     */
    public List<DjksbmBean> getItems() {
        return items;
    }
}
