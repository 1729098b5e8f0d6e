/*
 * Lays a guide or notice overlay, inflated from a layout resource, over a view found by id in the
 * activity's window, and chooses how it is wired by the unique key. The "Main" guide is gated by
 * the current user's xqzhstate; every other key is gated by GuideStorage.isGuideShown. Most keys
 * are recorded with markGuideShown when their dismiss control is tapped. The overlay is attached
 * only when the target view is a RelativeLayout. Its buttons remove it and may also run the
 * callback, open the questionnaire screen or call Home_F.fetchQuestionnaire.
 */
package app.util;

import config.Logger;

import config.AppConfig;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import callback.ActionCallback;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.frame.Home_F;
import com.dorlalia.activity_kb_common.ui.activity.wjdc.WjdcActivity;

public class GuideImageHelper {

    /**
     * Bottom padding applied to the JXGC overlay's content. Callers set it before addGuideImage;
     * otherwise it stays 0.
     */
    public static int paddingBottom;

    public static void addGuideImage(final ActionCallback callback, final Context context, final String unique, int layout, int id) {

        // The cast needs an Activity context. The target is searched in the whole decor view, so
        // it can be any view in the window.
        final View rootView = ((Activity) context).getWindow().getDecorView();
        final View view = rootView.findViewById(id);
        NoOpHelper.noOp("addGuideImage","addGuideImage");
        // A missing target ends the call silently with nothing recorded, so the guide is tried
        // again on the next call.
        if (view == null) {
            NoOpHelper.noOp("addGuideImage","addGuideImage view=null");
            return;
        }
        NoOpHelper.noOp("addGuideImage","addGuideImage1");
        Logger.e("TAB", "unique=" + unique);
        if (unique != null && unique.equals("Main")) {
            // For "Main" the overlay shows only when xqzhstate is null or "0". Storage is not
            // consulted here, so recording "Main" below does not stop it from reappearing.
            if (AppConfig.currentUser.xqzhstate != null && !AppConfig.currentUser.xqzhstate.equals("0")) {
                return;
            }
        } else {
            // Other keys are skipped once GuideStorage holds them. Main1 and MainAhjt are never
            // recorded by this method, so they pass this test on every call.
            if (GuideStorage.isGuideShown(context, unique)) {
                return;
            }
        }

        NoOpHelper.noOp("addGuideImage","addGuideImage2");

        // The layout is inflated with no parent, so the params set next are what the host uses.
        // MATCH_PARENT in both directions makes the overlay cover the whole RelativeLayout;
        // addView without params below reuses these same params.
        final View guideView = LayoutInflater.from(context).inflate(layout, null);
        final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        guideView.setLayoutParams(lp);

        // Each branch looks up its own control ids in the inflated layout, so the layout passed in
        // must contain the ids that branch expects, or findViewById returns null.
        if (unique.equals("Main")) {
            NoOpHelper.noOp("","viewParent==" + view.getClass().toString());
            if (view instanceof RelativeLayout) {
                final RelativeLayout layout1 = (RelativeLayout) view;
                TextView bz_known_text = (TextView) guideView.findViewById(R.id.bz_known_text);
                ImageView bz_known_img = (ImageView) guideView.findViewById(R.id.bz_known_img);
                ImageView guide = (ImageView) guideView.findViewById(R.id.img_guid);
                // The three controls differ: the image only dismisses, the guide image dismisses
                // and runs the callback, and the text dismisses, records "Main" and runs the
                // callback.
                bz_known_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layout1.removeView(guideView);
                    }
                });
                guide.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layout1.removeView(guideView);
                        callback.onAction();
                    }
                });
                bz_known_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layout1.removeView(guideView);
                        GuideStorage.markGuideShown(context.getApplicationContext(), unique);
                        callback.onAction();
                    }
                });
                layout1.addView(guideView, lp);
            }
        } else if (unique.equals("Main1")) {
            if (view instanceof RelativeLayout) {
                final RelativeLayout layout1 = (RelativeLayout) view;
                ImageView wjdc_close = (ImageView) guideView.findViewById(R.id.wjdc_close);
                TextView wjdc_dis = (TextView) guideView.findViewById(R.id.wjdc_dis);
                TextView wjdc_negbtn = (TextView) guideView.findViewById(R.id.wjdc_negbtn);
                TextView wjdc_posbtn = (TextView) guideView.findViewById(R.id.wjdc_posbtn);
                // The message is built as school name + "发布了" + questionnaire title + a fixed
                // tail, and the two spans below index into this exact string.
                SpannableString ss = new SpannableString(Home_F.schoolName + "发布了" + Home_F.questionnaireTitle + "的问卷调查，邀请您参加调查");// 构建对象
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
                ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#333333"));// 指定部分字符颜色
                ss.setSpan(colorSpan, 0, Home_F.schoolName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The title span starts three characters after the school name, the length of
                // "发布了". Example: a 4-character school name and a 6-character title give spans
                // [0,4) and [7,13).
                ss.setSpan(colorSpan1, Home_F.schoolName.length() + 3, Home_F.schoolName.length() + 3 + Home_F.questionnaireTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                wjdc_dis.setText(ss);
                wjdc_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layout1.removeView(guideView);
                    }
                });
                wjdc_negbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layout1.removeView(guideView);
                    }
                });
                // Opens WjdcActivity with the title, setup id and description taken from Home_F's
                // static fields. None of this overlay's buttons record the key.
                wjdc_posbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layout1.removeView(guideView);
                        Intent intent = new Intent();
                        intent.putExtra("wjbt", Home_F.questionnaireTitle);
                        intent.putExtra("setupid", Home_F.setupId);
                        intent.putExtra("wjsm", Home_F.questionnaireDesc);
                        intent.setClass(context, WjdcActivity.class);
                        context.startActivity(intent);
                    }
                });
                layout1.addView(guideView);
            }
        } else if (unique.equals("MainAhjt")) {
            if (view instanceof RelativeLayout) {
                final RelativeLayout layout1 = (RelativeLayout) view;
                ImageView ahjt_close = (ImageView) guideView.findViewById(R.id.ahjt_close);
                TextView ahjt_qfsm = (TextView) guideView.findViewById(R.id.ahjt_qfsm);
                TextView ahjt_posbtn = (TextView) guideView.findViewById(R.id.ahjt_posbtn);

                // Both buttons remove the overlay and then call Home_F.fetchQuestionnaire; this
                // key is not recorded either.
                ahjt_qfsm.setText(Home_F.cachedValueD);
                ahjt_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layout1.removeView(guideView);
                        Home_F.fetchQuestionnaire(context);
                    }
                });
                ahjt_posbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layout1.removeView(guideView);
                        Home_F.fetchQuestionnaire(context);
                    }
                });
                layout1.addView(guideView);
            }
        } else if (unique.equals("WeekCourseFragment")) {
            // This branch and the CkActivity, KsapNewActivity, Main2 and KccjlrXnxqActivity
            // branches share one pattern: a single control removes the overlay and records the
            // key, so each guide shows once per stored preference.
            if (view instanceof RelativeLayout) {
                final RelativeLayout layout1 = (RelativeLayout) view;
                ImageView bz_known_img = (ImageView) guideView.findViewById(R.id.bz_known_img);
                bz_known_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layout1.removeView(guideView);
                        GuideStorage.markGuideShown(context.getApplicationContext(), unique);
                    }
                });
                layout1.addView(guideView);

            }
        } else if (unique.equals("CkActivity")) {
            if (view instanceof RelativeLayout) {
                final RelativeLayout layout1 = (RelativeLayout) view;
                ImageView ck_known_img = (ImageView) guideView.findViewById(R.id.ck_known_img);
                ck_known_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layout1.removeView(guideView);
                        GuideStorage.markGuideShown(context.getApplicationContext(), unique);
                    }
                });
                layout1.addView(guideView);
            }
        } else if (unique.equals("KsapNewActivity")) {
            if (view instanceof RelativeLayout) {
                final RelativeLayout layout1 = (RelativeLayout) view;
                ImageView ksap_known_img = (ImageView) guideView.findViewById(R.id.ksap_known_img);
                ksap_known_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layout1.removeView(guideView);
                        GuideStorage.markGuideShown(context.getApplicationContext(), unique);
                    }
                });
                layout1.addView(guideView);
            }
        } else if (unique.equals("Main2")) {
            if (view instanceof RelativeLayout) {
                final RelativeLayout layout1 = (RelativeLayout) view;
                ImageView guide_btn = (ImageView) guideView.findViewById(R.id.ssj_guide_btn);
                guide_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layout1.removeView(guideView);
                        GuideStorage.markGuideShown(context.getApplicationContext(), unique);
                    }
                });
                layout1.addView(guideView);
            }
        } else if (unique.equals("JXGC")) {
            if (view instanceof RelativeLayout) {
                final RelativeLayout layout1 = (RelativeLayout) view;
                ImageView jxgc_guide_know = (ImageView) guideView.findViewById(R.id.jxgc_guide_know);
                LinearLayout jxgc_guide_ll = (LinearLayout) guideView.findViewById(R.id.jxgc_guide_ll);
                // The padding comes from the static paddingBottom, so its value at call time
                // decides where the content sits.
                jxgc_guide_ll.setPadding(0, 0, 0, paddingBottom);
                // The empty listener makes the full-size overlay clickable, so it takes taps
                // instead of passing them to the views beneath. Only jxgc_guide_know closes it.
                guideView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                jxgc_guide_know.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layout1.removeView(guideView);
                        GuideStorage.markGuideShown(context.getApplicationContext(), unique);
                    }
                });
                layout1.addView(guideView);
            }
        } else if (unique.equals("KccjlrXnxqActivity")) {
            if (view instanceof RelativeLayout) {
                final RelativeLayout layout1 = (RelativeLayout) view;
                ImageView kccjlr_guide_know = (ImageView) guideView.findViewById(R.id.kccjlr_guide_know);
                kccjlr_guide_know.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layout1.removeView(guideView);
                        GuideStorage.markGuideShown(context.getApplicationContext(), unique);
                    }
                });
                layout1.addView(guideView);
            }
        } else {
            NoOpHelper.noOp("","viewParent==" + view.getClass().toString());
            // Any other key uses the generic pattern: a bz_known_img control that removes the
            // overlay and records the key.
            if (view instanceof RelativeLayout) {
                final RelativeLayout layout1 = (RelativeLayout) view;
                ImageView bz_known_img = (ImageView) guideView.findViewById(R.id.bz_known_img);
                bz_known_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layout1.removeView(guideView);
                        GuideStorage.markGuideShown(context.getApplicationContext(), unique);
                    }
                });
                layout1.addView(guideView, lp);
            }
        }

    }
}
