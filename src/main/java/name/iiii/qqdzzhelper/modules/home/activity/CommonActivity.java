/*
 * Shows a single article page in a WebView, using the url and title from the launching Intent. A
 * title-bar button shares the current title and url, links are followed inside the same view, and
 * the back key walks the page history before it leaves the screen.
 */
package name.iiii.qqdzzhelper.modules.home.activity;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import name.iiii.qqdzzhelper.IBaseActivity;
import name.iiii.qqdzzhelper.R;
import name.iiii.qqdzzhelper.publics.utils.UmengShareUtil;

public class CommonActivity extends IBaseActivity {
    private WebView tbsContent;
    /**
     * These defaults are overwritten in initViews by the Intent extras, even when the extras are
     * absent.
     */
    private String title="球球大作战盒子",url="http://www.helper.example/jc";

    private GestureDetector gestureDetector;
    private int downX, downY;
    private ImageView title_right_btn2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_common);
        initViews();
        initDatas();
    }

    @Override
    public void initViews() {
        setTitle("攻略详情");

        url=getIntent().getStringExtra("url");
        title=getIntent().getStringExtra("title");

        title_right_btn2 = getViewById(R.id.title_right_btn2);
        title_right_btn2.setVisibility(View.VISIBLE);
        title_right_btn2.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_article_share));
        title_right_btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengShareUtil umengShareUtil = new UmengShareUtil();
                umengShareUtil.share(CommonActivity.this, title, "看了这个攻略之后，瞬间感觉我能超神了！", url, "http://img.18183.duoku.com/uploads/allimg/160108/90-16010R30103.jpg").open();
            }
        });

        tbsContent = (WebView) findViewById(R.id.tbsContent);
        tbsContent.loadUrl(url);
        tbsContent.getSettings().setJavaScriptEnabled(true);
        // Returning true after loading the link in the same view keeps navigation inside this
        // screen instead of handing it to another app.
        tbsContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public void initDatas() {}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first pops the WebView history; only when there is no earlier page does it fall
        // through and close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && tbsContent.canGoBack()) {
            tbsContent.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
