/*
 * Holds a theme configuration whose string properties are filled by Gson's reflective
 * deserialization, and resolves Android view ids to the strings that theme supplies. Every
 * property getter passes its backing field through setDefault. A JSON null written into a field
 * therefore reads back as "" instead of null, as does a key that is missing. Callers either read a
 * property directly or pass a view id to getBottomImgs or getFieldByViewId. getBottomImgs returns
 * a pair of strings for one view, and getFieldByViewId returns a single string. Ids with no
 * mapping come back as empty strings.
 */
package com.teltavia.basecomponet.entity

import com.blankj.utilcode.util.ObjectUtils
import com.google.gson.annotations.SerializedName
import com.teltavia.basecomponet.R

/**
 * Gson fills the fields by reflection, so the val properties carry no setter and still receive
 * parsed values. The "" initializers are only the values left when a key is absent from the JSON.
 * Gson can store null in a field despite the non-null Kotlin type, which is why no getter returns
 * its field unguarded.
 */
class ThemeConfigEntity {
    /**
     * This property, like every val property here, can only be written through reflection. Reading
     * it gives "" whether the JSON omitted the key or sent an explicit null.
     */
    val turnOnDualNetcom: String = ""
        get() = setDefault(field)

    /**
     * This property and the four that follow it are vars with public setters, so app code can
     * overwrite them after parsing. Reads still go through setDefault, just as they do for the val
     * properties.
     */
    var topImg: String = ""
        get() = setDefault(field)
        set

    var activityImg: String = ""
        get() = setDefault(field)
        set

    var activityUrlType: String = ""
        get() = setDefault(field)
        set

    var activityUrl: String = ""
        get() = setDefault(field)
        set

    var topUrl: String = ""
        get() = setDefault(field)
        set

    /**
     * Gson accepts any of the three listed keys for this field when reading. When writing, it
     * always uses the value name. If the JSON carries more than one of these keys, they all target
     * the same field, so one value overwrites another.
     */
    @SerializedName(value = "themeTopBianminImgTriplex", alternate = ["themeTopShImgTriplex", "themeTopFwImgTriplex"])
    val themeTopBianminImgTriplex: String = ""
        get() = setDefault(field)

    /**
     * The alternate lets a payload keyed either way fill the same field. getFieldByViewId returns
     * this value for themeGovernanceImg.
     */
    @SerializedName(value = "themeTopWzImgTriplex", alternate = ["themeTopZwImgTriplex"])
    val themeTopWzImgTriplex: String = ""
        get() = setDefault(field)

    /**
     * The plain val-plus-getter pattern used here is repeated for most properties below. Adding a
     * property means copying it so that null reads stay "".
     */
    val themeLiveThumbUp: String = ""
        get() = setDefault(field)

    val themeDetailTopBgcolor: String = ""
        get() = setDefault(field)

    val themeBottomCenterSecondIconTriplex: String = ""
        get() = setDefault(field)

    val themeBottomMeetingImgTriplex: String = ""
        get() = setDefault(field)

    val themeBottomZwUncheckedIconTriplex: String = ""
        get() = setDefault(field)

    val themeBottomSyCheckedIconTriplex: String = ""
        get() = setDefault(field)

    val themeTopSearchFontColor: String = ""
        get() = setDefault(field)

    val themeBottomBgImgTriplex: String = ""
        get() = setDefault(field)

    val themeBottomUncheckedColor: String = ""
        get() = setDefault(field)

    val themeMeInviteIconTriplex: String = ""
        get() = setDefault(field)

    val themeBottomZwCheckedIconTriplex: String = ""
        get() = setDefault(field)

    val themeDetailTopFontColor: String = ""
        get() = setDefault(field)

    val themeBottomBaoLiaoImgTriplex: String = ""
        get() = setDefault(field)

    val themeMeVoluProfileIconTriplex: String = ""
        get() = setDefault(field)

    val themeTopMomentsIconTriplex: String = ""
        get() = setDefault(field)

    val themeMeMomentsIconTriplex: String = ""
        get() = setDefault(field)

    val themeBottomSyUncheckedIconTriplex: String = ""
        get() = setDefault(field)

    val themeTopBackIconTriplex: String = ""
        get() = setDefault(field)

    val themeMeMobileWorkBenchIconTriplex: String = ""
        get() = setDefault(field)

    val themeMeCustomerSeviceIconTriplex: String = ""
        get() = setDefault(field)

    val themeTopMallDescIconTriplex: String = ""
        get() = setDefault(field)

    val themeColCheckedBgcolor: String = ""
        get() = setDefault(field)

    val themeMeFeedbackIconTriplex: String = ""
        get() = setDefault(field)

    val themeMeContactIconTriplex: String = ""
        get() = setDefault(field)

    val themeTopActImgTriplex: String = ""
        get() = setDefault(field)

    val themeTopLoginBgcolor: String = ""
        get() = setDefault(field)

    val themeTopMsgIconTriplex: String = ""
        get() = setDefault(field)

    val themeTopShootPostIconTriplex: String = ""
        get() = setDefault(field)

    val themeMeShareAppIconTriplex: String = ""
        get() = setDefault(field)

    val themeMeDownloadIconTriplex: String = ""
        get() = setDefault(field)

    val themeMeBaoLiaoImgTriplex: String = ""
        get() = setDefault(field)

    val themeMeJfdRecordIconTriplex: String = ""
        get() = setDefault(field)

    val themeMeProfileIconTriplex: String = ""
        get() = setDefault(field)

    val themeBottomMeCheckedIconTriplex: String = ""
        get() = setDefault(field)

    val themeTopBgImgTriplex: String = ""
        get() = setDefault(field)

    /**
     * This is returned by getFieldByViewId for themeMeMyGovernanceImg. The similarly named
     * themeTopWzImgTriplex is a separate field with its own key.
     */
    val themeMeWzIconTriplex: String = ""
        get() = setDefault(field)
    val themeMeShequProfileIconTriplex: String = ""
        get() = setDefault(field)

    val themeBottomXsdUncheckedIconTriplex: String = ""
        get() = setDefault(field)

    val themeMeFollowIconTriplex: String = ""
        get() = setDefault(field)

    val themeTopMomentsMeIconTriplex: String = ""
        get() = setDefault(field)

    val themeTopMomentsPostIconTriplex: String = ""
        get() = setDefault(field)

    val themeBottomCenterUncheckedIconTriplex: String = ""
        get() = setDefault(field)

    val themeBottomIntegralMallImgTriplex: String = ""
        get() = setDefault(field)

    /**
     * The key name lacks the Icon segment that the first three center properties have, so the JSON
     * key must match this spelling exactly.
     */
    val themeBottomCenterFourthTriplex: String = ""
        get() = setDefault(field)

    val themeBottomStUncheckedIconTriplex: String = ""
        get() = setDefault(field)

    val themeTopAddIconTriplex: String = ""
        get() = setDefault(field)

    val themeTopScanIconTriplex: String = ""
        get() = setDefault(field)

    val themeTopMeIconTriplex: String = ""
        get() = setDefault(field)

    val themeBottomCenterCheckedIconTriplex: String = ""
        get() = setDefault(field)

    val themeTopSearchIconTriplex: String = ""
        get() = setDefault(field)

    val themeMePraiseIconTriplex: String = ""
        get() = setDefault(field)

    val themeMeReplyIconTriplex: String = ""
        get() = setDefault(field)

    val themeMeSettingIconTriplex: String = ""
        get() = setDefault(field)

    val themeMeScanIconTriplex: String = ""
        get() = setDefault(field)

    val themeBottomMeUncheckedIconTriplex: String = ""
        get() = setDefault(field)

    val themeBottomHuoDongImgTriplex: String = ""
        get() = setDefault(field)

    val themeBottomPaiKeImgTriplex: String = ""
        get() = setDefault(field)

    val themeBottomMeImgTriplex: String = ""
        get() = setDefault(field)

    val themeMeCollectionIconTriplex: String = ""
        get() = setDefault(field)

    val themeMeFootstepIconTriplex: String = ""
        get() = setDefault(field)

    val themeMeIntegralQuestIconTriplex: String = ""
        get() = setDefault(field)

    val themeDetailTopMenuImgTriplex: String = ""
        get() = setDefault(field)

    val themeTopShopDesImgTriplex: String = ""
        get() = setDefault(field)

    val themeTopShopSearchImgTriplex: String = ""
        get() = setDefault(field)

    val themeTopShopImgTriplex: String = ""
        get() = setDefault(field)

    val themeTopShotImgTriplex: String = ""
        get() = setDefault(field)

    val themeColUncheckedBgcolor: String = ""
        get() = setDefault(field)

    val themeBottomSctcImgTriplex: String = ""
        get() = setDefault(field)

    val themeTopSignedIconTriplex: String = ""
        get() = setDefault(field)

    /**
     * getFieldByViewId checks this value first for themeHomeBottomParent and falls back to
     * themeBottomBgImgTriplex only when this one is empty.
     */
    val themeBottomNavBgcolor: String = ""
        get() = setDefault(field)

    val themeMeIntegralMallIconTriplex: String = ""
        get() = setDefault(field)

    val themeBottomFourthCheckedIconTriplex: String = ""
        get() = setDefault(field)

    val themeBottomShCheckedIconTriplex: String = ""
        get() = setDefault(field)

    val themeDetailTopBackImgTriplex: String = ""
        get() = setDefault(field)

    val themeMeJfdIndexIconTriplex: String = ""
        get() = setDefault(field)

    val themeMeNonageBgIconTriplex: String = ""
        get() = setDefault(field)

    val themeBottomShUncheckedIconTriplex: String = ""
        get() = setDefault(field)

    val themeTopNavBgcolor: String = ""
        get() = setDefault(field)

    val themeMeMsgIconTriplex: String = ""
        get() = setDefault(field)

    val themeMeActIconTriplex: String = ""
        get() = setDefault(field)

    val themeBottomCenterThirdIconTriplex: String = ""
        get() = setDefault(field)

    val themeMeMyMallIconTriplex: String = ""
        get() = setDefault(field)

    val themeMeTitleFontColor: String = ""
        get() = setDefault(field)

    val themeBottomThirdCheckedIconTriplex: String = ""
        get() = setDefault(field)

    val themeMeMeetingIconTriplex: String = ""
        get() = setDefault(field)

    val themeTopShootMeIconTriplex: String = ""
        get() = setDefault(field)

    /**
     * The declared type is inferred as String from the "" initializer, so this property behaves
     * like the explicitly typed ones.
     */
    val themeTopSearchBorderColor = ""
        get() = setDefault(field)

    /**
     * The block-bodied getters from here on behave the same as the expression-bodied ones above.
     * Both forms return setDefault(field).
     */
    val themeTopSearchBgcolor: String = ""
        get() {
            return setDefault(field)
        }

    val themeBottomThirdUncheckedIconTriplex: String = ""
        get() {
            return setDefault(field)
        }

    val themeBottomHdCheckedIconTriplex: String = ""
        get() {
            return setDefault(field)
        }

    val themeBottomCheckedColor: String = ""
        get() {
            return setDefault(field)
        }

    val themeBottomStCheckedIconTriplex: String = ""
        get() {
            return setDefault(field)
        }

    val themeTopZbImgTriplex: String = ""
        get() {
            return setDefault(field)
        }

    val themeColAddIconTriplex: String = ""
        get() {
            return setDefault(field)
        }

    val themeTopUnsignIconTriplex: String = ""
        get() {
            return setDefault(field)
        }

    val themeBottomCenterFirstIconTriplex: String = ""
        get() {
            return setDefault(field)
        }

    val themeBottomFirstUncheckedIconTriplex: String = ""
        get() {
            return setDefault(field)
        }

    val themeBottomFourthUncheckedIconTriplex: String = ""
        get() {
            return setDefault(field)
        }

    val themeTopSearchRightImgTriplex: String = ""
        get() {
            return setDefault(field)
        }

    val themeMeReportIconTriplex: String = ""
        get() {
            return setDefault(field)
        }

    val themeTopSearchLeftImgTriplex: String = ""
        get() {
            return setDefault(field)
        }

    /**
     * The deprecation only produces warnings at Kotlin call sites. Gson still fills the field, and
     * getFieldByViewId still returns it for themeHomeBottomXIconImg.
     */
    @Deprecated("这个已经废弃了, 用themeBottomCenterCheckedIconTriplex字段")
    val themeBottomXImgTriplex: String = ""
        get() {
            return setDefault(field)
        }

    /**
     * This is still read for themeHomeBottomPlusIconImg. Its annotation names
     * themeBottomCenterUncheckedIconTriplex as the replacement, which getBottomImgs serves for
     * themeHomeBottomCenterImg.
     */
    @Deprecated("这个已经废弃了, 用themeBottomCenterUncheckedIconTriplex")
    val themeBottomPlusImgTriplex: String = ""
        get() {
            return setDefault(field)
        }

    val themeTopTitleFontColor: String = ""
        get() {
            return setDefault(field)
        }

    val themeMeBgImgTriplex: String = ""
        get() {
            return setDefault(field)
        }

    val themeTopIconFontColor: String = ""
        get() {
            return setDefault(field)
        }

    val themeTopSearchBarSearchIconTriplex: String = ""
        get() {
            return setDefault(field)
        }

    val themeBottomFirstCheckedIconTriplex: String = ""
        get() {
            return setDefault(field)
        }

    val themeMeSignIconTriplex: String = ""
        get() {
            return setDefault(field)
        }

    val themeBottomMomentsImgTriplex: String = ""
        get() {
            return setDefault(field)
        }

    /**
     * A payload using the alternate key themeColCheckedIconColor lands in this same field. That
     * means whatever value arrives under either name is exposed under this one property.
     */
    @SerializedName(value = "themeColCheckedImgTriplex", alternate = ["themeColCheckedIconColor"])
    val themeColCheckedImgTriplex: String = ""
        get() {
            return setDefault(field)
        }

    val themeBottomSecondUncheckedIconTriplex: String = ""
        get() {
            return setDefault(field)
        }

    val themeMeSignOKIconTriplex: String = ""
        get() {
            return setDefault(field)
        }

    val themeTopRadioIconTriplex: String = ""
        get() {
            return setDefault(field)
        }

    /**
     * Either themeTopLogoIconTriplex or themeTopLogoImgTriplex in the JSON fills this field.
     * getFieldByViewId returns it for themeHomeLogoIconImg.
     */
    @SerializedName(value = "themeTopLogoIconTriplex", alternate = ["themeTopLogoImgTriplex"])
    val themeTopLogoIconTriplex: String = ""
        get() {
            return setDefault(field)
        }

    val themeMeSituationIconTriplex: String = ""
        get() {
            return setDefault(field)
        }

    /**
     * No view id maps to this property directly. It is read only by the themeTopNavBgImgTriplex
     * getter, where it overrides that property's own value.
     */
    val themeTopBgImgAndroidTriplex: String = ""
        get() {
            return setDefault(field)
        }

    val themeBottomSecondCheckedIconTriplex: String = ""
        get() {
            return setDefault(field)
        }

    val themeColBgcolor: String = ""
        get() {
            return setDefault(field)
        }

    val themeMeSeparatorColor: String = ""
        get() {
            return setDefault(field)
        }

    val themeBottomHdUncheckedIconTriplex: String = ""
        get() {
            return setDefault(field)
        }

    val themeMeBackIconTriplex: String = ""
        get() {
            return setDefault(field)
        }

    val themeBottomXsdCheckedIconTriplex: String = ""
        get() {
            return setDefault(field)
        }

    val themeMeBgColor: String = ""
        get() {
            return setDefault(field)
        }

    // The Android-specific top background image takes precedence when set
    val themeTopNavBgImgTriplex: String =""
        get() = if (themeTopBgImgAndroidTriplex.isNullOrBlank())
            /**
             * The getter returns its own field only when the other value is blank. For example, an
             * Android value of "  " or "" falls through to setDefault(field), while "x" is
             * returned as is and the field is ignored. Note that this check treats whitespace as
             * blank, unlike the isNotEmpty check in getFieldByViewId.
             */
            setDefault(field)
        else themeTopBgImgAndroidTriplex

    val themeBottomZbUncheckedIconTriplex: String = ""
        get() {
            return setDefault(field)
        }

    val themeBottomZbCheckedIconTriplex: String = ""
        get() {
            return setDefault(field)
        }

    val themeBottomBianminImgTriplex: String = ""
        get() {
            return setDefault(field)
        }

    /**
     * Returns a two-element array for a bottom-bar view, with index 0 taken from the Checked
     * property and index 1 from the matching Unchecked property. Callers pick an element by
     * position, so swapping the order inside any arrayOf would invert every such view's state. Any
     * id not listed yields arrayOf("", ""), never null.
     */
    fun getBottomImgs(viewId: Int): Array<String> {
        // The branches are tested top to bottom and the first equal id returns. This subject-less
        // when works like when (viewId) here because every condition is an equality test on
        // viewId.
        when {
            // For example, passing R.id.themeHomeBottomIv1 gives
            // [themeBottomFirstCheckedIconTriplex, themeBottomFirstUncheckedIconTriplex]. Each
            // element is already non-null because it is read through its getter.
            viewId == R.id.themeHomeBottomIv1 -> return arrayOf(
                themeBottomFirstCheckedIconTriplex,
                themeBottomFirstUncheckedIconTriplex
            )

            viewId == R.id.themeHomeBottomIv2 -> return arrayOf(
                themeBottomSecondCheckedIconTriplex,
                themeBottomSecondUncheckedIconTriplex
            )

            // The center slot reads the Center pair. The deprecated themeBottomXImgTriplex and
            // themeBottomPlusImgTriplex are reached only through getFieldByViewId.
            viewId == R.id.themeHomeBottomCenterImg -> return arrayOf(
                themeBottomCenterCheckedIconTriplex,
                themeBottomCenterUncheckedIconTriplex
            )

            viewId == R.id.themeHomeBottomIv3 -> return arrayOf(
                themeBottomThirdCheckedIconTriplex,
                themeBottomThirdUncheckedIconTriplex
            )

            viewId == R.id.themeHomeBottomIv4 -> return arrayOf(
                themeBottomFourthCheckedIconTriplex,
                themeBottomFourthUncheckedIconTriplex
            )

            viewId == R.id.themeBottomShImg -> return arrayOf(
                themeBottomShCheckedIconTriplex,
                themeBottomShUncheckedIconTriplex
            )

            viewId == R.id.themeBottomStImg -> return arrayOf(
                themeBottomStCheckedIconTriplex,
                themeBottomStUncheckedIconTriplex
            )

            viewId == R.id.themeBottomSyImg -> return arrayOf(
                themeBottomSyCheckedIconTriplex,
                themeBottomSyUncheckedIconTriplex
            )

            viewId == R.id.themeBottomZbImg -> return arrayOf(
                themeBottomZbCheckedIconTriplex,
                themeBottomZbUncheckedIconTriplex
            )

            viewId == R.id.themeBottomZwImg -> return arrayOf(
                themeBottomZwCheckedIconTriplex,
                themeBottomZwUncheckedIconTriplex
            )

            // The Xsd pair is selected by the id themeBottomXSDWMSJZXImg. The property and id
            // names do not share a stem, so both must be updated together when renaming.
            viewId == R.id.themeBottomXSDWMSJZXImg -> return arrayOf(
                themeBottomXsdCheckedIconTriplex,
                themeBottomXsdUncheckedIconTriplex
            )

            viewId == R.id.themeBottomMeImg -> return arrayOf(
                themeBottomMeCheckedIconTriplex,
                themeBottomMeUncheckedIconTriplex
            )

            // This is the last mapped id. To support a new bottom-bar view, add a branch above the
            // else with the Checked property first.
            viewId == R.id.themeBottomHdImg -> return arrayOf(
                themeBottomHdCheckedIconTriplex,
                themeBottomHdUncheckedIconTriplex
            )

            else -> return arrayOf("", "")
        }
    }

    // Maps a themed view id to its configured value, "" if none
    fun getFieldByViewId(viewID: Int): String {
        // The result starts as "" so that any path not assigning it still returns an empty string
        // rather than null.
        var resultString: String = ""
        // Each branch reads a property getter, so the assigned value has already passed through
        // setDefault and is never null. Only the first branch whose id equals viewID runs.
        when (viewID) {
            // The top-bar, search and login views map to their top-level properties here. The
            // me-page and bottom-bar groups follow further down.
            R.id.themeHomeTopBarParent -> resultString = themeTopNavBgcolor
            R.id.themeHomeSearchBgParent -> resultString = themeTopSearchBgcolor
            R.id.themeHomeSearchTv -> resultString = themeTopSearchFontColor
            R.id.themeHomeTopMyMsgImg -> resultString = themeTopMsgIconTriplex
            R.id.themeHomeTopLoginView -> resultString = themeTopLoginBgcolor

            R.id.themeMeHonestIntergralImg -> resultString = themeMeJfdIndexIconTriplex
            R.id.themeMeHonestGroupRecordImg -> resultString = themeMeJfdRecordIconTriplex
            R.id.themeHomeSearchTv -> resultString = themeTopSearchFontColor
            // Prefers themeBottomNavBgcolor when it has any characters, otherwise uses
            // themeBottomBgImgTriplex. For example, nav "" with image "a" gives "a", while nav " "
            // counts as non-empty and is returned even though it is only whitespace.
            R.id.themeHomeBottomParent -> resultString =
                    if (ObjectUtils.isNotEmpty(themeBottomNavBgcolor)) themeBottomNavBgcolor
                    else themeBottomBgImgTriplex
            R.id.themeHomeUserIconImg -> resultString = themeTopMeIconTriplex
            R.id.themeHomeLogoIconImg -> resultString = themeTopLogoIconTriplex
            R.id.themeColAddImg -> resultString = themeColAddIconTriplex
            R.id.themeHomeScanIconImg -> resultString = themeTopScanIconTriplex
            R.id.themeHomeSearchIconImg -> resultString = themeTopSearchBarSearchIconTriplex
            R.id.themeAllTopSearchIconImg -> resultString = themeTopSearchIconTriplex
            R.id.themeMeBgImg -> resultString = themeMeBgImgTriplex
            R.id.themeMeBgColorView -> resultString = themeMeBgColor
            R.id.themeMeCollectionImg -> resultString = themeMeCollectionIconTriplex
            R.id.themeMeFootStepImg -> resultString = themeMeFootstepIconTriplex
            R.id.themeMeCommentsImg -> resultString = themeMeReplyIconTriplex
            R.id.themeMeReceivedPraiseImg -> resultString = themeMePraiseIconTriplex
            R.id.themeMeIndividualFileImg -> resultString = themeMeProfileIconTriplex
            R.id.themeMeActionImg -> resultString = themeMeActIconTriplex
            R.id.themeMeMsgImg -> resultString = themeMeMsgIconTriplex
            R.id.themeMeTaskCenterImg -> resultString = themeMeIntegralQuestIconTriplex
            R.id.themeMeFocusImg -> resultString = themeMeFollowIconTriplex
            R.id.themeMeMeetingImg -> resultString = themeMeMeetingIconTriplex
            R.id.themeMeIntegralCenterImg -> resultString = themeMeIntegralMallIconTriplex
            R.id.themeMeSettingImg -> resultString = themeMeSettingIconTriplex
            R.id.themeMeMyUnderAgeImg -> resultString = themeMeNonageBgIconTriplex
            R.id.themeMeConnectUsImg -> resultString = themeMeContactIconTriplex
            R.id.themeMeFeedbackImg -> resultString = themeMeFeedbackIconTriplex
            R.id.themeMeInviteImg -> resultString = themeMeInviteIconTriplex
            // This id reads a Top property even though it sits among the me-page mappings. Moving
            // or renaming it should keep that property.
            R.id.themeFriendCircleImg -> resultString = themeTopMomentsIconTriplex
            R.id.themeMeBackImg -> resultString = themeMeBackIconTriplex
            R.id.themeMeDividerView -> resultString = themeMeSeparatorColor
            R.id.themeMeCenterTitleTv -> resultString = themeMeTitleFontColor
            R.id.themeMeSheQuHomeImg -> resultString = themeMeShequProfileIconTriplex
            R.id.themeMeReportImg -> resultString = themeMeReportIconTriplex
            R.id.themeMeVolunteersHomeImg -> resultString = themeMeVoluProfileIconTriplex
            R.id.themeMeMobileWorkImg -> resultString = themeMeMobileWorkBenchIconTriplex
            R.id.themeMeMyZoneImg -> resultString = themeMeMomentsIconTriplex
            R.id.themeMeSignImg -> resultString = themeMeSignIconTriplex
            R.id.themeMeSignedImg -> resultString = themeMeSignOKIconTriplex
            R.id.themeMeMyMallImg -> resultString = themeMeMyMallIconTriplex
            R.id.themeMeLoveFuLinImg -> resultString = themeMeDownloadIconTriplex
            R.id.themeMeBaoLiaoImg -> resultString = themeMeBaoLiaoImgTriplex
            R.id.themeMeMyGovernanceImg -> resultString = themeMeWzIconTriplex
            R.id.themeGovernanceImg -> resultString = themeTopWzImgTriplex
            R.id.themeLifeImg -> resultString = themeTopBianminImgTriplex
            R.id.themeAroundImg -> resultString = themeTopZbImgTriplex
            R.id.themeMeScanImg -> resultString = themeMeScanIconTriplex
            R.id.themeHomeRadioIconImg -> resultString = themeTopRadioIconTriplex

            // Deprecated properties are still served for these two ids. Removing the fields would
            // break these branches as well.
            R.id.themeHomeBottomXIconImg -> resultString = themeBottomXImgTriplex
            R.id.themeHomeBottomMeetingImg -> resultString = themeBottomMeetingImgTriplex
            R.id.themeHomeBottomPlusIconImg -> resultString = themeBottomPlusImgTriplex
            // The four center pop ids map in order to First, Second, Third and Fourth. The fourth
            // property's name lacks Icon, so it must be matched exactly.
            R.id.themeHomeBottomCenterPopImg1 -> resultString = themeBottomCenterFirstIconTriplex
            R.id.themeHomeBottomCenterPopImg2 -> resultString = themeBottomCenterSecondIconTriplex
            R.id.themeHomeBottomCenterPopImg3 -> resultString = themeBottomCenterThirdIconTriplex
            R.id.themeHomeBottomCenterPopImg4 -> resultString = themeBottomCenterFourthTriplex
            R.id.themeHomeRevelationsImg -> resultString = themeBottomBaoLiaoImgTriplex
            R.id.themeHomeSnapperImg -> resultString = themeBottomPaiKeImgTriplex
            R.id.themeHomeActivityImg -> resultString = themeBottomHuoDongImgTriplex
            R.id.themeHomeTopBgImgIconImg -> resultString = themeTopBgImgTriplex
            // This goes through the precedence getter, so the view receives
            // themeTopBgImgAndroidTriplex whenever that value is not blank. Otherwise it receives
            // this property's own value.
            R.id.themeHomeTopBarImg -> resultString = themeTopNavBgImgTriplex
            R.id.themeMeOnlineServiceImg -> resultString = themeMeCustomerSeviceIconTriplex
            R.id.themeMeShareImg -> resultString = themeMeShareAppIconTriplex
            R.id.themeHomeBottomMineImg -> resultString = themeBottomMeImgTriplex
            R.id.themeHomeBottomLifeImg -> resultString = themeBottomBianminImgTriplex
            R.id.themeHomeBottomSuiShouPaiImg -> resultString = themeBottomMomentsImgTriplex
            R.id.themeHomeTopSuiShouPaiImg -> resultString = themeTopMomentsPostIconTriplex
            R.id.themeHomeTopSuiShouMyZoneImg -> resultString = themeTopMomentsMeIconTriplex
            R.id.themeHomeTopMallDesImg -> resultString = themeTopMallDescIconTriplex
            R.id.themeTopTitleTv -> resultString = themeTopTitleFontColor
            R.id.themeHomeTopMyRevelationsImg -> resultString = themeTopShootMeIconTriplex
            R.id.themeHomeTopRevelationsPublisImg -> resultString = themeTopShootPostIconTriplex
            R.id.themeHomeTopAddImg -> resultString = themeTopAddIconTriplex
            R.id.themeMeSituationImg -> resultString = themeMeSituationIconTriplex
            R.id.themeHomeBottom4CityUnionCreateImg -> resultString = themeBottomSctcImgTriplex
            R.id.themeHomeBottomIntegralMallImg -> resultString = themeBottomIntegralMallImgTriplex

            R.id.themeHomeTopActivityImg -> resultString = themeTopActImgTriplex

            // Several text views share one value. Adding another label that should follow it only
            // requires appending its id to this comma list.
            R.id.themeHomeTopScanTv,R.id.themeHomeTopRadioTv,R.id.themeHomeTopMyZoneTv,R.id.themeHomeTopPostFriendCircleTv,R.id.themeHomeTopWeatherTv ->resultString = themeTopIconFontColor

            else -> {
                // Unmatched ids return here with the initial "". That matches what the final
                // return would produce, so callers cannot tell a missing mapping apart from an
                // empty configured value.
                return resultString
            }
        }
        return resultString
    }

    /**
     * This is the single null guard behind every property getter. It returns the input unchanged
     * when it is non-null and "" when it is null.
     */
    private fun setDefault(obj: String?): String {
        // The Elvis operator substitutes "" only for null. An empty or blank string passes through
        // as is, so blank checks stay with the callers, such as the ones in
        // themeTopNavBgImgTriplex and getFieldByViewId.
        return obj ?: ""
    }
}
