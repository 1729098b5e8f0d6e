/*
 * Callback run after a dialog has been removed, receiving the dismissed object.
 */
package alertview;

/*
 * 弹窗关闭后的回调接口
 * */
public interface DismissListener {
    void onDismiss(Object o);
}
