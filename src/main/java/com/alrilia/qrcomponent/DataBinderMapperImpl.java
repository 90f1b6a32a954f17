package com.alrilia.qrcomponent;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Binding mapper for this module. It registers no layouts of its own, so its own lookups give null
 * or 0. Real bindings come from the mappers in collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // The lookup is empty and returns 0 for any id, so this always returns null before the tag
    // check.
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
      return null;
    }
    if(view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // An empty or null array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
      return null;
    }
    if(views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // 0 means no layout is known for the tag.
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0..36 return null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.teltavia.basecomponet.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Local ids run 0..36, which is 37 entries.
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
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
