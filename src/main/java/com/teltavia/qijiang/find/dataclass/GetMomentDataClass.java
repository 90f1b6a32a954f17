/*
 * Response whose payload is a single string in data.
 */
package com.teltavia.qijiang.find.dataclass;

import com.google.gson.annotations.Expose;
import com.teltavia.qijiang.dataclass.DataClass;

/**
 *  更多动态
 */
public class GetMomentDataClass extends DataClass{
    @Expose
    public String data;
}
