/*
 * Shows one nested list as ListView rows: the row count, each item and each row all come from
 * getCkjcset() of the first getResultSet() entry in the bean passed to the constructor. Each row
 * layout is inflated once and then reused through a ViewHolder kept in the row's tag. The holder's
 * three text views are filled with the getJcdm value in brackets plus getJcmc, then getCbsmc and
 * getDj.
 */
package course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.KcxqCopyBean;

public class KcxqCopyAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private KcxqCopyBean copyBean;


    public KcxqCopyAdapter(Context context, KcxqCopyBean copyBean){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.copyBean = copyBean;

    }

    @Override
    public int getCount() {
        // The row count is the size of the same nested list that getItem and getView index, so
        // every position passed in lies inside it.
        return copyBean.getResultSet().get(0).getCkjcset().size();
    }

    @Override
    public Object getItem(int position) {
        return copyBean.getResultSet().get(0).getCkjcset().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.itme_kcxqlist, null);
            holder.courseNameView = (TextView)convertView.findViewById(R.id.kcmc);
            holder.ownerView = (TextView)convertView.findViewById(R.id.cbs);
            holder.priceView = (TextView)convertView.findViewById(R.id.jg);
            // Keeping the holder in the tag lets later calls that receive a recycled convertView
            // skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        // When the result set is empty nothing is written, so a recycled row keeps whatever text
        // it showed before.
        if (copyBean != null && copyBean.getResultSet().size() > 0){
            KcxqCopyBean.ResultSetBean.CkjcsetBean infoBean = copyBean.getResultSet().get(0).getCkjcset().get(position);
            // Example: a getJcdm of A1 and a getJcmc of Maths show as [A1]Maths.
            holder.courseNameView.setText("["+infoBean.getJcdm()+"]"+infoBean.getJcmc());
            holder.ownerView.setText(infoBean.getCbsmc());
            holder.priceView.setText(infoBean.getDj());
            // Storing the position on the name view lets code that gets only the view map it back
            // to its row.
            holder.courseNameView.setTag(position);
        }
        return convertView;

    }

    /**
     * Caches the three text views of one row so that rebinding a reused row needs no lookups.
     */
    public final class ViewHolder {
        public TextView courseNameView;
        public TextView ownerView;
        public TextView priceView;
    }
}
