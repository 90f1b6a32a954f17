/*
 * data is a primitive boolean, so a missing value reads as false.
 */
package com.teltavia.qijiang.dataclass;

import com.google.gson.annotations.Expose;

/**
 * Answer of unboa: whether the third-party account was unbound.
 */
public class UnBindoaDataClass extends DataClass {
    @Expose
    public boolean data;
}
