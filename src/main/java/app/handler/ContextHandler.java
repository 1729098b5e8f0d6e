/*
 * A Handler bound to the constructing thread's Looper that keeps a reference to a Context.
 */
package app.handler;

import android.content.Context;
import android.os.Handler;

public class ContextHandler extends Handler {

    Context context;

    public ContextHandler(Context c) {
        super();
        this.context = c;
    }

}
