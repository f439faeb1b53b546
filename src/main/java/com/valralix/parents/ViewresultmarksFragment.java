/*
 * Shows a parent a student's exam results and, when the permission text holds the quoted "175_V"
 * entry, a list of declared result documents. onCreateView picks which of two layouts is visible
 * and sends web requests through HitJsonWebService. getJsonResponse and getJsonPdfResponse take
 * JSON reply text and fill parallel string lists that the list adapters read by index. The student
 * id is the static student_id unless both static overrides are empty, in which case
 * ParentSingleTon's selected student is used. The permission field must be set in onCreateView
 * before getJsonPdfResponse runs, because that handler chooses its display from it.
 */
package com.valralix.parents;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TableLayout;
import android.widget.TextView;

import com.RenvoRia.MyFirebaseMessagingService;
import com.valralix.R;
import com.valralix.student.PdfAlertAdapter;
import com.valralix.student.ResultAdapterGrades;
import com.valralix.student.ResultAdapterMarks;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.NoHomeWorkDialog;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewresultmarksFragment extends Fragment{

	/**
	 * ib_resultlist receives the PDF entries when the permission is present; listViewmarkes and
	 * listViewgrade receive the marks and grades rows.
	 */
	ListView listViewmarkes, listViewgrade, ib_resultlist;
	View rootView;
	LinearLayout layoutGrade, layoutMarks;
	Switch swtService;
	/**
	 * showResult holds the reply's show_result code once getJsonResponse gets that far.
	 * St_fromdate and St_todate are both set from SingleTon.currentDate() when the instance is
	 * created, so the from and to arguments of the results request carry the same value.
	 */
	String showResult,St_fromdate = SingleTon.currentDate(),St_todate = SingleTon.currentDate(),getStuShowResult;
	boolean flag = false;
	/**
	 * These are static, so a value set by the two-argument constructor outlives that instance. A
	 * later no-argument instance keeps using it until it is cleared (after a successful results
	 * response, or in onDestroy).
	 */
	static String student_id="",Schoolid="";
	/**
	 * The id actually sent with the results request, chosen in onCreateView from the override or
	 * the selected student.
	 */
	String st_studentid;
	/**
	 * permission keeps SingleTon's permission text for later use by getJsonPdfResponse;
	 * current_date holds the reformatted date sent with the PDF request.
	 */
	String permission ="",current_date;
	RelativeLayout ib_layout ,result_layout ;
	ImageView chart,pdf;
	TableLayout tablelayout_salebill,tablelayout_salebill_grades;

	TextView PassingarkHeading;
	/**
	 * Per-paper row lists: after a type "1" reply each holds one entry per paper, with the
	 * exam-level value repeated on every paper of that exam, so each index lines up with the paper
	 * lists built inside getJsonResponse.
	 */
	ArrayList<String> arraylist_exam_name = new ArrayList<String>();
	ArrayList<String> arraylist_total = new ArrayList<String>();
	ArrayList<String> arraylist_passing = new ArrayList<String>();
	ArrayList<String> arraylist_obtained = new ArrayList<String>();
	/**
	 * Filled by getJsonPdfResponse with one entry per item of the reply's student array; the three
	 * stay index-aligned and go to PdfAlertAdapter together.
	 */
	ArrayList<String> arraylist_path = new ArrayList<String>();
	ArrayList<String> arraylist_declaration_date = new ArrayList<String>();
	ArrayList<String> arraylist_result_type = new ArrayList<String>();


	
	/**
	 * Per-exam lists: one entry per exam in the results array, including an exam with no papers,
	 * unlike the row lists above.
	 */
	ArrayList<String> arraylist_exam_nameChart = new ArrayList<String>();
	ArrayList<String> arraylist_totalChart = new ArrayList<String>();
	ArrayList<String> arraylist_passingChart = new ArrayList<String>();
	ArrayList<String> arraylist_obtainedChart = new ArrayList<String>();

	
	/**
	 * Leaves the static overrides as they are, so this form shows the selected student only when
	 * both are empty.
	 */
	public ViewresultmarksFragment(){

	}
	/**
	 * Writes the statics shared by every later instance, not just this one; Schoolid is only
	 * checked for emptiness in onCreateView.
	 */
	public ViewresultmarksFragment(String studentid, String Schoolid_p){
		student_id = studentid;
		Schoolid = Schoolid_p;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_result_marks, container, false);
		setHasOptionsMenu(true);

		// Resets the shared static tag on the messaging service class to an empty string each time
		// this view is built.
		MyFirebaseMessagingService.finalTag = "";
		listViewmarkes=(ListView)rootView.findViewById(R.id.listview_result);
		listViewgrade=(ListView)rootView.findViewById(R.id.listview_resultgrades);

		result_layout=(RelativeLayout)rootView.findViewById(R.id.result_layout);
		ib_layout=(RelativeLayout)rootView.findViewById(R.id.ib_layout);
		ib_resultlist=(ListView)rootView.findViewById(R.id.ib_resultlist);


		 PassingarkHeading = (TextView)rootView.findViewById(R.id.passing_marks);
		String getPassingMarks = ParentSingleTon.getSelectedSchoolResultPassingMarks();

		layoutGrade = (LinearLayout) rootView.findViewById(R.id.layout_grade);
		layoutMarks = (LinearLayout) rootView.findViewById(R.id.layout_marks);

		getStuShowResult = ParentSingleTon.getSelectedStuShowResult();

		// Only an exact "Y" shows the passing-marks heading; any other value, including an empty
		// one, hides it.
		if(getPassingMarks.equals("Y")){
			PassingarkHeading.setVisibility(View.VISIBLE);
		}else{
			PassingarkHeading.setVisibility(View.GONE);
		}

				//Permission
		permission= SingleTon.getpermission();
		// The id is matched with its surrounding double quotes, so an entry such as "1175_V" does
		// not count. With the permission the marks layout is hidden and the PDF list is requested
		// at once.
		if(permission.contains("\"175_V\"")) {
			System.out.println("if");
			result_layout.setVisibility(View.GONE);
			ib_layout.setVisibility(View.VISIBLE);
			String str_date = SingleTon.currentDate();
			// Reorders SingleTon.currentDate()'s day-month-year text into year-month-day for the
			// request. On ParseException the trace is printed and current_date keeps whatever it
			// held before (null on the first call), and the request is still sent.
			SimpleDateFormat curFormater = new SimpleDateFormat("dd-MM-yyyy");
			SimpleDateFormat postFormater = new SimpleDateFormat("yyyy-MM-dd");
			Date dateObj = null;
			try {
				dateObj = curFormater.parse(str_date);
				current_date = postFormater.format(dateObj);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			if (InternetConnection.checkinternetconnection(getActivity())) {
				new HitJsonWebService(this, getString(R.string.tag_pdf_resultmarks_parent), ParentSingleTon.getSelectedStudentid(), ParentSingleTon.getSelectedSchoolid(), current_date, "ib-result").execute();
			} else {
				Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
			}
		}else{
			result_layout.setVisibility(View.VISIBLE);
			ib_layout.setVisibility(View.GONE);
		}

	tablelayout_salebill=(TableLayout)rootView.findViewById(R.id.tablelayout_salebill);
	tablelayout_salebill_grades=(TableLayout)rootView.findViewById(R.id.tablelayout_salebill_grades);




		pdf=(ImageView)rootView.findViewById(R.id.pdfbutton);
		// Repeats the PDF request on each tap, reformatting the date again so it uses whatever
		// SingleTon.currentDate() returns at tap time.
		pdf.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("clicked");
				System.out.println(SingleTon.currentDate());

				String str_date = SingleTon.currentDate();
				SimpleDateFormat curFormater = new SimpleDateFormat("dd-MM-yyyy");
				SimpleDateFormat postFormater = new SimpleDateFormat("yyyy-MM-dd");
				Date dateObj = null;
				try {
					dateObj = curFormater.parse(str_date);
					current_date = postFormater.format(dateObj);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				if (InternetConnection.checkinternetconnection(getActivity())) {
					// ViewresultmarksFragment.this is needed because a plain this here would be
					// the click listener.
					new HitJsonWebService(ViewresultmarksFragment.this, getString(R.string.tag_pdf_resultmarks_parent), ParentSingleTon.getSelectedStudentid(), ParentSingleTon.getSelectedSchoolid(), current_date, "ib-result").execute();
				} else {
					Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
				}
			}
		});




		SingleTon.getSize_parent_student_arraylist();

		// This results request is sent on every view creation, whichever layout the permission
		// chose. student_id is used unless both statics are empty, so with only Schoolid set an
		// empty student_id is still sent.
		if(student_id.equals("") && Schoolid.equals("") ) {
			st_studentid = ParentSingleTon.getSelectedStudentid();
			if(InternetConnection.checkinternetconnection(getActivity())) {
				new HitJsonWebService(this, getString(R.string.tag_parent_resultmarks), st_studentid, St_fromdate, St_todate).execute();
			}else{
				Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
			}
		}else{
			if(InternetConnection.checkinternetconnection(getActivity())) {
				st_studentid = student_id;
				new HitJsonWebService(this, getString(R.string.tag_parent_resultmarks), st_studentid,St_fromdate,St_todate).execute();
			}else{
				Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
			}
		}
		return rootView;
	}

	/**
	 * Handles the PDF-list reply: type "1" carries a student array whose entries have path,
	 * declaration_date and result_type; any other type shows the no-results toast. The lists are
	 * cleared first so a repeat tap replaces rather than appends. With the permission the entries
	 * fill the in-page list, otherwise a dialog. A JSONException is only printed, leaving the
	 * lists holding the entries parsed before it.
	 */
	public void getJsonPdfResponse(String json_response) {

		arraylist_declaration_date.clear();
		arraylist_result_type.clear();
		arraylist_path.clear();
		Log.e("result response===> ",json_response);

		try {
			JSONObject jObj_parent = new JSONObject(json_response);
			String type_parent = jObj_parent.getString("type");
			if (type_parent.equals("1")) {
				JSONArray jsonArray = jObj_parent.getJSONArray("student");
				for (int i = 0; i < jsonArray.length(); i++) {
					// Each element is turned back into text and parsed into its own JSONObject;
					// getString throws if any of the three keys is missing, which ends the whole
					// loop.
					JSONObject jObj_results = new JSONObject(jsonArray.get(i).toString());
					String path = jObj_results.getString("path");
					String declaration_date = jObj_results.getString("declaration_date");
					String result_type = jObj_results.getString("result_type");

					arraylist_path.add(path);
					arraylist_declaration_date.add(declaration_date);
					arraylist_result_type.add(result_type);


				}

				if(permission.contains("\"175_V\"")) {
					// With no entries only a toast is shown; whatever adapter the list already had
					// stays on it.
					if (arraylist_result_type.size() > 0) {
						PdfAlertAdapter adapter1 = new PdfAlertAdapter(getActivity(), arraylist_declaration_date, arraylist_path, arraylist_result_type);
						ib_resultlist.setAdapter(adapter1);
					} else {
						Toastmessage.toastMessage(getActivity(), "No Results Declared!");
					}
				}else {

					if (arraylist_result_type.size() > 0) {

						AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity())  .setTitle(getResources().getString(R.string.d_res));
						// The dialog body is an empty FrameLayout set before create(); the details
						// layout is then inflated straight into it, so the list sits inside the
						// dialog's own view.
						FrameLayout frameLayout = new FrameLayout(getActivity());
						dialogBuilder.setView(frameLayout);
						final AlertDialog alertDialog = dialogBuilder.create();


						View dialogView = alertDialog.getLayoutInflater().inflate(R.layout.view_absent_details, frameLayout);
						// The footer is inflated with no parent and added before the adapter is
						// set; its OK button only dismisses the dialog.
						View footerView = getActivity().getLayoutInflater().inflate(R.layout.footer_alertbutton, null);

						ListView listView_details = (ListView) dialogView.findViewById(R.id.listview_details);
						Button button_ok = (Button) footerView.findViewById(R.id.button_ok);


						listView_details.addFooterView(footerView);
						button_ok.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {

								alertDialog.dismiss();

							}
						});
						PdfAlertAdapter adapter1 = new PdfAlertAdapter(getActivity(), arraylist_declaration_date, arraylist_path, arraylist_result_type);
						listView_details.setAdapter(adapter1);

						alertDialog.show();
					} else {
						Toastmessage.toastMessage(getActivity(), getResources().getString(R.string.noresults));
					}
				}

			}else{
						Toastmessage.toastMessage(getActivity(),getResources().getString(R.string.noresults));;
					}

			

			}catch (JSONException e){
				e.printStackTrace();
			}
	}


	/**
	 * Handles the marks reply. Every list is cleared first, so each reply replaces the last. For
	 * type "1" it flattens exams into one row per paper, marks the last paper of each exam, picks
	 * the display from show_result, builds both adapters, then clears the overrides and the
	 * activity's stored ids. Any other type hides both lists and shows the reply's msg in a
	 * dialog. A JSONException is only printed, with no adapter set and the overrides kept.
	 */
	public void getJsonResponse(String json_response) {

		Log.e("result response===> eee",json_response);
		arraylist_exam_nameChart.clear();
		arraylist_totalChart.clear();
		arraylist_passingChart.clear();
		arraylist_obtainedChart.clear();

		ArrayList<String> arraylistpercentage = new ArrayList<String>();
		ArrayList<String> arraylistgrades = new ArrayList<String>();

		arraylist_exam_name.clear();
		arraylist_total.clear();
		arraylist_passing.clear();
		arraylist_obtained.clear();
		arraylistpercentage.clear();
		arraylistgrades.clear();

		ArrayList<String> subjectarray = new ArrayList<String>();
		ArrayList<String> date_array = new ArrayList<String>();
		ArrayList<String> marks_array = new ArrayList<String>();
		ArrayList<String> passing_marks = new ArrayList<String>();
		ArrayList<String> marks_obtained = new ArrayList<String>();
		ArrayList<String> grades_array = new ArrayList<String>();
		ArrayList<String> array_last = new ArrayList<String>();

		subjectarray.clear();
		marks_array.clear();
		passing_marks.clear();
		marks_obtained.clear();
		grades_array.clear();
		array_last.clear();

		HashMap<String, String> hashresult = new HashMap<String, String>();
		HashMap<String, String> hash_showResult = new HashMap<String, String>();
		hashresult.clear();
		hash_showResult.clear();


		try {
			JSONObject jObj_parent = new JSONObject(json_response);
			String type_parent = jObj_parent.getString("type");

            if (type_parent.equals("1")) {
				JSONArray jsonArray = jObj_parent.getJSONArray("results");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jObj_results = new JSONObject(jsonArray.get(i).toString());
                    String exam_name = jObj_results.getString("exam_name");
                    String total = jObj_results.getString("total");
                    String passing = jObj_results.getString("passing");
                    String obtained = jObj_results.getString("obtained");
                    String percentage = jObj_results.getString("percentage");
                    String grade = jObj_results.getString("grade");

					arraylist_exam_nameChart.add(exam_name);
                    arraylist_totalChart.add(total);
                    arraylist_passingChart.add(passing);
                    arraylist_obtainedChart.add(obtained);



					JSONArray jsonArraysubject = jObj_results.getJSONArray("data");
					for (int j = 0; j < jsonArraysubject.length(); j++) {
                        JSONObject jObj_subject = new JSONObject(jsonArraysubject.get(j).toString());
                        // Exam-level values are added once per paper, so an exam with no papers
                        // adds no rows. Example: exam A with two papers and exam B with one give
                        // three rows, with A's total repeated at rows 0 and 1.
                        arraylist_exam_name.add(exam_name);
                        arraylist_total.add(total);
                        arraylist_passing.add(passing);
                        arraylist_obtained.add(obtained);
						arraylistpercentage.add(percentage);
                        arraylistgrades.add(grade);

                        String paper_name = jObj_subject.getString("paper_name");
                        String paper_date = jObj_subject.getString("paper_date");
                        String paper_marks = jObj_subject.getString("marks");
                        String paper_passing_marks = jObj_subject.getString("passing_marks");
                        String paper_marks_obtained = jObj_subject.getString("marks_obtained");
                        String paper_grade = jObj_subject.getString("grade");
                        subjectarray.add(paper_name);
                        date_array.add(paper_date);
                        marks_array.add(paper_marks);
                        passing_marks.add(paper_passing_marks);
                        marks_obtained.add(paper_marks_obtained);
                        grades_array.add(paper_grade);
                        // marks the last paper of each exam
                        if (j == jsonArraysubject.length() - 1) {
                            array_last.add("true");
                        } else {
                            array_last.add("false");
                        }
                    }
                }

				// "true" only for the first row of each exam
				for (int i = 0; i < arraylist_exam_name.size(); i++) {
                    // Rows are grouped by exam: a row starts a new exam when the previous row was
                    // the last paper of its exam, so exams sharing a name each get a header.
                    if (i > 0 && !array_last.get(i - 1).equals("true")) {
                        // With the three rows above, array_last is false, true, true, so keys "0",
                        // "1", "2" map to true, false, true: headers at rows 0 and 2. hashresult
                        // gets every row's exam name on both branches.
                        hashresult.put("" + i, arraylist_exam_name.get(i));
                        hash_showResult.put("" + i, "false");
                    }else {
                        hashresult.put("" + i, arraylist_exam_name.get(i));
                        hash_showResult.put("" + i, "true");
                    }
                }

                // Read only after the rows are built; if show_result is missing getString throws,
                // which skips the adapters and the clearing below.
                showResult = jObj_parent.getString("show_result");
                System.out.println("enter into marks phase <><>"+showResult);

				// M shows only the marks table and list, G only the grades ones; any other code
				// leaves the visibilities as the layout set them. Both adapters are built below
				// whatever the code.
				switch (showResult){

					case "M":System.out.println("enter into marks phase 22222<><>"+showResult);

						tablelayout_salebill_grades.setVisibility(View.GONE);
						listViewgrade.setVisibility(View.GONE);

						tablelayout_salebill.setVisibility(View.VISIBLE);
						listViewmarkes.setVisibility(View.VISIBLE);

						break;
					case "G":  tablelayout_salebill_grades.setVisibility(View.VISIBLE);
						listViewgrade.setVisibility(View.VISIBLE);

						tablelayout_salebill.setVisibility(View.GONE);
						listViewmarkes.setVisibility(View.GONE);

						break;
					// Replaces the activity's content root with ViewresultFragment and adds the
					// change to the back stack, so Back returns here; the adapters below are still
					// set on this fragment's lists.
					case "B":
						ViewresultFragment frag_result = new ViewresultFragment();
						FragmentTransaction ft_lesson_upload = getActivity().getFragmentManager().beginTransaction();
						ft_lesson_upload.replace(android.R.id.content,frag_result );
						ft_lesson_upload.addToBackStack(null);
						ft_lesson_upload.commit();
						break;
				}

				ResultAdapterMarks adapter = new ResultAdapterMarks(getActivity(), arraylist_exam_name, arraylist_total,arraylist_passing,arraylist_obtained,arraylistpercentage, subjectarray, date_array, marks_array,passing_marks,marks_obtained,hash_showResult,array_last);
				listViewmarkes.setAdapter(adapter);
				ResultAdapterGrades adaptergrade = new ResultAdapterGrades(getActivity(), arraylist_exam_name, arraylistgrades, subjectarray, date_array, grades_array,hash_showResult,array_last);
				listViewgrade.setAdapter(adaptergrade);

				// Clearing happens only after a type "1" reply parsed this far, so an error reply
				// or a parse failure keeps the overrides for the next instance.
				ParentsActivity.setSchoolStudentIDnull();
				student_id="";
				Schoolid="";



			}else {

                String msg = jObj_parent.getString("msg");
                // Only the lists are hidden; both table layouts keep their current visibility.
                listViewmarkes.setVisibility(View.GONE);
                listViewgrade.setVisibility(View.GONE);

				NoHomeWorkDialog dialog_no = new NoHomeWorkDialog(getActivity(), getString(R.string.Alert), msg);
				// The dialog shows the reply's msg text as given, under the Alert title, with an
				// empty fragment tag.
				dialog_no.show(getFragmentManager(), "");
			}

		}catch (JSONException e){e.printStackTrace();
		}
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		// Both overrides are cleared here so a later no-argument instance uses the selected student.
		student_id="";
		Schoolid="";


	}


}
