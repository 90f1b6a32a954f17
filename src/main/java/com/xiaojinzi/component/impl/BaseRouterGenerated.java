/*
 * Registers three page routes: initMap fills the inherited routerBeanMap with one RouterBean per
 * path key, and each bean names a target activity class and a list of page interceptor entries.
 * getHost reports "base". Only the location list route carries an interceptor,
 * LocationPermissionInterceptor.
 */
package com.xiaojinzi.component.impl;

import com.teltavia.basecomponet.fragmentgenerator.GeneratorFragmentActivity;
import com.teltavia.basecomponet.location.LocationListActivity;
import com.teltavia.basecomponet.picturebrowsing.PictureBrowsingActivity;
import com.teltavia.basecomponet.routerinterceptor.LocationPermissionInterceptor;
import com.xiaojinzi.component.bean.PageInterceptorBean;
import com.xiaojinzi.component.bean.RouterBean;

import java.util.ArrayList;

/**
 * <p>
 * 基础组件路由表
 */
public final class BaseRouterGenerated extends ModuleRouterImpl {
  @Override
  public void initMap() {
    // The inherited initMap runs before this class adds its three entries.
    super.initMap();
    // component , host = base
    RouterBean routerBean;
    routerBean = new RouterBean();
    routerBean.setDesc("");
    routerBean.setTargetClass(PictureBrowsingActivity.class);
    routerBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(0));
    routerBeanMap.put("base/basepicture_browsing_activity", routerBean);
    routerBean = new RouterBean();
    routerBean.setDesc("");
    routerBean.setTargetClass(GeneratorFragmentActivity.class);
    routerBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(0));
    routerBeanMap.put("base/basefragment_generator_activity", routerBean);
    routerBean = new RouterBean();
    routerBean.setDesc("");
    routerBean.setTargetClass(LocationListActivity.class);
    // Capacity 1 matches the single interceptor entry added on the next line; the other two routes
    // use capacity 0 and add none.
    routerBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(1));
    routerBean.getPageInterceptors().add(new PageInterceptorBean(0,LocationPermissionInterceptor.class));
    // This key starts with governance/ rather than base/, which is the value getHost returns.
    routerBeanMap.put("governance/governance.location.list.activity", routerBean);
  }

  @Override
  public String getHost() {
    return "base";
  }
}
