/*
 * Base for list adapters that keep their rows in an ArrayList: getCount and getItem read that
 * list, getItemId is simply the row position, and getView hands each row to the subclass's
 * getItemView.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected List<T> items=new ArrayList<T>();

    public BaseListAdapter(Context ctx) {
        LayoutInflater.from(ctx);
    }

    /**
     * 添加一组items
     *
     * @param items
     */
    public void addItems(List<T> items) {
        // Neither this nor replaceItems calls notifyDataSetChanged, so callers do that after
        // changing the rows.
        this.items.addAll(items);
    }

    /**
     * 替换items
     *
     * @param items
     */
    public void replaceItems(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    public int getCount() {
        return items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }

    public abstract View getItemView(int position, View convertView, ViewGroup parent);

    /**
     * Returns the backing list itself, not a copy.
     */
    public  List<T> getItems(){
        return  items;
    }
}
