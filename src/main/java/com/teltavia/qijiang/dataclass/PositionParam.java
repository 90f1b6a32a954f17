/*
 * Plain location holder: latitude and longitude as doubles, plus address, city and postcode
 * strings.
 */
package com.teltavia.qijiang.dataclass;

public class PositionParam {
    public double latitude;
    public double longitude;
    public String address;
    public String city;
    public String postcode;
}
