/*
 * Builds a home screen made of a banner carousel and three short article lists, filling each of
 * the four from the local database cache first and then from a Bmob cloud query. A successful
 * query replaces both the on-screen list and its cached rows. A shared progress indicator, shown
 * when banner loading starts, is dismissed only after all four sources have finished, which is
 * tracked by four boolean flags that closeProcessBar checks. initViews must run before initDatas,
 * because the loaders use the DBManager, lists and adapters it creates. Tapping a banner or
 * article opens CommonActivity with its url and title; each "more" label opens ArticleListActivity
 * for its section.
 */
package name.iiii.qqdzzhelper.modules.home.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.FindListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import name.iiii.qqdzzhelper.IBaseFragment;
import name.iiii.qqdzzhelper.R;
import name.iiii.qqdzzhelper.modules.home.activity.ArticleListActivity;
import name.iiii.qqdzzhelper.modules.home.activity.CommonActivity;
import name.iiii.qqdzzhelper.modules.home.adapter.HomeArticleAdapter;
import name.iiii.qqdzzhelper.modules.home.database.BannerDao;
import name.iiii.qqdzzhelper.modules.home.database.DBManager;
import name.iiii.qqdzzhelper.modules.home.database.HomeAirticleGlDao;
import name.iiii.qqdzzhelper.modules.home.database.HomeAirticleSpDao;
import name.iiii.qqdzzhelper.modules.home.database.HomeAirticleTjDao;
import name.iiii.qqdzzhelper.modules.home.dto.AirticleVO;
import name.iiii.qqdzzhelper.modules.home.dto.AirticleVOBean;
import name.iiii.qqdzzhelper.modules.home.dto.BannerVO;
import name.iiii.qqdzzhelper.publics.utils.MarginDecoration;
import name.iiii.qqdzzhelper.publics.utils.T;

public class MainFragment extends IBaseFragment implements View.OnClickListener {

    /**
     * Backing lists for the three sections, filled from the pid "1", "2" and "3" queries and their
     * caches. They are cleared and refilled in place, followed by notifyDataSetChanged, and the
     * item click handlers index into them by position.
     */
    private ArrayList<AirticleVOBean> articleList1, articleList2, articleList3;
    /**
     * Parallel lists: entry i of bannerList, titlelist and views all describe the same banner
     * page. The banner click handler relies on this to look up the page's url and title by
     * position.
     */
    private List<BannerVO> bannerList;
    private List<String> titlelist;
    private List<View> views;
    private HomeArticleAdapter mArticleAdapter1, mArticleAdapter2, mArticleAdapter3;

    private BGABanner mBanner;
    private TextView more1_tv, more2_tv, more3_tv;
    private RecyclerView list1, list2, list3;
    private DBManager mDBManager;

    /**
     * One flag per data source. Each is set to true once its source finishes, whether from a cache
     * hit, a network success or a network error. They are never reset, so once all four are true
     * every later closeProcessBar call dismisses the progress indicator again.
     */
    private boolean closeBannerPro = false;
    private boolean closeList1Pro = false;
    private boolean closeList2Pro = false;
    private boolean closeList3Pro = false;

    /**
     * Returns a new fragment each time; no arguments are passed in.
     */
    public static MainFragment getInstance() {
        return new MainFragment();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_main, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        initDatas();
    }

    @Override
    public void initViews() {
        mDBManager = new DBManager(mContext);

        bannerList = new ArrayList<>();
        titlelist = new ArrayList<>();
        views = new ArrayList<>();
        mBanner = getViewById(R.id.banner_main_alpha);
        // position is used as an index into bannerList, so it only matches because setData is
        // always given views, bannerList and titlelist in the same order.
        mBanner.setOnItemClickListener(new BGABanner.OnItemClickListener() {
            @Override
            public void onBannerItemClick(BGABanner banner, View view, Object model, int position) {
                Intent intent = new Intent(mContext, CommonActivity.class);
                intent.putExtra("url", bannerList.get(position).getUrl());
                intent.putExtra("title", bannerList.get(position).getTitle());
                startActivity(intent);
            }
        });

        more1_tv = getViewById(R.id.more1_tv);
        more2_tv = getViewById(R.id.more2_tv);
        more3_tv = getViewById(R.id.more3_tv);
        more1_tv.setOnClickListener(this);
        more2_tv.setOnClickListener(this);
        more3_tv.setOnClickListener(this);

        // All three lists share the same setup: fixed size, a vertical LinearLayoutManager and a
        // MarginDecoration using the article_margin dimension.
        list1 = getViewById(R.id.list1);
        list1.setHasFixedSize(true);
        list1.setLayoutManager(new LinearLayoutManager(mContext));
        list1.addItemDecoration(new MarginDecoration(mContext, 1, getResources().getDimensionPixelSize(R.dimen.article_margin)));
        list2 = getViewById(R.id.list2);
        list2.setHasFixedSize(true);
        list2.setLayoutManager(new LinearLayoutManager(mContext));
        list2.addItemDecoration(new MarginDecoration(mContext, 1, getResources().getDimensionPixelSize(R.dimen.article_margin)));
        list3 = getViewById(R.id.list3);
        list3.setHasFixedSize(true);
        list3.setLayoutManager(new LinearLayoutManager(mContext));
        list3.addItemDecoration(new MarginDecoration(mContext, 1, getResources().getDimensionPixelSize(R.dimen.article_margin)));
        articleList1 = new ArrayList<>();
        articleList2 = new ArrayList<>();
        articleList3 = new ArrayList<>();
        mArticleAdapter1 = new HomeArticleAdapter(articleList1);
        mArticleAdapter2 = new HomeArticleAdapter(articleList2);
        mArticleAdapter3 = new HomeArticleAdapter(articleList3);
        mArticleAdapter1.openLoadAnimation(1);
        mArticleAdapter2.openLoadAnimation(1);
        mArticleAdapter3.openLoadAnimation(1);
        list1.setAdapter(mArticleAdapter1);
        list2.setAdapter(mArticleAdapter2);
        list3.setAdapter(mArticleAdapter3);

        // Position i from the touch listener indexes articleList1, the list this adapter was built
        // with; lists 2 and 3 follow the same pattern.
        list1.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Intent intent = new Intent(mContext, CommonActivity.class);
                intent.putExtra("url", articleList1.get(i).getUrl());
                intent.putExtra("title", articleList1.get(i).getTitle());
                startActivity(intent);
            }
        });
        list2.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Intent intent = new Intent(mContext, CommonActivity.class);
                intent.putExtra("url", articleList2.get(i).getUrl());
                intent.putExtra("title", articleList2.get(i).getTitle());
                startActivity(intent);
            }
        });
        list3.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Intent intent = new Intent(mContext, CommonActivity.class);
                intent.putExtra("url", articleList3.get(i).getUrl());
                intent.putExtra("title", articleList3.get(i).getTitle());
                startActivity(intent);
            }
        });
    }

    @Override
    public void initDatas() {
        initBannerData();
        initHomeAirticle();
    }

    /**
     * Creates one banner page as a Fresco view that loads the image at url and stretches it to
     * fill the page (FIT_XY).
     */
    private View getPageView(String url) {
        SimpleDraweeView imageView = new SimpleDraweeView(mContext);
        Uri uri = Uri.parse(url);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        //设置Uri
        imageView.setImageURI(uri);
        return imageView;
    }

    /**
     * Shows the progress indicator, then tries the cache. Any cached rows are shown at once and
     * the banner flag is set, so the indicator can close before the network answers. The cloud
     * query runs in every case, ordered by newest updatedAt first, and on success replaces both
     * the pages and the cache.
     */
    private void initBannerData() {
        showProgress();

        List<BannerDao> mBannerDaos = mDBManager.queryBannerList();
        // With an empty cache, nothing is shown and closeBannerPro stays false until the network
        // callback sets it.
        if (mBannerDaos.size() != 0) {
            for (BannerDao mBannerDao : mBannerDaos) {
                BannerVO cached = new BannerVO();
                cached.setTitle(mBannerDao.getTitle());
                cached.setUrl(mBannerDao.getUrl());
                bannerList.add(cached);
                views.add(getPageView(mBannerDao.getImgUrl()));
                titlelist.add(mBannerDao.getTitle());
            }
            mBanner.setData(views, bannerList, titlelist);
            closeBannerPro = true;
            closeProcessBar();
        }

        BmobQuery<BannerVO> query = new BmobQuery<>();
        query.order("-updatedAt");
        query.findObjects(mContext, new FindListener<BannerVO>() {
            @Override
            public void onSuccess(List<BannerVO> list) {
                // Clearing first prevents cached pages from being shown again next to the fresh
                // ones, since the cache path added to these lists without clearing.
                bannerList.clear();
                titlelist.clear();
                views.clear();
                bannerList.addAll(list);
                // The banner table is emptied before the loop re-inserts every returned row, so
                // the cache mirrors exactly the latest server result. For example, 4 returned
                // banners leave exactly 4 cached rows.
                mDBManager.deleteAllBanner();
                for (BannerVO mBannerVO : bannerList) {
                    titlelist.add(mBannerVO.getTitle());
                    views.add(getPageView(mBannerVO.getImgUrl()));

                    mDBManager.insertBanner(new BannerDao(mBannerVO.getObjectId(), mBannerVO.getTitle(), mBannerVO.getImgUrl(), mBannerVO.getUrl()));
                }
                mBanner.setData(views, bannerList, titlelist);
                closeBannerPro = true;
                closeProcessBar();
            }

            // On failure any cached banners stay on screen. The flag is still set so that the
            // progress indicator is not held open forever.
            @Override
            public void onError(int i, String s) {
                T.showLong(mContext, "网络连接失败，请检查网络");
                closeBannerPro = true;
                closeProcessBar();
            }
        });
    }

    /**
     * Loads three sections with the same pattern, using pid "1" for list 1, "2" for list 2 and "3"
     * for list 3. Each section first shows its cached rows, if any, then queries at most 5 cloud
     * articles with that pid, newest updatedAt first. A successful query clears the list, empties
     * that section's table and inserts each returned article into both. For example, if 3 articles
     * come back, the list and its table each end up holding those 3.
     */
    private void initHomeAirticle() {
        List<HomeAirticleGlDao> mHomeAirticleGlDaos = mDBManager.queryGlList();
        if (mHomeAirticleGlDaos.size() != 0) {
            // The list is cleared only when the cache has rows, so an empty cache leaves the list
            // as it was.
            articleList1.clear();
            for (HomeAirticleGlDao mHomeAirticleGlDao : mHomeAirticleGlDaos) {
                articleList1.add(new AirticleVOBean(mHomeAirticleGlDao.getId(), mHomeAirticleGlDao.getTitle(), mHomeAirticleGlDao.getImgUrl(), mHomeAirticleGlDao.getUrl(), mHomeAirticleGlDao.getPid(), mHomeAirticleGlDao.getCreatedAt()));
            }
            mArticleAdapter1.notifyDataSetChanged();
            closeList1Pro = true;
            closeProcessBar();
        }
        BmobQuery<AirticleVO> query1 = new BmobQuery<>();
        query1.addWhereEqualTo("pid", "1");
        query1.setLimit(5);
        query1.order("-updatedAt");
        query1.findObjects(mContext, new FindListener<AirticleVO>() {
            @Override
            public void onSuccess(List<AirticleVO> list) {
                articleList1.clear();
                mDBManager.deleteGl();
                for (AirticleVO mAirticleVO : list) {
                    // The cloud updatedAt is passed as the last argument to both the on-screen
                    // bean and the cached row. The cache path later reads that value back through
                    // getCreatedAt().
                    articleList1.add(new AirticleVOBean(mAirticleVO.getObjectId(), mAirticleVO.getTitle(), mAirticleVO.getImgUrl(), mAirticleVO.getUrl(), mAirticleVO.getPid(), mAirticleVO.getUpdatedAt()));
                    mDBManager.insertGl(new HomeAirticleGlDao(mAirticleVO.getObjectId(), mAirticleVO.getTitle(), mAirticleVO.getImgUrl(), mAirticleVO.getUrl(), mAirticleVO.getPid(), mAirticleVO.getUpdatedAt()));
                }
                mArticleAdapter1.notifyDataSetChanged();
                closeList1Pro = true;
                closeProcessBar();
            }

            @Override
            public void onError(int i, String s) {
                // Any cached articles remain visible after a failure; only the toast and the flag
                // are updated.
                T.showLong(mContext, "网络连接失败，请检查网络");
                closeList1Pro = true;
                closeProcessBar();
            }
        });

        List<HomeAirticleSpDao> mHomeAirticleSpDaos = mDBManager.querySpList();
        // This section clears its list before checking the cache, unlike sections 1 and 3, which
        // clear inside the check.
        articleList2.clear();
        if (mHomeAirticleSpDaos.size() != 0) {
            for (HomeAirticleSpDao mHomeAirticleSpDao : mHomeAirticleSpDaos) {
                articleList2.add(new AirticleVOBean(mHomeAirticleSpDao.getId(), mHomeAirticleSpDao.getTitle(), mHomeAirticleSpDao.getImgUrl(), mHomeAirticleSpDao.getUrl(), mHomeAirticleSpDao.getPid(), mHomeAirticleSpDao.getCreatedAt()));
            }
            mArticleAdapter2.notifyDataSetChanged();
            closeList2Pro = true;
            closeProcessBar();
        }
        BmobQuery<AirticleVO> query2 = new BmobQuery<>();
        query2.addWhereEqualTo("pid", "2");
        query2.setLimit(5);
        query2.order("-updatedAt");
        query2.findObjects(mContext, new FindListener<AirticleVO>() {
            @Override
            public void onSuccess(List<AirticleVO> list) {
                articleList2.clear();
                mDBManager.deleteSp();
                for (AirticleVO mAirticleVO : list) {
                    articleList2.add(new AirticleVOBean(mAirticleVO.getObjectId(), mAirticleVO.getTitle(), mAirticleVO.getImgUrl(), mAirticleVO.getUrl(), mAirticleVO.getPid(), mAirticleVO.getUpdatedAt()));
                    mDBManager.insertSp(new HomeAirticleSpDao(mAirticleVO.getObjectId(), mAirticleVO.getTitle(), mAirticleVO.getImgUrl(), mAirticleVO.getUrl(), mAirticleVO.getPid(), mAirticleVO.getUpdatedAt()));
                }
                mArticleAdapter2.notifyDataSetChanged();
                closeList2Pro = true;
                closeProcessBar();
            }

            @Override
            public void onError(int i, String s) {
                T.showLong(mContext, "网络连接失败，请检查网络");
                closeList2Pro = true;
                closeProcessBar();
            }
        });

        // Section 3 repeats the section 1 flow using the Tj table and pid "3".
        List<HomeAirticleTjDao> mHomeAirticleTjDaos = mDBManager.queryTjList();
        if (mHomeAirticleTjDaos.size() != 0) {
            articleList3.clear();
            for (HomeAirticleTjDao mHomeAirticleTjDao : mHomeAirticleTjDaos) {
                articleList3.add(new AirticleVOBean(mHomeAirticleTjDao.getId(), mHomeAirticleTjDao.getTitle(), mHomeAirticleTjDao.getImgUrl(), mHomeAirticleTjDao.getUrl(), mHomeAirticleTjDao.getPid(), mHomeAirticleTjDao.getCreatedAt()));
            }
            mArticleAdapter3.notifyDataSetChanged();
            closeList3Pro = true;
            closeProcessBar();
        }
        BmobQuery<AirticleVO> query3 = new BmobQuery<>();
        query3.addWhereEqualTo("pid", "3");
        query3.setLimit(5);
        query3.order("-updatedAt");
        query3.findObjects(mContext, new FindListener<AirticleVO>() {
            @Override
            public void onSuccess(List<AirticleVO> list) {
                articleList3.clear();
                mDBManager.deleteTj();
                for (AirticleVO mAirticleVO : list) {
                    articleList3.add(new AirticleVOBean(mAirticleVO.getObjectId(), mAirticleVO.getTitle(), mAirticleVO.getImgUrl(), mAirticleVO.getUrl(), mAirticleVO.getPid(), mAirticleVO.getUpdatedAt()));
                    mDBManager.insertTj(new HomeAirticleTjDao(mAirticleVO.getObjectId(), mAirticleVO.getTitle(), mAirticleVO.getImgUrl(), mAirticleVO.getUrl(), mAirticleVO.getPid(), mAirticleVO.getUpdatedAt()));
                }
                mArticleAdapter3.notifyDataSetChanged();
                closeList3Pro = true;
                closeProcessBar();
            }

            @Override
            public void onError(int i, String s) {
                T.showLong(mContext, "网络连接失败，请检查网络");
                closeList3Pro = true;
                closeProcessBar();
            }
        });
    }

    /**
     * Each "more" label opens the same list activity and passes only a section title as the
     * "title" extra. Clicks from any other view id fall through without effect.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.more1_tv:
                Intent intent1 = new Intent(mContext, ArticleListActivity.class);
                intent1.putExtra("title", "综合攻略");
                startActivity(intent1);
                break;
            case R.id.more2_tv:
                Intent intent2 = new Intent(mContext, ArticleListActivity.class);
                intent2.putExtra("title", "精彩视频");
                startActivity(intent2);
                break;
            case R.id.more3_tv:
                Intent intent3 = new Intent(mContext, ArticleListActivity.class);
                intent3.putExtra("title", "糖糖推荐");
                startActivity(intent3);
                break;
        }
    }

    /**
     * Uses non-short-circuit & on booleans, which gives the same result as &&. For example, if
     * only the banner and list 1 cache hits have set their flags, the indicator stays until lists
     * 2 and 3 each report back from their cache or network.
     */
    private void closeProcessBar() {
        if (closeBannerPro & closeList1Pro & closeList2Pro & closeList3Pro) {
            dismissProgress();
        }
    }
}
