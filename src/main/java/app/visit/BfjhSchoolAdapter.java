/*
 * Fills a list with one row per school: name, visit count, last and next visit dates, and the
 * school's ygcp names joined by "；". setItems swaps in a new backing list and asks the list to
 * redraw. getView recycles rows through a ViewHolder kept in each view's tag. Three parts of a row
 * start activities, each passing the school's xxdm and xxmc extras: the plan button opens
 * TjBfjhSubActivity, the history button opens LsBfjhActivity, and the visit-count text opens
 * KhbfqkActivity.
 */
package app.visit;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zsqgbean.BfjhSchool;
import com.dorlalia.activity_kb_common.bean.zsqgbean.YgcpBean;
import com.renmenex.activity_online.KhbfqkActivity;
import com.renmenex.activity_online.tjbfjh.LsBfjhActivity;
import com.renmenex.activity_online.tjbfjh.TjBfjhSubActivity;

import java.util.ArrayList;
import java.util.List;

public class BfjhSchoolAdapter extends BaseAdapter {
    /**
     * Holds the row's child views so a recycled row skips repeated findViewById lookups.
     */
    class ViewHolder {
        public TextView schoolName;
        public TextView staffView;
        public TextView visitCountView;
        public TextView lastVisitDateView;
        public TextView nextVisitDateView;
        public LinearLayout historyButton;
        public LinearLayout planButton;
    }

    private List<BfjhSchool> schools = new ArrayList<>();
    private Context context;

    public BfjhSchoolAdapter(Context con) {
        this.context = con;
    }

    /**
     * The elements are copied into the adapter's own list, so later changes to data are not seen.
     * Each element is read back as a BfjhSchool when its row is bound.
     */
    public void setItems(List data) {
        schools.clear();
        schools.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            // Inflating with a null parent means the layout_ attributes on the row layout's root
            // are not applied.
            view = LayoutInflater.from(context).inflate(R.layout.adapter_bfjh_xx, null);
            holder = new ViewHolder();

            holder.schoolName = (TextView) view.findViewById(R.id.bfhj_xxmc);
            holder.staffView = (TextView) view.findViewById(R.id.bfjh_ygcp);
            holder.visitCountView = (TextView) view.findViewById(R.id.bfjh_bfcs);
            holder.lastVisitDateView = (TextView) view.findViewById(R.id.bfjh_zjbfrq);
            holder.nextVisitDateView = (TextView) view.findViewById(R.id.bfjh_xcbfrq);
            holder.historyButton = (LinearLayout) view.findViewById(R.id.bfjh_lsbfjh);
            holder.planButton = (LinearLayout) view.findViewById(R.id.bfjh_tjbfjh);
            view.setTag(holder);
        }

        final BfjhSchool school = schools.get(i);
        holder.schoolName.setText(school.getXxmc());
        holder.visitCountView.setText(school.getBfcs());
        holder.lastVisitDateView.setText(school.getZjbfrq());
        holder.nextVisitDateView.setText(school.getJhbfrq());
        final List<YgcpBean> ygcpList = school.getYgcp();
        // Each name gets a trailing "；" and the last one is cut off, so names A and B become
        // "A；B". An empty list leaves the text empty.
        String ygcps = "";
        for (int j = 0; j < ygcpList.size(); j++) {
            YgcpBean ygcp = ygcpList.get(j);
            ygcps += ygcp.getYgcpmc() + "；";
        }
        if (ygcps.length() > 0)
            holder.staffView.setText(ygcps.substring(0, ygcps.length() - 1));
        else
            holder.staffView.setText(ygcps);
        // Listeners are set again on every bind because a recycled row would otherwise still open
        // the school it showed before.
        holder.planButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String xxdm = school.getXxdm();
                String xxmc = school.getXxmc();
                Intent intent = new Intent();
                new Gson().toJson(ygcpList);
                intent.putExtra("xxdm", xxdm);
                intent.putExtra("xxmc", xxmc);
                intent.setClass(context, TjBfjhSubActivity.class);
                context.startActivity(intent);
            }
        });
        holder.historyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, LsBfjhActivity.class);
                String xxdm = school.getXxdm();
                String xxmc = school.getXxmc();
                intent.putExtra("xxdm", xxdm);
                intent.putExtra("xxmc", xxmc);
                context.startActivity(intent);
            }
        });

        // Tapping the visit count itself opens the visit-situation screen for this school.
        holder.visitCountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, KhbfqkActivity.class);
                String xxdm = school.getXxdm();
                String xxmc = school.getXxmc();
                intent.putExtra("xxdm", xxdm);
                intent.putExtra("xxmc", xxmc);
                context.startActivity(intent);
            }
        });

        return view;
    }

    @Override
    public int getCount() {
        return schools.size();
    }

    @Override
    public Object getItem(int i) {
        return schools.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot be used to tell rows apart.
        return 0;
    }
}
