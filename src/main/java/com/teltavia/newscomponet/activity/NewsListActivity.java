/*
 * Shows a screen with a title bar and one fragment taken from the router, using the column id
 * passed in the launching intent. start packs the title and id as extras. onCreate removes saved
 * fragment state before super.onCreate and then calls initControl to build the screen.
 * onSaveInstanceState removes that state again after the framework writes it, whenever
 * clearFragmentsTag returns true. onActivityResult passes only RESULT_OK results on to the hosted
 * fragment.
 */
package com.teltavia.newscomponet.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.teltavia.basecomponet.base.BaseActivity;
import com.teltavia.basecomponet.customview.topbar.CommonTopBar;
import com.teltavia.newscomponet.R;
import com.xiaojinzi.component.impl.Router;

public class NewsListActivity extends BaseActivity  {


    /**
     * Intent extra key for the title bar text. DATA holds the column id used to ask the router for
     * the fragment.
     */
    public static final String TITLE = "TITLE";
    public static final String DATA = "DATA";

    CommonTopBar titleBar;
    private FragmentTransaction transaction;
    private FragmentManager fManager;
    private String columnsInfoId;
    private Fragment mFragment;

    /** 保存Fragments状态的Bundle键，是否清除由
     * {@link #clearFragmentsTag()} 方法来控制
     */
    private static final String BUNDLE_FRAGMENTS_KEY = "android:support:fragments";

    /**
     * Both extras are stored as given. A null data value later leaves the screen with no fragment.
     */
    public static void start(Context context, String data, String title) {
        Intent intent = new Intent(context, NewsListActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(DATA,data);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This has to run before super.onCreate, which restores fragments from this bundle.
        // Removing the key first stops saved fragments from being recreated alongside the new one
        // that initControl adds.
        if (savedInstanceState != null) {
            // 处理清除fragments的tag问题
            if (clearFragmentsTag()) {
                savedInstanceState.remove(BUNDLE_FRAGMENTS_KEY);
            }
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_list);
        initControl();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The key is removed only after super has written it into outState, so it never reaches
        // the saved state.
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // 处理清除fragments的tag问题
            if (clearFragmentsTag()) {
                outState.remove(BUNDLE_FRAGMENTS_KEY);
            }
        }
    }

    private void initControl() {
        titleBar =  findViewById(R.id.topbar);

        // A null or empty title extra becomes "", which shows no title text.
        titleBar.getTopBarConfig().setShowTitle(!TextUtils.isEmpty(getIntent().getStringExtra(TITLE))? getIntent().getStringExtra(TITLE):"");
        //应用修改后的配置
        titleBar.setTopBarConfig(titleBar.getTopBarConfig());

        columnsInfoId = getIntent().getStringExtra(DATA);
        fManager = getSupportFragmentManager();
        if (fManager != null){
            transaction = fManager.beginTransaction();
            if (columnsInfoId != null){
                // The router returns the fragment for "news.newslistfragment" with the column id
                // as its argument. It may return null, which the check below handles.
                mFragment  =  Router.with("news.newslistfragment").putString("radiotv.tvfragment.colunm.id",columnsInfoId).navigate();
            }
            else {
                LogUtils.e("columnsInfoId为null，hmp！！！！！！！！！！！");
            }
            // If there was no column id, or the router gave nothing, no transaction is committed
            // and fl_content stays empty.
            if (mFragment != null) {
                transaction.add(R.id.fl_content,mFragment);
                transaction.commit();
                // The visibility hint is set right after the commit so the added fragment is
                // treated as visible from the start.
                mFragment.setUserVisibleHint(true);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or other results are not forwarded to the fragment.
        if (resultCode == RESULT_OK) {
            // mFragment is null when initControl added nothing, so the result is dropped.
            if (mFragment != null) {
                mFragment.onActivityResult(requestCode, resultCode, intent);
            }
        }
    }

    /**
     * 是否清除activity中fragments的tag缓存
     * @return 默认true
     */
    protected boolean clearFragmentsTag() {
        // Subclasses can return false to keep saved fragment state, and onCreate and
        // onSaveInstanceState will then leave the bundle as it is.
        return true;
    }
}
