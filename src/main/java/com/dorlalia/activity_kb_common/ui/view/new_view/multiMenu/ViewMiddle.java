/*
 * A two-column menu: the left list shows areas and the right list shows the blocks of the chosen
 * area, taken from blocksByArea by area index. Both lists use ChoiceAdapter. The block adapter
 * reads the shared blocks list, which an area click refills in place before notifying it. Clicking
 * a block, or an area whose block list is empty, sets selectedText and passes it to
 * SelectListener. The constructors call initViews, which loads the starting area's blocks, derives
 * the starting text and scrolls both lists to the stored positions.
 */
package com.dorlalia.activity_kb_common.ui.view.new_view.multiMenu;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dorlalia.activity_kb_common.R;

import com.dorlalia.activity_kb_common.ui.view.new_view.multiMenu.MenuEntry;
import com.dorlalia.activity_kb_common.ui.view.new_view.multiMenu.MenuView;

import java.util.ArrayList;
import java.util.LinkedList;

import config.DebugLog;
import config.DrawableUtil;

public class ViewMiddle extends LinearLayout implements MenuView {
    private ArrayList<MenuEntry> areas = new ArrayList<MenuEntry>();
    /**
     * The list blockAdapter reads. It is refilled in place rather than replaced, so the adapter
     * always shows the current area's blocks.
     */
    private LinkedList<MenuEntry> blocks = new LinkedList<MenuEntry>();
    /**
     * Looked up by area position, but positions are checked against size(). The two agree only
     * when the keys run from 0 to size()-1, as the activity builds them.
     */
    private SparseArray<LinkedList<MenuEntry>> blocksByArea;
    private ListView areaList;
    private ChoiceAdapter areaAdapter;
    private SelectListener selectListener;
    private ChoiceAdapter blockAdapter;
    private ListView blockList;
    /**
     * Rows to scroll to. areaPosition changes on area clicks and through settEaraPosition, while
     * blockPosition stays 0.
     */
    private int areaPosition = 0;
    private int blockPosition = 0;
    /**
     * Text passed to the listener and returned by getShowText.
     */
    private String selectedText;

    public interface SelectListener {
        void onSelect(String showString);
    }

    public ViewMiddle(Context context,
                      ArrayList<MenuEntry> areaItems,
                      SparseArray<LinkedList<MenuEntry>> blocksByArea) {
        super(context);
        // Initial text. initViews replaces it with the first block's value when there is one, and
        // strips any remaining occurrence of it.
        selectedText = "\u6d93\u5d89\u6aba";
        this.areas = areaItems;
        this.blocksByArea = blocksByArea;
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.multimenu_view_region, this, true);

        areaList = (ListView) findViewById(R.id.listView);
        blockList = (ListView) findViewById(R.id.listView2);
        setBackground(DrawableUtil.getDrawable(context, R.drawable.choosearea_bg_left));
        // area list
        areaAdapter = new ChoiceAdapter(context, areas, R.drawable.choose_item_selected, R.drawable.multimenu_choose_eara_item_selector);
        areaAdapter.setTextSize(16.0F);
        areaAdapter.setSelectedPosition(areaPosition);
        areaList.setAdapter(areaAdapter);
        areaAdapter.setOnItemClickListener(new ChoiceAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                areaPosition = position;
                // Positions at or past size() are ignored, and the previous blocks stay shown.
                if (position < blocksByArea.size()) {
                    blocks.clear();
                    blocks.addAll(blocksByArea.get(position));
                    // An empty area empties the block list and reports its own text at once.
                    // Otherwise the block list is refreshed and waits for a block click.
                    if (blocks.size() == 0) {
                        blockAdapter.notifyDataSetChanged();
                        if (selectListener != null) {
                            selectedText = areas.get(position).getValue();
                            selectListener.onSelect(selectedText);
                        }
                    } else {
                        blockAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        // The starting area's blocks are loaded before the block adapter is created, so the right
        // list starts filled.
        if (areaPosition < blocksByArea.size()) {
            blocks.addAll(blocksByArea.get(areaPosition));
        }

        // block list
        blockAdapter = new ChoiceAdapter(context, blocks, R.drawable.multimenu_choose_plate_item_selector, R.drawable.multimenu_choose_plate_item_selector);
        blockAdapter.setTextSize(16.0F);
        blockAdapter.setSelectedPosition(blockPosition);
        blockList.setAdapter(blockAdapter);
        blockAdapter.setOnItemClickListener(new ChoiceAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // blocks holds the current area's entries, so position indexes exactly the rows
                // shown.
                selectedText = blocks.get(position).getValue();
                if (selectListener != null) {
                    selectListener.onSelect(selectedText);
                }
            }
        });

        // If the starting area has blocks, the first block's value becomes the starting text. The
        // activity's area 0 has none, so the initial text stays.
        if (blockPosition < blocks.size()) {
            selectedText = blocks.get(blockPosition).getValue();
        }

        // When no block supplied a value, selectedText is exactly the initial text, so this leaves
        // it empty.
        if (selectedText.contains("\u6d93\u5d89\u6aba")) {
            selectedText = selectedText.replace("\u6d93\u5d89\u6aba", "");
        }

        restorePositions();
    }

    /**
     * 恢复点击位置
     */
    public void restorePositions() {
        DebugLog.log("ViewMiddle", "tEaraPosition=" + areaPosition + "tBlockPosition="
                + blockPosition);
        // Scrolls each list to its stored row. The highlighted rows set on the adapters are not
        // changed here.
        areaList.setSelection(areaPosition);
        blockList.setSelection(blockPosition);
    }

    /**
     * XML constructor: the block map starts empty and areas stays an empty list, so both columns
     * start empty.
     */
    public ViewMiddle(Context context, AttributeSet attrs) {
        super(context, attrs);
        blocksByArea = new SparseArray<LinkedList<MenuEntry>>();
        selectedText = "\u6d93\u5d89\u6aba";
        initViews(context);
    }

    /**
     * The area position last clicked or set.
     */
    public int getSelectGroup() {
        return areaPosition;
    }

    public String getShowText() {
        return selectedText;
    }

    public void setOnSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Only stores the position. restorePositions must be called afterwards to scroll the lists to
     * it.
     */
    public void settEaraPosition(int areaPosition) {
        this.areaPosition = areaPosition;
    }

    @Override
    public void show() {

    }

    @Override
    public void reset() {

    }
}
