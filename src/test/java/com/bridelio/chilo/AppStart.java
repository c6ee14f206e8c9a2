/*
 * Launches MainActivity under Robolectric after storing one record, then prints the action bar
 * title and the text of four views; it asserts nothing, so it fails only if startup or a lookup
 * throws.
 */
package com.bridelio.chilo;

import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.bridelio.chilo.activity.MainActivity;
import com.bridelio.chilo.bd.BD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Starts the app under Robolectric as the launcher would and prints what the main screen shows.
 * Run it alone: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        // Robolectric's database starts empty: one measure (30, 80, 35 cm) is stored for today
        // first, so the screen shows what the app reads back from it.
        BD bd = new BD(RuntimeEnvironment.getApplication());
        // Today's date in the app's "yyyyMMdd" form makes this the latest record, which is the one
        // the main screen shows.
        bd.guardaMedidas(30, 80, 35, new SimpleDateFormat("yyyyMMdd").format(new Date()));
        bd.close();
        AppCompatActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Título: " + main.getSupportActionBar().getTitle());
        // The two buttons are also read through a TextView cast, which holds because Button
        // extends TextView; each line prints the id's entry name, e.g. "tLastWeight: " followed by
        // its text.
        for (int id : new int[]{R.id.tLastWeight, R.id.tLastDate, R.id.bNewWeight, R.id.bGraphics}) {
            System.out.println(main.getResources().getResourceEntryName(id) + ": " + ((TextView) main.findViewById(id)).getText());
        }
    }
}
