/*
 * Shows a list of news items handed in by the caller and opens a tapped item in one of three
 * screens. The list is kept both in a field and in the fragment's arguments, and onCreateView
 * builds the list view once, taking the list from the arguments when the field is empty.
 * onItemClick picks the screen: contextType "1" opens the picture viewer, detailViewType "3" the
 * topic page, and any other item the web view, with bar options set by its type.
 */
package com.teltavia.qijiang.fragement;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BigPicActivity;
import com.teltavia.qijiang.activity.NewDetailZhuanTiActivity_AndroidCreate;
import com.teltavia.qijiang.adapter.AssistantNewsAdapter;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.webview.model.IntentManager;
import com.teltavia.qijiang.webview.model.WebViewIntentParam;

import java.util.ArrayList;
import java.util.List;

public class AssistantNewsFragment extends Fragment implements
		AdapterView.OnItemClickListener {
	/**
	 * Built on the first onCreateView and returned again on later calls.
	 */
	private View layoutView;
	private List<NewListItemDataClass.NewListInfo> listInfos;

	/**
	 * The platform recreates fragments through this no-argument constructor; listInfos then comes
	 * back from the arguments.
	 */
	public AssistantNewsFragment() {
	}

	/**
	 * listInfos is kept in the arguments as well, so a fragment the platform re-creates shows the
	 * same items.
	 */
	public AssistantNewsFragment(List<NewListItemDataClass.NewListInfo> listInfos) {
		this.listInfos = listInfos;
		Bundle args = new Bundle();
		// putSerializable needs a serializable list, so the items are copied into an ArrayList;
		// later changes to the caller's list do not reach the arguments.
		args.putSerializable("listInfos", new ArrayList<>(listInfos));
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		if (layoutView == null) {
			// After the platform re-creates the fragment the field is null and the arguments
			// supply the list.
			if (listInfos == null && getArguments() != null) {
				listInfos = (List<NewListItemDataClass.NewListInfo>) getArguments().getSerializable("listInfos");
			}
			layoutView = inflater.inflate(R.layout.fragment_assistant_wz,
					container, false);
			ListView listView = (ListView) layoutView
					.findViewById(R.id.fragment_assistant_wz_lv);
			listView.setAdapter(new AssistantNewsAdapter(getActivity(),
					listInfos));
			listView.setOnItemClickListener(this);
		}
		// A reused view may still sit in its old container and is detached before being returned.
		ViewGroup vg = (ViewGroup) layoutView.getParent();
		if (vg != null) {
			vg.removeView(layoutView);
		}
		return layoutView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		NewListItemDataClass.NewListInfo newsInfo = (NewListItemDataClass.NewListInfo) parent
				.getItemAtPosition(position);

		if (!TextUtils.isEmpty(newsInfo.contextType)
				&& newsInfo.contextType.equals("1")) {
			Intent intent = new Intent(getActivity(), BigPicActivity.class);
			intent.putExtra("informationId", newsInfo.informationId);
			intent.putExtra("columnsId", "");
			Bundle bundle = new Bundle();
			bundle.putSerializable("newscontent", newsInfo);
			intent.putExtras(bundle);
			startActivity(intent);
			// The picture viewer opens with a scale and fade animation instead of the default
			// transition.
			getActivity().overridePendingTransition(R.anim.my_scale_action,
					R.anim.my_alpha_action);
		} else if (!TextUtils.isEmpty(newsInfo.detailViewType)
				&& newsInfo.detailViewType.equals("3")) {// 专题
			Intent intent = new Intent(getActivity(),
					NewDetailZhuanTiActivity_AndroidCreate.class);
			intent.putExtra("columnsId", "");
			Bundle bundle = new Bundle();
			bundle.putSerializable("newscontent", newsInfo);
			// Items of type "2" open the topic page with comments hidden.
			if ("2".equals(newsInfo.type)) {
				bundle.putBoolean("isHideComment", true);
			}
			intent.putExtras(bundle);
			startActivityForResult(intent, 291);
		} else {
			WebViewIntentParam webViewIntentParam = new WebViewIntentParam();
			webViewIntentParam.setHideTop(false);
			webViewIntentParam.setHideBottom(false);
			webViewIntentParam.setColumnsId("");
			// && binds tighter than ||, so the top "more" button shows for type "4" or type "2".
			if (!TextUtils.isEmpty(newsInfo.type)
					&& newsInfo.type.equals("4") || "2".equals(newsInfo.type)) {
				// 显示顶部更多
				webViewIntentParam.setHideTopMore(false);
			}
			if (!TextUtils.isEmpty(newsInfo.type)
					&& newsInfo.type.equals("4")) {
				// 显示底部导航条收藏
				webViewIntentParam.setHideBottomCollect(false);
				// 隐藏底部导航条评论
				webViewIntentParam.setHideBottomComment(true);
			}
			IntentManager.intentToX5WebView(getActivity(), webViewIntentParam,
					newsInfo);
		}
	}

}
