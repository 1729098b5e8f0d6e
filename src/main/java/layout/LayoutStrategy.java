/*
 * Contract for page layouts: inflate2 builds the root view, and getContainer returns its content
 * area or null.
 */
package layout;

import android.app.Activity;
import android.view.ViewGroup;

public interface LayoutStrategy {

     ViewGroup inflate2(Activity activity);
     ViewGroup getContainer(); // Get content area

}
