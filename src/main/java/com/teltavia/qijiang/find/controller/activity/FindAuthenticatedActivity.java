/*
 * Real-name verification form. Tapping sex opens a bottom dialog whose first two buttons set the
 * label and sexCode to 男/1 or 女/2. Both ID-card areas check storage permission and then open
 * MultiImageSelector for one image without the camera, passing imagePathList as the current
 * selection, under request code 1008.
 */
package com.teltavia.qijiang.find.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltavia.basecomponet.permission.PermissionCallBack;
import com.teltavia.basecomponet.permission.PermissionUtils;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.find.utils.MultiImageSelector;
import com.teltavia.qijiang.view.BottomDiaogThreeButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 实名认证
 */
public class FindAuthenticatedActivity extends BaseActivity implements View.OnClickListener {
    @ID("im_back")
    ImageView im_back;
    @ID("tv_sex")
    private TextView tv_sex;
    @ID("tv_nation")
    TextView tv_nation;
    @ID("llIDCardFront")
    private LinearLayout llIDCardFront;
    @ID("llIDCardReverse")
    private LinearLayout llIDCardReverse;

    //性别接口对应的值：1 : 男 , 2 : 女 ;
    private int sexCode = 1;
    //已选择的身份证照片路径
    private List<String> imagePathList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);

        initControl();
        im_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    private void initControl() {
        tv_sex.setOnClickListener(this);
        tv_nation.setOnClickListener(this);
        llIDCardFront.setOnClickListener(this);
        llIDCardReverse.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_sex:
                BottomDiaogThreeButton dialogSex = new BottomDiaogThreeButton(mContext, 2);
                final Button button1 = (Button) dialogSex.getButton1();
                final Button button2 = (Button) dialogSex.getButton2();
                final Button button3 = (Button) dialogSex.getButton3();
                button1.setText("男");
                button2.setText("女");
                // Each choice sets the label and sexCode together so they stay in step; cancel
                // only closes the dialog and leaves both as they were.
                dialogSex.btn_1_Listener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogSex.dismiss();
                        tv_sex.setText("男");
                        sexCode = 1;
                    }
                });
                dialogSex.btn_2_Listener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogSex.dismiss();
                        tv_sex.setText("女");
                        sexCode = 2;
                    }
                });

                dialogSex.btn_cancel_Listener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogSex.dismiss();
                    }
                });
                break;


            // Front and back share one path, so choicePhoto cannot tell which card side was
            // tapped.
            case R.id.llIDCardFront:
            case R.id.llIDCardReverse:
                choicePhoto();
                break;
        }
    }


    /**
     * 选择照片的操作
     */
    private void choicePhoto() {
        // Only a granted permission acts; the dialog and error callbacks do nothing.
        PermissionUtils.INSTANCE.getStoragePermission(new PermissionCallBack() {
            @Override
            public void callBackShowDialog() {

            }

            @Override
            public void callBackError() {

            }

            @Override
            public void callBackSuccess() {
                pickImage(1);

            }
        });
    }

    private void pickImage(int i) {
        MultiImageSelector selector = MultiImageSelector.create(mContext);
        selector.showCamera(false);
        selector.count(i);
        selector.multi();
        // The cast succeeds because imagePathList was created as an ArrayList; any other List type
        // would throw ClassCastException here.
        selector.origin((ArrayList<String>) imagePathList);
        // Request code 1008 is how a returned result would be matched in onActivityResult.
        selector.start(mContext, 1008);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the base class handles the result; imagePathList is not updated here.
        super.onActivityResult(requestCode, resultCode, data);

    }
}
