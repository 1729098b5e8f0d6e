package com.dorlalia.activity_kb_common.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.dorlalia.activity_kb_common.bean.bind.SsjListBean;

/**
 * activity_bind_ssjtest 的绑定实现：保存 ssjListBean 并在下一帧执行绑定；布局中没有引用它的视图。
 */
public class ActivityBindSsjtestBindingImpl extends ActivityBindSsjtestBinding {
    private boolean dirty = true;

    public ActivityBindSsjtestBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
        requestRebind();
    }

    @Override
    public void setSsjListBean(SsjListBean ssjListBean) {
        mSsjListBean = ssjListBean;
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        dirty = false;
    }
}
