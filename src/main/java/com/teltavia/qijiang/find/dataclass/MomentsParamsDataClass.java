/*
 * Response whose payload wraps a list of moment items.
 */
package com.teltavia.qijiang.find.dataclass;

import com.google.gson.annotations.Expose;
import com.teltavia.qijiang.dataclass.DataClass;

import java.io.Serializable;
import java.util.ArrayList;

public class MomentsParamsDataClass extends DataClass{
    @Expose
    public MomentsParamsDataInfo data;

    /**
     * A non-static inner class, so each instance is tied to an outer instance.
     */
    public class MomentsParamsDataInfo implements Serializable{
        @Expose
        public ArrayList<MomentsParamsDataLisInfo> dataList;

    }

}
