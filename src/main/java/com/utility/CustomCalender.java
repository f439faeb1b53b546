package com.utility;

/**
 * One calendar event: its title and its start and end as given by the server.
 */
public class CustomCalender {
	
	String event_name, start, end;

	public CustomCalender(String event_name, String start, String end) {
		this.event_name=event_name;
		this.start=start;
		this.end=end;
	}

	public String getEventName()
	{
		return this.event_name;
	}

	public String getStart()
	{
		return this.start;
	}

	public String getEnd()
	{
		return this.end;
	}
}
