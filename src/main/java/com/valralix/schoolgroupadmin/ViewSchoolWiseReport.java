/*
 * Shows one school group's fee or transport summary, school by school, for a date range that is
 * held in GroupAdminSingleTon. The navigationtype value ("Fee" or "Transport") decides which
 * debit, credit and balance arrays from the singleton feed FeeSummaryAdapter. The search button
 * opens a dialog with two date pickers. On OK, the new range is written back to the singleton and
 * HitJsonWebService is started. The static refreshfragment redraws the label and list from the
 * singleton's current data through static fields, so it only works after onCreateView has filled
 * them. Tapping a row whose debit and credit are both non-zero stacks a FullDetailFragment over
 * this one.
 */
package com.valralix.schoolgroupadmin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valralix.R;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ViewSchoolWiseReport extends Fragment
{
	/**
	 * These widgets are static so that the static refreshfragment can reach them without an
	 * instance; they always point at the views from the most recent onCreateView.
	 */
	static ImageView					searchbutton;
	static TextView						groupname, daterange;
	View								rootView;
	private int							fromYear, fromMonth, fromDay;
	private int							toYear, toMonth, toDay;
	/**
	 * The range is held as "d-M-yyyy" style strings: the constructor copies them from the
	 * singleton, and the dialog rebuilds them without zero padding.
	 */
	static String						St_fromdate			= null;
	static String						St_todate			= null;
	ImageView							back;
	/**
	 * Shared by every instance, so the last constructor call or onCreate decides the report type;
	 * only "Fee" and "Transport" get an adapter.
	 */
	static String						navigationtype		= null;
	static Activity						activty;
	static ListView						listView;
	FrameLayout							frame_container;
	static String						schoolGroupId;
	RelativeLayout						emptyfooter;
	View								myfooter;

	/**
	 * The system uses this constructor when it rebuilds the fragment; the report type then comes
	 * back through the arguments read in onCreate.
	 */
	public ViewSchoolWiseReport()
	{
	}

	public ViewSchoolWiseReport(String navigationtype2)
	{
		navigationtype=navigationtype2;
		// Takes a snapshot of the singleton's range; the range shown and queried later is read
		// from the singleton again.
		St_todate=GroupAdminSingleTon.getSt_todate();
		St_fromdate=GroupAdminSingleTon.getSt_fromdate();
		// Kept as an argument too, so the instance the system rebuilds with the empty constructor
		// (after a rotation) gets the same type back in onCreate.
		Bundle args=new Bundle();
		args.putString("navigationtype", navigationtype2);
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Arguments are null only if a caller used the empty constructor directly, in which case
		// the static value left by an earlier instance stays.
		if(getArguments()!=null)
		{
			navigationtype=getArguments().getString("navigationtype");
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.fragment_groupadminschoolwisereport, container, false);
		frame_container=(FrameLayout) rootView.findViewById(R.id.frame_container);

		activty=getActivity();
		// The group id is captured once here and passed to every adapter built afterwards,
		// including the ones built by refreshfragment.
		schoolGroupId=SingleTon.getSchool_group_id();


		searchbutton=(ImageView)rootView.findViewById(R.id.searchbutton);
		groupname=(TextView)rootView.findViewById(R.id.groupname);
		daterange=(TextView)rootView.findViewById(R.id.daterange);
		back=(ImageView)rootView.findViewById(R.id.back);

		groupname.setText(SingleTon.getGroup_name());

		searchbutton.setOnClickListener(new View.OnClickListener()
		{


			@Override
			public void onClick(View v)
			{
				//open a dialog box where the user picks from and to date
				showDatePicker();
			}
		});


		back.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				getFragmentManager().popBackStack();

			}
		});


		listView=(ListView)rootView.findViewById(R.id.feesummrylistview);

		//empty footer==============

		myfooter=View.inflate(getActivity(), R.layout.emptyfooter, null);
		emptyfooter=(RelativeLayout)myfooter.findViewById(R.id.emptyfooter);
		// The footer is added before any setAdapter call, which older ListView versions require.
		// It is marked not selectable, so a click position always maps directly to an index in the
		// singleton arrays.
		listView.addFooterView(myfooter, "", false);


		// navigationtype must be non-null here; any value other than the two known types leaves
		// the list without an adapter.
		if(navigationtype.equals("Fee"))
		{

			// Chnagedateformat turns the stored "dd-MM-yyyy" text into "dd MMM, yyyy", e.g. month
			// 3 becomes "Mar" in the default locale. The bold range is placed on a second line via
			// the HTML break.
			daterange.setText(Html.fromHtml(getString(R.string.feesummarybetween)+" <br><b>"+Chnagedateformat(GroupAdminSingleTon.getSt_fromdate())+" & "+Chnagedateformat(GroupAdminSingleTon.getSt_todate())+"</b>"));
			listView.setVisibility(View.VISIBLE);
			listView.setAdapter(new FeeSummaryAdapter(getActivity(),GroupAdminSingleTon.getArray_School_id(),GroupAdminSingleTon.getArray_School_name(),GroupAdminSingleTon.getArray_school_logo(),GroupAdminSingleTon.getArray_Fee_debit(),GroupAdminSingleTon.getArray_Fee_credit(),GroupAdminSingleTon.getArray_Fee_balance(),navigationtype,schoolGroupId));
		}
		else if(navigationtype.equals("Transport"))
		{
			daterange.setText(Html.fromHtml(getString(R.string.transportsummarybetween)+" <br><b>"+Chnagedateformat(GroupAdminSingleTon.getSt_fromdate())+" & "+Chnagedateformat(GroupAdminSingleTon.getSt_todate())+"</b>"));
			listView.setVisibility(View.VISIBLE);
			listView.setAdapter(new FeeSummaryAdapter(getActivity(),GroupAdminSingleTon.getArray_School_id(),GroupAdminSingleTon.getArray_School_name(),GroupAdminSingleTon.getArray_school_logo(),GroupAdminSingleTon.getArray_tranport_debit(),GroupAdminSingleTon.getArray_tranport_credit(),GroupAdminSingleTon.getArray_tranport_balance(),navigationtype,schoolGroupId));
		}


		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{


			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id)
			{
				// A row opens details only when neither its debit nor its credit string is exactly
				// "0"; the comparison is textual, so "0.00" counts as non-zero.
				if (navigationtype.equals("Fee")) 
				{
					if(!GroupAdminSingleTon.getArray_Fee_debit(position).equals("0") && !GroupAdminSingleTon.getArray_Fee_credit(position).equals("0"))
					{
						//open detail fragment for the selected school and date range
						if (getFragmentManager().findFragmentByTag(FullDetailFragment.class.getName()) == null) 
						{
							// The detail fragment is added rather than swapped in, and this
							// fragment is hidden rather than removed. The back stack entry lets
							// popBackStack show this list again with its state kept. The tag check
							// above stops a quick double tap from stacking two detail screens.
							getActivity().getSupportFragmentManager().beginTransaction().add(R.id.frame_container, new FullDetailFragment(navigationtype,GroupAdminSingleTon.getArray_School_id(position), GroupAdminSingleTon.getSt_fromdate(),GroupAdminSingleTon.getSt_todate()), FullDetailFragment.class.getName()).hide(ViewSchoolWiseReport.this).addToBackStack(null).commit();
						}
					}

				}

				if (navigationtype.equals("Transport")) 
				{
					if(!GroupAdminSingleTon.getArray_tranport_debit(position).equals("0") && !GroupAdminSingleTon.getArray_tranport_credit(position).equals("0"))
					{
						//open detail fragment for the selected school and date range
						if (getFragmentManager().findFragmentByTag(FullDetailFragment.class.getName()) == null) 
						{
							getActivity().getSupportFragmentManager().beginTransaction().add(R.id.frame_container, new FullDetailFragment(navigationtype,GroupAdminSingleTon.getArray_School_id(position), GroupAdminSingleTon.getSt_fromdate(),GroupAdminSingleTon.getSt_todate()), FullDetailFragment.class.getName()).hide(ViewSchoolWiseReport.this).addToBackStack(null).commit();
						}
					}

				}

			}
		});
		return rootView;
	}



	public void showDatePicker() 
	{

		// The dialog layout is inflated without a parent because AlertDialog attaches it through
		// setView.
		View mview=getActivity().getLayoutInflater().inflate(R.layout.dialog_date, null);

		final DatePicker dpfromDate = (DatePicker)mview.findViewById(R.id.dpStartDate);

		final DatePicker dpToDate = (DatePicker)mview.findViewById(R.id.dpEndDate);

		// The pickers are preset from the singleton range. DatePicker months are 0-based, hence
		// month-1 below, e.g. stored month 3 goes in as 2.
		String input_pattern="dd-MM-yyyy";
		SimpleDateFormat format = new SimpleDateFormat(input_pattern);
		Date input_date_from;
		try {
			input_date_from = format.parse(GroupAdminSingleTon.getSt_fromdate());
			SimpleDateFormat dayformat = new SimpleDateFormat("dd");
			SimpleDateFormat monthformat = new SimpleDateFormat("MM");
			SimpleDateFormat yearformat = new SimpleDateFormat("yyyy");
			int day=Integer.parseInt(dayformat.format(input_date_from));
			int month=Integer.parseInt(monthformat.format(input_date_from));
			int year=Integer.parseInt(yearformat.format(input_date_from));
			dpfromDate.updateDate(year, month-1, day);
			//----------------------------------------------------------------------

			Date input_date_to;
			input_date_to = format.parse(GroupAdminSingleTon.getSt_todate());
			SimpleDateFormat dayformat1 = new SimpleDateFormat("dd");
			SimpleDateFormat monthformat1 = new SimpleDateFormat("MM");
			SimpleDateFormat yearformat1 = new SimpleDateFormat("yyyy");
			int day1=Integer.parseInt(dayformat1.format(input_date_to));
			int month1=Integer.parseInt(monthformat1.format(input_date_to));
			int year1=Integer.parseInt(yearformat1.format(input_date_to));
			dpToDate.updateDate(year1, month1-1, day1);


		} catch (ParseException e) {
			e.printStackTrace();
		}



		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setView(mview);
		builder.setCancelable(true);
		// Add the buttons
		builder.setTitle(getString(R.string.selectdatetoviewfeesummary));
		builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() 
		{
			@SuppressLint("ShowToast")
			public void onClick(DialogInterface dialog, int id) 
			{
				// User clicked OK button
				fromYear = dpfromDate.getYear();
				// The +1 converts the picker's 0-based month back to the 1-based month used in the
				// stored strings.
				fromMonth = dpfromDate.getMonth()+1;
				fromDay = dpfromDate.getDayOfMonth();

				toYear = dpToDate.getYear();
				toMonth=dpToDate.getMonth()+1;
				toDay=dpToDate.getDayOfMonth();


				// No zero padding is added: day 5 of month 3 gives "5-3-" plus the year. The
				// lenient "dd-MM-yyyy" parsers in this class still read that form.
				St_fromdate=(new StringBuilder().append(fromDay).append("-").append(fromMonth).append("-").append(fromYear)).toString();
				St_todate=(new StringBuilder().append(toDay).append("-").append(toMonth).append("-").append(toYear)).toString();


				// The singleton is updated before the request, so the label, row taps and
				// refreshfragment all use the new range even while data is loading.
				GroupAdminSingleTon.setSt_fromdate(St_fromdate);
				GroupAdminSingleTon.setSt_todate(St_todate);

				// The label changes at once, while the list keeps showing the old range's figures
				// until fresh data arrives.
				if(navigationtype.equals("Fee"))
				{
					daterange.setText(Html.fromHtml(activty.getString(R.string.feesummarybetween)+" <br><b>"+Chnagedateformat(GroupAdminSingleTon.getSt_fromdate())+" & "+Chnagedateformat(GroupAdminSingleTon.getSt_todate())+"</b>"));
				}
				else if(navigationtype.equals("Transport"))
				{
					daterange.setText(Html.fromHtml(activty.getString(R.string.transportsummarybetween)+" <br><b>"+Chnagedateformat(GroupAdminSingleTon.getSt_fromdate())+" & "+Chnagedateformat(GroupAdminSingleTon.getSt_todate())+"</b>"));
				}

				if(!St_fromdate.equals(""))
				{
					if(!St_todate.equals(""))
					{
						//call webservice to get the summary for the selected date range
						if(InternetConnection.checkinternetconnection(getActivity())) // check internet connection
						{
							//start vibration
							Vibrator vibr=(Vibrator)getActivity().getSystemService(Context.VIBRATOR_SERVICE);
							vibr.vibrate(75);
							// The fee summary tag is sent for both report types, along with the
							// group id and the unpadded date strings.
							new HitJsonWebService(ViewSchoolWiseReport.this,getString(R.string.tag_schoolgroupadmin_feesummary),SingleTon.getSchool_group_id(),St_fromdate,St_todate).execute();// class for fetching data online in background asynchroniously
						}
						else
						{
							Toastmessage.toastMessage(getActivity(),getString(R.string.internetconnection));
						}
					}
					else
					{
						Toastmessage.toastMessage(getActivity(),getString(R.string.pleaseentertodate));
					}
				}
				else
				{
					Toastmessage.toastMessage(getActivity(), getString(R.string.pleaseenterfromdate));
				}

				// The dialog is closed in every branch, including the error toasts, so a bad pick
				// means reopening it.
				dialog.dismiss();
			}
		});

		AlertDialog a=builder.create();
		a.show();


	}

	/**
	 * Static and instance-free, so it uses the saved activity for strings and the adapter context.
	 * It must run only after onCreateView has set activty, daterange and listView, or it fails on
	 * null fields.
	 */
	public static void refreshfragment()
	{

		if(navigationtype.equals("Fee"))
		{
			daterange.setText(Html.fromHtml(activty.getString(R.string.feesummarybetween)+" <br><b>"+Chnagedateformat(GroupAdminSingleTon.getSt_fromdate())+" & "+Chnagedateformat(GroupAdminSingleTon.getSt_todate())+"</b>"));
			listView.setVisibility(View.VISIBLE);
			// A new adapter is built from the singleton arrays as they are at this moment, rather
			// than the old adapter being notified of a change.
			listView.setAdapter(new FeeSummaryAdapter(activty,GroupAdminSingleTon.getArray_School_id(),GroupAdminSingleTon.getArray_School_name(),GroupAdminSingleTon.getArray_school_logo(),GroupAdminSingleTon.getArray_Fee_debit(),GroupAdminSingleTon.getArray_Fee_credit(),GroupAdminSingleTon.getArray_Fee_balance(),navigationtype,schoolGroupId));
		}
		else if(navigationtype.equals("Transport"))
		{
			daterange.setText(Html.fromHtml(activty.getString(R.string.transportsummarybetween)+" <br><b>"+Chnagedateformat(GroupAdminSingleTon.getSt_fromdate())+" & "+Chnagedateformat(GroupAdminSingleTon.getSt_todate())+"</b>"));
			listView.setVisibility(View.VISIBLE);
			listView.setAdapter(new FeeSummaryAdapter(activty,GroupAdminSingleTon.getArray_School_id(),GroupAdminSingleTon.getArray_School_name(),GroupAdminSingleTon.getArray_school_logo(),GroupAdminSingleTon.getArray_tranport_debit(),GroupAdminSingleTon.getArray_tranport_credit(),GroupAdminSingleTon.getArray_tranport_balance(),navigationtype,schoolGroupId));
		}

	}


	// convert date format; returns the input unchanged if it cannot be parsed
	@SuppressLint("SimpleDateFormat")
	private static String Chnagedateformat(String strcurrentDate) {
		// Starts from the input, so unparseable text is returned unchanged instead of failing the
		// label.
		String newDateString=strcurrentDate;
		SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, yyyy");

		Date d;
		try {
			// The parse is lenient about single digits, so "5-3-yyyy" from the dialog formats the
			// same as "05-03-yyyy".
			d = new SimpleDateFormat("dd-MM-yyyy").parse(strcurrentDate);
			newDateString = sdf.format(d);

		} catch (ParseException e) {
			e.printStackTrace();
		}


		return newDateString;
	}
}
