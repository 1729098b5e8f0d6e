// Stands in for an outside library that the app only reaches under this obfuscated name (a singleton that
// BaseApplication tells of each destroyed activity); the library could not be identified, so nothing serves it.
// Plain stand-in: it keeps no state and does nothing with the activity.
package c.k.b.a;

import android.app.Activity;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public static a_2 d() {
        return INSTANCE;
    }

    public void a(Activity activity) {
    }
}
