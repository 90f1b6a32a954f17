package cn.jpush.android.api;

import java.util.Set;

/**
 * Stand-in for the JPush client SDK's tag/alias operation result (cn.jpush.android.api.JPushMessage):
 * the error code (0 on success) and the tags of the operation.
 */
public class JPushMessage {
    /**
     * Only these two fields exist here; the library's message also carries the alias, sequence and
     * more.
     */
    private int errorCode;
    private Set<String> tags;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public Set<String> getTags() {
        return tags;
    }

    public void setTags(Set<String> tags) {
        this.tags = tags;
    }
}
