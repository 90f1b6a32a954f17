/*
 * Holds a page's comment-list request; the fields are private with getters only, so only
 * reflection, such as a JSON parser, fills them.
 */
package com.teltavia.qijiang.dataclass;

/**
 * A web page's request to open the comment list of an item; par names the item.
 */
public class HtmlGoToCommentActivity {
    private String Android;

    private ParEntity par;

    public String getAndroid() {
        return this.Android;
    }

    public ParEntity getPar() {
        return this.par;
    }

    /**
     * The item whose comments open: id, or informationId when id is empty.
     */
    public static class ParEntity {
        private String id;

        private String informationId;

        public String getId() {
            return this.id;
        }

        /**
         * Read only when getId() is empty; the choice between the two is the caller's, not made
         * here.
         */
        public String getInformationId() {
            return this.informationId;
        }
    }
}
