/*
 * Holds one string for the app process's lifetime; it is null until setsSelectedContent is called.
 */
package com.talritro.sankrit.subhashit.mala;

import android.app.Application;

public class MyApplication extends Application{
	
	 private String sSelectedContent;

	  public String getsSelectedContent() {
	    return sSelectedContent;
	  }

	  public void setsSelectedContent(String sSelectedContent) {
	    this.sSelectedContent = sSelectedContent;
	  }

}
