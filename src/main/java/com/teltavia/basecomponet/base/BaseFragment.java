/*
 * Base fragment that inflates a subclass-supplied layout once and loads data lazily. Visibility
 * arrives either through setUserVisibleHint, used by pagers, or through onHiddenChanged, used by
 * show and hide transactions; both feed prepareFetchData, which calls loadData only once the view
 * is initiated and the page is visible. Each load posts Lifecycle.Event.ON_RESUME and each hide
 * posts ON_PAUSE on the default EventBus, and onDestroy clears the flags so the cycle starts over.
 */
package com.teltavia.basecomponet.base;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.StringUtils;
import com.teltavia.basecomponet.R;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment implements View.OnClickListener{
    /**
     * Becomes true in onActivityCreated and false in onDestroy; together with mView it tells
     * onCreateView and onViewCreated that the layout was already built.
     */
    protected boolean isViewInitiated = false;
    public View mView;
    protected boolean isVisibleToUser = false;
    protected boolean isDataInitiated = false;
    public Activity mContext;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A repeated onCreateView on the same instance returns the layout inflated the first time,
        // and onViewCreated then skips initView, so views set up there are not rebuilt.
        if (isViewInitiated && mView != null) {
            return mView;
        }
        mView = inflater.inflate(getLayoutId(), container, false);
        mContext = getActivity();
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isViewInitiated && mView != null) {
            return;
        }
        initView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // First point where the view flag is set; a visible hint that arrived earlier found
        // isViewInitiated false and did nothing, so the deferred load happens here.
        isViewInitiated = true;
        prepareFetchData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isVisibleToUser = !hidden;
        if (!hidden) {
            // Passes forceUpdate true, so every re-show reloads, whereas setUserVisibleHint loads
            // only the first time.
            prepareFetchData(true);
        } else {
            fragmentHidden();
        }
    }

    public void fragmentHidden() {
        EventBus.getDefault().post(Lifecycle.Event.ON_PAUSE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            prepareFetchData();
        } else {
            fragmentHidden();
        }
    }

    public void prepareFetchData() {
        prepareFetchData(false);
    }

    /**
     * 懒加载：仅在可见且视图已初始化，并且尚未加载过数据（或强制刷新）时加载
     */
    public void prepareFetchData(boolean forceUpdate) {
        // Example: visible, view initiated and data already loaded skips the load when forceUpdate
        // is false but runs it again when it is true.
        if (isVisibleToUser && isViewInitiated && (!isDataInitiated || forceUpdate)) {
            loadData();
            EventBus.getDefault().post(Lifecycle.Event.ON_RESUME);
            // Set only after loadData returns, so an exception thrown from loadData leaves it
            // false and the next call retries.
            isDataInitiated = true;
        }
    }

    protected abstract void initView();

    protected abstract int getLayoutId();

    protected abstract void loadData();

    @Override
    public void onClick(View view) {

    }

    public final View requireView() {
        if (getView() == null) throw new IllegalStateException("Fragment " + this + " has no view yet");
        return getView();
    }

    public boolean onBackProcess() {
        return false;
    }

    /**
     * Integer entries are view ids looked up in mView, which must already be inflated; View
     * entries are used directly; nulls and other types are skipped.
     */
    public void setOnClickListeners(Object... objs) {
        if (objs != null && objs.length > 0) {
            for (Object obj : objs) {
                if (obj != null) {
                    if (obj instanceof Integer) {
                        if (mView.findViewById((Integer) obj) != null) {
                            (mView.findViewById((Integer) obj)).setOnClickListener(this);
                        }
                    } else if (obj instanceof View) {
                        ((View)obj).setOnClickListener(this);
                    }
                }
            }
        }
    }

    /**
     * Short form of setOnClickListeners.
     */
    public void C(Object... objs) {
        setOnClickListeners(objs);
    }

    public void onDestroy() {
        super.onDestroy();
        mContext = null;
        // Resetting the flags makes a reused instance inflate, run initView and lazy-load again.
        isDataInitiated=false;
        isVisibleToUser=false;
        isViewInitiated=false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void showLoadingProgress(){
        // Shows the indicator only when the fragment's context is a BaseActivity that is not
        // finishing; otherwise it does nothing.
        if( getContext() != null && getContext() instanceof BaseActivity && !((BaseActivity) getContext()).isFinishing()){
            ((BaseActivity) getContext()).showLoadingProgress(StringUtils.getString(R.string.base_loading_str));
        }
    }
    public void dismissLoadingProgress(){
        if(getContext() != null && getContext() instanceof BaseActivity && !((BaseActivity) getContext()).isFinishing() ){
            ((BaseActivity) getContext()).dismissLoadingProgress();
        }
    }
}
