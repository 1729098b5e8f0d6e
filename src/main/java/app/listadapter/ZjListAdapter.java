/*
 * Fills list rows with detail records from a BxxqBean, five text fields per row, each shown
 * exactly as its getter returns it. Child views are looked up only when a row is first inflated
 * and then reused through a holder kept as the row's tag. onClick passes any view it receives to
 * the ItemClickListener given at construction.
 */
package app.listadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.BXCL.bean.BxxqBean;

import java.util.List;

public class ZjListAdapter extends BaseAdapter implements View.OnClickListener{

    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference and never replaced, since the class has no setter; changes made to this
     * list appear after the list view is told to refresh.
     */
    private List<BxxqBean.ZjdetailBean> zjList;

    private ItemClickListener clickListener;

    public ZjListAdapter(Context context,List<BxxqBean.ZjdetailBean> list,ItemClickListener clickListener){
        this.context = context;
        inflater = LayoutInflater.from(context);
        zjList = list;
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return zjList.size();
    }

    @Override
    public Object getItem(int position) {
        return zjList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The five text views are looked up only for a newly inflated row; recycled rows get them
        // from the tag.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.itme_zjlist,null);
            holder.ggsjText = (TextView) convertView.findViewById(R.id.ggsjnr);
            holder.ggrText = (TextView) convertView.findViewById(R.id.ggrnr);
            holder.ggqlbText = (TextView) convertView.findViewById(R.id.ggqlbnr);
            holder.gghlbText = (TextView) convertView.findViewById(R.id.gghlbnr);
            holder.ggsmText = (TextView) convertView.findViewById(R.id.ggsmnr);

            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }

        BxxqBean.ZjdetailBean bean = zjList.get(position);
        // All five fields are written on every bind, so a recycled row never shows text left over
        // from an earlier record.
        holder.ggsjText.setText(bean.getZjsj());
        holder.ggrText.setText(bean.getZjrxm());
        holder.ggqlbText.setText(bean.getZjqlbmc());
        holder.gghlbText.setText(bean.getZjhlbmc());
        holder.ggsmText.setText(bean.getZjsm());

        return convertView;
    }

    /**
     * Holds the five text views of one row.
     */
    public final class ViewHolder{
        public TextView ggsjText,ggrText,ggqlbText,gghlbText,ggsmText;
    }

    @Override
    public void onClick(View view) {
        // Passes the view directly to the listener given at construction.
        clickListener.clickListener(view);
    }

    public interface ItemClickListener{
        public void clickListener(View view);
    }
}
