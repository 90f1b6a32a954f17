package com.teltavia.qijiang.fragement;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The problem report page counts what is left of the description. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class UpdateProblemFrageMentTest {

    @Test
    public void aDescriptionDeletedOrOfSpacesOnlyIsEmptiedAndCountedFromFull() throws Exception {
        AppTestEnv.start();
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new UpdateProblemFrageMent()).commitNow();
        EditText description = screen.findViewById(R.id.etShopDescribe);
        TextView left = screen.findViewById(R.id.tvInputNumber);
        description.setText("路灯");
        assertEquals("还能输入9998字", left.getText().toString());
        description.setText("");
        assertEquals("还能输入10000字", left.getText().toString());
        description.setText("  ");
        assertEquals("", description.getText().toString());
        assertEquals("还能输入10000字", left.getText().toString());
    }
}
