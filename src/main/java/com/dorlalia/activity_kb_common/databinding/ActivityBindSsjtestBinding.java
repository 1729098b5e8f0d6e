package com.dorlalia.activity_kb_common.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorlalia.activity_kb_common.bean.bind.SsjListBean;

/**
 * activity_bind_ssjtest 的绑定类：布局变量 ssjListBean（一条随手记）。
 */
public abstract class ActivityBindSsjtestBinding extends ViewDataBinding {
    protected SsjListBean mSsjListBean;

    protected ActivityBindSsjtestBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setSsjListBean(SsjListBean ssjListBean);

    public SsjListBean getSsjListBean() {
        return mSsjListBean;
    }
}
