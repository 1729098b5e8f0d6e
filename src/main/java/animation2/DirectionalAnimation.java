/*
 * Base animation set tagged as entering or leaving, without a shared child interpolator.
 */
package animation2;

import android.view.animation.AnimationSet;

public abstract class DirectionalAnimation extends AnimationSet {

    public enum Direction {IN, OUT}

    public Direction direction;

    protected DirectionalAnimation() {
        super(false);
    }
}
