package app.userzone;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import model.AdRecord;
import model.NoteRecord;
import model.OrderRecord;

/**
 * User zone database (SQLite) holding the user profile, ads-free payment and plan records.
 *
 */
public final class UserZoneDatabase
                          extends SQLiteOpenHelper {
                           
	public ArrayList<NoteRecord> profiles = new ArrayList<>();
	public ArrayList<OrderRecord> entries = new ArrayList<>();
	public ArrayList<AdRecord> records = new ArrayList<>();
	public long lastId=0;
	public String[] projection = {""};
	public String[] selectionArgs = { " " };
	public ArrayList<String> currentRow = new ArrayList<String>();
	public boolean rowValid = false;
	// OrderDetails' scratch row while it reads MyAdsFree
	public ArrayList<String> rowValues = new ArrayList<String>();
	public boolean rowComplete = false;
	public String [] whereArgs = {"xvxc"};
	
	/**
	 * Inserts a record into the .db file.
	 */
	public void insertRecord (UserZoneDatabase userZoneDB, String tableName, ArrayList<String> records) {
		// lastId stays 0 for an unknown table; for a known table db.insert returns the new row id
		// or -1 on failure.
		lastId = 0;
		// Gets the data repository in write mode
		SQLiteDatabase db = userZoneDB.getWritableDatabase();
		// Create a new map of values, where column names are the keys
		ContentValues values = new ContentValues();

		if (tableName.equals("MyUserProfile")) {
            // The list order must follow the column order put below; a short list throws
            // IndexOutOfBoundsException.
            values.put ("KeyWords", records.get(0));
            values.put ("MastersNames", records.get(1));
		}else if (tableName.equals("MyAdsFree")) {
            values.put ("CreatedOn", records.get(0));
            values.put ("OrderId", records.get(1));
            values.put ("PaymentId", records.get(2));
            values.put ("Amount", records.get(3));
            values.put ("Orderdetails", records.get(4));
		}else if (tableName.equals("PlanName")) {
            values.put ("OrderId", records.get(0));
            values.put ("PlanName", records.get(1));
            values.put ("OriginalAmount", records.get(2));
            values.put ("FinalAmount", records.get(3));
            values.put ("StartedOn", records.get(4));
            values.put ("Ended", records.get(5));
            values.put ("PromoName", records.get(6));
		}

		// Insert the new row, returning the primary key value of the new row
		if (values.size() > 0) {
            lastId = db.insert(tableName, null, values);
        }

		db.close();
	}
	
	/**
	 * Constructor: Database open helper
	 */
	public UserZoneDatabase (Context context) {
		// Raising this version number runs onUpgrade.
		super(context, "UserZone.db", null, 1);
	}
	
	@Override
	public void onCreate (SQLiteDatabase sqLiteDatabase) {
		// Create the table
		sqLiteDatabase.execSQL("CREATE TABLE MyUserProfile (_id INTEGER PRIMARY KEY AUTOINCREMENT, KeyWords TEXT NOT NULL, MastersNames TEXT NOT NULL, Timestamp TIMESTAMP DEFAULT KEY_TIMESTAMP);");
		sqLiteDatabase.execSQL("CREATE TABLE MyAdsFree (_id INTEGER PRIMARY KEY AUTOINCREMENT, CreatedOn TEXT NOT NULL, OrderId TEXT NOT NULL, PaymentId TEXT NOT NULL, Amount TEXT NOT NULL, Orderdetails TEXT NOT NULL, Timestamp TIMESTAMP DEFAULT KEY_TIMESTAMP);");
		sqLiteDatabase.execSQL("CREATE TABLE PlanName (_id INTEGER PRIMARY KEY AUTOINCREMENT, OrderId TEXT NOT NULL, PlanName TEXT NOT NULL, OriginalAmount TEXT NOT NULL, FinalAmount TEXT NOT NULL, StartedOn TEXT NOT NULL, Ended TEXT NOT NULL, PromoName TEXT NOT NULL, Timestamp TIMESTAMP DEFAULT KEY_TIMESTAMP);");
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
		// Any version change drops all three tables and recreates them, so stored rows are lost.
		sqLiteDatabase.execSQL("DROP TABLE IF EXISTS MyUserProfile");
		sqLiteDatabase.execSQL("DROP TABLE IF EXISTS MyAdsFree");
		sqLiteDatabase.execSQL("DROP TABLE IF EXISTS PlanName");
		onCreate(sqLiteDatabase);
	}
	
	/**
	 * Returns the data from the table, as an array of keyword records.
	 */
	public ArrayList<NoteRecord> loadProfiles (UserZoneDatabase userZoneDB, String filterKeyWords) {
        // Gets the data repository in write mode
		SQLiteDatabase db = userZoneDB.getWritableDatabase();

		Cursor favoritesCursor = db.query ("MyUserProfile", null, null, null, null, null, null, null);
		// Declare a buffer
		profiles = new ArrayList<NoteRecord>();

		try {
			/* Run through the cursor to extract
			* all the note records that exist in it.
			* One cursor entry = one profile record
			*/
			while (favoritesCursor.moveToNext()) {
				currentRow = new ArrayList<String>();
				currentRow.add (favoritesCursor.getString(0)); // Record ID
				currentRow.add (favoritesCursor.getString(1)); // Keywords
				currentRow.add (favoritesCursor.getString(2)); // Master Name
				rowValid = true;

				for (String entry : currentRow){
					// Rows that contain an empty value or a single space in the id, keywords or
					// masters name are left out of the result.
					if (entry.isEmpty() || entry.equals(" ")) {
						rowValid = false;
						break;
					}
				}

				if (rowValid){
					/* "Ignore" returns all profiles,
					*  any other value returns only profiles
					*  whose keywords equal it.
					*/
					if (filterKeyWords.equals ("Ignore")) {
						profiles.add (new NoteRecord(currentRow.get(0),
							currentRow.get(1), currentRow.get(2)));
						continue;
					}

					if (filterKeyWords.equals(currentRow.get(1))){
						profiles.add (new NoteRecord (currentRow.get(0),
									currentRow.get(1), currentRow.get(2)));
					}
				}
			}
		}finally {
			favoritesCursor.close();
			db.close();
		}

		return profiles;
	}
	
	public static void clearTable (UserZoneDatabase userZoneDB, String tableName) {
        // Gets the data repository in write mode
        SQLiteDatabase db = userZoneDB.getWritableDatabase();

		try {
            // A null where clause deletes every row in the table.
            db.delete(tableName, null, null);
            db.close();
        }catch (Exception e) {
            e.printStackTrace();
        }finally {
			db.close();
        }
	}
	
	/**
	 * Retrieves the unique record key from the database and
     * depending on certain filters, returns the ID of the record
	 */
	public long queryId (UserZoneDatabase userZoneDB, String tableName, String fieldName, String key) {
		lastId = -1;
		// Gets the data repository in write mode
		SQLiteDatabase db = userZoneDB.getWritableDatabase();
		projection = new String[]{"_id"};
		selectionArgs = new String[]{ key };
		Cursor cursor;

		/* Is there a filter for retrieving the id against
         * a column value?
		 * If there is, retrieve records according
		 * to the filter specifications.
		 * Else, retrieve the entire contents of the record file.
		 */
		if (!fieldName.isEmpty()){
			cursor = db.query(tableName, projection,
				fieldName + " =? ",
				selectionArgs, null, null, null);
		}else {
			// Without a field name every row is read; column 0 is still _id because it is the
			// first column of each table.
			cursor = db.query(tableName, null,
				null, null, null, null, null, null);
		}

		try{
			// Only the last matching row's id is kept, and -1 is returned when no row matches.
			while (cursor.moveToNext()) {
				// _id comes back as text and is parsed, so the column must stay an integer key.
				lastId = Long.parseLong(cursor.getString(0));
			}
		}finally {
			cursor.close();
			db.close();
		}

		return lastId;
	}
	
	/**
	 * Searches for an existing records in SQLite DB
	 * and updates it.
	 */
	public void updateRecord (UserZoneDatabase userZoneDB, String tableName,
                                        ArrayList<String> newProfileInfo, int comparisonColumns) {
        lastId = -1;
		// Gets the data repository in write mode
        SQLiteDatabase db = userZoneDB.getWritableDatabase();
        // Create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();

        if (tableName.equals ("MyUserProfile")) {
			// For MyUserProfile, only the first three elements are checked: the column to match,
			// the keywords value to match, and the new masters name.
			if (newProfileInfo.get(0).isEmpty()||newProfileInfo.get(1).isEmpty()||newProfileInfo.get(2).isEmpty()) {
				return;
			}

            values.put ("MastersNames", newProfileInfo.get(2));
            // Identifies the table uniquely
            whereArgs = new String[] {newProfileInfo.get(1)};
        }else if (tableName.equals ("MyAdsFree")) {
			// Elements 0 to 3 are checked for empty, but element 4 is also read, so the list needs
			// at least five entries.
			if (newProfileInfo.get(0).isEmpty() || newProfileInfo.get(1).isEmpty() ||
					newProfileInfo.get(2).isEmpty() || newProfileInfo.get(3).isEmpty()) {
				return;
			}

            values.put ("PaymentId", newProfileInfo.get(2));
            values.put ("Amount", newProfileInfo.get(3));
            values.put ("Orderdetails", newProfileInfo.get(4));
            // Identifies the table uniquely
            whereArgs = new String[] {newProfileInfo.get(1)};
        }else if (tableName.equals("PlanName")) {
			/*
			* Nothing is updated if any
			* value in the list is empty
			*/
			for (String element : newProfileInfo) {
				// A single empty element anywhere in the list cancels the whole PlanName update.
				if (element.isEmpty()) return;
			}

			/*
			* One comparison column: the plan name is updated too.
			* Two comparison columns: the plan name is part of the match.
			*/
			if (comparisonColumns == 1) {
				values.put ("PlanName", newProfileInfo.get(2));
				values.put ("OriginalAmount", newProfileInfo.get(3));
				values.put ("FinalAmount", newProfileInfo.get(4));
				values.put ("StartedOn", newProfileInfo.get(5));
				values.put ("Ended", newProfileInfo.get(6));
				values.put ("PromoName", newProfileInfo.get(7));
				// Identifies the table uniquely
				whereArgs = new String[] {newProfileInfo.get(1)};

			}else if (comparisonColumns == 2) {
				values.put ("OriginalAmount", newProfileInfo.get(4));
				values.put ("FinalAmount", newProfileInfo.get(5));
				values.put ("StartedOn", newProfileInfo.get(6));
				values.put ("Ended", newProfileInfo.get(7));
				values.put ("PromoName", newProfileInfo.get(8));
				// Identifies the table uniquely
				whereArgs = new String[] {newProfileInfo.get(1), newProfileInfo.get(3)};
			}
        }

		// Nothing is written unless a known table filled values and comparisonColumns is 1 or 2;
		// any other value leaves lastId at -1.
		if (values.size() > 0){
			// Which row to update, based on the ID
			if (comparisonColumns == 1){
                // The WHERE text is built with newProfileInfo.get(0) as the column to compare, so
                // element 0 of the list names a column rather than holding a value.
                int i = db.update (
						tableName,
						values,

						newProfileInfo.get(0) + " =? ",

						whereArgs
						);

				// update returns the number of rows changed, so after this call lastId holds a row
				// count, not a row id.
				lastId = i;
			}else if (comparisonColumns == 2) {
				StringBuilder builder = new StringBuilder();
				lastId = db.update(
						tableName,
						values,

						newProfileInfo.get(0) + " =? AND " + newProfileInfo.get(2) + " =? ",

						whereArgs
                );
            }

            db.close();
        }
	}

	/**
	 * Returns the ID of the last record whose column matches the given key.
	 */
	public long findIdByField (UserZoneDatabase userZoneDB, String tableName, String columnName, String entryKey) {
		lastId = -1;
        // Gets the data repository in write mode
		SQLiteDatabase db = userZoneDB.getWritableDatabase();
		Cursor cursor = db.query(tableName, null, null, null, null, null, null, null);
		profiles = new ArrayList<NoteRecord>();

		try {
			/* Run through the cursor and keep
			* the ID of every matching record.
			*/
			while (cursor.moveToNext()) {
                // For PlanName rows only a PlanName lookup can match; any other column name skips
                // the row. Column 2 is PlanName in that table.
                if (tableName.equals("PlanName")){
				    // Column 2 holds the plan name
				    String columnLabel2 = cursor.getString(2);

					if (columnName.equals("PlanName") && entryKey.equals(columnLabel2)){
						String columnLabel = cursor.getString(0);
						// Later matches overwrite earlier ones, so the highest-positioned matching
						// row in cursor order wins.
						lastId = Long.parseLong(columnLabel);
					}
				  continue;
                }

				/*
                * Is it the keywords row of this profile that we want?
                */
				if (columnName.equals("KeyWords")) {
					/* Retrieves the value stored
					 * in column 1 of
					 * this cursor position in the SQLite database.
					 */
					String columnLabel2 = cursor.getString(1);

					if (entryKey.equals(columnLabel2)){
						String columnLabel = cursor.getString(0);
						lastId = Long.parseLong(columnLabel);
					}

					continue;
				}

				if (columnName.equals("PaymentId")){
					/* Retrieves the value stored
					 * in column 3 of
					 * this cursor position in the SQLite database.
					 */
					String paymentColumn = cursor.getString(3);

					if (entryKey.equals(paymentColumn)){
						String columnLabel = cursor.getString(0);
						lastId = Long.parseLong(columnLabel);
					}

					continue;
				}

				// Column 1 of MyAdsFree is CreatedOn, following the order of onCreate.
				if (columnName.equals("CreatedOn")){
					/* Retrieves the value stored
					 * in column 1 of
					 * this cursor position in the SQLite database.
					 */
					String paymentColumn = cursor.getString(1);

					if (entryKey.equals(paymentColumn)){
						String columnLabel = cursor.getString(0);
						lastId = Long.parseLong(columnLabel);
					}
                }
			}
		}finally {
			cursor.close();
			db.close();
		}

		return lastId;
	}
}
