/*
 * Shows the mall points information page. It sets up the top bar and a WebView, posts the app id
 * to the mall-info endpoint, and loads the URL returned in the response into the WebView.
 * initWidget must run before getInfo, because the success callback writes into infoContent.
 */
package com.teltavia.qijiang.mall.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.control.ThemeSkin;
import com.teltavia.qijiang.http.HttpCallBack;
import com.teltavia.qijiang.http.HttpHelper;
import com.teltavia.qijiang.mall.vo.MallInfoResult;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.view.TopBarView;

import java.util.HashMap;

public class MallInfoActivity extends BaseActivity {

	/** 头部标题 */
	private TopBarView topBarView;

	/** 积分信息 */
	private WebView infoContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mall_main_info);
		initWidget();
		getInfo();
	}

	/**
	 * 加载控件
	 */
	private void initWidget() {
		topBarView = (TopBarView) findViewById(R.id.mall_main_info_top_bar);
		topBarView.addMainTopBarView(this, ThemeSkin.mall_main_info);

		infoContent = (WebView) findViewById(R.id.mall_main_info_content);
		// JavaScript is enabled so that scripts in the loaded page can run. Wide viewport and
		// overview mode on the next two lines make the page zoom out to fit the screen width.
		infoContent.getSettings().setJavaScriptEnabled(true);
		infoContent.getSettings().setUseWideViewPort(true);
		infoContent.getSettings().setLoadWithOverviewMode(true);
	}

	/**
	 * 获取积分信息
	 */
	private void getInfo() {
		// mParams is inherited from BaseActivity and is replaced with a fresh map for each
		// request.
		mParams = new HashMap<String, String>();
		mParams.put("appId", Configs.appId);

		HttpHelper.getInstance().post(null, Net.MALL_MAIN_INFO, mParams,
				new HttpCallBack<MallInfoResult>() {
					@Override
					public void onSuccess(MallInfoResult data) {
						// The response's data string is loaded as a URL, not rendered as HTML.
						infoContent.loadUrl(data.getData());
					}

					@Override
					public void onFailure(String e) {
						super.onFailure(e);
					}
				});
	}

	@Override
	public void onBackPressed() {
		// Back always closes the activity, so the WebView's page history is never stepped back
		// through.
		finish();
	}

}
