package bottomdialog;

/** Called with the entry tapped in a BottomDialogBuilder sheet. */
public interface BottomDialogItemListener {
    void onItemClick(BottomDialogItem item);
}
