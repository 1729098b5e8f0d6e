/*
 * Builds a themed dialog from an inflated layout, filling or hiding its title, two buttons and
 * message area according to what was set on the nested Builder. Callers chain the setters, then
 * call create(), which wires each button to its listener and sizes the window to the screen width
 * less 40 pixels.
 */
package com.renmenex.wegit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;

public class AlertDialogHelper extends Dialog {

	public AlertDialogHelper(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Collects optional texts and listeners; any left null makes create() hide or skip the
	 * matching part of the layout.
	 */
	public static class Builder {
		private Context context;
		private String title;
		private String message;
		private String negativeText;
		private String positiveText;
		private DialogInterface.OnClickListener positiveListener;
		private DialogInterface.OnClickListener negativeListener;
		private View customView;

		public Builder(Context context) {
			this.context = context;
		}

		/**
		 * The context must be an Activity, because the width step casts it to one to read the
		 * display size.
		 */
		public AlertDialogHelper create() {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			final AlertDialogHelper dialog = new AlertDialogHelper(context, R.style.Dialog);
			View layout = inflater.inflate(R.layout.dialog, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			// Without a title the whole title area is hidden, not just the text.
			if (title != null) {
				((TextView) layout.findViewById(R.id.title)).setText(title);
			} else {
				((LinearLayout) layout.findViewById(
						R.id.title_area)).setVisibility(View.GONE);
			}

			if (positiveText != null) {
				((Button) layout.findViewById(R.id.positiveButton)).setText(positiveText);
				// The click handler passes the dialog itself and BUTTON_POSITIVE and does not
				// dismiss the dialog, so the listener must do that if needed; a button with text
				// but no listener gets no click handler here.
				if (positiveListener != null) {
					((Button) layout.findViewById(R.id.positiveButton))
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
								}
							});
				}
			} else {
				layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
			}

			if (negativeText != null) {
				((Button) layout.findViewById(R.id.negativeButton)).setText(negativeText);
				if (negativeListener != null) {
					((Button) layout.findViewById(R.id.negativeButton))
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
								}
							});
				}
			} else {
				layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
			}

			// A message takes precedence: a custom view replaces the content area's children only
			// when no message was set.
			if (message != null) {
				((TextView) layout.findViewById(R.id.message)).setText(message);
			} else if (customView != null) {
				((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
				((LinearLayout) layout.findViewById(R.id.content)).addView(
						customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 
								ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			
			dialog.setContentView(layout);
			WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		    // For a 1080-pixel-wide display the dialog is 1040 pixels wide.
		    lp.width = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth() - 40;
		    dialog.getWindow().setAttributes(lp);
			return dialog;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		/**
		 * Null text hides the negative button in create(); the listener may be null.
		 */
		public Builder setNegativeButton(String text,
				DialogInterface.OnClickListener listener) {
			negativeText = text;
			negativeListener = listener;
			return this;
		}

		public Builder setPositiveButton(String text,
				DialogInterface.OnClickListener listener) {
			positiveText = text;
			positiveListener = listener;
			return this;
		}
	}
}
