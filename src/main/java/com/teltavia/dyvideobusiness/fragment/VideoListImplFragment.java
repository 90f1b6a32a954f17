/*
 * Concrete list fragment hosted by VideoListActivity. An item click or a more-click shows a short
 * toast with the position. Refresh and load-more do nothing, and view creation is left to the base
 * class.
 */
package com.teltavia.dyvideobusiness.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

public class VideoListImplFragment extends VideoListFragment {
    @Override
    public void onItemClick(int position) {
        Toast.makeText(getContext(), "position " + position, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemMoreClick(int position) {
        Toast.makeText(getContext(), "position " + position, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Delegates so that the base class's cached root view and adapter setup apply unchanged.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onLoadMore() {

    }
}
