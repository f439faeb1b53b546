/*
 * Holds one school-admin profile in static String fields that other classes write through the
 * setters and read back through the getters. No instance is ever needed. Every value is a String,
 * including counts, marks and times, so callers parse numbers themselves. Each setter just
 * overwrites its field, so the last write wins and a field that is not set again keeps its earlier
 * value.
 */
package com.valralix.schoolAdmin;

/**
 * Process-wide school-admin session, filled at school-admin login (SplashActivity, SigninActivity)
 * and updated by UpdateSchoolDetailFragment (and CropActivity for the logo). Static fields with no
 * locking; they are null until set, and everything is lost when the process ends.
 */
public class SchoolAdminSingleTon {

	/**
	 * The fields have package access, so classes in com.valralix.schoolAdmin can read or assign
	 * them directly without going through the accessors.
	 */
	static String schoolid_Sadmin;
	static String schoolname_Sadmin;
	static String email_Sadmin;
	static String firstname_Sadmin;
	static String lastname_Sadmin;
	static String contactNo_Sadmin;
	static String address_Sadmin;
	static String city_Sadmin;
	static String zipcode_Sadmin;
	static String state_Sadmin;
	static String country_Sadmin;
	static String logo_Sadmin;
	static String logoBig_Sadmin;
	static String schoolCode_Sadmin;
	/**
	 * Kept as text with no range or number check, so any string, including an empty one, is stored
	 * as given.
	 */
	static String passingMarks_Sadmin;
	/**
	 * resultStartTime_Sadmin and resultEndTime_Sadmin have setters below but no getters, so this
	 * package can read them only through direct field access.
	 */
	static String resultStartTime_Sadmin;
	static String resultEndTime_Sadmin;
	/**
	 * The totals are independent values. Nothing here checks that boys plus girls equals total
	 * students, or that teaching plus non-teaching equals total staff. For example, totals of 120,
	 * 70 and 40 are stored exactly as given.
	 */
	static String totalstudent_Samdin;
	static String totalboys_Samdin;
	static String totalgirls_Samdin;
	static String totalstaff_Samdin;
	static String teachingstaff_Samdin;
	static String nonteaching_Samdin;
	/**
	 * The active and deactive counts are likewise separate from the totals above. Setting one
	 * never changes another.
	 */
	static String totalStudentActive;
	static String totalTeacherActive;
	static String totalNonTeacherActive;
	static String totalStudentDeactive;
	static String totalTeacherDeactive;
	static String totalNonTeacherDeactive;

	/**
	 * Returns null until setSchoolid_Sadmin runs. SchoolCollectionReportFragment then sends that
	 * null as the school id, and ViewmessageAdminFragment uses it as both the school and the
	 * addressee id.
	 */
	public static String getSchoolid_Sadmin() {
		return schoolid_Sadmin;
	}

	public static void setSchoolid_Sadmin(String schoolid_Sadmin) {
		// The class-qualified name is needed because the parameter shadows the field. A plain
		// "schoolid_Sadmin = schoolid_Sadmin" would assign the parameter to itself and leave the
		// field unchanged; every setter here relies on the same pattern.
		SchoolAdminSingleTon.schoolid_Sadmin = schoolid_Sadmin;
	}

	public static String getSchoolname_Sadmin() {
		return schoolname_Sadmin;
	}

	public static void setSchoolname_Sadmin(String schoolname_Sadmin) {
		SchoolAdminSingleTon.schoolname_Sadmin = schoolname_Sadmin;
	}

	public static String getEmail_Sadmin() {
		return email_Sadmin;
	}

	public static void setEmail_Sadmin(String email_Sadmin) {
		SchoolAdminSingleTon.email_Sadmin = email_Sadmin;
	}

	public static String getFirstname_Sadmin() {
		return firstname_Sadmin;
	}

	public static void setFirstname_Sadmin(String firstname_Sadmin) {
		SchoolAdminSingleTon.firstname_Sadmin = firstname_Sadmin;
	}

	public static String getLastname_Sadmin() {
		return lastname_Sadmin;
	}

	public static void setLastname_Sadmin(String lastname_Sadmin) {
		SchoolAdminSingleTon.lastname_Sadmin = lastname_Sadmin;
	}

	public static String getContactNo_Sadmin() {
		return contactNo_Sadmin;
	}

	public static void setContactNo_Sadmin(String contactNo_Sadmin) {
		SchoolAdminSingleTon.contactNo_Sadmin = contactNo_Sadmin;
	}

	public static String getAddress_Sadmin() {
		return address_Sadmin;
	}

	public static void setAddress_Sadmin(String address_Sadmin) {
		SchoolAdminSingleTon.address_Sadmin = address_Sadmin;
	}

	public static String getCity_Sadmin() {
		return city_Sadmin;
	}

	public static void setCity_Sadmin(String city_Sadmin) {
		SchoolAdminSingleTon.city_Sadmin = city_Sadmin;
	}

	public static String getZipcode_Sadmin() {
		return zipcode_Sadmin;
	}

	public static void setZipcode_Sadmin(String zipcode_Sadmin) {
		SchoolAdminSingleTon.zipcode_Sadmin = zipcode_Sadmin;
	}

	public static String getState_Sadmin() {
		return state_Sadmin;
	}

	public static void setState_Sadmin(String state_Sadmin) {
		SchoolAdminSingleTon.state_Sadmin = state_Sadmin;
	}

	public static String getCountry_Sadmin() {
		return country_Sadmin;
	}

	public static void setCountry_Sadmin(String country_Sadmin) {
		SchoolAdminSingleTon.country_Sadmin = country_Sadmin;
	}

	public static String getLogo_Sadmin() {
		return logo_Sadmin;
	}

	/**
	 * logo_Sadmin and logoBig_Sadmin are separate fields. Setting one leaves the other unchanged,
	 * so a caller that updates the logo must set both to keep them matching.
	 */
	public static void setLogo_Sadmin(String logo_Sadmin) {
		SchoolAdminSingleTon.logo_Sadmin = logo_Sadmin;
	}

	public static String getLogoBig_Sadmin() {
		return logoBig_Sadmin;
	}

	public static void setLogoBig_Sadmin(String logoBig_Sadmin) {
		SchoolAdminSingleTon.logoBig_Sadmin = logoBig_Sadmin;
	}

	public static String getSchoolCode_Sadmin() {
		return schoolCode_Sadmin;
	}

	public static void setSchoolCode_Sadmin(String schoolCode_Sadmin) {
		SchoolAdminSingleTon.schoolCode_Sadmin = schoolCode_Sadmin;
	}

	public static String getPassingMarks_Sadmin() {
		return passingMarks_Sadmin;
	}

	public static void setPassingMarks_Sadmin(String passingMarks_Sadmin) {
		SchoolAdminSingleTon.passingMarks_Sadmin = passingMarks_Sadmin;
	}

	/**
	 * Only a setter exists for this value in this class.
	 */
	public static void setResultStartTime_Sadmin(String resultStartTime_Sadmin) {
		SchoolAdminSingleTon.resultStartTime_Sadmin = resultStartTime_Sadmin;
	}

	public static void setResultEndTime_Sadmin(String resultEndTime_Sadmin) {
		SchoolAdminSingleTon.resultEndTime_Sadmin = resultEndTime_Sadmin;
	}

	public static String getTotalstudent_Samdin() {
		return totalstudent_Samdin;
	}

	public static void setTotalstudent_Samdin(String totalstudent_Samdin) {
		SchoolAdminSingleTon.totalstudent_Samdin = totalstudent_Samdin;
	}

	public static String getTotalboys_Samdin() {
		return totalboys_Samdin;
	}

	public static void setTotalboys_Samdin(String totalboys_Samdin) {
		SchoolAdminSingleTon.totalboys_Samdin = totalboys_Samdin;
	}

	public static String getTotalgirls_Samdin() {
		return totalgirls_Samdin;
	}

	public static void setTotalgirls_Samdin(String totalgirls_Samdin) {
		SchoolAdminSingleTon.totalgirls_Samdin = totalgirls_Samdin;
	}

	public static String getTotalstaff_Samdin() {
		return totalstaff_Samdin;
	}

	public static void setTotalstaff_Samdin(String totalstaff_Samdin) {
		SchoolAdminSingleTon.totalstaff_Samdin = totalstaff_Samdin;
	}

	public static String getTeachingstaff_Samdin() {
		return teachingstaff_Samdin;
	}

	public static void setTeachingstaff_Samdin(String teachingstaff_Samdin) {
		SchoolAdminSingleTon.teachingstaff_Samdin = teachingstaff_Samdin;
	}

	public static String getNonteaching_Samdin() {
		return nonteaching_Samdin;
	}

	public static void setNonteaching_Samdin(String nonteaching_Samdin) {
		SchoolAdminSingleTon.nonteaching_Samdin = nonteaching_Samdin;
	}

	public static String getTotalStudentActive() {
		return totalStudentActive;
	}

	public static void setTotalStudentActive(String totalStudentActive) {
		SchoolAdminSingleTon.totalStudentActive = totalStudentActive;
	}

	public static String getTotalTeacherActive() {
		return totalTeacherActive;
	}

	public static void setTotalTeacherActive(String totalTeacherActive) {
		SchoolAdminSingleTon.totalTeacherActive = totalTeacherActive;
	}

	public static String getTotalNonTeacherActive() {
		return totalNonTeacherActive;
	}

	public static void setTotalNonTeacherActive(String totalNonTeacherActive) {
		SchoolAdminSingleTon.totalNonTeacherActive = totalNonTeacherActive;
	}

	public static String getTotalStudentDeactive() {
		return totalStudentDeactive;
	}

	public static void setTotalStudentDeactive(String totalStudentDeactive) {
		SchoolAdminSingleTon.totalStudentDeactive = totalStudentDeactive;
	}

	public static String getTotalTeacherDeactive() {
		return totalTeacherDeactive;
	}

	public static void setTotalTeacherDeactive(String totalTeacherDeactive) {
		SchoolAdminSingleTon.totalTeacherDeactive = totalTeacherDeactive;
	}

	public static String getTotalNonTeacherDeactive() {
		return totalNonTeacherDeactive;
	}

	/**
	 * Like every setter here, it accepts null, and the matching getter then returns null again
	 * until the field is set once more.
	 */
	public static void setTotalNonTeacherDeactive(String totalNonTeacherDeactive) {
		SchoolAdminSingleTon.totalNonTeacherDeactive = totalNonTeacherDeactive;
	}
}
