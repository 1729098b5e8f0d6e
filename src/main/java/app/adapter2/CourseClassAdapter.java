/*
 * Feeds a list of BjkbData class rows to a list view in one of two modes, set by the mode string.
 * In mode "0" the constructor regroups the rows by type code, and getView draws a header row
 * showing the type name wherever the code changes from the previous row. In mode "1" rows are
 * shown in the given order, with a leading bracketed prefix cut from each name. Each row's
 * clickable area passes its BjkbData to the ClassSelectListener.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.BjkbData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import com.dorlalia.util.StringCompare;

public class CourseClassAdapter extends BaseAdapter {
    ArrayList<BjkbData> items;
    Context context;
    LayoutInflater inflater;
    String termCode;
    String termName;
    String[] sortedKeys;
    String mode;
    private ClassSelectListener listener;



    public CourseClassAdapter(Context context, ArrayList<BjkbData> items, String termCode, String termName, String mode, ClassSelectListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.termCode = termCode;
        this.termName = termName;
        this.mode = mode;
        // mode must be non-null, or equals throws. Any value other than "0" or "1" leaves items
        // null, and getCount then throws.
        if (mode.equals("0")) {
            this.items = groupByType(items);
        } else if(mode.equals("1")){
            this.items = items;
        }
        this.listener = listener;
    }

    /**
     * Calls toString on each key, so a null key (a row whose getJslxdm() is null) throws a
     * NullPointerException here.
     */
    private String [] toStringArray(Object [] items) {
        String [] result = new String [items.length];

        for (int i=0; i<items.length; i++)
            result[i] = items[i].toString();

        return result;
    }

    /**
     * Buckets rows by getJslxdm(), orders the buckets by the numeric value of that code, and puts
     * the rows in each bucket in StringCompare.compare order of getBjmc(). The result is one list
     * with each type's rows adjacent. Every code must be non-null and parse as an int, or this
     * throws. Example: codes "10","2","3" come out as 2, 3, 10, not string order.
     */
    private ArrayList<BjkbData> groupByType(ArrayList<BjkbData> items) {
        HashMap<String, ArrayList<BjkbData>> map = new HashMap<String,ArrayList<BjkbData>>();
        for (int i = 0; i < items.size(); i++) {
            BjkbData item = items.get(i);
            String jslxdm = item.getJslxdm();
            // The first row with a given code creates that code's bucket. Later rows with the same
            // code append to it, so each bucket keeps input order until it is sorted below.
            if (map.get(jslxdm) == null) {
                ArrayList<BjkbData> jsConts = new ArrayList<>();
                jsConts.add(item);
                map.put(jslxdm, jsConts);
            } else {
                map.get(jslxdm).add(item);
                map.put(jslxdm, map.get(jslxdm));
            }
        }
        // HashMap key order is arbitrary, which is why the keys are sorted below. The sorted array
        // is also kept in the sortedKeys field.
        sortedKeys = toStringArray(map.keySet().toArray());
        // Each outer pass bubbles the largest remaining key to index length-1-i, so that key's
        // bucket can be sorted in the same pass. Example with keys "10","2","3": pass 0 gives
        // 2,3,10 and sorts bucket "10", pass 1 sorts "3", pass 2 sorts "2", so every bucket is
        // sorted exactly once.
        for (int i = 0; i < sortedKeys.length; i++) {
            for (int j =0 ; j < sortedKeys.length - 1 - i; j++) {
                int keyJNow = Integer.parseInt(sortedKeys[j]);
                int keyJ = Integer.parseInt(sortedKeys[j+1]);
                if (keyJNow > keyJ) {
                    String temp = sortedKeys[j];
                    sortedKeys[j] = sortedKeys[j+1];
                    sortedKeys[j+1] = temp;
                }
            }
            ArrayList<BjkbData> items2 = map.get(sortedKeys[sortedKeys.length - 1 - i]);
            for (int m = 0; m < items2.size(); m++) {
                for (int n = 0; n < items2.size() - 1 - m; n++) {
                    int result = StringCompare.compare(items2.get(n).getBjmc(), items2.get(n + 1).getBjmc());
                    // Only a return value of exactly 1 swaps the pair. Any other result, including
                    // other positive values, leaves the two rows where they are.
                    if (result == 1) {
                        BjkbData b = items2.get(n);
                        items2.set(n , items2.get(n + 1));
                        items2.set(n + 1, b);
                    }
                }
            }
        }
        ArrayList<BjkbData> sortedItems = new ArrayList<>();
        // Joins the buckets in ascending numeric key order, so rows of one type are adjacent,
        // which the header logic in getView relies on.
        for (String key : sortedKeys) {
            sortedItems.addAll(map.get(key));
        }
        return sortedItems;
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
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // These placeholders let the text and click-listener steps below run even if inflation
        // throws. The exception is only printed, and the method then returns the view that was
        // passed in. A new row is inflated on every call; the passed view is never reused.
        TextView title = new TextView(context);
        View convert = new View(context);
        try {
            if(mode.equals("1")){
                view = inflater.inflate(R.layout.normal_function_adapter_layout1, null);
                title = view.findViewById(R.id.wenti1);
                convert = view;
            }else if(mode.equals("0")){
                // A row whose type code is "kong0" always gets the plain layout without a header,
                // whatever its position.
                if ("kong0".equals(items.get(position).getJslxdm())) {
                    view = inflater.inflate(R.layout.normal_function_adapter_layout1, null);
                    title = view.findViewById(R.id.wenti1);
                    convert = view;
                } else {
                    // The header layout is used at position 0 and wherever the code differs from
                    // the previous row's. Codes 2,2,3 give header, plain, header. A null code
                    // after position 0 fails the equality test and also gets a header.
                    if (position == 0) {
                        view = inflater.inflate(R.layout.normal_function_adapter_layout, null);
                        title = view.findViewById(R.id.wenti);
                        // In the header layout only the R.id.convert child receives the click
                        // listener. In the plain layout the whole row does.
                        convert = view.findViewById(R.id.convert);
                        TextView jskb_jslx = view.findViewById(R.id.jskb_jslx);
                        jskb_jslx.setText(items.get(position).getJslxmc());
                    } else if (items.get(position).getJslxdm() != null && items.get(position).getJslxdm().equals(items.get(position - 1).getJslxdm()))  {
                        view = inflater.inflate(R.layout.normal_function_adapter_layout1, null);
                        title = view.findViewById(R.id.wenti1);
                        convert = view;
                    } else {
                        view = inflater.inflate(R.layout.normal_function_adapter_layout, null);
                        title = view.findViewById(R.id.wenti);
                        convert = view.findViewById(R.id.convert);
                        TextView jskb_jslx = view.findViewById(R.id.jskb_jslx);
                        jskb_jslx.setText(items.get(position).getJslxmc());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(mode.equals("1")){
            // A name such as "[A]Algebra" is shown as "Algebra": everything up to and including
            // the first "]" is removed, but only when the name starts with "[".
            if (items.get(position).getBjmc().startsWith("[") && items.get(position).getBjmc().contains("]")) {
                title.setText(items.get(position).getBjmc().substring(items.get(position).getBjmc().indexOf("]") + 1, items.get(position).getBjmc().length()));
            } else {
                title.setText(items.get(position).getBjmc());
            }
        }else {
            // Any mode other than "1" appends the capacity from getRl() inside the literal label
            // text. When getRl() is null, the name is shown alone.
            if (items.get(position).getRl() != null) {
                title.setText(items.get(position).getBjmc() + "（容量：" + items.get(position).getRl() + "）");
            } else {
                title.setText(items.get(position).getBjmc());
            }
        }
        String BJDM = items.get(position).getBjdm();
        String BJMC = items.get(position).getBjmc();
        // The row's BjkbData is captured so that the click reports the row drawn at this position,
        // not whatever later occupies the index.
        BjkbData item = items.get(position);
        convert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener is not null-checked anywhere, so a null listener throws only when a row
                // is tapped.
                listener.onClassSelected(item);
            }
        });

        return view;

    }

    /**
     * Receives the tapped row's BjkbData unchanged from the current items list.
     */
    public interface ClassSelectListener {
        void onClassSelected(BjkbData class_);
    }
    /**
     * Assigns the list as given and does not run groupByType even in mode "0". Headers then appear
     * wherever adjacent codes differ in the list passed in.
     */
    public void setItems(ArrayList<BjkbData> items){
        this.items = items;
    }
    public void setTermCode(String termCode){
        this.termCode = termCode;
    }
    public void setTermName(String termName){
        this.termName = termName;
    }

}
