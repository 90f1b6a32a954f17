/*
 * Runs the user's points features from one shared instance: daily sign-in, a sign-in status check,
 * and points for reading an article. Sign-in and the status check first require a logged-in user
 * and otherwise open the login page; sign-in also requires a bound phone number and otherwise
 * offers a bind dialog. Each server call goes through RetrofitUtil.post with an HttpCallBack. A
 * successful sign-in stores the sign status locally, and points gained are shown through
 * createCustomDialog(String, String), which builds a custom toast from the top activity.
 */
package com.teltavia.usercomponent.mine;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.teltavia.basecomponet.config.Configs;
import com.teltavia.basecomponet.config.RequestCodeCons;
import com.teltavia.basecomponet.dbclass.UserClass;
import com.teltavia.basecomponet.entity.IntegralData;
import com.teltavia.basecomponet.http.CustomResponse;
import com.teltavia.basecomponet.http.HttpCallBack;
import com.teltavia.basecomponet.http.RetrofitUtil;
import com.teltavia.basecomponet.interfacer.CommonInterface;
import com.teltavia.basecomponet.utils.UserUtils;
import com.teltavia.basecomponet.utils.original.InterceptForTimeUtil;
import com.teltavia.usercomponent.R;
import com.teltavia.usercomponent.UserRequest;
import com.teltavia.usercomponent.customview.DiaogUserIntegralSystemBindPhone;
import com.xiaojinzi.component.impl.Router;

import java.io.Serializable;

import retrofit2.Response;

public class UserIntegralSystem {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile UserIntegralSystem instance;

    private UserIntegralSystem() {
    }


    private String sessionId = "", token = "", phone = "";

    private UserClass user;
    private Context mContext;
    private UserRequest userRequest;

    /**
     * Builds a new request proxy on every call and stores it in userRequest; doSign, isSign and
     * the reading-points call all use this method rather than the field.
     */
    public UserRequest getUserRequest() {
        return userRequest = RetrofitUtil.createRequest(UserRequest.class);
    }

    /**
     * The unsynchronized check skips the lock once the instance exists; the second check inside
     * the lock stops two threads that both saw null from each creating one.
     */
    public static UserIntegralSystem getInstance() {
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
     * 进行签到
     */
    public void doSign(CommonInterface callback) {
        // Guests are sent to phone-only login with SIGN_TO_LOGIN_REQUEST_CODE; the callback is not
        // invoked on this path.
        if (!UserUtils.isLogin()) {
            Router.with(ActivityUtils.getTopActivity()).host("user").path("user.loginactivity")
                    .putBoolean("isOnlyPhoneLogin", true)
                    .requestCode(RequestCodeCons.SIGN_TO_LOGIN_REQUEST_CODE).forward();
            return;
        }

        if (ObjectUtils.isEmpty(UserUtils.getUserInfo().getPhone())) {//检测绑定手机号，没有绑定手机号的提示绑定

            // Neither button sends the sign request or calls the callback, so signing is not
            // retried after the user binds a phone.
            DiaogUserIntegralSystemBindPhone dialog = new DiaogUserIntegralSystemBindPhone(ActivityUtils.getTopActivity());
            dialog.setTextView1ClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.with(ActivityUtils.getTopActivity()).host("user").path("user.bindthirdaccountactivity").forward();
                    if (dialog != null && dialog.isShowing()) dialog.dismiss();
                }
            });

            dialog.setTextView2ClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null && dialog.isShowing()) dialog.dismiss();
                }
            });
            return;
        }

        // A null body or a nonzero code passes null to the callback, just as onFailed does, so a
        // caller sees null for any failure and the SignData for success.
        RetrofitUtil.post(getUserRequest().userSign("1"), new HttpCallBack<CustomResponse<SignData>>() {
            @Override
            public void onSuccess(Response<CustomResponse<SignData>> response) {
                CustomResponse<SignData> result = response.body();
                SignData d = result.data;

                if (result == null || result.code != 0) {
                    if (callback != null)
                        callback.callback(null);
                } else {
                    UserUtils.saveSignStatus(true);
                    // The streak toast needs both day count and streak points, with streak points
                    // above zero; its count is streak plus daily points, so days "7",
                    // signContinuousPoint "5" and signPoint "10" show "+15". Without a streak, a
                    // non-empty signPoint gives the plain success toast; with neither, no toast
                    // appears.
                    if (d != null && !TextUtils.isEmpty(d.signContinuousDays) && !TextUtils.isEmpty(d.signContinuousPoint) && Integer.parseInt(d.signContinuousPoint) > 0) {
                        if (!TextUtils.isEmpty(d.signPoint)) {
                            createCustomDialog("连续签到" + d.signContinuousDays + "天", "" + (Integer.parseInt(d.signContinuousPoint) + Integer.parseInt(d.signPoint)));
                        } else {
                            createCustomDialog("连续签到" + d.signContinuousDays + "天", d.signContinuousPoint);
                        }
                    } else if (d != null && !TextUtils.isEmpty(d.signPoint)) {
                        createCustomDialog("签到成功", d.signPoint);
                    }
                    // The callback gets the SignData even when no toast was shown.
                    if (callback != null)
                        callback.callback(d);
                }
            }

            @Override
            public void onFailed(String message) {
                if (callback != null)
                    callback.callback(null);
            }
        });
    }

    /**
     * 查询签到
     */
    public void isSign(CommonInterface callback) {
        // Unlike doSign, this opens the login page without the phone-only flag; the callback is
        // not called on this path.
        if (!UserUtils.isLogin()) {
            Router.with(ActivityUtils.getTopActivity()).host("user").path("user.loginactivity").requestCode(RequestCodeCons.SIGN_TO_LOGIN_REQUEST_CODE).forward();
            return;
        }

        RetrofitUtil.post(getUserRequest().isUserSign("1"), new HttpCallBack<CustomResponse<Boolean>>() {
            @Override
            public void onSuccess(Response<CustomResponse<Boolean>> response) {
                // Only a true result with a non-null callback saves the sign status; null data,
                // false data and a failed call all report false.
                if (response.body().data == null || !response.body().data || callback == null) {
                    if (callback != null)callback.callback(false);
                } else {
                    UserUtils.saveSignStatus(true);
                    callback.callback(true);
                }
            }

            @Override
            public void onFailed(String message) {
                if (null != callback) {
                    callback.callback(false);
                }
            }
        });
    }

    /**
     * 用户登陆后阅读文章，添加积分
     */
    public void userIntegralAddPointOfReadArticle(final String articleId, boolean isShowDialog) {
        // Guests and times when InterceptForTimeUtil intercepts the current app id return at once,
        // with no request sent.
        if (!UserUtils.isLogin()) return;
        if (InterceptForTimeUtil.getInstance().isInterceptTime(Configs.getAppId())) return;
        RetrofitUtil.post(getUserRequest().addPoint("1", "1", articleId), new HttpCallBack<CustomResponse<IntegralData>>() {
            @Override
            public void onSuccess(Response<CustomResponse<IntegralData>> response) {
                CustomResponse<IntegralData> result = response.body();
                if (result != null) {
                    IntegralData d = result.data;
                    // A null data object or an empty point value means nothing was awarded, so no
                    // toast is shown.
                    if (d == null || TextUtils.isEmpty(d.getPoint())) return;
                    // The points are requested whatever isShowDialog is; the flag only decides the
                    // toast, and an empty server message is replaced by a default label.
                    if (isShowDialog) {
                        if (TextUtils.isEmpty(result.getMessage())) result.setMessage("阅读文章");
                        createCustomDialog(result.getMessage(), d.getPoint());
                    }
                }
            }

            @Override
            public void onFailed(String message) {
            }
        });
    }

    /**
     * Shorthand that always shows the points toast.
     */
    public void userIntegralAddPointOfReadArticle(final String articleId) {
        userIntegralAddPointOfReadArticle(articleId, true);
    }

    /**
     * 创建自定义的toast
     */
    public void createCustomDialog(LayoutInflater inflater, Activity activity) {
        // Shows the layout as inflated, with no title or count text set, centered for the long
        // duration.
        View root = inflater.inflate(R.layout.custom_dialog_layout, null);
        TextView title = root.findViewById(R.id.tv_title_custom_dialog);
        TextView count = root.findViewById(R.id.tv_integral_count_custom_dialog);

        Toast toast = new Toast(activity.getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(root);

        toast.show();
    }


    /**
     * @param title 传空默认为“积分”
     */
    public void createCustomDialog(String title, String count) {
        // A null or empty title falls back to the default label.
        if (ObjectUtils.isEmpty(title)) {
            title = "积分";
        }
        try {
            // If there is no top activity or a view lookup fails, the exception is caught and
            // printed, so no toast appears and the caller carries on.
            View root = ActivityUtils.getTopActivity().getLayoutInflater().inflate(R.layout.custom_dialog_layout, null);

            // the layout's tag selects the toast position
            int gravity = Gravity.CENTER;
            // A tag of "bottom" or "top" moves the toast; any other tag, or none, leaves it
            // centered.
            if (ObjectUtils.isNotEmpty(root.getTag())) {
                String location = root.getTag().toString();
                if ("bottom".equals(location)) {
                    gravity = Gravity.BOTTOM;
                } else if ("top".equals(location)) {
                    gravity = Gravity.TOP;
                }
            }

            TextView title_view = root.findViewById(R.id.tv_title_custom_dialog);
            TextView count_view = root.findViewById(R.id.tv_integral_count_custom_dialog);
            title_view.setText(title);
            // The count gets a leading plus sign, so "15" shows as "+15".
            count_view.setText("+" + count);

            Toast toast = new Toast(ActivityUtils.getTopActivity().getApplicationContext());
            // Only a bottom toast is lifted, by 30 dp, off the screen edge; top and center use no
            // offset.
            if (gravity == Gravity.BOTTOM) {
                toast.setGravity(gravity, 0, SizeUtils.dp2px(30));
            } else {
                toast.setGravity(gravity, 0, 0);
            }

            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(root);

            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Point and day values arrive as strings; doSign parses the two point values as ints before
     * comparing or adding them.
     */
    public static class SignData implements Serializable {
        public String signPoint;//签到加的分
        public String signContinuousPoint;//连续签到加的分
        public String signContinuousDays;//连续签到的天数
        public boolean sign;
    }
}
