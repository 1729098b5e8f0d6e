/*
 * Shows repair records in a list. Each row has a line joining three bean fields with spaces, the
 * reporter's name, and a time whose prefix depends on type. Rows are recycled through a ViewHolder
 * tag. Every row's button sends clicks through the adapter to the ItemClickListener, carrying the
 * row position as the button's tag.
 */
package app.repair;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.jxrzdemo.bean.BxListBean;

import java.util.List;

public class RepairListAdapter extends BaseAdapter implements OnClickListener{
	private LayoutInflater inflater;

	private List<BxListBean.BxdBean> data;
	private ItemClickListener listener;
	private Context context;

	/**
	 * Chooses the time label: 0 shows the bare time, 1 adds the record-time prefix, and 2 and 3
	 * both add the repair-time prefix.
	 */
	private int type=0;

	public RepairListAdapter(Context context, List<BxListBean.BxdBean> data, ItemClickListener listener, int type) {
		this.context=context;
		inflater = LayoutInflater.from(context);
		this.listener=listener;
		this.type=type;
		// The list is kept by reference, so changes the caller makes appear once
		// notifyDataSetChanged is called.
		this.data=data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
        	holder = new ViewHolder();
        	convertView=inflater.inflate(R.layout.itme_jsjxrzlist, null);
        	holder.button=(RelativeLayout) convertView.findViewById(R.id.button);
			holder.bxId=(TextView) convertView.findViewById(R.id.bxid);
			holder.category=(TextView) convertView.findViewById(R.id.ddlb);
			holder.role=(TextView) convertView.findViewById(R.id.role);
			holder.name=(TextView) convertView.findViewById(R.id.name);
        	holder.time=(TextView) convertView.findViewById(R.id.time1);
			
			convertView.setTag(holder);
			
        } else {
        	holder = (ViewHolder) convertView.getTag();
        }

		BxListBean.BxdBean bean=data.get(position);
		holder.category.setText(bean.getBxdd()+" "+bean.getLbmc()+" "+bean.getBxms());
		holder.name.setText(bean.getBxrxm());

		int total = data.size();

		// substring(0, 16) keeps the first 16 characters, which is the "yyyy-MM-dd HH:mm" part of
		// a longer time string. A string shorter than 16 characters throws
		// StringIndexOutOfBoundsException. A type outside 0 to 3 sets no time text.
		if (this.type == 0){
			holder.time.setText(bean.getBxsj().substring(0, 16));
		} else if (this.type == 1){
			holder.time.setText("记录时间："+bean.getBxsj().substring(0, 16));
		} else if (this.type == 2){
			holder.time.setText("报修时间："+bean.getBxsj().substring(0, 16));
		} else if (this.type == 3){
			holder.time.setText("报修时间："+bean.getBxsj().substring(0, 16));
		}


		// The adapter itself is the click listener for every row. The position tag set next lets
		// the receiver find the row through v.getTag().
		holder.button.setOnClickListener(this);
		holder.button.setTag(position);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		this.listener.clickListener(v);
	}
	
	
	public interface ItemClickListener{
		public void clickListener(View v);
	}
	
	public final class ViewHolder {

		public TextView bxId;
		public TextView category;
		public TextView role;
		public TextView name;
		public TextView time;
		public RelativeLayout button;

	}
}
