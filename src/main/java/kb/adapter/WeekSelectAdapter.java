/*
 * Backs a single-choice RecyclerView of week entries. The selected array holds one flag per item
 * and sets the item count, and data's list supplies the labels. Tapping an item clears every flag,
 * sets the tapped one, reports the item to OnItemSelectedListener and rebinds everything so colors
 * and selection state update. Selected text is white and other text black, and backgrounds
 * alternate every three items. setData swaps both sources without refreshing.
 */
package kb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.jsjy.bean.JcxxBean;

import config.ColorUtil;
import config.DrawableUtil;

public class WeekSelectAdapter extends RecyclerView.Adapter implements
        View.OnClickListener {
    private LayoutInflater inflater;
    private Context context;
    /**
     * This is the caller's array, changed in place on each tap, so the caller sees the current
     * choice. Binding reads data.getList() at each position, so the list must have at least
     * selected.length items.
     */
    private boolean[] selected;
    /**
     * Points to whichever holder was bound last and is replaced on every bind.
     */
    public ViewHolder currentHolder;
    private OnItemSelectedListener listener;
    private JcxxBean data;

    public WeekSelectAdapter(Context context, boolean[] selected,
                             JcxxBean data,WeekSelectAdapter.OnItemSelectedListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.listener = listener;
        this.selected = selected;
        this.data = data;
    }

    /**
     * This does not call notifyDataSetChanged, so the caller must refresh after swapping.
     */
    public void setData(boolean[] selected,
                             JcxxBean data) {
        this.selected = selected;
        this.data = data;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(View view, JcxxBean.ListBean info);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView text;
        public RelativeLayout layout;

        public ViewHolder(View view) {
            super(view);
            text =  view.findViewById(R.id.text);
            layout =  view.findViewById(R.id.layout);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,final int position) {
        // The cast relies on onCreateViewHolder always creating this class's ViewHolder.
        currentHolder = (WeekSelectAdapter.ViewHolder) holder;
        currentHolder.text.setText(data.getList().get(position).getInfo());
        // The selected state lets the text's drawable and color states react to the choice.
        currentHolder.text.setSelected(selected[position]);
        currentHolder.text.setTag(position);
        currentHolder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag before negating means the tapped item always ends up true,
                // so tapping the current choice keeps it selected.
                for (int i = 0; i < selected.length; i++) {
                    selected[i] = false;
                }
                Integer tag = (Integer) v.getTag();
                selected[tag] = !selected[tag];
                listener.onItemSelected(v, data.getList().get((Integer) v.getTag()));
                // Rebinds every item so the previously selected one loses its white text.
                notifyDataSetChanged();
            }
        });

        if (selected[position]) {
            currentHolder.text.setTextColor(ColorUtil.getColor(context,R.color.white));
        } else {
            currentHolder.text.setTextColor(ColorUtil.getColor(context,com.dorlalia.activity_kb_common.R.color.black));
        }

        //每三项为一行，奇偶行背景深浅交替
        if (position / 3 % 2 == 0) {
            currentHolder.text.setBackground(DrawableUtil.getDrawable(context,com.dorlalia.activity_kb_common.R.drawable.week_background));
        }else {
            // For example, position 4 gives 4 / 3 = 1, which is odd, so it gets
            // week_background_gary, while position 7 gives 2, which is even, so it gets
            // week_background.
            currentHolder.text.setBackground(DrawableUtil.getDrawable(context,com.dorlalia.activity_kb_common.R.drawable.week_background_gary));
        }



    }

    @Override
    public void onClick(View v) {
        data.getList().get((Integer) v.getTag());
        // Reports the item at the view's tag position without changing the selected flags.
        listener.onItemSelected(v, data.getList().get((Integer) v.getTag()));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attach set to false keeps the layout's params without
        // adding the view.
        View view = LayoutInflater.from(parent.getContext()).inflate(com.dorlalia.activity_kb_common.R.layout.hdsj_week_item, parent, false);
        WeekSelectAdapter.ViewHolder viewHolder = new WeekSelectAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // The item count comes from the flag array, not from data's list.
        return selected.length;
    }

}
