/*
 * Row 0 always holds the "不显示位置" choice, and places follow it, either copied from the caller or
 * appended whenever the location callback delivers them. A tap returns the row's text, except row
 * 0, which returns NO_LOCATION.
 */
package com.teltavia.qijiang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.util.XHLLocationManager;

import java.util.ArrayList;

import kotlin.Unit;

/**
 * @类名 : MyLocationActivity.class
 * @作用 : 选择位置：列出定位得到的地点（调用方传入"listlocation"，否则在此定位），
 * 选中的地点以"location"返回；"不显示位置"返回"点击获取位置"
 */
public class MyLocationActivity extends BaseActivity {

    /**
     * Returned for row 0 in place of that row's own text.
     */
    public static final String NO_LOCATION = "点击获取位置";

    private final ArrayList<String> mListLocation = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private XHLLocationManager mLocationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_location);
        findViewById(R.id.my_location_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView listView = findViewById(R.id.lv_my_location);
        // Added before any place so it stays at position 0, which the click listener relies on.
        mListLocation.add("不显示位置");
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mListLocation);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                data.putExtra("location", position == 0 ? NO_LOCATION : mListLocation.get(position));
                setResult(RESULT_OK, data);
                finish();
            }
        });

        // Unchecked cast: the caller must put an ArrayList<String> here, or reading its entries
        // fails.
        ArrayList<String> given = (ArrayList<String>) getIntent().getSerializableExtra("listlocation");
        if (given != null) {
            mListLocation.addAll(given);
            mAdapter.notifyDataSetChanged();
        } else {
            mLocationManager = new XHLLocationManager();
            // The callback is a Kotlin function returning Unit, so the Java lambda returns
            // Unit.INSTANCE; each delivered list is appended after the rows already shown.
            mLocationManager.init(this, list -> {
                mListLocation.addAll(list);
                mAdapter.notifyDataSetChanged();
                return Unit.INSTANCE;
            });
            // Locating starts only after init has registered the callback.
            mLocationManager.startLocating();
        }
    }
}
