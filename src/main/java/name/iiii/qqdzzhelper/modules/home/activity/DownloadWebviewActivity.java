/*
 * Shows a web page in a ProgressWebView with a share button in the title bar, taking the page
 * address and the title from the launching Intent's "url" and "title" extras. onCreate sets the
 * layout before initViews, because initViews looks up views, sets the title, wires the share
 * button and loads the page. The Back key steps back through the page's own history before it
 * leaves the activity.
 */
package name.iiii.qqdzzhelper.modules.home.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import name.iiii.qqdzzhelper.IBaseActivity;
import name.iiii.qqdzzhelper.R;
import name.iiii.qqdzzhelper.publics.utils.UmengShareUtil;
import name.iiii.qqdzzhelper.publics.widget.webview.ProgressWebView;

public class DownloadWebviewActivity extends IBaseActivity {
	/**
	 * Default address that initViews always overwrites with the "url" extra, even when that extra
	 * is absent and getStringExtra returns null.
	 */
	private String url = "http://www.download-box.example/jc/";
	private ProgressWebView mWebView;
	private String title = "球球大作战盒子";
	private ImageView title_right_btn2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_download_webview);
		initViews();
		initDatas();
	}

	@Override
	public void initViews() {
		// The share listener reads the url and title fields at click time, so it shares whatever
		// these two lines stored.
		url = getIntent().getStringExtra("url");
		title = getIntent().getStringExtra("title");
		setTitle(title);
		title_right_btn2 = getViewById(R.id.title_right_btn2);
		title_right_btn2.setVisibility(View.VISIBLE);
		title_right_btn2.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_article_share));
		title_right_btn2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 分享
				UmengShareUtil umengShareUtil = new UmengShareUtil();
				umengShareUtil.share(DownloadWebviewActivity.this, title, title, url, R.drawable.logo).open();
			}
		});
		// The page starts loading as soon as the view is found, with no check that url is
		// non-null.
		mWebView = getViewById(R.id.webview);
		mWebView.loadUrl(url);
	}

	@Override
	public void initDatas() {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes back one page while canBack() is true; otherwise default handling applies.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canBack()) {
			mWebView.goBack();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
