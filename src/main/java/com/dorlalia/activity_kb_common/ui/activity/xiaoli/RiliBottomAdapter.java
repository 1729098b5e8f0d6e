/*
 * Supplies rows for an AdapterView from a list of Rlbzxx entries: each row shows a time text, the
 * entry's content and a colored marker, and reports taps on the row to an OnItemClickListener. The
 * keyword set through setKeyword decides how the time text is written, by checking whether the
 * start and end time strings contain it. setItems and setKeyword both trigger
 * notifyDataSetChanged, and getView reuses recycled rows through a ViewHolder kept in the row's
 * tag.
 */
package com.dorlalia.activity_kb_common.ui.activity.xiaoli;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.Rlbzxx;

import config.ColorUtil;

import java.util.ArrayList;
import java.util.List;

public class RiliBottomAdapter extends BaseAdapter {

    private String keyword;
    public List<Rlbzxx> items = null;
    private OnItemClickListener listener;
    private LayoutInflater inflater;
    private Context context;

    public RiliBottomAdapter(Context context,OnItemClickListener listener) {
        this.items = new ArrayList<>();
        this.listener = listener;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // An empty keyword is contained in every string, so until setKeyword is called each row
        // takes the branch that shows both start and end.
        this.keyword="";
    }

    /**
     * 更新数据
     * @param keywords
     */
    public void setKeyword(String keywords){
        this.keyword = keywords;
        notifyDataSetChanged();
    }

    /**
     * 更新数据
     * @param elements
     */
    public void setItems(List<Rlbzxx> elements) {
        // The adapter keeps its own list and adds the entries of elements to it, so later changes
        // to the caller's list are not seen until setItems runs again.
        if(!items.isEmpty()){
            items.clear();
        }
        items.addAll(elements);
        notifyDataSetChanged();
    }

    /**
     * 清空数据
     */
    public void clearItems() {
        // Only a non-empty list is cleared, so clearing an empty adapter sends no change
        // notification.
        if(!items.isEmpty()){
            items.clear();
            notifyDataSetChanged();
        }
    }

    public interface OnItemClickListener {
        void onBzClick(Rlbzxx bean);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A fresh row is inflated only when there is no recycled view; recycled rows already carry
        // their ViewHolder in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_xiaoli_bottom_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.bindData(items.get(position), keyword,context, listener);
        return convertView;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.my_text_sj)
        TextView mMyTextSj;
        @Bind(R.id.my_text_nr)
        TextView mMyTextNr;
        @Bind(R.id.my_text_line)
        TextView mMyTextLine;
        @Bind(R.id.my_bottom_list_layout)
        LinearLayout mMyBottomListLayout;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(final Rlbzxx item, String keywrod,Context context,final OnItemClickListener listener) {
            mMyTextSj.setText(item.getBzsj().getBzkssj() + "\n" + item.getBzsj().getBzjssj());
            // Types ending in "01" get the generay_prominent marker color; every other type gets
            // red_fzs.
            if(item.getBzlx().endsWith("01")){
                mMyTextLine.setBackgroundColor(ColorUtil.getColor(context,R.color.generay_prominent));
            }else{
                mMyTextLine.setBackgroundColor(ColorUtil.getColor(context,R.color.red_fzs));
            }
            // When both times contain the keyword, each is shown after its label with its first
            // ten trimmed characters dropped; for a 16-character start value only characters 10 to
            // 15 remain.
            if(item.getBzsj().getBzkssj().contains(keywrod) && item.getBzsj().getBzjssj().contains(keywrod)){
                if(item.getBzsj().getBzkssj().trim().length()>10){
                    mMyTextSj.setText(context.getResources().getString(R.string.xl_ks)+" "+item.getBzsj().getBzkssj().trim().substring(10,item.getBzsj().getBzkssj().trim().length())+"\n"+
                            context.getResources().getString(R.string.xl_js)+" "+item.getBzsj().getBzjssj().trim().substring(10,item.getBzsj().getBzjssj().trim().length()));
                }else{
                    // A start value of ten characters or fewer has nothing after the cut, so the
                    // row shows xl_qt instead.
                    mMyTextSj.setText(R.string.xl_qt);
                }
            }else if(item.getBzsj().getBzkssj().contains(keywrod)){
                if(item.getBzsj().getBzkssj().trim().length()>10){
                    mMyTextSj.setText(context.getResources().getString(R.string.xl_ks)+" "+item.getBzsj().getBzkssj().trim().substring(10,item.getBzsj().getBzkssj().trim().length()));
                }else{
                    mMyTextSj.setText(R.string.xl_qt);
                    }
            } else if(item.getBzsj().getBzjssj().contains(keywrod)){
                if(item.getBzsj().getBzjssj().trim().length()>10){
                    mMyTextSj.setText(context.getResources().getString(R.string.xl_js)+" "+item.getBzsj().getBzjssj().trim().substring(10,item.getBzsj().getBzjssj().trim().length()));
                }else{
                    mMyTextSj.setText(R.string.xl_qt);
                }
            }else{
                mMyTextSj.setText(R.string.xl_qt);
            }
            mMyTextNr.setText(item.getYhbznr());
            // A new listener is set on every bind so that a recycled row reports the entry it
            // currently shows.
            mMyBottomListLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onBzClick(item);
                }
            });
        }
    }

}
