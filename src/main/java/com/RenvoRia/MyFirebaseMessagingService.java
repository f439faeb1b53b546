/*
 * Receives Firebase Cloud Messaging data messages for a school app and turns each one into a
 * system notification for the signed-in user. onNewToken saves each refreshed push token in
 * private shared preferences. onMessageReceived resets the static id fields and copies the
 * student, school, class and section ids out of the payload. It reads the login type into
 * st_logintype, then dispatches on the "tag" value and checks that the payload's recipient matches
 * the stored email before calling generateNotification. generateNotification is static and reads
 * those static fields, so they must be filled before it runs. Each notification type has its own
 * notification ID and PendingIntent request code, so a new message replaces only the earlier
 * notification of the same type.
 */
package com.RenvoRia;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.valralix.R;
import com.valralix.SplashActivity;
import com.valralix.parents.ParentsActivity;
import com.valralix.schoolAdmin.SchoolAdminActivity;
import com.valralix.student.StudentActivity;
import com.valralix.teacher.TechersActivity;
import com.utility.SingleTon;

import java.util.Map;

import org.json.JSONObject;

/**
 * The Firebase messaging library calls into this service subclass for token refreshes and incoming
 * data messages.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Ids copied from the latest payload. They are static because the static generateNotification
     * reads them to add intent extras. They are reset to "" at the start of every message, so a
     * key missing from the payload leaves its field empty rather than holding a value from an
     * earlier message.
     */
    static String class_id="",section_id="",student_id="",Schoolid="";

    String refreshedToken;

    /**
     * Name of the last notification type posted. Each generateNotification branch sets it just
     * before building its notification. It is public and static, so code outside this class can
     * read it. It is emptied at the start of every incoming message, so it stays "" when a message
     * is filtered out.
     */
    public static String finalTag = "";
    /**
     * Value of the payload's "tag" key, which selects the branch of onMessageReceived that handles
     * the message.
     */
    String firebasetag;
    /**
     * Payload's "notifcationfiontype" value. generateNotification uses it as the title of every
     * notification it builds, and as the custom view's message text for attendance.
     */
    String firebaseNotifcationfionType;
    /**
     * Login type read from shared preferences. The comparisons below test it against "T", "P",
     * "STU" and "SCH", and generateNotification uses it to pick which activity a tap opens.
     */
    public static String st_logintype;
    public static String TempDeactivate;

    /**
     * Called when the messaging library issues a new registration token. This method only logs the
     * token and saves it locally.
     */
    @Override
    public void onNewToken(String token) {
        Log.e("Refreshed token:", token);
        // An empty token is not written, so a previously saved token stays in place.
        if (!token.isEmpty()) {
            // Stored under "refreshedToken" in the "TokenSavedInstalledTime" preferences file.
            // apply() writes asynchronously, so the method returns before the value reaches disk.
            SharedPreferences.Editor editor = getSharedPreferences("TokenSavedInstalledTime", MODE_PRIVATE).edit();
            editor.putString("refreshedToken", token);
            editor.apply();
        }
    }
    /**
     * Handles one incoming data message. Recipient filtering happens here and presentation happens
     * in generateNotification. Tags not listed below fall through without posting anything.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // One catch-all covers the whole handler. Any dereferenced key that is missing, or an
        // empty "user", throws and ends handling of this message with no notification.
        try {


            // Clears the shared static state so values from a previous message never reach this
            // message's intent extras.
            finalTag = "";
            class_id = ""; section_id = ""; student_id = ""; Schoolid = "";

            Log.d("ContentValues", "From: " + remoteMessage.getFrom());
            System.out.println("Data Payload: " + remoteMessage.getData().toString());

            // Raw map of payload key/value strings. The JSONObject built from it is used only for
            // the printed log line.
            Map msg_obj = remoteMessage.getData();
            JSONObject jsondata = new JSONObject(msg_obj);
            System.out.println("Notification Body: " + jsondata);
            // This must run before any generateNotification call, because the static method routes
            // by st_logintype.
            st_logintype = SingleTon.getshareprefrence(this, "logintype");
            // get returns null for an absent key. A null tag reaches the equals call in the
            // dispatch below and throws into the outer catch.
            firebasetag = remoteMessage.getData().get("tag");
            firebaseNotifcationfionType = remoteMessage.getData().get("notifcationfiontype");

            System.out.println("chk firebasetag firebaseNotifcationfionType <><>"+firebaseNotifcationfionType);
            System.out.println("chk firebasetag 22 <><>"+firebasetag);
            // Ids are extracted only when the first character of "user" is P, T, C or S, compared
            // case-insensitively. For example, "t1024" qualifies, while "x9" goes straight to the
            // tag dispatch with every id left "". An absent or empty "user" throws here.
            if(String.valueOf(remoteMessage.getData().get("user").charAt(0)).equalsIgnoreCase("P")||
                    String.valueOf(remoteMessage.getData().get("user").charAt(0)).equalsIgnoreCase("T")||
                    String.valueOf(remoteMessage.getData().get("user").charAt(0)).equalsIgnoreCase("C")||
                    String.valueOf(remoteMessage.getData().get("user").charAt(0)).equalsIgnoreCase("S"))
            {
                // Each id is read in its own try, so one missing key (toString on null throws)
                // does not stop the others from being copied. The failed field keeps the "" it was
                // reset to.
                try {
                    String remote =remoteMessage.getData().get("student_id").toString();
                    student_id=remote;
                }catch (Exception e)
                {
                    e.printStackTrace();
                }

                try {
                    String remote =remoteMessage.getData().get("school_id").toString();
                    Schoolid=remote;
                }catch (Exception e)
                {
                    e.printStackTrace();
                }

                try {
                    String remote =remoteMessage.getData().get("class_id").toString();
                    class_id=remote;
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
                try {
                    String remote =remoteMessage.getData().get("section_id").toString();
                    section_id=remote;
                }catch (Exception e)
                {
                    e.printStackTrace();
                }

                try {
                    if(student_id!=null&&Schoolid!=null) {
                    }else {
                        student_id = "";
                        Schoolid = "";
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
                try {
                    if(class_id!=null&&section_id!=null) {
                    }else {
                        class_id = "";
                        section_id = "";
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            System.out.println("TAG>>>>" +firebasetag);
            // "message" is matched case-sensitively, while every other tag below is compared with
            // equalsIgnoreCase.
            if (firebasetag.equals("message")) {
                String message = remoteMessage.getData().get("message").toString();
                String user = remoteMessage.getData().get("user").toString();
                String sender = remoteMessage.getData().get("sender").toString();

                // The recipient check compares the payload's "user" case-insensitively with the
                // email saved at login.
                String email = SingleTon.getshareprefrence(getApplicationContext(), "email");
                Log.d("EMAIL", ">>" + (!SingleTon.getshareprefrence(getApplicationContext(), "logintype").equals("SCH")) + (email.equalsIgnoreCase(user)));
                Log.d("EMAIL", ">>" + (email));
                // Other users get a chat notification only when it is addressed to them. A
                // school-admin ("SCH") login is notified for every message tag, whichever inner
                // branch runs, since both inner branches post the same notification.
                if (email.equalsIgnoreCase(user) && !SingleTon.getshareprefrence(getApplicationContext(), "logintype").equals("SCH")) {
                    //Calling method to generate notification
                    Log.d("Notification", "IFF");
                    // Arguments are the notification type, the context, the title from the
                    // payload, the body text and the sender. generateNotification shows the last
                    // two as "sender - message".
                    generateNotification("message", this,  firebaseNotifcationfionType, message, sender);
                } else if (SingleTon.getshareprefrence(getApplicationContext(), "logintype").equals("SCH")) {
                    if (student_id.equals(Schoolid)) {
                        Log.d("Notification","else if");
                        generateNotification("message", this,  firebaseNotifcationfionType, message, sender);
                    } else {
                        generateNotification("message", this, firebaseNotifcationfionType, message, sender);
                    }
                } else {
                    Log.d("Notification", "no notification");
                }
            }
            else if (firebasetag.equalsIgnoreCase("homework")) {
                // Homework body comes from the "homework" key and the subject from "subjectname".
                // generateNotification puts the subject into the title, not the body.
                String message = remoteMessage.getData().get("homework").toString();
                String user = remoteMessage.getData().get("user").toString();
                String name = remoteMessage.getData().get("subjectname").toString();

                // Homework and attendance check only the email, so school admins are notified when
                // the email matches.
                if(SingleTon.getshareprefrence(getApplicationContext(),"email").equalsIgnoreCase(user))
                {
                    generateNotification("homework", this,  firebaseNotifcationfionType, message, name);
                }
            }
            else if (firebasetag.equalsIgnoreCase("attendance")) {
                // The "mark" key carries the attendance status letter. generateNotification maps
                // p, a or l to a coloured label beside the subject.
                String message = remoteMessage.getData().get("mark").toString();
                String user = remoteMessage.getData().get("user").toString();
                String name = remoteMessage.getData().get("subjectname").toString();
                if(SingleTon.getshareprefrence(getApplicationContext(),"email").equalsIgnoreCase(user))
                {
                    generateNotification("attendance", this,  firebaseNotifcationfionType, message, name);
                }
            }
            else if (firebasetag.equalsIgnoreCase("calender")) {
                // Calendar events take their text from "event".
                String message = remoteMessage.getData().get("event").toString();
                String user = remoteMessage.getData().get("user").toString();

                // Calendar and album notifications skip school-admin logins even when the email
                // matches.
                if(SingleTon.getshareprefrence(getApplicationContext(),"email").equalsIgnoreCase(user) && !SingleTon.getshareprefrence(getApplicationContext(), "logintype").equals("SCH"))
                {
                    generateNotification("calender", this,  firebaseNotifcationfionType, message, "");
                }
            }
            else if (firebasetag.equalsIgnoreCase("album")) {
                // The album tag is forwarded as type "photogllery", the spelling
                // generateNotification matches. The album's "name" becomes the body.
                String message = remoteMessage.getData().get("name").toString();
                String user = remoteMessage.getData().get("user").toString();

                if(SingleTon.getshareprefrence(getApplicationContext(),"email").equalsIgnoreCase(user) && !SingleTon.getshareprefrence(getApplicationContext(), "logintype").equals("SCH"))
                {
                    generateNotification("photogllery", this,  firebaseNotifcationfionType, message, "");
                }
            }
            else if (firebasetag.equalsIgnoreCase("result")) {
                // Marks stay strings and are concatenated, not parsed. obtainedmarks "45" and
                // marks "100" give the body "45/ 100", with the subject passed as the name.
                String totalmarks = remoteMessage.getData().get("marks").toString();
                String passingmarks = remoteMessage.getData().get("passingmarks").toString();
                String obtainedmarks = remoteMessage.getData().get("obtainedmarks").toString();
                String subject = remoteMessage.getData().get("subject").toString();
                String user = remoteMessage.getData().get("user").toString();

                if(SingleTon.getshareprefrence(getApplicationContext(),"email").equalsIgnoreCase(user))
                {
                    generateNotification("result", this, firebaseNotifcationfionType, obtainedmarks + "/ " + (totalmarks), subject);
                }
            }
            else if (firebasetag.equalsIgnoreCase("complaint")) {
                Log.d("chk complaint <><","fkgjhj");
                String message = remoteMessage.getData().get("message").toString();
                // "from" is optional. A missing key is caught locally and the sender falls back to
                // "", so the complaint still posts.
                String _from=""; try{_from= remoteMessage.getData().get("from").toString();}catch (Exception e){e.printStackTrace();}
                String user = remoteMessage.getData().get("user").toString();

                String email = SingleTon.getshareprefrence(getApplicationContext(), "email");
                Log.d("complcomplaint<><",user+"<>"+email);

                if (email.equalsIgnoreCase(user)) {
                    System.out.println("Step 3  generate notification with title, icon, message, vibration etc");
                    generateNotification("complaint", this, firebaseNotifcationfionType, message, _from);
                }

            }
            else if (firebasetag.equalsIgnoreCase("School Gate Pass")) {
                // The gate-pass tag contains spaces and is matched case-insensitively.
                String message = remoteMessage.getData().get("message").toString();
                String _from = remoteMessage.getData().get("sender").toString();
                // Gate passes take their recipient from "studentid" rather than "user", and that
                // value is compared with the stored email.
                String user = remoteMessage.getData().get("studentid").toString();

                if (SingleTon.getshareprefrence(getApplicationContext(), "email").equalsIgnoreCase(user)) {
                    System.out.println("Step 3 generate notification with title, icon, message, vibration etc");
                    generateNotification("School Gate Pass", this, firebaseNotifcationfionType, message, _from);
                }
            }
            else if (firebasetag.equalsIgnoreCase("PendingFee")) {
                // Pending-fee messages read the sender from "sender" and the recipient from
                // "user", with the same email check as the other tags.
                String message = remoteMessage.getData().get("message").toString();
                String _from = remoteMessage.getData().get("sender").toString();
                String user = remoteMessage.getData().get("user").toString();
                if (SingleTon.getshareprefrence(getApplicationContext(), "email").equalsIgnoreCase(user)) {
                    System.out.println("Step 3  generate notification with title, icon, message, vibration etc");
                    generateNotification("PendingFee", this, firebaseNotifcationfionType, message, _from);
                }
            }
            else if (firebasetag.equalsIgnoreCase("request")) {
                // Requests follow the same pattern: body from "message", sender from "sender",
                // recipient from "user".
                String message = remoteMessage.getData().get("message").toString();
                String from = remoteMessage.getData().get("sender").toString();
                String user = remoteMessage.getData().get("user").toString();
                if (SingleTon.getshareprefrence(getApplicationContext(), "email").equalsIgnoreCase(user)) {
                    System.out.println("Step 3 generate notification with title, icon, message, vibration etc");
                    generateNotification("request", this, firebaseNotifcationfionType, message, from);
                }
            }
        }catch (Exception e)
        {
            // Catches every failure in parsing or dispatch so the callback itself does not throw.
            // The stack trace is the only record of a dropped message.
            e.printStackTrace();
        }
    }

    /**
     * Posts a plain notification that opens SplashActivity with messageBody in the "tag" extra and
     * the second argument in "notifcationfiontype". Request code 0 and notification ID 0 are the
     * same ones the homework branch of generateNotification uses, so either notification replaces
     * the other.
     */
    private void sendNotification(String messageBody,String image) {
        Intent intent = new Intent(this, SplashActivity.class);
        // CLEAR_TOP finishes any activities above an existing SplashActivity in the task instead
        // of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("tag",messageBody);
        intent.putExtra("notifcationfiontype", image);
        // FLAG_ONE_SHOT lets this PendingIntent be sent only once; after the first tap it can no
        // longer be used.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
               PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
               .setSmallIcon(R.drawable.icon)
                .setContentTitle(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

    /**
     * Builds and posts one notification for type, reading the static st_logintype and id fields
     * filled by onMessageReceived. Every branch follows the same steps: ensure the channel exists,
     * pick the activity to open, attach extras naming the type, wrap the intent in a PendingIntent
     * and notify. Request codes and IDs run 0 to 9 by type (homework 0, attendance 1, calendar 2,
     * gallery 3, message 4, result 5, complaint 6, request 7, gate pass 8, fee 9). A type string
     * with no branch posts nothing.
     */
    private static void generateNotification(String type,Context context,String firebaseNotifcationfionType, String message, String name) {
        if (type.equals("homework")) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // The title joins the payload's title text and the subject with two spaces. "Homework"
            // and "Science" give "Homework  Science".
            String mtitle =  firebaseNotifcationfionType+ "  " + name;

            // Channels exist only from API 26 (O). Re-creating a channel whose ID already exists
            // does not reset the lights or vibration it was first created with, so repeating this
            // per notification leaves the first settings in place.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel nc = new NotificationChannel("my_channel_id_01","My Notifications",NotificationManager.IMPORTANCE_DEFAULT);
                nc.setDescription("Channel description");
                nc.enableLights(true);
                nc.setLightColor(Color.RED);
                nc.setVibrationPattern(new long[]{0, 1000, 500, 1000});
                nc.enableVibration(true);
                nm.createNotificationChannel(nc);
            }
            // The channel ID must match the one created above. On API 26 and later, the channel's
            // importance, lights and vibration govern the notification.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context,"my_channel_id_01");
             Intent mIntent = null;
                // Routing: if isRunning reports true for the activity tied to the login type, the
                // tap opens that activity directly; otherwise it goes through SplashActivity.
                // Homework routes teacher, parent and student logins.
                if (st_logintype.equalsIgnoreCase("T")){
                    if(TechersActivity.isRunning(context))
                    {
                         mIntent = new Intent(context, TechersActivity.class);
                    }else {
                        mIntent = new Intent(context, SplashActivity.class);
                    }
                }
                else if (st_logintype.equalsIgnoreCase("P")) {
                    if(ParentsActivity.isRunning(context))
                    {
                        mIntent = new Intent(context, ParentsActivity.class);
                    }else {
                        mIntent = new Intent(context, SplashActivity.class);
                    }
                }
                else if (st_logintype.equalsIgnoreCase("STU")){
                    if(StudentActivity.isRunning(context))
                    {
                        mIntent = new Intent(context, StudentActivity.class);
                    }else {
                        mIntent = new Intent(context, SplashActivity.class);
                    }
                }

                // Class and section ids are attached when either is non-empty. For example, class
                // "7" with section "" still adds both extras.
                if(!class_id.equals("")||!section_id.equals("")) {
                    mIntent.putExtra("class_id", class_id);
                    mIntent.putExtra("section_id", section_id);
                }
                // The "homework" extra holds the type string, and "notifcationfiontype" repeats
                // the type name for the activity that opens.
                mIntent.putExtra("homework", type);
            // finalTag is set just before the notification is posted, so it names the type most
            // recently shown.
            finalTag="homework";
            mIntent.putExtra("notifcationfiontype", "homework");
            // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target activity.
            // Activities above it are finished, and the intent reaches it through onNewIntent
            // instead of creating a new instance.
            mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // FLAG_UPDATE_CURRENT keeps the PendingIntent for request code 0 but replaces its
            // extras, so tapping an older homework notification delivers the newest ids.
            PendingIntent pendingIntent1 = PendingIntent.getActivity(context, 0, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // DEFAULT_ALL asks for the default sound, vibration and lights. On API 26 and later,
            // the channel's settings apply instead.
            notificationBuilder.setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.icon)
                    .setTicker("ContentValues")
                    .setContentText(message)
                    .setContentIntent(pendingIntent1)
                    .setContentTitle(mtitle);
            // ID 0 matches request code 0, so a later homework message replaces this one in the
            // shade.
            nm.notify(0, notificationBuilder.build());
        }
        else if (type.equals("attendance")) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            RemoteViews customPushNotificationView = null;
            // RemoteViews takes the package holding the layout resource. "com.valralix" must be
            // the package that contains R.layout.custompushnotificationview.
            customPushNotificationView = new RemoteViews("com.valralix", R.layout.custompushnotificationview);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel nc = new NotificationChannel("my_channel_id_01","My Notifications",NotificationManager.IMPORTANCE_DEFAULT);
                nc.setDescription("Channel description");
                nc.enableLights(true);
                nc.setLightColor(Color.RED);
                nc.setVibrationPattern(new long[]{0, 1000, 500, 1000});
                nc.enableVibration(true);
                nm.createNotificationChannel(nc);
            }
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context,"my_channel_id_01");
            Intent mIntent=null;
            // Attendance uses the same routing as homework: teacher, parent and student logins
            // each open their own activity when it is running, otherwise SplashActivity.
            if (st_logintype.equalsIgnoreCase("T")){
                if(TechersActivity.isRunning(context))
                {
                    mIntent = new Intent(context, TechersActivity.class);
                }else {
                    mIntent = new Intent(context, SplashActivity.class);
                }
            }

            else if (st_logintype.equalsIgnoreCase("P")){
                if(ParentsActivity.isRunning(context))
                {
                    mIntent = new Intent(context, ParentsActivity.class);
                }else {
                    mIntent = new Intent(context, SplashActivity.class);
                }
            }

            else if (st_logintype.equalsIgnoreCase("STU")){
                if(StudentActivity.isRunning(context))
                {
                    mIntent = new Intent(context, StudentActivity.class);
                }else {
                    mIntent = new Intent(context, SplashActivity.class);
                }
            }
            // Student and school ids are attached as a pair when either is non-empty.
            if(!student_id.equals("")||!Schoolid.equals("")) {
                mIntent.putExtra("student_id", student_id);
                mIntent.putExtra("Schoolid", Schoolid);
            }
            mIntent.putExtra("attendance", type);
            finalTag="attendance";
            mIntent.putExtra("notifcationfiontype", "attendance");
            mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Request code 1 keeps this PendingIntent separate from the homework one, so updating
            // its extras does not change the homework tap target.
            PendingIntent pendingIntent2 = PendingIntent.getActivity(context, 1, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // setContent replaces the standard layout with the custom view, so what shows is the
            // view's fields filled below. setLights and setVibrate take effect only below API 26,
            // where channels do not exist.
            notificationBuilder.setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.icon)
                    .setTicker("ContentValues")
                    .setContent(customPushNotificationView)
                    .setContentIntent(pendingIntent2)
                    .setContentTitle(firebaseNotifcationfionType)
                    .setLights(0xffffff00, 500, 500)
                    .setVibrate(new long[]{100, 200, 200, 200,200,200,1000})
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

            // The view is filled after the builder receives it but before build() runs, so these
            // values are included in the posted notification.
            customPushNotificationView.setImageViewResource(R.id.icon, R.drawable.icon);
            customPushNotificationView.setImageViewResource(R.id.icon, R.drawable.icon);

            // Each status label is wrapped in a font tag with its colour: green for present, red
            // for absent and orange for leave. Html.fromHtml turns the tag into coloured text.
            String half1 = "<font color='#076E2E'>"+context.getResources().getString(R.string.present)+"</font>";
            String half2 = "<font color='red'>"+context.getResources().getString(R.string.Absent)+"</font>";
            String half3 = "<font color='#FFA500'>"+context.getResources().getString(R.string.Leave)+"</font>";

            // The status letter in message picks the label, compared case-insensitively, and the
            // label is placed after the upper-cased subject. Message "A" with name "maths" shows
            // "MATHS  " followed by the red absent label.
            customPushNotificationView.setTextViewText(R.id.subject,Html.fromHtml(message.equalsIgnoreCase("p")?name.toUpperCase()+"  "+half1:message.equalsIgnoreCase("A")?name.toUpperCase()+ "  "+half2
                   :message.equalsIgnoreCase("l")?name.toUpperCase()+"  "+half3:null));
            // The payload's title text also fills the view's message field.
            customPushNotificationView.setTextViewText(R.id.message,firebaseNotifcationfionType);

            // ID 1 pairs with request code 1, so only an earlier attendance notification is
            // replaced.
            nm.notify(1, notificationBuilder.build());
        }
        else if (type.equals("calender")) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel nc = new NotificationChannel("my_channel_id_01","My Notifications",NotificationManager.IMPORTANCE_DEFAULT);
                nc.setDescription("Channel description");
                nc.enableLights(true);
                nc.setLightColor(Color.RED);
                nc.setVibrationPattern(new long[]{0, 1000, 500, 1000});
                nc.enableVibration(true);
                nm.createNotificationChannel(nc);
            }
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context,"my_channel_id_01");

            Intent mIntent=null;
            // Calendar routing covers teacher, parent and student logins, in the same way as
            // homework.
            if (st_logintype.equalsIgnoreCase("T")){
                if(TechersActivity.isRunning(context))
                {
                    mIntent = new Intent(context, TechersActivity.class);
                }else {
                    mIntent = new Intent(context, SplashActivity.class);
                }
            }

            else if (st_logintype.equalsIgnoreCase("P")){
                if(ParentsActivity.isRunning(context))
                {
                    mIntent = new Intent(context, ParentsActivity.class);
                }else {
                    mIntent = new Intent(context, SplashActivity.class);
                }
            }

            else if (st_logintype.equalsIgnoreCase("STU")){
                if(StudentActivity.isRunning(context))
                {
                    mIntent = new Intent(context, StudentActivity.class);
                }else {
                    mIntent = new Intent(context, SplashActivity.class);
                }
            }
            // The incoming type is spelled "calender", but the extra key, the notifcationfiontype
            // value and finalTag all use "calendar".
            mIntent.putExtra("calendar", type);
            finalTag="calendar";
            mIntent.putExtra("notifcationfiontype", "calendar");
            // Student and school ids are attached when either is non-empty.
            if(!student_id.equals("")||!Schoolid.equals("")) {
                mIntent.putExtra("student_id", student_id);
                mIntent.putExtra("Schoolid", Schoolid);
            }

            mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Request code 2 and notification ID 2 belong to calendar events. The event text from
            // the payload is the body.
            PendingIntent pendingIntent3 = PendingIntent.getActivity(context, 2, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notificationBuilder.setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.icon)
                    .setTicker("ContentValues")
                    .setContentText(message)
                    .setContentIntent(pendingIntent3)
                    .setContentTitle(firebaseNotifcationfionType);

            nm.notify(2, notificationBuilder.build());
        }
        else if (type.equals("photogllery")) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel nc = new NotificationChannel("my_channel_id_01","My Notifications",NotificationManager.IMPORTANCE_DEFAULT);
                nc.setDescription("Channel description");
                nc.enableLights(true);
                nc.setLightColor(Color.RED);
                nc.setVibrationPattern(new long[]{0, 1000, 500, 1000});
                nc.enableVibration(true);
                nm.createNotificationChannel(nc);
            }
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context,"my_channel_id_01");

            Intent mIntent=null;
             if (st_logintype.equalsIgnoreCase("T")){
                 if(TechersActivity.isRunning(context))
                 {
                     mIntent = new Intent(context, TechersActivity.class);
                 }else {
                     mIntent = new Intent(context, SplashActivity.class);
                 }
            }

             else if (st_logintype.equalsIgnoreCase("P")){
                 if(ParentsActivity.isRunning(context))
                 {
                     mIntent = new Intent(context, ParentsActivity.class);
                 }else {
                     mIntent = new Intent(context, SplashActivity.class);
                 }
            }

             else if (st_logintype.equalsIgnoreCase("STU")){
                 if(StudentActivity.isRunning(context))
                 {
                     mIntent = new Intent(context, StudentActivity.class);
                 }else {
                     mIntent = new Intent(context, SplashActivity.class);
                 }
            }

            // The extra key, the notifcationfiontype value and finalTag use "Photo Gallery" with a
            // space, not the "photogllery" type string that selected this branch.
            mIntent.putExtra("Photo Gallery", type);
            finalTag="Photo Gallery";
            mIntent.putExtra("notifcationfiontype", "Photo Gallery");
            if(!student_id.equals("")||!Schoolid.equals("")) {
                mIntent.putExtra("student_id", student_id);
                mIntent.putExtra("Schoolid", Schoolid);
            }

            mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Request code 3 and notification ID 3 belong to album notifications. The album name
            // is the body.
            PendingIntent pendingIntent4 = PendingIntent.getActivity(context, 3, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notificationBuilder.setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.icon)
                    .setTicker("ContentValues")
                    .setContentText(message)
                    .setContentIntent(pendingIntent4)
                    .setContentTitle(firebaseNotifcationfionType);

            nm.notify(3, notificationBuilder.build());
        }
        else if (type.equals("message")) {
            // Only this branch and the fee branch have their own try. A failure here is printed
            // inside generateNotification and does not reach onMessageReceived's catch.
            try {
                NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel nc = new NotificationChannel("my_channel_id_01", "My Notifications", NotificationManager.IMPORTANCE_DEFAULT);
                    nc.setDescription("Channel description");
                    nc.enableLights(true);
                    nc.setLightColor(Color.RED);
                    nc.setVibrationPattern(new long[]{0, 1000, 500, 1000});
                    nc.enableVibration(true);
                    nm.createNotificationChannel(nc);
                }
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "my_channel_id_01");
                Intent mIntent = null;
                if (st_logintype.equalsIgnoreCase("T")) {
                    if(TechersActivity.isRunning(context))
                    {
                        mIntent = new Intent(context, TechersActivity.class);
                    }else {
                        mIntent = new Intent(context, SplashActivity.class);
                    }
                }
                else if (st_logintype.equalsIgnoreCase("P")) {
                    if(ParentsActivity.isRunning(context))
                    {
                        mIntent = new Intent(context, ParentsActivity.class);
                    }else {
                        mIntent = new Intent(context, SplashActivity.class);
                    }
                }
                else if (st_logintype.equalsIgnoreCase("SCH")) {
                    if(SchoolAdminActivity.isRunning(context))
                    {
                        mIntent = new Intent(context, SchoolAdminActivity.class);
                    }else {
                        mIntent = new Intent(context, SplashActivity.class);
                    }
                }
                else if (st_logintype.equalsIgnoreCase("STU")) {
                    if(StudentActivity.isRunning(context))
                    {
                        mIntent = new Intent(context, StudentActivity.class);
                    }else {
                        mIntent = new Intent(context, SplashActivity.class);
                    }
                }
                mIntent.putExtra("message", type);
                finalTag = "message";
                mIntent.putExtra("notifcationfiontype", "message");
                // The ids attached here are the student and school ids read from the payload,
                // whatever the login type.
                if (!student_id.equals("") || !Schoolid.equals("")) {
                    mIntent.putExtra("student_id", student_id);
                    mIntent.putExtra("Schoolid", Schoolid);
                }
                mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // Request code 4 and notification ID 4 belong to chat messages.
                PendingIntent pendingIntent5 = PendingIntent.getActivity(context, 4, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                // The body puts the sender first. Name "Office" and message "Meeting at 10" give
                // "Office - Meeting at 10".
                notificationBuilder.setAutoCancel(true)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setWhen(System.currentTimeMillis())
                        .setSmallIcon(R.drawable.icon)
                        .setTicker("ContentValues")
                        .setContentText(name + " - " + message)
                        .setContentIntent(pendingIntent5)
                        .setContentTitle(firebaseNotifcationfionType);

                nm.notify(4, notificationBuilder.build());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        else if (type.equals("result")) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel nc = new NotificationChannel("my_channel_id_01","My Notifications",NotificationManager.IMPORTANCE_DEFAULT);
                nc.setDescription("Channel description");
                nc.enableLights(true);
                nc.setLightColor(Color.RED);
                nc.setVibrationPattern(new long[]{0, 1000, 500, 1000});
                nc.enableVibration(true);
                nm.createNotificationChannel(nc);
            }
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context,"my_channel_id_01");

            Intent mIntent=null;
            // Result routing covers teacher, parent and student logins.
            if (st_logintype.equalsIgnoreCase("T")){
                if(TechersActivity.isRunning(context))
                {
                    mIntent = new Intent(context, TechersActivity.class);
                }else {
                    mIntent = new Intent(context, SplashActivity.class);
                }
            }
            else if (st_logintype.equalsIgnoreCase("P")){
                if(ParentsActivity.isRunning(context))
                {
                    mIntent = new Intent(context, ParentsActivity.class);
                }else {
                    mIntent = new Intent(context, SplashActivity.class);
                }
            }
            else if (st_logintype.equalsIgnoreCase("STU")){
                if(StudentActivity.isRunning(context))
                {
                    mIntent = new Intent(context, StudentActivity.class);
                }else {
                    mIntent = new Intent(context, SplashActivity.class);
                }
            }
            mIntent.putExtra("result", type);
            finalTag="result";
            mIntent.putExtra("notifcationfiontype", "result");
            if(!student_id.equals("")||!Schoolid.equals("")) {
                mIntent.putExtra("student_id", student_id);
                mIntent.putExtra("Schoolid", Schoolid);
            }
            mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Request code 5 and notification ID 5 belong to results.
            PendingIntent pendingIntent6 = PendingIntent.getActivity(context, 5, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // The subject is upper-cased before the marks. Name "science" and message "45/ 100"
            // give "SCIENCE 45/ 100".
            notificationBuilder.setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.icon)
                    .setTicker("ContentValues")
                    .setContentText(name.toUpperCase()+ " "+ message)
                    .setContentIntent(pendingIntent6)
                    .setContentTitle(firebaseNotifcationfionType);

            nm.notify(5, notificationBuilder.build());

        }
        else if (type.equals("complaint")) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel nc = new NotificationChannel("my_channel_id_01","My Notifications",NotificationManager.IMPORTANCE_DEFAULT);
                nc.setDescription("Channel description");
                nc.enableLights(true);
                nc.setLightColor(Color.RED);
                nc.setVibrationPattern(new long[]{0, 1000, 500, 1000});
                nc.enableVibration(true);
                nm.createNotificationChannel(nc);
            }
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context,"my_channel_id_01");
            Intent mIntent=null;
            // The complaint, request and gate-pass branches choose an activity only for a teacher
            // ("T") login.
            if (st_logintype.equalsIgnoreCase("T")){
                if(TechersActivity.isRunning(context))
                {
                    mIntent = new Intent(context, TechersActivity.class);
                }else {
                    mIntent = new Intent(context, SplashActivity.class);
                }
            }
            mIntent.putExtra("complaint", type);
            finalTag="complaint";
            mIntent.putExtra("notifcationfiontype", "complaint");
            // Complaints attach the class and section ids, unlike most other types, which attach
            // the student and school ids.
            if(!class_id.equals("")||!section_id.equals("")) {
                mIntent.putExtra("class_id", class_id);
                mIntent.putExtra("section_id", section_id);
            }
            mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Request code 6 and notification ID 6 belong to complaints. The body is the complaint
            // text, and the sender read in onMessageReceived is not shown.
            PendingIntent pendingIntent7 = PendingIntent.getActivity(context, 6, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notificationBuilder.setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.icon)
                    .setTicker("ContentValues")
                    .setContentText(message)
                    .setContentIntent(pendingIntent7)
                    .setContentTitle(firebaseNotifcationfionType);

            nm.notify(6, notificationBuilder.build());
        }
        else if (type.equals("request")) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel nc = new NotificationChannel("my_channel_id_01","My Notifications",NotificationManager.IMPORTANCE_DEFAULT);
                nc.setDescription("Channel description");
                nc.enableLights(true);
                nc.setLightColor(Color.RED);
                nc.setVibrationPattern(new long[]{0, 1000, 500, 1000});
                nc.enableVibration(true);
                nm.createNotificationChannel(nc);
            }
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context,"my_channel_id_01");
            Intent mIntent=null;
            if (st_logintype.equalsIgnoreCase("T")){
                if(TechersActivity.isRunning(context))
                {
                    mIntent = new Intent(context, TechersActivity.class);
                }else {
                    mIntent = new Intent(context, SplashActivity.class);
                }
            }
            // No id extras are added for requests; only the type name goes with the intent.
            mIntent.putExtra("request", type);
            finalTag="request";
            mIntent.putExtra("notifcationfiontype", "request");
            mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Request code 7 and notification ID 7 belong to requests.
            PendingIntent pendingIntent8 = PendingIntent.getActivity(context, 7, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notificationBuilder.setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.icon)
                    .setTicker("ContentValues")
                    .setContentText(message)
                    .setContentIntent(pendingIntent8)
                    .setContentTitle(firebaseNotifcationfionType);

            nm.notify(7, notificationBuilder.build());
        }
        else if (type.equals("School Gate Pass")) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel nc = new NotificationChannel("my_channel_id_01","My Notifications",NotificationManager.IMPORTANCE_DEFAULT);
                nc.setDescription("Channel description");
                nc.enableLights(true);
                nc.setLightColor(Color.RED);
                nc.setVibrationPattern(new long[]{0, 1000, 500, 1000});
                nc.enableVibration(true);
                nm.createNotificationChannel(nc);
            }
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context,"my_channel_id_01");
            Intent mIntent=null;
            if (st_logintype.equalsIgnoreCase("T")){
                if(TechersActivity.isRunning(context))
                {
                    mIntent = new Intent(context, TechersActivity.class);
                }else {
                    mIntent = new Intent(context, SplashActivity.class);
                }
            }
            // The extra key "SchoolGatePass" has no spaces, while the notifcationfiontype value
            // and finalTag keep "School Gate Pass".
            mIntent.putExtra("SchoolGatePass", type);
            finalTag="School Gate Pass";
            mIntent.putExtra("notifcationfiontype", "School Gate Pass");
            mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // This reuses the local name pendingIntent8 from the request branch, but request code
            // 8 and notification ID 8 keep gate passes separate.
            PendingIntent pendingIntent8 = PendingIntent.getActivity(context, 8, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notificationBuilder.setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.icon)
                    .setTicker("ContentValues")
                    .setContentText(message)
                    .setContentIntent(pendingIntent8)
                    .setContentTitle(firebaseNotifcationfionType);

            nm.notify(8, notificationBuilder.build());
        }
        else if (type.equals("PendingFee")) {
            try {
                NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel nc = new NotificationChannel("my_channel_id_01", "My Notifications", NotificationManager.IMPORTANCE_DEFAULT);
                    nc.setDescription("Channel description");
                    nc.enableLights(true);
                    nc.setLightColor(Color.RED);
                    nc.setVibrationPattern(new long[]{0, 1000, 500, 1000});
                    nc.enableVibration(true);
                    nm.createNotificationChannel(nc);
                }
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "my_channel_id_01");
                Intent mIntent = null;
                // Fee notifications route teacher and parent logins.
                if (st_logintype.equalsIgnoreCase("T")) {
                    if (TechersActivity.isRunning(context)) {
                        mIntent = new Intent(context, TechersActivity.class);
                    } else {
                        mIntent = new Intent(context, SplashActivity.class);
                    }
                }
                else if (st_logintype.equalsIgnoreCase("P")) {
                    if (ParentsActivity.isRunning(context)) {
                        mIntent = new Intent(context, ParentsActivity.class);
                    } else {
                        mIntent = new Intent(context, SplashActivity.class);
                    }
                }
                mIntent.putExtra("PendingFee", type);
                finalTag = "PendingFee";
                mIntent.putExtra("notifcationfiontype", "PendingFee");
                mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // Request code 9 and notification ID 9 belong to fee notices, the last of the ten
                // per-type slots.
                PendingIntent pendingIntent9 = PendingIntent.getActivity(context, 9, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                notificationBuilder.setAutoCancel(true)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setWhen(System.currentTimeMillis())
                        .setSmallIcon(R.drawable.icon)
                        .setTicker("ContentValues")
                        .setContentText(message)
                        .setContentIntent(pendingIntent9)
                        .setContentTitle(firebaseNotifcationfionType);

                nm.notify(9, notificationBuilder.build());
            }catch (Exception e)
            {e.printStackTrace();}

        }
    }

}
