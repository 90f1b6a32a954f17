/*
 * Lets the user pick one status filter and any number of regions, then returns both to the calling
 * screen. onCreate reads the incoming selection from the intent extras, builds the fixed status
 * grid and binds the region grid to an empty list. Unless regions are hidden, it starts a POST
 * request for regions, and regionCallBack fills that list and preselects the incoming region
 * codes. The two adapters and the commit handler share listSort and listArea by reference: clicks
 * flip each item's isSelected flag, and commit reads those flags to build the "sortCode" and
 * "areaCode" result extras.
 */
package com.teltavia.qijiang.governance.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.control.ThemeSkin;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.governance.model.Back_Region;
import com.teltavia.qijiang.governance.model.SortTitleItem;
import com.teltavia.qijiang.view.MyGridView;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.view.TopBarView;

import java.util.ArrayList;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Lets the user pick a status filter and a set of regions, returned as "sortCode" and "areaCode".
 */
public class GovernanceSortEditActivity extends BaseActivity {

    private TopBarView topBarView;
    private MyGridView gridview_sort, gridview_area;
    private SortEditAdapter adpterSort;
    private AreaAdapter adpterArea;
    /**
     * Incoming selection from the intent. areaCode is a comma-separated list of region codes and
     * is only used to preselect regions once they have loaded.
     */
    private String sortCode, areaCode;
    /**
     * Both lists are handed to the adapters by reference, so selection changes made in the grids
     * are what the commit handler later reads.
     */
    private ArrayList<SortTitleItem> listSort = new ArrayList<>();
    private ArrayList<Back_Region.RegionItem> listArea = new ArrayList<>();

    private TextView tv_Area, tv_cancle, tv_commit;

    /**
     * When true, the region label and grid are hidden and no region request is sent, so the
     * result's areaCode is always empty.
     */
    private boolean isHideArea = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.governance_activity_sortedit);

        // The extras must be read before initViewSort, because that method uses sortCode to decide
        // which status starts selected.
        isHideArea = getIntent().getBooleanExtra("isHideArea", false);
       sortCode = getIntent().getStringExtra("sortCode");
        areaCode = getIntent().getStringExtra("areaCode");
        topBarView = findViewById(R.id.governance_activity_sortedit_top_bar);
        topBarView.addMainTopBarView(this, ThemeSkin.GovernanceSortEdit);

        // initViewArea has to run before the isHideArea check below, since tv_Area and
        // gridview_area are only assigned there.
        initViewSort();
        initViewArea();
        initBottom();

        if (isHideArea) {
            tv_Area.setVisibility(View.GONE);
            gridview_area.setVisibility(View.GONE);
        } else {
            // Sends the region request with an empty query; the grid stays empty until
            // regionCallBack appends the response.
            getDataArea("");
        }

    }

    private void initBottom() {
        tv_cancle = findViewById(R.id.tv_cancle);
        tv_commit = findViewById(R.id.tv_commit);

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                String code = "";
                // Keeps the last selected status with a non-blank code. The "all" item has code
                // "", so choosing it (or nothing) yields "". If the item with code "4" is
                // selected, the result is "4".
                if (listSort != null && listSort.size() > 0) {
                    for (int k = 0; k < listSort.size(); k++) {
                        if (listSort.get(k).isSelected() && !TextUtils.isEmpty(listSort.get(k).getCode().trim())) {
                            code = listSort.get(k).code;
                        }
                    }
                }
                String code1 = "";
                // Joins selected region codes with a trailing comma, e.g. selected codes "a" and
                // "b" give "a,b,". The check below strips the last comma to "a,b", and with no
                // selection the result stays "".
                if (listArea != null && listArea.size() > 0) {
                    for (int k = 0; k < listArea.size(); k++) {
                        if (listArea.get(k).isSelected) {
                            code1 = code1 + listArea.get(k).code + ",";
                        }
                    }
                }

                i.putExtra("sortCode", code);
                if (code1.endsWith(",")) {
                    i.putExtra("areaCode", code1.substring(0, code1.length() - 1));
                } else {
                    i.putExtra("areaCode", code1);
                }
                // Only commit returns RESULT_OK with extras; cancel finishes without setting a
                // result.
                setResult(RESULT_OK, i);
                finish();
            }
        });
    }

    private void initViewSort() {
        gridview_sort = findViewById(R.id.gridview_sort);
        // Builds the fixed status options with codes "", "1", "4" and "3". The empty-code "all"
        // item starts selected only when no sortCode was passed in.
        SortTitleItem sort = new SortTitleItem();
        sort.setName("所有状态");
        sort.setCode("");
        if(TextUtils.isEmpty(sortCode)){
            sort.setSelected(true);
        }
        listSort.add(sort);
        SortTitleItem sort1 = new SortTitleItem();
        sort1.setName("已回复");
        sort1.setCode("1");
        listSort.add(sort1);
        SortTitleItem sort2 = new SortTitleItem();
        sort2.setName("已解决");
        sort2.setCode("4");
        listSort.add(sort2);
        SortTitleItem sort3 = new SortTitleItem();
        sort3.setName("已转交");
        sort3.setCode("3");
        listSort.add(sort3);
        // Selects the option whose code equals the incoming sortCode. An unknown non-empty code
        // leaves every option unselected, because the "all" item was selected only for an empty
        // sortCode.
        for (int i = 0; i < listSort.size(); i++) {
            if (!TextUtils.isEmpty(sortCode) && listSort.get(i).getCode().equals(sortCode)) {
                listSort.get(i).setSelected(true);
            }
        }
        adpterSort = new SortEditAdapter(mContext, listSort);
        gridview_sort.setAdapter(adpterSort);
    }

    private void initViewArea() {
        tv_Area = findViewById(R.id.tv_Area);
        gridview_area = findViewById(R.id.gridview_area);
        adpterArea = new AreaAdapter(mContext, listArea);
        gridview_area.setAdapter(adpterArea);
    }

    /**
     * Single-choice adapter for the status grid. At most one item is selected after any click.
     */
    public class SortEditAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<SortTitleItem> datas;

        public SortEditAdapter(Context context, ArrayList<SortTitleItem> datas) {
            this.context = context;
            this.datas = datas;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.governance_item_sortedit, null);
                holder.textView = convertView.findViewById(R.id.tv_text);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Selected items are drawn with the theme colour and the pressed background, and
            // others with the normal colour and background. This is recomputed on every bind
            // because views are recycled.
            if (datas.get(position).isSelected) {
                holder.textView.setTextColor(context.getResources().getColor(R.color.app_theme_color));
                holder.textView.setBackgroundResource(R.drawable.bg_governance_edit_press);
            } else {
                holder.textView.setTextColor(context.getResources().getColor(R.color.all_c1));
                holder.textView.setBackgroundResource(R.drawable.bg_governance_edit_nomal);
            }
            holder.textView.setText(datas.get(position).getName());
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The old state is captured before all flags are cleared. Clicking the
                    // selected item therefore deselects it and leaves nothing selected, while
                    // clicking another item moves the selection there.
                    boolean isFlag = datas.get(position).isSelected;
                    for (int k = 0; k < datas.size(); k++) {
                        datas.get(k).isSelected = false;
                    }
                    if (isFlag) {
                        datas.get(position).isSelected = false;
                    } else {
                        datas.get(position).isSelected = true;
                    }
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }

        class ViewHolder {
            TextView textView;
        }
    }

    /**
     * Multi-choice adapter for the region grid. It uses the same item layout and colours as the
     * status grid, but each item toggles on its own.
     */
    public class AreaAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<Back_Region.RegionItem> datas;

        public AreaAdapter(Context context, ArrayList<Back_Region.RegionItem> datas) {
            this.context = context;
            this.datas = datas;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.governance_item_sortedit, null);
                holder.textView = convertView.findViewById(R.id.tv_text);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (datas.get(position).isSelected) {
                holder.textView.setTextColor(context.getResources().getColor(R.color.app_theme_color));
                holder.textView.setBackgroundResource(R.drawable.bg_governance_edit_press);
            } else {
                holder.textView.setTextColor(context.getResources().getColor(R.color.all_c1));
                holder.textView.setBackgroundResource(R.drawable.bg_governance_edit_nomal);
            }
            holder.textView.setText(datas.get(position).getName());
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips only this item, so any number of regions can be selected at once.
                    datas.get(position).isSelected = !datas.get(position).isSelected;
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }

        class ViewHolder {
            TextView textView;
        }
    }

    /**
     * Handles the region response. It shows a progress dialog while the request runs and fills
     * listArea on success.
     */
    public class regionCallBack extends MainCallBack {
        @Override
        public void onStarted() {
            showProgressDialogMyy();
        }

        @Override
        public void onMySuccess(String back) {
            try {
                Gson gson = new Gson();
                Back_Region result = gson.fromJson(back, Back_Region.class);
                // A response code of 0 means success. Items are appended to listArea rather than
                // replacing it, and the grid is refreshed only when data is non-empty.
                if (result != null && result.code == 0) {
                    if (result.data != null && result.data.size() > 0) {
                        listArea.addAll(result.data);
                        if (!TextUtils.isEmpty(areaCode) && listArea != null && listArea.size() > 0) {
                            // Preselects regions by splitting areaCode on commas and matching each
                            // part exactly against every loaded item's code. For example, "a,c"
                            // selects items with code "a" and "c", and parts with no match are
                            // ignored.
                            String[] arr = areaCode.split(",");
                            for (int i = 0; i < arr.length; i++) {
                                for (int k = 0; k < listArea.size(); k++) {
                                    if(arr[i].equals(listArea.get(k).code)){
                                        listArea.get(k).isSelected = true;
                                    }
                                }
                            }
                        }
                        adpterArea.notifyDataSetChanged();
                    }
                } else {
                    // A non-zero code shows the server's message as a toast, and the list is left
                    // unchanged.
                    BaseTools.getInstance().showToast(mContext, result.message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception while parsing or applying the response is printed and reported
                // with a generic parse-error toast.
                BaseTools.getInstance().showToast(mContext, "数据解析错误");
            }
        }

        @Override
        public void onFinished() {
            // Closes the dialog opened in onStarted. onFinished runs after both success and
            // failure.
            dismissProgressDialogMyy();
        }

        @Override
        public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {
        }

        @Override
        public void onWaiting() {
        }
    }

    /**
     * Builds and posts the region request. The session credentials come from the stored user with
     * id 1, and empty strings are sent when no such user exists.
     */
    private void getDataArea(String query) {
        UserClass uc;
        UserDao dao = new UserDao(mContext);

        uc = dao.queryForId(1);
        RequestParams params = new RequestParams(Net.URL + "wz/region.html");
        params.addBodyParameter("appId", Configs.appId);
        if (null == uc) {
            params.addBodyParameter("sessionId", "");
            params.addBodyParameter("token", "");
        } else {
            params.addBodyParameter("sessionId", uc.getSessionId());
            params.addBodyParameter("token", uc.getToken());
        }

        params.addBodyParameter("query", query);

        // The params object returned by HttpsUtils is the one that gets posted, so the
        // reassignment is required.
        params = HttpsUtils.setXtuilsHttps(params);
        regionCallBack callBack = new regionCallBack();
        // The request is asynchronous, so this method returns before any regions arrive.
        x.http().post(params, callBack);

    }

}
