/*
 * Adapts a list of ZzjckDate items to list rows that show a start-to-end time and a selection
 * mark, and forwards row taps to a caller-supplied OnItemSelectListener with the row position.
 * replaceDates swaps in new content and asks the list to redraw. getView reuses rows through a
 * ViewHolder kept in each row's tag, and getCount, getItem and getItemId all read the same
 * internal list. The adapter only reflects each item's isChoosed flag, so for the mark to move the
 * listener has to change that flag and trigger a redraw.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.zzj;

import android.content.Context;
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
import com.dorlalia.activity_kb_common.bean.ZzjckDate;

import java.util.ArrayList;
import java.util.List;

public class StuZzjckAdapter extends BaseAdapter{
    private Context context;
    private LayoutInflater inflater;
    /**
     * Created empty in the constructor, so it is never null; replaceDates adds elements into it
     * rather than keeping the caller's list, and getDates returns this same list.
     */
    private List<ZzjckDate> dates;
    private OnItemSelectListener itemSelectListener;//这里是它的接口对象

    public StuZzjckAdapter(Context context,OnItemSelectListener itemSelectListener){
        this.itemSelectListener=itemSelectListener;
        this.context=context;
        dates = new ArrayList<>();
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Old items are cleared first, so an empty argument leaves no rows; a null argument fails in
     * the loop after the old items are already gone.
     */
    public void replaceDates(List<ZzjckDate> dates){
        if (!this.dates.isEmpty()){
            this.dates.clear();
        }
        for (ZzjckDate d : dates){
            this.dates.add(d);
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A non-null convertView was inflated by this method earlier and carries its ViewHolder as
        // tag, so the view lookups are skipped.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.adapter_stu_yzjck_text, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        ZzjckDate date = dates.get(position);

        // Both branches set visibility because a reused row may still show the mark from the item
        // it displayed before.
        if (date.isChoosed()){
            viewHolder.mStuYzjckAdapterImageXuanz.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mStuYzjckAdapterImageXuanz.setVisibility(View.GONE);
        }
        viewHolder.mStuYzjckAdapterTextTime.setText(date.getStarttime2()+"　至　"+date.getEndtime2());
        // The click listener is replaced on every bind so that a recycled row reports its current
        // position, not the one it was first built for.
        viewHolder.mStuYzjckAdapterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemSelectListener.onItemSelected(position);
            }
        });
        return convertView;
    }


    public List<ZzjckDate> getDates() {
        return dates;
    }

    @Override public int getCount() {
        return dates.size();
    }

    @Override public Object getItem(int position) {
        return dates.get(position);
    }

    /**
     * The position doubles as the id, so ids do not stay with an item across replaceDates.
     */
    @Override public long getItemId(int position) {
        return position;
    }

    static class ViewHolder {
        @Bind(R.id.stu_yzjck_adapter_text_time)
        TextView mStuYzjckAdapterTextTime;
        @Bind(R.id.stu_yzjck_adapter_image_xuanz)
        ImageView mStuYzjckAdapterImageXuanz;
        @Bind(R.id.stu_yzjck_adapter_layout)
        LinearLayout mStuYzjckAdapterLayout;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
    //定义一个接口
   public interface OnItemSelectListener {
        /**
         * i is the adapter position of the tapped row, an index into the adapter's list.
         */
        void onItemSelected(int i);
    }

}
