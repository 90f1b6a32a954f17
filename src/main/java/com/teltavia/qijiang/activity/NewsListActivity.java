/*
 * Hosts a news list fragment for one column, launched through start() with a title and the column
 * info. initControl reads both from the intent. It then adds a new NewListFragement to fl_content,
 * or shows one the fragment manager already holds. Activity results with RESULT_OK are passed on
 * to that fragment.
 */
package com.teltavia.qijiang.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.dataclass.GetColumnRequestDataClass;
import com.teltavia.qijiang.fragement.NewListFragement;

public class NewsListActivity extends BaseActivity {
    public static final String DATA="DATA";
    public static final String TITLE="TITLE";
    ImageView iv_back;
    TextView tv_tit;
    private GetColumnRequestDataClass.ColumnsInfo columnsInfo;
    private NewListFragement newListFragement;
    private FragmentTransaction transaction;
    private FragmentManager fManager;
    private String title;
    /**
     * Builds the launch intent; initControl reads the title and column info back under TITLE and
     * DATA.
     */
    public static void start(Context context,GetColumnRequestDataClass.ColumnsInfo columnsInfone,String tit){
        Intent intent=new Intent(context, NewsListActivity.class);

        intent.putExtra(TITLE,tit);
        intent.putExtra(DATA,columnsInfone);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_list_qj);
        initControl();
    }
    private void initControl(){
        iv_back = (ImageView) findViewById(R.id.im_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsListActivity.this.finish();
            }
        });
        tv_tit=(TextView)findViewById(R.id.tv_title);
        title=getIntent().getStringExtra(TITLE);
        if(!TextUtils.isEmpty(title)){
            tv_tit.setText(title);
        }else{
            // With an empty or missing title, the text view keeps its layout text and the activity
            // title is set to empty.
            setTitle("");
        }
        columnsInfo=(GetColumnRequestDataClass.ColumnsInfo)getIntent().getSerializableExtra(DATA);
        fManager=getSupportFragmentManager();
        transaction=fManager.beginTransaction();
        // A fragment restored from saved state is reused; otherwise the fragment is added.
        newListFragement=(NewListFragement)fManager.findFragmentById(R.id.fl_content);
        if(newListFragement==null){
            // The column info from the intent goes to the fragment's constructor, with null as the
            // third argument.
            newListFragement=new NewListFragement(mContext,columnsInfo,null);
            transaction.add(R.id.fl_content,newListFragement);
        }else{
            transaction.show(newListFragement);
        }
        transaction.commit();
        // The fragment is marked visible to the user after the transaction is committed.
        newListFragement.setUserVisibleHint(true);

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are not passed to the fragment.
        if (resultCode == Activity.RESULT_OK) {
            if (newListFragement != null) {
                newListFragement.onActivityResult(
                        requestCode, resultCode, data);
            }
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
