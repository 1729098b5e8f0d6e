/*
 * Lists PjjgBean results, one row per course, showing the code and name, the getCprs count, the
 * getZhdf score, getZldj and two rank texts. Each row also rebuilds one PjztOption view for every
 * PjztBean in getPjztSet and tags it with the course's getKcdm and getKcmc. This adapter registers
 * itself as the listener of every option it creates, as a PjztOption.OptionListener. It relays
 * each selected EjzbReqBean to the single PjztRequestListener, so callers register only on the
 * adapter.
 */
package app.evaluation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zspj.bean.EjzbReqBean;
import com.dorlalia.activity_kb_common.bean.zspj.bean.PjjgBean;
import com.dorlalia.activity_kb_common.bean.zspj.bean.PjztBean;
import com.dorlalia.activity_kb_common.ui.activity.zspj.option.PjztOption;

import java.util.ArrayList;
import java.util.List;

public class PjjgAdapter extends BaseAdapter implements PjztOption.OptionListener {
    private Context context;
    private List<PjjgBean> items;
    private PjztRequestListener listener;

    public PjjgAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    /**
     * Copies into the list created in the constructor rather than keeping the caller's list.
     */
    public void setItems(List<PjjgBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    class PjjgHolder {
        public TextView courseNameView;
        public TextView participantsView;
        public TextView avgScoreView;
        public TextView gradeView;
        public TextView excellentRankView;
        public TextView passRankView;
        public LinearLayout pjztLayout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PjjgHolder holder = null;
        if(convertView != null) {
            holder = (PjjgHolder) convertView.getTag();
        } else {
            holder = new PjjgHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_pjjg, null);

            holder.courseNameView = (TextView) convertView.findViewById(R.id.pjjg_kcmc);
            holder.participantsView = (TextView) convertView.findViewById(R.id.pjjg_cprs);
            holder.avgScoreView = (TextView) convertView.findViewById(R.id.pjjg_zhdf);
            holder.gradeView = (TextView) convertView.findViewById(R.id.pjjg_zldj);
            holder.excellentRankView = (TextView) convertView.findViewById(R.id.pjjg_yxpm);
            holder.passRankView = (TextView) convertView.findViewById(R.id.pjjg_qxpm);
            holder.pjztLayout = (LinearLayout) convertView.findViewById(R.id.pjjg_pjztLl);

            convertView.setTag(holder);
        }

        PjjgBean item = items.get(position);
        // Displayed as [code]name.
        holder.courseNameView.setText("[" + item.getKcdm() + "]" + item.getKcmc());
        holder.participantsView.setText(item.getCprs() + "人参评");
        holder.avgScoreView.setText(item.getZhdf() + "分");
        holder.gradeView.setText(item.getZldj());
        holder.excellentRankView.setText(item.getYxpm());
        holder.passRankView.setText(item.getQxpm());

        String kcdm = item.getKcdm();
        List<PjztBean> pjztSet = item.getPjztSet();
        // Removes the options left over from a recycled row before adding this row's, so the
        // options don't pile up across binds.
        holder.pjztLayout.removeAllViews();
        // One option per PjztBean in order; an empty set leaves the layout empty.
        for(int i = 0; i < pjztSet.size(); i++) {
            PjztBean pjztBean = pjztSet.get(i);
            PjztOption option = new PjztOption(context, pjztBean);
            option.setKcdm(kcdm);
            option.setKcmc(item.getKcmc());
            option.setListener(this);
            holder.pjztLayout.addView(option);
        }

        return convertView;
    }

    @Override
    public void onSelect(EjzbReqBean reqBean) {
        // setListener must have been called before any option is selected, since the listener is
        // called directly.
        listener.onRequest(reqBean);
    }

    public void setListener(PjztRequestListener listener) {
        this.listener = listener;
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
        // Every row reports id 0.
        return 0;
    }

    public interface PjztRequestListener {
        void onRequest(EjzbReqBean reqBean);
    }
}
