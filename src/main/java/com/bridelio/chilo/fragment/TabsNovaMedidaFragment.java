/*
 * Hosts the three-page measurement form: a ViewPager filled by TabsAdapter and a TabLayout with
 * three tabs. Selecting a tab moves the pager, and swiping the pager moves the selected tab.
 */
package com.bridelio.chilo.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bridelio.chilo.R;
import com.bridelio.chilo.adapter.TabsAdapter;

public class TabsNovaMedidaFragment extends Fragment implements TabLayout.OnTabSelectedListener {

    private ViewPager mViewPager;
    private TabLayout mTabLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nova_medida_tabs, container, false);

        mViewPager = (ViewPager) view.findViewById(R.id.viewPager);
        // A limit of 3 keeps every page's view alive, which NovaMedidaFragment needs when its last
        // page reads the EditText of every page.
        mViewPager.setOffscreenPageLimit(3);
        // The child fragment manager owns the pages, so their getFragmentManager returns this
        // manager.
        mViewPager.setAdapter(new TabsAdapter(getActivity(), getChildFragmentManager()));
        mTabLayout = (TabLayout) view.findViewById(R.id.tabLayout);

        int color = getActivity().getBaseContext().getResources().getColor(R.color.white);
        // The same color is used for normal and selected text, so text color does not mark the
        // selected tab.
        mTabLayout.setTabTextColors(color, color);

        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.tab1));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.tab2));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.tab3));

        mTabLayout.setOnTabSelectedListener(this);
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        return view;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab position is used directly as the page index.
        mViewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
