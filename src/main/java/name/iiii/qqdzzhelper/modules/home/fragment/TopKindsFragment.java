/*
 * Shows the nine most recently updated articles of one category in a three-column grid, loaded
 * with a Bmob query. Tapping an article opens CommonActivity with that article's title and url.
 * getInstance stores the tab index plus one in flag, and initDataLoad maps that value to a pid
 * filter. initViews must run before initDatas because initAdapter binds to the RecyclerView found
 * there. The query callback appends results into the same normalList the adapter shows, then
 * notifies the adapter.
 */
package name.iiii.qqdzzhelper.modules.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.FindListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import name.iiii.qqdzzhelper.IBaseFragment;
import name.iiii.qqdzzhelper.R;
import name.iiii.qqdzzhelper.modules.home.activity.CommonActivity;
import name.iiii.qqdzzhelper.modules.home.adapter.TopKindsAdapter;
import name.iiii.qqdzzhelper.modules.home.dto.AirticleVO;
import name.iiii.qqdzzhelper.publics.utils.MarginDecoration;
import name.iiii.qqdzzhelper.publics.utils.T;

/**
 * 按分类显示最新文章
 *
 */
public class TopKindsFragment extends IBaseFragment {

  private RecyclerView mRecyclerView;
  private TopKindsAdapter mTopKindsAdapter;
  private ArrayList<AirticleVO> normalList;
  /**
   * One-based category selector: 1, 2 and 3 map to pid "4", "5" and "6". Any other value adds no
   * pid filter, so the query spans all articles.
   */
  private int flag;

  public static TopKindsFragment getInstance(int flag) {
    TopKindsFragment cf = new TopKindsFragment();
    // For example, getInstance(0) gives flag 1 and therefore the pid "4" filter.
    cf.flag = flag + 1;
    return cf;
  }

  @Override public View createView(LayoutInflater inflater, ViewGroup container) {
    return inflater.inflate(R.layout.fragment_top_kinds, container, false);
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    initViews();
    initDatas();
  }

  @Override public void initViews() {
    initRecyclerView();
  }

  @Override public void initDatas() {
    initAdapter();
    initDataLoad();
  }

  private void initRecyclerView() {
    mRecyclerView = getViewById(R.id.list);
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
    mRecyclerView.addItemDecoration(
        new MarginDecoration(mContext, 4, getResources().getDimensionPixelSize(R.dimen.top_kind_margin)));
  }

  private void initAdapter() {
    normalList = new ArrayList<>();
    mTopKindsAdapter = new TopKindsAdapter(normalList);
    mRecyclerView.setAdapter(mTopKindsAdapter);
    mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
      @Override public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        Intent intent = new Intent(mContext, CommonActivity.class);
        // position indexes normalList directly, which holds because the adapter wraps this same
        // list.
        intent.putExtra("title", normalList.get(position).getTitle());
        intent.putExtra("url", normalList.get(position).getUrl());
        startActivity(intent);
      }
    });
  }

  private void initDataLoad() {
    BmobQuery<AirticleVO> query1 = new BmobQuery<AirticleVO>();
    if (flag == 1) {
      query1.addWhereEqualTo("pid", "4");
    }
    if (flag == 2) {
      query1.addWhereEqualTo("pid", "5");
    }
    if (flag == 3) {
      query1.addWhereEqualTo("pid", "6");
    }
    // A limit of 9 fills exactly three rows of the three-column grid, and "-updatedAt" sorts the
    // newest first.
    query1.setLimit(9);
    query1.order("-updatedAt");
    query1.findObjects(mContext, new FindListener<AirticleVO>() {
      @Override public void onSuccess(List<AirticleVO> list) {
        // Results are appended rather than replacing items, so the list shows only one batch
        // because initAdapter creates it empty just before this load.
        normalList.addAll(list);
        mTopKindsAdapter.notifyDataSetChanged();
      }

      // The error code and message are ignored; every failure shows the same network-failure text.
      @Override public void onError(int i, String s) {
        T.showLong(mContext, "网络连接失败，请检查网络");
      }
    });
  }

}
