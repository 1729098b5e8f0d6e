/*
 * Lists CqRyBean groups as a label with 人数 appended and a count with 人 appended, and shows the
 * arrow image only when the count is nonzero. replaceItems swaps the contents, notifies the list
 * and then calls the listener's onDataChanged, so the listener must be non-null there. Row clicks
 * check for null before calling onItemClicked.
 */
package com.dorlalia.activity_kb_common.ui.activity.cq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.cq.bean.CqRyBean;

import java.util.ArrayList;
import java.util.List;

public class CqRyxxAdapter extends BaseAdapter
{
    private Context context;
    private LayoutInflater inflater;
    private List<CqRyBean> items = new ArrayList<>();
    private CqRyxxListener listener;

    public CqRyxxAdapter(Context context, CqRyxxListener listener)
    {
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    public void replaceItems(List<CqRyBean> items)
    {
        if (!this.items.isEmpty())
        {
            this.items.clear();
        }
        this.items.addAll(items);
        this.notifyDataSetChanged();
        // Runs after notifyDataSetChanged on every replace, including a replace with an empty
        // list.
        listener.onDataChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.cq_ryxx_view_text, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        final CqRyBean bean = items.get(position);
        holder.text_laber.setText(bean.getLable() + "人数");
        holder.text_value.setText(bean.getRs() + "人");
        // A count that is null, empty or "0" hides the arrow with INVISIBLE, so the row keeps the
        // arrow's space.
        if (bean.getRs() == null || bean.getRs().equals("") || bean.getRs().equals("0"))
        {
            holder.image_arr.setVisibility(View.INVISIBLE);
        } else
        {
            holder.image_arr.setVisibility(View.VISIBLE);
        }
        // The handler is replaced on each bind so a recycled row reports its current bean. Every
        // row stays clickable, even with a zero count.
        convertView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (listener != null)
                {
                    listener.onItemClicked(bean);
                }
            }
        });
        return convertView;
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Every row reports id 0.
        return 0;
    }

    static class ViewHolder
    {
        @Bind(R.id.text_laber)
        TextView text_laber;
        @Bind(R.id.text_value)
        TextView text_value;
        @Bind(R.id.image_arr)
        ImageView image_arr;

        ViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }
    }

    public interface CqRyxxListener
    {
        void onItemClicked(CqRyBean bean);

        void onDataChanged();
    }
}
