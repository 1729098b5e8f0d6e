/*
 * Shows the getXscj records of one XycjBean, filling eight text views from each record's getters.
 * The getBz field is hidden when it is an empty string. Each row layout is inflated once and
 * reused through a ViewHolder kept in the row's tag.
 */
package course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.XycjBean;

public class XycjAdapter extends BaseAdapter implements View.OnClickListener{
    private LayoutInflater inflater;
    private Context context;
    /**
     * Receives the view passed to onClick. It is called without a check, so it must be non-null
     * there.
     */
    private OnClickCallback listener;
    /**Bean实体*/
    private XycjBean xycjBean;

    public XycjAdapter(Context context, XycjBean xycjBean, OnClickCallback listener){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;

        this.xycjBean = xycjBean;
    }

    @Override
    public int getCount() {
        // The row count is the size of getXscj, the same list that getItem and getView index.
        return xycjBean.getXscj().size();
    }

    @Override
    public Object getItem(int position) {
        return xycjBean.getXscj().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        XycjAdapter.ViewHolder holder = null;
        if (convertView == null) {
            holder = new XycjAdapter.ViewHolder();
            convertView = inflater.inflate(R.layout.itme_xycjlist, null);
            holder.courseView = (TextView)convertView.findViewById(R.id.kcmc);
            holder.creditView = (TextView)convertView.findViewById(R.id.xfnr);
            holder.assessmentView = (TextView)convertView.findViewById(R.id.khfsnr);
            holder.examTypeView = (TextView)convertView.findViewById(R.id.xdxznr);
            holder.courseTypeView = (TextView)convertView.findViewById(R.id.kclbnr);
            holder.scoreView = (TextView)convertView.findViewById(R.id.fs);
            holder.enrollView = (TextView)convertView.findViewById(R.id.qdfsnr);
            holder.creditView = (TextView)convertView.findViewById(R.id.xfnr);
            holder.otherView = (TextView)convertView.findViewById(R.id.qt);
            convertView.setTag(holder);
        } else {
            holder = (XycjAdapter.ViewHolder)convertView.getTag();
        }

        // When the list is empty nothing is written, and a reused row keeps its earlier text.
        if (xycjBean != null && xycjBean.getXscj().size() > 0){
            XycjBean.XscjBean xscjBean = xycjBean.getXscj().get(position);
            // Example: a getKcdm of C01 and a getKcmc of Physics show as [C01]Physics.
            holder.courseView.setText("["+xscjBean.getKcdm()+"]"+xscjBean.getKcmc());
            holder.creditView.setText(xscjBean.getXf());
            holder.assessmentView.setText(xscjBean.getKhfs());
            holder.examTypeView.setText(xscjBean.getXdxz());
            holder.courseTypeView.setText(xscjBean.getKclb());
            holder.scoreView.setText(xscjBean.getKscj());
            holder.enrollView.setText(xscjBean.getQdfs());
            holder.otherView.setText(xscjBean.getBz());
            // An empty getBz hides the note view and any other value shows it. Both branches set
            // visibility because a recycled row may carry the other state. Calling equals on a
            // null getBz throws.
            if (xscjBean.getBz().equals("")){
                holder.otherView.setVisibility(View.GONE);
            }else{
                holder.otherView.setVisibility(View.VISIBLE);
            }
        }

        return convertView;

    }

    @Override
    public void onClick(View view) {
        this.listener.clickListener(view);
    }

    public interface OnClickCallback {

        void clickListener(View v);
    }

    /**
     * Caches the eight text views of one row so that rebinding needs no lookups.
     */
    public final class ViewHolder {
        public TextView courseView;
        public TextView creditView;
        public TextView assessmentView;
        public TextView examTypeView;
        public TextView courseTypeView;
        public TextView scoreView;
        public TextView enrollView;
        public TextView otherView;

    }
}
