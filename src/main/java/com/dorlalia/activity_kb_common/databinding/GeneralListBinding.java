package com.dorlalia.activity_kb_common.databinding;

import android.view.View;
import android.widget.ListView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * general_list 的绑定类：列表 listView 与空数据时显示的 emptyView。
 */
public abstract class GeneralListBinding extends ViewDataBinding {
    public final ListView listView;
    public final View emptyView;

    protected GeneralListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                 ListView listView, View emptyView) {
        super(bindingComponent, root, localFieldCount);
        this.listView = listView;
        this.emptyView = emptyView;
    }
}
