/*
 * Answers every DataBinderMapper query with an empty result, so no layout resolves to a binding
 * through this mapper.
 */
package com.teltavia.baesfortop;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Data-binding mapper of com.teltavia.baesfortop, which has no layouts: it binds nothing.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // 0 signals that no layout matches the tag.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // No BR ids belong to this mapper, so none can be named.
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Returns the shared immutable empty list, and adding to it throws.
        return Collections.emptyList();
    }
}
