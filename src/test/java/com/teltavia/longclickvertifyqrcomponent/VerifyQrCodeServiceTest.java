/*
 * Drives the long-press QR service end to end. The test builds a QR image of a link, passes it to
 * the service as a PNG data URI on a plain activity, and clicks through the choice dialog. It then
 * checks that the web screen is started with the same link. The only thing the encoder helper and
 * the test share is the link string. Native graphics mode makes setPixel and compress work on real
 * pixel data.
 */
package com.teltavia.longclickvertifyqrcomponent;

import static com.teltavia.x5webviewcomponent.WebTestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Base64;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.teltavia.basecomponet.entity.NewsEntity;
import com.teltavia.basecomponet.service.longclickvertifyqrcomponent.VerifyQrCodeService;
import com.teltavia.x5webviewcomponent.WebTestApp;
import com.teltavia.x5webviewcomponent.activity.X5WebActivity;
import com.xiaojinzi.component.impl.service.ServiceManager;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VerifyQrCodeServiceTest {

    /** A QR code of the text as the page shows it: a PNG data URI. */
    static String qrDataUri(String text) throws Exception {
        // The same 240 by 240 size is used for the matrix and the bitmap, so each matrix cell maps
        // to exactly one pixel. matrix.get takes the column first, then the row.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // NO_WRAP keeps the base64 text on one line, because a line break inside the data URI
        // would split it.
        return "data:image/png;base64," + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    @Test
    public void aLongPressedQrImageIsRecognisedAndItsLinkOpensInTheWebScreen() throws Exception {
        WebTestApp.start();
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        String link = WebTestApp.baseUrl() + "h5/news/20006.html";

        ServiceManager.get(VerifyQrCodeService.class).verifyQr(page, qrDataUri(link));
        // The null check comes before isShowing, so polling before any dialog exists does not
        // throw. The QR row must also be present before the dialog counts as ready.
        assertTrue("the choice dialog offers the QR code",
                waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                        && ShadowDialog.getLatestDialog().findViewById(R.id.ll_qrcode) != null));
        Dialog choice = ShadowDialog.getLatestDialog();
        // The QR row is selected first and only then committed. Idling after each click lets the
        // work that click posted run before the next step.
        choice.findViewById(R.id.ll_qrcode).performClick();
        WebTestApp.idle();
        choice.findViewById(R.id.tv_choice_commit).performClick();
        WebTestApp.idle();

        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(X5WebActivity.class.getName(), intent.getComponent().getClassName());
        // The link must arrive unchanged inside the NewsEntity extra of the started intent.
        assertEquals(link, ((NewsEntity) intent.getSerializableExtra("webview.NEWS_ENTITY_KEY")).getUrl());
    }
}
