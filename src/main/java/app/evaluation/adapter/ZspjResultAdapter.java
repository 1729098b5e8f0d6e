/*
 * Shows a list of ZspjResultSetBean sections, each with a nested MyListview driven by a new
 * QuestionOptionAdapter. For each section, getView flattens every second-level bean of every
 * YjzbSetBean into one list. It stamps each bean with its group's getYjzbdm and getYjzbmc when
 * getPjfsdm is "01", and with empty strings otherwise. QuestionOptionAdapter uses those fields to
 * decide where group labels appear. The title stored by setResults is passed to each inner adapter
 * as its status, along with the mode given to the constructor.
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
import com.dorlalia.activity_kb_common.bean.MyListview;
import com.dorlalia.activity_kb_common.bean.zspj.bean.YjzbSetBean;
import com.dorlalia.activity_kb_common.bean.zspj.bean.ZspjEjzbSetBean;
import com.dorlalia.activity_kb_common.bean.zspj.bean.ZspjResultSetBean;

import java.util.ArrayList;
import java.util.List;

public class ZspjResultAdapter extends BaseAdapter {
    private List<ZspjResultSetBean> items;
    private Context context;
    private ResultCallback listener;
    private LayoutInflater inflater;
    private String title;
    private String mode;

    public ZspjResultAdapter(Context context, ResultCallback listener, String mode) {
        this.mode = mode;
        items = new ArrayList<>();
        this.context = context;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    public void setResults(String title, List<ZspjResultSetBean> resultSets) {
        this.title = title;
        // A null list keeps the previous items, but the title is still replaced and the view
        // refreshed.
        if(resultSets!=null){
            // Keeps the caller's list itself rather than a copy.
            items = resultSets;
        }
        notifyDataSetChanged();
    }

    class ResultHolder {
        TextView titleView;
        LinearLayout layout;
        TextView bannerView;
        MyListview innerList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ResultHolder holder = null;
        if(convertView == null) {
            convertView  = inflater.inflate(R.layout.jxpj_list_tm_view_text, parent, false);

            holder = new ResultHolder();

            holder.titleView = (TextView) convertView.findViewById(R.id.myText);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.mAdapter_layout);
            holder.innerList = (MyListview) convertView.findViewById(R.id.innerList);
            holder.bannerView = (TextView) convertView.findViewById(R.id.myText_banner);

            convertView.setTag(holder);
        } else {
            holder = (ResultHolder) convertView.getTag();
        }

        final ZspjResultSetBean resultSet = items.get(position);

        if(position == 0) {
            holder.bannerView.setVisibility(View.GONE);
        } else {
            holder.bannerView.setVisibility(View.VISIBLE);
        }

        // Section titles show only when there are two or more sections. Positions 0 and 1 get the
        // 第一部分 and 第二部分 prefixes; later positions show getPjfsmc alone.
        if (items != null && items.size() > 1) {
            String type = "";
            if(position == 0) {
                type = "第一部分　";
            } else if(position == 1) {
                type = "第二部分　";
            }
            holder.titleView.setText(type + resultSet.getPjfsmc());
            holder.titleView.setVisibility(View.VISIBLE);
        } else {
            holder.titleView.setVisibility(View.GONE);
        }

        // title is passed where QuestionOptionAdapter expects its status string.
        QuestionOptionAdapter adapter = new QuestionOptionAdapter(context, position, title, mode);
        // The interface declares no methods, so this listener only fills the setter.
        adapter.setListener(new QuestionOptionAdapter.QuestionItemListener() {

        });
        holder.innerList.setAdapter(adapter);

        // Flatten second-level indicators; only "01" keeps its first-level group
        List<ZspjEjzbSetBean> setBeans = new ArrayList<>();
        if(resultSet != null && resultSet.getYjzbSet() != null) {
            for(YjzbSetBean yb : resultSet.getYjzbSet()) {
                for(ZspjEjzbSetBean ezb : yb.getEjzbSet()) {
                    // These setters change the shared beans in place, so their group fields are
                    // rewritten each time the row is bound.
                    if(resultSet.getPjfsdm().equals("01")) {
                        ezb.setYjzbdm(yb.getYjzbdm());
                        ezb.setYjzbmc(yb.getYjzbmc());
                    } else {
                        // Empty strings make QuestionOptionAdapter's non-blank checks hide every
                        // group label in this section.
                        ezb.setYjzbdm("");
                        ezb.setYjzbmc("");
                    }
                    setBeans.add(ezb);
                }
            }
        }
        // Attached first and filled afterwards; setItems refreshes the inner list once the beans
        // are in place.
        adapter.setItems(setBeans);

        return convertView;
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

    public interface ResultCallback {

    }
}
