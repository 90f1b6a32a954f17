/*
 * Maps layout ids and property ids to binding objects and names for the Android data binding
 * library, and lists the mappers of the modules this one depends on. Both of its own layout tables
 * are empty, so getDataBinder returns null and getLayoutId returns 0 for every input. Only
 * convertBrIdToString answers from a table, which holds 37 names in a lazily loaded nested class.
 */
package com.teltavia.usercomponent;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The array is empty, and SparseIntArray.get returns 0 for a missing key, so the > 0 checks
   * below are false for every layoutId.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      if(view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      } else {
        return null;
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // This guard protects the views[0] access below: a null or empty array returns null before the
    // lookup is read.
    if(views == null || views.length == 0) {
      return null;
    }
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      } else {
        return null;
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A tag absent from the map yields a null Integer. That null is turned into 0 rather than
    // unboxed, which avoids a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for ids outside 0 to 36; for example, 12 gives "model" and 40
    // gives null.
    return InnerBrLookup.sKeys.get(id);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new list on each call, sized to the seven mappers added; their order in the result
    // is the order in which they are added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.alrilia.qrcomponent.DataBinderMapperImpl());
    result.add(new com.alrilia.umengsharecomponent.DataBinderMapperImpl());
    result.add(new com.teltavia.baesfortop.DataBinderMapperImpl());
    result.add(new com.teltavia.basecomponet.DataBinderMapperImpl());
    result.add(new com.teltavia.videocomponet.DataBinderMapperImpl());
    result.add(new com.teltavia.x5webviewcomponent.DataBinderMapperImpl());
    return result;
  }
  /**
   * As a nested static holder, this class runs its initializer and fills the table only when
   * convertBrIdToString first touches sKeys.
   */
  private static class InnerBrLookup {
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
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);

  }
}
