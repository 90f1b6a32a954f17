/*
 * Lets Android data binding create this module's binding classes. A layout resource id is first
 * mapped through INTERNAL_LAYOUT_ID_LOOKUP to a local number, and then the root view's tag picks
 * the concrete binding; only web_fragment_bottom_comment_dialog is known. getLayoutId and
 * convertBrIdToString answer reverse lookups from the two nested tables. collectDependencies
 * returns the mappers of the modules this one builds on.
 */
package com.teltavia.x5webviewcomponent;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.teltavia.x5webviewcomponent.databinding.FragmentBottomCommentDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTBOTTOMCOMMENTDIALOG = 1;

  /**
   * Keys are R.layout ids and values are local numbers starting at 1, so a layout missing from
   * this table reads back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_fragment_bottom_comment_dialog, LAYOUT_FRAGMENTBOTTOMCOMMENTDIALOG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an unknown layoutId, so layouts from other modules fall
    // through to null; the dialog layout maps to 1.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root view with no tag cannot be matched to a binding, so this throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTBOTTOMCOMMENTDIALOG: {
          // The tag must be exactly the layout name with the _0 suffix; any other tag for this
          // layout throws.
          if ("layout/web_fragment_bottom_comment_dialog_0".equals(tag)) {
            return new FragmentBottomCommentDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for web_fragment_bottom_comment_dialog is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and even with a tag present this overload returns
      // null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Resolves a tag string to its R.layout id; an unknown tag gives 0, the same as a null one.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id outside 0 to 36, because SparseArray.get has no default.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds new instances of the three dependency mappers.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.alrilia.umengsharecomponent.DataBinderMapperImpl());
    result.add(new com.teltavia.basecomponet.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * 37 entries, ids 0 to 36, in character order with _all at 0; for example, 1 gives
     * anonymousVisibility.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(37);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "anonymousVisibility");
      sKeys.put(2, "chosenLocation");
      sKeys.put(3, "commentImageFilePath");
      sKeys.put(4, "content");
      sKeys.put(5, "enableVoiceInput");
      sKeys.put(6, "hint");
      sKeys.put(7, "holdToSpeakTextResource");
      sKeys.put(8, "imageChooserVisibility");
      sKeys.put(9, "locationBind");
      sKeys.put(10, "locationIconResource");
      sKeys.put(11, "locationVisibility");
      sKeys.put(12, "model");
      sKeys.put(13, "name");
      sKeys.put(14, "operationEnabled");
      sKeys.put(15, "radioInPause");
      sKeys.put(16, "radioIsExpand");
      sKeys.put(17, "radioIsPlay");
      sKeys.put(18, "radioIsResume");
      sKeys.put(19, "recording");
      sKeys.put(20, "selected");
      sKeys.put(21, "showAnonymous");
      sKeys.put(22, "showCommentImage");
      sKeys.put(23, "showImageChooser");
      sKeys.put(24, "showLocation");
      sKeys.put(25, "showOperationMask");
      sKeys.put(26, "showRemoveChosenLocation");
      sKeys.put(27, "showVoiceButton");
      sKeys.put(28, "showVoiceRetryTip");
      sKeys.put(29, "slideUp");
      sKeys.put(30, "titleTv");
      sKeys.put(31, "touchToSpeakVisibility");
      sKeys.put(32, "voiceButtonIconResource");
      sKeys.put(33, "voiceButtonVisibility");
      sKeys.put(34, "voiceRetryVisibility");
      sKeys.put(35, "voiceToggleButtonIconResource");
      sKeys.put(36, "voiceToggleButtonVisibility");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/web_fragment_bottom_comment_dialog_0", R.layout.web_fragment_bottom_comment_dialog);
    }
  }
}
