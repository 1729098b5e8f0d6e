package pickerview;

/**
 * Told when a picker view has finished closing; o is the picker.
 */
public interface OnDismissListener {
    void onDismiss(Object o);
}
