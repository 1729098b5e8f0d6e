/*
 * Builds a page header from props: a vertical container holding one inflated title bar. The bar's
 * top spacer matches the system status bar height, and below it a 44dp row shows the title, an
 * optional back button and right-side action buttons. The back button calls the activity's
 * onBackPressed. Each action button is added only if all its permissions pass, and on click it
 * hands its nested "action" object to the executor; permissions here go through the user object,
 * not the base rule.
 */
package renderer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.action.ActionExecutor;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dorlalia.activity_kb_common.R;

import config.Logger;

public class PageHeaderRenderer extends BaseRenderer {

    @Override
    public String getType() {
        // Type name this renderer reports through Renderer.getType.
        return "PageHeader";
    }

    @Override
    public View render(JsonObject config, ActionExecutor executor) {
        JsonObject props = config.getAsJsonObject("props");

        // Both "title" and "showBack" are required; a missing key makes these reads throw.
        String title = props.get("title").getAsString();
        boolean showBack = props.get("showBack").getAsBoolean();

        // 主容器
        LinearLayout mainContainer = new LinearLayout(executor.getActivity());
        mainContainer.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mainContainer.setOrientation(LinearLayout.VERTICAL);


        mainContainer.addView(createHeader(title, showBack, props, executor));

        return mainContainer;
    }

    public int getStatusBarHeight(Activity activity) {
        int statusBarHeight = 0;
        // Looks up the platform's status_bar_height dimension; if it is not found, the id is 0 and
        // the height stays 0.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    private View createHeader(String title, boolean showBack, JsonObject props, ActionExecutor executor) {

        View topView = createHeaderView(title, showBack, props, executor);

        return topView;
    }


    // 是否有操作权限
    @Override
    public boolean hasPermission(String permission, ActionExecutor executor) {
        // Stricter than the base rule: a null executor or permission denies, and every other
        // string, blank included, is decided by the user's permissions, so getUser must not return
        // null. Base methods that call hasPermission on this renderer use this rule too.
        if (executor == null || permission == null) return false;
        return executor.getUser().hasPermission(permission);
    }

    private int parseBackgroundColor(JsonObject props) {
        if (props.has("backgroundColor")) {
            String colorStr = props.get("backgroundColor").getAsString();
            try {
                // A value Color.parseColor rejects is logged, and the white default below applies.
                return Color.parseColor(colorStr);
            } catch (Exception e) {
                Log.e("PageHeader", "解析背景颜色失败: " + colorStr);
            }
        }
        return Color.WHITE; // 默认背景色
    }

    /**
     * Inflates the title bar with no parent, so the XML root's layout params are not applied; the
     * LinearLayout it is added to in render gives it default ones.
     */
    private View createHeaderView(String title,
                                  boolean showBack,
                                  JsonObject props,
                                  ActionExecutor executor){
        // 加载标题栏布局
        View headerView = LayoutInflater.from(executor.getActivity())
                .inflate(R.layout.title_btn_com, null);

        // 设置背景
        headerView.setBackgroundColor(parseBackgroundColor(props));

        // 设置头部高度
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getTitleBarHeight(executor.getActivity())
        );

        // The spacer height equals the status bar height, so the title row below starts under the
        // status bar area.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getStatusBarHeight(executor.getActivity())
        );

        // 状态栏占位高度
        TextView statusBarView = headerView.findViewById(R.id.text_ztl);
        statusBarView.setLayoutParams(params1);

        // 右侧按钮容器
        LinearLayout layoutRight = headerView.findViewById(R.id.layout_right);

        RelativeLayout rlyt_title_menu = headerView.findViewById(R.id.rlyt_title_menu);
        // Fixes the title row at 44dp, whatever the XML says.
        rlyt_title_menu.setLayoutParams(params);

        // 标题
        TextView tvTitle = headerView.findViewById(R.id.Titletext);

        // 左侧按钮
        ImageView left_text = headerView.findViewById(R.id.title_txv_left_text);

        // 事件：点击左侧，即关闭
        left_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d("iv_left back");
                // When shown, the back button closes through onBackPressed.
                executor.getActivity().onBackPressed();
            }
        });

        // 将标题内容设置上去
        tvTitle.setText(title);
        // GONE, unlike INVISIBLE, frees the button's space.
        left_text.setVisibility(showBack ? View.VISIBLE : View.GONE);

        // Clears any children the layout file put there before the action buttons go in.
        layoutRight.removeAllViews();

        // 添加按钮
        if (props.has("actions")) {
            JsonArray actions = props.getAsJsonArray("actions");
            addActionButtons(actions, executor, layoutRight);
        }

        return headerView;
    }

    private int getTitleBarHeight(Activity activity) {
        // 标题栏高度为 44dp
        return dpToPx(activity, 44);
    }

    private void addActionButtons(JsonArray actions,
                                  ActionExecutor executor, LinearLayout container) {
        // Each entry must be a JSON object; entries that fail the permission check are skipped
        // with no toast.
        for (JsonElement actionElem : actions) {
            JsonObject action = actionElem.getAsJsonObject();

            boolean hasPermission = checkActionPermissions(action, executor);
            if (hasPermission) {
                addActionButton(action, executor, container);
            } else {
                continue;
            }
        }
    }

    private void addActionButton(JsonObject action, ActionExecutor executor, LinearLayout container) {
        // Every action needs a "label" string.
        String label = action.get("label").getAsString();
        // 创建按钮
        TextView btn = new TextView(executor.getActivity());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        btn.setLayoutParams(params);
        btn.setText(label);
        btn.setTextColor(parseButtonColor(action));
        btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Adds 3dp of horizontal padding only; there is no vertical padding.
        btn.setPadding(dpToPx(executor.getActivity(), 3), 0,
                dpToPx(executor.getActivity(), 3), 0);
        (btn).setText(label);
        // 添加事件处理
        btn.setOnClickListener(v -> onActionClick(action, executor, v));

        container.addView(btn);

    }

    private int parseButtonColor(JsonObject action) {
        if (action.has("color")) {
            String colorStr = action.get("color").getAsString();
            try {
                return Color.parseColor(colorStr);
            } catch (Exception e) {
                Log.e("PageHeader", "解析动作按钮颜色失败: " + colorStr);
            }
        }
        // Button text defaults to white when no usable "color" is given.
        return Color.WHITE;
    }

    private boolean checkActionPermissions(JsonObject action,
                                           ActionExecutor executor) {
        // One denied entry hides the button; a missing "permissions" key or an empty array shows
        // it.
        if (action.has("permissions")) {
            for (JsonElement perm : action.getAsJsonArray("permissions")) {
                if (!hasPermission(perm.getAsString(), executor)) {
                    return false;
                }
            }
        }
        return true;
    }

    private void onActionClick(JsonObject action, ActionExecutor executor, View view) {
        performAction(action, executor);
    }

    private void performAction(JsonObject action, ActionExecutor executor) {
        if (action.has("action")) {
            // Runs only the nested "action" object, through executor.executeAction rather than the
            // form-state handler path BaseRenderer uses; an action without it does nothing on
            // click.
            executor.executeAction(action.getAsJsonObject("action"));
        }
    }

    private int dpToPx(Context context, int dp) {
        // Truncates: 3dp at density 2.75 gives 8.25, so 8 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

}
