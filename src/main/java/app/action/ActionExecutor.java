/*
 * Turns JSON action objects into calls and resolves "${...}" templates against a key-value data
 * store and a user-info object. executeAction reads the action's "type" string and passes the
 * action to the private handler for that type. resolve strips the "${" and "}" wrapper and gives
 * the inner reference to resolveReference, which reads either the "record" entry of the data map
 * or the current UserInfo. evaluate hands a condition string, together with this executor, to a
 * TextMatcher.
 */
package app.action;

import android.app.Activity;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import config.Logger;
import filter.TextMatcher;
import user.UserInfo;
import ui.ComponentFactory;

public class ActionExecutor {
    private Activity activity;
    private ComponentFactory formState;
    private UserInfo user;
    private TextMatcher evaluator;
    /**
     * Key-value store behind getData and setData; resolveReference reads its "record" entry, which
     * must be a Map for record.* references to give a value.
     */
    private Map<String, Object> data = new HashMap<>();
    private Map<String, Object> state = new HashMap<>();
    /**
     * The constructor creates a fresh UserInfo and TextMatcher; formState stays null until
     * setFormState is called.
     */
    public ActionExecutor(Activity activity) {
        this.activity = activity;
        this.user = new UserInfo();
        this.evaluator = new TextMatcher();
    }
    private void navigate(JsonObject action) {
        String path = action.get("path").getAsString();
        JsonObject params = action.getAsJsonObject("params");
    }

    /**
     * 解析绑定表达式（如 record.id）
     */
    private Object resolveReference(String reference) {
        if (reference.startsWith("record.")) {
            // Strips the 7-character "record." prefix, so "record.id" becomes "id" and is looked
            // up in the stored record map.
            String key = reference.substring(7);
            Object record = getData("record");
            if (record instanceof Map) {
                return ((Map<String, Object>) record).get(key);
            }
        } else if (reference.startsWith("user.")) {
            // Strips the 5-character "user." prefix, so "user.name" passes "name" to
            // UserInfo.getInfo.
            String key = reference.substring(5);
            return user.getInfo(key);
        }
        // Reached for any other prefix, or when the "record" entry is missing or not a Map.
        return null;
    }

    /**
     * 解析动态值（如 ${record.id}）
     */
    public Object resolve(String template) {
        // Only a template that is wholly one reference gets resolved: "${record.id}" gives
        // reference "record.id", while "id=${record.id}" comes back unchanged as a String; a null
        // template throws.
        if (template.startsWith("${") && template.endsWith("}")) {
            String reference = template.substring(2, template.length() - 1);
            return resolveReference(reference);
        }
        return template;
    }

    public void executeAction(JsonObject action){
        Logger.d("executeAction");
        // A null action is ignored; an action without a "type" member makes get return null and
        // the next line throw.
        if(action == null){
            return;
        }
        String type =action.get("type").getAsString();
        // A type other than the two handled cases falls through the switch and does nothing.
        switch (type) {
            case "navigate":
                navigate(action);
                break;
            case "submit":
                submit(action);
                break;
        }
    }
    /**
     * 表单提交
     */
    private void submit(JsonObject action) {
    }

    /**
     * 条件评估
     */
    public boolean evaluate(String condition) {
        // The result is whatever TextMatcher.matches returns for this condition, with this
        // executor passed in as the second argument.
        return evaluator.matches(condition, this);
    }
    // Getters and setters
    public Activity getActivity() {
        return activity;
    }

    public ComponentFactory getFormState() {
        return formState;
    }

    public Object getData(String key) {
        return data.get(key);
    }

    public UserInfo getUser() {
        return user;
    }


    public void setFormState(ComponentFactory formState) {
        this.formState = formState;
    }

    /**
     * Replaces the UserInfo created by the constructor, so later user.* references read from the
     * new object.
     */
    public void setUser(UserInfo user) {
        this.user = user;
    }

    public void setData(String key, Object value) {
        data.put(key, value);
    }
}
