/*
 * Shows a Toast from any Context in one call, either short, long (showLong passes LENGTH_LONG to
 * the three-argument show) or with a caller-given duration.
 */
package com.dorlalia.activity_kb_common.ui.activity.zgjbxx;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void show(Context context,CharSequence str){
        Toast.makeText(context,str,Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context,CharSequence str,int duration){
        Toast.makeText(context,str,duration).show();
    }

    public static void showLong(Context context,CharSequence str){
        show(context,str,Toast.LENGTH_LONG);
    }
}
