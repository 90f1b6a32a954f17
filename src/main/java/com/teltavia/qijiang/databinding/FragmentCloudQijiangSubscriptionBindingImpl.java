/*
 * Keeps the subscription fragment's views in step with CloudQiJiangSubscriptionFragment.ViewModel.
 * setModel and the model's property callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the instance lock, reads just the
 * flagged getters and pushes the values to the views. Each view update is guarded by a mask that
 * joins its property bit with the model bit 0x1 and the invalidate-all bit 0x40. Replacing the
 * model or invalidating therefore refreshes everything, while one property change touches only its
 * own views.
 */
package com.teltavia.qijiang.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.teltavia.qijiang.R;

public class FragmentCloudQijiangSubscriptionBindingImpl extends FragmentCloudQijiangSubscriptionBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots 8 to 10 for views that have an id but no binding expression;
     * the root at slot 0 and slots 1 to 7 are located through their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.barrier_fragment_cloud_qijiang_subscription_header, 8);
        sViewsWithIds.put(R.id.vp_fragment_cloud_qijiang_subscription_divider, 9);
        sViewsWithIds.put(R.id.srl_fragment_cloud_qijiang_subscription, 10);
    }
    /**
     * Root ConstraintLayout at slot 0; the shown code uses it only to clear its tag.
     */
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public FragmentCloudQijiangSubscriptionBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the slot count, indexes 0 to 10, which matches the largest index cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentCloudQijiangSubscriptionBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class to track one observable: the model at local field 0.
        super(bindingComponent, root, 1
            , (android.support.constraint.Barrier) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[7]
            , (com.teltavia.basecomponet.customview.refreshlayout.XHLSmartRefreshLayout) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[9]
            );
        // Clears the tags that mapBindings used to find these views, once the views are held in
        // fields.
        this.ivFragmentCloudQijiangSubscriptionEmpty.setTag(null);
        this.ivFragmentCloudQijiangSubscriptionRecommendLeft.setTag(null);
        this.ivFragmentCloudQijiangSubscriptionRecommendRight.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvFragmentCloudQijiangSubscriptionMySubscription.setTag(null);
        this.rvFragmentCloudQijiangSubscriptionNewsList.setTag(null);
        this.tvFragmentCloudQijiangSubscriptionEmpty.setTag(null);
        this.tvFragmentCloudQijiangSubscriptionLabelRecommend.setTag(null);
        // Associates this binding with root, so a later lookup on the same view can find it.
        setRootTag(root);
        // Forces the first executeBindings to apply every property, replacing the all-ones
        // starting value of mDirtyFlags with 0x40.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone is enough, because every mask tested in executeBindings includes it.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means some view has not yet received its latest value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than the model id, so the caller can tell the variable
        // does not belong to this layout.
        boolean variableSet = true;
        // 41: BR.model
        if (41 == variableId) {
            setModel((com.teltavia.qijiang.fragement.CloudQiJiangSubscriptionFragment.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.teltavia.qijiang.fragement.CloudQiJiangSubscriptionFragment.ViewModel Model) {
        // Moves observation from the old model to the new one at local field 0, so the new model's
        // property changes reach onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is in every property mask, so a new model, or null, makes the next pass
            // re-read all five properties.
            mDirtyFlags |= 0x1L;
        }
        // Lets listeners of this binding learn that its model property changed.
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the model, exists; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.teltavia.qijiang.fragement.CloudQiJiangSubscriptionFragment.ViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a model property id into its dirty bit and returns true so the base class schedules a
     * rebind; unknown ids return false and change nothing. Example: id 17 sets 0x2, so in the next
     * pass only the 0x43 masks match, and only the five empty-state views are updated.
     */
    private boolean onChangeModel(com.teltavia.qijiang.fragement.CloudQiJiangSubscriptionFragment.ViewModel Model, int fieldId) {
        // BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // BR.emptyViewVisibility
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // BR.mySubscribedColumnAdapter
        else if (fieldId == 42) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // BR.subscriptionRecyclerViewVisibility
        else if (fieldId == 79) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // BR.bottomAdapter
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // BR.bottomLayoutManager
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change that arrives during the update sets
            // fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults remain when the model is null: visibility 0, which is View.VISIBLE, and a
        // null adapter and layout manager.
        int modelEmptyViewVisibility = 0;
        com.teltavia.qijiang.fragement.CloudQiJiangSubscriptionFragment.ViewModel model = mModel;
        com.teltavia.qijiang.adapter.CloudQJMySubscribedColumnAdapter modelMySubscribedColumnAdapter = null;
        android.support.v7.widget.RecyclerView.LayoutManager modelBottomLayoutManager = null;
        android.support.v7.widget.RecyclerView.Adapter modelBottomAdapter = null;
        int modelSubscriptionRecyclerViewVisibility = 0;

        // 0x7f covers all seven bits, so a pass with no bits set reads nothing.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 = invalidate all 0x40 + bottomLayoutManager 0x20 + model 0x1.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (model != null) {
                        // read model.bottomLayoutManager
                        modelBottomLayoutManager = model.getBottomLayoutManager();
                    }
            }
            if ((dirtyFlags & 0x43L) != 0) {

                    if (model != null) {
                        // read model.emptyViewVisibility
                        modelEmptyViewVisibility = model.getEmptyViewVisibility();
                    }
            }
            if ((dirtyFlags & 0x49L) != 0) {

                    if (model != null) {
                        // read model.subscriptionRecyclerViewVisibility
                        modelSubscriptionRecyclerViewVisibility = model.getSubscriptionRecyclerViewVisibility();
                    }
            }
            if ((dirtyFlags & 0x51L) != 0) {

                    if (model != null) {
                        // read model.bottomAdapter
                        modelBottomAdapter = model.getBottomAdapter();
                    }
            }
            if ((dirtyFlags & 0x45L) != 0) {

                    if (model != null) {
                        // read model.mySubscribedColumnAdapter
                        modelMySubscribedColumnAdapter = model.getMySubscribedColumnAdapter();
                    }
            }
        }
        // Uses the same mask as the matching read, so a view is written only when its value was
        // just read.
        if ((dirtyFlags & 0x43L) != 0) {

            // One visibility value drives the empty image, both recommendation images and both
            // labels, so they show and hide together.
            this.ivFragmentCloudQijiangSubscriptionEmpty.setVisibility(modelEmptyViewVisibility);
            this.ivFragmentCloudQijiangSubscriptionRecommendLeft.setVisibility(modelEmptyViewVisibility);
            this.ivFragmentCloudQijiangSubscriptionRecommendRight.setVisibility(modelEmptyViewVisibility);
            this.tvFragmentCloudQijiangSubscriptionEmpty.setVisibility(modelEmptyViewVisibility);
            this.tvFragmentCloudQijiangSubscriptionLabelRecommend.setVisibility(modelEmptyViewVisibility);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            // This list's adapter goes through a project extension rather than a direct setAdapter
            // call.
            com.teltavia.basecomponet.extension.DataBindingAttrKt.bindAdapter(this.rvFragmentCloudQijiangSubscriptionMySubscription, modelMySubscribedColumnAdapter);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            this.rvFragmentCloudQijiangSubscriptionMySubscription.setVisibility(modelSubscriptionRecyclerViewVisibility);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // The news list gets the bottom adapter through plain setAdapter, so a null value
            // removes any adapter already set.
            this.rvFragmentCloudQijiangSubscriptionNewsList.setAdapter(modelBottomAdapter);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Within one pass the layout manager is applied after the adapter.
            com.teltavia.qijiang.extension.DataBindingAdapterKt.bindLayoutManager(this.rvFragmentCloudQijiangSubscriptionNewsList, modelBottomLayoutManager);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.emptyViewVisibility
        flag 2 (0x4L): model.mySubscribedColumnAdapter
        flag 3 (0x8L): model.subscriptionRecyclerViewVisibility
        flag 4 (0x10L): model.bottomAdapter
        flag 5 (0x20L): model.bottomLayoutManager
        flag 6 (0x40L): invalidate all
    flag mapping end*/
}
