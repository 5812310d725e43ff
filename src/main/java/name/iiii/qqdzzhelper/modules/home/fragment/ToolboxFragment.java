/*
 * Builds the toolbox screen: a three-column grid of eight fixed tool entries, each of which opens
 * a screen or shows a message when tapped. onActivityCreated runs initViews before initDatas. That
 * order is required because initAdapter attaches the adapter and click listener to the
 * RecyclerView that initRecyclerView looks up. The click handler picks its action from the tapped
 * position, so it depends on the order of entries in normalList, not on their id strings.
 */
package name.iiii.qqdzzhelper.modules.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;

import name.iiii.qqdzzhelper.IBaseFragment;
import name.iiii.qqdzzhelper.R;
import name.iiii.qqdzzhelper.modules.home.activity.BaiduHelperActivity;
import name.iiii.qqdzzhelper.modules.home.activity.ColornameActivity;
import name.iiii.qqdzzhelper.modules.home.activity.DownloadWebviewActivity;
import name.iiii.qqdzzhelper.modules.home.activity.LollipopActivity;
import name.iiii.qqdzzhelper.modules.home.activity.SkinActivity;
import name.iiii.qqdzzhelper.modules.home.adapter.ToolboxAdapter;
import name.iiii.qqdzzhelper.modules.home.dto.ToolboxVO;
import name.iiii.qqdzzhelper.publics.common.Constants;
import name.iiii.qqdzzhelper.publics.utils.MarginDecoration;
import name.iiii.qqdzzhelper.publics.utils.T;

/**
 * 工具箱页面
 *
 */
public class ToolboxFragment extends IBaseFragment {

  private RecyclerView mRecyclerView;
  private ToolboxAdapter mToolboxAdapter;
  /**
   * Fixed list of entries built once in initAdapter; the adapter wraps this same list.
   */
  private ArrayList<ToolboxVO> normalList;

  public static ToolboxFragment getInstance() {
    return new ToolboxFragment();
  }

  @Override public View createView(LayoutInflater inflater, ViewGroup container) {
    return inflater.inflate(R.layout.fragment_toolbox, container, false);
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    initViews();
    initDatas();
  }

  @Override public void initViews() {
    initRecyclerView();
  }

  @Override public void initDatas() {
    initAdapter();
  }

  private void initRecyclerView() {
    mRecyclerView = getViewById(R.id.list);
    mRecyclerView.setHasFixedSize(true);
    // Three columns, so the eight entries fill two full rows and two cells of a third row.
    mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
    mRecyclerView.addItemDecoration(
        new MarginDecoration(mContext, 2, getResources().getDimensionPixelSize(R.dimen.toolbox_btn_margin)));
  }

  private void initAdapter() {
    normalList = new ArrayList<>();
    // The first argument is an id string that the click handler never reads. The ids are not
    // consecutive, and only the entry's position decides the action, so reordering these lines
    // changes what each tile does.
    normalList.add(new ToolboxVO("1", "领棒棒糖", R.drawable.icon_bbt));
    normalList.add(new ToolboxVO("2", "彩名编辑器", R.drawable.icon_cm));
    normalList.add(new ToolboxVO("3", "皮肤关键词", R.drawable.icon_gjc));
    normalList.add(new ToolboxVO("7", "装逼神器", R.drawable.icon_zhuangbi));
    normalList.add(new ToolboxVO("9", "帮你百度", R.drawable.icon_baidu));
    normalList.add(new ToolboxVO("10", "美化包", R.drawable.icon_mhb));
    normalList.add(new ToolboxVO("11", "皮肤图鉴", R.drawable.icon_pftj));
    normalList.add(new ToolboxVO("12", "拉圈圈99+", R.drawable.icon_lqq));
    mToolboxAdapter = new ToolboxAdapter(normalList);
    mRecyclerView.setAdapter(mToolboxAdapter);

    // Registered after setAdapter so taps map onto the entries just bound.
    mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
      @Override public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        switch (position) {
          case 0:
            startActivity(new Intent(mContext, LollipopActivity.class));
            break;
          case 1:
            startActivity(new Intent(mContext, ColornameActivity.class));
            break;
          case 2:
            startActivity(new Intent(mContext, SkinActivity.class));
            break;
          case 3:
            // Position 3 reuses a generic web screen, passing a page address built from AppBaseUrl
            // plus the /zhuangbi/ path, and the entry's label, under the extra keys "url" and
            // "title".
            Intent intent = new Intent(mContext, DownloadWebviewActivity.class);
            intent.putExtra("url", Constants.ServiceInterFace.AppBaseUrl + "/zhuangbi/");
            intent.putExtra("title", "装逼神器");
            startActivity(intent);
            break;
          case 4:
            startActivity(new Intent(mContext, BaiduHelperActivity.class));
            break;
          // Positions 5 to 7 start no screen; they only pass a still-in-development message to T.
          case 5:
            T.showShort(mContext, "攻城湿正在开发中，暂未开放！");
            break;
          case 6:
            T.showShort(mContext, "攻城湿正在开发中，下个版本开放！");
            break;
          case 7:
            T.showShort(mContext, "攻城湿正在开发中，下个版本开放！");
            break;
          // No action for any position past 7, since only eight entries exist.
          default:
            break;
        }
      }
    });
  }

}
