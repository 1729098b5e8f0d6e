/*
 * Connects an activity's fields and click handling to the views of its inflated layout. bind looks
 * up each view by resource id in the given source through the finder. It casts the view to the
 * type of the matching field on the target and stores it. For interactive views it also installs a
 * debouncing listener that forwards the tap to the target's single onClick method. unbind clears
 * the same fields afterwards, and bind must run only once a layout holding all these ids is
 * present in source.
 */
package com.dorlalia.activity_kb_common.ui.activity.jsqj.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

/**
 * The type bound T lets bind write the target's fields and call its onClick directly, so those
 * members must stay reachable from this package and keep exactly these names.
 */
public class StuqjdjGbActivity$$ViewBinder<T extends StuqjdjGbActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required: if an id is absent from source, findRequiredView fails with an
   * error naming the quoted field. So bind either fills every field or stops partway with an
   * exception; source is the object the finder searches, such as an activity or a view.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string only labels the failure message; keeping it in step with the field and
    // method names makes the error point at the right member.
    view = finder.findRequiredView(source, R.id.qddj_text_tjrxm, "field 'mQddjTextTjrxm'");
    target.mQddjTextTjrxm = finder.castView(view, R.id.qddj_text_tjrxm, "field 'mQddjTextTjrxm'");
    // One local variable is reused for every lookup, so setOnClickListener must follow its own
    // findRequiredView before view is reassigned to the next id.
    view = finder.findRequiredView(source, R.id.qddj_layout_tjr, "field 'mQddjLayoutTjr' and method 'onClick'");
    target.mQddjLayoutTjr = finder.castView(view, R.id.qddj_layout_tjr, "field 'mQddjLayoutTjr'");
    // After one click, the debouncing listener drops further clicks on any view bound this way
    // until the main thread runs the re-enable task posted by that first click. So a quick double
    // tap on these rows and buttons reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each listener in bind calls the same method, so adding a clickable view means binding it
        // here and adding a branch for its view in the target's onClick.
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.qddj_text_qjrbj, "field 'mQddjTextQjrbj'");
    target.mQddjTextQjrbj = finder.castView(view, R.id.qddj_text_qjrbj, "field 'mQddjTextQjrbj'");
    view = finder.findRequiredView(source, R.id.qddj_layout_qjrbj, "field 'mQddjLayoutQjrbj' and method 'onClick'");
    target.mQddjLayoutQjrbj = finder.castView(view, R.id.qddj_layout_qjrbj, "field 'mQddjLayoutQjrbj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.qddj_text_qjrxm, "field 'mQddjTextQjrxm'");
    target.mQddjTextQjrxm = finder.castView(view, R.id.qddj_text_qjrxm, "field 'mQddjTextQjrxm'");
    view = finder.findRequiredView(source, R.id.qddj_layout_qjrxm, "field 'mQddjLayoutQjrxm' and method 'onClick'");
    target.mQddjLayoutQjrxm = finder.castView(view, R.id.qddj_layout_qjrxm, "field 'mQddjLayoutQjrxm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.qddj_text_qjrlx, "field 'mQddjTextQjrlx'");
    target.mQddjTextQjrlx = finder.castView(view, R.id.qddj_text_qjrlx, "field 'mQddjTextQjrlx'");
    view = finder.findRequiredView(source, R.id.qddj_layout_qjrlx, "field 'mQddjLayoutQjrlx' and method 'onClick'");
    target.mQddjLayoutQjrlx = finder.castView(view, R.id.qddj_layout_qjrlx, "field 'mQddjLayoutQjrlx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.qddj_text_kssj, "field 'mQddjTextKssj'");
    target.mQddjTextKssj = finder.castView(view, R.id.qddj_text_kssj, "field 'mQddjTextKssj'");
    view = finder.findRequiredView(source, R.id.qddj_layout_kssj, "field 'mQddjLayoutKssj' and method 'onClick'");
    target.mQddjLayoutKssj = finder.castView(view, R.id.qddj_layout_kssj, "field 'mQddjLayoutKssj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.qddj_text_jssj, "field 'mQddjTextJssj'");
    target.mQddjTextJssj = finder.castView(view, R.id.qddj_text_jssj, "field 'mQddjTextJssj'");
    view = finder.findRequiredView(source, R.id.qddj_layout_jssj, "field 'mQddjLayoutJssj' and method 'onClick'");
    target.mQddjLayoutJssj = finder.castView(view, R.id.qddj_layout_jssj, "field 'mQddjLayoutJssj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.qddj_btn_bc, "field 'mQddjBtnBc' and method 'onClick'");
    target.mQddjBtnBc = finder.castView(view, R.id.qddj_btn_bc, "field 'mQddjBtnBc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.qddj_btn_tj, "field 'mQddjBtnTj' and method 'onClick'");
    target.mQddjBtnTj = finder.castView(view, R.id.qddj_btn_tj, "field 'mQddjBtnTj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.qddj_btn_sc, "field 'mQddjBtnSc' and method 'onClick'");
    target.mQddjBtnSc = finder.castView(view, R.id.qddj_btn_sc, "field 'mQddjBtnSc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views bound without a listener, such as these images, only receive a field; taps on them are
    // not routed to onClick from here.
    view = finder.findRequiredView(source, R.id.qddj_image_qjrbj, "field 'mQddjImageQjrbj'");
    target.mQddjImageQjrbj = finder.castView(view, R.id.qddj_image_qjrbj, "field 'mQddjImageQjrbj'");
    view = finder.findRequiredView(source, R.id.qddj_image_qjrxm, "field 'mQddjImageQjrxm'");
    target.mQddjImageQjrxm = finder.castView(view, R.id.qddj_image_qjrxm, "field 'mQddjImageQjrxm'");
    view = finder.findRequiredView(source, R.id.atqj, "field 'atqj'");
    target.atqj = finder.castView(view, R.id.atqj, "field 'atqj'");
    view = finder.findRequiredView(source, R.id.akcqj, "field 'akcqj'");
    target.akcqj = finder.castView(view, R.id.akcqj, "field 'akcqj'");
    view = finder.findRequiredView(source, R.id.nr_kc, "field 'nr_kc'");
    target.nr_kc = finder.castView(view, R.id.nr_kc, "field 'nr_kc'");
    // nr_kci and title_kci are wired to onClick, while nr_kc and title_kc beside them get a field
    // only.
    view = finder.findRequiredView(source, R.id.nr_kci, "field 'nr_kci' and method 'onClick'");
    target.nr_kci = finder.castView(view, R.id.nr_kci, "field 'nr_kci'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_kci, "field 'title_kci' and method 'onClick'");
    target.title_kci = finder.castView(view, R.id.title_kci, "field 'title_kci'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_kc, "field 'title_kc'");
    target.title_kc = finder.castView(view, R.id.title_kc, "field 'title_kc'");
    view = finder.findRequiredView(source, R.id.group, "field 'group'");
    target.group = finder.castView(view, R.id.group, "field 'group'");
    // hdb_js_text and dhb_js_zsnotice take a field only, while hdb_js_yysr after them also
    // forwards its clicks.
    view = finder.findRequiredView(source, R.id.hdb_js_text, "field 'hdb_js_text'");
    target.hdb_js_text = finder.castView(view, R.id.hdb_js_text, "field 'hdb_js_text'");
    view = finder.findRequiredView(source, R.id.dhb_js_zsnotice, "field 'dhb_js_zsnotice'");
    target.dhb_js_zsnotice = finder.castView(view, R.id.dhb_js_zsnotice, "field 'dhb_js_zsnotice'");
    view = finder.findRequiredView(source, R.id.hdb_js_yysr, "field 'hdb_js_yysr' and method 'onClick'");
    target.hdb_js_yysr = finder.castView(view, R.id.hdb_js_yysr, "field 'hdb_js_yysr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Here and for btn_close below, the field name differs from the resource id, so renaming
    // either one means changing the lookup, the cast and the unbind line together.
    view = finder.findRequiredView(source, R.id.rel_ly, "field 'mRelativeLayoutLy'");
    target.mRelativeLayoutLy = finder.castView(view, R.id.rel_ly, "field 'mRelativeLayoutLy'");
    view = finder.findRequiredView(source, R.id.btn_yysr_close, "field 'btn_close' and method 'onClick'");
    target.btn_close = finder.castView(view, R.id.btn_yysr_close, "field 'btn_close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_ly_tv, "field 'mRelativeLayoutLyText' and method 'onClick'");
    target.mRelativeLayoutLyText = finder.castView(view, R.id.rel_ly_tv, "field 'mRelativeLayoutLyText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // addPic is the last view given a listener; any view added after it without setOnClickListener
    // will not reach onClick.
    view = finder.findRequiredView(source, R.id.hdb_js_addpic, "field 'addPic' and method 'onClick'");
    target.addPic = finder.castView(view, R.id.hdb_js_addpic, "field 'addPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // castView casts to the declared type of mMyGridView, so if the layout element's class does
    // not fit that type the cast fails and binding ends with an error.
    view = finder.findRequiredView(source, R.id.hdb_js_gd, "field 'mMyGridView'");
    target.mMyGridView = finder.castView(view, R.id.hdb_js_gd, "field 'mMyGridView'");
  }

  /**
   * unbind only nulls the fields; it leaves the click listeners set in bind in place and does not
   * change the views.
   */
  @Override
  public void unbind(T target) {
    // Clearing each reference lets the target let go of its views after teardown, and target code
    // that reads these fields after unbind sees null.
    target.mQddjTextTjrxm = null;
    target.mQddjLayoutTjr = null;
    target.mQddjTextQjrbj = null;
    target.mQddjLayoutQjrbj = null;
    target.mQddjTextQjrxm = null;
    target.mQddjLayoutQjrxm = null;
    target.mQddjTextQjrlx = null;
    target.mQddjLayoutQjrlx = null;
    target.mQddjTextKssj = null;
    target.mQddjLayoutKssj = null;
    target.mQddjTextJssj = null;
    target.mQddjLayoutJssj = null;
    target.mQddjBtnBc = null;
    target.mQddjBtnTj = null;
    target.mQddjBtnSc = null;
    target.mQddjImageQjrbj = null;
    target.mQddjImageQjrxm = null;
    target.atqj = null;
    target.akcqj = null;
    target.nr_kc = null;
    target.nr_kci = null;
    target.title_kci = null;
    target.title_kc = null;
    target.group = null;
    target.hdb_js_text = null;
    target.dhb_js_zsnotice = null;
    target.hdb_js_yysr = null;
    target.mRelativeLayoutLy = null;
    target.btn_close = null;
    target.mRelativeLayoutLyText = null;
    target.addPic = null;
    // This list must mirror bind: a field added there and not cleared here keeps its view
    // referenced after unbind.
    target.mMyGridView = null;
  }
}
