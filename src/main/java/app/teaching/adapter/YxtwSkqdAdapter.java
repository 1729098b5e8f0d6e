/*
 * Binds YxtwBean.SkqdBean rows into itme_yxtw_lslist. Each row shows a date line from rq, zc, the
 * weekday of rq and the formatted jc, a head count from yqdrs, a status icon driven by state, and
 * an arrow driven by qdzt. The adapter is the click listener for each row's button. getView tags
 * the button with the position, and onClick turns that tag back into the bean handed to the
 * YxtwSkqdItemListener.
 */
package app.teaching.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.jxgc.bean.YxtwBean;

import java.util.List;

import app.adapter.BaseListAdapter;
import config.PeriodFormatter;
import config.DateUtil2;

public class YxtwSkqdAdapter extends BaseListAdapter<YxtwBean.SkqdBean> implements View.OnClickListener{
    private List<YxtwBean.SkqdBean> items;
    private LayoutInflater inflater;
    private Context context;
    private YxtwSkqdItemListener listener;
    
    /**
     * The caller's list is kept by reference. getCount and getItem need it non-null, even though
     * getView checks for null.
     */
    public YxtwSkqdAdapter(Context context, List<YxtwBean.SkqdBean> items, YxtwSkqdItemListener listener){
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.items = items;
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final YxtwSkqdViewHolder holder;
        View view;
        // Child views are inflated and cached for a new row. Recycled rows reuse the holder from
        // the tag.
        if (convertView == null) {
            holder = new YxtwSkqdViewHolder();
            view = inflater.inflate(R.layout.itme_yxtw_lslist, null);
            holder.contentView = view.findViewById(R.id.kcnr);
            holder.teacherView = view.findViewById(R.id.jsnrnr);
            holder.buttonLayout = view.findViewById(R.id.button);
            holder.statusIcon = view.findViewById(R.id.clwc);
            holder.arrowLayout = view.findViewById(R.id.arrow_lay);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (YxtwSkqdViewHolder) view.getTag();
        }

        if(null != items && items.size() >0) {
            YxtwBean.SkqdBean bean = items.get(position);
            holder.contentView.setText(bean.getRq()+" "+
                    bean.getZc()+"周 "+
                    DateUtil2.getWeekday(bean.getRq())+
                    "["+ PeriodFormatter.format(context,bean.getJc())+"节]");
            // yqdrs must be non-null. An empty value becomes "0人"; otherwise 人 is appended, so
            // "12" shows as "12人".
            holder.teacherView.setText(bean.getYqdrs().equals("")?"0人":bean.getYqdrs()+"人");




            // Both "" and "1" hide the icon. A null or other state shows it.
            holder.statusIcon.setVisibility(View.VISIBLE);
            if (bean.getState() != null) {
                if (bean.getState().equals("")) {
                    holder.statusIcon.setVisibility(View.INVISIBLE);
                } else if (bean.getState().equals("1")) {
                    holder.statusIcon.setVisibility(View.INVISIBLE);
                }
            }
            // qdzt must be non-null. "0" or "" hides the arrow, and any other value shows it.
            if(bean.getQdzt().equals("0") || bean.getQdzt().equals("")){
                holder.arrowLayout.setVisibility(View.INVISIBLE);

            }else{
                holder.arrowLayout.setVisibility(View.VISIBLE);
            }
            // Tags are rewritten on each bind so a recycled row reports its current position.
            holder.buttonLayout.setOnClickListener(this);
            holder.buttonLayout.setTag(position);
            holder.statusIcon.setTag(position);
        }
        return view;
    }
    
    public final class YxtwSkqdViewHolder {
        public TextView contentView;
        public TextView teacherView;
        public RelativeLayout buttonLayout;
        public LinearLayout arrowLayout;
        public ImageView statusIcon;
    }
    
    public interface YxtwSkqdItemListener {
        public void onSignItemAction(View v, YxtwBean.SkqdBean item, int position);
    }

   public void onClick(View v) {

        // Only the row button passes. The Integer tag picks the bean and is also passed on as the
        // position.
        if(v.getId() == R.id.button){
            listener.onSignItemAction(v, items.get((int)v.getTag()), (int)v.getTag());
        }
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public YxtwBean.SkqdBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as its id.
        return position;
    }

    @Override
    public boolean isEmpty() {
        // This reports non-empty even when getCount is zero.
        return false;
    }
}
