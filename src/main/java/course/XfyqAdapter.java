/*
 * Builds a two-level list from the first getResultset entry. Each outer row shows a getXm1 label
 * and contains a ListView whose XfyqSubAdapter lists that entry's getXm2set. The label and the
 * inner list are both sized at 90 pixels per inner item. This matches the fixed 90-pixel height
 * that XfyqSubAdapter gives each inner row, so the two figures must change together. Labels get a
 * background colour by position from a fixed table.
 */
package course;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.XfyqBean;

public class XfyqAdapter extends BaseAdapter implements View.OnClickListener {
    private LayoutInflater inflater;
    private Context context;
    private XfyqBean xfyqBean;
    /**
     * A new inner adapter is stored here on every getView call, so the field refers only to the
     * adapter of the most recently bound row.
     */
    private XfyqSubAdapter innerAdapter;
    /**点击事件回调*/
    private OnClickCallback listener;
    /**颜色数组*/
    private String[] colors={"#fffff9d9","#ffffecd9","#ffffd9d9","#ffd9f3ff","#ffead9ff","#fffff9d9","#ffffecd9","#ffffd9d9","#ffd9f3ff","#ffead9ff"};


    public XfyqAdapter(Context context, XfyqBean xfyqBean, OnClickCallback listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;

        this.xfyqBean = xfyqBean;
    }

    @Override
    public int getCount() {
        // Outer rows are the getXm1set entries of the first getResultset element.
        return xfyqBean.getResultset().get(0).getXm1set().size();
    }

    @Override
    public Object getItem(int position) {
        return xfyqBean.getResultset().get(0).getXm1set().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.itme_xfyqlist, null);
            holder.courseView = (TextView)convertView.findViewById(R.id.kcmc);
            holder.subList = (ListView)convertView.findViewById(R.id.list_item_1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        XfyqBean.ResultsetBean.Xm1setBean xm1setBean = xfyqBean.getResultset().get(0).getXm1set().get(position);

        holder.courseView.setText(xm1setBean.getXm1());

        //调整布局，让外层布局适应内层数据
        ViewGroup.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, xm1setBean.getXm2set().size()*90);
        // The height is the inner item count times 90 pixels; for example, 3 inner items give 270.
        // The label and the inner list get the same height.
        holder.courseView.setLayoutParams(linearParams);
        linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, xm1setBean.getXm2set().size()*90);
        holder.subList.setLayoutParams(linearParams);

        //设置内层布局
        innerAdapter = new XfyqSubAdapter(context,xm1setBean.getXm2set());
        // A fresh XfyqSubAdapter is created on each bind, which replaces whatever a recycled inner
        // list showed before.
        holder.subList.setAdapter(innerAdapter);
        innerAdapter.notifyDataSetChanged();

        int width = 50;
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width,context.getResources().getDisplayMetrics());

        // The table has ten entries, the same five colours listed twice. Positions 0 to 9 take
        // their own entry, and every position from 10 on uses index 3.
        if (position < colors.length){
            holder.courseView.setBackgroundColor (Color.parseColor(colors[position]));
        }else{
            holder.courseView.setBackgroundColor (Color.parseColor(colors[3]));
        }

        return convertView;

    }
    @Override
    public void onClick(View view) {
        // Forwards the view to the OnClickCallback, which must be non-null here.
        this.listener.clickListener(view);

    }
    public interface OnClickCallback {

        void clickListener(View v);
    }
    /**
     * Caches the label and the embedded ListView of one outer row.
     */
    public final class ViewHolder {
        public TextView courseView;
        public ListView subList;
    }


}
