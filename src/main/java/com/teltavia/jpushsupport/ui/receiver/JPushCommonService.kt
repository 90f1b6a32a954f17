/*
 * Empty subclass of JPush's JCommonService; all behavior is inherited.
 */
package com.teltavia.jpushsupport.ui.receiver

import cn.jpush.android.service.JCommonService

class JPushCommonService:JCommonService() {
}
