/*
 * Feeds a list with TeaKtlxBean records. Each row shows a date, week and period header, a title,
 * the answering mode, a question and answer count, and a status button whose colours follow the
 * record's state. replaceItems copies the incoming beans and orders them with Collections.sort,
 * using the bean's own ordering. getView hides a row's header whenever its text equals the header
 * of the row above. Taps go to the TeaDataListener: the status area calls onStatusClick and the
 * row calls onItemClick, each with that row's bean.
 */
package com.dorlalia.activity_kb_common.ui.activity.ktlx.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.ktlx.bean.TeaKtlxBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import config.ColorUtil;
import config.DateUtil;
import config.DrawableUtil;
import config.PeriodFormatter;

public class KtlxTeaDataAdapter extends BaseAdapter {
    /**
     * Holds the adapter's own copy of the rows. replaceItems refills this list instead of keeping
     * the caller's list.
     */
    private List<TeaKtlxBean> items;
    private LayoutInflater inflater;
    private Context context;
    private String selectedPosition = "0";
    private TeaDataListener listener;

    public KtlxTeaDataAdapter(Context context, TeaDataListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = new ArrayList<>();
        inflater = LayoutInflater.from(this.context);
    }
    /**
     * A null argument is ignored and the current rows stay; an empty list clears them. Sorting
     * acts on the copy, so the caller's list keeps its order.
     */
    public void replaceItems(List<TeaKtlxBean> items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            Collections.sort(this.items);
            notifyDataSetChanged();
        }
    }

    /**
     * 清楚所有条目
     */
    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row and its holder are inflated only when no recycled view is passed in. A recycled
        // row brings its holder back through the tag set here, so every widget below has to be set
        // again on each call or it shows the previous item's state.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_tea_data, parent, false);
            viewHolder = new ViewHolder(convertView);


            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final TeaKtlxBean item = items.get(position);
        String xqi = item.getXq();
        switch (xqi) {
            case "1":
                xqi = "一";
                break;
            case "2":
                xqi = "二";
                break;
            case "3":
                xqi = "三";
                break;
            case "4":
                xqi = "四";
                break;
            case "5":
                xqi = "五";
                break;
            case "6":
                xqi = "六";
                break;
            case "7":
                xqi = "日";
                break;
            default:
                break;
        }
        // Every row after the first builds its own header and the header of the previous row. When
        // both strings are equal the header is hidden, so adjacent records with the same rq, zc
        // and period share one heading.
        if (position > 0) {
            try {
                TeaKtlxBean item2 = items.get(position - 1);
                // The header is rq, then 第 zc 周, then the weekday that DateUtil.getDayOfWeekIndex
                // gives for rq parsed as yyyy-MM-dd, then the PeriodFormatter text of jc wrapped
                // as [..节].
                String qian = item2.getRq() + " 第"+item2.getZc()+"周 "+ DateUtil.getDayOfWeekIndex(new SimpleDateFormat("yyyy-MM-dd").parse(item2.getRq()))+ "["+PeriodFormatter.format(context, item2.getJc())+"节]";
                String hou = item.getRq() + " 第"+item.getZc()+"周 "+DateUtil.getDayOfWeekIndex(new SimpleDateFormat("yyyy-MM-dd").parse(item.getRq()))+ "["+PeriodFormatter.format(context, item.getJc())+"节]";
                if (qian.equals(hou)) {
                    viewHolder.mMyText.setVisibility(View.GONE);
                } else {
                    viewHolder.mMyText.setVisibility(View.VISIBLE);
                    viewHolder.mMyText.setText(item.getRq() + " 第"+item.getZc()+"周 "+ DateUtil.getDayOfWeekIndex(new SimpleDateFormat("yyyy-MM-dd").parse(item.getRq()))+ "["+PeriodFormatter.format(context, item.getJc())+"节]");
                }
            } catch (Exception e) {
               // If rq does not parse as yyyy-MM-dd, the exception is thrown before any visibility
               // change, and the header keeps whatever the recycled view last showed.
               e.printStackTrace();
            }
        } else {
            try {
                viewHolder.mMyText.setText(item.getRq() + " 第"+item.getZc()+"周 " + DateUtil.getDayOfWeekIndex(new SimpleDateFormat("yyyy-MM-dd").parse(item.getRq()))+ "["+PeriodFormatter.format(context, item.getJc())+"节]");
                // The first row always shows its header. Visibility is forced back on because a
                // recycled view may have been hidden as a duplicate.
                viewHolder.mMyText.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        viewHolder.mMyTextLxmc.setText(item.getLxbt());

        // Only an isfz of exactly "1" means grouped answering; null or any other value shows
        // unified answering.
        if(item.getIsfz()!=null&&item.getIsfz().equals("1")){
            viewHolder.mMyTextLxlx.setText("分组答题");
        }else{
            viewHolder.mMyTextLxlx.setText("统一答题");

        }
        //根据状态显示不同背景：
        if(item.getZt().equals("0")){
            //未开始：
            viewHolder.mMyTextLxqk.setText(item.getTmgs()+"道题");
            // Each state sets the text, text colour, arrow icon and background together, so a
            // reused row never mixes two states. A null zt throws on equals, and a value other
            // than "0", "1" or "2" leaves these widgets as the recycled row had them.
            viewHolder.mMyTextLxzt.setText("未开始");
            viewHolder.mMyLayoutLxzt.setBackground(DrawableUtil.getDrawable(context,R.drawable.ktlx_gray));
            viewHolder.mMyImageLxzt.setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.ic_sjjt_hei_16));
            viewHolder.mMyTextLxzt.setTextColor(ColorUtil.getColor(context,R.color.textbtcol));
        }else if(item.getZt().equals("1")){
            //进行中：
            viewHolder.mMyTextLxqk.setText(item.getTmgs()+"道题/"+item.getDjrs()+"人答题");
            viewHolder.mMyTextLxzt.setText("进行中");
            viewHolder.mMyTextLxzt.setTextColor(Color.parseColor("#ffffff"));
            viewHolder.mMyImageLxzt.setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.ic_sjjt_bai_16));
            viewHolder.mMyLayoutLxzt.setBackground(DrawableUtil.getDrawable(context,R.drawable.ktlx_greed_bg));
        }else if(item.getZt().equals("2")){
            // The ended state looks like the not-started one: gray background, dark arrow and
            // textbtcol text. The only difference is that it also shows the answer count.
            viewHolder.mMyImageLxzt.setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.ic_sjjt_hei_16));
            //已结束：
            viewHolder.mMyTextLxqk.setText(item.getTmgs()+"道题/"+item.getDjrs()+"人答题");
            viewHolder.mMyTextLxzt.setText("已结束");
            viewHolder.mMyLayoutLxzt.setBackground(DrawableUtil.getDrawable(context,R.drawable.ktlx_gray));
            viewHolder.mMyTextLxzt.setTextColor(ColorUtil.getColor(context,R.color.textbtcol));
        }
        // Both click listeners are set again on every call, so a recycled view reports the bean
        // captured for this position. A null listener would make any tap throw.
        viewHolder.mMyLayoutLxzt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onStatusClick(item);
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(item);
            }
        });
        return convertView;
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
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    static class ViewHolder {
        @Bind(R.id.myText)
        TextView mMyText;
        @Bind(R.id.my_text_lxmc)
        TextView mMyTextLxmc;
        @Bind(R.id.my_text_lxqk)
        TextView mMyTextLxqk;
        @Bind(R.id.my_text_lxlx)
        TextView mMyTextLxlx;
        @Bind(R.id.my_text_lxzt)
        TextView mMyTextLxzt;
        @Bind(R.id.my_layout_lxzt)
        LinearLayout mMyLayoutLxzt;
        @Bind(R.id.my_image_lxzt)
        ImageView mMyImageLxzt;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives row taps. onStatusClick comes from the status area and onItemClick from the row
     * itself, each with the bean bound to that row.
     */
    public interface TeaDataListener {
        void onStatusClick(TeaKtlxBean item);
        void onItemClick(TeaKtlxBean item);
    }
}
