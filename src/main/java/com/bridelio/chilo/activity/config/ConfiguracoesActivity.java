/*
 * Settings screen: once the toolbar and Up arrow are set, it places a PreferenciasFragment, built
 * from R.xml.preferencias, into the layout's conteudo container.
 */
package com.bridelio.chilo.activity.config;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.bridelio.chilo.R;
import com.bridelio.chilo.activity.BaseActivity;

/**
 * Configurações para o API 11 (HONEYCOMB) em diante, exibidas por um PreferenceFragment
 */
public class ConfiguracoesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configuracoes);
        setUpToolbar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); //Habilita o botão de "UP"

        // Added only on first creation; after a configuration change the fragment manager restores
        // the existing fragment, and replacing it again would needlessly rebuild it.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(R.id.conteudo, new PreferenciasFragment()).commit();
        }
    }

    /**
     * Static so the framework can recreate it through its no-argument constructor when restoring
     * state.
     */
    public static class PreferenciasFragment extends PreferenceFragment {

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.preferencias);
        }
    }
}
