/*
 * Binds a list of JxhdKciBean.ResultSetBean rows into the itme_jxhdlslist layout. Each row shows a
 * date line built from rq, zc, the weekday of rq and the formatted jc, then sknr and mdyq, and a
 * check icon driven by state. The adapter itself is the click listener for every row's button.
 * getView stores the row position as that button's tag, and onClick reads it back to hand the bean
 * and position to the JxhdKciItemListener given at construction.
 */
package app.teaching.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.jxgc.bean.JxhdKciBean;

import java.util.List;

import app.adapter.BaseListAdapter;
import config.PeriodFormatter;
import config.DateUtil2;

public class JxhdKciAdapter extends BaseListAdapter<JxhdKciBean.ResultSetBean> implements View.OnClickListener{
    private List<JxhdKciBean.ResultSetBean> items;
    private LayoutInflater inflater;
    private Context context;
    private JxhdKciItemListener listener;
    
    /**
     * The list is stored as passed, not copied, so the caller's later edits show after
     * notifyDataSetChanged. getCount and getItem use it without a null check.
     */
    public JxhdKciAdapter(Context context, List<JxhdKciBean.ResultSetBean> items, JxhdKciItemListener listener){
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.items = items;
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final JxhdKciViewHolder holder;
        View view;
        // A null convertView means a new row. The layout is inflated once and its child views are
        // cached in a holder attached as the tag, so recycled rows skip findViewById.
        if (convertView == null) {
            holder = new JxhdKciViewHolder();
            view = inflater.inflate(R.layout.itme_jxhdlslist, null);
            holder.contentView = view.findViewById(R.id.kcnr);
            holder.teacherView = view.findViewById(R.id.jsnrnr);
            holder.remarkView = view.findViewById(R.id.mdyqnr);
            holder.buttonLayout = view.findViewById(R.id.button);
            holder.checkIcon = view.findViewById(R.id.clwc);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (JxhdKciViewHolder) view.getTag();
        }

        if(null != items && items.size() >0) {
            JxhdKciBean.ResultSetBean bean = items.get(position);
            // The line is rq, a space, zc followed by 周 and a space, the weekday computed from rq,
            // and then the formatted jc in brackets ending with 节.
            holder.contentView.setText(bean.getRq()+" "+
                    bean.getZc()+"周 "+
                    DateUtil2.getWeekday(bean.getRq())+
                    "["+ PeriodFormatter.format(context,bean.getJc())+"节]");
            holder.teacherView.setText(bean.getSknr());

            holder.remarkView.setText(bean.getMdyq());




            // Only "" hides the check icon and only "1" shows it. A null or any other state also
            // hides it.
            holder.checkIcon.setVisibility(View.INVISIBLE);
            if (bean.getState() != null) {
                if (bean.getState().equals("")) {
                    holder.checkIcon.setVisibility(View.INVISIBLE);
                } else if (bean.getState().equals("1")) {
                    holder.checkIcon.setVisibility(View.VISIBLE);
                }
            }
            // Tags are reset on every bind because a recycled row still carries the tag of the
            // position it showed before. A stale tag would make onClick report the wrong bean.
            holder.buttonLayout.setOnClickListener(this);
            holder.buttonLayout.setTag(position);
            holder.checkIcon.setTag(position);
        }
        return view;
    }
    
    public final class JxhdKciViewHolder {
        public TextView contentView;
        public TextView teacherView;
        public TextView remarkView;
        public RelativeLayout buttonLayout;
        public ImageView checkIcon;
    }
    
    public interface JxhdKciItemListener {
        public void onItemAction(View v, JxhdKciBean.ResultSetBean item, int position);
    }

    /**
     * This swaps the list reference and redraws. getView skips binding for a null list, but
     * getCount needs a non-null one.
     */
    public void setItems(List<JxhdKciBean.ResultSetBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }


   public void onClick(View v) {

        // Only the button layout is registered with this listener, and the id test keeps other
        // views out. The tag is the Integer position set in getView, unboxed by the int cast.
        if(v.getId() == R.id.button){
            listener.onItemAction(v, items.get((int)v.getTag()), (int)v.getTag());
        }
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public JxhdKciBean.ResultSetBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as its id, so an id moves when rows shift.
        return position;
    }

    @Override
    public boolean isEmpty() {
        // This reports non-empty even when getCount is zero.
        return false;
    }
}
