/*
 * Parses one recognizer result object and joins, for each entry of its ws array, the w string of
 * the first element of that entry's cw array. A JSON error is printed, and the text gathered up to
 * that point is returned, or an empty string if the top level could not be read.
 */
package com.teltavia.qijiang.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Reads the text out of a dictation result of the speech recognizer: the first candidate word
 * ("cw"[0]."w") of each segment ("ws"), joined.
 */
public class JsonParser {

    public static String parseIatResult(String json) {
        StringBuilder ret = new StringBuilder();
        try {
            JSONObject joResult = new JSONObject(new JSONTokener(json));
            JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                JSONObject obj = items.getJSONObject(0);
                ret.append(obj.getString("w"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret.toString();
    }
}
