/*
 * Contract for shell-module screens, stored values and settings. Every jump and open method
 * returns void and takes only what the screen or dialog needs, while
 * gotoSpecifiedNewsSearchActivityInPrivacy is the one goto method that returns a boolean. Getters
 * hand back Strings, booleans, Fragments or plain Objects. getSceneryFragment and getX5Fragment
 * each build a Fragment from a ColumnsInfo, and getSettingValue and changeSettingValue are both
 * keyed by SettingType.
 */
package com.teltavia.basecomponet.service.shellcomponent;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.teltavia.basecomponet.config.SettingType;
import com.teltavia.basecomponet.entity.ColumnsInfo;
import com.teltavia.basecomponet.entity.NewsEntity;

import java.util.List;

public interface ShellService {

    String focusColumnsPage(String code);

    /**
     * 用户中心页面
     * 外部模块跳转入口
     */
    void jumpToUserCenterPage();

    void jumpMallSearch();

    void jumpToMallDetail();

    void jumpScholarlyBN();

    void jumpNewEraCivilizationCenter();

    void clearShellDB();

    void openDefaultWebview(String url, String title);

    void openPoliticsAffairsGradeDialog(String url);

    void saveUser(String userinfo);

    void saveSignStatus(boolean status);

    boolean getSignStatus();

    String getUserInfo();

    String getActivityUrl();

    boolean gotoSpecifiedNewsSearchActivityInPrivacy();

    void jumpDianJiangContribution();

    String getXCQRefreshImg();

    String shieldIdInfo();

    void gotoTvChildNewListActivity(ColumnsInfo columnsInfo);

    void gotoDYDetailActivity(List<NewsEntity> listData, int position, boolean showMoreBtn);

    void newsItemJumpToH5(String url, String title);

    void newsItemJumpWithSourceType25(Intent intent);

    /**
     * appStr[] after the parameter name is Java's alternate array syntax, the same as
     * CharSequence[] appStr.
     */
    void openShareDialog(String shareUrl, CharSequence appStr[]);

    void openShareDialogWithPoster(String shareUrl, String posteriPath, boolean isPoster, boolean isVideo);

    void jumpToMallDescription();

    String getColunmsByParentCode(String parentCode, int showUneditable);

    void judgeUmengRegisterOrNot(String regId);

    void changeSettingValue(SettingType settingType, Object value);

    void jumpAppHomePage();

    void toCommentListPage(String id, String fromType);

    @Deprecated
    void gotoBigPicActivity(String url, String orginal, int originResolution, String movieSnapshot);

    void gotoFindBigPicActivity(String url, int originResolution);

    /**
     * 跳转应用个人动态
     */
    void gotoFriendCircleDetail(String dynamicId, int findOrDyFlag);

    /**
     * 跳转话题
     */
    void gotoTopicDetailActivity(String topicId);

    void newsToZhuanTi(String quoteCode, String quoteComeFlag, boolean isForIntegral);

    Fragment getSceneryFragment(ColumnsInfo columnsInfo);

    /**
     * Takes and returns Object, so callers must cast the result to the type they expect.
     */
    Object getXHLJavascriptInterfaceUtils(Object object);

    Fragment getX5Fragment(ColumnsInfo columnsInfo);

    /**
     * Returns Object for every SettingType, so callers must cast; changeSettingValue likewise
     * accepts any Object.
     */
    Object getSettingValue(SettingType settingType);

    void gotoWelcomeActivity();
}
