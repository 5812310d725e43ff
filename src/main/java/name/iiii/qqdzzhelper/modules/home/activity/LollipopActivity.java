/*
 * Hosts two fragments in a ViewPager with a SlidingTabLayout tab strip whose labels come from
 * mTitles. initViews fills mFragments before it creates MyPagerAdapter, because the adapter takes
 * its page count and items from that list. The tab layout is bound to the pager after the adapter
 * is set, so the tabs can be built from the adapter's page titles. The tab selection callbacks do
 * nothing.
 */
package name.iiii.qqdzzhelper.modules.home.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

import name.iiii.qqdzzhelper.IBaseActivity;
import name.iiii.qqdzzhelper.R;
import name.iiii.qqdzzhelper.modules.home.fragment.AutoLollipopFragment;
import name.iiii.qqdzzhelper.modules.home.fragment.LollipopFragment;
import name.iiii.qqdzzhelper.publics.utils.ViewFindUtils;

public class LollipopActivity extends IBaseActivity implements OnTabSelectListener {

	private ViewPager vp;
	private SlidingTabLayout tabLayout;
	/**
	 * Order must match mTitles: the fragment at position 0 is labelled with the first title.
	 */
	private ArrayList<Fragment> mFragments = new ArrayList<>();
	private final String[] mTitles = {"手动领取", "全自动领取"};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lollipop);
		initViews();
		initDatas();
	}

	@Override
	public void initViews() {
		setTitle("领取棒棒糖");

		mFragments.add(LollipopFragment.getInstance());
		mFragments.add(AutoLollipopFragment.getInstance());

		View decorView = getWindow().getDecorView();
		vp = ViewFindUtils.find(decorView, R.id.vp);
		// The limit counts pages kept on each side of the current one, so with 2 pages both
		// fragments stay created while the user switches tabs.
		vp.setOffscreenPageLimit(mFragments.size());
		vp.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));

		tabLayout = ViewFindUtils.find(decorView, R.id.tl_2);
		// Bound after setAdapter, because the tab strip builds its tabs from the pager's adapter.
		tabLayout.setViewPager(vp);
	}

	@Override
	public void initDatas() {

	}

	@Override
	public void onTabSelect(int position) {

	}

	@Override
	public void onTabReselect(int position) {

	}

	/**
	 * getItem hands back the prebuilt instances in mFragments rather than creating new ones, so
	 * the same fragment objects back the pages each time.
	 */
	private class MyPagerAdapter extends FragmentPagerAdapter {
		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return mFragments.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Indexed with the same position as mFragments, so mTitles needs at least as many
			// entries as there are fragments.
			return mTitles[position];
		}

		@Override
		public Fragment getItem(int position) {
			return mFragments.get(position);
		}
	}
}
