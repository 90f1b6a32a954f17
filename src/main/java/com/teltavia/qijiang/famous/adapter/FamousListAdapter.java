/*
 * Feeds a ListView of famous-person articles. Each row is drawn in one of four layouts: no
 * picture, one picture, big picture or three pictures. getItemViewType reduces each item's
 * listViewType to a row type. getView inflates or reuses the matching row, fills it from the
 * MJListItem, and sets a click listener. A click goes to jumpToDetail, which raises the item's
 * view count in place and opens a picture viewer, an X5 web view or a topic page. The datas list
 * is shared with the caller: the adapter reads it and also changes viewCount on its entries.
 */
package com.teltavia.qijiang.famous.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.activity.BigPicActivity;
import com.teltavia.qijiang.activity.NewDetailZhuanTiActivity_AndroidCreate;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.famous.dataclass.MJListItem;
import com.teltavia.qijiang.util.Options;
import com.teltavia.qijiang.util.SPreferencesmyy;
import com.teltavia.qijiang.util.ScreenUtils;
import com.teltavia.qijiang.view.CircleImageView;
import com.teltavia.qijiang.webview.model.IntentManager;
import com.teltavia.qijiang.webview.model.WebViewIntentParam;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Four inner holder classes cache each layout's child views. A row's holder is stored as its tag,
 * so a recycled row can be refilled without searching for its views again.
 */
public class FamousListAdapter extends BaseAdapter {
	/**
	 * The Activity is needed, not just a Context, because jumpToDetail calls
	 * overridePendingTransition and startActivityForResult on it.
	 */
	private Activity mContext;
	/**
	 * This is the caller's own list, used without a copy, so count changes made in jumpToDetail
	 * show up in it.
	 */
	private ArrayList<MJListItem> datas;
	/**
	 * When true, each bind hides the avatar and the name and keeps the view count shown. It is
	 * false for adapters built with the two-argument constructor.
	 */
	private boolean isHideHeader = false;
	/**
	 * This is passed to every detail screen as the column id. It stays null when the short
	 * constructor is used.
	 */
	private String columnsInfoId;
	/**
	 * The screen width is read once at construction and is the base for every image size set in
	 * getView.
	 */
	private int screenWidth;
	/**
	 * Builds an adapter that shows headers and has no column id.
	 */
	public FamousListAdapter(Activity context,
                             ArrayList<MJListItem> datas) {
		super();
		this.mContext = context;
		this.datas = datas;
		screenWidth = ScreenUtils.getScreenWidth(context);
	}
	/**
	 * Builds an adapter that can hide headers and tags its detail screens with a column id.
	 */
	public FamousListAdapter(Activity context,
                             ArrayList<MJListItem> datas, boolean isHideHeader,String columnsInfoId) {
		super();
		this.mContext = context;
		this.datas = datas;
		this.isHideHeader = isHideHeader;
		this.columnsInfoId = columnsInfoId;
		screenWidth = ScreenUtils.getScreenWidth(context);
	}
	/**
	 * Maps raw listViewType values onto 0 to 3, the range getViewTypeCount allows. For example, 5
	 * and 6 become 2 (big picture), 1 to 3 stay as they are, and 4, negative values and anything
	 * larger fall back to 0 (no picture).
	 */
	@Override
	public int getItemViewType(int position) {
		int type = datas.get(position).listViewType;
		if (type == 5 || type == 6) return 2;
		return (type >= 0 && type <= 3) ? type : 0;
	}
	/**
	 * This must match the four values getItemViewType can return. ListView sizes its recycle bins
	 * from it.
	 */
	@Override
	public int getViewTypeCount() {
		return 4;
	}
	/**
	 * A null list is shown as an empty list rather than failing.
	 */
	@Override
	public int getCount() {
		return datas == null ? 0 : datas.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Builds or recycles a row, then binds the item at this position into it. ListView only offers
	 * a convertView from the same view type, so casting the tag to the matching holder class in
	 * the reuse branch is sound.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolderThreePic viewHolderThreePic = null;
		ViewHolderBigPic viewHolderBigPic = null;
		ViewHolderNoPic viewHolderNoPic = null;
		ViewHolderOnePic viewHolderOnePic = null;
		View listView = null;
		// This is already the reduced type (0 to 3), so every switch below on this value uses the
		// reduced type, not the item's raw listViewType.
		int listViewType = getItemViewType(position);
		// For a new row, the holder is stored as the tag before initComponents runs.
		// initComponents gets both the holder and the inflated row, and the bind code below reads
		// the holder's view fields, so they must be set by then.
		if(convertView==null){
			switch (listViewType){
				case 1:{
					viewHolderOnePic = new ViewHolderOnePic();
					listView = LayoutInflater.from(mContext).inflate(R.layout.famous_listitem_onepic, null);
					listView.setTag(viewHolderOnePic);
					BaseActivity.initComponents(mContext, listView, viewHolderOnePic);
				}
				break;
				case 2:{
					viewHolderBigPic = new ViewHolderBigPic();
					listView = LayoutInflater.from(mContext).inflate(R.layout.famous_listitem_bigpic, null);
					listView.setTag(viewHolderBigPic);
					BaseActivity.initComponents(mContext, listView, viewHolderBigPic);
				}
				break;
				case 3:{
					viewHolderThreePic = new ViewHolderThreePic();
					listView = LayoutInflater.from(mContext).inflate(R.layout.famous_listitem_threepic, null);
					listView.setTag(viewHolderThreePic);
					BaseActivity.initComponents(mContext, listView, viewHolderThreePic);
				}
				break;
				case 0:{
					viewHolderNoPic = new ViewHolderNoPic();
					listView = LayoutInflater.from(mContext).inflate(R.layout.famous_listitem_nopic, null);
					listView.setTag(viewHolderNoPic);
					BaseActivity.initComponents(mContext, listView, viewHolderNoPic);
				}
				break;
				case 5:
				case 6:
				{
					viewHolderBigPic = new ViewHolderBigPic();
					listView = LayoutInflater.from(mContext).inflate(R.layout.famous_listitem_bigpic, null);
					listView.setTag(viewHolderBigPic);
					BaseActivity.initComponents(mContext, listView, viewHolderBigPic);
				}
				break;
				default:{
					viewHolderNoPic = new ViewHolderNoPic();
					listView = LayoutInflater.from(mContext).inflate(R.layout.famous_listitem_nopic, null);
					listView.setTag(viewHolderNoPic);
					BaseActivity.initComponents(mContext, listView, viewHolderNoPic);
				}
				break;
			}
		}else{
			// For a recycled row, only the holder is taken back from the tag; all content is
			// rewritten below.
			switch (listViewType){
				case 1:{
					viewHolderOnePic = (ViewHolderOnePic)convertView.getTag();
					listView = convertView;
				}
				break;
				case 2:{
					viewHolderBigPic = (ViewHolderBigPic)convertView.getTag();
					listView = convertView;
				}
				break;
				case 3:{
					viewHolderThreePic = (ViewHolderThreePic)convertView.getTag();
					listView = convertView;
				}
				break;
				case 0:{
					viewHolderNoPic = (ViewHolderNoPic)convertView.getTag();
					listView = convertView;
				}
				break;
				case 5:
				case 6:
				{
					viewHolderBigPic = (ViewHolderBigPic)convertView.getTag();
					listView = convertView;
				}
				break;
				default:{
					viewHolderNoPic = (ViewHolderNoPic)convertView.getTag();
					listView = convertView;
				}
				break;
			}
		}
		// images is a comma-separated URL list. If it is empty or null, the array stays null and
		// the picture layouts load an empty URI instead.
		final MJListItem  item = datas.get(position);
		String[] images = null;
		if(!TextUtils.isEmpty(item.images)){
			images = item.images.split(",");
		}
		switch (listViewType){
			case 1:{
				// Header visibility is set here first, and then the avatar check below sets
				// iv_header again. The final visibility of the avatar therefore depends on whether
				// item.avatar is empty.
				if(isHideHeader){
					viewHolderOnePic.iv_header.setVisibility(View.GONE);
					viewHolderOnePic.tv_name.setVisibility(View.GONE);
					viewHolderOnePic.tv_viewCount.setVisibility(View.VISIBLE);
				}else {
					viewHolderOnePic.iv_header.setVisibility(View.VISIBLE);
					viewHolderOnePic.tv_name.setVisibility(View.VISIBLE);
					viewHolderOnePic.tv_viewCount.setVisibility(View.VISIBLE);
				}
				// Thumbnail is a quarter of the screen wide at 4:3. With a 1080 px screen: width
				// 1080/4 = 270, height 270*3/4 = 810/4 = 202 after integer division.
				LinearLayout.LayoutParams parptr = (LinearLayout.LayoutParams) viewHolderOnePic.iv_image.getLayoutParams();
				parptr.width = screenWidth / 4;
				parptr.height = screenWidth / 4 * 3 / 4;
				viewHolderOnePic.iv_image.setLayoutParams(parptr);
				viewHolderOnePic.tv_title.setText(item.title);
				// Only the first URL is used. An empty URI makes the loader replace any picture
				// left over in a recycled row.
				if (images != null && images.length >= 1) {
					ImageLoader.getInstance().displayImage(images[0], viewHolderOnePic.iv_image, Options.getListOptions4X3());
				} else {
					ImageLoader.getInstance().displayImage("", viewHolderOnePic.iv_image, Options.getListOptions4X3());
				}
				// An avatar row with no avatar URL hides the circle image, so no stale avatar from
				// reuse stays visible.
				if (item.avatar != null && !TextUtils.isEmpty(item.avatar)) {
					viewHolderOnePic.iv_header.setVisibility(View.VISIBLE);
					ImageLoader.getInstance().displayImage(item.avatar, viewHolderOnePic.iv_header, Options.getListOptionsHeadPic());
				} else {
					viewHolderOnePic.iv_header.setVisibility(View.GONE);
				}
				viewHolderOnePic.tv_name.setText(item.nickname);
				viewHolderOnePic.tv_time.setText(item.onlineDate);
				// The label is followed directly by the raw viewCount string. jumpToDetail
				// rewrites the same view in its own format after a click.
				viewHolderOnePic.tv_viewCount.setText("浏览量" + item.viewCount);
				final ViewHolderOnePic finalViewHolderOnePic = viewHolderOnePic;
				// The listener is replaced on every bind, because the row is recycled across
				// positions. It captures this position and item as finals.
				listView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						jumpToDetail(position, item, finalViewHolderOnePic.tv_viewCount);
					}
				});
			}
			break;
			case 2:
			case 5:
			case 6:
			{
				if(isHideHeader){
					viewHolderBigPic.iv_header.setVisibility(View.GONE);
					viewHolderBigPic.tv_name.setVisibility(View.GONE);
					viewHolderBigPic.tv_viewCount.setVisibility(View.VISIBLE);
				}else {
					viewHolderBigPic.iv_header.setVisibility(View.VISIBLE);
					viewHolderBigPic.tv_name.setVisibility(View.VISIBLE);
					viewHolderBigPic.tv_viewCount.setVisibility(View.VISIBLE);
				}
				// The banner image and its wrapping layout both get a height of 3/7 of the screen
				// width. For 1080 px this is 3240/7 = 462 px, and the width comes from the layout.
				RelativeLayout.LayoutParams parptr = (RelativeLayout.LayoutParams)viewHolderBigPic.iv_image.getLayoutParams();
				parptr.height = screenWidth * 3 / 7;
				viewHolderBigPic.iv_image.setLayoutParams(parptr);

				LinearLayout.LayoutParams parptrBigImg = (LinearLayout.LayoutParams)viewHolderBigPic.mj_big_img_layout.getLayoutParams();
				parptrBigImg.height = screenWidth * 3 / 7;
				viewHolderBigPic.mj_big_img_layout.setLayoutParams(parptrBigImg);

				// The picture-count icon and label end up hidden on every path. The count text is
				// still written when multipleImgCount is above zero.
				viewHolderBigPic.mj_big_img_icon.setVisibility(View.GONE);
				viewHolderBigPic.mj_big_img_num.setVisibility(View.GONE);
				if(item.multipleImgCount>0){
					viewHolderBigPic.mj_big_img_icon.setVisibility(View.GONE);
					viewHolderBigPic.mj_big_img_num.setVisibility(View.GONE);
					viewHolderBigPic.mj_big_img_num.setText(item.multipleImgCount+"图");
				}else{
					viewHolderBigPic.mj_big_img_icon.setVisibility(View.GONE);
					viewHolderBigPic.mj_big_img_num.setVisibility(View.GONE);
				}
				viewHolderBigPic.tv_title.setText(item.title);
				if (images != null && images.length >= 1) {
					ImageLoader.getInstance().displayImage(images[0], viewHolderBigPic.iv_image, Options.getListOptions7X3());
				} else {
					ImageLoader.getInstance().displayImage("", viewHolderBigPic.iv_image, Options.getListOptions7X3());
				}
				if (item.avatar != null && !TextUtils.isEmpty(item.avatar)) {
					viewHolderBigPic.iv_header.setVisibility(View.VISIBLE);
					ImageLoader.getInstance().displayImage(item.avatar, viewHolderBigPic.iv_header, Options.getListOptionsHeadPic());
				} else {
					viewHolderBigPic.iv_header.setVisibility(View.GONE);
				}
				viewHolderBigPic.tv_name.setText(item.nickname);
				viewHolderBigPic.tv_time.setText(item.onlineDate);
				viewHolderBigPic.tv_viewCount.setText("浏览量" + item.viewCount);
				final ViewHolderBigPic  finalViewHolderBigPic = viewHolderBigPic;
				listView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						jumpToDetail(position, item, finalViewHolderBigPic.tv_viewCount);
					}
				});
			}
			break;
			case 3:{
				if(isHideHeader){
					viewHolderThreePic.iv_header.setVisibility(View.GONE);
					viewHolderThreePic.tv_name.setVisibility(View.GONE);
					viewHolderThreePic.tv_viewCount.setVisibility(View.VISIBLE);
				}else {
					viewHolderThreePic.iv_header.setVisibility(View.VISIBLE);
					viewHolderThreePic.tv_name.setVisibility(View.VISIBLE);
					viewHolderThreePic.tv_viewCount.setVisibility(View.VISIBLE);
				}
				LinearLayout.LayoutParams parptr = (LinearLayout.LayoutParams) viewHolderThreePic.iv_image1.getLayoutParams();
				// The first image is a third of the full width. The second and third are a third
				// of the width less two 10 px gaps. With 1080 px, the first is 360x270 and the
				// others are 353x264 after integer division.
				int gapPx = 10;
				parptr.height = (screenWidth / 3 * 3) / 4;
				parptr.width = screenWidth / 3;
				viewHolderThreePic.iv_image1.setLayoutParams(parptr);
				LinearLayout.LayoutParams parptr_2 = (LinearLayout.LayoutParams) viewHolderThreePic.iv_image2.getLayoutParams();
				parptr_2.height = ((screenWidth - gapPx * 2) / 3 * 3) / 4;
				parptr_2.width = (screenWidth - gapPx * 2) / 3;
				viewHolderThreePic.iv_image2.setLayoutParams(parptr_2);

				LinearLayout.LayoutParams parptr_3 = (LinearLayout.LayoutParams) viewHolderThreePic.iv_image3.getLayoutParams();
				parptr_3.height = ((screenWidth - gapPx * 2) / 3 * 3) / 4;
				parptr_3.width = (screenWidth - gapPx * 2) / 3;
				viewHolderThreePic.iv_image3.setLayoutParams(parptr_3);
				viewHolderThreePic.tv_title.setText(item.title);
				// All three slots are reset with an empty URI first. An item with fewer than three
				// URLs then leaves the remaining slots empty instead of showing a previous row's
				// pictures.
				ImageLoader.getInstance().displayImage("", viewHolderThreePic.iv_image1, Options.getListOptions4X3());
				ImageLoader.getInstance().displayImage("", viewHolderThreePic.iv_image2, Options.getListOptions4X3());
				ImageLoader.getInstance().displayImage("", viewHolderThreePic.iv_image3, Options.getListOptions4X3());
				// Each slot loads only if that many URLs exist. For "a,b", slots 1 and 2 load and
				// slot 3 keeps the reset.
				if (images != null && images.length >= 1) {
					ImageLoader.getInstance().displayImage(images[0], viewHolderThreePic.iv_image1, Options.getListOptions4X3());
				}
				if (images != null && images.length >= 2) {
					ImageLoader.getInstance().displayImage(images[1], viewHolderThreePic.iv_image2, Options.getListOptions4X3());
				}
				if (images != null && images.length >= 3) {
					ImageLoader.getInstance().displayImage(images[2], viewHolderThreePic.iv_image3, Options.getListOptions4X3());
				}
				if (item.avatar != null && !TextUtils.isEmpty(item.avatar)) {
					viewHolderThreePic.iv_header.setVisibility(View.VISIBLE);
					ImageLoader.getInstance().displayImage(item.avatar, viewHolderThreePic.iv_header, Options.getListOptionsHeadPic());
				} else {
					viewHolderThreePic.iv_header.setVisibility(View.GONE);
				}
				viewHolderThreePic.tv_name.setText(item.nickname);
				viewHolderThreePic.tv_time.setText(item.onlineDate);
				viewHolderThreePic.tv_viewCount.setText("浏览量"+ item.viewCount);
				final ViewHolderThreePic finalViewHolderThreePic = viewHolderThreePic;
				listView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						jumpToDetail(position, item, finalViewHolderThreePic.tv_viewCount);
					}
				});
			}
			break;
			case 0:{
				// The no-picture layout needs no image sizing; only text and the avatar are bound.
				if(isHideHeader){
					viewHolderNoPic.iv_header.setVisibility(View.GONE);
					viewHolderNoPic.tv_name.setVisibility(View.GONE);
					viewHolderNoPic.tv_viewCount.setVisibility(View.VISIBLE);
				}else {
					viewHolderNoPic.iv_header.setVisibility(View.VISIBLE);
					viewHolderNoPic.tv_name.setVisibility(View.VISIBLE);
					viewHolderNoPic.tv_viewCount.setVisibility(View.VISIBLE);
				}
				viewHolderNoPic.tv_title.setText(item.title);
				if (item.avatar != null && !TextUtils.isEmpty(item.avatar)) {
					viewHolderNoPic.iv_header.setVisibility(View.VISIBLE);
					ImageLoader.getInstance().displayImage(item.avatar, viewHolderNoPic.iv_header, Options.getListOptionsHeadPic());

				} else {
					viewHolderNoPic.iv_header.setVisibility(View.GONE);
				}
				viewHolderNoPic.tv_name.setText(item.nickname);
				viewHolderNoPic.tv_time.setText(item.onlineDate);
				viewHolderNoPic.tv_viewCount.setText("浏览量" + item.viewCount);
				final ViewHolderNoPic finalViewHolderNoPic = viewHolderNoPic;
				listView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						jumpToDetail(position, item, finalViewHolderNoPic.tv_viewCount);
					}
				});
			}
			break;
			// Fills a no-picture row the same way case 0 does, using the holder that the default
			// branches above set up.
			default:{
				if(isHideHeader){
					viewHolderNoPic.iv_header.setVisibility(View.GONE);
					viewHolderNoPic.tv_name.setVisibility(View.GONE);
					viewHolderNoPic.tv_viewCount.setVisibility(View.VISIBLE);
				}else {
					viewHolderNoPic.iv_header.setVisibility(View.VISIBLE);
					viewHolderNoPic.tv_name.setVisibility(View.VISIBLE);
					viewHolderNoPic.tv_viewCount.setVisibility(View.VISIBLE);
				}
				viewHolderNoPic.tv_title.setText(item.title);
				if (item.avatar != null && !TextUtils.isEmpty(item.avatar)) {
					viewHolderNoPic.iv_header.setVisibility(View.VISIBLE);
					ImageLoader.getInstance().displayImage(item.avatar, viewHolderNoPic.iv_header, Options.getListOptionsHeadPic());
				} else {
					viewHolderNoPic.iv_header.setVisibility(View.GONE);
				}
				viewHolderNoPic.tv_name.setText(item.nickname);
				viewHolderNoPic.tv_time.setText(item.onlineDate);
				viewHolderNoPic.tv_viewCount.setText("浏览量" + item.viewCount);
				final ViewHolderNoPic finalViewHolderNoPic = viewHolderNoPic;
				listView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						jumpToDetail(position, item, finalViewHolderNoPic.tv_viewCount);
					}
				});
			}
			break;
		}
		// The row returned is either the new inflated view or the reused convertView, with its
		// click listener reset.
		return listView;
	}

	/**
	 * 抽取详情页
	 */
	private void jumpToDetail(final int position, MJListItem item ,TextView viewCountTv) {

		// Adds one to the stored count before opening the detail screen. For example, "12" becomes
		// "13", and the tapped row's label shows "浏览量 13" with no reload. A non-numeric count
		// throws NumberFormatException, which is caught and printed, so the count and label are
		// left unchanged.
		if(!TextUtils.isEmpty(item.viewCount)){   //修改自己页面的浏览量
			try {
				datas.get(position).setViewCount("" + (Integer.parseInt(datas.get(position).viewCount) + 1));
				if(viewCountTv!=null)
					viewCountTv.setText(String.format(Locale.CHINA,"浏览量 %d", Integer.parseInt(datas.get(position).viewCount)));
			}catch (Exception e){
				e.printStackTrace();
			}
		}

		// intent stays null on every web view path, because IntentManager starts those screens
		// itself. Only the picture and topic branches assign it.
		Intent intent = null;
		// Copies the list item into the NewListInfo form the detail screens receive. Numeric
		// fields are turned to strings by concatenation, and informationId repeats id.
		NewListItemDataClass.NewListInfo newscontent = new NewListItemDataClass.NewListInfo();

		newscontent.id = item.id+"";
		newscontent.sortNo = item.sortNo+"";
		newscontent.listViewType = item.listViewType+"";
		newscontent.title = item.title;
		newscontent.onlineTime = item.onlineTime;
		newscontent.onlineDate = item.onlineDate;
		newscontent.viewCount = item.viewCount;
		newscontent.contextType = item.contextType+"";
		newscontent.infoLabel = item.infoLabel;
		newscontent.images = item.images;
		newscontent.commentType = item.commentType;
		newscontent.url = item.url;
		newscontent.shareUrl = item.shareUrl;
		newscontent.shareTitle = item.shareTitle;
		newscontent.shareImgUrl = item.shareImgUrl;
		newscontent.detailViewType = item.detailViewType;
		newscontent.sourceType = item.sourceType;
		newscontent.synopsis = item.synopsis;
		newscontent.nickname = item.nickname;
		newscontent.informationId = item.id+"";

		// contextType 1 is checked before everything else. Such items open BigPicActivity with a
		// scale-in/fade transition, whatever their listViewType or detailViewType.
		if(item.contextType == 1){
			//组图
			intent = new Intent(mContext,BigPicActivity.class);
			intent.putExtra("informationId",newscontent.informationId
			);
			intent.putExtra("columnsId",columnsInfoId);
			Bundle bundle = new Bundle();
			bundle.putSerializable("newscontent", newscontent);
			intent.putExtras(bundle);
			mContext.startActivity(intent);
			mContext.overridePendingTransition(R.anim.my_scale_action,R.anim.my_alpha_action);
		}else {
			// Branch order matters here. The raw listViewType 4 is tested first, then contextType
			// 3, then detailViewType "3", and anything else falls to the web view. Each web view
			// path shows the top and bottom bars and the like button, hides collect, and passes
			// the column id.
			if(item.listViewType==4){
				WebViewIntentParam webViewIntentParam = new WebViewIntentParam();
				webViewIntentParam.setHideTop(false);
				webViewIntentParam.setHideBottom(false);
				webViewIntentParam.setHideBottomZan(false);
				webViewIntentParam.setHideBottomCollect(true);
				webViewIntentParam.setColumnsId(columnsInfoId);
				IntentManager.intentToX5WebView(mContext,webViewIntentParam,newscontent);
			}else if(item.contextType == 3){
				WebViewIntentParam webViewIntentParam = new WebViewIntentParam();
				webViewIntentParam.setHideTop(false);
				webViewIntentParam.setHideBottom(false);
				webViewIntentParam.setHideBottomZan(false);
				webViewIntentParam.setHideBottomCollect(true);
				webViewIntentParam.setColumnsId(columnsInfoId);
				IntentManager.intentToX5WebView(mContext,webViewIntentParam,newscontent);
			}else if (item.detailViewType.equals("3")) {
				//专题
				intent = new Intent(mContext,NewDetailZhuanTiActivity_AndroidCreate.class);
			}else {
				WebViewIntentParam webViewIntentParam = new WebViewIntentParam();
				webViewIntentParam.setHideTop(false);
				webViewIntentParam.setHideBottom(false);
				webViewIntentParam.setHideBottomZan(false);
				webViewIntentParam.setHideBottomCollect(true);
				webViewIntentParam.setColumnsId(columnsInfoId);
				IntentManager.intentToX5WebView(mContext,webViewIntentParam,newscontent);
			}

			// Web view paths have already navigated, so they return here and skip the preference
			// writes and the result request below.
			if(intent == null) return;

			// Before the topic screen opens, a flag and the clicked position are saved to
			// preferences. The topic screen also receives newsIndex, so the position is both
			// stored and sent in the intent.
			SPreferencesmyy.setData(mContext, "ischangereplycount", true);
			SPreferencesmyy.setData(mContext, "listdatatypeindex",position);
			intent.putExtra("columnsId", columnsInfoId);
			intent.putExtra("newsIndex",position);
			Bundle bundle = new Bundle();
			bundle.putSerializable("newscontent", newscontent);
			// isHideComment is added only when the raw listViewType is 2.
			if(item.listViewType==2)
			bundle.putBoolean("isHideComment",true);
			intent.putExtras(bundle);
			// The topic page is the only destination started for a result. The hosting Activity
			// receives request code 291 when it returns.
			mContext.startActivityForResult(intent,291);
		}
	}

	/**
	 * Holder for the three-picture layout, with one ImageView for each image slot.
	 */
	class ViewHolderThreePic {
		public TextView tv_title;
		public TextView tv_name;
		public TextView tv_time;
		public TextView tv_viewCount;
		public ImageView iv_image1;
		public ImageView iv_image2;
		public ImageView iv_image3;
		public CircleImageView iv_header;
		public ImageView iv_v;

	}
	/**
	 * Holder for the big-picture layout, used for raw types 2, 5 and 6. mj_big_img_layout wraps
	 * the banner and is sized along with iv_image.
	 */
	class ViewHolderBigPic {
		public TextView tv_title;
		public TextView tv_name;
		public TextView tv_time;
		public TextView tv_viewCount;
		public ImageView iv_image;
		public CircleImageView iv_header;
		public RelativeLayout mj_big_img_layout;
		public ImageView mj_big_img_icon;
		public TextView mj_big_img_num;
		public ImageView iv_v;
	}
	/**
	 * Holder for the layout with one thumbnail beside the text.
	 */
	class ViewHolderOnePic {
		public TextView tv_title;
		public TextView tv_name;
		public TextView tv_time;
		public TextView tv_viewCount;
		public ImageView iv_image;
		public CircleImageView iv_header;
		public ImageView iv_v;
	}
	/**
	 * Holder for the text-only layout, used for type 0 and every raw type mapped to it.
	 */
	class ViewHolderNoPic {
		public ImageView iv_v;
		public TextView tv_title;
		public TextView tv_name;
		public TextView tv_time;
		public TextView tv_viewCount;
		public CircleImageView iv_header;

	}
}
