/*
 * Keeps the radio-with-chatroom screen's views in step with a RadioWithChatroomFragment.ViewModel.
 * setModel, or setVariable with id 41, stores the model, registers it as the single observed field
 * and marks it dirty. Later property events pass through onFieldChange into onChangeModel, which
 * sets one bit of mDirtyFlags per property. executeBindings takes and clears those bits under the
 * lock, calls only the getters whose mask is hit, and pushes the values into the image views, tab
 * labels and tab indicator through the project's binding adapters. Every read and write of the
 * flags is synchronized on this.
 */
package com.teltavia.qijiang.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.teltavia.qijiang.R;

/**
 * Uses eleven view slots: 0 is the root ConstraintLayout, 1 to 7 are the views written by
 * executeBindings, and 8 to 10 are reached only through sViewsWithIds.
 */
public class FragmentRadioWithChatroomBindingImpl extends FragmentRadioWithChatroomBinding  {

    /**
     * With no included layouts, mapBindings has no nested bindings to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds views found by resource id alone. Each value is the view's slot in the bindings array,
     * so the video view, tab locator and pager land at 8, 9 and 10, after the slots used by bound
     * views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.vv_fragment_radio_with_chatroom_video, 8);
        sViewsWithIds.put(R.id.tv_fragment_radio_with_chatroom_tab_locator, 9);
        sViewsWithIds.put(R.id.vp_fragment_radio_with_chatroom, 10);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public FragmentRadioWithChatroomBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for an 11-slot array, which must be larger than the highest slot index used here
        // (10).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentRadioWithChatroomBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only the model is observed, as field 0 in
        // setModel. The slots are cast in the order of the parent constructor's parameters, not in
        // slot order.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (com.noober.background.view.BLView) bindings[7]
            , (com.teltavia.qijiang.view.MyViewPagerScrollble) bindings[10]
            , (com.teltavia.videocomponet.customview.XHLVideoView) bindings[8]
            );
        // Resets the tag of each view that executeBindings writes, and of the root below, so no
        // tag left from inflation stays on them.
        this.ivFragmentRadioWithChatroomButtonPlay.setTag(null);
        this.ivFragmentRadioWithChatroomSoundWave.setTag(null);
        this.ivFragmentRadioWithChatroomTopBg.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvFragmentRadioWithChatroomChannelName.setTag(null);
        this.tvFragmentRadioWithChatroomTabChatroom.setTag(null);
        this.tvFragmentRadioWithChatroomTabMoreProgramme.setTag(null);
        this.vFragmentRadioWithChatroomTabIndicator.setTag(null);
        // Links this binding to root so the static bind lookups can find it again.
        setRootTag(root);
        // Schedules the first full pass; without it the views would show only their layout
        // defaults until the model changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // 41 is also the id that setModel notifies. Any other id returns false and changes
        // nothing.
        if (41 == variableId) {
            setModel((com.teltavia.qijiang.fragement.RadioWithChatroomFragment.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.teltavia.qijiang.fragement.RadioWithChatroomFragment.ViewModel Model) {
        // Makes this model the observed local field 0, so its later property events come through
        // onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Flag 0 (0x1) is part of every mask, so swapping the model refreshes every bound
            // view.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its model variable changed.
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the model, is registered. An event for any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.teltavia.qijiang.fragement.RadioWithChatroomFragment.ViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a model property id into one dirty bit and returns true so that a rebind is requested.
     * An id not listed returns false and leaves the views alone. Id 0 sets flag 0, which every
     * mask includes, so it refreshes everything. For example, fieldId 50 sets 0x4, which only the
     * play button mask 0x805 tests.
     */
    private boolean onChangeModel(com.teltavia.qijiang.fragement.RadioWithChatroomFragment.ViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 87) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 54) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 52) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 53) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 85) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step. A change that arrives while this pass
        // runs sets fresh bits and gets its own pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay when a value is not reread or the model is null. In the null case
        // they are still written out: null text, 0 resource ids, and visibility 0, which is
        // View.VISIBLE.
        java.lang.String radioChannelNameModel = null;
        int playButtonIconResourceModel = 0;
        int iconSoundWaveVisibilityModel = 0;
        int iconSoundWaveResourceModel = 0;
        int topBgResourceModel = 0;
        int chatroomTextColorModel = 0;
        int chatroomTextSizeModel = 0;
        int programmeTextColorModel = 0;
        int programmeTextSizeModel = 0;
        int tabIndicatorTargetIdModel = 0;
        com.teltavia.qijiang.fragement.RadioWithChatroomFragment.ViewModel Model = mModel;

        // 0xfff covers flags 0 to 11. Each inner mask pairs one property bit with flag 0 (model
        // swapped) and flag 11 (invalidateAll); for example, 0x821 = 0x800 | 0x20 | 0x1.
        if ((dirtyFlags & 0xfffL) != 0) {
            if ((dirtyFlags & 0x821L) != 0 && Model != null) {
                // read Model.iconSoundWaveVisibility
                iconSoundWaveVisibilityModel = Model.getIconSoundWaveVisibility();
            }
            if ((dirtyFlags & 0x841L) != 0 && Model != null) {
                // read Model.chatroomTextColor
                chatroomTextColorModel = Model.getChatroomTextColor();
            }
            if ((dirtyFlags & 0x805L) != 0 && Model != null) {
                // read Model.playButtonIconResource
                playButtonIconResourceModel = Model.getPlayButtonIconResource();
            }
            if ((dirtyFlags & 0x809L) != 0 && Model != null) {
                // read Model.radioChannelName
                radioChannelNameModel = Model.getRadioChannelName();
            }
            if ((dirtyFlags & 0x881L) != 0 && Model != null) {
                // read Model.chatroomTextSize
                chatroomTextSizeModel = Model.getChatroomTextSize();
            }
            if ((dirtyFlags & 0x901L) != 0 && Model != null) {
                // read Model.programmeTextColor
                programmeTextColorModel = Model.getProgrammeTextColor();
            }
            // topBgResource is reread for flag 1 (0x2), which onChangeModel sets for fieldId 87.
            if ((dirtyFlags & 0x803L) != 0 && Model != null) {
                // read Model.topBgResource
                topBgResourceModel = Model.getTopBgResource();
            }
            if ((dirtyFlags & 0xa01L) != 0 && Model != null) {
                // read Model.programmeTextSize
                programmeTextSizeModel = Model.getProgrammeTextSize();
            }
            if ((dirtyFlags & 0x811L) != 0 && Model != null) {
                // read Model.iconSoundWaveResource
                iconSoundWaveResourceModel = Model.getIconSoundWaveResource();
            }
            if ((dirtyFlags & 0xc01L) != 0 && Model != null) {
                // read Model.tabIndicatorTargetId
                tabIndicatorTargetIdModel = Model.getTabIndicatorTargetId();
            }
        }
        // Each write below uses the same mask as its read above, so a view is written exactly when
        // its value was fetched in this pass.
        if ((dirtyFlags & 0x805L) != 0) {
            com.teltavia.qijiang.extension.DataBindingAdapterKt.bindImageResourceId(this.ivFragmentRadioWithChatroomButtonPlay, playButtonIconResourceModel, (java.lang.Boolean) null);
        }
        // The sound wave image has two separate bindings, visibility on flag 5 and image resource
        // on flag 4, so either one can change without redoing the other.
        if ((dirtyFlags & 0x821L) != 0) {
            this.ivFragmentRadioWithChatroomSoundWave.setVisibility(iconSoundWaveVisibilityModel);
        }
        if ((dirtyFlags & 0x811L) != 0) {
            com.teltavia.qijiang.extension.DataBindingAdapterKt.bindImageResourceId(this.ivFragmentRadioWithChatroomSoundWave, iconSoundWaveResourceModel, (java.lang.Boolean) null);
        }
        if ((dirtyFlags & 0x803L) != 0) {
            com.teltavia.qijiang.extension.DataBindingAdapterKt.bindImageResourceId(this.ivFragmentRadioWithChatroomTopBg, topBgResourceModel, (java.lang.Boolean) null);
        }
        if ((dirtyFlags & 0x809L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFragmentRadioWithChatroomChannelName, radioChannelNameModel);
        }
        // Each tab label has its own colour mask and size mask, so restyling one tab touches only
        // that label.
        if ((dirtyFlags & 0x841L) != 0) {
            com.teltavia.qijiang.extension.DataBindingAdapterKt.bindTextColorResource(this.tvFragmentRadioWithChatroomTabChatroom, chatroomTextColorModel);
        }
        if ((dirtyFlags & 0x881L) != 0) {
            com.teltavia.qijiang.extension.DataBindingAdapterKt.bindTextSizeRes(this.tvFragmentRadioWithChatroomTabChatroom, chatroomTextSizeModel);
        }
        if ((dirtyFlags & 0x901L) != 0) {
            com.teltavia.qijiang.extension.DataBindingAdapterKt.bindTextColorResource(this.tvFragmentRadioWithChatroomTabMoreProgramme, programmeTextColorModel);
        }
        if ((dirtyFlags & 0xa01L) != 0) {
            com.teltavia.qijiang.extension.DataBindingAdapterKt.bindTextSizeRes(this.tvFragmentRadioWithChatroomTabMoreProgramme, programmeTextSizeModel);
        }
        // Centres the indicator horizontally on the view whose id the model returns; 0 is passed
        // when the model is null.
        if ((dirtyFlags & 0xc01L) != 0) {
            com.teltavia.qijiang.extension.DataBindingAdapterKt.bindConstraintHorizontalCenterOf(this.vFragmentRadioWithChatroomTabIndicator, tabIndicatorTargetIdModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Model
        flag 1 (0x2L): Model.topBgResource
        flag 2 (0x4L): Model.playButtonIconResource
        flag 3 (0x8L): Model.radioChannelName
        flag 4 (0x10L): Model.iconSoundWaveResource
        flag 5 (0x20L): Model.iconSoundWaveVisibility
        flag 6 (0x40L): Model.chatroomTextColor
        flag 7 (0x80L): Model.chatroomTextSize
        flag 8 (0x100L): Model.programmeTextColor
        flag 9 (0x200L): Model.programmeTextSize
        flag 10 (0x400L): Model.tabIndicatorTargetId
        flag 11 (0x800L): null
    flag mapping end*/
}
