/*
 * Deprecated activity that inherits WeChat callback handling from WXCallbackActivity and adds no
 * code of its own.
 */
package com.alrilia.umengsharecomponent.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

@Deprecated
public class WXEntryActivity extends WXCallbackActivity {
}
