package com.utility;

/**
 * One student row. The three constructors serve three lists: the imprest summary (name, id,
 * roll number), the pending fee list (id, name, father, fines, pending fee) and the student search
 * (name, roll number, id, photos, gender). Getters of fields a constructor did not set return null.
 */
public class CustomStudents {
	
	String student_name, student_id, student_rollno, p_student_id, p_student_name, p_father,
			late_fee_fine, readmission_fine, p_fee, name, roll_no, stu_id, img, f_img, m_img,
			gender;

	public CustomStudents(String student_name, String student_id, String student_rollno) {
		this.student_name=student_name;
		this.student_id=student_id;
		this.student_rollno=student_rollno;
	}

	public CustomStudents(String p_student_id,
			String p_student_name,
			String p_father,
			String late_fee_fine,
			String readmission_fine,
			String p_fee) {
		this.p_student_id=p_student_id;
		this.p_student_name=p_student_name;
		this.p_father=p_father;
		this.late_fee_fine=late_fee_fine;
		this.readmission_fine=readmission_fine;
		this.p_fee=p_fee;
	}

	public CustomStudents(String name,
			String roll_no,
			String stu_id,
			String img,
			String f_img,
			String m_img,
			String gender) {
		this.name=name;
		this.roll_no=roll_no;
		this.stu_id=stu_id;
		this.img=img;
		this.f_img=f_img;
		this.m_img=m_img;
		this.gender=gender;
	}

	public String getStudentName()
	{
		return this.student_name;
	}

	public String getStudentId()
	{
		return this.student_id;
	}

	public String getStudentRollNo()
	{
		return this.student_rollno;
	}

	public String getpStudentId()
	{
		return this.p_student_id;
	}

	public String getpStudentName()
	{
		return this.p_student_name;
	}

	public String getpFather()
	{
		return this.p_father;
	}

	public String getLateFeeFine()
	{
		return this.late_fee_fine;
	}

	public String getReadmissionFine()
	{
		return this.readmission_fine;
	}

	public String getpFee()
	{
		return this.p_fee;
	}

	public String getName()
	{
		return this.name;
	}

	public String getRollNo()
	{
		return this.roll_no;
	}

	public String getStuId()
	{
		return this.stu_id;
	}

	public String getImg()
	{
		return this.img;
	}

	public String getfImg()
	{
		return this.f_img;
	}

	public String getmImg()
	{
		return this.m_img;
	}

	public String getGender()
	{
		return this.gender;
	}

	/**
	 * Replaces the student's photo after it has been changed.
	 */
	public void setStuImage(String img)
	{
		this.img=img;
	}
}
