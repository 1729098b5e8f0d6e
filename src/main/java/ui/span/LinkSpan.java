/*
 * Draws a clickable text span in the app's primary colour with no underline. On click it passes
 * the clicked widget's tag, as a string, to the listener. The link value therefore comes from the
 * view's tag, not from the span's text.
 */
package ui.span;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dorlalia.activity_kb_common.R;

import config.ColorUtil;

public class LinkSpan extends ClickableSpan {
    private Context context;
    private LinkClickListener listener;

    public interface LinkClickListener {
        public void onLinkClick(String link);
    }

    public LinkSpan(Context context, LinkClickListener listener) {
        super();

        this.context = context;
        this.listener = listener;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);

        ds.setColor(ColorUtil.getColor(context, R.color.Primary));
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        // The clicked view must carry a tag, since toString is called on it directly.
        listener.onLinkClick(widget.getTag().toString());
    }

}
