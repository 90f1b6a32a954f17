/*
 * Registers four news pages under the news host. initMap first runs the inherited initMap, then
 * puts one RouterBean per key into routerBeanMap, each with a description, a target activity and
 * an empty interceptor list. No route here has an interceptor, and getHost returns "news".
 */
package com.xiaojinzi.component.impl;

import com.teltavia.newscomponet.activity.NewsListActivity;
import com.teltavia.newscomponet.comment.NewsCommentListActivity;
import com.teltavia.newscomponet.search.NewsSearchActivity;
import com.teltavia.newscomponet.search.NewsSearchWithFlowActivity;
import com.xiaojinzi.component.bean.PageInterceptorBean;
import com.xiaojinzi.component.bean.RouterBean;

import java.util.ArrayList;

/**
 * <p>
 * 新闻新的相关的页面路由表
 */
public final class NewsRouterGenerated extends ModuleRouterImpl {
  @Override
  public void initMap() {
    super.initMap();
    // component , host = news
    RouterBean routerBean;
    routerBean = new RouterBean();
    routerBean.setDesc("新搜索页面包含Flow布局");
    routerBean.setTargetClass(NewsSearchWithFlowActivity.class);
    routerBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(0));
    // This key repeats "news" with no dot between the two, as in "news/newsnews.search.with.flow",
    // while the other keys use "news/news."; the string is stored exactly as written.
    routerBeanMap.put("news/newsnews.search.with.flow", routerBean);
    routerBean = new RouterBean();
    routerBean.setDesc("");
    routerBean.setTargetClass(NewsCommentListActivity.class);
    routerBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(0));
    // Unlike the other keys, this one keeps the mixed-case class name NewsCommentListActivity
    // after "news.".
    routerBeanMap.put("news/news.NewsCommentListActivity", routerBean);
    routerBean = new RouterBean();
    routerBean.setDesc("新闻搜索高亮页面");
    routerBean.setTargetClass(NewsSearchActivity.class);
    routerBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(0));
    routerBeanMap.put("news/news.searchnewswithighlightactivity", routerBean);
    routerBean = new RouterBean();
    routerBean.setDesc("");
    routerBean.setTargetClass(NewsListActivity.class);
    routerBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(0));
    routerBeanMap.put("news/news.newslistactivity", routerBean);
  }

  @Override
  public String getHost() {
    return "news";
  }
}
