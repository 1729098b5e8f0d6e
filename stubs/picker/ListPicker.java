// Stands in for the qqtheme AndroidPicker one-wheel picker (not on Maven Central), under the name the first commit's
// picker/OptionPicker extends. Small working replacement over the WheelView stand-in.
package picker;

import android.app.Activity;
import android.view.View;

import java.util.List;

import cn.qqtheme.framework.widget.WheelView;

/**
 * One-wheel picker over a list (the base of OptionPicker): the wheel shows the items' text, opens on the selected
 * index, and 确定 hands the picked index and item to the OnItemPickListener.
 */
public class ListPicker<T> extends WheelPickerStyle {
    private final List<T> items;
    private int selectedIndex = 0;
    private OnItemPickListener<T> onItemPickListener;
    private WheelView wheelView;

    public ListPicker(Activity activity, List<T> items) {
        super(activity);
        this.items = items;
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        this.onItemPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        wheelView = createWheelView();
        if (!items.isEmpty()) {
            String[] texts = new String[items.size()];
            for (int i = 0; i < items.size(); i++) {
                texts[i] = String.valueOf(items.get(i));
            }
            wheelView.setDisplayedValues(null);
            wheelView.setMinValue(0);
            wheelView.setMaxValue(texts.length - 1);
            wheelView.setDisplayedValues(texts);
            wheelView.setValue(selectedIndex >= 0 && selectedIndex < texts.length ? selectedIndex : 0);
            wheelView.setCycleDisable(cycleDisabled);
        }
        return wheelView;
    }

    @Override
    protected void onSubmit() {
        if (onItemPickListener != null && wheelView != null && !items.isEmpty()) {
            int index = wheelView.getValue();
            onItemPickListener.onItemPicked(index, items.get(index));
        }
    }

    public interface OnItemPickListener<T> {
        void onItemPicked(int index, T item);
    }
}
