/*
 * Holds a paged list of followed users; pageResults stays null when absent, and each user's fields
 * default to empty strings.
 */
package com.teltavia.usercomponent.bean

import com.teltavia.basecomponet.entity.BaseEntity

class SubscribeListResponseBean: BaseEntity() {
    public var pageResults: List<UperBean>?=null

    class UperBean{
        public var followedUserId:String=""
        public var followerUserAvatar:String=""
        public var followedUserNickName:String=""
    }
}
