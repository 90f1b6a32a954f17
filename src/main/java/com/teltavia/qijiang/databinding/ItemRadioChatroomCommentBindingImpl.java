/*
 * Keeps the comment item's views in step with a ChatroomCommentEntity by tracking dirty bits in
 * mDirtyFlags. setModel and invalidateAll set bits and request a rebind, and onChangeModel sets
 * one bit per model property change. executeBindings later takes and clears those bits under a
 * lock, calls only the getters whose mask matches, then writes text, visibility and image loads to
 * the views. Bit 0x1 (whole model) and bit 0x100000 (invalidate all) are in every mask, so either
 * refreshes each view, while a single property bit refreshes only the views fed by that property.
 */
package com.teltavia.qijiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.dataclass.ChatroomCommentEntity;
import com.teltavia.qijiang.extension.DataBindingAdapterKt;
import com.teltavia.qijiang.view.CircleImageView;

public class ItemRadioChatroomCommentBindingImpl extends ItemRadioChatroomCommentBinding  {

    /**
     * There are no included layouts. The two ids mapped here belong to views with no binding
     * expression; mapBindings finds them by id and puts them in slots 16 and 17.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_item_radio_chatroom_comment_button_reply, 16);
        sViewsWithIds.put(R.id.v_item_radio_chatroom_comment_reply_bottom_padding, 17);
    }
    /**
     * This is the root layout taken from slot 0. It is kept so its tag can be cleared in the
     * constructor.
     */
    private final ConstraintLayout mboundView0;

    /**
     * mapBindings walks the view tree into an 18-entry array, and the private constructor casts
     * each entry by index. The indices must stay in step with the layout.
     */
    public ItemRadioChatroomCommentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ItemRadioChatroomCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots, which is just the model, registered at slot 0
        // in setModel. The cast order must match the base constructor's parameter order: for
        // example, slot 15 becomes ipTv and slot 1 becomes the avatar.
        super(bindingComponent, root, 1
            , (TextView) bindings[15]
            , (CircleImageView) bindings[1]
            , (ImageView) bindings[13]
            , (ImageView) bindings[9]
            , (ImageView) bindings[12]
            , (ImageView) bindings[7]
            , (ImageView) bindings[5]
            , (BLTextView) bindings[16]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[14]
            , (TextView) bindings[11]
            , (TextView) bindings[2]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            , (BLView) bindings[10]
            , (View) bindings[17]
            );
        // Clears the tag of each view found through its tag by mapBindings. The reply button and
        // bottom padding were found by id and keep theirs.
        this.ipTv.setTag(null);
        this.ivItemRadioChatroomCommentAvatar.setTag(null);
        this.ivItemRadioChatroomCommentIconLocation.setTag(null);
        this.ivItemRadioChatroomCommentImage.setTag(null);
        this.ivItemRadioChatroomCommentReplyImage.setTag(null);
        this.ivItemRadioChatroomCommentViewImage.setTag(null);
        this.ivItemRadioChatroomIconLevel.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvItemRadioChatroomCommentContent.setTag(null);
        this.tvItemRadioChatroomCommentLevelText.setTag(null);
        this.tvItemRadioChatroomCommentLocation.setTag(null);
        this.tvItemRadioChatroomCommentReplyContent.setTag(null);
        this.tvItemRadioChatroomCommentUsername.setTag(null);
        this.tvItemRadioChatroomCommentViewImage.setTag(null);
        this.tvcommentTime.setTag(null);
        this.vItemRadioChatroomCommentReplyBg.setTag(null);
        // setRootTag links the root view to this binding so bind(view) can find it again.
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns flag 20 instead of OR-ing it in. Since 0x100000 is in every mask in executeBindings,
     * the next pass rereads every getter and rewrites every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100000L;
        }
        requestRebind();
    }

    /**
     * Returns true from any setModel, invalidateAll or accepted property change until
     * executeBindings zeroes mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * This is the generic setter the binding library calls. 41 is the id this binding uses for its
     * model variable. Any other id is ignored and reported with false, and a value of another type
     * under id 41 throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (41 == variableId) {
            setModel((ChatroomCommentEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration moves the change listener from the old model to the new one at local slot
     * 0, so later property changes reach onFieldChange. A null model drops the listener and still
     * rebinds: texts become null and every visibility becomes 0, which is View.VISIBLE.
     */
    @Override
    public void setModel(ChatroomCommentEntity Model) {
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Setting 0x1 makes every read and write block in executeBindings run, because 0x1 is
            // part of each mask.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding that property 41 changed. requestRebind then schedules
        // executeBindings instead of running it right away.
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    /**
     * Sends change callbacks from observed slot 0 to onChangeModel. For any other slot it returns
     * false, which tells the base class there is nothing to rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((ChatroomCommentEntity) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a property id from the model's change notification to one dirty bit, and returns true
     * so the base class schedules a rebind. fieldId 0 means all properties changed and sets 0x1.
     * Ids not listed return false and change nothing. Example: fieldId 13 sets 0x8, which only the
     * mask 0x100009 contains, so only commentTime is reread and written to tvcommentTime.
     */
    private boolean onChangeModel(ChatroomCommentEntity Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 89) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 90) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 63) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 61) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 47) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 62) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 49) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Locals start as null, false or 0 and keep those values when model is null or their mask does
     * not match. That is harmless, because a view is only written under the same mask that
     * refreshed its value.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one locked step means changes made during this pass
            // set fresh bits and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelIpLocal = null;
        boolean modelLoadReplyImage = false;
        java.lang.String modelPassiveReplyImageUrl = null;
        java.lang.String modelImageUrl = null;
        int modelViewImageVisibility = 0;
        java.lang.String modelCommentTime = null;
        java.lang.String modelLevelImage = null;
        int modelCommentImageVisibility = 0;
        java.lang.String modelUserName = null;
        int modelLevelViewVisibility = 0;
        boolean modelLoadCommentImage = false;
        // Reads mModel once, so every getter in this pass uses the same object even if setModel
        // runs meanwhile.
        ChatroomCommentEntity model = mModel;
        int modelReplyImageVisibility = 0;
        int modelAvatarIconRes = 0;
        java.lang.String modelHeaderImg = null;
        java.lang.String modelLevelTextShowing = null;
        int modelLocationVisibility = 0;
        SpannableString modelReplyContentDisplay = null;
        java.lang.String modelContent = null;
        java.lang.String modelPlace = null;
        int modelReplyViewVisibility = 0;

        // 0x1fffff covers flags 0 through 20, so this holds for any dirty bit. Each inner test
        // pairs one or two property bits with 0x1 and 0x100000.
        if ((dirtyFlags & 0x1fffffL) != 0) {


            if ((dirtyFlags & 0x180001L) != 0) {

                    if (model != null) {
                        // read model.ipLocal
                        modelIpLocal = model.getIpLocal();
                    }
            }
            if ((dirtyFlags & 0x100601L) != 0) {

                    if (model != null) {
                        // read model.imageUrl
                        modelImageUrl = model.getImageUrl();
                        // read model.loadCommentImage
                        modelLoadCommentImage = model.getLoadCommentImage();
                    }
            }
            if ((dirtyFlags & 0x100101L) != 0) {

                    if (model != null) {
                        // read model.viewImageVisibility
                        modelViewImageVisibility = model.getViewImageVisibility();
                    }
            }
            if ((dirtyFlags & 0x100009L) != 0) {

                    if (model != null) {
                        // read model.commentTime
                        modelCommentTime = model.getCommentTime();
                    }
            }
            if ((dirtyFlags & 0x100041L) != 0) {

                    if (model != null) {
                        // read model.levelImage
                        modelLevelImage = model.getLevelImage();
                    }
            }
            if ((dirtyFlags & 0x100801L) != 0) {

                    if (model != null) {
                        // read model.commentImageVisibility
                        modelCommentImageVisibility = model.getCommentImageVisibility();
                    }
            }
            if ((dirtyFlags & 0x100005L) != 0) {

                    if (model != null) {
                        // read model.userName
                        modelUserName = model.getUserName();
                    }
            }
            if ((dirtyFlags & 0x100021L) != 0) {

                    if (model != null) {
                        // read model.levelViewVisibility
                        modelLevelViewVisibility = model.getLevelViewVisibility();
                    }
            }
            if ((dirtyFlags & 0x110001L) != 0) {

                    if (model != null) {
                        // read model.replyImageVisibility
                        modelReplyImageVisibility = model.getReplyImageVisibility();
                    }
            }
            // The avatar URL and its resource id are read together because one bindImageUrl call
            // uses both. fieldId 20 (bit 0x2) triggers this block.
            if ((dirtyFlags & 0x100003L) != 0) {

                    if (model != null) {
                        // read model.headerImg
                        modelHeaderImg = model.getHeaderImg();
                        // read model.avatarIconRes
                        modelAvatarIconRes = model.getAvatarIconRes();
                    }
            }
            // 0x10c001 contains both 0x4000 and 0x8000, so a change to fieldId 37 or fieldId 47
            // rereads both reply image values.
            if ((dirtyFlags & 0x10c001L) != 0) {

                    if (model != null) {
                        // read model.loadReplyImage
                        modelLoadReplyImage = model.getLoadReplyImage();
                        // read model.passiveReplyImageUrl
                        modelPassiveReplyImageUrl = model.getPassiveReplyImageUrl();
                    }
            }
            if ((dirtyFlags & 0x100011L) != 0) {

                    if (model != null) {
                        // read model.levelTextShowing
                        modelLevelTextShowing = model.getLevelTextShowing();
                    }
            }
            if ((dirtyFlags & 0x120001L) != 0) {

                    if (model != null) {
                        // read model.locationVisibility
                        modelLocationVisibility = model.getLocationVisibility();
                    }
            }
            if ((dirtyFlags & 0x102001L) != 0) {

                    if (model != null) {
                        // read model.replyContentDisplay
                        modelReplyContentDisplay = model.getReplyContentDisplay();
                    }
            }
            if ((dirtyFlags & 0x100081L) != 0) {

                    if (model != null) {
                        // read model.content
                        modelContent = model.getContent();
                    }
            }
            if ((dirtyFlags & 0x140001L) != 0) {

                    if (model != null) {
                        // read model.place
                        modelPlace = model.getPlace();
                    }
            }
            if ((dirtyFlags & 0x101001L) != 0) {

                    if (model != null) {
                        // read model.replyViewVisibility
                        modelReplyViewVisibility = model.getReplyViewVisibility();
                    }
            }
        }
        // All writes come after all reads. Each write uses the same mask as its read, so a view is
        // only touched when its source value was refreshed in this pass.
        if ((dirtyFlags & 0x180001L) != 0) {

            TextViewBindingAdapter.setText(this.ipTv, modelIpLocal);
        }
        if ((dirtyFlags & 0x100003L) != 0) {

            // The avatar call passes null for the load flag and the entity's resource id boxed as
            // Integer, which is 0 when model is null. The comment and reply image calls below pass
            // their load flag and a null resource.
            DataBindingAdapterKt.bindImageUrl(this.ivItemRadioChatroomCommentAvatar, modelHeaderImg, (java.lang.Boolean) null, (java.lang.Integer) modelAvatarIconRes);
        }
        if ((dirtyFlags & 0x120001L) != 0) {

            // One visibility value drives both the location icon and the place text, so they
            // always show or hide together. The view-image and level pairs below work the same
            // way.
            this.ivItemRadioChatroomCommentIconLocation.setVisibility(modelLocationVisibility);
            this.tvItemRadioChatroomCommentLocation.setVisibility(modelLocationVisibility);
        }
        // Visibility and source of the comment image use separate bits (0x800 versus 0x400/0x200),
        // so a visibility change alone does not reload the image.
        if ((dirtyFlags & 0x100801L) != 0) {

            this.ivItemRadioChatroomCommentImage.setVisibility(modelCommentImageVisibility);
        }
        if ((dirtyFlags & 0x100601L) != 0) {

            DataBindingAdapterKt.bindImageUrl(this.ivItemRadioChatroomCommentImage, modelImageUrl, (java.lang.Boolean) modelLoadCommentImage, (java.lang.Integer) null);
        }
        // Reply image visibility (0x10000) and reply image loading (0x4000/0x8000) are likewise
        // independent, so toggling one does not redo the other.
        if ((dirtyFlags & 0x110001L) != 0) {

            this.ivItemRadioChatroomCommentReplyImage.setVisibility(modelReplyImageVisibility);
        }
        if ((dirtyFlags & 0x10c001L) != 0) {

            DataBindingAdapterKt.bindImageUrl(this.ivItemRadioChatroomCommentReplyImage, modelPassiveReplyImageUrl, (java.lang.Boolean) modelLoadReplyImage, (java.lang.Integer) null);
        }
        if ((dirtyFlags & 0x100101L) != 0) {

            this.ivItemRadioChatroomCommentViewImage.setVisibility(modelViewImageVisibility);
            this.tvItemRadioChatroomCommentViewImage.setVisibility(modelViewImageVisibility);
        }
        if ((dirtyFlags & 0x100021L) != 0) {

            this.ivItemRadioChatroomIconLevel.setVisibility(modelLevelViewVisibility);
            this.tvItemRadioChatroomCommentLevelText.setVisibility(modelLevelViewVisibility);
        }
        if ((dirtyFlags & 0x100041L) != 0) {

            DataBindingAdapterKt.bindImageUrl(this.ivItemRadioChatroomIconLevel, modelLevelImage, (java.lang.Boolean) null, (java.lang.Integer) null);
        }
        if ((dirtyFlags & 0x100081L) != 0) {

            TextViewBindingAdapter.setText(this.tvItemRadioChatroomCommentContent, modelContent);
        }
        if ((dirtyFlags & 0x100011L) != 0) {

            TextViewBindingAdapter.setText(this.tvItemRadioChatroomCommentLevelText, modelLevelTextShowing);
        }
        if ((dirtyFlags & 0x140001L) != 0) {

            TextViewBindingAdapter.setText(this.tvItemRadioChatroomCommentLocation, modelPlace);
        }
        // The reply text is set from a SpannableString, so any spans the entity built are kept on
        // the TextView.
        if ((dirtyFlags & 0x102001L) != 0) {

            TextViewBindingAdapter.setText(this.tvItemRadioChatroomCommentReplyContent, modelReplyContentDisplay);
        }
        // The reply text and its background share one visibility value, so hiding the reply hides
        // both. The bottom padding view is never changed here.
        if ((dirtyFlags & 0x101001L) != 0) {

            this.tvItemRadioChatroomCommentReplyContent.setVisibility(modelReplyViewVisibility);
            this.vItemRadioChatroomCommentReplyBg.setVisibility(modelReplyViewVisibility);
        }
        if ((dirtyFlags & 0x100005L) != 0) {

            TextViewBindingAdapter.setText(this.tvItemRadioChatroomCommentUsername, modelUserName);
        }
        if ((dirtyFlags & 0x100009L) != 0) {

            TextViewBindingAdapter.setText(this.tvcommentTime, modelCommentTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping (what each flag re-binds)
        flag 0 (0x1L): model
        flag 1 (0x2L): model.headerImg / model.avatarIconRes
        flag 2 (0x4L): model.userName
        flag 3 (0x8L): model.commentTime
        flag 4 (0x10L): model.levelTextShowing
        flag 5 (0x20L): model.levelViewVisibility
        flag 6 (0x40L): model.levelImage
        flag 7 (0x80L): model.content
        flag 8 (0x100L): model.viewImageVisibility
        flag 9 (0x200L): model.imageUrl / model.loadCommentImage
        flag 10 (0x400L): model.imageUrl / model.loadCommentImage
        flag 11 (0x800L): model.commentImageVisibility
        flag 12 (0x1000L): model.replyViewVisibility
        flag 13 (0x2000L): model.replyContentDisplay
        flag 14 (0x4000L): model.loadReplyImage / model.passiveReplyImageUrl
        flag 15 (0x8000L): model.loadReplyImage / model.passiveReplyImageUrl
        flag 16 (0x10000L): model.replyImageVisibility
        flag 17 (0x20000L): model.locationVisibility
        flag 18 (0x40000L): model.place
        flag 19 (0x80000L): model.ipLocal
        flag 20 (0x100000L): invalidate all
    flag mapping end*/
}
