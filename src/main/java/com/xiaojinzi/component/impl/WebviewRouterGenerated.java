/*
 * Registers a single route for the "webview" host. The key "webview/webview.x5activity" maps to
 * X5WebActivity with an empty page-interceptor list.
 */
package com.xiaojinzi.component.impl;

import com.teltavia.x5webviewcomponent.activity.X5WebActivity;
import com.xiaojinzi.component.bean.PageInterceptorBean;
import com.xiaojinzi.component.bean.RouterBean;

import java.util.ArrayList;

public final class WebviewRouterGenerated extends ModuleRouterImpl {


    @Override
    public void initMap() {

        // The inherited map setup runs first, and then the one entry is added.
        super.initMap();

        RouterBean routerBean;

        routerBean = new RouterBean();
        routerBean.setDesc("x5 activity");
        routerBean.setTargetClass(X5WebActivity.class);
        routerBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(0));
        routerBeanMap.put("webview/webview.x5activity", routerBean);

    }

    @Override
    public String getHost() {
        return "webview";
    }
}
