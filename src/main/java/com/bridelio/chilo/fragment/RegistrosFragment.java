/*
 * Lists every stored weight with its date in a vertical RecyclerView, read once from BD when the
 * view is created.
 */
package com.bridelio.chilo.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bridelio.chilo.R;
import com.bridelio.chilo.adapter.RegistrosAdapter;
import com.bridelio.chilo.bd.BD;

import java.util.ArrayList;
import java.util.List;

public class RegistrosFragment extends Fragment {

    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)    {

        View view = inflater.inflate(R.layout.fragment_registros, container, false);

        List<String> pesos = new ArrayList<>();
        List<String> dataPeso = new ArrayList<>();

        mRecyclerView = (RecyclerView) view.findViewById(R.id.rRegistros);
        mRecyclerView.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        BD bd = new BD(getActivity());

        // The empty lists above are replaced by these results; weights and dates reach the adapter
        // as two separate lists.
        pesos = bd.getPesos();
        dataPeso = bd.getDatas();

        // If building or attaching the adapter throws, the exception is swallowed and the
        // RecyclerView is left without an adapter.
        try {
            mAdapter = new RegistrosAdapter(getActivity(), pesos, dataPeso);
            mRecyclerView.setAdapter(mAdapter);
        }
        catch (Exception e)   {

        }
        // The lists are already in memory, so the database is closed before the view is returned.
        bd.close();

        return view;
    }
}
