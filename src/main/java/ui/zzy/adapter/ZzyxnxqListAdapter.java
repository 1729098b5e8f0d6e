/*
 * Shows term names in a list when mode is 0 and reports no rows for any other mode. Each name's
 * TextView is tagged with its row position and sends its clicks through this adapter to the
 * ItemClickListener, along with the mode fixed at construction.
 */
package ui.zzy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.sqzzy.bean.ZzyxnxqBean;

import java.util.List;

public class ZzyxnxqListAdapter extends BaseAdapter implements View.OnClickListener
{
    // 填充数据的list
    private List<ZzyxnxqBean.ResultsetBean> items;
    private Context context;
    private LayoutInflater inflater;
    private ItemClickListener listener;
    private int mode;

    public ZzyxnxqListAdapter(Context context, List<ZzyxnxqBean.ResultsetBean> items, ItemClickListener clickListener, int mode)
    {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = clickListener;
        this.mode = mode;
        this.items = items;
    }

    @Override
    public int getCount()
    {
        // Any mode other than 0 gives zero rows, so nothing is drawn even when items has entries.
        return mode == 0 ? items.size() : 0;
    }

    @Override
    public Object getItem(int position)
    {
        // Outside mode 0 this returns the Integer 0 instead of a list item.
        return mode == 0 ? items.get(position) : 0;
    }

    @Override
   public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ZzyxnxqViewHolder holder;
        if(convertView == null)
        {
            holder = new ZzyxnxqViewHolder();
            convertView = inflater.inflate(R.layout.pop_kcblist,null);
            holder.nameText = convertView.findViewById(R.id.nr_item);
            convertView.setTag(holder);
        }else
        {
            holder = (ZzyxnxqViewHolder) convertView.getTag();
        }

        if(items != null && items.size() > 0)
        {
            holder.nameText.setText(items.get(position).getXnxqmc());
        }
        // The listener and tag are reset on every bind so that a recycled row carries its current
        // position.
        holder.nameText.setOnClickListener(this);
        holder.nameText.setTag(position);
        return convertView;
    }

    @Override
    public void onClick(View view)
    {
       // Only the view and mode are passed on; the receiver has to read the row position from the
       // view's tag.
       listener.onItemClick(view,mode);
    }

    public final class  ZzyxnxqViewHolder
    {
        public TextView nameText;
    }

    public interface  ItemClickListener
    {
        void onItemClick(View view, int mode);
    }
}
