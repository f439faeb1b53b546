/*
 * Holds the app's shared session data in static fields: login and profile details for students,
 * parents and teachers, per-child lists for a parent's children, class, section, subject, fee and
 * attendance lookups, permission flags and JSON data. Most methods are one-line setters and
 * getters. Setters for lists, maps and JSON arrays store the caller's object itself, and getters
 * hand that same object back, so a change made through either reference shows up everywhere. A few
 * helpers persist strings in the default shared preferences, format dates and times, check whether
 * a package is installed, and build service base addresses from a system property. Nothing here
 * enforces an order of calls; a getter used before its setter returns the field's initial value.
 */
package com.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.preference.PreferenceManager;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import org.apache.commons.collections.MultiMap;
import org.apache.commons.collections.map.MultiValueMap;
import org.json.JSONArray;

/**
 * Every field and accessor is static, so callers can read or replace a value without an instance.
 * Values last only as long as the process; only saveshareprefrence writes anything that outlives
 * it. Only getInstance is synchronized; the other accessors read and write fields with no locking.
 */
public class SingleTon {



    /**
     * Starts as an empty list. It is either replaced by the list overload of setBusAttendanceArray
     * or edited in place by the index overload, which needs the list to already hold that index.
     */
    private static ArrayList<String> busAttendanceArray = new ArrayList<>();

    /**
     * Private so that getInstance is the only way to create an instance.
     */
    private SingleTon(){}

    /**
     * Stays null until the first getInstance call creates the single instance.
     */
    private static SingleTon uniqueInstance;

    /**
     * Synchronized so that two threads calling at once cannot both see null and create two
     * objects. The object has no instance fields, so it carries no data of its own; all data sits
     * in the static fields.
     */
    public static synchronized SingleTon getInstance(){
        if(uniqueInstance==null){
            uniqueInstance=new SingleTon();
        }
        return uniqueInstance;
    }

    /**
     * Final, so unlike most fields here it cannot be reassigned at run time.
     */
    public static final String DISPLAY_MESSAGE_ACTION ="com.valralix.DISPLAY_MESSAGE";

    /**
     * Public and not final, so any code can overwrite this value at run time.
     */
    public static String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";

    /**
     * Written by set_login_type and read by get_login_type. It is a separate field from
     * StLoginType, which setLogintype and getLoginType use, so a value set through one pair is not
     * seen by the other.
     */
    static String st_login_type;
    /**
     * Starts as an empty string rather than null, so getloginProflename returns "" before any
     * login profile name is set.
     */
    public static String Stlogin_profilename=""					;
    public static String StStudent_classname			;
    public static String StStudent_sectionname;
    /**
     * Package-private teacher profile fields. Code outside the package reaches them through the
     * getter and setter pairs below, which store and return the strings unchanged.
     */
    static String StTeacher_designation,StTeacher_emp_id,StTeacher_experience,StTeacher_salary,StTeacher_relative,StTeacher_relation,StTeacher_doj,StTeacher_ttype;
    static String StSelf_attedance ;
    /**
     * Starts as false, so getChangeStudentImage returns false, not null, until a caller sets
     * another value.
     */
    static Boolean changestudentimage=false;



    /**
     * Public, so these can be written directly or through sethomework, setsendbyhomework and
     * setsubjectnamehomework; both routes touch the same field.
     */
    public static String StStudent_homework,StStudent_sendbyhomework,StStudent_subjectnamehomework;
    static String StTeacher_resultpassingmarks, StTeacher_resultstarttime
            ,StTeacher_resultendtime,StTeacher_qualification;

    /**
     * Written by setSchoolIdSession and setStudentIdSession, and public, so direct writes and
     * setter calls share the same value.
     */
    public static String sessionSchoolId;
    public static String sessionStudentId;



    /**
     * Replaced as whole objects by setStudentSubjectNameArray and setStudentSubjectidArray.
     * Nothing here keeps the name list and the id list the same length.
     */
    static ArrayList<String>  student_subjectarray	= new ArrayList<String>() ;
    static ArrayList<String>  student_subjectidarray= new ArrayList<String>() ;
    public static String Stlogin_id ;
    /**
     * Starts as an empty string, so getProfilePicture returns "" before any picture is set.
     */
    public static String Stprofilepicture		= "";
    public static String Ststudentdetailpicture ;
    public static String Ststudentdetailname ;

    /**
     * A boxed Boolean that stays null until setPaymentStatus runs. Unboxing the result of
     * getPaymentStatus to a primitive boolean before then throws a NullPointerException.
     */
    static Boolean paymentsuccess 				;
    public static String dob;
   public static String schoolcontact;
   public static String schooladdress;
   /**
    * Public static strings with matching accessors further down. Code may assign them directly or
    * call the setters; either way there is one shared field per name.
    */
   public static String   STparent_email,Stparent_contact,Stparent_loginid,Stparent_mothername,StStudent_mothername,StStudent_contact,StStudent_email,StStudent_address,
           StStudent_fathername,StStudent_schoolname,StStudent_loginid,StStudent_rollnumber,StTeacher_loginid,StTeacher_email,StTeacher_address,StTeacher_contact,StTeacher_school,StUnReadmsg,StStudent_emailid,StStudent_password,studentimageid,StStudent_resultpassingmark,StStudent_resultstarttime,StStudent_resultendtime;
   /**
    * Package-private: StLoginType backs setLogintype, StParent_id and StParent_name back the
    * parent accessors, and StTeacher_id backs setTeacherSchoolId and getTeacherSchoolId.
    */
   static String StLoginType,StParent_id,StParent_name,StTeacher_id;

    public static String StStudent_Caddress;

    public static String stschoollogo;
    /**
     * Reassigned on every saveshareprefrence and getshareprefrence call from the Context passed
     * in, so it keeps no state between calls that either method relies on.
     */
    static SharedPreferences preferences;

    public static String parent_title;
    public static String parent_message;

    /**
     * Parent class and section id lists, replaced as whole objects by setParentClassidArray and
     * setParentSectionidArray.
     */
    static ArrayList<String> parent_student_classId_arraylist     = new ArrayList<String>() ;
    static ArrayList<String> parent_student_sectionId_arraylist     = new ArrayList<String>() ;

    static ArrayList<String> student_summary_class_name_array     = new ArrayList<String>() ;
    static ArrayList<String> student_summary_class_id_array     = new ArrayList<String>() ;

    static ArrayList<String> teacher_class_arrayList 		= new ArrayList<String>()	;
    static ArrayList<String> teacher_class_id_arrayList     = new ArrayList<String>()	;
    static ArrayList<String> staffname_array 		= new ArrayList<String>()	;
    static ArrayList<String> staffid_array = new ArrayList<String>() ;
    static ArrayList<String> teacher_student_summary_class_id_arrayList     = new ArrayList<String>() ;
    static ArrayList<String>  pendingfee_class_name_arrayList	= new ArrayList<String>() ;
    static ArrayList<String>  pendingfee_class_id_arrayList= new ArrayList<String>() ;
    static ArrayList<String> teacher_summary_class_arrayList = new ArrayList<String>() ;
    static ArrayList<String> class_fee_name_arrayList = new ArrayList<String>() ;
    static ArrayList<String> class_fee_id_arrayList = new ArrayList<String>() ;




    /**
     * Each MultiValueMap keeps a collection of values per key. A put with a key already present
     * adds to that key's collection instead of replacing it, and get returns the whole collection.
     * The setters below swap in a caller's map rather than copying it.
     */
    static MultiMap multiMap_Assignedsubject_name =new MultiValueMap() ;
    static MultiMap  multiMap_Assignedsubject_id= new MultiValueMap() ;
    static MultiMap  multiMap_Assignedsection_name= new MultiValueMap() ;
    static MultiMap   multiMap_Assignedsection_id= new MultiValueMap() ;

    /**
     * Student names and ids, replaced by setTeacherStudentNameMultiMap and
     * setTeacherStudentIdMultiMap and read by getMultiMap_studentName and getMultiMap_studentId.
     */
    static MultiMap multiMap_student_name =new MultiValueMap() ;
    static MultiMap  multiMap_student_id= new MultiValueMap() ;

    static MultiMap teacher_section_name_multimap = new MultiValueMap() ;
    static MultiMap teacher_section_id_multimap = new MultiValueMap() ;
    static MultiMap teacher_fee_section_name_multimap = new MultiValueMap() ;
    static MultiMap teacher_fee_section_id_multimap = new MultiValueMap() ;
    static MultiMap pendingfee_section_name_multimap = new MultiValueMap() ;
    static MultiMap pendingfee_section_id_multimap = new MultiValueMap() ;
    static MultiMap student_summary_section_name_multimap = new MultiValueMap() ;
    static MultiMap student_summary_section_id_multimap = new MultiValueMap() ;
    static MultiMap teacher_subject_name_multimap = new MultiValueMap() ;
    static MultiMap teacher_subject_id_multimap = new MultiValueMap() ;
    static MultiMap teacher_subject_fee_name_multimap = new MultiValueMap() ;
    static MultiMap teacher_subject_fee_id_multimap = new MultiValueMap() ;

    /**
     * Month names, month ids and years, replaced wholesale by setMonths, setMonthId and setYear.
     * Nothing here ties their lengths together.
     */
    static  ArrayList<String> monthArray = new ArrayList<String>() ;
    static  ArrayList<String> monthIdArray = new ArrayList<String>() ;
    static  ArrayList<String> yearArray = new ArrayList<String>() ;

    /**
     * Permission values are kept as plain strings; nothing in this class parses or compares them.
     */
    public static String resultPermission;
    public static String attendancePermission;
    public static String hwPermission;
    public static String smshomeworkPermission;
    public static String msgPermission;
    public static String stusummaryPermission;

    /**
     * Replaced by setworkingdates, which empties the current list before storing the new one.
     */
    static   ArrayList<String>   workingDates 			=	new ArrayList<String>()		;
    static	 ArrayList<String>   virtualClassNameArray 	=	new ArrayList<String>()		;
    static    ArrayList<String>   virtualClassIdArray 	=	new ArrayList<String>()		;

    /**
     * Held apart from virtualClassIdArray and set by its own setter; the two lists are not kept in
     * step here.
     */
    static	 ArrayList<String>   virtualActualClassIdArray 	=	new ArrayList<String>()		;

    static String StTeacher_staff_type ;
     static ArrayList<String>   staffArray=	new ArrayList<String>();
    static  ArrayList<String>   staff_idArray	= new ArrayList<String>();
    /**
     * Starts as an empty string, so getResult returns "" before setResult is called.
     */
    static String result	= new String();
    /**
     * Each JSON array starts empty, so its getter returns an empty array rather than null until a
     * setter stores something else.
     */
    static JSONArray profileArrayList= new JSONArray();
    static  JSONArray resulteDetailArrayList= new JSONArray();
    static  JSONArray feeDetailArrayList= new JSONArray();
    static  JSONArray attendanceDataArrayList= new JSONArray();


    static  JSONArray transportDetailArrayList= new JSONArray();

    static  JSONArray activitiesDataArrayList= new JSONArray();
    static  JSONArray counsellingLettersDataArrayList= new JSONArray();

    public static String getStTeacher_staff_type() {
        return StTeacher_staff_type;
    }

    public static void setStTeacher_staff_type(String st_teacher_staff_type) {
        StTeacher_staff_type = st_teacher_staff_type;
    }
    /**
     * Keyed by string with a list per key. setStudentDepartmentName and setStudentDepartmentId
     * each replace the whole map.
     */
    static HashMap<String,ArrayList<String>> StudentDepartmentNameArray= new HashMap<String,ArrayList<String>>();
    static HashMap<String,ArrayList<String>> StudentDepartmentIdArray	= new HashMap<String,ArrayList<String>>();

    static String class_id,sec_id;

    static ArrayList<String> assigned_class_name_array		= new ArrayList<String>();
    static ArrayList<String> assigned_class_id_array     = new ArrayList<String>();






    static ArrayList<String> classidArray			= new ArrayList<String>();
    static ArrayList<String> classnameArray     	= new ArrayList<String>();


    /**
     * Banner list, replaced by setSchoolBanners; bannerMap below is a separate map with its own
     * accessors.
     */
    static ArrayList<String> schoolBanners			= new ArrayList<String>();
    static ArrayList<String> parentDepartmentid		= new ArrayList<String>();
    static ArrayList<String> parentDepartmentname	= new ArrayList<String>();


    /**
     * Image and caption lists for the photo gallery, set separately; nothing here checks that they
     * have the same length.
     */
    static ArrayList<String> array_photogallery_images = new ArrayList<String>();
    static ArrayList<String> array_photogallery_caption = new ArrayList<String>();

    static  ArrayList<String> teacher_feeslotName_arrayList	=	new ArrayList<String>();
    static ArrayList<String> teacher_feeslotID_arrayList	= new ArrayList<String>();
    static ArrayList<String> 	teacher_slotID_arrayList=	new ArrayList<String>();
    /**
     * Maps keyed by the int passed to the per-entry setters. A put with an existing key replaces
     * the earlier value, so each key holds at most one entry.
     */
    static HashMap<Integer,String> teacher_markattendance_studentid_hashmap=new HashMap<Integer,String>();
    static HashMap<Integer,String> teacher_updateattendance_atdid_hashmap=new HashMap<Integer,String>();
    static HashMap<Integer,String> teacher_updateattendance_studentid_hashmap=new HashMap<Integer,String>();
    static HashMap<Integer,String> teacher_markattendance_flag_hashmap=new HashMap<Integer,String>();
    static HashMap<Integer,String> teacher_updateattendance_flag_hashmap=new HashMap<Integer,String>();
    /**
     * Cheque status, cheque number and bank id maps, filled one entry at a time through the
     * set_teacher_cheque... and set_teacher_bankid_hashmap methods.
     */
    static HashMap<Integer,String> teacher_chequeStatus_hashmap		= new HashMap<Integer,String>();
    static HashMap<Integer,String> teacher_chequeNo_hashmap			= new HashMap<Integer,String>();
    static HashMap<Integer,String> teacher_bankid_hashmap			= new HashMap<Integer,String>();
    /**
     * Filled through setattendancehashmap, keyed by the position argument.
     */
    static HashMap<Integer,String> teacher_markattandance_hashmap	= new HashMap<Integer,String>();
    static HashMap<String,ArrayList<String>> bannerMap	= new HashMap<String,ArrayList<String>>() ;
    public static String icon_img;
    public static String StStudent_classid;
    public static String StStudent_sectionId;


    /**
     * Each accessor from here on reads or writes a single static field directly; a null argument
     * is stored as given.
     */
    public static String getStTeacher_designation() {
        return StTeacher_designation;
    }

    public static void setStTeacher_designation(String st_teacher_designation) {
        StTeacher_designation = st_teacher_designation;
    }

    public static String getStTeacher_emp_id() {
        return StTeacher_emp_id;
    }

    public static void setStTeacher_emp_id(String st_teacher_emp_id) {
        StTeacher_emp_id = st_teacher_emp_id;
    }

    public static String getStTeacher_experience() {
        return StTeacher_experience;
    }

    public static void setStTeacher_experience(String st_teacher_experience) {
        StTeacher_experience = st_teacher_experience;
    }

    public static String getStTeacher_salary() {
        return StTeacher_salary;
    }

    public static void setStTeacher_salary(String st_teacher_salary) {
        StTeacher_salary = st_teacher_salary;
    }

    public static String getStTeacher_relative() {
        return StTeacher_relative;
    }

    public static void setStTeacher_relative(String st_teacher_relative) {
        StTeacher_relative = st_teacher_relative;
    }

    public static String getStTeacher_relation() {
        return StTeacher_relation;
    }

    public static void setStTeacher_relation(String st_teacher_relation) {
        StTeacher_relation = st_teacher_relation;
    }

    public static String getStTeacher_doj() {
        return StTeacher_doj;
    }

    public static void setStTeacher_doj(String st_teacher_doj) {
        StTeacher_doj = st_teacher_doj;
    }

    public static String getStTeacher_ttype() {
        return StTeacher_ttype;
    }

    public static void setStTeacher_ttype(String st_teacher_ttype) {
        StTeacher_ttype = st_teacher_ttype;
    }

    /**
     * Result passing marks and start and end times are stored as strings; no numeric or time
     * parsing happens here.
     */
    public static String getStTeacher_resultpassingmarks() {
        return StTeacher_resultpassingmarks;
    }

    public static void setStTeacher_resultpassingmarks(String st_teacher_resultpassingmarks) {
        StTeacher_resultpassingmarks = st_teacher_resultpassingmarks;
    }

    public static String getStTeacher_resultstarttime() {
        return StTeacher_resultstarttime;
    }

    public static void setStTeacher_resultstarttime(String st_teacher_resultstarttime) {
        StTeacher_resultstarttime = st_teacher_resultstarttime;
    }

    public static String getStTeacher_resultendtime() {
        return StTeacher_resultendtime;
    }

    public static void setStTeacher_resultendtime(String st_teacher_resultendtime) {
        StTeacher_resultendtime = st_teacher_resultendtime;
    }

    public static String getStTeacher_qualification() {
        return StTeacher_qualification;
    }

    public static void setStTeacher_qualification(String st_teacher_qualification) {
        StTeacher_qualification = st_teacher_qualification;
    }

    /**
     * Pairs with getclassname, which returns the value stored here.
     */
    public static void setStudentClassName(String classname)
    {
        StStudent_classname=classname;
    }
    public static String getclassname()
    {
        return  StStudent_classname;
    }



    /**
     * Pairs with getloginProflename; overwrites the empty-string starting value.
     */
    public static void setloginProfileName(String profilename)
    {

        Stlogin_profilename= profilename;
    }
    public static String getloginProflename() {
        return Stlogin_profilename;
    }


    /**
     * Stores the boxed value as given, so passing null puts the field back into its unset state.
     */
    public static void setPaymentStatus(Boolean Payment)

    {
        paymentsuccess=Payment;
    }
    public static String getStudentImageId()
    {
        return  studentimageid;
    }

    /**
     * Writes the public studentimageid field that getStudentImageId returns.
     */
    public static void setStudentImageId(String studentimageid)
    {
        SingleTon.studentimageid=studentimageid;
    }


    public static Boolean getPaymentStatus() {
        return  paymentsuccess;
    }


    public static void setStudentSectionName(String name)
    {
        StStudent_sectionname=name;
    }
    public static String getsectionname()
    {
        return  StStudent_sectionname;
    }


    /**
     * Stores the caller's list object itself; getstudentarray returns that same object, so later
     * edits by the caller show up in every reader.
     */
    public static void setStudentSubjectNameArray(ArrayList<String>  student_subjectarray)
    {

        SingleTon.student_subjectarray=student_subjectarray;
    }

    public static ArrayList<String> getstudentarray()
    {
        return  student_subjectarray;
    }

    /**
     * Same reference sharing as the name list; getstudentidarray returns this object.
     */
    public static void setStudentSubjectidArray(ArrayList<String>  student_subjectidarray)
    {

        SingleTon.student_subjectidarray=student_subjectidarray;
    }

    public static ArrayList<String> getstudentidarray()
    {
        return  student_subjectidarray;
    }

    /**
     * The parameter is named profilename, but the value goes into StStudent_homework, which
     * gethomework returns.
     */
    public static void sethomework(String profilename)
    {
        StStudent_homework=profilename;
    }
    public static  String gethomework()
    {
        return  StStudent_homework;
    }

    public static void setsendbyhomework(String profilename)
    {

        StStudent_sendbyhomework= profilename;
    }
    public static String getsendbyhomework() {
        return StStudent_sendbyhomework;
    }

    public static void setsubjectnamehomework(String profilename)
    {

        StStudent_subjectnamehomework= profilename;
    }
    public static String getsubjectnamehomework() {
        return StStudent_subjectnamehomework;
    }

    /**
     * The value goes into Stlogin_id, which getloginid returns.
     */
    public static void setloginid(String profilename)
    {

        Stlogin_id= profilename;
    }
    public static String getloginid() {
        return  Stlogin_id;

    }


    public static void setProfilePicture(String profileimage)
    {
        Stprofilepicture=	profileimage ;
    }
    public static String getProfilePicture() {
        return Stprofilepicture;
    }

    public static void setStudentDetailPicture(String profileimage)
    {
        Ststudentdetailpicture=	profileimage ;
    }
    public static String getStudentDetailPicture() {
        return  Ststudentdetailpicture;
    }

    public static void setStudentDetailName(String name)
    {
        Ststudentdetailname=	name;
    }
    public static String getStudentDetailName() {
        return  Ststudentdetailname;
    }


    public static String getStschoollogo() {
        return stschoollogo;
    }

    public static void setStschoollogo(String stschoollogo) {
        SingleTon.stschoollogo = stschoollogo;
    }


    public static String getDob() {
        return dob;
    }

    public static void setDob(String dob) {
        SingleTon.dob = dob;
    }



    /**
     * Returns false until setChangeStudentImage is called, because of the field's starting value.
     */
    public static Boolean getChangeStudentImage()
    {
        return changestudentimage;
    }

    public static void setChangeStudentImage(Boolean changestudentimage)
    {
        SingleTon.changestudentimage=changestudentimage;
    }


    /**
     * Writes one string to the app's default shared preferences. commit writes synchronously and
     * blocks the calling thread until done; its boolean result is dropped, so the caller never
     * learns if the write failed. Passing null as the value removes the key.
     */
    public static void saveshareprefrence(Context context, String key, String value)
    {
        preferences=PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString(key,value);
        editor.commit();
    }

    /**
     * Reads from the same default preferences that saveshareprefrence writes to. A missing key
     * yields "", so a caller cannot tell an absent key from a stored empty string. A key that
     * holds a non-string value throws ClassCastException.
     */
    public static String getshareprefrence(Context context, String key)
    {
        preferences=PreferenceManager.getDefaultSharedPreferences(context);
        String san_string=preferences.getString(key,"");

        return san_string;
    }

    /**
     * Email and password are kept as plain static strings in memory and only last as long as the
     * process.
     */
    public static String getEmailid(){
        return StStudent_emailid;
    }

    public static void setEmailid(String email){
        StStudent_emailid=email;
    }

    public static void setPassword(String email){
        StStudent_password=email;
    }

    public static String getPassword(){
        return StStudent_password;
    }

    /**
     * Uses the device's default time zone and locale. The pattern zero-pads day and month, so day
     * 5 of month 3 yields "05-03-" followed by the four-digit year.
     */
    public static String currentDate()
    {
        DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        Date date     = new Date();
        String currentDateTime = dateFormat.format(date);

        return currentDateTime;
    }

    // Returns the date ten days before the given dd-MM-yyyy date.
    public static String fromDate(String date)
    {
        // Same pattern as currentDate, so the output of currentDate can be passed straight in, and
        // the result comes back in that format.
        DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        Date from_date =null;
        try {
            // SimpleDateFormat is lenient by default, so an out-of-range day such as 32 rolls into
            // the next month instead of raising ParseException.
            Date current_date= dateFormat.parse(date);
            Calendar cal = Calendar.getInstance();
            cal.setTime(current_date);

            // Calendar.add carries across month and year boundaries. Starting from day 03 with a
            // 31-day previous month, subtracting 10 days gives day 24 of that month; starting
            // early in January gives a December date of the previous year.
            cal.add(Calendar.DAY_OF_MONTH, -10);
            from_date = cal.getTime();

        } catch (ParseException e) {
            // When parsing fails, the stack trace is printed and from_date keeps its null starting
            // value.
            e.printStackTrace();
        }

        // Formats with the same dd-MM-yyyy pattern as the input, so the result can be compared or
        // displayed next to currentDate output.
        return dateFormat.format(from_date);
    }

    /**
     * Writes the public StStudent_classid field; getStudentClassId returns it.
     */
    public static void setStudentClassId(String string)
    {
        StStudent_classid=string;
    }

    public static String getStudentClassId()
    {
        return StStudent_classid;
    }

    public static void setStudentSectionId(String string)
    {
        StStudent_sectionId=string;
    }

    public static String getStudentSectionId()
    {
        return StStudent_sectionId;
    }

    /**
     * The student's result passing mark and result start and end times are kept as given, separate
     * from the teacher's fields of the same kind.
     */
    public static void setStudentResultPassingMark(String resultpassing)
    {
        StStudent_resultpassingmark=resultpassing;
    }

    public static String getStudentResultPassingMark()
    {
        return StStudent_resultpassingmark;
    }

    public static void setStudentResultStartTime(String resuotstsrttime)
    {
        StStudent_resultstarttime=resuotstsrttime;
    }

    public static String getStudentResultStartTime()
    {
        return StStudent_resultstarttime;
    }

    public static void setStudentResultEndTime(String resultendtime)
    {
        StStudent_resultendtime=resultendtime;
    }

    public static String getStudentResultEndTime()
    {
        return StStudent_resultendtime;
    }

    /**
     * Parent id and name are package-private fields set and read only through these accessors.
     */
    public static void setparentid(String id)
    {
        StParent_id=id;
    }
    public static String getparentid()
    {
        return StParent_id;
    }

    /**
     * Stores the time and returns that same value, so a caller can set and use it in one
     * expression.
     */
    public static String set_selfatt_time(String time)
    {
        st_self_att=time;
        return st_self_att;
    }

    public static  String get_selfatt_time()
    {
        return st_self_att;
    }


    /**
     * Declared after the methods that use it; static field order does not matter for method
     * access, and it is null until set_selfatt_time runs.
     */
    static String st_self_att;

    public static void setparentname(String name)
    {
        StParent_name=name;
    }
    public static String getparentname()
    {
        return StParent_name;
    }


    /**
     * Each parent_student list is replaced as a whole object by its setter. Its index getter calls
     * ArrayList.get, which throws IndexOutOfBoundsException for an index outside 0 to size minus
     * 1.
     */
    static ArrayList<String> parent_student_arraylist			= new ArrayList<String>();
    public static	 void set_parent_student_arraylist(ArrayList<String> array)
    {
        parent_student_arraylist			=array;
    }
    /**
     * For a list of 3 children, indexes 0, 1 and 2 are valid; index 3 throws.
     */
    public static String get_parent_student_arraylist(int index)
    {
        return parent_student_arraylist.get(index);
    }
    public static ArrayList<String> get_parent_student_arraylist()
    {
        return parent_student_arraylist;
    }
    /**
     * Gives the bound for the index getter above; it reads the list stored now, so it changes
     * after set_parent_student_arraylist.
     */
    public static int getSize_parent_student_arraylist()
    {
        return parent_student_arraylist.size();
    }

    /**
     * Held apart from parent_student_arraylist; nothing here checks that the two lists line up by
     * index.
     */
    static ArrayList<String> parent_studentid_arraylist		= new ArrayList<String>();
    public static	 void set_parent_student_id_arraylist(ArrayList<String> array)
    {
        parent_studentid_arraylist			=array;
    }
    public static String get_parent_student_id_arraylist(int index)
    {
        return parent_studentid_arraylist.get(index);
    }
    public static ArrayList<String> get_parent_student_id_array()
    {
        return parent_studentid_arraylist;
    }
    /**
     * The string-keyed maps below return null from their getters for a key that is not present,
     * rather than throwing.
     */
    static HashMap<String,String> parent_student_subject_name_hashmap= new HashMap<String,String>();
    public static int getSize_parent_student_subject_name_hashmap()
    {
        return parent_student_subject_name_hashmap.size();
    }
    /**
     * Replaces the map reference, so the old map's entries are no longer reachable here and the
     * caller's map is shared from now on.
     */
    public static	 void set_parent_student_subject_name_hashmap(HashMap<String,String> index)
    {
        parent_student_subject_name_hashmap			=index;
    }
    public static String get_parent_student_subject_name_hashmap(String key)
    {
        return parent_student_subject_name_hashmap.get(key);
    }
    static HashMap<String,String> parent_student_subject_id_hashmap=new HashMap<String,String>();
    public static	 void set_parent_student_subject_id_hashmap(HashMap<String,String> index)
    {
        parent_student_subject_id_hashmap			=index;

    }
    public static String get_parent_student_subject_id_hashmap(String key)
    {
        return parent_student_subject_id_hashmap.get(key);
    }
    static HashMap<String,String> parent_student_class_id_hashmap	= new HashMap<String,String>();
    public static	 void set_parent_student_class_id_Hashmap(HashMap<String,String> index)
    {
        parent_student_class_id_hashmap=index;
    }
    public static String get_parent_student_class_id_Hashmap(String key)
    {
        return parent_student_class_id_hashmap.get(key);
    }
    static HashMap<String,String> parent_student_section_id_hashmap=new HashMap<String,String>();
    public static	 void set_parent_student_section_id_Hashmap(HashMap<String,String> index)
    {
        parent_student_section_id_hashmap			=index;
    }
    public static String get_parent_student_section_id_Hashmap(String key)
    {
        return parent_student_section_id_hashmap.get(key);
    }

    /**
     * Despite the name, this writes StTeacher_id, which getTeacherSchoolId returns.
     */
    public static void setTeacherSchoolId(String id)
    {
        StTeacher_id=id;
    }
    public static String getTeacherSchoolId()
    {
        return StTeacher_id;
    }

    /**
     * Stores the self-attendance permission string unchanged, with no parsing.
     */
    public static void setSelfAttendancePersmission(String permission)
    {
        StSelf_attedance=permission;
    }
    public static String getSelfAttendancePersmission()
    {
        return StSelf_attedance;
    }


    /**
     * Stores the caller's list; getTeacherArray returns the same object.
     */
    public static void setTeacherArray(ArrayList<String> teacharray)
    {
        teacher_class_arrayList			=teacharray;
    }
    public static ArrayList<String> getTeacherArray()
    {
        return teacher_class_arrayList;
    }

    /**
     * Pending fee class names and ids are stored in separate lists set by separate calls.
     */
    public static void setTeacherPendingFeeClassNameArray(ArrayList<String> teacher_pednigfee_array)
    {
        pendingfee_class_name_arrayList			=teacher_pednigfee_array;
    }
    public static ArrayList<String> getTeacherPendingFeeClassNameArray()
    {
        return pendingfee_class_name_arrayList;
    }

    public static void setTeacherPendingFeeIdArray(ArrayList<String> teacher_pednigfee_array)
    {
        pendingfee_class_id_arrayList			=teacher_pednigfee_array;
    }
    public static ArrayList<String> getTeacherPendingFeeIdArray()
    {
        return pendingfee_class_id_arrayList;
    }

    /**
     * Class fee names and ids follow the same pattern, with no check on length.
     */
    public static void setTeacherClassFeeNameArray(ArrayList<String> pendingfee_array)
    {
        class_fee_name_arrayList			=pendingfee_array;
    }
    public static ArrayList<String> getTeacherClassFeeNameArray()
    {
        return class_fee_name_arrayList;
    }

    public static void setTeacherClassFeeIdArray(ArrayList<String> pendingfee_array)
    {
        class_fee_id_arrayList			=pendingfee_array;
    }
    public static ArrayList<String> getTeacherClassFeeIdArray()
    {
        return class_fee_id_arrayList;
    }

    public static void setTeacherSummaryClassesArray(ArrayList<String> summaryArray)
    {
        teacher_summary_class_arrayList			=summaryArray;
    }
    public static ArrayList<String> getTeacherSummaryClassesArray()
    {
        return teacher_summary_class_arrayList;
    }

    /**
     * Swaps in the caller's multimap; later puts on it by the caller add values seen by
     * getStudentSummaryNameMultiMap.
     */
    public static void setStudentSummaryNameMultiMap(MultiMap multiMap_amount)
    {
        student_summary_section_name_multimap			= multiMap_amount;
    }

    public static MultiMap getStudentSummaryNameMultiMap()
    {
        return student_summary_section_name_multimap;
    }

    public static void setStudentSummaryIdMultiMap(MultiMap multiMap_amount)
    {
        student_summary_section_id_multimap= multiMap_amount;
    }

    public static MultiMap getStudentSummaryIdMultiMap()
    {
        return student_summary_section_id_multimap;
    }

    /**
     * Teacher section name and id multimaps are replaced independently of each other.
     */
    public static void setTeacherSectionNameMultiMap(MultiMap multiMap_amount)
    {
        teacher_section_name_multimap			= multiMap_amount;
    }

    public static MultiMap getTeacherSectionNameMultiMap()
    {
        return teacher_section_name_multimap;
    }

    public static void setPendingFeeSectionNameMultiMap(MultiMap multiMap_amount)
    {
        pendingfee_section_name_multimap			= multiMap_amount;
    }

    public static MultiMap getPendingFeeSectionNameMultiMap()
    {
        return pendingfee_section_name_multimap;
    }

    public static void setPendingFeeSectionIdMultiMap(MultiMap multiMap_amount)
    {
        pendingfee_section_id_multimap= multiMap_amount;
    }

    public static MultiMap getPendingFeeSectionIdMultiMap()
    {
        return pendingfee_section_id_multimap;
    }

    /**
     * The class fee section setters write the teacher_fee_section fields, not the pendingfee ones.
     */
    public static void setClassFeeSectionNameMultiMap(MultiMap multiMap_amount)
    {
        teacher_fee_section_name_multimap= multiMap_amount;
    }

    public static MultiMap getClassFeeSectionNameMultiMap()
    {
        return teacher_fee_section_name_multimap;
    }

    public static void setClassFeeSectionIdMultiMap(MultiMap multiMap_amount)
    {
        teacher_fee_section_id_multimap= multiMap_amount;
    }

    public static MultiMap getClassFeeSectionIdMultiMap()
    {
        return teacher_fee_section_id_multimap;
    }

    public static void setTeacherSectionIdMultiMap(MultiMap multiMap_amount)
    {
        teacher_section_id_multimap= multiMap_amount;
    }

    public static MultiMap getTeacherSectionIdMultiMap()
    {
        return teacher_section_id_multimap;
    }

    /**
     * Teacher subject name and id multimaps; the fee subject variants below are separate fields.
     */
    public static void setTeacherSubjectNameMultiMap(MultiMap multiMap_amount)
    {
        teacher_subject_name_multimap= multiMap_amount;
    }

    public static MultiMap getTeacherSubjectNameMultiMap()
    {
        return teacher_subject_name_multimap;
    }

    public static void setTeacherSubjectFeeNameMultiMap(MultiMap multiMap_amount)
    {
        teacher_subject_fee_name_multimap= multiMap_amount;
    }

    public static MultiMap getTeacherSubjectFeeNameMultiMap()
    {
        return teacher_subject_fee_name_multimap;
    }


    public static void setTeacherSubjectFeeIdMultiMap(MultiMap multiMap_amount)
    {
        teacher_subject_fee_id_multimap= multiMap_amount;
    }

    public static MultiMap getTeacherSubjectFeeIdMultiMap()
    {
        return teacher_subject_fee_id_multimap;
    }

    public static void setTeacherSubjectIdMultiMap(MultiMap multiMap_amount)
    {
        teacher_subject_id_multimap= multiMap_amount;
    }

    public static MultiMap getTeacherSubjectIdMultiMap()
    {
        return teacher_subject_id_multimap;
    }


    /**
     * Stores the caller's list of teacher class ids; getTeacherclassidArray returns it.
     */
    public static void setTeacherclassidArray(ArrayList<String> teacharray)
    {
        teacher_class_id_arrayList			=teacharray;
    }
    public static ArrayList<String> getTeacherclassidArray()
    {
        return teacher_class_id_arrayList;
    }


    public static void setTeacherStudentSummaryclassidArray(ArrayList<String> teacharray)
    {
        teacher_student_summary_class_id_arrayList			=teacharray;
    }
    public static ArrayList<String> getTeacherStudentSummaryclassidArray()
    {
        return teacher_student_summary_class_id_arrayList;
    }

    /**
     * Writes StLoginType; set_login_type further down writes the separate st_login_type field.
     */
    public static void setLogintype(String type)
    {
        StLoginType=type;
    }
    public static String getLoginType()
    {
        return StLoginType;
    }
    /**
     * Per-child school id list; the index getter throws IndexOutOfBoundsException outside the
     * list's range.
     */
    static ArrayList<String> parent_student_school_id_arraylist   = new ArrayList<String>() ;
    public static	 void set_parent_student_school_id_arraylist(ArrayList<String> array)
    {
        parent_student_school_id_arraylist			=array;
    }
    public static String get_parent_student_school_id_arraylist(int index)
    {
        return parent_student_school_id_arraylist.get(index);
    }
    public static ArrayList<String>get_parent_student_school_id_array()
    {
        return parent_student_school_id_arraylist;
    }
    /**
     * Starts as an empty string, so get_student_school_id returns "" until set.
     */
    static String st_student_school_id="";
    public static	 void set_student_school_id(String array)
    {
        st_student_school_id			=array;
    }
    public static String get_student_school_id()
    {
        return st_student_school_id;
    }
    /**
     * Gallery images and captions are set by separate calls; nothing here keeps them the same
     * length.
     */
    public static	 void set_photogallery_images(ArrayList<String> array)
    {
        array_photogallery_images			=array;
    }
    public static ArrayList<String> get_photogallery_images()
    {
        return array_photogallery_images;
    }
    public static	 void set_photogallery_captian(ArrayList<String> array)
    {
        array_photogallery_caption			=array;
    }
    public static ArrayList<String> get_photogallery_captian()
    {
        return array_photogallery_caption;
    }
    /**
     * Writes st_login_type, which only get_login_type reads.
     */
    public static	 void set_login_type(String array)
    {
        st_login_type			=array;
    }
    public static String get_login_type()
    {
        return st_login_type;
    }
    /**
     * The uri argument is used as a package name. GET_ACTIVITIES also asks for the package's
     * activities, but only whether the lookup succeeds matters. NameNotFoundException maps to
     * false; any other exception from the call is not caught.
     */
    public static boolean appInstalledOrNot(Context context,String uri) {
        PackageManager pm = context.getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        }
        catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed ;
    }
    /**
     * Adds or replaces one entry keyed by the int argument, then prints the whole map to standard
     * output, so each call's output grows with the map.
     */
    public static	 void set_teacher_markattendance_studentid_hashmap(int studentid,String status)
    {

        teacher_markattendance_studentid_hashmap.put(studentid,status);
        System.out.println("map "+teacher_markattendance_studentid_hashmap);
    }

    /**
     * Replaces the whole map with the caller's object and prints it; per-entry setters after this
     * write into the caller's map.
     */
    public static void setTeacherMarkAttStuIdMap(HashMap<Integer,String> markattendance_studentid_hashmap)
    {
        teacher_markattendance_studentid_hashmap=markattendance_studentid_hashmap;
        System.out.println("map "+teacher_markattendance_studentid_hashmap);
    }

    /**
     * Replaces the flag map as a whole and prints it with the "map flag" prefix.
     */
    public static void setTeacherMarkAttFlagMap(HashMap<Integer,String> markattendance_flag_hashmap)
    {
        teacher_markattendance_flag_hashmap=markattendance_flag_hashmap;
        System.out.println("map flag"+teacher_markattendance_flag_hashmap);
    }



    /**
     * Returns the live map, so changes by the caller change the shared data.
     */
    public static HashMap<Integer,String> get_teacher_markattendance_studentid_hashmap()
    {
        return teacher_markattendance_studentid_hashmap;
    }
    /**
     * Adds or replaces one flag entry with no printing, unlike the student id setter above.
     */
    public static	 void set_teacher_markattendance_flag_hashmap(int studentid,String status)
    {

        teacher_markattendance_flag_hashmap.put(studentid, status);
    }
    public static HashMap<Integer,String> get_teacher_markattendance_flag_hashmap()
    {
        return teacher_markattendance_flag_hashmap;
    }
    /**
     * Empties the two mark-attendance maps in place, so every reference to those maps held
     * elsewhere sees them empty. The update-attendance, hostel, cheque and bank maps are not
     * touched.
     */
    public static void Clearoldstudentdata()
    {
        teacher_markattendance_studentid_hashmap.clear();
        teacher_markattendance_flag_hashmap.clear();
    }
    /**
     * A list of boxed Booleans; get_popup returns the element as stored, which can be null, and
     * throws IndexOutOfBoundsException for an index outside the list.
     */
    static ArrayList<Boolean>  PopUp				=new ArrayList<Boolean>();
    public static void	set_popup(ArrayList<Boolean>  array)
    {
        PopUp=array;
    }
    public static Boolean get_popup(int index)
    {
        return PopUp.get(index);
    }
    /**
     * Parent mother name, contact, login id and email are plain public fields with matching
     * accessors.
     */
    public static void set_parent_mothername(String name)
    {
        Stparent_mothername=name;
    }
    public static String get_parent_mothername()
    {
        return Stparent_mothername;
    }
    public static void set_parent_contact(String name)
    {
        Stparent_contact=name;
    }
    public static String get_parent_contact()
    {
        return Stparent_contact;
    }
    public static void set_parent_loginid(String name)
    {
        Stparent_loginid=name;
    }
    public static String get_parent_loginid()
    {
        return Stparent_loginid;
    }
    public static void set_parent_emailid(String id)
    {
        STparent_email=id;
    }
    public static String get_parent_emailid()
    {
        return STparent_email;
    }

    /**
     * Each per-child list from here on is set as a whole and read by index. The lists are set
     * separately, so an index valid in one can be out of range in another when their lengths
     * differ.
     */
    static ArrayList<String> parent_student_login_id_arraylist			= new ArrayList<String>();
    public static	 void set_parent_student_login_id_arraylist(ArrayList<String> array)
    {
        parent_student_login_id_arraylist			=array;
    }
    public static String get_parent_student_login_id_arraylist(int index)
    {
        return parent_student_login_id_arraylist.get(index);
    }
    /**
     * Replaced by set_parent_title.
     */
    static ArrayList<String>  Title 				=new ArrayList<String>();
    public static void  set_parent_title(ArrayList<String>   array)
    {
        Title			=array;
    }
    /**
     * Returns the argument unchanged; the Title list is not consulted here.
     */
    public static String get_parent_title(String title)
    {
        return title;
    }

    /**
     * Read by index through get_parent_message, which throws IndexOutOfBoundsException outside the
     * list.
     */
    static ArrayList<String>  Message 				=new ArrayList<String>();
    public static void  set_parent_message(ArrayList<String>   array)
    {
        Message			=array;
    }
    public static String get_parent_message(int index)
    {
        return Message.get(index);
    }

    static ArrayList<String> parent_student_email_id_arraylist			= new ArrayList<String>();
    public static	 void set_parent_student_email_id_arraylist(ArrayList<String> array)
    {
        parent_student_email_id_arraylist			=array;
    }
    public static String get_parent_student_email_id_arraylist(int index)
    {
        return parent_student_email_id_arraylist.get(index);
    }
    static ArrayList<String> parent_student_temporary_deactivate_arraylist			= new ArrayList<String>();
    public static	 void set_parent_student_temporary_deactivate_arraylist(ArrayList<String> array)
    {
        parent_student_temporary_deactivate_arraylist			=array;
    }
    public static String get_parent_student_temporary_deactivate_arraylist(int index)
    {
        return parent_student_temporary_deactivate_arraylist.get(index);
    }

    static ArrayList<String> parent_student_pre_permission_arraylist			= new ArrayList<String>();
    public static	 void set_parent_student_pre_permission_arraylist(ArrayList<String> array)
    {
        parent_student_pre_permission_arraylist			=array;
    }
    public static String get_parent_student_pre_permission_arraylist(int index)
    {
        return parent_student_pre_permission_arraylist.get(index);
    }
    static ArrayList<String> parent_student_contact_arraylist			= new ArrayList<String>();
    /**
     * The setter and getter names say contact_id, but they read and write
     * parent_student_contact_arraylist.
     */
    public static	 void set_parent_student_contact_id_arraylist(ArrayList<String> array)
    {
        parent_student_contact_arraylist			=array;
    }
    public static String get_parent_student_contact_id_arraylist(int index)
    {
        return parent_student_contact_arraylist.get(index);
    }

    static ArrayList<String> parent_student_houseName_arraylist			= new ArrayList<String>();
    public static	 void set_parent_student_houseName_arraylist(ArrayList<String> array)
    {
        parent_student_houseName_arraylist			=array;
    }
    public static String get_parent_student_houseName_arraylist(int index)
    {
        return parent_student_houseName_arraylist.get(index);
    }
    /**
     * The field name includes id, but its accessors are named for roll number.
     */
    static ArrayList<String> parent_student_rollnumber_id_arraylist			= new ArrayList<String>();
    public static	 void set_parent_student_rollnumber_arraylist(ArrayList<String> array)
    {
        parent_student_rollnumber_id_arraylist			=array;
    }
    public static String get_parent_student_rollnumber_arraylist(int index)
    {
        return parent_student_rollnumber_id_arraylist.get(index);
    }
    static ArrayList<String> parent_student_school_name_arraylist			= new ArrayList<String>();
    public static	 void set_parent_student_school_name_arraylist(ArrayList<String> array)
    {
        parent_student_school_name_arraylist			=array;
    }
    public static String get_parent_student_school_name_arraylist(int index)
    {
        return parent_student_school_name_arraylist.get(index);
    }

    /**
     * The field names mention school, but these three lists back the result passing mark, start
     * time and end time accessors.
     */
    static ArrayList<String> parent_student_school_passingmark_arraylist			= new ArrayList<String>();
    public static	 void set_parent_student_result_passingmark_arraylist(ArrayList<String> array)
    {
        parent_student_school_passingmark_arraylist			=array;
    }
    public static String get_parent_student_result_passingmark_arraylist(int index)
    {
        return parent_student_school_passingmark_arraylist.get(index);
    }

    static ArrayList<String> parent_student_school_starttime_arraylist			= new ArrayList<String>();
    public static	 void set_parent_student_result_starttime_arraylist(ArrayList<String> array)
    {
        parent_student_school_starttime_arraylist			=array;
    }
    public static String get_parent_student_result_starttime_arraylist(int index)
    {
        return parent_student_school_starttime_arraylist.get(index);
    }

    static ArrayList<String> parent_student_school_endtime_arraylist			= new ArrayList<String>();
    public static	 void set_parent_student_result_endtime_arraylist(ArrayList<String> array)
    {
        parent_student_school_endtime_arraylist			=array;
    }
    public static String get_parent_student_result_endtime_arraylist(int index)
    {
        return parent_student_school_endtime_arraylist.get(index);
    }

    static ArrayList<String> parent_student_image_arraylist			= new ArrayList<String>();
    public static	 void set_parent_student_image_arraylist(ArrayList<String> array)
    {
        parent_student_image_arraylist			=array;
    }
    public static String get_parent_student_image_arraylist(int index)
    {
        return parent_student_image_arraylist.get(index);
    }


    static ArrayList<String> parent_student_liveclasses_arraylist			= new ArrayList<String>();
    public static	 void set_parent_student_liveclasses_arraylist(ArrayList<String> array)
    {
        parent_student_liveclasses_arraylist			=array;
    }
    public static String get_parent_student_liveclasses_arraylist(int index)
    {
        return parent_student_liveclasses_arraylist.get(index);
    }

    static ArrayList<String> parent_student_show_result_arraylist			= new ArrayList<String>();
    public static	 void set_parent_student_show_result_arraylist(ArrayList<String> array)
    {
        parent_student_show_result_arraylist			=array;
    }
    public static String get_parent_student_show_result_arraylist(int index)
    {
        return parent_student_show_result_arraylist.get(index);
    }



    /**
     * Boolean list returned whole by the getter rather than read by index.
     */
    static ArrayList<Boolean> parent_reply_to_admin_arraylist			= new ArrayList<Boolean>();
    public static	 void set_parent_reply_to_admin_arraylist(ArrayList<Boolean> array)
    {
        parent_reply_to_admin_arraylist			=array;
    }
    public static ArrayList<Boolean> get_parent_reply_to_admin_arraylist()
    {
        return parent_reply_to_admin_arraylist;
    }

    /**
     * The setter appears before the field it assigns; static field order does not matter for
     * method access.
     */
    public static	 void set_parent_student_dob_arraylist(ArrayList<String> array)
    {
        parent_student_dob_arraylist			=array;
    }
    static ArrayList<String> parent_student_dob_arraylist			= new ArrayList<String>();
    public static String get_parent_student_dob_arraylist(int index)
    {
        return parent_student_dob_arraylist.get(index);
    }
    static ArrayList<String> parent_student_school_logo_arraylist			= new ArrayList<String>();
    public static	 void set_parent_student_school_logo_arraylist(ArrayList<String> array)
    {
        parent_student_school_logo_arraylist			=array;
    }
    public static String get_parent_student_school_logo_arraylist(int index)
    {
        return parent_student_school_logo_arraylist.get(index);
    }
    /**
     * Unread message counts per child, stored as strings.
     */
    static ArrayList<String> parent_student_unread_msg_arraylist			= new ArrayList<String>();
    /**
     * Replaces one element inside the stored list; the index must already exist, or ArrayList.set
     * throws. Because the list is the object the caller passed in, that caller's list changes too.
     */
    public static	 void set_parent_student_unread_msg_atindex(int index,String string)
    {
        parent_student_unread_msg_arraylist			.set(index,string);
    }
    public static	 void set_parent_student_unread_msg_arraylist(ArrayList<String> array)
    {
        parent_student_unread_msg_arraylist			=array;
    }
    public static String get_parent_student_unread_msg_arraylist(int index)
    {
        return parent_student_unread_msg_arraylist.get(index);
    }
    static ArrayList<String> parent_student_class_arraylist			= new ArrayList<String>();
    public static	 void set_parent_student_class_arraylist(ArrayList<String> array)
    {
        parent_student_class_arraylist			=array;
    }
    public static String get_parent_student_class_arraylist(int index)
    {
        return parent_student_class_arraylist.get(index);
    }

    static ArrayList<String> parent_student_section_arraylist			= new ArrayList<String>();
    public static	 void set_parent_student_section_arraylist(ArrayList<String> array)
    {
        parent_student_section_arraylist			=array;
    }
    public static String get_parent_student_section_arraylist(int index)
    {
        return parent_student_section_arraylist.get(index);
    }

    public static  void setStudentfathername(String fathername)
    {
        StStudent_fathername=fathername;
    }

    public static String getStudentfathername()
    {
        return  StStudent_fathername;
    }
    public static  void setStudentmothername(String mothername)
    {
        StStudent_mothername=mothername;
    }
    public static String getStudentmothername()
    {
        return  StStudent_mothername;
    }
    public static  void setStudentcontact(String contact)
    {
        StStudent_contact=contact;
    }
    public static String getStudentcontact()
    {
        return  StStudent_contact;
    }
    public static  void setStudentemail(String studentemail)
    {
        StStudent_email=studentemail;
    }
    public static String getStudentemail()
    {
        return  StStudent_email;
    }
    public static  void setStudentaddress(String address)
    {
        StStudent_address=address;
    }
    /**
     * Returns StStudent_address; StStudent_Caddress is a separate field with its own accessors.
     */
    public static String getStudentaddressl()
    {
        return  StStudent_address;
    }
    public static String getStStudentCaddress()
    {
        return  StStudent_Caddress;
    }
    public static  void setStStudentCaddress(String address)
    {
        StStudent_Caddress=address;
    }
    public static String getStudentschoolname()
    {
        return  StStudent_schoolname;
    }
    public static  void setStudentschoolname(String schoolname)
    {
        StStudent_schoolname=schoolname;
    }
    /**
     * Stores into StStudent_loginid, apart from the general Stlogin_id and the parent and teacher
     * login ids.
     */
    public static  void setStudentloinid(String loginid)
    {
        StStudent_loginid=loginid;
    }

    public static String getStudentloinid()
    {
        return  StStudent_loginid;
    }
    public static  void setStudentrollnumber(String rollnumber)
    {
        StStudent_rollnumber=rollnumber;
    }

    public static String getStudentrollnumber()
    {
        return  StStudent_rollnumber;
    }

    /**
     * Teacher login id, email, address, school and contact fields are public and also have
     * accessors here.
     */
    public static  void setTecherloginid(String loginid)
    {
        StTeacher_loginid=loginid;
    }

    public static String getTecherloginid()
    {
        return  StTeacher_loginid;
    }

    public static String getTecheremail()
    {
        return  StTeacher_email;
    }

    public static String getTecheraddress()
    {
        return  StTeacher_address;
    }

    public static String getTecherchoolname()
    {
        return  StTeacher_school;
    }

    public static  void setTecheremail(String email)
    {
        StTeacher_email=email;
    }
    public static  void setTecheraddress(String address)
    {
        StTeacher_address=address;
    }
    public static  void setTecherschoolname(String school)
    {
        StTeacher_school=school;
    }
    public static  void setUnReadmsg(String msg)
    {
        StUnReadmsg=msg;
    }
    public static  String getUnReadmsg()
    {
        return  StUnReadmsg;
    }
    public static String getTechercontact()
    {
        return  StTeacher_contact;
    }
    /**
     * The parameter is named mothername, but the value becomes the teacher contact returned by
     * getTechercontact.
     */
    public static  void setTechercontact(String mothername)
    {
        StTeacher_contact=mothername;
    }
    /**
     * Adds or replaces the entry for the given position in teacher_markattandance_hashmap.
     */
    public static  void setattendancehashmap(int position,String attendance)
    {
        teacher_markattandance_hashmap.put(position,attendance);
    }
    public static  void getattendancehashmap(int position)
    {
        teacher_markattandance_hashmap.get(position);
    }
    /**
     * Returns the path of the device's primary external storage root from Environment; this method
     * creates and checks nothing.
     */
    public static String getPathtoSave()
    {
        String path = Environment.getExternalStorageDirectory().getPath();
        return path;
    }


    /**
     * Fee slot name, fee slot id and slot id lists are set by three separate calls with no length
     * check.
     */
    public static void setTeacherFeeSlotNameArray(ArrayList<String> teacherfeeslotnamearray)
    {
        teacher_feeslotName_arrayList			=teacherfeeslotnamearray;
    }


    public static void setTeacherFeeSlotIdArray(ArrayList<String> teacherfeeslotidarray)
    {
        teacher_feeslotID_arrayList			=teacherfeeslotidarray;
    }

    public static void setTeacherSlotIdArray(ArrayList<String> teacherslotidarray)
    {
        teacher_slotID_arrayList			=teacherslotidarray;
    }


    public static ArrayList<String> getTeacher_slotID_arrayList()
    {
        return teacher_slotID_arrayList;
}

    public static ArrayList<String> getTeacher_feeslotName_arrayList()
    {
        return teacher_feeslotName_arrayList;
    }

    public static ArrayList<String> getTeacher_feeslotID_arrayList()
    {
        return teacher_feeslotID_arrayList;
    }

    /**
     * Ledger roll numbers with amount, amount type, balance and slot name multimaps; each is
     * replaced whole by its setter below.
     */
    static  ArrayList<String> rollNoArray	= new ArrayList<String>()	;

    static MultiMap multiMap_amoumt 			= new MultiValueMap()		;
    static MultiMap multiMap_amount_type 		= new MultiValueMap()		;
    static MultiMap multiMap_balance 			= new MultiValueMap()		;
    static MultiMap multiMap_slot_name 			= new MultiValueMap()		;


    /**
     * Stores the caller's list; getRollNoArray returns the same object.
     */
    public static void setLedgerRollNoArray(ArrayList<String> rollnoarray)
    {
        rollNoArray			= rollnoarray;
    }


    /**
     * Stores the caller's map into multiMap_amoumt, which getMultiMap_amoumt returns.
     */
    public static void setLedgerAmountMultiMap(MultiMap multiMap_amount)
    {
        multiMap_amoumt			= multiMap_amount;
    }

    public static void setLedgerAmountTypeMultiMap(MultiMap multiMap_amount)
    {
        multiMap_amount_type			= multiMap_amount;
    }

    public static void setLedgerBalanceMultiMap(MultiMap multiMap_amount)
    {
        multiMap_balance			= multiMap_amount;
    }

    public static void setLedgerSlotNameMultiMap(MultiMap multiMap_amount)
    {
        multiMap_slot_name			= multiMap_amount;
    }

    public static ArrayList<String> getRollNoArray()
    {
        return rollNoArray;
    }



    /**
     * Returns the live multimap; a get on it returns a collection of all values put under that
     * key.
     */
    public static MultiMap getMultiMap_amoumt()
    {
        return multiMap_amoumt;
    }


    public static MultiMap getMultiMap_amount_type()
    {
        return multiMap_amount_type;
    }


    public static MultiMap getMultiMap_balance()
    {
        return multiMap_balance;
    }

    public static MultiMap getMultiMap_slot_name()
    {
        return multiMap_slot_name;
    }
    /**
     * School id, name, logo, email, contact and principal lists are set independently; nothing
     * here checks that they line up by index.
     */
    static ArrayList<String> schoolid_arraylist   = new ArrayList<String>() ;
    static ArrayList<String> schoolname_arraylist   = new ArrayList<String>() ;
    static ArrayList<String> school_logo_arraylist   = new ArrayList<String>() ;
    static ArrayList<String> school_email_arraylist   = new ArrayList<String>() ;
    static ArrayList<String> school_contact_arraylist   = new ArrayList<String>() ;
    static ArrayList<String> school_principal_arraylist   = new ArrayList<String>() ;
    /**
     * Group and admin details as single strings, null until their setters run.
     */
    static String school_group_id;
    static String group_name;
    static String admin_name;
    static String admin_email;
    static String admin_contact;

    public static ArrayList<String> getSchoolid_arraylist() {
        return schoolid_arraylist;
    }

    public static void setSchoolid_arraylist(ArrayList<String> schoolid_arraylist) {
        SingleTon.schoolid_arraylist = schoolid_arraylist;
    }

    public static ArrayList<String> getSchoolname_arraylist() {
        return schoolname_arraylist;
    }

    public static void setSchoolname_arraylist(ArrayList<String> schoolname_arraylist) {
        SingleTon.schoolname_arraylist = schoolname_arraylist;
    }

    public static ArrayList<String> getSchool_logo_arraylist() {
        return school_logo_arraylist;
    }

    public static void setSchool_logo_arraylist(ArrayList<String> school_logo_arraylist) {
        SingleTon.school_logo_arraylist = school_logo_arraylist;
    }

    public static ArrayList<String> getSchool_email_arraylist() {
        return school_email_arraylist;
    }

    public static void setSchool_email_arraylist(ArrayList<String> school_email_arraylist) {
        SingleTon.school_email_arraylist = school_email_arraylist;
    }

    public static ArrayList<String> getSchool_contact_arraylist() {
        return school_contact_arraylist;
    }

    public static void setSchool_contact_arraylist(ArrayList<String> school_contact_arraylist) {
        SingleTon.school_contact_arraylist = school_contact_arraylist;
    }

    public static ArrayList<String> getSchool_principal_arraylist() {
        return school_principal_arraylist;
    }

    public static void setSchool_principal_arraylist(ArrayList<String> school_principal_arraylist) {
        SingleTon.school_principal_arraylist = school_principal_arraylist;
    }

    public static String getSchool_group_id() {
        return school_group_id;
    }

    public static void setSchool_group_id(String school_group_id) {
        SingleTon.school_group_id = school_group_id;
    }

    public static String getGroup_name() {
        return group_name;
    }

    public static void setGroup_name(String group_name) {
        SingleTon.group_name = group_name;
    }

    public static String getAdmin_name() {
        return admin_name;
    }

    public static void setAdmin_name(String admin_name) {
        SingleTon.admin_name = admin_name;
    }

    public static String getAdmin_email() {
        return admin_email;
    }

    public static void setAdmin_email(String admin_email) {
        SingleTon.admin_email = admin_email;
    }

    public static String getAdmin_contact() {
        return admin_contact;
    }

    public static void setAdmin_contact(String admin_contact) {
        SingleTon.admin_contact = admin_contact;
    }


    /**
     * Transport fee slot id and name lists, each replaced by its own setter.
     */
    static ArrayList<String> teacher_transprotFeeSlotIdArray	= new ArrayList<String>();
    static ArrayList<String> teacher_trasnsportFeeSlotNameArray= new ArrayList<String>();

    public static void setTeacherTransportSlotIDArray(ArrayList<String> teachertransportslotidarray)
    {
        teacher_transprotFeeSlotIdArray			= teachertransportslotidarray;
    }


    public static void setTeacherTransportSlotNameArray(ArrayList<String> teachertransportslot)
    {
        teacher_trasnsportFeeSlotNameArray			= teachertransportslot;
    }


    public static ArrayList<String> getTeacher_transprotFeeSlotIdArray()
    {
        return teacher_transprotFeeSlotIdArray;
    }

    public static ArrayList<String> getTeacher_trasnsportFeeSlotNameArray()
    {
        return teacher_trasnsportFeeSlotNameArray;
    }

    /**
     * Public, so it can be written directly or through setpermission; both share this field.
     */
    public static String permission;
    public static void setpermission(String permis)
    {
        permission=permis;
    }
    public static String getpermission()
    {
        return permission;
    }

    /**
     * staffArray is a separate list from staffname_array and staffid_array, which have their own
     * accessors.
     */
    public static void setstaff(ArrayList<String> staffarray)
    {
        staffArray= staffarray ;
    }

    public static ArrayList<String> getstaff()
    {
        return staffArray;
    }

    /**
     * Replaces the whole department name map with the caller's map.
     */
    public static void setStudentDepartmentName(HashMap<String, ArrayList<String>> departmentname)
    {
        StudentDepartmentNameArray=departmentname;

    }

    public static HashMap<String, ArrayList<String>> getStudentDepartmentName()
    {

        return StudentDepartmentNameArray;

    }

    public static void setStudentDepartmentId(HashMap<String, ArrayList<String>> departmentid)
    {
        StudentDepartmentIdArray=departmentid;

    }

    public static HashMap<String, ArrayList<String>> getStudentDepartmentId()
    {

        return StudentDepartmentIdArray;

    }


    /**
     * Pairs with getstaff_id further down, which returns this list.
     */
    public static void setstaff_id(ArrayList<String> staffearray)
    {
        staff_idArray	=staffearray;
    }


    /**
     * Despite having no set prefix, this is the setter for the profile JSON array read by
     * getprofileArrayList.
     */
    public static void profileData(JSONArray prfArrayList)


    {
        profileArrayList=prfArrayList;
    }

    public static JSONArray getprofileArrayList()
    {
        return profileArrayList;
    }


    /**
     * Stores the array and returns null on every call, so the return value carries no information.
     */
    public static  String setresultDetailData(JSONArray resultArrayList)
    {
        resulteDetailArrayList=resultArrayList;
        return  null;
    }

    public static JSONArray getresultDetailArrayList()
    {
        return resulteDetailArrayList;
    }


    /**
     * Fee, transport, attendance, activity and counselling-letter arrays each hold the caller's
     * JSONArray, shared rather than copied.
     */
    public static void setfeeDetailData(JSONArray feeArrayList)
    {
        feeDetailArrayList=feeArrayList;

    }

    public static JSONArray getfeeDetailArrayList()
    {
        return feeDetailArrayList;
    }



    public static void setTransportfeeDetailData(JSONArray transportfeeArrayList)
    {
        transportDetailArrayList=transportfeeArrayList;

    }

    public static JSONArray getTransportDetailArrayList()
    {
        return transportDetailArrayList;
    }


    public static void setAttendanceData(JSONArray attendanceArrayList)
    {
        attendanceDataArrayList=attendanceArrayList;

    }

    public static JSONArray getAttendanceDataArrayList()
    {
        return attendanceDataArrayList;
    }



    public static void setActivitiesData(JSONArray dataArrayList)
    {
        activitiesDataArrayList=dataArrayList;

    }

    public static JSONArray getActivitiesDataArrayList()
    {
        return activitiesDataArrayList;
    }

    public static void setCounsellingLettersData(JSONArray counsellingletterArrayList)
    {
        counsellingLettersDataArrayList=counsellingletterArrayList;

    }

    public static JSONArray getCounsellingLettersDataArrayList()
    {
        return counsellingLettersDataArrayList;
    }

    /**
     * Replaces the empty-string starting value; null is stored as given.
     */
    public static void setResult(String Result)
    {
        result=Result;

    }

    public static String getResult()
    {
        return result;
    }


    public static ArrayList<String> getstaff_id()
    {

        return staff_idArray;
    }

    /**
     * Empties the current list before replacing it, so any reference to the old list held
     * elsewhere is now empty. If the argument is the list that is already stored, it is emptied
     * first and then stored again empty.
     */
    public static void setworkingdates(ArrayList<String> array)
    {
        workingDates.clear();
        workingDates			=array;
    }
    public static ArrayList<String> getworkingdates() {
        return workingDates;
    }


    /**
     * School address and contact are public fields with these accessors as well.
     */
    public static void setTeacherSchoolAddress(String address)
    {
        schooladdress=address;
    }

    public static String getTeacherSchoolAddress()
    {
        return schooladdress;
    }


    public static void setTeacherSchoolContact(String address)
    {
        schoolcontact=address;
    }

    public static String getTeacherSchoolContact()
    {
        return schoolcontact;
    }
    /**
     * Keyed by the int argument; a repeated key replaces the earlier cheque status.
     */
    public static	 void set_teacher_chequestatus_hashmap(int studentid,String status)
    {

        teacher_chequeStatus_hashmap.put(studentid,status);

    }
    public static	 void set_teacher_chequeno_hashmap(int studentid,String status)
    {
        teacher_chequeNo_hashmap.put(studentid,status);

    }
    public static HashMap<Integer,String> get_teacher_chequestatus_hashmap()
    {
        return teacher_chequeStatus_hashmap;
    }
    public static HashMap<Integer,String> get_teacher_chequeno_hashmap()
    {
        return teacher_chequeNo_hashmap;
    }
    /**
     * Same pattern as the cheque maps; the getter returns the live map.
     */
    public static	 void set_teacher_bankid_hashmap(int studentid,String status)
    {
        teacher_bankid_hashmap.put(studentid,status);
    }
    public static HashMap<Integer,String> get_teacher_bankid_hashmap()
    {
        return teacher_bankid_hashmap;
    }
    /**
     * Replaces the student name multimap used by getMultiMap_studentName.
     */
    public static void setTeacherStudentNameMultiMap(MultiMap multiMap_amount)
    {
        multiMap_student_name			= multiMap_amount;
    }
    public static void setTeacherStudentIdMultiMap(MultiMap multiMap_amount)
    {
        multiMap_student_id= multiMap_amount;
    }
    public static MultiMap getMultiMap_studentName()
    {
        return multiMap_student_name;
    }
    public static MultiMap getMultiMap_studentId()
    {
        return multiMap_student_id;
    }
    /**
     * Adds or replaces one entry; a later setUpdateAttatdIdMap call discards these entries by
     * swapping in another map.
     */
    public static	 void set_teacher_updateattendance_atdid_hashmap(int studentid,String atdid)
    {

        teacher_updateattendance_atdid_hashmap.put(studentid, atdid);
    }

    /**
     * Replaces the whole attendance id map with the caller's map.
     */
    public static void setUpdateAttatdIdMap(HashMap<Integer,String> updateattatdid_hashmap)
    {
        teacher_updateattendance_atdid_hashmap=updateattatdid_hashmap;


    }
    public static HashMap<Integer,String> get_teacher_updateattendance_atdid_hashmap()
    {
        return teacher_updateattendance_atdid_hashmap;
    }
    public static	 void set_teacher_updateattendance_studentid_hashmap(int studentid,String atdid)
    {

        teacher_updateattendance_studentid_hashmap.put(studentid, atdid);
    }

    /**
     * Replaces the whole update-attendance student id map.
     */
    public static void setUpdateAttStuIdMap(HashMap<Integer,String> updateattstuid_hashmap)
    {
        teacher_updateattendance_studentid_hashmap=updateattstuid_hashmap;


    }
    public static HashMap<Integer,String> get_teacher_updateattendance_studentid_hashmap()
    {
        return teacher_updateattendance_studentid_hashmap;
    }
    /**
     * Adds or replaces one update-attendance flag entry keyed by the int argument.
     */
    public static	 void set_teacher_updateattendance_flag_hashmap(int studentid,String status)
    {

        teacher_updateattendance_flag_hashmap.put(studentid, status);
    }
    public static void setUpdateAttFlagMap(HashMap<Integer,String> updateattflag_hashmap)
    {
        teacher_updateattendance_flag_hashmap=updateattflag_hashmap;


    }
    public static HashMap<Integer,String> get_teacher_updateattendance_flag_hashmap()
    {
        return teacher_updateattendance_flag_hashmap;
    }


    /**
     * Writes the public icon_img field read by getSchoolImgThumbnail.
     */
    public static void setSchoolImgThumbnail(String icon_img) {
        SingleTon.icon_img = icon_img;
    }
    public static String getSchoolImgThumbnail() {
        return icon_img;
    }
    /**
     * Homework class id and name lists are stored separately with no length check.
     */
    public static void setHwClassidArray(ArrayList<String>  classidarray)
    {
        classidArray			=classidarray;
    }
    public static void setHwClassnameArray(ArrayList<String>  classnamearray)
    {
        classnameArray			=classnamearray;
    }

    public static ArrayList<String> getHwClassnameArray()
    {
        return classnameArray;
    }
    public static ArrayList<String> getHwClassidArray()
    {
        return classidArray;
    }

    /**
     * Homework lookups held as multimaps; each setter below swaps in the caller's map whole.
     */
    static MultiMap map_Classname_Sectionid  	= new MultiValueMap();
    static MultiMap map_Classname_Sectionname	= new MultiValueMap();
    static MultiMap map_ClassSection_Subjectid  = new MultiValueMap();
    static MultiMap map_ClassSection_SubjectName= new MultiValueMap();

    public static void setHwAllClassSecIdMap(MultiMap allMap)
    {
        map_Classname_Sectionid	= allMap ;
    }

    public static void setHwAllClassSecNameMap(MultiMap allMap)
    {
        map_Classname_Sectionname= allMap ;
    }

    public static void setHwAllSubIdMap(MultiMap allMap)
    {
        map_ClassSection_Subjectid= allMap ;
    }

    public static void setHwAllSubNameMap(MultiMap allMap)
    {
        map_ClassSection_SubjectName= allMap ;
    }

    public static MultiMap getHwAllClassSecIdMap()
    {
        return map_Classname_Sectionid ;
    }


    public static MultiMap getHwAllClassSecNameMap()
    {
        return map_Classname_Sectionname  ;
    }


    public static MultiMap getHwAllSubIdMap()
    {
        return map_ClassSection_Subjectid   ;
    }


    public static MultiMap getHwAllSubNameMap()
    {
        return map_ClassSection_SubjectName    ;
    }
    /**
     * Parent class and section id lists are replaced as whole objects.
     */
    public static void setParentClassidArray(ArrayList<String>  classidarray)
    {
        parent_student_classId_arraylist			=classidarray;
    }
    public static void setParentSectionidArray(ArrayList<String>  sectionidarray)
    {
        parent_student_sectionId_arraylist			=sectionidarray;
    }
    /**
     * Parent permission list, returned whole by getParentPermission.
     */
    static ArrayList<String> parent_permission_arraylist   = new ArrayList<String>() ;
    public static	 void setParentPermissionArray(ArrayList<String> array)
    {
        parent_permission_arraylist			=array;
    }
    public static ArrayList<String>getParentPermission()
    {
        return parent_permission_arraylist;
    }
    public static ArrayList<String> getParentClassidArray()
    {
        return parent_student_classId_arraylist;
    }
    public static ArrayList<String> getParentSectionidArray()
    {
        return parent_student_sectionId_arraylist;
    }

    /**
     * Stores the caller's banner list; getSchoolBanners returns it.
     */
    public static void setSchoolBanners(ArrayList<String> banners) {
        schoolBanners=banners ;

    }
    public static ArrayList<String> getSchoolBanners() {
        return schoolBanners;
    }
    public static void setParentDepartmentid(ArrayList<String>  parentDepartment) {
        parentDepartmentid=parentDepartment ;

    }
    public static ArrayList<String> getParentDepartmentid() {
        return parentDepartmentid;
    }
    public static void setParentDepartmentName(ArrayList<String>  parentDepartmentname){
        SingleTon.parentDepartmentname=parentDepartmentname;
    }
    public static ArrayList<String> getParentDepartmentName() {
        return parentDepartmentname;
    }
    /**
     * Replaces the whole banner map; the getter returns the live map.
     */
    public static void setBannerMap(HashMap<String, ArrayList<String>> bannerMapArray) {
        bannerMap=bannerMapArray;
    }
    public static HashMap<String, ArrayList<String>> getBannerMap() {
        return bannerMap;
    }

    /**
     * Assigned class names and ids are stored by separate calls.
     */
    public static void setAssignedClassArray(ArrayList<String> classarray)
    {
        assigned_class_name_array			=classarray;
    }
    public static ArrayList<String> getAssignedClassArray()
    {
        return assigned_class_name_array;
    }
    public static void setAssignedClassidArray(ArrayList<String> classidarray)
    {
        assigned_class_id_array= classidarray;
    }
    public static ArrayList<String> getAssignedClassidArray()
    {
        return assigned_class_id_array;
    }
    /**
     * Student summary class names and ids, each replaced independently.
     */
    public static void setStudentSummaryClassArray(ArrayList<String> classarray)
    {
        student_summary_class_name_array			=classarray;
    }
    public static ArrayList<String> getStudentSummaryClassArray()
    {
        return student_summary_class_name_array;
    }
    public static void setstudent_summaryClassidArray(ArrayList<String> classidarray)
    {
        student_summary_class_id_array= classidarray;
    }
    public static ArrayList<String> getstudent_summaryClassidArray()
    {
        return student_summary_class_id_array;
    }

    /**
     * Assigned section and subject multimaps; each setter stores the caller's map.
     */
    public static void setAssignedSectionNameMultiMap(MultiMap multiMap_amount)
    {
        multiMap_Assignedsection_name= multiMap_amount;
    }

    public static void setAssignedSectionIdMultiMap(MultiMap multiMap_amount)
    {
        multiMap_Assignedsection_id= multiMap_amount;
    }

    public static void setAssignedSubjectNameMultiMap(MultiMap multiMap_amount)
    {
        multiMap_Assignedsubject_name= multiMap_amount;
    }

    public static void setAssignedSubjectIdMultiMap(MultiMap multiMap_amount)
    {
        multiMap_Assignedsubject_id= multiMap_amount;
    }

    public static MultiMap getAssignedSectionNameMultiMap()
    {
        return multiMap_Assignedsection_name;
    }

    public static MultiMap getAssignedSectionIdMultiMap()
    {
        return multiMap_Assignedsection_id;
    }

    public static MultiMap getAssignedSubjectNameMultiMap()
    {
        return multiMap_Assignedsubject_name;
    }

    public static MultiMap getAssignedSubjectIdMultiMap()
    {
        return multiMap_Assignedsubject_id;
    }

    /**
     * Each permission setter stores the string unchanged in its public field.
     */
    public static void setResultPermission(String result) {
        resultPermission=result;
    }

    public static String getResultPermission() {
        return resultPermission;
    }

    public static void setAttendancePermission(String attendance) {
        attendancePermission=attendance;
    }

    public static String getAttendancePermission() {
        return attendancePermission;
    }

    public static void setHwPermission(String homework) {
        hwPermission=homework;
    }

    public static String getHwPermission() {
        return hwPermission;
    }

    public static void setsmsHomeworkPermission(String homework) {
        smshomeworkPermission=homework;
    }

    public static String getsmsHomeworkPermission() {
        return smshomeworkPermission;
    }

    public static void setMsgPermission(String message) {
        msgPermission=message;
    }

    public static String getMsgPermission() {
        return msgPermission;
    }

    public static void setStudentSummaryPermission(String summary) {
        stusummaryPermission=summary;
    }

    public static String getStudentSummaryPermission() {
        return stusummaryPermission;
    }

    /**
     * Stores the caller's list into the static monthArray.
     */
    public static void setMonths(ArrayList<String> monthArray) {
        SingleTon.monthArray = monthArray;
    }

    public static void setMonthId(ArrayList<String> monthIdArray) {
        SingleTon.monthIdArray = monthIdArray;
    }

    public static void setYear(ArrayList<String> year) {
        SingleTon.yearArray = year;
    }

    public static ArrayList<String> getMonths() {
        return monthArray;
    }

    public static ArrayList<String> getMonthId() {
        return monthIdArray;
    }

    public static ArrayList<String> getYear() {
        return yearArray;
    }


    /**
     * Hostel attendance maps keyed by int; they can be replaced whole or updated one entry at a
     * time.
     */
    static HashMap<Integer,String> hostel_attendance_studentid_hashmap=new HashMap<Integer,String>();
    static HashMap<Integer,String> hostel_attendance_flag_hashmap=new HashMap<Integer,String>();

    /**
     * Replaces the hostel student id map with the caller's map.
     */
    public static void setHostelStuIdMap(HashMap<Integer,String> updateattstuid_hashmap)
    {
        hostel_attendance_studentid_hashmap=updateattstuid_hashmap;

    }

    /**
     * Despite the parameter name, this replaces the hostel flag map.
     */
    public static void setHostelStuAttMap(HashMap<Integer,String> updateattstuid_hashmap)
    {
        hostel_attendance_flag_hashmap=updateattstuid_hashmap;

    }

    public static HashMap<Integer,String> getHostelStuIdMap()
    {
        return hostel_attendance_studentid_hashmap;
    }


    public static HashMap<Integer,String> getHostelStuAttMap()
    {
        return hostel_attendance_flag_hashmap;
    }


    /**
     * Adds or replaces one entry in whichever hostel student id map is stored now.
     */
    public static void updateHostelStuId(int studentid,String updatestuid)
    {
        hostel_attendance_studentid_hashmap.put(studentid, updatestuid);

    }

    /**
     * Adds or replaces one attendance flag, keyed by the int argument.
     */
    public static void updateHostelStuAtt(int flagid,String updateattflag)
    {
        hostel_attendance_flag_hashmap.put(flagid, updateattflag);

    }

    /**
     * Staff name and id lists are stored by separate calls.
     */
    public static void setStaffNameArray(ArrayList<String> namearray)
    {
        staffname_array			= namearray;
    }

    public static void setStaffIdArray(ArrayList<String> idarray)
    {
        staffid_array			= idarray;
    }

    public static ArrayList<String> getStaffName_arraylist()
    {
        return staffname_array;
    }

    public static ArrayList<String> getStaffId_arraylist()
    {
        return staffid_array;
    }
    /**
     * Public, so direct writes and setParentType share this field.
     */
    public static String  parent_type;
    public static void setParentType(String type) {
        parent_type = type;
    }

    public static String getParentType() {
        return parent_type;
    }



    /**
     * Base address for service requests. HttpLinkphp is this same base with a script suffix and
     * HttpLinkcom is the bare host. The host is read from the system property "valralix.server"
     * (default https://www.eduportal.example), so a run can point all three at another host.
     */
    public static String HttpLink() {
        // The property is read on every call, so setting it later in the run changes the result of
        // later calls; a value that ends in a slash produces a double slash before "webservice".
        return HttpLinkcom() + "/webservice";
    }

    public static String HttpLinkcom() {
        // System.getProperty returns the second argument only when the property is unset.
        return System.getProperty("valralix.server", "https://www.eduportal.example");

    }

    public static String HttpLinkphp() {
        // Built the same way as HttpLink, with the script suffix appended to the same base.
        return HttpLinkcom() + "/webservice.php";
    }

    /**
     * The output is in 12-hour form with an AM or PM marker in the device's default locale. An
     * instant at 18:45 UTC becomes 00:15 at the fixed +5:30 offset, and hh prints hour zero as 12,
     * giving "12:15 AM".
     */
    public static String currentTime() {
        SimpleDateFormat dateformat = new SimpleDateFormat("hh:mm a");
        // The Calendar's zone does not change the instant that getTime returns; the zone set on
        // the formatter two lines down is what fixes the displayed hour.
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+5:30"));
        Date dateobj = cal.getTime();
        dateformat.setTimeZone(TimeZone.getTimeZone("GMT+5:30"));
        return dateformat.format(dateobj);
    }

    /**
     * Writes the public sessionSchoolId field; getSchoolIdSession returns it.
     */
    public static void setSchoolIdSession(String schooldIdSession)
    {
        sessionSchoolId=schooldIdSession;
    }
    public static String getSchoolIdSession() {
        return sessionSchoolId;
    }

    /**
     * The parameter is named for a school id, but the value becomes sessionStudentId.
     */
    public static void setStudentIdSession(String schooldIdSession)
    {
        sessionStudentId=schooldIdSession;
    }
    public static String getStudentIdSession() {
        return sessionStudentId;
    }


    /**
     * Virtual class names, ids and actual class ids are three lists replaced independently.
     */
    public static  ArrayList<String> getVirtualClassNameArray()
    {
        return virtualClassNameArray;
    }

    public static  void setVirtualClassNameArray(ArrayList<String> virtualarray) {

        virtualClassNameArray = virtualarray;
    }

    public static ArrayList<String>  getVirtualClassIdArray(){

        return  virtualClassIdArray;
    }


    public static  void setVirtualClassIdArray(ArrayList<String> virtualarray) {

        virtualClassIdArray = virtualarray;
    }


    public static void setVirtualActualClassIdArray(ArrayList<String> virtualarray)
    {
        virtualActualClassIdArray			=virtualarray;
    }

    public static ArrayList<String> getVirtualActualClassIdArray()
    {
        return virtualActualClassIdArray;
    }

    /**
     * Replaces the whole list; the index overload below then edits this object.
     */
    public static 	void setBusAttendanceArray(ArrayList<String> busattendancearray)
    {
        busAttendanceArray			=busattendancearray;
    }



    public static ArrayList<String> getBusAttendanceArray() {

        return busAttendanceArray;
    }

    /**
     * Replaces one element of the stored list; the index must be below the list's size. A fresh
     * process still holds the empty starting list, so this overload throws until a list with
     * enough elements is set.
     */
    public static 	void setBusAttendanceArray(int index, String value)
    {
        busAttendanceArray.set(index, value);
    }


}
