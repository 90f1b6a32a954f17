// Stands in for the Component router library's route-table entry.
package com.xiaojinzi.component.bean;

import android.app.Activity;

import java.util.List;

/**
 * One route: the activity it opens and the interceptors that run before it opens.
 */
public class RouterBean {

    private String desc;
    private Class<? extends Activity> targetClass;
    private List<PageInterceptorBean> pageInterceptors;

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setTargetClass(Class<? extends Activity> targetClass) {
        this.targetClass = targetClass;
    }

    public Class<? extends Activity> getTargetClass() {
        return targetClass;
    }

    public void setPageInterceptors(List<PageInterceptorBean> pageInterceptors) {
        this.pageInterceptors = pageInterceptors;
    }

    public List<PageInterceptorBean> getPageInterceptors() {
        return pageInterceptors;
    }
}
