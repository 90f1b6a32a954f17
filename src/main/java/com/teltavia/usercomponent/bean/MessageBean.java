/*
 * Holds one message as public String fields over BaseEntity; createTime and readStatus are kept as
 * text, not parsed values.
 */
package com.teltavia.usercomponent.bean;

import com.teltavia.basecomponet.entity.BaseEntity;

/**
 * @description 消息中心
 */
public class MessageBean extends BaseEntity {
    public String type;
    public String id;
    public String createTime;
    public String senderUserAvatar;
    public String senderUserNickname;
    public String content;
    public String readStatus;
}
