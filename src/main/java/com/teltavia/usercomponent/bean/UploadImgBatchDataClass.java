/*
 * Holds two public String fields, maxUrls and minUrls, over BaseEntity.
 */
package com.teltavia.usercomponent.bean;

import com.teltavia.basecomponet.entity.BaseEntity;

public class UploadImgBatchDataClass extends BaseEntity {
    public String maxUrls;
    public String minUrls;
}
