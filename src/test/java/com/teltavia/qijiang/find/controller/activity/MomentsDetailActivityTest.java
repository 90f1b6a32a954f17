/*
 * Covers the moment detail screen and the picture viewer. The first test posts a moment through
 * the API and finds its id by searching the user's own moments. It opens the detail with only that
 * id and checks the text, then a praise and an unpraise confirmed by the server's praiseCount, and
 * finally a deletion through the confirm dialog. The deletion shows as detail returning null. The
 * other two tests open FindBigPicActivity directly with a picture list and check the "n/total"
 * title and the caption. detail reads the server, and shows searches the views, including list
 * headers.
 */
package com.teltavia.qijiang.find.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.ApiLogin;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.apiserver.ApiServer;
import com.teltavia.qijiang.find.dataclass.FindListPicDataClass;
import com.teltavia.qijiang.find.dataclass.MomentsParamsDataLisInfo;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

/** A moment's detail shows the moment, is praised and unpraised there, and its author deletes it; its pictures open in the viewer. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class MomentsDetailActivityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestEnv.start();
    }

    @Test
    public void theDetailShowsTheMomentTakesAPraiseBackAndItsAuthorDeletesIt() throws Exception {
        String session = ApiLogin.as("13800000001", "qj123456");
        // The content doubles as the search key below, so the first hit of that search is taken as
        // this moment.
        ApiLogin.post(server.baseUrl() + "moments/sendMomentsInfo.html",
                session + "&content=南州广场的夜景&categoryCode=FIND_CG_PLF");
        JsonObject mine = ApiLogin.post(server.baseUrl() + "moments/getMoments.html",
                session + "&listType=u&search=南州广场的夜景").getAsJsonObject("data")
                .getAsJsonArray("dataList").get(0).getAsJsonObject();

        // The intent of the shell's gotoFriendCircleDetail
        MomentsParamsDataLisInfo moment = new MomentsParamsDataLisInfo();
        // Only id is set, so the screen must load the content itself, which the text check below
        // confirms.
        moment.id = mine.get("id").getAsString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MomentsDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("gotomomentsdetail", moment);
        intent.putExtra("status", moment.status);
        intent.putExtras(bundle);
        FragmentActivity screen = AppTestEnv.open(intent);

        View root = screen.getWindow().getDecorView();
        // The text may be in the list's header, which shows checks even before layout.
        assertTrue(AppTestEnv.await(() -> shows(root, "南州广场的夜景")));
        TextView praise = root.findViewById(R.id.tvZan);
        praise.performClick();
        // The server's count reaching 1 shows the praise was sent. The label then turns to 取消赞.
        assertTrue(AppTestEnv.await(() -> "1".equals(detail(session, moment.id).get("praiseCount").getAsString())));
        assertTrue(AppTestEnv.await(() -> "取消赞".contentEquals(praise.getText())));
        praise.performClick();
        // A second tap on the same view withdraws the praise, taking the count back to 0.
        assertTrue(AppTestEnv.await(() -> "0".equals(detail(session, moment.id).get("praiseCount").getAsString())));
        root.findViewById(R.id.tvTopicDel).performClick();
        // Deleting asks for confirmation in a dialog, and its OK button carries it out.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvNewsNoteOk).performClick();
        // The moment counts as gone once the server's code for it is no longer "0".
        assertTrue(AppTestEnv.await(() -> detail(session, moment.id) == null));
    }

    @Test
    public void aMomentsPictureOpensInTheViewerAtItsIndexWithItsCaption() throws Exception {
        // The intent a moment's picture grid builds for its second picture
        ArrayList<FindListPicDataClass> pictures = new ArrayList<>();
        // Three pictures share one image and differ only in caption, so the caption shows which
        // index is displayed.
        for (String caption : new String[]{"东溪古镇", "古剑山云海", "綦河夜色"}) {
            FindListPicDataClass picture = new FindListPicDataClass();
            picture.picUrl = server.baseUrl() + "img/topic/71001_300x200.png";
            picture.descs = caption;
            pictures.add(picture);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindBigPicActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("fromActivtiy", "momentsDetailActivity");
        // indexStart 1 selects the second picture, giving the title 2/3 (index + 1 over the 3
        // pictures) and the caption 古剑山云海.
        intent.putExtra("indexStart", 1);
        intent.putExtra("savedetail", "00");
        bundle.putSerializable("findbigpicture", pictures);
        intent.putExtras(bundle);
        FragmentActivity viewer = AppTestEnv.open(intent);

        assertEquals("2/3", ((TextView) viewer.findViewById(R.id.tvTitle_titlelayout)).getText().toString());
        assertEquals("古剑山云海", ((TextView) viewer.findViewById(R.id.tvDescriptions)).getText().toString().trim());
    }

    @Test
    public void aPictureWhoseFirstUrlHasNoSizeSuffixOpensInTheViewer() throws Exception {
        // One picture holding two comma-joined URLs, the first already the full-size one
        FindListPicDataClass picture = new FindListPicDataClass();
        // The viewer must accept a picUrl that holds two comma-joined URLs, the first without the
        // _300x200 suffix.
        picture.picUrl = server.baseUrl() + "img/topic/71001.png," + server.baseUrl() + "img/topic/71001_300x200.png";
        picture.descs = "东溪古镇";
        ArrayList<FindListPicDataClass> pictures = new ArrayList<>();
        pictures.add(picture);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindBigPicActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("fromActivtiy", "momentsDetailActivity");
        // No indexStart is given, and with a single picture the title is 1/1.
        intent.putExtra("savedetail", "00");
        bundle.putSerializable("findbigpicture", pictures);
        intent.putExtras(bundle);
        FragmentActivity viewer = AppTestEnv.open(intent);

        assertEquals("1/1", ((TextView) viewer.findViewById(R.id.tvTitle_titlelayout)).getText().toString());
        assertEquals("东溪古镇", ((TextView) viewer.findViewById(R.id.tvDescriptions)).getText().toString().trim());
    }

    /** The moment as the server answers it now, null once it is gone. */
    private JsonObject detail(String session, String id) {
        try {
            JsonObject answer = ApiLogin.post(server.baseUrl() + "moments/getMomentsDetail.html", session + "&id=" + id);
            // Any code other than "0" maps to null, which callers read as the moment being gone.
            return "0".equals(answer.get("code").getAsString()) ? answer.getAsJsonObject("data") : null;
        } catch (Exception e) {
            // Exceptions are wrapped unchecked, so detail can be called inside await lambdas.
            throw new IllegalStateException(e);
        }
    }

    /**
     * A substring match, unlike the exact match used elsewhere. Package-visible.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        // Header views are built through the adapter's getView, so they are searched even if they
        // are not attached yet.
        if (view instanceof ListView && ((ListView) view).getAdapter() instanceof HeaderViewListAdapter) {
            // the list's header, which joins the window only when the list lays it out
            HeaderViewListAdapter list = (HeaderViewListAdapter) ((ListView) view).getAdapter();
            for (int i = 0; i < list.getHeadersCount(); i++) {
                if (shows(list.getView(i, null, (ListView) view), text)) {
                    return true;
                }
            }
        }
        // Attached children are searched after the headers. A header that is also attached may be
        // visited twice, which does not change the result.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
