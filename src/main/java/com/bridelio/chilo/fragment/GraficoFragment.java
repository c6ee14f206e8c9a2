/*
 * Plots every stored weight as a line graph and adds a button that opens the records screen. Each
 * record becomes one point, with its list position as X and its weight as Y. The data is read from
 * BD once, when the view is built, and the database is then closed. Tapping a point shows its
 * weight in a toast.
 */
package com.bridelio.chilo.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.LegendRenderer;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.DataPointInterface;
import com.jjoe64.graphview.series.LineGraphSeries;
import com.jjoe64.graphview.series.OnDataPointTapListener;
import com.jjoe64.graphview.series.Series;
import com.bridelio.chilo.R;
import com.bridelio.chilo.activity.RegistrosActivity;
import com.bridelio.chilo.bd.BD;

import java.util.List;

public class GraficoFragment extends Fragment {

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)    {
        View view = inflater.inflate(R.layout.fragment_grafico, container, false);

        BD bd = new BD(getActivity());

        List<Double> pesos = bd.getPesosDouble();

        Button button = (Button) view.findViewById(R.id.bRegistro);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent it = new Intent(getActivity(), RegistrosActivity.class);
                startActivity(it);
            }
        });

        GraphView graphView = (GraphView) view.findViewById(R.id.graph);
        // One slot per stored weight; with no records the array is empty and the series draws
        // nothing.
        DataPoint[] dados = new DataPoint[pesos.size()];

        // X is the list index, not a date: for weights [70.0, 71.5] the points are (0, 70.0) and
        // (1, 71.5).
        for (int i = 0; i < pesos.size(); i++)    {
            dados[i] = new DataPoint(i, pesos.get(i));
        }

        LineGraphSeries<DataPoint> series = new LineGraphSeries<DataPoint>(dados);
        graphView.addSeries(series);
        series.setTitle(getResources().getString(R.string.titulo_grafico));
        series.setOnDataPointTapListener(new OnDataPointTapListener() {
            @Override
            public void onTap(Series series, DataPointInterface dataPointInterface) {
                // getY is the weight itself, so tapping the second point above shows "71.5 Kg".
                Toast.makeText(getActivity(), dataPointInterface.getY() + " Kg", Toast.LENGTH_SHORT).show();
            }
        });
        graphView.getLegendRenderer().setVisible(true);
        graphView.setBackgroundColor(Color.TRANSPARENT);

        // Configura o eixo Y
        graphView.getViewport().setMinY(0);

        //Configura eixo X
        graphView.getViewport().setMinX(0);
        // Only the minimum of each axis is fixed at zero, and scaling and scrolling let a long
        // history be zoomed and panned.
        graphView.getViewport().setScalable(true);
        graphView.getViewport().setScrollable(true);

        graphView.getLegendRenderer().setAlign(LegendRenderer.LegendAlign.TOP);
        // The button listener does not use bd, so closing it once the weights are read leaves
        // nothing depending on it.
        bd.close();

        return view;
    }

}
