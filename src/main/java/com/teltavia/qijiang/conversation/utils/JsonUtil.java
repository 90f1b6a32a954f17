/*
 * Wraps org.json lookups. A key that is absent or not an array gives an empty list or no change,
 * while a row that is not a JSON object throws JSONException. Rows meant for a class go through
 * one shared Gson by turning each object back into text.
 */
package com.teltavia.qijiang.conversation.utils;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads lists out of the server's JSON answers: rows of one class, or the ids and names of a
 * dictionary (types, areas, kinds) side by side.
 */
public class JsonUtil {

    /**
     * Gson instances are thread-safe, so one serves every caller.
     */
    private static final Gson GSON = new Gson();

    /** The rows under key of the answer text, each read as clazz. */
    public static <T> List<T> getListObject(Class<T> clazz, String json, String key) throws JSONException {
        return getListObject(clazz, new JSONObject(json), key);
    }

    /** The rows under key of object, each read as clazz; none when the key is absent. */
    public static <T> List<T> getListObject(Class<T> clazz, JSONObject object, String key) throws JSONException {
        List<T> list = new ArrayList<T>();
        JSONArray array = object.optJSONArray(key);
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            // A row whose fields don't fit clazz's types makes Gson throw its own unchecked
            // exception, not JSONException.
            list.add(GSON.fromJson(array.getJSONObject(i).toString(), clazz));
        }
        return list;
    }

    /** Appends each row's id to ids and its name to names, in the order of the answer. */
    public static void getDictionaryListObject(List<String> ids, List<String> names, JSONObject object, String key)
            throws JSONException {
        JSONArray array = object.optJSONArray(key);
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject row = array.getJSONObject(i);
            // optString never returns null for a missing field, and both lists are added to in the
            // same pass, so ids and names grow together and stay index-aligned.
            ids.add(row.optString("id"));
            names.add(row.optString("name"));
        }
    }
}
