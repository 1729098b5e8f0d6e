/*
 * Maps layout resource IDs to generated data-binding classes for five layouts. getDataBinder turns
 * the resource ID into a local constant through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root
 * view's tag against the expected layout tag and constructs the matching binding; unregistered
 * layouts yield null. collectDependencies returns the androidx base-adapters mapper as its single
 * dependency.
 */
package com.dorlalia.activity_kb_common;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import com.dorlalia.activity_kb_common.databinding.ActivityBindSsjtestBindingImpl;
import com.dorlalia.activity_kb_common.databinding.ActivityDatatestBindingImpl;
import com.dorlalia.activity_kb_common.databinding.ActivityKebiaoBindingImpl;
import com.dorlalia.activity_kb_common.databinding.GeneralListBindingImpl;
import com.dorlalia.activity_kb_common.databinding.SelectWithArrowBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * can only mean not registered.
   */
  private static final int LAYOUT_ACTIVITYBINDSSJTEST = 1;

  private static final int LAYOUT_ACTIVITYDATATEST = 2;

  private static final int LAYOUT_ACTIVITYKEBIAO = 3;

  private static final int LAYOUT_GENERALLIST = 4;

  private static final int LAYOUT_SELECTWITHARROW = 5;

  /**
   * Capacity 5 matches the five entries the static block puts.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_ssjtest, LAYOUT_ACTIVITYBINDSSJTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_datatest, LAYOUT_ACTIVITYDATATEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_kebiao, LAYOUT_ACTIVITYKEBIAO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.general_list, LAYOUT_GENERALLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_with_arrow, LAYOUT_SELECTWITHARROW);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For example, an ID not put in the static block gives 0, fails the > 0 check and returns null
    // without reading the tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A registered layout whose root view has no tag is a hard error rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBINDSSJTEST: {
          // The tag must equal this exact string. Any other tag throws IllegalArgumentException
          // naming the received value, so a view inflated from a different layout never gets this
          // binding.
          if("layout/activity_bind_ssjtest_0".equals(tag)) {
            return new ActivityBindSsjtestBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_ssjtest is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDATATEST: {
          if("layout/activity_datatest_0".equals(tag)) {
            return new ActivityDatatestBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_datatest is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKEBIAO: {
          if("layout/activity_kebiao_0".equals(tag)) {
            return new ActivityKebiaoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_kebiao is invalid. Received: " + tag);
        }
        case  LAYOUT_GENERALLIST: {
          if("layout/general_list_0".equals(tag)) {
            return new GeneralListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for general_list is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTWITHARROW: {
          if("layout/select_with_arrow_0".equals(tag)) {
            return new SelectWithArrowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for select_with_arrow is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Multi-root variant: a null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a registered layout still returns null here, though an
      // untagged first view throws first.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }
}
