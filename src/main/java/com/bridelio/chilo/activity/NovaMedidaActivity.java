/*
 * Opens the new-measure screen from its layout, installs the toolbar and only then enables the Up
 * arrow, in that order because getSupportActionBar is dereferenced without a null check.
 */
package com.bridelio.chilo.activity;

import android.os.Bundle;

import com.bridelio.chilo.R;

/**
 * Activity que recebe as três medidas do usuário (TabsNovaMedidaFragment)
 */
public class NovaMedidaActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nova_medida);
        setUpToolbar();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true); //Habilita o botão de "UP"
    }
}
