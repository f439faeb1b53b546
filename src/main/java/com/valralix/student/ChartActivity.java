/*
 * Draws a static bar chart comparing each exam's maximum marks with the marks obtained. The caller
 * stores the data first through the static data method. onCreate then builds x-axis labels from
 * the exam names and two bar sets, red for totals and green for obtained marks, with each value
 * rounded to an int. Touch, zoom and scaling are turned off, and the bars animate in over three
 * seconds.
 */
package com.valralix.student;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.valralix.R;

import java.util.ArrayList;

public class ChartActivity extends Activity{
	/**
	 * Static so data can be handed over before the activity exists; the lists are expected to be
	 * the same length, with index i describing one exam.
	 */
	static ArrayList<String> arraylist_exam_name=new ArrayList<String>();
	static ArrayList<String> arraylist_total=new ArrayList<String>();
	static ArrayList<String> arraylist_passing=new ArrayList<String>();
	static ArrayList<String> arraylist_obtained=new ArrayList<String>();
	ActionBar actionBar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chart);
		
		actionBar=getActionBar();
		getActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bluestartcolor)));
		getActionBar().setTitle(getString(R.string.progresschart));
		
		BarChart chart = (BarChart) findViewById(R.id.chart);
		  
		 // Each bar's x value is its index i, which picks the exam-name label at the same index.
		 BarData data = new BarData(getXAxisValues(), getDataSet());
		 chart.setTouchEnabled(false);
		 chart.setDoubleTapToZoomEnabled(false);
		 chart.setScaleEnabled(false);
		
		 chart.setData(data);
		 chart.setDescription(getResources().getString(R.string.progresschart));
		 chart.animateXY(3000, 3000);
		 chart.invalidate();
	}

	

	private ArrayList<BarDataSet> getDataSet() {
		
		ArrayList<BarEntry> valueSet1 = new ArrayList<BarEntry>();
		
		// Each entry must parse as a double, otherwise NumberFormatException propagates out of
		// onCreate.
		for (int i = 0; i < arraylist_total.size(); i++) {
			  double val1=Double.parseDouble(arraylist_total.get(i).toString());
			  int val11=round(val1);
			  System.out.println("val total - "+val1);
			BarEntry v1e1 = new BarEntry(val11, i);
			  valueSet1.add(v1e1);
		}
		
		
		ArrayList<BarEntry> valueSet2 = new ArrayList<BarEntry>();
		
		for (int i = 0; i < arraylist_obtained.size(); i++) {
			 double val2=Double.parseDouble(arraylist_obtained.get(i).toString());
			  int val22=round(val2);
			   BarEntry v2e1 = new BarEntry(val22, i);
			   System.out.println("val obt - "+val2);
			  valueSet2.add(v2e1);
		}

		
		BarDataSet barDataSet1 = new BarDataSet(valueSet1,getResources().getString(R.string.maximum));
		barDataSet1.setColor(Color.rgb(155, 0, 0));
		BarDataSet barDataSet2 = new BarDataSet(valueSet2,getResources().getString(R.string.obtained));
		barDataSet2.setColor(Color.rgb(0, 155, 0));
		
		
		ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
		dataSets.add(barDataSet1);
		dataSets.add(barDataSet2);
		return dataSets;
	}

	// rounds half away from zero
	private int round(double in){
		// Worked cases: 2.4 gives 2 and 2.5 gives 3. For -2.5, value is 2.5 and rem is 0.5, so the
		// result is -(2 + 1) = -3.
		int out=0;
		
		double value = Math.abs(in);
		// Taking the fraction of the absolute value lets one threshold serve both signs; the sign
		// is put back in the branches below.
		double rem = value - (int) value;
		if(rem<0.5){
			if(in<0){
				out = -((int)value);
			}
			else{
				out = (int)value;
			}
		}
		else {
			if(in<0){
				out = - ((int)value + 1);
			}
			else{
				out = (int)value+1;
			}
		}
		
		return out;
	}
	
	private ArrayList<String> getXAxisValues() {
		ArrayList<String> xAxis = new ArrayList<>();
		
		for (int i = 0; i < arraylist_exam_name.size(); i++) {
			String exam_name=arraylist_exam_name.get(i).toString();
			xAxis.add(exam_name);
		}
		
		return xAxis;
	}
	
	
	public static void data(ArrayList<String> arraylist_exam_name1,ArrayList<String> arraylist_total1,ArrayList<String> arraylist_passing1,ArrayList<String> arraylist_obtained1){
		// References are stored, not copied, so later changes the caller makes to these lists show
		// up in the next chart built.
		arraylist_exam_name = arraylist_exam_name1;
		arraylist_total = arraylist_total1;
		arraylist_passing = arraylist_passing1;
		arraylist_obtained = arraylist_obtained1;
		
	}
	

}
