package name.iiii.qqdzzhelper.modules.home.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

import name.iiii.qqdzzhelper.IBaseFragment;
import name.iiii.qqdzzhelper.R;
import name.iiii.qqdzzhelper.publics.utils.ViewFindUtils;

/**
 * Hosts the three home tabs in a ViewPager with a sliding tab strip.
 */
public class HomeFragment extends IBaseFragment implements OnTabSelectListener {

    private ViewPager vp;
    private SlidingTabLayout tabLayout;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Titles are read by page position, so their order must match the order of the fragments added
     * in initViews.
     */
    private final String[] mTitles = {
            "刷糖", "代领", "微站"
    };

    public static HomeFragment getInstance() {
        return new HomeFragment();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        initDatas();
    }

    @Override
    public void initViews() {
        mFragments.clear();
        mFragments.add(LollipopFragment.getInstance());
        mFragments.add(AutoLollipopFragment.getInstance());
        mFragments.add(WebviewFragment.getInstance());

        // The pager and tab strip are looked up in the activity's window, not in this fragment's
        // view. The activity layout must therefore contain R.id.vp and R.id.tl_2.
        View decorView = getActivity().getWindow().getDecorView();

        vp = ViewFindUtils.find(decorView, R.id.vp);
        // With the limit equal to the page count (3), no page is torn down while swiping, so typed
        // links keep their text across tab changes.
        vp.setOffscreenPageLimit(mFragments.size());
        vp.setAdapter(new MyPagerAdapter(getActivity().getSupportFragmentManager()));

        /** with ViewPager */
        tabLayout = ViewFindUtils.find(decorView, R.id.tl_2);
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
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instances; the adapter never creates fragments itself.
            return mFragments.get(position);
        }
    }
}
