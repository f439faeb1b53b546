/*
 * Holds parsed group-admin reports as static lists, multimaps and strings, so screens can read
 * them without passing objects around. getJsonResponse fills the fee and transport state from one
 * response and then refreshes the fee screens chosen by its second argument. getJsonResponseResult
 * does the same for exam results and then refreshes ResultSummaryFragment. Each parser first runs
 * a check method that reads every key it will need, and only then clears and refills its
 * containers. Getters return the live containers, so every reader sees the latest parse.
 */
package com.valralix.schoolgroupadmin;

import com.utility.SingleTon;

import java.util.ArrayList;

import org.apache.commons.collections.MultiMap;
import org.apache.commons.collections.map.MultiValueMap;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All members are static, so there is one shared copy of the data for the whole process. The class
 * is used directly through its static methods, not through an instance.
 */
public class GroupAdminSingleTon {
   /**
    * Per-school lists. Within one group (fee summary or result), the lists are filled together,
    * one entry per school in response order, so the same index refers to the same school in each.
    * For example, the school at array_School_id position 2 has its fee debit at array_Fee_debit
    * position 2 and its transport debit at array_tranport_debit position 2.
    */
   static ArrayList<String> array_School_id,array_School_name,array_Debit,array_credit,array_balance,
        array_school_logo,array_alltotal_debit,array_alltotal_credit,array_Fee_Detail,array_Fee_debit,array_Fee_credit
        ,array_Fee_balance,array_tranport_Detail,array_tranport_debit,array_tranport_credit,array_tranport_balance,
           array_result_schoolid,array_result_schoolname,array_result_school_logo,array_result_school_passingpercentage,array_result_school_perfroamnce_percent;

    /**
     * Commons-collections multimaps. Here put adds a value to the collection under that key
     * instead of replacing the old one, so one key gathers every row for a school or class. Fee,
     * transport and class maps are keyed by school id. Subject and teacher maps are keyed by class
     * id.
     */
    static MultiMap multiMap_fee_Date,multiMap_fee_Debit,multiMap_fee_credit,multiMap_fee_balance,multiMap_tranport_Date,multiMap_tranport_Debit,
            multiMap_tranport_credit,multiMap_tranport_balance,multiMap_result_classname,multiMap_result_subjectname,multiMap_result_subjectId,multiMap_result_TeacherId,multiMap_result_TeacherName,
            multiMap_result_subjectperfromance,multiMap_result_classperfromance,multiMap_result_classId;

    /**
     * The six totals stay null until the first successful getJsonResponse. The two dates are set
     * at class load and later by setdeafult_date or their setters.
     */
    static String totalDebit,totalCredit,feeCredit,feeDebit,transportDebit,transportCredit,St_fromdate,St_todate;

    static {
        // Every container is created here at class load. Because of that, the clear and add calls
        // in the parsers and in clearAllData never run on a null field, unless a setter was given
        // null.
        array_School_id=new ArrayList<String>();
        array_School_name=new ArrayList<String>();
        array_Debit=new ArrayList<String>();
        array_credit=new ArrayList<String>();
        array_balance=new ArrayList<String>();
        array_school_logo=new ArrayList<String>();
        array_alltotal_debit=new ArrayList<String>();
        array_alltotal_credit=new ArrayList<String>();
        array_Fee_Detail=new ArrayList<String>();
        array_Fee_debit=new ArrayList<String>();
        array_Fee_credit=new ArrayList<String>();
        array_Fee_balance=new ArrayList<String>();

        // Date-wise fee rows. These four maps are filled in step, so position k under one school
        // id in each map describes the same row.
        multiMap_fee_Date=new MultiValueMap();
        multiMap_fee_Debit=new MultiValueMap();
        multiMap_fee_credit=new MultiValueMap();
        multiMap_fee_balance=new MultiValueMap();
        array_tranport_Detail=new ArrayList<String>();
        array_tranport_debit=new ArrayList<String>();
        array_tranport_credit=new ArrayList<String>();
        array_tranport_balance=new ArrayList<String>();

        // Date-wise transport rows, kept in step with each other in the same way as the fee maps
        // above.
        multiMap_tranport_Date=new MultiValueMap();
        multiMap_tranport_Debit=new MultiValueMap();
        multiMap_tranport_credit=new MultiValueMap();
        multiMap_tranport_balance=new MultiValueMap();

        // Per-school result lists, filled together by getJsonResponseResult, one entry per school,
        // so their indexes line up.
        array_result_schoolid=new ArrayList<String>();
        array_result_schoolname=new ArrayList<String>();
        array_result_school_logo=new ArrayList<String>();
        array_result_school_passingpercentage=new ArrayList<String>();
        array_result_school_perfroamnce_percent=new ArrayList<String>();

        // Result maps. Class id, name and percentage are keyed by school id. Subject, teacher and
        // subject percentage are keyed by class id, so reading them takes two lookups.
        multiMap_result_classId=new MultiValueMap();
        multiMap_result_classperfromance=new MultiValueMap();
        multiMap_result_classname=new MultiValueMap();
        multiMap_result_subjectId=new MultiValueMap();
        multiMap_result_subjectname=new MultiValueMap();
        multiMap_result_TeacherId=new MultiValueMap();
        multiMap_result_TeacherName=new MultiValueMap();
        multiMap_result_subjectperfromance=new MultiValueMap();


        // The to-date is computed first because fromDate takes it as its input.
        St_todate=SingleTon.currentDate();
        St_fromdate=SingleTon.fromDate(St_todate);
    }

    /**
     * Resets both dates the same way the static block did at class load, to-date first and then
     * the from-date derived from it.
     */
    public static void setdeafult_date()
    {
        St_todate=SingleTon.currentDate();
        St_fromdate=SingleTon.fromDate(St_todate);

    }
    /**
     * Dates are plain strings. No format check is done here or in the setters.
     */
    public static String getSt_todate() {
        return St_todate;
    }

    /**
     * Replaces only the to-date. The from-date is not recomputed, so the caller must keep the two
     * consistent.
     */
    public static void setSt_todate(String st_todate) {
        St_todate = st_todate;
    }

    public static String getSt_fromdate() {
        return St_fromdate;

    }
    public static void setSt_fromdate(String st_fromdate) {
        St_fromdate = st_fromdate;
    }

    /**
     * Returns null until a response with type "1" has been parsed.
     */
    public static String getTotalCredit() {
        return totalCredit;
    }

    public static void setTotalCredit(String totalCredit) {
        GroupAdminSingleTon.totalCredit = totalCredit;
    }

    public static String getTotalDebit() {
        return totalDebit;
    }

    public static void setTotalDebit(String totalDebit) {
        GroupAdminSingleTon.totalDebit = totalDebit;
    }


    public static String getFeeCredit() {
        return feeCredit;
    }

    public static void setFeeCredit(String feeCredit) {
        GroupAdminSingleTon.feeCredit = feeCredit;
    }

    public static String getFeeDebit() {
        return feeDebit;
    }

    public static void setFeeDebit(String feeDebit) {
        GroupAdminSingleTon.feeDebit = feeDebit;
    }

    public static String getTransportCredit() {
        return transportCredit;
    }

    public static void setTransportCredit(String transportCredit) {
        GroupAdminSingleTon.transportCredit = transportCredit;
    }

    public static String getTransportDebit() {
        return transportDebit;
    }

    public static void setTransportDebit(String transportDebit) {
        GroupAdminSingleTon.transportDebit = transportDebit;
    }

    /**
     * Returns the live list, not a copy. A caller holding it will see it cleared and refilled by
     * the next getJsonResponse.
     */
    public static ArrayList<String> getArray_School_id() {
        return array_School_id;
    }

    /**
     * Replaces the stored list reference. The list passed in then becomes the one that
     * getJsonResponse clears and refills on its next call.
     */
    public static void setArray_School_id(ArrayList<String> array_School_id) {
        GroupAdminSingleTon.array_School_id = array_School_id;
    }

    public static ArrayList<String> getArray_School_name() {
        return array_School_name;
    }

    public static void setArray_School_name(ArrayList<String> array_School_name) {
        GroupAdminSingleTon.array_School_name = array_School_name;
    }

    public static ArrayList<String> getArray_Debit() {
        return array_Debit;
    }

    public static void setArray_Debit(ArrayList<String> array_Debit) {
        GroupAdminSingleTon.array_Debit = array_Debit;
    }

    public static ArrayList<String> getArray_credit() {
        return array_credit;
    }

    public static void setArray_credit(ArrayList<String> array_credit) {
        GroupAdminSingleTon.array_credit = array_credit;
    }

    public static ArrayList<String> getArray_balance() {
        return array_balance;
    }

    public static void setArray_balance(ArrayList<String> array_balance) {
        GroupAdminSingleTon.array_balance = array_balance;
    }

    public static ArrayList<String> getArray_school_logo() {
        return array_school_logo;
    }

    public static void setArray_school_logo(ArrayList<String> array_school_logo) {
        GroupAdminSingleTon.array_school_logo = array_school_logo;
    }

    public static ArrayList<String> getArray_alltotal_debit() {
        return array_alltotal_debit;
    }

    public static void setArray_alltotal_debit(ArrayList<String> array_alltotal_debit) {
        GroupAdminSingleTon.array_alltotal_debit = array_alltotal_debit;
    }

    public static ArrayList<String> getArray_alltotal_credit() {
        return array_alltotal_credit;
    }

    public static void setArray_alltotal_credit(ArrayList<String> array_alltotal_credit) {
        GroupAdminSingleTon.array_alltotal_credit = array_alltotal_credit;
    }


    public static ArrayList<String> getArray_Fee_Detail() {
        return array_Fee_Detail;
    }

    public static void setArray_Fee_Detail(ArrayList<String> array_Fee_Detail) {
        GroupAdminSingleTon.array_Fee_Detail = array_Fee_Detail;
    }

    public static ArrayList<String> getArray_Fee_debit() {
        return array_Fee_debit;
    }

    public static void setArray_Fee_debit(ArrayList<String> array_Fee_debit) {
        GroupAdminSingleTon.array_Fee_debit = array_Fee_debit;
    }

    public static ArrayList<String> getArray_Fee_credit() {
        return array_Fee_credit;
    }

    public static void setArray_Fee_credit(ArrayList<String> array_Fee_credit) {
        GroupAdminSingleTon.array_Fee_credit = array_Fee_credit;
    }

    public static ArrayList<String> getArray_Fee_balance() {
        return array_Fee_balance;
    }

    public static void setArray_Fee_balance(ArrayList<String> array_Fee_balance) {
        GroupAdminSingleTon.array_Fee_balance = array_Fee_balance;
    }

    /**
     * Returns the live map. Calling get with a school id gives a collection of every date put
     * under that id, in the order the rows arrived, or null if the school had no rows.
     */
    public static MultiMap getMultiMap_fee_Date() {
        return multiMap_fee_Date;
    }

    public static void setMultiMap_fee_Date(MultiMap multiMap_fee_Date) {
        GroupAdminSingleTon.multiMap_fee_Date = multiMap_fee_Date;
    }

    public static MultiMap getMultiMap_fee_Debit() {
        return multiMap_fee_Debit;
    }

    public static void setMultiMap_fee_Debit(MultiMap multiMap_fee_Debit) {
        GroupAdminSingleTon.multiMap_fee_Debit = multiMap_fee_Debit;
    }

    public static MultiMap getMultiMap_fee_credit() {
        return multiMap_fee_credit;
    }

    public static void setMultiMap_fee_credit(MultiMap multiMap_fee_credit) {
        GroupAdminSingleTon.multiMap_fee_credit = multiMap_fee_credit;
    }

    public static MultiMap getMultiMap_fee_balance() {
        return multiMap_fee_balance;
    }

    public static void setMultiMap_fee_balance(MultiMap multiMap_fee_balance) {
        GroupAdminSingleTon.multiMap_fee_balance = multiMap_fee_balance;
    }

    public static ArrayList<String> getArray_tranport_Detail() {
        return array_tranport_Detail;
    }

    public static void setArray_tranport_Detail(ArrayList<String> array_tranport_Detail) {
        GroupAdminSingleTon.array_tranport_Detail = array_tranport_Detail;
    }

    public static ArrayList<String> getArray_tranport_debit() {
        return array_tranport_debit;
    }

    public static void setArray_tranport_debit(ArrayList<String> array_tranport_debit) {
        GroupAdminSingleTon.array_tranport_debit = array_tranport_debit;
    }

    public static ArrayList<String> getArray_tranport_credit() {
        return array_tranport_credit;
    }

    public static void setArray_tranport_credit(ArrayList<String> array_tranport_credit) {
        GroupAdminSingleTon.array_tranport_credit = array_tranport_credit;
    }

    public static ArrayList<String> getArray_tranport_balance() {
        return array_tranport_balance;
    }

    public static void setArray_tranport_balance(ArrayList<String> array_tranport_balance) {
        GroupAdminSingleTon.array_tranport_balance = array_tranport_balance;
    }

    public static MultiMap getMultiMap_tranport_Date() {
        return multiMap_tranport_Date;
    }

    public static void setMultiMap_tranport_Date(MultiMap multiMap_tranport_Date) {
        GroupAdminSingleTon.multiMap_tranport_Date = multiMap_tranport_Date;
    }

    public static MultiMap getMultiMap_tranport_Debit() {
        return multiMap_tranport_Debit;
    }

    public static void setMultiMap_tranport_Debit(MultiMap multiMap_tranport_Debit) {
        GroupAdminSingleTon.multiMap_tranport_Debit = multiMap_tranport_Debit;
    }

    public static MultiMap getMultiMap_tranport_credit() {
        return multiMap_tranport_credit;
    }

    public static void setMultiMap_tranport_credit(MultiMap multiMap_tranport_credit) {
        GroupAdminSingleTon.multiMap_tranport_credit = multiMap_tranport_credit;
    }

    public static MultiMap getMultiMap_tranport_balance() {
        return multiMap_tranport_balance;
    }

    public static void setMultiMap_tranport_balance(MultiMap multiMap_tranport_balance) {
        GroupAdminSingleTon.multiMap_tranport_balance = multiMap_tranport_balance;
    }

    /**
     * Reads straight from the live list. This throws IndexOutOfBoundsException when the index is
     * not below the current size, for example after clearAllData or before the first parse.
     */
    public static String getArray_School_id(int index) {
        return array_School_id.get(index);
    }

    /**
     * Parses a fee response and replaces all fee and transport state, then refreshes screens by
     * name. Nothing changes unless "type" equals "1". Any exception, including one from the
     * pre-check, is caught and printed, so the method never throws to its caller.
     */
    static public void getJsonResponse(String string,String fragmentname){

        // Prints the raw response text to standard output before anything is parsed.
        System.out.println(string);
        try
        {
            // Text that is not valid JSON, or that has no "type" key, throws here. It lands in the
            // catch block before any state is touched.
            JSONObject jsonmain = new JSONObject(string);
            String status = jsonmain.getString("type");
            // With any status other than "1", the old data stays in place and no screen is
            // refreshed.
            if(status.equals("1"))
            {
                // This must run before the clears that follow. If it throws, the previous data and
                // totals are left exactly as they were.
                checkFeeResponse(jsonmain);
                // Clearing empties the current list objects in place rather than replacing them.
                // Any reference a screen obtained earlier through a getter therefore sees the new
                // data.
                array_School_id.clear();
                array_School_name.clear();
                array_Debit.clear();
                array_credit.clear();
                array_balance.clear();
                array_school_logo.clear();
                array_alltotal_debit.clear();
                array_alltotal_debit.clear();

                multiMap_fee_Date.clear();
                multiMap_fee_Debit.clear();
                multiMap_fee_credit.clear();
                multiMap_fee_balance.clear();
                array_Fee_Detail.clear();
                array_Fee_debit.clear();
                array_Fee_credit.clear();
                array_Fee_balance.clear();




                // The transport containers are cleared in the same pass, so fee and transport data
                // always come from the same response.
                multiMap_tranport_Date.clear();
                multiMap_tranport_Debit.clear();
                multiMap_tranport_credit.clear();
                multiMap_tranport_balance.clear();
                array_tranport_Detail.clear();
                array_tranport_debit.clear();
                array_tranport_credit.clear();
                array_tranport_balance.clear();




                // Every key read below was checked before clearing, so a missing key never
                // leaves the lists cleared or partly filled.
                totalCredit=jsonmain.getString("totalCredit");
                // Each total is copied as text. No numeric parsing happens, so a value like
                // "1,200.50" is stored unchanged.
                totalDebit=jsonmain.getString("totalDebit");

                feeCredit=jsonmain.getString("feeCredit");
                feeDebit=jsonmain.getString("feeDebit");

                transportCredit=jsonmain.getString("transportCredit");
                transportDebit=jsonmain.getString("transportDebit");

                // Each setter assigns the value just read back to the same field, so the field
                // holds that response's value either way.
                setTotalCredit(totalCredit);
                setTotalDebit(totalDebit);

                setFeeCredit(feeCredit);
                setFeeDebit(feeDebit);

                setTransportCredit(transportCredit);
                setTransportDebit(transportDebit);



                // Each element of "School" becomes one index across the per-school lists. An empty
                // array leaves every list and map empty but still refreshes the screens.
                JSONArray jsonArray=jsonmain.getJSONArray("School");
                for(int i=0;i<jsonArray.length();i++)
                {

                    // The element is turned into text and parsed again, which yields a JSONObject
                    // whether the array holds objects or JSON strings.
                    JSONObject objectschool=new JSONObject(jsonArray.get(i).toString());
                    // This id is the multimap key for all of this school's fee and transport rows.
                    // Two schools with the same id would have their rows merged under one key.
                    String fee_schoolid=objectschool.getString("School_id");
                    String schoolname=objectschool.getString("School_name");
                    String debit=objectschool.getString("debit");
                    String credit=objectschool.getString("credit");
                    String balance=objectschool.getString("balance");



                    // Each school adds exactly one entry to each per-school list, including the
                    // fee and transport lists below. That keeps them index-aligned. Keys were
                    // checked before clearing, so the loop does not stop partway through a school.
                    array_School_id.add(objectschool.getString("School_id"));
                    array_School_name.add(objectschool.getString("School_name"));
                    array_Debit.add(objectschool.getString("debit"));
                    array_credit.add(objectschool.getString("credit"));
                    array_balance.add(objectschool.getString("balance"));
                    array_school_logo.add(objectschool.getString("School_logo"));

                    // These setters pass back the same lists they already hold, so the fields keep
                    // pointing at the lists being filled.
                    setArray_School_id(array_School_id);
                    setArray_School_name(array_School_name);
                    setArray_Debit(array_Debit);
                    setArray_credit(array_credit);
                    setArray_balance(array_balance);
                    setArray_school_logo(array_school_logo);

                    /*Fee Detail start*/
                    JSONObject objectfeereport=new JSONObject(objectschool.getString("feeReport"));
                    // The fee report is read from the school's "feeReport" value, parsed as its
                    // own JSON text, and gives one summary row per school.
                    String detail=objectfeereport.getString("Fee Detail");
                    String debit_fee=objectfeereport.getString("Debit");
                    String credit_fee=objectfeereport.getString("credit");
                    String balance_fee=objectfeereport.getString("balance");



                    // One summary entry per school keeps the fee lists index-aligned with
                    // array_School_id.
                    array_Fee_Detail.add(detail);
                    array_Fee_debit.add(debit_fee);
                    array_Fee_credit.add(credit_fee);
                    array_Fee_balance.add(balance_fee);



                    setArray_Fee_Detail(array_Fee_Detail);
                    setArray_Fee_debit(array_Fee_debit);
                    setArray_Fee_credit(array_Fee_credit);
                    setArray_Fee_balance(array_Fee_balance);


                    // Rows under "School_wise_detail" are variable in number. They go into the
                    // multimaps rather than the lists, because a school can have zero or many
                    // rows.
                    JSONArray jsonArraywisefeereport=objectfeereport.getJSONArray("School_wise_detail");
                    for(int a=0;a<jsonArraywisefeereport.length();a++)
                    {
                        JSONObject objecty=new JSONObject(jsonArraywisefeereport.get(a).toString());
                        String date=objecty.getString("Date");
                        String debit_date_wise=objecty.getString("Debit");
                        String credit_date_wise=objecty.getString("credit");
                        String balance_date_wise=objecty.getString("balance");

                        // For example, two rows for school "S1" make multiMap_fee_Date.get("S1")
                        // hold both dates in row order. The matching debits sit at the same
                        // positions under "S1" in multiMap_fee_Debit.
                        multiMap_fee_Date.put(fee_schoolid, date);
                        multiMap_fee_Debit.put(fee_schoolid, debit_date_wise);
                        multiMap_fee_credit.put(fee_schoolid, credit_date_wise);
                        multiMap_fee_balance.put(fee_schoolid, balance_date_wise);

                        // These setters reassign the same map objects, so the stored references do
                        // not change.
                        setMultiMap_fee_Date(multiMap_fee_Date);
                        setMultiMap_fee_Debit(multiMap_fee_Debit);
                        setMultiMap_fee_credit(multiMap_fee_credit);
                        setMultiMap_fee_balance(multiMap_fee_balance);


                    }



                     /*Tranport report fee*/

                    JSONObject objecttranportreport=new JSONObject(objectschool.getString("TransportfeeReport"));
                    // The transport report has the same shape as the fee report but comes from
                    // "TransportfeeReport". It uses the same key names, including the space in
                    // "Fee Detail".
                    String detail_tranport=objecttranportreport.getString("Fee Detail");
                    String debit_tranport=objecttranportreport.getString("Debit");
                    String credit_tranport=objecttranportreport.getString("credit");
                    String balance_tranport=objecttranportreport.getString("balance");



                    // One transport summary per school keeps these lists aligned with
                    // array_School_id, just like the fee lists.
                    array_tranport_Detail.add(detail_tranport);
                    array_tranport_debit.add(debit_tranport);
                    array_tranport_credit.add(credit_tranport);
                    array_tranport_balance.add(balance_tranport);



                    setArray_tranport_Detail(array_tranport_Detail);
                    setArray_tranport_debit(array_tranport_debit);
                    setArray_tranport_credit(array_tranport_credit);
                    setArray_tranport_balance(array_tranport_balance);


                    // Transport rows go under the same school id key as the fee rows, but into
                    // separate maps.
                    JSONArray jsonArraywisetransporttreport=objecttranportreport.getJSONArray("School_wise_detail");
                    for(int b=0;b<jsonArraywisetransporttreport.length();b++)
                    {
                        JSONObject objectz=new JSONObject(jsonArraywisetransporttreport.get(b).toString());
                        String date_tranport=objectz.getString("Date");
                        String debit_date_wise_tranport=objectz.getString("Debit");
                        String credit_date_wise_tranport=objectz.getString("credit");
                        String balance_date_wise_tranport=objectz.getString("balance");

                        // Position k under a school id in these four maps is one transport row, in
                        // the same order as the JSON array.
                        multiMap_tranport_Date.put(fee_schoolid, date_tranport);
                        multiMap_tranport_Debit.put(fee_schoolid, debit_date_wise_tranport);
                        multiMap_tranport_credit.put(fee_schoolid, credit_date_wise_tranport);
                        multiMap_tranport_balance.put(fee_schoolid, balance_date_wise_tranport);

                        setMultiMap_tranport_Date(multiMap_tranport_Date);
                        setMultiMap_tranport_Debit(multiMap_tranport_Debit);
                        setMultiMap_tranport_credit(multiMap_tranport_credit);
                        setMultiMap_tranport_balance(multiMap_tranport_balance);

                    }

                }

                // "first" refreshes only the fee summary, "second" also refreshes the school-wise
                // view, and "third" refreshes all three. Any other name stores the data but
                // refreshes nothing. A null name throws here after the data is stored, and the
                // catch block handles it.
                if(fragmentname.equals("first"))
                {
                   FeeSummaryFragment.showreports();
                }
                else if(fragmentname.equals("second"))
                {
                    FeeSummaryFragment.showreports();
                    ViewSchoolWiseReport.refreshfragment();
                }
                else  if(fragmentname.equals("third"))
                {
                    FeeSummaryFragment.showreports();
                    ViewSchoolWiseReport.refreshfragment();
                    FullDetailFragment.refreshfragment();
                }

            }

        } catch (Exception e) {
            // Errors are only printed. A caller cannot tell a failed parse from a successful one
            // except by looking at the data.
            e.printStackTrace();
        }
    }

    /**
     * Reads every key that getJsonResponse reads, in the same nesting, and throws on the first one
     * that is missing. Its results are discarded; the point is the exception. When a key read is
     * added to the parse loop, it must also be added here.
     */
    private static void checkFeeResponse(JSONObject jsonmain) throws Exception {
        jsonmain.getString("totalCredit"); jsonmain.getString("totalDebit");
        jsonmain.getString("feeCredit"); jsonmain.getString("feeDebit");
        jsonmain.getString("transportCredit"); jsonmain.getString("transportDebit");
        // The check passes for an empty "School" array and for schools whose row arrays are empty.
        JSONArray schools=jsonmain.getJSONArray("School");
        for(int i=0;i<schools.length();i++)
        {
            JSONObject school=new JSONObject(schools.get(i).toString());
            school.getString("School_id"); school.getString("School_name"); school.getString("debit");
            school.getString("credit"); school.getString("balance"); school.getString("School_logo");
            // Both nested reports share one shape, so a single check method covers the fee report
            // and the transport report.
            checkFeeReport(new JSONObject(school.getString("feeReport")));
            checkFeeReport(new JSONObject(school.getString("TransportfeeReport")));
        }
    }

    /**
     * Checks one fee or transport report: its four summary keys, then the four keys of every row
     * in "School_wise_detail".
     */
    private static void checkFeeReport(JSONObject report) throws Exception {
        report.getString("Fee Detail"); report.getString("Debit"); report.getString("credit"); report.getString("balance");
        JSONArray rows=report.getJSONArray("School_wise_detail");
        for(int a=0;a<rows.length();a++)
        {
            JSONObject row=new JSONObject(rows.get(a).toString());
            row.getString("Date"); row.getString("Debit"); row.getString("credit"); row.getString("balance");
        }
    }

    /**
     * Empties the fee and transport containers in place, so references held by screens see empty
     * data. It leaves the totals, the dates and all result data unchanged.
     */
    public static void clearAllData()
    {
        array_School_id.clear();
        array_School_name.clear();
        array_Debit.clear();
        array_credit.clear();
        array_balance.clear();
        array_school_logo.clear();
        array_alltotal_debit.clear();
        array_alltotal_debit.clear();

        multiMap_fee_Date.clear();
        multiMap_fee_Debit.clear();
        multiMap_fee_credit.clear();
        multiMap_fee_balance.clear();
        array_Fee_Detail.clear();
        array_Fee_debit.clear();
        array_Fee_credit.clear();
        array_Fee_balance.clear();




        multiMap_tranport_Date.clear();
        multiMap_tranport_Debit.clear();
        multiMap_tranport_credit.clear();
        multiMap_tranport_balance.clear();
        array_tranport_Detail.clear();
        array_tranport_debit.clear();
        array_tranport_credit.clear();
        array_tranport_balance.clear();
    }

    /**
     * These index getters read the live lists and throw IndexOutOfBoundsException for an index at
     * or above the current size.
     */
    public static String getArray_Fee_debit(int index) {
        return array_Fee_debit.get(index);
    }

    public static String getArray_Fee_credit(int index) {
        return array_Fee_credit.get(index);
    }

    public static String getArray_tranport_credit(int index) {
        return array_tranport_credit.get(index);
    }

    public static String getArray_tranport_debit(int index) {
        return array_tranport_debit.get(index);
    }

    /**
     * Parses a results response with schools, then classes, then subjects, replaces all result
     * state, and then refreshes ResultSummaryFragment. Status handling and error handling work the
     * same way as in getJsonResponse.
     */
    static public void getJsonResponseResult(String string){

        System.out.println(string);
        try
        {
            JSONObject jsonmain = new JSONObject(string);
            String status = jsonmain.getString("type");
            if(status.equals("1"))
            {
                // The nested check runs on "groupData" before anything is cleared. A missing key
                // therefore leaves the previous results intact and skips the refresh.
                checkResultResponse(jsonmain.getJSONArray("groupData"));
                array_result_schoolid.clear();
                array_result_schoolname.clear();
                array_result_school_logo.clear();

                array_result_school_passingpercentage.clear();
                array_result_school_perfroamnce_percent.clear();
                multiMap_result_classId.clear();

                multiMap_result_classname.clear();
                multiMap_result_classperfromance.clear();
                multiMap_result_subjectId.clear();
                multiMap_result_subjectname.clear();
                multiMap_result_TeacherId.clear();
                multiMap_result_TeacherName.clear();
                multiMap_result_subjectperfromance.clear();



                // Each school adds one entry to each of the five result lists, so they stay
                // index-aligned.
                JSONArray jsonArray=jsonmain.getJSONArray("groupData");
                for(int i=0;i<jsonArray.length();i++)
                {

                    JSONObject objectschool=new JSONObject(jsonArray.get(i).toString());
                    // This school id keys the class maps, the same way fee rows are keyed.
                    String fee_schoolid=objectschool.getString("SCHOOL_ID");
                    array_result_schoolid.add(objectschool.getString("SCHOOL_ID"));
                    array_result_schoolname.add(objectschool.getString("SCHOOL_NAME"));
                    array_result_school_logo.add(objectschool.getString("SCHOOL_LOGO"));
                    array_result_school_passingpercentage.add(objectschool.getString("SCHOOL_PASSING_PERCENTAGE"));
                    array_result_school_perfroamnce_percent.add(objectschool.getString("SCHOOL_PERFORMANCE_PERCENTAGE"));



                    // These setters pass back the lists already stored, so the fields do not
                    // change.
                    setArray_result_schoolid(array_result_schoolid);
                    setArray_result_schoolname(array_result_schoolname);
                     setArray_result_school_logo(array_result_school_logo);
                    setArray_result_school_passingpercentage(array_result_school_passingpercentage);
                    setArray_result_school_perfroamnce_percent(array_result_school_perfroamnce_percent);


                        // A school can have zero or more classes. Each class adds one value under
                        // the school id in each of the three class maps.
                        JSONArray groupdataclass=objectschool.getJSONArray("groupDataClass");

                        for(int a=0;a<groupdataclass.length();a++)
                        {
                            JSONObject objectgroupdataclass=new JSONObject(groupdataclass.get(a).toString());
                            // The class id is the key for this class's subjects in the subject and
                            // teacher maps below.
                            String class_id=objectgroupdataclass.getString("CLASS_ID");

                            // Reading the data back: take a school id, get its class ids from
                            // multiMap_result_classId, then look up each class id in the subject
                            // maps.
                            multiMap_result_classId.put(fee_schoolid, objectgroupdataclass.getString("CLASS_ID"));
                            multiMap_result_classname.put(fee_schoolid, objectgroupdataclass.getString("CLASS_NAME"));
                            multiMap_result_classperfromance.put(fee_schoolid, objectgroupdataclass.getString("SCHOOL_CLASS_PERCENTAGE"));
                            setMultiMap_result_classId(multiMap_result_classId);
                            setMultiMap_result_classname(multiMap_result_classname);
                            setMultiMap_result_classperfromance(multiMap_result_classperfromance);

                            // Each subject adds one value in each of the five subject maps, so
                            // position k under a class id is one subject across all of them.
                            JSONArray jsonarraysubject=objectgroupdataclass.getJSONArray("groupDataSubject");
                            for(int b=0;b<jsonarraysubject.length();b++)
                            {
                                JSONObject objetjsonsubject=new JSONObject(jsonarraysubject.get(b).toString());

                                // Subject maps are keyed only by class id. If the same class id
                                // appears in two schools, its subjects are gathered under one key
                                // in arrival order.
                                multiMap_result_subjectId.put(class_id, objetjsonsubject.getString("SUBJECT_ID"));
                                multiMap_result_subjectname.put(class_id, objetjsonsubject.getString("SUBJECT_NAME"));
                                multiMap_result_TeacherId.put(class_id, objetjsonsubject.getString("TEACHER_ID"));
                                multiMap_result_TeacherName.put(class_id, objetjsonsubject.getString("TEACHER_NAME"));
                                // The subject percentage comes from the key
                                // "SCHOOL_CLASS_PERCENTAGE", the same key name used for the class
                                // percentage above.
                                multiMap_result_subjectperfromance.put(class_id, objetjsonsubject.getString("SCHOOL_CLASS_PERCENTAGE"));
                                setMultiMap_result_subjectId(multiMap_result_subjectId);
                                setMultiMap_result_subjectname(multiMap_result_subjectname);
                                setMultiMap_result_TeacherId(multiMap_result_TeacherId);
                                setMultiMap_result_TeacherName(multiMap_result_TeacherName);
                                setMultiMap_result_subjectperfromance(multiMap_result_subjectperfromance);

                            }
                        }


                }

                // Runs only after every school has been parsed, so the screen reads the complete
                // result state.
                ResultSummaryFragment.Showdata();

            }

        } catch (Exception e) {
            // Only printed. On failure the caller sees either the previous data or the fully
            // parsed new data, depending on where the exception happened.
            e.printStackTrace();
        }
    }

    /**
     * Reads every key that getJsonResponseResult reads, through all three levels, and throws on
     * the first one missing. Keep it in step with the parse loops.
     */
    private static void checkResultResponse(JSONArray groupData) throws Exception {
        for(int i=0;i<groupData.length();i++)
        {
            JSONObject school=new JSONObject(groupData.get(i).toString());
            school.getString("SCHOOL_ID"); school.getString("SCHOOL_NAME"); school.getString("SCHOOL_LOGO");
            school.getString("SCHOOL_PASSING_PERCENTAGE"); school.getString("SCHOOL_PERFORMANCE_PERCENTAGE");
            JSONArray classes=school.getJSONArray("groupDataClass");
            for(int a=0;a<classes.length();a++)
            {
                JSONObject cls=new JSONObject(classes.get(a).toString());
                cls.getString("CLASS_ID"); cls.getString("CLASS_NAME"); cls.getString("SCHOOL_CLASS_PERCENTAGE");
                JSONArray subjects=cls.getJSONArray("groupDataSubject");
                for(int b=0;b<subjects.length();b++)
                {
                    JSONObject subject=new JSONObject(subjects.get(b).toString());
                    subject.getString("SUBJECT_ID"); subject.getString("SUBJECT_NAME"); subject.getString("TEACHER_ID");
                    subject.getString("TEACHER_NAME"); subject.getString("SCHOOL_CLASS_PERCENTAGE");
                }
            }
        }
    }

    /**
     * Returns the live map keyed by school id. Calling get gives the class names in the same order
     * as the class ids in multiMap_result_classId.
     */
    public static MultiMap getMultiMap_result_classname() {
        return multiMap_result_classname;
    }

    public static void setMultiMap_result_classname(MultiMap multiMap_result_classname) {
        GroupAdminSingleTon.multiMap_result_classname = multiMap_result_classname;
    }

    public static MultiMap getMultiMap_result_subjectId() {
        return multiMap_result_subjectId;
    }

    public static void setMultiMap_result_subjectId(MultiMap multiMap_result_subjectId) {
        GroupAdminSingleTon.multiMap_result_subjectId = multiMap_result_subjectId;
    }

    public static MultiMap getMultiMap_result_subjectname() {
        return multiMap_result_subjectname;
    }

    public static void setMultiMap_result_subjectname(MultiMap multiMap_result_subjectname) {
        GroupAdminSingleTon.multiMap_result_subjectname = multiMap_result_subjectname;
    }

    public static MultiMap getMultiMap_result_TeacherId() {
        return multiMap_result_TeacherId;
    }

    public static void setMultiMap_result_TeacherId(MultiMap multiMap_result_TeacherId) {
        GroupAdminSingleTon.multiMap_result_TeacherId = multiMap_result_TeacherId;
    }

    public static MultiMap getMultiMap_result_TeacherName() {
        return multiMap_result_TeacherName;
    }

    public static void setMultiMap_result_TeacherName(MultiMap multiMap_result_TeacherName) {
        GroupAdminSingleTon.multiMap_result_TeacherName = multiMap_result_TeacherName;
    }

    public static MultiMap getMultiMap_result_subjectperfromance() {
        return multiMap_result_subjectperfromance;
    }

    public static void setMultiMap_result_subjectperfromance(MultiMap multiMap_result_subjectperfromance) {
        GroupAdminSingleTon.multiMap_result_subjectperfromance = multiMap_result_subjectperfromance;
    }

    /**
     * Returns the live list, which the next getJsonResponseResult clears and refills.
     */
    public static ArrayList<String> getArray_result_schoolid() {
        return array_result_schoolid;
    }

    public static void setArray_result_schoolid(ArrayList<String> array_result_schoolid) {
        GroupAdminSingleTon.array_result_schoolid = array_result_schoolid;
    }

    public static ArrayList<String> getArray_result_schoolname() {
        return array_result_schoolname;
    }

    public static void setArray_result_schoolname(ArrayList<String> array_result_schoolname) {
        GroupAdminSingleTon.array_result_schoolname = array_result_schoolname;
    }

    public static ArrayList<String> getArray_result_school_logo() {
        return array_result_school_logo;
    }

    public static void setArray_result_school_logo(ArrayList<String> array_result_school_logo) {
        GroupAdminSingleTon.array_result_school_logo = array_result_school_logo;
    }

    public static ArrayList<String> getArray_result_school_passingpercentage() {
        return array_result_school_passingpercentage;
    }

    public static void setArray_result_school_passingpercentage(ArrayList<String> array_result_school_passingpercentage) {
        GroupAdminSingleTon.array_result_school_passingpercentage = array_result_school_passingpercentage;
    }

    public static ArrayList<String> getArray_result_school_perfroamnce_percent() {
        return array_result_school_perfroamnce_percent;
    }

    public static void setArray_result_school_perfroamnce_percent(ArrayList<String> array_result_school_perfroamnce_percent) {
        GroupAdminSingleTon.array_result_school_perfroamnce_percent = array_result_school_perfroamnce_percent;
    }

    public static MultiMap getMultiMap_result_classId() {
        return multiMap_result_classId;
    }

    public static void setMultiMap_result_classId(MultiMap multiMap_result_classId) {
        GroupAdminSingleTon.multiMap_result_classId = multiMap_result_classId;
    }

    public static MultiMap getMultiMap_result_classperfromance() {
        return multiMap_result_classperfromance;
    }

    public static void setMultiMap_result_classperfromance(MultiMap multiMap_result_classperfromance) {
        GroupAdminSingleTon.multiMap_result_classperfromance = multiMap_result_classperfromance;
    }

    /**
     * Reads from the same list as getArray_result_schoolid. It throws for an index at or above the
     * current size.
     */
    public static String getgetArray_result_schoolid(int index) {
        return array_result_schoolid.get(index);
    }

    /**
     * Throws for an index at or above the current size. Results are empty before the first
     * successful results parse.
     */
    public static String getArray_result_schoolname(int index) {
        return array_result_schoolname.get(index);
    }
}
