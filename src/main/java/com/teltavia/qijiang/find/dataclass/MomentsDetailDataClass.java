/*
 * Response carrying one moment, using the same item type as list entries.
 */
package com.teltavia.qijiang.find.dataclass;

import com.google.gson.annotations.Expose;
import com.teltavia.qijiang.dataclass.DataClass;

public class MomentsDetailDataClass extends DataClass{
    @Expose
    public MomentsParamsDataLisInfo data;

}
