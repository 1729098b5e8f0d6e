/*
 * Callback contract through which a list reports the index of a group that was expanded.
 */
package app.listener;

public interface OnGroupExpandListener {
    // 定义一个方法，用于处理组展开事件
    void onGroupExpanded(int groupPosition);
}
