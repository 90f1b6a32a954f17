/*
 * A read-only pair of a title and its paragraph text, for one extra section of a columnist's page.
 */
package com.teltavia.qijiang.famous.dataclass;

/**
 * One titled paragraph of a columnist's page.
 */
public class MjDetailExtendedEntity {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
