/*
 * A list adapter shows course results as one text row each. addItems appends and clearItems
 * empties the internal list, and each notifies the list view. A row whose flag is "0" shows the
 * course name in a dark colour. Any other flag shows the name followed by the reason, in red.
 */
package ui.courseresult;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import config.ColorUtil;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.Zxtjjg;

import java.util.ArrayList;
import java.util.List;

public class CourseResultAdapter extends BaseAdapter {
	private List<Zxtjjg> items;
	private Context context;
	private LayoutInflater inflater;
	
	
	public CourseResultAdapter(Context context) {
		this.context = context;
		
		items = new ArrayList<>();
		// The inflater is taken once from the context's system service and reused for every new
		// row.
		inflater =(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Items are appended in the given order, with one notifyDataSetChanged after the whole batch.
	 */
	public void addItems(List<Zxtjjg> item){
		
		for(Zxtjjg it: item){
			items.add(it);
		}
		 CourseResultAdapter.this.notifyDataSetChanged();

	}
	public void clearItems(){
		items.clear();
		notifyDataSetChanged();
	}

	private static class ViewHolder{
		public TextView textView;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// For a recycled view, the holder stored in the tag replaces this new one. A new row
		// stores its holder with setTag so later recycling can find the TextView.
		ViewHolder holder = new ViewHolder();
		if(convertView != null){
			holder =(ViewHolder) convertView.getTag();

		}else{
			convertView = inflater.inflate(R.layout.zxtjjg_text, null);
			holder.textView = (TextView) convertView.findViewById(R.id.zxtjjg_text_jieguo_text);
			convertView.setTag(holder);
		}
		Zxtjjg org = items.get(position);
		// Only the exact string "0" takes the dark branch. Every other flag, including an empty
		// one, shows name plus reason in red.
		if(org.getZxjgflag().equals("0")) {
			holder.textView.setText(org.getKcmc());
			holder.textView.setTextColor(ColorUtil.getColor(context,R.color.tv_dark_duck));
		}else {
			holder.textView.setText(org.getKcmc() + org.getReason());
			holder.textView.setTextColor(ColorUtil.getColor(context,R.color.red_fzs));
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

	/**
	 * The position itself serves as the id.
	 */
	@Override
	public long getItemId(int id) {
		return id;
	}	

}
