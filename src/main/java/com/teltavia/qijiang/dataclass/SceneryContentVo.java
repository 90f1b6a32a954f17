/*
 * Describes one scenic spot or nearby place for list and detail screens. It has no setters or
 * constructor, so its fields are filled reflectively and then only read. Coordinates, price and
 * distance stay strings, and getDistanceFormatted is the one method that turns a value into
 * display text.
 */
package com.teltavia.qijiang.dataclass;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 一个景点（或周边场所）：名称、地址、图片、坐标、门票和详情页地址
 */
public class SceneryContentVo implements Serializable {
    private long id;
    private String name;
    private String place;
    private String typeName;
    private String imageUrl;
    private String synopsis;
    private String url;
    private String linkUrl;
    private String shareUrl;
    private String lat;
    private String lng;
    private String price;
    /** 与当前位置的距离，单位米 */
    private String distance;
    private int sourceType;
    private int detailViewType;
    private int commentType;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPlace() {
        return place;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public String getUrl() {
        return url;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getPrice() {
        return price;
    }

    public int getSourceType() {
        return sourceType;
    }

    public int getDetailViewType() {
        return detailViewType;
    }

    public int getCommentType() {
        return commentType;
    }

    /**
     * 距离的显示文字：不到 1 公里显示米（如 "850m"），否则保留一位小数显示公里（如 "1.3km"）；没有距离时为空
     */
    public String getDistanceFormatted() {
        if (TextUtils.isEmpty(distance)) {
            return "";
        }
        try {
            // Text that Double.parseDouble rejects goes to the catch below, e.g. "about 2km".
            double meters = Double.parseDouble(distance);
            if (meters < 1000) {
                // The cast truncates rather than rounds, so "999.9" gives "999m", never "1000m".
                return (int) meters + "m";
            }
            // Locale.US keeps the decimal point a dot on every device locale; "1260" is 1.26 and
            // prints "1.3km", while "1000" prints "1.0km".
            return String.format(java.util.Locale.US, "%.1fkm", meters / 1000);
        } catch (NumberFormatException e) {
            // Unparsable text is shown as it came, e.g. "about 2km" returns unchanged.
            return distance;
        }
    }
}
