/*
 * Collects the user module's shared entry points: the request interface built through
 * RetrofitUtil, the friend circle service resolved from ServiceManager, two web page addresses and
 * two string keys.
 */
package com.teltavia.usercomponent;

import com.teltavia.basecomponet.http.RetrofitUtil;
import com.teltavia.basecomponet.service.friendcirclecomponent.FriendCircleComponentService;
import com.xiaojinzi.component.impl.service.ServiceManager;

public class UserComponentConfigs {

    /**
     * Each call goes through RetrofitUtil; no result is cached here.
     */
    public static UserRequest getUserRequest() {
        return RetrofitUtil.createRequest(UserRequest.class);
    }

    /**
     * 朋友圈服务
     */
    public static FriendCircleComponentService getFCService() {
        return ServiceManager.get(FriendCircleComponentService.class);
    }

    public static final String PRIVACY_URL = "http://app.example/online/privacy/index.html";
    public static final String USER_PROTOCOL_URL = "http://app.example/online/agreement/index.html";

    public static final String OPENCAMER = "isOPenCamer";
    public static final String SELECTORPICTURE = "selectorpicture";
}
