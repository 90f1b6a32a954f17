/*
 * Registers the share dialog route: after the inherited initMap runs, initMap maps one key to
 * ShareDialogActivity with an empty interceptor list. getHost returns "share".
 */
package com.xiaojinzi.component.impl;

import com.alrilia.umengsharecomponent.activity.ShareDialogActivity;
import com.xiaojinzi.component.bean.PageInterceptorBean;
import com.xiaojinzi.component.bean.RouterBean;

import java.util.ArrayList;

/**
 * <p>
 * umshare 组件中所有的路由表
 */
public final class ShareRouterGenerated extends ModuleRouterImpl {
  @Override
  public void initMap() {
    super.initMap();
    // component , host = share
    RouterBean routerBean;
    routerBean = new RouterBean();
    routerBean.setDesc("分享弹框页面");
    routerBean.setTargetClass(ShareDialogActivity.class);
    routerBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(0));
    // The key begins with umshare/, not with share/ as returned by getHost.
    routerBeanMap.put("umshare/umshareactivity", routerBean);
  }

  @Override
  public String getHost() {
    return "share";
  }
}
