/*
 * Turns the user's question into a Baidu search link and copies it to the clipboard. A button
 * click reads the text field and rejects empty input with a toast. Otherwise it URL-encodes the
 * question with Constants.CodeType, puts the link on the primary clip under the label baidu_link,
 * and shows the link in a toast.
 */
package name.iiii.qqdzzhelper.modules.home.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import name.iiii.qqdzzhelper.IBaseActivity;
import name.iiii.qqdzzhelper.R;
import name.iiii.qqdzzhelper.publics.common.Constants;
import name.iiii.qqdzzhelper.publics.utils.EmptyUtils;
import name.iiii.qqdzzhelper.publics.utils.T;

/**
 * @描述 帮你百度：把问题做成百度搜索链接并复制到剪贴板
 */
public class BaiduHelperActivity extends IBaseActivity {

    private EditText mBaiduQuestionEt;
    private Button mBaiduGoBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baidu_helper);
        initViews();
        initDatas();
    }

    @Override
    public void initViews() {
        setTitle("帮你百度");
        mBaiduQuestionEt = getViewById(R.id.baidu_question_et);
        mBaiduGoBtn = getViewById(R.id.baidu_go_btn);
    }

    @Override
    public void initDatas() {
        mBaiduGoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String question = mBaiduQuestionEt.getText().toString();
                // Empty input stops here with a toast, so no link is built.
                if (EmptyUtils.isEmpty(question)) {
                    T.showShort(mContext, "请输入您要百度的问题");
                    return;
                }
                String link;
                try {
                    // URLEncoder turns spaces into '+' and percent-escapes other bytes of the
                    // chosen charset; for example "a b" becomes "a+b".
                    link = "http://www.baidu.com/s?wd=" + URLEncoder.encode(question, Constants.CodeType);
                } catch (UnsupportedEncodingException e) {
                    // An unsupported charset ends the click silently: no toast and nothing copied.
                    return;
                }
                ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clip.setPrimaryClip(ClipData.newPlainText("baidu_link", link));
                T.showShort(mContext, "链接已复制：" + link);
            }
        });
    }
}
