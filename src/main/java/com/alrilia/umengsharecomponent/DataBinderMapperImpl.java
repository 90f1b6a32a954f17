/*
 * Lets the data binding runtime turn an inflated view into the right generated binding class for
 * the four layouts of this module. getDataBinder first maps the layout resource id to a small
 * local id. It then checks the root view's tag, which must match a "layout/<name>_0" string,
 * before building the binding. getLayoutId does the reverse, from tag to resource id, and
 * convertBrIdToString turns a property id into a name. collectDependencies names the mappers of
 * the modules this one builds on.
 */
package com.alrilia.umengsharecomponent;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.alrilia.umengsharecomponent.databinding.FragmentReportDialogBindingImpl;
import com.alrilia.umengsharecomponent.databinding.FragmentShareDialogBindingImpl;
import com.alrilia.umengsharecomponent.databinding.ItemReportBindingImpl;
import com.alrilia.umengsharecomponent.databinding.ItemShareDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key. That lets 0 mean
   * the layout isn't from this module.
   */
  private static final int LAYOUT_FRAGMENTREPORTDIALOG = 1;

  private static final int LAYOUT_FRAGMENTSHAREDIALOG = 2;

  private static final int LAYOUT_ITEMREPORT = 3;

  private static final int LAYOUT_ITEMSHAREDIALOG = 4;

  /**
   * Maps each layout resource id to one of the four local ids above. It is filled once in the
   * static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    // The layout share_fragment_report_dialog is built with FragmentReportDialogBindingImpl. The
    // layout name and the class name don't match, so look up the link here, not by the name.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_fragment_report_dialog, LAYOUT_FRAGMENTREPORTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_dialog, LAYOUT_FRAGMENTSHAREDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_report, LAYOUT_ITEMREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_share_dialog, LAYOUT_ITEMSHAREDIALOG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId gives 0, so it skips the whole block and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The generated layout marks its root view with a tag, and the tag tells which layout was
      // really inflated. A root without a tag can't be matched, so the method throws instead of
      // guessing.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTREPORTDIALOG: {
          // Each layout has exactly one accepted tag, ending in "_0". If the tag is known but
          // different, the method throws IllegalArgumentException and shows the tag it got.
          if ("layout/share_fragment_report_dialog_0".equals(tag)) {
            return new FragmentReportDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_fragment_report_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHAREDIALOG: {
          if ("layout/fragment_share_dialog_0".equals(tag)) {
            return new FragmentShareDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREPORT: {
          if ("layout/item_report_0".equals(tag)) {
            return new ItemReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHAREDIALOG: {
          if ("layout/item_share_dialog_0".equals(tag)) {
            return new ItemShareDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_share_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Returns null for layouts outside this table. The runtime can then ask the mappers from
    // collectDependencies.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns null for a null or empty views array before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // None of the four layouts is handled here, so once the tag check passes, the method falls
      // through and returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, which is the same answer as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Looks the tag up in the HashMap below. For example, "layout/item_report_0" gives
    // R.layout.item_report, and any other string gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ids 0 to 8 are in the table, so any other id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list is built fresh on each call. It holds the mapper of the base adapters library and
    // the mapper of the basecomponet module, in that order.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.teltavia.basecomponet.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nine-entry table of property names, numbered 0 to 8 by itself in sorted order. Its numbers
   * are separate from the ids in BR.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "model");
      sKeys.put(2, "name");
      sKeys.put(3, "radioInPause");
      sKeys.put(4, "radioIsExpand");
      sKeys.put(5, "radioIsPlay");
      sKeys.put(6, "radioIsResume");
      sKeys.put(7, "selected");
      sKeys.put(8, "titleTv");
    }
  }

  /**
   * Holds the same four layouts as INTERNAL_LAYOUT_ID_LOOKUP, but keyed by tag string, for
   * getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/share_fragment_report_dialog_0", R.layout.share_fragment_report_dialog);
      sKeys.put("layout/fragment_share_dialog_0", R.layout.fragment_share_dialog);
      sKeys.put("layout/item_report_0", R.layout.item_report);
      sKeys.put("layout/item_share_dialog_0", R.layout.item_share_dialog);
    }
  }
}
