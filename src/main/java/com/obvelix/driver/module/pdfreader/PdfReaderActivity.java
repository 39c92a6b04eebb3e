/*
 * Shows a PDF whose URL arrives in the intent. initView configures the bound WebView for
 * JavaScript, zoom and local file access. initData downloads the file into the app cache under a
 * fixed name and hands the saved path to PdfLoader, which displays it in that same WebView. No
 * presenter is used, and a failed download is only logged.
 */
package com.obvelix.driver.module.pdfreader;

import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.torleren.retrofitdownloadlib.http.DownloadHelper;
import com.torleren.retrofitdownloadlib.http.FileDownloadCallback;
import com.obvelix.driver.base.BaseActivity;
import com.obvelix.driver.base.BasePresenter;
import com.obvelix.driver.R;

import d.k.a.pdf.PdfLoader;
import app.common.AppLogger;

import java.io.File;

public class PdfReaderActivity extends BaseActivity {

	@BindView(R.id.webView)
	public WebView webView;

	public String pdfUrl;

	@Override
	public BasePresenter createPresenter() {
		// No presenter is created; all of the work happens inside this activity.
		return null;
	}

	@Override
	public void initData() {
		// The URL comes from the PDFURL intent extra and goes to the downloader unchanged.
		pdfUrl = getIntent().getStringExtra("PDFURL");
		String cachePath = getCacheDir().getAbsolutePath();
		if (new File(cachePath, "notice.pdf").exists()) {
			new File(cachePath, "notice.pdf").delete();
		}
		// The same file name is used for every download. The WebView is only used from the success
		// callback, so it must already be bound by the time the download finishes.
		DownloadHelper.getInstance().downloadFile(pdfUrl, cachePath,
				"notice.pdf",
				new FileDownloadCallback<File>() {
					@Override
					public void onProgress(int progress, int total) {
					}

					@Override
					public void onDownLoadSuccess(File response) {
						new PdfLoader(webView).loadPdf(response.getAbsolutePath());
					}

					@Override
					public void onDownLoadFail(Throwable throwable) {
						AppLogger.error("--" + throwable.getMessage());
					}
				});
	}

	@Override
	public void initView() {
		setSelfTitle(getString(R.string.app_name));
		initBackAction();
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);   //设置支持JavaScript
		webSettings.setDisplayZoomControls(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		// File URLs may reach other file URLs, but universal access from file URLs stays off.
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setAllowFileAccessFromFileURLs(true);
		webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_pdf_reader;
	}

}
