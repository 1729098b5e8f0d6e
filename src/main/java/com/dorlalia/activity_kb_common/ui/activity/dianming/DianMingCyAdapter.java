package com.dorlalia.activity_kb_common.ui.activity.dianming;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.ui.activity.djkq.view.FlowRadioGroup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Students of DianMingCyListActivity's roll call: each row shows the student (xm, xh) and the
 * attendance options its parsing put in the student's "resultSet" (正常 first, then the absence
 * reasons), the one with flag "1" checked. Choosing an option (only when editable: the lesson is
 * today) sets its flag "1" and the others "0"; getCheckedMap hands the options by xh to the submit.
 * filter shows the students whose number or name contains the keyword.
 */
public class DianMingCyAdapter extends BaseAdapter {
    private final Context context;
    private final boolean editable;
    private List<JSONObject> students;
    private final List<JSONObject> shown = new ArrayList<JSONObject>();
    private String keyword = "";

    public DianMingCyAdapter(Context context, List<JSONObject> students, boolean editable) {
        this.context = context;
        this.students = students;
        this.editable = editable;
        filter("");
    }

    public void refreshData(List<JSONObject> students) {
        this.students = students;
        filter(keyword);
    }

    public List<JSONObject> getDataList() {
        return students;
    }

    /**
     * xh -> that student's options (JSONObjects with cqlx and flag).
     */
    public Map<String, List<JSONObject>> getCheckedMap() {
        Map<String, List<JSONObject>> checks = new HashMap<String, List<JSONObject>>();
        for (JSONObject student : students) {
            List<JSONObject> options = new ArrayList<JSONObject>();
            JSONArray array = student.optJSONArray("resultSet");
            for (int i = 0; array != null && i < array.length(); i++) {
                options.add(array.optJSONObject(i));
            }
            checks.put(student.optString("xh"), options);
        }
        return checks;
    }

    public void filter(String keyword) {
        this.keyword = keyword == null ? "" : keyword.trim();
        shown.clear();
        for (JSONObject student : students) {
            if (this.keyword.length() == 0 || student.optString("xh").contains(this.keyword)
                    || student.optString("xm").contains(this.keyword)) {
                shown.add(student);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public Object getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final JSONObject student = shown.get(position);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(padding, padding, padding, padding);
        TextView name = new TextView(context);
        name.setTextColor(Color.parseColor("#333333"));
        name.setText(student.optString("xm") + "（" + student.optString("xh") + "）");
        row.addView(name);
        final JSONArray options = student.optJSONArray("resultSet");
        FlowRadioGroup group = new FlowRadioGroup(context);
        for (int i = 0; options != null && i < options.length(); i++) {
            JSONObject option = options.optJSONObject(i);
            RadioButton button = new RadioButton(context);
            button.setId(i + 1);
            button.setText(option.optString("cqlx"));
            button.setEnabled(editable);
            group.addView(button);
            if ("1".equals(option.optString("flag"))) {
                group.check(i + 1);
            }
        }
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                for (int i = 0; options != null && i < options.length(); i++) {
                    try {
                        options.getJSONObject(i).put("flag", i + 1 == checkedId ? "1" : "0");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        row.addView(group);
        return row;
    }
}
