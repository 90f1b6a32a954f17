/*
 * Writes a PDF and a text file into the TBS reader temp directory before My files opens. It then
 * checks that the screen lists only the PDF, opens it in the X5 file page with its path, and
 * deletes it. Deleting runs in edit mode: the right title button enters it, sharing without a
 * selection is refused with a toast, and after the row is selected the delete removes the file
 * from disk, empties the adapter and shows the empty view.
 */
package com.teltavia.usercomponent.myfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.usercomponent.R;
import com.teltavia.usercomponent.Routed;
import com.teltavia.x5webviewcomponent.sharefile.X5TbsFileServicePageActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowToast;

/** My files: the downloaded documents are listed (other files not), open in the file page, and are deleted after being picked. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class EnclosureManagerActivityTest {

    /**
     * The listed file, kept to compare its path and check that it was deleted.
     */
    private File pdf;

    @Before
    public void setUp() throws Exception {
        AppTestEnv.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File dir = new File(X5TbsFileServicePageActivity.Companion.getTbsReaderTemp());
        // mkdirs creates the directory the screen reads, which a new test file system may lack.
        dir.mkdirs();
        pdf = new File(dir, "通知.pdf");
        Files.write(pdf.toPath(), new byte[]{'%', 'P', 'D', 'F'});
        // A text file is also written, so the count of one proves that other files are left out.
        Files.write(new File(dir, "说明.txt").toPath(), new byte[]{'x'});
    }

    @Test
    public void listsOpensAndDeletesFiles() throws Exception {
        EnclosureManagerActivity activity = (EnclosureManagerActivity) Routed.open("user", "user.myfileactivity");
        RecyclerView list = activity.findViewById(R.id.rvEnclosureList);
        // Read without a wait, so the files are listed while the activity is created.
        assertEquals(1, ((MyFileManagerAdapter) list.getAdapter()).getData().size());

        list.getChildAt(0).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(X5TbsFileServicePageActivity.class.getName(), open.getComponent().getClassName());
        // The file page gets the file's full path in the filePath extra.
        assertEquals(pdf.getPath(), open.getStringExtra("filePath"));

        // The right title button enters the selection mode with the share and delete bar.
        activity.findViewById(R.id.tv_right).performClick();
        AppTestEnv.idle();
        activity.findViewById(R.id.QQFriend).performClick();
        // Sharing with nothing selected is refused with a toast.
        assertEquals("请选择需要分享的文件", ShadowToast.getTextOfLatestToast());
        list.getChildAt(0).findViewById(R.id.ivSelect).performClick();
        activity.findViewById(R.id.tvDel).performClick();
        AppTestEnv.idle();
        // The file itself must be gone from disk, not only from the list.
        assertFalse(pdf.exists());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.groupEmptyList).getVisibility());
        assertTrue(((MyFileManagerAdapter) list.getAdapter()).getData().isEmpty());
    }
}
