/*
 * Maps layout resource ids and layout tag strings to the binding classes of seven layouts in this
 * module, and names bindable property ids. A layout id is first translated through
 * INTERNAL_LAYOUT_ID_LOOKUP into a local number from 1 to 7. getDataBinder then checks the root
 * view's tag against the expected string for that number and builds the matching binding.
 * getLayoutId goes the other way, from tag string to layout id, through InnerLayoutIdLookup.
 * collectDependencies returns the mappers of other modules alongside this one.
 */
package com.teltavia.privacypolicydialog;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.teltavia.privacypolicydialog.databinding.ActivityStandardSettingBindingImpl;
import com.teltavia.privacypolicydialog.databinding.FragmentPrivacyJpushDialogBindingImpl;
import com.teltavia.privacypolicydialog.databinding.FragmentPrivacyPolicyDialogBindingImpl;
import com.teltavia.privacypolicydialog.databinding.FragmentPrivacyUmengDialogBindingImpl;
import com.teltavia.privacypolicydialog.databinding.FragmentStandardNewsListBindingImpl;
import com.teltavia.privacypolicydialog.databinding.LayoutPrivacyPolicyStandardSettingItemBindingImpl;
import com.teltavia.privacypolicydialog.databinding.LayoutPrivacyPolicyStandardSettingItemWithSubtitleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every lookup table is static and filled once in a static initializer, so all instances share
 * them and nothing changes after class loading.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local numbers 1 to 7, one per layout: the values stored in INTERNAL_LAYOUT_ID_LOOKUP and the
     * cases switched on in getDataBinder. They must stay above 0, because SparseIntArray.get
     * returns 0 for an unknown key.
     */
    private static final int LAYOUT_ACTIVITYSTANDARDSETTING = 1;
    private static final int LAYOUT_FRAGMENTPRIVACYJPUSHDIALOG = 2;
    private static final int LAYOUT_FRAGMENTPRIVACYPOLICYDIALOG = 3;
    private static final int LAYOUT_FRAGMENTPRIVACYUMENGDIALOG = 4;
    private static final int LAYOUT_FRAGMENTSTANDARDNEWSLIST = 5;
    private static final int LAYOUT_LAYOUTPRIVACYPOLICYSTANDARDSETTINGITEM = 6;
    private static final int LAYOUT_LAYOUTPRIVACYPOLICYSTANDARDSETTINGITEMWITHSUBTITLE = 7;
    /**
     * Capacity 7 matches the seven entries added below. The keys are R.layout ids, which are not
     * small consecutive numbers, so a sparse array is used rather than a plain array.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

    static {
        // The literal values equal the LAYOUT_ constants above, in the same order. A layout added
        // here also needs a case in getDataBinder, or the switch falls through and returns null,
        // and a tag entry in InnerLayoutIdLookup for getLayoutId to find it.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_standard_setting, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_privacy_jpush_dialog, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_privacy_policy_dialog, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_privacy_umeng_dialog, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_standard_news_list, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_privacy_policy_standard_setting_item, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_privacy_policy_standard_setting_item_with_subtitle, 7);
    }

    @Override // android.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout id with no entry yields 0 from SparseIntArray.get, which skips the whole block
        // and returns null. For example, a layout id from another module gives 0 here.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // For a known layout the root view's tag is required, and a missing tag is treated as
            // an error rather than answered with null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1:
                    // The tag must equal the expected string exactly. equals is called on the
                    // constant, so a tag of any other type or text fails the match and falls to
                    // the throw below, which reports the received value.
                    if ("layout/activity_standard_setting_0".equals(tag)) {
                        return new ActivityStandardSettingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_standard_setting is invalid. Received: " + tag);
                case 2:
                    if ("layout/fragment_privacy_jpush_dialog_0".equals(tag)) {
                        return new FragmentPrivacyJpushDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_privacy_jpush_dialog is invalid. Received: " + tag);
                case 3:
                    if ("layout/fragment_privacy_policy_dialog_0".equals(tag)) {
                        return new FragmentPrivacyPolicyDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_privacy_policy_dialog is invalid. Received: " + tag);
                case 4:
                    if ("layout/fragment_privacy_umeng_dialog_0".equals(tag)) {
                        return new FragmentPrivacyUmengDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_privacy_umeng_dialog is invalid. Received: " + tag);
                case 5:
                    if ("layout/fragment_standard_news_list_0".equals(tag)) {
                        return new FragmentStandardNewsListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_standard_news_list is invalid. Received: " + tag);
                case 6:
                    if ("layout/layout_privacy_policy_standard_setting_item_0".equals(tag)) {
                        return new LayoutPrivacyPolicyStandardSettingItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_privacy_policy_standard_setting_item is invalid. Received: " + tag);
                case 7:
                    if ("layout/layout_privacy_policy_standard_setting_item_with_subtitle_0".equals(tag)) {
                        return new LayoutPrivacyPolicyStandardSettingItemWithSubtitleBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_privacy_policy_standard_setting_item_with_subtitle is invalid. Received: " + tag);
            }
        }
        // Reached only when the layout id is not one of the seven. A known id either returns a
        // binding or throws, since each case 1 to 7 ends in a return or a throw.
        return null;
    }

    @Override // android.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
        // The array variant never builds a binding itself. It returns null for a null or empty
        // array, an unknown layout id, or a first view that has a tag. The null and length checks
        // come first, so view[0] is only read when it exists.
        if (view == null || view.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0 || view[0].getTag() != null) {
            return null;
        }
        // Only a known layout whose first view has no tag gets here, and that is treated as an
        // error just as in the single-view variant.
        throw new RuntimeException("view must have a tag");
    }

    @Override // android.databinding.DataBinderMapper
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // Null is checked before the map lookup. Both a null tag and a tag missing from
        // InnerLayoutIdLookup give 0; for example, "layout/other_0" returns 0.
        if (tag == null || (tmpVal = InnerLayoutIdLookup.sKeys.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    @Override // android.databinding.DataBinderMapper
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for a key with no entry, so any id outside 0 to 44 yields
        // null.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override // android.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        // Holds seven mappers, each another module's DataBinderMapperImpl, created fresh on every
        // call. The list holds only these dependencies, not this mapper itself.
        ArrayList<DataBinderMapper> result = new ArrayList<>(7);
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
         * Keys 0 to 44 with names in alphabetical order; capacity 45 matches the entry count.
         */
        static final SparseArray<String> sKeys = new SparseArray<>(45);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "agreementAccepted");
            sKeys.put(2, "anonymousVisibility");
            sKeys.put(3, "arrowVisibility");
            sKeys.put(4, "chosenLocation");
            sKeys.put(5, "commentImageFilePath");
            sKeys.put(6, "content");
            sKeys.put(7, "description");
            sKeys.put(8, "dividerVisibility");
            sKeys.put(9, "enableVoiceInput");
            sKeys.put(10, "hint");
            sKeys.put(11, "holdToSpeakTextResource");
            sKeys.put(12, "imageChooserVisibility");
            sKeys.put(13, "itemList");
            sKeys.put(14, "itemType");
            sKeys.put(15, "locationBind");
            sKeys.put(16, "locationIconResource");
            sKeys.put(17, "locationVisibility");
            sKeys.put(18, "model");
            sKeys.put(19, "name");
            sKeys.put(20, "operationEnabled");
            sKeys.put(21, "radioInPause");
            sKeys.put(22, "radioIsExpand");
            sKeys.put(23, "radioIsPlay");
            sKeys.put(24, "radioIsResume");
            sKeys.put(25, "recording");
            sKeys.put(26, "selected");
            sKeys.put(27, "showAnonymous");
            sKeys.put(28, "showCommentImage");
            sKeys.put(29, "showDivider");
            sKeys.put(30, "showImageChooser");
            sKeys.put(31, "showLocation");
            sKeys.put(32, "showOperationMask");
            sKeys.put(33, "showRemoveChosenLocation");
            sKeys.put(34, "showVoiceButton");
            sKeys.put(35, "showVoiceRetryTip");
            sKeys.put(36, "slideUp");
            sKeys.put(37, "switchVisibility");
            sKeys.put(38, "titleTv");
            sKeys.put(39, "touchToSpeakVisibility");
            sKeys.put(40, "voiceButtonIconResource");
            sKeys.put(41, "voiceButtonVisibility");
            sKeys.put(42, "voiceRetryVisibility");
            sKeys.put(43, "voiceToggleButtonIconResource");
            sKeys.put(44, "voiceToggleButtonVisibility");
        }
    }

    private static class InnerLayoutIdLookup {
        /**
         * The reverse of the tag checks in getDataBinder: each key is the exact tag string
         * accepted there, mapped to its R.layout id. The strings in both places must stay
         * identical, or getLayoutId and getDataBinder will disagree about a layout.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<>(7);

        static {
            sKeys.put("layout/activity_standard_setting_0", Integer.valueOf(R.layout.activity_standard_setting));
            sKeys.put("layout/fragment_privacy_jpush_dialog_0", Integer.valueOf(R.layout.fragment_privacy_jpush_dialog));
            sKeys.put("layout/fragment_privacy_policy_dialog_0", Integer.valueOf(R.layout.fragment_privacy_policy_dialog));
            sKeys.put("layout/fragment_privacy_umeng_dialog_0", Integer.valueOf(R.layout.fragment_privacy_umeng_dialog));
            sKeys.put("layout/fragment_standard_news_list_0", Integer.valueOf(R.layout.fragment_standard_news_list));
            sKeys.put("layout/layout_privacy_policy_standard_setting_item_0", Integer.valueOf(R.layout.layout_privacy_policy_standard_setting_item));
            sKeys.put("layout/layout_privacy_policy_standard_setting_item_with_subtitle_0", Integer.valueOf(R.layout.layout_privacy_policy_standard_setting_item_with_subtitle));
        }
    }
}
