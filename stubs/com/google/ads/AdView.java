// Stand-in for the AdMob banner, which no registry here serves: it shows the ad unit id.
package com.google.ads;

public class AdView extends android.widget.TextView {
	/**
	 * Takes no AdSize, unlike the AdMob constructor, which needs one.
	 */
	public AdView(android.app.Activity activity, String adUnitId) {
		super(activity);
		setText(adUnitId);
	}
}
