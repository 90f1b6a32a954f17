package com.teltavia.qijiang.bean.response;

import com.google.gson.annotations.Expose;
import com.teltavia.qijiang.dataclass.DataClass;

/**
 * Answer of my/sic: whether the friend's invite code was accepted.
 */
public class SaveInviteCodeResponseParm extends DataClass {

    @Expose
    private boolean data;

    public boolean isData() {
        return data;
    }
}
