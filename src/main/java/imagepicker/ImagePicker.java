package imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorlalia.activity_kb_common.ui.activity.ZSSX.image.MultiImageSelectorActivity;

/**
 * Builder that opens the in-tree album picker (ZSSX MultiImageSelectorActivity) in multi-select mode; the picked
 * paths come back to the caller's onActivityResult under "select_result".
 */
public class ImagePicker {
    private final Context context;
    private boolean showCamera = true;
    private int limit = 9;

    private ImagePicker(Context context) {
        this.context = context;
    }

    public static ImagePicker create(Context context) {
        return new ImagePicker(context);
    }

    public ImagePicker showCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    /** Most images that can be picked. */
    public ImagePicker limit(int limit) {
        this.limit = limit;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", showCamera);
        intent.putExtra("max_select_count", limit);
        intent.putExtra("select_count_mode", 1);
        activity.startActivityForResult(intent, requestCode);
    }
}
