/*
 * Lists the given WzListItem entries in a ListView and, on a tap, turns the tapped entry into a
 * NewListInfo and passes it with web view settings to IntentManager.intentToX5WebView. The root
 * view is inflated and wired once, then returned again on later onCreateView calls. The entries
 * reach onCreateView through the field set by the list constructor or, when that field is null,
 * through the copy stored in the arguments.
 */
package com.teltavia.qijiang.fragement;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.adapter.AssistantWzAdapter;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.governance.model.Back_WzList;
import com.teltavia.qijiang.webview.model.IntentManager;
import com.teltavia.qijiang.webview.model.WebViewIntentParam;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the given items in a list and opens the tapped item in the X5 web view. The list is kept in
 * the arguments as well, so a fragment the platform re-creates through the no-argument constructor
 * shows the same items.
 */
public class AssistantWzFragment extends Fragment implements AdapterView.OnItemClickListener {

	/**
	 * Null until it is set by the list constructor or restored from the arguments in onCreateView.
	 */
	private List<Back_WzList.WzListItem> wzListItems;
	/**
	 * Cached root view, so the adapter and click listener are set up only on the first
	 * onCreateView.
	 */
	private View layoutView;

	public AssistantWzFragment() {}

	public AssistantWzFragment(List<Back_WzList.WzListItem> wzListItems) {
		this.wzListItems = wzListItems;
		Bundle args = new Bundle();
		// Copied into an ArrayList, which is Serializable, so the bundle can hold it whatever List
		// type was passed in.
		args.putSerializable("wzListItems", new ArrayList<>(wzListItems));
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		if (layoutView == null) {
			// The field is null only for an instance built with the no-argument constructor. If
			// there are no arguments either, the adapter receives null.
			if (wzListItems == null && getArguments() != null) {
				wzListItems = (List<Back_WzList.WzListItem>) getArguments().getSerializable("wzListItems");
			}
			layoutView = inflater
					.inflate(R.layout.fragment_assistant_wz, container, false);
			ListView listView = (ListView) layoutView
					.findViewById(R.id.fragment_assistant_wz_lv);
			listView.setAdapter(new AssistantWzAdapter(getActivity(), wzListItems));
			listView.setOnItemClickListener(this);
		}

		// Detach the cached view from its previous parent, since a View can have only one parent
		// and adding it again would throw.
		ViewGroup parent = (ViewGroup) layoutView.getParent();
		if (parent != null) {
			parent.removeView(layoutView);
		}
		return layoutView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Back_WzList.WzListItem wzListItem = (Back_WzList.WzListItem) parent.getItemAtPosition(position);

		NewListItemDataClass.NewListInfo item = new NewListItemDataClass.NewListInfo();
		// Values are turned into text by concatenation with "", so an id of 42 becomes "42".
		item.id = "" + wzListItem.id;
		item.informationId = "" + wzListItem.id;
		item.title = wzListItem.title;
		item.status = wzListItem.status;
		item.viewCount = "" + wzListItem.viewCount;
		item.replyCount = "" + wzListItem.replyCount;
		item.createTime = wzListItem.createTime;
		item.url = wzListItem.url;
		item.shareUrl = wzListItem.shareUrl;
		item.detailViewType = "" + wzListItem.detailViewType;
		item.sourceType = "" + wzListItem.sourceType;
		
		item.shareTitle = wzListItem.shareTitle;
		item.synopsis = wzListItem.synopsis;
		item.shareImgUrl = wzListItem.shareImgUrl;
		
		// Overrides the copy made above: an empty or null share title falls back to the item's
		// title.
		if (TextUtils.isEmpty(wzListItem.shareTitle)) {
			item.shareTitle = wzListItem.title;
		} else {
			item.shareTitle = wzListItem.shareTitle;
		}

		// Both bars are shown, the top title is left blank and the back menu is enabled.
		WebViewIntentParam iParam = new WebViewIntentParam();
		iParam.setHideTop(false);
		iParam.setHideBottom(false);
		iParam.titleTop = "";
		iParam.isBackMenu = true;

		IntentManager.intentToX5WebView(getActivity(), iParam, item);
	}
}
