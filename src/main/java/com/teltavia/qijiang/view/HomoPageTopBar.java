/*
 * Renders the home page header (logo or title, search, scan, sign-in icons and avatar) by
 * inflating a layout into this LinearLayout and restyling it from the locally stored theme config.
 * Callers choose between the title text and the logo and whether search is shown with
 * setTopConfig, and the sign-in icon state with setSignState. The host should call onResume so the
 * avatar is re-read from the stored user record. Clicks on scan, search and the avatar area open
 * other screens. The context must be an Activity, because the scan result and onResume cast it to
 * one.
 */
package com.teltavia.qijiang.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.teltavia.basecomponet.entity.ThemeConfigEntity;
import com.teltavia.basecomponet.permission.PermissionCallBack;
import com.teltavia.basecomponet.permission.PermissionUtils;
import com.teltavia.basecomponet.utils.ThemeConfigsUtilsJava;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.NewsSearchActivity;
import com.teltavia.qijiang.activity.firstpage.PersonalCenterActivity;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.GlideUtil.GlideImageLoader;
import com.teltavia.qrcomponent.google.zxing.android.CaptureActivity;

public class HomoPageTopBar extends LinearLayout implements View.OnClickListener {
    ImageView iv_home_logo;
    TextView tv_home_logo;
    ImageView iv_home_sign;
    ImageView iv_home_signed;
    ImageView iv_home_head_theme;
    ImageView iv_home_scan;
    ImageView iv_home_search;
    ImageView imageRelease;
    View mine_new_information;
    CircleImageView iv_home_head;
    RelativeLayout rl_tv_main_head;
    LinearLayout themeHomeSearchBgParent;
    /**
     * Root of the inflated layout, kept so the theme background, which loads asynchronously, can
     * find its container after init has returned.
     */
    private View view;
    private Context context;

    public HomoPageTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stored before init, because init inflates with it; onClick and onResume later cast it to
        // Activity.
        this.context = context;
        init();
        updateRedPoint();
    }


    /**
     * Non-empty text shows the text label in place of the logo image; null or "" shows the logo
     * instead. A false searchVisible uses INVISIBLE, not GONE, so the search area still takes its
     * space and the other icons do not shift.
     */
    public void setTopConfig(String text, boolean searchVisible) {
        if (!TextUtils.isEmpty(text)) {
            tv_home_logo.setText(text);
            tv_home_logo.setVisibility(VISIBLE);
            iv_home_logo.setVisibility(GONE);
        } else {
            iv_home_logo.setVisibility(VISIBLE);
            tv_home_logo.setVisibility(GONE);
        }
        themeHomeSearchBgParent.setVisibility(searchVisible ? VISIBLE : INVISIBLE);
    }

    private void init() {
        // Inflated with a null parent and attached by the addView call below, so only this one
        // copy of the layout is added.
        view = LayoutInflater.from(context).inflate(R.layout.home_page_top, null);
        // The release icon sits inside a nested container, so it is looked up in two steps.
        imageRelease = view.findViewById(R.id.homePageReleaseView).findViewById(R.id.imageRelease);
        themeHomeSearchBgParent = view.findViewById(R.id.themeHomeSearchBgParent);
        themeHomeSearchBgParent.setOnClickListener(this);
        tv_home_logo = (TextView) view.findViewById(R.id.tv_home_logo);
        iv_home_logo = (ImageView) view.findViewById(R.id.iv_home_logo);
        iv_home_sign = (ImageView) view.findViewById(R.id.iv_home_sign);
        iv_home_signed = (ImageView) view.findViewById(R.id.iv_home_signed);
        iv_home_head_theme = (ImageView) view.findViewById(R.id.iv_home_head_theme);
        iv_home_scan = (ImageView) view.findViewById(R.id.iv_home_scan);
        iv_home_scan.setOnClickListener(this);

        iv_home_search = (ImageView) view.findViewById(R.id.iv_home_search);
        iv_home_search.setOnClickListener(this);

        iv_home_head = (CircleImageView) view.findViewById(R.id.iv_home_head);
        rl_tv_main_head = (RelativeLayout) view.findViewById(R.id.rl_tv_main_head);
        rl_tv_main_head.setOnClickListener(this);
        mine_new_information = view.findViewById(R.id.mine_read_point);
        // The unread dot starts hidden.
        mine_new_information.setVisibility(GONE);
        addView(view);
        // The generic theme pass runs after addView, and setThemeSkin then overrides the specific
        // background and icons.
        ThemeConfigsUtilsJava.getInstance().changeAllView(view);
        setThemeSkin();
    }

    private void setThemeSkin() {
        ThemeConfigEntity configEntityLocal = BaseTools.getInstance().getThemeConfigEntityLocal();
        // With no local theme config, the drawables from the layout stay as they are.
        if (configEntityLocal == null) {
            return;
        }
        if (!TextUtils.isEmpty(configEntityLocal.getThemeTopBgImgTriplex())) {
            // The background bitmap loads asynchronously and is applied only when ready, so the
            // layout's own background shows until then.
            Glide.with(context).asBitmap().load(configEntityLocal.getThemeTopBgImgTriplex()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    view.findViewById(R.id.lltopbar).setBackground(new BitmapDrawable(resource));
                }
            });
        } else {
            view.findViewById(R.id.lltopbar).setBackground(getResources().getDrawable(R.drawable.bg_homepage));
        }
        // Each icon is loaded from its theme URL, with a bundled drawable passed as the default.
        GlideImageLoader.getInstance().loadImage(configEntityLocal.getThemeTopLogoIconTriplex(), iv_home_logo, R.drawable.icon_home_app_name_logo);
        GlideImageLoader.getInstance().loadImage(configEntityLocal.getThemeTopSearchIconTriplex(), iv_home_search, R.drawable.icon_home_search);
        GlideImageLoader.getInstance().loadImage(configEntityLocal.getThemeTopMomentsPostIconTriplex(), imageRelease, R.drawable.icon_home_post_something);
        GlideImageLoader.getInstance().loadImage(configEntityLocal.getThemeTopUnsignIconTriplex(), iv_home_sign, R.drawable.icon_home_sign);
        GlideImageLoader.getInstance().loadImage(configEntityLocal.getThemeTopSignedIconTriplex(), iv_home_signed, R.drawable.icon_home_signed);
    }


    /**
     * hideSign overrides isSign. For example, (false, true) shows only the signed icon, (false,
     * false) shows only the unsigned one, and (true, any) hides both.
     */
    public void setSignState(boolean hideSign, boolean isSign) {
        if (isSign) {
            iv_home_sign.setVisibility(View.GONE);
            iv_home_signed.setVisibility(View.VISIBLE);
        } else {
            iv_home_sign.setVisibility(View.VISIBLE);
            iv_home_signed.setVisibility(View.GONE);
        }
        if (hideSign) {
            iv_home_sign.setVisibility(View.GONE);
            iv_home_signed.setVisibility(View.GONE);
        }
    }

    public ImageView getIv_home_sign() {
        return iv_home_sign;
    }

    public ImageView getIv_home_signed() {
        return iv_home_signed;
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by id; the search icon and the search background share one branch.
        switch (v.getId()) {
            case R.id.iv_home_scan:
                //扫码
                PermissionUtils.INSTANCE.getCameraPermission(new PermissionCallBack() {
                    @Override
                    public void callBackError() {
                    }

                    @Override
                    public void callBackSuccess() {
                        Intent intent1 = new Intent(context, CaptureActivity.class);
                        ((Activity) context).startActivityForResult(intent1, 30001);
                    }

                    @Override
                    public void callBackShowDialog() {
                    }
                });

                break;
            case R.id.iv_home_search:
            case R.id.themeHomeSearchBgParent:
                //搜索
                context.startActivity(new Intent(context, NewsSearchActivity.class));
                break;
            case R.id.rl_tv_main_head:
                //Gapp配置 直接跳转我的
                Intent intent = new Intent(context, PersonalCenterActivity.class);
                context.startActivity(intent);
                break;
        }
    }

    public void updateRedPoint() {
    }

    public void onResume() {
        // Runs on each resume, so logins or logouts made on other screens show up in the avatar.
        displayHeader((Activity) context, iv_home_head, iv_home_head_theme);
    }

    /**
     * 显示头像
     */
    public void displayHeader(Activity activity, ImageView iv_home_head, ImageView iv_home_head_theme) {
        // The whole body is guarded, so any exception, such as a failed database query, is printed
        // and the views are left as they were.
        try {
            // 是否已经登录
            UserDao userDao = new UserDao(activity);
            // The user record with id 1 is read as the current user.
            UserClass uc = userDao.queryForId(1);
            // A user counts here only when both the token and the image URL are non-empty.
            // Otherwise the themed "me" icon or the default head is used.
            if (uc != null && !TextUtils.isEmpty(uc.getToken()) && !TextUtils.isEmpty(uc.getImg_url())) {
                iv_home_head_theme.setVisibility(GONE);
                iv_home_head.setVisibility(VISIBLE);
                GlideImageLoader.getInstance().loadImage(uc.getImg_url(), iv_home_head, R.drawable.user_head_default);
            } else {
                //gapp配置me文件
                ThemeConfigEntity configEntityLocal = BaseTools.getInstance().getThemeConfigEntityLocal();
                // Exactly one of the two views stays visible: the round view with the default head
                // when the theme gives no "me" icon, or the theme view with that icon.
                if (configEntityLocal == null || TextUtils.isEmpty(configEntityLocal.getThemeTopMeIconTriplex())) {
                    iv_home_head_theme.setVisibility(GONE);
                    iv_home_head.setVisibility(VISIBLE);
                    iv_home_head.setImageResource(R.drawable.user_head_default);
                } else {
                    iv_home_head_theme.setVisibility(VISIBLE);
                    iv_home_head.setVisibility(GONE);
                    GlideImageLoader.getInstance().loadImage(configEntityLocal.getThemeTopMeIconTriplex(), iv_home_head_theme, R.drawable.user_head_default);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
