/*
 * Builds the pager's pages from the database. The constructor creates and opens a TestAdapter and
 * loads the verse and meaning lists once. instantiateItem inflates a layout for each position,
 * fills it from both lists at that index along with an "n/total" indicator, and adds it to the
 * pager. getCount returns the size passed in, not the list length, so the lists need at least that
 * many rows.
 */
package com.talritro.sankrit.subhashit.mala;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter { //PagerAdapter manages the views for each page
	View layout;
	Activity act;
	TextView txt_que;
	TextView txt_ans;
	TextView txt_idicator;
	CheckBox chkFav;
	Button click;
	TestAdapter adapter;
	ArrayList<String> ArrQue;
	ArrayList<String> ArrAns;
	int currentPage;
	public String strSelectedContent;
	int size;

	public ViewPagerAdapter(MainActivity activity, int size) {
		this.size = size;
		this.act = activity;
		adapter = new TestAdapter(act);
		adapter.createDatabase();
		adapter.open();
		ArrQue= adapter.GetSubhashit();
		ArrAns= adapter.getMeaning();
	}

	@Override
	public int getCount() {
		// Return number of views
		return size;
	}
	
	@Override
	public Object instantiateItem(View container, final int position) {
		//read the page content and update the layout fields
		LayoutInflater inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// These fields hold the most recently built page, which may be a neighbour of the visible
		// one. For that reason MainActivity reads text through GetSelectedContent with the pager's
		// current item.
		currentPage = position;
		layout = inflater.inflate(R.layout.main_page, null);

		//Read the page contents and load them on each page
		txt_que = layout.findViewById(R.id.textMainContent);
		txt_que.setText(ArrQue.get(position));
		txt_ans = layout.findViewById(R.id.textMainContent2);
		txt_ans.setText(ArrAns.get(position));
		strSelectedContent = txt_que.getText().toString();
		txt_idicator = layout.findViewById(R.id.textNo);
		// At position 0 with 200 rows, the indicator reads "1/200".
		txt_idicator.setText((position+1) + "/" + ArrQue.size());
		((ViewPager) container).addView(layout, 0);
		return layout;
	}

	public String GetSelectedContent(int position) {
		return ArrQue.get(position) + "\n\n" + ArrAns.get(position);
	}
	
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Pages match by identity, because instantiateItem returns the inflated view itself as the
		// key.
		return view == object;
	}

	@Override
	public Parcelable saveState() {
		return null;
	}
}
