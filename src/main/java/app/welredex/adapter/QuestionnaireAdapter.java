/*
 * Fills a list with questionnaire entries, each row showing the title, time range, originating
 * department and an action label. Rows are recycled through a ViewHolder stored as the view's tag.
 * The action button carries its row position as its own tag, so onClick can look up the item and
 * pass it to the OnItemActionListener given at construction. Contents change only through
 * setItems, addItems and clearItems, and each of them triggers a redraw.
 */
package app.welredex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.wjsjxx.bean.XswjlbBean;

import java.util.ArrayList;
import java.util.List;

public class QuestionnaireAdapter extends BaseAdapter implements
        View.OnClickListener {

    /**
     * Backing list, created here so getCount works before any data arrives.
     */
    private List<XswjlbBean.ListBean> items = new ArrayList<XswjlbBean.ListBean>();
    private Context context;
    private QuestionnaireAdapter.OnItemActionListener listener;
    private LayoutInflater inflater;

    public QuestionnaireAdapter(Context context,
                                QuestionnaireAdapter.OnItemActionListener listener) {
        super();
        this.context = context;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    public void addItems(List<XswjlbBean.ListBean> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole contents with list, unlike addItems, which appends.
     */
    public void setItems(List<XswjlbBean.ListBean> list) {
        if (!items.isEmpty())
            items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }


    @Override
    public boolean isEmpty() {
        return false;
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
        // The position doubles as the id, so ids shift whenever items are replaced or added.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QuestionnaireAdapter.ViewHolder holder = null;
        if (convertView == null) {
            holder = new QuestionnaireAdapter.ViewHolder();
            convertView = inflater.inflate(R.layout.itme_xswjlb, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.wjmc);
            holder.timeView = (TextView) convertView.findViewById(R.id.nr_sj);
            holder.deptView = (TextView) convertView.findViewById(R.id.nr_fqbm);
            holder.actionButton= (TextView) convertView.findViewById(R.id.button_ck);
            convertView.setTag(holder);
        } else {
            holder = (QuestionnaireAdapter.ViewHolder) convertView.getTag();
        }
        if (items != null && items.size() > 0) {
            XswjlbBean.ListBean item = items.get(position);
            holder.titleView.setText(item.getWjbt());
            // Rendered as "问卷时间：", the start time, "至" and the end time.
            holder.timeView.setText("问卷时间："+item.getKssj()+"至"+item.getJssj());
            holder.deptView.setText("发起部门："+item.getFqbm());
            // getFlag() "0" or "2" labels the button "查看". For "1", getDtflag() decides: "0" gives
            // "提交答卷" and "1" gives "查看". Any other value leaves the label unchanged, so a recycled
            // row keeps its previous text.
            if(item.getFlag().equals("0")) {
                holder.actionButton.setText("查看");
            } else if(item.getFlag().equals("1")){
                if(item.getDtflag().equals("0")){
                    holder.actionButton.setText("提交答卷");
                }else if(item.getDtflag().equals("1")){
                    holder.actionButton.setText("查看");
                }
            }else if(item.getFlag().equals("2")){
                holder.actionButton.setText("查看");
            }
            holder.actionButton.setOnClickListener(this);
            // The position is re-tagged on every bind because a recycled button may have belonged
            // to another row.
            holder.actionButton.setTag(position);
        }
        return convertView;
    }

    /**
     * Row-action callback; action carries the code that onClick chooses.
     */
    public interface OnItemActionListener {
        public void onActionClick(View view, XswjlbBean.ListBean item, int action);
    }

    public final class ViewHolder {
        public TextView titleView;
        public TextView timeView;
        public TextView deptView;
        public TextView actionButton;
    }

    @Override
    public void onClick(View v) {
        // Both handled ids report action code 3 with the item at the position stored in the view's
        // tag. That tag must be the Integer that getView sets.
        int id = v.getId();
        switch (id) {
            case R.id.button_ck:
                listener.onActionClick(v, items.get((Integer)v.getTag()),
                        3);
                break;
            case R.id.sc:
                listener.onActionClick(v, items.get((Integer)v.getTag()),
                        3);
                break;
        }
    }
}
