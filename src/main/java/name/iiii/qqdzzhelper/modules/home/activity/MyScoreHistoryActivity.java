/*
 * Shows the signed-in user's score history as a list, newest first, fetched from Bmob one page at
 * a time, with pull-to-refresh and load-more. onCreate runs initViews before initDatas because
 * initAdapter attaches to the RecyclerView that initRecyclerView creates, and selectDB's callbacks
 * use springView. The page field is shared by the listeners and the query: refresh sets it to 1,
 * load-more increments it, and selectDB's callbacks step it back when a later page is empty or
 * fails. normalList backs the adapter and is refilled in place, so notifyDataSetChanged is enough
 * to redraw.
 */
package name.iiii.qqdzzhelper.modules.home.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.FindListener;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

import name.iiii.qqdzzhelper.IBaseActivity;
import name.iiii.qqdzzhelper.R;
import name.iiii.qqdzzhelper.modules.home.adapter.MyScoreHistoryAdapter;
import name.iiii.qqdzzhelper.modules.home.dto.MyScoreHistoryVO;
import name.iiii.qqdzzhelper.publics.common.UserInfo;
import name.iiii.qqdzzhelper.publics.utils.MarginDecoration;
import name.iiii.qqdzzhelper.publics.utils.T;

/**
 * @描述 金币明细界面
 */

public class MyScoreHistoryActivity extends IBaseActivity {
    private RecyclerView mRecyclerView;
    private SpringView springView;
    private ArrayList<MyScoreHistoryVO> normalList;
    private MyScoreHistoryAdapter mMyScoreHistoryAdapter;
    /**
     * One-based page number; selectDB skips pageSize*(page-1) rows, so page 3 skips 30 rows and
     * asks for rows 31 to 45.
     */
    private int page = 1;
    private int pageSize = 15;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_score_history);
        initViews();
        initDatas();
    }

    @Override
    public void initViews() {
        setTitle("我的金币明细");
        initRecyclerView();
        initLoadAndFresh();
    }

    @Override
    public void initDatas() {
        initAdapter();
        selectDB();
    }

    private void initRecyclerView() {
        mRecyclerView = getViewById(R.id.list);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new MarginDecoration(mContext, 1, getResources().getDimensionPixelSize(R.dimen.article_margin)));
    }

    private void initAdapter() {
        normalList = new ArrayList<>();
        mMyScoreHistoryAdapter = new MyScoreHistoryAdapter(normalList);
        mRecyclerView.setAdapter(mMyScoreHistoryAdapter);
    }

    private void selectDB() {
        showProgress();
        BmobQuery<MyScoreHistoryVO> query = new BmobQuery<MyScoreHistoryVO>();
        query.addWhereEqualTo("userId", UserInfo.getUserId(mContext));
        query.setLimit(pageSize);
        query.setSkip(pageSize * (page - 1));
        query.order("-createdAt");
        // The callbacks run after the request finishes, so page may already have been changed by
        // another refresh or load-more before they read it.
        query.findObjects(mContext, new FindListener<MyScoreHistoryVO>() {
            @Override
            public void onSuccess(List<MyScoreHistoryVO> list) {
                // On an empty result, page is stepped back (never below 1) so the next load-more
                // asks for the same page again instead of skipping further ahead.
                if (list.size() == 0) {
                    if (page > 1) {
                        page--;
                    }
                    T.showLong(mContext, "没有更多记录");
                } else {
                    // The list is cleared only when page 1 returns rows, so a refresh that comes
                    // back empty leaves the old rows on screen.
                    if (page == 1) {
                        normalList.clear();
                    }
                    normalList.addAll(list);
                    mMyScoreHistoryAdapter.notifyDataSetChanged();
                }
                dismissProgress();
                // Both callbacks end with this call, so the pull or load gesture is finished
                // whatever the query returns.
                springView.onFinishFreshAndLoad();
            }

            @Override
            public void onError(int i, String s) {
                // A failed load-more undoes its page++; for example, a failure on page 4 leaves
                // page at 3.
                if (page > 1) {
                    page--;
                }
                T.showLong(mContext, "查询失败，请检查网络");
                dismissProgress();
                springView.onFinishFreshAndLoad();
            }
        });
    }

    public void initLoadAndFresh() {
        springView = (SpringView) findViewById(R.id.springview);
        springView.setType(SpringView.Type.FOLLOW);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // The reload is posted with zero delay, so it runs as a later message on the main
                // looper rather than inside the listener call.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        selectDB();
                    }
                }, 0);
            }

            @Override
            public void onLoadmore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        selectDB();
                    }
                }, 0);
            }
        });
        // A footer is set here, which the load-more gesture in the listener uses.
        springView.setFooter(new DefaultFooter(this));
    }
}
