/*
 * A TextView transformation that shows text in upper case, using the locale read from the
 * context's configuration at construction. The stored text stays unchanged, and null passes
 * through as null.
 */
package text;

import android.content.Context;
import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Locale;

/**
 * <pre>
 *     desc   : 大写字母转换
 * </pre>
 */
public class AllCapsTransformation implements TransformationMethod {

    private Locale locale;

    public AllCapsTransformation(Context context) {
        locale = context.getResources().getConfiguration().locale;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // Any span styling is lost, because the result is a plain String.
        return source != null ? source.toString().toUpperCase(locale) : null;
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction,
                               Rect previouslyFocusedRect) {
        // 不需要实现
    }
}
