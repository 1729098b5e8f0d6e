/*
 * Contract for building a View from a JSON config with an ActionExecutor, plus a type name.
 */
package renderer;

import android.view.View;

import app.action.ActionExecutor;

import com.google.gson.JsonObject;

public interface Renderer {
    View render(JsonObject config, ActionExecutor executor);
    String getType();
}
