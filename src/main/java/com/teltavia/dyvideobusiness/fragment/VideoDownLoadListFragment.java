/*
 * Download list page: it inflates a layout holding a SwipeRefreshLayout and a RecyclerView, then
 * attaches a VideoDownloadListRcAdapter with a vertical LinearLayoutManager once the view exists.
 * No data and no refresh listener are set here, so the list shows whatever the adapter supplies by
 * itself.
 */
package com.teltavia.dyvideobusiness.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teltavia.videocomponet.R;
import com.teltavia.videocomponet.adapter.VideoDownloadListRcAdapter;

public class VideoDownLoadListFragment extends Fragment {

    RecyclerView mainRc;

    SwipeRefreshLayout mainSwp;

    VideoDownloadListRcAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container is passed with attachToRoot set to false, because the fragment manager
        // attaches the returned view itself.
        return LayoutInflater.from(getContext()).inflate(R.layout.video_download_list_frgment_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getView() here returns the view just returned by onCreateView, the same object as the
        // view parameter.
        mainRc = (RecyclerView) getView().findViewById(R.id.mainRc);

        mainSwp = (SwipeRefreshLayout) getView().findViewById(R.id.mainSwp);

        mainRc.setLayoutManager(new LinearLayoutManager(getContext()));

        mAdapter = new VideoDownloadListRcAdapter();

        mainRc.setAdapter(mAdapter);
    }


}
