package com.bridelio.chilo.activity;

import android.os.Bundle;

import com.bridelio.chilo.R;

public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // setUpToolbar must come after setContentView, because it looks the toolbar up in the
        // layout that was just inflated.
        setContentView(R.layout.activity_abou_us);
        setUpToolbar();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true); //Habilita o botão de "UP", deixando a Action bar estilo a árvore de navegação
    }
}
