/*
 * Stores SDK settings in one private preferences file: eight patient text fields under Key_1 to
 * Key_8, a status code, a pending patient id and an integer mains filter code. Each setter commits
 * through its own editor, so the value is on disk when the call returns. Getters fall back to ""
 * or the NO filter code for keys that were never written.
 */
package com.calnenex.osdk;

import com.calnenex.storage.PatientInfo;

import android.content.Context;
import android.content.SharedPreferences;

import test.com.TestCallEcgActivity;

/**
 * Holds the current patient fields, the last patient id, the SDK status code and the mains filter choice in
 * one preferences file. Every getter and setter is synchronized on this instance.
 */
public final class ResultCallback
{
	private static final String keyFirst = "Key_1";
	private static final String keySecond = "Key_2";
	private static final String keyThird = "Key_3";
	private static final String keyFourth = "Key_4";
	private static final String keyFifth = "Key_5";
	private static final String keySixth = "Key_6";
	private static final String keySeventh = "Key_7";
	private static final String keyEighth = "Key_8";
	private static final String keyNinth = "Key_9";
	private static final String keyPendingUser = "Key_21";
	public static final String POWER_FILTER_KEY = "KEY_ECG_POWER_FILTER";
	private SharedPreferences prefs;

	/**
	 * Uses the application context, so the preferences object is not tied to the caller's context.
	 * Mode 0 is MODE_PRIVATE.
	 */
	public ResultCallback(Context context)
	{
		if (this.prefs == null)
			this.prefs = context.getApplicationContext().getSharedPreferences("mhealth365-settings", 0);
	}

	/**
	 * Clears the pending id only when it equals the failed user exactly. A null user, an empty
	 * pending id or a different id leaves it alone. Example: with "A" pending, onAuthFailed("A")
	 * stores "" and onAuthFailed("B") changes nothing.
	 */
	public final synchronized void onAuthFailed(String user) {
		if (user != null) {
			String pending = getLastPatientId();
			if ((!pending.equals("")) && (pending.equals(user)))
				setLastPatientId("");
		}
	}

	/**
	 * Keys map to fields as follows: Key_1 to patientId, Key_2 to patientName, Key_8 to
	 * serialNumber, Key_3 to gender, Key_4 to age, Key_5 to phone, Key_6 to address and Key_7 to
	 * diagnosis. Unwritten keys give "", so after clearPatientInfo the result reports
	 * isIncomplete().
	 */
	public final synchronized PatientInfo getPatientInfo() {
		String name_ = this.prefs.getString("Key_1", "");
		String gender_ = this.prefs.getString("Key_2", "");
		String age_ = this.prefs.getString("Key_8", "");
		String phone_ = this.prefs.getString("Key_3", "");
		String address_ = this.prefs.getString("Key_4", "");
		String area = this.prefs.getString("Key_5", "");
		String degree = this.prefs.getString("Key_6", "");
		String job = this.prefs.getString("Key_7", "");
		PatientInfo info = new PatientInfo();
		info.address = degree;
		info.phone = area;
		info.patientId = name_;
		info.age = address_;
		info.gender = phone_;
		info.patientName = gender_;
		info.serialNumber = age_;
		info.diagnosis = job;
		return info;
	}

	/**
	 * The SDK validation status code; "" when Key_9 has never been written.
	 */
	public final synchronized String getStatusCode() {
		return this.prefs.getString("Key_9", "");
	}

	/**
	 * Returns "" when nothing is pending, the same value setLastPatientId("") leaves behind.
	 */
	public final synchronized String getLastPatientId() {
		return this.prefs.getString("Key_21", "");
	}

	/**
	 * An unset preference yields MainsFrequency.NO's code, which is passed to fromCode like any
	 * stored code.
	 */
	public final synchronized TestCallEcgActivity.MainsFrequency getFilterMode() {
		return TestCallEcgActivity.MainsFrequency.fromCode(this.prefs.getInt("KEY_ECG_POWER_FILTER", TestCallEcgActivity.MainsFrequency.NO.value));
	}

	/**
	 * Each argument goes to its own key in a separate commit. Traced through getPatientInfo, name
	 * comes back as patientId, gender as patientName, job as serialNumber and age as gender. If a
	 * later commit fails, the earlier keys stay written.
	 */
	public final synchronized void savePatientInfo(String name, String gender, String age, String phone, String address, String area, String degree, String job) {		this.prefs.edit().putString("Key_2", gender).commit();
		this.prefs.edit().putString("Key_8", job).commit();
		this.prefs.edit().putString("Key_1", name).commit();

		this.prefs.edit().putString("Key_3", age).commit();
		this.prefs.edit().putString("Key_4", phone).commit();
		this.prefs.edit().putString("Key_5", address).commit();
		this.prefs.edit().putString("Key_6", area).commit();
		this.prefs.edit().putString("Key_7", degree).commit();
	}

	public final synchronized void setStatusCode(String user)
	{
		this.prefs.edit().putString("Key_9", user).commit();
	}

	/**
	 * Passing "" marks that no patient id is pending, and onAuthFailed relies on that.
	 */
	public final synchronized void setLastPatientId(String aPendingUser) {
		this.prefs.edit().putString("Key_21", aPendingUser).commit();
	}

	public final synchronized void setFilterMode(TestCallEcgActivity.MainsFrequency f)
	{
		// A null argument throws NullPointerException.
		this.prefs.edit().putInt("KEY_ECG_POWER_FILTER", f.value).commit();
	}

	/**
	 * Blanks only Key_1 to Key_8. The status code, the pending id and the filter mode keep their
	 * values.
	 */
	public final synchronized void clearPatientInfo() {
		this.prefs.edit().putString("Key_2", "").commit();
		this.prefs.edit().putString("Key_1", "").commit();
		this.prefs.edit().putString("Key_3", "").commit();
		this.prefs.edit().putString("Key_4", "").commit();
		this.prefs.edit().putString("Key_5", "").commit();
		this.prefs.edit().putString("Key_6", "").commit();
		this.prefs.edit().putString("Key_7", "").commit();
		this.prefs.edit().putString("Key_8", "").commit();
	}
}
