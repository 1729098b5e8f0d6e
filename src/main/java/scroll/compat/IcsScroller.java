/*
 * Adds delegation of computeScrollOffset, which advances the OverScroller animation and reports
 * whether it is still running.
 */
package scroll.compat;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class IcsScroller extends GingerbreadScroller{
	
	public IcsScroller(Context c) {
		super(c);
	}
	
	@Override
	public boolean computeScrollOffset() {
		return scroller.computeScrollOffset();
	}
	
}
