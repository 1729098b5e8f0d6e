/*
 * Implements ScrollerCompat by delegating flinging, stopping, position reads and the finished
 * check to one OverScroller built from the given context.
 */
package scroll.compat;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class GingerbreadScroller  extends ScrollerCompat{

	/**
	 * Protected so subclasses can reach the same OverScroller instance.
	 */
	protected final OverScroller scroller;

	private boolean ready = false;

	/**
	 * All ten arguments pass through unchanged; overX and overY give the overscroll range allowed
	 * past the bounds.
	 */
	@Override
	public void fling(int startX, int startY, int velocityX, int velocityY, int minX,
			int maxX, int minY, int maxY, int overX, int overY) {
		scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, overX,
				overY);
	}

	@Override
	public void forceFinished(boolean finished) {
		scroller.forceFinished(finished);
	}

	public GingerbreadScroller(Context c) {
		scroller = new OverScroller(c);
	}


	@Override
	public int getCurrX() {
		return scroller.getCurrX();
	}

	@Override
	public int getCurrY() {
		return scroller.getCurrY();
	}

	@Override
	public boolean isFinished() {
		return scroller.isFinished();
	}
	
}
