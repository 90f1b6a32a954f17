package com.teltavia.qijiang.view.home3.databean

/**
 * Every field, counts and status included, is a String defaulting to "", so numeric fields need
 * parsing before arithmetic.
 */
class HotPostBean {

    //自增id
    var id: String = ""
    //应用ID
    var appId: String = ""
    //文章标题
    var title: String = ""
    //文章详情
    var content: String = ""
    //发帖人员工号
    var userId: String = ""
    //发帖人员登录名
    var userLoginName: String = ""
    //发帖人员昵称
    var userNickname: String = ""
    //用户头像
    var userAvatar: String = ""
    //文章配图
    var imgs: String = ""
    //图片描述
    var descs: String = ""
    //状态（0删除 1存在）
    var status: String = ""
    //创建时间
    var createTime: String = ""
    //创建员工号
    var creatorId: String = ""
    //创建人
    var creator: String = ""
    //更新时间
    var updateTime: String = ""
    //更新日期
    var field_20: String = ""
    //更新员工号
    var updatorId: String = ""
    //修改人
    var updator: String = ""
    //帖子浏览量
    var viewCount: String = ""
    //帖子评论数
    var replyCount: String = ""
    //帖子点赞量
    var praiseCount: String = ""
    //视频地址
    var videoUrl: String = ""
    //视频封面图
    var videoImg: String = ""
    //视频封面图方向
    var videoImgDirection: String = ""
    //类别编码
    var categoryCode: String = ""
    //是否精选
    var isChoiceness: String = ""
    //用户关注状态
    var userFollowStatus: String = ""
    //详情地址
    var detailsUrl: String = ""
    /**
     * 文章来源： 1.文章  2.头条 3.政府事务  4.资讯
     */
    var sourceType : String = ""

}
