/*
 * Lists the user's submitted questions with their status, counts and time, and lets each row be
 * edited or deleted through the server. getView fills a cached holder, colours the status text by
 * its value and shows the operation bar only for some statuses. Edit and delete both post to
 * Net.URL with appId plus the session and token of the user stored under id 1. When no user is
 * stored, they send empty strings. The inner CallBack tells the two requests apart by its type,
 * and a shared LoadingDialog is shown when a request starts and dismissed when it finishes.
 */
package com.teltavia.qijiang.adapter;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.PoliticsIssueActivity;
import com.teltavia.qijiang.bean.response.WzAdd_back;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.PoliticsHomeVo;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.view.LoadingDialog;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 我的问题
 */
public class MyPoliticsAdapter extends BaseAdapter {
    private Context context;
    private List<PoliticsHomeVo> pliticsHomeVos;
    private int layoutId;

    public MyPoliticsAdapter(Context context, List<PoliticsHomeVo> pliticsHomeVos, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
        this.pliticsHomeVos = pliticsHomeVos;
    }

    @Override
    public int getCount() {
        return pliticsHomeVos.size();
    }

    @Override
    public Object getItem(int position) {
        return pliticsHomeVos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // layoutId comes from the caller, but that layout must contain every id looked up
            // below, or the later setText and visibility calls fail on a missing view.
            convertView = LayoutInflater.from(context).inflate(layoutId, null);

            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.politics_home_title);
            viewHolder.tvStatus = (TextView) convertView.findViewById(R.id.plitics_home_status);
            viewHolder.tvReadCount = (TextView) convertView.findViewById(R.id.plitics_home_read_count);
            viewHolder.tvComentCount = (TextView) convertView.findViewById(R.id.plitics_home_coment_count);
            viewHolder.tvTime = (TextView) convertView.findViewById(R.id.pliticts_home_times);
            viewHolder.tvUpdate = (TextView) convertView.findViewById(R.id.politics_update);
            viewHolder.tvDelete = (TextView) convertView.findViewById(R.id.politics_delete);
            viewHolder.rlOperation = (RelativeLayout) convertView.findViewById(R.id.politics_operation);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            // A recycled row starts with the operation bar hidden, so it appears only for statuses
            // that show it below.
            resetViewHolder(viewHolder);
        }

        final PoliticsHomeVo politicsHomeVo = pliticsHomeVos.get(position);
        // status must not be null, because it is the receiver of the equals calls. A value that
        // matches no branch keeps whatever text colour the recycled view had.
        String status = politicsHomeVo.getStatus();

        viewHolder.tvTitle.setText(politicsHomeVo.getTitle());
        viewHolder.tvStatus.setText(status);
        // 已回复, 已转交 and 删除 only change the colour. 待审核 shows the bar and the update button, 已受理
        // hides both, and 已拒绝 shows the bar without touching the update button.
        if (status.equals("已回复")) {
            viewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.plitics_status_replied));
        } else if (status.equals("待审核")) {
            viewHolder.rlOperation.setVisibility(View.VISIBLE);
            viewHolder.tvUpdate.setVisibility(View.VISIBLE);
            viewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.plitics_status_pending_audit));
        } else if (status.equals("已转交")) {
            viewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.plitics_status_forwarded));
        } else if (status.equals("已受理")) {
            viewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.plitics_status_accepted));
            viewHolder.rlOperation.setVisibility(View.GONE);
            viewHolder.tvUpdate.setVisibility(View.GONE);
        } else if (status.equals("删除")) {
            viewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.politics_ttitle_backgroup));
        } else if (status.equals("已拒绝")) {
            viewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.politics_refuse_tv_font));
            viewHolder.rlOperation.setVisibility(View.VISIBLE);
        }
        viewHolder.tvReadCount.setText(politicsHomeVo.getViewCount()+"");
        viewHolder.tvComentCount.setText(politicsHomeVo.getReplyCount()+"");
        viewHolder.tvTime.setText(politicsHomeVo.getCreateTime());

        /*编辑界面*/
        viewHolder.tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The edit button does not open the editor directly. It first posts to
                // wz/add.html, and CallBack type 2 starts the edit screen only after that request
                // succeeds with a code other than WANT_LOGIN_CODE.
                final UserClass uc = new UserDao(context).queryForId(1);
                RequestParams params = new RequestParams(Net.URL + "wz/add.html");
                params.addBodyParameter("appId", Configs.appId);
                if (uc == null) {
                    params.addBodyParameter("sessionId", "");
                    params.addBodyParameter("token", "");
                } else {
                    params.addBodyParameter("sessionId", uc.getSessionId());
                    params.addBodyParameter("token", uc.getToken());
                }
                RequestParams params1 = HttpsUtils.setXtuilsHttps(params);
                // The item's id travels in the callback so it can be put into the edit intent. It
                // is not sent in this request.
                x.http().post(params1, new CallBack(2,politicsHomeVo.getId()));
            }
        });

        /*删除问题*/
        viewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /*移除数据后，删除本地数据
                * 删除服务器上数据
                *
                * */
                pliticsHomeVos.remove(politicsHomeVo);
                // The row is removed from the list and the view refreshed before the server call
                // is made, so it disappears whatever the server later answers.
                notifyDataSetChanged();
                // The id is read from the removed object, which the final local variable still
                // holds.
                deleteMyPolitics(String.valueOf(politicsHomeVo.getId()));
            }
        });
        return convertView;
    }

    /**
     * Only the operation bar is reset here. The update button's visibility and the status colour
     * carry over from the previous bind.
     */
    private void resetViewHolder(ViewHolder viewHolder) {
        viewHolder.rlOperation.setVisibility(View.GONE);
    }

    /*
    * 删除服务器上数据
    * */
    private void deleteMyPolitics(String politicsId) {
        final UserClass uc = new UserDao(context).queryForId(1);
        RequestParams params = new RequestParams(Net.URL + "wz/del.html");
        params.addBodyParameter("appId", Configs.appId);
        // Uses the same credential rule as the edit request: an empty sessionId and token when no
        // user row with id 1 exists.
        if (uc == null) {
            params.addBodyParameter("sessionId", "");
            params.addBodyParameter("token", "");
        } else {
            params.addBodyParameter("sessionId", uc.getSessionId());
            params.addBodyParameter("token", uc.getToken());
        }
        params.addBodyParameter("id", politicsId);
        // The delete is sent with CallBack type 1 and id -1, since its result needs no item id.
        RequestParams params1 = HttpsUtils.setXtuilsHttps(params);
        /*删除问政条目后 更新界面*/
        x.http().post(params1, new CallBack(1,-1));
    }

    class ViewHolder {
        TextView tvTitle;
        TextView tvStatus;
        TextView tvReadCount;
        TextView tvComentCount;
        TextView tvTime;
        RelativeLayout rlOperation;
        TextView tvUpdate;
        TextView tvDelete;
    }

    /**
     * A single dialog instance is reused by every request of this adapter, and showProgressDialog
     * creates it lazily.
     */
    private LoadingDialog progressDialog = null;

    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog();
        }
        // Shows the dialog only when it is not already added, visible or being removed. Any
        // earlier fragment tagged loading is removed in the same transaction, and the show is
        // added to the back stack. context must be an Activity for these casts.
        if (!progressDialog.isAdded() && !progressDialog.isVisible() && !progressDialog.isRemoving()) {
            FragmentTransaction ft = ((Activity) context).getFragmentManager().beginTransaction();
            Fragment prev = ((Activity) context).getFragmentManager().findFragmentByTag("loading");
            if (prev != null) {
                ft.remove(prev);
            }
            ft.addToBackStack(null);
            progressDialog.show(ft, "loading");
        }
    }

    private void dismissProgressDialog() {
        // Dismisses only when the dialog exists and is not hidden. An exception from dismiss is
        // logged rather than thrown on.
        if (progressDialog != null && !progressDialog.isHidden()) {
            try {
                progressDialog.isRemoving();
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles both requests: type 1 is the delete and type 2 the edit lookup, with politcsId
     * carrying the item id for type 2. onError and onCancelled are empty.
     */
    public class CallBack extends MainCallBack {
        private int type;
        private long politcsId;
        public CallBack(int type,long politcsId) {
            this.type = type;
            this.politcsId = politcsId;
        }

        @Override
        public void onCancelled(Callback.CancelledException e) {

        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {

        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {

        }

        @Override
        public void onStarted() {
            showProgressDialog();
        }

        @Override
        public void onWaiting() {

        }

        @Override
        public void onMySuccess(String result) {
            Gson gson = new Gson();
            // The response is parsed as WzAdd_back for both types. Only its code is read, plus
            // data for type 2.
            WzAdd_back wzAdd_back = gson.fromJson(result, WzAdd_back.class);
            if (type==1) {
                // After a delete, the list is refreshed again unless the server answers with
                // WANT_LOGIN_CODE.
                if (wzAdd_back.code!= Configs.WANT_LOGIN_CODE) {
                    notifyDataSetChanged();

                }
            }else if (type==2) {
                if (wzAdd_back.code!=Configs.WANT_LOGIN_CODE) {
                    // Opens the edit screen with the item id and an update_issue flag. The raw
                    // response JSON is added as collectUserString only when its data list is
                    // non-empty, and the result returns under request code 291.
                    Intent it = new Intent(context,PoliticsIssueActivity.class);
                    it.putExtra("politics_id",politcsId);
                    it.putExtra("update_issue","update_issue");
                    if (wzAdd_back.data!=null && wzAdd_back.data.size()>0) {
                        it.putExtra("collectUserString", result);
                    }
                    ((Activity)context).startActivityForResult(it,291);
                }
            }
           }
          @Override
            public void onFinished() {
              dismissProgressDialog();
          }


    }

    /**
     * Holds the same value as the request code passed to startActivityForResult in CallBack, which
     * uses the literal 291.
     */
    private final int WANTPOLIT_BACK_SUCESS = 291;
}
