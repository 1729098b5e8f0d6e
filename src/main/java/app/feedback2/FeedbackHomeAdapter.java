/*
 * Binds BfzkBean rows into a list and shows a row's getLbmc() text in its header banner only when
 * that row starts a new group. A row starts a group when it is first, or when its getLbdm() or
 * getLx() differs from the row just before it. Rows of one group must therefore be adjacent in the
 * list given to setItems. Clicks on a row's title banner go by position to the listener set
 * through setOnItemClickListener, if one is set.
 */
package app.feedback2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.BfzkBean;

import java.util.ArrayList;
import java.util.List;

public class FeedbackHomeAdapter extends BaseAdapter {

    /**
     * Caches one inflated row's child views so a recycled row skips findViewById; it is stored as
     * that row view's tag.
     */
    class HomeViewHolder {
        public TextView divider;
        public TextView type;
        public TextView title;
        public LinearLayout typeBanner;
        public LinearLayout titleBanner;
    }

    private Context context;
    /**
     * The adapter's own list; setItems copies the caller's elements into it, so later changes to
     * the caller's list do not show here.
     */
    private List<BfzkBean> items;
    /**
     * Read when a click happens; while it is null, clicks do nothing.
     */
    private OnItemClickListener listener;

    public FeedbackHomeAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    /**
     * Clears the list before copying, so each call replaces all rows; notifyDataSetChanged makes
     * the list rebind every visible row.
     */
    public void setItems(List<BfzkBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final HomeViewHolder holder;
        if(convertView!=null){
            holder= (HomeViewHolder) convertView.getTag();
        }
        else{
            holder=new HomeViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.adapter_bzfk_home,null);
            holder.divider=convertView.findViewById(R.id.bzfk_divider);
            holder.type=convertView.findViewById(R.id.bzfk_wtlx);
            holder.title=convertView.findViewById(R.id.bzfk_wtmc);
            holder.typeBanner=convertView.findViewById(R.id.bzfk_wtlx_banner);
            holder.titleBanner=convertView.findViewById(R.id.bzfk_wtmc_banner);
            convertView.setTag(holder);
        }

        BfzkBean item=items.get(position);
        holder.type.setText(item.getLbmc());
        holder.title.setText(item.getWt());
        // The first row has no previous row to compare with, so it always shows its header and
        // never the divider.
        if(position==0){
            holder.divider.setVisibility(View.GONE);
            holder.typeBanner.setVisibility(View.VISIBLE);
        }
        else{
            // classification 分类
            String lbdm=items.get(position).getLbdm();
            String prevLbdm=items.get(position-1).getLbdm();
            String lx=items.get(position).getLx();
            String prevLx=items.get(position-1).getLx();
            // A header appears only where both keys change. For example, rows keyed (A,1), (A,1),
            // (B,1): the second row hides its divider and header, and the third shows both.
            if(lbdm.equals(prevLbdm) && lx.equals(prevLx)){
                holder.divider.setVisibility(View.GONE);
                holder.typeBanner.setVisibility(View.GONE);
            }
            else{
                holder.divider.setVisibility(View.VISIBLE);
                holder.typeBanner.setVisibility(View.VISIBLE);
            }
        }

        // A new listener is attached on every bind, so a recycled view reports the position it was
        // last bound to, not the one it was created for.
        holder.titleBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onItemClick(position);
                }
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
        return 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener=listener;
    }

    /**
     * The position passed is an index into the list last given to setItems.
     */
    public interface OnItemClickListener{
        public void onItemClick(int position);
    }
}
