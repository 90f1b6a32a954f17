/*
 * Turns inflated views into generated binding objects for this module's two layouts. getDataBinder
 * maps the layout resource id to a small local constant, then checks the root view's tag string
 * before constructing the matching binding class; getLayoutId maps the other way from tag to
 * resource id, and convertBrIdToString turns a numeric property id into its name.
 * collectDependencies returns the base-adapters mapper as the only dependency.
 */
package com.teltavia.basecomponet;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.teltavia.basecomponet.databinding.FragmentBottomChoiceDialogBindingImpl;
import com.teltavia.basecomponet.databinding.RcItemOnlyImageLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTBOTTOMCHOICEDIALOG = 1;

  private static final int LAYOUT_RCITEMONLYIMAGELAYOUT = 2;

  /**
   * Local layout constants start at 1 because SparseIntArray.get returns 0 for a missing key, so a
   * result of 0 means the layout is not one of these.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_choice_dialog, LAYOUT_FRAGMENTBOTTOMCHOICEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rc_item_only_image_layout, LAYOUT_RCITEMONLYIMAGELAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A registered layout whose root has no tag cannot be matched to a variant, so it fails with
      // an exception instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTBOTTOMCHOICEDIALOG: {
          // Only this exact tag string is accepted; any other tag on this layout's root throws
          // IllegalArgumentException naming the tag received.
          if("layout/fragment_bottom_choice_dialog_0".equals(tag)) {
            return new FragmentBottomChoiceDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_choice_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_RCITEMONLYIMAGELAYOUT: {
          if("layout/rc_item_only_image_layout_0".equals(tag)) {
            return new RcItemOnlyImageLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rc_item_only_image_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so in the multi-view form a registered layout with a tagged first view
      // still reaches the null return.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    final Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag gives a null Integer from the HashMap, which is reported as 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for an id not in InnerBrLookup, since SparseArray.get is called without a
    // default.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "model");
      sKeys.put(2, "radioInPause");
      sKeys.put(3, "radioIsExpand");
      sKeys.put(4, "radioIsPlay");
      sKeys.put(5, "radioIsResume");
      sKeys.put(6, "titleTv");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/fragment_bottom_choice_dialog_0", R.layout.fragment_bottom_choice_dialog);
      sKeys.put("layout/rc_item_only_image_layout_0", R.layout.rc_item_only_image_layout);
    }
  }
}
