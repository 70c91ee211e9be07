/*
 * Wraps a SQLite database named SystemIO whose names table is read into Contact objects and
 * updated by row id. Callers must call open() before getdata() or updateSend(), since both use the
 * handle that open() sets, and close() afterwards. The helper's onCreate and onUpgrade are empty,
 * so nothing here creates the table or its columns.
 */
package ir.alrinia.actorman;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class hotornot {
	

	private static final String DATABASE_NAME = "SystemIO";

	private static final int DATABASE_VERSION = 1;

     private static final String DATABASE_TABLE = "names";

	 public static final String id="id";
	 
	 public static final String sms="text";


	 private final Context ourContext;

	 private SQLiteDatabase ourDatabase;
	 private SQLiteAdapter ourHelper;

	 public hotornot(Context c){
		 ourContext = c;
	 }


	 private static class SQLiteAdapter extends SQLiteOpenHelper{

		 public SQLiteAdapter(Context context){

			 super(context, DATABASE_NAME, null, DATABASE_VERSION);
		 }

		 @Override
		 public void onCreate(SQLiteDatabase db) {
		 }

		 @Override
		 public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		 }


	 }

	        public hotornot open (){

	        	ourHelper = new SQLiteAdapter(ourContext);
	        	ourDatabase = ourHelper.getWritableDatabase();
		    	return this;
		     }
    
	        public void close(){

          	   ourHelper.close();
              }


		
		/**
		 * Returns every row as a Contact. The list is empty if the table has no rows, and the
		 * method returns null if the query or the reading throws.
		 */
		public List<Contact> getdata()
		{
			try{ 
				System.out.println("KOK");
			List<Contact> contactList = new ArrayList<Contact>();
			System.out.println("KOK");
			Cursor cu =ourDatabase.query(DATABASE_TABLE, null, null, null, null, null, null);
			System.out.println("KOK");
			
		     cu.moveToFirst();
		     
		     while (!cu.isAfterLast()) {
		         Contact contact = cursorToContact(cu);
		         contactList.add(contact);
		         cu.moveToNext();
		     }
		     // make sure to close the cursor
		     cu.close();
		     return contactList;
		     
			}catch(Exception e){
				
				e.printStackTrace();
				
			}
					
			return null;
		     
		}
		
		

		/**
		 * Reads columns by position, and the query asks for all columns, so the table's first
		 * three columns must match the id, name and full values set here.
		 */
		private Contact cursorToContact(Cursor cursor) {
			  Contact contact = new Contact();
			  contact.setId(cursor.getInt(0));
			  contact.setName(cursor.getString(1));
			  contact.setFull(cursor.getString(2));
			  return contact;
			}

        
     /**
      * Rows are matched by concatenating the id into the where clause, e.g. id=5. The second
      * update writes both the send text and day, because the same ContentValues still holds the
      * send entry.
      */
     public void updateSend(int sended,int pos ){

ContentValues cvupdate = new ContentValues();
cvupdate.put("send", "\u0628\u0627\u0631 \u0627\u0631\u0633\u0627\u0644 \u0634\u062f\u0647");
ourDatabase.update(DATABASE_TABLE, cvupdate, id+"="+sended, null);

cvupdate.put("day", pos);
ourDatabase.update(DATABASE_TABLE, cvupdate, id+"="+sended, null);
      }

}
