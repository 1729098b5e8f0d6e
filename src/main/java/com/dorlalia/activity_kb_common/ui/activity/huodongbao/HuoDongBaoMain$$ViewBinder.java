/*
 * Binds the views of HuoDongBaoMain's layout to its fields and clears them again, in the class
 * form ButterKnife looks up when the fragment calls ButterKnife.bind(this, view). bind resolves
 * each id against source with the Finder and writes the cast view straight into the target's
 * field, which is why those fields cannot be private. unbind sets the same 27 fields back to null.
 * bind must run before any of those fields is read, and after unbind every one of them is null.
 */
package com.dorlalia.activity_kb_common.ui.activity.huodongbao;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.ui.view.SearchView;

/**
 * fragment_huo_dong_bao_main
 * 活动宝主页
 *
 */
@SuppressWarnings("ALL")
public class HuoDongBaoMain$$ViewBinder<T extends HuoDongBaoMain> implements ButterKnife.ViewBinder<T> {
    /**
     * T is bounded by HuoDongBaoMain so both methods can assign its fields directly without casts.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each findRequiredView result is consumed by the
        // castView that follows it before the next lookup overwrites it.
        View view;
        // findRequiredView fails with an exception when the id is absent from source, and the
        // quoted text names the field in that message; so a layout that drops any of these ids
        // breaks binding as a whole, not just one field.
        view = finder.findRequiredView(source, R.id.cj_text, "field 'mCjText'");
        // castView converts to the declared field type, here a TextView; if the layout puts a
        // different widget class under cj_text, the cast fails at bind time rather than later when
        // the field is used.
        target.mCjText = finder.castView(view, R.id.cj_text, "field 'mCjText'");
        view = finder.findRequiredView(source, R.id.cj_hl, "field 'mCjHl'");
        target.mCjHl = finder.castView(view, R.id.cj_hl, "field 'mCjHl'");
        view = finder.findRequiredView(source, R.id.cj, "field 'mCj'");
        target.mCj = finder.castView(view, R.id.cj, "field 'mCj'");
        view = finder.findRequiredView(source, R.id.zz_text, "field 'mZzText'");
        target.mZzText = finder.castView(view, R.id.zz_text, "field 'mZzText'");
        view = finder.findRequiredView(source, R.id.zz_hl, "field 'mZzHl'");
        target.mZzHl = finder.castView(view, R.id.zz_hl, "field 'mZzHl'");
        view = finder.findRequiredView(source, R.id.zz, "field 'mZz'");
        target.mZz = finder.castView(view, R.id.zz, "field 'mZz'");
        view = finder.findRequiredView(source, R.id.tv_center, "field 'mTvCenter'");
        target.mTvCenter = finder.castView(view, R.id.tv_center, "field 'mTvCenter'");
        view = finder.findRequiredView(source, R.id.hdb_fragment_container, "field 'mHdbFragmentContainer'");
        target.mHdbFragmentContainer = finder.castView(view, R.id.hdb_fragment_container, "field 'mHdbFragmentContainer'");
        view = finder.findRequiredView(source, R.id.myEditText_ss, "field 'mMyEditTextSs'");
        target.mMyEditTextSs = finder.castView(view, R.id.myEditText_ss, "field 'mMyEditTextSs'");
        // The field name and the id differ here: mCustomLayoutYq gets the view with id pop_layout.
        view = finder.findRequiredView(source, R.id.pop_layout, "field 'mCustomLayoutYq'");
        target.mCustomLayoutYq = finder.castView(view, R.id.pop_layout, "field 'mCustomLayoutYq'");
        // The view with this id must be an instance of the project's CustomPopup type for the cast
        // to succeed.
        view = finder.findRequiredView(source, R.id.CustomPopup_yaoqin, "field 'mCustomPopupYq'");
        target.mCustomPopupYq = finder.castView(view, R.id.CustomPopup_yaoqin, "field 'mCustomPopupYq'");
        view = finder.findRequiredView(source, R.id.pop_hdmc, "field 'mPopHdmc'");
        target.mPopHdmc = finder.castView(view, R.id.pop_hdmc, "field 'mPopHdmc'");
        view = finder.findRequiredView(source, R.id.pop_dismis, "field 'mPopDismis'");
        target.mPopDismis = finder.castView(view, R.id.pop_dismis, "field 'mPopDismis'");
        view = finder.findRequiredView(source, R.id.pop_yqm_edit, "field 'mPopYqmEdit'");
        target.mPopYqmEdit = finder.castView(view, R.id.pop_yqm_edit, "field 'mPopYqmEdit'");
        view = finder.findRequiredView(source, R.id.pop_yqm_text, "field 'mPopYqmText'");
        target.mPopYqmText = finder.castView(view, R.id.pop_yqm_text, "field 'mPopYqmText'");
        view = finder.findRequiredView(source, R.id.pop_layout_tupian, "field 'mPopLayoutTupian'");
        target.mPopLayoutTupian = finder.castView(view, R.id.pop_layout_tupian, "field 'mPopLayoutTupian'");
        view = finder.findRequiredView(source, R.id.pop_ewm_image, "field 'mPopEwmImage'");
        target.mPopEwmImage = finder.castView(view, R.id.pop_ewm_image, "field 'mPopEwmImage'");
        view = finder.findRequiredView(source, R.id.pop_layout_yqbm_qsr, "field 'mPopLayoutYqbmQsr'");
        target.mPopLayoutYqbmQsr = finder.castView(view, R.id.pop_layout_yqbm_qsr, "field 'mPopLayoutYqbmQsr'");
        view = finder.findRequiredView(source, R.id.pop_yqmbm_edit, "field 'mPopYqmbmEdit'");
        target.mPopYqmbmEdit = finder.castView(view, R.id.pop_yqmbm_edit, "field 'mPopYqmbmEdit'");
        view = finder.findRequiredView(source, R.id.pop_yqmbm_text, "field 'mPopYqmbmText'");
        target.mPopYqmbmText = finder.castView(view, R.id.pop_yqmbm_text, "field 'mPopYqmbmText'");
        view = finder.findRequiredView(source, R.id.pop_layout_yqbm, "field 'mPopLayoutYqbm'");
        target.mPopLayoutYqbm = finder.castView(view, R.id.pop_layout_yqbm, "field 'mPopLayoutYqbm'");
        view = finder.findRequiredView(source, R.id.CustomPopup_yqbm, "field 'mCustomPopupYqbm'");
        target.mCustomPopupYqbm = finder.castView(view, R.id.CustomPopup_yqbm, "field 'mCustomPopupYqbm'");
        view = finder.findRequiredView(source, R.id.pop_yqbm_dismis, "field 'mPopYqbmDismis'");
        target.mPopYqbmDismis = finder.castView(view, R.id.pop_yqbm_dismis, "field 'mPopYqbmDismis'");
        // The four mCustomPopupModel fields take the screen_login_model_popup ids; like every
        // other lookup here they are required, so the layout must contain that popup.
        view = finder.findRequiredView(source, R.id.screen_login_model_popup, "field 'mCustomPopupModel'");
        target.mCustomPopupModel = finder.castView(view, R.id.screen_login_model_popup, "field 'mCustomPopupModel'");
        view = finder.findRequiredView(source, R.id.screen_login_model_popup_but_ok, "field 'mCustomPopupModelTextBtn'");
        target.mCustomPopupModelTextBtn = finder.castView(view, R.id.screen_login_model_popup_but_ok, "field 'mCustomPopupModelTextBtn'");
        view = finder.findRequiredView(source, R.id.screen_login_model_popup_text, "field 'mCustomPopupModelText'");
        target.mCustomPopupModelText = finder.castView(view, R.id.screen_login_model_popup_text, "field 'mCustomPopupModelText'");
        view = finder.findRequiredView(source, R.id.screen_login_model_popup_layout, "field 'mCustomPopupModelLayout'");
        target.mCustomPopupModelLayout = finder.castView(view, R.id.screen_login_model_popup_layout, "field 'mCustomPopupModelLayout'");
    }

    /**
     * Nulls every field that bind set, in the same order, so the target holds no references to the
     * destroyed view hierarchy; HuoDongBaoMain reaches this through ButterKnife.unbind in
     * onDestroyView.
     */
    @Override
    public void unbind(T target) {
        target.mCjText = null;
        target.mCjHl = null;
        target.mCj = null;
        target.mZzText = null;
        target.mZzHl = null;
        target.mZz = null;
        target.mTvCenter = null;
        target.mHdbFragmentContainer = null;
        target.mMyEditTextSs = null;
        target.mCustomLayoutYq = null;
        target.mCustomPopupYq = null;
        target.mPopHdmc = null;
        target.mPopDismis = null;
        target.mPopYqmEdit = null;
        target.mPopYqmText = null;
        target.mPopLayoutTupian = null;
        target.mPopEwmImage = null;
        target.mPopLayoutYqbmQsr = null;
        target.mPopYqmbmEdit = null;
        target.mPopYqmbmText = null;
        target.mPopLayoutYqbm = null;
        target.mCustomPopupYqbm = null;
        target.mPopYqbmDismis = null;
        target.mCustomPopupModel = null;
        target.mCustomPopupModelTextBtn = null;
        target.mCustomPopupModelText = null;
        target.mCustomPopupModelLayout = null;
    }
}
