/*
 * A single-list menu of six fixed entries with parallel codes, drawn on the right-hand background.
 * init inflates the layout and binds a ChoiceAdapter over items, with an optional preselection by
 * code. A click stores the chosen text for getShowText and sends the code and text to the
 * listener.
 */
package com.dorlalia.activity_kb_common.ui.view.new_view.multiMenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dorlalia.activity_kb_common.R;

import com.dorlalia.activity_kb_common.ui.view.new_view.multiMenu.MenuEntry;
import com.dorlalia.activity_kb_common.ui.view.new_view.multiMenu.MenuView;
import config.DrawableUtil;

public class ViewRight extends RelativeLayout implements MenuView {
	private Context mContext;
	private ListView listView;
	private ChoiceAdapter adapter;
	private SelectListener selectListener;

	/** 注意修改这里 **/
	private final String[] codes = new String[] { "1", "2", "3", "4", "5",
			"6" };

	/**
	 * Current choice text, starting as the first entry's value.
	 */
	private String showText = "item1";
	private MenuEntry[] items = new MenuEntry[] { new MenuEntry("1", "item1"), new MenuEntry("2", "item2"),
			new MenuEntry("3", "item3"), new MenuEntry("4", "item4"), new MenuEntry("5", "item5"), new MenuEntry("6", "item6") };
	/**
	 * Code to preselect. A match in codes highlights that row and sets showText, and no match
	 * keeps the defaults.
	 */
	private String initialCode;

	public interface SelectListener {
		void onSelect(String code, String text);
	}

	public String getShowText() {
		return showText;
	}

	public ViewRight(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public ViewRight(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mContext = context;

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.multimenu_view_distance, this, true);

		setBackground(DrawableUtil.getDrawable(context,
				R.drawable.choosearea_bg_right));

		listView = (ListView) findViewById(R.id.listView);

		adapter = new ChoiceAdapter(context, items,R.drawable.choose_item_right, R.drawable.multimenu_choose_eara_item_selector);
		adapter.setTextSize(17.0F);

		// Only the first matching code is used, and the loop stops there.
		if (initialCode != null) {
			for (int i = 0; i < codes.length; i++) {
				if (codes[i].equals(initialCode)) {
					adapter.setSelectedPosition(i);
					showText = items[i].getValue();
					break;
				}
			}
		}

		listView.setAdapter(adapter);
		adapter.setOnItemClickListener(new ChoiceAdapter.OnItemClickListener() {

			@Override
			public void onItemClick(View view, int position) {
				// Without a listener, a click changes neither showText nor anything else.
				if (selectListener != null) {
					showText = items[position].getValue();
					selectListener.onSelect(codes[position],
							items[position].getValue());
				}
			}
		});
	}

	public void setOnSelectListener(SelectListener selectListener) {
		this.selectListener = selectListener;
	}

	/**
	 * show() and reset() are empty because MenuView requires them.
	 */
	@Override
	public void show() {

	}

	@Override
	public void reset() {

	}
}
