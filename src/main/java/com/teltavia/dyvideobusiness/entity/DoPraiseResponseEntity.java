/*
 * Response model with three @Expose fields (a success flag, a status string and a point string),
 * so a Gson instance set to require @Expose maps exactly these.
 */
package com.teltavia.dyvideobusiness.entity;

import com.google.gson.annotations.Expose;
import com.teltavia.basecomponet.entity.BaseEntity;

public class DoPraiseResponseEntity extends BaseEntity {

    @Expose
    public boolean isSuccess;

    @Expose
    public String status;

    @Expose
    public String point;
}
