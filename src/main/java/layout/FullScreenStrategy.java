/*
 * Layout strategy that inflates the full-screen page layout with no parent and reports no content
 * container, so page builders add nothing into it.
 */
package layout;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dorlalia.activity_kb_common.R;

public class FullScreenStrategy implements LayoutStrategy {
    @Override
    public ViewGroup inflate2(Activity activity) {
        LayoutInflater inflater = activity.getLayoutInflater();
        return (ViewGroup) inflater.inflate(R.layout.layout_full_screen, null);
    }

    @Override
    public ViewGroup getContainer() {
        return null;
    }

}
