package callback;

/**
 * Told when the user has picked a value in a picker popup (e.g. MonthPickerPopup.setOnSelectedListener).
 */
public interface SelectionCallback {
    void onSelected();
}
