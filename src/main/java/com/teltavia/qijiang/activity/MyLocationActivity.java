package com.teltavia.qijiang.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Lets the user pick the place to attach to a comment or post from the places found near them
 * ("listlocation"); the picked name goes back as "location".
 */
public class MyLocationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> places = getIntent().getStringArrayListExtra("listlocation");
        if (places == null) {
            places = new ArrayList<String>();
        }
        final ArrayList<String> choices = places;
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, choices));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                data.putExtra("location", choices.get(position));
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });
        setContentView(list);
    }
}
