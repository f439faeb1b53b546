/*
 * Shows a student's exam results as per-paper marks and grades lists, or, when the permission
 * string holds the quoted token "175_V", as a list of result PDF entries. onCreateView picks the
 * layout and starts the HitJsonWebService requests. getJsonResponse and getJsonPdfResponse parse
 * the two kinds of JSON text into parallel string lists that the adapters read by index. The
 * static student and school ids are shared by every instance: the two-id constructor sets them,
 * onCreate restores them from arguments and onDestroy clears them. An action-bar switch flips
 * between marks and grades, and showDatePicker reloads results for a chosen range.
 */
package com.valralix.student;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TableLayout;
import android.widget.TextView;

import com.RenvoRia.MyFirebaseMessagingService;
import com.valralix.R;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.NoHomeWorkDialog;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResultFragment extends Fragment {
    /**
     * Static, so every instance shares one value; an empty student_id means the logged-in user's
     * own results are requested and the plain result menu is shown.
     */
    static String student_id = "", Schoolid = "";
    /**
     * Both start as today's date in the dd-MM-yyyy form that onCreateView parses, so the first
     * load asks for a one-day range; showDatePicker leaves these fields unchanged.
     */
    String St_fromdate = SingleTon.currentDate(), St_todate = SingleTon.currentDate();
    /**
     * Filled by the date dialog's OK handler; months are stored one-based after adding 1 to the
     * picker's zero-based month.
     */
    private int startYear, startMonth, startDay, endYear, endMonth, endDay;
    TextView PassingarkHeading;
    RelativeLayout result_layout, ib_layout;
    ListView listViewmarkes, listViewgrade,ib_resultlist;
    TableLayout tablelayout_salebill, tablelayout_salebill_grades;
    Switch swtService;
    ImageView chart, pdf;
    boolean hidectionbaritem = false;
    View rootView;
    String permission = "", current_date;

    /**
     * Row lists hold one entry per paper, with the exam's name, total, passing and obtained values
     * repeated on every paper row of that exam, so all row lists keep the same length and stay
     * index-aligned.
     */
    ArrayList<String> arraylist_exam_name = new ArrayList<>();
    ArrayList<String> arraylist_total = new ArrayList<>();
    ArrayList<String> arraylist_passing = new ArrayList<>();
    ArrayList<String> arraylist_obtained = new ArrayList<>();
    ArrayList<String> arraylist_path = new ArrayList<>();
    /**
     * Parallel lists for the PDF reply, one entry per element of its "student" array, emptied at
     * the start of each parse.
     */
    ArrayList<String> arraylist_declaration_date = new ArrayList<>();
    ArrayList<String> arraylist_result_type = new ArrayList<>();
    /**
     * Chart lists hold one entry per exam object in "results", even an exam with no papers; the
     * chart listener passes these fields, so a tap sees the latest load.
     */
    ArrayList<String> arraylist_exam_nameChart = new ArrayList<>();
    ArrayList<String> arraylist_totalChart = new ArrayList<>();
    ArrayList<String> arraylist_passingChart = new ArrayList<>();
    ArrayList<String> arraylist_obtainedChart = new ArrayList<>();
    boolean flag = false;

    public ResultFragment() {
        // Required empty public constructor
    }

    public ResultFragment(String sid, String sid_School) {
        // Writing the statics here changes them for any other live instance too.
        ResultFragment.student_id = sid;
        ResultFragment.Schoolid = sid_School;
        // Kept as arguments too, so the instance the system rebuilds with the empty constructor
        // (after a rotation) gets the same student and school back in onCreate.
        Bundle args = new Bundle();
        args.putStringArray("keys", new String[] { sid, sid_School });
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments set by the two-id constructor hold the student id first and the school id
        // second; with no arguments the static values stay as they are.
        if (getArguments() != null) {
            String[] keys = getArguments().getStringArray("keys");
            student_id = keys[0];
            Schoolid = keys[1];
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        rootView = inflater.inflate(R.layout.fragment_result, container, false);
        result_layout = (RelativeLayout) rootView.findViewById(R.id.result_layout);
        ib_layout = (RelativeLayout) rootView.findViewById(R.id.ib_layout);
        ib_resultlist = (ListView)rootView.findViewById(R.id.ib_resultlist);

        PassingarkHeading = (TextView) rootView.findViewById(R.id.passing_marks);
        // The passing-marks heading is shown only when the shared setting is exactly "Y"; any
        // other value hides it.
        String SPR = SingleTon.getStudentResultPassingMark();
        MyFirebaseMessagingService.finalTag = "";
        if (SPR.equals("Y")) {
            PassingarkHeading.setVisibility(View.VISIBLE);
        } else {
            PassingarkHeading.setVisibility(View.GONE);
        }
        setHasOptionsMenu(true);
        permission = SingleTon.getpermission();
        // The quotes belong to the search text, so only the exact quoted token matches; a list
        // holding "1175_V" has no quote right before 175 and fails. With the permission, the PDF
        // layout replaces the marks layout and its entries are requested at once; the
        // subject-result request below runs either way.
        if (permission.contains("\"175_V\"")) {
            System.out.println("if");
            result_layout.setVisibility(View.GONE);
            ib_layout.setVisibility(View.VISIBLE);
            String date = SingleTon.currentDate();
            SimpleDateFormat form = new SimpleDateFormat("dd-MM-yyyy");
            SimpleDateFormat postFormater = new SimpleDateFormat("yyyy-MM-dd");
            try {
                // Turns the dd-MM-yyyy date into yyyy-MM-dd for the request, e.g. 07-03 plus the
                // year becomes the year then -03-07; if parsing fails, current_date keeps its
                // earlier value, which is null before any successful conversion.
                current_date = postFormater.format(form.parse(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if(InternetConnection.checkinternetconnection(getActivity()))
            {
                new HitJsonWebService(ResultFragment.this, getString(R.string.tag_pdf_result), SingleTon.getloginid(), SingleTon.get_student_school_id(), current_date, "ib-result").execute();
            }else {
                Toastmessage.toastMessage(getActivity(),getString(R.string.internetconnection));
            }

        }else{
            System.out.println("else");
            result_layout.setVisibility(View.VISIBLE);
            ib_layout.setVisibility(View.GONE);
        }
            // These lookups and the subject-result request sit outside the permission branch, so
            // they run for every user.
            listViewmarkes = (ListView) rootView.findViewById(R.id.listview_result);
            tablelayout_salebill = (TableLayout) rootView.findViewById(R.id.tablelayout_salebill);
            listViewgrade = (ListView) rootView.findViewById(R.id.listview_resultgrades);
            tablelayout_salebill_grades = (TableLayout) rootView.findViewById(R.id.tablelayout_salebill_grades);
            chart = (ImageView) rootView.findViewById(R.id.chartbutton);
            pdf = (ImageView) rootView.findViewById(R.id.pdfbutton);

            // Only when both ids are empty does the request use the logged-in id; otherwise
            // student_id is sent as it stands, with today's date as both ends of the range.
            if (student_id.equals("") && Schoolid.equals("")) {

                if (InternetConnection.checkinternetconnection(getActivity())) {
                    new HitJsonWebService(ResultFragment.this, getString(R.string.tag_subject_result), SingleTon.getloginid(), St_fromdate, St_todate).execute();
                } else {
                    Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
                }
            } else {
                if (InternetConnection.checkinternetconnection(getActivity())) {
                    new HitJsonWebService(ResultFragment.this, getString(R.string.tag_subject_result), student_id, St_fromdate, St_todate).execute();
                } else {
                    Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
                }
            }

        // Each tap converts today's date again and repeats the PDF request with the student's
        // school id and the "ib-result" value, so the date reflects the moment of the tap.
        pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("clicked");
                System.out.println(SingleTon.currentDate());
                String date = SingleTon.currentDate();
                SimpleDateFormat form = new SimpleDateFormat("dd-MM-yyyy");
                SimpleDateFormat postFormater = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    current_date = postFormater.format(form.parse(date));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if(InternetConnection.checkinternetconnection(getActivity()))
                {
                    new HitJsonWebService(ResultFragment.this, getString(R.string.tag_pdf_result), SingleTon.getloginid(), SingleTon.get_student_school_id(), current_date,"ib-result").execute();
                }else {
                    Toastmessage.toastMessage(getActivity(),getString(R.string.internetconnection));
                }
            }
        });
        return rootView;
    }

    /**
     * Parses a PDF result reply: when "type" is "1", each element of "student" adds its path,
     * declaration date and result type at the same index of the three lists, which PdfAlertAdapter
     * then shows. Any other type, or an empty array, shows the no-results toast; a JSONException
     * is only printed, so the lists may keep the elements read before the bad one.
     */
    public void getJsonPdfResponse(String response)
    {
        // Clearing first means a repeated tap replaces the earlier entries instead of appending to
        // them.
        arraylist_declaration_date.clear();
        arraylist_result_type.clear();
        arraylist_path.clear();
        Log.e("result response===> ",response);
        JSONObject obj,studentobj;
        String path = "",declaration_date = "",result_type = "";
        try {
            obj = new JSONObject(response);
            if(obj.getString("type").equals("1"))
            {
                JSONArray array = obj.getJSONArray("student");
                for(int i = 0; i< array.length(); i++)
                {
                    studentobj = new JSONObject(array.get(i).toString());
                    path = studentobj.getString("path");
                    declaration_date = studentobj.getString("declaration_date");
                    result_type = studentobj.getString("result_type");
                    arraylist_path.add(path);
                    arraylist_declaration_date.add(declaration_date);
                    arraylist_result_type.add(result_type);
                }

                // The same permission test as onCreateView decides where entries go: into the list
                // on the PDF layout, or into a pop-up dialog for other users.
                if (permission.contains("\"175_V\"")) {

                    if(arraylist_result_type.size() > 0) {
                        PdfAlertAdapter adapter = new PdfAlertAdapter(getActivity(), arraylist_declaration_date, arraylist_path, arraylist_result_type);
                        ib_resultlist.setAdapter(adapter);
                    }else
                    {
                        Toastmessage.toastMessage(getActivity(),getResources().getString(R.string.noresults));
                    }


                } else {

                        if (arraylist_result_type.size() > 0) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setTitle(getResources().getString(R.string.d_res));
                            FrameLayout framelayout = new FrameLayout(getActivity());
                            builder.setView(framelayout);

                            final AlertDialog alertsubject = builder.create();
                            LayoutInflater li = alertsubject.getLayoutInflater();
                            // Inflating with framelayout as parent attaches the layout to it and
                            // returns framelayout, so findViewById below searches inside the
                            // inflated dialog content.
                            View rootview = li.inflate(R.layout.view_absent_details, framelayout);

                            LayoutInflater li1 = getActivity().getLayoutInflater();
                            View footer_view = li1.inflate(R.layout.footer_alertbutton, null);
                            ListView listview_details = (ListView) rootview.findViewById(R.id.listview_details);
                            Button button_ok = (Button) footer_view.findViewById(R.id.button_ok);
                            // The footer with the OK button is added before setAdapter, an order
                            // older platform versions require for footers.
                            listview_details.addFooterView(footer_view);
                            button_ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertsubject.dismiss();
                                }
                            });
                            PdfAlertAdapter adapter = new PdfAlertAdapter(getActivity(), arraylist_declaration_date, arraylist_path, arraylist_result_type);
                            listview_details.setAdapter(adapter);
                            alertsubject.show();
                        }else
                        {
                            Toastmessage.toastMessage(getActivity(),getResources().getString(R.string.noresults));
                        }

                }

            }else
            {
                Toastmessage.toastMessage(getActivity(),getResources().getString(R.string.noresults));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    /**
     * Parses a subject-result reply: each exam in "results" gives one chart entry and one row per
     * paper in its "data" array, with exam-level values copied onto every row. Two maps then mark
     * the first row of each exam name, and both adapters are built from the same index-aligned
     * lists. A type other than "1" hides both lists and shows the reply's "msg" in a dialog.
     */
    public void getJsonResponse(String response) {
        Log.e("result response===> ", response);
        JSONObject obj;
        JSONObject data_object;
        ArrayList<String> arraylist_percentage = new ArrayList<>();
        ArrayList<String> arraylist_grade = new ArrayList<>();
        String exam_name = "", total = "", passing = "", obtained = "", percentage = "", grade = "";
        //mark details
        arraylist_exam_name.clear();
        arraylist_total.clear();
        arraylist_passing.clear();
        arraylist_obtained.clear();
        //Chart details
        arraylist_exam_nameChart.clear();
        arraylist_totalChart.clear();
        arraylist_passingChart.clear();
        arraylist_obtainedChart.clear();

        arraylist_percentage.clear();
        arraylist_grade.clear();
        ArrayList<String> arraylist_paper_name = new ArrayList<>();
        ArrayList<String> arraylist_paper_date = new ArrayList<>();
        ArrayList<String> arraylist_marks = new ArrayList<>();
        ArrayList<String> arraylist_passing_marks = new ArrayList<>();
        ArrayList<String> arraylist_marks_obtained = new ArrayList<>();
        ArrayList<String> arraylist_pup_grade = new ArrayList<>();
        ArrayList<String> arraylist_islast = new ArrayList<>();
        arraylist_paper_name.clear();
        arraylist_paper_date.clear();
        arraylist_marks.clear();
        arraylist_passing_marks.clear();
        arraylist_marks_obtained.clear();
        arraylist_pup_grade.clear();
        arraylist_islast.clear();
        HashMap<String, String> hashexam = new HashMap<String, String>();
        HashMap<String, String> hashislast = new HashMap<String, String>();
        hashexam.clear();
        hashislast.clear();
        try {
            obj = new JSONObject(response);
            if (obj.getString("type").equals("1")) {
                JSONArray resultsarray = obj.getJSONArray("results");
                for (int j = 0; j < resultsarray.length(); j++) {
                    data_object = new JSONObject(resultsarray.get(j).toString());
                    exam_name = data_object.getString("exam_name");
                    total = data_object.getString("total");
                    passing = data_object.getString("passing");
                    obtained = data_object.getString("obtained");
                    percentage = data_object.getString("percentage");
                    grade = data_object.getString("grade");
                    arraylist_exam_nameChart.add(exam_name);
                    arraylist_totalChart.add(total);
                    arraylist_passingChart.add(passing);
                    arraylist_obtainedChart.add(obtained);

                    // data_object is reassigned to each paper on the next line; the exam values
                    // were already copied into locals and "data" read before that, so nothing from
                    // the exam is lost.
                    JSONArray dataarray = data_object.getJSONArray("data");
                    for (int i = 0; i < dataarray.length(); i++) {
                        data_object = new JSONObject(dataarray.get(i).toString());
                        arraylist_exam_name.add(exam_name);
                        arraylist_total.add(total);
                        arraylist_passing.add(passing);
                        arraylist_obtained.add(obtained);
                        arraylist_percentage.add(percentage);
                        arraylist_grade.add(grade);
                        arraylist_paper_name.add(data_object.getString("paper_name"));
                        arraylist_paper_date.add(data_object.getString("paper_date"));
                        arraylist_marks.add(data_object.getString("marks"));
                        arraylist_passing_marks.add(data_object.getString("passing_marks"));
                        arraylist_marks_obtained.add(data_object.getString("marks_obtained"));
                        arraylist_pup_grade.add(data_object.getString("grade"));
                        // islast marks the last paper of each exam. Example: exam A with two
                        // papers and exam B with one give rows A, A, B and islast false, true,
                        // true.
                        if (i == dataarray.length() - 1) {
                            arraylist_islast.add("true");
                        } else {
                            arraylist_islast.add("false");
                        }
                    }
                }

                // Mark the first row of each exam with "true"
                for (int i = 0; i < arraylist_exam_name.size(); i++) {
                    // containsValue scans every stored name, so the test is per exam name, not per
                    // exam object: for rows A, A, B, hashislast becomes "0" true, "1" false, "2"
                    // true, and a later exam whose name was already seen gets no true row. Keys
                    // are row indices written as strings.
                    if (!hashexam.containsValue(arraylist_exam_name.get(i))) {
                        hashexam.put("" + i, arraylist_exam_name.get(i));
                        hashislast.put("" + i, "true");
                    } else {
                        hashexam.put("" + i, arraylist_exam_name.get(i));
                        hashislast.put("" + i, "false");
                    }
                }

                listViewmarkes.setAdapter(new ResultAdapterMarks(getActivity(), arraylist_exam_name, arraylist_total, arraylist_passing,
                        arraylist_obtained, arraylist_percentage, arraylist_paper_name, arraylist_paper_date, arraylist_marks, arraylist_passing_marks, arraylist_marks_obtained,hashislast,arraylist_islast));
                listViewgrade.setAdapter(new ResultAdapterGrades(getActivity(), arraylist_exam_name, arraylist_grade, arraylist_paper_name, arraylist_paper_date, arraylist_pup_grade,hashislast,arraylist_islast));
                // The button is hidden after each successful load, while its listener still hands
                // the current chart field lists to ChartActivity through the static data call
                // before starting that activity.
                chart.setVisibility(View.GONE);
                chart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ChartActivity.data(arraylist_exam_nameChart, arraylist_totalChart, arraylist_passingChart, arraylist_obtainedChart);
                        Intent ii = new Intent(getActivity(), ChartActivity.class);
                        getActivity().startActivity(ii);
                    }
                });
            } else {
                // This branch hides both lists; nothing in this method makes them visible again on
                // a later successful load, only the switch listener does.
                String msg = obj.getString("msg");
                listViewmarkes.setVisibility(View.GONE);
                listViewgrade.setVisibility(View.GONE);
                new NoHomeWorkDialog(getActivity(), getResources().getString(R.string.Alert), msg).show(getFragmentManager(), "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The menu is cleared and filled from the activity's inflater: the switch variant when viewing
     * another student, the plain one otherwise. Both menus must hold switchss with an action view
     * containing switchAB, since swtService is looked up without a null check and
     * onPrepareOptionsMenu uses it.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        MenuInflater inflater1 = getActivity().getMenuInflater();
        if (!student_id.equals("")) {
            menu.clear();
            inflater1.inflate(R.menu.menu_viewresultswitch, menu);
        } else {
            menu.clear();

            inflater1.inflate(R.menu.menu_viewresult, menu);

        }
        MenuItem mi = menu.findItem(R.id.switchss);
        View view = mi.getActionView();
        swtService = (Switch) view.findViewById(R.id.switchAB);

        // The switch is hidden under the same permission that shows the PDF layout.
        if (permission.contains("\"175_V\"")) {
            swtService.setVisibility(View.GONE);
        } else {
            swtService.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // action_home opens the activity's drawer through a static call; the item still goes to
        // super, so the selection is not reported as handled here.
        if (item.getItemId() == R.id.action_home) {
            StudentActivity.opendrawer();

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        if (!student_id.equals("")) {
        }

        // Runs each time the menu is prepared, so the listener is replaced, not stacked; it relies
        // on onCreateOptionsMenu having set swtService and onCreateView having found the four
        // views. Checked shows the grades list with its header table, unchecked shows the marks
        // list with its own.
        swtService.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    listViewgrade.setVisibility(View.VISIBLE);
                    tablelayout_salebill_grades.setVisibility(View.VISIBLE);
                    listViewmarkes.setVisibility(View.GONE);
                    tablelayout_salebill.setVisibility(View.GONE);
                } else {
                    listViewmarkes.setVisibility(View.VISIBLE);
                    tablelayout_salebill.setVisibility(View.VISIBLE);
                    listViewgrade.setVisibility(View.GONE);
                    tablelayout_salebill_grades.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Shows a dialog with start and end pickers; on OK it builds day-month-year strings and asks
     * for subject results over that range for the viewed or logged-in student.
     */
    public void showDatePicker() {

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_date, null);
        final DatePicker dpstartdate = (DatePicker) dialogView.findViewById(R.id.dpStartDate);
        final DatePicker dpenddate = (DatePicker) dialogView.findViewById(
                R.id.dpEndDate);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);

        builder.setTitle(getResources().getString(R.string.selectdate));

        builder.setPositiveButton(getResources().getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startYear = dpstartdate.getYear();
                        // getMonth() is zero-based, so a picker on March gives 2 and stores 3; the
                        // strings below have no zero padding, so day 5 of March becomes "5-3-"
                        // followed by the year.
                        startMonth = dpstartdate.getMonth() + 1;
                        startDay = dpstartdate.getDayOfMonth();
                        endYear = dpenddate.getYear();
                        endMonth = dpenddate.getMonth() + 1;
                        endDay = dpenddate.getDayOfMonth();
                        // These locals hide the fields of the same names, so the request uses the
                        // picked dates while the fields keep their earlier values.
                        String St_fromdate = startDay + "-" + startMonth + "-" + startYear;
                        String St_todate = endDay + "-" + endMonth + "-" + endYear;


                        if (!ResultFragment.this.St_fromdate.equals("")) {
                            if (!ResultFragment.this.St_todate.equals("")) {
                                if (InternetConnection.checkinternetconnection(getActivity())) {
                                    // A 75 ms vibration confirms the request just before it is
                                    // sent.
                                    Vibrator feedback = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);

                                    feedback.vibrate(75);
                                    // Sends student_id when the fragment was opened for another
                                    // student, otherwise the logged-in id.
                                    new HitJsonWebService(ResultFragment.this, getString(R.string.tag_subject_result), student_id.equals("") ? SingleTon.getloginid() : student_id, St_fromdate, St_todate).execute();
                                } else {
                                    Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
                                }
                            } else {
                                Toastmessage.toastMessage(getActivity(), getResources().getString(R.string.pleaseentertodate));
                            }

                        } else {
                            Toastmessage.toastMessage(getActivity(), getResources().getString(R.string.pleaseenterfromdate));
                        }
                        // The dialog closes in every branch, including the toasts for a missing
                        // date or no connection.
                        dialog.dismiss();
                    }

                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the shared ids so a later instance made with the no-argument constructor (and no
        // arguments) loads the user's own results.
        student_id = "";
        Schoolid = "";
    }

}
