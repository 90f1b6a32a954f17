/*
 * Parses the home weather reply by hand with a plain Gson instance rather than through DataClass;
 * getDataClassFromStr copies the parsed code, message and data onto the object it is called on.
 */
package com.teltavia.qijiang.dataclass;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * 首页天气（weather.html）的返回数据; code is an int here, as in AdverBack.
 */
public class WeatherDataClass {

    public int code;
    public String message;
    public WeatherInfo data;

    public static class WeatherInfo {
        public String conditionIconUrl;
        public String condition;
        public String tmpMin;
        public String tmpMax;
        public String city;
    }

    /**
     * Fills this object from the response text; text that isn't JSON leaves it as it is.
     */
    public void getDataClassFromStr(String jsonStr) {
        try {
            WeatherDataClass w = new Gson().fromJson(jsonStr, WeatherDataClass.class);
            // Gson returns null for null or empty input, so an empty reply also leaves the fields
            // as they were.
            if (w != null) {
                code = w.code;
                message = w.message;
                data = w.data;
            }
        } catch (JsonSyntaxException e) {
            // Malformed text is only printed, and the caller gets no signal, so it must check code
            // or data afterwards.
            e.printStackTrace();
        }
    }
}
