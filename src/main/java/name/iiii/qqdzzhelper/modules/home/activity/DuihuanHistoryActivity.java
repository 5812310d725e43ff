/*
 * Lists the current user's redemption history records fetched through a Bmob query, and a long
 * press on a row copies that record's key to the clipboard. onCreate runs initViews, which sets up
 * the RecyclerView, before initDatas, because initAdapter attaches the adapter to that
 * RecyclerView before selectDB starts the query. The query callback appends its results to the
 * same normalList the adapter was built on and then notifies the adapter. At most the 20 newest
 * records are loaded, once per activity creation.
 */
package name.iiii.qqdzzhelper.modules.home.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.FindListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;

import java.util.ArrayList;
import java.util.List;

import name.iiii.qqdzzhelper.IBaseActivity;
import name.iiii.qqdzzhelper.R;
import name.iiii.qqdzzhelper.modules.home.adapter.DuihuanHistoryAdapter;
import name.iiii.qqdzzhelper.modules.home.dto.DuihuanHistoryVO;
import name.iiii.qqdzzhelper.publics.common.UserInfo;
import name.iiii.qqdzzhelper.publics.utils.MarginDecoration;
import name.iiii.qqdzzhelper.publics.utils.T;

public class DuihuanHistoryActivity extends IBaseActivity {

	private RecyclerView mRecyclerView;
	/**
	 * Shared by the adapter and the long-click handler; a row position is used directly as an
	 * index into this list.
	 */
	private ArrayList<DuihuanHistoryVO> normalList;
	private DuihuanHistoryAdapter mDuihuanHistoryAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_duihuan_history);
		initViews();
		initDatas();
	}

	@Override
	public void initViews() {
		setTitle("兑换记录");
		initRecyclerView();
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
		mRecyclerView.addItemDecoration(
				new MarginDecoration(mContext, 1, getResources().getDimensionPixelSize(R.dimen.article_margin)));
	}

	private void initAdapter() {
		normalList = new ArrayList<>();
		mDuihuanHistoryAdapter = new DuihuanHistoryAdapter(normalList);
		mRecyclerView.setAdapter(mDuihuanHistoryAdapter);

		mRecyclerView.addOnItemTouchListener(new OnItemLongClickListener() {
			@Override
			public void SimpleOnItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
				// Position i maps straight to normalList because the adapter was constructed on
				// that list.
				String key = normalList.get(i).getKey();
				// 复制激活码到剪贴板
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
					ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
					clip.setPrimaryClip(ClipData.newPlainText("key_code", key));
				} else {
					android.text.ClipboardManager clip = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
					clip.setText(key);
				}
				T.showLong(mContext, "卡密复制成功：" + key);
			}
		});
	}

	private void selectDB() {
		BmobQuery<DuihuanHistoryVO> query = new BmobQuery<DuihuanHistoryVO>();
		// Only records whose userId equals the stored user id match; "-createdAt" sorts by
		// creation time in descending order, so together with the limit of 20 the newest 20 are
		// returned.
		query.addWhereEqualTo("userId", UserInfo.getUserId(mContext));
		query.setLimit(20);
		query.order("-createdAt");
		query.findObjects(mContext, new FindListener<DuihuanHistoryVO>() {
			@Override
			public void onSuccess(List<DuihuanHistoryVO> list) {
				// selectDB runs only once from initDatas, so the list is still empty here; an
				// empty result leaves it empty and shows a toast instead.
				if(list.size() == 0){
					T.showLong(mContext,"当前没有兑换记录");
				}else {
					normalList.addAll(list);
					mDuihuanHistoryAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onError(int i, String s) {
				// Any error code gets the same network-failure toast, and the list keeps its
				// current contents.
				T.showLong(mContext,"查询失败，请检查网络");
			}
		});
	}
}
