/*
 * Lists points-exchange records, filling each row with the time, a status text from receiveStatus,
 * a summary sentence, and express details for receive way "2". A receive status of "0" decides the
 * row's status color and the look button's label and style. Tapping look opens a web view in two
 * cases. When shop goods status is "3", the page is built with share data. Otherwise, when receive
 * status is "0", it opens the success URL alone. Any remaining record starts GoodsOutActivity.
 */
package com.teltavia.qijiang.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.mall.activity.GoodsOutActivity;
import com.teltavia.qijiang.mall.vo.ExchangeRecords;
import com.teltavia.qijiang.webview.model.IntentManager;
import com.teltavia.qijiang.webview.model.WebViewIntentParam;

import java.util.List;

public class ExchangeRecordsAdapter extends BaseAdapter {

    private Context mContext;
    private List<ExchangeRecords.ExchangeInfo> exchangeInfos;
    private Drawable recordsBgRed;
    private Drawable recordsBgWhite;

    public ExchangeRecordsAdapter(Context context, List<ExchangeRecords.ExchangeInfo> exchangeInfos) {
        this.mContext = context;
        this.exchangeInfos = exchangeInfos;
        this.recordsBgRed = ContextCompat.getDrawable(mContext, R.drawable.shape_mall_record);
        this.recordsBgWhite = ContextCompat.getDrawable(mContext, R.drawable.shape_mall_record_bg_white);
    }

    /**
     * Replaces the backing list and asks the list view to redraw all rows.
     */
    public void refreshAdapter(List<ExchangeRecords.ExchangeInfo> exchangeInfos){
        this.exchangeInfos = exchangeInfos;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.exchangeInfos.size();
    }

    @Override
    public Object getItem(int i) {
        return this.exchangeInfos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // Inflates the row and caches its seven child views only when no recycled row is offered;
        // recycled rows fetch the cached views from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.mall_exchange_records_list_item, null);
            holder = new ViewHolder();
            holder.time = (TextView) convertView.findViewById(R.id.mall_exchange_records_list_item_time);
            holder.status = (TextView) convertView.findViewById(R.id.mall_exchange_records_list_item_status);
            holder.content = (TextView) convertView.findViewById(R.id.mall_exchange_records_list_item_content);
            holder.look = (TextView) convertView.findViewById(R.id.mall_exchange_records_list_item_look);
            holder.tvExpressWay=(TextView)convertView.findViewById(R.id.mall_exchange_records_list_item_expressWay);
            holder.tvExpressCompany=(TextView)convertView.findViewById(R.id.mall_exchange_records_list_item_expressCompany);
            holder.tvExpressNumber=(TextView)convertView.findViewById(R.id.mall_exchange_records_list_item_expressNumber);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ExchangeRecords.ExchangeInfo exchangeInfo = this.exchangeInfos.get(i);
        holder.time.setText(exchangeInfo.getConsumeTime());
        holder.status.setText(receiveStatus(exchangeInfo.getReceiveStatus(), exchangeInfo.getReceiveWays()));

        // Receive status "0" is the only value drawn in red; every other value uses dark grey.
        holder.status.setTextColor(exchangeInfo.getReceiveStatus().equals("0") ? mContext.getResources().getColor(R.color.red) : mContext.getResources().getColor(R.color.darkgrey));
        // An empty or null surplus shows as "0". For goods name X, consume point 100 and surplus
        // "", the text reads 您兑换了【X】，消耗积分100,剩余积分0。
        holder.content.setText("您兑换了【" + exchangeInfo.getGoodsName() + "】，消耗积分" + exchangeInfo.getConsumePoint() + ",剩余积分" +
                (TextUtils.isEmpty(exchangeInfo.getSurplusPoint()) ? "0" : exchangeInfo.getSurplusPoint()) + "。");
        // receive way "2" shows the express details
        if ("2".equals(exchangeInfo.getReceiveWays().trim())) {
            // Visibility is set in both branches because rows are recycled. A row that showed
            // express details must hide them when it is rebound to a record with another receive
            // way.
            holder.tvExpressWay.setVisibility(View.VISIBLE);
            holder.tvExpressCompany.setVisibility(View.VISIBLE);
            holder.tvExpressNumber.setVisibility(View.VISIBLE);

            if (exchangeInfo.getExpressWay() == 1) {
                holder.tvExpressWay.setText("邮寄方式:包邮");
            } else if (exchangeInfo.getExpressWay() == 2) {
                holder.tvExpressWay.setText("邮寄方式:运费到付");
            }
            // A null company or number still shows the bare label instead of the text "null".
            if (exchangeInfo.getExpressCompany() != null) {
                holder.tvExpressCompany.setText("快递公司:" + exchangeInfo.getExpressCompany());
            } else {
                holder.tvExpressCompany.setText("快递公司:");
            }
            if (exchangeInfo.getExpressNumber() != null) {
                holder.tvExpressNumber.setText("快递单号:" + exchangeInfo.getExpressNumber());
            } else {
                holder.tvExpressNumber.setText("快递单号:");
            }
        } else {
            holder.tvExpressWay.setVisibility(View.GONE);
            holder.tvExpressCompany.setVisibility(View.GONE);
            holder.tvExpressNumber.setVisibility(View.GONE);
        }

        // Status "0" gives the look button the label 查看兑换, red text and the white background. Any
        // other status gives 再次兑换 with white text on the red shape.
        holder.look.setText(exchangeInfo.getReceiveStatus().equals("0") ? "查看兑换" : "再次兑换");
        holder.look.setTextColor(exchangeInfo.getReceiveStatus().equals("0") ? mContext.getResources().getColor(R.color.red) : mContext.getResources().getColor(R.color.white));
        holder.look.setBackgroundResource(exchangeInfo.getReceiveStatus().equals("0") ? R.drawable.shape_mall_record_bg_white : R.drawable.shape_mall_record);
        holder.look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shop goods status "3" opens the web view with a share payload. The URL is the
                // success URL for receive status "0" and the details URL otherwise, and the top
                // more menu is hidden only for status "0".
                if ("3".equals(exchangeInfo.getShopGoodsStatus())) {
                    WebViewIntentParam webViewIntentParam = new WebViewIntentParam();
                    webViewIntentParam.setBackMenu(true);
                    if (exchangeInfo.getReceiveStatus().equals("0")) {
                        webViewIntentParam.setHideTopMore(true);
                    } else {
                        webViewIntentParam.setHideTopMore(false);
                    }
                    webViewIntentParam.setHideBottom(true);
                    webViewIntentParam.setHideTop(false);
                    webViewIntentParam.setTitleTop("");

                    NewListItemDataClass.NewListInfo pushMessage = new NewListItemDataClass.NewListInfo();
                    pushMessage.id = exchangeInfo.getGoodsId();
                    pushMessage.shareUrl = exchangeInfo.getShareUrl();
                    pushMessage.shareImgUrl = exchangeInfo.getShareImg();
                    pushMessage.shareTitle = exchangeInfo.getShareTitle();
                    pushMessage.synopsis = exchangeInfo.getShareContent();
                    pushMessage.url = exchangeInfo.getReceiveStatus().equals("0") ? exchangeInfo.getSuccessUrl() : exchangeInfo.getDetailsUrl();
                    pushMessage.sourceType = "24";
                    IntentManager.intentToX5WebView(mContext, webViewIntentParam, pushMessage, "ExchangeRecordsAdapter");
                } else {
                    // Outside shop goods status "3", receive status "0" opens the success URL with
                    // the top more menu hidden; any other status leaves the list for
                    // GoodsOutActivity.
                    if (exchangeInfo.getReceiveStatus().equals("0")) {
                        WebViewIntentParam webViewIntentParam = new WebViewIntentParam();
                        webViewIntentParam.setHideBottom(true);
                        webViewIntentParam.setTitleTop("");
                        webViewIntentParam.setBackMenu(true);
                        webViewIntentParam.setHideTopMore(true);
                        webViewIntentParam.setHideTop(false);
                        IntentManager.intentToX5WebView(mContext, webViewIntentParam, IntentManager.setInfoUrl(exchangeInfo.getSuccessUrl()));
                    } else {
                        Intent intent = new Intent(mContext, GoodsOutActivity.class);
                        mContext.startActivity(intent);
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * Builds the status text from two fields. Receive way "1" yields 未领取 for status "0" and 已领取
     * otherwise. Any other way switches on status: "0" gives 未发货, "2" gives 已收货, and all others,
     * for example "1", fall to 已发货.
     */
    private String receiveStatus(String receiveStatus, String receiveWays) {
        String status = "";
        if ("1".equals(receiveWays)) {
            status = "0".equals(receiveStatus) ? "未领取" : "已领取";
        } else {
            switch (receiveStatus) {
                case "0":
                    status = "未发货";
                    break;
                case "2":
                    status = "已收货";
                    break;
                default:
                    status = "已发货";
                    break;
            }
        }
        return status;
    }

    /**
     * Holds a row's seven child views between bindings.
     */
    private class ViewHolder {
        TextView time, status, content, look;
        TextView tvExpressWay,tvExpressCompany,tvExpressNumber;
    }
}
