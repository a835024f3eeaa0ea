/*
 * Wraps a SQLite database reached through DatabaseHelper. Callers construct it, call
 * createDatabase, then call open, after which mDb serves every query. Each read method runs a
 * fixed query and collects one text column, row by row, into a list. ViewPagerAdapter pairs the
 * GetSubhashit and getMeaning lists by index, which relies on both queries returning rows in the
 * same order. The other methods are general insert, update, delete and lookup helpers that take
 * table and column names as strings and build ContentValues by pairing arrays by index.
 */
package com.talritro.sankrit.subhashit.mala;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class TestAdapter {
	protected static final String TAG = "DataAdapter";

	private final Context mContext;
	/**
	 * This is null until open() succeeds, so every query and write method requires open to have
	 * been called first.
	 */
	private SQLiteDatabase mDb;
	private DatabaseHelper mDbHelper;

	public TestAdapter(Context context) {
		this.mContext = context;
		mDbHelper = new DatabaseHelper(mContext);
	}

	/**
	 * An IOException is logged and rethrown as an Error, which callers catching Exception will not
	 * catch. Returns this so calls can be chained.
	 */
	public TestAdapter createDatabase() throws SQLException {
		try {
			mDbHelper.createDatabase();
		} catch (IOException mIOException) {
			Log.e(TAG, mIOException.toString() + "  UnableToCreateDatabase");
			throw new Error("UnableToCreateDatabase");
		}
		return this;
	}
	
	/**
	 * Calls openDataBase and close on the helper, then keeps the helper's readable database in
	 * mDb. SQLException is logged and rethrown.
	 */
	public TestAdapter open() throws SQLException {
		try {
			mDbHelper.openDataBase();
			mDbHelper.close();
			mDb = mDbHelper.getReadableDatabase();
		} catch (SQLException mSQLException) {
			Log.e(TAG, "open >>"+ mSQLException.toString());
			throw mSQLException;
		}
		return this;
	}
	
	/**
	 * After this, call open again before running more queries.
	 */
	public void close() {
		mDbHelper.close();
	}

	/**
	 * Values and Columns are paired by index. Returns the new row id, which SQLiteDatabase.insert
	 * reports as -1 on failure.
	 */
	public long insert (String[] values,String[] Columns,String table_name)
    {
        ContentValues initialValues = createContentValues(values,Columns);
        return mDb.insert(table_name, null, initialValues);
    }
    
     /**
      * Exceptions are caught and printed, so the caller gets no sign of failure.
      */
     public void insertValues(ContentValues values, String table_name) {
     try{
        mDb.insert(table_name, null, values);
        System.out.print("data Insert in table"+table_name);
     }
     catch(Exception e)
     {
        System.out.println(e.toString());
        System.out.print("error while data Insert in table"+table_name);
     }
    }
	
	public ArrayList<String> getQuestions() {
		try {
			String sql = "select Message  from Messages";
			ArrayList<String> proList = new ArrayList<String>();

			Cursor c = mDb.rawQuery(sql, null);
			if (c != null) {
				// moveToFirst is false on an empty result, so the list stays empty. For example,
				// three rows give three strings in query order.
				if (c.moveToFirst() && c.getCount() > 0) {
					do {

						String Message = c.getString(c.getColumnIndex("Message"));
						proList.add(Message);

					} while (c.moveToNext());
				}
				c.close();
			}
			else {
					// This runs only when no cursor comes back, giving a list of size 1 that holds
					// null.
					proList.add(null);
				}
			return proList;
		} catch (SQLException mSQLException) {
			Log.e(TAG, "Message  >>" + mSQLException.toString());
			throw mSQLException;
		}
	}

	public ArrayList<String> GetSubhashit() {
		try {
			String sql = "select sMessage from TblSubhashit";
			ArrayList<String> proList = new ArrayList<String>();

			Cursor c = mDb.rawQuery(sql, null);
			if (c != null) {
				if (c.moveToFirst() && c.getCount() > 0) {
					do {
						String Message = c.getString(c.getColumnIndex("sMessage"));
						proList.add(Message);
					} while (c.moveToNext());
				}
				c.close();
			}
			else {
				proList.add(null);
				}
			return proList;
		} catch (SQLException mSQLException) {
			Log.e(TAG, "sMessage  >>" + mSQLException.toString());
			throw mSQLException;
		}
	}

	public ArrayList<String> getBookMarked() {
		try {
			// Only rows flagged IsFav=1 are returned; the list is empty when none are flagged.
			String sql = "select sMessage  from TblSubhashit where IsFav=1";
			ArrayList<String> proList = new ArrayList<String>();

			Cursor c = mDb.rawQuery(sql, null);
			if (c != null) {
				if (c.moveToFirst() && c.getCount() > 0) {
					do {
						String Message = c.getString(c.getColumnIndex("sMessage"));
						proList.add(Message);
					} while (c.moveToNext());
				}
				c.close();
			}
			else {
					proList.add(null);
				}
			return proList;
		} catch (SQLException mSQLException) {
			Log.e(TAG, "sMessage  >>" + mSQLException.toString());
			throw mSQLException;
		}
	}
	
	public ArrayList<String> getMeaning (){
	    try {
	     String sql = "select sMeaning  from TblSubhashit";     
	     ArrayList<String> proList = new ArrayList<String>();  
	        
	        Cursor c = mDb.rawQuery(sql, null);
	        if (c != null){      
	          if  (c.moveToFirst()&&c.getCount()>0) 
	           {     
	              do {
	            	String Message = c.getString(c.getColumnIndex("sMeaning"));     
	                proList.add(Message);   
	               
	                  } while (c.moveToNext());
	              }
	          c.close();
	          }
	        else {      
	        	proList.add(null);   
	          }
	        return proList;
	    } catch(SQLException mSQLException)
	    {Log.e(TAG, "Joke  >>"+ mSQLException.toString());
	    throw mSQLException;}  
	   }
	
    /**
     * The key value is bound as a ? argument. Any exception is printed and swallowed.
     */
    public void updatevalues(String TableName, ContentValues values,String PrimaryKeyName,String PrimaryKeyValue){
    	try{
    		mDb.update(TableName, values,PrimaryKeyName+"=?", new String[]{String.valueOf(PrimaryKeyValue)});
    		System.out.println("Update Succesfull");
        }
    	catch(Exception ex){
        	ex.toString();
        	System.out.println("Fail To Update");
        }
    	
    }
    /**
     * ConditionalColoumName is used as the whole WHERE clause, so it needs one ? per value, e.g.
     * "a=? AND b=?" with two values.
     */
    public void updateWIthCondtion(String TableName, ContentValues values,String ConditionalColoumName,String[] ConditionalColoumValues){
    	try{
    		mDb.update(TableName, values,ConditionalColoumName,ConditionalColoumValues);                                           
        	System.out.println("Update Succesfull");
        }
    	catch(Exception ex){
        	System.out.println("Fail To Update");
        }
    	
    }
    
    /**
     * Rows are matched on the app_formno column.
     */
    public void updatevalues(ContentValues values,String formNo,String table){
  		mDb.update(table,values, "app_formno = ?", new String[]{String.valueOf(formNo)});
  		}
  	/**
  	 * A null WHERE clause updates every row of lnt_data_table.
  	 */
  	public void updateValues(ContentValues values){
  		mDb.update("lnt_data_table",values, null, null);
    	}
  	/**
  	 * Table and column names are joined into the SQL, and only formNo is bound.
  	 * fetchvalue("T","7","id","name") runs "select name from T where id= ?" with "7". Returns ""
  	 * when no row matches, and the first row's value when several do.
  	 */
  	public String fetchvalue(String table,String formNo,String column_to_check,String column_to_fetch){
  		String result="";
  		String query="select "+column_to_fetch+" from "+table+" where "+column_to_check+"= ?";
  		Cursor c=mDb.rawQuery(query, new String[]{String.valueOf(formNo)});
  		if(c!=null && c.getCount()>0)
  		{
  			c.moveToFirst();
  			result=c.getString(c.getColumnIndex(column_to_fetch));
  		}
  		c.close();
  		return result;
  	}
  		
  	public void updateDate(String table) {
        
        // The timestamp uses year/month/day and 24-hour time.
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Calendar calobj = Calendar.getInstance();
        System.out.println(df.format(calobj.getTime()));
        try 
        {
            ContentValues data = new ContentValues();
            data.put("LMD", df.format(calobj.getTime()));
            // Only the row of table whose rowid equals the largest rowid in SchemeCode is updated.
            // The count is logged.
            int j = mDb.update(table, data, "rowid= (select max(rowid) from SchemeCode)", null);
           
            Log.e("result", String.valueOf(j));
        }
        catch (Exception e) 
        {
           e.printStackTrace();
        }
       
    }
    
    // Returns the number of updated rows.
    public long upMaster(String table, String[] Column, String[] Value, String PrimaryKeyValue, String PrimaryKeyColumn){
       
    	 ContentValues updData = createContentValues(Value, Column);

         // Value and Column are paired by index, and the key is bound as a ? argument.
         long updFlg = mDb.update(table, updData, PrimaryKeyColumn + "=?", new String[]{String.valueOf(PrimaryKeyValue)});
         Log.d("Updated :", String.valueOf(updFlg));
         return updFlg;
    }

    	/**
         * Deletes data of the primary key value
         */
        public int delMaster(String table_name, String PrimaryKeyValue, String PrimaryKeyColumn) {
            // Returns the number of rows deleted, which is 0 when no row has that key.
            int del = mDb.delete(table_name, PrimaryKeyColumn + " = ?", new String[]{String.valueOf(PrimaryKeyValue)});
            Log.d("Rows Deleted :", String.valueOf(del));
            return del;
        }
        
        /**
         * Inserts the given values into a table and logs the row id.
         */
        public void masterSync(String table_name, String[] Column, String[] Value){
            ContentValues masterInsert = createContentValues(Value, Column);
            // insert returns -1 on failure, and that result is only logged.
            long syncResult = mDb.insert(table_name, null, masterInsert);
            Log.e("syncResult", String.valueOf(syncResult));

          
        }

        // Updates all rows of a table with the given values.
        public void updateM(String table_name, String[] Column, String[] Value){
            ContentValues updData = createContentValues(Value, Column);
            long syncUpdateFlag = mDb.update(table_name, updData, null, null);
            Log.e("syncUpdateFlag", String.valueOf(syncUpdateFlag));

            
        }

        /**
         * Returns content values pairing each column with its value.
         */
        private ContentValues createContentValues(String[] cmVal, String[] cmFld){
            ContentValues cv = new ContentValues();
            // The loop runs over cmVal, so cmFld must be at least as long and any extra names are
            // ignored. {a,b} with {1,2} gives a=1, b=2. A repeated column keeps its last value.
            for(int i=0; i<cmVal.length; i++){
                cv.put(cmFld[i], cmVal[i]);
            }
            return cv;
        }
	
}
