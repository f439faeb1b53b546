/*
 * Holds the current selection of child, school and related details in static fields, with plain
 * static getters and setters over them. Screens read the selection from here; for example,
 * ImprestDetailFragment and OnlineExamination take the school and student ids. Nothing is saved to
 * storage, so the values last only as long as the process. Every value starts as null except the
 * child index, which starts as "-1".
 */
package com.valralix.parents;

public class ParentSingleTon {

	/**
	 * This is boxed and starts as null, so callers that unbox it must check for null first.
	 */
	public static Boolean popup;
	/**
	 * All these strings are null until a setter runs. The class has no reset method, so choosing a
	 * new child must set each value again, or the previous child's value stays.
	 */
	static String selectedSchoolid;
	static String selectedSectionName;
	static String selectedClassName;
	static String selectedMessage;
	static String selectedTitle;
	static String selectedClassid;
	static String selectedSectionid;
	static String selectedStudentid;
	static String selectedStudentName;
	static String selectedStuImg;
	static String selectedStuRollno;
	static String selectedSchoolImg;
	static String selectedUnreadMsg;
	static String selectedSchoolName;
	static String selectedSchoolResultPassingMarks;
	static String selectedSchoolResultStartTime;
	static String selectedSchoolResultEndTime;
	static String selectedLoginid;
	static String selectedHouseName;
	static String selectedContact;
	static String selectedEmail;
	static String selectedTemporaryDeactivate;
	static String selectedPrePermissionResult;
	static String selectedStuShowResult;
	static String selectedStuLiveClass;
	/**
	 * This is boxed, so it stays null until it is set.
	 */
	public static Boolean selectedreplytoadmin;

	/**
	 * The index is stored as text, and it reads "-1" until a setter runs.
	 */
	public static String getSelectedChildIndex() {
		return selectedChildIndex;
	}

	public static void setSelectedChildIndex(String selectedChildIndex) {
		ParentSingleTon.selectedChildIndex = selectedChildIndex;
	}

	/**
	 * The field is declared after its accessors, but static initialisers still run when the class
	 * loads, before any getter can be called.
	 */
	static String selectedChildIndex = "-1";



	public static String getSelectedClassid() {
		return selectedClassid;
	}

	public static void setSelectedClassid(String selectedClassid) {
		ParentSingleTon.selectedClassid = selectedClassid;
	}

	public static String getSelectedSectionid() {
		return selectedSectionid;
	}

	public static void setSelectedSectionid(String selectedSectionid) {
		ParentSingleTon.selectedSectionid = selectedSectionid;
	}

	/**
	 * ImprestDetailFragment (for non-teacher logins) and OnlineExamination read this when their
	 * views are created, so it must be set before those screens open.
	 */
	public static String getSelectedStudentid() {
		return selectedStudentid;
	}

	public static void setSelectedStudentid(String selectedStudentid) {
		ParentSingleTon.selectedStudentid = selectedStudentid;
	}

	public static String getSelectedSchoolid() {
		return selectedSchoolid;
	}

	public static void setSelectedSchoolid(String selectedSchoolid) {
		ParentSingleTon.selectedSchoolid = selectedSchoolid;
	}

	public static String getSelectedStudentName() {
		return selectedStudentName;
	}

	public static void setSelectedStudentName(String selectedStudentName) {
		ParentSingleTon.selectedStudentName = selectedStudentName;
	}

	public static String getSelectedStuImg() {
		return selectedStuImg;
	}

	public static void setSelectedStuImg(String selectedStuImg) {
		ParentSingleTon.selectedStuImg = selectedStuImg;
	}

	public static String getSelectedStuLiveClass() {
		return selectedStuLiveClass;
	}

	public static void setSelectedStuLiveClass(String selectedStuLiveClass) {
		ParentSingleTon.selectedStuLiveClass = selectedStuLiveClass;
	}

	public static String getSelectedStuShowResult() {
		return selectedStuShowResult;
	}

	public static void setSelectedStuShowResult(String selectedStuShowResult) {
		ParentSingleTon.selectedStuShowResult = selectedStuShowResult;
	}

	/**
	 * Returns the boxed value, which may be null.
	 */
	public static Boolean getSelectedreplytoadmin() {
		return ParentSingleTon.selectedreplytoadmin;
	}

	public static void setSelectedreplytoadmin(Boolean selectedreplytoadmin) {
		ParentSingleTon.selectedreplytoadmin = selectedreplytoadmin;
	}

	public static String getSelectedSchoolImg() {
		return selectedSchoolImg;
	}

	
	/**
	 * setPopUp and getPopUp work on the public popup field, which callers can also read or write
	 * directly.
	 */
	public static void setPopUp(Boolean data) {
		popup=data;
	}
	public static Boolean getPopUp() {
		return popup;
	}

	public static void setSelectedSchoolImg(String selectedSchoolImg) {
		ParentSingleTon.selectedSchoolImg = selectedSchoolImg;
	}

	public static String getSelectedUnreadMsg() {
		return selectedUnreadMsg;
	}

	public static void setSelectedUnreadMsg(String selectedUnreadMsg) {
		ParentSingleTon.selectedUnreadMsg = selectedUnreadMsg;
	}

	public static String getSelectedClassName() {
		return selectedClassName;
	}

	public static void setSelectedClassName(String selectedClassName) {
		ParentSingleTon.selectedClassName = selectedClassName;
	}

	public static String getSelectedSectionName() {
		return selectedSectionName;
	}

	public static void setSelectedSectionName(String selectedSectionName) {
		ParentSingleTon.selectedSectionName = selectedSectionName;
	}

	public static String getSelectedSchoolName() {
		return selectedSchoolName;
	}

	public static void setSelectedSchoolName(String selectedSchoolName) {
		ParentSingleTon.selectedSchoolName = selectedSchoolName;
	}

	public static String getSelectedSchoolResultPassingMarks() {
		return selectedSchoolResultPassingMarks;
	}

	public static void setSelectedSchoolResultPassingMarks(
			String selectedSchoolResultPassingMarks) {
		ParentSingleTon.selectedSchoolResultPassingMarks = selectedSchoolResultPassingMarks;
	}

	public static String getSelectedSchoolResultStartTime() {
		return selectedSchoolResultStartTime;
	}

	public static void setSelectedSchoolResultStartTime(
			String selectedSchoolResultStartTime) {
		ParentSingleTon.selectedSchoolResultStartTime = selectedSchoolResultStartTime;
	}

	public static String getSelectedSchoolResultEndTime() {
		return selectedSchoolResultEndTime;
	}

	public static void setSelectedSchoolResultEndTime(
			String selectedSchoolResultEndTime) {
		ParentSingleTon.selectedSchoolResultEndTime = selectedSchoolResultEndTime;
	}

	public static String getSelectedLoginid() {
		return selectedLoginid;
	}

	public static void setSelectedLoginid(String selectedLoginid) {
		ParentSingleTon.selectedLoginid = selectedLoginid;
	}

	public static String getSelectedContact() {
		return selectedContact;
	}

	public static void setSelectedContact(String selectedContact) {
		ParentSingleTon.selectedContact = selectedContact;
	}

	public static String getSelectedHouseName() {
		return selectedHouseName;
	}

	public static void setSelectedHouseName(String selectedHouseName) {
		ParentSingleTon.selectedHouseName = selectedHouseName;
	}

	public static String getSelectedEmail() {
		return selectedEmail;
	}

	public static void setSelectedEmail(String selectedEmail) {
		ParentSingleTon.selectedEmail = selectedEmail;
	}
	
	/**
	 * These accessors are backed by the selectedTemporaryDeactivate field.
	 */
	public static String getSelectedTempDeactivate() {
		return selectedTemporaryDeactivate;
	}

	public static void setSelectedTempDeactivate(
			String selectedTempDeactivate) {
		ParentSingleTon.selectedTemporaryDeactivate = selectedTempDeactivate;
	}
	public static String getSelectedPrePermissionResult() {
		return selectedPrePermissionResult;
	}

	public static void setSelectedPrePermissionResult(
			String selectedPrePermissionResult) {
		ParentSingleTon.selectedPrePermissionResult = selectedPrePermissionResult;
	}
	/**
	 * The getter is spelled getSelectedSturollno and the setter setSelectedStuRollno; both use
	 * selectedStuRollno.
	 */
	public static String getSelectedSturollno() {
		return selectedStuRollno;
	}

	public static void setSelectedStuRollno(String selectedStuRollno) {
		ParentSingleTon.selectedStuRollno = selectedStuRollno;
	}

	/**
	 * The title and message use snake_case accessors over selectedTitle and selectedMessage. Each
	 * set overwrites the earlier value, and no earlier values are kept.
	 */
	public static void set_parent_title(String title) {
		selectedTitle = title;
	}

	public static String get_parent_title() {
		return selectedTitle;
	}

	public static void set_parent_message(String message) {
		selectedMessage=message;
		
	}

	public static String get_parent_message() {
		return selectedMessage;
	}
}
