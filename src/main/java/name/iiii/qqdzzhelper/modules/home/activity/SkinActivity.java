/*
 * Shows eight fixed groups of skin keyword tags and copies a tapped keyword to the system
 * clipboard. onCreate sets the layout, then calls initViews and initDatas. initViews fills the
 * eight string arrays and looks up the eight TagFlowLayout views. initDatas then pairs each layout
 * with its array through setListen. initViews must run first, because setListen and its adapter
 * read the arrays, the layouts and mInflater that it assigns.
 */
package name.iiii.qqdzzhelper.modules.home.activity;

import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Set;

import name.iiii.qqdzzhelper.IBaseActivity;
import name.iiii.qqdzzhelper.R;
import name.iiii.qqdzzhelper.publics.utils.T;

public class SkinActivity extends IBaseActivity {

    /**
     * Each array holds the tags of one group, and keywordsN is shown in mFlowLayoutN, so the array
     * order is the order on screen.
     */
    private String[] keywords1,keywords2,keywords3,keywords4,keywords5,keywords6,keywords7,keywords8;

    private TagFlowLayout mFlowLayout1,mFlowLayout2,mFlowLayout3,mFlowLayout4,mFlowLayout5,mFlowLayout6,mFlowLayout7,mFlowLayout8;
    /**
     * Built from mContext in initViews and shared by every adapter to inflate tag views.
     */
    private LayoutInflater mInflater;
    

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skin);
        initViews();
        initDatas();
    }

    @Override
    public void initViews() {
        setTitle("皮肤关键词大全");
        keywords1 = new String[]{"蠢","笑脸","龇牙","板牙","不屑","吃","丑","愤怒","发狂","花痴","紧张","泪奔","挑衅","星星眼","滑稽","暴走","●—●","酷酷","萌萌"};
        keywords2 = new String[]{"饼干", "橙子", "橘子", "苹果", "巧克力", "桃子", "西瓜", "糖果", "咸蛋", "南瓜头"};
        keywords3 = new String[]{"地球", "earth", "火星", "mars", "冥王星", "pluto", "月亮", "moon", "星球"};
        keywords4 = new String[]{"狗", "dog", "虎", "牛", "鸟", "青蛙", "鼠", "熊", "熊猫", "猪", "猫咪","叫个鸭子"};
        keywords5 = new String[]{"奥斯卡", "菲露露", "咯洛洛", "咕噜咕噜", "哈嗒", "塔坦","希哩哩", "球球"};
        keywords6 = new String[]{"魔兽", "刀塔", "dota", "撸啊撸", "lol", "我的世界", "部落", "炫斗三国志","斗鱼","武极天下","刀塔","仙侠世界","大主宰","征途口袋","洛克王国"};
        keywords7 = new String[]{"黑猫警长", "葫芦娃"};
        keywords8 = new String[]{"篮球", "足球", "剪纸", "骷髅", "青花瓷", "雨伞", "炸弹", "指南针", "葫芦", "二维码", "baby"};

        mFlowLayout1 = getViewById(R.id.id_flowlayout1);
        mFlowLayout2 = getViewById(R.id.id_flowlayout2);
        mFlowLayout3 = getViewById(R.id.id_flowlayout3);
        mFlowLayout4 = getViewById(R.id.id_flowlayout4);
        mFlowLayout5 = getViewById(R.id.id_flowlayout5);
        mFlowLayout6 = getViewById(R.id.id_flowlayout6);
        mFlowLayout7 = getViewById(R.id.id_flowlayout7);
        mFlowLayout8 = getViewById(R.id.id_flowlayout8);
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public void initDatas() {
        // The pairing must match by number, because passing another array would show one group's
        // words in a different group's layout.
        setListen(mFlowLayout1,keywords1);
        setListen(mFlowLayout2,keywords2);
        setListen(mFlowLayout3,keywords3);
        setListen(mFlowLayout4,keywords4);
        setListen(mFlowLayout5,keywords5);
        setListen(mFlowLayout6,keywords6);
        setListen(mFlowLayout7,keywords7);
        setListen(mFlowLayout8,keywords8);
    }

    /**
     * 设置监听事件
     * @param tfl 标签布局
     * @param words 标签文字
     */
    private void setListen(final TagFlowLayout tfl,final String[] words){
        // The adapter gets the same words array that the click listener indexes, so position N in
        // the layout always maps to words[N].
        tfl.setAdapter(new TagAdapter<String>(words)
        {

            @Override
            public View getView(FlowLayout parent, int position, String s)
            {
                // Inflated with tfl as parent but not attached (false), so the skin_tv layout
                // params apply while the flow layout adds the view itself.
                TextView tv = (TextView) mInflater.inflate(R.layout.skin_tv,
                        tfl, false);
                tv.setText(s);
                return tv;
            }
        });
        
        tfl.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // 复制到剪切板
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                    android.content.ClipboardManager clip = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clip.setPrimaryClip(ClipData.newPlainText("name_code", words[position]));
                } else {
                    android.text.ClipboardManager clip = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clip.setText(words[position]);
                }
                T.showShort(mContext, "复制成功：" + words[position]);
                // Returning true reports the click as handled by this listener.
                return true;
            }
        });
            
        tfl.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
            }
        });
            
    }
}
