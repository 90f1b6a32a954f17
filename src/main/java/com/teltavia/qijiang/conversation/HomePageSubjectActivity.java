/*
 * Shows a topic feed: a banner of pinned topics, category and sort drop-down menus, a toggleable
 * search bar, and a pull-to-refresh list that pages by cursor. On creation it sends three requests
 * (pinned topics, categories and the first list page), each answered by a CallBack tagged with a
 * type code. The callback parses the JSON into the activity's shared list fields and posts a
 * message to the handler, which pushes the data into the banner, menus or adapter. Menu, search,
 * refresh and load-more events all route through filter(), which turns the current kindId and
 * sortId into list request parameters.
 */
package com.teltavia.qijiang.conversation;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.activity.firstpage.LoginActivity;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.conversation.activity.SubjectDetailActivity;
import com.teltavia.qijiang.conversation.activity.SubjectIssueActivity;
import com.teltavia.qijiang.conversation.adapter.SubjectContentAdapter;
import com.teltavia.qijiang.conversation.customview.DropMenu;
import com.teltavia.qijiang.conversation.customview.DropMenuClickInterface;
import com.teltavia.qijiang.conversation.utils.JsonUtil;
import com.teltavia.qijiang.conversation.vo.SubjectContentVo;
import com.teltavia.qijiang.conversation.vo.SubjectTopListVo;
import com.teltavia.qijiang.dao.SettingDao;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.SettingClass;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.util.ScreenUtils;
import com.teltavia.qijiang.view.ImageCycleView;
import com.teltavia.qijiang.view.LoadingDialog;
import com.teltavia.qijiang.view.XListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

/*
 * 话题
 */
@SuppressLint("NewApi")
public class HomePageSubjectActivity extends BaseActivity implements
		View.OnClickListener, DropMenuClickInterface {
	private Context context;
	/**
	 * The annotated views are used in onCreate right after setContentView without any findViewById
	 * call, so they must already be bound by the time setContentView returns.
	 */
	@ID("subject_title_tv_name")
	private TextView subject_title_tv_name;

	private LoadingDialog progressDialog = null;
	@ID("flSubjectView")
	private FrameLayout flSubjectView;
	@ID("icErrorView")
	private RelativeLayout icErrorView;

	private DropMenu dropMenuKind;
	private DropMenu dropMenuSort;

	private XListView xListView;
	private LinearLayout llDropmenu;

	private ImageCycleView icBannerSubjectPic;

	private ImageView ivSearch;
	private LinearLayout llSearch;
	private EditText etSearch;
	private TextView tvSearch;

	private ImageView ivback;
	private ImageView ivIssue;

	/**
	 * Category names for the kind menu; index 0 is always the "全部" entry added in init, and names
	 * from the server follow it.
	 */
	private List<String> dropKindList;
	private List<String> dropSortList;
	/**
	 * Server order codes indexed by sortId minus one: sort position 1 maps to "r", position 2 to
	 * "c".
	 */
	private List<String> orderList;
	/**
	 * Category ids from the server, offset by one from dropKindList because dropKindList starts
	 * with "全部"; dropMenuItemClick reads position - 1 here.
	 */
	private List<String> longList;

	/**
	 * Backing list owned by the adapter; it is filled in place (cleared and appended), never
	 * replaced, so the adapter keeps seeing the same instance.
	 */
	private List<SubjectContentVo> subjectContentVos;
	private List<SubjectContentVo> tempSubjectContentVos;
	private List<SubjectTopListVo> subjectTopListVos;
	private List<String> topUrlList;
	/**
	 * True while the search bar is open; onClick toggles it and swaps the search icon.
	 */
	private boolean searchClickStatus;
	/**
	 * Set once the first list response arrives, so the list and the issue button are revealed only
	 * the first time.
	 */
	private boolean isLoadfiniish;

	/**
	 * Message codes that CallBack posts to the handler after storing parsed data.
	 */
	private final int HANDLE_TOP_LIST = 291;
	private final int HANDLE_DROP_LIST = 292;
	private final int HANDLE_XLISTVIEW_LIST = 293;
	/**
	 * Request codes for startActivityForResult, checked in onActivityResult.
	 */
	private final int ISSUE_BACK_LIST_REFRESH = 294;
	private final int LOFIN_SCUESS_BACK = 295;

	SubjectContentAdapter subjectContentAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(
				android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);

		setContentView(R.layout.subject_homepage_activity);

		context = this;
		progressDialog = new LoadingDialog();
		icErrorView.setOnClickListener(this);

		// The network check only chooses whether the error view or the content frame is shown; the
		// requests below are still sent in both cases.
		if (!BaseActivity.isNetworkAvailable(mContext)) {
			icErrorView.setVisibility(View.VISIBLE);
			flSubjectView.setVisibility(View.GONE);
			showToast("网络不可用");
		} else {
			icErrorView.setVisibility(View.GONE);
			flSubjectView.setVisibility(View.VISIBLE);
		}

		// The dialog is shown before the three requests and dismissed by the first
		// CallBack.onFinished.
		showProgressDialog();
		init();
		requiredata();
		xlistviewEvent();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private ImageCycleView.ImageCycleViewListener mAdCycleViewListener;
	private ArrayList<String> infos = new ArrayList<String>();
	private ArrayList<String> infostitle = new ArrayList<String>();

	/**
	 * 初始化
	 */
	private void init() {
		subject_title_tv_name.setText("话题");

		View view = LayoutInflater.from(context).inflate(
				R.layout.subject_xlistview_head, null);
		icBannerSubjectPic = (ImageCycleView) view
				.findViewById(R.id.icBannerSubjectPic);
		RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams) icBannerSubjectPic
				.getLayoutParams();
		// Banner height keeps a 16:9 ratio. Integer division truncates before multiplying: a width
		// of 1080 gives 1080 / 16 = 67, then 67 * 9 = 603 pixels.
		mLayoutParams.height = ScreenUtils.getScreenWidth(context) / 16 * 9;
		icBannerSubjectPic.setLayoutParams(mLayoutParams);
		mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {
			@Override
			public void onImageClick(String info, int postion, View imageView) {
				// Clicks that arrive before the pinned list is loaded, or that point past its end,
				// are ignored.
				if (subjectTopListVos == null
						|| postion >= subjectTopListVos.size())
					return;
				Intent mSubjectIntent = new Intent(context,
						SubjectDetailActivity.class);
				Bundle mSubjectIBundle = new Bundle();
				mSubjectIBundle.putSerializable("subjectTopInfo",
						(Serializable) subjectTopListVos.get(postion));
				// toporlist 0 tells the detail screen the extra is a pinned topic; the list item
				// path sends 1 with a content item.
				mSubjectIBundle.putInt("toporlist", 0);
				mSubjectIntent.putExtras(mSubjectIBundle);
				startActivity(mSubjectIntent);
			}

			@Override
			public void displayImage(String imageURL, ImageView imageView) {
				try {
					// Images are shown only when setting row 1 exists and its isNoPic is 0;
					// otherwise the ImageView is left empty.
					SettingDao dao = new SettingDao(context);
					SettingClass sc = dao.queryForId(1);
					if (sc != null && sc.isNoPic == 0)
						ImageLoader.getInstance().displayImage(imageURL,
								imageView);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};

		// One blank placeholder gives the banner something to show until HANDLE_TOP_LIST replaces
		// these lists with real data.
		infos.add("");
		infostitle.add("");
		icBannerSubjectPic.setImageResources(infos, infostitle,
				mAdCycleViewListener);

		dropSortList = new ArrayList<String>();
		dropSortList.add("全部");
		dropSortList.add("热门话题");
		dropSortList.add("最新话题");

		dropKindList = new ArrayList<String>();
		dropKindList.add("全部");

		orderList = new ArrayList<String>();
		orderList.add("r");
		orderList.add("c");

		// Left empty here; the category response fills it through JsonUtil, paired with
		// dropKindList.
		longList = new ArrayList<String>();

		subjectContentVos = new ArrayList<SubjectContentVo>();
		topUrlList = new ArrayList<String>();

		ivback = (ImageView) findViewById(R.id.subject_title_back);
		ivback.setOnClickListener(this);

		ivSearch = getView(view, R.id.subject_dropmenu_search);
		ivSearch.setOnClickListener(this);

		ivIssue = (ImageView) findViewById(R.id.subject_homepage_iv_addissue);
		ivIssue.setVisibility(View.GONE);
		ivIssue.setOnClickListener(this);

		dropMenuKind = getView(view, R.id.dropmenu_subject_kind);
		dropMenuKind.setDropMenuClickInterface(this);

		dropMenuSort = getView(view, R.id.dropmenu_subject_sort);
		dropMenuSort.setDropMenuClickInterface(this);

		llDropmenu = getView(view, R.id.subject_dropmenu_ll);
		llDropmenu.setVisibility(View.GONE);

		llSearch = getView(view, R.id.subject_search_ll);
		etSearch = getView(view, R.id.subject_search_ll_et);
		tvSearch = getView(view, R.id.subject_search_ll_tv);
		tvSearch.setOnClickListener(this);

		subjectContentAdapter = new SubjectContentAdapter(context,
				subjectContentVos, R.layout.hp_subject_xlistview_item);
		xListView = (XListView) findViewById(R.id.subject_homepage_xlistivew);
		xListView.setPullRefreshEnable(true);
		xListView.setPullLoadEnable(true);
		// The banner, menus and search bar live in this header view, so they scroll with the list.
		xListView.addHeaderView(view);
		xListView.setAdapter(subjectContentAdapter);
		// Hidden until the first HANDLE_XLISTVIEW_LIST message arrives.
		xListView.setVisibility(View.GONE);
	}

	/**
	 * xlistivew监听事件
	 */
	private void xlistviewEvent() {
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The adapter's item id is used as the index into subjectContentVos. A negative id
				// means the row is not a content item, such as the header, so the click is
				// ignored.
				int mPosition = (int) parent.getAdapter().getItemId(position);
				if (mPosition < 0)
					return;

				Intent mSubjectIntent = new Intent(context,
						SubjectDetailActivity.class);
				Bundle mSubjectIBundle = new Bundle();
				mSubjectIBundle.putSerializable("subjectContentInfo",
						(Serializable) subjectContentVos.get(mPosition));
				mSubjectIBundle.putInt("toporlist", 1);
				mSubjectIntent.putExtras(mSubjectIBundle);
				startActivity(mSubjectIntent);
			}
		});

		xListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				// A pull refresh reloads the banner and the first page of the list with the
				// current filters and search text.
				requireTopData();

				String mSearchtext = etSearch.getText().toString().trim();
				filter(false, kindId, sortId, mSearchtext, "", "");
			}

			@Override
			public void onLoadMore() {
				String mSearchtext = etSearch.getText().toString().trim();
				// With nothing loaded there is no last item to page from, so the footer and header
				// spinners are just stopped.
				if (subjectContentVos.isEmpty()) {
					stopLoadAndRefresh();
					return;
				}
				SubjectContentVo vo = subjectContentVos.get(subjectContentVos
						.size() - 1);
				// Pages by cursor: the last item's sort key plus its id. Hot sort (sortId 1)
				// passes reply count. Newest sort (2) and no sort (-1, which filter maps to "c")
				// pass create time.
				if (sortId == 1) {
					filter(true, kindId, sortId, mSearchtext,
							vo.getReplyCount(), String.valueOf(vo.getId()));
				} else if (sortId == 2 || sortId == -1) {
					filter(true, kindId, sortId, mSearchtext,
							vo.getCreateTime(), String.valueOf(vo.getId()));
				}
			}
		});

		xListView.setOnScrollListener(new XListView.OnXScrollListener() {
			@Override
			public void onXScrolling(View view) {
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// A fling drops focus from the search box.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
					if (etSearch.hasFocus())
						etSearch.clearFocus();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
	}

	/**
	 * 全部数据请求
	 */
	private void requiredata() {
		requireTopData();
		requireDropmenuData();
		// Equivalent to filter(false, -1, -1, "", "", ""): no category, order "c", no search text,
		// first page.
		requireXlistviewData(false, "", "c", "", "", "");
	}

	/**
	 * 置顶话题接口请求
	 */
	private void requireTopData() {
		// Session id and token come from user row 1; with no stored user, empty strings are sent.
		UserClass userinfo = new UserDao(context).queryForId(1);
		RequestParams requestParams = new RequestParams(
				"https://api.portal.example/topicInfoTop.html");
		requestParams.addBodyParameter("appId", Configs.appId);
		if (userinfo != null) {
			requestParams.addBodyParameter("sessionId",
					userinfo.getSessionId());
			requestParams.addBodyParameter("token", userinfo.getToken());
		} else {
			requestParams.addBodyParameter("sessionId", "");
			requestParams.addBodyParameter("token", "");
		}
		// Type 1 with isAdd false: the callback stores the pinned list and posts HANDLE_TOP_LIST.
		x.http().post(requestParams, new CallBack(false, 1));
	}

	/**
	 * 下拉菜单数据
	 */
	private void requireDropmenuData() {
		RequestParams requestParams = new RequestParams(
				"http://api.portal.example/topicInfoTypes.html");
		requestParams.addBodyParameter("appId", Configs.appId);
		// Type 2: the callback fills longList and dropKindList, then posts HANDLE_DROP_LIST.
		x.http().post(requestParams, new CallBack(false, 2));
	}

	/**
	 * 话题列表接口请求
	 */
	private void requireXlistviewData(boolean isAdd, String type, String order,
			String name, String lastV, String lastId) {
		UserClass userinfo = new UserDao(context).queryForId(1);
		RequestParams requestParamCom = new RequestParams(
				"https://api.portal.example/topicInfo.html");
		requestParamCom.addBodyParameter("appId", Configs.appId);
		if (userinfo != null) {
			requestParamCom.addBodyParameter("sessionId",
					userinfo.getSessionId());
			requestParamCom.addBodyParameter("token", userinfo.getToken());
		} else {
			requestParamCom.addBodyParameter("sessionId", "");
			requestParamCom.addBodyParameter("token", "");
		}
		requestParamCom.addBodyParameter("type", type);
		requestParamCom.addBodyParameter("order", order);
		requestParamCom.addBodyParameter("name", name);
		requestParamCom.addBodyParameter("lastBusinessValue", lastV);
		requestParamCom.addBodyParameter("lastId", lastId);
		x.http().post(requestParamCom, new CallBack(isAdd, 3));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.icErrorView:
			// Tapping the error view retries: if the network is now available, all three requests
			// are sent again.
			if (!BaseActivity.isNetworkAvailable(mContext)) {
				icErrorView.setVisibility(View.VISIBLE);
				flSubjectView.setVisibility(View.GONE);
				showToast("网络不可用");
			} else {
				icErrorView.setVisibility(View.GONE);
				flSubjectView.setVisibility(View.VISIBLE);
				requiredata();
			}
			break;
		case R.id.subject_homepage_iv_addissue:
			UserDao dao = new UserDao(context);
			UserClass myuser = dao.queryForId(1);
			// Posting needs a token. Without one, login is started for a result, and
			// onActivityResult opens the issue screen when login returns RESULT_OK.
			if (myuser == null || TextUtils.isEmpty(myuser.getToken())) {
				Intent intent = new Intent(context, LoginActivity.class);
				startActivityForResult(intent, LOFIN_SCUESS_BACK);
				overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_left);
			} else {
				toSubjectIssueActivity();
			}
			break;
		case R.id.subject_title_back:
			finish();
			break;
		case R.id.subject_dropmenu_search:
			// The first tap opens the search bar. The second closes it, clears the text, hides the
			// keyboard and reloads the first page without a name filter.
			if (!searchClickStatus) {
				llSearch.setVisibility(View.VISIBLE);
				searchClickStatus = true;
				Bitmap bmp = BitmapFactory.decodeResource(getResources(),
						R.drawable.search_close);
				ivSearch.setImageBitmap(bmp);
			} else {
				llSearch.setVisibility(View.GONE);
				searchClickStatus = false;
				etSearch.setText("");
				Bitmap bmp = BitmapFactory.decodeResource(getResources(),
						R.drawable.search_low);
				ivSearch.setImageBitmap(bmp);
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm.isActive()) {
					imm.hideSoftInputFromWindow(v.getApplicationWindowToken(),
							0);
				}

				filter(false, kindId, sortId, "", "", "");
			}
			break;
		case R.id.subject_search_ll_tv:
			String mSearchtext = etSearch.getText().toString().trim();
			// Empty or whitespace-only input only shows a toast; no request is sent.
			if (TextUtils.isEmpty(mSearchtext)) {
				Toast.makeText(context, "请您输入数据", Toast.LENGTH_SHORT).show();
			} else {
				filter(false, kindId, sortId, mSearchtext, "", "");

				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm.isActive()) {
					imm.hideSoftInputFromWindow(v.getApplicationWindowToken(),
							0);
				}
			}

			break;
		default:
			break;
		}
	}

	private void toSubjectIssueActivity() {
		// Category ids go as strings under typeIds and the menu names under typeIdContent; the
		// request code makes a successful post reload the list.
		List<String> typedsIdList = new ArrayList<String>();
		for (int i = 0; i < longList.size(); i++) {
			typedsIdList.add(String.valueOf(longList.get(i)));
		}
		Intent intent = new Intent(context, SubjectIssueActivity.class);
		intent.putStringArrayListExtra("typeIds",
				(ArrayList) typedsIdList);
		intent.putStringArrayListExtra("typeIdContent",
				(ArrayList) dropKindList);
		startActivityForResult(intent, ISSUE_BACK_LIST_REFRESH);
	}

	/**
	 * Current filter state: -1 means no category or no sort. dropMenuItemClick sets these, and
	 * refresh, load-more and search read them.
	 */
	long kindId = -1;
	int sortId = -1;

	/**
	 * 按过滤条件请求列表
	 * 
	 * @param varietyId
	 * @param orderId
	 * @param strName
	 */
	private void filter(boolean isAdd, long varietyId, int orderId,
			String strName, String lastV, String lastId) {
		if (varietyId == -1 && orderId == -1) {
			requireXlistviewData(isAdd, "", "c", strName, lastV, lastId);
		} else {
			if (varietyId == -1 && orderId != -1) {
				requireXlistviewData(isAdd, "", orderList.get(orderId - 1),
						strName, lastV, lastId);
			} else {
				if (varietyId != -1 && orderId == -1) {
					requireXlistviewData(isAdd, String.valueOf(varietyId), "c",
							strName, lastV, lastId);
				} else {
					requireXlistviewData(isAdd, String.valueOf(varietyId),
							orderList.get(orderId - 1), strName, lastV, lastId);
				}
			}
		}
	}

	@Override
	public void dropMenuItemClick(int position, int controlId) {
		// Menus are told apart by view id. Picking "全部" resets the title and the filter to -1.
		// Other positions set the filter, then the list reloads from the first page.
		if (controlId == dropMenuKind.getId()) {
			dropMenuKind.setIndex(position);
			if (dropKindList.get(position).equals("全部")) {
				dropMenuKind.setTitleText("话题分类");
				kindId = -1;
			} else {
				try {
					// Position is shifted by one because of the leading "全部". A bad id is printed
					// and kindId keeps its previous value.
					kindId = Long.parseLong(longList.get(position - 1));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		} else {
			if (controlId == dropMenuSort.getId()) {
				dropMenuSort.setIndex(position);
				if (dropSortList.get(position).equals("全部")) {
					dropMenuSort.setTitleText("话题排序");
					sortId = -1;
				} else {
					// The sort position is stored directly: 1 for hot, 2 for newest, matching
					// orderList indexes 0 and 1 in filter.
					sortId = position;
				}
			}
		}

		String mSearchtext = etSearch.getText().toString().trim();
		filter(false, kindId, sortId, mSearchtext, "", "");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is acted on; cancelled results leave the screen unchanged.
		switch (resultCode) {
		case RESULT_OK:
			if (requestCode == ISSUE_BACK_LIST_REFRESH) {
				// After a new post, the list reloads from the first page with the current category
				// and sort, but with no name filter.
				filter(false, kindId, sortId, "", "", "");
			} else if (requestCode == LOFIN_SCUESS_BACK) {
				toSubjectIssueActivity();
			}
			break;
		}
	}

	/**
	 * Called after every request finishes and when load-more has nothing to page from, so the pull
	 * spinners never stay active.
	 */
	private void stopLoadAndRefresh() {
		xListView.stopLoadMore();
		xListView.stopRefresh();
		xListView.mFooterView.hide();
	}

	private <T extends View> T getView(View view, int id) {
		@SuppressWarnings("unchecked")
		T t = (T) view.findViewById(id);
		return t;
	}

	@SuppressLint("NewApi")
	@Override
	public void showProgressDialog() {
		// Shows the dialog only if it is not already added, visible or being removed. Any fragment
		// left under the "loading" tag is removed in the same transaction.
		if (!progressDialog.isAdded() && !progressDialog.isVisible()
				&& !progressDialog.isRemoving()) {
			FragmentTransaction ft = getFragmentManager().beginTransaction();
			Fragment prev = getFragmentManager().findFragmentByTag("loading");
			if (prev != null) {
				ft.remove(prev);
			}
			ft.addToBackStack(null);
			progressDialog.show(ft, "loading");
		}
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@SuppressLint("NewApi")
	@Override
	public void dismissProgressDialog() {
		// Exceptions from dismiss are printed and ignored, so repeated calls from several
		// finishing requests do not throw.
		if (progressDialog != null && !progressDialog.isHidden())
			try {
				progressDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
	}

	/**
	 * Applies data that CallBack has already stored in the activity's fields. Each message only
	 * reads those fields.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case HANDLE_TOP_LIST:
				// An empty or missing pinned list leaves the current banner, including its
				// placeholder, unchanged.
				if (subjectTopListVos != null && subjectTopListVos.size() > 0) {
					infos.clear();
					infostitle.clear();
					for (int i = 0; i < subjectTopListVos.size(); i++) {
						infos.add(subjectTopListVos.get(i).getTopImageUrl());
						infostitle.add(subjectTopListVos.get(i).getName());
					}
					if (infos != null && infos.size() > 0
							&& infostitle != null && infostitle.size() > 0) {
						icBannerSubjectPic.setImageResources(infos, infostitle,
								mAdCycleViewListener);
					}
				}
				break;
			case HANDLE_DROP_LIST:
				llDropmenu.setVisibility(View.VISIBLE);
				dropMenuKind.setDataSouece(dropKindList);
				dropMenuSort.setDataSouece(dropSortList);
				break;
			case HANDLE_XLISTVIEW_LIST:
				// The adapter reads subjectContentVos directly, so only a change notification is
				// needed after the callback fills it.
				subjectContentAdapter.notifyDataSetChanged();
				if (!isLoadfiniish) {
					ivIssue.setVisibility(View.VISIBLE);
					xListView.setVisibility(View.VISIBLE);
					isLoadfiniish = true;
				}
				break;
			}
		}
	};

	/**
	 * Handles one request: type 1 is pinned topics, 2 is categories, 3 is the topic list. isAdd
	 * decides whether type 3 results are appended or replace the list.
	 */
	public class CallBack implements
			org.xutils.common.Callback.ProgressCallback<String> {
		private int type;
		private boolean isAdd;

		public CallBack(boolean isAdd, int type) {
			this.type = type;
			this.isAdd = isAdd;
		}

		@Override
		public void onWaiting() {

		}

		@Override
		public void onStarted() {

		}

		@Override
		public void onLoading(long total, long current, boolean isDownloading) {

		}

		/**
		 * Any parse failure is printed and skipped. In that case no message is posted and the
		 * views keep their old data, though onFinished still stops the spinners.
		 */
		@Override
		public void onSuccess(String result) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				// The pinned message is posted even without a data key; the handler then finds an
				// empty or old list and changes nothing.
				if (type == 1) {
					if (jsonObject.has("data")) {
						subjectTopListVos = JsonUtil.getListObject(
								SubjectTopListVo.class,
								jsonObject.getJSONObject("data"), "dataList");
					}
					handler.sendEmptyMessage(HANDLE_TOP_LIST);

				} else if (type == 2) {
					if (jsonObject.has("data")) {
						JsonUtil.getDictionaryListObject(longList, dropKindList,
								jsonObject.getJSONObject("data"), "dataList");
						handler.sendEmptyMessage(HANDLE_DROP_LIST);
					}

				} else if (type == 3) {
					// A list response hides the error view, so a successful retry brings the
					// content back.
					icErrorView.setVisibility(View.GONE);
					flSubjectView.setVisibility(View.VISIBLE);
					if (jsonObject.has("data")) {
						// A replace request clears old items before parsing, so an empty response
						// leaves the list empty and shows "没有更多数据".
						if (!isAdd && subjectContentVos != null
								&& subjectContentVos.size() > 0) {
							subjectContentVos.clear();
						}
						tempSubjectContentVos = JsonUtil.getListObject(
								SubjectContentVo.class,
								jsonObject.getJSONObject("data"), "dataList");
						if (tempSubjectContentVos == null
								|| tempSubjectContentVos.size() < 1) {
							Toast.makeText(context, "没有更多数据",
									Toast.LENGTH_SHORT).show();
						} else {
							for (int i = 0; i < tempSubjectContentVos.size(); i++) {
								subjectContentVos.add(tempSubjectContentVos
										.get(i));
							}
						}
						handler.sendEmptyMessage(HANDLE_XLISTVIEW_LIST);
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Errors and cancellations are not handled here; onFinished still runs for them and stops
		 * the dialog and spinners.
		 */
		@Override
		public void onError(Throwable ex, boolean isOnCallback) {

		}

		@Override
		public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

		}

		@Override
		public void onFinished() {
			dismissProgressDialog();
			stopLoadAndRefresh();
		}
	}
}
