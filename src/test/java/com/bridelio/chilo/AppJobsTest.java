/*
 * Robolectric tests that drive the app's screens end to end against its SQLite database. Helpers
 * store records through BD, walk the measure wizard, and read back started intents, toasts and
 * dialogs; each test then checks what the screens show and what the database holds. The tests rely
 * on starting from an empty database, as the first assertion of the first test shows. Intents are
 * taken with proxima, which consumes them one at a time, so each launch is read exactly once.
 */
package com.bridelio.chilo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bridelio.chilo.activity.AboutUsActivity;
import com.bridelio.chilo.activity.GraficoActivity;
import com.bridelio.chilo.activity.MainActivity;
import com.bridelio.chilo.activity.NovaMedidaActivity;
import com.bridelio.chilo.activity.RegistrosActivity;
import com.bridelio.chilo.activity.ResultadoActivity;
import com.bridelio.chilo.activity.TutorialActivity;
import com.bridelio.chilo.activity.config.ConfiguracoesActivity;
import com.bridelio.chilo.activity.config.ConfiguracoesDeprecationActivity;
import com.bridelio.chilo.bd.BD;
import com.bridelio.chilo.bd.BDCore;
import com.bridelio.chilo.domain.Pessoa;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.BaseSeries;
import com.jjoe64.graphview.series.DataPointInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {

    /**
     * Stores one record directly through BD, bypassing the screens; data is in "yyyyMMdd" form and
     * the three measures go in braco, abdomen, panturrilha order.
     */
    private static void guarda(String data, double braco, double abdomen, double panturrilha) {
        BD bd = new BD(RuntimeEnvironment.getApplication());
        bd.guardaMedidas(braco, abdomen, panturrilha, data);
        bd.close();
    }

    /**
     * Today in the same "yyyyMMdd" form the app saves, e.g. "20261210", so a test can trigger the
     * same-day rules.
     */
    private static String hoje() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    private static String texto(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Runs the tasks queued on the main looper; dialog and menu clicks post work there, so their
     * effects become visible only after this.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clica(AlertDialog dialog, int botao) {
        dialog.getButton(botao).performClick();
        idle();
    }

    /**
     * Pops the next intent the activity started, or null if there is none; a second call returns
     * the following intent, not the same one.
     */
    private static Intent proxima(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The wizard's three pages, in tab order. */
    private static List<Fragment> paginas(Activity wizard) {
        // The pager's pages live in the child fragment manager of the fragment with id
        // fNovaMedida, not in the activity's own manager.
        Fragment tabs = ((NovaMedidaActivity) wizard).getSupportFragmentManager().findFragmentById(R.id.fNovaMedida);
        return tabs.getChildFragmentManager().getFragments();
    }

    /**
     * Needs at least three values, with page i getting medidas[i]; an empty string leaves that
     * field blank for the blank-field check.
     */
    private static void preenche(Activity wizard, String... medidas) {
        for (int i = 0; i < 3; i++) {
            ((EditText) paginas(wizard).get(i).getView().findViewById(R.id.ePeso)).setText(medidas[i]);
        }
    }

    private static void calcular(Activity wizard) {
        // The forward button on the last page is the one that computes the result.
        paginas(wizard).get(2).getView().findViewById(R.id.bProx).performClick();
    }

    /** Walks the wizard with the three measures and returns the intent that opens the result. */
    private static Intent mede(String... medidas) {
        // setup runs create, start and resume, so the pages' views exist before preenche writes
        // into them.
        Activity wizard = Robolectric.buildActivity(NovaMedidaActivity.class).setup().get();
        preenche(wizard, medidas);
        calcular(wizard);
        return proxima(wizard);
    }

    private static ActivityController<ResultadoActivity> resultado(Intent it) {
        return Robolectric.buildActivity(ResultadoActivity.class, it).setup();
    }

    private static List<Double> pontos(GraphView graph) {
        List<Double> ys = new ArrayList<>();
        // getValues over x from 0 to Double.MAX_VALUE yields every point with a non-negative x, in
        // series order; only the y values are kept.
        Iterator<?> pontos = graph.getSeries().get(0).getValues(0, Double.MAX_VALUE);
        while (pontos.hasNext()) {
            ys.add(((DataPointInterface) pontos.next()).getY());
        }
        return ys;
    }

    @Test
    public void mainScreenShowsTheLatestSaveAndOpensItsScreens() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // An empty database shows zeros in both fields.
        assertEquals("00.00 Kg", texto(main, R.id.tLastWeight));
        assertEquals("00.00.00", texto(main, R.id.tLastDate));

        guarda("20261210", 30, 80, 35);
        guarda("20261205", 20, 60, 30);
        // A fresh activity is built so that the screen reads the two new records.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The 10 December record, stored first, is still the one shown, so the latest date wins,
        // not the latest insert; its measures 30, 80 and 35 read as 65.17 Kg and its date as
        // 10.12.26.
        assertEquals("65.17 Kg", texto(main, R.id.tLastWeight));
        assertEquals("10.12.26", texto(main, R.id.tLastDate));

        main.findViewById(R.id.bNewWeight).performClick();
        assertEquals(NovaMedidaActivity.class.getName(), proxima(main).getComponent().getClassName());
        main.findViewById(R.id.bGraphics).performClick();
        assertEquals(GraficoActivity.class.getName(), proxima(main).getComponent().getClassName());
    }

    @Test
    public void wizardMovesHelpsChecksBlanksAndComputes() {
        Activity wizard = Robolectric.buildActivity(NovaMedidaActivity.class).setup().get();
        ViewPager pager = (ViewPager) wizard.findViewById(R.id.viewPager);
        List<Fragment> paginas = paginas(wizard);
        assertEquals(3, paginas.size());

        // bProx on any page but the last only advances the pager one tab.
        paginas.get(0).getView().findViewById(R.id.bProx).performClick();
        assertEquals(1, pager.getCurrentItem());
        paginas.get(1).getView().findViewById(R.id.ic_help).performClick();
        assertEquals(wizard.getString(R.string.medicao_abdomen),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        paginas.get(1).getView().findViewById(R.id.bProx).performClick();
        assertEquals(2, pager.getCurrentItem());

        // Blank abdomen: a toast asks for the field to be filled, the pager goes back to that page
        // (index 1), and the wizard stays open.
        preenche(wizard, "30", "", "35");
        calcular(wizard);
        assertEquals(wizard.getString(R.string.preencher_campo), ShadowToast.getTextOfLatestToast());
        assertEquals(1, pager.getCurrentItem());
        assertFalse(wizard.isFinishing());

        preenche(wizard, "30", "80", "35");
        calcular(wizard);
        // With all three fields filled, the result travels as a Serializable Pessoa in the
        // "resultado" extra and the wizard closes behind it.
        Intent it = proxima(wizard);
        assertEquals(ResultadoActivity.class.getName(), it.getComponent().getClassName());
        assertEquals(65.17, ((Pessoa) it.getSerializableExtra("resultado")).getPeso(), 0.005);
        assertTrue(wizard.isFinishing());
    }

    @Test
    public void resultIsSavedOrDiscarded() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Main is left stopped, not destroyed, so the later restart shows whether it rereads the
        // saved weight when it comes back.
        main.pause().stop();

        ResultadoActivity resultado = resultado(mede("30", "80", "35")).get();
        assertEquals("65.17", texto(resultado, R.id.tResultado));
        resultado.findViewById(R.id.bSalvar).performClick();
        assertTrue(resultado.isFinishing());

        main.restart().start().resume();
        assertEquals("65.17 Kg", texto(main.get(), R.id.tLastWeight));
        String d = hoje();
        // Today's "yyyyMMdd" shown as dd.MM.yy: "20261210" gives "10" + "." + "12" + "." + "26",
        // i.e. "10.12.26".
        assertEquals(d.substring(6) + "." + d.substring(4, 6) + "." + d.substring(2, 4), texto(main.get(), R.id.tLastDate));

        resultado = resultado(mede("40", "80", "35")).get();
        resultado.findViewById(R.id.bDescartar).performClick();
        // Discarding asks first; the positive button confirms and closes the screen, and the
        // database still holds only the first record, braço 30.
        clica(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(resultado.isFinishing());
        assertEquals(1, new BD(resultado).getPesos().size());
        assertEquals(30, new BD(resultado).getBracos().get(0), 0);

        // The new database holds one anatomia row per measured part.
        Cursor anatomia = new BDCore(resultado).getReadableDatabase().rawQuery("SELECT descricao FROM anatomia ORDER BY cod_ana", null);
        String partes = "";
        while (anatomia.moveToNext()) {
            partes += anatomia.getString(0) + " ";
        }
        anatomia.close();
        // cod_ana order is triceps, abdomen, panturrilha, the same order as the wizard's
        // tipoMedida 0 to 2.
        assertEquals("triceps abdomen panturrilha ", partes);
    }

    @Test
    public void saveOnTheSameDayOverwritesUntilTheLimit() {
        // A record already exists for today, so saving asks before replacing it; confirming
        // overwrites rather than adds, leaving one record whose braço is now 40.
        guarda(hoje(), 30, 80, 35);
        ResultadoActivity resultado = resultado(mede("40", "80", "35")).get();
        resultado.findViewById(R.id.bSalvar).performClick();
        clica(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(resultado.isFinishing());
        BD bd = new BD(resultado);
        assertEquals(1, bd.getBracos().size());
        assertEquals(40, bd.getBracos().get(0), 0);

        // Three older dates bring the total to four records; at that count the same-day overwrite
        // is refused after confirmation, the limit dialog appears, and braço stays 40.
        guarda("20200101", 30, 80, 35);
        guarda("20200102", 30, 80, 35);
        guarda("20200103", 30, 80, 35);
        resultado = resultado(mede("50", "80", "35")).get();
        resultado.findViewById(R.id.bSalvar).performClick();
        clica(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        AlertDialog limite = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(resultado.getString(R.string.dialog_limite_message), shadowOf(limite).getMessage().toString());
        assertEquals(40, bd.getBracos().get(0), 0);

        // The limit dialog's positive button opens a VIEW intent whose data names the app's
        // package; its negative button opens the records screen.
        clica(limite, AlertDialog.BUTTON_POSITIVE);
        Intent loja = proxima(resultado);
        assertEquals(Intent.ACTION_VIEW, loja.getAction());
        assertTrue(loja.getDataString().contains("com.bridelio.chilo"));
        clica(limite, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(RegistrosActivity.class.getName(), proxima(resultado).getComponent().getClassName());
    }

    @Test
    public void chartHasOnePointPerWeightAndTapShowsIt() throws Exception {
        guarda("20261201", 30, 80, 35);
        guarda("20261202", 32, 82, 36);
        guarda("20261203", 34, 84, 37);
        Activity grafico = Robolectric.buildActivity(GraficoActivity.class).setup().get();
        GraphView graph = (GraphView) grafico.findViewById(R.id.graph);
        // Only the first series is inspected; its points must match getPesosDouble one to one and
        // in order, e.g. three records give three points.
        BaseSeries<?> series = (BaseSeries<?>) graph.getSeries().get(0);
        List<Double> pesos = new BD(grafico).getPesosDouble();
        assertEquals(3, pesos.size());
        assertEquals(pesos, pontos(graph));

        // Drawing once onto an offscreen bitmap fills the series' private mDataPoints, a map from
        // screen position to data point, which the test then reads by reflection to aim a tap.
        graph.draw(new Canvas(Bitmap.createBitmap(graph.getWidth(), graph.getHeight(), Bitmap.Config.ARGB_8888)));
        Field f = BaseSeries.class.getDeclaredField("mDataPoints");
        f.setAccessible(true);
        Map.Entry<?, ?> ponto = ((Map<?, ?>) f.get(series)).entrySet().iterator().next();
        PointF onde = (PointF) ponto.getKey();
        long t = SystemClock.uptimeMillis();
        // A down and then an up at the same spot, 10 ms apart, make a tap on that point; the
        // resulting toast shows its y value followed by " Kg".
        graph.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, onde.x, onde.y, 0));
        graph.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, onde.x, onde.y, 0));
        assertEquals(((DataPointInterface) ponto.getValue()).getY() + " Kg", ShadowToast.getTextOfLatestToast());

        grafico.findViewById(R.id.bRegistro).performClick();
        assertEquals(RegistrosActivity.class.getName(), proxima(grafico).getComponent().getClassName());
    }

    @Test
    public void recordsListDeletesARecord() {
        guarda("20261201", 30, 80, 35);
        guarda("20261202", 32, 82, 36);
        guarda("20261203", 34, 84, 37);
        Activity registros = Robolectric.buildActivity(RegistrosActivity.class).setup().get();
        RecyclerView lista = (RecyclerView) registros.findViewById(R.id.fRegistros);
        // Three records give three rows in ascending date order, so the middle row is the 2
        // December record.
        assertEquals(3, lista.getChildCount());
        View meio = lista.getChildAt(1);
        assertEquals("02.12.26", ((TextView) meio.findViewById(R.id.tData)).getText().toString());
        assertEquals(new BD(registros).getPesos().get(1) + " Kg", ((TextView) meio.findViewById(R.id.tPeso)).getText().toString());

        // Deleting the middle row drops it from the adapter at once; reopening the screen and the
        // chart then shows the database lost it too, leaving the 3 December record second.
        meio.findViewById(R.id.bExcluir).performClick();
        assertEquals(2, lista.getAdapter().getItemCount());
        registros = Robolectric.buildActivity(RegistrosActivity.class).setup().get();
        lista = (RecyclerView) registros.findViewById(R.id.fRegistros);
        assertEquals(2, lista.getChildCount());
        assertEquals("03.12.26", ((TextView) lista.getChildAt(1).findViewById(R.id.tData)).getText().toString());
        Activity grafico = Robolectric.buildActivity(GraficoActivity.class).setup().get();
        assertEquals(new BD(grafico).getPesosDouble(), pontos((GraphView) grafico.findViewById(R.id.graph)));
        assertEquals(2, new BD(grafico).getPesosDouble().size());
    }

    @Test
    public void settingFemaleChangesEveryWeight() {
        guarda("20261201", 30, 80, 35);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The settings item starts ConfiguracoesActivity; that intent is then used to build the
        // screen for real, since Robolectric only records started activities.
        shadowOf(main).clickMenuItem(R.id.action_settings);
        ConfiguracoesActivity config = Robolectric.buildActivity(ConfiguracoesActivity.class, proxima(main)).setup().get();
        PreferenceFragment prefs = (PreferenceFragment) config.getFragmentManager().findFragmentById(R.id.conteudo);
        ListView itens = (ListView) prefs.getView().findViewById(android.R.id.list);
        // Item 0 of the preference list is the sex list; option 1 in its dialog sets the value
        // "F".
        itens.performItemClick(itens.getChildAt(0), 0, 0);
        idle();
        ListView opcoes = ShadowAlertDialog.getLatestAlertDialog().getListView();
        opcoes.performItemClick(opcoes.getChildAt(1), 1, 1);
        idle();
        assertEquals("F", ((ListPreference) prefs.findPreference("sexo")).getValue());

        // The same measures as before, 30, 80 and 35, now give 60.30 instead of 65.17; the record
        // stored before the switch also shows 60.30, so the setting changes weights already saved,
        // not just new ones.
        assertEquals(60.30, ((Pessoa) mede("30", "80", "35").getSerializableExtra("resultado")).getPeso(), 0.005);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("60.30 Kg", texto(main, R.id.tLastWeight));
        assertEquals(60.30, new BD(main).getPesosDouble().get(0), 0.005);

        // The pre-API 11 screen loads the same preferences, so the "sexo" key is found there too.
        Activity antiga = Robolectric.buildActivity(ConfiguracoesDeprecationActivity.class).setup().get();
        assertNotNull(((ConfiguracoesDeprecationActivity) antiga).findPreference("sexo"));
    }

    @Test
    public void tutorialClosesOnIniciar() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_how_it_works);
        Activity tutorial = Robolectric.buildActivity(TutorialActivity.class, proxima(main)).setup().get();
        tutorial.findViewById(R.id.buttonIniciar).performClick();
        assertTrue(tutorial.isFinishing());
    }

    @Test
    public void aboutOpensFromTheMenuAndUpReturns() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_about);
        Activity sobre = Robolectric.buildActivity(AboutUsActivity.class, proxima(main)).setup().get();
        // The about title sits in the second child of the toolbar's parent, next to the toolbar.
        assertEquals(sobre.getString(R.string.sobre), ((TextView) ((android.view.ViewGroup) sobre.findViewById(R.id.toolbar).getParent()).getChildAt(1)).getText().toString());
        // Up goes to the parent the manifest names; Robolectric does not carry navigateUpTo out.
        assertTrue((((AboutUsActivity) sobre).getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(MainActivity.class.getName(), sobre.getParentActivityIntent().getComponent().getClassName());
    }
}
