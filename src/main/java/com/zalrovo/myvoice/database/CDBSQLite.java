/*
 * Extends SQLiteOpenHelper with helpers that run SQL strings built by the caller. Each do method
 * opens the writable database, executes or queries, and closes it again, so no connection is kept
 * between calls. doSelect turns a result set into a list of maps from column name to string value.
 * The SQLString helpers build quoted, escaped literals for splicing into statements. onCreate and
 * onUpgrade are empty here, so the schema comes from a subclass.
 */
package com.zalrovo.myvoice.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

public class CDBSQLite extends SQLiteOpenHelper {


    public CDBSQLite(Context context, String name,
                     SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


    /**
     * Random UUID text in the standard 36-character hyphenated form, used as a primary key value.
     */
    private String getNewGUID(){
        UUID id = UUID.randomUUID();
        return id.toString();

    }



    public String doInsertGUID(String sqlInsert) {


        // Get the writable database.
        SQLiteDatabase db = this.getWritableDatabase();



            String guid=getNewGUID();
            // Every @GUID becomes the quoted id, so VALUES (@GUID, 'x') turns into VALUES ( '<id>'
            // , 'x'). The id is returned so the caller can find the new row.
            sqlInsert=sqlInsert.replace("@GUID"," '"+guid+"' ");

            db.execSQL(sqlInsert);


        // Close the database connection.
        db.close();

        return guid;
    }


    public String doUpdate(String sqlUpdate) {

        // Get the writable database.
        SQLiteDatabase db = this.getWritableDatabase();


            db.execSQL(sqlUpdate);


        // Close the database connection.
        db.close();


        return "";
    }


    public String doDelete(String sqlDelete) {

        // Get the writable database.
        SQLiteDatabase db = this.getWritableDatabase();


        db.execSQL(sqlDelete);


        // Close the database connection.
        db.close();


        return "";
    }





    public ArrayList doSelect(String sql) {


        // Get the writable database.
        SQLiteDatabase db = this.getWritableDatabase();

        // Declare a cursor.
        Cursor c = db.rawQuery(sql, null);

        // Move to the first record.
        c.moveToFirst();

        // Read data from the database.
        int nrows = c.getCount();
        int ncols = c.getColumnCount();


        ArrayList arrTable = new ArrayList();


        // Rows are read starting at the first and advanced by moveToNext, nrows times; with no
        // rows the loop never runs and an empty list is returned.
        for (int irow = 0; irow < nrows; irow++) {


            HashMap ahReg = new HashMap();
            for (int icol = 0; icol < ncols; icol++) {
                String field = c.getColumnName(icol);
                // Every column is read as a string, and a NULL column becomes a null value in the
                // map.
                String value = c.getString(icol);
                ahReg.put(field, value);
            }
            arrTable.add(ahReg);
            c.moveToNext();
        }


        // Close the cursor and the database connection.
        c.close();
        db.close();

        return arrTable;


    }




    public String String2SQLString(String value)
    {
        // Null is treated as empty, and doubling quotes turns it's into it''s.
        if (value == null) { value = ""; }

        // escape single quotes
        value = value.replace("'","''");

        return value;


    }



    public String Object2SQLString(Object obj)
    {
        // Only a non-empty value is cast, so it must be a String; null and the empty string both
        // give empty.
        String str = "";
        if (obj != null)
            if (!obj.equals(""))
                str = (String)obj;
        return str;
    }


    public boolean isNotNullData(String value) {

        boolean sw = false;

        if (value != null) {
            // Text that is only whitespace counts as no data.
            if (!value.trim().equals("")) {
                sw = true;
            }
        }

        return sw;
    }


    public String Data2SQLString(String value){

        // Blank input becomes a SQL null; otherwise the value is escaped and quoted with a space
        // on each side, so it's becomes 'it''s'.
        String sqlString = " null ";

        if (isNotNullData(value)) {
            sqlString = " '" + String2SQLString(value) + "' ";
        }

        return sqlString;
    }


    public String getStrValue(Object obj) {
        String value = "";

        if (obj != null) {
            // Null becomes empty; any other value must be a String.
            value = (String) obj;
        }

        return value;

    }








}
