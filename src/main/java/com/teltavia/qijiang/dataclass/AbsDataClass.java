/*
 * A key/value string pair; both fields carry Gson's @Expose marker.
 */
package com.teltavia.qijiang.dataclass;

import com.google.gson.annotations.Expose;

public class AbsDataClass {
    @Expose
    public String key;

    @Expose
    public String value;

}
