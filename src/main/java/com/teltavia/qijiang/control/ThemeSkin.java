package com.teltavia.qijiang.control;

/**
 * Names are matched as written, so renaming or reordering constants changes name() and ordinal()
 * for any code that relies on them.
 */
public enum ThemeSkin {
    main,
    governance,
    convenience,
    mall,//商城
    mallIndex,//商城积分商城主页
    mallExchange,//商城我的兑换
    MallExchangeGoods,//商城兑换商品
    mall_goods_out,//商城商品下单
    mall_addr_edit,//商城新增地址
    mall_addr_edit_modify,//商城修改地址
    mall_addr_list,//商城地址列表
    mall_main_info,//应该是操作说明
    mall_more,//商城积分兑换
    GovernanceFaceToFace,////治理论坛面对面首页
    GovernanceFaceToFaceDetail,////面对面详情
    GovernanceMyPolitics,////我上的面对面
    GovernanceSortEdit, //管理
    ChangeName, //修改名字
    ChangePassword,
    ChangePhoneNum, //修改手机
    ChangePhoneNumCode,
    FeedBack,
    ChangeEmail,
    ForgetPassword,
    login, //登录页
    MyCollection,//我的收藏
    MyComment,//评论
    MyInfo,
    MyPraised,
    Register,
    RegisterCode,
    RegisterOtherApp,
    RegisterSuccess,
    Setting,
    VideoDetail,
    union,//号
    news_special_top_bar,//专题详情头部
    news_detail,
    ablout_us_top_bar,//关于我们头部
    invite_friends_top_bar,//好友邀请
    famous_my_concerned_top_bar,//我的关注
    famous_news_search_top_bar,//主流媒体搜素
    governance_activity_politics_issue_top_bar,//问政
    bind_third_account_top_nar,//绑定其他用户
    famous_special_column_top_bar,//自媒体号的 栏目列表
    choice_nation_top_bar,//选择国家
    watch_tv,//看电视
    listen_audio//听电台

}
