package com.dorlalia.activity_kb_common.ui.others;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void showToast(Context context,String str){
        // Toast needs a thread with a Looper, normally the main thread.
        Toast.makeText(context,str,Toast.LENGTH_SHORT).show();
    }
}
