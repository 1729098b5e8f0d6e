package nc;

import android.content.Context;
import android.provider.Settings;

/**
 * Whether mock locations are allowed on the device, the same check the attendance screens make
 * (Settings.Secure.ALLOW_MOCK_LOCATION).
 */
public class MockLocationChecker {

    public static boolean isMockLocation(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION, 0) != 0;
    }
}
