/*
 * Gives renderers shared click and permission handling. bindEvents attaches a listener for a
 * config's "onClick" or "action" object. On click, every string in that object's "permissions"
 * array must pass hasPermission before the form state's handler runs it. A failed check shows a
 * short toast and skips the action, and subclasses may override hasPermission to change the rule.
 */
package renderer;

import android.view.View;
import android.widget.Toast;

import app.action.ActionExecutor;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public abstract class BaseRenderer implements Renderer {

    // 特意为 action带有onclick
    private void handleActionClick(JsonObject obj, ActionExecutor executor, View v) {
        if (checkPermissions(obj,executor)) {
            executeAction(obj, executor);
        }
    }

    private void handleOnClick(JsonObject obj, ActionExecutor executor, View v) {
        if (checkPermissions(obj,executor)) {
            executeAction(obj, executor);
        }
    }

    public boolean hasPermission(String permission, ActionExecutor executor) {
        // A missing executor, or a null or blank permission, counts as granted; otherwise the
        // executor's evaluate result decides.
        if (executor == null || permission == null || permission.trim().isEmpty()) {
            return true;
        }
        return executor.evaluate(permission);
    }

    protected void executeAction(JsonObject obj, ActionExecutor executor) {
        // Without a form state or a handler, the click does nothing.
        if (executor.getFormState() != null &&
                executor.getFormState().getHandler() != null) {
            executor.getFormState().getHandler().execute(obj, executor);
        }
    }

    protected boolean checkPermissions(JsonObject config, ActionExecutor executor) {
        // The first denied entry shows the toast once and returns false; an absent key or an empty
        // array allows the action.
        if (!config.has("permissions")) return true;

        JsonArray perms = config.getAsJsonArray("permissions");
        for (int i = 0; i < perms.size(); i++) {
            String perm = perms.get(i).getAsString();
            if (!hasPermission(perm, executor)) {
                showPermissionDenied(executor);
                return false;
            }
        }
        return true;
    }

    public void bindEvents(View view, JsonObject config, ActionExecutor executor) {
        if (config.has("onClick")) {
            bindOnClick(view, config.getAsJsonObject("onClick"), executor);
        }
        // A View keeps only one click listener, so when both keys exist this "action" listener
        // replaces the "onClick" one.
        if (config.has("action")) {
            bindActionClick(view, config.getAsJsonObject("action"), executor);
        }
    }

    protected void bindActionClick(View view, JsonObject action, ActionExecutor executor) {
        view.setOnClickListener(v -> handleActionClick(action, executor, v));
    }

    protected void bindOnClick(View view, JsonObject onClick, ActionExecutor executor) {
        view.setOnClickListener(v -> handleOnClick(onClick, executor, v));
    }

    protected void showPermissionDenied(ActionExecutor executor) {
        Toast.makeText(executor.getActivity(), "权限不足", Toast.LENGTH_SHORT).show();
    }
}
