package config;

import config.Logger;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionUtil {

	public static final boolean lacksPermissions(Context context, String[] permissions) {
		boolean hasDeniedPermission = true;
		// A null or empty array counts as denied.
		if (permissions == null || permissions.length == 0) {
		    hasDeniedPermission = true;
		} else {
		    hasDeniedPermission = false;
		    for (String permission : permissions) {
		        // The first permission not PERMISSION_GRANTED sets the result true and ends the
		        // loop.
		        if (androidx.core.content.ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
		            hasDeniedPermission = true;
		            Logger.d("checkSelfPermission=true"+permission);
		            break;
		        }
		    }
		    if (!hasDeniedPermission) {
		        Logger.d("checkSelfPermission=false");
		    }
		}

		return hasDeniedPermission;
	}
}
