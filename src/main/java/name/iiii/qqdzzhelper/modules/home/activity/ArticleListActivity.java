/*
 * Shows a paged list of articles fetched from a Bmob table, filtered by the category title passed
 * in the launching Intent. onCreate runs initViews, which wires the RecyclerView and
 * pull-to-refresh container, and then initDatas, which creates the adapter and issues the first
 * query. Each query goes through initAirticle, which reads the shared page counter: refresh resets
 * it to 1 and replaces the list, and load-more advances it and appends. Tapping a row opens
 * CommonActivity with that article's url and title. Only for the 综合攻略 title, a three-tab bar of
 * TopKindsFragment pages is also shown above the list.
 */
package name.iiii.qqdzzhelper.modules.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.FindListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

import name.iiii.qqdzzhelper.IBaseActivity;
import name.iiii.qqdzzhelper.R;
import name.iiii.qqdzzhelper.modules.home.adapter.ArticleAdapter;
import name.iiii.qqdzzhelper.modules.home.dto.AirticleVO;
import name.iiii.qqdzzhelper.modules.home.dto.TabEntity;
import name.iiii.qqdzzhelper.modules.home.fragment.TopKindsFragment;
import name.iiii.qqdzzhelper.publics.common.Constants;
import name.iiii.qqdzzhelper.publics.utils.MarginDecoration;
import name.iiii.qqdzzhelper.publics.utils.ViewFindUtils;

public class ArticleListActivity extends IBaseActivity {
    /**
     * Backing list handed to the adapter; the click handler indexes into it by adapter position,
     * so it must stay the same instance the adapter was built with.
     */
    private ArrayList<AirticleVO>normalList;
    private RecyclerView           mRecyclerView;
    private ArticleAdapter         mArticleAdapter;

    private String title = "";
    private SpringView springView;
    private LinearLayout top_kinds_ll;
    private FrameLayout fl_change;

    private CommonTabLayout mTabLayout;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles = {"新手攻略", "高手进阶", "热门推荐"};
    private int[] mIconUnselectIds = {
            R.drawable.icon_lollipop_nopressed, R.drawable.icon_lollipop_nopressed,
            R.drawable.icon_colorname_nopressed};
    private int[] mIconSelectIds = {
            R.drawable.icon_lollipop, R.drawable.icon_lollipop,
            R.drawable.icon_colorname};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private View mDecorView;

    /**
     * One-based page number shared by refresh, load-more and the error rollback in initAirticle.
     */
    private int page=1;
    private int pageSize=Constants.PAGE_SIZE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_list);
        initViews();
        initDatas();
    }

    @Override
    public void initViews() {
        top_kinds_ll = getViewById(R.id.top_kinds_ll);
        fl_change = getViewById(R.id.fl_change);
        mTabLayout = getViewById(R.id.tl_3);
        top_kinds_ll.setVisibility(View.GONE);
        fl_change.setVisibility(View.GONE);
        mTabLayout.setVisibility(View.GONE);

        // The title both labels the screen and selects the pid filter and whether the tab header
        // is shown.
        title = getIntent().getStringExtra("title");
        setTitle(title);
        initRecyclerView();
        initLoadAndFresh();

    }

    @Override
    public void initDatas() {
        initAdapter();
        initAirticle();

        // Shows and builds the tab header only for this one category; for every other title
        // initViews left the tab bar and its fragment container hidden.
        if(title.equals("综合攻略")){
            top_kinds_ll.setVisibility(View.VISIBLE);
            fl_change.setVisibility(View.VISIBLE);
            mTabLayout.setVisibility(View.VISIBLE);
            initTopTips();
        }
    }

    private void initRecyclerView() {
        mRecyclerView = getViewById(R.id.list);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new MarginDecoration(mContext,1,getResources().getDimensionPixelSize(R.dimen.article_margin)));
    }

    private void initAdapter() {
        normalList = new ArrayList<>();

        mArticleAdapter = new ArticleAdapter(normalList);
        mArticleAdapter.openLoadAnimation(1);
        mRecyclerView.setAdapter(mArticleAdapter);
        // Position i is the adapter position, which lines up with normalList because the adapter
        // shows exactly that list.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Intent it=new Intent(mContext,CommonActivity.class);
                it.putExtra("url",normalList.get(i).getUrl());
                it.putExtra("title",normalList.get(i).getTitle());
                startActivity(it);
            }
        });
    }

    private void initAirticle(){
        top_kinds_ll.setVisibility(View.VISIBLE);
        showProgress();
        BmobQuery<AirticleVO> query = new BmobQuery<>();
        // Each known title maps to a fixed pid value; any other title adds no filter, so articles
        // from every pid are returned.
        if(title.equals("综合攻略")){
            query.addWhereEqualTo("pid", "1");
        }
        if(title.equals("精彩视频")){
            query.addWhereEqualTo("pid", "2");
        }
        if(title.equals("糖糖推荐")){
            query.addWhereEqualTo("pid", "3");
        }
        query.setLimit(pageSize);
        // Converts the one-based page to an offset: with a page size of 10, page 3 skips 20 rows
        // and fetches rows 21 to 30.
        query.setSkip(pageSize*(page-1));
        query.order("-updatedAt");
        query.findObjects(mContext, new FindListener<AirticleVO>() {
            @Override
            public void onSuccess(List<AirticleVO> list) {
                // A first-page result replaces the list, so a refresh does not stack duplicates on
                // top of older pages.
                if(page==1){
                    normalList.clear();
                }

                normalList.addAll(list);
                mArticleAdapter.notifyDataSetChanged();

                dismissProgress();
                // Called on success and on error alike, so the header or footer animation always
                // stops.
                springView.onFinishFreshAndLoad();
            }

            @Override
            public void onError(int i, String s) {
                // Rolls back the increment made by load-more, so the next pull asks for the same
                // page again; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                dismissProgress();
                springView.onFinishFreshAndLoad();
            }
        });
    }

    public void initLoadAndFresh() {
        springView = (SpringView) findViewById(R.id.springview);
        springView.setType(SpringView.Type.FOLLOW);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override public void onRefresh() {
                // A zero delay still queues the reload on the main looper, so it runs after the
                // refresh callback returns rather than inside it.
                new Handler().postDelayed(new Runnable() {
                    @Override public void run() {
                        page=1;
                        initAirticle();
                    }
                }, 0);
            }
            @Override public void onLoadmore() {
                new Handler().postDelayed(new Runnable() {
                    @Override public void run() {
                        page++;
                        initAirticle();
                    }
                }, 0);

            }
        });
        springView.setHeader(new DefaultHeader(ArticleListActivity.this));
        springView.setFooter(new DefaultFooter(ArticleListActivity.this));
    }

    private void initTopTips(){

        // The title, selected icon and unselected icon arrays are read by the same index, so all
        // three must stay the same length as mTitles.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        for (int i = 0; i < mTitles.length; i++) {
            // One fragment per tab, in the same order as mTabEntities, so tab i shows
            // TopKindsFragment.getInstance(i).
            mFragments.add(TopKindsFragment.getInstance(i));
        }


        mDecorView = getWindow().getDecorView();
        mTabLayout = ViewFindUtils.find(mDecorView, R.id.tl_3);
        // The library swaps the fragments inside the fl_change container as tabs are selected;
        // this method runs once per screen, because calling it again would append a second set of
        // entries.
        mTabLayout.setTabData(mTabEntities, this, R.id.fl_change, mFragments);
        mTabLayout.setCurrentTab(0);
    }
}
