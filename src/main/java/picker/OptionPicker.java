/*
 * A list picker for Strings only. Its listener adapter turns the generic item callback into
 * onOptionPicked, passing the same index and text.
 */
package picker;

import android.app.Activity;

import java.util.List;

public class OptionPicker extends ListPicker<String> {
    public OptionPicker(Activity activity, List<String> data) {
        super(activity, data);
    }

    public void setOnOptionPickListener(OptionListener listener) {
        super.setOnItemPickListener(listener);
    }

    /**
     * 选项选择监听器
     */
    public static abstract class OptionListener implements OnItemPickListener<String> {
        /**
         * Marked final so subclasses implement only onOptionPicked; each generic pick is forwarded
         * unchanged.
         */
        @Override
        public final void onItemPicked(int index, String item) {
            onOptionPicked(index, item);
        }

        /**
         * 选择选项时回调
         *
         * @param index  选择的位置
         * @param option 选择的选项
         */
        public abstract void onOptionPicked(int index, String option);
    }
}
