/*
 * Loads the same preference list from R.xml.preferencias straight into a plain PreferenceActivity,
 * so this screen has no toolbar or Up arrow; the annotation hides the deprecation warning.
 */
package com.bridelio.chilo.activity.config;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.bridelio.chilo.R;

/**
 * Configurações para aparelhos anteriores ao API 11, onde não há PreferenceFragment
 */
public class ConfiguracoesDeprecationActivity extends PreferenceActivity {

    @Override
    @SuppressWarnings("deprecation")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferencias);
    }
}
