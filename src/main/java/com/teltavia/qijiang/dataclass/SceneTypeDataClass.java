/*
 * Wraps the nested SceneTypeDataInfo; the outer class holds no state, and both inner fields are
 * public strings.
 */
package com.teltavia.qijiang.dataclass;

/**
 * Scene (service hall) levels that a web address opens.
 */
public class SceneTypeDataClass {

    /** One scene: its name and level ("1", "2" or "3"). */
    public static class SceneTypeDataInfo {
        public String name;
        public String levelType;
    }
}
