package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's address (com.baidu.location.Address): the full address of
 * a fix and its city, empty strings where unknown.
 */
public class Address {
    /**
     * Only these two of the library's many address fields exist here.
     */
    public final String address;
    public final String city;

    Address(String address, String city) {
        this.address = address;
        this.city = city;
    }
}
