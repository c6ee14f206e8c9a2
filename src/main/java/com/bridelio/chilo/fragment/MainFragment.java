/*
 * Home screen that shows the last saved weight and its date, and opens the new-measurement and
 * chart screens. atualizaValores reads both values from BD and fills the two text views. It runs
 * once when the view is built and again in every onStart, so the figures are current after
 * returning from another screen.
 */
package com.bridelio.chilo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bridelio.chilo.R;
import com.bridelio.chilo.activity.GraficoActivity;
import com.bridelio.chilo.activity.NovaMedidaActivity;
import com.bridelio.chilo.bd.BD;

public class MainFragment extends Fragment {

    private Button newWeight;
    private Button graphics;
    private TextView lastWeight;
    private TextView lastDate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        newWeight = (Button) view.findViewById(R.id.bNewWeight);
        graphics = (Button) view.findViewById(R.id.bGraphics);
        lastWeight = (TextView) view.findViewById(R.id.tLastWeight);
        lastDate = (TextView) view.findViewById(R.id.tLastDate);

        // Needs lastWeight and lastDate assigned first, which the lines above do.
        atualizaValores();

        newWeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(getActivity().getBaseContext(), NovaMedidaActivity.class);
                startActivity(it);
            }
        });

        graphics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(getActivity(), GraficoActivity.class);
                startActivity(it);
            }
        });

        return view;
    }

    @Override
    public void onStart()   {
        super.onStart();
        // onStart follows onCreateView, so the text views exist here; this call picks up a
        // measurement saved while another activity was on top.
        atualizaValores();
    }

    public void atualizaValores()   {
        BD bd = new BD(getActivity());
        String ultimoPeso = bd.recuperaUltimoPeso();
        String ultimaData = bd.recuperaUltimaData();

        // An empty string from BD means there is no record yet, so a zero placeholder is shown.
        if (ultimoPeso.equals(""))  {
            lastWeight.setText("00.00 Kg");
        }
        else    {
            // Commas become dots, so a stored "72,46" shows as "72.46 Kg".
            lastWeight.setText(ultimoPeso.replace(',', '.') + " Kg");
        }

        if (ultimaData.equals("")) {
            lastDate.setText("00.00.00");
        }
        else    {
            // The raw stored date goes through BD's formataData before it is displayed.
            lastDate.setText(bd.formataData(ultimaData));
        }
        bd.close();
    }


}
