/*
 * Shows one row per PjlcBean with its name and five result fields, and reports taps on a row's
 * button together with that row's bean. getView inflates a row or reuses it through
 * ProcessViewHolder, binds the bean at the position and tags the button with that position.
 * onClick reads the tag back to look up the bean and passes the view and the bean to the listener
 * given to the constructor.
 */
package app.evaluation;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.pjjg.bean.XnxqBean;

import java.util.ArrayList;
import java.util.List;

public class ProcessListAdapter extends BaseAdapter implements View.OnClickListener {

    private LayoutInflater inflater;
    private Activity activity;
    private List<XnxqBean.JxpjlclxBean.PjlcBean> items = new ArrayList<>();
    /**
     * Set once in the constructor and called for every tap on a row's button.
     */
    private OnItemButtonClickListener itemListener;

    public ProcessListAdapter(Activity activity,
                              List<XnxqBean.JxpjlclxBean.PjlcBean> workListResponses,
                              OnItemButtonClickListener itemButtonClickListener) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.itemListener = itemButtonClickListener;
        this.items = workListResponses;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View viewTemp = null;
        ProcessViewHolder holder = null;
        // A new row has its child views looked up once and cached in a holder tag. A recycled row
        // takes the holder back from its tag.
        if (convertView == null) {
            holder = new ProcessViewHolder();
            // The layout is inflated with a null parent, so the layout params declared on its root
            // in XML are not applied.
            viewTemp = inflater.inflate(R.layout.itme_ckpjjg_one_list, null);
            holder.processName = (TextView) viewTemp.findViewById(R.id.xnxq);
            holder.scoreText = (TextView) viewTemp.findViewById(R.id.pjjg_zhdf);
            holder.gradeText = (TextView) viewTemp.findViewById(R.id.nr_dj);
            holder.cprsText = (TextView) viewTemp.findViewById(R.id.nr_cprs);
            holder.collegeRankText = (TextView) viewTemp.findViewById(R.id.nr_yxpm);
            holder.schoolRankText = (TextView) viewTemp.findViewById(R.id.nr_qxpm);
            holder.buttonLayout = (RelativeLayout) viewTemp.findViewById(R.id.button);
            viewTemp.setTag(holder);
        } else {
            viewTemp = convertView;
            holder = (ProcessViewHolder) convertView.getTag();
        }

        // With a null or empty list the row is returned unbound, which avoids the items.get call
        // below.
        if (items == null || items.size() <= 0) {
            return viewTemp;
        }
        XnxqBean.JxpjlclxBean.PjlcBean _Bean = items.get(position);

        holder.processName.setText(_Bean.getLcmc());
        holder.scoreText.setText(_Bean.getZhdf());
        holder.gradeText.setText(_Bean.getDj());
        holder.cprsText.setText(_Bean.getCprs());
        holder.collegeRankText.setText(_Bean.getYxpm());
        holder.schoolRankText.setText(_Bean.getQxpm());
        // The tag is refreshed on every bind, so a recycled row's button always points at the
        // position currently shown.
        holder.buttonLayout.setOnClickListener(this);
        holder.buttonLayout.setTag(position);
        return viewTemp;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button:
                // The tag is the Integer position set in getView, unboxed to index items. The list
                // must still hold that position when the tap arrives.
                itemListener.onItemButtonClick(v, items.get((Integer) v.getTag()));
                break;
        }
    }

    /**
     * Implemented by the caller to act on the bean of the row whose button was tapped.
     */
    public interface OnItemButtonClickListener {
        void onItemButtonClick(View v, XnxqBean.JxpjlclxBean.PjlcBean child_Bean);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the row id.
        return position;
    }

    public final class ProcessViewHolder {
        public TextView processName;
        public TextView scoreText;
        public TextView gradeText;
        public TextView cprsText;
        public TextView collegeRankText;
        public TextView schoolRankText;
        public RelativeLayout buttonLayout;
    }
}
