/*
 * Implements UserService for the user component. Each network method builds a UserRequest proxy
 * with RetrofitUtil.createRequest and hands the resulting Call to RetrofitUtil.post, usually with
 * the caller's callback. getUserVisit instead handles the reply itself and merges the new session
 * into the stored user. The points methods delegate to the UserIntegralSystem singleton.
 */
package com.teltavia.usercomponent;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.teltavia.basecomponet.base.XHLBaseItemProvider;
import com.teltavia.basecomponet.dbclass.UserClass;
import com.teltavia.basecomponet.entity.IntegralData;
import com.teltavia.basecomponet.http.CustomResponse;
import com.teltavia.basecomponet.http.HttpCallBack;
import com.teltavia.basecomponet.http.RetrofitUtil;
import com.teltavia.basecomponet.interfacer.CommonInterface;
import com.teltavia.basecomponet.service.usercomponent.UserService;
import com.teltavia.basecomponet.utils.BaseTools;
import com.teltavia.basecomponet.utils.UserUtils;
import com.teltavia.usercomponent.mine.UserIntegralSystem;
import com.teltavia.usercomponent.rcprovider.MessageBoxRcProvider;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class UserServiceImpl implements UserService {

    public UserServiceImpl() {
    }

    @Override
    public void getUserVisit(final CommonInterface listener) {
        // The field sent as phoneCode is the value from BaseTools.getUniquePsuedoID().
        RetrofitUtil.post(RetrofitUtil.createRequest(UserRequest.class).visit(BaseTools.getUniquePsuedoID()), new HttpCallBack<CustomResponse<UserClass>>() {
            @Override
            public void onSuccess(Response<CustomResponse<UserClass>> bean) {
                // Only code 0 is handled as success; any other code has its message shown through
                // toastResponseMsg.
                if (bean.body().code == 0) {
                    UserClass userClass = bean.body().data;
                    if (null != userClass) {
                        // A status of 1 shows the disabled-account toast and skips the listener. A
                        // null data object also skips it.
                        if (userClass.getStatus() == 1) {
                            ToastUtils.showLong("您的账户已被禁用,部分功能将无法正常使用！");
                        } else {
                            // Only the session id from the reply is copied onto the locally stored
                            // user, so every other stored field is kept. The listener receives
                            // this merged stored object, not the server's UserClass.
                            UserClass originalUserClass = UserUtils.getUserInfo();
                            originalUserClass.setSessionId(userClass.getSessionId());
                            UserUtils.saveUserInfo(originalUserClass);
                            listener.callback(originalUserClass);
                        }
                    }
                } else {
                    BaseTools.toastResponseMsg(bean.body());
                }
            }

            // Failures are ignored, so the listener is never called when the request fails.
            @Override
            public void onFailed(String error) {

            }
        });
    }

    @Override
    public void getUi(HttpCallBack callBack) {
        RetrofitUtil.post(RetrofitUtil.createRequest(UserRequest.class).getUi2(), callBack);
    }

    @Override
    public void getAuthStatus(HttpCallBack callBack) {
        // Uses the three-argument post overload with false, as getNewAuthStatus does, unlike the
        // other calls here.
        RetrofitUtil.post(RetrofitUtil.createRequest(UserRequest.class).isAuthenticatedV2(), callBack, false);
    }

    @Override
    public void getNewAuthStatus(HttpCallBack callBack) {
        RetrofitUtil.post(RetrofitUtil.createRequest(UserRequest.class).isNewAuthenticatedV(), callBack, false);
    }

    @Override
    public void getOtherUserZoneInfo(String userId, HttpCallBack callBack) {
        RetrofitUtil.post(RetrofitUtil.createRequest(UserRequest.class).getOtherUserZoneInfo(userId), callBack);
    }

    @Override
    public void doFollowOrNot(String userId, String follow, HttpCallBack callBack) {
        RetrofitUtil.post(RetrofitUtil.createRequest(UserRequest.class).doFollowOrNot(userId, follow), callBack);
    }

    @Override
    public void isMyFollow(String userId, HttpCallBack callBack) {
        RetrofitUtil.post(RetrofitUtil.createRequest(UserRequest.class).isMyFollow(userId), callBack );
    }

    @Override
    public void addIntergralByReadArtical(String articleId) {
        UserIntegralSystem.getInstance().userIntegralAddPointOfReadArticle(articleId);
    }

    @Override
    public void addViewCount(String businessId, String prop, String enerTime, String leaveTime, HttpCallBack callBack) {
        // Parameters are reordered to match UserRequest.addViewCount. For example, enerTime
        // becomes enterTime, businessId becomes sourceId and prop becomes sourceType.
        RetrofitUtil.post(RetrofitUtil.createRequest(UserRequest.class).addViewCount(enerTime, leaveTime, businessId, prop), callBack);
    }

    @Override
    public List<XHLBaseItemProvider> getAllProviders() {
        List<XHLBaseItemProvider> list = new ArrayList<>();
        list.add(new MessageBoxRcProvider());
        return list;
    }

    @Override
    public void showIntegralPop(String integraContent, String intergralMount) {
        UserIntegralSystem.getInstance().createCustomDialog(integraContent, intergralMount);
    }

    @Override
    public void showIntegralPop(CustomResponse<IntegralData> body) {
        // Shows the popup only when the body and its data are non-null, data reports success, and
        // the point value is non-empty. The reply message becomes the content and the point value
        // the amount.
        if (body != null && null != body.data && body.data.isSuccess()) {
            if (ObjectUtils.isNotEmpty(body.data.getPoint())) {
                showIntegralPop(body.getMessage(), body.data.getPoint());
            }
        }
    }
}
