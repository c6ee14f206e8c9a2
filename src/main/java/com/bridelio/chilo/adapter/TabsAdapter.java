/*
 * Builds the three pages of the measure pager: each page is a fresh NovaMedidaFragment whose
 * "tipoMedida" argument equals its position, so page 1 gets tipoMedida 1.
 */
package com.bridelio.chilo.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bridelio.chilo.fragment.NovaMedidaFragment;

/**
 * As três páginas da nova medida: tipoMedida 0 (tríceps), 1 (abdômen) e 2 (panturrilha)
 */
public class TabsAdapter extends FragmentPagerAdapter {

    public TabsAdapter(Context context, FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        NovaMedidaFragment fragment = new NovaMedidaFragment();
        Bundle args = new Bundle();
        args.putInt("tipoMedida", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        // Positions requested from getItem therefore run from 0 to 2, matching the three
        // tipoMedida values.
        return 3;
    }
}
