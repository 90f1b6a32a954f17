package com.teltavia.qijiang.dataclass;

/**
 * What a share sheet shares: the share component's payload (title, text, picture, the link of
 * each platform, the item's ids and its praise and collect state).
 */
public class ShareDialogBean extends com.alrilia.umengsharecomponent.entity.ShareDialogBean {
}
