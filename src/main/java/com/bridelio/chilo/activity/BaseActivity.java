package com.bridelio.chilo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.startapp.android.publish.StartAppSDK;
import com.bridelio.chilo.R;
import com.bridelio.chilo.activity.config.ConfiguracoesActivity;
import com.bridelio.chilo.activity.config.ConfiguracoesDeprecationActivity;

/**
 *
 * Activity base responsavel por funcoes de uso constante
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Metodo para instanciar a Toolbar como ActionBar
     */
    protected void setUpToolbar(){
        // Layouts without a view whose id is toolbar are allowed. In that case no action bar is
        // set, and the colours are left alone.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if(toolbar != null) { //Evitando uma NullPointer excetion
            setSupportActionBar(toolbar); //Transforma a toolbar em uma action bar
            toolbar.setTitleTextColor(Color.WHITE); //Define a cor do Título da ToolBar (Action Bar)
            toolbar.setSubtitleTextColor(Color.WHITE); //Define a cor do Subtítulo da ToolBar (Action Bar)
        }
    }

    /**
     * Método para configurar a framework de anúncios StartApp
     */
    protected void configAd(){
        // Called from ResultadoActivity's onCreate before an ad is shown, so the SDK is set up
        // first.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
    }


    /**
     * Only the settings and how-it-works ids are handled. Any other id is ignored, so callers may
     * pass every menu id through here.
     */
    protected void trataMenu(Context context, int id){
        //noinspection SimplifyIfStatementWithTooManyBranches
        if(id == R.id.action_settings){

            // Devices below HONEYCOMB (API 11) open the older settings screen instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                Intent it = new Intent(context, ConfiguracoesActivity.class);
                context.startActivity(it);
            } else {
                //Show a old activity
                Intent it = new Intent(context, ConfiguracoesDeprecationActivity.class);
                context.startActivity(it);
            }

        } else if (id == R.id.action_how_it_works) {
            Intent it = new Intent(context, TutorialActivity.class);
            context.startActivity(it);

        }
    }
}
