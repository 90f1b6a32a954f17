/*
 * Builds its screen in code: a done button above a three-column grid of gallery paths, led by a
 * camera cell when show_camera is on. Intent extras set the limits, and default_list fills origin,
 * which loadImages then uses to skip paths. Taps update selected, which drives both the grid's
 * highlight and the button's count. The done button, a tap in single mode, or a camera shot ends
 * the screen through finishWith.
 */
package com.teltavia.qijiang.find.controller.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.teltavia.qijiang.find.utils.MultiImageSelector;

import java.io.File;
import java.util.ArrayList;

/**
 * Picks pictures from the phone's gallery (and, when asked, takes one with the camera) for the
 * screens that start MultiImageSelector: a grid of the gallery's pictures, newest first, tapped to
 * choose (at most max_select_count more, or one in single mode); the pictures the screen already
 * holds (default_list) are left out. "完成" returns the newly chosen paths as select_result.
 */
public class MultiImageSelectorActivity extends Activity {

    /**
     * The request code that matches the camera's answer in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 100;

    /**
     * Paths shown in the grid, in query order.
     */
    private final ArrayList<String> images = new ArrayList<String>();
    /**
     * Paths chosen during this visit, in tap order; only these and a camera shot are ever
     * returned.
     */
    private final ArrayList<String> selected = new ArrayList<String>();
    /**
     * Paths the caller already holds, which are excluded from images.
     */
    private final ArrayList<String> origin = new ArrayList<String>();
    private boolean showCamera;
    private int maxCount;
    private boolean single;
    private File cameraFile;
    private Button btnDone;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        showCamera = intent.getBooleanExtra("show_camera", true);
        maxCount = intent.getIntExtra("max_select_count", 9);
        // select_count_mode 0 means single mode; any other value, including the default 1, allows
        // several pictures.
        single = intent.getIntExtra("select_count_mode", 1) == 0;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        btnDone = new Button(this);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(selected);
            }
        });
        root.addView(btnDone, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        // Height 0 with weight 1 lets the grid take all the height left under the button.
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        ArrayList<String> held = intent.getStringArrayListExtra("default_list");
        if (held != null) {
            origin.addAll(held);
        }
        // origin is filled just above because loadImages filters against it.
        loadImages();
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size() + (showCamera ? 1 : 0);
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Cells are a third of the grid's width, so a width of 1080 pixels gives 360.
                // Before the grid has a width, they fall back to 240.
                int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : 240;
                if (showCamera && position == 0) {
                    TextView camera = new TextView(MultiImageSelectorActivity.this);
                    camera.setText("拍照");
                    camera.setGravity(Gravity.CENTER);
                    camera.setBackgroundColor(Color.DKGRAY);
                    camera.setTextColor(Color.WHITE);
                    camera.setLayoutParams(new GridView.LayoutParams(size, size));
                    return camera;
                }
                // The camera cell takes position 0, so picture indexes shift down by one when it
                // is shown.
                String path = images.get(position - (showCamera ? 1 : 0));
                ImageView view = new ImageView(MultiImageSelectorActivity.this);
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view.setLayoutParams(new GridView.LayoutParams(size, size));
                view.setPadding(4, 4, 4, 4);
                // The 4-pixel padding lets the highlight colour show as a frame around a chosen
                // picture.
                view.setBackgroundColor(selected.contains(path) ? Color.parseColor("#21adfc") : Color.TRANSPARENT);
                Glide.with(MultiImageSelectorActivity.this).load(new File(path)).into(view);
                return view;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (showCamera && position == 0) {
                    openCamera();
                    return;
                }
                choose(images.get(position - (showCamera ? 1 : 0)));
            }
        });
        updateDone();
    }

    private void loadImages() {
        // Asks MediaStore for file paths only, with the most recently added first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Skips null paths, files no longer on disk, and pictures the caller already
                // holds.
                if (path != null && new File(path).exists() && !origin.contains(path)) {
                    images.add(path);
                }
            }
        } finally {
            // Closed in finally so that a failure while reading still releases the cursor.
            cursor.close();
        }
    }

    private void choose(String path) {
        // In single mode, a tap ends the screen at once with just that picture.
        if (single) {
            ArrayList<String> one = new ArrayList<String>();
            one.add(path);
            finishWith(one);
            return;
        }
        // Tapping a chosen picture unchooses it. At maxCount a new picture is refused with a toast
        // and nothing changes, so with 9 of 9 chosen, a tenth tap only shows the toast.
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= maxCount) {
            Toast.makeText(this, "最多选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(path);
        }
        // Redraws the grid so the highlights follow selected.
        adapter.notifyDataSetChanged();
        updateDone();
    }

    private void updateDone() {
        // For example, two chosen out of at most 9 reads "完成(2/9)".
        btnDone.setText("完成(" + selected.size() + "/" + maxCount + ")");
    }

    private void openCamera() {
        // The photo goes to a new time-stamped file in the app's external cache, or in its
        // internal cache when the external one is unavailable.
        cameraFile = new File(getExternalCacheDir() == null ? getCacheDir() : getExternalCacheDir(),
                "camera_" + System.currentTimeMillis() + ".jpg");
        // The authority must match a FileProvider declared in the manifest, otherwise
        // getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Grants the camera app write access to the content URI so it can save the photo there.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a completed shot whose file exists; a cancelled camera leaves the screen
        // open with its choices intact.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && cameraFile != null && cameraFile.exists()) {
            // Single mode returns the photo alone. Otherwise the photo follows the chosen pictures
            // in a copy, so selected itself is not changed.
            ArrayList<String> result = new ArrayList<String>(single ? new ArrayList<String>() : selected);
            result.add(cameraFile.getAbsolutePath());
            finishWith(result);
        }
    }

    private void finishWith(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra(MultiImageSelector.EXTRA_RESULT, paths);
        // Leaving by the back key skips this call, so the caller then receives RESULT_CANCELED.
        setResult(RESULT_OK, data);
        finish();
    }
}
