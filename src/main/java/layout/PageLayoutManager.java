/*
 * Picks a LayoutStrategy by type name and uses it to build a page's root view. Three strategies
 * are registered on construction, and an unknown or null type falls back to a new
 * StandardStrategy. createPage inflates first, then asks that same strategy for its container, and
 * adds a hidden bold text view there when one exists.
 */
package layout;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.action.ActionExecutor;
import ui.ComponentFactory;

public class PageLayoutManager {
    private Map<String, LayoutStrategy> strategies;
    private Context context;

    public PageLayoutManager(Context context) {
        this.context = context;
        strategies = new HashMap<>();
        registerDefaults();
    }

    private void registerDefaults() {
        // Standard page
        registerStrategy("standard-layout", new StandardStrategy());

        // Full screen
        registerStrategy("fullscreen-layout", new FullScreenStrategy());

        // Tabbed layout
        registerStrategy("tab-layout", new TabStrategy());
    }

    public ViewGroup createPage(
            Activity activity,
            String layoutType,
            JSONObject jsonPage,
            ComponentFactory componentFactory,
            ActionExecutor actionExecutor)


    {
        LayoutStrategy strategy = getStrategy(layoutType);
        ViewGroup rootView = strategy.inflate2(activity);

        // This must follow inflate2 on the same strategy instance, because the standard and tab
        // strategies look up the container in the view they stored while inflating; the registered
        // instances are shared, so each new page replaces that stored view.
        ViewGroup container = strategy.getContainer();

        TextView test = new TextView(activity);

        test.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        test.setText("1231231231121212312");
        test.setTextSize(18);
        test.setTypeface(null, Typeface.BOLD);
        test.setGravity(Gravity.START);
        test.setVisibility(View.GONE);
        // The full screen layout has no content container
        if (container != null) {
            container.addView(test);
        }

        return rootView;
    }


    public LayoutStrategy getStrategy(String type) {
        LayoutStrategy strategy = strategies.get(type);
        if (strategy == null) {
            // The fallback instance is not put into the map, so each lookup of an unknown type
            // gets a new one.
            strategy = new StandardStrategy();
        }
        return  strategy;
    }


    public void registerStrategy(String type, LayoutStrategy strategy) {
        // Registering a type that already exists replaces its strategy.
        strategies.put(type, strategy);
    }





}
