/*
 * Opens the records screen from its layout, then sets up the toolbar before enabling Up on it; the
 * record list itself comes from the layout's content.
 */
package com.bridelio.chilo.activity;

import android.os.Bundle;

import com.bridelio.chilo.R;

/**
 * Activity que lista os registros guardados (RegistrosFragment)
 */
public class RegistrosActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registros);
        setUpToolbar();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true); //Habilita o botão de "UP"
    }
}
