/*
 * Returns the Intent it is given, the same object, unchanged.
 */
package app.util;

import android.content.Intent;

public class IntentPassthrough {
    public static Intent identity(Intent in) {
        return in;
    }

}
