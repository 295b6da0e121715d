/*
 * Configures the shared puzzle engine for a spring-flower picture set by overriding the hooks of
 * the Puzzle activity it extends. On creation it restyles three inherited text views with a font
 * loaded from the assets and a black drop shadow. The other overrides hand the engine fixed data:
 * feature flags, column colours, thumbnail and asset-name tables, category names, music, app and
 * ad identifiers. It also builds a difficulty dialog whose choices depend on the inherited
 * kids-mode flag.
 */
package com.quadatia.spring_puzzle;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quadatia.puzzle_engine.Puzzle;

public class SpringPuzzle extends Puzzle {
	private static final String APP_ID = "spring_puzzle";
	private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	@SuppressWarnings("unused")
	private static final String APP_SAMSUNG_ID = "samsung_spring_puzzle";

	/**
	 * Loaded once in onCreate and shared by all three restyled text views.
	 */
	private Typeface _typeface;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The lookups below expect gallery_title, time_text_view and the share layout's score_text
		// to exist once super.onCreate returns; a missing view would make the next setTypeface
		// call throw.
		_typeface = Typeface.createFromAsset(getAssets(), "showg.ttf");       

		TextView title = (TextView) findViewById(R.id.gallery_title);
		title.setTypeface(_typeface);
		// Shadow blur radius 12, offset 5 px right and 5 px down; the same values are reused for
		// the other two views.
		title.setShadowLayer(12, 5, 5, Color.BLACK);
		// The title's top padding is kept so that only left, right and bottom change; it is also
		// reused for the share view.
		final int padding = title.getPaddingTop();

		
		title.setPadding(0, padding, 0, 20);
		
		TextView diffTitle = (TextView) findViewById(R.id.time_text_view);
		diffTitle.setTypeface(_typeface);
		diffTitle.setShadowLayer(12, 5, 5, Color.BLACK);
        
		TextView shareTitle= (TextView)getShareLayout().findViewById(R.id.score_text); 
		shareTitle.setTypeface(_typeface);
		shareTitle.setShadowLayer(12, 5, 5, Color.BLACK);
		
		// Gives the share view the gallery title's top padding rather than its own, so both
		// headings sit at the same height.
		shareTitle.setPadding(0, padding, 0, 20);

	}
	
	
	/**
	 * Feature flags: wallpaper setting and kids mode are on, the score board is off.
	 */
	@Override
	protected boolean hasSetAsWallpaper() {
		return true;
	}
	
	@Override
	protected boolean hasScoreBoard() {
		return false;
	}

	private int[][] _colors;

	@Override
	public int[][] getColors() {
		// Filled lazily on the first call and cached, so colour resources are read only once per
		// activity instance.
		if (_colors == null) {
			// Four rows, one per column; index 0 holds the background colour and index 1 the text
			// colour, so _colors[2][1] is column3Text.
			_colors = new int[4][2];
			_colors[0][0] = getResources().getColor(R.color.column1);
			_colors[0][1] = getResources().getColor(R.color.column1Text);
			_colors[1][0] = getResources().getColor(R.color.column2);
			_colors[1][1] = getResources().getColor(R.color.column2Text);
			_colors[2][0] = getResources().getColor(R.color.column3);
			_colors[2][1] = getResources().getColor(R.color.column3Text);
			_colors[3][0] = getResources().getColor(R.color.column4);
			_colors[3][1] = getResources().getColor(R.color.column4Text);
		}
		return _colors;
	}

	/**
	 * Four rows: the first lists 52 picture thumbnails, and each of the other three holds a single
	 * drawable.
	 */
	private static final int[][] _thumbs = {

			{ R.drawable.inbloom_spring_1_thumb, R.drawable.inbloom_spring_10_thumb, R.drawable.inbloom_spring_11_thumb, R.drawable.inbloom_spring_12_thumb,   
				 	R.drawable.inbloom_spring_13_thumb, R.drawable.inbloom_spring_14_thumb, R.drawable.inbloom_spring_15_thumb, R.drawable.inbloom_spring_16_thumb,   
					R.drawable.inbloom_spring_17_thumb, R.drawable.inbloom_spring_18_thumb, R.drawable.inbloom_spring_19_thumb, R.drawable.inbloom_spring_2_thumb,
					R.drawable.inbloom_spring_20_thumb , R.drawable.inbloom_spring_21_thumb , R.drawable.inbloom_spring_22_thumb , R.drawable.inbloom_spring_23_thumb,
					R.drawable.inbloom_spring_24_thumb , R.drawable.inbloom_spring_25_thumb , R.drawable.inbloom_spring_26_thumb , R.drawable.inbloom_spring_27_thumb,   
					R.drawable.inbloom_spring_28_thumb , R.drawable.inbloom_spring_29_thumb, R.drawable.inbloom_spring_3_thumb ,  R.drawable.inbloom_spring_30_thumb,
					R.drawable.inbloom_spring_31_thumb , R.drawable.inbloom_spring_32_thumb , R.drawable.inbloom_spring_33_thumb , R.drawable.inbloom_spring_34_thumb,
					R.drawable.inbloom_spring_35_thumb , R.drawable.inbloom_spring_36_thumb , R.drawable.inbloom_spring_37_thumb , R.drawable.inbloom_spring_38_thumb,
					R.drawable.inbloom_spring_39_thumb , R.drawable.inbloom_spring_4_thumb , R.drawable.inbloom_spring_40_thumb , R.drawable.inbloom_spring_41_thumb,   
					R.drawable.inbloom_spring_42_thumb , R.drawable.inbloom_spring_43_thumb , R.drawable.inbloom_spring_44_thumb , R.drawable.inbloom_spring_45_thumb, 
					R.drawable.inbloom_spring_46_thumb , R.drawable.inbloom_spring_47_thumb , R.drawable.inbloom_spring_48_thumb , R.drawable.inbloom_spring_49_thumb,   
					R.drawable.inbloom_spring_5_thumb ,R.drawable.inbloom_spring_50_thumb , R.drawable.inbloom_spring_51_thumb , R.drawable.inbloom_spring_52_thumb,   
					R.drawable.inbloom_spring_6_thumb, R.drawable.inbloom_spring_7_thumb, R.drawable.inbloom_spring_8_thumb, R.drawable.inbloom_spring_9_thumb,
				},
			{ R.drawable.camera_thumb},
			{ R.drawable.android_gallery_thumb},				
			{ R.drawable.thumb_up}};

	/**
	 * Returns the shared static table itself, so changes made by a caller affect every later call.
	 */
	@Override
	public int[][] getThumbnails() {
		return _thumbs;
	}

	/**
	 * No drawable-resource images; full-size pictures are supplied as asset file names by
	 * getImagesAssetsNames instead.
	 */
	@Override
	public int[][] getImages() {
		return null;
	}

	/**
	 * One row of 52 names in the same string-sorted order as the first thumbnail row (1, 10, 11
	 * ... 19, 2, 20 ...), so index i in both names the same picture; adding or reordering one list
	 * means changing the other to match.
	 */
	private static final String[][] _fullSizePictures = {       			
			{ "inbloom_spring_1.jpg", "inbloom_spring_10.jpg","inbloom_spring_11.jpg" ,"inbloom_spring_12.jpg" ,"inbloom_spring_13.jpg",
				"inbloom_spring_14.jpg", "inbloom_spring_15.jpg", "inbloom_spring_16.jpg", "inbloom_spring_17.jpg", "inbloom_spring_18.jpg", "inbloom_spring_19.jpg",
		  		"inbloom_spring_2.jpg", "inbloom_spring_20.jpg", "inbloom_spring_21.jpg", "inbloom_spring_22.jpg", "inbloom_spring_23.jpg",
		  		"inbloom_spring_24.jpg", "inbloom_spring_25.jpg", "inbloom_spring_26.jpg", "inbloom_spring_27.jpg", "inbloom_spring_28.jpg", "inbloom_spring_29.jpg",
		  		"inbloom_spring_3.jpg", "inbloom_spring_30.jpg", "inbloom_spring_31.jpg", "inbloom_spring_32.jpg", "inbloom_spring_33.jpg",
		  		"inbloom_spring_34.jpg", "inbloom_spring_35.jpg", "inbloom_spring_36.jpg", "inbloom_spring_37.jpg", "inbloom_spring_38.jpg", "inbloom_spring_39.jpg",
		  		"inbloom_spring_4.jpg", "inbloom_spring_40.jpg", "inbloom_spring_41.jpg", "inbloom_spring_42.jpg", "inbloom_spring_43.jpg",
		  		"inbloom_spring_44.jpg", "inbloom_spring_45.jpg", "inbloom_spring_46.jpg", "inbloom_spring_47.jpg", "inbloom_spring_48.jpg", "inbloom_spring_49.jpg",
		  		"inbloom_spring_5.jpg","inbloom_spring_50.jpg", "inbloom_spring_51.jpg", "inbloom_spring_52.jpg",
		  		 "inbloom_spring_6.jpg", "inbloom_spring_7.jpg", "inbloom_spring_8.jpg", "inbloom_spring_9.jpg",  } };

	@Override
	public String[][] getImagesAssetsNames() {
		return _fullSizePictures;
	}

	@Override
	public String getPuzzleDataDirectory() {
		return "spring_puzzle_data";
	}

	@Override
	public String[] getStrings() {
		// Category names come from the cat_names string array resource.
		return getResources().getStringArray(R.array.cat_names);
	}

	/**
	 * A single background track.
	 */
	private int[] _musics = { R.raw.music };

	@Override
	protected int[] getMusicArray() {
		return _musics;
	}

	@Override
	public String getAppId() {
		return APP_ID;
	}

	@Override
	public String getAppAdId() {
		return AD_UNIT_ID;
	}

	@Override
	public boolean hasKidsMode() {
		return true;
	}
	
	@Override
	public int getTextColorOverBackground() {
		return getResources().getColor(R.color.textColorOverBackground);

	}	
	
	@Override 
	protected Dialog createDifficultyDialog() {
		final Dialog diffDialog = new Dialog(this);
		// Android requires window features to be requested before setContentView, so this call
		// must stay ahead of the next two.
		diffDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		diffDialog.setTitle("Choose difficulty");
		diffDialog.setContentView(R.layout.difficulty_layout);

		ListView diffSelector = (ListView) diffDialog.findViewById(R.id.difficulty_selector);

		// The inherited kids-mode flag picks the inherited KIDS_DIFFICULTIES list; otherwise the
		// inherited DIFFICULTIES list is shown. The two branches differ only in that list.
		if (_kidsMode) {
			ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
					this, R.layout.difficulty_item, R.id.listview_item_text,
					KIDS_DIFFICULTIES);

			diffSelector.setAdapter(arrayAdapter);
		} else {
	         ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
	                    this, R.layout.difficulty_item, R.id.listview_item_text,
	                    DIFFICULTIES);

	            diffSelector.setAdapter(arrayAdapter);
		}


		// The activity itself receives the item clicks, so selection handling lives in the
		// inherited listener; the dialog is returned without being shown.
		diffSelector.setOnItemClickListener(this);
		return diffDialog;
	}
}
