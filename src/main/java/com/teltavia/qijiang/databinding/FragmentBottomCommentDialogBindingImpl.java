/*
 * Binds a BottomCommentDialogFragment.ViewModel to the comment dialog's views. Model values go out
 * to text, visibility and image adapters, and text typed into the EditText goes back into the
 * model. Each observable model property owns one bit in mDirtyFlags. setModel and onChangeModel
 * set bits under the object lock and ask for a rebind. executeBindings then takes and clears the
 * bits, rereads only the properties whose masks match, and updates only the views fed by them. Bit
 * 0x1 (model replaced or all properties changed) and bit 0x4000 (invalidateAll) are in every mask,
 * so either one forces a full refresh.
 */
package com.teltavia.qijiang.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.fragement.BottomCommentDialogFragment;

/**
 * Observes exactly one object, the model, in local field slot 0. Views come from a 25-slot array:
 * slot 0 is the root, slots 1–15 are the views written in executeBindings, and slots 16–24 are
 * views reached only by id.
 */
public class FragmentBottomCommentDialogBindingImpl extends FragmentBottomCommentDialogBinding  {

    /**
     * The layout includes no other layouts, so mapBindings has nothing to resolve here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to array slots 16 to 24 for views that carry an id but no bound value; none of
     * them is touched in executeBindings or cleared in the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_fragment_bottom_comment_dialog_cancel, 16);
        sViewsWithIds.put(R.id.tv_fragment_bottom_comment_dialog_release, 17);
        sViewsWithIds.put(R.id.v_fragment_bottom_comment_dialog_comment_area, 18);
        sViewsWithIds.put(R.id.iv_fragment_bottom_comment_dialog_take_photo, 19);
        sViewsWithIds.put(R.id.iv_fragment_bottom_comment_dialog_select_image, 20);
        sViewsWithIds.put(R.id.v_fragment_bottom_comment_dialog_location_bg, 21);
        sViewsWithIds.put(R.id.cb_fragment_bottom_comment_dialog, 22);
        sViewsWithIds.put(R.id.v_fragment_bottom_comment_dialog_bottom_divider, 23);
        sViewsWithIds.put(R.id.tv_fragment_bottom_comment_dialog_voice_helper_complete, 24);
    }
    /**
     * Root ConstraintLayout from slot 0, kept so its tag can be cleared.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener etFragmentBottomCommentDialogContentandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs when the EditText's text changes; the watcher is attached in executeBindings on a
        // full rebind. It reads the current text and, if a model is set, writes it back with
        // setContent. With no model the edit stays only in the view.
        @Override
        public void onChange() {
            // Inverse of model.content
            //         is model.setContent((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etFragmentBottomCommentDialogContent);
            // localize variables for thread safety
            // model
            BottomCommentDialogFragment.ViewModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;

            // The test runs on the local copy taken above, so the model checked is the same one
            // written to, even if mModel is replaced meanwhile.
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.setContent(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    /**
     * mapBindings walks the root's view tree into an array of 25 slots (indices 0 to 24), using
     * sViewsWithIds for the id-only views, and the private constructor unpacks that array.
     */
    public FragmentBottomCommentDialogBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentBottomCommentDialogBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class there is one observable slot, the model registered in
        // setModel; each view argument is cast from its slot in the array.
        super(bindingComponent, root, 1
            , (CheckBox) bindings[22]
            , (EditText) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[14]
            , (ImageView) bindings[4]
            , (ImageView) bindings[7]
            , (ImageView) bindings[20]
            , (ImageView) bindings[19]
            , (ImageView) bindings[8]
            , (TextView) bindings[16]
            , (TextView) bindings[11]
            , (TextView) bindings[5]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[17]
            , (TextView) bindings[3]
            , (TextView) bindings[24]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[9]
            , (com.noober.background.view.BLView) bindings[18]
            , (com.noober.background.view.BLConstraintLayout) bindings[21]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[10]
            );
        // Clears the tags mapBindings used to find the bound views, so the tag property no longer
        // holds binding data.
        this.etFragmentBottomCommentDialogContent.setTag(null);
        this.ivFragmentBottomCommentDialogCommentImage.setTag(null);
        this.ivFragmentBottomCommentDialogHoldToSpeakButton.setTag(null);
        this.ivFragmentBottomCommentDialogIconLocation.setTag(null);
        this.ivFragmentBottomCommentDialogRemoveLocation.setTag(null);
        this.ivFragmentBottomCommentDialogToggleInputType.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvFragmentBottomCommentDialogHoldToSpeak.setTag(null);
        this.tvFragmentBottomCommentDialogLocation.setTag(null);
        this.tvFragmentBottomCommentDialogNotClear.setTag(null);
        this.tvFragmentBottomCommentDialogPleaseSpeakLouder.setTag(null);
        this.tvFragmentBottomCommentDialogRemoveCommentImage.setTag(null);
        this.vFragmentBottomCommentDialogBottomDivider2.setTag(null);
        this.vFragmentBottomCommentDialogLocationDivider.setTag(null);
        this.vFragmentBottomCommentDialogOperatingMask.setTag(null);
        this.vFragmentBottomCommentDialogVoiceOperationArea.setTag(null);
        // Associates this binding with the root view so it can be looked up from that view later.
        setRootTag(root);
        // Must come after every view field is assigned, since the pass it schedules writes to
        // those views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, dropping pending bits; nothing is lost because 0x4000 is in
        // every mask, and it is the only bit that attaches the text watcher.
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set; executeBindings resets the flags to 0 when it starts a pass.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // model
        if (41 == variableId) {
            setModel((BottomCommentDialogFragment.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable BottomCommentDialogFragment.ViewModel Model) {
        // Moves observation of slot 0 from the previous model to the new one, so its property
        // notifications reach onFieldChange with localFieldId 0; a null model leaves nothing
        // observed.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is in every mask, so a new model rereads and rebinds all 13 properties on
            // the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on the binding itself that its model variable (id 41) changed.
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot; anything else returns false and schedules no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((BottomCommentDialogFragment.ViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property id from the model into its dirty bit and returns true so a rebind follows;
     * unknown ids return false. Example: fieldId 14 (content) sets 0x2, and on the next pass only
     * mask 0x4003 matches, so only the EditText text is set.
     */
    private boolean onChangeModel(BottomCommentDialogFragment.ViewModel Model, int fieldId) {
        // _all
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // content
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // commentImageFilePath
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // showCommentImage
        else if (fieldId == 67) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // locationIconResource
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // locationBind
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // showRemoveChosenLocation
        else if (fieldId == 73) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // voiceToggleButtonIconResource
        else if (fieldId == 94) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // voiceButtonVisibility
        else if (fieldId == 92) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // holdToSpeakTextResource
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // touchToSpeakVisibility
        else if (fieldId == 88) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // voiceRetryVisibility
        else if (fieldId == 93) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        // voiceButtonIconResource
        else if (fieldId == 91) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        // showOperationMask
        else if (fieldId == 72) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits in one locked step. A notification arriving while the views
        // update then sets fresh bits for another pass instead of being wiped by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // model
        BottomCommentDialogFragment.ViewModel model = mModel;
        // model.commentImageFilePath
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxModelCommentImageFilePath = null;
        // model.holdToSpeakTextResource
        int modelHoldToSpeakTextResource = 0;
        // model.showCommentImage
        int androidxDatabindingViewDataBindingSafeUnboxModelShowCommentImage = 0;
        // model.showRemoveChosenLocation
        int androidxDatabindingViewDataBindingSafeUnboxModelShowRemoveChosenLocation = 0;
        // model.touchToSpeakVisibility
        int androidxDatabindingViewDataBindingSafeUnboxModelTouchToSpeakVisibility = 0;
        // model.locationBind
        java.lang.String modelLocationBind = null;
        // model.voiceToggleButtonIconResource
        int modelVoiceToggleButtonIconResource = 0;
        // model.locationIconResource
        int modelLocationIconResource = 0;
        // model.showOperationMask
        int androidxDatabindingViewDataBindingSafeUnboxModelShowOperationMask = 0;
        // model.voiceButtonIconResource
        int modelVoiceButtonIconResource = 0;
        // model.voiceRetryVisibility
        int androidxDatabindingViewDataBindingSafeUnboxModelVoiceRetryVisibility = 0;
        // model.content
        java.lang.String modelContent = null;
        // model.voiceButtonVisibility
        int androidxDatabindingViewDataBindingSafeUnboxModelVoiceButtonVisibility = 0;

        // 0x7fff covers all 15 bits. Each inner mask is a property bit plus 0x1 and 0x4000; for
        // example, 0x4201 is holdToSpeakTextResource (0x200) with the model and invalidate-all
        // bits.
        if ((dirtyFlags & 0x7fffL) != 0) {

                if ((dirtyFlags & 0x4201L) != 0) {
                    // With a null model the local keeps its default: 0 for ints and null for
                    // strings. Since 0 equals View.VISIBLE, a null model shows every view whose
                    // visibility is bound below.
                    if (model != null) {
                        // read model.holdToSpeakTextResource
                        modelHoldToSpeakTextResource = model.getHoldToSpeakTextResource();
                    }
                }
                if ((dirtyFlags & 0x6001L) != 0) {
                    if (model != null) {
                        // read model.showOperationMask
                        androidxDatabindingViewDataBindingSafeUnboxModelShowOperationMask = model.getShowOperationMask();
                    }
                }
                if ((dirtyFlags & 0x4401L) != 0) {
                    if (model != null) {
                        // read model.touchToSpeakVisibility
                        androidxDatabindingViewDataBindingSafeUnboxModelTouchToSpeakVisibility = model.getTouchToSpeakVisibility();
                    }
                }
                if ((dirtyFlags & 0x4021L) != 0) {
                    if (model != null) {
                        // read model.locationBind
                        modelLocationBind = model.getLocationBind();
                    }
                }
                if ((dirtyFlags & 0x4081L) != 0) {
                    if (model != null) {
                        // read model.voiceToggleButtonIconResource
                        modelVoiceToggleButtonIconResource = model.getVoiceToggleButtonIconResource();
                    }
                }
                // The path is read here but used only by bindImageUrl; showing or hiding that
                // image is driven by a separate bit, 0x8.
                if ((dirtyFlags & 0x4005L) != 0) {
                    if (model != null) {
                        // read model.commentImageFilePath
                        androidxDatabindingViewDataBindingSafeUnboxModelCommentImageFilePath = model.getCommentImageFilePath();
                    }
                }
                if ((dirtyFlags & 0x5001L) != 0) {
                    if (model != null) {
                        // read model.voiceButtonIconResource
                        modelVoiceButtonIconResource = model.getVoiceButtonIconResource();
                    }
                }
                if ((dirtyFlags & 0x4009L) != 0) {
                    if (model != null) {
                        // read model.showCommentImage
                        androidxDatabindingViewDataBindingSafeUnboxModelShowCommentImage = model.getShowCommentImage();
                    }
                }
                // Mask 0x4003 also matches the 0x2 set when setContent is reported back from the
                // inverse listener.
                if ((dirtyFlags & 0x4003L) != 0) {
                    if (model != null) {
                        // read model.content
                        modelContent = model.getContent();
                    }
                }
                if ((dirtyFlags & 0x4801L) != 0) {
                    if (model != null) {
                        // read model.voiceRetryVisibility
                        androidxDatabindingViewDataBindingSafeUnboxModelVoiceRetryVisibility = model.getVoiceRetryVisibility();
                    }
                }
                if ((dirtyFlags & 0x4011L) != 0) {
                    if (model != null) {
                        // read model.locationIconResource
                        modelLocationIconResource = model.getLocationIconResource();
                    }
                }
                if ((dirtyFlags & 0x4101L) != 0) {
                    if (model != null) {
                        // read model.voiceButtonVisibility
                        androidxDatabindingViewDataBindingSafeUnboxModelVoiceButtonVisibility = model.getVoiceButtonVisibility();
                    }
                }
                if ((dirtyFlags & 0x4041L) != 0) {
                    if (model != null) {
                        // read model.showRemoveChosenLocation
                        androidxDatabindingViewDataBindingSafeUnboxModelShowRemoveChosenLocation = model.getShowRemoveChosenLocation();
                    }
                }
        }
        // Text from model.content; with no model this passes null.
        if ((dirtyFlags & 0x4003L) != 0) {
            TextViewBindingAdapter.setText(this.etFragmentBottomCommentDialogContent, modelContent);
        }
        // The watcher is attached only on a full rebind (bit 0x4000), not when the model or a
        // property changes. It feeds edits to the inverse listener that calls setContent.
        if ((dirtyFlags & 0x4000L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etFragmentBottomCommentDialogContent, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etFragmentBottomCommentDialogContentandroidTextAttrChanged);
        }
        // Both views share showCommentImage, so the image and its remove label always appear or
        // hide together.
        if ((dirtyFlags & 0x4009L) != 0) {
            this.ivFragmentBottomCommentDialogCommentImage.setVisibility(androidxDatabindingViewDataBindingSafeUnboxModelShowCommentImage);
            this.tvFragmentBottomCommentDialogRemoveCommentImage.setVisibility(androidxDatabindingViewDataBindingSafeUnboxModelShowCommentImage);
        }
        // The two trailing nulls are passed as they stand; only the image view and the file path
        // come from this binding.
        if ((dirtyFlags & 0x4005L) != 0) {
            com.teltavia.qijiang.extension.DataBindingAdapterKt.bindImageUrl(this.ivFragmentBottomCommentDialogCommentImage, androidxDatabindingViewDataBindingSafeUnboxModelCommentImageFilePath, null, null);
        }
        // One value drives the hold-to-speak button, the second bottom divider and the voice
        // operation area together.
        if ((dirtyFlags & 0x4101L) != 0) {
            this.ivFragmentBottomCommentDialogHoldToSpeakButton.setVisibility(androidxDatabindingViewDataBindingSafeUnboxModelVoiceButtonVisibility);
            this.vFragmentBottomCommentDialogBottomDivider2.setVisibility(androidxDatabindingViewDataBindingSafeUnboxModelVoiceButtonVisibility);
            this.vFragmentBottomCommentDialogVoiceOperationArea.setVisibility(androidxDatabindingViewDataBindingSafeUnboxModelVoiceButtonVisibility);
        }
        // The icon is tracked apart from the button's visibility (0x100), so changing one does not
        // rebind the other.
        if ((dirtyFlags & 0x5001L) != 0) {
            com.teltavia.qijiang.extension.DataBindingAdapterKt.bindImageResourceId(this.ivFragmentBottomCommentDialogHoldToSpeakButton, modelVoiceButtonIconResource, null);
        }
        if ((dirtyFlags & 0x4011L) != 0) {
            com.teltavia.qijiang.extension.DataBindingAdapterKt.bindImageResourceId(this.ivFragmentBottomCommentDialogIconLocation, modelLocationIconResource, null);
        }
        // The remove-location button and the location divider share showRemoveChosenLocation.
        if ((dirtyFlags & 0x4041L) != 0) {
            this.ivFragmentBottomCommentDialogRemoveLocation.setVisibility(androidxDatabindingViewDataBindingSafeUnboxModelShowRemoveChosenLocation);
            this.vFragmentBottomCommentDialogLocationDivider.setVisibility(androidxDatabindingViewDataBindingSafeUnboxModelShowRemoveChosenLocation);
        }
        if ((dirtyFlags & 0x4081L) != 0) {
            com.teltavia.qijiang.extension.DataBindingAdapterKt.bindImageResourceId(this.ivFragmentBottomCommentDialogToggleInputType, modelVoiceToggleButtonIconResource, null);
        }
        // This view's text comes from holdToSpeakTextResource (0x200), but its visibility comes
        // from touchToSpeakVisibility (0x400).
        if ((dirtyFlags & 0x4201L) != 0) {
            com.teltavia.qijiang.extension.DataBindingAdapterKt.bindTextResource(this.tvFragmentBottomCommentDialogHoldToSpeak, modelHoldToSpeakTextResource);
        }
        if ((dirtyFlags & 0x4401L) != 0) {
            this.tvFragmentBottomCommentDialogHoldToSpeak.setVisibility(androidxDatabindingViewDataBindingSafeUnboxModelTouchToSpeakVisibility);
        }
        if ((dirtyFlags & 0x4021L) != 0) {
            TextViewBindingAdapter.setText(this.tvFragmentBottomCommentDialogLocation, modelLocationBind);
        }
        // Both retry prompts share voiceRetryVisibility and so always change together.
        if ((dirtyFlags & 0x4801L) != 0) {
            this.tvFragmentBottomCommentDialogNotClear.setVisibility(androidxDatabindingViewDataBindingSafeUnboxModelVoiceRetryVisibility);
            this.tvFragmentBottomCommentDialogPleaseSpeakLouder.setVisibility(androidxDatabindingViewDataBindingSafeUnboxModelVoiceRetryVisibility);
        }
        // Mask 0x6001 combines showOperationMask (0x2000) with the model and invalidate-all bits.
        if ((dirtyFlags & 0x6001L) != 0) {
            this.vFragmentBottomCommentDialogOperatingMask.setVisibility(androidxDatabindingViewDataBindingSafeUnboxModelShowOperationMask);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.content
        flag 2 (0x4L): model.commentImageFilePath
        flag 3 (0x8L): model.showCommentImage
        flag 4 (0x10L): model.locationIconResource
        flag 5 (0x20L): model.locationBind
        flag 6 (0x40L): model.showRemoveChosenLocation
        flag 7 (0x80L): model.voiceToggleButtonIconResource
        flag 8 (0x100L): model.voiceButtonVisibility
        flag 9 (0x200L): model.holdToSpeakTextResource
        flag 10 (0x400L): model.touchToSpeakVisibility
        flag 11 (0x800L): model.voiceRetryVisibility
        flag 12 (0x1000L): model.voiceButtonIconResource
        flag 13 (0x2000L): model.showOperationMask
        flag 14 (0x4000L): null
    flag mapping end*/
}
