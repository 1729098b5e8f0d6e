/*
 * Sets up an ExpandTabView with a single two-level area and block menu. onCreate runs three steps
 * in order. initData finds the tab view and builds ViewMiddle from ten areas and their block
 * lists, registerMiddleView adds that view as the only tab, and bindSelectListener routes its
 * selections back. A selection closes the popup, renames the tab to the chosen text when that text
 * differs, and shows it in a toast.
 */
package com.dorlalia.activity_kb_common.ui.view.new_view.multiMenu;

import android.app.Activity;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.R;

import java.util.ArrayList;
import java.util.LinkedList;

import com.dorlalia.activity_kb_common.ui.view.new_view.multiMenu.MenuEntry;

public class MultMenuMainActivity extends Activity {
    private ExpandTabView expandTabView;
    private ArrayList<View> views = new ArrayList<View>();
    private ArrayList<MenuEntry> areas = new ArrayList<MenuEntry>();
    private SparseArray<LinkedList<MenuEntry>> blocksByArea = new SparseArray<LinkedList<MenuEntry>>();
    private ViewMiddle middleView;

    @Override

    public void onBackPressed() {
        // Back first closes an open popup. Only when closePopup returns false does the activity
        // finish.
        if (!expandTabView.closePopup()) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multimenu_activity_main);
        initData();
        registerMiddleView();

        bindSelectListener();
    }

    /**
     * Compares by identity, so the index matches the tab position passed to setup. Returns -1 for
     * a view not registered.
     */
    private int indexOfView(View view) {
        for (int i = 0; i < views.size(); i++) {
            if (views.get(i) == view) {
                return i;
            }
        }
        return -1;
    }




    private void registerMiddleView() {
        views.add(middleView);
        ArrayList<String> tvDatas = new ArrayList<String>();
        tvDatas.add("中间");
        expandTabView.setup(tvDatas, views, null, null, false);
    }

    private void initData() {
        expandTabView = (ExpandTabView) findViewById(R.id.expandtab_view);

        // Area i gets key and text from i. Area 0 gets an empty block list, so choosing it reports
        // the area itself, while areas 1 to 9 each get 15 blocks.
        for (int i = 0; i < 10; i++) {
            MenuEntry areaItem = new MenuEntry("" + i, i + "行");
            areas.add(areaItem);
            LinkedList<MenuEntry> blockList = new LinkedList<MenuEntry>();
            if (i != 0) {
                for (int j = 0; j < 15; j++) {
                    MenuEntry blockItem = new MenuEntry("" + i, i + "行" + j + "中间列1");
                    blockList.add(blockItem);
                }
            }

            // Keyed by area index, which ViewMiddle treats as the area list position.
            blocksByArea.put(i, blockList);
        }

        middleView = new ViewMiddle(this, areas, blocksByArea);
    }


    private void bindSelectListener() {
        middleView.setOnSelectListener(new ViewMiddle.SelectListener() {

            @Override
            public void onSelect(String showString) {
                onItemSelected(middleView, showString);
            }
        });
    }

    private void onItemSelected(View view, String result) {
        expandTabView.closePopup();
        int position = indexOfView(view);
        // The title changes only for a registered view whose current title differs from the
        // result.
        if (position >= 0 && !expandTabView.getTitle(position).equals(result)) {
            expandTabView.setTitle(result, position);
        }

        Toast.makeText(MultMenuMainActivity.this, result, Toast.LENGTH_SHORT).show();
    }
}
