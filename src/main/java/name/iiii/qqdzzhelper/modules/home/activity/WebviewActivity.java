/*
 * Opens one of three fixed purchase pages in a ProgressWebView, chosen by the "buyTypeId" intent
 * extra. initViews sets the URL table and finds the view, then initDatas reads the extra and loads
 * the matching page, so the call order in onCreate matters.
 */
package name.iiii.qqdzzhelper.modules.home.activity;

import android.os.Bundle;

import name.iiii.qqdzzhelper.IBaseActivity;
import name.iiii.qqdzzhelper.R;
import name.iiii.qqdzzhelper.publics.widget.webview.ProgressWebView;

public class WebviewActivity extends IBaseActivity {

    private ProgressWebView mProgressWebview;
    private int buyTypeId;
    private String[] buyUrls ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        initViews();
        initDatas();
    }

    @Override
    public void initViews() {
        setTitle("购买套餐");
        buyUrls = new String[]{"http://store.example/list/5kpSs","http://store.example/list/5kq0s","http://store.example/list/5kq9s"};
        // Only a placeholder, because initDatas overwrites it from the intent.
        buyTypeId = 0;
        mProgressWebview = getViewById(R.id.progress_webview);
    }

    @Override
    public void initDatas() {
        // A missing extra yields 0, which loads the first page. For example, 2 loads buyUrls[2],
        // while 5 or -1 falls to default and loads nothing.
        buyTypeId = getIntent().getIntExtra("buyTypeId",0);
        switch (buyTypeId){
            case 0:
                mProgressWebview.loadUrl(buyUrls[0]);
                break;
            case 1:
                mProgressWebview.loadUrl(buyUrls[1]);
                break;
            case 2:
                mProgressWebview.loadUrl(buyUrls[2]);
                break;
            default:
                break;
        }



    }
}
