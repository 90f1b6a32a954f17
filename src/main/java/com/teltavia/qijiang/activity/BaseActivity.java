/*
 * Gives every screen shared plumbing. The setContentView overloads reflectively fill the
 * subclass's View fields once the layout is in place. Title-bar helpers wire back, right and title
 * views found by fixed ids. One lazily made loading dialog is shown and dismissed through the
 * platform fragment manager. mIsDestroy, set in onDestroy, keeps both dialog calls away from a
 * dead screen, and dismissal is posted to the main looper so callers on any thread can use it.
 */
package com.teltavia.qijiang.activity;

import android.app.FragmentTransaction;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.teltavia.qijiang.view.LoadingDialog;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;

/**
 * Base of the app's screens. After setContentView the View fields of the screen are bound to the
 * views whose id has the field's name (or the name given by {@link ID}); it owns a reusable
 * toast and the loading dialog.
 */
public class BaseActivity extends FragmentActivity {

    /**
     * Set to this in onCreate, so subclasses can pass it as the Context from inside anonymous
     * listeners, where this is the listener.
     */
    protected BaseActivity mContext;
    private Toast mToast;
    private LoadingDialog progressDialog;
    /**
     * dismissProgressDialog posts here, so it can be called from any thread and runs on the main
     * thread after the work already queued there.
     */
    private final Handler mBaseHandler = new Handler(Looper.getMainLooper());
    private boolean mIsDestroy;
    protected Dialog myyProgressDialog;
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mIsDestroy = false;
    }

    @Override
    protected void onDestroy() {
        // Set before super.onDestroy, so a dismissal still queued on mBaseHandler sees the screen
        // as gone when it runs later.
        mIsDestroy = true;
        super.onDestroy();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding after super means the new layout is already attached. Every overload does this,
        // so fields are bound whichever form the subclass calls, and a second call rebinds matched
        // fields while leaving the others as they were.
        bindViews();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        bindViews();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        bindViews();
    }

    /** The layout inside a frame that finishes the screen when swiped from left to right. */
    public void setContentView(int layoutResID, boolean swipeToFinish, com.teltavia.qijiang.view.LeftToRightFinishLayout.OnFinishListener listener) {
        if (!swipeToFinish) {
            setContentView(layoutResID);
            return;
        }
        com.teltavia.qijiang.view.LeftToRightFinishLayout frame = new com.teltavia.qijiang.view.LeftToRightFinishLayout(this);
        // attachToRoot true puts the inflated layout inside the frame; the frame then becomes the
        // content, and that setContentView call binds the fields.
        getLayoutInflater().inflate(layoutResID, frame, true);
        frame.setOnFinishListener(listener);
        setContentView(frame);
    }

    /** The title bar's back button (ll_back) closes the screen. */
    public void setLeftClick() {
        // Screens whose layout has no ll_back are left unchanged.
        View back = findViewById(com.teltavia.qijiang.R.id.ll_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /** The back button with the given icon (iv_back). */
    public void setLeftClick(int iconRes) {
        setLeftClick();
        View icon = findViewById(com.teltavia.qijiang.R.id.iv_back);
        if (icon instanceof android.widget.ImageView) {
            ((android.widget.ImageView) icon).setImageResource(iconRes);
        }
    }

    /** The title bar's right button as an icon (iv_right), calling back on a tap. */
    public void setRightClick(int iconRes, final com.teltavia.qijiang.interfacer.OnCloseInterfaceCallBack callBack) {
        View icon = findViewById(com.teltavia.qijiang.R.id.iv_right);
        // The icon becomes visible and tappable only when iv_right exists as an ImageView;
        // otherwise nothing happens and callBack is never used.
        if (icon instanceof android.widget.ImageView) {
            ((android.widget.ImageView) icon).setImageResource(iconRes);
            icon.setVisibility(View.VISIBLE);
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.onFinishListener();
                }
            });
        }
    }

    /** The title bar's right button as a text (tv_right), calling back on a tap. */
    public void setRightClick(String text, final com.teltavia.qijiang.interfacer.OnCloseInterfaceCallBack callBack) {
        View right = findViewById(com.teltavia.qijiang.R.id.tv_right);
        if (right instanceof android.widget.TextView) {
            ((android.widget.TextView) right).setText(text);
            right.setVisibility(View.VISIBLE);
            right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.onFinishListener();
                }
            });
        }
    }

    /**
     * Stays false until the first setTitle call, then true for the rest of the screen's life.
     */
    private boolean titleSet;

    @Override
    public void setTitle(CharSequence title) {
        // setTitle(int) also lands here, since Activity turns the resource id into text and calls
        // this overload.
        titleSet = true;
        super.setTitle(title);
    }

    /** A title set on the screen is shown in the title bar (tv_top_title). */
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // the label title given at start leaves the bar as the screen filled it
        if (!titleSet) {
            return;
        }
        // Looked up on each change, so the title follows whichever layout is current; a layout
        // without tv_top_title ignores the title.
        View titleView = findViewById(com.teltavia.qijiang.R.id.tv_top_title);
        if (titleView instanceof android.widget.TextView) {
            ((android.widget.TextView) titleView).setText(title);
        }
    }

    /**
     * Binds the View fields declared by the screen's classes below BaseActivity.
     */
    private void bindViews() {
        // The decor view covers the whole window, so title-bar views outside the content frame are
        // found as well.
        View root = getWindow().getDecorView();
        // Walks from the runtime class up to, but not including, BaseActivity. For
        // ReleaseBusinessActivity only its own fields are bound, while a screen extending another
        // screen gets both levels. Fields of BaseActivity and of the platform classes above it are
        // never touched.
        for (Class<?> c = getClass(); c != null && c != BaseActivity.class; c = c.getSuperclass()) {
            bindFields(this, root, this, c);
        }
    }

    /**
     * Fills each View field of the holder with the view of the same id name (or of its {@link ID})
     * found under view; fields without a matching view keep their value.
     */
    public static void initComponents(Context context, View view, Object holder) {
        // Only fields declared on the holder's own class are bound, not those of its superclasses;
        // context supplies the resources and package name used to turn names into ids.
        bindFields(context, view, holder, holder.getClass());
    }

    private static void bindFields(Context context, View view, Object holder, Class<?> clazz) {
        // getDeclaredFields includes private fields, which setAccessible below opens for writing.
        for (Field field : clazz.getDeclaredFields()) {
            if (!View.class.isAssignableFrom(field.getType())) {
                continue;
            }
            String name = field.getName();
            ID id = field.getAnnotation(ID.class);
            if (id != null) {
                name = id.value();
            }
            // For example @ID("et_shop_name") resolves to R.id.et_shop_name; getIdentifier returns
            // 0 when no id has that name, and the field is skipped.
            int resId = context.getResources().getIdentifier(name, "id", context.getPackageName());
            if (resId == 0) {
                continue;
            }
            View found = view.findViewById(resId);
            // A missing view, or one of another type such as a TextView for an EditText field, is
            // skipped rather than failing the assignment.
            if (found != null && field.getType().isInstance(found)) {
                try {
                    field.setAccessible(true);
                    field.set(holder, found);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** The parameters of the screen's latest request. */
    protected java.util.Map<String, String> mParams;

    /** The view of the id, as the type the caller expects. */
    @SuppressWarnings("unchecked")
    public <T extends View> T viewById(int id) {
        // The cast is unchecked, so a wrong T fails with ClassCastException where the caller
        // assigns the result; an id not in the layout gives null.
        return (T) findViewById(id);
    }

    /** Opens the dialer with the number filled in. */
    public void callNumber(Context context, String number) {
        // ACTION_DIAL needs no call permission, since the user still has to press call; the number
        // goes into the tel: URI as given.
        context.startActivity(new android.content.Intent(android.content.Intent.ACTION_DIAL, android.net.Uri.parse("tel:" + number)));
    }

    public void showToast(String msg) {
        // Built on the application context so it does not hold the screen; later messages replace
        // the one on display instead of queueing behind it.
        if (mToast == null) {
            mToast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
        }
        mToast.show();
    }

    public void showProgressDialog() {
        showProgressDialog(null);
    }

    public void showProgressDialog(String message) {
        // A finishing or destroyed screen gets no dialog.
        if (isFinishing() || mIsDestroy) {
            return;
        }
        if (progressDialog == null) {
            // Created once and reused for every later show on this screen.
            progressDialog = new LoadingDialog();
        }
        // a dialog whose show is still pending has its manager already
        if (progressDialog.isAdded() || progressDialog.isVisible() || progressDialog.isRemoving()
                || progressDialog.getFragmentManager() != null) {
            // Any of these means the dialog is shown, leaving or about to be shown, so a repeated
            // call does nothing and the first call's message stays.
            return;
        }
        // null comes from the no-argument overload.
        progressDialog.setMessage(message);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // Any other fragment under the tag "loading" is removed in the same transaction, so only
        // one loading dialog exists.
        android.app.Fragment prev = getFragmentManager().findFragmentByTag("loading");
        if (prev != null) {
            transaction.remove(prev);
        }
        progressDialog.show(transaction, "loading");
        // added now, so that a second request starting at once finds it shown
        getFragmentManager().executePendingTransactions();
    }

    public void dismissProgressDialog() {
        // Posted rather than run directly, so calls from network callbacks on other threads touch
        // the fragment only on the main thread.
        mBaseHandler.post(new Runnable() {
            @Override
            public void run() {
                // isAdded skips a dialog never shown or already gone, and mIsDestroy skips a
                // screen destroyed before the post ran. dismissAllowingStateLoss also works after
                // the state has been saved, for example when a request finishes while the screen
                // is in the background.
                if (progressDialog != null && progressDialog.isAdded() && !mIsDestroy) {
                    try {
                        progressDialog.dismissAllowingStateLoss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Whether a network connection is up.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as no network.
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network, or one still connecting, gives false.
        return info != null && info.isConnected();
    }

    /**
     * Names the view id of a field whose name differs from it.
     */
    public void showProgressDialogMyy() {
        // Same as showProgressDialog() with no message; the next method mirrors it for dismissal.
        showProgressDialog();
    }

    public void dismissProgressDialogMyy() {
        dismissProgressDialog();
    }

    public void setVisibility(int visibility, View... views) {
        // Every view must be non-null; all of them get the same value, for example View.GONE.
        for (View view : views) {
            view.setVisibility(visibility);
        }
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    public boolean strIsEmpty(String str) {
        // Whitespace-only text counts as empty, so "  " gives true, as does null.
        return str == null || str.trim().length() == 0;
    }

    /**
     * Kept at runtime so bindFields can read it with getAnnotation; its value replaces the field's
     * name as the id name looked up.
     */
    @Target({ElementType.FIELD})
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ID {
        String value();
    }
}
