/*
 * Wires an XzXsActivity to its views by id: it stores the list view in mScreenXzxsList and gives
 * each of three buttons a click listener that forwards the tapped view to the activity's onClick,
 * which tells the buttons apart by id. findRequiredView fails with the quoted description if the
 * layout lacks an id. unbind clears only the list field and leaves the click listeners on the
 * views.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

public class XzXsActivity$$ViewBinder<T extends com.dorlalia.activity_kb_common.ui.activity.ZSSX.XzXsActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The list must be found and cast before any click can reach onClick, because onClick
        // works on data shown in that list.
        view = finder.findRequiredView(source, R.id.screen_xzxs_list, "field 'mScreenXzxsList'");
        target.mScreenXzxsList = finder.castView(view, R.id.screen_xzxs_list, "field 'mScreenXzxsList'");
        view = finder.findRequiredView(source, R.id.screen_xzxs_text_button_qx, "method 'onClick'");
        // The debouncing listener ignores repeat taps that arrive while a click is still being
        // handled, so a quick double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.screen_xzxs_text_button_qr, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.screen_xzxs_text_button_qc, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the bound field is nulled; the buttons keep their listeners and still hold the
        // activity.
        target.mScreenXzxsList = null;
    }
}
