package com.utility;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.valralix.CalendarViewFragment;
import com.valralix.CalenderFragment;
import com.valralix.DashboardView;
import com.valralix.ForgotPassword;
import com.valralix.ForgotPwdOtp;
import com.valralix.PhotogalleryFragment;
import com.valralix.QuestionBankFragment;
import com.valralix.R;
import com.valralix.ReadfullMessage;
import com.valralix.RecieverListView;
import com.valralix.RegisterActivity;
import com.valralix.SchoolCollectionFeeDetailFragment;
import com.valralix.SentMessageFragment;
import com.valralix.SigninActivity;
import com.valralix.SplashActivity;
import com.valralix.parents.FeeDetailFragment;
import com.valralix.parents.HostelGatePassFragment;
import com.valralix.parents.HostelInfirmaryFragment;
import com.valralix.parents.ImprestDetailFragment;
import com.valralix.parents.ParentProfileActivity;
import com.valralix.parents.ParentsActivity;
import com.valralix.parents.PostmessageFragment;
import com.valralix.parents.PreResult;
import com.valralix.parents.RequestChildGatePassFragment;
import com.valralix.parents.ViewFeeReportsFragment;
import com.valralix.parents.ViewHostelFeedbackFragment;
import com.valralix.parents.ViewLedgerFragment;
import com.valralix.parents.ViewNoticeFragment;
import com.valralix.parents.ViewReportsFragment;
import com.valralix.parents.ViewTransportDetailsFragment;
import com.valralix.parents.ViewattendenceFragment;
import com.valralix.parents.Viewhomeworkfragment;
import com.valralix.parents.ViewresultFragment;
import com.valralix.parents.ViewresultgradeFragment;
import com.valralix.parents.ViewresultmarksFragment;
import com.valralix.schoolAdmin.AttendanceSchoolFragment;
import com.valralix.schoolAdmin.DailyAttedanceReportFragment;
import com.valralix.schoolAdmin.DailyAttendanceFragment;
import com.valralix.schoolAdmin.DetailedDailyAttendance;
import com.valralix.schoolAdmin.NewAdmissionPendingFeeFragment;
import com.valralix.schoolAdmin.PostmessageadminFragment;
import com.valralix.schoolAdmin.SchoolAdminActivity;
import com.valralix.schoolAdmin.SchoolCollectionReportFragment;
import com.valralix.schoolAdmin.SchoolFeeSummaryFragment;
import com.valralix.schoolAdmin.SchoolImprestSummaryFragment;
import com.valralix.schoolAdmin.SchoolPettyCashSummaryFragment;
import com.valralix.schoolAdmin.ShowStudentSumarry;
import com.valralix.schoolAdmin.StudentSummaryFragment;
import com.valralix.schoolAdmin.TeacherInfo;
import com.valralix.schoolAdmin.UpdateSchoolDetailFragment;
import com.valralix.schoolAdmin.ViewmessageAdminFragment;
import com.valralix.schoolgroupadmin.GroupAdminActivity;
import com.valralix.schoolgroupadmin.GroupAdminSingleTon;
import com.valralix.student.AttendenceFragment;
import com.valralix.student.BookSearchFragment;
import com.valralix.student.ChangePasswordfragment;
import com.valralix.student.CompleteTimetableFragment;
import com.valralix.student.DateSheetFragment;
import com.valralix.student.HomeworkFragment;
import com.valralix.student.LibraryFragment;
import com.valralix.student.NoticeFragment;
import com.valralix.student.ResultFragment;
import com.valralix.student.StudentActivity;
import com.valralix.student.TimetableFragment;
import com.valralix.teacher.AddInquiryFragment;
import com.valralix.teacher.ApproveRequisitionRequestFragment;
import com.valralix.teacher.BusAttendanceFragment;
import com.valralix.teacher.ChequeStatusFragment;
import com.valralix.teacher.ComplaintsFragment;
import com.valralix.teacher.ComplaintsReportFragment;
import com.valralix.teacher.ComplaintsViewFragment;
import com.valralix.teacher.FeeReciptFragment;
import com.valralix.teacher.HostelAttendanceFragment;
import com.valralix.teacher.ImprestReportFragment;
import com.valralix.teacher.MarkAttendenceFragment;
import com.valralix.teacher.MarkAttendenceStuListFragment;
import com.valralix.teacher.PRMFragment;
import com.valralix.teacher.PendingFeeFragment;
import com.valralix.teacher.PettyCashFragment;
import com.valralix.teacher.PosthomeworkFragment;
import com.valralix.teacher.RaiseComplaintsFragment;
import com.valralix.teacher.RequestGatePassFragment;
import com.valralix.teacher.RequestStoreItemFragment;
import com.valralix.teacher.SearchStudentInfoFragment;
import com.valralix.teacher.SelfAttendanceFragment;
import com.valralix.teacher.StudentStrengthComparison;
import com.valralix.teacher.StudentViewBusAttendanceActivity;
import com.valralix.teacher.TeacherTimetableFragment;

/**
 * AsyncTask whose String result is a server response; onPostExecute routes it by tag to the one
 * screen field that was set for that request. Every screen field left unset stays null, so a tag
 * must only be paired with the field its branch reads.
 */
public class HitJsonWebService extends AsyncTask<String,Void,String>{

    SigninActivity signinActivity;
    SplashActivity splashActivity;
    HomeworkFragment homeworkFragment;
    AttendenceFragment attendenceFragment;
    NoticeFragment noticeFragment;
    ResultFragment resultFragment;
    Viewhomeworkfragment viewhomeworkfragment;
    ViewresultFragment viewresultFragment;
    ViewNoticeFragment viewNoticeFragment;
    ViewattendenceFragment viewattendenceFragment;
    PosthomeworkFragment posthomeworkFragment;
    /**
     * The teacher-package PostmessageFragment. It serves the tag_teacher_type, tag_teacher_student
     * and tag_teacher_message branches.
     */
    com.valralix.teacher.PostmessageFragment postmessageFragment;
    /**
     * The parents-package PostmessageFragment, a different class from the field above. It serves
     * only tag_parent_type and tag_parent_message.
     */
    PostmessageFragment postmessageFragment2;
    CalendarViewFragment calendarViewFragment;
    CalenderFragment calenderFragment;
    PhotogalleryFragment photogalleryFragment;
    StudentActivity studentActivity;
    ParentsActivity parentsActivity;
    GroupAdminActivity groupAdminActivity;
    SchoolAdminActivity schoolAdminActivity;
    ViewFeeReportsFragment viewFeeReportsFragment;
    ViewLedgerFragment viewLedgerFragment;
    RegisterActivity registerActivity;
    ViewTransportDetailsFragment viewTransportDetailsFragment;
    ChangePasswordfragment changePasswordfragment;
    /**
     * Needed only to resolve the tag string resources in onPostExecute; a null context throws on
     * the first comparison.
     */
    Context context;
    /**
     * Optional; onPostExecute checks for null and only dismisses it when it is still showing.
     */
    ProgressDialog dialog;
    StudentStrengthComparison studentStrengthComparison;
    /**
     * Picks the branch in onPostExecute by exact, case-sensitive match against string resources.
     * It must be non-null: the first tag.equals call would throw before any handler runs. A tag
     * that matches no resource drops the response with no error.
     */
    String tag;
    SearchStudentInfoFragment searchstudentinfo;
    TeacherInfo teacherInfo;
    UpdateSchoolDetailFragment updateSchoolDetailFragment;
    StudentSummaryFragment studentSummaryFragment;
    FeeDetailFragment feeDetailFragment;
    RaiseComplaintsFragment raiseComplaintsFragment;
    ChequeStatusFragment chequeStatusFragment;
    MarkAttendenceFragment markAttendenceFragment;
    MarkAttendenceStuListFragment markAttendenceStuListFragment;
    ViewmessageAdminFragment viewmessageAdminFragment;
    PostmessageadminFragment postmessageadminFragment;
    LibraryFragment libraryFragment;
    TimetableFragment timetableFragment;
    TeacherTimetableFragment teacherTimetableFragment;
    BookSearchFragment bookSearchFragment;
    QuestionBankFragment questionBankFragment;
    CompleteTimetableFragment completeTimetableFragment;
    RequestGatePassFragment requestGatePassFragment;
    /**
     * Same type as dashboardView, but only the tag_logout_student_dashboard branch reads this one.
     * Setting the other field for that tag leaves this null.
     */
    DashboardView studentDashboard;
    ParentProfileActivity parentProfileActivity;
    SchoolFeeSummaryFragment schoolFeeSummaryFragment;
    SchoolPettyCashSummaryFragment schoolPettyCashSummaryFragment;
    SchoolImprestSummaryFragment schoolImprestSummaryFragment;
    PendingFeeFragment pendingFeeFragment;
    HostelInfirmaryFragment hostelInfirmaryFragment;
    HostelGatePassFragment hostelGatePassFragment;
    AttendanceSchoolFragment attendanceSchoolFragment;
    private SchoolCollectionReportFragment schoolCollectionReportFragment;
    DateSheetFragment dateSheetFragment;
    PreResult preResult;
    ShowStudentSumarry.StudentMarksDetailsFragment studentMarksDetailsFragment;
    ViewReportsFragment viewReportsFragment;
    RequestStoreItemFragment requestStoreItemFragment;
    /**
     * Read only by the tag_timetable_webview branch, not by the logout branch that uses
     * studentDashboard.
     */
    DashboardView dashboardView;
    private ForgotPassword forgotPassword;
    private ForgotPwdOtp forgotPwdOtp;
    BusAttendanceFragment busAttendanceFragment;
    private StudentViewBusAttendanceActivity studentViewBusAttendanceActivity;
    NewAdmissionPendingFeeFragment newAdmissionPendingFeeFragment;
    /**
     * Passed along with the response only for tag_schoolgroupadmin_feesummary; no other branch
     * reads it, and it is passed as is even when unset.
     */
    String admintag;
    AddInquiryFragment addInquiryFragment;
    FeeReciptFragment feeReciptFragment;
    ViewHostelFeedbackFragment viewHostelFeedbackFragment;
    ViewresultgradeFragment viewresultgradeFragment;
    ViewresultmarksFragment viewresultmarksFragment;
    SelfAttendanceFragment selfAttendanceFragment;
    RequestChildGatePassFragment requestChildGatePassFragment;
    DailyAttendanceFragment dailyAttendanceFragment;
    SchoolCollectionFeeDetailFragment schoolCollectionFeeDetailFragment;
    /**
     * An int field, so it is 0 if never assigned. Both the requisition approve/cancel branch and
     * the gate pass status branch read it.
     */
    int position;
    DetailedDailyAttendance detailedDailyAttendance;
    /**
     * One field serves all four notice-delete tags (teacher, parent, admin, sent). It is passed as
     * an Integer and may be null if never set.
     */
    Integer notice;
    RecieverListView recieverListView;
    ComplaintsFragment complaintsFragment;
    /**
     * Shared by tag_complaint_view and tag_complaint_status_update, which send it to different
     * fragments.
     */
    Integer complaint;
    DailyAttedanceReportFragment dailyAttedanceReportFragment;
    PRMFragment prMfragment;
    SentMessageFragment sentMessageFragment;
    ComplaintsReportFragment complaintsReportFragment;
    ComplaintsViewFragment complaintsViewFragment;
    ApproveRequisitionRequestFragment approveRequisitionRequestFragment;
    ImprestReportFragment imprestReportFragment;
    PettyCashFragment pettyCashFragment;
    ImprestDetailFragment imprest_mng_Fragment;
    HostelAttendanceFragment hostelAttendanceFragment;

    // Hands the server response to the screen that matches the request tag.
    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // Dismissal comes before dispatch, so the dialog is already gone if a handler throws or a
        // null screen field raises a NullPointerException.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        // The branches are separate ifs, not else-if, so every comparison runs for every response.
        // If two tag resources held the same text, both handlers would receive s, in the order
        // written here. Each handler gets s unchanged, with no null or empty check at this level.
        if (tag.equals(context.getString(R.string.tag_signin))) {
            signinActivity.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_signinfromslash))) {
            splashActivity.getLoginJsonResponse(s);
        }
        // splashActivity is the target for several unrelated tags: login from splash, splash data,
        // version code, demo login and teacher account registration. The same field must be set
        // for each of them.
        if (tag.equals(context.getString(R.string.tag_splash))) {
            splashActivity.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_splash_getversioncode))) {
            splashActivity.getJsonVersionCodeResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_subject_homework))) {
            homeworkFragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_subject_attendance))) {
            attendenceFragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_subject_notice))) {
            noticeFragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_subject_result))) {
            resultFragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_parent_homework))) {
            viewhomeworkfragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_parent_result))) {
            viewresultFragment.getJsonResponse(s);
        }

        if (tag.equals(context.getString(R.string.tag_parent_resultmarks))) {
            viewresultmarksFragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_parent_resultgrade))) {
            viewresultgradeFragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_parent_notice))) {
            viewNoticeFragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_parent_attendance))) {
            viewattendenceFragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_teacher_posthomework))) {
            posthomeworkFragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_teacher_type))) {
            // The same fragment receives three different tags here, each through its own method,
            // so the response shape is told apart by tag only.
            postmessageFragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_teacher_student))) {
            postmessageFragment.getJsonStudentResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_teacher_message))) {
            postmessageFragment.getJsonMessageResponse(s);
        }
        // markAttendenceFragment serves this tag, the update-attendance student tag and the
        // seekbar-absent tag, each through a separate method.
        if (tag.equals(context.getString(R.string.tag_teacher_markattendance_student))) {
            markAttendenceFragment.getJsonGetStudentResponse(s);
        }
        // This tag is routed to the student list fragment, not to markAttendenceFragment, so the
        // two fields are set for different requests.
        if (tag.equals(context.getString(R.string.tag_teacher_markattendance_button))) {
            System.out.println("res" + s);
            markAttendenceStuListFragment.getJsonGetStudentMark(s);
        }
        if (tag.equals(context.getString(R.string.tag_teacher_notice))) {
            viewmessageFragment.getJsonViewNotice(s);
        }
        if (tag.equals(context.getString(R.string.tag_parent_type))) {
            postmessageFragment2.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_parent_message))) {
            postmessageFragment2.getJsonMessageResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_calender))) {
            calenderFragment.getJsonMessageResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_gallery))) {
            photogalleryFragment.getJsonMessageResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_logout_teacher))) {
            techersActivity.getJsonMessageResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_logout_student))) {
            studentActivity.getJsonMessageResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_logout_parent))) {
            parentsActivity.getJsonMessageResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_logout_groupadmin))) {
            groupAdminActivity.getJsonMessageResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_logout_schooladmin))) {
            schoolAdminActivity.getJsonMessageResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_parent_feedetails))) {
            viewFeeReportsFragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_parent_feeledger))) {
            viewLedgerFragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_schoolgroupadmin_feesummary))) {
            // Static call, so no screen field has to be set for this tag. The response and
            // admintag are passed as they stand.
            GroupAdminSingleTon.getJsonResponse(s, admintag);
        }
        if (tag.equals(context.getString(R.string.tag_transport_list))) {
            viewTransportFragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_transport_recipt_cash))) {
            // Cash and cheque receipt tags both reach the same handler; nothing here tells the two
            // apart.
            transportReciptFragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_transport_recipt_cheque))) {
            transportReciptFragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_transport_parent))) {
            viewTransportDetailsFragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_schoolgroupadmin_result))) {
            // Also static, but unlike the fee summary branch it passes no admintag.
            GroupAdminSingleTon.getJsonResponseResult(s);
        }
        if (tag.equals(context.getString(R.string.tag_Changepassword))) {
            changePasswordfragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_teacher_studentinfo))) {
            searchstudentinfo.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_teacher_ActivateDeactivateStuent))) {
            totalStudentFragment.getJsonTotalStudentInfo(s);
        }
        if (tag.equals(context.getString(R.string.tag_teacher_viewattanByDatestulist))) {
            viewAttandanceByDate.getJsonResponseStudentList(s);
        }
        if (tag.equals(context.getString(R.string.tag_teacher_viewattanByDatestuattandace))) {
            viewAttandanceByDate.getJsonResponseAttendace(s);
        }
        if (tag.equals(context.getString(R.string.tag_teacher_viewattanBymonthstulist))) {
            viewAttandanceByMonth.getJsonResponseStudentList(s);
        }
        if (tag.equals(context.getString(R.string.tag_teacher_viewattanBymonthstuattandace))) {
            viewAttandanceByMonth.getJsonResponseAttendace(s);
        }
        if (tag.equals(context.getString(R.string.tag_getdetails))) {
            feeDetailFragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_cheque_status))) {
            chequeStatusFragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_change_button))) {
            chequeStatusFragment.getJsonPostResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_registerschool))) {
            registerActivity.getJsonPostResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_schoolgroup_Teacherinfo))) {
            teacherInfo.getJsonPostResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_schoolgroup_updatedetail))) {
            updateSchoolDetailFragment.getJsonPostResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_demosignin))) {
            splashActivity.getJsonPostResponseDemologin(s);
        }
        if (tag.equals(context.getString(R.string.tag_schooladmin_studentlist))) {
            studentSummaryFragment.getJsonResponseStudentList(s);
        }
        if (tag.equals(context.getString(R.string.tag_schooladmin_studentsummary))) {
            studentSummaryFragment.getJsonResponseStudentSummary(s);
        }
        if (tag.equals(context.getString(R.string.tag_transport_offline))) {
            viewTransportFragment.getJsonDbResponse(s);
        }
        // The offline fee tag and the offline fee receipt tag reach two different methods of
        // feeReciptFragment: data load versus acknowledgement.
        if (tag.equals(context.getString(R.string.tag_fee_offline))) {
            feeReciptFragment.getJsonDbResponse(s);

        }
        if (tag.equals(context.getString(R.string.tag_fee_recipt_offline))) {
            feeReciptFragment.getAcknowledgement(s);
        }
        if (tag.equals(context.getString(R.string.tag_transport_recipt_offline))) {
            viewTransportFragment.getAcknowledgement(s);
        }
        if (tag.equals(context.getString(R.string.tag_schooladmin_type))) {
            postmessageadminFragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_schooladmin_student))) {
            postmessageadminFragment.getJsonStudentResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_schooladmin_notice))) {
            viewmessageAdminFragment.getJsonViewNotice(s);
        }
        if (tag.equals(context.getString(R.string.tag_registerTeacherAccount))) {
            splashActivity.getJsonresponseTeacherAccount(s);
        }
        if (tag.equals(context.getString(R.string.tag_library_details))) {
            libraryFragment.getJsonresponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_student_booksearch))) {
            bookSearchFragment.getJsonresponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_student_searchbookdetail))) {
            bookSearchFragment.getJsonsearchresponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_student_Viewtimetable))) {
            timetableFragment.getJsonresponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_teacher_Viewtimetable))) {
            teacherTimetableFragment.getJsonresponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_student_workingdays))) {
            timetableFragment.getJsonresponseworkingdays(s);
        }
        if (tag.equals(context.getString(R.string.tag_question_bank))) {
            questionBankFragment.getJsonresponQuestionBank(s);
        }
        if (tag.equals(context.getString(R.string.tag_question_bank_papername))) {
            questionBankFragment.getJsonresponQuestionBankPaperName(s);
        }
        if (tag.equals(context.getString(R.string.tag_teacher_workingdays))) {
            teacherTimetableFragment.getJsonresponseworkingdays(s);
        }
        if (tag.equals(context.getString(R.string.tag_complete_timetable))) {
            completeTimetableFragment.getJsonResponse(s);
        }
        // Reuses markAttendenceFragment for the update flow rather than a separate field.
        if (tag.equals(context.getString(R.string.tag_teacher_updateattendance_student))) {
            markAttendenceFragment.getUpdateAttendanceJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_teacher_updateattendance))) {
            updateAttendanceStuListFragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_teacher_daily_attendance))) {
            viewDailyReportFragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_teacher_viewpreviousdata))) {
            viewPreviousDataFragment.getPreviousDataJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_hw_all))) {
            posthomeworkFragment.getJsonResponseAllSections(s);
        }
        if (tag.equals(context.getString(R.string.tag_searchsummary))) {
            searchstudentinfo.getJsonResponsesearch(s);
        }
        if (tag.equals(context.getString(R.string.tag_calender_event))) {
            calendarViewFragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_complaint_master))) {
            complaintsFragment.getJsonResponse(s);
        }
        // Passes the shared complaint value with the response, so it must still refer to this
        // request when the response arrives.
        if (tag.equals(context.getString(R.string.tag_complaint_view))) {
            complaintsFragment.getJsonUpdateResponse(s,complaint);
        }
        // Passes position, which is 0 when it was never assigned, so a missing assignment targets
        // the first row rather than failing.
        if (tag.equals(context.getString(R.string.tag_requisition_approve_cancel))) {
            approveRequisitionRequestFragment.getJsonRequisitionRequest(s,position);
        }
        // All notice-delete branches pass the same notice value, so it has to be set for whichever
        // delete request is pending.
        if (tag.equals(context.getString(R.string.tag_delete_notice))) {
            viewmessageFragment.getJsonDeleteResponse(s,notice);
        }
        if (tag.equals(context.getString(R.string.tag_delete_notice_parent))) {
            viewNoticeFragment.getJsonDeleteParentResponse(s,notice);
        }
        if (tag.equals(context.getString(R.string.tag_delete_notice_admin))) {
            viewmessageAdminFragment.getJsonDeleteAdminResponse(s,notice);
        }
        if (tag.equals(context.getString(R.string.tag_delete_notice_sent))) {
            sentMessageFragment.getJsonDeleteSentResponse(s,notice);
        }
        if (tag.equals(context.getString(R.string.tag_view_previous_data))) {
            viewPreviousDataFragment.getHomeworkStatusJsonResponse(s,homeworkpos);
        }
        // Reads the same complaint field as tag_complaint_view but sends it to
        // complaintsViewFragment.
        if (tag.equals(context.getString(R.string.tag_complaint_status_update))) {
            complaintsViewFragment.getJsonUpdateResponse(s,complaint);
        }
        if (tag.equals(context.getString(R.string.tag_imprest_mng))) {
            imprest_mng_Fragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_petty_cash))) {
            pettyCashFragment.getJsonResponse(s);
        }
        // Despite the logout tag name, this calls getJsonResponse on the dashboard view rather
        // than an activity's getJsonMessageResponse.
        if (tag.equals(context.getString(R.string.tag_logout_student_dashboard))) {
            studentDashboard.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_child_info))) {
            parentProfileActivity.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_country_name))) {
            registerActivity.getCountryJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_state_name))) {
            registerActivity.getStateJsonResponse(s);
        }
        // Each school summary fragment takes two tags: first a list, then the record for a chosen
        // entry, each through its own method.
        if (tag.equals(context.getString(R.string.tag_school_teacherlist))) {
            schoolFeeSummaryFragment.getTeacherListJson(s);
        }
        if (tag.equals(context.getString(R.string.tag_school_teacherfeerecord))) {
            schoolFeeSummaryFragment.getTeacherFeeJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_school_teacherlist_pettycash))) {
            schoolPettyCashSummaryFragment.getTeacherListJson(s);
        }
        if (tag.equals(context.getString(R.string.tag_school_teacherrecord_pettycash))) {
            schoolPettyCashSummaryFragment.getPettyCashRecordJson(s);
        }
        if (tag.equals(context.getString(R.string.tag_school_stulist_imprest))) {
            schoolImprestSummaryFragment.getStudentListJson(s);
        }
        if (tag.equals(context.getString(R.string.tag_school_sturecord_imprest))) {
            schoolImprestSummaryFragment.getStudentImprestRecordJson(s);
        }
        if (tag.equals(context.getString(R.string.tag_pendingfee_list))) {
            pendingFeeFragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_raise_complaints))) {
            raiseComplaintsFragment.getJsonListResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_raise_complaint_send))) {
            raiseComplaintsFragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_seekbar_absent))) {
            markAttendenceFragment.getJsonAbsentResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_hostel_infirmary_parent))) {
            hostelInfirmaryFragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_hostel_gatepass_parent))) {
            hostelGatePassFragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_school_attendance))) {
            attendanceSchoolFragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_school_collection_report))) {
            schoolCollectionReportFragment.getCollectionReportJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_date_sheet))) {
            dateSheetFragment.getJsonDateSheetResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_date_sheet_paper))) {
            dateSheetFragment.getJsonDateSheetPaperResponse(s);
        }
        // PDF result tags are separate from the data tags for the same screens and reach
        // getJsonPdfResponse instead of getJsonResponse.
        if (tag.equals(context.getString(R.string.tag_pdf_result))) {
            resultFragment.getJsonPdfResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_pdf_result_parent))) {
            viewresultFragment.getJsonPdfResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_pdf_result_summary))) {
            // studentMarksDetailsFragment has the nested type
            // ShowStudentSumarry.StudentMarksDetailsFragment and is used only for this PDF tag.
            studentMarksDetailsFragment.getJsonPdfResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_pdf_resultmarks_parent))) {
            viewresultmarksFragment.getJsonPdfResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_hostel_att))) {
            hostelAttendanceFragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_hostel_att_mark))) {
            hostelAttendanceFragment.getJsonStuListResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_list_prm))) {
            prMfragment.getJsonResult(s);
        }
        if (tag.equals(context.getString(R.string.tag_list_prm_stu))) {
            prMfragment.getJsonStuResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_school_attendance_daily))) {
            dailyAttendanceFragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_school_attendance_daily_stulist))) {
            detailedDailyAttendance.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_school_dailyreport_tag))) {
            dailyAttedanceReportFragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_stu_msgsent))) {
            sentMessageFragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_schoolcollection_fee_detail))) {
            schoolCollectionFeeDetailFragment.getschoolCollectionJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_parent_viewsyllabusreport))) {
            viewReportsFragment.getJsonReportResponse(s);
        }
        // requestGatePassFragment handles six tags in this chain (request, self submit, staff
        // type, staff submit, student list, student submit), so it must stay set across the whole
        // gate pass flow.
        if (tag.equals(context.getString(R.string.tag_request_gate))) {
            requestGatePassFragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_verify_gatepass))) {
            verifyGatePassFragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_request_gate_self_submit))) {
            requestGatePassFragment.getJsonSubmitSelfResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_staff_type))) {
            requestGatePassFragment.getJsonStaffType(s);
        }
        if (tag.equals(context.getString(R.string.tag_request_gate_staff_submit))) {
            requestGatePassFragment.getJsonSubmitStaffResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_gate_studentlist))) {
            requestGatePassFragment.getstudentlist(s);
        }
        if (tag.equals(context.getString(R.string.tag_request_gate_stu_submit))) {
            requestGatePassFragment.getstudentsubmit(s);
        }
        if (tag.equals(context.getString(R.string.tag_gatepass_list))) {
            viewSelfGatePassDetails.getGatePassJsonList(s);
        }
        if (tag.equals(context.getString(R.string.tag_hostelfeedback))) {
            viewHostelFeedbackFragment.getViewHostelFeedbackJson(s);
        }
        if (tag.equals(context.getString(R.string.tag_gatepass_updatelist))) {
            updateGatePassFragment.getGatePassJsonList(s);
        }
        // Shares the position field with the requisition branch, so the value must belong to this
        // request when it completes.
        if (tag.equals(context.getString(R.string.tag_gatepass_updatelist_status))) {
            updateGatePassFragment.getJsonResponse(s,position);
        }
        // The member list and the child gate pass submit both go to requestChildGatePassFragment,
        // through different methods.
        if (tag.equals(context.getString(R.string.tag_request_childpass))) {
            requestChildGatePassFragment.getMemberJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_request_gate_child_submit))) {
            requestChildGatePassFragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_virtualclass_stulist))) {
            virtualClassesFragment.getSectionWiseJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_virtualclass_addstulist))) {
            virtualClassesFragment.getClassAddedJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_virtualclass_getstulist))) {
            virtualClassesFragment.getStudentsJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_virtualclass_markattstulist))) {
            virtualClassStulistFragment.getAttendanceJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_virtualclass_editattstulist))) {
            virtualClassesFragment.getEditAttendanceJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_virtualclass_updtattstulist))) {
            virtualClassEditAttendanceFragment.getEditAttendanceJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_virtual_editclass_student))) {
            virtualClassesFragment.getEditClassStudentsJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_virtual_editclass))) {
            virtualClassesFragment.getEditClassJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_teacher_msgread_unread))) {
            // Static call on ReadfullMessage, so no instance field is involved for this tag.
            ReadfullMessage.getReadfullmsgJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_reciever_listview))) {
            recieverListView.getRecieverlistJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_complaints_report))) {
            complaintsReportFragment.getComplaintsReportJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_complaints_view))) {
            complaintsViewFragment.getComplaintsViewJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_requisition_view))) {
            approveRequisitionRequestFragment.getJsonViewRequisition(s);
        }
        if (tag.equals(context.getString(R.string.tag_imprest_report))) {
            imprestReportFragment.ImprestReportJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_pre_result))) {
            preResult.getJsonPreResult(s);
        }
        if (tag.equals(context.getString(R.string.tag_request_stores_itemlist))) {
            requestStoreItemFragment.StoreitemListJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_request_store_item))) {
            requestStoreItemFragment.RequestStoreItemJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_timetable_webview))) {
            dashboardView.DashboardTimetableWebviewJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_timetable_webview_drawer))) {
            techersActivity.DashboardTimetableWebviewDrawerJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_timetable__parent_webview_drawer))) {
            parentsActivity.DashboardTimetableWebviewDrawerJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_forgot_passwd))) {
            forgotPassword.getJsonresponseForgotpassword(s);
        }
        if (tag.equals(context.getString(R.string.tag_forgot_passwd_otp))) {
            forgotPwdOtp.getJsonresponseForgotpwdOtp(s);
        }

        if (tag.equals(context.getString(R.string.tag_bus_attendance))) {
            busAttendanceFragment.getBusAttendanceList(s);
        }
        // The bus attendance detail tag and its updated variant reach the same method, so both
        // responses are expected in one format.
        if (tag.equals(context.getString(R.string.tag_bus_attendance_studentdeatil))) {
            viewBusAttendanceStudentListActivity.getViewBusAttendanceStudentDetailList(s);
        }
        if (tag.equals(context.getString(R.string.tag_updated_bus_attendance_studentdeatil))) {
            viewBusAttendanceStudentListActivity.getViewBusAttendanceStudentDetailList(s);
        }
        if (tag.equals(context.getString(R.string.tag_mark_bus_attendance))) {
            viewBusAttendanceStudentListActivity.getUpdateStudentBusAttendance(s);
        }
        // Read-only student view of bus attendance, handled by a separate activity field from the
        // teacher-side list.
        if(tag.equals(context.getString(R.string.tag_view_bus_attendance_studentdeatil))){
            studentViewBusAttendanceActivity.getViewStudentBusAttendance(s);
        }
        if(tag.equals(context.getString(R.string.tag_schooladmin_newadmission_pendingfees))) {
            newAdmissionPendingFeeFragment.getNewAdmissionPendingFeeDetail(s);
        }

        // Only the school-name response is routed for studentStrengthComparison; it has no other
        // tag in this chain.
        if(tag.equals(context.getString(R.string.tag_student_strength_comparison_schooldetail))) {
            studentStrengthComparison.getStrengthComparisonSchoolsNames(s);
        }
        if(tag.equals(context.getString(R.string.tag_addinquiry))) {
            addInquiryFragment.getInquiryAddedResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_view_inquiry))) {
            viewInquiryFragment.getViewInquiryListResponse(s);
        }
        // Marking self attendance and listing it are separate tags on the same fragment.
        if (tag.equals(context.getString(R.string.tag_staff_selfattendance))) {
            selfAttendanceFragment.getSelfAttendanceResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_staff_selfattendance_listing))) {
            selfAttendanceFragment.getSelfAttendanceListingResponse(s);
        }
    }
}
