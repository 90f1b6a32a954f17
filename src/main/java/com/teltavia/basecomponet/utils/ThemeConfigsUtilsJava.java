/*
 * Fetches a theme configuration for each property id, caches it, and applies its colors and images
 * to views found by fixed resource ids. One lazily created instance holds the cache map and the
 * cancelTheme, isDone and isSuccess flags that all readers consult. getThemeConfigs loads any
 * saved JSON into the map, then posts a request. On success it stores and saves the result and
 * passes each live activity to KtExtKt.themeCallBack. The changeTheme overloads route each id to a
 * background, image, text-color or selector setter, and image downloads run on new threads that
 * post their results to the UI thread.
 */
package com.teltavia.basecomponet.utils;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.noober.background.drawable.DrawableCreator;
import com.teltavia.basecomponet.R;
import com.teltavia.basecomponet.config.Configs;
import com.teltavia.basecomponet.customview.slidetablayout.XHLTabLayout3;
import com.teltavia.basecomponet.entity.ThemeConfigEntity;
import com.teltavia.basecomponet.http.CommonRequest;
import com.teltavia.basecomponet.http.CustomResponse;
import com.teltavia.basecomponet.http.HttpCallBack;
import com.teltavia.basecomponet.http.RetrofitUtil;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;

import retrofit2.Response;

public class ThemeConfigsUtilsJava {
    /**
     * When true, the request and changeTheme entry points return at once, and both isDone and
     * isSuccess report true regardless of what has been loaded.
     */
    private boolean cancelTheme = false;

    /**
     * Also reports true when the theme is cancelled or the current property id is empty, so those
     * cases count as finished even though no request has completed.
     */
    public boolean isDone() {
        if (isDone || cancelTheme|| ObjectUtils.isEmpty(Configs.getPropId())) {
            return true;
        }
        return false;
    }

    public void setDone(boolean done) {
        isDone = done;
    }

    /**
     * Set to true by both the success and failure callbacks of the theme request; only setDone can
     * change it afterwards.
     */
    private boolean isDone = false;

    /**
     * True only when the last response carried non-null data; the failure callback and a null
     * payload both leave it false.
     */
    private boolean isSuccess = false;

    /**
     * Same overrides as isDone: with an empty property id this returns true even when nothing was
     * ever loaded.
     */
    public boolean isSuccess() {
        if (isSuccess || cancelTheme|| ObjectUtils.isEmpty(Configs.getPropId())) {
            return true;
        }
        return false;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public ThemeConfigEntity getThemeConfigEntity() {
        // Resolves against whatever Configs.getPropId returns at the moment of the call, so a
        // changed property id selects a different cache entry.
        ThemeConfigEntity entity = getThemeConfigEntity(Configs.getPropId());

        return entity;
    }

    /**
     * The map is only consulted once isDone and isSuccess both hold. A cached entry loaded from
     * storage at the start of getThemeConfigs therefore stays hidden until a request finishes,
     * unless an earlier request already succeeded or an override applies. Before that, after a
     * failed request, or when the key is missing or maps to null, the method returns a newly built
     * ThemeConfigEntity, so callers never receive null.
     */
    public ThemeConfigEntity getThemeConfigEntity(String propId) {
        ThemeConfigEntity entity = null;
        if (isDone() && isSuccess()) {
            entity = entityHashMap.get(THEME_CONFIG_ENTITY_VALUE_STR + propId);
        }
        if (entity == null) {
            return new ThemeConfigEntity();
        } else {
            return entity;
        }
    }

    private boolean isRequestNow = false;
    private boolean userHeadIconWithTheme = true;//用户头像是否跟随主题变化

    /**
     * 设置用户头像主题选择
     */

    public ThemeConfigsUtilsJava setUserHeadIconWithTheme(boolean userHeadIconWithTheme) {
        this.userHeadIconWithTheme = userHeadIconWithTheme;
        // Returning the singleton allows chaining such as
        // getInstance().setUserHeadIconWithTheme(false).changeTheme(ids, root).
        return this;
    }

    /**
     * Keys are the prefix constant followed by the property id, for example propId "12" gives
     * "THEME_CONFIG_ENTITY_VALUE_STR_12". The same key is used for the string stored through
     * XHLSPUtils. A value can be null when a response carried no data.
     */
    private HashMap<String, ThemeConfigEntity> entityHashMap = new HashMap<>();

    public void setThemeConfigEntity(ThemeConfigEntity themeConfigEntity, String propId) {
        // Overwrites any earlier entry for the same property id; a null entity is stored as is.
        entityHashMap.put(THEME_CONFIG_ENTITY_VALUE_STR + propId, themeConfigEntity);
    }

    public static ThemeConfigsUtilsJava getInstance() {
        // The null check and the creation both run under the class lock, so concurrent first
        // callers get the same instance.
        synchronized (ThemeConfigsUtilsJava.class) {
            if (instance == null) {
                instance = new ThemeConfigsUtilsJava();
            }
            return instance;
        }
    }

    private static ThemeConfigsUtilsJava instance = null;

    private String TAG = "ThemeConfigsUtilsJava";

    /**
     * Shared prefix for both the in-memory map keys and the persisted string keys, so the two stay
     * aligned per property id.
     */
    private final static String THEME_CONFIG_ENTITY_VALUE_STR = "THEME_CONFIG_ENTITY_VALUE_STR_";

    //取消切换主题
    public void setCancelTheme(boolean cancelTheme) {
        this.cancelTheme = cancelTheme;
    }

    public void getThemeConfigs() {
        getThemeConfigs(Configs.getPropId());
    }

    public void getThemeConfigs(String propId) {
        // A cancelled theme neither reads the stored copy nor sends a request.
        if (cancelTheme) {
            return;
        }
        // The stored copy is put into the map before the request goes out. It becomes readable
        // through getThemeConfigEntity only after isDone and isSuccess hold.
        String configs = XHLSPUtils.getInstance().getString(THEME_CONFIG_ENTITY_VALUE_STR + propId);
        if (ObjectUtils.isNotEmpty(configs)) {
            ThemeConfigEntity themeConfigEntity = GsonUtils.fromJson(configs, ThemeConfigEntity.class);
            setThemeConfigEntity(themeConfigEntity, propId);
        }
        // A Retrofit service bound to the theme configuration base URL is built on every call
        // rather than reused.
        CommonRequest commonRequest = RetrofitUtil.getInstanceWithPure(Configs.getAppThemeConfigUrl()).create(CommonRequest.class);
        RetrofitUtil.post(commonRequest.getThemeConfigs(propId), new HttpCallBack<CustomResponse<ThemeConfigEntity>>() {
            @Override
            public void onSuccess(Response<CustomResponse<ThemeConfigEntity>> response) {
                // Done is set before success is updated, so a reader between these two lines sees
                // done paired with the previous success value.
                setDone(true);
                // The payload is saved as JSON before the null check on the next line, so a null
                // payload is persisted too and replaces any earlier saved theme.
                XHLSPUtils.getInstance().put(THEME_CONFIG_ENTITY_VALUE_STR + propId, GsonUtils.toJson(response.body().data));
                setSuccess(null != response.body().data);
                // Stored after the flags are updated and before the activity loop below, so
                // anything the callbacks read through getThemeConfigEntity sees the new entry.
                setThemeConfigEntity(response.body().data, propId);

                // Walks every activity ActivityUtils tracks, skipping null or destroyed ones, and
                // hands each remaining one to KtExtKt.themeCallBack so screens already open get a
                // chance to react.
                for (int i = 0; i < ActivityUtils.getActivityList().size(); i++) {
                    if (null != ActivityUtils.getActivityList().get(i) && !ActivityUtils.getActivityList().get(i).isDestroyed()) {
                        KtExtKt.themeCallBack(ActivityUtils.getActivityList().get(i));
                    }
                }
            }

            @Override
            public void onFailed(String msg) {
                // The earlier map entry stays in place, but with isSuccess false
                // getThemeConfigEntity returns an empty entity instead of it.
                setSuccess(false);
                setDone(true);
            }
        }, false);
    }

    /**
     * Applies the theme to a single view id searched under the given root. Nothing happens until a
     * request has finished successfully or an override in isDone and isSuccess applies. Ids that
     * match none of the groups below are silently ignored.
     */
    public void changeTheme(int viewId, View view) {
        if (cancelTheme) {
            return;
        }
        if (isDone() && isSuccess()) {
            //主动换色的部分
            if (viewId == R.id.themeHomeTopBarParent
                    || viewId == R.id.themeHomeSearchBgParent
                    || viewId == R.id.themeHomeBottomParent
                    || viewId == R.id.themeMeDividerView
                    || viewId == R.id.themeMeBgColorView
                    || viewId == R.id.themeHomeTopLoginView) {
                // Background group. A value starting with "http" is routed by setBgColor into an
                // image load instead of a color.
                setBgColor(viewId, view);
            //主动换图的部分
            } else if (viewId == R.id.themeHomeScanIconImg
                    || viewId == R.id.themeHomeSearchIconImg
                    || viewId == R.id.themeMeShareImg
                    || viewId == R.id.themeMeBgImg
                    || viewId == R.id.themeAllTopSearchIconImg
                    || viewId == R.id.themeMeCollectionImg
                    || viewId == R.id.themeMeSheQuHomeImg
                    || viewId == R.id.themeMeVolunteersHomeImg
                    || viewId == R.id.themeMeMobileWorkImg
                    || viewId == R.id.themeMeLoveFuLinImg
                    || viewId == R.id.themeMeBaoLiaoImg
                    || viewId == R.id.themeMeReportImg
                    || viewId == R.id.themeMeCommentsImg
                    || viewId == R.id.themeMeReceivedPraiseImg
                    || viewId == R.id.themeMeIndividualFileImg
                    || viewId == R.id.themeMeActionImg
                    || viewId == R.id.themeMeMsgImg
                    || viewId == R.id.themeMeMyGovernanceImg
                    || viewId == R.id.themeMeMyZoneImg
                    || viewId == R.id.themeMeSignImg
                    || viewId == R.id.themeMeSignedImg
                    || viewId == R.id.themeMeTaskCenterImg
                    || viewId == R.id.themeMeFocusImg
                    || viewId == R.id.themeMeMeetingImg
                    || viewId == R.id.themeMeIntegralCenterImg
                    || viewId == R.id.themeMeSettingImg
                    || viewId == R.id.themeMeMyUnderAgeImg
                    || viewId == R.id.themeMeSituationImg
                    || viewId == R.id.themeMeConnectUsImg
                    || viewId == R.id.themeMeFeedbackImg
                    || viewId == R.id.themeMeMyMallImg
                    || viewId == R.id.themeMeInviteImg
                    || viewId == R.id.themeMeBackImg
                    || viewId == R.id.themeColAddImg
                    || viewId == R.id.themeMeOnlineServiceImg
                    || viewId == R.id.themeFriendCircleImg
                    || viewId == R.id.themeHomeLogoIconImg
                    || viewId == R.id.themeHomeTopActivityImg
                    || viewId == R.id.themeMeScanImg
                    || viewId == R.id.themeMeHonestGroupRecordImg
                    || viewId == R.id.themeMeHonestIntergralImg

                    || viewId == R.id.themeMeFootStepImg
                    || viewId == R.id.themeGovernanceImg
                    || viewId == R.id.themeLifeImg
                    || viewId == R.id.themeHomeBottomIntegralMallImg
                    || viewId == R.id.themeHomeTopRevelationsPublisImg

                    || viewId == R.id.themeHomeTopMyRevelationsImg
                    || viewId == R.id.themeHomeRadioIconImg
                    || viewId == R.id.themeHomeTopMyMsgImg
                    || viewId == R.id.themeHomeBottomXIconImg
                    || viewId == R.id.themeHomeBottomMeetingImg
                    || viewId == R.id.themeHomeBottomPlusIconImg
                    || viewId == R.id.themeHomeBottomCenterImg
                    || viewId == R.id.themeHomeBottomCenterPopImg1
                    || viewId == R.id.themeHomeBottomCenterPopImg2
                    || viewId == R.id.themeHomeBottomCenterPopImg3
                    || viewId == R.id.themeHomeBottomCenterPopImg4

                    || viewId == R.id.themeHomeRevelationsImg
                    || viewId == R.id.themeAroundImg
                    || viewId == R.id.themeHomeSnapperImg
                    || viewId == R.id.themeHomeActivityImg
                    || viewId == R.id.themeHomeTopBarImg
                    || viewId == R.id.themeHomeTopBgImgIconImg
                    || viewId == R.id.themeHomeTopAddImg
                    || viewId == R.id.themeHomeTopMallDesImg

                    || viewId == R.id.themeHomeTopSuiShouMyZoneImg
                    || viewId == R.id.themeHomeTopSuiShouPaiImg
                    || viewId == R.id.themeHomeBottomSuiShouPaiImg
                    || viewId == R.id.themeHomeBottomLifeImg
                    || viewId == R.id.themeHomeBottomMineImg) {
                // Image group. Each id's theme value is a URL loaded into the view, or into a
                // TextView's compound drawables or background.
                setImgUrl(viewId, view);
            } else if (viewId == R.id.themeHomeSearchTv
                    || viewId == R.id.themeMeCenterTitleTv
                    || viewId == R.id.themeHomeTopScanTv
                    || viewId == R.id.themeHomeTopRadioTv
                    || viewId == R.id.themeHomeTopMyZoneTv
                    || viewId == R.id.themeHomeTopPostFriendCircleTv
                    || viewId == R.id.themeHomeTopWeatherTv
                    || viewId == R.id.themeTopTitleTv) {
                // Plain text color group; the theme value must be a color string that
                // Color.parseColor accepts.
                setTextColor(viewId, view);
            } else if (viewId == R.id.themeHomeBottomTv1
                    || viewId == R.id.themeHomeBottomTv2
                    || viewId == R.id.themeHomeBottomTv3
                    || viewId == R.id.themeHomeBottomTv4
                    || viewId == R.id.themeHomeBottomCenterTv) {
                // Bottom tab labels take a checked and unchecked color pair from the bottom-nav
                // fields rather than a per-id value.
                setTextColorFocusAndBlur(viewId, view);

            //被动换色换图的部分-不能动态初始化的头像
            } else if (viewId == R.id.themeHomeUserIconImg) {
                // The avatar is handled apart so the user's own picture can be drawn over the
                // themed image.
                setUserIconImg(viewId, view);
            }
        }

    }

    private void setUserIconImg(int viewId, View view) {

        // The theme image is requested first. When the user opted out of themed avatars and is
        // logged in, the user's own image URL is requested second for the same ImageView, with
        // personal_head_default as the placeholder.
        ImageView iconImageView = (ImageView) view.findViewById(viewId);
        if (iconImageView != null) {
            String value = getThemeConfigEntity().getFieldByViewId(viewId);
            KtExtKt.loadUrlWithOriginalSize(iconImageView, value, null);
            if (!userHeadIconWithTheme && UserUtils.isLogin()) {
                KtExtKt.loadUrlWithOriginalSize(iconImageView, UserUtils.getUserInfo().getImg_url(), R.drawable.personal_head_default);
            }
        }

    }

    /**
     * Handles only XHLTabLayout3 instances among the given views and skips any other view. It does
     * not check isDone or isSuccess; before a successful load getThemeConfigEntity supplies an
     * empty entity.
     */
    public void changeTheme(View... views) {
        if (cancelTheme) {
            return;
        }
        for (View view : views) {
            if (view instanceof XHLTabLayout3) {
                String colImgTriplex = getThemeConfigEntity().getThemeColCheckedImgTriplex();
                if (ObjectUtils.isNotEmpty(colImgTriplex)) {
                    // The tab image string is passed on only when it starts with "http" or "#";
                    // any other non-empty value is ignored.
                    if (colImgTriplex.startsWith("http") || colImgTriplex.startsWith("#")) {
                        ((XHLTabLayout3) view).urlToBitmap(colImgTriplex);
                    }
                }

                // Goes through the View overload, which ignores an empty color, so the tab bar
                // keeps its background when no color is configured.
                setBgColor(view, getThemeConfigEntity().getThemeColBgcolor());
                String themeColCheckedBgcolor = getThemeConfigEntity().getThemeColCheckedBgcolor();
                XHLTabLayout3 xhlTabLayout3 = (XHLTabLayout3) view;
                // The checked and unchecked colors are passed unchanged even when empty.
                xhlTabLayout3.setTextFocusColor(themeColCheckedBgcolor);
                xhlTabLayout3.setTextBlurColor(getThemeConfigEntity().getThemeColUncheckedBgcolor());
                // Called last, so it runs with the image, background and both text colors already
                // set.
                xhlTabLayout3.resetTabView();
            }
        }

    }

    /**
     * Applies each id in array order against the same root. Each call repeats the cancel and
     * readiness checks.
     */
    public void changeTheme(int[] viewIds, View view) {
        if (cancelTheme) {
            return;
        }
        for (int i = 0; i < viewIds.length; i++) {
            changeTheme(viewIds[i], view);
        }
    }


    /**
     * 直接setBgColor
     */
    private void setBgColor(int viewId, View view) {
        // The theme value is looked up by the id before the view is searched, so a missing value
        // skips the findViewById call.
        String value = getThemeConfigEntity().getFieldByViewId(viewId);
        if (ObjectUtils.isNotEmpty(value) && view != null) {
            View findView = view.findViewById(viewId);
            setBgColor(findView, value);
        }
    }

    private void setBgColor(View findView, String value) {
        if (findView != null && ObjectUtils.isNotEmpty(value)) {
            // An image URL given for a background id is loaded through setImgUrl. The view's
            // parent is used as the search root, which requires the parent to be a ViewGroup; it
            // finds this view or an earlier descendant with the same id.
            if (value.startsWith("http")) {
                setImgUrl(findView.getId(), (ViewGroup) findView.getParent());
            } else {
                // Color strings follow Color.parseColor, such as "#RRGGBB" or "#AARRGGBB"; an
                // unparseable value throws IllegalArgumentException.
                Drawable drawable = findView.getBackground();
                if (drawable != null) {
                    // mutate() gives this view its own drawable state, so other views sharing the
                    // same resource drawable keep their original color.
                    if (drawable instanceof GradientDrawable) {
                        ((GradientDrawable) drawable.mutate()).setColor(Color.parseColor(value));
                    } else if (drawable instanceof ColorDrawable) {
                        ((ColorDrawable) drawable.mutate()).setColor(Color.parseColor(value));
                    } else {
                        // Other drawable types, such as a layer list, are only logged, and the
                        // existing background is left unchanged.
                        LogUtils.iTag(TAG, "主题设置失败, 目标view有bg并且类型是 " + drawable.getClass().getSimpleName());
                    }
                    findView.setBackground(drawable);
                } else {
                    // Without any background, a plain color background is set directly.
                    findView.setBackgroundColor(Color.parseColor(value));
                }

            }
        }
    }

    /**
     * Replaces the background with a solid drawable of the theme color and a 50dp corner radius,
     * which draws pill or circle shapes on small views. An existing background is discarded rather
     * than recolored.
     */
    private void setCornerBgAndColor(int viewId, View view) {
        String value = getThemeConfigEntity().getFieldByViewId(viewId);
        if (ObjectUtils.isNotEmpty(value) && view != null) {
            View findView = view.findViewById(viewId);
            if (findView != null) {
                findView.setBackground(new DrawableCreator.Builder()
                        .setCornersRadius(SizeUtils.dp2px(50))
                        .setSolidColor(Color.parseColor(value)).build());
                LogUtils.iTag(TAG, "viewid: " + viewId + " value: " + value);
            }
        }
    }

    private void setImgUrl(int viewId, View view) {
        // Dispatches on the found view's type: an ImageView loads the URL directly, a TextView
        // gets the downloaded image swapped into its compound drawables, and any other view gets
        // it as its background.
        String value = getThemeConfigEntity().getFieldByViewId(viewId);
        if (ObjectUtils.isNotEmpty(value) && view != null) {
            if (view.findViewById(viewId) != null) {
                View targetView = view.findViewById(viewId);
                if (targetView != null) {
                    if (targetView instanceof ImageView) {
                        KtExtKt.loadUrlWithOriginalSize((ImageView) targetView, value, null);
                    } else if (targetView instanceof View) {
                        if (targetView instanceof TextView) {
                            TextView tv = (TextView) targetView;
                            // Both the absolute set (left, top, right, bottom) and the relative
                            // set (start, top, end, bottom) are read, because drawables set in
                            // relative form may not show in the absolute array.
                            Drawable[] compoundDrawables = tv.getCompoundDrawables();
                            Drawable[] compoundDrawablesRelative = tv.getCompoundDrawablesRelative();
                            if (compoundDrawables != null) {
                                Runnable runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // The download and decode run on a new thread so
                                            // network I/O stays off the UI thread; an undecodable
                                            // stream yields null and the view is left unchanged.
                                            Drawable d = Drawable.createFromStream(new URL(value).openStream(), "src");
                                            if (d == null) {
                                                return;
                                            }
                                            // 用下载的图替换第一个已设置的compound drawable, 都没有时改为设置背景
                                            boolean isAllDrawableNull = true;

                                            // Takes the first occupied slot, filling an empty
                                            // absolute slot from the same relative index first.
                                            // The new image is sized to the old drawable. For
                                            // example, with left empty and a 24x24 top icon, it
                                            // gets bounds 0,0,24,24 and replaces the top slot.
                                            for (int i = 0; i < compoundDrawables.length; i++) {
                                                if (compoundDrawablesRelative[i] != null && compoundDrawables[i] == null) {
                                                    compoundDrawables[i] = compoundDrawablesRelative[i];
                                                }

                                                if (compoundDrawables[i] != null) {
                                                    isAllDrawableNull = false;
                                                    d.setBounds(0, 0, compoundDrawables[i].getIntrinsicWidth(), compoundDrawables[i].getIntrinsicHeight());
                                                    compoundDrawables[i] = d;
                                                    break;
                                                }
                                            }

                                            boolean finalIsAllDrawableNull = isAllDrawableNull;
                                            // View changes are posted to the UI thread of the
                                            // activity resolved from the view's context.
                                            KtExtKt.getImplActivity(targetView.getContext()).runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // With no compound drawable at all, the image
                                                    // replaces the background. The layout width and
                                                    // height are set to the old background's intrinsic
                                                    // size, and nothing is applied when there was no
                                                    // background.
                                                    if (finalIsAllDrawableNull) {
                                                        Drawable background = targetView.getBackground();
                                                        if (background != null) {
                                                            int w = background.getIntrinsicWidth();
                                                            int h = background.getIntrinsicHeight();

                                                            targetView.setBackground(d);
                                                            targetView.getLayoutParams().width = w;
                                                            targetView.getLayoutParams().height = h;
                                                        }
                                                    } else {
                                                        // The whole array is written back, so untouched
                                                        // slots keep their current drawables.
                                                        tv.setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], compoundDrawables[2], compoundDrawables[3]);
                                                    }
                                                }
                                            });

                                        } catch (IOException e) {
                                            // Only IOException, such as a failed connection, is
                                            // caught and printed; the view keeps its old look.
                                            e.printStackTrace();
                                        }
                                    }
                                };
                                new Thread(runnable).start();
                            } else {
                                setTextBgImg(value, targetView);
                            }
                        } else {
                            setTextBgImg(value, targetView);
                        }
                    }
                    LogUtils.iTag(TAG, "viewid: " + viewId + " value: " + value);
                }
            }

        }
    }

    /**
     * Downloads the URL on a new thread and sets the decoded drawable as the view's background on
     * the UI thread. If createFromStream returns null, passing null to setBackground removes the
     * background.
     */
    private void setTextBgImg(String finalValue, View targetView) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    Drawable d = Drawable.createFromStream(new URL(finalValue).openStream(), "src");
                    KtExtKt.getImplActivity(targetView.getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            targetView.setBackground(d);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        };
        new Thread(runnable).start();
    }


    private void setTextColor(int viewId, View view) {
        // The found view is cast to TextView, so ids in this group must belong to TextViews or
        // subclasses.
        String value = getThemeConfigEntity().getFieldByViewId(viewId);
        if (ObjectUtils.isNotEmpty(value) && view != null) {
            if (view.findViewById(viewId) != null) {
                TextView tv = (TextView) view.findViewById(viewId);
                if (tv != null) {
                    tv.setTextColor(Color.parseColor(value));
                    LogUtils.iTag(TAG, "viewid: " + viewId + " value: " + value);
                }
            }
        }
    }

    private void setTextColorFocusAndBlur(int viewId, View view) {
        // The bottom-nav colors come from two shared fields rather than a per-id value, so every
        // tab label gets the same pair.
        String focusColor = getThemeConfigEntity().getThemeBottomCheckedColor();
        String blurColor = getThemeConfigEntity().getThemeBottomUncheckedColor();
        View findView = view.findViewById(viewId);
        if (findView != null) {
            DrawableCreator.Builder builder = new DrawableCreator.Builder();
            // Checked and focused states share the focus color, and unchecked and unfocused share
            // the blur color. An empty string leaves its pair unset in the builder.
            if (ObjectUtils.isNotEmpty(focusColor)) {
                builder.setCheckedTextColor(Color.parseColor(focusColor)).
                        setFocusedTextColor(Color.parseColor(focusColor));
            }
            if (ObjectUtils.isNotEmpty(blurColor)) {
                builder.setUnCheckedTextColor(Color.parseColor(blurColor)).
                        setUnFocusedTextColor(Color.parseColor(blurColor));
            }
            ColorStateList textColors = builder.buildTextColor();
            // Applied only when the builder produced a color list and the view is a TextView.
            if (textColors != null && findView instanceof TextView) {
                ((TextView) findView).setTextColor(textColors);
            }
        }
    }

    public void initBottomTheme(ImageView imageView, String defaultImgUrl, int placeHolder, boolean focused) {
        // The entity returns a pair for this image's id: index 0 is the selected-state URL and
        // index 1 the unselected one.
        String[] groups = getThemeConfigEntity().getBottomImgs(imageView.getId());
        String url;
        if (focused) {
            url = groups[0];
        } else {
            url = groups[1];
        }
        // Falls back to the caller's default URL when the theme has no image for this state; the
        // placeholder is used either way.
        if (ObjectUtils.isEmpty(url)) {
            KtExtKt.loadUrl(imageView, defaultImgUrl, placeHolder, -1, null, null);
        } else {
            KtExtKt.loadUrl(imageView, url, placeHolder, -1, null, null);
        }
    }

    public int[] initBottomTvColor(int focus, int blur, int bottomNavBg) {
        // Calls the two-argument overload twice for the same pair. For example, with a checked
        // color of "#FF0000", an empty unchecked color and an empty nav background, the result is
        // {0xFFFF0000, blur, bottomNavBg}.
        int[] groups = {initBottomTvColor(focus, blur)[0], initBottomTvColor(focus, blur)[1], bottomNavBg};
        // When the theme is cancelled, the caller's defaults come back unchanged; the two-argument
        // overload has already returned them for the same reason.
        if (cancelTheme) {
            return groups;
        }
        String bgcolor = getThemeConfigEntity().getThemeBottomNavBgcolor();
        if (ObjectUtils.isNotEmpty(bgcolor)) {
            groups[2] = Color.parseColor(bgcolor);
        }
        return groups;
    }

    public int[] initBottomTvColor(int focus, int blur) {
        // Starts from the caller's defaults and replaces only the entries whose theme strings are
        // non-empty.
        int[] groups = {focus, blur};
        if (cancelTheme) {
            return groups;
        }
        String focusColor = getThemeConfigEntity().getThemeBottomCheckedColor();
        String blurColor = getThemeConfigEntity().getThemeBottomUncheckedColor();
        if (ObjectUtils.isNotEmpty(focusColor)) {
            groups[0] = Color.parseColor(focusColor);
        }
        if (ObjectUtils.isNotEmpty(blurColor)) {
            groups[1] = Color.parseColor(blurColor);
        }
        return groups;
    }

    /**
     * Applies the home screen ids, then the "me" screen ids, then the friend-circle id, all
     * against the same root. Ids absent from this tree are skipped, because each setter checks its
     * findViewById result, and ids that no changeTheme branch matches do nothing.
     */
    public void changeAllView(View view) {
        if (cancelTheme) {
            return;
        }
        if (null != view) {
            // getInstance returns this same singleton, so these calls act on the current state and
            // flags.
            ThemeConfigsUtilsJava.getInstance().changeTheme(
                    new int[]{
                            R.id.themeHomeTopBarParent,
                            R.id.themeHomeTopBarImg,
                            R.id.themeTopTitleTv,
                            R.id.themeHomeBottomParent,
                            R.id.themeHomeTopBgImgIconImg,
                            R.id.themeHomeTopMallDesImg,
                            R.id.themeHomeTopSuiShouMyZoneImg,
                            R.id.themeHomeTopSuiShouPaiImg,
                            R.id.themeHomeBottomSuiShouPaiImg,
                            R.id.themeHomeBottomLifeImg,
                            R.id.themeHomeBottomMineImg,
                            R.id.themeHomeSearchTv,
                            R.id.themeHomeSearchBgParent,
                            R.id.themeHomeSearchIconImg,
                            R.id.themeHomeScanIconImg,
                            R.id.themeHomeTopMyMsgImg,
                            R.id.themeHomeTopLoginView,
                            R.id.themeAllTopSearchIconImg,
                            R.id.themeHomeLogoIconImg,
                            R.id.themeHomeRadioIconImg,
                            R.id.themeHomeBottomXIconImg,
                            R.id.themeHomeBottomCenterImg,
                            R.id.themeHomeBottomCenterPopImg1,
                            R.id.themeHomeBottomCenterPopImg2,
                            R.id.themeHomeBottomCenterPopImg3,
                            R.id.themeHomeBottomCenterPopImg4,
                            R.id.themeHomeBottomMeetingImg,
                            R.id.themeHomeBottom4CityUnionCreateImg,
                            R.id.themeHomeBottomIntegralMallImg,
                            R.id.themeHomeBottomPlusIconImg,
                            R.id.themeHomeRevelationsImg,
                            R.id.themeHomeSnapperImg,
                            R.id.themeHomeActivityImg,
                            R.id.themeHomeTopScanTv,
                            R.id.themeHomeTopMyZoneTv,
                            R.id.themeHomeTopPostFriendCircleTv,
                            R.id.themeHomeTopRadioTv,
                            R.id.themeHomeTopActivityImg,
                            R.id.themeHomeTopWeatherTv,
                            R.id.themeHomeTopAddImg,
                            R.id.themeHomeTopMyRevelationsImg,
                            R.id.themeHomeTopRevelationsPublisImg,
                            R.id.themeHomeUserIconImg,
                            R.id.themeColAddImg,
                            R.id.themeGovernanceImg,
                            R.id.themeAroundImg,
                            R.id.themeLifeImg
                    }, view);

            getInstance().changeTheme(new int[]{
                    R.id.themeMeBgImg,
                    R.id.themeMeCollectionImg,
                    R.id.themeMeCommentsImg,
                    R.id.themeMeReceivedPraiseImg,
                    R.id.themeMeMyGovernanceImg,
                    R.id.themeMeMyMallImg,
                    R.id.themeMeMyZoneImg,
                    R.id.themeMeSignImg,
                    R.id.themeMeSignedImg,
                    R.id.themeMeReportImg,
                    R.id.themeMeIndividualFileImg,
                    R.id.themeMeActionImg,
                    R.id.themeMeMsgImg,
                    R.id.themeMeBgColorView,
                    R.id.themeMeFootStepImg,
                    R.id.themeMeSheQuHomeImg,
                    R.id.themeMeVolunteersHomeImg,
                    R.id.themeMeMobileWorkImg,
                    R.id.themeMeShareImg,
                    R.id.themeMeSituationImg,
                    R.id.themeMeHonestIntergralImg,
                    R.id.themeMeHonestGroupRecordImg,
                    R.id.themeMeScanImg,
                    R.id.themeMeOnlineServiceImg,
                    R.id.themeMeTaskCenterImg,
                    R.id.themeMeFocusImg,
                    R.id.themeMeLoveFuLinImg,
                    R.id.themeMeBaoLiaoImg,
                    R.id.themeMeMeetingImg,
                    R.id.themeMeIntegralCenterImg,
                    R.id.themeMeSettingImg,
                    R.id.themeMeMyUnderAgeImg,
                    R.id.themeMeConnectUsImg,
                    R.id.themeMeFeedbackImg,
                    R.id.themeMeDividerView,
                    R.id.themeMeBackImg,
                    R.id.themeMeCenterTitleTv,
                    R.id.themeMeInviteImg
            }, view);//我的
            getInstance().changeTheme(new int[]{R.id.themeFriendCircleImg}, view);//朋友圈
        }
    }
}
