/*
 * Response whose data is one boolean flag, beside the inherited code and message.
 */
package com.teltavia.qijiang.dataclass;

import com.google.gson.annotations.Expose;

public class AuthenticatedDataClass extends DataClass {

    @Expose
    public boolean data;
}
