/*
 * Edit screen where two text buttons show or hide the R.id.groupModel views with an animated
 * transition, while a default cover image shows a picture taken from the video at videoPath. Two
 * ConstraintSets are cloned from the same starting layout. expand() uses one to make the group
 * visible and collapse() uses the other to hide it. Each applyTo is preceded by
 * beginDelayedTransition so that the change animates.
 */
package com.teltavia.dyvideobusiness.activity;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.transition.TransitionManager;
import android.view.View;
import android.widget.ImageView;

import com.teltavia.basecomponet.base.BaseActivity;
import com.teltavia.basecomponet.utils.BaseTools;
import com.teltavia.videocomponet.R;

public class VideoModelEditActivity extends BaseActivity implements View.OnClickListener {

    // 视频地址
    private String videoPath = "http://9890.vod.myqcloud.com/9890_4e292f9a3dd011e6b4078980237cc3d3.f20.mp4";

    ConstraintLayout parent;

    /**
     * Constraint copy used only by expand(). It is filled in onCreate once the layout exists.
     */
    private ConstraintSet applyConstraintSet = new ConstraintSet();

    private ConstraintSet resetConstraintSet = new ConstraintSet();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_model_edit_activity);

        findViewById(R.id.newsModelTv).setOnClickListener(this);
        findViewById(R.id.noModelTv).setOnClickListener(this);
        findViewById(R.id.nextStepTv).setOnClickListener(this);

        parent = (ConstraintLayout) findViewById(R.id.constraintLayout);


        // Both clones must come after setContentView and after parent is found, because they copy
        // that layout's current constraints.
        applyConstraintSet.clone(parent);

        resetConstraintSet.clone(parent);

        // Loads the picture for position 1000L of the video into the default cover image.
        BaseTools.showPositionPic((ImageView) findViewById(R.id.defaultCoverImg),videoPath,1000L);
    }

    @Override
    public void onClick(View v) {

        int i = v.getId();
        if (i == R.id.newsModelTv) {
            expand();

        } else if (i == R.id.noModelTv) {
            collapse();

        } else if (i == R.id.nextStepTv) {

        }
    }

    private void expand() {

        // Must run before applyTo so the visibility change animates instead of jumping.
        TransitionManager.beginDelayedTransition(parent);
        applyConstraintSet.setVisibility(R.id.groupModel, View.VISIBLE);
        applyConstraintSet.applyTo(parent);
    }

    private void collapse() {
        TransitionManager.beginDelayedTransition(parent);
        resetConstraintSet.setVisibility(R.id.groupModel, View.GONE);
        resetConstraintSet.applyTo(parent);
    }
}
