/*
 * Wraps the shop config reply; isLogin and allowAdd arrive as strings, not booleans, so callers
 * must compare their text.
 */
package com.teltavia.qijiang.dataclass;

import com.google.gson.annotations.Expose;

/**
 * shopConfig.html 的返回：默认分类、发布商家是否要登录、是否允许发布
 */
public class ShopConfigDataClass extends DataClass {

    @Expose
    public ShopConfigData data;

    public static class ShopConfigData {
        @Expose
        public String defaultId;
        @Expose
        public String isLogin;
        @Expose
        public String allowAdd;
    }
}
