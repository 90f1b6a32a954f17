/*
 * Base support Fragment that gives subclasses a shared loading dialog, blocking request helpers
 * that turn a DataClass response into an error message, a reused toast, and status bar, action bar
 * and network checks. The loading dialog is gated by the "isDisMissFlag" preference.
 * showProgressDialog shows the dialog only while the flag is true and then sets it false.
 * dismissProgressDialog sets it back to true after dismissing an added dialog, so a second show
 * call made before that dismissal does nothing. mIsDestroy ties dismissal to the view lifecycle:
 * onCreateView clears it and onDestroy sets it.
 */
package com.teltavia.qijiang.activity;

import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.dataclass.DataClass;
import com.teltavia.qijiang.util.IjConnect;
import com.teltavia.qijiang.util.RequestBuilder;
import com.teltavia.qijiang.util.SPreferencesmyy;
import com.teltavia.qijiang.util.UpdateInfo;
import com.teltavia.qijiang.view.LoadingDialog;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class BaseFragement extends Fragment {

    protected Context mContext;
    /**
     * Status strings for subclasses; the request helpers below compare the response code against
     * "1", not against these.
     */
    protected static final String SUCCESS = "200";
    protected static final String FAIL = "400";
    private LoadingDialog progressDialog = null;

    protected Handler baseHandler;
    // 请求参数
    protected Map<String, Object> params = new HashMap<>();
    protected View loadView;
    /**
     * Created with the fragment, so it is bound to the looper of the thread that constructs the
     * fragment; dismissProgressDialog posts through it.
     */
    public Handler mHandler = new Handler();
    private UpdateInfo info;

    /**
     * Per instance, so one fragment's onDestroy does not make dismissProgressDialog a no-op for
     * the others.
     */
    private boolean mIsDestroy = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this.getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mIsDestroy = false;
        // A fresh dialog is made on each view creation; showProgressDialog creates one itself only
        // when this has not run.
        progressDialog = new LoadingDialog();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 应用管理权限申请的返回值
     */
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 12;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        baseHandler = new Handler();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mIsDestroy = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void showProgressDialog() {
        // The flag is read here only to skip the call when a dialog is already pending; the
        // overload re-reads and clears it, so the setData below repeats that step.
        boolean isDisMiss = (boolean) SPreferencesmyy.getData(mContext, "isDisMissFlag", true);
        if (isDisMiss) {
            showProgressDialog(null);
            SPreferencesmyy.setData(mContext, "isDisMissFlag", false);
        }

    }

    public void showProgressDialog(String message) {
        boolean isDisMiss = (boolean) SPreferencesmyy.getData(mContext, "isDisMissFlag", true);
        if (isDisMiss) {
            dismissProgressDialog();
            // Resets the destroyed flag so the later dismiss is not skipped when this is called
            // outside the onCreateView lifecycle.
            mIsDestroy = false;
            SPreferencesmyy.setData(mContext, "isDisMissFlag", false);
            if (progressDialog == null) {
                progressDialog = new LoadingDialog();
            }
            // 如果显示中，不再处理
            if (progressDialog.isAdded() || progressDialog.isVisible() || progressDialog.isRemoving()) {
                return;
            }
            // 显示出加载画面
            FragmentTransaction transaction = getActivity().getFragmentManager().beginTransaction();
            // The dialog is an android.app fragment, so it goes through the activity's platform
            // FragmentManager, not this support fragment's manager; an older fragment tagged
            // "loading" is removed in the same transaction before the new one is shown.
            android.app.Fragment prev = getActivity().getFragmentManager().findFragmentByTag("loading");
            if (prev != null) {
                transaction.remove(prev);
            }
            // Putting the transaction on the back stack lets Back pop the dialog.
            transaction.addToBackStack(null);
            progressDialog.show(transaction, "loading");
        }
    }

    public void dismissProgressDialog() {

        // 画面已销毁时不处理
        if (mIsDestroy) {
            return;
        }
        if (mHandler != null) {
            // Dismissal is posted to mHandler rather than run inline, so it runs later on the
            // handler's thread, after the caller returns.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Only a dialog that has been added is dismissed; if dismiss throws, the catch
                    // keeps that from crashing and still marks the flag true.
                    if (progressDialog != null && progressDialog.isAdded() && !progressDialog.isHidden()) {
                        try {
                            progressDialog.isRemoving();
                            progressDialog.dismiss();
                            // The flag returns to true only here or in the catch; when the dialog
                            // was never added, the flag stays false and later show calls are
                            // skipped.
                            SPreferencesmyy.setData(mContext, "isDisMissFlag", true);

                        } catch (Exception e) {
                            SPreferencesmyy.setData(mContext, "isDisMissFlag", true);
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }


    /**
     * Builds the URL with RequestBuilder and runs IjConnect.doRequest, which fills dc. It returns
     * "" when dc.code is "1" and dc.msg for any other code. It returns the loaddata_exception
     * string when the code stays null or the request throws. An empty result therefore means
     * success.
     */
    protected String requestDataAndGetErrorMsg(RequestBuilder.RequestObject object, DataClass dc) {

        //拼接请求参数
        String url = RequestBuilder.build(object);
        String errorMsg = "";
        try {
            //获取请求返回结果
            IjConnect.doRequest(url, dc);
            if (dc.code == null) {
                errorMsg = getResources().getString(R.string.loaddata_exception);
            } else if (!dc.code.equals("1")) {
                errorMsg = dc.msg;
            }
        } catch (Exception e) {
            errorMsg = getResources().getString(R.string.loaddata_exception);
            e.printStackTrace();
        }
        return errorMsg;
    }

    /**
     * Same steps and same results as requestDataAndGetErrorMsg.
     */
    protected String requestDataAndGetErrorMsgMyy(RequestBuilder.RequestObject object, DataClass dc) {

        //拼接请求参数
        String url = RequestBuilder.build(object);
        String errorMsg = "";
        try {
            //获取请求返回结果
            IjConnect.doRequest(url, dc);
            if (dc.code == null) {
                errorMsg = getResources().getString(R.string.loaddata_exception);
            } else if (!dc.code.equals("1")) {
                errorMsg = dc.msg;
            }
        } catch (Exception e) {
            errorMsg = getResources().getString(R.string.loaddata_exception);
            e.printStackTrace();
        }
        return errorMsg;
    }

    /**
     * One Toast is kept and its text replaced, so quick successive messages update the showing
     * toast instead of queuing.
     */
    private Toast toast = null;

    protected void showToast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }

        toast.show();
    }

    /**
     * 获取状态栏高度
     */
    public int getStatusBarHeight() {
        int result = 0;
        try {
            // Reads the status_bar_height resource id by reflection from the platform's internal
            // dimen class, then converts it to pixels with this fragment's resources; any failure
            // leaves the result at 0.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(o).toString());
            result = getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public int getActionBarHeight() {
        TypedValue tv = new TypedValue();
        // Resolves actionBarSize from the activity theme and converts that complex dimension to
        // pixels with the display metrics; it returns 0 when the theme lacks the attribute.
        if (getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            return TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        } else {
            return 0;
        }
    }

    public void setTitleStr(View loadView, String title) {
        // A null title leaves the view untouched; otherwise tv_title under the given view is
        // filled and made visible, if that view exists.
        if (title == null) {
            return;
        }
        TextView top_title = (TextView) loadView.findViewById(R.id.tv_title);
        if (top_title != null) {
            top_title.setText(title);
            top_title.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true as soon as any reported network is CONNECTED; a missing ConnectivityManager or
     * an empty list gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
        } else {
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info != null && info.length > 0) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

}
