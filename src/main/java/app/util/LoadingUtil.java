package app.util;

/**
 * Hides the shared loading dialog (LoadingDialog.getInstance) from code that holds no reference to it.
 */
public class LoadingUtil {

    public static void dismiss() {
        LoadingDialog dialog = LoadingDialog.instance;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
