/*
 * Asks the package manager whether at least one broadcast receiver matches the given intent, so a
 * caller can check before sending it.
 */
package app.broadcast;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

public class ReceiverUtils {

    public static boolean hasReceivers(Context context,Intent intent){
        List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(intent,0);
        // A null list and an empty list both count as no matching receiver.
        if(receivers == null || receivers.size() <= 0){
            return false;
        }
        return true;
    }


}
