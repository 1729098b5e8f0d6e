/*
 * Shows a non-cancelable notice dialog built from a YwxzBean, unless the bean's status or the
 * locally stored confirmation list says to skip it. The cancel button closes the dialog and
 * finishes the hosting activity, so the context must be an Activity; the "继续" button only closes
 * the dialog.
 */
package app.util;

import config.Logger;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import storage.LocalStore;
import app.dialog.NoticeDialog;
import com.dorlalia.activity_kb_common.bean.YwxzBean;

public class GuideDialogHelper {

    public static void showGuideDialog(final Context context, final String unique, YwxzBean ywxzBean) {
        NoOpHelper.noOp("addGuideImage","addGuideImage1");
        Logger.e("TAB", "unique=" + unique);
        // A zt value of "1" suppresses the dialog outright, whatever xsfs holds.
        if(ywxzBean.getZt()!=null && ywxzBean.getZt().equals("1")){
            return;
        }
        // The stored confirmed-ID list is consulted only when xsfs is "0"; any other xsfs value
        // shows the dialog on every call.
        if(ywxzBean.getXsfs()!=null && ywxzBean.getXsfs().equals("0")) {
            LocalStore appCache = new LocalStore(context);
            if (appCache.getConfirmedIds() != null && appCache.getConfirmedIds().length() > 0) {
                // The substring test is only a quick filter, and the real match is made on whole
                // comma-separated pieces. Example: stored "12,345" with unique "34" passes
                // contains but matches no piece, so the dialog still shows.
                if (appCache.getConfirmedIds().contains(unique)) {
                    if (appCache.getConfirmedIds().contains(",")) {
                        String[] gg = appCache.getConfirmedIds().split(",");
                        for (String g : gg) {
                            if (g.equals(unique)) {
                                return;
                            }
                        }
                    } else {
                        if(appCache.getConfirmedIds().equals(unique)){
                            return;
                        }
                    }
                }
            }
        }
        NoOpHelper.noOp("addGuideImage","addGuideImage2");
        NoticeDialog dialog = new NoticeDialog.Builder(context)
                .setTitle(ywxzBean.getFwmc())
                .setCourseId(unique)
                .setNotice(ywxzBean)
                .setNegativeButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        ((Activity) context).finish();
                    }
                })
                .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).build();
        // Back presses and outside taps cannot dismiss it, so the user has to pick one of the two
        // buttons.
        dialog.setCancelable(false);
        dialog.show();
    }
}
