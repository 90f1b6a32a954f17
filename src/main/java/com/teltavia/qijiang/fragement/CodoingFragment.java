/*
 * Inflates one fixed layout and shows or hides its HomoPageTopBar according to the arguments set
 * by getInstance, giving the bar a title only when it is shown. The view is inflated once and
 * reused on later onCreateView calls. onResume and updateRedPoint are passed on to the bar once it
 * exists, and a scan result arriving under request code 30001 is opened as a web page or shown in
 * a dialog.
 */
package com.teltavia.qijiang.fragement;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseFragement;
import com.teltavia.qijiang.activity.webview.WebUrlActivity;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.view.HomoPageTopBar;

public class CodoingFragment  extends BaseFragement{
    private View mView;
    HomoPageTopBar homeTopBar;
    /**
     * Argument key for whether the top bar is shown; a missing value reads as false.
     */
    public static final String KEY = "IS_SHOW_TOP";
    /**
     * Argument key for the top bar title, set only by the two-argument getInstance.
     */
    public static final String TITLE = "TIELE";
    private boolean isShow = false;
    String title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_codeing,null);
            homeTopBar = (HomoPageTopBar) mView.findViewById(R.id.homeTopBar);
            isShow = getArguments().getBoolean(KEY, false);
            title = getArguments().getString(TITLE);
            homeTopBar.setVisibility(isShow? View.VISIBLE:View.GONE);

            // setTopConfig is called only when the bar is visible, so the title goes unused when
            // the bar is hidden.
            if (isShow){
                homeTopBar.setTopConfig(title, false);
            }
        }
        // Detach the cached view from its previous parent, since a View can have only one parent
        // and adding it again would throw.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }

        return mView;
    }
    /**
     * Sets only KEY, so with isShow true the bar is configured with a null title.
     */
    public static CodoingFragment getInstance(boolean isShow) {
        CodoingFragment myFragment = new CodoingFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY,isShow);
        myFragment.setArguments(bundle);
        return myFragment;
    }
    public static CodoingFragment getInstance(boolean isShow,String title) {
        CodoingFragment myFragment = new CodoingFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY,isShow);
        bundle.putString(TITLE, title);
        myFragment.setArguments(bundle);
        return myFragment;
    }
    @Override
    public void onResume() {
        super.onResume();
        // homeTopBar is null until the first onCreateView, so an earlier resume skips the bar.
        if (homeTopBar!=null) {
            homeTopBar.onResume();
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 30001: scan result request code
        if (requestCode == 30001 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String codedContent = data.getStringExtra("codedContent");
                Bitmap codedBitmap = data.getParcelableExtra("codedBitmap");
                // Web links open in WebUrlActivity with the trimmed text; other content is shown
                // in an alert dialog.
                if(codedContent.startsWith("http://") || codedContent.startsWith("https://")) {
                    Intent intent = new Intent(getActivity(), WebUrlActivity.class);
                    intent.putExtra("intentUrl", codedContent.trim());
                    intent.putExtra("title", "扫一扫");
                    startActivity(intent);
                } else {
                    BaseTools.getInstance().alertDialog(getActivity(), "扫描结果", codedContent);
                }
            }
        }
    }
    /**
     * Has no effect until onCreateView has found the top bar.
     */
    public void updateRedPoint(){
        if(homeTopBar!=null){
            homeTopBar.updateRedPoint();
        }
    }
}
