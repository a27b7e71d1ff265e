/*
 * Plain patient record whose text fields start as "". Equality and completeness both depend only
 * on patientId and serialNumber.
 */
package com.calnenex.storage;

public final class PatientInfo
{
	public String patientId = "";
	public String serialNumber = "";
	public String patientName = "";
	public String gender = "";
	public String age = "";
	public String phone = "";
	public String address = "";
	public String diagnosis = "";

	/**
	 * True only when the argument's patientId and serialNumber are both non-empty and equal this
	 * one's; the other six fields are ignored. So two blank infos are not equal, and an info is
	 * not equal to itself when either key is "".
	 */
	@Override
   public final boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if ((obj instanceof PatientInfo)) {
			boolean isPatientIdEqual = false;
			boolean isSerialNumberEqual = false;
			PatientInfo info = (PatientInfo)obj;
			if ((info.patientId != null) && (!info.patientId.equals(""))) {
				if (info.patientId.equals(this.patientId))
					isPatientIdEqual = true;
			}
			if ((info.serialNumber != null) && (!info.serialNumber.equals(""))) {
				if (info.serialNumber.equals(this.serialNumber))
					isSerialNumberEqual = true;
			}
			if ((isPatientIdEqual) && (isSerialNumberEqual))
				return true;
		}
		return false;
	}

	/**
	 * A null patientId or serialNumber, which copyFrom can bring in, throws here rather than
	 * counting as incomplete.
	 */
	public final boolean isIncomplete() {
		return (this.patientId.equals("")) || (this.serialNumber.equals(""));
	}

	/**
	 * Copies field references one by one. A null argument throws NullPointerException.
	 */
	public final void copyFrom(PatientInfo info)
	{
		this.patientId = info.patientId;
		this.serialNumber = info.serialNumber;
		this.patientName = info.patientName;
		this.gender = info.gender;
		this.age = info.age;
		this.phone = info.phone;
		this.address = info.address;
		this.diagnosis = info.diagnosis;
	}

	public final void clear() {
		this.patientId = "";
		this.patientName = "";
		this.serialNumber = "";
		this.gender = "";
		this.age = "";
		this.phone = "";
		this.address = "";
		this.diagnosis = "";
	}
}
