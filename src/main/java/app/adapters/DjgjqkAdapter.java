/*
 * Shows DjgjqkDate rows, each with its decoded title, joined Xgcp names, type and description,
 * plus two time fields and an action label. setItems copies a new list in and refreshes, and
 * getView binds a row through DjgjqkViewHolder. Each row's action text and image report clicks by
 * position to DjgjqkActionListener. getItems hands back the adapter's live list.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zsqgbean.DjgjqkDate;

import java.util.ArrayList;
import java.util.List;

import config.ParamEncoder;

/**
 * Adapter for Djgjqk rows. Text fields pass through ParamEncoder.decode, while the xdsj and zxsj
 * times are shown as received.
 */
public class DjgjqkAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private DjgjqkActionListener listener;
    private Context context;
    private List<DjgjqkDate> items = new ArrayList<DjgjqkDate>();

    public DjgjqkAdapter(Context context, DjgjqkActionListener mListener) {
        this.listener = mListener;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Clears before copying, so passing in the list returned by getItems empties the adapter.
     */
    public void setItems(List<DjgjqkDate> jtdates) {
        items.clear();
        items.addAll(jtdates);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public DjgjqkDate getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DjgjqkViewHolder holder;
        // Only a newly inflated row builds a holder; a recycled row returns the one the holder's
        // constructor stored as its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_djgjqk_list_item, parent, false);
            holder = new DjgjqkViewHolder(convertView);
        } else {
            holder = (DjgjqkViewHolder) convertView.getTag();
        }
        final DjgjqkDate item = items.get(position);
        holder.titleView.setText(ParamEncoder.decode(item.getXxmc()));
        String xgcpname = "";
        // Joins the Xgcp names with ";": for example, names A, B give "A;B", and no names give "".
        // The joined string is decoded once as a whole.
        for (int j = 0; j < item.getXgcp().size(); j++) {
            if (j == 0) {
                xgcpname = xgcpname + item.getXgcp().get(j).getXgcpmc();
            } else {
                xgcpname = xgcpname + ";" + item.getXgcp().get(j).getXgcpmc();
            }
        }
        holder.xgcpView.setText(ParamEncoder.decode(xgcpname));
        holder.typeView.setText(ParamEncoder.decode(item.getSxlb()));
        holder.descView.setText(ParamEncoder.decode(item.getSxms()));
        holder.startView.setText(item.getXdsj());
        holder.endView.setText(item.getZxsj());
        // czzt "0" and "1" select two different fixed labels; null or any other value leaves the
        // label empty while the text stays clickable.
        if (item.getCzzt() != null && item.getCzzt().equals("0")) {
            holder.actionView.setText("登　记");
        } else if (item.getCzzt() != null && item.getCzzt().equals("1")) {
            holder.actionView.setText("修　改");
        } else {
            holder.actionView.setText("");
        }
        // The text always calls onRegisterClick, whatever label it shows, and the image always
        // calls onModifyClick. Both get the position bound in this call, so recycled rows report
        // their current row.
        holder.actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRegisterClick(position);
            }
        });
        holder.djImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onModifyClick(position);
            }
        });

        return convertView;

    }

    /**
     * Returns the same list the adapter draws from; changes made through it appear only after the
     * next notifyDataSetChanged.
     */
    public List<DjgjqkDate> getItems(){
        return items;
    }
    /**
     * Finds the row's child views once and stores itself in the row's tag for reuse by getView.
     */
    class DjgjqkViewHolder {
        TextView titleView, xgcpView, typeView, descView, startView, endView, actionView;
        ImageView djImageView;

        DjgjqkViewHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.adapter_djgjqk_text_xxmc);
            xgcpView = (TextView) view.findViewById(R.id.adapter_djgjqk_text_xgcp);
            typeView = (TextView) view.findViewById(R.id.adapter_djgjqk_text_sxlb);
            descView = (TextView) view.findViewById(R.id.adapter_djgjqk_text_sxms);
            startView = (TextView) view.findViewById(R.id.adapter_djgjqk_text_xdsj);
            endView = (TextView) view.findViewById(R.id.adapter_djgjqk_text_zxsj);
            actionView = (TextView) view.findViewById(R.id.adapter_djgjqk_text_dj);
            djImageView = (ImageView) view.findViewById(R.id.adapter_djgjqk_image_dj);
            view.setTag(this);
        }
    }

    /**
     * Callbacks take the row position, which maps to getItem.
     */
    public interface DjgjqkActionListener {
        void onModifyClick(int index);
        void onRegisterClick(int index);
    }
}
