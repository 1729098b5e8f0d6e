/*
 * Callback through which a chosen ZdyViewBean is handed to the implementer.
 */
package com.dorlalia.activity_kb_common.ui.activity.zdyView.listener;

import com.dorlalia.activity_kb_common.bean.zdy.ZdyViewBean;

/**
 * 自定义视图回调
 */
public interface ZdyViewListener {
    void onSelected(ZdyViewBean bean);
}
