/*
 * Closes the delete dialog opened by FileItemClickListener and leaves the adapter's file list
 * unchanged.
 */
package adapters;

import android.app.AlertDialog;
import android.view.View;

class DeleteCancelListener implements View.OnClickListener {
    final FileItemClickListener clickListener;
    final AlertDialog dialog;

    DeleteCancelListener(FileItemClickListener onItemClickListener, AlertDialog dialog) {
        this.clickListener = onItemClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
