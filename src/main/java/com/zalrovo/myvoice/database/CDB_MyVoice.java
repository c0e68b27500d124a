/*
 * Opens the database named in the static fields and defines the MYSENTENCES table, which holds
 * user sentences keyed by a text id and grouped by senten_group. Builder methods produce SQL
 * strings that the inherited do methods run. saveSentence chooses insert or update by whether an
 * id is given, and inserts get their id through the @GUID placeholder. SQLiteOpenHelper runs
 * onCreate only when the database file does not exist yet, and onUpgrade only logs, so schema
 * changes reach an existing install only after dropDataBase.
 */
package com.zalrovo.myvoice.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

public class CDB_MyVoice extends CDBSQLite{

	/** information of data base **/
	private static int version = 1;
	/**
	 * The constructor and dropDataBase use the same name, so both act on one database file.
	 */
	private static String name = "Zalrovo_MyVoice";
	private static SQLiteDatabase.CursorFactory factory = null;


	public void dropDataBase(Context context){
		// After deletion, the next database open runs onCreate again, recreating the tables and
		// the two demo rows.
		context.deleteDatabase(name);
	}


	/** CONSTRUCTOR **/
	public CDB_MyVoice(Context context){

		super(context, name, factory, version);

	}


	@Override
	public void onCreate(SQLiteDatabase db) {

		String sqlCreateTable="";

		sqlCreateTable= 	"CREATE TABLE TABLA1( " +
				"id INTEGER PRIMARY KEY, " +
				"nombre TEXT NOT NULL)";
		db.execSQL(sqlCreateTable);


		String sqlInsert="";

		sqlCreateTable = "CREATE TABLE MYSENTENCES ( " +
				"id TEXT PRIMARY KEY, " +
				"senten_group TEXT, " +
				" sentence TEXT" +
				")";

		db.execSQL(sqlCreateTable);


		// Two rows with fixed ids in group DEMO are seeded at creation.
		sqlInsert = "INSERT INTO MYSENTENCES "  +
				"(id,senten_group,sentence) VALUES " +
				"('FEA570CA-5463-40F6-9552-BFB82E03DD1E','DEMO','if llu ar jiar is bicós llu ar a gu iner')";
		db.execSQL(sqlInsert);


		sqlInsert = "INSERT INTO MYSENTENCES "  +
				"(id,senten_group,sentence) VALUES " +
				"('162E9AC1-C7D2-4BF9-82C5-F54E92819F2D','DEMO','Instálate GeoAlerts')";
		db.execSQL(sqlInsert);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		

		// Only logs the versions; raising the version leaves the existing tables unchanged.
		Log.d("oldVersion: ",String.valueOf(oldVersion));
		Log.d("newVersion: ",String.valueOf(newVersion));


	}



    public ArrayList getMySentences(String grp) {
        return doSelect(getSQLSelect_MySentences(grp));
    }

    private String getSQLSelect_MySentences(String grp){

        // For grp DEMO this gives where senten_group= 'DEMO' order by sentence. A null or blank
        // grp gives = null, which matches no rows in SQL.
        String sql = "select id,senten_group,sentence from MYSENTENCES where senten_group="+ Data2SQLString(grp) +" order by sentence ";
        return sql;
    }



    public ArrayList getMySentencesGroups() {
        return doSelect(getSQLSelect_MySentences_Groups());
    }

    private String getSQLSelect_MySentences_Groups(){

        // Yields one map per distinct group, holding only the senten_group key.
        String sql = "select senten_group from MYSENTENCES group by senten_group order by senten_group ";
        return sql;
    }


    public String getSQLInsert_Sentence(String sentence,String group){

        // @GUID is left for doInsertGUID to fill, and a blank sentence or group is stored as NULL.
        String sqlInsert =
                "INSERT INTO MYSENTENCES (id,senten_group,sentence) VALUES (@GUID,"
                        + Data2SQLString(group) + "," + Data2SQLString(sentence) + ") ";


        return sqlInsert;
    }


    public String getSQLUpdate_Sentence(String id,String sentence,String group){

        String sqlUpdate = "UPDATE MYSENTENCES SET "
                + "  senten_group = " + Data2SQLString(group)
                + " ,sentence= " + Data2SQLString(sentence)
                + "   WHERE id=" + Data2SQLString(id)
                + " ";

        return sqlUpdate;
    }



    public void saveSentence(String id, String sentence, String group) {

        // A null id and an empty id both mean a new row; the id that doInsertGUID returns is not
        // passed back to the caller.
        if (id==null){
            id="";
        }

        if (id.equals("")) {
            String sql=getSQLInsert_Sentence(sentence,group);
            doInsertGUID(sql);
        }else {
            String sql=getSQLUpdate_Sentence(id,sentence,group);
            doUpdate(sql);
        }

    }


    private String getSQLDelete_Sentence(String id) {

        String sqlDelete = "DELETE FROM MYSENTENCES WHERE id=" + Data2SQLString(id) + " ";

        return sqlDelete;
    }


    public void delSentece(String id) {
        doDelete(getSQLDelete_Sentence(id));
    }



}
