package com.teltavia.qijiang.bean.response;

import com.teltavia.qijiang.dao.ChannelDao;
import com.teltavia.qijiang.db.SQLHelper;

import java.util.List;

/**
 * The user's channel choice, kept by ChannelDao. The first manager made stores the given channel
 * names as chosen when nothing is stored yet; set channelManage to null to have it made again.
 */
public class ChannelManage {

    public static ChannelManage channelManage;

    private final ChannelDao channelDao;

    private ChannelManage(SQLHelper helper) {
        channelDao = new ChannelDao(helper);
    }

    public static synchronized ChannelManage getManage(SQLHelper helper, List<String> defaultChannels) {
        if (channelManage == null) {
            channelManage = new ChannelManage(helper);
            if (defaultChannels != null && !defaultChannels.isEmpty()
                    && channelManage.channelDao.listCache(null, null).isEmpty()) {
                for (String name : defaultChannels) {
                    channelManage.channelDao.addCache(new ChannelItem(name, 1));
                }
            }
        }
        return channelManage;
    }
}
