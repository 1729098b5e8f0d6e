/*
 * Shows the mc text of each ListBean as a single-text row and forwards taps on that text to
 * OnItemClickListener. The adapter itself is the click listener for every row's TextView. The row
 * position is stored in the view's tag so the receiver can read it back.
 */
package app.adapter3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.dyn.bean.JsTjBean;

import java.util.List;

public class PopListAdapter extends BaseAdapter implements View.OnClickListener {

    private Context context;
    private LayoutInflater inflater;
    private List<JsTjBean.ListBean> items;
    private OnItemClickListener listener;




    public PopListAdapter(Context context,  List<JsTjBean.ListBean> items, OnItemClickListener listener) {

        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.items = items;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.pop_kcblist, null);
            holder.textView = (TextView) convertView.findViewById(R.id.nr_item);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        if(items != null && items.size() > 0) {

            holder.textView.setText(items.get(position).getMc());
        }

        // The listener and tag are set on every bind, because recycled rows would otherwise report
        // the position they showed before.
        holder.textView.setOnClickListener(this);
        holder.textView.setTag(position);

        return convertView;

    }
    @Override
    public int getCount() {
        return items.size();
    }


    @Override
    public Object getItem(int position) { return items.get(position);}

    @Override
    public long getItemId(int position) {
        return position ;
    }

    @Override
    public void onClick(View v) {
        // The view is passed through unchanged; receivers recover the position with (int)
        // v.getTag().
        listener.clickListener(v);
    }

    public interface OnItemClickListener {
        void clickListener(View v);
    }

    public final class ViewHolder {
        public TextView textView;

    }

}
