/*
 * Runs a tile-swapping picture puzzle: a gallery of thumbnail rows leads, through choose or
 * onActivityResult, to a picture in _picture and a difficulty dialog whose list click,
 * onItemClick, cuts it into a shuffled square board. Cells never move; swap exchanges the tile
 * numbers in their tags, and the board is solved when cell k holds tile k. Solving stops the
 * chronometer and shows the share dialog, and back returns from the board to the gallery.
 */
package com.quadatia.puzzle_engine;

import android.app.*;
import android.content.Intent;
import android.graphics.*;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.*;
import android.provider.MediaStore;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.*;

import com.google.ads.*;

import java.io.IOException;

public abstract class Puzzle extends Activity implements AdapterView.OnItemClickListener {
	/**
	 * Indexed by the difficulty list position, which plus 3 (plus 2 in kids mode) is the board's
	 * side: Easy is 3×3, Hard 5×5, Very easy 2×2.
	 */
	protected static final String[] DIFFICULTIES = { "Easy", "Medium", "Hard" };
	protected static final String[] KIDS_DIFFICULTIES = { "Very easy", "Easy" };

	protected boolean _kidsMode;

	private Chronometer _time;
	private ScrollView _scroll;
	private LinearLayout _gallery;
	/**
	 * _chosen is the first tapped cell awaiting its partner, null when none.
	 */
	private View _shareLayout, _chosen;
	private GridLayout _board;
	private Dialog _difficultyDialog, _shareDialog;
	private MediaPlayer _player;
	private Bitmap _picture;
	private Bitmap[] _tiles;
	private String _difficulty;

	protected abstract boolean hasSetAsWallpaper();
	protected abstract boolean hasScoreBoard();
	/**
	 * Indexed by the same row as getThumbnails and getStrings: entry 0 is that row header's
	 * background color, entry 1 its text color.
	 */
	public abstract int[][] getColors();
	public abstract int[][] getThumbnails();
	public abstract int[][] getImages();
	public abstract String[][] getImagesAssetsNames();
	public abstract String getPuzzleDataDirectory();
	public abstract String[] getStrings();
	protected abstract int[] getMusicArray();
	public abstract String getAppId();
	public abstract String getAppAdId();
	public abstract boolean hasKidsMode();
	public abstract int getTextColorOverBackground();
	protected abstract Dialog createDifficultyDialog();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.puzzle);
		_time = (Chronometer) findViewById(R.id.time_text_view);
		findViewById(R.id.kids_mode).setVisibility(hasKidsMode() ? View.VISIBLE : View.GONE);

		_gallery = (LinearLayout) findViewById(R.id.gallery);
		int[][] thumbs = getThumbnails();
		// Each row adds a header then a three-column grid, so row r's grid is gallery child 2r+1.
		for (int row = 0; row < thumbs.length; row++) {
			TextView header = new TextView(this);
			header.setText(getStrings()[row]);
			header.setBackgroundColor(getColors()[row][0]);
			header.setTextColor(getColors()[row][1]);
			_gallery.addView(header);
			GridLayout line = new GridLayout(this);
			line.setColumnCount(3);
			for (int i = 0; i < thumbs[row].length; i++) {
				ImageView thumb = new ImageView(this);
				thumb.setImageResource(thumbs[row][i]);
				final int r = row, n = i;
				thumb.setOnClickListener(v -> choose(r, n));
				line.addView(thumb);
			}
			_gallery.addView(line);
		}
		_scroll = (ScrollView) _gallery.getParent();

		((LinearLayout) _scroll.getParent()).addView(new AdView(this, getAppAdId()));

		// Inflated by the activity, where its buttons' onClick methods are.
		_shareLayout = getLayoutInflater().inflate(R.layout.share_layout, null);
		_shareLayout.findViewById(R.id.set_as_wallpaper).setVisibility(hasSetAsWallpaper() ? View.VISIBLE : View.GONE);
		_shareDialog = new Dialog(this);
		_shareDialog.setContentView(_shareLayout);
	}

	public View getShareLayout() {
		return _shareLayout;
	}

	// The rows after the pictures: camera, phone gallery, store page.
	private void choose(int row, int i) {
		// Rows from names.length on are action rows that ignore i: with one picture row, row 1
		// opens the camera, row 2 the phone gallery, row 3 and beyond the store page.
		String[][] names = getImagesAssetsNames();
		if (row == names.length) {
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 0);
		} else if (row == names.length + 1) {
			startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
		} else if (row > names.length) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.quadatia." + getAppId())));
		} else {
			try {
				_picture = BitmapFactory.decodeStream(getAssets().open(getPuzzleDataDirectory() + "/" + names[row][i]));
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
			(_difficultyDialog = createDifficultyDialog()).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 0 is the camera's, 1 the phone gallery's.
		if (resultCode != RESULT_OK) return;
		try {
			// The camera returns a small bitmap in the data extra; any other request decodes the
			// returned content Uri, and a stream that can't be opened shows a toast.
			_picture = requestCode == 0 ? (Bitmap) data.getExtras().get("data")
					: BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
			(_difficultyDialog = createDifficultyDialog()).show();
		} catch (IOException e) {
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	public void onKidsMode(View box) {
		_kidsMode = ((CheckBox) box).isChecked();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		_difficultyDialog.dismiss();
		_difficulty = (_kidsMode ? KIDS_DIFFICULTIES : DIFFICULTIES)[position];
		int side = position + (_kidsMode ? 2 : 3);
		// Integer division drops leftover pixels: a 100-pixel-wide picture at side 3 gives
		// 33-pixel tiles and loses one column.
		int w = _picture.getWidth() / side, h = _picture.getHeight() / side;
		_tiles = new Bitmap[side * side];
		_board = new GridLayout(this);
		_board.setColumnCount(side);
		// A cell's tag is the tile it shows.
		for (int k = 0; k < _tiles.length; k++) {
			// Tile k is cut at column k % side, row k / side; at side 3 tile 5 starts at (2w, h).
			_tiles[k] = Bitmap.createBitmap(_picture, k % side * w, k / side * h, w, h);
			ImageView cell = new ImageView(this);
			cell.setOnClickListener(this::tap);
			place(cell, k);
			_board.addView(cell);
		}
		// Never starts solved.
		do {
			// Shuffles tags over the fixed cells, Fisher–Yates style; Math.random() * (k + 1)
			// picks a cell from 0 to k.
			for (int k = _tiles.length - 1; k > 0; k--)
				swap(_board.getChildAt(k), _board.getChildAt((int) (Math.random() * (k + 1))));
		} while (isSolved());
		// A cell chosen on a previous board must not be paired with one on this board.
		_chosen = null;
		_scroll.removeAllViews();
		_scroll.addView(_board);
		_time.setFormat(_difficulty + " %s");
		_time.setBase(SystemClock.elapsedRealtime());
		_time.start();
	}

	private void tap(View cell) {
		// The second tap swaps with the marked cell; tapping the same cell twice only unmarks it,
		// as a self-swap changes nothing.
		if (_chosen == null) {
			_chosen = cell;
			cell.setAlpha(0.5f);
			return;
		}
		_chosen.setAlpha(1);
		swap(_chosen, cell);
		_chosen = null;
		if (isSolved()) {
			_time.stop();
			// Seconds since the chronometer's base: 42 000 ms gives 00:42, so the score reads Easy
			// 00:42.
			score().setText(_difficulty + " " + DateUtils.formatElapsedTime((SystemClock.elapsedRealtime() - _time.getBase()) / 1000));
			_shareDialog.show();
		}
	}

	private void place(View cell, Object tile) {
		cell.setTag(tile);
		((ImageView) cell).setImageBitmap(_tiles[(Integer) tile]);
	}

	/**
	 * Moves only tags and images; views keep their positions, which isSolved relies on.
	 */
	private void swap(View a, View b) {
		Object tile = a.getTag();
		place(a, b.getTag());
		place(b, tile);
	}

	private boolean isSolved() {
		// equals(k) boxes k, so Integer values are compared, not references.
		for (int k = 0; k < _tiles.length; k++)
			if (!_board.getChildAt(k).getTag().equals(k)) return false;
		return true;
	}

	private TextView score() {
		return (TextView) _shareLayout.findViewById(R.id.score_text);
	}

	@Override
	public void onBackPressed() {
		// On the board, back stops the clock and shows the gallery instead of leaving; the next
		// pick builds a fresh board.
		if (_scroll.getChildAt(0) == _gallery) {
			super.onBackPressed();
		} else {
			_time.stop();
			_scroll.removeAllViews();
			_scroll.addView(_gallery);
		}
	}

	public void share(View button) {
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
				.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " " + score().getText());
		startActivity(Intent.createChooser(send, null));
	}

	public void setAsWallpaper(View button) {
		try {
			WallpaperManager.getInstance(this).setBitmap(_picture);
		} catch (IOException e) {
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// null where the sound can't be played.
		_player = MediaPlayer.create(this, getMusicArray()[0]);
		if (_player != null) {
			_player.setLooping(true);
			_player.start();
		}
	}

	@Override
	protected void onPause() {
		if (_player != null) _player.release();
		_player = null;
		super.onPause();
	}
}
