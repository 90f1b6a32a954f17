/*
 * Builds the route table for the user host. initMap runs the inherited initMap, then adds
 * thirty-one RouterBean entries to the inherited routerBeanMap, each pairing a key that begins
 * with "user/" with a user-account activity, a description and a list of page interceptors. Ten
 * routes, mostly personal pages such as favourites, messages, comments and phone binding, get
 * LoginInterceptor. The login page alone gets LoginTypeInterceptor, and the other twenty get empty
 * lists. getHost returns "user", the prefix every key shares.
 */
package com.xiaojinzi.component.impl;

import com.teltavia.basecomponet.routerinterceptor.LoginInterceptor;
import com.teltavia.basecomponet.routerinterceptor.LoginTypeInterceptor;
import com.teltavia.usercomponent.feedback.FeedBackActivity;
import com.teltavia.qijiang.activity.firstpage.ForgetPasswordActivity;
import com.teltavia.usercomponent.getpraise.MyPraisedActivity;
import com.teltavia.usercomponent.introduce.UserIntroduceActivity;
import com.teltavia.usercomponent.login.LoginActivity;
import com.teltavia.usercomponent.messagebox.MessageBoxActivity;
import com.teltavia.usercomponent.mine.AuthenticatedActivity;
import com.teltavia.usercomponent.mine.BindPhoneNumberActivity;
import com.teltavia.usercomponent.mine.BindThirdAccountActivity;
import com.teltavia.usercomponent.mine.ChangPassWordActivity;
import com.teltavia.usercomponent.mine.ChangPhoneNumActivity;
import com.teltavia.usercomponent.mine.ChangeEmailActivity;
import com.teltavia.usercomponent.mine.ChangeNameActivity;
import com.teltavia.usercomponent.mine.ChooseCertificationActivity;
import com.teltavia.usercomponent.mine.FindAlterAuthenticatedActivity;
import com.teltavia.usercomponent.mine.InviteFriendsActivity;
import com.teltavia.usercomponent.mine.MechanismCertificationActivity;
import com.teltavia.usercomponent.mine.MyInfoActivity;
import com.teltavia.usercomponent.mine.UnderReviewActivity;
import com.teltavia.usercomponent.mine.UserCenterActivity;
import com.teltavia.usercomponent.mycollections.MyCollectionActivity;
import com.teltavia.usercomponent.mycomments.MyCommentsActivity;
import com.teltavia.usercomponent.myfile.EnclosureManagerActivity;
import com.teltavia.usercomponent.myfocus.MyFocusListActivity;
import com.teltavia.usercomponent.mymessage.MyMessageActivity;
import com.teltavia.usercomponent.regist.RegistActivity;
import com.teltavia.usercomponent.regist.RegistVerifyActivity;
import com.teltavia.usercomponent.regist.RegisterSuccessActivity;
import com.teltavia.usercomponent.regist.RegisteredInOtherAppActivity;
import com.teltavia.usercomponent.setting.ChangPhoneNumCodeActivity;
import com.teltavia.usercomponent.setting.SettingActivity;
import com.xiaojinzi.component.bean.PageInterceptorBean;
import com.xiaojinzi.component.bean.RouterBean;

import java.util.ArrayList;

/**
 * <p>
 * 用户框架相关页面的路由表
 */
public final class UserRouterGenerated extends ModuleRouterImpl {
  @Override
  public void initMap() {
    // The superclass's initMap runs first, so its work is done before any of the thirty-one puts
    // below.
    super.initMap();
    // component , host = user
    RouterBean routerBean;
    // Every block follows the same order: new bean, description, target class, interceptor list,
    // any interceptor entry, then the put under its key. The invite-friends page is the first of
    // the ten LoginInterceptor routes, and its list is sized 1 for the single entry added next.
    routerBean = new RouterBean();
    routerBean.setDesc("邀请码邀请好友");
    routerBean.setTargetClass(InviteFriendsActivity.class);
    routerBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(1));
    routerBean.getPageInterceptors().add(new PageInterceptorBean(0,LoginInterceptor.class));
    routerBeanMap.put("user/user.invitefriendactivity", routerBean);
    routerBean = new RouterBean();
    // The under-review page gets an empty list and no interceptor, as do the registration-verify,
    // settings and user-centre pages that follow.
    routerBean.setDesc("审核中");
    routerBean.setTargetClass(UnderReviewActivity.class);
    routerBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(0));
    routerBeanMap.put("user/user.underreviewactivity", routerBean);
    routerBean = new RouterBean();
    routerBean.setDesc("注册验证码校验页面");
    routerBean.setTargetClass(RegistVerifyActivity.class);
    routerBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(0));
    routerBeanMap.put("user/user.registverifyactivity", routerBean);
    routerBean = new RouterBean();
    routerBean.setDesc("用户的设置页面");
    routerBean.setTargetClass(SettingActivity.class);
    routerBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(0));
    routerBeanMap.put("user/user.settingactivity", routerBean);
    routerBean = new RouterBean();
    // The description starts with a space and says this activity loads the user-centre fragment;
    // it is stored exactly as written.
    routerBean.setDesc(" 用户中心activity,加载 usercenterfragment的");
    routerBean.setTargetClass(UserCenterActivity.class);
    routerBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(0));
    routerBeanMap.put("user/user.usercenteractivity", routerBean);
    routerBean = new RouterBean();
    routerBean.setDesc("修改昵称页面");
    routerBean.setTargetClass(ChangeNameActivity.class);
    routerBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(0));
    routerBeanMap.put("user/user.changenicknameactivity", routerBean);
    routerBean = new RouterBean();
    routerBean.setDesc("用户编辑信息页面");
    // The target is MyInfoActivity but the key says userinfoactivity; the registered route is the
    // key string, not a name taken from the class.
    routerBean.setTargetClass(MyInfoActivity.class);
    routerBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(1));
    routerBean.getPageInterceptors().add(new PageInterceptorBean(0,LoginInterceptor.class));
    routerBeanMap.put("user/user.userinfoactivity", routerBean);
    routerBean = new RouterBean();
    routerBean.setDesc("我的收藏页面");
    routerBean.setTargetClass(MyCollectionActivity.class);
    // The favourites page is guarded by LoginInterceptor, with a list sized for that one entry.
    routerBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(1));
    routerBean.getPageInterceptors().add(new PageInterceptorBean(0,LoginInterceptor.class));
    routerBeanMap.put("user/user.mycollectactivity", routerBean);
    routerBean = new RouterBean();
    routerBean.setDesc("机构认证界面");
    // Mechanism certification, like the choose-certification page further down, gets no
    // interceptor.
    routerBean.setTargetClass(MechanismCertificationActivity.class);
    routerBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(0));
    routerBeanMap.put("user/user.mechanismcertificationactivity", routerBean);
    routerBean = new RouterBean();
    routerBean.setDesc("修改密码页面");
    // ChangPassWordActivity is registered as user.modifypasswordactivity and gets no interceptor.
    routerBean.setTargetClass(ChangPassWordActivity.class);
    routerBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(0));
    routerBeanMap.put("user/user.modifypasswordactivity", routerBean);
    routerBean = new RouterBean();
    routerBean.setDesc("实名认证展示界面");
    // The real-name display page uses FindAlterAuthenticatedActivity with no interceptor. The
    // real-name edit page further down, AuthenticatedActivity, is guarded by LoginInterceptor.
    routerBean.setTargetClass(FindAlterAuthenticatedActivity.class);
    routerBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(0));
    routerBeanMap.put("user/user.showrealnameactivity", routerBean);
    routerBean = new RouterBean();
    routerBean.setDesc("消息盒子activity");
    routerBean.setTargetClass(MessageBoxActivity.class);
    routerBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(0));
    // This key has no dot between user and message_box_activity, unlike most keys in this file. It
    // is stored as written, and so is useruser_introduce_activity below.
    routerBeanMap.put("user/usermessage_box_activity", routerBean);
    routerBean = new RouterBean();
    // Per its description, this is the page shown when an already-registered user taps next in
    // registration; it has no interceptor.
    routerBean.setDesc("注册过的用户点击注册下一步的是跳转的页面");
    routerBean.setTargetClass(RegisteredInOtherAppActivity.class);
    routerBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(0));
    routerBeanMap.put("user/user.registeduserloginactivity", routerBean);
    routerBean = new RouterBean();
    routerBean.setDesc("选择认证界面");
    routerBean.setTargetClass(ChooseCertificationActivity.class);
    routerBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(0));
    routerBeanMap.put("user/user.choosecertificationactivity", routerBean);
    routerBean = new RouterBean();
    routerBean.setDesc("绑定社交账号页面");
    // Third-party account binding gets no interceptor, unlike phone-number binding right after it.
    routerBean.setTargetClass(BindThirdAccountActivity.class);
    routerBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(0));
    routerBeanMap.put("user/user.bindthirdaccountactivity", routerBean);
    routerBean = new RouterBean();
    routerBean.setDesc("修改邮箱界面");
    // Changing the email has no interceptor, unlike changing the bound phone further down.
    routerBean.setTargetClass(ChangeEmailActivity.class);
    routerBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(0));
    routerBeanMap.put("user/user.changeemailactivity", routerBean);
    routerBean = new RouterBean();
    routerBean.setDesc("绑定手机号码页面");
    routerBean.setTargetClass(BindPhoneNumberActivity.class);
    routerBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(1));
    // Phone-number binding is guarded by LoginInterceptor, and its list is sized 1 for that entry.
    routerBean.getPageInterceptors().add(new PageInterceptorBean(0,LoginInterceptor.class));
    routerBeanMap.put("user/user.bindphoneaccountactivity", routerBean);
    routerBean = new RouterBean();
    routerBean.setDesc("实名认证-编辑页面  （便民--行政审批模块1111）");
    routerBean.setTargetClass(AuthenticatedActivity.class);
    routerBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(1));
    routerBean.getPageInterceptors().add(new PageInterceptorBean(0,LoginInterceptor.class));
    routerBeanMap.put("user/user.authenticatededitactivity", routerBean);
    routerBean = new RouterBean();
    routerBean.setDesc("我的消息列表页面");
    // The message list page adds LoginInterceptor, while the message-box page registered earlier
    // has none.
    routerBean.setTargetClass(MyMessageActivity.class);
    routerBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(1));
    routerBean.getPageInterceptors().add(new PageInterceptorBean(0,LoginInterceptor.class));
    routerBeanMap.put("user/user.mymessageactivity", routerBean);
    routerBean = new RouterBean();
    routerBean.setDesc("我的文件");
    // The my-files page has an empty interceptor list, like the registration page right after it.
    routerBean.setTargetClass(EnclosureManagerActivity.class);
    routerBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(0));
    routerBeanMap.put("user/user.myfileactivity", routerBean);
    routerBean = new RouterBean();
    routerBean.setDesc("注册页面");
    routerBean.setTargetClass(RegistActivity.class);
    routerBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(0));
    routerBeanMap.put("user/user.registactivity", routerBean);
    routerBean = new RouterBean();
    routerBean.setDesc("用户组件登录界面");
    routerBean.setTargetClass(LoginActivity.class);
    routerBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(1));
    // The login page is the only route here given LoginTypeInterceptor instead of
    // LoginInterceptor; its list is sized 1 for that entry.
    routerBean.getPageInterceptors().add(new PageInterceptorBean(0,LoginTypeInterceptor.class));
    routerBeanMap.put("user/user.loginactivity", routerBean);
    routerBean = new RouterBean();
    routerBean.setDesc("我的关注页面");
    routerBean.setTargetClass(MyFocusListActivity.class);
    routerBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(1));
    routerBean.getPageInterceptors().add(new PageInterceptorBean(0,LoginInterceptor.class));
    routerBeanMap.put("user/user.myfocuslistactivity", routerBean);
    routerBean = new RouterBean();
    routerBean.setDesc("忘记密码页面");
    // ForgetPasswordActivity is imported from com.teltavia.qijiang.activity.firstpage, not from
    // the usercomponent packages the other targets use; the route has no interceptor.
    routerBean.setTargetClass(ForgetPasswordActivity.class);
    routerBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(0));
    routerBeanMap.put("user/user.forgetpwdactivity", routerBean);
    routerBean = new RouterBean();
    routerBean.setDesc("用户组件我的评论页面");
    routerBean.setTargetClass(MyCommentsActivity.class);
    routerBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(1));
    // The my-comments page and the received-likes page below both add LoginInterceptor.
    routerBean.getPageInterceptors().add(new PageInterceptorBean(0,LoginInterceptor.class));
    routerBeanMap.put("user/user.mycommentsactivity", routerBean);
    routerBean = new RouterBean();
    routerBean.setDesc("反馈页面");
    routerBean.setTargetClass(FeedBackActivity.class);
    // The feedback page gets no interceptor.
    routerBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(0));
    routerBeanMap.put("user/user.feedbackactivity", routerBean);
    routerBean = new RouterBean();
    routerBean.setDesc("收到的赞页面");
    routerBean.setTargetClass(MyPraisedActivity.class);
    routerBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(1));
    routerBean.getPageInterceptors().add(new PageInterceptorBean(0,LoginInterceptor.class));
    routerBeanMap.put("user/user.getpraisesactivity", routerBean);
    routerBean = new RouterBean();
    routerBean.setDesc("更改绑定手机的页面");
    routerBean.setTargetClass(ChangPhoneNumActivity.class);
    // Changing the bound phone is guarded by LoginInterceptor. Its SMS-code verification page,
    // ChangPhoneNumCodeActivity, registered last, has an empty list.
    routerBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(1));
    routerBean.getPageInterceptors().add(new PageInterceptorBean(0,LoginInterceptor.class));
    routerBeanMap.put("user/user.changebindphoneaccountactivity", routerBean);
    routerBean = new RouterBean();
    routerBean.setDesc("注册成功页面");
    routerBean.setTargetClass(RegisterSuccessActivity.class);
    // The registration-success page has no interceptor, like the other registration pages above.
    routerBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(0));
    routerBeanMap.put("user/user.registsuccessactivity", routerBean);
    routerBean = new RouterBean();
    routerBean.setDesc("用户简介编辑页面");
    routerBean.setTargetClass(UserIntroduceActivity.class);
    routerBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(0));
    routerBeanMap.put("user/useruser_introduce_activity", routerBean);
    routerBean = new RouterBean();
    routerBean.setDesc("更换手机号  验证短信验证码页面");
    routerBean.setTargetClass(ChangPhoneNumCodeActivity.class);
    routerBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(0));
    routerBeanMap.put("user/user.changebindphonecodeactivity", routerBean);
  }

  /**
   * Returns the host string that prefixes every key registered in initMap.
   */
  @Override
  public String getHost() {
    return "user";
  }
}
