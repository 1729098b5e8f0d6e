package com.dorlalia.activity_kb_common.adapter;

import java.util.ArrayList;

import app.picker.WheelAdapter;

/**
 * Wheel adapter over a list: each item is shown by its toString(); length is the widest item in
 * characters, used for the wheel's width (4 when not given).
 */
public class ItemListWrapper<T> implements WheelAdapter {
    private ArrayList<T> items;
    private int length;

    public ItemListWrapper(ArrayList<T> items) {
        this(items, 4);
    }

    public ItemListWrapper(ArrayList<T> items, int length) {
        this.items = items;
        this.length = length;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public String getItem(int index) {
        if (index >= 0 && index < getItemCount()) {
            return String.valueOf(items.get(index));
        }
        return null;
    }

    @Override
    public int getMaxTextLength() {
        return length;
    }
}
