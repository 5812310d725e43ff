/*
 * Shows the site's home page in a ProgressWebView. initViews looks up the view, and initDatas,
 * which must run after it, loads Constants.ServiceInterFace.BaseUrl into that view. The fragment
 * keeps no other state, and it loads the page again each time onActivityCreated runs.
 */
package name.iiii.qqdzzhelper.modules.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import name.iiii.qqdzzhelper.IBaseFragment;
import name.iiii.qqdzzhelper.R;
import name.iiii.qqdzzhelper.publics.common.Constants;
import name.iiii.qqdzzhelper.publics.widget.webview.ProgressWebView;

/**
 * 加载网站首页的网页页面
 *
 */
public class WebviewFragment extends IBaseFragment {

  private ProgressWebView mProgressWebview;

  public static WebviewFragment getInstance() {
    return new WebviewFragment();
  }

  @Override public View createView(LayoutInflater inflater, ViewGroup container) {
    return inflater.inflate(R.layout.fragment_webview, container, false);
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    initViews();
    initDatas();
  }

  @Override public void initViews() {
    mProgressWebview = getViewById(R.id.progress_webview);
  }

  @Override public void initDatas() {
    mProgressWebview.loadUrl(Constants.ServiceInterFace.BaseUrl);
  }

}
