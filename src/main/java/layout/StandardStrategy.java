/*
 * Inflates the standard page layout, keeps it, and later finds the content_container view inside
 * it. getContainer throws NullPointerException if it is called before inflate2.
 */
package layout;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dorlalia.activity_kb_common.R;

public class StandardStrategy implements LayoutStrategy {
    private ViewGroup rootView;
    @Override
    public ViewGroup inflate2(Activity activity) {
        LayoutInflater inflater = activity.getLayoutInflater();
        rootView = (ViewGroup) inflater.inflate(R.layout.layout_standard, null);
        return rootView;
    }

    @Override
    public ViewGroup getContainer() {
        return (ViewGroup) rootView.findViewById(R.id.content_container);
    }



}
