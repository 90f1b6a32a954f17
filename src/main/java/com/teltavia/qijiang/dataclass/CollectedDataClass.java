/*
 * Collect-action response: a boolean result in data, plus sessionId and a point string.
 */
package com.teltavia.qijiang.dataclass;

import com.google.gson.annotations.Expose;

public class CollectedDataClass extends DataClass  {

    @Expose
    public String sessionId;
    @Expose
    public boolean data;
    @Expose
    public String point;
}
