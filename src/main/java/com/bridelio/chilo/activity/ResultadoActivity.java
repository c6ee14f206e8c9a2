package com.bridelio.chilo.activity;

import android.os.Bundle;

import com.startapp.android.publish.StartAppAd;
import com.bridelio.chilo.R;

/**
 * Esta classe representa a activity que exibe o resultado dos cálculos após a entrada das três medidas do usuário
 */
public class ResultadoActivity extends BaseActivity {

    /**
     * Método executado na criação da activity, setando a view e exibindo um anúncio
     * @param savedInstanceState Objeto criado internamente pelo Android
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppAd startAppAd = new StartAppAd(this);
        // onCreate runs again after a rotation, so the SDK setup and the ad request repeat every
        // time this screen is created.
        configAd();

        setContentView(R.layout.activity_resultado);
        setUpToolbar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); //Habilita o botão de "UP", deixando a Action bar estilo a árvore de navegação

        //--------------------------------- Exibição do Anúncio -------------------------------------------------------------------------------------------------------------//


                startAppAd.showAd();
                startAppAd.loadAd();
    }
}
