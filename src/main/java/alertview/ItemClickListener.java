/*
 * Listener for an alert item tap, receiving the item's position.
 */
package alertview;

/**
 * 弹框条目点击监听器
 *
 */
public interface ItemClickListener {
    void onItemClick(int position);
}
