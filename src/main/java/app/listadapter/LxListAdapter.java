/*
 * Shows the names from the list inside an LxBean, one text view per row, and reuses row views
 * through a holder tag. Each name's text view is its own click target: its tag holds the row
 * position, and the adapter forwards the click to the caller's ItemClickListener.
 */
package app.listadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.BXCL.bean.LxBean;

import java.util.List;

public class LxListAdapter extends BaseAdapter implements View.OnClickListener{

    private Context context;
    private LayoutInflater inflater;
    private List<LxBean.LbBean> lbList;
    private LxBean lxBean;

    private ItemClickListener listener;

    public LxListAdapter(Context context, LxBean lxBean,ItemClickListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.lxBean = lxBean;
        this.listener = listener;
        // The list reference is read only once here, so the bean must already hold its list when
        // the adapter is built.
        lbList = lxBean.getLb();
    }

    @Override
    public int getCount() {
        return lbList.size();
    }

    @Override
    public Object getItem(int position) {
        return lbList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.itme_lxlist,null);
            holder.nameText = (TextView) convertView.findViewById(R.id.lxmc);

            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        //数据部分
        LxBean.LbBean bean = lbList.get(position);
        holder.nameText.setText(bean.getLbmc());
        // The listener and position tag are set again on every bind because a recycled row may now
        // show a different position.
        holder.nameText.setOnClickListener(this);
        holder.nameText.setTag(position);

        return convertView;
    }

    public final class ViewHolder{
        public TextView nameText;
    }

    @Override
    public void onClick(View view) {
        // The caller uses the position in the view's tag to choose the list entry.
        listener.clickListener(view);
    }

    public interface ItemClickListener{
        public void clickListener(View view);
    }
}
