/*
 * Lists options with a round marker and highlights the one whose trimmed code equals selectedCode.
 * A tap on a row's text or marker only reports the position to the OptionClickListener; the
 * adapter does not change its own selection. A new highlight appears only after setSelectedCode is
 * called and the list is redrawn.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zdy.KpFieldOptionsBean;

import java.util.ArrayList;
import java.util.List;

import config.DrawableUtil;

public class OptionSingleAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private List<KpFieldOptionsBean> options;
    private Context context;

    /**
     * Called without a null check, so a null listener fails on the first tap.
     */
    private OptionClickListener listener;


    /**
     * Empty by default, so no option is highlighted unless its code trims to an empty string.
     */
    private String selectedCode="";
    public OptionSingleAdapter(Context context,OptionClickListener listener) {
        this.context = context;
        this.listener=listener;
        options = new ArrayList<>();
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * Copies the items into the adapter's own list and redraws.
     */
    public void setOptions(List<KpFieldOptionsBean> options) {
        if (!this.options.isEmpty()) {
            this.options.clear();
        }
        for (KpFieldOptionsBean item : options) {
            this.options.add(item);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.options.size();
    }

    @Override
    public Object getItem(int position) {
        return this.options.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        OptionViewHolder holder;
        if (convertView != null) {
            holder = (OptionViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.adapter_dxqz_text,
                    parent, false);
            holder = new OptionViewHolder();

            holder.text = (TextView) convertView
                    .findViewById(R.id.text_dxqz_mc);
            holder.check = (ImageView) convertView
                    .findViewById(R.id.image_dxqz_gou);
            convertView.setTag(holder);
        }
        KpFieldOptionsBean option=options.get(position);

        // Only the option's code is trimmed. selectedCode is used as is and must not be null, or
        // the equals call throws.
        if(option.getDm()!=null&&selectedCode.equals(option.getDm().trim())){
            holder.check.setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.round_check_box_checked));
        }else{
            holder.check.setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.round_check_box_normal));
        }
        holder.text.setText(option.getMc());
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Reports the position captured when this row was drawn, which indexes into
               // getOptions.
               listener.onItemClicked(position);

            }
        });

        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClicked(position);
            }
        });

        return convertView;
    }

    /**
     * Returns the live list, so a listener can look up the tapped option by position.
     */
    public List<KpFieldOptionsBean> getOptions() {
        return options;
    }

    /**
     * Stores the code without redrawing; call notifyDataSetChanged afterwards to move the
     * highlight.
     */
    public void setSelectedCode(String code){
        this.selectedCode=code;
    }



    private class OptionViewHolder {
        TextView text;
        ImageView check;

    }
    public interface OptionClickListener{
        public void onItemClicked(int position);
    }

}
