/*
 * Listener for a picker item tap, receiving the item's position.
 */
package picker;

/*
 * Item点击后的回调接口
 * */
public interface OnItemClickListener {
    void onItemClick(int pos);
}
