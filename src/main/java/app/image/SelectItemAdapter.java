/*
 * Lists SelectItem entries, one row each, showing the item's value and an icon that appears only
 * when getDqxq is "1". setItems refills the list and redraws; getView reuses rows through a holder
 * kept in the view tag.
 */
package app.image;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.SelectItem;

import java.util.ArrayList;
import java.util.List;

public class SelectItemAdapter extends BaseAdapter {
	private Context context;
	
	private List<SelectItem> items;


	
	public SelectItemAdapter(Context context) {
		this.context = context;
		items=new ArrayList<SelectItem>();
	}
	

	/**
	 * Refills the same list instance with a copy of the caller's entries; a null argument makes
	 * addAll throw after the old entries are gone.
	 */
	public void setItems(List<SelectItem> items) {
		this.items.clear();
		this.items.addAll(items);
		 
		notifyDataSetChanged();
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
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final SelectItemViewHolder holder;
		if (convertView != null) {
			holder = (SelectItemViewHolder) convertView.getTag();
		} else {
			holder = new SelectItemViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_ssj_ejcd, null);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.ssj_ejcd_kcmc);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.ssj_ejcd_icon);
			convertView.setTag(holder);
		}
		SelectItem item = items.get(position);
		// A null entry leaves a reused row showing whatever it last held.
		if(item!=null){
			if(item.getValue()!=null){
				holder.nameText.setText(item.getValue());
			}else{
				// Cleared explicitly so a recycled row does not keep the previous item's text.
				holder.nameText.setText("");
			}
			// Any value other than "1", including null, hides the icon.
			if(item.getDqxq()!=null && item.getDqxq().equals("1")){
				holder.iconView.setVisibility(View.VISIBLE);
			}else{
				holder.iconView.setVisibility(View.GONE);
			}
		}
		return convertView;

	}


	class SelectItemViewHolder {
		public TextView nameText;
		public ImageView iconView; 

	}

}
