/*
 * Demo screen listing 50 generated strings: tapping a row toasts its text, and each row's delete
 * view removes that entry from the shared items list and refreshes the adapter.
 */
package com.dorlalia.activity_kb_common.ui.activity.new_wdjx.new_kebiao;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.R;

import java.util.ArrayList;

public class TdkbMainActivity extends Activity {

    private Context context;
    private ListView listView;
    /**
     * Double-brace initializer: an anonymous ArrayList subclass whose instance block adds "hello
     * world, hello android  0" through "... 49".
     */
    private ArrayList<String> items = new ArrayList<String>() {
        {
            for (int i = 0; i < 50; i++) {
                add("hello world, hello android  " + i);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tdkb_activity_main);
        context = this;
        listView = (ListView) findViewById(R.id.list);
        ListItemAdapter adapter = new ListItemAdapter();
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Toast.makeText(TdkbMainActivity.this, items.get(position),
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    class ListItemAdapter extends BaseAdapter {

        public int getCount() {
            return items.size();
        }

        public Object getItem(int position) {
            return items.get(position);
        }

        /**
         * Ids are positions, so after a removal every later row's id drops by one.
         */
        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            // Inflates a row only when no recycled view is offered; recycled rows are rebound
            // below.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.tdkb_item, null);
            }

            TextView tv = (TextView) convertView.findViewById(R.id.tv);
            TextView tvDe = (TextView) convertView.findViewById(R.id.delete);
            tv.setText(items.get(position));
            // A fresh listener is set on each bind so it captures this bind's position; removing
            // entry 3 of 50 leaves 49, the former entry 4 moves to position 3, and
            // notifyDataSetChanged rebinds rows so their listeners match again.
            tvDe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    items.remove(position);
                    ListItemAdapter.this.notifyDataSetChanged();
                }
            });
            return convertView;
        }
    }
}
