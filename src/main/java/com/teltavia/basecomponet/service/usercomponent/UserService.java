/*
 * Contract for user-related requests and integral popups. Seven methods report through an
 * HttpCallBack instead of returning data, and getUserVisit uses a raw CommonInterface.
 * addIntergralByReadArtical takes no callback, so its outcome is not visible to the caller.
 */
package com.teltavia.basecomponet.service.usercomponent;

import com.teltavia.basecomponet.base.XHLBaseItemProvider;
import com.teltavia.basecomponet.entity.IntegralData;
import com.teltavia.basecomponet.http.CustomResponse;
import com.teltavia.basecomponet.http.HttpCallBack;
import com.teltavia.basecomponet.interfacer.CommonInterface;

import java.util.List;

public interface UserService {

    List<XHLBaseItemProvider> getAllProviders();

    void addViewCount(String code, String columnId,String ucode,String type,HttpCallBack callBack);

    void getUi(HttpCallBack callBack);

    void isMyFollow(String followUserid,HttpCallBack callBack);

    void doFollowOrNot(String userid,String followUserid,HttpCallBack callBack);

    void getOtherUserZoneInfo(String userid,HttpCallBack callBack);

    void addIntergralByReadArtical(String userid);

    /**
     * There are two showIntegralPop overloads: one takes the whole typed response, the other the
     * integral value and message as separate strings.
     */
    void showIntegralPop(CustomResponse<IntegralData> response);

    void showIntegralPop(String integral, String msg);

    void getUserVisit(CommonInterface callBack);

    void getAuthStatus(HttpCallBack callBack);

    void getNewAuthStatus(HttpCallBack callBack);
}
