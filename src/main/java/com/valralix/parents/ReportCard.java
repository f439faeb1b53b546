/*
 * Builds a report-card PDF URL for the student, class and section selected in ParentSingleTon,
 * stamped with today's date. It downloads the file with DownloadFile and shows it in a PDFView
 * when the callback reports the file path. Class "19" uses one endpoint with term_id=1. Every
 * other class uses a lower-secondary endpoint with term_id=B. The base address comes from the
 * "valralix.portal" system property, with a built-in default.
 */
package com.valralix.parents;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Toast;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.valralix.R;
import com.utility.DownloadFile;
import com.utility.SingleTon;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ReportCard extends Fragment {

    View rootView;
    PDFView pdfView;
    String selectedClass_id, selectedsection_id, selectedStudent_id, urladdress;
    WebView webView;
    String my_class;
    String date;
    String classid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.report_card, container, false);
        pdfView = (PDFView) rootView.findViewById(R.id.pdfView);


        selectedStudent_id = ParentSingleTon.getSelectedStudentid();// get student id.
        selectedClass_id = ParentSingleTon.getSelectedClassid();// get class id
        selectedsection_id = ParentSingleTon.getSelectedSectionid();// get section id

        // The date is expected as dd-MM-yyyy and is reformatted to "dd MMM,yyyy". The month
        // abbreviation follows the device's default locale, since no Locale is given.
        date = SingleTon.currentDate();

        //  converting date format.
        SimpleDateFormat input_date = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat output_date = new SimpleDateFormat("dd MMM,yyyy");

        // If parsing fails, the date keeps the string returned by SingleTon.currentDate and is
        // sent unformatted.
        try {
            Date date_input = input_date.parse(date);
            date = output_date.format(date_input);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // selectedClass_id must be non-null, because equals is called on it.
        if (selectedClass_id.equals("19")) {
            // The section, student id and formatted date are concatenated as they are, including
            // the space and comma in the date.
            String url = System.getProperty("valralix.portal", "https://www.schoolportal.example") + "/cbse/school-report-card-for-ix-pdf.php?term_id=1&school_id=6593&msid=6936&class=" +
                    "19" + "&group=" + selectedsection_id + "&selectItemstudent_id[]=" + selectedStudent_id + "&report_card_date=" + date;
            System.out.println("chl url here 11" + url);
            // Load and page errors are only printed, so a bad PDF leaves the view empty without
            // telling the user.
            DownloadFile.DownloadFileCallback callback = new DownloadFile.DownloadFileCallback() {
                @Override
                public void onFileDownloaded(String filePath) {
                    File downloadedFile = new File(filePath);
                    pdfView.fromFile(downloadedFile)
                            .onError(new OnErrorListener() {
                                @Override
                                public void onError(Throwable t) {
                                    t.printStackTrace();
                                }
                            })
                            .onPageError(new OnPageErrorListener() {
                                @Override
                                public void onPageError(int page, Throwable t) {
                                    t.printStackTrace();
                                }
                            })
                            .load();
                }

                @Override
                public void onErrorOccurred(String errorMessage) {
                    Toast.makeText(getContext(), "error", Toast.LENGTH_SHORT).show();
                }
            };

            DownloadFile downloadFileTask = new DownloadFile(getActivity(), callback);
            downloadFileTask.execute(url);

        } else {
            // Only the listed ids set my_class. For any other id it keeps its prior value, which
            // is null on a fresh fragment and is then written into the URL as "null".
            if (selectedClass_id.equals("2")) {
                my_class = "2";
            } else if (selectedClass_id.equals("3")) {
                my_class = "3";
            } else if (selectedClass_id.equals("4")) {
                my_class = "4";
            } else if (selectedClass_id.equals("5")) {
                my_class = "5";
            } else if (selectedClass_id.equals("6")) {
                my_class = "6";
            } else if (selectedClass_id.equals("7")) {
                my_class = "7";
            } else if (selectedClass_id.equals("8")) {
                my_class = "8";
            } else if (selectedClass_id.equals("18")) {
                my_class = "18";
            }

            String url = System.getProperty("valralix.portal", "https://www.schoolportal.example") + "/cbse/school-report-card-for-lower-secondary-pdf.php?term_id=B&school_id=6593&msid=6936&class=" +
                    my_class + "&group=" + selectedsection_id + "&selectItemstudent_id[]=" + selectedStudent_id + "&report_card_date=" + date;

            // Same handling as the class "19" branch, applied to the lower-secondary download.
            DownloadFile.DownloadFileCallback callback = new DownloadFile.DownloadFileCallback() {
                @Override
                public void onFileDownloaded(String filePath) {
                    File downloadedFile = new File(filePath);
                    pdfView.fromFile(downloadedFile)
                            .onError(new OnErrorListener() {
                                @Override
                                public void onError(Throwable t) {
                                    t.printStackTrace();
                                }
                            })
                            .onPageError(new OnPageErrorListener() {
                                @Override
                                public void onPageError(int page, Throwable t) {
                                    t.printStackTrace();
                                }
                            })
                            .load();
                }

                @Override
                public void onErrorOccurred(String errorMessage) {
                    Toast.makeText(getContext(), "error", Toast.LENGTH_SHORT).show();
                }
            };

            DownloadFile downloadFileTask = new DownloadFile(getActivity(), callback);
            downloadFileTask.execute(url);

        }


        // The view is returned at once, and the PDF appears only after DownloadFile calls
        // onFileDownloaded.
        return rootView;
    }
}
