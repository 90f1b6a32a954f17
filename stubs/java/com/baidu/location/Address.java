package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's address (com.baidu.location.Address): the parts of the
 * address of a fix, empty strings where unknown.
 */
public class Address {
    public final String address;
    public final String country;
    public final String province;
    public final String city;
    public final String district;
    public final String street;

    Address(String address, String country, String province, String city, String district, String street) {
        this.address = address;
        this.country = country;
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
    }
}
