/*
 * Creates and versions the SQLite database behind BD: a lookup table of the three body sites and
 * the measurement table that references it. Column and table names are package-visible constants
 * that BD imports statically.
 */
package com.bridelio.chilo.bd;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BDCore extends SQLiteOpenHelper {

    protected static final String NAME_DB = "chilo";
    /**
     * Raising this number makes onUpgrade run on existing installs, which drops both tables and
     * discards stored measurements.
     */
    protected static final int VERSION_DB = 3;

    protected static final String MED_TABLE_NAME = "medidas";
    protected static final String MED_COL_COD = "cod_medida";
    protected static final String MED_COL_COD_ANA = "cod_ana";
    protected static final String MED_COL_MEDIDA = "medida";
    protected static final String MED_COL_DATA = "data";

    protected static final String ANA_TABLE_NAME = "anatomia";
    protected static final String ANA_COL_COD = "cod_ana";
    protected static final String ANA_COL_DESC = "descricao";

    protected static final String ANA_VALUE_TRICEPS = "triceps";
    protected static final String ANA_VALUE_ABDOMEN = "abdomen";
    protected static final String ANA_VALUE_PANTURRILHA = "panturrilha";

    public BDCore(Context context) {
        super(context, NAME_DB, null, VERSION_DB);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String anatomia = "CREATE TABLE "+ANA_TABLE_NAME+"("+ANA_COL_COD+" INTEGER PRIMARY KEY AUTOINCREMENT, "+ANA_COL_DESC+" TEXT NOT NULL);";
        db.execSQL(anatomia);
        // One ContentValues is reused; each put replaces the description, so three separate rows
        // are inserted with autoincremented codes.
        ContentValues values = new ContentValues();
        values.put(ANA_COL_DESC, ANA_VALUE_TRICEPS);
        db.insert(ANA_TABLE_NAME, null, values);
        values.put(ANA_COL_DESC, ANA_VALUE_ABDOMEN);
        db.insert(ANA_TABLE_NAME, null, values);
        values.put(ANA_COL_DESC, ANA_VALUE_PANTURRILHA);
        db.insert(ANA_TABLE_NAME, null, values);

        // The measurement table declares a foreign key to the site table.
        String medidas = "CREATE TABLE "+MED_TABLE_NAME+" ("+MED_COL_COD+" INTEGER PRIMARY KEY AUTOINCREMENT, "+MED_COL_COD_ANA+" INTEGER, "+MED_COL_MEDIDA+" REAL NOT NULL, "+MED_COL_DATA+" TEXT NOT NULL, FOREIGN KEY("+MED_COL_COD_ANA+") REFERENCES "+ANA_TABLE_NAME+"("+ANA_COL_COD+"));";
        db.execSQL(medidas);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Both tables are dropped and rebuilt via onCreate, whatever the old and new versions are.
        db.execSQL("drop table "+ANA_TABLE_NAME);
        db.execSQL("drop table "+MED_TABLE_NAME);
        onCreate(db);
    }
}
