/*
 * Shows a parent one student's exam results, either as paper-wise marks or as grades, and lists
 * any declared result PDFs. onCreateView inflates the layout and looks for the quoted "175_V"
 * token in the stored permission string. That choice decides whether the inline PDF list layout or
 * the regular result layout is visible. It then starts HitJsonWebService requests that carry this
 * fragment and a request tag. getJsonPdfResponse and getJsonResponse take raw JSON strings, fill
 * parallel, index-aligned lists and bind them to adapters or a dialog. The static student_id and
 * Schoolid, set by the two-argument constructor, override the selected student for one load. They
 * are cleared after a successful result parse and in onDestroy.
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
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewresultgradeFragment extends Fragment {
    View rootView;
    ListView listViewmarkes, listViewgrade;
    TextView PassingarkHeading;
    ImageView chart;
    String showResult;
    /**
     * Both range bounds take the current date when the fragment object is built and are sent
     * unchanged as the from and to values of the result request.
     */
    String St_fromdate = SingleTon.currentDate();
    String St_todate = SingleTon.currentDate();
    ImageView pdf;
    boolean flag = false;
    String permission = "";
    RelativeLayout result_layout, ib_layout;
    ListView ib_resultlist;
    String current_date;
    Switch swtService;
    LinearLayout layoutGrade, layoutMarks;
    String getStuShowResult;

    /**
     * Per-paper rows: getJsonResponse adds one entry per paper and repeats the exam-level values
     * on every row, so index i means the same paper in every list.
     */
    ArrayList<String> arraylist_exam_name = new ArrayList<>();
    ArrayList<String> arraylist_total = new ArrayList<>();
    ArrayList<String> arraylist_passing = new ArrayList<>();
    ArrayList<String> arraylist_obtained = new ArrayList<>();
    /**
     * Filled by getJsonPdfResponse, with one entry per declared result, kept at the same index as
     * arraylist_declaration_date and arraylist_result_type.
     */
    ArrayList<String> arraylist_path = new ArrayList<>();
    ArrayList<String> arraylist_declaration_date = new ArrayList<>();
    ArrayList<String> arraylist_result_type = new ArrayList<>();

    /**
     * Per-exam values, one entry per element of the "results" array, added even when that exam's
     * "data" array is empty.
     */
    ArrayList<String> arraylist_exam_nameChart = new ArrayList<>();
    ArrayList<String> arraylist_totalChart = new ArrayList<>();
    ArrayList<String> arraylist_passingChart = new ArrayList<>();
    ArrayList<String> arraylist_obtainedChart = new ArrayList<>();

    /**
     * Static, so the value is shared by every instance and stays set after this fragment is gone
     * until something assigns an empty string.
     */
    static String student_id = "";
    public ViewresultgradeFragment() {
    }

    static String Schoolid = "";

    /**
     * Writes through this into the static fields, so a later instance built with the no-argument
     * constructor still sees these ids until they are cleared.
     */
    public ViewresultgradeFragment(String student_id, String Schoolid) {
        this.student_id = student_id;
        this.Schoolid = Schoolid;
    }

    TableLayout tablelayout_salebill, tablelayout_salebill_grades;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_result_grade, container, false);
        setHasOptionsMenu(true);
        // Resets the static tag to an empty string each time the view is created.
        MyFirebaseMessagingService.finalTag = "";
        listViewmarkes = (ListView) rootView.findViewById(R.id.listview_result);
        listViewgrade = (ListView) rootView.findViewById(R.id.listview_resultgrades);
        result_layout = (RelativeLayout) rootView.findViewById(R.id.result_layout);
        ib_layout = (RelativeLayout) rootView.findViewById(R.id.ib_layout);
        ib_resultlist = (ListView) rootView.findViewById(R.id.ib_resultlist);
        ParentSingleTon.getSelectedSchoolResultPassingMarks();


        layoutGrade = (LinearLayout) rootView.findViewById(R.id.layout_grade);
        layoutMarks = (LinearLayout) rootView.findViewById(R.id.layout_marks);


        getStuShowResult = ParentSingleTon.getSelectedStuShowResult();
        permission = SingleTon.getpermission();
        // The token is matched together with its quotes, so it matches only as a whole quoted
        // entry, not as part of a longer quoted token.
        if (permission.contains("\"175_V\"")) {
            System.out.println("if");
            result_layout.setVisibility(View.GONE);
            ib_layout.setVisibility(View.VISIBLE);


            // Converts the dd-MM-yyyy current date into the yyyy-MM-dd form sent with the PDF
            // request. If parsing fails, current_date keeps its previous value, which is null on
            // the first call.
            String str_date = SingleTon.currentDate();
            SimpleDateFormat s = new SimpleDateFormat("dd-MM-yyyy");
            SimpleDateFormat s1 = new SimpleDateFormat("yyyy-MM-dd");
            try {
                current_date = s1.format(s.parse(str_date));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (InternetConnection.checkinternetconnection(getActivity())) {
                // Requests the PDF list for the selected student and school in "ib-result" mode.
                // On this path getJsonPdfResponse fills ib_resultlist inline instead of opening a
                // dialog.
                new HitJsonWebService(ViewresultgradeFragment.this, getString(R.string.tag_pdf_resultgrade_parent), ParentSingleTon.getSelectedStudentid(), ParentSingleTon.getSelectedSchoolid(), current_date, "ib-result").execute();
            } else {
                Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
            }


        } else {
            result_layout.setVisibility(View.VISIBLE);
            ib_layout.setVisibility(View.GONE);
        }


        tablelayout_salebill = (TableLayout) rootView.findViewById(R.id.tablelayout_salebill);
        tablelayout_salebill_grades = (TableLayout) rootView.findViewById(R.id.tablelayout_salebill_grades);
        pdf = (ImageView) rootView.findViewById(R.id.pdfbutton);


        // Each tap recomputes the date and sends the same PDF request as the permission branch.
        // The response handler then decides between the inline list and the dialog.
        pdf.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View view) {
                                       System.out.println("clicked");
                                       System.out.println(SingleTon.currentDate());
                                       String str_date = SingleTon.currentDate();
                                       SimpleDateFormat s = new SimpleDateFormat("dd-MM-yyyy");
                                       SimpleDateFormat s1 = new SimpleDateFormat("yyyy-MM-dd");

                                       try {
                                           current_date = s1.format(s.parse(str_date));
                                       } catch (ParseException e) {
                                           e.printStackTrace();
                                       }

                                       if (InternetConnection.checkinternetconnection(getActivity())) {
                                           new HitJsonWebService(ViewresultgradeFragment.this, getString(R.string.tag_pdf_resultgrade_parent), ParentSingleTon.getSelectedStudentid(), ParentSingleTon.getSelectedSchoolid(), current_date, "ib-result").execute();
                                       } else {
                                           Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
                                       }

                                   }
                               }
        );

        SingleTon.getSize_parent_student_arraylist();

        // Both statics empty means no override was passed, so the student currently selected in
        // ParentSingleTon is used. Only the student id and the date range go into this request,
        // not the school id.
        if (student_id.equals("") && Schoolid.equals("")) {
            st_studentid = ParentSingleTon.getSelectedStudentid();
            if (InternetConnection.checkinternetconnection(getActivity())) {
                new HitJsonWebService(ViewresultgradeFragment.this, getString(R.string.tag_parent_resultgrade), st_studentid, St_fromdate, St_todate).execute();
            } else {
                Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
            }
        } else {
            if (InternetConnection.checkinternetconnection(getActivity())) {
                st_studentid = student_id;
                new HitJsonWebService(ViewresultgradeFragment.this, getString(R.string.tag_parent_resultgrade), st_studentid, St_fromdate, St_todate).execute();
            } else {
                Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
            }
        }


        return rootView;
    }


    /**
     * Student id used by the most recent result request, taken either from the override or from
     * the selected student.
     */
    String st_studentid;

    /**
     * Clears the three PDF lists first, so each response replaces the previous one instead of
     * appending to it. Only type "1" is handled as data, with each "student" element adding path,
     * declaration_date and result_type at the same index. A missing key throws JSONException,
     * which is caught and printed, leaving the lists partly filled and nothing shown.
     */
    public void getJsonPdfResponse(String response) {
        arraylist_declaration_date.clear();
        arraylist_result_type.clear();
        arraylist_path.clear();

        Log.e("result response===> ", response);

        try {
            JSONObject jsonObject = new JSONObject(response);
            String typeStr = jsonObject.getString("type");

            if (typeStr.equals("1")) {
                JSONArray jarray = jsonObject.getJSONArray("student");
                for (int i = 0; i < jarray.length(); i++) {
                    JSONObject object = new JSONObject(jarray.get(i).toString());
                    String path = object.getString("path");
                    String std_declaration_date = object.getString("declaration_date");
                    String result_type =  object.getString("result_type");

                    arraylist_path.add(path);
                    arraylist_declaration_date.add(std_declaration_date);
                    arraylist_result_type.add(result_type);
                }

                // Same permission test as onCreateView. With the token, results go into the
                // always-visible ib_resultlist; without it, they are shown in a popup dialog.
                if (permission.contains("\"175_V\"")){
                    if (arraylist_result_type.size() > 0) {

                        PdfAlertAdapter adapter = new PdfAlertAdapter(getActivity(), arraylist_declaration_date, arraylist_path, arraylist_result_type);
                        ib_resultlist.setAdapter(adapter);

                    } else {
                        Toastmessage.toastMessage(getActivity(), "No Results Declared!");
                    }

                } else {
                    if (arraylist_result_type.size() > 0) {

                        // The dialog content is built by hand. An empty FrameLayout is set as the
                        // dialog view, view_absent_details is inflated into it, and an OK footer
                        // is added to the list so the dismiss button scrolls with the rows.
                        final AlertDialog.Builder popDialog = new AlertDialog.Builder(getActivity());
                        // set title
                        popDialog.setTitle(getResources().getString(R.string.d_res));

                        FrameLayout frameView = new FrameLayout(getActivity());
                        popDialog.setView(frameView);
                        final AlertDialog viewResutls = popDialog.create();

                        LayoutInflater inflater = viewResutls.getLayoutInflater();
                        View dialoglayout = inflater.inflate(R.layout.view_absent_details, frameView);
                        // Inflated with no parent, because it is attached to the list only through
                        // addFooterView.
                        View footerView = ((LayoutInflater) getActivity().getLayoutInflater()).inflate(R.layout.footer_alertbutton, null, false);

                        ListView listView_details = (ListView) dialoglayout.findViewById(R.id.listview_details);
                        Button button_ok = (Button) footerView.findViewById(R.id.button_ok);
                        // The footer is added before setAdapter is called.
                        listView_details.addFooterView(footerView);

                        button_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                viewResutls.dismiss();
                            }
                        });

                        PdfAlertAdapter adapter = new PdfAlertAdapter(getActivity(), arraylist_declaration_date, arraylist_path, arraylist_result_type);

                        listView_details.setAdapter(adapter);

                        viewResutls.show();
                    } else {
                        // Reached when the type is "1" but the "student" array is empty.
                        Toastmessage.toastMessage(getActivity(), getResources().getString(R.string.noresults));
                    }
                }
            } else {
                Toastmessage.toastMessage(getActivity(), getResources().getString(R.string.noresults));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the result response into two shapes. Chart lists get one entry per exam, and row
     * lists get one entry per paper, with exam-level totals, passing, obtained, percentage and
     * grade copied onto every paper row. A JSONException anywhere stops parsing silently and
     * leaves the lists partly filled. It also skips the view changes and the reset of the static
     * overrides.
     */
    public void getJsonResponse(String response) {
        System.out.println("result response <>< grades" + response);

        arraylist_exam_nameChart.clear();
        arraylist_totalChart.clear();
        arraylist_passingChart.clear();
        arraylist_obtainedChart.clear();

        ArrayList<String> arraylist_percentage = new ArrayList<>();
        ArrayList<String> arraylist_gradeC = new ArrayList<>();

        arraylist_exam_name.clear();
        arraylist_total.clear();
        arraylist_passing.clear();
        arraylist_obtained.clear();
        arraylist_percentage.clear();
        arraylist_gradeC.clear();


        ArrayList<String> paper_name_arrayList = new ArrayList<>();
        ArrayList<String> paper_date_arrayList = new ArrayList<>();
        ArrayList<String> marks_arrayList = new ArrayList<>();
        ArrayList<String> passingmarks_arrayList = new ArrayList<>();
        ArrayList<String> obtainedmarks_arrayList = new ArrayList<>();
        ArrayList<String> grades_arrayList = new ArrayList<>();
        ArrayList<String> last_data_arrayList = new ArrayList<>();

        paper_name_arrayList.clear();
        marks_arrayList.clear();
        passingmarks_arrayList.clear();
        obtainedmarks_arrayList.clear();
        grades_arrayList.clear();
        last_data_arrayList.clear();

        HashMap<String, String> hashexamName = new HashMap<>();
        HashMap<String, String> hashlast = new HashMap<>();

        hashexamName.clear();
        hashlast.clear();

        try {
            JSONObject jsonObject = new JSONObject(response);
            String typeStr = jsonObject.getString("type");

            if (typeStr.equals("1")) {
                JSONArray jarray = jsonObject.getJSONArray("results");
                for (int i = 0; i < jarray.length(); i++) {
                    JSONObject object = new JSONObject(jarray.get(i).toString());
                    String str_exam_name = object.getString("exam_name");
                    String str_total = object.getString("total");
                    String str_passing = object.getString("passing");
                    String str_obtained = object.getString("obtained");
                    String str_percentage = object.getString("percentage");
                    String str_grade = object.getString("grade");

                    arraylist_exam_nameChart.add(str_exam_name);
                    arraylist_totalChart.add(str_total);
                    arraylist_passingChart.add(str_passing);
                    arraylist_obtainedChart.add(str_obtained);

                    // Expands each exam into its papers. For example, exam A with 2 papers and
                    // exam B with 3 papers gives 5 rows, and all twelve row lists grow together by
                    // one per paper.
                    JSONArray jsonArray_data = object.getJSONArray("data");
                    for (int j = 0; j < jsonArray_data.length(); j++) {
                        JSONObject object_data = new JSONObject(jsonArray_data.get(j).toString());
                        arraylist_exam_name.add(str_exam_name);
                        arraylist_total.add(str_total);
                        arraylist_passing.add(str_passing);
                        arraylist_obtained.add(str_obtained);
                        arraylist_percentage.add(str_percentage);
                        arraylist_gradeC.add(str_grade);

                        String paper_name = object_data.getString("paper_name");
                        String paper_date = object_data.getString("paper_date");
                        String marks = object_data.getString("marks");
                        String passingmarks = object_data.getString("passing_marks");
                        String obtainedmarks = object_data.getString("marks_obtained");
                        String grades = object_data.getString("grade");

                        paper_name_arrayList.add(paper_name);
                        paper_date_arrayList.add(paper_date);
                        marks_arrayList.add(marks);
                        passingmarks_arrayList.add(passingmarks);
                        obtainedmarks_arrayList.add(obtainedmarks);
                        grades_arrayList.add(grades);

                        // Flags the final paper of each exam. For the A(2), B(3) example the flags
                        // are false, true, false, false, true.
                        if (j == jsonArray_data.length() - 1) {
                            last_data_arrayList.add("true");
                        } else {
                            last_data_arrayList.add("false");
                        }
                    }
                }

                // hashlast is keyed by the row index as a string and holds "true" only on the
                // first row of each exam name, because containsValue sees only names stored at
                // earlier indices. Names A, A, B give "0"=true, "1"=false, "2"=true. Rows of a
                // repeated exam name further down also get "false".
                for (int i = 0; i < arraylist_exam_name.size(); i++) {
                    if (hashexamName.containsValue(arraylist_exam_name.get(i))) {
                        hashexamName.put("" + i, arraylist_exam_name.get(i));
                        hashlast.put("" + i, "false");
                    } else {
                        hashexamName.put("" + i, arraylist_exam_name.get(i));
                        hashlast.put("" + i, "true");
                    }
                }
                // show_result is read only for type "1" and must be present, or JSONException
                // skips everything below. "G" shows only the grade table and list, and "M" shows
                // only the marks table and list. "B" replaces the activity content with
                // ViewresultFragment and adds the change to the back stack. Any other value leaves
                // the visibility as the layout defines it.
                showResult = jsonObject.getString("show_result");
                System.out.println("jaijajiajajiaaia" + showResult);
                if (showResult.equals("G")) {
                    tablelayout_salebill_grades.setVisibility(View.VISIBLE);
                    listViewgrade.setVisibility(View.VISIBLE);
                    tablelayout_salebill.setVisibility(View.GONE);
                    listViewmarkes.setVisibility(View.GONE);
                }

                else if (showResult.equals("M")) {
                    tablelayout_salebill_grades.setVisibility(View.GONE);
                    listViewgrade.setVisibility(View.GONE);
                    tablelayout_salebill.setVisibility(View.VISIBLE);
                    listViewmarkes.setVisibility(View.VISIBLE);
                }

                else if (showResult.equals("B")) {
                    ViewresultFragment nextFrag= new ViewresultFragment();
                    FragmentTransaction transac = getFragmentManager().beginTransaction();

                    transac.replace(android.R.id.content,nextFrag);
                    transac.addToBackStack(null);
                    transac.commit();
                }


                // Both adapters are set whatever show_result is, so each list is ready and the
                // visibility chosen above decides which one the user sees.
                listViewmarkes.setAdapter(new ResultAdapterMarks(getActivity(), arraylist_exam_name, arraylist_total, arraylist_passing, arraylist_obtained, arraylist_percentage, paper_name_arrayList, paper_date_arrayList, marks_arrayList, passingmarks_arrayList, obtainedmarks_arrayList, hashlast,last_data_arrayList));

                listViewgrade.setAdapter(new ResultAdapterGrades(getActivity(), arraylist_exam_name, arraylist_gradeC, paper_name_arrayList, paper_date_arrayList, grades_arrayList, hashlast, last_data_arrayList));

                // After a successful parse, the one-shot override ids are cleared so the next load
                // falls back to the selected student.
                ParentsActivity.setSchoolStudentIDnull();
                student_id = "";
                Schoolid = "";
            } else {
                // For any type other than "1", the response must carry "msg". Both lists are
                // hidden and the message is shown in a dialog.
                String str_msg = jsonObject.getString("msg");
                listViewmarkes.setVisibility(View.GONE);
                listViewgrade.setVisibility(View.GONE);
                new NoHomeWorkDialog(getActivity(), getString(R.string.Alert), str_msg).show(getFragmentManager(), "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Also clears the static override ids, so a new instance built without arguments does not
     * reuse them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        student_id = "";
        Schoolid = "";
    }
}
