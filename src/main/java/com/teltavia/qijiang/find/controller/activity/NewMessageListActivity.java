/*
 * Shows the user's messages in a plain list: one POST to getUserMessage.html with the token and
 * appId, then one row per entry of the answer's data array.
 */
package com.teltavia.qijiang.find.controller.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.http.HttpHelper;
import com.teltavia.qijiang.http.RequestCallBack;
import com.teltavia.qijiang.net.Net;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The new-message list opened from the moments feed's message bar: the user's messages from the
 * server, newest first. Seen once, the bar is hidden (RESULT_OK to the feed).
 */
public class NewMessageListActivity extends Activity {

    /**
     * The adapter's backing list, so rows added here appear after notifyDataSetChanged.
     */
    private final List<String> rows = new ArrayList<String>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows);
        listView.setAdapter(adapter);
        setContentView(listView);
        // Set before any loading, so the caller gets RESULT_OK however the screen is left, even if
        // the request fails.
        setResult(RESULT_OK);

        Map<String, String> params = new HashMap<String, String>();
        params.put("token", Configs.getUserToken());
        params.put("appId", Configs.appId);
        HttpHelper.getInstance().post(this, Net.URL + "getUserMessage.html", params, new RequestCallBack() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONArray data = new JSONObject(response).optJSONArray("data");
                    // A missing data array adds nothing, and optString yields an empty string for
                    // a missing title or createTime.
                    for (int i = 0; data != null && i < data.length(); i++) {
                        JSONObject row = data.getJSONObject(i);
                        // Each row shows the title above its creation time, as two lines in one
                        // list item.
                        rows.add(row.optString("title") + "\n" + row.optString("createTime"));
                    }
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    // an answer that is no list leaves the list empty
                }
            }
        });
    }
}
