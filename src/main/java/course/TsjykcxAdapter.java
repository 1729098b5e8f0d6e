/*
 * Shows TsjykcxItemBean rows grouped by getTsjykfzmc. The group heading, which adds getTotle in
 * parentheses, is printed only on the first row of each run of equal getTsjykfzmc values. Each row
 * also shows getKcmc with getXf, plus a star image when getSfhxkc is "1". Views are reused through
 * a ViewHolder kept in the row's tag.
 */
package course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.TsjykcxItemBean;

import java.util.List;

public class TsjykcxAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<TsjykcxItemBean> items;

    public TsjykcxAdapter(Context context, List<TsjykcxItemBean> items){
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ViewHolder holder = null;
        if(v==null){
            holder = new ViewHolder();
            v = inflater.inflate(R.layout.itme_tsykcxlist, null);
            holder.titleView = (TextView)v.findViewById(R.id.title);
            holder.courseView = (TextView)v.findViewById(R.id.kcmc);
            holder.starView = (ImageView)v.findViewById(R.id.star);

            v.setTag(holder);
        } else {
            holder = (ViewHolder)v.getTag();
        }

        // When the list is empty nothing is written, and a reused row keeps its old content.
        if (items != null && items.size() > 0){
            TsjykcxItemBean bean = items.get(position);
            // The heading is the getTsjykfzmc text followed by the getTotle value and a fixed
            // suffix inside full-width parentheses.
            holder.titleView.setText(bean.getTsjykfzmc() + "（" + bean.getTotle() + "门）");
            holder.courseView.setText(bean.getKcmc() + "（" + bean.getXf() + "学分）");
            // Any value other than "1" hides the star. equals is called on the getSfhxkc value, so
            // a null value throws here.
            if (bean.getSfhxkc().equals("1")){  holder.starView.setVisibility(View.VISIBLE);  }else{ holder.starView.setVisibility(View.GONE); }
            // Only the previous row is compared, so a group shows a single heading only when its
            // items are next to each other. Both branches set visibility because a recycled row
            // carries its last state.
            if (position > 0 && (items.get(position).getTsjykfzmc().equals(items.get(position-1).getTsjykfzmc()))) {
                holder.titleView.setVisibility(View.GONE);
            }else{
                holder.titleView.setVisibility(View.VISIBLE);
            }
            // Stores the row index on the course view so the view can be mapped back to its item.
            holder.courseView.setTag(position);
        }
        return v;
    }

    /**
     * Caches one row's views. starView has package access, unlike the two public text views.
     */
    public final class ViewHolder {
        public TextView titleView;
        public TextView courseView;
        ImageView starView;
    }


}
