/*
 * Opens a PDF in a WebView through the bundled pdfjs viewer page under android_asset, passing the
 * document location in the file query parameter.
 */
package d.k.a.pdf;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import d.k.a.pdf.base64.Base64Encoder;

import java.io.UnsupportedEncodingException;
import java.util.Objects;

public class PdfLoader {

    public WebView webView;


    public PdfLoader(WebView webView) {
        this.webView = webView;
    }

    /**
     * A null webView throws NullPointerException with the given message. On KitKat and newer, the
     * url is appended as is. On older releases, a non-empty url is turned into UTF-8 bytes and
     * replaced by Base64Encoder's output, while a null or empty url is appended unchanged.
     */
    public void loadPdf(String url) {


        Objects.requireNonNull(webView, "WebView is null");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            webView.loadUrl("file:///android_asset/pdfjs/web/viewer.html?file=" + url);

        } else {
            //低版本
            if (!TextUtils.isEmpty(url)) {
                byte[] bytes = null;
                try {
                    bytes = url.getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                if (bytes != null) {
                    url = new Base64Encoder().encode(bytes);
                }
            }
            webView.loadUrl("file:///android_asset/pdfjs/web/viewer.html?file=" + url);

        }
    }
}
