/*
 * Start screen: inflates its layout with the toolbar, builds the options menu from menu_main and
 * hands every chosen item to the shared trataMenu handler.
 */
package com.bridelio.chilo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.bridelio.chilo.R;

/**
 * Tela inicial: exibe o último peso e a última data (MainFragment) e o menu da aplicação
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setUpToolbar();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Every item goes through trataMenu first; the about item is the only one this class also
        // handles itself, by starting AboutUsActivity.
        trataMenu(this, id);

        if (id == R.id.action_about) {
            Intent it = new Intent(this, AboutUsActivity.class);
            startActivity(it);
        }
        return super.onOptionsItemSelected(item);
    }
}
