/*
 * Registers the app module's part of Android data binding: layout lookups, a table from property
 * ids to names, and the list of library mappers it depends on. Both layout tables are empty, so
 * each getDataBinder overload returns null and getLayoutId returns 0 for any input. Only the
 * property-name table holds entries.
 */
package com.teltavia.dyvideobusiness;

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
   * Created empty and never filled. SparseIntArray.get gives 0 for an absent key, so every lookup
   * in getDataBinder yields 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a positive value reaches the tag check. With the empty table that never happens, and
    // the method returns null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Guards the views[0] read below: null or empty input returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0. The empty map returns null for any tag, and the next line
    // turns that null into 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get gives null for an absent key, so any id outside 0 to 35 returns null; for
    // example, 11 returns model.
    String tmpVal = InnerBrLookup.sKeys.get(id);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new list on each call, sized for the seven mappers added below.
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

  private static class InnerBrLookup {
    /**
     * Capacity 36 fits keys 0 to 35. The static block fills the table once, when the holder class
     * is first used.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(36);

    static {
      // _all takes 0, and the other names follow alphabetically on consecutive keys.
      sKeys.put(0, "_all");
      sKeys.put(1, "anonymousVisibility");
      sKeys.put(2, "chosenLocation");
      sKeys.put(3, "commentImageFilePath");
      sKeys.put(4, "content");
      sKeys.put(5, "enableVoiceInput");
      sKeys.put(6, "holdToSpeakTextResource");
      sKeys.put(7, "imageChooserVisibility");
      sKeys.put(8, "locationBind");
      sKeys.put(9, "locationIconResource");
      sKeys.put(10, "locationVisibility");
      sKeys.put(11, "model");
      sKeys.put(12, "name");
      sKeys.put(13, "operationEnabled");
      sKeys.put(14, "radioInPause");
      sKeys.put(15, "radioIsExpand");
      sKeys.put(16, "radioIsPlay");
      sKeys.put(17, "radioIsResume");
      sKeys.put(18, "recording");
      sKeys.put(19, "selected");
      sKeys.put(20, "showAnonymous");
      sKeys.put(21, "showCommentImage");
      sKeys.put(22, "showImageChooser");
      sKeys.put(23, "showLocation");
      sKeys.put(24, "showOperationMask");
      sKeys.put(25, "showRemoveChosenLocation");
      sKeys.put(26, "showVoiceButton");
      sKeys.put(27, "showVoiceRetryTip");
      sKeys.put(28, "slideUp");
      sKeys.put(29, "titleTv");
      sKeys.put(30, "touchToSpeakVisibility");
      sKeys.put(31, "voiceButtonIconResource");
      sKeys.put(32, "voiceButtonVisibility");
      sKeys.put(33, "voiceRetryVisibility");
      sKeys.put(34, "voiceToggleButtonIconResource");
      sKeys.put(35, "voiceToggleButtonVisibility");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
