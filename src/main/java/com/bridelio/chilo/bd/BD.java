/*
 * Stores and reads skinfold-style body measurements in SQLite and turns them into weight figures.
 * Each save writes three rows to the measurement table sharing one date string, tagged 0
 * (triceps/arm), 1 (abdomen) and 2 (calf). Readers either pick the newest date or pull each kind
 * as a list ordered by row code, then feed the three values into a Pessoa built from the "sexo"
 * preference (default "M") to compute weight. Dates are stored as eight digits year-month-day and
 * shown as day.month.two-digit-year, with conversion helpers between the two.
 */
package com.bridelio.chilo.bd;

import static com.bridelio.chilo.bd.BDCore.MED_COL_COD;
import static com.bridelio.chilo.bd.BDCore.MED_COL_COD_ANA;
import static com.bridelio.chilo.bd.BDCore.MED_COL_DATA;
import static com.bridelio.chilo.bd.BDCore.MED_COL_MEDIDA;
import static com.bridelio.chilo.bd.BDCore.MED_TABLE_NAME;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.preference.PreferenceManager;
import android.util.Log;

import com.bridelio.chilo.domain.Pessoa;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BD {

    private final String LOG_TAG = "teste_bd";
    /**
     * Opened writable in the constructor and shared by every method here; close() releases it.
     */
    SQLiteDatabase db;
    Context context;

    public BD (Context context) {
        BDCore bdCore = new BDCore(context);
        db = bdCore.getWritableDatabase();
        this.context = context;
    }

    /**
     * The date must already be in the stored eight-digit form, since the date lookups here parse
     * and compare it as a number.
     */
    public void guardaMedidas(double triceps, double abdomen, double panturrilha, String data) {
        ContentValues values = new ContentValues();
        try {
            //Guarda a medida do braço
            values.put(MED_COL_COD_ANA, 0); //0 -> Triceps
            // The first ContentValues carries only the triceps row; abdomen and calf get their own
            // objects so no key from a previous row leaks into the next insert.
            values.put(MED_COL_MEDIDA, triceps);
            values.put(MED_COL_DATA, data);
            db.insert(MED_TABLE_NAME, null, values);

            //Guarda a medida do abdomen
            ContentValues valuesAbdomen = new ContentValues();
            valuesAbdomen.put(MED_COL_COD_ANA, 1); //1 -> abdomen
            valuesAbdomen.put(MED_COL_MEDIDA, abdomen);
            valuesAbdomen.put(MED_COL_DATA, data);
            db.insert(MED_TABLE_NAME, null, valuesAbdomen);

            //Guarda a medida da panturrilha
            ContentValues valuesPanturrilha = new ContentValues();
            valuesPanturrilha.put(MED_COL_COD_ANA, 2); //2 -> panturrilha
            valuesPanturrilha.put(MED_COL_MEDIDA, panturrilha);
            valuesPanturrilha.put(MED_COL_DATA, data);
            db.insert(MED_TABLE_NAME, null, valuesPanturrilha);

        } catch (SQLiteException e) {
            Log.e("brideLio", e.getMessage());
        }
    }

    /**
     * Returns "" when the table is empty, because the query then matches no row.
     */
    public String recuperaUltimoPeso() {
        String ultimaData = recuperaUltimaData();
        String resultado = "";

        /* * * * * * Obtendo valores preferenciais do usuário * * * * * */
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // Sex decides how calculaPeso treats the measurements, so it is read per call from the
        // default preferences.
        Pessoa pessoa = new Pessoa(prefs.getString("sexo", "M"));

        String[] colunas = {MED_COL_MEDIDA, MED_COL_COD_ANA};
        Cursor cursor = db.query(MED_TABLE_NAME, colunas, MED_COL_DATA+" = ?", new String[]{ultimaData}, null, null, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                // The cod_ana column is read as a double and compared to 0 and 1; any other value,
                // such as 2, falls to the calf branch.
                if (cursor.getDouble(1) == 0) {
                    pessoa.setMedidaBraco(cursor.getDouble(0));
                    Log.d("brideLioBD", "Medida do Braço: "+pessoa.getMedidaBraco());
                } else if (cursor.getDouble(1) == 1) {
                    pessoa.setMedidaAbdomen(cursor.getDouble(0));
                    Log.d("brideLioBD", "Medida do Abdomen: "+pessoa.getMedidaAbdomen());
                } else {
                    pessoa.setMedidaPanturrilha(cursor.getDouble(0));
                    Log.d("brideLioBD", "Medida do Panturrilha: "+pessoa.getMedidaPanturrilha());
                }
            } while (cursor.moveToNext());
            pessoa.calculaPeso();
            Log.d("brideLioBD", "Peso: "+pessoa.getPeso());
            // The pattern pads to two integer digits and two decimals, so 7.5 becomes "07.50".
            DecimalFormat df = new DecimalFormat("00.00");
            resultado = df.format(pessoa.getPeso());
        }
        cursor.close();
        return resultado;
    }

    /**
     * Scans every row and keeps the largest date parsed as an int; the eight-digit year-month-day
     * form makes numeric order match calendar order. The "<=" lets an equal date overwrite, which
     * yields the same string. Returns "" on an empty table.
     */
    public String recuperaUltimaData() {
        String ultimaData = "";
        int ultimadataAux = 0;
        String[] coluna = {MED_COL_DATA};
        Cursor cursor = db.query(MED_TABLE_NAME, coluna, null, null, null, null, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                String data = cursor.getString(0);
                if (ultimadataAux <= Integer.parseInt(data)) {
                    ultimadataAux = Integer.parseInt(data);
                    ultimaData = data;
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return ultimaData;
    }

    /**
     * Expects the stored eight-digit form: characters 6-7 (day), 4-5 (month) and 2-3 (last two
     * year digits) give day.month.year, the inverse of desformataData.
     */
    public String formataData(String data) { // Formata a data para ser exibida na tela
        char[] c = data.toCharArray();
        String novaData = ""+c[6]+c[7]+"."+c[4]+c[5]+"."+c[2]+c[3];
        return novaData;
    }

    /**
     * Expects day.month.two-digit-year as made by formataData: positions 0-1 day, 3-4 month, 6-7
     * year, rebuilt as "20"+year+month+day.
     */
    public String desformataData(String data) { //Desformata a data para ser salva no banco de dados
        char[] c = data.toCharArray();
        String novaData = "20" + c[6] + c[7] + c[3] + c[4] + c[0] + c[1];
        return novaData;
    }

    /**
     * From the day.month.year display form keeps only the first five characters' day and month
     * parts, joined by a dot.
     */
    public String diaMes(String data) {
        char[] c = data.toCharArray();
        String dataMod = ""+c[0]+c[1]+"."+c[3]+c[4];
        return dataMod;
    }

    /**
     * Pairs the i-th triceps, abdomen and calf values; the three lists are each ordered by row
     * code, so index i is one saved set. If the counts differ the list is returned empty rather
     * than mismatched.
     */
    public List<String> getPesos() {
        List<String> pesos = new ArrayList<String>();
        List<Double> listBraco = getBracos();
        List<Double> listAbdomen = getAbdomens();
        List<Double> listPanturrilha =getPanturrilhas();

        DecimalFormat dformat = new DecimalFormat("00.00");

        // Any size mismatch skips the loop entirely, so callers get an empty list, not a partial
        // one.
        if (listAbdomen.size() == listBraco.size() && listBraco.size() == listPanturrilha.size()) { //Se as tres colunas estiverem do mesmo tamanho
            for (int i = 0; i < listAbdomen.size(); i++) {
                /* * * * * * Obtendo valores preferenciais do usuário * * * * * */
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                Pessoa pessoa = new Pessoa(prefs.getString("sexo", "M"));

                pessoa.setMedidaAbdomen(listAbdomen.get(i));
                pessoa.setMedidaBraco(listBraco.get(i));
                pessoa.setMedidaPanturrilha(listPanturrilha.get(i));
                pessoa.calculaPeso();
                pesos.add(dformat.format(pessoa.getPeso()));
            }
        }

        return pesos;
    }

    /**
     * Same pairing as getPesos but keeps the raw doubles, suitable for numeric use such as
     * plotting.
     */
    public List<Double> getPesosDouble() {
        List<Double> pesos = new ArrayList<Double>();
        List<Double> listBraco = getBracos();
        List<Double> listAbdomen = getAbdomens();
        List<Double> listPanturrilha =getPanturrilhas();

        DecimalFormat dformat = new DecimalFormat("00.00"); //Formato de duas casas decimais

        if (listAbdomen.size() == listBraco.size() && listBraco.size() == listPanturrilha.size()) { //Se as tres colunas estiverem do mesmo tamanho
            for (int i = 0; i < listAbdomen.size(); i++) {
                /* * * * * * Obtendo valores preferenciais do usuário * * * * * */
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                Pessoa pessoa = new Pessoa(prefs.getString("sexo", "M"));

                pessoa.setMedidaAbdomen(listAbdomen.get(i));
                pessoa.setMedidaBraco(listBraco.get(i));
                pessoa.setMedidaPanturrilha(listPanturrilha.get(i));
                pessoa.calculaPeso();
                pesos.add(pessoa.getPeso());
            }
        }

        return pesos;
    }

    /**
     * Reads dates from triceps rows only, one per saved set, ordered by row code like getBracos,
     * so index i here matches index i in getPesos.
     */
    public List<String> getDatas() {
        List<String> datas = new ArrayList<String>();
        String[] colunas = {MED_COL_COD, MED_COL_COD_ANA, MED_COL_MEDIDA, MED_COL_DATA};
        Cursor curs = db.query(MED_TABLE_NAME, colunas, MED_COL_COD_ANA+" = 0", null, null, null, MED_COL_COD+" ASC");

        if (curs.getCount() > 0) {
            curs.moveToFirst();

            do {
                datas.add(formataData(curs.getString(3)));
            } while (curs.moveToNext());
        }
        curs.close();
        return datas;
    }

    /**
     * Rows with cod_ana 0 ordered by row code; column 2 of the projection is the measurement.
     */
    public List<Double> getBracos() {
        List<Double> medidas = new ArrayList<Double>();
        String[] colunas = {MED_COL_COD, MED_COL_COD_ANA, MED_COL_MEDIDA, MED_COL_DATA};
        Cursor curs = db.query(MED_TABLE_NAME, colunas, MED_COL_COD_ANA+" = 0", null, null, null, MED_COL_COD+" ASC");

        if (curs.getCount() > 0) {
            curs.moveToFirst();
            do {
                medidas.add(curs.getDouble(2));
            } while (curs.moveToNext());
        }
        curs.close();
        return medidas;
    }

    /**
     * Same as getBracos for cod_ana 1.
     */
    public List<Double> getAbdomens() {
        List<Double> medidas = new ArrayList<Double>();
        String[] colunas = {MED_COL_COD, MED_COL_COD_ANA, MED_COL_MEDIDA, MED_COL_DATA};
        Cursor curs = db.query(MED_TABLE_NAME, colunas, MED_COL_COD_ANA+" = 1", null, null, null, MED_COL_COD+" ASC");

        if (curs.getCount() > 0) {
            curs.moveToFirst();
            do {
                medidas.add(curs.getDouble(2));
            } while (curs.moveToNext());
        }
        curs.close();
        return medidas;
    }

    /**
     * Same as getBracos for cod_ana 2.
     */
    public List<Double> getPanturrilhas() {
        List<Double> medidas = new ArrayList<Double>();
        String[] colunas = {MED_COL_COD, MED_COL_COD_ANA, MED_COL_MEDIDA, MED_COL_DATA};
        Cursor curs = db.query(MED_TABLE_NAME, colunas, MED_COL_COD_ANA +" = 2", null, null, null, MED_COL_COD +" ASC");

        if (curs.getCount() > 0) {
            curs.moveToFirst();
            do {
                medidas.add(curs.getDouble(2));
            } while (curs.moveToNext());
        }
        curs.close();
        return medidas;
    }

    /**
     * Takes the display form and converts it before matching, removing all three rows saved with
     * that date.
     */
    public void deletaRegistro(String data) {
        data = desformataData(data);
        db.delete(MED_TABLE_NAME, MED_COL_DATA +" = ?", new String[]{data});
    }

    /**
     * Overwrites the value of each of the three kinds for the Pessoa's date, one update per kind
     * selected by date and cod_ana; rows are updated, never inserted, so a date with no rows
     * changes nothing.
     */
    public void sobreporUltimaData(Pessoa pessoa) {
        String[] dataArgs = new String[]{String.valueOf(pessoa.getData())};
        ContentValues values = new ContentValues();
        values.put(MED_COL_MEDIDA, pessoa.getMedidaBraco());
        db.update(MED_TABLE_NAME, values, MED_COL_DATA +" = ? AND "+MED_COL_COD_ANA+" = 0", dataArgs);
        ContentValues valuesAbdomen = new ContentValues();
        valuesAbdomen.put(MED_COL_MEDIDA, pessoa.getMedidaAbdomen());
        db.update(MED_TABLE_NAME, valuesAbdomen, MED_COL_DATA +" = ? AND "+MED_COL_COD_ANA+" = 1", dataArgs);
        ContentValues valuesPanturrilha = new ContentValues();
        valuesPanturrilha.put(MED_COL_MEDIDA, pessoa.getMedidaPanturrilha());
        db.update(MED_TABLE_NAME, valuesPanturrilha, MED_COL_DATA +" = ? AND "+MED_COL_COD_ANA+" = 2", dataArgs);
    }

    public void close() {
        db.close();
    }
}
