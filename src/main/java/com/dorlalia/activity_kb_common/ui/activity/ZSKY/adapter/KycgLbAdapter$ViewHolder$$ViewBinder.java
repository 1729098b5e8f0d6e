/*
 * Looks up each view of a KycgLbAdapter row by resource id and stores it in the matching
 * ViewHolder field, then clears those fields again on unbind. ButterKnife.bind in the ViewHolder
 * constructor finds this binder by its class name and calls bind with the inflated row as the
 * source. Each lookup stands alone, so the order of the pairs has no effect. The id and field-name
 * pairs must stay in step with the @Bind annotations in KycgLbAdapter.ViewHolder.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSKY.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

/**
 * Bound to any subclass of the ViewHolder and holding no state, so one instance can serve every
 * row.
 */
public class KycgLbAdapter$ViewHolder$$ViewBinder<T extends KycgLbAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the field description if the row layout has no
    // view under this id, so a missing id shows up at inflation rather than at first use.
    view = finder.findRequiredView(source, R.id.kycg_part2_text_title1, "field 'mKycgPart2TextTitle1'");
    // castView casts to the field's declared type, so a view of an unexpected class under this id
    // fails here with the field named in the message.
    target.mKycgPart2TextTitle1 = finder.castView(view, R.id.kycg_part2_text_title1, "field 'mKycgPart2TextTitle1'");
    view = finder.findRequiredView(source, R.id.kycg_part2_text_value1, "field 'mKycgPart2TextValue1'");
    target.mKycgPart2TextValue1 = finder.castView(view, R.id.kycg_part2_text_value1, "field 'mKycgPart2TextValue1'");
    view = finder.findRequiredView(source, R.id.kycg_part2_text_title2, "field 'mKycgPart2TextTitle2'");
    target.mKycgPart2TextTitle2 = finder.castView(view, R.id.kycg_part2_text_title2, "field 'mKycgPart2TextTitle2'");
    view = finder.findRequiredView(source, R.id.kycg_part2_text_value2, "field 'mKycgPart2TextValue2'");
    target.mKycgPart2TextValue2 = finder.castView(view, R.id.kycg_part2_text_value2, "field 'mKycgPart2TextValue2'");
    view = finder.findRequiredView(source, R.id.kycg_part2_text_title3, "field 'mKycgPart2TextTitle3'");
    target.mKycgPart2TextTitle3 = finder.castView(view, R.id.kycg_part2_text_title3, "field 'mKycgPart2TextTitle3'");
    view = finder.findRequiredView(source, R.id.kycg_part2_text_value3, "field 'mKycgPart2TextValue3'");
    target.mKycgPart2TextValue3 = finder.castView(view, R.id.kycg_part2_text_value3, "field 'mKycgPart2TextValue3'");
    view = finder.findRequiredView(source, R.id.kycg_part2_text_title4, "field 'mKycgPart2TextTitle4'");
    target.mKycgPart2TextTitle4 = finder.castView(view, R.id.kycg_part2_text_title4, "field 'mKycgPart2TextTitle4'");
    view = finder.findRequiredView(source, R.id.kycg_part2_text_value4, "field 'mKycgPart2TextValue4'");
    target.mKycgPart2TextValue4 = finder.castView(view, R.id.kycg_part2_text_value4, "field 'mKycgPart2TextValue4'");
    view = finder.findRequiredView(source, R.id.kycg_part2_text_title5, "field 'mKycgPart2TextTitle5'");
    target.mKycgPart2TextTitle5 = finder.castView(view, R.id.kycg_part2_text_title5, "field 'mKycgPart2TextTitle5'");
    view = finder.findRequiredView(source, R.id.kycg_part2_text_title6, "field 'mKycgPart2TextTitle6'");
    target.mKycgPart2TextTitle6 = finder.castView(view, R.id.kycg_part2_text_title6, "field 'mKycgPart2TextTitle6'");
    view = finder.findRequiredView(source, R.id.kycg_part2_text_value5, "field 'mKycgPart2TextValue5'");
    target.mKycgPart2TextValue5 = finder.castView(view, R.id.kycg_part2_text_value5, "field 'mKycgPart2TextValue5'");
    view = finder.findRequiredView(source, R.id.kycg_part2_text_value6, "field 'mKycgPart2TextValue6'");
    target.mKycgPart2TextValue6 = finder.castView(view, R.id.kycg_part2_text_value6, "field 'mKycgPart2TextValue6'");
    // The container fields below follow ids that do not match their names one to one; for example,
    // mKycgLayout6 comes from kycg_part2_layout6, so rename ids and fields together.
    view = finder.findRequiredView(source, R.id.kycg_layout_part2, "field 'mKycgLayoutPart2'");
    target.mKycgLayoutPart2 = finder.castView(view, R.id.kycg_layout_part2, "field 'mKycgLayoutPart2'");
    view = finder.findRequiredView(source, R.id.kycg_text_shzt, "field 'mKycgTextShzt'");
    target.mKycgTextShzt = finder.castView(view, R.id.kycg_text_shzt, "field 'mKycgTextShzt'");
    view = finder.findRequiredView(source, R.id.kycg_text_shyj, "field 'mKycgTextShyj'");
    target.mKycgTextShyj = finder.castView(view, R.id.kycg_text_shyj, "field 'mKycgTextShyj'");
    view = finder.findRequiredView(source, R.id.kycg_layout_date, "field 'mKycgLayoutDate'");
    target.mKycgLayoutDate = finder.castView(view, R.id.kycg_layout_date, "field 'mKycgLayoutDate'");
    view = finder.findRequiredView(source, R.id.kycg_part2_layout6, "field 'mKycgLayout6'");
    target.mKycgLayout6 = finder.castView(view, R.id.kycg_part2_layout6, "field 'mKycgLayout6'");
    view = finder.findRequiredView(source, R.id.kycg_part2_layout1, "field 'mKycgLayout1'");
    target.mKycgLayout1 = finder.castView(view, R.id.kycg_part2_layout1, "field 'mKycgLayout1'");
  }

  /**
   * Nulls all 18 fields that bind assigns. The adapter uses these fields without null checks, so a
   * holder must not go back through getView after unbind.
   */
  @Override public void unbind(T target) {
    target.mKycgPart2TextTitle1 = null;
    target.mKycgPart2TextValue1 = null;
    target.mKycgPart2TextTitle2 = null;
    target.mKycgPart2TextValue2 = null;
    target.mKycgPart2TextTitle3 = null;
    target.mKycgPart2TextValue3 = null;
    target.mKycgPart2TextTitle4 = null;
    target.mKycgPart2TextValue4 = null;
    target.mKycgPart2TextTitle5 = null;
    target.mKycgPart2TextTitle6 = null;
    target.mKycgPart2TextValue5 = null;
    target.mKycgPart2TextValue6 = null;
    target.mKycgLayoutPart2 = null;
    target.mKycgTextShzt = null;
    target.mKycgTextShyj = null;
    target.mKycgLayoutDate = null;
    target.mKycgLayout6 = null;
    target.mKycgLayout1 = null;
  }
}
