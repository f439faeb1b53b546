/*
 * Holds one student's attendance summary as five strings set once in the constructor and read
 * through getters; the absent-day and total-day counts stay strings and are never parsed here.
 */
package com.valralix.teacher;

public class CustomAbsentStudents {
	
	String student_id, student_name, student_rollno, total_absent, total_days;

	public CustomAbsentStudents(String student_id, String student_name,
			String student_rollno, String total_absent, String total_days) {
		this.student_id=student_id;
		this.student_name=student_name;
		this.student_rollno=student_rollno;
		this.total_absent=total_absent;
		this.total_days=total_days;
	}

	public String getstudentId()
	{
		return this.student_id;
	}
	
	public String getstudentName()
	{
		return this.student_name;
	}
	
	public String getstudentRollno()
	{
		return this.student_rollno;
	}
	
	public String gettotal_absent()
	{
		return this.total_absent;
	}

	public String gettotal_days()
	{
		return this.total_days;
	}
}
