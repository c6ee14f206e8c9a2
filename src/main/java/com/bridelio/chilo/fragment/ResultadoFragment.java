/*
 * Shows the estimated weight of the Pessoa received from the form, stamps it with today's date,
 * and lets the user save or discard it. One BD instance is opened in onCreateView and shared by
 * the listeners. Saving on a new day stores the three measurements with the date. Saving on the
 * same day as the last record asks before overwriting it, and overwriting is allowed only while
 * fewer than four weights are stored. Exits finish the activity and then show and reload an ad.
 */
package com.bridelio.chilo.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.startapp.android.publish.StartAppAd;
import com.bridelio.chilo.R;
import com.bridelio.chilo.activity.RegistrosActivity;
import com.bridelio.chilo.bd.BD;
import com.bridelio.chilo.domain.Pessoa;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ResultadoFragment extends Fragment {

    Pessoa pessoa;
    String data;
    private StartAppAd startAppAd;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // Created here so that onPause and onResume can forward to it from the start.
        startAppAd = new StartAppAd(getActivity());
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) throws SQLiteException {
        View view = inflater.inflate(R.layout.fragment_resultado, container, false);

        final BD bd = new BD(getActivity());

        TextView tResultado = (TextView) view.findViewById(R.id.tResultado);
        final Button bSalvar = (Button) view.findViewById(R.id.bSalvar);
        Button bDescartar = (Button) view.findViewById(R.id.bDescartar);

        // The Pessoa already carries its computed weight; the "resultado" key matches the one
        // NovaMedidaFragment sets.
        pessoa =(Pessoa) getActivity().getIntent().getSerializableExtra("resultado");
        DecimalFormat df = new DecimalFormat("0.00");

        //Formatação da data:
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        // Formatted as an eight-digit year-month-day string, which is stored and compared with
        // BD's last date to detect a same-day save.
        Date data_atual = new Date();
        data = dateFormat.format(data_atual);

        pessoa.setData(data);

        double resultado = pessoa.getPeso();
        // "0.00" keeps two decimals, so 70.433 becomes "70.43"; where the decimal separator is a
        // comma it becomes "70,43", and the next line turns it into "70.43".
        String results = df.format(resultado);
        results = results.replace(',', '.');
        tResultado.setText(results);

        // Listener do botão salvar:
        bSalvar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // bd is final, so this listener and the dialogs in configuraBotaoSalvar share the
                // instance opened above.
                configuraBotaoSalvar(bd);
            }
        });

        //Listener do botão descartar:
        bDescartar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = criaDialog(getResources().getString(R.string.dialog_title),
                        getResources().getString(R.string.dialog_message));

                builder.setNegativeButton(R.string.dialog_button_negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });

                builder.setPositiveButton(R.string.dialog_button_positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Discarding saves nothing; the database is closed before the activity
                        // ends.
                        bd.close();
                        getActivity().finish();
                        // Shows an ad and then loads the next one, the same pair used on the other
                        // exit paths.
                        startAppAd.showAd();
                        startAppAd.loadAd();
                    }
                });

                AlertDialog alerta = builder.create();
                alerta.show();
            }
        });

        return view;
    }
    private boolean validaNumRegistros()  {
        BD bd = new BD(getActivity());

        // Returns true only while fewer than four weights are stored: with 3 it returns true, with
        // 4 it returns false. It uses its own BD instance and closes it on both branches.
        if((bd.getPesos().size() < 4)){
            bd.close();
            return true;
        }
        else    {
            bd.close();
            return false;
        }
    }

    private AlertDialog.Builder criaDialog(String titulo, String mensagem) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(titulo);
        builder.setMessage(mensagem);

        return builder;
    }

    /**
     * Chooses between a plain insert and the same-day dialog by comparing this result's date with
     * the last stored date, both in yyyyMMdd form.
     */
    private void configuraBotaoSalvar(final BD bd) {

        if(pessoa.getData().equals(bd.recuperaUltimaData()))    {
            AlertDialog.Builder builder = criaDialog(getResources().getString(R.string.dialog_title_resultado_repetido),
                    getResources().getString(R.string.dialog_message_resultado_repetido));

            builder.setPositiveButton(R.string.dialog_button_positive_resultado_repetido, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if(validaNumRegistros()) {
                        // Passes the whole Pessoa to BD's sobreporUltimaData instead of storing a
                        // new record.
                        bd.sobreporUltimaData(pessoa);

                        bd.close();
                        getActivity().finish();
                        startAppAd.showAd();
                        startAppAd.loadAd();
                    }
                    else {
                        // Reached when four or more weights are stored; the user can either open a
                        // fixed web address or go to the records screen.
                        AlertDialog.Builder builder =  criaDialog(getResources().getString(R.string.dialog_limite_title),
                                getResources().getString(R.string.dialog_limite_message));

                        builder.setPositiveButton(R.string.dialog_limite_button_positive, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                String url = "https://play.google.com/store/apps/details?id=com.bridelio.chilo";
                                Intent it = new Intent(Intent.ACTION_VIEW);
                                it.setData(Uri.parse(url));
                                startActivity(it);
                            }
                        });

                        builder.setNegativeButton(R.string.dialog_limite_button_negative, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                Intent it = new Intent(getActivity(), RegistrosActivity.class);
                                startActivity(it);
                                startAppAd.showAd();
                                startAppAd.loadAd();
                            }
                        });

                        AlertDialog alerta = builder.create();
                        alerta.show();
                    }
                }
            });

            builder.setNegativeButton(R.string.dialog_button_negative_resultado_repetido, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Declining the overwrite leaves the stored records as they are and closes the
                    // screen without saving.
                    bd.close();
                    getActivity().finish();
                    startAppAd.showAd();
                    startAppAd.loadAd();
                }
            });

            AlertDialog alerta = builder.create();
            alerta.show();
        }
        else  {
            // Only the three measurements and the date are passed here; the estimated weight
            // itself is not.
            bd.guardaMedidas(pessoa.getMedidaBraco(), pessoa.getMedidaAbdomen(), pessoa.getMedidaPanturrilha(), data);
            bd.close();

            getActivity().finish();
            startAppAd.showAd();
            startAppAd.loadAd();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the fragment's pause to the ad object, just as onResume below forwards the
        // resume.
        startAppAd.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        startAppAd.onResume();
    }
}
