/*
 * Callback for passing a chosen CustMenuItem back to its caller.
 */
package app.util;

import com.dorlalia.activity_kb_common.bean.CustMenuItem;

//接收选中项回调
public interface MenuItemListener {
    void onMenuItemSelected(CustMenuItem menuItem);
}
