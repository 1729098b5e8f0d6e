/*
 * Fills an AdapterView with one row per TeaWjlBean.ListBean, showing a wjdc record's title, xnxq,
 * wjid, fqbm, time span, dcdx, dcnr and status, and turns three tappable labels into callbacks.
 * The host changes the private list through setItems, addItems or clearItems. Each of these calls
 * notifyDataSetChanged, so the widget asks getCount and getView again. getView reuses rows through
 * the ViewHolder kept in each view's tag and maps the dcdx and flag codes to fixed labels and
 * colours. It also wires clicks to DfbActionListener with a mode number that says which label was
 * tapped.
 */
package com.dorlalia.activity_kb_common.ui.activity.wjdcnew.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.wjdcnew.bean.bean.TeaWjlBean;

import java.util.ArrayList;
import java.util.List;

public class WjdcDfbAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The adapter's own list. The add and set methods copy the caller's elements into it, so later
     * edits to the caller's list are not shown until one of them is called again.
     */
    private List<TeaWjlBean.ListBean> items = new ArrayList<>();
    /**
     * Every click goes here. getView does not check it for null, so a null listener throws on the
     * first tap.
     */
    private DfbActionListener listener;

    public WjdcDfbAdapter(Context context, DfbActionListener listener){
        this.context = context;
        this.listener = listener;

        inflater = LayoutInflater.from(context);
    }

    /**
     * Appends after the current rows: 10 rows plus a page of 5 gives getCount 15. A null data
     * throws NullPointerException from addAll.
     */
    public void addItems(List<TeaWjlBean.ListBean> data){
        items.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Replaces all rows. An empty data leaves the adapter empty, like clearItems. A null data
     * throws only after the old rows have been cleared, and before notifyDataSetChanged runs.
     */
    public void setItems(List<TeaWjlBean.ListBean> data){

        if(!items.isEmpty()){
            items.clear();
        }

        items.addAll(data);

        notifyDataSetChanged();
    }

    public void clearItems(){
        items.clear();
        notifyDataSetChanged();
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
        // Every position reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // A null convertView means no row is available for reuse, so a new one is inflated and its
        // holder is stored in the tag. Otherwise the view was built by an earlier call and its tag
        // already holds a ViewHolder.
        if (convertView == null) {

            // With attachToRoot false, parent only supplies layout params; the AdapterView adds
            // the row itself.
            convertView = inflater.inflate(R.layout.wjdc_dfb_list_text, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();

        }

        final TeaWjlBean.ListBean item = items.get(position);

        holder.wjdcTextTitle.setText(item.getWjbt());
        holder.wjdcTextXnxq.setText(item.getXnxq());
        holder.wjdcTextWjbh.setText(item.getWjid());
        holder.wjdcTextFqbm.setText(item.getFqbm());
        // Joins start and end with a fixed separator: kssj "A" and jssj "B" become "A 至 B". A null
        // value appears as the text null.
        holder.wjdcTextDcsj.setText(item.getKssj()+" 至 "+item.getJssj());

        // getDcdx must not be null. Only codes 0 to 3 set a label. Any other code writes nothing,
        // so a reused row keeps the dcdx text of the record it showed before.
        if(item.getDcdx().equals("0")){
            holder.wjdcTextDcdx.setText("全体师生");
        }else if(item.getDcdx().equals("1")){
            holder.wjdcTextDcdx.setText("在岗教师");
        }else if(item.getDcdx().equals("2")){
            holder.wjdcTextDcdx.setText("在校学生");
        }else if(item.getDcdx().equals("3")){
            holder.wjdcTextDcdx.setText("指定师生");
        }

        // The flag code sets the status text, its colour and the action label together; the label
        // reads one way for 0 and another for 1 and 2. getFlag must not be null. A code outside 0
        // to 2 leaves all three as the reused row had them.
        if(item.getFlag().equals("0")){
            holder.wjdcTextWjzt.setText("新问卷");
            holder.wjdcTextWjzt.setTextColor(context.getResources().getColor(R.color.zdy_col_4));
            holder.wjdcTextFb.setText("发布");
        }else if(item.getFlag().equals("1")){
            holder.wjdcTextWjzt.setText("已发布");
            holder.wjdcTextWjzt.setTextColor(context.getResources().getColor(R.color.zdy_col_7));
            holder.wjdcTextFb.setText("查看");
        }else if(item.getFlag().equals("2")){
            holder.wjdcTextWjzt.setText("已结束");
            holder.wjdcTextWjzt.setTextColor(context.getResources().getColor(R.color.zdy_col_10));
            holder.wjdcTextFb.setText("查看");
        }

        holder.wjdcTextDcnr.setText(item.getDcnr());

        // The listeners are replaced on every bind, so each one captures the item now at this
        // position. A reused row never reports the record it used to show.
        holder.wjdcTextDcdxCk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onActionClick(item,0);
            }
        });

        holder.wjdcTextDcnrCk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onActionClick(item,1);
            }
        });

        holder.wjdcTextFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onActionClick(item,2);
            }
        });

        // The position tags are rewritten on every bind, so they match the row each view shows
        // now.
        holder.wjdcTextDcdxCk.setTag(position);
        holder.wjdcTextDcnrCk.setTag(position);
        holder.wjdcTextFb.setTag(position);

        return convertView;
    }

    /**
     * mode is 0 for wjdcTextDcdxCk, 1 for wjdcTextDcnrCk and 2 for wjdcTextFb; the listener tells
     * the labels apart only by this number. listBean is the row's object from the adapter's list.
     */
    public interface DfbActionListener {
        void onActionClick(TeaWjlBean.ListBean listBean, int mode);
    }

    static class ViewHolder {

        @Bind(R.id.wjdc_text_title)
        TextView wjdcTextTitle;
        @Bind(R.id.wjdc_text_xnxq)
        TextView wjdcTextXnxq;
        @Bind(R.id.wjdc_text_wjbh)
        TextView wjdcTextWjbh;
        @Bind(R.id.wjdc_text_fqbm)
        TextView wjdcTextFqbm;
        @Bind(R.id.wjdc_text_dcsj)
        TextView wjdcTextDcsj;
        @Bind(R.id.wjdc_text_dcdx)
        TextView wjdcTextDcdx;
        @Bind(R.id.wjdc_text_dcdx_ck)
        TextView wjdcTextDcdxCk;
        @Bind(R.id.wjdc_text_dcnr)
        TextView wjdcTextDcnr;
        @Bind(R.id.wjdc_text_dcnr_ck)
        TextView wjdcTextDcnrCk;
        @Bind(R.id.wjdc_text_wjzt)
        TextView wjdcTextWjzt;
        @Bind(R.id.wjdc_text_fb)
        TextView wjdcTextFb;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
