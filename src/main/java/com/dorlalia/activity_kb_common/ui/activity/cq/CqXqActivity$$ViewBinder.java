/*
 * Connects each annotated view field of the check-in detail screen to its view in a layout, and
 * later clears those fields. bind looks up every view id on the given source through the
 * ButterKnife Finder, casts the view to the field's declared type and writes it straight into the
 * target's fields. That direct write is why those fields are not private and live in the same
 * package. unbind writes null into the same fields. bind must run before the screen reads any
 * field, and the screen must not touch them after unbind.
 */
package com.dorlalia.activity_kb_common.ui.activity.cq;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.other.MyListView;

public class CqXqActivity$$ViewBinder<T extends CqXqActivity> implements ButterKnife.ViewBinder<T>{
    /**
     * The lookups run in a fixed order, each through findRequiredView. That call fails with an
     * error naming the quoted field when the id is absent from source. So a layout missing any one
     * of these ids stops binding and leaves every later field in this method unset.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

    // source is whatever holds the views; for the screen itself it is the activity. The quoted
    // string only feeds error messages. castView casts the found view to the field's type and,
    // when the view is of another class, fails with a message naming the same field.
    target.cqTextRq = (TextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.cq_text_rq, "field 'cqTextRq'"),
        R.id.cq_text_rq, "field 'cqTextRq'");
    // The arrow next to the date, which the screen shows only when several dates can be chosen.
    target.cqImageArr = (ImageView) finder.castView(
        (View) finder.findRequiredView(source, R.id.cq_image_arr, "field 'cqImageArr'"),
        R.id.cq_image_arr, "field 'cqImageArr'");
    target.cqTextTitle = (TextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.cq_text_title, "field 'cqTextTitle'"),
        R.id.cq_text_title, "field 'cqTextTitle'");
    target.cqTextXnxq = (TextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.cq_text_xnxq, "field 'cqTextXnxq'"),
        R.id.cq_text_xnxq, "field 'cqTextXnxq'");
    target.cqTextFqbm = (TextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.cq_text_fqbm, "field 'cqTextFqbm'"),
        R.id.cq_text_fqbm, "field 'cqTextFqbm'");
    target.cqTextRwdm = (TextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.cq_text_rwdm, "field 'cqTextRwdm'"),
        R.id.cq_text_rwdm, "field 'cqTextRwdm'");
    target.cqTextQdlx = (TextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.cq_text_qdlx, "field 'cqTextQdlx'"),
        R.id.cq_text_qdlx, "field 'cqTextQdlx'");
    target.cqTextQdfs = (TextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.cq_text_qdfs, "field 'cqTextQdfs'"),
        R.id.cq_text_qdfs, "field 'cqTextQdfs'");
    target.cqTextCqdx = (TextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.cq_text_cqdx, "field 'cqTextCqdx'"),
        R.id.cq_text_cqdx, "field 'cqTextCqdx'");
    // The LinearLayout rows are bound as LinearLayout. If the layout turns such an id into another
    // container class, castView fails here, even though the screen only sets click listeners and
    // visibility on them.
    target.cqLayoutCqdx = (LinearLayout) finder.castView(
        (View) finder.findRequiredView(source, R.id.cq_layout_cqdx, "field 'cqLayoutCqdx'"),
        R.id.cq_layout_cqdx, "field 'cqLayoutCqdx'");
    target.cqTextQddd = (TextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.cq_text_qddd, "field 'cqTextQddd'"),
        R.id.cq_text_qddd, "field 'cqTextQddd'");
    target.cqImageQddd = (ImageView) finder.castView(
        (View) finder.findRequiredView(source, R.id.cq_image_qddd, "field 'cqImageQddd'"),
        R.id.cq_image_qddd, "field 'cqImageQddd'");
    target.cqLayoutCqdd = (LinearLayout) finder.castView(
        (View) finder.findRequiredView(source, R.id.cq_layout_cqdd, "field 'cqLayoutCqdd'"),
        R.id.cq_layout_cqdd, "field 'cqLayoutCqdd'");
    target.cqTextFzr = (TextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.cq_text_fzr, "field 'cqTextFzr'"),
        R.id.cq_text_fzr, "field 'cqTextFzr'");
    target.cqTextTxfs = (TextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.cq_text_txfs, "field 'cqTextTxfs'"),
        R.id.cq_text_txfs, "field 'cqTextTxfs'");
    target.cqTextTxgz = (TextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.cq_text_txgz, "field 'cqTextTxgz'"),
        R.id.cq_text_txgz, "field 'cqTextTxgz'");
    target.cqTextQdyq = (TextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.cq_text_qdyq, "field 'cqTextQdyq'"),
        R.id.cq_text_qdyq, "field 'cqTextQdyq'");
    target.cqTextXqd = (TextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.cq_text_xqd, "field 'cqTextXqd'"),
        R.id.cq_text_xqd, "field 'cqTextXqd'");
    target.cqTextYqj = (TextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.cq_text_yqj, "field 'cqTextYqj'"),
        R.id.cq_text_yqj, "field 'cqTextYqj'");
    target.cqLayoutYqj = (LinearLayout) finder.castView(
        (View) finder.findRequiredView(source, R.id.cq_layout_yqj, "field 'cqLayoutYqj'"),
        R.id.cq_layout_yqj, "field 'cqLayoutYqj'");
    target.cqTextYqd = (TextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.cq_text_yqd, "field 'cqTextYqd'"),
        R.id.cq_text_yqd, "field 'cqTextYqd'");
    target.cqTextWqd = (TextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.cq_text_wqd, "field 'cqTextWqd'"),
        R.id.cq_text_wqd, "field 'cqTextWqd'");
    target.cqLayoutDate = (LinearLayout) finder.castView(
        (View) finder.findRequiredView(source, R.id.cq_layout_date, "field 'cqLayoutDate'"),
        R.id.cq_layout_date, "field 'cqLayoutDate'");
    // From here the pop* views belong to the pop-up panels that the screen switches between by
    // visibility. They are looked up on the same source as the main content, so they must be in
    // the same inflated hierarchy.
    target.popTextQz = (TextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.pop_text_qz, "field 'popTextQz'"),
        R.id.pop_text_qz, "field 'popTextQz'");
    target.popTextXs1 = (TextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.pop_text_xs1, "field 'popTextXs1'"),
        R.id.pop_text_xs1, "field 'popTextXs1'");
    target.popLayoutDate0 = (LinearLayout) finder.castView(
        (View) finder.findRequiredView(source, R.id.pop_layout_date0, "field 'popLayoutDate0'"),
        R.id.pop_layout_date0, "field 'popLayoutDate0'");
    target.popTextYx = (TextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.pop_text_yx, "field 'popTextYx'"),
        R.id.pop_text_yx, "field 'popTextYx'");
    target.popTextZy = (TextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.pop_text_zy, "field 'popTextZy'"),
        R.id.pop_text_zy, "field 'popTextZy'");
    target.popTextBj = (TextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.pop_text_bj, "field 'popTextBj'"),
        R.id.pop_text_bj, "field 'popTextBj'");
    target.popTextXs2 = (TextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.pop_text_xs2, "field 'popTextXs2'"),
        R.id.pop_text_xs2, "field 'popTextXs2'");
    target.popLayoutDate1 = (LinearLayout) finder.castView(
        (View) finder.findRequiredView(source, R.id.pop_layout_date1, "field 'popLayoutDate1'"),
        R.id.pop_layout_date1, "field 'popLayoutDate1'");
    // popListDate and list_ryxx are MyListView, a project class. The screen attaches the location
    // adapter and the people-status adapter to them right after binding.
    target.popListDate = (MyListView) finder.castView(
        (View) finder.findRequiredView(source, R.id.pop_list_date, "field 'popListDate'"),
        R.id.pop_list_date, "field 'popListDate'");
    target.popLayoutDate2 = (LinearLayout) finder.castView(
        (View) finder.findRequiredView(source, R.id.pop_layout_date2, "field 'popLayoutDate2'"),
        R.id.pop_layout_date2, "field 'popLayoutDate2'");
    // A TextView that the screen uses as the OK button closing the info pop-up.
    target.screenLoginGxsmPopupButOk = (TextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.screen_login_gxsm_popup_but_ok, "field 'screenLoginGxsmPopupButOk'"),
        R.id.screen_login_gxsm_popup_but_ok, "field 'screenLoginGxsmPopupButOk'");
    target.screenLoginGenxinPopupLayout = (LinearLayout) finder.castView(
        (View) finder.findRequiredView(source, R.id.screen_login_genxin_popup_layout, "field 'screenLoginGenxinPopupLayout'"),
        R.id.screen_login_genxin_popup_layout, "field 'screenLoginGenxinPopupLayout'");
    // The two CustomPopup fields are the pop-up containers the screen shows and dismisses. The id
    // must point at a CustomPopup element, or this cast fails.
    target.screenLoginGenxinPopup = (CustomPopup) finder.castView(
        (View) finder.findRequiredView(source, R.id.screen_login_genxin_popup, "field 'screenLoginGenxinPopup'"),
        R.id.screen_login_genxin_popup, "field 'screenLoginGenxinPopup'");
    target.cqTextQdsj = (TextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.cq_text_qdsj, "field 'cqTextQdsj'"),
        R.id.cq_text_qdsj, "field 'cqTextQdsj'");
    target.cqTextZt = (TextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.cq_text_zt, "field 'cqTextZt'"),
        R.id.cq_text_zt, "field 'cqTextZt'");
    // The remaining fields use underscore names. Binding only uses the quoted name in messages, so
    // the mixed naming has no effect on the lookup.
    target.cq_text_ewm = (TextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.cq_text_ewm, "field 'cq_text_ewm'"),
        R.id.cq_text_ewm, "field 'cq_text_ewm'");
    target.screen_ewm_popup = (CustomPopup) finder.castView(
        (View) finder.findRequiredView(source, R.id.screen_ewm_popup, "field 'screen_ewm_popup'"),
        R.id.screen_ewm_popup, "field 'screen_ewm_popup'");
    target.ewm_pic = (ImageView) finder.castView(
        (View) finder.findRequiredView(source, R.id.ewm_pic, "field 'ewm_pic'"),
        R.id.ewm_pic, "field 'ewm_pic'");
    target.text_szzt = (TextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.text_szzt, "field 'text_szzt'"),
        R.id.text_szzt, "field 'text_szzt'");
    target.list_ryxx = (MyListView) finder.castView(
        (View) finder.findRequiredView(source, R.id.list_ryxx, "field 'list_ryxx'"),
        R.id.list_ryxx, "field 'list_ryxx'");
    // The outer ScrollView, which the screen scrolls back to the top after the people list
    // changes.
    target.scroll_view = (ScrollView) finder.castView(
        (View) finder.findRequiredView(source, R.id.scroll_view, "field 'scroll_view'"),
        R.id.scroll_view, "field 'scroll_view'");
    target.qddx_arr = (ImageView) finder.castView(
        (View) finder.findRequiredView(source, R.id.qddx_arr, "field 'qddx_arr'"),
        R.id.qddx_arr, "field 'qddx_arr'");
    }

    /**
     * Clears the same fields that bind sets, in the same order. A field added to bind but left out
     * here keeps its view reference after unbind.
     */
    @Override
    public void unbind(T target) {
        // After these writes, any access such as target.cqTextRq.setText throws
        // NullPointerException. Delayed work in the screen that touches these views must therefore
        // be stopped before unbind runs.
        target.cqTextRq = null;
        target.cqImageArr = null;
        target.cqTextTitle = null;
        target.cqTextXnxq = null;
        target.cqTextFqbm = null;
        target.cqTextRwdm = null;
        target.cqTextQdlx = null;
        target.cqTextQdfs = null;
        target.cqTextCqdx = null;
        target.cqLayoutCqdx = null;
        target.cqTextQddd = null;
        target.cqImageQddd = null;
        target.cqLayoutCqdd = null;
        target.cqTextFzr = null;
        target.cqTextTxfs = null;
        target.cqTextTxgz = null;
        target.cqTextQdyq = null;
        target.cqTextXqd = null;
        target.cqTextYqj = null;
        target.cqLayoutYqj = null;
        target.cqTextYqd = null;
        target.cqTextWqd = null;
        target.cqLayoutDate = null;
        target.popTextQz = null;
        target.popTextXs1 = null;
        target.popLayoutDate0 = null;
        target.popTextYx = null;
        target.popTextZy = null;
        target.popTextBj = null;
        target.popTextXs2 = null;
        target.popLayoutDate1 = null;
        target.popListDate = null;
        target.popLayoutDate2 = null;
        target.screenLoginGxsmPopupButOk = null;
        target.screenLoginGenxinPopupLayout = null;
        target.screenLoginGenxinPopup = null;
        target.cqTextQdsj = null;
        target.cqTextZt = null;
        target.cq_text_ewm = null;
        target.screen_ewm_popup = null;
        target.ewm_pic = null;
        target.text_szzt = null;
        target.list_ryxx = null;
        target.scroll_view = null;
        target.qddx_arr = null;
    }
}
