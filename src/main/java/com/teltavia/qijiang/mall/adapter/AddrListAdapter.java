/*
 * Shows a list of delivery addresses, one row per AddrInfo, and lets the user mark an address as
 * default, edit it or delete it. getView gives each row's default, edit and delete controls fresh
 * listeners that capture that row's AddrInfo. Edit is handed to the AddrListEditClick callback.
 * Default and delete post to the server with the stored user's session id and token. On a success
 * code these callbacks change the shared addrInfos list in place and call refreshAdapter to
 * redraw, and delete also toggles the empty-list layout supplied by the caller.
 */
package com.teltavia.qijiang.mall.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.http.HttpCallBack;
import com.teltavia.qijiang.http.HttpHelper;
import com.teltavia.qijiang.mall.inf.AddrListEditClick;
import com.teltavia.qijiang.mall.vo.AddrInfo;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.response.AllBackData;
import com.teltavia.qijiang.util.BaseTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddrListAdapter extends BaseAdapter {

    private Context mContext;
    private List<AddrInfo> addrInfos;
    private AddrListEditClick addrListEditClick;
    /**
     * User record with id 1, read once in the constructor and never reloaded by this class; its
     * session id and token go into every default and delete request.
     */
    private UserClass uerInfo;
    /**
     * Layout supplied by the caller for the empty state; only the delete callback changes its
     * visibility.
     */
    private RelativeLayout notAddrLayout;

    public AddrListAdapter(Context context, List<AddrInfo> addrInfos, AddrListEditClick addrListEditClick, RelativeLayout mNotAddrLayout) {
        this.mContext = context;
        this.addrInfos = addrInfos;
        this.addrListEditClick = addrListEditClick;
        this.notAddrLayout = mNotAddrLayout;

        UserDao userDao = new UserDao(context);
        uerInfo = userDao.queryForId(1);
    }

    /**
     * Swaps in the given list and redraws. The server callbacks pass back the same list they just
     * modified, so for them this only triggers the redraw.
     */
    public void refreshAdapter(List<AddrInfo> addrInfos) {
        this.addrInfos = addrInfos;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.addrInfos.size();
    }

    @Override
    public Object getItem(int i) {
        return this.addrInfos.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are plain positions, so they shift when an address before them is deleted.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // child views are cached in a ViewHolder stored as the tag; recycled rows skip the
        // findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.mall_addr_list_item, null);
            holder = new ViewHolder();
            holder.addr = (TextView) convertView.findViewById(R.id.mall_addr_list_item_addr);
            holder.name = (TextView) convertView.findViewById(R.id.mall_addr_list_item_name);
            holder.tel = (TextView) convertView.findViewById(R.id.mall_addr_list_item_tel);
            holder.defaultAddr = (TextView) convertView.findViewById(R.id.mall_addr_list_item_default);
            holder.edit = (ImageView) convertView.findViewById(R.id.mall_addr_list_item_edit);
            holder.delete = (ImageView) convertView.findViewById(R.id.mall_addr_list_item_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final AddrInfo addrInfo = this.addrInfos.get(i);
        holder.addr.setText(addrInfo.getFullAddress());
        holder.name.setText(addrInfo.getRecivier());
        holder.tel.setText(addrInfo.getCellphone());

        // "1".equals accepts a null flag, so any value other than "1", null included, shows the
        // not-default icon.
        if ("1".equals(addrInfo.getIsDefault())) {
            Drawable downOpen = mContext.getResources().getDrawable(R.drawable.ic_mall_addr_default_true);
            // setCompoundDrawables draws a drawable at its current bounds, so the bounds are first
            // set to the drawable's minimum size; otherwise the icon would have empty bounds and
            // not appear.
            downOpen.setBounds(0, 0, downOpen.getMinimumWidth(), downOpen.getMinimumHeight());
            holder.defaultAddr.setCompoundDrawables(downOpen, null, null, null);
        } else {
            Drawable downOpen = mContext.getResources().getDrawable(R.drawable.ic_mall_addr_default_false);
            downOpen.setBounds(0, 0, downOpen.getMinimumWidth(), downOpen.getMinimumHeight());
            holder.defaultAddr.setCompoundDrawables(downOpen, null, null, null);
        }

        // Listeners are set again on every getView call because rows are recycled; each closure
        // must capture the AddrInfo of the position now shown, not one from an earlier binding.
        holder.defaultAddr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> map = new HashMap<>();
                (map).put("v", "1");
                (map).put("appId", Configs.appId);
                (map).put("sessionId", uerInfo.getSessionId());
                (map).put("token", uerInfo.getToken());
                (map).put("addressId", addrInfo.getId());

                HttpHelper.getInstance().post(mContext, Net.MALL_SET_DEFAULT_ADDR, (map),
                        new HttpCallBack<AllBackData>() {
                            @Override
                            public void onSuccess(AllBackData allBackData) {
                                // Code 0 counts as success. The loop sets every entry whose id
                                // matches the clicked one to "1" and all others to "0": with ids
                                // A, B, C and B clicked, the flags become "0", "1", "0". The
                                // server message is shown when present, otherwise a local text.
                                if (allBackData.code == 0) {
                                    for (int i = 0; i < addrInfos.size(); i++) {
                                        if (addrInfos.get(i).getId().equals(addrInfo.getId())) {
                                            addrInfos.get(i).setIsDefault("1");
                                        } else {
                                            addrInfos.get(i).setIsDefault("0");
                                        }
                                    }
                                    refreshAdapter(addrInfos);
                                    BaseTools.getInstance().showToast(mContext, TextUtils.isEmpty(allBackData.message) ? "默认地址设置成功" : allBackData.message);
                                } else {
                                    BaseTools.getInstance().showToast(mContext, TextUtils.isEmpty(allBackData.message) ? "默认地址设置失败" : allBackData.message);
                                }
                            }

                            @Override
                            public void onFailure(String error) {
                            }
                        });
            }
        });

        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addrListEditClick.addrListEditClick(addrInfo);
            }
        });

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion waits for a confirm dialog. setCancelable(false) keeps back or an
                // outside touch from closing it, so the user must pick one of the two buttons.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setIcon(R.drawable.icon_alert);
                builder.setTitle("提示");
                builder.setMessage("是否删除地址");
                builder.setCancelable(false);
                builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Map<String, String> map = new HashMap<>();
                        (map).put("v", "1");
                        (map).put("appId", Configs.appId);
                        (map).put("sessionId", uerInfo.getSessionId());
                        (map).put("token", uerInfo.getToken());
                        (map).put("addressId", addrInfo.getId());

                        HttpHelper.getInstance().post(mContext, Net.MALL_REMOVE_ADDR, (map),
                                new HttpCallBack<AllBackData>() {
                                    @Override
                                    public void onSuccess(AllBackData allBackData) {
                                        // Only the first entry with a matching id is removed, and
                                        // break ends the loop right after, so shifted indexes are
                                        // never read. For ids A, B, C with B deleted, the list
                                        // becomes A, C.
                                        if (allBackData.code == 0) {
                                            for (int i = 0; i < addrInfos.size(); i++) {
                                                if (addrInfos.get(i).getId().equals(addrInfo.getId())) {
                                                    addrInfos.remove(i);
                                                    break;
                                                }
                                            }
                                            refreshAdapter(addrInfos);
                                            BaseTools.getInstance().showToast(mContext, TextUtils.isEmpty(allBackData.message) ? "删除地址成功" : allBackData.message);
                                        } else {
                                            BaseTools.getInstance().showToast(mContext, TextUtils.isEmpty(allBackData.message) ? "删除地址失败" : allBackData.message);
                                        }
                                        // Runs for any response code, so the empty-state layout
                                        // follows the list's current size: visible at 0 entries,
                                        // gone otherwise.
                                        if (addrInfos.size() == 0) {
                                            notAddrLayout.setVisibility(View.VISIBLE);
                                        } else {
                                            notAddrLayout.setVisibility(View.GONE);
                                        }
                                    }

                                    @Override
                                    public void onFailure(String error) {
                                        // A request failure leaves the list and the empty layout
                                        // unchanged and only shows the fixed failure text.
                                        BaseTools.getInstance().showToast(mContext, "删除地址失败");
                                    }
                                });
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });
        return convertView;
    }

    /**
     * Holds a row's child views so a recycled row is rebound without searching the view tree
     * again.
     */
    private class ViewHolder {
        TextView addr, name, tel, defaultAddr;
        ImageView edit, delete;
    }
}
