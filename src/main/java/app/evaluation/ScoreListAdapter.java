/*
 * Binds a list of PjztpjjgBean records to rows inflated from itme_ckpjjg_two_list and reuses each
 * inflated row through a ViewHolder kept in the row's tag. Each row shows a title made from
 * getPjzt, a fixed score label and getPjztzhdf, plus two more text fields. Each row also has two
 * clickable layouts whose tags hold the row position. The adapter handles both clicks itself and
 * passes the item at that position to the ItemButtonListener given to the constructor.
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

public class ScoreListAdapter extends BaseAdapter implements View.OnClickListener{
    private Activity activity;
    private LayoutInflater inflater;
    private ItemButtonListener listener;
    /**
     * The constructor replaces this empty list with the caller's list by reference, so getCount,
     * getItem and onClick all read the caller's current contents.
     */
    private List<XnxqBean.JxpjlclxBean.PjlcBean.PjztpjjgBean> items = new ArrayList<XnxqBean.JxpjlclxBean.PjlcBean.PjztpjjgBean>();

    public ScoreListAdapter(Activity a, List<XnxqBean.JxpjlclxBean.PjlcBean.PjztpjjgBean> items,ItemButtonListener listener) {
        activity = a;
        this.inflater = LayoutInflater.from(activity);
        this.listener = listener;
        this.items = items;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup){
        ViewHolder holder = null;
        // A null convertView means there is no row to recycle, so a new row is inflated and its
        // views are looked up once; a recycled row brings back its holder from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.itme_ckpjjg_two_list,
                    null);
            holder.titleText = (TextView) convertView.findViewById(R.id.xspf);
            holder.gradeText = (TextView) convertView.findViewById(R.id.nr_dj);
            holder.rankText = (TextView) convertView.findViewById(R.id.nr_cprs);
            holder.button = (RelativeLayout) convertView.findViewById(R.id.button);
            holder.secondButton = (RelativeLayout) convertView.findViewById(R.id.button0);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Guards binding when the list is empty; getCount already returns 0 then, so no row is
        // requested.
        if (items != null && items.size() > 0) {
            XnxqBean.JxpjlclxBean.PjlcBean.PjztpjjgBean data = items.get(i);
            holder.titleText.setText(data.getPjzt()+"评分："+data.getPjztzhdf());
            holder.gradeText.setText(data.getPjztyxpm());
            holder.rankText.setText(data.getPjztqxpm());
            holder.secondButton.setOnClickListener(this);
            // The position tag is rewritten on every bind because recycled rows move: a row first
            // bound at position 0 and reused for position 7 gets tag 7, so a click passes
            // items.get(7).
            holder.secondButton.setTag(i);
            holder.button.setOnClickListener(this);
            holder.button.setTag(i);
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Both cases send the same item; the listener gets the clicked view too, so it can tell
        // the two buttons apart by v.getId().
        switch (v.getId()) {
            case R.id.button:
                listener.onItemButtonClick(v, items.get((int)v.getTag()));
                break;
            case R.id.button0:
                listener.onItemButtonClick(v, items.get((int)v.getTag()));
                break;
        }
    }

    /**
     * Caches the row's five child views so that recycled rows skip findViewById.
     */
    public final class ViewHolder {
        public TextView titleText;
        public TextView gradeText;
        public TextView rankText;
        public RelativeLayout button;
        public RelativeLayout secondButton;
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
        // The row position doubles as the item id, so ids follow list order rather than item
        // identity.
        return i;
    }

    /**
     * Receives a button click together with the record bound to that button's row.
     */
    public interface ItemButtonListener {
        void onItemButtonClick(View button, XnxqBean.JxpjlclxBean.PjlcBean.PjztpjjgBean info);
    }
}
