package callback;

import android.content.Context;

/**
 * Lets a list adapter ask its host screen to reload (e.g. after an item was changed from a row).
 */
public interface RefreshCallbacks {
    void onRefreshFromContext(Context context);
}
