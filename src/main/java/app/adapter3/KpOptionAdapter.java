/*
 * Lists option beans as rows, each with a title and a state icon chosen from the mode string and
 * the option's state. Mode "0" picks one pair of drawables and any other mode picks the checkbox
 * pair; state 0 selects the first drawable of each pair. After binding, the row height is reset to
 * WRAP_CONTENT and then pinned to its laid-out height by a posted Runnable. setOptions swaps the
 * list without notifying, so callers call notifyDataSetChanged themselves to see changes.
 */
package app.adapter3;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zdy.StateKpFieldOptionsBean;

import java.util.List;

public class KpOptionAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<StateKpFieldOptionsBean> options;
    private String kind;
    private String mode;

    public KpOptionAdapter(Context context, List<StateKpFieldOptionsBean> options, String kind, String mode) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.kind = kind;
        this.options = options;
        this.mode = mode;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        OptionHolder holder = null;

        if (convertView == null) {
            holder = new OptionHolder();
            convertView = inflater.inflate(R.layout.itme_sjjp_small_list, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.wt_item);
            holder.checkView = (ImageView) convertView.findViewById(R.id.check);
            convertView.setTag(holder);
        }else{
            holder = (OptionHolder) convertView.getTag();
        }

        if (options != null && options.size() > 0) {
            StateKpFieldOptionsBean item = options.get(position);


            holder.titleView.setText(item.getMc());
            // mode must be non-null, because equals is called on it.
            if (mode.equals("0")){
                Drawable drawable = context.getResources().getDrawable(item.getState() == 0? R.drawable.ktbx_jy:R.drawable.ktbx_qy);
                holder.checkView.setBackground(drawable);
            }else {
                Drawable drawable = context.getResources().getDrawable(item.getState() == 0? R.drawable.checkbox_off:R.drawable.checkbox_on);
                holder.checkView.setBackground(drawable);
            }

        }

        // On a recycled row, lp still holds the fixed height pinned by an earlier adjustHeight, so
        // it is reset to WRAP_CONTENT before the new content is measured. On a fresh row, lp is
        // null until the ListView attaches params.
        ViewGroup.LayoutParams lp = convertView.getLayoutParams();
        if (lp != null) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        adjustHeight(context,convertView);

        return convertView;
    }

    public static void adjustHeight(final Context context,final View itemView) {
        // Posted so that getHeight returns the laid-out height. Writing it back fixes the row at
        // that pixel size; for example, a row laid out at 96px keeps a height of 96.
        itemView.post(new Runnable() {
            @Override
            public void run() {
                int height = itemView.getHeight() ;    // 重新设置父布局的高度
                ViewGroup.LayoutParams params = itemView.getLayoutParams() ;
                params.height = height ;
                itemView.setLayoutParams(params);
            }
        });

    }


    @Override
    public int getCount() {
        // Unlike getView, this has no null check, so a null options list throws here.
        return options.size();
    }

    @Override
    public Object getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEmpty() {
        // Always reports non-empty, so an empty view set on the ListView is never shown, even with
        // zero options.
        return false;
    }


    public class OptionHolder {

        public TextView titleView;
        public ImageView checkView;

    }



    public void setOptions(List<StateKpFieldOptionsBean> options) {
        this.options = options;
    }
}
