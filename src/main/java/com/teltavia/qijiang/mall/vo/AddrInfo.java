/*
 * A serializable delivery address whose fields are all text, with getters for everything and a
 * setter only for isDefault, so code can change which address is the default but nothing else
 * about it. The region is held as three id and name pairs, one per level, next to the street
 * address, the full address text and the postcode.
 */
package com.teltavia.qijiang.mall.vo;

import java.io.Serializable;

/**
 * A delivery address of the user: receiver, phone, region (province, city, district), street
 * address, postcode and whether it is the default ("1").
 */
public class AddrInfo implements Serializable {
    private String id;
    private String recivier;
    private String cellphone;
    private String regionLevelOneId;
    private String regionLevelOneName;
    private String regionLevelTwoId;
    private String regionLevelTwoName;
    private String regionLevelThreeId;
    private String regionLevelThreeName;
    private String address;
    private String fullAddress;
    private String postcode;
    /**
     * Held as text rather than a boolean; setIsDefault is the only way shown to change any field
     * after the object is filled.
     */
    private String isDefault;

    public String getId() {
        return id;
    }

    public String getRecivier() {
        return recivier;
    }

    public String getCellphone() {
        return cellphone;
    }

    public String getRegionLevelOneId() {
        return regionLevelOneId;
    }

    public String getRegionLevelOneName() {
        return regionLevelOneName;
    }

    public String getRegionLevelTwoId() {
        return regionLevelTwoId;
    }

    public String getRegionLevelTwoName() {
        return regionLevelTwoName;
    }

    public String getRegionLevelThreeId() {
        return regionLevelThreeId;
    }

    public String getRegionLevelThreeName() {
        return regionLevelThreeName;
    }

    public String getAddress() {
        return address;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }
}
