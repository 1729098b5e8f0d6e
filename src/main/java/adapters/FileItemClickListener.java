/*
 * Handles a tap on one file cell by showing a dialog built from a two-option layout. One option is
 * relabelled for deletion and the other is hidden, leaving delete and cancel. Both handlers
 * receive this listener and the dialog, and reach the adapter and position through it.
 */
package adapters;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;

class FileItemClickListener implements View.OnClickListener {


    final FileAdapter adapter;
    final int position;

    @Override
    public void onClick(View view) {
        final AlertDialog dialog = new AlertDialog.Builder(adapter.context).create();
        View dialogview = View.inflate(adapter.context, R.layout.dialog_select_photo, null);
        // tv_camera is found by the gallery id and becomes the delete option.
        TextView tv_camera = (TextView) dialogview.findViewById(R.id.tv_select_gallery);
        tv_camera.setText("删除");

        // tv_gallery is found by the camera id and is hidden, so only delete and cancel remain
        // visible.
        TextView tv_gallery = (TextView) dialogview.findViewById(R.id.tv_select_camera);
        tv_gallery.setVisibility(View.GONE);
        tv_gallery.setText("");
        TextView tv_cancle = (TextView) dialogview.findViewById(R.id.qu_xiao);

        tv_camera.setOnClickListener(new DeleteConfirmListener(this,dialog));
        tv_cancle.setOnClickListener(new DeleteCancelListener(this, dialog));
        dialog.setView(dialogview);
        dialog.show();
    }

    FileItemClickListener(FileAdapter adapter,int position){
        this.adapter=adapter;
        this.position=position;
    }
}
