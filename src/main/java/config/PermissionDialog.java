package config;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Tells the user which permissions were refused: "设置" opens this app's settings page, where
 * they can be granted, and "取消" closes the dialog.
 */
public class PermissionDialog {
    private final Context context;

    public PermissionDialog(Context context) {
        this.context = context;
    }

    /**
     * owner is the PermissionDialog the caller made (callers pass this object); the dialog is shown on
     * context.
     */
    public void show(final Context context, PermissionDialog owner, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
