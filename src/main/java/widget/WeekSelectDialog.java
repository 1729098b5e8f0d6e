package widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Picks the weeks of a note (BeizhuWhActivity): one toggle per week 1..maxWeek, quick picks for all,
 * odd and even weeks, a reset and a confirm button. Weeks come in and go out as the activity's week
 * text, two digits each ended by ";" ("03;12;"); getWeekFlags gives 1/0 per week (index i is week
 * i+1) and getWeekType "1" all weeks, "2" odd weeks, "3" even weeks, "0" any other choice.
 */
public class WeekSelectDialog extends Dialog {

    public interface OnWeekSelectListener {
        /** Confirm was pressed; read getWeekFlags. */
        void onConfirm();

        /** Reset was pressed; the caller puts back its last confirmed weeks with resetWeeks. */
        void onRestore();
    }

    private static final int COLOR_ON = Color.parseColor("#3A8FF7");
    private static final int COLOR_OFF = Color.parseColor("#F2F2F2");

    private final int maxWeek;
    private String weekText;
    private final ArrayList<Integer> weekFlags = new ArrayList<Integer>();
    private final ArrayList<TextView> weekViews = new ArrayList<TextView>();
    private OnWeekSelectListener listener;

    public WeekSelectDialog(Context context, String weekText, int maxWeek) {
        super(context);
        this.maxWeek = maxWeek > 0 ? maxWeek : 25;
        this.weekText = weekText;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(buildContent(context));
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
    }

    public void setOnWeekSelectListener(OnWeekSelectListener listener) {
        this.listener = listener;
    }

    /** Sets the toggles from the week text given to the constructor. */
    public void initWeeks() {
        applyWeekText(weekText);
    }

    /** Sets the toggles from the given week text ("03;12;"). */
    public void resetWeeks(String weekText) {
        this.weekText = weekText;
        applyWeekText(weekText);
    }

    public ArrayList<Integer> getWeekFlags() {
        return weekFlags;
    }

    /** "1" all weeks, "2" odd weeks only, "3" even weeks only, "0" anything else. */
    public String getWeekType() {
        if (matches(-1)) {
            return "1";
        }
        if (matches(1)) {
            return "2";
        }
        if (matches(0)) {
            return "3";
        }
        return "0";
    }

    /** parity -1: every week on; 1: exactly the odd weeks; 0: exactly the even weeks. */
    private boolean matches(int parity) {
        if (weekFlags.isEmpty()) {
            return false;
        }
        for (int i = 0; i < weekFlags.size(); i++) {
            int week = i + 1;
            int want = parity < 0 ? 1 : (week % 2 == parity ? 1 : 0);
            if (weekFlags.get(i) != want) {
                return false;
            }
        }
        return true;
    }

    private void applyWeekText(String text) {
        for (int i = 0; i < maxWeek; i++) {
            weekFlags.set(i, 0);
        }
        if (text != null) {
            for (String part : text.split(";")) {
                String p = part.trim();
                if (p.isEmpty()) {
                    continue;
                }
                try {
                    int week = Integer.parseInt(p);
                    if (week >= 1 && week <= maxWeek) {
                        weekFlags.set(week - 1, 1);
                    }
                } catch (NumberFormatException ignored) {
                    // Not a week number; left out.
                }
            }
        }
        refreshViews();
    }

    private void setAll(int parity) {
        for (int i = 0; i < maxWeek; i++) {
            int week = i + 1;
            weekFlags.set(i, parity < 0 ? 1 : (week % 2 == parity ? 1 : 0));
        }
        refreshViews();
    }

    private void refreshViews() {
        for (int i = 0; i < weekViews.size(); i++) {
            TextView tv = weekViews.get(i);
            boolean on = weekFlags.get(i) == 1;
            tv.setBackground(rounded(on ? COLOR_ON : COLOR_OFF));
            tv.setTextColor(on ? Color.WHITE : Color.DKGRAY);
        }
    }

    private GradientDrawable rounded(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(dp(4));
        return d;
    }

    private int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v,
                getContext().getResources().getDisplayMetrics());
    }

    private View buildContent(Context context) {
        for (int i = 0; i < maxWeek; i++) {
            weekFlags.add(0);
        }
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(dp(12), dp(12), dp(12), dp(12));

        TextView title = new TextView(context);
        title.setText("选择周次");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 0, 0, dp(8));
        root.addView(title);

        LinearLayout quick = new LinearLayout(context);
        quick.setOrientation(LinearLayout.HORIZONTAL);
        quick.addView(quickButton(context, "全部", -1), weightParams());
        quick.addView(quickButton(context, "单周", 1), weightParams());
        quick.addView(quickButton(context, "双周", 0), weightParams());
        root.addView(quick);

        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(5);
        grid.setPadding(0, dp(8), 0, dp(8));
        int cell = (context.getResources().getDisplayMetrics().widthPixels - dp(24)) / 5;
        for (int i = 0; i < maxWeek; i++) {
            final int index = i;
            TextView tv = new TextView(context);
            tv.setText(String.valueOf(i + 1));
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = cell - dp(8);
            lp.height = dp(36);
            lp.setMargins(dp(4), dp(4), dp(4), dp(4));
            tv.setLayoutParams(lp);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    weekFlags.set(index, weekFlags.get(index) == 1 ? 0 : 1);
                    refreshViews();
                }
            });
            weekViews.add(tv);
            grid.addView(tv);
        }
        root.addView(grid);

        LinearLayout bottom = new LinearLayout(context);
        bottom.setOrientation(LinearLayout.HORIZONTAL);
        Button reset = new Button(context);
        reset.setText("重置");
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRestore();
                } else {
                    applyWeekText(weekText);
                }
            }
        });
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
            }
        });
        bottom.addView(reset, weightParams());
        bottom.addView(confirm, weightParams());
        root.addView(bottom);
        refreshViews();
        return root;
    }

    private Button quickButton(Context context, String text, final int parity) {
        Button b = new Button(context);
        b.setText(text);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAll(parity);
            }
        });
        return b;
    }

    private static LinearLayout.LayoutParams weightParams() {
        return new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
    }
}
