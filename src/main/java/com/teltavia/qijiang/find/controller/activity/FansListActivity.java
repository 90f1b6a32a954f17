/*
 * Shows a list of followers or of followed users in an XListView. The title depends on the
 * "gotofanslist" extra: "0" gives the following list, and any other value, or no extra at all,
 * gives the fans list. Rows come from CommonAdapter with FansListViewHolder, and its handle
 * callback makes each row's follow button show a toast.
 */
package com.teltavia.qijiang.find.controller.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.adapter.CommonAdapter;
import com.teltavia.qijiang.find.view.ShapeImageView;
import com.teltavia.qijiang.view.XListView;

import java.util.ArrayList;

public class FansListActivity extends BaseActivity {
    @ID("xlvFansList")
    private XListView xlvFansList;

    private String fromWhere;
    private ArrayList<String> mListData;
    private CommonAdapter commonAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans_list);
        initControl();
    }

    private void initControl() {
        setLeftClick();
        // Twenty empty entries are added, so the adapter builds twenty rows.
        mListData=new ArrayList<>();
        for (int i=0;i<20;i++){
            mListData.add("");
        }
        fromWhere = getIntent().getStringExtra("gotofanslist");
        if (!TextUtils.isEmpty(fromWhere) && fromWhere.equals("0")) {
            setTitle("关注列表");//关注
        } else {
            setTitle("粉丝列表");//粉丝
        }

        commonAdapter = new CommonAdapter(mContext, mListData, R.layout.item_fanslist,
                FansListViewHolder.class, mHandleCallBack);
        // Hides the list footer, so no load-more footer is shown.
        xlvFansList.mFooterView.hide();
        xlvFansList.setAdapter(commonAdapter);
    }

    /**
     * handle runs for each bound row. It casts the holder to FansListViewHolder, which only works
     * because that class is the one passed to the adapter above, and it sets the click listener
     * again on every bind.
     */
    private CommonAdapter.HandleCallBack mHandleCallBack=new CommonAdapter.HandleCallBack() {
        @Override
        public void handle(int position, View mConvertView, ViewGroup parent, Object holder, Object item) {
            FansListViewHolder fansListViewHolder= (FansListViewHolder) holder;
            fansListViewHolder.tvFansListAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showToast("关注按钮");
                }
            });
        }
    };

    /**
     * The holder type given to CommonAdapter; instances come back to handle as its holder
     * argument.
     */
    public static class FansListViewHolder{
        private ShapeImageView iv_headPic;
        private TextView tvuserName;
        private ImageView ivV;
        private TextView tvFansListNum;
        private TextView tvFansListAttention;
    }
}
