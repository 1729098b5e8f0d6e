package dispatch;

import android.content.Context;
import android.view.View;

import com.dorlalia.activity_kb_common.ui.activity.zdyView.view.ZdyKjView;

/**
 * The step the dyn template screens (DynqTemplateOne/Two/Three/Six and their Fb twins, DynGridListAdapter) run
 * before opening a route that names a confirm template (tplName / confirmId / formCode / zdyId): show that template
 * over the host layout and go on once it is confirmed.
 * The request that loads a named template is not in the code (the nearest, xqerWorkflowCondition, loads a flow's
 * condition form, not a template by name), so no template can be shown here: the screen goes on at once, as its
 * no-template path does. The 业务须知 notice of these screens is GuideDialogHelper.showGuideDialog.
 */
public class ActionDispatcher {

    public static void showConfirm(View host, Context context, String systemSource, String lcid, String templateId,
                                   String hidekey, String json, ZdyKjView.OnConfirmListener listener) {
        listener.onConfirm();
    }
}
