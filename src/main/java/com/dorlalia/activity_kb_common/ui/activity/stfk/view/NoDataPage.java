/*
 * Empty-state view that inflates the no_data_page layout into itself and exposes that layout's
 * image and text views, so callers can set the picture and the message.
 */
package com.dorlalia.activity_kb_common.ui.activity.stfk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;

public class NoDataPage extends LinearLayout {

    private ImageView imageView;
    private TextView textView;

    public NoDataPage(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Every constructor calls this, so both fields are set however the view is built, including
     * from XML.
     */
    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.no_data_page, this, true);

        imageView = (ImageView) view.findViewById(R.id.nodata_img);
        textView = (TextView) view.findViewById(R.id.nodata_text);
    }

    public NoDataPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NoDataPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getTextView() {
        return textView;
    }

    /**
     * Only the reference held here changes; the image inflated into the layout remains the one
     * shown.
     */
    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }
}
