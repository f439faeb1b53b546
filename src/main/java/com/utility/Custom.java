/*
 * Holds one teacher's data as strings, filled by either of two constructors that set separate
 * groups of fields. The getters only read the fields back; a getter for a field the chosen
 * constructor did not set returns null.
 */
package com.utility;

/**
 * One teacher row. The two-value form holds only the teacher's name and id for the summary
 * lists; the full form holds the teacher's profile for the teacher list.
 */
public class Custom {
	
	/**
	 * The first two names are set only by the two-value constructor. The rest are set only by the
	 * full constructor.
	 */
	String teacher_name, teacher_id, t_id, name, pname, email, contact, gender, dob, ttype, emp_id,
			designation, salary, address, qualification, doj, experience, image;

	public Custom(String teacher_name, String teacher_id) {
		this.teacher_name=teacher_name;
		this.teacher_id=teacher_id;
	}

	/**
	 * The arguments are stored in the order given, so callers must pass them in exactly this
	 * order.
	 */
	public Custom(String t_id,
			String name,
			String pname,
			String email,
			String contact,
			String gender,
			String dob,
			String ttype,
			String emp_id,
			String designation,
			String salary,
			String address,
			String qualification,
			String doj,
			String experience,
			String image) {
		this.t_id=t_id;
		this.name=name;
		this.pname=pname;
		this.email=email;
		this.contact=contact;
		this.gender=gender;
		this.dob=dob;
		this.ttype=ttype;
		this.emp_id=emp_id;
		this.designation=designation;
		this.salary=salary;
		this.address=address;
		this.qualification=qualification;
		this.doj=doj;
		this.experience=experience;
		this.image=image;
	}

	/**
	 * Returns t_id from the full constructor, not teacher_id.
	 */
	public String gett_id()
	{
		return this.t_id;
	}

	public String getName()
	{
		return this.name;
	}

	public String getPname()
	{
		return this.pname;
	}

	public String getEmail()
	{
		return this.email;
	}

	public String getContact()
	{
		return this.contact;
	}

	public String getGender()
	{
		return this.gender;
	}

	public String getDob()
	{
		return this.dob;
	}

	public String getTtype()
	{
		return this.ttype;
	}

	public String getEmpId()
	{
		return this.emp_id;
	}

	public String getDesignation()
	{
		return this.designation;
	}

	public String getSalary()
	{
		return this.salary;
	}

	public String getAddress()
	{
		return this.address;
	}

	public String getQualification()
	{
		return this.qualification;
	}

	public String getDoj()
	{
		return this.doj;
	}

	public String getExperience()
	{
		return this.experience;
	}

	public String getImage()
	{
		return this.image;
	}

	/**
	 * Null for rows built by the full constructor, which uses name instead.
	 */
	public String getTeacherName()
	{
		return this.teacher_name;
	}

	public String getTeacherId()
	{
		return this.teacher_id;
	}
}
