/*
 * Shows a parent the exam results of one student, either as marks and grades tables or as a list
 * of declared PDF results. onCreateView inflates the layout and, when the permission string holds
 * the "175_V" entry, switches to the PDF list and requests it; in every case it also requests the
 * tabular results. getJsonPdfResponse turns a PDF reply into a list or a dialog, and
 * getJsonResponse turns a results reply into per-paper rows for a marks adapter and a grades
 * adapter. The static student_id and Schoolid are shared by all instances; a successful results
 * load and onDestroy both reset them. The options menu and its switch toggle between the marks and
 * grades views.
 */
package com.valralix.parents;

import android.app.AlertDialog;
import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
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
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps one set of view references and parallel result lists per instance; every list is cleared
 * before it is refilled, so a second reply replaces rows instead of appending to them.
 */
public class ViewresultFragment extends Fragment
{
    /**
     * Two lists over the same rows: the marks list and the grades list, shown one at a time.
     */
    ListView listViewmarkes,listViewgrade;
    View rootView;
    /**
     * Header tables that go with the marks list and the grades list; each is shown or hidden
     * together with its list.
     */
    TableLayout tablelayout_salebill,tablelayout_salebill_grades;
    /**
     * Both ends of the requested range are today's date, taken when the instance is built, so the
     * results request covers a single day.
     */
    String St_fromdate = SingleTon.currentDate();
    String St_todate = SingleTon.currentDate();
    /**
     * Static, so every instance shares them. The constructor writes them (and onCreate again from
     * its arguments), and they are cleared after a successful load and in onDestroy. An empty
     * value means "use the selected student".
     */
    static String student_id = "";
    static String Schoolid = "";
    /**
     * Read once per view creation; "B" lets onCreateOptionsMenu offer the marks/grades switch
     * menu.
     */
    String getStuShowResult;
    boolean flag = false;
    /**
     * Permission list as one string, tested for the entry "175_V" with its double quotes, so a
     * longer entry such as 1175_V does not match.
     */
    String  permission ="";
    LinearLayout layoutMarks, layoutGrade;

    String st_studentid;
    Switch swtService;
   ImageView pdf,chart;

    RelativeLayout result_layout, ib_layout;
    /**
     * One entry per paper row: the exam-level values are repeated for each paper so these lists
     * stay index-aligned with the paper lists built in getJsonResponse.
     */
    ArrayList<String> arraylist_exam_name = new ArrayList<String>();
    ArrayList<String> arraylist_total = new ArrayList<String>();
    ArrayList<String> arraylist_passing = new ArrayList<String>();
    ArrayList<String> arraylist_obtained = new ArrayList<String>();

    /**
     * Parallel lists from the PDF reply, one entry per declared result at the same index.
     */
    ArrayList<String> arraylist_path = new ArrayList<String>();
    ArrayList<String> arraylist_declaration_date = new ArrayList<String>();
    ArrayList<String> arraylist_result_type = new ArrayList<String>();

    /**
     * One entry per exam rather than per paper, filled alongside the per-row lists.
     */
    ArrayList<String> arraylist_exam_nameChart = new ArrayList<String>();
    ArrayList<String> arraylist_totalChart = new ArrayList<String>();
    ArrayList<String> arraylist_passingChart = new ArrayList<String>();
    ArrayList<String> arraylist_obtainedChart = new ArrayList<String>();

    ListView ib_resultlist;
    TextView PassingarkHeading;
    /**
     * current_date holds today in yyyy-MM-dd form for the PDF request; showResult holds the
     * reply's show_result flag.
     */
    String current_date, showResult;
    public ViewresultFragment(){}

    /**
     * Writes the shared static ids, so building a second instance changes the student for any
     * instance still alive.
     */
    public ViewresultFragment(String student_id,String Schoolid)
    {
        this.student_id = student_id;
        this.Schoolid = Schoolid;
        // Kept as arguments too, so the instance the system rebuilds with the empty constructor
        // (after a rotation) gets the same student back in onCreate.
        Bundle args = new Bundle();
        // Both ids travel as one string array under "keys"; onCreate reads them back by position,
        // student id first.
        args.putStringArray("keys", new String[] { student_id, Schoolid });
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A fragment built with the empty constructor and no arguments skips this, so the statics
        // keep whatever an earlier instance left in them.
        if (getArguments() != null)
        {
            String[] keys = getArguments().getStringArray("keys");
            student_id = keys[0];
            Schoolid = keys[1];
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated without attaching; the container adds rootView once it is returned.
        rootView = inflater.inflate(R.layout.fragment_result, container, false);
        // Needed so onCreateOptionsMenu and onPrepareOptionsMenu are called for this fragment.
        setHasOptionsMenu(true);
        MyFirebaseMessagingService.finalTag = "";

        listViewmarkes = (ListView)rootView.findViewById(R.id.listview_result);
        listViewgrade = (ListView)rootView.findViewById(R.id.listview_resultgrades);

        result_layout = (RelativeLayout) rootView.findViewById(R.id.result_layout);
        ib_layout = (RelativeLayout) rootView.findViewById(R.id.ib_layout);
        ib_resultlist = (ListView)rootView.findViewById(R.id.ib_resultlist);

        PassingarkHeading = (TextView)rootView.findViewById(R.id.passing_marks);

        String passingMarks = ParentSingleTon. getSelectedSchoolResultPassingMarks();
        layoutGrade = (LinearLayout) rootView.findViewById(R.id.layout_grade);
        layoutMarks = (LinearLayout) rootView.findViewById(R.id.layout_marks);

        getStuShowResult = ParentSingleTon.getSelectedStuShowResult();
        // "Y" shows the passing-marks column heading; any other value hides it.
        if (passingMarks.equals("Y"))
        {
            PassingarkHeading.setVisibility(View.VISIBLE);
        }
        else
        {
            PassingarkHeading.setVisibility(View.GONE);
        }
        permission = SingleTon.getpermission();
        // With this permission the PDF layout replaces the results layout and the PDF list is
        // requested at once; without it, PDFs are fetched only when the pdf button is pressed.
        if(permission.contains("\"175_V\""))
        {
            System.out.println("if");
            result_layout.setVisibility(View.GONE);
            ib_layout.setVisibility(View.VISIBLE);
            String St_date = SingleTon.currentDate();
            // Today's date arrives day-month-year and the service takes year-month-day, so it is
            // parsed with one pattern and formatted with the other. On a parse failure
            // current_date keeps its previous value, which is null the first time.
            SimpleDateFormat dateformatinput = new SimpleDateFormat("dd-MM-yyyy");
            SimpleDateFormat dateformatoutput = new SimpleDateFormat("yyyy-MM-dd");
            try {
                current_date = dateformatoutput.format(dateformatinput.parse(St_date));
            }
            catch (ParseException e) {
                e.printStackTrace();
            }

            if(InternetConnection.checkinternetconnection(getActivity()))
            {
                // Always uses the selected student and school, not the static ids passed to the
                // constructor.
                new HitJsonWebService(this,getString(R.string.tag_pdf_result_parent),
                        ParentSingleTon.getSelectedStudentid(),ParentSingleTon.getSelectedSchoolid(),current_date,"ib-result").execute();
            }
            else
                {
                Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
            }
        }
        else
            {
            result_layout.setVisibility(View.VISIBLE);
            ib_layout.setVisibility(View.GONE);
        }

        tablelayout_salebill = (TableLayout)rootView.findViewById(R.id.tablelayout_salebill);
        tablelayout_salebill_grades = (TableLayout)rootView.findViewById(R.id.tablelayout_salebill_grades);
        pdf = (ImageView)rootView.findViewById(R.id.pdfbutton);
        // Repeats the PDF request on each tap, recomputing today's date so a screen left open past
        // midnight asks for the new day.
        pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("clicked");
                System.out.println(SingleTon.currentDate());
                String St_date = SingleTon.currentDate();
                SimpleDateFormat dateformatinput = new SimpleDateFormat("dd-MM-yyyy");
                SimpleDateFormat dateformatoutput = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    current_date = dateformatoutput.format(dateformatinput.parse(St_date));
                }
                catch (ParseException e) {
                    e.printStackTrace();
                }

                if(InternetConnection.checkinternetconnection(getActivity()))
                {
                    new HitJsonWebService(ViewresultFragment.this,getString(R.string.tag_pdf_result_parent),
                            ParentSingleTon.getSelectedStudentid(),ParentSingleTon.getSelectedSchoolid(),current_date,"ib-result").execute();
                }
                else
                    {
                    Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
                }
            }
        });

        // The returned size is not kept.
        SingleTon.getSize_parent_student_arraylist();
        // Both ids empty means no student was passed in, so the selected student is used. If only
        // one is empty the else branch runs; for example student_id "" with Schoolid set sends ""
        // as the student id.
        if (student_id.equals("") && Schoolid.equals(""))
        {
            st_studentid = ParentSingleTon.getSelectedStudentid();
            if(InternetConnection.checkinternetconnection(getActivity()))
            {
                // The results request carries the student id and the one-day range from
                // St_fromdate and St_todate; the school id is not sent.
                new HitJsonWebService(this, getString(R.string.tag_parent_result), st_studentid,St_fromdate,St_todate).execute();
            }
            else
            {
                Toastmessage.toastMessage(getActivity(),getString(R.string.internetconnection));
            }
        }
        else
        {
            if(InternetConnection.checkinternetconnection(getActivity()))
            {
                // The id is set only when online, so st_studentid stays unchanged when there is no
                // connection.
                st_studentid = student_id;
                new HitJsonWebService(this, getString(R.string.tag_parent_result), st_studentid,St_fromdate,St_todate).execute();
            }
            else
            {
                Toastmessage.toastMessage(getActivity(),getString(R.string.internetconnection));
            }

        }

        return rootView;
    }

    /**
     * Parses a PDF results reply. On type "1" each entry of "student" adds its path, declaration
     * date and result type at the same index; any other type shows the no-results message. A
     * JSONException stops parsing and only prints the trace, so lists may be partly filled.
     */
    public  void  getJsonPdfResponse(String response)
    {
        // Cleared first so repeated taps on the pdf button do not append to an earlier reply.
        arraylist_declaration_date.clear();
        arraylist_result_type.clear();
        arraylist_path.clear();


        Log.e("result response===> ",response );
        try
        {
            JSONObject firstjsonobject = new JSONObject(response);
            if(firstjsonobject.getString("type").equals("1"))
            {

                JSONArray jsonArray = firstjsonobject.getJSONArray("student");
                for(int intA = 0;intA<jsonArray.length();intA++)
                {
                    // Each element is turned back into a string and parsed again as its own
                    // object.
                    JSONObject jsonObject = new JSONObject(jsonArray.get(intA).toString());
                    String path = jsonObject.getString("path");
                    String declaration_date = jsonObject.getString("declaration_date");
                    String result_type = jsonObject.getString("result_type");

                    arraylist_path.add(path);
                    arraylist_declaration_date.add(declaration_date);
                    arraylist_result_type.add(result_type);

                }

                // With the permission the rows go into the inline list on the PDF layout; without
                // it they are shown in a dialog built below.
                if(permission.contains("\"175_V\""))
                {
                    // The size of any one of the three lists works here, because each entry adds
                    // to all three.
                    if (arraylist_result_type.size() > 0)
                    {

                        PdfAlertAdapter pdfAlertAdapter = new PdfAlertAdapter(getActivity(), arraylist_declaration_date, arraylist_path, arraylist_result_type);
                        ib_resultlist.setAdapter(pdfAlertAdapter);
                    } else {
                        Toastmessage.toastMessage(getActivity(), "No Results Declared!");
                    }

                }
                else
                    {
                    if (arraylist_result_type.size() > 0)
                    {
                        // The dialog's view is an empty FrameLayout; the details layout is
                        // inflated straight into it, so listviewdetails lives inside the dialog.
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setTitle(getResources().getString(R.string.d_res));

                        FrameLayout frameLayout = new FrameLayout(getActivity());
                        builder.setView(frameLayout);
                        final AlertDialog alertDialog = builder.create();
                        LayoutInflater inflater = alertDialog.getLayoutInflater();
                        View dialoglayout = inflater.inflate(R.layout.view_absent_details, frameLayout);
                        // Inflated with no parent and added as a list footer, so the OK button
                        // scrolls at the end of the rows rather than as a dialog button.
                        View footerview = getActivity().getLayoutInflater().inflate(R.layout.footer_alertbutton, null);
                        ListView listviewdetails = (ListView)dialoglayout.findViewById(R.id.listview_details);

                        Button button_ok = (Button)footerview.findViewById(R.id.button_ok);
                        listviewdetails.addFooterView(footerview);
                        // alertDialog is final so this listener can dismiss the dialog created
                        // above.
                        button_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();
                            }
                        });

                        PdfAlertAdapter pdfAlertAdapter = new PdfAlertAdapter(getActivity(),arraylist_declaration_date,arraylist_path,arraylist_result_type);
                        listviewdetails.setAdapter(pdfAlertAdapter);
                        alertDialog.show();
                    }
                    else {
                        Toastmessage.toastMessage(getActivity(),getResources().getString(R.string.noresults));

                    }
                }

            }
            else
                {
                Toastmessage.toastMessage(getActivity(),getResources().getString(R.string.noresults));
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Parses a results reply into one row per paper. Exam-level fields (name, totals, percentage,
     * grade) are copied onto every row of that exam, paper fields come from its "data" array, and
     * isLast marks each exam's final paper. The rows feed both adapters; a non-"1" type shows the
     * reply's msg in a dialog instead.
     */
    public void getJsonResponse(String response)
    {
        Log.e("result response===> ", response);
        arraylist_exam_nameChart.clear();
        arraylist_totalChart.clear();
        arraylist_passingChart.clear();
        arraylist_obtainedChart.clear();

        // percentage and Grade are local, so each reply starts from empty lists.
        ArrayList<String> percentage = new ArrayList<String>();
        ArrayList<String> Grade = new ArrayList<String>();

        arraylist_exam_name.clear();
        arraylist_total.clear();
        arraylist_passing.clear();
        arraylist_obtained.clear();

        percentage.clear();
        Grade.clear();

        ArrayList<String> arraylist_paper_name = new ArrayList<String>();
        ArrayList<String> arraylist_paper_date = new ArrayList<String>();
        ArrayList<String> arraylist_marks = new ArrayList<String>();
        ArrayList<String> arraylist_passing_marks = new ArrayList<String>();
        ArrayList<String> arraylist_marks_obtained = new ArrayList<String>();
        ArrayList<String> arraylist_grade = new ArrayList<String>();
        ArrayList<String> arraylist_isLast = new ArrayList<String>();

        arraylist_paper_name.clear();
        arraylist_marks.clear();
        arraylist_passing_marks.clear();
        arraylist_marks_obtained.clear();
        arraylist_grade.clear();
        arraylist_isLast.clear();

        // hashMapCheckFirstRow tells the adapters which row starts an exam; hashMap records the
        // exam name for each row index.
        HashMap<String,String> hashMap = new HashMap<String,String>();
        HashMap<String,String> hashMapCheckFirstRow = new HashMap<String,String>();

        hashMap.clear();
        hashMapCheckFirstRow.clear();
        try
        {
            JSONObject firstjsonobject = new JSONObject(response);
            if(firstjsonobject.getString("type").equals("1"))
            {

                JSONArray jsonArray = firstjsonobject.getJSONArray("results");

                for(int i = 0;i<jsonArray.length();i++)
                {
                    // Each element is turned back into a string and parsed again as its own
                    // object.
                    JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());

                    String exam_name = jsonObject.getString("exam_name");
                    String total = jsonObject.getString("total");
                    String passing = jsonObject.getString("passing");
                    String obtained = jsonObject.getString("obtained");
                    String per = jsonObject.getString("percentage");
                    String grade = jsonObject.getString("grade");

                    arraylist_exam_nameChart.add(exam_name);
                    arraylist_totalChart.add(total);
                    arraylist_passingChart.add(passing);
                    arraylist_obtainedChart.add(obtained);

                    JSONArray jsonArray2 = jsonObject.getJSONArray("data");

                    // An exam whose "data" array is empty adds no rows at all. Example: exam A
                    // with two papers and exam B with one give rows 0 and 1 for A and row 2 for B,
                    // with isLast "false", "true", "true".
                    for(int j = 0;j<jsonArray2.length();j++)
                    {
                        JSONObject jsonObject2 = new JSONObject(jsonArray2.get(j).toString());
                        arraylist_exam_name.add(exam_name);
                        arraylist_total.add(total);
                        arraylist_passing.add(passing);
                        arraylist_obtained.add(obtained);

                        percentage.add(per);
                        Grade.add(grade);
                        arraylist_paper_name.add(jsonObject2.getString("paper_name"));
                        arraylist_paper_date.add(jsonObject2.getString("paper_date"));
                        arraylist_marks.add(jsonObject2.getString("marks"));
                        arraylist_passing_marks.add(jsonObject2.getString("passing_marks"));
                        arraylist_marks_obtained.add(jsonObject2.getString("marks_obtained"));
                        arraylist_grade.add(jsonObject2.getString("grade"));
                        // The last paper of each exam gets "true", which is what the first-row
                        // test below reads.
                        if(j == (jsonArray2.length()-1))
                        {
                            arraylist_isLast.add("true");
                        }
                        else
                            {
                            arraylist_isLast.add("false");
                        }
                    }

                }

                // Only the first row of each exam is flagged "true"
                for(int j = 0;j<arraylist_exam_name.size();j++)
                {
                    // Keys are the row indexes as decimal strings ("0", "1", ...), the same keys
                    // the adapters read. A row is first when it follows the last row of the
                    // previous exam, so exams sharing one exam_name each get a "true" row.
                    if(j > 0 && arraylist_isLast.get(j-1).equals("false"))
                    {
                        // Continuing the example: row 0 is "true" because j is 0, row 1 is "false"
                        // because row 0 is not last, and row 2 is "true" because row 1 ended exam
                        // A.
                        hashMap.put(""+j,arraylist_exam_name.get(j));
                        hashMapCheckFirstRow.put(""+j,"false");
                    }
                    else
                        {
                        hashMap.put(""+j,arraylist_exam_name.get(j));
                        hashMapCheckFirstRow.put(""+j,"true");
                    }

                }
                // "G" shows only the grades table and list, "M" only the marks ones; any other
                // value leaves the current visibility as it is.
                showResult = firstjsonobject.getString("show_result");
                System.out.println("jaijajiajajiaaia"+showResult);
                if(showResult.equals("G"))
                {
                    tablelayout_salebill_grades.setVisibility(View.VISIBLE );
                    listViewgrade.setVisibility(View.VISIBLE);
                    tablelayout_salebill.setVisibility(View.GONE);
                    listViewmarkes.setVisibility(View.GONE);
                }
                else
                    if(showResult.equals("M")) {
                        tablelayout_salebill_grades.setVisibility(View.GONE);
                        listViewgrade.setVisibility(View.GONE);
                        tablelayout_salebill.setVisibility(View.VISIBLE);
                        listViewmarkes.setVisibility(View.VISIBLE);
                    }


                System.out.println("check result  >>>>"+percentage);
                // The adapters receive the same list objects rather than copies, so every list
                // they read must have one entry per row.
                ResultAdapterMarks resultAdapter = new ResultAdapterMarks(getActivity(),arraylist_exam_name,arraylist_total,arraylist_passing,
                        arraylist_obtained,percentage,arraylist_paper_name,arraylist_paper_date ,arraylist_marks,arraylist_passing_marks,
                        arraylist_marks_obtained,hashMapCheckFirstRow,arraylist_isLast);

                ResultAdapterGrades resultAdapterGrades = new ResultAdapterGrades(getActivity(),arraylist_exam_name,Grade,arraylist_paper_name,arraylist_paper_date,arraylist_grade,hashMapCheckFirstRow,arraylist_isLast);
                listViewmarkes.setAdapter(resultAdapter);
                listViewgrade.setAdapter(resultAdapterGrades);

                // After a successful load the passed-in student is dropped, so the next view
                // creation falls back to the selected student.
                ParentsActivity.setSchoolStudentIDnull();
                student_id="";
                Schoolid = "";
            }
            else
                {
                    // On a non-"1" type both lists are hidden and the reply's msg is shown; the
                    // static ids are kept in this case.
                    String  Message = firstjsonobject.getString("msg");
                    listViewmarkes.setVisibility(View.GONE);
                    listViewgrade.setVisibility(View.GONE);
                    new NoHomeWorkDialog(getActivity(), getString(R.string.Alert),Message ).show(getFragmentManager(), "");
            }

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Picks the menu resource. The switch menu appears only when show-result is "B" and a student
     * id is still set; student_id is cleared after a successful load, so a menu built later gets
     * the plain menu.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        MenuInflater menuInflater = getActivity().getMenuInflater();
        if (getStuShowResult.equals("B"))
        {
            if (!student_id.equals(""))
            {
                // The menu is cleared only in the "B" branches, dropping items already added; the
                // other branch adds to what is there.
                menu.clear();
                menuInflater.inflate(R.menu.menu_viewresultswitch, menu);
            } else
                {
                menu.clear();
                menuInflater.inflate(R.menu.menu_viewresult, menu);
            }
        } else {
            menuInflater.inflate(R.menu.menu_viewresult, menu);
        }
        // Looks up the switch inside the action view of item switchss; whichever menu was inflated
        // must carry that item, since Menu.findItem returns null when it is missing.
        swtService = (Switch) menu.findItem(R.id.switchss).getActionView().findViewById(R.id.switchAB);

        // The switch is hidden in the PDF layout, where the marks and grades lists are not shown.
        if(permission.contains("\"175_V\""))
        {
            swtService.setVisibility(View.GONE);
        }
        else
            {
            swtService.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Both cases toggle the outer marks and grade layouts; switchss also shows the grade table
        // and list inside.
        switch (item.getItemId())
        {
            case R.id.action_marks:
                if (layoutMarks != null||layoutGrade != null)
                {
                    layoutMarks.setVisibility(View.VISIBLE);
                    layoutGrade.setVisibility(View.GONE);
                }

                break;
            case R.id.switchss:
                if (layoutMarks != null||layoutGrade != null)
                {
                    System.out.println("xdddd");
                    layoutGrade.setVisibility(View.VISIBLE);
                    layoutMarks.setVisibility(View.GONE);
                    tablelayout_salebill_grades.setVisibility(View.VISIBLE);
                    listViewgrade.setVisibility(View.VISIBLE);
                }

        }

        // Always passes the item on to the base class, so the item is not reported as consumed
        // here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        swtService.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked)
            {
                // Checked shows grades with their table; unchecked shows marks with theirs, so
                // exactly one pair is visible after each toggle.
                if (checked)
                {
                    listViewgrade.setVisibility(View.VISIBLE);
                    tablelayout_salebill_grades.setVisibility(View.VISIBLE);
                    listViewmarkes.setVisibility(View.GONE);
                    tablelayout_salebill.setVisibility(View.GONE);
                } else
                    {
                    listViewmarkes.setVisibility(View.VISIBLE);
                    tablelayout_salebill.setVisibility(View.VISIBLE);
                    listViewgrade.setVisibility(View.GONE);
                    tablelayout_salebill_grades.setVisibility(View.GONE);
                }

            }
        });
    }
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Clearing the shared static ids stops a later instance from reusing them.
        student_id="";
        Schoolid = "";
    }

}
