package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the JPush client SDK's keep-alive service (cn.jpush.android.service.JCommonService),
 * which apps subclass and declare. With no push connection to keep, it binds to nothing.
 */
public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
