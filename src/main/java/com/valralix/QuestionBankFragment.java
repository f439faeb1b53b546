/*
 * Lets a teacher pick a question paper by level, by category and, for class papers, by class,
 * filling three spinners from web-service replies. onCreateView sends a level request and a
 * general-paper request, and the two public methods parse the replies into parallel lists whose
 * positions match the spinner rows. The selection listeners copy the id at the chosen position
 * into the select_* fields. The radio group switches PaperCategory between "G" and "C" and rebinds
 * the paper spinner to the matching lists. The submit button checks those fields in order and
 * reports the first one missing.
 */
package com.valralix;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionBankFragment extends Fragment
{
	View rootview;
	Spinner SpinnerLevelPaper, SpinnerClass, SpinnerPaper;
	LinearLayout selectclass,selectpaper;
	/**
	 * An empty string means nothing is chosen yet, and submit tests for it. PaperCategory starts
	 * at "G" to match the general request sent at start and the hidden class row.
	 */
	String selected_class_string = "", PaperCategory = "G", select_paper_level = "" ,select_paper_id = "";
	/**
	 * classarray holds the names shown in the class spinner and classidarray the ids at the same
	 * positions; both are replaced from SingleTon in onCreateView.
	 */
	ArrayList<String> classarray = new ArrayList<String>();
	ArrayList<String> classidarray = new ArrayList<String>();
	Button submit_button;
	/**
	 * Level ids and names are parallel lists: array_name backs the level spinner, so a row
	 * position indexes array_level_id.
	 */
	ArrayList<String> array_level_id = new ArrayList<String>();
	ArrayList<String> array_name = new ArrayList<String>();
	/**
	 * Rows of general papers, one entry per paper in each list at the same index;
	 * array_G_paper_name backs the paper spinner while General is checked.
	 */
	ArrayList<String> array_G_paper_id = new ArrayList<String>();
	ArrayList<String> array_G_paper_name = new ArrayList<String>();
	ArrayList<String> array_G_total_question = new ArrayList<String>();
	ArrayList<String> array_G_duration = new ArrayList<String>();
	ArrayList<String> array_G_description = new ArrayList<String>();

	/**
	 * Same layout for the papers of the selected class, refilled on each class selection.
	 */
	ArrayList<String> array_C_paper_id = new ArrayList<String>();
	ArrayList<String> array_C_paper_name = new ArrayList<String>();
	ArrayList<String> array_C_total_question = new ArrayList<String>();
	ArrayList<String> array_C_duration = new ArrayList<String>();
	ArrayList<String> array_C_description = new ArrayList<String>();
	String school_id;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState)
	{
		rootview = inflater.inflate(R.layout.fragment_question_bank, container, false);
		RadioGroup PaperType = (RadioGroup) rootview.findViewById(R.id.select_category);
		SpinnerLevelPaper = (Spinner) rootview.findViewById(R.id.spinner_level_paper);
		SpinnerClass = (Spinner) rootview.findViewById(R.id.spinner_class);
		SpinnerPaper = (Spinner) rootview.findViewById(R.id.spinner_paper);
		selectclass = (LinearLayout) rootview.findViewById(R.id.layout_class);
		selectpaper = (LinearLayout) rootview.findViewById(R.id.layout_paper);
		submit_button = (Button) rootview.findViewById(R.id.button_submit);
		// Hidden because the category starts as General; it is shown again only when Class is
		// checked.
		selectclass.setVisibility(View.GONE);

		school_id = SingleTon.getTeacherSchoolId();

		// The class spinner position is later used to index classidarray, so the two lists must
		// have the same length and order.
		classarray = SingleTon.getTeacherArray();
		classidarray = SingleTon.getTeacherclassidArray();
		ArrayAdapter<String> class_adapter = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_spinner_item, classarray);
		class_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		SpinnerClass.setAdapter(class_adapter);

		// The response handlers only append, so these lists are emptied before the new requests;
		// otherwise a view recreated on the same fragment would list each level and general paper
		// twice. The C lists are emptied by the class listener instead.
		array_level_id.clear();
		array_name.clear();
		array_G_paper_id.clear();
		array_G_paper_name.clear();
		array_G_total_question.clear();
		array_G_duration.clear();
		array_G_description.clear();

		// hit for paper level
		if(InternetConnection.checkinternetconnection(getActivity()))
		{
			new HitJsonWebService(QuestionBankFragment.this,getString(R.string.tag_question_bank),school_id,"paperLevels").execute();
		}
		else
		{
			Toastmessage.toastMessage(getActivity(),getString(R.string.internetconnection));
		}

		// hit for paper name
		if(InternetConnection.checkinternetconnection(getActivity()))
		{
			// Sends "G" in the class slot; the reply handler uses that value to file the rows
			// under the G lists.
			new HitJsonWebService(QuestionBankFragment.this,getString(R.string.tag_question_bank_papername),school_id,"G","paperName").execute();
		}
		else
		{
			Toastmessage.toastMessage(getActivity(),getString(R.string.internetconnection));
		}

		// Android also reports the initial selection once the spinner is laid out, so a
		// class-paper request usually goes out at start without any user action.
		SpinnerClass.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				// hit for paper name for particular class id
				array_C_paper_id.clear();
				array_C_paper_name.clear();
				array_C_total_question.clear();
				array_C_duration.clear();
				array_C_description.clear();
				selected_class_string = classidarray.get(position).toString();
				if (InternetConnection.checkinternetconnection(getActivity()))
				{
					// The response handler puts rows into the G or C lists by the class id this
					// request sends, whichever category is checked when the answer arrives.
					new HitJsonWebService(QuestionBankFragment.this, getString(R.string.tag_question_bank_papername),school_id,selected_class_string, "paperName").execute();
				}
				else
				{
					Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{

			}

		});

		PaperType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				// The paper spinner is rebound to the list of the newly checked category, so row
				// positions match the id list that the paper listener reads.
				if (checkedId == R.id.cate_general)
				{
					if (!array_G_paper_name.isEmpty())
					{
						ArrayAdapter<String> G_paper_adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, array_G_paper_name);
						G_paper_adapter.setDropDownViewResource    (android.R.layout.simple_spinner_dropdown_item);
						SpinnerPaper.setAdapter(G_paper_adapter);
					}
					else {
						// With nothing loaded, the spinner is emptied and the paper id reset, so
						// submit asks for a paper instead of using an id from the other category.
						SpinnerPaper.setAdapter(null);
						select_paper_id = "";
					}
					// Set after setAdapter; the spinner reports its new selection later, during
					// layout, so the paper listener already sees the new category.
					PaperCategory = "G";
					selectclass.setVisibility(View.GONE);
					selectpaper.setVisibility(View.VISIBLE);
				}
				else if (checkedId == R.id.cate_class)
				{
					if (!array_C_paper_name.isEmpty())
					{
						ArrayAdapter<String> C_paper_adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, array_C_paper_name);
						C_paper_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						SpinnerPaper.setAdapter(C_paper_adapter);
					}
					else
					{
						SpinnerPaper.setAdapter(null);
						select_paper_id = "";
					}
					PaperCategory = "C";
					selectclass.setVisibility(View.VISIBLE);
				}
			}
		});

		SpinnerLevelPaper.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				// Guards the empty case; otherwise position indexes the id list that runs parallel
				// to the names shown.
				if(!array_level_id.isEmpty())
				select_paper_level = array_level_id.get(position).toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{

			}

		});

		SpinnerPaper.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				// Reads the id list of the category whose names the spinner currently shows, which
				// keeps the row and the id aligned.
				if (PaperCategory.equals("G")) {
					if(!array_G_paper_id.isEmpty())
					select_paper_id = array_G_paper_id.get(position).toString();
				} else {
					if(!array_C_paper_id.isEmpty())
					select_paper_id = array_C_paper_id.get(position).toString();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{

			}

		});

		submit_button.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				System.out.println("hih" + select_paper_level);
				// Checks run in order: level, then class (Class category only), then paper, with a
				// toast for the first one missing. Example: level "2", category "C" and class ""
				// give "Please Select Class" whatever the paper field holds.
				if (!select_paper_level.equals("")) {
					// General papers need no class, so selected_class_string is not checked on
					// this branch.
					if (PaperCategory.equals("G")) {
						if (!select_paper_id.equals("")) {
							// On success the chosen values are only written to standard output.
							System.out.println("level paper >>" + select_paper_level);
							System.out.println("paper category >>> " + PaperCategory);
							System.out.println("class id>>> " + selected_class_string);
							System.out.println("paper id >>> " + select_paper_id);
							System.out.println("school id >>> " + school_id);
						} else {
							Toastmessage.toastMessage(getActivity(), "Please Select Paper Name");
						}
					} else {
						if (!selected_class_string.equals("")) {
							if (!select_paper_id.equals("")) {
								System.out.println("level paper >>" + select_paper_level);
								System.out.println("paper category >>> " + PaperCategory);
								System.out.println("class id>>> " + selected_class_string);
								System.out.println("paper id >>> " + select_paper_id);
								System.out.println("school id >>> " + school_id);
							} else {
								Toastmessage.toastMessage(getActivity(), "Please Select Paper Name");
							}
						} else {
							Toastmessage.toastMessage(getActivity(), "Please Select Class");
						}
					}
				} else {
					Toastmessage.toastMessage(getActivity(), "Please Select Paper Level");
				}
			}
		});

		return rootview;
	}

	// get json response for paper levels
	public void getJsonresponQuestionBank(String resQuestionBank) {
		// Expects a JSON object whose "type" is "1" on success, with a "levels" array of
		// LEVEL_ID/NAME objects; any other type shows its "msg". A JSONException from bad text or
		// a missing key is printed and the spinner is left as it was, though rows parsed before
		// the bad one stay in the lists.
		Log.d("Question Bank > ", resQuestionBank);
		try
		{
			JSONObject res = new JSONObject(resQuestionBank);
			if (res.getString("type").equals("1"))
			{
				JSONArray paperlevel_array = res.getJSONArray("levels");
				// Each element is turned back into text and reparsed as its own object; ids and
				// names are appended in step so their positions stay aligned.
				for (int i = 0; i < paperlevel_array.length(); i++) {
					JSONObject levels_object = new JSONObject(paperlevel_array.get(i).toString());
					array_level_id.add(levels_object.getString("LEVEL_ID"));
					array_name.add(levels_object.getString("NAME"));
				}
				// A new adapter over array_name replaces any earlier one; the spinner then reports
				// its first row, which sets select_paper_level.
				ArrayAdapter<String> Paperlevel_adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, array_name);
				Paperlevel_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				SpinnerLevelPaper.setAdapter(Paperlevel_adapter);
			}
			else
			{
				Toastmessage.toastMessage(getActivity(), res.getString("msg"));
			}

		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
	}


	// get json response for Paper Name; classId is what the request sent, "G" for the general papers
	public void getJsonresponQuestionBankPaperName(String resQuestionBankPaperName, String classId)
	{
		// On success, rows go to the G lists when classId is "G" and to the C lists otherwise.
		// Each list gets one value per paper, so index i in every list describes the same paper.
		Log.d("Questi==> ", resQuestionBankPaperName);
		try
		{
			JSONObject res = new JSONObject(resQuestionBankPaperName);
			if (res.getString("type").equals("1"))
			{
				JSONArray Papername_array = res.getJSONArray("papers");
				for (int i = 0; i < Papername_array.length(); i++)
				{
					JSONObject levels_object = new JSONObject(Papername_array.get(i).toString());
					if (classId.equals("G"))
					{
						array_G_paper_id.add(levels_object.getString("PAPER_ID"));
						array_G_paper_name.add(levels_object.getString("PAPER_NAME"));
						array_G_total_question.add(levels_object.getString("TOT_QUESTIONS"));
						array_G_duration.add(levels_object.getString("DURATION"));
						array_G_description.add(levels_object.getString("DESCRIPTION"));
					}
					else
					{
						array_C_paper_id.add(levels_object.getString("PAPER_ID"));
						array_C_paper_name.add(levels_object.getString("PAPER_NAME"));
						array_C_total_question.add(levels_object.getString("TOT_QUESTIONS"));
						array_C_duration.add(levels_object.getString("DURATION"));
						array_C_description.add(levels_object.getString("DESCRIPTION"));
					}
				}
				// The adapter follows the category checked now, not classId. A class reply that
				// arrives while General is checked fills the C lists but rebinds the spinner to
				// the G names; the C names appear once Class is checked.
				if (PaperCategory.equals("G"))
				{
					ArrayAdapter<String> PapersName_adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, array_G_paper_name);
					PapersName_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					SpinnerPaper.setAdapter(PapersName_adapter);
				}
				else
				{
					ArrayAdapter<String> PapersName_adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, array_C_paper_name);
					PapersName_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					SpinnerPaper.setAdapter(PapersName_adapter);
				}
			}
			else
			{
				// On a failure reply the paper spinner is emptied and the paper id reset, so
				// submit cannot use an id from an earlier list.
				SpinnerPaper.setAdapter(null);
				select_paper_id = "";
				Toastmessage.toastMessage(getActivity(), res.getString("msg"));
			}

		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
	}

}
