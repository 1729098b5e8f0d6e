package config;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.util.GuideStorage;

/**
 * First-run guide of a screen: the guide layout is laid over the screen once per key and is
 * closed by a tap on its root view (rootId).
 */
public class GuiderHelper {

    /** parent receives the guide; null means the activity's whole window. */
    public static void showGuide(ViewGroup parent, final Context context, final String key, int layoutId, int rootId) {
        if (GuideStorage.isGuideShown(context, key)) {
            return;
        }
        final ViewGroup host = parent != null ? parent : (ViewGroup) ((Activity) context).getWindow().getDecorView();
        final View guide = LayoutInflater.from(context).inflate(layoutId, host, false);
        host.addView(guide);
        View root = guide.findViewById(rootId);
        (root != null ? root : guide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                host.removeView(guide);
                GuideStorage.markGuideShown(context, key);
            }
        });
    }
}
