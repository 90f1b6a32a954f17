/*
 * Turns layout resource ids and view tags into data-binding objects for the one layout this
 * package registers, fragment_radio_tv_channel_grid_layout. getDataBinder maps the resource id to
 * a local constant through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag and builds
 * FragmentRadioTvChannelGridLayoutBindingImpl. getLayoutId goes the other way, from a tag string
 * to the resource id. convertBrIdToString turns a property id into its name. collectDependencies
 * returns the mappers of seven other packages. All tables are static and filled once in static
 * initializers.
 */
package com.teltavia.newscomponet;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.teltavia.newscomponet.databinding.FragmentRadioTvChannelGridLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Must stay above zero, because getDataBinder treats any result greater than 0 as a known
   * layout.
   */
  private static final int LAYOUT_FRAGMENTRADIOTVCHANNELGRIDLAYOUT = 1;

  /**
   * SparseIntArray.get returns 0 for a missing key, and that 0 is how unknown layout ids are told
   * apart from registered ones.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_radio_tv_channel_grid_layout, LAYOUT_FRAGMENTRADIOTVCHANNELGRIDLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered layout id gives 0, which skips the block and ends in the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A registered layout must have its tag set on the root view, so a missing tag is an error
      // rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTRADIOTVCHANNELGRIDLAYOUT: {
          // Only this exact string is accepted; any other tag on this layout throws
          // IllegalArgumentException with the tag it received.
          if ("layout/fragment_radio_tv_channel_grid_layout_0".equals(tag)) {
            return new FragmentRadioTvChannelGridLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_radio_tv_channel_grid_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. No layout here builds a binding from several views,
      // so even a tagged view still ends in null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value as a tag that is not registered.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Checking for null first avoids unboxing a missing entry, which would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids that are not present. For example, 0 gives "_all" and
    // 39 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 7 matches the seven mappers added below.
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
     * Holds 39 names keyed 0 to 38. It sits in a nested class, so the table is built when sKeys is
     * first used, not when the mapper loads.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(39);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "anonymousVisibility");
      sKeys.put(3, "chosenLocation");
      sKeys.put(4, "commentImageFilePath");
      sKeys.put(5, "content");
      sKeys.put(6, "enableVoiceInput");
      sKeys.put(7, "hint");
      sKeys.put(8, "holdToSpeakTextResource");
      sKeys.put(9, "imageChooserVisibility");
      sKeys.put(10, "itemDecoration");
      sKeys.put(11, "locationBind");
      sKeys.put(12, "locationIconResource");
      sKeys.put(13, "locationVisibility");
      sKeys.put(14, "model");
      sKeys.put(15, "name");
      sKeys.put(16, "operationEnabled");
      sKeys.put(17, "radioInPause");
      sKeys.put(18, "radioIsExpand");
      sKeys.put(19, "radioIsPlay");
      sKeys.put(20, "radioIsResume");
      sKeys.put(21, "recording");
      sKeys.put(22, "selected");
      sKeys.put(23, "showAnonymous");
      sKeys.put(24, "showCommentImage");
      sKeys.put(25, "showImageChooser");
      sKeys.put(26, "showLocation");
      sKeys.put(27, "showOperationMask");
      sKeys.put(28, "showRemoveChosenLocation");
      sKeys.put(29, "showVoiceButton");
      sKeys.put(30, "showVoiceRetryTip");
      sKeys.put(31, "slideUp");
      sKeys.put(32, "titleTv");
      sKeys.put(33, "touchToSpeakVisibility");
      sKeys.put(34, "voiceButtonIconResource");
      sKeys.put(35, "voiceButtonVisibility");
      sKeys.put(36, "voiceRetryVisibility");
      sKeys.put(37, "voiceToggleButtonIconResource");
      sKeys.put(38, "voiceToggleButtonVisibility");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Maps the one accepted tag string back to its layout resource id. It is the reverse of the
     * tag check in getDataBinder.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/fragment_radio_tv_channel_grid_layout_0", R.layout.fragment_radio_tv_channel_grid_layout);
    }
  }
}
