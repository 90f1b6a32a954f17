/*
 * A read-only holder for one columnist page's fields, exposed only through getters.
 */
package com.teltavia.qijiang.famous.dataclass;

import java.util.List;

/**
 * A columnist's page: name, category, whether the user follows them, type (1 shows the
 * description), description, background picture and the extra titled paragraphs.
 */
public class MjDetailDataEntity {

    private String id;
    private String nickname;
    private String avatar;
    private String categoryName;
    /**
     * Kept as the server's integer flag for following rather than as a boolean.
     */
    private int isSubscribe;
    private int type;
    private String description;
    private String bgImgUrl;
    /**
     * Has no default, so it stays null unless the answer fills it; check for null before
     * iterating.
     */
    private List<MjDetailExtendedEntity> extendedInfo;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getIsSubscribe() {
        return isSubscribe;
    }

    public int getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public String getBgImgUrl() {
        return bgImgUrl;
    }

    public List<MjDetailExtendedEntity> getExtendedInfo() {
        return extendedInfo;
    }
}
