/*
 * Keeps offline fee receipts, transport receipts and attendance in one SQLite file, with fee and
 * transport each using a master, a type and a transaction table of the same layout. Each public
 * fee or transport method only picks its pair of tables and calls a shared private helper. Read
 * methods return nothing; they turn a cursor into one list per column and pass those lists
 * straight to a static method of the matching screen. The sync cycle for either kind needs this
 * call order: count unsynced receipts, fetch the oldest one joined to its master row, send it,
 * then delete it with the clear method for its student.
 */
package com.valralix.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.valralix.teacher.FeeReciptFragment;
import com.valralix.teacher.TeacherReciptFragment;
import com.valralix.teacher.TransportReciptFragment;
import com.valralix.teacher.ViewTransportFragment;

import java.util.ArrayList;

/**
 * Local store for offline fee and transport receipts and offline attendance. Master rows and fee
 * types are downloaded per teacher; receipts are saved with sync flag "N" and removed once the
 * server has acknowledged them. Read results are handed to the static receivers of the screens.
 */
public class DBhelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "offline_records.db";
	/**
	 * Raising this number runs onUpgrade, which drops every table, unsynced receipts and
	 * attendance included, and recreates them empty.
	 */
	private static final int DATABASE_VERSION = 1;

	/**
	 * Table names are put into the SQL text itself, never bound as parameters, so they must stay
	 * plain identifiers.
	 */
	private static final String TABLE_FEE_MASTER = "fee_master";
	private static final String TABLE_FEE_TYPE = "fee_type";
	private static final String TABLE_FEE_TRANSACTION = "fee_transaction";
	private static final String TABLE_TRANSPORT_MASTER = "transport_master";
	private static final String TABLE_TRANSPORT_TYPE = "transport_type";
	private static final String TABLE_TRANSPORT_TRANSACTION = "transport_transaction";
	private static final String TABLE_ATTENDANCE = "attendance";

	// The fee and transport tables have the same layout.
	private static final String MASTER_COLUMNS = "(id INTEGER PRIMARY KEY AUTOINCREMENT, school_name TEXT, school_id TEXT, teacher_id TEXT, teacher_type TEXT, "
			+ "class_id TEXT, class_name TEXT, section_id TEXT, section_name TEXT, slot_id TEXT, slot_name TEXT, "
			+ "student_id TEXT, student_name TEXT, roll_no TEXT, pending_fee TEXT, credit TEXT, debit TEXT, "
			+ "discount TEXT, due_date TEXT, uid TEXT)";
	/**
	 * Type rows have no unique key; inserting the same student, slot and fee type twice stores two
	 * rows, which is why deleteMaster clears this table along with the master one.
	 */
	private static final String TYPE_COLUMNS = "(id INTEGER PRIMARY KEY AUTOINCREMENT, student_id TEXT, slot_id TEXT, fee_type TEXT, amount TEXT)";
	/**
	 * Amounts and dates are stored as TEXT. A sync_flag of "N" is the only value the count, sync
	 * and clear queries select.
	 */
	private static final String TRANSACTION_COLUMNS = "(id INTEGER PRIMARY KEY AUTOINCREMENT, student_id TEXT, amount TEXT, discount TEXT, "
			+ "deposit_date TEXT, due_date TEXT, payment_mode TEXT, bank_name TEXT, bank_branch TEXT, cheque_no TEXT, "
			+ "cheque_date TEXT, sync_flag TEXT, receipt_no TEXT, slot_id TEXT)";

	// The columns read back, in the order of the screens' getDbData(15 lists).
	private static final String[] MASTER_LIST_COLUMNS = { "class_id", "class_name", "section_id", "section_name",
			"slot_id", "slot_name", "student_id", "student_name", "roll_no", "pending_fee", "credit", "debit",
			"discount", "due_date", "uid" };

	// The oldest unsynced receipt with its school, class, section, uid and user from the master
	// row of the same student and slot, in the order of the screens' DbSyncResponse(17 lists).
	private static final String SYNC_QUERY = "SELECT m.school_id, m.class_id, m.section_id, t.student_id, t.slot_id, "
			+ "t.due_date, t.deposit_date, t.payment_mode, t.amount, m.uid, t.discount, m.teacher_id, t.bank_name, "
			+ "t.bank_branch, t.cheque_no, t.cheque_date, m.teacher_type FROM %s t JOIN %s m "
			+ "ON m.student_id = t.student_id AND m.slot_id = t.slot_id WHERE t.sync_flag = ? ORDER BY t.id LIMIT 1";

	/**
	 * The file and its tables are created lazily; onCreate runs on the first getReadableDatabase
	 * or getWritableDatabase call, not here.
	 */
	public DBhelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Fee and transport tables are built from the same column strings, so every shared helper
		// below works on either set.
		db.execSQL("CREATE TABLE " + TABLE_FEE_MASTER + " " + MASTER_COLUMNS);
		db.execSQL("CREATE TABLE " + TABLE_FEE_TYPE + " " + TYPE_COLUMNS);
		db.execSQL("CREATE TABLE " + TABLE_FEE_TRANSACTION + " " + TRANSACTION_COLUMNS);
		db.execSQL("CREATE TABLE " + TABLE_TRANSPORT_MASTER + " " + MASTER_COLUMNS);
		db.execSQL("CREATE TABLE " + TABLE_TRANSPORT_TYPE + " " + TYPE_COLUMNS);
		db.execSQL("CREATE TABLE " + TABLE_TRANSPORT_TRANSACTION + " " + TRANSACTION_COLUMNS);
		// Attendance keeps its student ids and their flags as single text values, and the three
		// counts as INTEGER.
		db.execSQL("CREATE TABLE " + TABLE_ATTENDANCE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, tag TEXT, school_id TEXT, "
				+ "class_id TEXT, section_id TEXT, student_ids TEXT, teacher_id TEXT, subject_id TEXT, flags TEXT, "
				+ "sync_flag TEXT, present_count INTEGER, absent_count INTEGER, leave_count INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// No data is carried across versions; every table is dropped before being recreated.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_FEE_MASTER);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_FEE_TYPE);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_FEE_TRANSACTION);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_TRANSPORT_MASTER);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_TRANSPORT_TYPE);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_TRANSPORT_TRANSACTION);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_ATTENDANCE);
		onCreate(db);
	}

	/* ---------------- fee ---------------- */

	public void insertMasterFeeTableRecordFromArray(String schoolname, String schoolid, String teacherid, String teachertype,
			ArrayList<String> classid, ArrayList<String> classname, ArrayList<String> sectionid, ArrayList<String> sectionname,
			ArrayList<String> slotid, ArrayList<String> slotname, ArrayList<String> stuid, ArrayList<String> stuname,
			ArrayList<String> rollno, ArrayList<String> pendingfee, ArrayList<String> credit, ArrayList<String> debit,
			ArrayList<String> discount, ArrayList<String> duedate, ArrayList<String> uid) {
		// The parallel lists are read by index up to stuid.size(), so every list must be at least
		// that long.
		insertMaster(TABLE_FEE_MASTER, schoolname, schoolid, teacherid, teachertype, classid, classname, sectionid,
				sectionname, slotid, slotname, stuid, stuname, rollno, pendingfee, credit, debit, discount, duedate, uid);
	}

	public void insertFeeTypeRecord(String studentId, String slotId, String feeType, String amount) {
		insertType(TABLE_FEE_TYPE, studentId, slotId, feeType, amount);
	}

	public int getRecordCountMasterTable(String classId, String sectionId, String slotId) {
		return countMaster(TABLE_FEE_MASTER, classId, sectionId, slotId);
	}

	public void getListMasterTable(String classId, String sectionId, String slotId) {
		// readColumns always yields one list per requested column, so l has 15 lists even with no
		// matching rows, and l.get(14) cannot fail. The lists follow MASTER_LIST_COLUMNS: l.get(0)
		// is class_id and l.get(14) is uid.
		ArrayList<ArrayList<String>> l = readMasterList(TABLE_FEE_MASTER, classId, sectionId, slotId);
		FeeReciptFragment.getDbData(l.get(0), l.get(1), l.get(2), l.get(3), l.get(4), l.get(5), l.get(6), l.get(7),
				l.get(8), l.get(9), l.get(10), l.get(11), l.get(12), l.get(13), l.get(14));
	}

	public int getMasterTableCount() {
		// Counts every downloaded master row, whatever its class, section or slot.
		return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE_FEE_MASTER);
	}

	/**
	 * Drops the downloaded master rows together with their fee types, so a new download does not
	 * add to old fee types.
	 */
	public boolean deleteMasterDbTable() {
		// The two deletes do not share a transaction. If the type delete throws after the master
		// delete, the master table is already empty and false is returned.
		return deleteMaster(TABLE_FEE_MASTER, TABLE_FEE_TYPE);
	}

	public void updateMasterFeeTable(String balance, String studentId, String slotId) {
		// Every master row of that student and slot gets the new pending_fee, and no other column
		// changes. A student and slot with no row updates nothing.
		updateMaster(TABLE_FEE_MASTER, balance, studentId, slotId);
	}

	/**
	 * Saves a receipt and reports to TeacherReciptFragment.setDbFlag: 1 and the sync flag when the
	 * row was written, 0 otherwise.
	 */
	public void insertTransaction(String studentId, String amount, String discount, String depositDate, String dueDate,
			String paymentMode, String bankName, String bankBranch, String chequeNo, String chequeDate, String syncFlag,
			String receiptNo, String slotId) {
		// SQLiteDatabase.insert returns -1 when the row could not be written, which is the case
		// mapped to 0 below.
		long row = insertReceipt(TABLE_FEE_TRANSACTION, studentId, amount, discount, depositDate, dueDate, paymentMode,
				bankName, bankBranch, chequeNo, chequeDate, syncFlag, receiptNo, slotId);
		TeacherReciptFragment.setDbFlag(row != -1 ? 1 : 0, syncFlag);
	}

	public int getnonpostedReceipts() {
		// Counts only receipts saved with flag "N". A receipt saved with any other flag is never
		// counted, synced or cleared here.
		return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE_FEE_TRANSACTION, "sync_flag = ?",
				new String[] { "N" });
	}

	public void getTopNonSyncFee() {
		// SYNC_QUERY has LIMIT 1, so each of the 17 lists holds one value or none. They are empty
		// when no unsynced receipt has a master row with the same student and slot, because the
		// inner JOIN drops such receipts.
		ArrayList<ArrayList<String>> l = readTopNonSync(TABLE_FEE_TRANSACTION, TABLE_FEE_MASTER);
		FeeReciptFragment.DbSyncResponse(l.get(0), l.get(1), l.get(2), l.get(3), l.get(4), l.get(5), l.get(6),
				l.get(7), l.get(8), l.get(9), l.get(10), l.get(11), l.get(12), l.get(13), l.get(14), l.get(15),
				l.get(16));
	}

	/**
	 * Removes the receipt just synced: the oldest unsynced one of the student, which is the one
	 * getTopNonSyncFee handed out.
	 */
	public void clearLastSyncData(String studentId) {
		// The delete matches on student only, not slot. Example: if the student has unsynced
		// receipts with id 4 (slot A) and id 7 (slot B), this removes id 4.
		clearOldestNonSync(TABLE_FEE_TRANSACTION, studentId);
	}

	public void getFeeTypes(String studentId, String slotId) {
		// Two lists, fee_type then amount, in insertion order. Both are empty when the student and
		// slot have no types.
		ArrayList<ArrayList<String>> l = readTypes(TABLE_FEE_TYPE, studentId, slotId);
		TeacherReciptFragment.getDbData(l.get(0), l.get(1));
	}

	/* ---------------- transport ---------------- */

	public void insertMasterTransportTableRecordFromArray(String schoolname, String schoolid, String teacherid, String teachertype,
			ArrayList<String> classid, ArrayList<String> classname, ArrayList<String> sectionid, ArrayList<String> sectionname,
			ArrayList<String> slotid, ArrayList<String> slotname, ArrayList<String> stuid, ArrayList<String> stuname,
			ArrayList<String> rollno, ArrayList<String> pendingfee, ArrayList<String> credit, ArrayList<String> debit,
			ArrayList<String> discount, ArrayList<String> duedate, ArrayList<String> uid) {
		insertMaster(TABLE_TRANSPORT_MASTER, schoolname, schoolid, teacherid, teachertype, classid, classname, sectionid,
				sectionname, slotid, slotname, stuid, stuname, rollno, pendingfee, credit, debit, discount, duedate, uid);
	}

	public void insertTransportType(String studentId, String slotId, String feeType, String amount) {
		insertType(TABLE_TRANSPORT_TYPE, studentId, slotId, feeType, amount);
	}

	public int getRecordCountTransportMasterTable(String classId, String sectionId, String slotId) {
		return countMaster(TABLE_TRANSPORT_MASTER, classId, sectionId, slotId);
	}

	public void getListTransportMasterTable(String classId, String sectionId, String slotId) {
		// Same reading as the fee version but on the transport tables. The 15 lists go to
		// ViewTransportFragment instead.
		ArrayList<ArrayList<String>> l = readMasterList(TABLE_TRANSPORT_MASTER, classId, sectionId, slotId);
		ViewTransportFragment.getDbData(l.get(0), l.get(1), l.get(2), l.get(3), l.get(4), l.get(5), l.get(6), l.get(7),
				l.get(8), l.get(9), l.get(10), l.get(11), l.get(12), l.get(13), l.get(14));
	}

	public int getTransportMasterTableCount() {
		return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE_TRANSPORT_MASTER);
	}

	public boolean deleteMasterDbTransportTable() {
		// Same two-step delete as the fee tables, so a failure on the type table also leaves the
		// transport master already emptied.
		return deleteMaster(TABLE_TRANSPORT_MASTER, TABLE_TRANSPORT_TYPE);
	}

	public void updateMasterTransportTable(String balance, String studentId, String slotId) {
		updateMaster(TABLE_TRANSPORT_MASTER, balance, studentId, slotId);
	}

	/**
	 * Saves a transport receipt and reports to TransportReciptFragment.setDbFlag: 1 and the sync
	 * flag when the row was written, 0 otherwise.
	 */
	public void insertTransportTransaction(String studentId, String amount, String discount, String depositDate,
			String dueDate, String paymentMode, String bankName, String bankBranch, String chequeNo, String chequeDate,
			String syncFlag, String receiptNo, String slotId) {
		long row = insertReceipt(TABLE_TRANSPORT_TRANSACTION, studentId, amount, discount, depositDate, dueDate,
				paymentMode, bankName, bankBranch, chequeNo, chequeDate, syncFlag, receiptNo, slotId);
		// A result of 1 means insert returned a row id; -1 from insert becomes 0.
		TransportReciptFragment.setDbFlag(row != -1 ? 1 : 0, syncFlag);
	}

	public int getnonpostedTransportReceipts() {
		return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE_TRANSPORT_TRANSACTION, "sync_flag = ?",
				new String[] { "N" });
	}

	public void getTopNonSyncTransportFee() {
		// Same single-row join as the fee sync, between the transport transaction and master
		// tables.
		ArrayList<ArrayList<String>> l = readTopNonSync(TABLE_TRANSPORT_TRANSACTION, TABLE_TRANSPORT_MASTER);
		ViewTransportFragment.DbSyncResponse(l.get(0), l.get(1), l.get(2), l.get(3), l.get(4), l.get(5), l.get(6),
				l.get(7), l.get(8), l.get(9), l.get(10), l.get(11), l.get(12), l.get(13), l.get(14), l.get(15),
				l.get(16));
	}

	public void clearLastSyncTransportData(String studentId) {
		// Removes the student's oldest unsynced transport receipt, whatever its slot.
		clearOldestNonSync(TABLE_TRANSPORT_TRANSACTION, studentId);
	}

	public void getTransportFeeTypes(String studentId, String slotId) {
		ArrayList<ArrayList<String>> l = readTypes(TABLE_TRANSPORT_TYPE, studentId, slotId);
		TransportReciptFragment.getDbData(l.get(0), l.get(1));
	}

	/* ---------------- attendance ---------------- */

	public void insertAttendence(String tag, String schoolId, String classId, String sectionId, String studentIds,
			String teacherId, String subjectId, String flags, String syncFlag, int present, int absent, int leave) {
		// Nothing is reported back for attendance; the counts are stored as integers, unlike the
		// TEXT amounts of the receipt tables.
		ContentValues values = new ContentValues();
		values.put("tag", tag);
		values.put("school_id", schoolId);
		values.put("class_id", classId);
		values.put("section_id", sectionId);
		values.put("student_ids", studentIds);
		values.put("teacher_id", teacherId);
		values.put("subject_id", subjectId);
		values.put("flags", flags);
		values.put("sync_flag", syncFlag);
		values.put("present_count", present);
		values.put("absent_count", absent);
		values.put("leave_count", leave);
		getWritableDatabase().insert(TABLE_ATTENDANCE, null, values);
	}

	/* ---------------- shared by fee and transport ---------------- */

	/**
	 * "column = ?" with the value added to args, or "column IS NULL" for a null value (the
	 * screens pass null for a class, section or slot they could not resolve).
	 */
	private static String match(String column, String value, ArrayList<String> args) {
		// SQL "= NULL" matches no row, so a null value needs IS NULL. Example: match("class_id",
		// null, args) gives "class_id IS NULL" and leaves args unchanged.
		if (value == null) {
			return column + " IS NULL";
		}
		// The value is added when its placeholder is produced, so args stay in placeholder order.
		// Example: match("class_id", "5", args) adds "5" and returns "class_id = ?".
		args.add(value);
		return column + " = ?";
	}

	private void insertMaster(String table, String schoolname, String schoolid, String teacherid, String teachertype,
			ArrayList<String> classid, ArrayList<String> classname, ArrayList<String> sectionid, ArrayList<String> sectionname,
			ArrayList<String> slotid, ArrayList<String> slotname, ArrayList<String> stuid, ArrayList<String> stuname,
			ArrayList<String> rollno, ArrayList<String> pendingfee, ArrayList<String> credit, ArrayList<String> debit,
			ArrayList<String> discount, ArrayList<String> duedate, ArrayList<String> uid) {
		SQLiteDatabase db = getWritableDatabase();
		// All rows go in one transaction, so an exception part-way, such as a shorter list, rolls
		// back the whole download.
		db.beginTransaction();
		try {
			for (int i = 0; i < stuid.size(); i++) {
				ContentValues values = new ContentValues();
				values.put("school_name", schoolname);
				values.put("school_id", schoolid);
				values.put("teacher_id", teacherid);
				values.put("teacher_type", teachertype);
				values.put("class_id", classid.get(i));
				values.put("class_name", classname.get(i));
				values.put("section_id", sectionid.get(i));
				values.put("section_name", sectionname.get(i));
				values.put("slot_id", slotid.get(i));
				values.put("slot_name", slotname.get(i));
				values.put("student_id", stuid.get(i));
				values.put("student_name", stuname.get(i));
				values.put("roll_no", rollno.get(i));
				values.put("pending_fee", pendingfee.get(i));
				values.put("credit", credit.get(i));
				values.put("debit", debit.get(i));
				values.put("discount", discount.get(i));
				values.put("due_date", duedate.get(i));
				values.put("uid", uid.get(i));
				// insert reports a failed row by returning -1 rather than throwing, so one failed
				// row does not stop the others from committing.
				db.insert(table, null, values);
			}
			// This line is only reached when the loop finishes. Without it, endTransaction rolls
			// back every row.
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	private void insertType(String table, String studentId, String slotId, String feeType, String amount) {
		ContentValues values = new ContentValues();
		values.put("student_id", studentId);
		values.put("slot_id", slotId);
		values.put("fee_type", feeType);
		values.put("amount", amount);
		getWritableDatabase().insert(table, null, values);
	}

	private int countMaster(String table, String classId, String sectionId, String slotId) {
		ArrayList<String> args = new ArrayList<String>();
		// Java evaluates arguments left to right, so masterSelection fills args before
		// args.toArray reads them.
		return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), table,
				masterSelection(classId, sectionId, slotId, args), args.toArray(new String[0]));
	}

	/** The master rows of one class, section and slot; the values go into args. */
	private static String masterSelection(String classId, String sectionId, String slotId, ArrayList<String> args) {
		// The three calls run left to right, matching the placeholder order. Example: class "3",
		// section null, slot "2" gives "class_id = ? AND section_id IS NULL AND slot_id = ?" with
		// args ["3", "2"].
		return match("class_id", classId, args) + " AND " + match("section_id", sectionId, args)
				+ " AND " + match("slot_id", slotId, args);
	}

	private ArrayList<ArrayList<String>> readMasterList(String table, String classId, String sectionId, String slotId) {
		ArrayList<String> args = new ArrayList<String>();
		String selection = masterSelection(classId, sectionId, slotId, args);
		// Ordering by id keeps the lists in the order the rows were downloaded.
		Cursor cursor = getReadableDatabase().query(table, MASTER_LIST_COLUMNS, selection,
				args.toArray(new String[0]), null, null, "id");
		return readColumns(cursor);
	}

	/** One list per cursor column, each holding that column's values in row order. */
	private static ArrayList<ArrayList<String>> readColumns(Cursor cursor) {
		ArrayList<ArrayList<String>> lists = new ArrayList<ArrayList<String>>();
		try {
			// The lists are created before any row is read, so an empty cursor still yields one
			// empty list per column.
			for (int c = 0; c < cursor.getColumnCount(); c++) {
				lists.add(new ArrayList<String>());
			}
			while (cursor.moveToNext()) {
				for (int c = 0; c < cursor.getColumnCount(); c++) {
					// getString returns null for a NULL column, so the lists can hold null
					// entries.
					lists.get(c).add(cursor.getString(c));
				}
			}
		} finally {
			// The cursor is closed even if reading throws, and every caller hands its cursor here.
			cursor.close();
		}
		return lists;
	}

	private boolean deleteMaster(String masterTable, String typeTable) {
		SQLiteDatabase db = getWritableDatabase();
		try {
			// A null where clause deletes every row of the table.
			db.delete(masterTable, null, null);
			db.delete(typeTable, null, null);
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
	}

	private void updateMaster(String table, String balance, String studentId, String slotId) {
		ContentValues values = new ContentValues();
		values.put("pending_fee", balance);
		// Keyed by student and slot, not by class or section, so every matching row is updated.
		getWritableDatabase().update(table, values, "student_id = ? AND slot_id = ?", new String[] { studentId, slotId });
	}

	private long insertReceipt(String table, String studentId, String amount, String discount, String depositDate,
			String dueDate, String paymentMode, String bankName, String bankBranch, String chequeNo, String chequeDate,
			String syncFlag, String receiptNo, String slotId) {
		ContentValues values = new ContentValues();
		values.put("student_id", studentId);
		values.put("amount", amount);
		values.put("discount", discount);
		values.put("deposit_date", depositDate);
		values.put("due_date", dueDate);
		values.put("payment_mode", paymentMode);
		values.put("bank_name", bankName);
		values.put("bank_branch", bankBranch);
		values.put("cheque_no", chequeNo);
		values.put("cheque_date", chequeDate);
		values.put("sync_flag", syncFlag);
		values.put("receipt_no", receiptNo);
		values.put("slot_id", slotId);
		return getWritableDatabase().insert(table, null, values);
	}

	private ArrayList<ArrayList<String>> readTopNonSync(String transactionTable, String masterTable) {
		// String.format inserts the transaction table as t and the master table as m; only the
		// flag value is bound.
		Cursor cursor = getReadableDatabase().rawQuery(String.format(SYNC_QUERY, transactionTable, masterTable),
				new String[] { "N" });
		return readColumns(cursor);
	}

	private void clearOldestNonSync(String table, String studentId) {
		// The subquery picks the lowest id among the student's unsynced rows. With none, MIN gives
		// NULL, "id = NULL" matches nothing, and no row is deleted.
		getWritableDatabase().delete(table,
				"id = (SELECT MIN(id) FROM " + table + " WHERE student_id = ? AND sync_flag = ?)",
				new String[] { studentId, "N" });
	}

	private ArrayList<ArrayList<String>> readTypes(String table, String studentId, String slotId) {
		// Ordering by id returns the types in the order they were inserted.
		Cursor cursor = getReadableDatabase().query(table, new String[] { "fee_type", "amount" },
				"student_id = ? AND slot_id = ?", new String[] { studentId, slotId }, null, null, "id");
		return readColumns(cursor);
	}
}
