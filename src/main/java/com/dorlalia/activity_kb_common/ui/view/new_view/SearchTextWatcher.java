/*
 * Filters a list of class entries as the user types. After each edit, afterTextChanged runs
 * filter(); for the "BjkbAdapter" type it keeps the entries of the adapter passed at construction
 * whose getBjmc() text contains the typed key, ignoring case. It shows them through a new
 * CourseClassAdapter on the ListView and scrolls to the top. The other two TextWatcher callbacks
 * only pass text to NoOpHelper.noOp.
 */
package com.dorlalia.activity_kb_common.ui.view.new_view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.dorlalia.activity_kb_common.bean.BjkbData;

import java.util.ArrayList;
import java.util.HashMap;

import app.adapter2.CourseClassAdapter;
import app.util.NoOpHelper;

public class SearchTextWatcher implements TextWatcher {
    private static String TAG = "MyTextWatch";
    private ListView listView;
    private Context context;
    private BaseAdapter adapter;
    private String type;
    private View.OnClickListener clickListener;
    HashMap<String, String> params;
    private String semester;
    ArrayList<BjkbData> items;
    private CourseClassAdapter.ClassSelectListener callback;


    /**
     * Every item of the given adapter is cast to BjkbData, so the adapter must hold only BjkbData
     * entries or construction throws a ClassCastException.
     */
    public SearchTextWatcher(Context context, String type, ListView listView, BaseAdapter adapter
            , View.OnClickListener clickListener, HashMap<String, String> params
            , String semester, CourseClassAdapter.ClassSelectListener callback) {
        super();
        this.context = context;
        this.type = type;
        this.adapter = adapter;
        this.listView = listView;
        this.clickListener = clickListener;
        this.params = params;
        this.semester = semester;
        items = new ArrayList<>();
        for (int i = 0; i < this.adapter.getCount(); i++) {
            items.add((BjkbData) this.adapter.getItem(i));
        }
        this.callback = callback;
    }

    /**
     * Always reads from the original adapter, not the ListView's current one, so deleting
     * characters widens the result again. An empty key matches every entry because any string
     * contains the empty string. Example: key "A1" keeps an entry whose getBjmc() is "Class a1".
     * Any other type leaves the list unchanged.
     */
    int filter(String key) {
        if (type.equals("BjkbAdapter")) {

            ArrayList<BjkbData> filterStrs = new ArrayList<>();
            CourseClassAdapter newAdapter = null;
            for (int i = 0; i < adapter.getCount(); i++) {
                if (((BjkbData) adapter.getItem(i)).getBjmc().toString().toLowerCase().contains(key.toLowerCase())) {
                    filterStrs.add((BjkbData) adapter.getItem(i));
                    NoOpHelper.noOp(TAG, "onTextChanged----add");
                }
            }
            NoOpHelper.noOp(TAG, "onTextChanged" + filterStrs.size());
            if (!key.equals("")) {
                // xnxq and xnxq_value are looked up in params on every filter; an absent key
                // yields null.
                newAdapter = (type.equals("BjkbAdapter")) ? new CourseClassAdapter(context, filterStrs, params.get("xnxq"), params.get("xnxq_value"), semester,
                        this.callback) : null;
                listView.setAdapter(newAdapter);
            } else {
                newAdapter = (type.equals("BjkbAdapter")) ? new CourseClassAdapter(context, filterStrs, params.get("xnxq"), params.get("xnxq_value"), semester,
                        this.callback) : null;
                listView.setAdapter(newAdapter);

            }
        }

        // Returns 0 in every case, which afterTextChanged uses as the row to select.
        return 0;
    }

    @Override
    public void afterTextChanged(Editable s) {
        int n = filter(s.toString());

        listView.setSelection(n);

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        NoOpHelper.noOp(TAG, "beforeTextChanged" + s);

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        NoOpHelper.noOp(TAG, "onTextChanged");
    }
}
