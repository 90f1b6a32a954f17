package com.shuyu.gsyvideoplayer.model;

/**
 * Stand-in for GSYVideoPlayer's player option (com.shuyu.gsyvideoplayer.model.VideoOptionModel):
 * an ijkplayer option (category, name, int or string value) handed to the player when it is
 * prepared.
 */
public class VideoOptionModel {
    public static final int VALUE_TYPE_INT = 0;
    public static final int VALUE_TYPE_STRING = 1;

    private final int category;
    private final String name;
    private int valueInt;
    private String valueString;
    private int valueType;

    public VideoOptionModel(int category, String name, int valueInt) {
        this.category = category;
        this.name = name;
        this.valueInt = valueInt;
        this.valueType = VALUE_TYPE_INT;
    }

    public VideoOptionModel(int category, String name, String valueString) {
        this.category = category;
        this.name = name;
        this.valueString = valueString;
        this.valueType = VALUE_TYPE_STRING;
    }

    public int getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    public int getValueInt() {
        return valueInt;
    }

    public void setValueInt(int valueInt) {
        this.valueInt = valueInt;
        this.valueType = VALUE_TYPE_INT;
    }

    public String getValueString() {
        return valueString;
    }

    public int getValueType() {
        return valueType;
    }
}
