/*
 * Declares the Retrofit service interface for the user component's server calls. These cover
 * login, visitor access, registration, captcha, profile edits, follows, messages, favorites,
 * feedback, certification and points. Each method only describes one HTTP request, and a Retrofit
 * instance turns the interface into a proxy. Each call goes nowhere until the returned Call or
 * LifeCall is executed. Several endpoints are reached by more than one method: login.html,
 * userVisit.html, getCaptcha.html, certification/toAuth.html and getui.html. Callers can then pass
 * either separate fields or a whole map, or read the same reply as different types.
 */
package com.teltavia.usercomponent;

import com.teltavia.basecomponet.dbclass.NewCertificationClass;
import com.teltavia.basecomponet.dbclass.UserClass;
import com.teltavia.basecomponet.entity.IntegralData;
import com.teltavia.basecomponet.entity.NewsEntity;
import com.teltavia.basecomponet.http.CustomResponse;
import com.teltavia.basecomponet.http.LifeCall;
import com.teltavia.usercomponent.bean.AuthenticatedResponseBean;
import com.teltavia.usercomponent.bean.FeedBackListResponseBean;
import com.teltavia.usercomponent.bean.InviteCodeResponseBean;
import com.teltavia.usercomponent.bean.MessageBean;
import com.teltavia.usercomponent.bean.NationResponseBean;
import com.teltavia.usercomponent.bean.PraisesResponseBean;
import com.teltavia.usercomponent.bean.SubscribeListResponseBean;
import com.teltavia.usercomponent.mine.BindThirdAccountActivity;
import com.teltavia.usercomponent.mine.UserIntegralSystem;
import com.teltavia.usercomponent.mycollections.MyCollectionActivity;
import com.teltavia.usercomponent.mycomments.MyCommentsDetailFragment;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserRequest {

    /**
     * 提供用户登录接口
     *
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("login.html")
    Call<CustomResponse<UserClass>> login(@FieldMap Map<String, Object> param);

    /**
     * 提供用户访问接口
     *
     * @return
     */
    @FormUrlEncoded
    @POST("userVisit.html")
    Call<CustomResponse<UserClass>> visit(@Field("phoneCode") String phoneCode);

    /**
     * 提供用户访问接口
     *
     * @return
     */
    @FormUrlEncoded
    @POST("userVisit.html")
    Call<CustomResponse<UserClass>> visit(@FieldMap Map<String, Object> param);


    /**
     * 提供用户注册接口
     *
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("register.html")
    Call<CustomResponse<Object>> regist(@FieldMap Map<String, Object> param);

    /**
     * 获取验证码接口
     *
     * @param phone
     * @param type  1注册 2找回密码 3改手机号 4绑定手机
     * @return
     */
    @FormUrlEncoded
    @POST("getCaptcha.html")
    Call<CustomResponse<Object>> getCaptcha(@Field("phone") String phone, @Field("type") String type, @Field("time") String time);

    /**
     * 获取验证码接口 map方式
     *
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("getCaptcha.html")
    Call<CustomResponse<Object>> getCaptcha(@FieldMap Map<String, Object> param);

    /**
     * 找回密码
     *
     * @param phone
     * @param pwd
     * @param captcha
     * @return
     */
    @FormUrlEncoded
    @POST("findPwd.html")
    Call<CustomResponse<Object>> findPwd(@Field("phone") String phone, @Field("pwd") String pwd, @Field("captcha") String captcha, @Field("type") String type);


    /**
     * 注销账户
     *
     * @return
     */
    @POST("logout.html")
    Call<CustomResponse<Object>> loginOut();


    /**
     * 提供用户登录接口
     *
     * @param loginName
     * @param pwd
     * @return
     */
    @FormUrlEncoded
    @POST("login.html")
    Call<CustomResponse<UserClass>> loginByPwd(@Field("loginName") String loginName,
                                               @Field("pwd") String pwd);

    /**
     * 政务-人大政协信息返回
     * prop_1: {"certificationUnit":"大旺县","certificationName":"张三-","certificationPost":"职务"}
     *
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("user/gov/save.html")
    Call<CustomResponse<Object>> userGovSave(@FieldMap Map<String, Object> param);

    /**
     * 政务-人大政协信息返回
     * prop_1: {"certificationUnit":"大旺县","certificationName":"张三-","certificationPost":"职务"}
     *
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("certification/toAuth.html")
    Call<CustomResponse<Object>> userGovSave2(@FieldMap Map<String, Object> param);


    /**
     * 是否认证过 返回1已认证，-1未认证
     *
     * @return
     */
    @POST("user/isAuthenticatedV2.html")
    Call<CustomResponse<Integer>> isAuthenticatedV2();

    /**
     * 认证状态信息返回
     *
     * @return
     */
    @POST("certification/getAuthStatus.html")
    Call<CustomResponse<NewCertificationClass>> isNewAuthenticatedV();

    /**
     * 认证详细信息返回
     *
     * @return
     */
    @POST("user/gov/get.html")
    Call<CustomResponse<AuthenticatedResponseBean>> userGovGet();


    /**
     * prop_1 认证相关的
     *
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("certification/toAuth.html")
    Call<CustomResponse<Object>> authenticatedData(@FieldMap Map<String, String> param);

    /**
     * 浏览统计
     *
     * @param startTime
     * @param endTime
     * @param sourceId
     * @param sourceType
     * @return
     */
    @FormUrlEncoded
    @POST("user/visit/businessLog.html")
    Call<CustomResponse<Object>> addViewCount(@Field("enterTime") String startTime,
                                              @Field("leaveTime") String endTime,
                                              @Field("sourceId") String sourceId,
                                              @Field("sourceType") String sourceType);

    /**
     * 我的收藏接口
     *
     * @param lastFavoriteId
     * @return
     */
    @FormUrlEncoded
    @POST("favorites.html")
    Call<CustomResponse<MyCollectionActivity.NewsListBean>> getMyCollections(@Field("lastFavoriteId") String lastFavoriteId);

    /**
     * 我的评论接口
     *
     * @param type
     * @param lastReplyId
     * @return
     */
    @FormUrlEncoded
    @POST("my/comments.html")
    Call<CustomResponse<MyCommentsDetailFragment.CommentsResponseBean>> getMyComments(@Field("type") int type, @Field("lastReplyId") String lastReplyId);

    /**
     * 我的点赞
     *
     * @param lastNewsId
     * @return
     */
    @FormUrlEncoded
    @POST("praises.html")
    Call<CustomResponse<PraisesResponseBean>> getPraises(@Field("lastId") String lastNewsId);


    /**
     * 修改政务人员简介
     *
     * @param describe
     * @return
     */
    @FormUrlEncoded
    @POST("my/modifyDescribe.html")
    LifeCall<CustomResponse<String>> modifyIntroduct(@Field("describe") String describe);

    /**
     * 修改邮箱
     *
     * @param email
     * @return
     */
    @FormUrlEncoded
    @POST("my/modifyEmail.html")
    Call<CustomResponse<Object>> changeEmail(@Field("email") String email);

    /**
     * 修改性别
     *
     * @param userSex
     * @return
     */
    @FormUrlEncoded
    @POST("my/modifyGender.html")
    Call<CustomResponse<Object>> changeSex(@Field("gender") int userSex);

    /**
     * 我的消息列表
     *
     * @param lastMessageId
     * @return
     */
    @FormUrlEncoded
    @POST("getUserMessage.html")
    Call<CustomResponse<List<MessageBean>>> getMyMessageList(@Field("lastId") String lastMessageId);


    /**
     * 删除我的消息
     *
     * @param lastMessageIds
     * @return
     */
    @FormUrlEncoded
    @POST("deleteUserMessage.html")
    Call<CustomResponse<Object>> delUserMsg(@Field("id") String lastMessageIds);


    /**
     * 删除我收藏的内容
     *
     * @param lastFavords
     * @return
     */
    @FormUrlEncoded
    @POST("my/removeFavorites.html")
    Call<CustomResponse<Object>> deleteMyCollection(@Field("ids") String lastFavords);


    /**
     * 删除我的评论
     *
     * @param replyId
     * @return
     */
    @FormUrlEncoded
    @POST("my/removeComment.html")
    Call<CustomResponse<Object>> deleteMyComment(@Field("replyId") int replyId);


    /**
     * 反馈一个意见
     *
     * @param title   反馈标题
     * @param content 反馈内容
     * @param iamges  图片地址，用逗号分隔
     * @return
     */
    @FormUrlEncoded
    @POST("saveFeedBack.html")
    Call<CustomResponse<Object>> feedback(@Field("title") String title, @Field("content") String content, @Field("images") String iamges);

    /**
     * 获取反馈列表
     *
     * @param lastId 反馈的最后一个ID
     * @return
     */
    @FormUrlEncoded
    @POST("listFeedBack.html")
    Call<CustomResponse<FeedBackListResponseBean>> feedbackList(@Field("lastId") String lastId);


    /**
     * 修改昵称
     *
     * @param nickName
     * @return
     */
    @FormUrlEncoded
    @POST("my/modifyNickname.html")
    Call<CustomResponse<Object>> changeNickName(@Field("nickname") String nickName);


    /**
     * 修改头像
     *
     * @param base64String
     * @return
     */
    @FormUrlEncoded
    @POST("my/modifyHead.html")
    Call<CustomResponse<Object>> modifyMyAvator(@Field("head") String base64String);


    /**
     * 绑定手机
     *
     * @param phone
     * @param captcha
     * @return
     */
    @FormUrlEncoded
    @POST("bindmp.html")
    Call<CustomResponse<Object>> bindPhone(@Field("phone") String phone, @Field("captcha") String captcha);


    /**
     * 关注或取消关注
     *
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("doUndoFollow.html")
    Call<CustomResponse<Object>> doFollowOrNot(@Field("userId") String userId, @Field("type") String type);

    /**
     * 判断某人是否为我的关注
     *
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("isMyFollow.html")
    Call<CustomResponse<Object>> isMyFollow(@Field("userId") String userId);

    /**
     * 获取基础数据列表
     *
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("basic/getBasicDataByType.html")
    Call<CustomResponse<NationResponseBean>> getNationList(@Field("type") String type);

    /**
     * 获取绑定第三方数据列表
     *
     * @return
     */
    @POST("getabs.html")
    Call<CustomResponse<BindThirdAccountActivity.TabBean>> getTabs();


    /**
     * 绑定第三方账号
     *
     * @param openId
     * @param unionId
     * @param accountType
     * @return
     */
    @FormUrlEncoded
    @POST("bindoa.html")
    Call<CustomResponse<Object>> bindThirdAccount(@Field("openId") String openId, @Field("unionId") String unionId, @Field("accountType") String accountType);

    /**
     * 解绑定第三方账号
     *
     * @param accountType
     * @return
     */
    @FormUrlEncoded
    @POST("unboa.html")
    Call<CustomResponse<Object>> unBindThirdAccount(@Field("accountType") String accountType);

    /**
     * 通过原手机号码和密码来验证是否可以更换手机号
     *
     * @param loginName
     * @param pwd
     * @return
     */
    @FormUrlEncoded
    @POST("changePhone1.html")
    Call<CustomResponse<Object>> changeBindPhone(@Field("loginName") String loginName, @Field("pwd") String pwd);

    /**
     * 检测新的手机号码是否可以使用
     *
     * @param loginName
     * @param captcha
     * @return
     */
    @FormUrlEncoded
    @POST("changePhone2.html")
    Call<CustomResponse<Object>> changeBindPhone2(@Field("loginName") String loginName,
                                                  @Field("captcha") String captcha);


    /**
     * 修改密码
     *
     * @param psw
     * @param newPwd
     * @return
     */
    @FormUrlEncoded
    @POST("updatePwd.html")
    Call<CustomResponse<Object>> changePwd(@Field("pwd") String psw, @Field("newPwd") String newPwd);

    /**
     * 获取我的关注列表
     *
     * @param lastId
     * @return
     */
    @FormUrlEncoded
    @POST("getMyFollows.html")
    Call<CustomResponse<SubscribeListResponseBean>> getMySubscribList(@Field("lastId") String lastId);


    /**
     * 获取邀请码
     *
     * @return
     */
    @POST("my/ic.html")
    Call<CustomResponse<InviteCodeResponseBean>> getInviteCode();


    /**
     * 获取其他人的首页信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("achieveUser.html")
    Call<CustomResponse<UserClass>> getOtherUserZoneInfo(@Field("userId") String userId);


    /**
     * 获取用户积分
     *
     * @return
     */
    @FormUrlEncoded
    @POST("point/myInfo.html")
    Call<CustomResponse<IntegralData>> pointInfo(@Field("v") String v);


    /**
     * 增加积分
     *
     * @param v
     * @param sourceType
     * @param informationId
     */
    @FormUrlEncoded
    @POST("point/read/addPoint.html")
    Call<CustomResponse<IntegralData>> addPoint(@Field("v") String v,
                                                @Field("sourceType") String sourceType,
                                                @Field("informationId") String informationId);


    /**
     * 是否已经签到
     *
     * @return
     */
    @FormUrlEncoded
    @POST("point/isSign.html")
    Call<CustomResponse<Boolean>> isUserSign(@Field("v") String v);

    /**
     * 签到
     *
     * @return
     */
    @FormUrlEncoded
    @POST("point/doSign.html")
    Call<CustomResponse<UserIntegralSystem.SignData>> userSign(@Field("v") String v);

    /**
     * 校验邀请码
     *
     * @param ic
     * @return
     */
    @FormUrlEncoded
    @POST("my/sic.html")
    Call<CustomResponse<Boolean>> sendInviteCode(@Field("ic") String ic);

    /**
     * 获取用户消息数量
     *
     * @return
     */
    @POST("getUserMessageNumber.html")
    Call<CustomResponse<Integer>> getUserMessageNum();

    /**
     * 获取未读消息数
     *
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("my/unreadCount.html")
    Call<CustomResponse<Integer>> getUnReadMsg(@Field("type") String type);

    /**
     * Returns the getui.html reply body with data parsed as a plain string-to-string map.
     */
    @POST("getui.html")
    Call<CustomResponse<Map<String, String>>> getUi();

    /**
     * Posts to the same getui.html endpoint as getUi, but data is parsed into a UserClass.
     * UserServiceImpl.getUi uses this variant.
     */
    @POST("getui.html")
    Call<CustomResponse<UserClass>> getUi2();

    /**
     * 更新用户消息
     *
     * @param readStatus
     * @param messageId
     * @return
     */
    @FormUrlEncoded
    @POST("updateUserMessage.html")
    Call<CustomResponse<Object>> updateUserMessage(@Field("readStatus") String readStatus, @Field("id") String messageId);

    /**
     * @param pageid
     * @param title
     * @param type
     * @return
     */
    @GET("wan/messageList.html")
    LifeCall<CustomResponse<List<NewsEntity>>> getMessageBox(@Query("lastId") String pageid, @Query("title") String title, @Query("type") String type);
}
