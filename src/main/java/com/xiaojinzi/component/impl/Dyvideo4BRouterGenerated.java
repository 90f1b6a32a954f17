/*
 * Builds the route table for the dyvideo4B host. initMap runs the inherited initMap, then adds
 * five RouterBean entries to routerBeanMap, each keyed by a "dyvideo4B/dyvideo4B..." path and
 * naming a video activity. Only the cover-pick route attaches an interceptor. getHost returns
 * "dyvideo4B", the prefix that every key here begins with.
 */
package com.xiaojinzi.component.impl;

import com.teltavia.basecomponet.routerinterceptor.StorgePermissionInterceptor;
import com.teltavia.dyvideobusiness.activity.CardVideoListActivity;
import com.teltavia.dyvideobusiness.activity.CoverPickActivity;
import com.teltavia.dyvideobusiness.activity.TikTokDetailActivity;
import com.teltavia.dyvideobusiness.activity.VideoDownloadActivity;
import com.teltavia.dyvideobusiness.activity.VideoListActivity;
import com.xiaojinzi.component.bean.PageInterceptorBean;
import com.xiaojinzi.component.bean.RouterBean;

import java.util.ArrayList;

/**
 * <p>
 * dyvideo4B 组件中所有的路由表
 */
public final class Dyvideo4BRouterGenerated extends ModuleRouterImpl {
  @Override
  public void initMap() {
    super.initMap();
    // component , host = dyvideo4B
    RouterBean routerBean;
    // Each block creates a new bean and sets its description, target class and interceptor list.
    // It then puts the bean under its key, and only after that is the local variable reassigned
    // for the next entry.
    routerBean = new RouterBean();
    routerBean.setDesc("视频下载列表页面");
    routerBean.setTargetClass(VideoDownloadActivity.class);
    routerBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(0));
    routerBeanMap.put("dyvideo4B/dyvideo4B.videodownloadlist", routerBean);
    routerBean = new RouterBean();
    routerBean.setDesc("");
    routerBean.setTargetClass(CardVideoListActivity.class);
    routerBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(0));
    routerBeanMap.put("dyvideo4B/dyvideo4B.videocard", routerBean);
    routerBean = new RouterBean();
    routerBean.setDesc("选取封面页面");
    routerBean.setTargetClass(CoverPickActivity.class);
    // The cover-pick page alone gets StorgePermissionInterceptor, and its list is sized 1 for that
    // single entry; the other four routes use empty lists.
    routerBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(1));
    routerBean.getPageInterceptors().add(new PageInterceptorBean(0,StorgePermissionInterceptor.class));
    routerBeanMap.put("dyvideo4B/dyvideo4B.pickcoveractivity", routerBean);
    routerBean = new RouterBean();
    routerBean.setDesc("普通视频新闻item activity 页面");
    routerBean.setTargetClass(VideoListActivity.class);
    routerBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(0));
    routerBeanMap.put("dyvideo4B/dyvideo4B.normallist", routerBean);
    routerBean = new RouterBean();
    routerBean.setDesc("抖音详情页");
    routerBean.setTargetClass(TikTokDetailActivity.class);
    routerBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(0));
    routerBeanMap.put("dyvideo4B/dyvideo4B.dyvideodetail", routerBean);
  }

  @Override
  public String getHost() {
    return "dyvideo4B";
  }
}
