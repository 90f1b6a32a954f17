/*
 * Callbacks for web page script calls: reply to a comment with pushed controller data, pass
 * authorization data, or show a grade dialog for moments.
 */
package com.teltavia.qijiang.interfacer;

import com.teltavia.qijiang.dataclass.PushToControllerDataClass;

public interface JsCallbackInfterface {
    void callbackReplyComment(PushToControllerDataClass pushToControllerDataClass);

    void callBackAuthorization(String data);

    void showGradeDialog(String momentsInfo);


}
