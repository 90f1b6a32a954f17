/*
 * Response whose int data holds an authentication state; the Javadoc lists -1, 1 and 3.
 */
package com.teltavia.qijiang.find.dataclass;

import com.google.gson.annotations.Expose;
import com.teltavia.qijiang.dataclass.DataClass;

public class AuthenticatedDataClass extends DataClass{
    /**
     * -1为未认证，1为已认证，3为不可以认证必须完善个人信息
     */
    @Expose
    public int data;
}
