/*
 * Renders a flat list of ZspjEjzbSetBean questions. Each row is numbered from 1, shows getEjzbmc
 * and holds one freshly built ZspjTmOption set up with the mode and status strings. A row shows a
 * group label from getYjzbmc only when it starts a new getYjzbdm run. Each distinct getYjzbdm gets
 * a sequence number in groupColors the first time its label is drawn, and that number picks a
 * background from colors. A group therefore keeps the same colour for the life of the adapter.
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
import com.dorlalia.activity_kb_common.bean.zspj.bean.ZspjEjzbSetBean;
import com.dorlalia.activity_kb_common.ui.activity.zspj.option.ColorTextView;
import com.dorlalia.activity_kb_common.ui.activity.zspj.option.ZspjTmOption;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import config.ColorUtil;

public class QuestionOptionAdapter extends BaseAdapter {

    private List<ZspjEjzbSetBean> items;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Handed to every ZspjTmOption constructor.
     */
    private String evalMode;
    private QuestionItemListener listener;
    private Integer position;
    /**
     * Eight colours loaded in order; getView picks among them by index.
     */
    private List<Integer> colors;
    /**
     * Handed to every option via setZt.
     */
    private String status;
    /**
     * Maps a getYjzbdm code to the order in which it was first labelled: the first code gets 0,
     * the next 1, and so on.
     */
    private Map<String, Integer> groupColors;

    /**
     * Declares no methods; setListener stores the instance and nothing calls it.
     */
    interface QuestionItemListener {

    }

    public QuestionOptionAdapter(Context context, Integer position, String status, String mode) {
        this.evalMode = mode;
        this.status = status;
        this.position = position;
        this.context = context;
        items = new ArrayList<>();
        colors = new ArrayList<>();

        colors.add(ColorUtil.getColor(context, R.color.color_zspj_1));
        colors.add(ColorUtil.getColor(context, R.color.color_zspj_2));
        colors.add(ColorUtil.getColor(context, R.color.color_zspj_3));
        colors.add(ColorUtil.getColor(context, R.color.color_zspj_4));
        colors.add(ColorUtil.getColor(context, R.color.color_zspj_5));
        colors.add(ColorUtil.getColor(context, R.color.color_zspj_6));
        colors.add(ColorUtil.getColor(context, R.color.color_zspj_7));
        colors.add(ColorUtil.getColor(context, R.color.color_zspj_8));

        groupColors = new HashMap<>();

        inflater = LayoutInflater.from(context);
    }

    public void setItems(List<ZspjEjzbSetBean> items) {
        // Keeps the caller's list itself rather than a copy.
        this.items = items;
        notifyDataSetChanged();
    }

    public void setListener(QuestionItemListener listener) {
        this.listener = listener;
        notifyDataSetChanged();
    }

    class QuestionHolder {
        LinearLayout container;
        TextView questionView;
        ColorTextView groupLabel;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        QuestionHolder holder = null;
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.jxpj_inner_tm_item, parent, false);
            holder = new QuestionHolder();
            holder.container = (LinearLayout) convertView.findViewById(R.id.text_layout);
            holder.groupLabel = (ColorTextView) convertView.findViewById(R.id.myText_lx);
            holder.questionView = (TextView) convertView.findViewById(R.id.text_wt);

            convertView.setTag(holder);
        } else {
            holder = (QuestionHolder) convertView.getTag();
        }

        final ZspjEjzbSetBean question = items.get(position);
        holder.questionView.setText((position + 1) + "." + question.getEjzbmc());
        // Drops the option from a recycled row so that each row holds exactly one.
        holder.container.removeAllViews();
        ZspjTmOption option = new ZspjTmOption(context, evalMode);
        option.setZt(status);
        option.setKtlxAddXxBean(question);
        holder.container.addView(option);

        // Row 0 has no previous row, so it shows a label whenever both getYjzbdm and getYjzbmc are
        // non-blank.
        if(position == 0) {
            if(question.getYjzbdm() != null && question.getYjzbmc() != null &&question.getYjzbdm().trim().length()>0 && question.getYjzbmc().trim().length()>0) {
                holder.groupLabel.setVisibility(View.VISIBLE);
                holder.groupLabel.setTitleText(question.getYjzbmc());
                if(groupColors ==null || !groupColors.containsKey(question.getYjzbdm())) {
                    // The next index is the current map size, so codes are numbered 0, 1, 2 and on
                    // in first-seen order.
                    int size = groupColors.size();
                    groupColors.put(question.getYjzbdm(), size);
                }
                // Example: the seventh distinct code gets 6, and 6 % 6 selects colors index 0, the
                // same colour as the first code.
                int index = groupColors.get(question.getYjzbdm()) % 6;
                holder.groupLabel.setCtvBackgroundColor(colors.get(index));
            } else {
                holder.groupLabel.setVisibility(View.GONE);
            }
        } else if(position > 0) {
            // Same group as the previous row: no group label
            if(question.getYjzbdm() != null && items.get(position - 1).getYjzbdm() != null) {
                if(question.getYjzbdm().equals(items.get(position - 1).getYjzbdm())) {
                    holder.groupLabel.setVisibility(View.GONE);
                    // Returns early, skipping the label checks below; the option view was already
                    // added above.
                    return convertView;
                }
            }

            // A row whose code is null or differs from the previous row's shows a label only if
            // both its code and its name are non-blank.
            if(question.getYjzbdm() != null && question.getYjzbmc() != null && question.getYjzbdm().trim().length() > 0 && question.getYjzbmc().trim().length() > 0) {
                holder.groupLabel.setVisibility(View.VISIBLE);
                holder.groupLabel.setTitleText(question.getYjzbmc());
                if(groupColors == null || !groupColors.containsKey(question.getYjzbdm())) {
                    int size = groupColors.size();
                    groupColors.put(question.getYjzbdm(), size);
                }
                int index = groupColors.get(question.getYjzbdm()) % 6;
                holder.groupLabel.setCtvBackgroundColor(colors.get(index));
            } else {
                // A blank or null code or name hides the label.
                holder.groupLabel.setVisibility(View.GONE);
            }
        } else {
            holder.groupLabel.setVisibility(View.GONE);
        }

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
        return 0;
    }
}
