/*
 * Wraps one label string as a SelectItem2; getText returns that string unchanged.
 */
package app.picker2;

import pickerview.SelectItem2;

public class PickerItem implements SelectItem2 {
    private String sectiontitle;

    public PickerItem(String sectiontitle) {
        this.sectiontitle = sectiontitle;
    }

    @Override
    public String getText() {
        return sectiontitle;
    }
}
