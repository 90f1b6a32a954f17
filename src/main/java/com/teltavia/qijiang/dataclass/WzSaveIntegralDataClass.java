/*
 * data and point carry no @Expose, so a Gson built to require that annotation skips them.
 */
package com.teltavia.qijiang.dataclass;

/**
 * The answer to a rating of a politics reply: code "0" on success, with the points it earned.
 */
public class WzSaveIntegralDataClass extends DataClass {
    public Data data;

    public static class Data {
        public String point;
    }
}
