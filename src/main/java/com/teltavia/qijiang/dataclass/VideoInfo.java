/*
 * An immutable record of one local video: the constructor sets the id, path and name once, and the
 * final fields have no setters, so a value never changes after construction.
 */
package com.teltavia.qijiang.dataclass;

/**
 * A video on the phone as the media store lists it: its row id, file path and display name.
 */
public class VideoInfo {

    private final long id;
    private final String path;
    private final String displayName;

    public VideoInfo(long id, String path, String displayName) {
        this.id = id;
        this.path = path;
        this.displayName = displayName;
    }

    public long getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public String getDisplayName() {
        return displayName;
    }
}
