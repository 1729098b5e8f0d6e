/*
 * Builds a view from a JSON component description by choosing a renderer from the registry by its
 * type field.
 */
package ui;

import android.view.View;

import com.google.gson.JsonObject;

import app.action.ActionExecutor;
import registry.ViewCreatorRegistry;
import renderer.Renderer;
import settings.ViewSettings;

public class ComponentFactory {

    private ViewSettings settings;
    private ViewCreatorRegistry registry;

    public ComponentFactory(ViewCreatorRegistry registry) {
        this.registry = registry;
    }

    public View createView(JsonObject componentJson, ActionExecutor actionExecutor) {
        String type = componentJson.get("type").getAsString();
        Renderer renderer = registry.getRenderer(type);
        // An unregistered type yields a null view rather than an exception, so callers must check
        // the result.
        return renderer != null ? renderer.render(componentJson, actionExecutor) : null;
    }

    public ViewSettings getSettings() {
        return settings;
    }

    public void setSettings(ViewSettings settings) {
        this.settings = settings;
    }
}
