/*
 * Shows the user's messages as a paged list fetched from getMyMessageList. lastId is the paging
 * cursor: refresh clears it so the first page replaces the list, and load-more sends it so the
 * next page is appended. Tapping a row opens MyMessageDetailActivity and marks the row read
 * locally. Long-pressing opens a small dialog whose icon opens a shared confirm dialog for
 * deleting that one message, and more_rl opens the same confirm dialog for clearing everything.
 * isEmptyList, messageId and position carry the chosen mode and target from these dialogs to
 * onClick, which calls delUserMessage.
 */
package com.teltavia.usercomponent.mymessage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.teltavia.basecomponet.base.BaseActivity;
import com.teltavia.basecomponet.customview.DialogView;
import com.teltavia.basecomponet.customview.refreshlayout.XHLSmartRefreshLayout;
import com.teltavia.basecomponet.customview.topbar.CommonTopBar;
import com.teltavia.basecomponet.http.CustomResponse;
import com.teltavia.basecomponet.http.HttpCallBack;
import com.teltavia.basecomponet.http.RetrofitUtil;
import com.teltavia.usercomponent.R;
import com.teltavia.usercomponent.UserComponentConfigs;
import com.teltavia.usercomponent.bean.MessageBean;

import java.util.List;

import retrofit2.Response;

public class MyMessageActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {
    private CommonTopBar topBar;

    private RecyclerView mMainRc;

    private XHLSmartRefreshLayout mRefreshLayout;

    private MyMessageRcAdapter mAdapter;

    private View mDilogNoteView;
    private DialogView mDialogView;
    private TextView tvNewsNoteTitle;
    private TextView tvNewsNoteOk;
    private TextView tvNewsNoteCancel;
    private TextView tvRedHint;


    private View mDelMessageView;
    private DialogView mDelMessage;

    /**
     * True when the confirm dialog was opened from more_rl to clear all, false when opened from
     * the single-message delete icon; onClick and getUserMessageNumber both read it.
     */
    private boolean isEmptyList;

    /**
     * Set by showDelDialog from the long-pressed item and passed to delUserMessage on confirm;
     * position stays -1 until a long press.
     */
    private String messageId = "";
    private int position = -1;
    /**
     * Id of the last item of the last loaded page; an empty value makes the next getMessage fetch
     * the first page and replace the list.
     */
    private String lastId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_message_list_activity_layout);
        initView();
        getMessage();
    }

    private void getMessage() {
        showLoadingProgress();
        RetrofitUtil.post(UserComponentConfigs.getUserRequest().getMyMessageList(lastId), new HttpCallBack<CustomResponse<List<MessageBean>>>() {

            @Override
            public void onSuccess(Response<CustomResponse<List<MessageBean>>> response) {
                endResponse();
                if (response.body().data != null && response.body().data.size() > 0) {
                    // The cursor is the id of the page's last element, for example a page ending
                    // with id "20" makes the next load-more request pass "20".
                    String curLastId = response.body().data.get(response.body().data.size() - 1).id;
                    // A page ending on the id already held is treated as already loaded and
                    // nothing is added; endResponse has already stopped the indicators.
                    if (lastId.equals(curLastId)){
                        return;
                    }
                    // An empty cursor means first load, refresh or clear-all, so the page replaces
                    // the adapter data; otherwise it is appended below the existing rows.
                    if (ObjectUtils.isEmpty(lastId)) {
                        mAdapter.setNewData(response.body().data);
                    } else {
                        mAdapter.addData(response.body().data);
                    }
                    lastId = curLastId;
                } else {
                    // An empty first page clears the list, while an empty load-more page leaves
                    // the current rows untouched.
                    if (ObjectUtils.isEmpty(lastId)) {
                        mAdapter.setNewData(null);
                    }
                }
            }

            @Override
            public void onFailed(String msg) {
                endResponse();
            }
        });
    }

    /**
     * Called on both success and failure so the loading progress and both the refresh and
     * load-more indicators stop whichever one started the request.
     */
    private void endResponse() {
        dismissLoadingProgress();
        mRefreshLayout.finishLoadMoreRefresh();
        mRefreshLayout.finishRefresh();
    }

    private void initView() {
        topBar = findViewById(R.id.topbar);
        bindClick(R.id.more_rl);

        mMainRc = findViewById(R.id.mainRc);
        mRefreshLayout = findViewById(R.id.mainSwp);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mAdapter = new MyMessageRcAdapter();
        mAdapter.bindToRecyclerView(mMainRc);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemLongClickListener(this);

        // The confirm dialog is inflated once and reused for both single delete and clear-all;
        // only its texts and tvRedHint visibility change between uses.
        mDilogNoteView = LayoutInflater.from(this).inflate(R.layout.basecomponent_dialog_layout, null);
        mDialogView = new DialogView(this, mDilogNoteView);
        tvNewsNoteTitle = mDilogNoteView.findViewById(R.id.tvNewsNoteTitle);
        tvNewsNoteOk = mDilogNoteView.findViewById(R.id.tvNewsNoteOk);
        tvNewsNoteCancel = mDilogNoteView.findViewById(R.id.tvNewsNoteCancel);
        tvRedHint = mDilogNoteView.findViewById(R.id.tvRedHint);
        tvNewsNoteOk.setOnClickListener(this);
        tvNewsNoteCancel.setOnClickListener(this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        getMessage();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clearing the cursor makes getMessage replace the list with the first page instead of
        // appending.
        lastId = "";
        getMessage();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > position) {
            Intent intent = new Intent(MyMessageActivity.this, MyMessageDetailActivity.class);
            // The marker is hidden on the clicked view at once, and readStatus is then set to "1"
            // and the row rebound so convert keeps it hidden after recycling.
            view.findViewById(R.id.iv_red).setVisibility(View.GONE);
            Bundle bundle = new Bundle();
            bundle.putSerializable("UserMessageListInfo", (MessageBean) adapter.getData().get(position));
            intent.putExtras(bundle);
            startActivity(intent);
            ((MessageBean) adapter.getData().get(position)).readStatus = "1";
            adapter.notifyItemChanged(position);
        }

    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > position) {
            showDelDialog(((MessageBean) adapter.getData().get(position)).id, position);
        }
        // Returning true consumes the long press so the item click does not also fire.
        return true;
    }

    /**
     * Stores the target id and position, then inflates a new small dialog on each call. The
     * listener set at first is replaced by the anonymous one, so tapping the icon configures the
     * shared confirm dialog for a single delete and closes the small dialog.
     */
    private void showDelDialog(String UserMessList, int position) {
        this.messageId = UserMessList;
        this.position = position;

        mDelMessageView = LayoutInflater.from(this).inflate(R.layout.del_my_message_layout, null);
        mDelMessage = new DialogView(this, mDelMessageView);
        ImageView ivDelMessage = mDelMessageView.findViewById(R.id.ivDelMessage);
        ivDelMessage.setOnClickListener(this);
        mDelMessage.show();

        ivDelMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvNewsNoteOk.setText("确定");
                tvRedHint.setVisibility(View.GONE);
                tvNewsNoteTitle.setText("是否删除本条消息");
                mDialogView.show();
                isEmptyList = false;
                mDelMessage.dismiss();
            }
        });
    }

    //删除消息
    private void delUserMessage(String messageId, final int position) {
        // On success, a non-empty id with a real position removes that row locally; clear-all
        // passes "" and -1, so the else branch reloads from the first page.
        RetrofitUtil.post(UserComponentConfigs.getUserRequest().delUserMsg(messageId), new HttpCallBack() {
            @Override
            public void onSuccess(Response response) {
                mDialogView.dismiss();
                if (messageId != null && !TextUtils.isEmpty(messageId) && position != -1) {
                    if (position < mAdapter.getData().size()) {
                        mAdapter.getData().remove(position);
                    }
                    mAdapter.notifyItemRemoved(position);
                } else {
                    lastId = "";
                    getMessage();
                }
            }

            @Override
            public void onFailed(String msg) {
                mDialogView.dismiss();
            }
        });
    }

    private void getUserMessageNumber() {
        // Requests the message count; a positive count shows tvRedHint only in clear-all mode, and
        // zero or less hides it. It returns after the dialog is already shown, so the hint can
        // appear while the dialog is open.
        RetrofitUtil.post(UserComponentConfigs.getUserRequest().getUserMessageNum(), new HttpCallBack<CustomResponse<Integer>>() {

            @Override
            public void onSuccess(Response<CustomResponse<Integer>> response) {
                if (response.body().data > 0) {
                    if (isEmptyList) {
                        tvRedHint.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvRedHint.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(String msg) {
                mDialogView.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tvNewsNoteOk) {//确定删除单条或清空全部消息
            // isEmptyList picks between deleting the remembered message and clearing all, which
            // sends an empty id and -1.
            if (!isEmptyList) {
                delUserMessage(messageId, position);
            } else {
                delUserMessage("", -1);
            }
        } else if (v.getId() == R.id.ivDelMessage) {
            mDelMessage.dismiss();
        } else if (v.getId() == R.id.tvNewsNoteCancel) {
            mDialogView.dismiss();
        } else if (v.getId() == R.id.more_rl) {
            // With no rows there is nothing to clear, so a toast replaces the dialog.
            if (mAdapter.getData().size() <= 0) {
                ToastUtils.showLong("已经非常干净啦！");
            } else {
                getUserMessageNumber();

                tvNewsNoteOk.setText("确定");
                tvRedHint.setText("注：您还有未读消息");
                tvNewsNoteTitle.setText("是否清除所有消息");
                // Sets clear-all mode before showing the dialog so the OK button and the count
                // callback both see it.
                isEmptyList = true;
                mDialogView.show();
            }
        }
    }
}
