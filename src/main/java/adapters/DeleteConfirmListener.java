/*
 * Confirms a delete from FileItemClickListener's dialog. It removes the file at the tapped
 * position from the adapter's list, redraws the grid, then closes the dialog.
 */
package adapters;

import android.app.AlertDialog;
import android.view.View;

class DeleteConfirmListener implements View.OnClickListener {
    final FileItemClickListener clickListener;
    final AlertDialog dialog;

    @Override
    public void onClick(View v) {

        // Removes by the index captured when the cell was last drawn.
        clickListener.adapter.files.remove(clickListener.position);
        clickListener.adapter.notifyDataSetChanged();
        dialog.dismiss();
    }

    DeleteConfirmListener(FileItemClickListener onItemClickListener,AlertDialog dialog){
        this.clickListener=onItemClickListener;
        this.dialog=dialog;
    }
}
