/*
 * Turns an animation fraction into an output value by drawing straight lines between a subclass's
 * table of evenly spaced samples. The first sample sits at input 0 and the last sample at input 1,
 * and inputs outside 0..1 are clamped to those ends.
 */
package animation;

import android.view.animation.Interpolator;

/**
 * <pre>
 *     desc   : 查表分段线性插值
 * </pre>
 */
abstract class PiecewiseInterpolator implements Interpolator {
    /**
     * 各取样点的值
     * <p>
     * 必须属性
     */
    private final float[] values;

    /**
     * 相邻取样点之间的间隔
     */
    private final float step;

    protected PiecewiseInterpolator(float[] values) {
        this.values = values;

        step = 1.0f / (values.length - 1);
    }

    /**
     * 计算时间经过的0~1的时间值
     *
     * @param input 输入（目前时间/总时间）
     * @return 在0～1之间的值，反应输入经过当前插值器的计算得到的输出值
     */
    @Override
    public float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }

        if (input <= 0f) {
            return 0f;
        }

        // For example, with 5 samples and input 0.6, 0.6*4=2.4 gives position 2, then weight
        // (0.6-0.5)/0.25=0.4 mixes samples 2 and 3.
        int position = Math.min((int) (input * (values.length - 1)), values.length - 2);

        float quantized = position * step;
        float diff = input - quantized;
        float weight = diff / step;

        return values[position] + weight * (values[position + 1] - values[position]);
    }
}
