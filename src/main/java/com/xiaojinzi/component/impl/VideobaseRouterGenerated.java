/*
 * Builds the routing table for the "videobase" host by filling the inherited routerBeanMap with
 * four path-to-Activity entries. Each entry is a RouterBean holding a description, a target
 * Activity class and a list of page interceptors. The two UPnP pages get FullScreenInterceptor,
 * and the other two get an empty list.
 */
package com.xiaojinzi.component.impl;

import com.teltavia.basecomponet.routerinterceptor.FullScreenInterceptor;
import com.teltavia.videocomponet.activity.NormalPlayActivity;
import com.teltavia.videocomponet.activity.RecordVideoActivity;
import com.teltavia.videocomponet.upnp.UpnpProjectionScreenActivity;
import com.teltavia.videocomponet.upnp.UpnpSearchDeviceActivity;
import com.xiaojinzi.component.bean.PageInterceptorBean;
import com.xiaojinzi.component.bean.RouterBean;

import java.util.ArrayList;

public final class VideobaseRouterGenerated extends ModuleRouterImpl {


    @Override
    public void initMap() {

        // The inherited setup runs before this class adds its own entries.
        super.initMap();

        RouterBean routerBean;

        // The interceptor list's capacity matches the number of beans added to it. The
        // FullScreenInterceptor bean is built with a first argument of 0.
        routerBean = new RouterBean();
        routerBean.setDesc("投影幕布页面，可对电视进行操控");
        routerBean.setTargetClass(UpnpProjectionScreenActivity.class);
        routerBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(1));
        routerBean.getPageInterceptors().add(new PageInterceptorBean(0,FullScreenInterceptor.class));
        routerBeanMap.put("video/UpnpProjectionScreenActivity", routerBean);

        // A page with no interceptors still gets an empty list rather than null. An empty
        // description is stored as "".
        routerBean = new RouterBean();
        routerBean.setDesc("");
        routerBean.setTargetClass(NormalPlayActivity.class);
        routerBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(0));
        routerBeanMap.put("video/video.normalplayeractivity", routerBean);

        routerBean = new RouterBean();
        routerBean.setDesc("视频录制页面");
        routerBean.setTargetClass(RecordVideoActivity.class);
        routerBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(0));
        routerBeanMap.put("video/video.record.activity", routerBean);

        routerBean = new RouterBean();
        routerBean.setDesc("视频投屏搜索设备页面");
        routerBean.setTargetClass(UpnpSearchDeviceActivity.class);
        routerBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(1));
        routerBean.getPageInterceptors().add(new PageInterceptorBean(0,FullScreenInterceptor.class));
        routerBeanMap.put("video/UpnpSearchDriverActivity", routerBean);

    }

    /**
     * This host name is separate from the "video/" prefix used in the map keys above.
     */
    @Override
    public String getHost() {
        return "videobase";
    }
}
