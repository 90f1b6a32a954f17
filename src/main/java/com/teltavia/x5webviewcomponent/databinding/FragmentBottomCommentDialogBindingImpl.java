/*
 * Keeps the bottom comment dialog's views in step with one observable view model, and copies the
 * text typed into the content field back into that model. setModel, or a property-change
 * notification from the model, sets bits in a dirty mask and asks for a rebind. executeBindings
 * later takes and clears the mask under the object lock, calls only the model getters whose bits
 * are set, and pushes those values into the views. The content field works in both directions:
 * after the first full pass, a text watcher forwards each edit to model.setContent. invalidateAll,
 * called at the end of construction, sets the bit that refreshes every view and installs that
 * watcher.
 */
package com.teltavia.x5webviewcomponent.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.teltavia.x5webviewcomponent.BR;
import com.teltavia.x5webviewcomponent.R;

public class FragmentBottomCommentDialogBindingImpl extends FragmentBottomCommentDialogBinding  {

    /**
     * No included layouts are declared, so null is passed on to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views that have an id but no bound expression, each with a fixed slot in the
        // bindings array, so the constructor can still hand them to the superclass.
        sViewsWithIds = new SparseIntArray();
        // Slots 22 to 24 sit after the slots of bound views and, with the root in slot 0, complete
        // the 25-slot array built in the public constructor.
        sViewsWithIds.put(R.id.tv_fragment_bottom_comment_dialog_cancel, 22);
        sViewsWithIds.put(R.id.tv_fragment_bottom_comment_dialog_release, 23);
        sViewsWithIds.put(R.id.v_fragment_bottom_comment_dialog_comment_area, 24);
    }
    // views
    private final ConstraintLayout mboundView0;
    /**
     * Second direction of the content binding. After the edit text changes, this reads the field's
     * current string and stores it in the model. The watcher that calls it is attached only on a
     * pass where the invalidate-all bit is set.
     */
    private InverseBindingListener etFragmentBottomCommentDialogContentandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.content
            //         is model.content = (content)
            String modelContent = TextViewBindingAdapter.getTextString(etFragmentBottomCommentDialogContent);
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            com.teltavia.x5webviewcomponent.fragment.BottomCommentDialogFragment.ViewModel model = mModel;



            // With no model bound, the typed text is dropped and not kept for a later model.
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                // If this write makes the model report BR.content, onChangeModel sets bit 0x4 and
                // the next pass writes the same text back into the field. See the setText step in
                // executeBindings for why that does not loop.
                model.setContent(((String) (modelContent)));
            }
        }
    };

    public FragmentBottomCommentDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Walks the inflated view tree once and fills a 25-slot array, placing views by the
        // markers mapBindings finds on them and by sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentBottomCommentDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields; slot 0 is the model, matching the single
        // case in onFieldChange. The array indices in these casts decide which view becomes which
        // superclass field, so any change to the layout must keep these positions in step.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[15]
            , (com.noober.background.view.BLView) bindings[24]
            , (com.noober.background.view.BLConstraintLayout) bindings[6]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[16]
            );
        // Clearing the tag removes the marker mapBindings used to locate this view, which leaves
        // the view's tag free.
        this.cbFragmentBottomCommentDialog.setTag(null);
        this.etFragmentBottomCommentDialogContent.setTag(null);
        this.ivFragmentBottomCommentDialogCommentImage.setTag(null);
        this.ivFragmentBottomCommentDialogHoldToSpeakButton.setTag(null);
        this.ivFragmentBottomCommentDialogIconLocation.setTag(null);
        this.ivFragmentBottomCommentDialogRemoveLocation.setTag(null);
        this.ivFragmentBottomCommentDialogSelectImage.setTag(null);
        this.ivFragmentBottomCommentDialogTakePhoto.setTag(null);
        this.ivFragmentBottomCommentDialogToggleInputType.setTag(null);
        // The root from slot 0 is held in this class's own field and has its marker cleared like
        // the other views.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvFragmentBottomCommentDialogHoldToSpeak.setTag(null);
        this.tvFragmentBottomCommentDialogLocation.setTag(null);
        this.tvFragmentBottomCommentDialogNotClear.setTag(null);
        this.tvFragmentBottomCommentDialogPleaseSpeakLouder.setTag(null);
        this.tvFragmentBottomCommentDialogRemoveCommentImage.setTag(null);
        this.tvFragmentBottomCommentDialogVoiceHelperComplete.setTag(null);
        this.vFragmentBottomCommentDialogBottomDivider.setTag(null);
        this.vFragmentBottomCommentDialogBottomDivider2.setTag(null);
        this.vFragmentBottomCommentDialogLocationBg.setTag(null);
        this.vFragmentBottomCommentDialogLocationDivider.setTag(null);
        this.vFragmentBottomCommentDialogOperatingMask.setTag(null);
        this.vFragmentBottomCommentDialogVoiceOperationArea.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Makes the first pass read every model value and attach the content text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are replaced. Nothing is lost,
                // because every mask tested in executeBindings includes 0x80000 and this one bit
                // refreshes everything.
                mDirtyFlags = 0x80000L;
        }
        // Only asks for a rebind; the views change when executeBindings actually runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the invalidate-all bit left by
            // construction, until executeBindings zeroes the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.model is accepted. Any other id changes nothing and returns false, so the caller
        // can tell this layout has no such variable.
        if (BR.model == variableId) {
            setModel((com.teltavia.x5webviewcomponent.fragment.BottomCommentDialogFragment.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(com.teltavia.x5webviewcomponent.fragment.BottomCommentDialogFragment.ViewModel Model) {
        // Moves the change listener in local slot 0 from the previous model to the new one, so
        // notifications from a replaced model stop marking this binding dirty.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is part of every read mask, so a new model, or null, re-reads every
            // property. It does not reattach the text watcher; only bit 0x80000 does that.
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of this binding know that its model variable was replaced.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an observed object reports a change. Local id 0 is the model registered in
        // setModel; any other id returns false, meaning no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.teltavia.x5webviewcomponent.fragment.BottomCommentDialogFragment.ViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.teltavia.x5webviewcomponent.fragment.BottomCommentDialogFragment.ViewModel Model, int fieldId) {
        // BR._all means the model reported a change to all of its properties. It sets the same bit
        // as a model swap, so everything is read again.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.hint) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.content) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.commentImageFilePath) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.showCommentImage) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.imageChooserVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.locationVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.locationIconResource) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.locationBind) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.showRemoveChosenLocation) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.anonymousVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.voiceToggleButtonVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.voiceToggleButtonIconResource) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.voiceButtonVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.holdToSpeakTextResource) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.touchToSpeakVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.voiceRetryVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == BR.voiceButtonIconResource) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == BR.showOperationMask) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        // A property id with no assigned bit returns false, so no rebind is requested for it.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the mask inside the lock means changes that arrive while views are
        // being written set fresh bits for a later pass and are not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // model.hint
        java.lang.String modelHint = null;
        // model.content
        java.lang.String modelContent = null;
        // model
        com.teltavia.x5webviewcomponent.fragment.BottomCommentDialogFragment.ViewModel model = mModel;
        // model.voiceButtonVisibility
        int modelVoiceButtonVisibility = 0;
        // model.voiceToggleButtonVisibility
        int modelVoiceToggleButtonVisibility = 0;
        // model.voiceToggleButtonIconResource
        int modelVoiceToggleButtonIconResource = 0;
        // model.voiceButtonIconResource
        int modelVoiceButtonIconResource = 0;
        // model.holdToSpeakTextResource
        int modelHoldToSpeakTextResource = 0;
        // model.commentImageFilePath
        java.lang.String modelCommentImageFilePath = null;
        // model.locationIconResource
        int modelLocationIconResource = 0;
        // model.showRemoveChosenLocation
        int modelShowRemoveChosenLocation = 0;
        // model.touchToSpeakVisibility
        int modelTouchToSpeakVisibility = 0;
        // model.voiceRetryVisibility
        int modelVoiceRetryVisibility = 0;
        // model.locationVisibility
        int modelLocationVisibility = 0;
        // model.showOperationMask
        int modelShowOperationMask = 0;
        // model.showCommentImage
        int modelShowCommentImage = 0;
        // model.anonymousVisibility
        int modelAnonymousVisibility = 0;
        // model.imageChooserVisibility
        int modelImageChooserVisibility = 0;
        // model.locationBind
        java.lang.String modelLocationBind = null;

        // 0xfffff covers all twenty bits, so a pass with no bit set calls no getter.
        if ((dirtyFlags & 0xfffffL) != 0) {


            // Each read mask combines the invalidate-all bit, the model bit and one property bit.
            // Here 0x84001 = 0x80000 + 0x4000 + 0x1, so holdToSpeakTextResource is re-read on a
            // full refresh, on a new model, or when that property alone changes.
            if ((dirtyFlags & 0x84001L) != 0) {
                    // With a null model, the locals keep their defaults: null for strings and 0
                    // for ints. A visibility of 0 equals View.VISIBLE, so clearing the model makes
                    // these views visible rather than hiding them.
                    if (model != null) {
                        // read model.holdToSpeakTextResource
                        modelHoldToSpeakTextResource = model.getHoldToSpeakTextResource();
                    }
            }
            if ((dirtyFlags & 0x80801L) != 0) {
                    if (model != null) {
                        // read model.voiceToggleButtonVisibility
                        modelVoiceToggleButtonVisibility = model.getVoiceToggleButtonVisibility();
                    }
            }
            if ((dirtyFlags & 0x88001L) != 0) {
                    if (model != null) {
                        // read model.touchToSpeakVisibility
                        modelTouchToSpeakVisibility = model.getTouchToSpeakVisibility();
                    }
            }
            if ((dirtyFlags & 0x81001L) != 0) {
                    if (model != null) {
                        // read model.voiceToggleButtonIconResource
                        modelVoiceToggleButtonIconResource = model.getVoiceToggleButtonIconResource();
                    }
            }
            if ((dirtyFlags & 0x80009L) != 0) {
                    if (model != null) {
                        // read model.commentImageFilePath
                        modelCommentImageFilePath = model.getCommentImageFilePath();
                    }
            }
            if ((dirtyFlags & 0xa0001L) != 0) {
                    if (model != null) {
                        // read model.voiceButtonIconResource
                        modelVoiceButtonIconResource = model.getVoiceButtonIconResource();
                    }
            }
            // The same 0x80005 mask gates setText below. A change to another property, say bit
            // 0x40 for locationVisibility, leaves the edit text untouched.
            if ((dirtyFlags & 0x80005L) != 0) {
                    if (model != null) {
                        // read model.content
                        modelContent = model.getContent();
                    }
            }
            if ((dirtyFlags & 0x90001L) != 0) {
                    if (model != null) {
                        // read model.voiceRetryVisibility
                        modelVoiceRetryVisibility = model.getVoiceRetryVisibility();
                    }
            }
            if ((dirtyFlags & 0x80081L) != 0) {
                    if (model != null) {
                        // read model.locationIconResource
                        modelLocationIconResource = model.getLocationIconResource();
                    }
            }
            if ((dirtyFlags & 0x80041L) != 0) {
                    if (model != null) {
                        // read model.locationVisibility
                        modelLocationVisibility = model.getLocationVisibility();
                    }
            }
            if ((dirtyFlags & 0x82001L) != 0) {
                    if (model != null) {
                        // read model.voiceButtonVisibility
                        modelVoiceButtonVisibility = model.getVoiceButtonVisibility();
                    }
            }
            if ((dirtyFlags & 0x80201L) != 0) {
                    if (model != null) {
                        // read model.showRemoveChosenLocation
                        modelShowRemoveChosenLocation = model.getShowRemoveChosenLocation();
                    }
            }
            if ((dirtyFlags & 0xc0001L) != 0) {
                    if (model != null) {
                        // read model.showOperationMask
                        modelShowOperationMask = model.getShowOperationMask();
                    }
            }
            if ((dirtyFlags & 0x80101L) != 0) {
                    if (model != null) {
                        // read model.locationBind
                        modelLocationBind = model.getLocationBind();
                    }
            }
            if ((dirtyFlags & 0x80401L) != 0) {
                    if (model != null) {
                        // read model.anonymousVisibility
                        modelAnonymousVisibility = model.getAnonymousVisibility();
                    }
            }
            if ((dirtyFlags & 0x80011L) != 0) {
                    if (model != null) {
                        // read model.showCommentImage
                        modelShowCommentImage = model.getShowCommentImage();
                    }
            }
            if ((dirtyFlags & 0x80021L) != 0) {
                    if (model != null) {
                        // read model.imageChooserVisibility
                        modelImageChooserVisibility = model.getImageChooserVisibility();
                    }
            }
            if ((dirtyFlags & 0x80003L) != 0) {
                    if (model != null) {
                        // read model.hint
                        modelHint = model.getHint();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x80401L) != 0) {
            // Views are written only after all reads, with the same masks as the reads, so each
            // view is set only in a pass that just fetched its value.
            this.cbFragmentBottomCommentDialog.setVisibility(modelAnonymousVisibility);
        }
        if ((dirtyFlags & 0x80003L) != 0) {
            this.etFragmentBottomCommentDialogContent.setHint(modelHint);
        }
        if ((dirtyFlags & 0x80005L) != 0) {
            // The library's setText skips text equal to what the field already shows. Writing back
            // the content that the inverse listener just stored therefore does not start another
            // edit cycle.
            TextViewBindingAdapter.setText(this.etFragmentBottomCommentDialogContent, modelContent);
        }
        if ((dirtyFlags & 0x80000L) != 0) {
            // Runs only on a full refresh and passes just the inverse listener. Because setText
            // above runs first in the same pass, the initial text is set before any watcher is
            // attached and is not echoed back into the model.
            TextViewBindingAdapter.setTextWatcher(this.etFragmentBottomCommentDialogContent, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etFragmentBottomCommentDialogContentandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x80011L) != 0) {
            // The comment image and the view for removing it share one visibility value.
            this.ivFragmentBottomCommentDialogCommentImage.setVisibility(modelShowCommentImage);
            this.tvFragmentBottomCommentDialogRemoveCommentImage.setVisibility(modelShowCommentImage);
        }
        if ((dirtyFlags & 0x80009L) != 0) {
            // The image path and its visibility use separate bits, so a new path is applied
            // without touching visibility, and the reverse.
            com.teltavia.basecomponet.extension.DataBindingAttrKt.setImage(this.ivFragmentBottomCommentDialogCommentImage, modelCommentImageFilePath, null);
        }
        if ((dirtyFlags & 0x82001L) != 0) {
            // One value controls the hold-to-speak button, the second bottom divider and the voice
            // operation area together.
            this.ivFragmentBottomCommentDialogHoldToSpeakButton.setVisibility(modelVoiceButtonVisibility);
            this.vFragmentBottomCommentDialogBottomDivider2.setVisibility(modelVoiceButtonVisibility);
            this.vFragmentBottomCommentDialogVoiceOperationArea.setVisibility(modelVoiceButtonVisibility);
        }
        if ((dirtyFlags & 0xa0001L) != 0) {
            // Shares the button with the visibility step above but uses its own bit, 0x20000, so
            // the icon and the visibility update independently.
            com.teltavia.basecomponet.extension.DataBindingAttrKt.bindImageResourceId(this.ivFragmentBottomCommentDialogHoldToSpeakButton, modelVoiceButtonIconResource, (java.lang.Boolean) null, (java.lang.Boolean) null);
        }
        if ((dirtyFlags & 0x80081L) != 0) {
            // Updated only by bit 0x80 or a full or model refresh. Location visibility, bit 0x40,
            // applies to the location background view instead.
            com.teltavia.basecomponet.extension.DataBindingAttrKt.bindImageResourceId(this.ivFragmentBottomCommentDialogIconLocation, modelLocationIconResource, (java.lang.Boolean) null, (java.lang.Boolean) null);
        }
        if ((dirtyFlags & 0x80201L) != 0) {
            // The remove-location button and its divider appear and disappear together.
            this.ivFragmentBottomCommentDialogRemoveLocation.setVisibility(modelShowRemoveChosenLocation);
            this.vFragmentBottomCommentDialogLocationDivider.setVisibility(modelShowRemoveChosenLocation);
        }
        if ((dirtyFlags & 0x80021L) != 0) {
            // The select-image and take-photo buttons share the image chooser's visibility.
            this.ivFragmentBottomCommentDialogSelectImage.setVisibility(modelImageChooserVisibility);
            this.ivFragmentBottomCommentDialogTakePhoto.setVisibility(modelImageChooserVisibility);
        }
        if ((dirtyFlags & 0x80801L) != 0) {
            // One value controls the input-type toggle, the voice helper's completion text and the
            // first bottom divider.
            this.ivFragmentBottomCommentDialogToggleInputType.setVisibility(modelVoiceToggleButtonVisibility);
            this.tvFragmentBottomCommentDialogVoiceHelperComplete.setVisibility(modelVoiceToggleButtonVisibility);
            this.vFragmentBottomCommentDialogBottomDivider.setVisibility(modelVoiceToggleButtonVisibility);
        }
        if ((dirtyFlags & 0x81001L) != 0) {
            // The toggle's icon comes from bit 0x1000, separate from its visibility at 0x800.
            com.teltavia.basecomponet.extension.DataBindingAttrKt.bindImageResourceId(this.ivFragmentBottomCommentDialogToggleInputType, modelVoiceToggleButtonIconResource, (java.lang.Boolean) null, (java.lang.Boolean) null);
        }
        if ((dirtyFlags & 0x84001L) != 0) {
            // This text view gets its text from bit 0x4000 and, just below, its visibility from
            // bit 0x8000, each refreshed on its own.
            com.teltavia.basecomponet.extension.DataBindingAttrKt.bindTextResource(this.tvFragmentBottomCommentDialogHoldToSpeak, modelHoldToSpeakTextResource);
        }
        if ((dirtyFlags & 0x88001L) != 0) {
            this.tvFragmentBottomCommentDialogHoldToSpeak.setVisibility(modelTouchToSpeakVisibility);
        }
        if ((dirtyFlags & 0x80101L) != 0) {
            // The location text is written through the same library setText, which skips the write
            // when the text shown already matches.
            TextViewBindingAdapter.setText(this.tvFragmentBottomCommentDialogLocation, modelLocationBind);
        }
        if ((dirtyFlags & 0x90001L) != 0) {
            // Both retry prompts share the voice retry visibility, so they are always shown or
            // hidden as a pair.
            this.tvFragmentBottomCommentDialogNotClear.setVisibility(modelVoiceRetryVisibility);
            this.tvFragmentBottomCommentDialogPleaseSpeakLouder.setVisibility(modelVoiceRetryVisibility);
        }
        if ((dirtyFlags & 0x80041L) != 0) {
            // Only the location background follows locationVisibility; the location text and icon
            // keep their own visibility.
            this.vFragmentBottomCommentDialogLocationBg.setVisibility(modelLocationVisibility);
        }
        if ((dirtyFlags & 0xc0001L) != 0) {
            // The operating mask is the last view written. Its bit, 0x40000, is the highest
            // property bit, just below the invalidate-all bit 0x80000.
            this.vFragmentBottomCommentDialogOperatingMask.setVisibility(modelShowOperationMask);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.hint
        flag 2 (0x4L): model.content
        flag 3 (0x8L): model.commentImageFilePath
        flag 4 (0x10L): model.showCommentImage
        flag 5 (0x20L): model.imageChooserVisibility
        flag 6 (0x40L): model.locationVisibility
        flag 7 (0x80L): model.locationIconResource
        flag 8 (0x100L): model.locationBind
        flag 9 (0x200L): model.showRemoveChosenLocation
        flag 10 (0x400L): model.anonymousVisibility
        flag 11 (0x800L): model.voiceToggleButtonVisibility
        flag 12 (0x1000L): model.voiceToggleButtonIconResource
        flag 13 (0x2000L): model.voiceButtonVisibility
        flag 14 (0x4000L): model.holdToSpeakTextResource
        flag 15 (0x8000L): model.touchToSpeakVisibility
        flag 16 (0x10000L): model.voiceRetryVisibility
        flag 17 (0x20000L): model.voiceButtonIconResource
        flag 18 (0x40000L): model.showOperationMask
        flag 19 (0x80000L): null
    flag mapping end*/
}
