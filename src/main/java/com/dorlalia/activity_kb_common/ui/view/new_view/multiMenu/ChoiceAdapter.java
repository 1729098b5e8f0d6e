/*
 * Adapts a list or array of MenuEntry items into single-choice rows, each row one inflated
 * TextView showing the entry's value. The selection is kept as both a position and the selected
 * value text. getView highlights every row whose text equals that value, so rows are matched by
 * text rather than by index. A tap reads the row's position from its tag, records it through
 * selectItem, redraws the list and then notifies the optional OnItemClickListener.
 */
package com.dorlalia.activity_kb_common.ui.view.new_view.multiMenu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import config.DrawableUtil;

import java.util.List;

public class ChoiceAdapter extends ArrayAdapter<MenuEntry> {
	private List<MenuEntry> items;
	
	/**
	 * Only one of items and itemArray is assigned, by whichever constructor ran; every lookup
	 * checks items first.
	 */
	private MenuEntry[] itemArray;

	/**
	 * -1 means nothing is selected; selectedText stays empty until a selection is made.
	 */
	private int selectedPosition = -1;

	private String selectedText = "";

	private Context context;

	private int normalBackgroundRes ;

	private float textSize ;

	private Drawable selectedDrawable;

	public ChoiceAdapter(Context context,List<MenuEntry> objects,int selectedRes,int normalRes) {
		super(context, R.string.no_data, objects);
		this.context = context;
		this.items = objects;
		selectedDrawable = DrawableUtil.getDrawable(this.context,selectedRes);
		normalBackgroundRes = normalRes;
		initClickListener();
	}

	public ChoiceAdapter(Context context,MenuEntry[] objects,int selectedRes,int normalRes) {
		super(context, R.string.no_data, objects);
		this.context = context;
		this.itemArray = objects;
		selectedDrawable = DrawableUtil.getDrawable(this.context,selectedRes);
		normalBackgroundRes = normalRes;
		initClickListener();
	}


	/**
	 * Records the selection without notifying the list, so the highlight changes only on the next
	 * redraw; p must not be negative, and an index past the end leaves selectedText unchanged.
	 */
	public void setSelectedPosition(int p){
		selectedPosition = p;
		if(items != null && selectedPosition < items.size()){
			selectedText = items.get(selectedPosition).getValue();
		}else if(itemArray!=null && selectedPosition<itemArray.length){
			selectedText = itemArray[selectedPosition].getValue();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView text;
		if (convertView == null) {
			convertView =  LayoutInflater.from(context).inflate(
					R.layout.multimenu_choose_item, parent, false);
			text =(TextView)convertView;
		}else{
			text = (TextView)convertView;
		}

		String itemText = "";
		// The click listener reads this tag back as the row's position.
		text.setTag(position);
		if(items!=null){
			if(position < items.size()){
				itemText = items.get(position).getValue();
			}
		}else if(itemArray!=null && position < itemArray.length){
			itemText = itemArray[position].getValue();
		}
		// When the value contains this fixed string, the row shows only that string, yet the
		// highlight check below still compares the full value.
		if(itemText.contains("\u6d93\u5d89\u6aba")){
			text.setText("\u6d93\u5d89\u6aba");
		}else{
			text.setText(itemText);
		}
		// textSize is 0 until setTextSize is called.
		text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		if(selectedText!=null&& selectedText.equals(itemText)) {
			text.setBackground(selectedDrawable);
		}else{
			text.setBackground(DrawableUtil.getDrawable(context,normalBackgroundRes));
		}
		text.setPadding(20,0, 0, 0);
		text.setOnClickListener(itemClickListener);
		return text;
	}

	/**
	 * Out-of-range positions are ignored and the old selection is kept; a valid one triggers a
	 * redraw of all rows.
	 */
	public void selectItem(int position){
		if(items!=null && position<items.size()){
			selectedPosition = position;
			selectedText = items.get(position).getValue();
			notifyDataSetChanged();
		}else if(itemArray!=null && position < itemArray.length){
			selectedPosition= position;
			selectedText = itemArray[position].getValue();
			notifyDataSetChanged();
		}
	}

	private View.OnClickListener itemClickListener;
	private void initClickListener(){
		itemClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// the view's tag holds its list position, set in getView
				selectedPosition = (Integer)v.getTag();
				selectItem(selectedPosition);
				if(onItemClickListener!=null){
					onItemClickListener.onItemClick(v,selectedPosition);
				}
			}
		};
	}

	public void setTextSize(float tSize){
		this.textSize = tSize;
	}

	public interface OnItemClickListener{
		void onItemClick(View v,int position);
	}


	private OnItemClickListener onItemClickListener;

	public void setOnItemClickListener(OnItemClickListener listener){
		onItemClickListener = listener;
	}
}
