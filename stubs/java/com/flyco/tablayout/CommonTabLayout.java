// Stand-in for the FlycoTabLayout library's CommonTabLayout: a plain working tab bar, not the library's code.
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CommonTabLayout extends LinearLayout {
    /**
     * Fixed colours; the library reads selected and unselected text colours, indicator and icon
     * settings from attributes, none of which are read here.
     */
    private static final int COLOR_SELECTED = 0xFFFF5722;
    private static final int COLOR_UNSELECTED = 0xFF888888;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<CustomTabEntity>();
    private ArrayList<Fragment> mFragments;
    private FragmentManager mFragmentManager;
    private int mCurrentTab;
    private OnTabSelectListener mListener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities, FragmentActivity fa, int containerViewId,
                           ArrayList<Fragment> fragments) {
        mTabEntities = tabEntities;
        mFragments = fragments;
        mFragmentManager = fa.getSupportFragmentManager();
        mCurrentTab = 0;
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        for (Fragment f : mFragments) {
            ft.add(containerViewId, f);
            ft.hide(f);
        }
        ft.commit();
        removeAllViews();
        for (int i = 0; i < mTabEntities.size(); i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setClickable(true);
            tab.addView(new ImageView(getContext()));
            TextView title = new TextView(getContext());
            title.setText(mTabEntities.get(i).getTabTitle());
            title.setGravity(Gravity.CENTER);
            tab.addView(title);
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentTab(index);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        update(mCurrentTab);
    }

    public void setCurrentTab(int currentTab) {
        boolean reselect = currentTab == mCurrentTab;
        mCurrentTab = currentTab;
        update(currentTab);
        // The listener fires on every call, including calls from code, whereas the library's
        // setCurrentTab only switches tabs and reports taps alone; calling it with the current
        // index gives onTabReselect.
        if (mListener != null) {
            if (reselect) {
                mListener.onTabReselect(currentTab);
            } else {
                mListener.onTabSelect(currentTab);
            }
        }
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    private void update(int current) {
        if (mFragmentManager != null && mFragments != null) {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            for (int i = 0; i < mFragments.size(); i++) {
                if (i == current) {
                    ft.show(mFragments.get(i));
                } else {
                    ft.hide(mFragments.get(i));
                }
            }
            ft.commit();
        }
        for (int i = 0; i < getChildCount() && i < mTabEntities.size(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            CustomTabEntity entity = mTabEntities.get(i);
            ((ImageView) tab.getChildAt(0)).setImageResource(
                    i == current ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
            ((TextView) tab.getChildAt(1)).setTextColor(i == current ? COLOR_SELECTED : COLOR_UNSELECTED);
        }
    }
}
