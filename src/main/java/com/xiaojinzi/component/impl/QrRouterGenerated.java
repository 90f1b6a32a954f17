/*
 * Registers one route for the qr host: after the inherited initMap runs, initMap maps
 * "qr/qr.captureactivity" to the scanning CaptureActivity with no interceptors. getHost returns
 * "qr".
 */
package com.xiaojinzi.component.impl;

import com.teltavia.qrcomponent.google.zxing.android.CaptureActivity;
import com.xiaojinzi.component.bean.PageInterceptorBean;
import com.xiaojinzi.component.bean.RouterBean;

import java.util.ArrayList;

/**
 * <p>
 * qrcomponent 组件中所有的路由表
 */
public final class QrRouterGenerated extends ModuleRouterImpl {
  @Override
  public void initMap() {
    super.initMap();
    // component , host = qr
    RouterBean routerBean;
    routerBean = new RouterBean();
    routerBean.setDesc("扫描activity");
    routerBean.setTargetClass(CaptureActivity.class);
    // Capacity 0, since no interceptor is added for the scan page.
    routerBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(0));
    routerBeanMap.put("qr/qr.captureactivity", routerBean);
  }

  @Override
  public String getHost() {
    return "qr";
  }
}
