/*
 * Only inflates the tutorial layout; unlike the other screens it sets up no toolbar and no Up
 * arrow.
 */
package com.bridelio.chilo.activity;

import android.os.Bundle;

import com.bridelio.chilo.R;

/**
 * Activity que explica como funciona a aplicação (TutorialFragment2)
 */
public class TutorialActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
    }
}
