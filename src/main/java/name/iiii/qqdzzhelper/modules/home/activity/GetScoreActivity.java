/*
 * Lists ways to earn coins in a RecyclerView and opens the matching screen on tap. initViews sets
 * the title and configures the list. initDatas then builds two fixed GetScoreVO entries, binds
 * them through GetScoreAdapter, and adds a touch listener that maps the tapped position to an
 * activity. Position 0 opens InvitationActivity and position 1 opens BigWheelActivity; any other
 * position does nothing.
 */
package name.iiii.qqdzzhelper.modules.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;

import name.iiii.qqdzzhelper.IBaseActivity;
import name.iiii.qqdzzhelper.R;
import name.iiii.qqdzzhelper.modules.home.adapter.GetScoreAdapter;
import name.iiii.qqdzzhelper.modules.home.dto.GetScoreVO;
import name.iiii.qqdzzhelper.publics.utils.MarginDecoration;

/**
 * @描述 赚金币：列出赚金币的方式，点击进入对应页面
 */
public class GetScoreActivity extends IBaseActivity {

    private RecyclerView mRecyclerView;
    /**
     * Built in initAdapter; entry order matters because the click switch goes by index.
     */
    private ArrayList<GetScoreVO> normalList;
    private GetScoreAdapter mGetScoreAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_score);
        initViews();
        initDatas();
    }

    @Override
    public void initViews() {
        setTitle("赚金币");
        initRecyclerView();
    }

    @Override
    public void initDatas() {
        initAdapter();
    }

    private void initRecyclerView() {
        mRecyclerView = getViewById(R.id.list);
        // Tells RecyclerView that adapter changes never change its own size, so it can skip
        // re-measuring itself.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(
                new MarginDecoration(mContext, 1, getResources().getDimensionPixelSize(R.dimen.article_margin)));
    }

    private void initAdapter() {
        normalList = new ArrayList<>();
        // 点击按列表位置处理，增删条目时要同步修改下面的switch
        normalList.add(new GetScoreVO("1", "邀请好友注册，每邀请一位赚50金币"));
        normalList.add(new GetScoreVO("2", "幸运大转盘"));
        mGetScoreAdapter = new GetScoreAdapter(normalList);
        mRecyclerView.setAdapter(mGetScoreAdapter);

        // Added as an item-touch listener on the RecyclerView, not set on the adapter; it reports
        // the adapter position of the tapped row.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Example: tapping the second row gives position 1 and starts BigWheelActivity.
                switch (position) {
                    case 0:
                        startActivity(new Intent(mContext, InvitationActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(mContext, BigWheelActivity.class));
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
