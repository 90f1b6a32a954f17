package com.teltavia.qijiang.disclose.bean

/**
 * Holds one post as delivered by the server. Almost every field is a String, even counts and
 * flags, so callers compare or parse text rather than read numbers. Each getter routes through
 * setDefault or setDefaultInt, so a read never returns null even if a deserializer that skips
 * Kotlin null checks wrote null into the backing field.
 */
class TeaClubBean {
    /** 1 全文模式 2 三图模式 3 左文右图模式 4 视频模式 5 顶贴 6 音乐模式 */
    var listViewType: Int = 0
        get() = setDefaultInt(field)

    var topImg: Int = 0
    /** 热评记录*/
    var commentsDatas: MutableList<Comments> = mutableListOf()
    var praisesDatas: MutableList<Praise> = mutableListOf()

    /**
     * A single comment on a post. Its getters use the same null-to-empty rule as the outer class,
     * via its own setDefault, because a nested class cannot call the outer instance's method.
     */
    class Comments {// 真实的 评论
        var replyId: String = ""//	动态评论Id	String
            get() = setDefault(field)

        var userId: String = ""//	用户评论id	String
            get() = setDefault(field)

        var userName: String = ""//	用户评论昵称	String
            get() = setDefault(field)

        var headerImg: String = ""//	用户评论头像	String
            get() = setDefault(field)

        var content: String = ""//	评论内容	String
            get() = setDefault(field)

        var passiveReplyUserId: String = ""//	被回复用户Id	String
            get() = setDefault(field)

        var passiveReplyName: String = ""//	被回复用户名称	String
            get() = setDefault(field)

        var passiveReplyContent: String = ""//	被回复内容	String
            get() = setDefault(field)

        var passiveReplyImageUrl: String = ""//	被回复内容里面的图片	String 都是图片url
            get() = setDefault(field)

        var passiveRelpsyStatus: String = ""//	被回复用户状态 0 正常 1删除	Integer
            get() = setDefault(field)

        var commentTime: String = ""//	评论时间	String
            get() = setDefault(field)

        var createTime: String = ""//	评论时间	String
            get() = setDefault(field)

        var place: String = ""//	地点	String
            get() = setDefault(field)

        var isPraised: String = ""//	是否点赞 0 是 1 否	Integer
            get() = setDefault(field)

        var praiseCount: String = ""//	点赞数量	Integer
            get() = setDefault(field)

        var replyCount: String = ""//	子评论数量	Integer
            get() = setDefault(field)

        var imageUrl: String = ""//	图片地址	String
            get() = setDefault(field)

        var level: String = ""
            get() = setDefault(field)

        var levelImage: String = ""
            get() = setDefault(field)

        var sourceId: String = ""
            get() = setDefault(field)

        var appId: String = ""
            get() = setDefault(field)

        var type: String = ""
            get() = setDefault(field)

        var isProblemUser: String = ""
            get() = setDefault(field)

        var isRefined: String = ""
            get() = setDefault(field)

        var isHot: String = ""
            get() = setDefault(field)

        var lv2Comments: String = ""
            get() = setDefault(field)

        var circleLavelName: String = ""
            get() = setDefault(field)

        var sourceType: String = ""
            get() = setDefault(field)

        // Returns the value unchanged when present and "" when null. Checks that test for ""
        // therefore also catch a missing value, so a blank string and an absent one look the same
        // to callers.
        fun setDefault(field: String?): String {
            return field ?: ""
        }
    }

    /**
     * A single praise (like) record. Its getters follow the same null-to-empty rule as Comments.
     */
    class Praise {// 真实的 点赞的人
        var id: String = ""//	DB主键	String
            get() = setDefault(field)

        var userId: String = ""//	点赞用户id	String
            get() = setDefault(field)

        var nickName: String = ""//	点赞用户昵称	String
            get() = setDefault(field)

        var sourceUserImage: String = ""//	点赞用户头像	String
            get() = setDefault(field)

        var praiseTime: String = ""//	点赞时间	String
            get() = setDefault(field)

        var sourceId: String = ""//	点赞内容ID	String
            get() = setDefault(field)

        var sourceType: String = ""
            get() = setDefault(field)

        var type: String = ""//	点赞内容类型 0动态类型 1 评论	Integer
            get() = setDefault(field)

        var content: String = ""//	点赞内容	String
            get() = setDefault(field)

        /**
         * Same rule as Comments.setDefault: null becomes "" and any other value is returned as is.
         */
        fun setDefault(field: String?): String {
            return field ?: ""
        }
    }

    var detailsUrl: String = ""
        get() = setDefault(field)

    var ipLocal: String = ""
        get() = setDefault(field)

    var id: String = ""//	动态id	String
        get() = setDefault(field)

    var title: String = ""//		String
        get() = setDefault(field)

    var content: String = ""//	动态内容	String
        get() = setDefault(field)

    var momentsTopicIds: String = ""//	话题圈子ID	String
        get() = setDefault(field)

    var momentsTopicNames: String = ""
        get() = setDefault(field)

    var userId: String = ""//	用户id	String
        get() = setDefault(field)

    var userNickname: String = ""//	用户昵称	String
        get() = setDefault(field)

    var userAvatar: String = ""//	用户头像	String
        get() = setDefault(field)

    var imgs: String = ""//	图片地址(多个逗号隔开,最多只有3张)	String
        get() = setDefault(field)

    var listSuffix: String = ""//	列表页图片 缩小7倍	String
        get() = setDefault(field)

    var detailSuffix: String = ""//	详情图片 缩小7倍	String
        get() = setDefault(field)

    var descs: String = ""//	动态描述	String
        get() = setDefault(field)

    var createTime: String = ""//	创建时间	String
        get() = setDefault(field)

    var timestamp: String = ""//	时间戳	String
        get() = setDefault(field)

    /**
     * Here "0" means yes. isPraise below uses "1" for yes and "2" for no, so the two flags are not
     * interchangeable.
     */
    var userPraise: String = ""//	用户是否点赞 0:是 1:否	String
        get() = setDefault(field)

    var place: String = ""//	地址	String
        get() = setDefault(field)

    var isMine: String = ""//	是否属于当前用户 0:是 1:否	String
        get() = setDefault(field)

    /**
     * The meaning is the reverse of userPraise: "1" is yes here.
     */
    var isPraise: String = ""//	是否已被赞过,1:是;2:否	String
        get() = setDefault(field)

    var status: String = ""//	0：正常 1：删除	String
        get() = setDefault(field)

    var appId: String = ""//	appId	String
        get() = setDefault(field)

    var praiseCount: String = ""//	点赞数	String
        get() = setDefault(field)

    var replyCount: String = ""//	评论数	String
        get() = setDefault(field)

    var viewCount: String = ""//	阅读数	String
        get() = setDefault(field)

    var viewCountStr: String = ""//	阅读数带万	String
        get() = setDefault(field)

    var videoUrl: String = ""//	视频连接	String
        get() = setDefault(field)

    var videoImg: String = ""//	视频封面图	String
        get() = setDefault(field)

    var videoImgDirection: String = ""//	视频封面图是0/横(默认),1/竖	String
        get() = setDefault(field)

    var authStatus: String = ""//	认证状态 0 未认证 1已经认证	String
        get() = setDefault(field)

    var isSetTop: String = ""//	是否置顶(0:没有置顶1:置顶)	String
        get() = setDefault(field)

    /**
     * The value is compared numerically after parsing. A blank value is not a number, so callers
     * must handle that case before parsing.
     */
    var isSetTopHead: String = ""//	小于0=不显示置顶,大于零=置顶 ,排序方式小到大	String
        get() = setDefault(field)

    var orgName: String = ""//	组织名称	String
        get() = setDefault(field)

    var rePoints: String = ""//	奖励积分 “-1” 则表明未设置积分	String
        get() = setDefault(field)

    var isAnonymous: String = ""//	是否匿名 0：否 1：匿名	String
        get() = setDefault(field)

    var categoryCode: String = ""//	类型Code。直接返回每类帖子中每个数据携带的类型code，01:话题，02:问答 ，03:普通帖子 ，	String
        get() = setDefault(field)

    var categoryStr: String = ""//	类型Str。直接返回每类帖子中每个数据携带的类型文件，话题、问答、普通帖子。	String
        get() = setDefault(field)

    /**
     * A null from the server reaches callers as "" through the getter, so "not featured" shows up
     * as "" rather than null.
     */
    var isChoiceness: String = ""//	是否精华(null:不是  1:是)	String
        get() = setDefault(field)

    var momentsOfficialReplyDtos: String = ""//	官方答复列表	String
        get() = setDefault(field)

    /**
     * The negative case is "-1", not "0". A check such as != "1" also treats "" as not followed.
     */
    var followStatus: String = ""//	当前用户是否关注了该用户 1:是;-1:否	String
        get() = setDefault(field)

    var authTag: String = ""//	认证标签	String
        get() = setDefault(field)

    var officialReplyList: String = ""//	官方标签列表	String
        get() = setDefault(field)

    var sourceType: String = ""//	发帖渠道 0:APP 1:千视通 2:桌面 3:微信！	String
        get() = setDefault(field)

    var isPrivate: String = ""
        get() = setDefault(field)

    var isSetSink: String = ""
        get() = setDefault(field)

    var sinkTime: String = ""
        get() = setDefault(field)

    /**
     * Returns field, or 0 when it is null. For listViewType this means an unset or missing type
     * reads as 0, which is outside the 1 to 6 modes listed above, so view selection needs a
     * fallback for it.
     */
    fun setDefaultInt(field: Int?): Int {
        return field ?: 0
    }

    /**
     * Shared by every String getter of the outer class. Keeping this in one place keeps the null
     * rule the same across all fields.
     */
    fun setDefault(field: String?): String {
        return field ?: ""
    }
}
