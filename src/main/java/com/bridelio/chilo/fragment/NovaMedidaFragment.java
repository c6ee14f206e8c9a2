/*
 * One page of the three-step measurement form: arm, abdomen or calf, chosen by the "tipoMedida"
 * argument. Each page shows a reference image, a help dialog and a button. On the first two pages
 * the button moves the surrounding ViewPager to the next page. On the last page it checks every
 * sibling page's EditText and returns to the first blank one; if none is blank, it builds a Pessoa
 * from the three values, computes the estimate and passes it to ResultadoActivity.
 */
package com.bridelio.chilo.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.bridelio.chilo.R;
import com.bridelio.chilo.activity.ResultadoActivity;
import com.bridelio.chilo.domain.Pessoa;

import java.util.List;

public class NovaMedidaFragment extends Fragment    {

    /**
     * Page index from the arguments; it stays 0 when there are no arguments, so such a page
     * behaves as the arm page.
     */
    private int position;
    private Context context;

    Button bProx;
    ImageView iHelp;
    ImageView iRef;
    EditText eMedida;
    String textoMedida;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity().getBaseContext();
       if(getArguments() != null)   {
           position = getArguments().getInt("tipoMedida");
       }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nova_medida, container, false);

        iHelp = (ImageView) view.findViewById(R.id.ic_help);
        bProx = (Button) view.findViewById(R.id.bProx);
        bProx.setText(getString(R.string.proximo));
        eMedida = (EditText) view.findViewById(R.id.ePeso);
        iRef = (ImageView) view.findViewById(R.id.iBody);

        // 0 is arm, 1 is abdomen and anything else is calf; only the calf page calculates.
        if(position == 0)   {
            iRef.setImageResource(R.drawable.img_braco_fita1);

            // The container passed to onCreateView is the ViewPager hosting this page, so the
            // listener casts it to move forward one page.
            bProx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ViewPager) container).setCurrentItem(1);
                }
            });

            iHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog alt =  buildDialog(R.string.medicao_triceps).create();
                    alt.show();
                }
            });
        }
        else if(position == 1)   {
            iRef.setImageResource(R.drawable.img_abdomen_fita1);

            bProx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ViewPager) container).setCurrentItem(2);
                }
            });

            iHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog alt =  buildDialog(R.string.medicao_abdomen).create();
                    alt.show();
                }
            });

        }
        else {
            iRef.setImageResource(R.drawable.img_panturrilha_fita1);

            iHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog alt =  buildDialog(R.string.medicao_panturrilha).create();
                    alt.show();
                }
            });

            bProx.setText(getString(R.string.calcular));
            bProx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean editBlank = false;
                    int pos = 0;
                    // For a child fragment, getFragmentManager is the manager holding the pager's
                    // pages, so this list is the input pages. Each page must still have a view,
                    // which the offscreen limit set in TabsNovaMedidaFragment keeps.
                    List<Fragment> frags = getFragmentManager().getFragments();
                    // Walking down from the last index lets the lowest blank page win: if pages 0
                    // and 2 are empty, pos becomes 2 and then 0, and the pager shows page 0.
                    for (int i = frags.size() - 1; i >= 0; --i) {
                        View view = frags.get(i).getView();
                        EditText edit = (EditText) view.findViewById(R.id.ePeso);
                        textoMedida = edit.getText().toString();
                        if (textoMedida.equals("")) {
                            editBlank = true;
                            pos = i;
                        }
                    }

                    if(editBlank)   {
                        ((ViewPager) container).setCurrentItem(pos);
                        alert(getResources().getString(R.string.preencher_campo));
                    }
                    else {
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                        // Sex comes from the default preferences key "sexo", with "M" as fallback;
                        // any other value takes the women's branch of Pessoa.calculaPeso.
                        Pessoa pessoa = new Pessoa(prefs.getString("sexo", "M"));

                        // List index 0 is read as arm, 1 as abdomen and 2 as calf, so this order
                        // must match the fragments' order in the manager.
                        View view = frags.get(0).getView();
                        EditText edit = (EditText) view.findViewById(R.id.ePeso);
                        String valor = edit.getText().toString();
                        // Blank fields were ruled out above, but text such as "7,5" still makes
                        // parseDouble throw NumberFormatException.
                        double info = Double.parseDouble(valor);

                        pessoa.setMedidaBraco(info);

                        view = frags.get(1).getView();
                        edit = (EditText) view.findViewById(R.id.ePeso);
                        valor = edit.getText().toString();
                        info = Double.parseDouble(valor);

                        pessoa.setMedidaAbdomen(info);

                        view = frags.get(2).getView();
                        edit = (EditText) view.findViewById(R.id.ePeso);
                        valor = edit.getText().toString();
                        info = Double.parseDouble(valor);

                        pessoa.setMedidaPanturrilha(info);
                        pessoa.setSexo(PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("sexo", "M"));

                        // Must come after the setters, because calculaPeso reads the fields at
                        // call time; for "M" with 30, 90 and 35 it gives 17.277 + 47.367 + 43.582
                        // - 4.8689 - 32.9241 = 70.433.
                        pessoa.calculaPeso();

                        Intent it = new Intent(getActivity(), ResultadoActivity.class);
                        // Pessoa is Serializable, so the whole object travels as the "resultado"
                        // extra that ResultadoFragment reads back.
                        it.putExtra("resultado", pessoa);
                        startActivity(it);
                        // Finishing the form activity means going back from the result screen does
                        // not return to the filled form.
                        getActivity().finish();
                    }
                }
            });
        }

        return view;
    }
    public void alert(String msg)   {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns the builder uncreated, so callers create and show it; the message is a string
     * resource id, and the single button only dismisses.
     */
    public AlertDialog.Builder buildDialog(int id_string_texto)  {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Tutorial");
        builder.setMessage(id_string_texto);
        builder.setPositiveButton(R.string.dialog_tutorial, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        return builder;
    }
}
