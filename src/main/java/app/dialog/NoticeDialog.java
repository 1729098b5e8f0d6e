/*
 * Builds a notice dialog from a YwxzBean: an optional title, a body and a confirm button gated by
 * a checkbox. Depending on the notice type, the body is plain text, decoded HTML in a WebView, or
 * decoded HTML with tappable links in a TextView. When Djssc holds a positive number, the checkbox
 * and confirm button become active only after a countdown of that many seconds. Confirming while
 * checked calls the positive listener and, for notices whose Xsfs is "0", appends the course id to
 * the confirmed ids kept in LocalStore. The setters only record values; all views and handlers are
 * wired in build, which needs an Activity context.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.YwxzBean;

import storage.LocalStore;
import config.Logger;
import config.DrawableUtil;
import config.ParamEncoder;

public class NoticeDialog extends Dialog {
    private Context context;
    public NoticeDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }
    /**
     * Like show, this is ignored while the Activity is destroyed or finishing; unlike
     * LoadingDialog it does not check isShowing first.
     */
    public void dismiss() {
        if ((Activity) context != null && !((Activity) context).isDestroyed() && !((Activity) context).isFinishing())
            super.dismiss();

    }

    @Override
    public void show() {
        if ((Activity) context != null && !((Activity) context).isDestroyed() && !((Activity) context).isFinishing())
            super.show();
    }


    public static class Builder {
        private Context context;
        private YwxzBean notice;
        private String title;
        /**
         * Pixels subtracted from the display width to get the dialog width in build.
         */
        private int horizontalMargin = 40;
        /**
         * Seconds remaining, read from Djssc and decremented by the timer callbacks that share
         * this field.
         */
        private int countdown = 0;
        /**
         * Checkbox state shared by the toggle and confirm handlers. It lives on the Builder, so a
         * second build from the same Builder starts from the last state.
         */
        private boolean checked = false;
        private DialogInterface.OnClickListener negativeListener;
        private DialogInterface.OnClickListener positiveListener;
        private String positiveText;
        private String courseId;


        public Builder(Context context) {
            this.context = context;
        }

        public NoticeDialog build() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final NoticeDialog dialog = new NoticeDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_ywxz, null);

            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The title row is hidden when the title is null or empty.
            if (title != null && !title.isEmpty()) {
                ((TextView) layout.findViewById(R.id.guid_ywxz_title))
                        .setText(title);
                ((TextView) layout.findViewById(R.id.guid_ywxz_title))
                        .setVisibility(View.VISIBLE);
            } else {
                ((TextView) layout.findViewById(R.id.guid_ywxz_title))
                        .setVisibility(View.GONE);
            }
            // Without a notice, no body, countdown, checkbox or confirm handler is set up; only
            // the negative button wiring below runs.
            if (notice != null) {
                WebView xgNr = layout.findViewById(R.id.guid_ywxz_nr_web);
                TextView xzfs_title = layout.findViewById(R.id.guid_ywxz_nr);
                // getType must be non-null, or equals throws. Types other than "0", "1" and "3"
                // leave both body views as the layout defines them.
                if (notice.getType().equals("0")) {
                    xzfs_title.setVisibility(View.VISIBLE);
                    xzfs_title.setText(notice.getXznr());
                    xgNr.setVisibility(View.GONE);
                } else if (notice.getType().equals("1")) {
                    xzfs_title.setVisibility(View.GONE);
                    xgNr.setVisibility(View.VISIBLE);
                    WebSettings webSettings = xgNr.getSettings();

                    //设置WebView属性，能够执行Javascript脚本
                    webSettings.setJavaScriptEnabled(true);
                    webSettings.setAllowFileAccess(true);
                    webSettings.setBuiltInZoomControls(true);
                    // A background color of 0 together with alpha 0 makes the WebView transparent,
                    // so the dialog background shows through.
                    xgNr.setBackgroundColor(0); // 设置背景色
                    xgNr.getBackground().setAlpha(0); // 设置填充透明度 范围：0-255
                    String Xznr = ParamEncoder.decode(notice.getXznr());
                    Logger.d("Xznr=" + Xznr);
                    String xgXznr = Xznr;
                    // Root-relative attribute values become prefixed with the notice url, and the
                    // leading slash is consumed, so the url must carry its own separator: with url
                    // "base/", src="/a.png" becomes src="base/a.png". The rewrite is skipped when
                    // the url is empty, and getUrl must be non-null.
                    if (!notice.getUrl().isEmpty() && Xznr.contains("=\"/")) {
                        xgXznr = Xznr.replaceAll("=\"/", "=\"" + notice.getUrl());
                    }
                    Logger.d("xgXznr=" + xgXznr);
                    // The viewport meta tag prevents scaling past 1.0, and the trailing style
                    // shrinks images to at most the WebView width.
                    String html = "<meta name=\"viewport\" content=\"initial-scale=1.0, maximum-scale=1.0, user-scalable=no\" />" + xgXznr + "<style>  img {max-width: 100%; height: auto;} </style>";
                    //加载页面内容
                    xgNr.loadDataWithBaseURL("", html, "text/html", "utf-8", null);
                } else if (notice.getType().equals("3")) {
                    xzfs_title.setVisibility(View.VISIBLE);
                    // Type "3" renders decoded HTML inside the TextView; LinkMovementMethod makes
                    // its links respond to taps.
                    xzfs_title.setText(Html.fromHtml(ParamEncoder.decode(notice.getXznr())));
                    xzfs_title.setClickable(true);
                    xzfs_title.setMovementMethod(LinkMovementMethod.getInstance());
                    xgNr.setVisibility(View.GONE);
                }

                // A countdown applies only when Djssc is non-blank and not "0". A non-numeric
                // value makes parseInt throw NumberFormatException. A negative value such as "-5"
                // parses to -5 and takes the no-countdown path below.
                if (notice.getDjssc() != null && notice.getDjssc().trim().length() > 0 && !notice.getDjssc().trim().equals("0")) {
                    ((ImageView) layout.findViewById(R.id.guid_ywxz_check)).setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.checkbox_off));
                    if (notice.getDjssc() != null && !notice.getDjssc().isEmpty()) {
                        countdown = Integer.parseInt(notice.getDjssc());
                    }
                    // While counting, the label shows the remaining seconds, and the checkbox and
                    // confirm button have no click handlers until onFinish, so confirming is
                    // impossible before the time runs out.
                    if (countdown > 0) {
                        ((TextView) layout.findViewById(R.id.guid_ywxz_count)).setText(countdown + "秒");
                        ((TextView) layout.findViewById(R.id.guid_ywxz_count)).setVisibility(View.VISIBLE);
                        // Total time is Djssc seconds with one tick per second; "5" gives 5000 ms.
                        // Each tick lowers countdown by one but never below 0 and redraws the
                        // label.
                        new CountDownTimer(Integer.parseInt(notice.getDjssc()) * 1000, 1000) {
                            public void onTick(long millisUntilFinished) {
                                if (countdown > 0) {
                                    countdown--;
                                }
                                ((TextView) layout.findViewById(R.id.guid_ywxz_count)).setText(countdown + "秒");
                            }

                            // Once the time is up, the label is hidden and the same toggle and
                            // confirm handlers used by the no-countdown branches are installed.
                            public void onFinish() {
                                ((TextView) layout.findViewById(R.id.guid_ywxz_count)).setVisibility(View.INVISIBLE);
                                ((ImageView) layout.findViewById(R.id.guid_ywxz_check)).setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.checkbox_off));
                                ((LinearLayout) layout.findViewById(R.id.guid_ywxz_check_layout)).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Each tap flips checked. Checked turns the confirm button
                                        // blue with white text and shows checkbox_on; unchecked
                                        // turns the button gray and shows checkbox_off.
                                        checked = !checked;
                                        if (checked) {
                                            ((ImageView) layout.findViewById(R.id.guid_ywxz_check)).setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.checkbox_on));
                                            ((TextView) layout.findViewById(R.id.guid_ywxz_wzdl)).setBackground(DrawableUtil.getDrawable(context,R.drawable.mita_xb_bg_blue));
                                            ((TextView) layout.findViewById(R.id.guid_ywxz_wzdl)).setTextColor(Color.parseColor("#ffffff"));
                                        } else {
                                            ((TextView) layout.findViewById(R.id.guid_ywxz_wzdl)).setBackground(DrawableUtil.getDrawable(context,R.drawable.mita_gray_bg_stay));
                                            ((ImageView) layout.findViewById(R.id.guid_ywxz_check)).setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.checkbox_off));
                                        }
                                    }
                                });
                                ((TextView) layout.findViewById(R.id.guid_ywxz_wzdl)).setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        // Taps while unchecked do nothing. A checked tap calls
                                        // positiveListener with BUTTON_NEGATIVE as its which
                                        // argument, so setPositiveButton must have been called.
                                        // The dialog is not dismissed here; the listener receives
                                        // it to do that itself.
                                        if (checked) {
                                            positiveListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                                            // 跟新本地课程数据 xsfs==0
                                            if (notice.getXsfs() != null && notice.getXsfs().equals("0")) {
                                                LocalStore sp = new LocalStore(context);
                                                // Confirmed ids form a comma-joined string. With
                                                // "12" stored and courseId "34" the result is
                                                // "12,34"; with nothing stored it is "34".
                                                // Confirming the same course again appends it again.
                                                if (sp.getConfirmedIds() != null && sp.getConfirmedIds().length() > 0) {
                                                    sp.setConfirmedIds(sp.getConfirmedIds() + "," + courseId);
                                                } else {
                                                    sp.setConfirmedIds(courseId);
                                                }
                                            }
                                        }
                                    }
                                });
                            }
                        }.start();
                    } else {
                        ((TextView) layout.findViewById(R.id.guid_ywxz_count)).setVisibility(View.INVISIBLE);
                        ((ImageView) layout.findViewById(R.id.guid_ywxz_check)).setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.checkbox_off));
                        ((LinearLayout) layout.findViewById(R.id.guid_ywxz_check_layout)).setOnClickListener(new View.OnClickListener() {
                            // Reached when the parsed countdown is 0 or negative: the handlers are
                            // active at once and the count label stays hidden.
                            @Override
                            public void onClick(View view) {
                                checked = !checked;
                                if (checked) {
                                    ((ImageView) layout.findViewById(R.id.guid_ywxz_check)).setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.checkbox_on));
                                    ((TextView) layout.findViewById(R.id.guid_ywxz_wzdl)).setBackground(DrawableUtil.getDrawable(context,R.drawable.mita_xb_bg_blue));
                                    ((TextView) layout.findViewById(R.id.guid_ywxz_wzdl)).setTextColor(Color.parseColor("#ffffff"));
                                } else {
                                    ((TextView) layout.findViewById(R.id.guid_ywxz_wzdl)).setBackground(DrawableUtil.getDrawable(context,R.drawable.mita_gray_bg_stay));
                                    ((ImageView) layout.findViewById(R.id.guid_ywxz_check)).setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.checkbox_off));
                                }
                            }
                        });
                        ((TextView) layout.findViewById(R.id.guid_ywxz_wzdl)).setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                if (checked) {
                                    positiveListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                                    // 跟新本地课程数据 xsfs==0
                                    if (notice.getXsfs() != null && notice.getXsfs().equals("0")) {
                                        LocalStore sp = new LocalStore(context);
                                        if (sp.getConfirmedIds() != null && sp.getConfirmedIds().length() > 0) {
                                            sp.setConfirmedIds(sp.getConfirmedIds() + "," + courseId);
                                        } else {
                                            sp.setConfirmedIds(courseId);
                                        }
                                    }
                                }
                            }
                        });
                    }

                } else {
                    ((TextView) layout.findViewById(R.id.guid_ywxz_count)).setVisibility(View.INVISIBLE);
                    ((ImageView) layout.findViewById(R.id.guid_ywxz_check)).setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.checkbox_off));
                    ((LinearLayout) layout.findViewById(R.id.guid_ywxz_check_layout)).setOnClickListener(new View.OnClickListener() {
                        // With no Djssc value (null, blank or "0") the checkbox and confirm
                        // handlers are active immediately, the same as the zero-countdown path.
                        @Override
                        public void onClick(View view) {
                            checked = !checked;
                            if (checked) {
                                ((ImageView) layout.findViewById(R.id.guid_ywxz_check)).setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.checkbox_on));
                                ((TextView) layout.findViewById(R.id.guid_ywxz_wzdl)).setBackground(DrawableUtil.getDrawable(context,R.drawable.mita_xb_bg_blue));
                                ((TextView) layout.findViewById(R.id.guid_ywxz_wzdl)).setTextColor(Color.parseColor("#ffffff"));
                            } else {
                                ((TextView) layout.findViewById(R.id.guid_ywxz_wzdl)).setBackground(DrawableUtil.getDrawable(context,R.drawable.mita_gray_bg_stay));
                                ((ImageView) layout.findViewById(R.id.guid_ywxz_check)).setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.checkbox_off));
                            }
                        }
                    });
                    ((TextView) layout.findViewById(R.id.guid_ywxz_wzdl)).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            if (checked) {
                                positiveListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                                // 跟新本地课程数据 xsfs==0
                                if (notice.getXsfs() != null && notice.getXsfs().equals("0")) {
                                    LocalStore sp = new LocalStore(context);
                                    if (sp.getConfirmedIds() != null && sp.getConfirmedIds().length() > 0) {
                                        sp.setConfirmedIds(sp.getConfirmedIds() + "," + courseId);
                                    } else {
                                        sp.setConfirmedIds(courseId);
                                    }
                                }
                            }
                        }
                    });
                }

            }


            // With a negative listener, bz_known_img reports BUTTON_NEGATIVE when tapped; without
            // one, negativeButton is hidden instead.
            if (negativeListener != null) {
                (layout.findViewById(R.id.bz_known_img)).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            } else {
                layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
            }

            dialog.setContentView(layout);
            //调整dialog背景大小
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // Width is the display width minus horizontalMargin, 40 by default, so 1080 gives
            // 1040. The cast requires an Activity context.
            params.width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth() - horizontalMargin;
            dialog.getWindow().setAttributes(params);

            return dialog;
        }

        /**
         * Records the listener that the confirm button calls once the checkbox is checked.
         */
        public Builder setPositiveButton(String positiveText, DialogInterface.OnClickListener listener) {
            this.positiveText = positiveText;
            this.positiveListener = listener;
            return this;
        }

        /**
         * The notice decides the body type, the countdown and whether confirmation is saved;
         * without one, build sets up no confirm handler.
         */
        public Builder setNotice(YwxzBean notice) {
            this.notice = notice;
            return this;
        }

        public Builder setNegativeButton(DialogInterface.OnClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * The id appended to LocalStore's confirmed ids when a notice whose Xsfs is "0" is
         * confirmed.
         */
        public Builder setCourseId(String courseId) {
            this.courseId = courseId;
            return this;
        }
    }
}
