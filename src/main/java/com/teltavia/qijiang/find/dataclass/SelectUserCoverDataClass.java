/*
 * Response whose payload is a single string in data.
 */
package com.teltavia.qijiang.find.dataclass;

import com.google.gson.annotations.Expose;
import com.teltavia.qijiang.dataclass.DataClass;

public class SelectUserCoverDataClass extends DataClass{
    @Expose
    public String data;
}
