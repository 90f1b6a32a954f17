/*
 * Runs the app's daily sign-in and points features against the server: signing in, checking
 * whether today is already signed, adding points for reading an article, and loading the user's
 * level and point balance. Each public entry point first checks the login state in Configs, then
 * posts a form to a point/... endpoint through xUtils and updates the given views in the success
 * callback. Sign-in results are cached per phone number in a local IsSignClass table through
 * setIsSignStatus. getSignStatus reads that cache and calls the server only when there is no row
 * or the row is from an earlier day. Rewards are shown through centred custom toasts built by
 * createCustomDialog.
 */
package com.teltavia.qijiang.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.firstpage.LoginActivity;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.IsSignDao;
import com.teltavia.qijiang.dataclass.DoPraiseDataClass;
import com.teltavia.qijiang.dataclass.GetIntegralMyInfo;
import com.teltavia.qijiang.dataclass.IsSignClass;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.dataclass.UserIsSignDataClass;
import com.teltavia.qijiang.dataclass.UserSignDataClass;
import com.teltavia.qijiang.db.DatabaseHelper;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.interfacer.IntegralInterface;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.InterceptForTimeUtil;
import com.teltavia.qijiang.view.SinginSuccessDialog;

import java.sql.SQLException;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 用户积分系统类，处理用户签到等的类
 */
public class UserIntegralSystem {

    /**
     * 用户积分系统请求码，用于登陆成功后登陆界面返回码
     */
    public static final int USERINTEGRALSYSTEMREQUESTCODEFORLOGIN = 200;

    /**
     * 单例模式变量
     */
    private volatile static UserIntegralSystem instance = null;

    /**
     * 单例模式
     *
     * @return 类的实例
     */
    public static UserIntegralSystem getInstance() {
        // Double-checked locking: the volatile field lets the first null check skip the lock once
        // the instance exists, and the second check inside the lock stops two threads from both
        // creating an instance.
        if (instance == null) {
            synchronized (UserIntegralSystem.class) {
                if (instance == null) {
                    instance = new UserIntegralSystem();
                }
            }
        }
        return instance;
    }

    /**
     * Private so that getInstance is the only way to obtain the shared instance.
     */
    private UserIntegralSystem() {
    }

    /**
     * 首页里用户点击签到，根据返回结果隐藏签到布局并提示积分
     *
     * @param inflater     界面填充器
     * @param activity     当前的Activity
     * @param signinLayout 首页整个积分布局，因为积分签到是完全抽取到一个布局文件中的
     */
    public void homeIntegralIsSignIn(final LayoutInflater inflater, final Activity activity,
                                     final FrameLayout signinLayout) {
        // No token means the user is not logged in. The login screen is opened with request code
        // USERINTEGRALSYSTEMREQUESTCODEFORLOGIN, so the caller can retry the sign-in in
        // onActivityResult.
        if (TextUtils.isEmpty(Configs.getUserToken())) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivityForResult(intent, USERINTEGRALSYSTEMREQUESTCODEFORLOGIN);
            return;
        }

        // A token with no stored phone number sends no request and gives no feedback, because the
        // local sign cache is keyed by phone.
        if (TextUtils.isEmpty(Configs.getUserPhone())) {
            return;
        }

        // The sign-in request posts appId, version "1", session id and token; setXtuilsHttps
        // returns the params object that is actually sent, which is why it is reassigned.
        RequestParams requestParams = new RequestParams(Net.URL + "point/doSign.html");
        requestParams.addBodyParameter("appId", Configs.appId);
        requestParams.addBodyParameter("v", "1");
        requestParams.addBodyParameter("sessionId", Configs.getUserSession());
        requestParams.addBodyParameter("token", Configs.getUserToken());
        requestParams = HttpsUtils.setXtuilsHttps(requestParams);
        // Only onMySuccess does any work; network errors and cancellation leave the layout and the
        // cache unchanged.
        x.http().post(requestParams, new MainCallBack() {
            @Override
            public void onMySuccess(String result) {
                // The raw response string is parsed into code, msg and an optional data block with
                // the day count and point values as strings.
                UserSignDataClass usdc = new UserSignDataClass();
                usdc.getDataClassFromStr(result);
                try {
                    //根据返回码判断异常还是正常返回
                    if (usdc.code != null && usdc.code.equals("0")) {
                        // The cache is marked signed and the layout hidden before any point value
                        // is parsed, so a later NumberFormatException does not undo them.
                        setIsSignStatus(activity, true);
                        if (signinLayout != null) {
                            signinLayout.setVisibility(View.GONE);
                        }

                        // The continuous-bonus dialog is used only when the bonus parses to more
                        // than zero. Example: signContinuousDays "3", signContinuousPoint "5",
                        // signPoint "2" gives title "连续签到3天" and "+7"; with bonus "0" it falls
                        // through to "签到成功" with signPoint.
                        if (usdc.data != null && !TextUtils.isEmpty(usdc.data.signContinuousDays)
                                && !TextUtils.isEmpty(usdc.data.signContinuousPoint)
                                && (Integer.parseInt(usdc.data.signContinuousPoint)) > 0) {
                            if (!TextUtils.isEmpty(usdc.data.signPoint)) {
                                createCustomDialog(inflater, activity, "连续签到" + usdc.data.signContinuousDays + "天",
                                        "" + (Integer.parseInt(usdc.data.signContinuousPoint)
                                                + Integer.parseInt(usdc.data.signPoint)));
                            } else {
                                createCustomDialog(inflater, activity, "连续签到" + usdc.data.signContinuousDays + "天",
                                        usdc.data.signContinuousPoint);
                            }
                        } else if (usdc.data != null && !TextUtils.isEmpty(usdc.data.signPoint)) {
                            // Plain sign-in reward used when there is no positive continuous
                            // bonus.
                            createCustomDialog(inflater, activity, "签到成功", usdc.data.signPoint);
                        }
                    } else {
                        // A non-zero code also hides the layout, but it does not touch the cached
                        // sign status.
                        if (signinLayout != null) {
                            signinLayout.setVisibility(View.GONE);
                        }
                        // This branch has no greater-than-zero test, so a bonus of "0" with
                        // signPoint "3" still shows the "连续签到" title with "+3".
                        if (usdc.data != null && !TextUtils.isEmpty(usdc.data.signContinuousDays)
                                && !TextUtils.isEmpty(usdc.data.signContinuousPoint)) {
                            if (!TextUtils.isEmpty(usdc.data.signPoint)) {
                                createCustomDialog(inflater, activity, "连续签到" + usdc.data.signContinuousDays + "天",
                                        "" + (Integer.parseInt(usdc.data.signContinuousPoint)
                                                + Integer.parseInt(usdc.data.signPoint)));
                            } else {
                                createCustomDialog(inflater, activity, "连续签到" + usdc.data.signContinuousDays + "天",
                                        usdc.data.signContinuousPoint);
                            }
                        } else if (usdc.data != null && !TextUtils.isEmpty(usdc.data.signPoint)) {
                            createCustomDialog(inflater, activity, "签到成功", usdc.data.signPoint);
                        } else {
                            // The server message is toasted only when data carries no point
                            // values; an empty msg gives no feedback at all.
                            if (!TextUtils.isEmpty(usdc.msg))
                                Toast.makeText(activity, usdc.msg, Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (NumberFormatException e) {
                    // A non-numeric point string ends the callback here with nothing shown, but
                    // the earlier view and cache changes are kept.
                    e.printStackTrace();
                }
            }

            // Failures are ignored, so the sign-in layout stays as it was.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 用户页面点击签到
     *
     * @param inflater 界面填充器
     * @param activity 当前的Activity
     * @param ivSign   用户页面的签到按钮
     * @param llSigned 用户页面的已签到按钮
     * @param inter    签到成功后的回调接口
     */
    public void userIntegralSign(final LayoutInflater inflater, final Activity activity, final TextView ivSign,
                                 final LinearLayout llSigned, final IntegralInterface inter) {
        // Same login gate as the home sign-in: without a token, the login screen opens and the
        // caller can retry on USERINTEGRALSYSTEMREQUESTCODEFORLOGIN.
        if (TextUtils.isEmpty(Configs.getUserToken())) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivityForResult(intent, USERINTEGRALSYSTEMREQUESTCODEFORLOGIN);
            return;
        }

        // No phone means no cache key, so the request is skipped silently.
        if (TextUtils.isEmpty(Configs.getUserPhone())) {
            return;
        }

        // Same doSign.html request as homeIntegralIsSignIn; only the views updated by the response
        // differ.
        RequestParams requestParams = new RequestParams(Net.URL + "point/doSign.html");
        requestParams.addBodyParameter("appId", Configs.appId);
        requestParams.addBodyParameter("v", "1");
        requestParams.addBodyParameter("sessionId", Configs.getUserSession());
        requestParams.addBodyParameter("token", Configs.getUserToken());
        requestParams = HttpsUtils.setXtuilsHttps(requestParams);
        x.http().post(requestParams, new MainCallBack() {
            @Override
            public void onMySuccess(String result) {
                // The response is parsed the same way as on the home page.
                UserSignDataClass usdc = new UserSignDataClass();
                usdc.getDataClassFromStr(result);
                try {
                    //根据返回码判断异常还是正常返回
                    if (usdc.code != null && usdc.code.equals("0")) {
                        // The cache write comes first, so getSignStatus can show the signed state
                        // for the rest of the day without calling the server.
                        setIsSignStatus(activity, true);
                        // The sign button is hidden and the signed marker shown, each only when
                        // the view was passed in.
                        if (ivSign != null) {
                            ivSign.setVisibility(View.GONE);
                        }
                        if (llSigned != null) {
                            llSigned.setVisibility(View.VISIBLE);
                        }

                        // Same bonus rule as the home page. Example: bonus "4" with signPoint ""
                        // shows "+4" under "连续签到N天".
                        if (usdc.data != null && !TextUtils.isEmpty(usdc.data.signContinuousDays)
                                && !TextUtils.isEmpty(usdc.data.signContinuousPoint)
                                && (Integer.parseInt(usdc.data.signContinuousPoint)) > 0) {
                            if (!TextUtils.isEmpty(usdc.data.signPoint)) {
                                createCustomDialog(inflater, activity, "连续签到" + usdc.data.signContinuousDays + "天",
                                        "" + (Integer.parseInt(usdc.data.signContinuousPoint)
                                                + Integer.parseInt(usdc.data.signPoint)));
                            } else {
                                createCustomDialog(inflater, activity, "连续签到" + usdc.data.signContinuousDays + "天",
                                        usdc.data.signContinuousPoint);
                            }
                        } else if (usdc.data != null && !TextUtils.isEmpty(usdc.data.signPoint)) {
                            createCustomDialog(inflater, activity, "签到成功", usdc.data.signPoint);
                        }
                        // The listener is notified only for code "0", after the reward toast has
                        // been queued, and is not notified if a parse error happens earlier.
                        if (inter != null) {
                            inter.onSingSuccess();
                        }
                    } else {
                        // A non-zero code still switches the page to the signed state but does not
                        // update the cache or notify the listener.
                        if (llSigned != null) {
                            llSigned.setVisibility(View.VISIBLE);
                        }
                        if (ivSign != null) {
                            ivSign.setVisibility(View.GONE);
                        }
                        // No positive-bonus test here, the same as the home page's non-zero
                        // branch.
                        if (usdc.data != null && !TextUtils.isEmpty(usdc.data.signContinuousDays)
                                && !TextUtils.isEmpty(usdc.data.signContinuousPoint)) {
                            if (!TextUtils.isEmpty(usdc.data.signPoint)) {
                                createCustomDialog(inflater, activity, "连续签到" + usdc.data.signContinuousDays + "天",
                                        "" + (Integer.parseInt(usdc.data.signContinuousPoint)
                                                + Integer.parseInt(usdc.data.signPoint)));
                            } else {
                                createCustomDialog(inflater, activity, "连续签到" + usdc.data.signContinuousDays + "天",
                                        usdc.data.signContinuousPoint);
                            }
                        } else if (usdc.data != null && !TextUtils.isEmpty(usdc.data.signPoint)) {
                            createCustomDialog(inflater, activity, "签到成功", usdc.data.signPoint);
                        } else {
                            // msg is toasted only when there are no point values to show.
                            if (!TextUtils.isEmpty(usdc.msg)) {
                                Toast.makeText(activity, usdc.msg, Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                } catch (NumberFormatException e) {
                    // A malformed point number skips the remaining dialog and listener steps.
                    e.printStackTrace();
                }
            }

            // Errors and cancellations leave the buttons unchanged.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 首页里用户点击签到后的网络返回
     *
     * @param inflater     界面填充器
     * @param activity     当前的Activity
     * @param signinLayout 首页的整个签到布局
     */
    public void homeUserIntegralSign(final LayoutInflater inflater, final Activity activity, final FrameLayout signinLayout) {
        // Variant of the home sign-in that shows a SinginSuccessDialog instead of a toast; it has
        // the same login and phone gates.
        if (TextUtils.isEmpty(Configs.getUserToken())) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivityForResult(intent, USERINTEGRALSYSTEMREQUESTCODEFORLOGIN);
            return;
        }

        if (TextUtils.isEmpty(Configs.getUserPhone())) {
            return;
        }

        // Posts to the same doSign.html endpoint with the same four parameters.
        RequestParams requestParams = new RequestParams(Net.URL + "point/doSign.html");
        requestParams.addBodyParameter("appId", Configs.appId);
        requestParams.addBodyParameter("v", "1");
        requestParams.addBodyParameter("sessionId", Configs.getUserSession());
        requestParams.addBodyParameter("token", Configs.getUserToken());
        requestParams = HttpsUtils.setXtuilsHttps(requestParams);
        x.http().post(requestParams, new MainCallBack() {
            @Override
            public void onMySuccess(String result) {
                UserSignDataClass usdc = new UserSignDataClass();
                usdc.getDataClassFromStr(result);
                // The cache is set to signed before the code is checked, so every parsed response,
                // including one with a non-zero code, stores isSign = 1 for today.
                setIsSignStatus(activity, true);
                try {
                    //根据返回码判断异常还是正常返回
                    if ("0".equals(usdc.code)) {
                        // Unlike the other sign-in methods, signinLayout and usdc.data are used
                        // here without a null check, so a non-null layout is needed.
                        signinLayout.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(usdc.data.signPoint) && !TextUtils.isEmpty(usdc.data.signContinuousPoint)) {
                            // Both point values are passed to the dialog when present; otherwise
                            // the continuous value is an empty string and signPoint is passed as
                            // is.
                            new SinginSuccessDialog(activity, usdc.data.signPoint, usdc.data.signContinuousPoint).show();
                        } else {
                            new SinginSuccessDialog(activity, usdc.data.signPoint, "").show();
                        }
                    } else {
                        // A non-zero code only toasts the server message when there is one; the
                        // layout stays visible.
                        if (!TextUtils.isEmpty(usdc.msg))
                            Toast.makeText(activity, usdc.msg, Toast.LENGTH_LONG).show();
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            // Failures are ignored, so the layout stays visible.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 首页根据返回是否已签到设置相应布局
     *
     * @param activity     当前的Activity
     * @param signinLayout 首页的整个签到布局
     */
    public void homeIntegralIsSignIn(final Activity activity, final FrameLayout signinLayout) {
        // A guest always sees the sign-in layout, so tapping it can lead to login through the
        // sign-in methods above.
        if (TextUtils.isEmpty(Configs.getUserToken())) {
            if (signinLayout != null) {
                signinLayout.setVisibility(View.VISIBLE);
            }
            return;
        }

        // isSign.html returns whether today is already signed, as a boolean in data.
        RequestParams requestParams = new RequestParams(Net.URL + "point/isSign.html");
        requestParams.addBodyParameter("appId", Configs.appId);
        requestParams.addBodyParameter("v", "1");
        requestParams.addBodyParameter("sessionId", Configs.getUserSession());
        requestParams.addBodyParameter("token", Configs.getUserToken());
        requestParams = HttpsUtils.setXtuilsHttps(requestParams);
        x.http().post(requestParams, new MainCallBack() {
            @Override
            public void onMySuccess(String result) {
                UserIsSignDataClass uisdc = new UserIsSignDataClass();
                uisdc.getDataClassFromStr(result);
                // Only code "0" is trusted, and then both the cache and the view follow
                // uisdc.data.
                if (uisdc.code != null && uisdc.code.equals("0")) {
                    // The server answer overwrites the cached flag and refreshes its timestamp, so
                    // later calls on the same day are answered from the cache.
                    setIsSignStatus(activity, uisdc.data);
                    if (uisdc.data) {
                        if (signinLayout != null) {
                            signinLayout.setVisibility(View.GONE);
                        }
                    } else {
                        if (signinLayout != null) {
                            signinLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Any other code shows the sign-in layout and leaves the cache as it was.
                    if (signinLayout != null) {
                        signinLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Network errors leave the layout's current visibility.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 用户页面根据返回是否已签到设置相应布局
     *
     * @param activity 当前的Activity
     * @param ivSign   用户页面的签到按钮
     * @param llSigned 用户页面的已签到标识
     */
    public void userIntegralIsSign(final Activity activity, final TextView ivSign, final LinearLayout llSigned) {
        // Without a token the user page buttons are left untouched; getSignStatus handles the
        // guest state itself before calling here.
        if (TextUtils.isEmpty(Configs.getUserToken())) {
            return;
        }

        // Same isSign.html request as the home check.
        RequestParams requestParams = new RequestParams(Net.URL + "point/isSign.html");
        requestParams.addBodyParameter("appId", Configs.appId);
        requestParams.addBodyParameter("v", "1");
        requestParams.addBodyParameter("sessionId", Configs.getUserSession());
        requestParams.addBodyParameter("token", Configs.getUserToken());
        requestParams = HttpsUtils.setXtuilsHttps(requestParams);
        x.http().post(requestParams, new MainCallBack() {
            @Override
            public void onMySuccess(String result) {
                UserIsSignDataClass uisdc = new UserIsSignDataClass();
                uisdc.getDataClassFromStr(result);
                // For code "0" the button and the marker are always set to opposite visibility,
                // based on data.
                if (uisdc.code != null && uisdc.code.equals("0")) {
                    setIsSignStatus(activity, uisdc.data);
                    if (uisdc.data) {
                        if (ivSign != null) {
                            ivSign.setVisibility(View.GONE);
                        }
                        if (llSigned != null) {
                            llSigned.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (ivSign != null) {
                            ivSign.setVisibility(View.VISIBLE);
                        }
                        if (llSigned != null) {
                            llSigned.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // A failed or unknown code falls back to offering the sign button.
                    if (ivSign != null) {
                        ivSign.setVisibility(View.VISIBLE);
                    }
                    if (llSigned != null) {
                        llSigned.setVisibility(View.GONE);
                    }
                }
            }

            // Errors leave both views as they were.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 阅读文章后增加积分
     *
     * @param activity      当前的activity
     * @param informationId 文章id
     * @param info          该条目的文章接口返回数据
     */
    public void userIntegralAddPointOfReadArticle(final Activity activity, String informationId, NewListItemDataClass.NewListInfo info) {
        // Guests earn no reading points, so no request is made.
        if (TextUtils.isEmpty(Configs.getUserToken())) {
            return;
        }

        // Only articles whose sourceType is "1" or "2" are rewarded; a null info or any other
        // value returns before the interceptor is consulted.
        if (info == null || TextUtils.isEmpty(info.getSourceType()))
            return;

        if (!("1".equals(info.getSourceType()) || "2".equals(info.getSourceType()))) {
            return;
        }
        // The time-based interceptor is keyed on Configs.appId, not on the article, so one check
        // governs reading rewards for every article.
        if (InterceptForTimeUtil.getInstance().isInterceptTime(Configs.appId)) {
            return;
        }
        // The sourceType and the article id are sent along with the usual appId, version, session
        // and token.
        RequestParams requestParams = new RequestParams(Net.URL + "point/read/addPoint.html");
        requestParams.addBodyParameter("appId", Configs.appId);
        requestParams.addBodyParameter("v", "1");
        requestParams.addBodyParameter("sessionId", Configs.getUserSession());
        requestParams.addBodyParameter("sourceType", info.getSourceType());
        requestParams.addBodyParameter("informationId", informationId);
        requestParams.addBodyParameter("token", Configs.getUserToken());
        requestParams = HttpsUtils.setXtuilsHttps(requestParams);
        x.http().post(requestParams, new MainCallBack() {
            @Override
            public void onMySuccess(String result) {
                DoPraiseDataClass dpdc = new DoPraiseDataClass();
                dpdc.getDataClassFromStr(result);
                // A reward toast needs code "0" and a point value that is neither empty nor "0".
                // Example: point "5" with an empty msg shows title "阅读文章" and "+5".
                if ("0".equals(dpdc.code) && !TextUtils.isEmpty(dpdc.data.point) && !"0".equals(dpdc.data.point)) {
                    if (TextUtils.isEmpty(dpdc.msg)) {
                        dpdc.msg = "阅读文章";
                    }
                    // The activity's own inflater is used because no inflater is passed to this
                    // method.
                    UserIntegralSystem.getInstance().createCustomDialog(activity.getLayoutInflater(),
                            activity, dpdc.msg, dpdc.data.point);
                }
            }

            // A failed request shows nothing.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 用户页面中根据接口返回设置相关积分系统信息
     *
     * @param activity              当前的activity
     * @param ivLevelIcon           用户等级图标
     * @param tvLevelCount          用户等级文本
     * @param tvCurrentPoint        用户当前积分文本
     * @param llCurrentPointContainer   当前积分父布局
     * @param tvLoginTip            登录提示文字
     */
    public void userIntegralCenterInfo(final Activity activity, final ImageView ivLevelIcon, final TextView tvLevelCount
            , final TextView tvCurrentPoint, final LinearLayout llCurrentPointContainer,
                                       TextView tvLoginTip) {
        // With no phone, level and points are hidden and cleared. The login tip appears only when
        // a token exists, meaning the user has a session but no bound phone; for a full guest the
        // tip keeps its current visibility.
        if (TextUtils.isEmpty(Configs.getUserPhone())) {
            ivLevelIcon.setVisibility(View.GONE);
            tvLevelCount.setVisibility(View.GONE);
            llCurrentPointContainer.setVisibility(View.GONE);
            tvLevelCount.setText("");
            tvCurrentPoint.setText("");
            if (!TextUtils.isEmpty(Configs.getUserToken())) {
                tvLoginTip.setVisibility(View.VISIBLE);
            }
            return;
        } else {
            tvLoginTip.setVisibility(View.GONE);
        }

        // myInfo.html returns the level, the small level icon URL and the current point balance.
        RequestParams requestParams = new RequestParams(Net.URL + "point/myInfo.html");
        requestParams.addBodyParameter("appId", Configs.appId);
        requestParams.addBodyParameter("v", "1");
        requestParams.addBodyParameter("sessionId", Configs.getUserSession());
        requestParams.addBodyParameter("token", Configs.getUserToken());
        requestParams = HttpsUtils.setXtuilsHttps(requestParams);
        x.http().post(requestParams, new MainCallBack() {
            @Override
            public void onMySuccess(String result) {
                GetIntegralMyInfo dc = new GetIntegralMyInfo();
                dc.getDataClassFromStr(result);
                if (dc.code != null && dc.code.equals("0")) {
                    // Level and icon are updated only when both views exist. Example: level "3"
                    // gives "Lv.3".
                    if (tvLevelCount != null && ivLevelIcon != null) {
                        if (dc.data != null && !TextUtils.isEmpty(dc.data.level)) {
                            tvLevelCount.setText("Lv." + dc.data.level);
                            tvLevelCount.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(dc.data.iconSmall)) {
                                ivLevelIcon.setVisibility(View.VISIBLE);
                                ImageLoader.getInstance().displayImage(dc.data.iconSmall, ivLevelIcon);
                            } else {
                                // INVISIBLE keeps the icon's space in the layout so the level text
                                // does not shift; GONE below hides both when there is no level.
                                ivLevelIcon.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            tvLevelCount.setText("");
                            tvLevelCount.setVisibility(View.GONE);
                            ivLevelIcon.setVisibility(View.GONE);
                        }
                    }

                    // A second load of the same URL with a listener; this is the load that applies
                    // the fallback image when loading fails.
                    if (ivLevelIcon != null && dc.data != null && !TextUtils.isEmpty(dc.data.iconSmall)) {
                        ImageLoader.getInstance().displayImage(dc.data.iconSmall, ivLevelIcon, new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                ImageLoader.getInstance().displayImage("drawable://2131231470", ivLevelIcon);
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                // On success the same URL is displayed again in the same view.
                                ImageLoader.getInstance().displayImage(dc.data.iconSmall, ivLevelIcon);
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {
                            }
                        });
                    }

                    // Example: currentPoint "120" shows "剩余 120积分" and reveals its container; an
                    // empty value hides the container.
                    if (tvCurrentPoint != null && llCurrentPointContainer != null) {
                        if (dc.data != null && !TextUtils.isEmpty(dc.data.currentPoint)) {
                            tvCurrentPoint.setText("剩余 " + dc.data.currentPoint + "积分");
                            llCurrentPointContainer.setVisibility(View.VISIBLE);
                        } else {
                            tvCurrentPoint.setText("");
                            llCurrentPointContainer.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // On a non-zero code everything is hidden only if all four views are non-null;
                    // if any is null, none are changed.
                    if (tvLevelCount != null && ivLevelIcon != null && tvCurrentPoint != null
                            && llCurrentPointContainer != null) {
                        tvLevelCount.setVisibility(View.GONE);
                        ivLevelIcon.setVisibility(View.GONE);
                        tvCurrentPoint.setText("");
                        tvLevelCount.setText("");
                        llCurrentPointContainer.setVisibility(View.GONE);
                    }
                }
            }

            // Network errors leave the previous level and points on screen.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 创建自定义Toast，不设置标题和积分值
     */
    public void createCustomDialog(LayoutInflater inflater, Activity activity) {
        // The layout is shown with the default texts from custom_dialog, because the looked-up
        // views are never set.
        View view = inflater.inflate(R.layout.custom_dialog, null);
        TextView tvTitle = view.findViewById(R.id.tv_title_custom_dialog);
        TextView tvIntegralCount = view.findViewById(R.id.tv_integral_count_custom_dialog);
        // The application context is used so the toast is not tied to the activity's window.
        Toast toast = new Toast(activity.getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);//位置在正中间
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        toast.show();
    }

    /**
     * 创建自定义Toast，传三个参数
     *
     * @param inflater      界面填充器
     * @param activity      当前的Activity
     * @param title         自定义Toast的标题
     * @param point         自定义Toast的值
     */
    public void createCustomDialog(LayoutInflater inflater, Activity activity, String title, String point) {
        // Any exception while inflating or showing is caught and printed, so a reward toast can
        // never crash the sign-in callbacks that call it.
        try {
            View view = inflater.inflate(R.layout.custom_dialog, null);
            TextView tvTitle = view.findViewById(R.id.tv_title_custom_dialog);
            TextView tvIntegralCount = view.findViewById(R.id.tv_integral_count_custom_dialog);
            //设置标题
            tvTitle.setText(title);
            //设置积分数目
            String count = "+" + point;
            // The point string is shown with a plus sign in front. Example: "7" becomes "+7"; a
            // null value would show as "+null".
            tvIntegralCount.setText(count);
            // The application context keeps the toast alive if the activity finishes during
            // LENGTH_LONG.
            Toast toast = new Toast(activity.getApplicationContext());
            toast.setGravity(Gravity.CENTER, 0, 0);//位置在正中间
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(view);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置数据库中用户是否签到的状态标签
     *
     * @param activity 当前的Activity
     * @param isSign   是否签到状态，布尔类型
     */
    private void setIsSignStatus(Activity activity, boolean isSign) {
        // Looks up the cache rows for the current phone number through ORMLite; only the first row
        // is ever read or written.
        List<IsSignClass> dataList = null;
        try {
            dataList = DatabaseHelper.getHelper(activity).getDao(IsSignClass.class).
                    queryBuilder().where().eq("telPhone", Configs.getUserPhone()).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        //如果数据库中没有该用户的数据，创建新实体
        if (dataList.size() == 0) {
            // A first-time user gets a row with isSign 1 or 0 and the current time, which
            // getSignStatus later compares by day.
            dataList.add(new IsSignClass(Configs.getUserPhone(), isSign ? 1 : 0, System.currentTimeMillis()));
            new IsSignDao(activity).create(dataList.get(0));
        } else {
            // An existing row has its flag overwritten and its timestamp refreshed, which marks
            // the cached answer as valid for today.
            dataList.get(0).setIsSign(isSign ? 1 : 0);
            dataList.get(0).setLastGetDataTime(System.currentTimeMillis());
            new IsSignDao(activity).update(dataList.get(0));
        }
    }

    /**
     * 对首页调用的接口
     *
     * @param activity     当前的activity
     * @param homeLayout   首页的整个签到布局
     */
    public void getSignStatus(Activity activity, final FrameLayout homeLayout) {
        // Home-page entry: the user-page views are null and isUserPage is false, so only
        // homeLayout is touched.
        getSignStatus(activity, null, null, homeLayout, false);
    }

    /**
     * 给用户页面使用的接口
     *
     * @param activity 当前的Activity
     * @param ivSign   用户页面的签到按钮
     * @param llSigned 用户页面的已签到标识
     */
    public void getSignStatus(final Activity activity, final TextView ivSign, final LinearLayout llSigned) {
        // User-page entry: homeLayout is null and isUserPage is true, so ivSign and llSigned must
        // be non-null.
        getSignStatus(activity, ivSign, llSigned, null, true);
    }

    /**
     * 根据情况获取用户签到状态
     *
     * @param activity     当前的activity
     * @param ivSign       获取用户页面中的签到按钮信息，在首页调用时传空
     * @param llSigned     获取用户页面中已签到标识信息
     * @param homeLayout   获取home页面的整个签到布局信息
     * @param isUserPage   页面标识，true表示在用户页面调用，false表示在home页面调用
     */
    public void getSignStatus(final Activity activity, final TextView ivSign, final LinearLayout llSigned, final FrameLayout homeLayout, boolean isUserPage) {
        // The cache is read before the token check, but its result is used only for logged-in
        // users.
        List<IsSignClass> dataList = null;
        try {
            dataList = DatabaseHelper.getHelper(activity).getDao(IsSignClass.class).
                    queryBuilder().where().eq("telPhone", Configs.getUserPhone()).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // Guests always see the sign-in control and no request is made.
        if (TextUtils.isEmpty(Configs.getUserToken())) {
            if (isUserPage) {
                // On the user page ivSign and llSigned are used without null checks; on the home
                // page homeLayout is.
                ivSign.setVisibility(View.VISIBLE);
                llSigned.setVisibility(View.GONE);
            } else {
                homeLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (dataList != null && dataList.size() > 0) {
                //判断上次获取数据后是否已跨天
                String timeNow = InterceptForTimeUtil.getInstance().timeForDayStamp(System.currentTimeMillis());
                // Both times are reduced to day stamps by InterceptForTimeUtil and compared as
                // strings with compareTo.
                String dataTime = InterceptForTimeUtil.getInstance().timeForDayStamp(dataList.get(0).getLastGetDataTime());
                // A current day stamp that sorts after the cached one means a new day, so the
                // server is asked again. On the same day the cached flag is used and no request is
                // sent.
                if (timeNow.compareTo(dataTime) > 0) {
                    if (isUserPage) {
                        userIntegralIsSign(activity, ivSign, llSigned);
                    } else {
                        homeIntegralIsSignIn(activity, homeLayout);
                    }
                } else {
                    // Only flag values 1 and 0 change the views; any other stored value leaves
                    // them as they are.
                    if (dataList.get(0).getIsSign() == 1) {
                        if (isUserPage) {
                            ivSign.setVisibility(View.GONE);
                            llSigned.setVisibility(View.VISIBLE);
                        } else {
                            homeLayout.setVisibility(View.GONE);
                        }
                    } else if (dataList.get(0).getIsSign() == 0) {
                        if (isUserPage) {
                            ivSign.setVisibility(View.VISIBLE);
                            llSigned.setVisibility(View.GONE);
                        } else {
                            homeLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                // No cached row for this phone, so the status comes from the server, whose success
                // callback then creates the row.
                if (isUserPage) {
                    userIntegralIsSign(activity, ivSign, llSigned);
                } else {
                    homeIntegralIsSignIn(activity, homeLayout);
                }
            }
        }
    }
}
