/*
 * Shows one row per KyjfBean with a name label, income and expense totals, and a container filled
 * with one JfxqOption view per entry of the bean's detail list; beans flagged as hidden show a
 * placeholder text instead of totals and details. setData replaces the contents and triggers a
 * redraw. Clicks on the name label are forwarded, with the row position and name, to the
 * OnNameClickListener set through setOnNameClickListener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.ZSKY.bean.JftemBean;
import com.dorlalia.activity_kb_common.bean.ZSKY.bean.KyjfBean;
import com.dorlalia.activity_kb_common.ui.activity.ZSKY.option.JfxqOption;

import java.util.ArrayList;
import java.util.List;

import format.MoneyFormat;

public class ScoreAdapter extends BaseAdapter{

    private Context context;
    private List<KyjfBean> items;
    private OnNameClickListener listener;

    public ScoreAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    /**
     * Reuses the same backing list: clears it, then copies the given elements, so data must be
     * non-null.
     */
    public void setData(List<KyjfBean> data) {
        this.items.clear();
        this.items.addAll(data);
        this.notifyDataSetChanged();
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
        // Every position reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ScoreHolder holder;

        if(convertView != null) {
            holder = (ScoreHolder) convertView.getTag();
        } else {
            holder = new ScoreHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_kyjf, null);
            holder.planLabel = (TextView) convertView.findViewById(R.id.kyjf_zd_yf);
            holder.incomeText = (TextView) convertView.findViewById(R.id.kyjf_zd_jz);
            holder.expenseText = (TextView) convertView.findViewById(R.id.kyjf_zd_cz);
            holder.emptyText = (TextView) convertView.findViewById(R.id.jfmx_zwsj);
            holder.itemContainer = (LinearLayout) convertView.findViewById(R.id.jfmx_banner);
            convertView.setTag(holder);
        }

        final KyjfBean item = items.get(position);
        holder.planLabel.setText(item.getYfmc());
        // The placeholder is hidden first on every bind and shown again only in the hidden branch,
        // because a recycled row may still show it from an earlier item.
        holder.emptyText.setVisibility(View.GONE);
        if (!item.isHide()) {
            // Both totals go through MoneyFormat with the pattern ".000000" and are wrapped in a
            // label prefix and a unit suffix.
            holder.incomeText.setText("进账 " + MoneyFormat.format(item.getZjz(), ".000000") + "万元");
            holder.expenseText.setText("支出 " + MoneyFormat.format(item.getZcz(), ".000000") + "万元");
            // Clearing before adding is required on reused rows: a row that held 3 detail views
            // and is rebound to an item with 2 entries would otherwise show 5.
            holder.itemContainer.removeAllViews();
            List<JftemBean> jftemBeans = item.getSzmxset();
            for (int i = 0; i < jftemBeans.size(); i++) {
                JftemBean jftemBean = jftemBeans.get(i);
                JfxqOption detail = new JfxqOption(context, jftemBean);
                holder.itemContainer.addView(detail);
            }
        } else {
            // Hidden items blank both totals and drop all detail views so nothing from a previous
            // item on this recycled row remains visible.
            holder.incomeText.setText("");
            holder.expenseText.setText("");
            holder.itemContainer.removeAllViews();
            holder.emptyText.setVisibility(View.VISIBLE);
        }
        // A new listener is attached on every bind and captures the final position and item, so a
        // recycled row reports its current row; the listener field is read at click time, so one
        // registered after binding still receives clicks, and with none registered the click does
        // nothing.
        holder.planLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNameClick(position, item.getYfmc());
                }
            }
        });
        return convertView;
    }

    public void setOnNameClickListener(OnNameClickListener listener) {
        this.listener = listener;
    }

    class ScoreHolder {
        public TextView planLabel;
        public TextView incomeText;
        public TextView expenseText;
        public TextView emptyText;
        public LinearLayout itemContainer;
    }

    /**
     * Receives the clicked row's position and the value of getYfmc() shown in its label.
     */
    public interface OnNameClickListener{
        void onNameClick(int position, String name);
    }
}
