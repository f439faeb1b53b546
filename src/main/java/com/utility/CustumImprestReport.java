package com.utility;

/**
 * One student's imprest totals, kept as the strings they were given.
 */
public class CustumImprestReport {
	
	String stuid, stuname, deposit, withdraw;

	public CustumImprestReport(String stuid, String stuname, String deposit, String withdraw) {
		this.stuid=stuid;
		this.stuname=stuname;
		this.deposit=deposit;
		this.withdraw=withdraw;
	}

	public String getStuid()
	{
		return this.stuid;
	}

	public String getStuname()
	{
		return this.stuname;
	}

	public String getDeposit()
	{
		return this.deposit;
	}

	public String getWithdraw()
	{
		return this.withdraw;
	}
}
