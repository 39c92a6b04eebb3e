/*
 * Checks that the PDF reader downloads the document named in the "PDFURL" extra into the cache
 * directory as notice.pdf. It then expects the bundled pdf.js viewer page to be loaded with that
 * file's absolute path as its file parameter.
 */
package com.obvelix.driver.module.pdfreader;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.obvelix.driver.AppTestCase;
import com.obvelix.driver.http.API;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PdfReaderActivityTest extends AppTestCase {

    @Test
    public void downloadsTheAgreementAndHandsItToTheBundledViewer() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PdfReaderActivity.class)
                .putExtra("PDFURL", API.SERVICE_AGREEMENT_URL);
        PdfReaderActivity reader = Robolectric.buildActivity(PdfReaderActivity.class, intent).setup().get();
        // The download finishes later, so the test waits until the WebView has loaded any URL
        // before checking which one it was.
        waitFor("the viewer asked to show the file", () -> shadowOf(reader.webView).getLastLoadedUrl() != null);

        File pdf = new File(reader.getCacheDir(), "notice.pdf");
        assertEquals("file:///android_asset/pdfjs/web/viewer.html?file=" + pdf.getAbsolutePath(),
                shadowOf(reader.webView).getLastLoadedUrl());
        // Decoding as ISO-8859-1 maps each byte to one char, so the "%PDF" header is compared byte
        // for byte.
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF"));
        try (InputStream viewer = reader.getAssets().open("pdfjs/web/viewer.html")) {
            // The viewer asset must exist and start with a non-zero byte; otherwise the loaded URL
            // would point at nothing.
            assertTrue(viewer.read() > 0);
        }
    }
}
