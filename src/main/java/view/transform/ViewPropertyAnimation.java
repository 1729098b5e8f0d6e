/*
 * Emulates view transform properties (alpha, rotation, scale, translation) by attaching a
 * zero-length, fill-after Animation to a view and rebuilding its alpha and matrix on every draw.
 * One instance per view is kept in a weak map and fetched through getInstance. Each geometric
 * setter records the view's old transformed bounds in parent coordinates, stores the new value,
 * then invalidates the parent over the union of old and new bounds, so both the vacated and the
 * newly covered areas repaint.
 */
package view.transform;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class ViewPropertyAnimation extends Animation {

	/**
	 * Parses the legacy SDK string; true on API levels below 11.
	 */
	public final static boolean PRE_HONEYCOMB = Integer
			.valueOf(Build.VERSION.SDK) < 11;
	
	/**
	 * Weak keys let views be collected; each value holds its view only through a WeakReference, so
	 * a map entry does not keep its view alive.
	 */
	private static final WeakHashMap<View, ViewPropertyAnimation> animators = new WeakHashMap<View, ViewPropertyAnimation>();

	private final WeakReference<View> viewRef;
	private final Camera camera = new Camera();

	private float alpha = 1;

	private float rotation;

	private float rotationX;

	private float rotationY;

	private float scaleX = 1;

	private float scaleY = 1;

	private float translationX;

	private float translationY;

	private final RectF trackedRect = new RectF();
	private final RectF tmpRect = new RectF();
	private final Matrix matrix = new Matrix();

	private float pivotX;

	private float pivotY;

	private boolean pivotSet;

	/**
	 * Zero duration with fill-after makes the final transformation persist, so the current
	 * property values keep applying after the animation ends.
	 */
	private ViewPropertyAnimation(View view) {

		setDuration(0);

		setFillAfter(true);

		view.setAnimation(this);

		this.viewRef = new WeakReference<View>(view);

	}

	/**
	 * Maps the view's local rectangle through the current transform, then shifts it by the view's
	 * left and top into parent coordinates; the swaps keep left no greater than right and top no
	 * greater than bottom.
	 */
	private void calculateBounds(RectF bounds, View view) {
		bounds.set(0, 0, view.getWidth(), view.getHeight());
		Matrix matrix = this.matrix;
		matrix.reset();
		applyTransform(matrix, view);
		matrix.mapRect(bounds);
		bounds.offset(view.getLeft(), view.getTop());

		if (bounds.right < bounds.left) {
			float f = bounds.left;
			bounds.left = bounds.right;
			bounds.right = f;
		}
		if (bounds.bottom < bounds.top) {
			float f = bounds.top;
			bounds.top = bounds.bottom;
			bounds.bottom = f;
		}
	}

	private void invalidateParent() {
		View view = viewRef.get();
		if (view == null || view.getParent() == null)
			return;
		// Floor and ceil widen fractional edges so the invalidated rectangle fully covers both
		// areas.
		final RectF r = tmpRect;
		calculateBounds(r, view);
		r.union(trackedRect);

		((View) view.getParent()).invalidate((int) Math.floor(r.left),
				(int) Math.floor(r.top), (int) Math.ceil(r.right),
				(int) Math.ceil(r.bottom));
	}

	private void updateTrackedBounds() {
		View view = viewRef.get();
		if (view != null) {
			calculateBounds(trackedRect, view);
		}
	}

	private void applyTransform(Matrix matrix, View view) {
		final float w = view.getWidth();
		final float h = view.getHeight();
		// Without a set pivot, the view's centre is used.
		final float pivotX = this.pivotSet ? this.pivotX : w / 2, pivotY = this.pivotSet ? this.pivotY
				: h / 2;
		final float rotationX = this.rotationX, rotationY = this.rotationY, rotation = this.rotation;
		// With no rotation the incoming matrix is left untouched, so it must start as identity;
		// calculateBounds resets it first.
		if (rotationX != 0 || rotationY != 0 || rotation != 0) {

			final Camera camera = this.camera;
			// The camera is saved and restored around the rotation so each call starts from an
			// unrotated camera; the pivot translations make the rotation turn about the pivot
			// rather than the top-left corner.
			camera.save();

			camera.rotateX(rotationX);
			camera.rotateY(rotationY);
			camera.rotateZ(-rotation);
			camera.getMatrix(matrix);

			camera.restore();
			matrix.preTranslate(-pivotX, -pivotY);
			matrix.postTranslate(pivotX, pivotY);

		}

		final float scaleX = this.scaleX, scaleY = this.scaleY;
		// Scaling about the origin and then shifting keeps the pivot fixed. Example: width 100,
		// pivotX 50, scaleX 2: x=50 scales to 100, then shifts by -(50/100)*(200-100) = -50,
		// landing back at 50.
		if (scaleX != 1 || scaleY != 1) {
			matrix.postScale(scaleX, scaleY);
			matrix.postTranslate(-(pivotX / w) * ((scaleX * w) - w),
					-(pivotY / h) * ((scaleY * h) - h));
		}

		// Translation is applied last, after rotation and scale.
		matrix.postTranslate(this.translationX, this.translationY);
	}

	public static ViewPropertyAnimation getInstance(View view) {
		final WeakHashMap<View, ViewPropertyAnimation> animators = ViewPropertyAnimation.animators;
		ViewPropertyAnimation anim = animators.get(view);
		// A new instance replaces the cached one when another animation has taken the view's
		// animation slot, so earlier property values are back at their defaults.
		if (anim == null || anim != view.getAnimation()) {
			anim = new ViewPropertyAnimation(view);
			animators.put(view, anim);
		}

		return anim;
	}

	@Override
	protected void applyTransformation(float interpolatedTime,
			Transformation transformation) {
		// interpolatedTime is ignored because the stored values are absolute, not interpolated.
		View view = viewRef.get();
		if (view != null) {
			transformation.setAlpha(alpha);
			applyTransform(transformation.getMatrix(), view);
		}
	}

	/**
	 * Returns 0 once the view has been collected.
	 */
	public float getX() {
		View view = viewRef.get();
		return view == null ? 0 : view.getLeft() + translationX;
	}

	public float getY() {
		View view = viewRef.get();
		return view == null ? 0 : view.getTop() + translationY;
	}

	/**
	 * Alpha does not change bounds, so only the view itself is invalidated.
	 */
	public void setAlpha(float alpha) {
		if (this.alpha != alpha) {
			this.alpha = alpha;
			View v = viewRef.get();
			if (v != null)
				v.invalidate();
		}
	}

	public void setRotation(float rotation) {
		if (this.rotation != rotation) {
			// Bounds must be captured before the value changes so invalidateParent can union the
			// old area with the new one; every geometric setter keeps this order.
			updateTrackedBounds();
			this.rotation = rotation;
			invalidateParent();
		}
	}

	public void setRotationX(float rotationX) {
		if (this.rotationX != rotationX) {
			updateTrackedBounds();
			this.rotationX = rotationX;
			invalidateParent();
		}
	}

	public void setRotationY(float rotationY) {
		if (this.rotationY != rotationY) {
			updateTrackedBounds();
			this.rotationY = rotationY;
			invalidateParent();
		}
	}

	public void setScaleX(float scaleX) {
		if (this.scaleX != scaleX) {
			updateTrackedBounds();
			this.scaleX = scaleX;
			invalidateParent();
		}
	}

	public void setScaleY(float scaleY) {
		if (this.scaleY != scaleY) {
			updateTrackedBounds();
			this.scaleY = scaleY;
			invalidateParent();
		}
	}

	public void setTranslationX(float translationX) {
		if (this.translationX != translationX) {
			updateTrackedBounds();
			this.translationX = translationX;
			invalidateParent();
		}
	}

	public void setTranslationY(float translationY) {
		if (this.translationY != translationY) {
			updateTrackedBounds();
			this.translationY = translationY;
			invalidateParent();
		}
	}

	/**
	 * Converts an absolute position to a translation: with left 40, setX(100) sets translationX to
	 * 60. Does nothing once the view has been collected.
	 */
	public void setX(float x) {
		View view = viewRef.get();
		if (view != null)
			setTranslationX(x - view.getLeft());
	}

	public void setY(float y) {
		View view = viewRef.get();
		if (view != null)
			setTranslationY(y - view.getTop());
	}

	public float getAlpha() {
		return alpha;
	}

	public float getRotation() {
		return rotation;
	}

	public float getRotationX() {
		return rotationX;
	}

	public float getRotationY() {
		return rotationY;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public float getTranslationX() {
		return translationX;
	}

	public float getTranslationY() {
		return translationY;
	}

}
