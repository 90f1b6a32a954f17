/*
 * Loads the shop categories on start and shows the name of the preset one. The chooser screen can
 * then replace it by position in that list. shopTypeId is the only record of the chosen category,
 * and release() refuses to post without it. Every request is built by params(), which adds the app
 * id, session and token, and the replies come back through MainCallBack.
 */
package com.teltavia.qijiang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dataclass.ShopAddDataClass;
import com.teltavia.qijiang.dataclass.ShopCategoryDataClass;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.net.Net;

import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布商家：名称、分类（默认为 "shopTypeId"，可在 ChooseColumnReleaseBusinessActivity 中改选）、地址、电话和介绍，提交后关闭
 */
public class ReleaseBusinessActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code that onActivityResult matches to the category chooser.
     */
    private static final int CHOOSE_TYPE = 1;

    @ID("iv_back")
    private ImageView iv_back;
    @ID("tv_top_title")
    private TextView tv_top_title;
    @ID("tv_shop_type")
    private TextView tv_shop_type;
    @ID("et_shop_name")
    private EditText et_shop_name;
    @ID("et_shop_address")
    private EditText et_shop_address;
    @ID("et_shop_phone")
    private EditText et_shop_phone;
    @ID("et_shop_content")
    private EditText et_shop_content;
    @ID("btn_release")
    private TextView btn_release;

    private String shopTypeId;
    private final List<ShopCategoryDataClass.ShopCategoryInfo.CategoryInfo> types = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_business);
        // May be null; then no category name is shown and release() asks the user to pick one.
        shopTypeId = getIntent().getStringExtra("shopTypeId");
        tv_top_title.setText("发布商家");
        iv_back.setOnClickListener(this);
        tv_shop_type.setOnClickListener(this);
        btn_release.setOnClickListener(this);
        // Runs after the fields are bound, because its callback writes to tv_shop_type.
        requestTypes();
    }

    private RequestParams params(String path) {
        RequestParams params = new RequestParams(Net.URL + path);
        // Every request carries these three values; path is appended to Net.URL, for example
        // "shopAdd.html".
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("sessionId", Configs.getUserSession());
        params.addBodyParameter("token", Configs.getUserToken());
        return params;
    }

    private void requestTypes() {
        x.http().post(HttpsUtils.setXtuilsHttps(params("shopCategory.html")), new MainCallBack() {
            @Override
            public void onMySuccess(String result) {
                ShopCategoryDataClass dc = new ShopCategoryDataClass();
                dc.getDataClassFromStr(result);
                // Only code "0" with a non-null list replaces types; any other reply leaves the
                // previous list, which starts empty.
                if ("0".equals(dc.code) && dc.data != null && dc.data.dataList != null) {
                    types.clear();
                    types.addAll(dc.data.dataList);
                    for (ShopCategoryDataClass.ShopCategoryInfo.CategoryInfo type : types) {
                        // equals against a null shopTypeId is false, so no name is set when no id
                        // was given.
                        if (type.id.equals(shopTypeId)) tv_shop_type.setText(type.name);
                    }
                }
            }
        });
    }

    private void release() {
        String name = et_shop_name.getText().toString().trim();
        // The name is checked after trimming, so spaces alone count as empty; address, phone and
        // introduction may be blank.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(shopTypeId)) {
            showToast("请填写商家名称并选择分类");
            return;
        }
        RequestParams params = params("shopAdd.html");
        params.addBodyParameter("shopCategoryId", shopTypeId);
        params.addBodyParameter("shopName", name);
        params.addBodyParameter("address", et_shop_address.getText().toString().trim());
        params.addBodyParameter("phone", et_shop_phone.getText().toString().trim());
        params.addBodyParameter("content", et_shop_content.getText().toString().trim());
        // Both callbacks dismiss the dialog, so it does not stay up after the request ends.
        showProgressDialog();
        x.http().post(HttpsUtils.setXtuilsHttps(params), new MainCallBack() {
            @Override
            public void onMySuccess(String result) {
                dismissProgressDialog();
                ShopAddDataClass dc = new ShopAddDataClass();
                dc.getDataClassFromStr(result);
                showToast(dc.msg);
                // The server message is shown either way, but only code "0" closes the screen, so
                // the user can correct the form and send again.
                if ("0".equals(dc.code)) finish();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dismissProgressDialog();
                showToast("网络不可用");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHOOSE_TYPE && resultCode == RESULT_OK && data != null) {
            // indexSelected is a position in the names list that onClick built from types in
            // order, so the same position picks the matching category; a missing extra picks
            // position 0.
            ShopCategoryDataClass.ShopCategoryInfo.CategoryInfo type = types.get(data.getIntExtra("indexSelected", 0));
            shopTypeId = type.id;
            tv_shop_type.setText(type.name);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_shop_type) {
            // With no categories loaded yet, the chooser receives an empty list.
            ArrayList<String> names = new ArrayList<>();
            for (ShopCategoryDataClass.ShopCategoryInfo.CategoryInfo type : types) names.add(type.name);
            Intent intent = new Intent(mContext, ChooseColumnReleaseBusinessActivity.class);
            intent.putStringArrayListExtra("typename", names);
            startActivityForResult(intent, CHOOSE_TYPE);
        } else if (id == R.id.btn_release) {
            release();
        }
    }
}
