/*
 * Opens the chart screen from its layout, installs the toolbar, then turns on its Up arrow;
 * setUpToolbar has to come first, since getSupportActionBar is dereferenced without a null check.
 */
package com.bridelio.chilo.activity;

import android.os.Bundle;

import com.bridelio.chilo.R;

/**
 * Activity que exibe o gráfico dos pesos guardados (GraficoFragment)
 */
public class GraficoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grafico);
        setUpToolbar();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true); //Habilita o botão de "UP"
    }
}
