/*
 * Shows the publish screen for one recorded video. newInstance puts the video path into the
 * arguments, onCreate reads it back, and onViewCreated draws the cover preview and wires up both
 * clickable views. Tapping the cover starts CoverPickActivity with the same path under request
 * code 12. When that activity returns OK with data, onActivityResult stores the chosen cover path
 * and reloads it into the same ImageView.
 */
package com.teltavia.dyvideobusiness.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.teltavia.basecomponet.utils.BaseTools;
import com.teltavia.dyvideobusiness.activity.CoverPickActivity;
import com.teltavia.videocomponet.R;

/**
 * 短视频发布页面
 */

public class VideoPublishFragment extends Fragment implements View.OnClickListener {

    /**
     * Video path taken from the arguments; it stays "" when the fragment was built without them.
     */
    String filePath = "";
    /**
     * Path of the picked cover; it is empty until a pick returns through onActivityResult.
     */
    String coverPath = "";
    ImageView coverImg;
    TextView publishTv;



    /**
     * The path travels in the argument Bundle under "filePath", the key onCreate reads, so it is
     * still there when the system recreates the fragment.
     */
    public static VideoPublishFragment newInstance(String filePath) {
        Bundle args = new Bundle();
        args.putString("filePath",filePath);
        VideoPublishFragment fragment = new VideoPublishFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fragment created without newInstance has no arguments and keeps the "" default path.
        if (getArguments() != null) {
            filePath = getArguments().getString("filePath");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root, the layout_ attributes on the layout's root element are not resolved
        // against the container.
        return inflater.inflate(R.layout.video_publish_fragment_layout,null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        coverImg = (ImageView) getView().findViewById(R.id.coverImg);
        // The first load uses coverPath, which is still empty here, with the 5x4 default as
        // placeholder; onActivityResult repeats the same request once a cover has been chosen.
        Glide.with(getContext()).load(coverPath).apply(RequestOptions.placeholderOf(R.drawable.icon_default5x4)).into(coverImg);
        BaseTools.showPositionPic(coverImg,filePath,0);
        coverImg.setOnClickListener(this);

        publishTv = (TextView) getView().findViewById(R.id.publishTv);
        publishTv.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
          // The two ids differ, so at most one of these independent ifs runs per click.
          if (v.getId() == R.id.coverImg){
              //选择封面
              Intent intent = new Intent(getContext(),CoverPickActivity.class);
              intent.putExtra("filePath",filePath);
              // Request code 12 must match the check in onActivityResult, or the picked cover is
              // ignored.
              startActivityForResult(intent,12);
          }

          if (v.getId() == R.id.publishTv){
              Toast.makeText(getContext(),"publish",1000).show();
          }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick, another request code or a missing Intent leaves the current cover
        // unchanged.
        if (requestCode == 12 && resultCode == Activity.RESULT_OK && data != null){
            // getStringExtra yields null when the extra is absent, and coverPath then becomes
            // null.
            coverPath = data.getStringExtra("coverImgPath");
            Glide.with(getContext()).load(coverPath).apply(RequestOptions.placeholderOf(R.drawable.icon_default5x4)).into(coverImg);
        }
    }
}
