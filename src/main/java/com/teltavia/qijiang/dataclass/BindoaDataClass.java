/*
 * Response carrying only a boolean data flag, plus the inherited code and message.
 */
package com.teltavia.qijiang.dataclass;

import com.google.gson.annotations.Expose;

public class BindoaDataClass extends DataClass {
    @Expose
    public boolean data;
}
