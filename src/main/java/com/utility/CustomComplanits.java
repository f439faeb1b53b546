package com.utility;

/**
 * One complaint. The status is the server's one-letter code (O, P, D or C); the dates and
 * times are kept as the strings they were given.
 */
public class CustomComplanits {
	
	String comp_id, complaint, token, building, floor, room, dept, status, raised_by, add_date,
			add_time, close_date, close_time, done_date, done_time;

	public CustomComplanits(String comp_id,
			String complaint,
			String token,
			String building,
			String floor,
			String room,
			String dept,
			String status,
			String raised_by,
			String add_date,
			String add_time,
			String close_date,
			String close_time,
			String done_date,
			String done_time) {
		this.comp_id=comp_id;
		this.complaint=complaint;
		this.token=token;
		this.building=building;
		this.floor=floor;
		this.room=room;
		this.dept=dept;
		this.status=status;
		this.raised_by=raised_by;
		this.add_date=add_date;
		this.add_time=add_time;
		this.close_date=close_date;
		this.close_time=close_time;
		this.done_date=done_date;
		this.done_time=done_time;
	}

	public String getCompId()
	{
		return this.comp_id;
	}

	public String getComplaint()
	{
		return this.complaint;
	}

	public String getToken()
	{
		return this.token;
	}

	public String getBuilding()
	{
		return this.building;
	}

	public String getFloor()
	{
		return this.floor;
	}

	public String getRoom()
	{
		return this.room;
	}

	public String getDept()
	{
		return this.dept;
	}

	public String getStatus()
	{
		return this.status;
	}

	public String getRaisedBy()
	{
		return this.raised_by;
	}

	public String getAddDate()
	{
		return this.add_date;
	}

	public String getAddTime()
	{
		return this.add_time;
	}

	public String getCloseDate()
	{
		return this.close_date;
	}

	public String getCloseTime()
	{
		return this.close_time;
	}

	public String getDoneDate()
	{
		return this.done_date;
	}

	public String getDoneTime()
	{
		return this.done_time;
	}

	/**
	 * The status as the label the status filter offers: O is "Open", C "Closed", D "Done By
	 * Technician" and P "In Process". Any other code is returned as it is.
	 */
	public String getStatusSearch()
	{
		if (status.equals("O")) {
			return "Open";
		} else if (status.equals("C")) {
			return "Closed";
		} else if (status.equals("D")) {
			return "Done By Technician";
		} else if (status.equals("P")) {
			return "In Process";
		}
		return this.status;
	}

	public void setCompStatus(String status)
	{
		this.status=status;
	}

	public void setDoneDate(String done_date)
	{
		this.done_date=done_date;
	}

	public void setDoneTime(String done_time)
	{
		this.done_time=done_time;
	}

	public void setCloseDate(String close_date)
	{
		this.close_date=close_date;
	}

	public void setCloseTime(String close_time)
	{
		this.close_time=close_time;
	}
}
