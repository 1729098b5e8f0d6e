/*
 * Feeds a RecyclerView with KxjsDate rows, each showing a name, an optional type header, a seat
 * count and a strip of coloured cells built from its sfkx string. setData regroups the incoming
 * list so rows with the same jslxdm sit next to each other, ordered by type code. bindItemHolder
 * relies on that adjacency: it shows the type header only on the first row of each run. Each cell
 * strip is rebuilt from scratch on every bind, because holders are recycled.
 */
package com.dorlalia.activity_kb_common.ui.activity.kxjs;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.KxjsDate;
import com.dorlalia.activity_kb_common.ui.view.new_view.SquareTextView;
import com.dorlalia.util.StringCompare;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KxjsAdapter extends RecyclerView.Adapter{

	/**
	 * Holds the grouped copy built by setData, not the caller's list; every position used in
	 * binding indexes into it.
	 */
	public List<KxjsDate> dateList = null;

	private Context context;

	/**
	 * Rounds to the nearest pixel by adding 0.5 before truncating, e.g. 3 dp at density 1.5 gives
	 * 4.5 + 0.5 = 5 px.
	 */
	public static int dpToPx(Context context, float dp) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5f);
	}

	public KxjsAdapter(Context context) {
		dateList = new ArrayList<KxjsDate>();
		this.context = context;

	}

	/**
	 * Each element must be non-null; here the keys come from groupByType, which never stores a
	 * null key.
	 */
	private String[] toStringArray(Object[] arrays){
		String [] strings = new String[arrays.length];
		for(int i=0;i<arrays.length;i++)
		strings[i] = arrays[i].toString();
		return strings;
	}

	/**
	 * 将list按类型代码分组，并按类型代码排序后合并
	 */
	private List<KxjsDate> groupByType(List<KxjsDate> list) {
		// A null jslxdm is filed under the key "0", so such rows join any rows whose code really
		// is "0".
		Map<String, ArrayList<KxjsDate>> map = new HashMap<>();
		for (int i = 0; i < list.size(); i++) {
			KxjsDate kxjsDate = list.get(i);
			String key = "0";
			if (kxjsDate.getJslxdm() != null){
				key = kxjsDate.getJslxdm();
			}
			if (map.get(key) == null) {
				ArrayList<KxjsDate> group =new ArrayList<>();
				group.add(kxjsDate);
				map.put(key, group);
			} else {
				map.get(key).add(kxjsDate);
				map.put(key, map.get(key));
			}
		}
		// HashMap key order is unspecified, so the keys are sorted explicitly below.
		String[] keyArray = toStringArray(map.keySet().toArray());
		//按类型代码冒泡排序
		for (int i = 0; i < keyArray.length; i++) {
			for (int j = 0; j < keyArray.length - 1 - i; j++) {
				// Adjacent keys swap only when StringCompare.compare returns 1, so after all
				// passes the keys follow the order that method defines.
				if (StringCompare.compare(keyArray[j], keyArray[j + 1]) == 1) {
					String temp = keyArray[j];
					keyArray[j] = keyArray[j + 1];
					keyArray[j + 1] = temp;
				}
			}
		}

		// Within a group, rows keep their input order, e.g. types B, A, B come out as A, B, B if
		// compare puts A before B.
		List<KxjsDate> grouped = new ArrayList<>();
		for (String key : keyArray){
			grouped.addAll(map.get(key));
		}
		return grouped;
	}

	public static class ViewHolder extends RecyclerView.ViewHolder{

		public TextView countText;
		public TextView nameText;
		public LinearLayout customLayout;
		public TextView typeText;
		public LinearLayout convertLayout;

		public ViewHolder(View itemView) {
			super(itemView);
			countText = (TextView) itemView.findViewById(R.id.adapter_kxjs_text_rs);
			nameText = (TextView) itemView.findViewById(R.id.adapter_kxjs_text_jiaoshi);
			customLayout = (LinearLayout) itemView.findViewById(R.id.adapter_kxjs_layout_zdy);
			typeText = (TextView) itemView.findViewById(R.id.kxjs_jslx);
			convertLayout = (LinearLayout) itemView.findViewById(R.id.kxjs_convert);
		}
	}

	public ViewHolder createItemHolder(ViewGroup viewGroup, int position){
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_kxjs_list_item, viewGroup, false);
		KxjsAdapter.ViewHolder holder = new ViewHolder(view);
		return holder;
	}

	/**
	 * date_set must not be null, since groupByType calls size() on it; the old rows are dropped
	 * before the regrouped ones are added.
	 */
	public void setData(List<KxjsDate> date_set) {
		if(!dateList.isEmpty())
		{
			dateList.clear();
		}
		this.dateList.addAll(groupByType(date_set));
		this.notifyDataSetChanged();
	}

	public void bindItemHolder(final ViewHolder holder, final int position) {
		holder.nameText.setText(dateList.get(position).getJsmc());
		if (dateList.get(position).getJslxmc() != null){
			holder.typeText.setText(dateList.get(position).getJslxmc());
			try{
				// The header is hidden when the previous row has the same type code; this only
				// yields one header per type because groupByType made equal codes adjacent.
				if (position != 0 && TextUtils.equals(dateList.get(position).getJslxdm(), dateList.get(position -1).getJslxdm())){
					holder.typeText.setVisibility(View.GONE);
				}else {
					holder.typeText.setVisibility(View.VISIBLE);
				}
			}catch (Exception e){
				e.printStackTrace();
			}

		}else{
			holder.typeText.setVisibility(View.GONE);
		}
		// A null or empty jsrl clears the text, so a recycled holder never shows the previous
		// row's count.
		if (dateList.get(position).getJsrl() != null && dateList.get(position).getJsrl().length() > 0){
			holder.countText.setText("("+dateList.get(position).getJsrl()+"座)");
		}else {
			holder.countText.setText("");
		}
		if (dateList.get(position).getSfkx() != null && dateList.get(position).getSfkx().length() > 0){
			// A value with a comma becomes one cell per entry, e.g. "1,0,1" gives three cells;
			// String.split drops trailing empty entries.
			if (dateList.get(position).getSfkx().contains(",")){ //拆分
				String[] kxList = dateList.get(position).getSfkx().split(",");
				// Views added by an earlier bind of this recycled holder must be removed first, or
				// cells would pile up.
				holder.customLayout.removeAllViews();
				// Caps the strip at 14 cells; further entries are ignored.
				int j = kxList.length > 14 ? 14 : kxList.length;
				for (int i=1;i<=j;i++){
					LinearLayout linearLayout= new LinearLayout(context);
					// Zero width with weight 1 gives each wrapper an equal share of customLayout's
					// width.
					LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
							0,
							ViewGroup.LayoutParams.MATCH_PARENT,
							1);
					linearLayout.setLayoutParams(linearLayoutParams);
					SquareTextView squareTextView = new SquareTextView(context);
					squareTextView.setGravity(Gravity.CENTER);
					// Only the exact strings "0" and "1" get their own backgrounds; any other
					// entry gets the #333333 colour.
					if (kxList[i-1].equals("0")){
						squareTextView.setBackgroundColor(Color.parseColor("#dedede"));
						squareTextView.setBackground(context.getResources().getDrawable(R.drawable.ic_kxjs_hui));
					}else if(kxList[i-1].equals("1")){
						squareTextView.setBackgroundColor(Color.parseColor("#44e37D"));
						squareTextView.setBackground(context.getResources().getDrawable(R.drawable.ic_kxjs_lv));
					}else{
						squareTextView.setBackgroundColor(Color.parseColor("#333333"));
					}
					LinearLayout.LayoutParams tvLayoutParams = new LinearLayout.LayoutParams(
							0,
							ViewGroup.LayoutParams.WRAP_CONTENT,
							1);
					tvLayoutParams.setMargins(dpToPx(context,3), 0, dpToPx(context,3),0);
					tvLayoutParams.gravity = Gravity.CENTER_VERTICAL;
					squareTextView.setLayoutParams(tvLayoutParams);

					linearLayout.addView(squareTextView);
					holder.customLayout.addView(linearLayout);
				}
			}else{
				// A value without a comma produces a single 10 dp square instead of a row of
				// cells.
				holder.customLayout.removeAllViews();
				LinearLayout linearLayout= new LinearLayout(context);
				LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
						0,
						ViewGroup.LayoutParams.MATCH_PARENT,
						1);
				linearLayout.setLayoutParams(linearLayoutParams);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				TextView textView = new TextView(context);
				if (dateList.get(position).getSfkx().equals("0")){
					textView.setBackgroundColor(Color.parseColor("#868181"));
				}else if(dateList.get(position).getSfkx().equals("1")){
					textView.setBackgroundColor(Color.parseColor("#ffa2d317"));
				}else{
					textView.setBackgroundColor(Color.parseColor("#333333"));
				}
				LinearLayout.LayoutParams tvLayoutParams = new LinearLayout.LayoutParams(
						dpToPx(context,10),
						dpToPx(context,10));
				linearLayoutParams.setMargins(0, dpToPx(context,3), 0,0);
				linearLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
				textView.setLayoutParams(tvLayoutParams);
				linearLayout.addView(textView);
				holder.customLayout.addView(linearLayout);
			}
		}else {
			// An empty or null sfkx leaves the strip empty rather than showing the recycled
			// holder's cells.
			holder.customLayout.removeAllViews();
		}
	}

	@Override
	public int getItemCount() {
		return dateList.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItemHolder((KxjsAdapter.ViewHolder)holder,position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		KxjsAdapter.ViewHolder vh = createItemHolder(parent, viewType);
		return vh;
	}
}
