/*
 * Checks the current user's 【觅Ta】 switch before opening a target with UserInfoHelper, and offers
 * to turn the switch on when it is off. Each entry point builds a MitaSettings from
 * AppConfig.currentUser, registers a callback and dispatches a getMITA step. The callback parses
 * the reply as JSON and either opens the target or shows a two-button prompt. Choosing to enable
 * dispatches setMITA with 1 and opens the target once that step calls back; declining dispatches
 * setMITA with 0 and opens nothing. The WithExtra path mirrors this flow and also forwards where.
 */
package app.util;
import config.AppConfig;

import android.content.Context;
import android.content.DialogInterface;

import com.dorlalia.activity_kb_common.bean.PersonMessage;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import org.json.JSONException;
import org.json.JSONObject;

import app.settings.MitaSettings;
import utils.UserInfoHelper;

public class VisibilityHelper {

    //查询【觅Ta】开关状态，未开启时弹出提示
    public static void checkVisibility(final Context context, final String sUrl, final String sDht) {
        // currentUser is dereferenced with no null check, so a user must be set before calling; a
        // null value throws before any step is dispatched.
        PersonMessage personMessage = AppConfig.currentUser;
        MitaSettings mita = new MitaSettings(personMessage.userid, personMessage.usertype);
        mita.setCallback(new VisibilityCallback(context, sUrl, sDht));
        // getMITA is sent with an empty third argument, while the setMITA steps send 0 or 1; the
        // result arrives only through the callback set above.
        mita.dispatchStep(context, "getMITA", "");
    }

    //查询【觅Ta】开关状态，未开启时弹出提示；带额外参数
    public static void checkVisibilityWithExtra(final Context context, final String sUrl, final String sDht, final String where) {
        PersonMessage personMessage = AppConfig.currentUser;
        MitaSettings mita = new MitaSettings(personMessage.userid, personMessage.usertype);
        mita.setCallback(new VisibilityWithExtraCallback(context, sUrl, sDht, where));
        mita.dispatchStep(context, "getMITA", "");
    }

    /**
     * Holds the arguments of checkVisibility until the getMITA reply arrives; the nested listener
     * and callback reach them through owner fields.
     */
    private static class VisibilityCallback implements MitaSettings.SettingsCallback {
        final Context context;
        final String sUrl;
        final String sDht;

        VisibilityCallback(final Context context,
                           final String sUrl, final String sDht) {
            this.context = context;
            this.sUrl = sUrl;
            this.sDht = sDht;
        }

        @Override
        public void callback(String state) {
            try {
                JSONObject json = new JSONObject(state);
                // Only a state value of 1 opens the target. For example, a reply with state 0
                // shows the prompt. A reply that is not JSON, or that lacks state, throws
                // JSONException, which is only printed, so the user sees nothing.
                if (json.getString("state").equals("1")) {
                    UserInfoHelper.openByUuid(context, sUrl, sDht);
                } else {
                    CustomDialog customDialog = new CustomDialog.CustomDialogBuilder(context)
                            .setTitle("亲，温馨提示：")
                            .setMessage("您好，您未开启【觅Ta】开关，不能使用该服务，您是否要开启【觅Ta】开关？开启【觅Ta】开关后，别人也可以通过【觅Ta】服务找到您。")
                            .setPositiveButton("开启", new EnableClickListener(this))
                            .setNegativeButton("不开启", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Declining cancels first and then writes 0 with a null
                                    // callback, so no reply is handled and the target is not
                                    // opened. The user is read again at click time rather than
                                    // kept from the start of the check.
                                    dialog.cancel();
                                    PersonMessage personMessage = AppConfig.currentUser;
                                    MitaSettings mita = new MitaSettings(personMessage.userid, personMessage.usertype);
                                    mita.setCallback(null);
                                    mita.dispatchStep(context, "setMITA", "0");
                                }
                            })
                            .create();
                    // Marked cancelable, unlike the dialogs DialogFactory builds.
                    customDialog.setCancelable(true);
                    customDialog.show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Positive-button handler that turns the switch on; it keeps its VisibilityCallback so the
         * later reply can still reach context, sUrl and sDht.
         */
        private static class EnableClickListener implements DialogInterface.OnClickListener {
            final VisibilityCallback owner;

            EnableClickListener(VisibilityCallback owner) {
                this.owner = owner;
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                PersonMessage personMessage = AppConfig.currentUser;
                MitaSettings mita = new MitaSettings(personMessage.userid, personMessage.usertype);
                // Opening waits for this setMITA step to call back, so the target opens only after
                // the write replies.
                mita.setCallback(new EnableCallback(this));
                mita.dispatchStep(owner.context, "setMITA", "1");
            }

            private static class EnableCallback implements MitaSettings.SettingsCallback {
                final EnableClickListener owner;

                EnableCallback(EnableClickListener owner) {
                    this.owner = owner;
                }

                @Override
                public void callback(String state) {
                    // The reply string is not parsed, so any callback from setMITA opens the
                    // target, whatever state it holds.
                    UserInfoHelper.openByUuid(owner.owner.context,
                            owner.owner.sUrl, owner.owner.sDht);
                }
            }
        }

    }

    /**
     * Same role as VisibilityCallback, with the added where value, which is passed only to
     * openByUuidWithExtra.
     */
    private static class VisibilityWithExtraCallback implements MitaSettings.SettingsCallback {
        final Context context;
        final String sUrl;
        final String sDht;
        final String where;

        VisibilityWithExtraCallback(final Context context,
                                    final String sUrl, final String sDht, final String where) {
            this.context = context;
            this.sUrl = sUrl;
            this.sDht = sDht;
            this.where = where;
        }

        @Override
        public void callback(String state) {
            try {
                JSONObject json = new JSONObject(state);
                // Same rule as the plain callback: a state of 1 opens the target with where, and
                // anything else prompts.
                if (json.getString("state").equals("1")) {
                    UserInfoHelper.openByUuidWithExtra(context, sUrl, sDht, where);
                } else {
                    CustomDialog customDialog = new CustomDialog.CustomDialogBuilder(context)
                            .setTitle("亲，温馨提示：")
                            .setMessage("您好，您未开启【觅Ta】开关，不能使用该服务，您是否要开启【觅Ta】开关？开启【觅Ta】开关后，别人也可以通过【觅Ta】服务找到您。")
                            .setPositiveButton("开启", new EnableWithExtraClickListener(this))
                            .setNegativeButton("不开启", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Declining writes 0 with no callback, as in
                                    // VisibilityCallback.
                                    dialog.cancel();
                                    PersonMessage personMessage = AppConfig.currentUser;
                                    MitaSettings mita = new MitaSettings(personMessage.userid, personMessage.usertype);
                                    mita.setCallback(null);
                                    mita.dispatchStep(context, "setMITA", "0");
                                }
                            })
                            .create();
                    customDialog.setCancelable(true);
                    customDialog.show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Turns the switch on and keeps the WithExtra callback, so where is still available when
         * the reply arrives.
         */
        private static class EnableWithExtraClickListener implements DialogInterface.OnClickListener {
            final VisibilityWithExtraCallback owner;

            EnableWithExtraClickListener(VisibilityWithExtraCallback owner) {
                this.owner = owner;
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                PersonMessage personMessage = AppConfig.currentUser;
                MitaSettings mita = new MitaSettings(personMessage.userid, personMessage.usertype);
                mita.setCallback(new EnableWithExtraCallback(this));
                mita.dispatchStep(owner.context, "setMITA", "1");
            }

            private static class EnableWithExtraCallback implements MitaSettings.SettingsCallback {
                final EnableWithExtraClickListener owner;

                EnableWithExtraCallback(EnableWithExtraClickListener owner) {
                    this.owner = owner;
                }

                @Override
                public void callback(String state) {
                    // Opens with where on any setMITA reply; the state string is ignored.
                    UserInfoHelper.openByUuidWithExtra(owner.owner.context,
                            owner.owner.sUrl, owner.owner.sDht, owner.owner.where);
                }
            }
        }

    }

}
