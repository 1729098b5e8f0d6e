/*
 * Feeds a list with one text row per entry in the KplcBean's result set, but only when viewType is
 * 0; any other type produces an empty list. Rows are inflated once and reused through a holder
 * kept in the view's tag. A click on a row's text passes that TextView, tagged with its position,
 * and the adapter's viewType to the ItemClickListener given at construction.
 */
package app.dalnotra;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.ZSKY.bean.KplcBean;

public class KplcAdapter extends BaseAdapter implements View.OnClickListener {

	private LayoutInflater inflater;
	private Context context;
	private ItemClickListener listener;

	/* 每个Item中的控件的类型 */
	private int viewType;
	private KplcBean bean;

	public KplcAdapter(Context context, KplcBean s, ItemClickListener listener,
			int viewType) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.listener = listener;
		this.viewType = viewType;
		this.bean = s;
	}

	public final class KplcViewHolder {
		public TextView nameText;
	}

	/**
	 * Receives the clicked TextView; the row index is read back from its tag as an Integer.
	 */
	public interface ItemClickListener {
		public void onItemClick(View view, int viewtype);
	}

	@Override
	public int getCount() {
		if (this.viewType == 0)
			return this.bean.getResultset().size();
		return 0;
	}

	@Override
	public Object getItem(int position) {
		// For other view types the boxed 0 comes back instead of an item, but getCount is 0 then,
		// so no position is ever asked for.
		if (this.viewType == 0)
			return bean.getResultset().get(position);
		return 0;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		KplcViewHolder holder = null;
		if (convertView == null) {
			holder = new KplcViewHolder();
			convertView = inflater.inflate(R.layout.pop_kcblist, null);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.nr_item);
		
			convertView.setTag(holder);
		} else {
			holder = (KplcViewHolder) convertView.getTag();
		}

		// Only type 0 fills the text; for other types a reused row would keep whatever text it
		// last showed.
		switch (viewType) {
		case 0:
			if (this.bean != null) {
				if(this.bean.getResultset().size()>0){
			holder.nameText.setText(bean.getResultset().get(position).getKplcmc());
				}
			}	
			break;
			
		default:
			break;
		}
		

		// One shared listener serves every row, so the position tag set next is how the receiver
		// tells rows apart.
		holder.nameText.setOnClickListener(this);
		
		holder.nameText.setTag(Integer.valueOf(position));
		
		return convertView;
	}

	@Override
	public void onClick(View v) {
		this.listener.onItemClick(v, this.viewType);
	}

}
