/*
 * Moves column names between two grids. Each ArrayAdapter wraps the very list that the taps
 * change, so moving an entry and calling refresh redraws both grids. onBackPressed sends those
 * same two lists back as the result.
 */
package com.teltavia.qijiang.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.teltavia.qijiang.R;

import java.util.ArrayList;

/**
 * The column manager: the shown columns ("iteminformation", in their order) and the hidden ones
 * ("iteminformationother"). Tapping a shown column hides it, tapping a hidden one shows it at the
 * end; leaving the screen hands both lists back.
 */
public class ChannelActivity extends BaseActivity {

    private ArrayList<String> shown;
    private ArrayList<String> hidden;
    private ArrayAdapter<String> shownAdapter;
    private ArrayAdapter<String> hiddenAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.channel_activity);
        shown = getIntent().getStringArrayListExtra("iteminformation");
        hidden = getIntent().getStringArrayListExtra("iteminformationother");
        // A missing extra starts that grid empty instead of failing in the adapter.
        if (shown == null) {
            shown = new ArrayList<String>();
        }
        if (hidden == null) {
            hidden = new ArrayList<String>();
        }
        GridView shownGrid = (GridView) findViewById(R.id.channel_user_grid);
        GridView hiddenGrid = (GridView) findViewById(R.id.channel_other_grid);
        // The adapter keeps this list object itself, which is why refresh only needs
        // notifyDataSetChanged.
        shownAdapter = new ArrayAdapter<String>(this, R.layout.channel_item, R.id.channel_item_name, shown);
        hiddenAdapter = new ArrayAdapter<String>(this, R.layout.channel_item, R.id.channel_item_name, hidden);
        shownGrid.setAdapter(shownAdapter);
        hiddenGrid.setAdapter(hiddenAdapter);
        shownGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // remove returns the tapped name, which goes to the end of the other list; for
                // example shown [A, B, C], a tap on B leaves shown [A, C] and puts B last in
                // hidden.
                hidden.add(shown.remove(position));
                refresh();
            }
        });
        hiddenGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                shown.add(hidden.remove(position));
                refresh();
            }
        });
        findViewById(R.id.channel_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through onBackPressed so the title-bar button returns the lists just like
                // the system back key.
                onBackPressed();
            }
        });
    }

    private void refresh() {
        shownAdapter.notifyDataSetChanged();
        hiddenAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        data.putStringArrayListExtra("iteminformation", shown);
        data.putStringArrayListExtra("iteminformationother", hidden);
        // Set before super.onBackPressed finishes the screen, so the caller always receives
        // RESULT_OK with both lists, changed or not.
        setResult(Activity.RESULT_OK, data);
        super.onBackPressed();
    }
}
