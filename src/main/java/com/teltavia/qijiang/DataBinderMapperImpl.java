/*
 * Maps this module's layout resource ids to the binding classes that the Android data binding
 * library builds for them. A layout id first goes through INTERNAL_LAYOUT_ID_LOOKUP to a small
 * local id, and getDataBinder switches on that id to pick a binding class, after checking that the
 * root view's tag names the same layout. getLayoutId runs the reverse path, from a tag string to a
 * layout resource id, and convertBrIdToString turns a binding variable id into its name. Every
 * table is static and is filled once in a static initializer. collectDependencies hands back the
 * mappers of other modules that are used alongside this one.
 */
package com.teltavia.qijiang;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.teltavia.qijiang.databinding.FragmentBottomCommentDialogBindingImpl;
import com.teltavia.qijiang.databinding.FragmentCloudQijiangColumnListBindingImpl;
import com.teltavia.qijiang.databinding.FragmentCloudQijiangHotBindingImpl;
import com.teltavia.qijiang.databinding.FragmentCloudQijiangSubscriptionBindingImpl;
import com.teltavia.qijiang.databinding.FragmentCloudQijiangV2BindingImpl;
import com.teltavia.qijiang.databinding.FragmentRadioChatroomBindingImpl;
import com.teltavia.qijiang.databinding.FragmentRadioProgrammeBindingImpl;
import com.teltavia.qijiang.databinding.FragmentRadioWithChatroomBindingImpl;
import com.teltavia.qijiang.databinding.FragmentReportDialogBindingImpl;
import com.teltavia.qijiang.databinding.ItemCloudQjHotCategoryBindingImpl;
import com.teltavia.qijiang.databinding.ItemCloudQjMySubscribedColumnBindingImpl;
import com.teltavia.qijiang.databinding.ItemCloudQjSubscriptionBindingImpl;
import com.teltavia.qijiang.databinding.ItemRadioChatroomCommentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key, so 0 must
   * stay free to mean "not a layout of this module".
   */
  private static final int LAYOUT_FRAGMENTBOTTOMCOMMENTDIALOG = 1;

  private static final int LAYOUT_FRAGMENTCLOUDQIJIANGCOLUMNLIST = 2;

  private static final int LAYOUT_FRAGMENTCLOUDQIJIANGHOT = 3;

  private static final int LAYOUT_FRAGMENTCLOUDQIJIANGSUBSCRIPTION = 4;

  private static final int LAYOUT_FRAGMENTCLOUDQIJIANGV2 = 5;

  private static final int LAYOUT_FRAGMENTRADIOCHATROOM = 6;

  private static final int LAYOUT_FRAGMENTRADIOPROGRAMME = 7;

  private static final int LAYOUT_FRAGMENTRADIOWITHCHATROOM = 8;

  private static final int LAYOUT_FRAGMENTREPORTDIALOG = 9;

  private static final int LAYOUT_ITEMCLOUDQJHOTCATEGORY = 10;

  private static final int LAYOUT_ITEMCLOUDQJMYSUBSCRIBEDCOLUMN = 11;

  private static final int LAYOUT_ITEMCLOUDQJSUBSCRIPTION = 12;

  private static final int LAYOUT_ITEMRADIOCHATROOMCOMMENT = 13;

  /**
   * Built with room for 13 entries, one for each local id from 1 to 13; a new layout needs a new
   * constant, a put here, a switch case and an entry in InnerLayoutIdLookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    // Keys are resource ids from R.layout and values are the local ids above; a layout left out
    // here is never matched by either getDataBinder method.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_comment_dialog, LAYOUT_FRAGMENTBOTTOMCOMMENTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cloud_qijiang_column_list, LAYOUT_FRAGMENTCLOUDQIJIANGCOLUMNLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cloud_qijiang_hot, LAYOUT_FRAGMENTCLOUDQIJIANGHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cloud_qijiang_subscription, LAYOUT_FRAGMENTCLOUDQIJIANGSUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cloud_qijiang_v2, LAYOUT_FRAGMENTCLOUDQIJIANGV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_radio_chatroom, LAYOUT_FRAGMENTRADIOCHATROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_radio_programme, LAYOUT_FRAGMENTRADIOPROGRAMME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_radio_with_chatroom, LAYOUT_FRAGMENTRADIOWITHCHATROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_report_dialog, LAYOUT_FRAGMENTREPORTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cloud_qj_hot_category, LAYOUT_ITEMCLOUDQJHOTCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cloud_qj_my_subscribed_column, LAYOUT_ITEMCLOUDQJMYSUBSCRIBEDCOLUMN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cloud_qj_subscription, LAYOUT_ITEMCLOUDQJSUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_radio_chatroom_comment, LAYOUT_ITEMRADIOCHATROOMCOMMENT);
  }

  /**
   * Builds the binding for a layout with a single root view. The layout id is turned into a local
   * id, the root view's tag must equal the string for that same layout, and only then is the
   * matching binding class constructed on the view. An unknown layout id gives null, a missing tag
   * gives RuntimeException, and a tag for a different layout gives IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an id not put in the static block, get returns 0, which the next check treats as "not
    // ours".
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 skips the tag check and the switch, so the method falls through to return
    // null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A missing tag is reported before the switch, so no case needs its own null check.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch covers every local id from 1 to 13, so any value that reaches it returns a
      // binding or throws.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTBOTTOMCOMMENTDIALOG: {
          // The literal goes first in equals, so the comparison works for a tag of any type. For
          // example, a view inflated from fragment_bottom_comment_dialog must carry exactly
          // "layout/fragment_bottom_comment_dialog_0".
          if ("layout/fragment_bottom_comment_dialog_0".equals(tag)) {
            return new FragmentBottomCommentDialogBindingImpl(component, view);
          }
          // Reached when the view has a tag that is not the expected string, for example a view
          // from another layout passed in with this layout's id; the message includes the tag
          // received.
          throw new IllegalArgumentException("The tag for fragment_bottom_comment_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLOUDQIJIANGCOLUMNLIST: {
          if ("layout/fragment_cloud_qijiang_column_list_0".equals(tag)) {
            return new FragmentCloudQijiangColumnListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cloud_qijiang_column_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLOUDQIJIANGHOT: {
          if ("layout/fragment_cloud_qijiang_hot_0".equals(tag)) {
            return new FragmentCloudQijiangHotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cloud_qijiang_hot is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLOUDQIJIANGSUBSCRIPTION: {
          if ("layout/fragment_cloud_qijiang_subscription_0".equals(tag)) {
            return new FragmentCloudQijiangSubscriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cloud_qijiang_subscription is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLOUDQIJIANGV2: {
          if ("layout/fragment_cloud_qijiang_v2_0".equals(tag)) {
            return new FragmentCloudQijiangV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cloud_qijiang_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRADIOCHATROOM: {
          if ("layout/fragment_radio_chatroom_0".equals(tag)) {
            return new FragmentRadioChatroomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_radio_chatroom is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRADIOPROGRAMME: {
          if ("layout/fragment_radio_programme_0".equals(tag)) {
            return new FragmentRadioProgrammeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_radio_programme is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRADIOWITHCHATROOM: {
          if ("layout/fragment_radio_with_chatroom_0".equals(tag)) {
            return new FragmentRadioWithChatroomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_radio_with_chatroom is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREPORTDIALOG: {
          if ("layout/fragment_report_dialog_0".equals(tag)) {
            return new FragmentReportDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_report_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLOUDQJHOTCATEGORY: {
          if ("layout/item_cloud_qj_hot_category_0".equals(tag)) {
            return new ItemCloudQjHotCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cloud_qj_hot_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLOUDQJMYSUBSCRIBEDCOLUMN: {
          if ("layout/item_cloud_qj_my_subscribed_column_0".equals(tag)) {
            return new ItemCloudQjMySubscribedColumnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cloud_qj_my_subscribed_column is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLOUDQJSUBSCRIPTION: {
          if ("layout/item_cloud_qj_subscription_0".equals(tag)) {
            return new ItemCloudQjSubscriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cloud_qj_subscription is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRADIOCHATROOMCOMMENT: {
          if ("layout/item_radio_chatroom_comment_0".equals(tag)) {
            return new ItemRadioChatroomCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_radio_chatroom_comment is invalid. Received: " + tag);
        }
      }
    }
    // Only an unknown layout id gets here, because every case either returns or throws.
    return null;
  }

  /**
   * Multi-root variant, given one view per root. It checks only the first view's tag and builds no
   * binding for any layout id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards views[0] below, so a null or empty array returns null without any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view method; an id outside this module gives 0 and skips
    // the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is read; the other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned whether or not the layout id was known, since no layout here is handled as a
    // multi-root binding.
    return null;
  }

  /**
   * Reverse lookup from a view tag to a layout resource id. For example,
   * "layout/fragment_radio_chatroom_0" gives R.layout.fragment_radio_chatroom, and any tag not
   * listed in InnerLayoutIdLookup gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Reading sKeys here is the first use of InnerLayoutIdLookup, so its static block runs on the
    // first call and not when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing; without it a missing key would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name: 41 gives "model" and 0 gives "_all". An id outside
   * 0 to 95 gives null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on every call, holding one newly constructed mapper from each of 13 other
   * modules, in a fixed order.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 13 matches the number of add calls below, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(13);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.example.ipcomponent.DataBinderMapperImpl());
    result.add(new com.alrilia.qrcomponent.DataBinderMapperImpl());
    result.add(new com.alrilia.umengsharecomponent.DataBinderMapperImpl());
    result.add(new com.teltavia.baesfortop.DataBinderMapperImpl());
    result.add(new com.teltavia.basecomponet.DataBinderMapperImpl());
    result.add(new com.teltavia.dyvideobusiness.DataBinderMapperImpl());
    result.add(new com.teltavia.longclickvertifyqrcomponent.DataBinderMapperImpl());
    result.add(new com.teltavia.newscomponet.DataBinderMapperImpl());
    result.add(new com.teltavia.privacypolicydialog.DataBinderMapperImpl());
    result.add(new com.teltavia.usercomponent.DataBinderMapperImpl());
    result.add(new com.teltavia.videocomponet.DataBinderMapperImpl());
    result.add(new com.teltavia.x5webviewcomponent.DataBinderMapperImpl());
    // The caller owns the returned list; nothing in this class keeps a reference to it.
    return result;
  }

  /**
   * A holder class, so the 96 strings are only put into the array the first time
   * convertBrIdToString reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * Ids run from 0 to 95 with no gaps, giving 96 entries, which matches the capacity.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(96);

    static {
      // Id 0 is the name "_all", separate from the named variables that follow in alphabetical
      // order from 1.
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "agreementAccepted");
      sKeys.put(3, "anonymousVisibility");
      sKeys.put(4, "arrowVisibility");
      sKeys.put(5, "bottomAdapter");
      sKeys.put(6, "bottomAdapterDataChange");
      sKeys.put(7, "bottomLayoutManager");
      sKeys.put(8, "chatroomTextColor");
      sKeys.put(9, "chatroomTextSize");
      sKeys.put(10, "chosenLocation");
      sKeys.put(11, "commentImageFilePath");
      sKeys.put(12, "commentImageVisibility");
      sKeys.put(13, "commentTime");
      sKeys.put(14, "content");
      sKeys.put(15, "description");
      sKeys.put(16, "dividerVisibility");
      sKeys.put(17, "emptyViewVisibility");
      sKeys.put(18, "enableVoiceInput");
      sKeys.put(19, "followStatus");
      sKeys.put(20, "headerImg");
      sKeys.put(21, "hint");
      sKeys.put(22, "holdToSpeakTextResource");
      sKeys.put(23, "iconSoundWaveResource");
      sKeys.put(24, "iconSoundWaveVisibility");
      sKeys.put(25, "imageChooserVisibility");
      sKeys.put(26, "imageUrl");
      sKeys.put(27, "imageUrlConcat");
      sKeys.put(28, "ipLocal");
      sKeys.put(29, "itemDecoration");
      sKeys.put(30, "itemList");
      sKeys.put(31, "itemType");
      sKeys.put(32, "level");
      sKeys.put(33, "levelImage");
      sKeys.put(34, "levelTextShowing");
      sKeys.put(35, "levelViewVisibility");
      sKeys.put(36, "loadCommentImage");
      sKeys.put(37, "loadReplyImage");
      sKeys.put(38, "locationBind");
      sKeys.put(39, "locationIconResource");
      sKeys.put(40, "locationVisibility");
      sKeys.put(41, "model");
      sKeys.put(42, "mySubscribedColumnAdapter");
      sKeys.put(43, "name");
      sKeys.put(44, "operationEnabled");
      sKeys.put(45, "passiveRelpsyStatus");
      sKeys.put(46, "passiveReplyContent");
      sKeys.put(47, "passiveReplyImageUrl");
      sKeys.put(48, "passiveReplyName");
      sKeys.put(49, "place");
      sKeys.put(50, "playButtonIconResource");
      sKeys.put(51, "playing");
      sKeys.put(52, "programmeTextColor");
      sKeys.put(53, "programmeTextSize");
      sKeys.put(54, "radioChannelName");
      sKeys.put(55, "radioInPause");
      sKeys.put(56, "radioIsExpand");
      sKeys.put(57, "radioIsPlay");
      sKeys.put(58, "radioIsResume");
      sKeys.put(59, "recommendAdapter");
      sKeys.put(60, "recording");
      sKeys.put(61, "replyContentDisplay");
      sKeys.put(62, "replyImageVisibility");
      sKeys.put(63, "replyViewVisibility");
      sKeys.put(64, "selected");
      sKeys.put(65, "selection");
      sKeys.put(66, "showAnonymous");
      sKeys.put(67, "showCommentImage");
      sKeys.put(68, "showCommentImageSelectButton");
      sKeys.put(69, "showDivider");
      sKeys.put(70, "showImageChooser");
      sKeys.put(71, "showLocation");
      sKeys.put(72, "showOperationMask");
      sKeys.put(73, "showRemoveChosenLocation");
      sKeys.put(74, "showVoiceButton");
      sKeys.put(75, "showVoiceRetryTip");
      sKeys.put(76, "slideUp");
      sKeys.put(77, "statusIconResource");
      sKeys.put(78, "subscribedNewsAdapter");
      sKeys.put(79, "subscriptionRecyclerViewVisibility");
      sKeys.put(80, "switchVisibility");
      sKeys.put(81, "tab1TextColor");
      sKeys.put(82, "tab1TextSize");
      sKeys.put(83, "tab2TextColor");
      sKeys.put(84, "tab2TextSize");
      sKeys.put(85, "tabIndicatorTargetId");
      sKeys.put(86, "titleTv");
      sKeys.put(87, "topBgResource");
      sKeys.put(88, "touchToSpeakVisibility");
      sKeys.put(89, "userName");
      sKeys.put(90, "viewImageVisibility");
      sKeys.put(91, "voiceButtonIconResource");
      sKeys.put(92, "voiceButtonVisibility");
      sKeys.put(93, "voiceRetryVisibility");
      sKeys.put(94, "voiceToggleButtonIconResource");
      sKeys.put(95, "voiceToggleButtonVisibility");
    }
  }

  /**
   * A holder class that the JVM first initializes when getLayoutId reads sKeys.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds one entry per layout listed in INTERNAL_LAYOUT_ID_LOOKUP; each key is the same tag
     * string that getDataBinder expects for that layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      // Each tag is "layout/", the layout name and "_0", and maps back to that layout's resource
      // id, so this table and the switch in getDataBinder must be changed together.
      sKeys.put("layout/fragment_bottom_comment_dialog_0", com.teltavia.qijiang.R.layout.fragment_bottom_comment_dialog);
      sKeys.put("layout/fragment_cloud_qijiang_column_list_0", com.teltavia.qijiang.R.layout.fragment_cloud_qijiang_column_list);
      sKeys.put("layout/fragment_cloud_qijiang_hot_0", com.teltavia.qijiang.R.layout.fragment_cloud_qijiang_hot);
      sKeys.put("layout/fragment_cloud_qijiang_subscription_0", com.teltavia.qijiang.R.layout.fragment_cloud_qijiang_subscription);
      sKeys.put("layout/fragment_cloud_qijiang_v2_0", com.teltavia.qijiang.R.layout.fragment_cloud_qijiang_v2);
      sKeys.put("layout/fragment_radio_chatroom_0", com.teltavia.qijiang.R.layout.fragment_radio_chatroom);
      sKeys.put("layout/fragment_radio_programme_0", com.teltavia.qijiang.R.layout.fragment_radio_programme);
      sKeys.put("layout/fragment_radio_with_chatroom_0", com.teltavia.qijiang.R.layout.fragment_radio_with_chatroom);
      sKeys.put("layout/fragment_report_dialog_0", com.teltavia.qijiang.R.layout.fragment_report_dialog);
      sKeys.put("layout/item_cloud_qj_hot_category_0", com.teltavia.qijiang.R.layout.item_cloud_qj_hot_category);
      sKeys.put("layout/item_cloud_qj_my_subscribed_column_0", com.teltavia.qijiang.R.layout.item_cloud_qj_my_subscribed_column);
      sKeys.put("layout/item_cloud_qj_subscription_0", com.teltavia.qijiang.R.layout.item_cloud_qj_subscription);
      sKeys.put("layout/item_radio_chatroom_comment_0", com.teltavia.qijiang.R.layout.item_radio_chatroom_comment);
    }
  }
}
