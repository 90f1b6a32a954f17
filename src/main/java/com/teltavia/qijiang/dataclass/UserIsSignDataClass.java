/*
 * data is a primitive boolean, so an absent value reads as not signed.
 */
package com.teltavia.qijiang.dataclass;

import com.google.gson.annotations.Expose;

/**
 * Answer of point/isSign: whether the user has signed in today.
 */
public class UserIsSignDataClass extends DataClass {
    @Expose
    public boolean data;
}
