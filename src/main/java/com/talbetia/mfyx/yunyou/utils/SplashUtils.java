/*
 * Picks a random splash or main background drawable; each array holds one entry, so each method
 * always returns that drawable.
 */
package com.talbetia.mfyx.yunyou.utils;

import com.talbetia.cisha.hehe.R;

public class SplashUtils {
	private static final int[] splashbgs = new int[] {
		R.drawable.loading_backgroud };

	public static int getSplashBg() {
		// Math.random() lies in [0, 1), so the index always falls within the array.
		return splashbgs[(int)(Math.random() * splashbgs.length)];
	}
     private static final int[] mainbg = new int[]{R.drawable.loading_backgroud};
      public static int getmainBg(){
    	  
    	 return mainbg[(int)(Math.random()* mainbg.length)];
      }

	
}
