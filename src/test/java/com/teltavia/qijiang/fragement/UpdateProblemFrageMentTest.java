/*
 * Hosts UpdateProblemFrageMent in a bare FragmentActivity and drives it through its views and
 * through onActivityResult. The tests feed it what the album picker (request 1000) and the
 * description screen (request 1002) return. pick and describe must run after open, since they call
 * into a fragment already added with commitNow. openDescriptions taps the description row and
 * reads the started intent from the Robolectric shadow, which is how the tests see the description
 * list the fragment keeps. Together the tests check the remaining-characters counter, the
 * add-picture cell, and that descriptions stay aligned with pictures across a delete and a
 * successful post.
 */
package com.teltavia.qijiang.fragement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.DescribeBigPicActivity;
import com.teltavia.qijiang.http.MainCallBack;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The problem report page: the description count, the add-picture cell and the pictures' descriptions. */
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
        // Two characters typed leave 9998 of the 10000 allowed; clearing the field shows 10000
        // again.
        description.setText("路灯");
        assertEquals("还能输入9998字", left.getText().toString());
        description.setText("");
        assertEquals("还能输入10000字", left.getText().toString());
        // Input of spaces only is replaced by an empty text, and the counter reads full as if
        // nothing were typed.
        description.setText("  ");
        assertEquals("", description.getText().toString());
        assertEquals("还能输入10000字", left.getText().toString());
    }

    @Test
    public void theAddPictureCellShowsItsPicture() throws Exception {
        AppTestEnv.start();
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new UpdateProblemFrageMent()).commitNow();
        // The add-picture cell is found by id only after the page fills it in, so the test waits
        // for the view and then for its image.
        assertTrue(AppTestEnv.await(() -> screen.findViewById(R.id.ivsendpicture) != null));
        ImageView add = screen.findViewById(R.id.ivsendpicture);
        assertTrue(AppTestEnv.await(() -> add.getDrawable() != null));
    }

    /**
     * Same setup as the first two tests, returning the fragment so the result helpers can call it.
     */
    private static UpdateProblemFrageMent open() throws Exception {
        AppTestEnv.start();
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UpdateProblemFrageMent page = new UpdateProblemFrageMent();
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    /** Pictures as the album picker hands them back. */
    private static void pick(UpdateProblemFrageMent page, String... paths) {
        // The paths go under "selectorpicture" as a string list; RESULT_OK marks the pick as
        // accepted.
        page.onActivityResult(1000, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectorpicture", new ArrayList<>(Arrays.asList(paths))));
    }

    /** Descriptions as the description screen hands them back, one per picture, joined by commas. */
    private static void describe(UpdateProblemFrageMent page, String describeStr) {
        // All descriptions travel as one string under "describeStr", in picture order.
        page.onActivityResult(1002, Activity.RESULT_OK, new Intent().putExtra("describeStr", describeStr));
    }

    /** Taps the description row; answers the screen it opens. */
    private static Intent openDescriptions(UpdateProblemFrageMent page) {
        page.getView().findViewById(R.id.rldescribe).performClick();
        // getNextStartedActivity removes the intent it returns, so each call only sees activities
        // started since the last call.
        return shadowOf(page.getActivity()).getNextStartedActivity();
    }

    @Test
    public void theDescriptionRowOpensTheDescriptionsOfThePictures() throws Exception {
        UpdateProblemFrageMent page = open();
        pick(page, "/sdcard/DCIM/a.jpg");
        Intent descriptions = openDescriptions(page);
        assertEquals(DescribeBigPicActivity.class.getName(), descriptions.getComponent().getClassName());
    }

    @Test
    public void aPictureLeftUndescribedCanBeDeletedAndTheOthersKeepTheirDescriptions() throws Exception {
        UpdateProblemFrageMent page = open();
        pick(page, "/sdcard/DCIM/a.jpg", "/sdcard/DCIM/b.jpg", "/sdcard/DCIM/c.jpg");
        describe(page, ",坑洞,");
        GridView pictures = page.getView().findViewById(R.id.gvaddpicture);
        // Builds the third cell's view from the grid adapter and taps its delete button.
        pictures.getAdapter().getView(2, null, pictures).findViewById(R.id.ivdeletepicture).performClick();
        // The descriptions were empty, 坑洞 and empty for pictures a, b and c. Deleting c drops only
        // the third entry, leaving the empty one and 坑洞 in order.
        assertEquals(Arrays.asList("", "坑洞"), openDescriptions(page).getStringArrayListExtra("imgDescs"));
    }

    @Test
    public void afterASuccessfulPostNewPicturesStartWithoutTheOldDescriptions() throws Exception {
        UpdateProblemFrageMent page = open();
        pick(page, "/sdcard/DCIM/a.jpg");
        describe(page, "坑洞");
        // the server's answer to the post when it carries no message
        Constructor<?> answer = Class.forName(UpdateProblemFrageMent.class.getName() + "$CallBackSaveQuestion").getDeclaredConstructor(UpdateProblemFrageMent.class);
        answer.setAccessible(true);
        ((MainCallBack) answer.newInstance(page)).onMySuccess("{\"code\":\"0\"}");
        pick(page, "/sdcard/DCIM/b.jpg");
        // One new picture after the success gets a single empty description; the earlier 坑洞 is not
        // carried over.
        assertEquals(Arrays.asList(""), openDescriptions(page).getStringArrayListExtra("imgDescs"));
    }
}
