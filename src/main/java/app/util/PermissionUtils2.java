package app.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionUtils2 {

	public static final boolean hasDeniedPermission(Context context, String[] permissions) {
		boolean hasDeniedPermission = true;
		// A null or empty array counts as denied.
		if (permissions == null || permissions.length == 0) {
		    hasDeniedPermission = true;
		} else {
		    hasDeniedPermission = false;
		    for (String permission : permissions) {
		        // The first permission not PERMISSION_GRANTED sets the result true and ends the
		        // loop.
		        if (androidx.core.content.b_2.a(context, permission) != PackageManager.PERMISSION_GRANTED) {
		            hasDeniedPermission = true;
		            AppLogger.logError("checkSelfPermission=true"+permission);
		            break;
		        }
		    }
		    if (!hasDeniedPermission) {
		        AppLogger.logError("checkSelfPermission=false");
		    }
		}

		return hasDeniedPermission;
	}
}
