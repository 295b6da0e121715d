/*
 * Drives the spring puzzle under Robolectric, reaching views through the scroll view's single
 * child, which is the gallery or the board. Each test starts from a set-up activity; a create
 * listener keeps the music player for the music test. Gallery rows are grid children 2·row+1: row
 * 0 holds the pictures, rows 1 and 2 open the camera and phone gallery, row 3 the store page.
 */
package com.quadatia.spring_puzzle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.*;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.*;
import android.widget.*;
import java.time.Duration;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class SpringPuzzleTest {
	private MediaPlayer _player;
	private ActivityController<SpringPuzzle> _controller;
	private SpringPuzzle _puzzle;

	@Before
	public void start() {
		// Gives every media source a one-second length and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> _player = player);
		_controller = Robolectric.buildActivity(SpringPuzzle.class).setup();
		_puzzle = _controller.get();
	}

	@Test
	public void gallery() {
		assertEquals("Rate us", ((TextView) shown().getChildAt(6)).getText());
		assertEquals(52, ((ViewGroup) shown().getChildAt(1)).getChildCount());
		assertTrue(_puzzle.findViewById(R.id.kids_mode).isShown());
	}

	@Test
	public void playShareAndSetAsWallpaper() {
		tap(0);
		easy();
		ViewGroup board = shown();
		ShadowSystemClock.advanceBy(Duration.ofSeconds(42));
		// For each position k, taps cell k then the cell holding tile k, swapping tile k into
		// place; if k already holds it, one view is tapped twice and nothing moves.
		for (int k = 0; k < 9; k++) {
			board.getChildAt(k).performClick();
			board.findViewWithTag(k).performClick();
		}
		View share = _puzzle.getShareLayout();
		assertTrue(share.isShown());
		assertEquals("Easy 00:42", ((TextView) share.findViewById(R.id.score_text)).getText().toString());
		share.findViewById(R.id.share).performClick();
		Intent send = shadowOf(_puzzle).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("Easy 00:42"));
		share.findViewById(R.id.set_as_wallpaper).performClick();
		// 480 is the whole picture's width, not a tile's.
		assertEquals(480, shadowOf(WallpaperManager.getInstance(_puzzle)).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
	}

	@Test
	public void kidsMode() {
		_puzzle.findViewById(R.id.kids_mode).performClick();
		tap(0);
		// In kids mode Easy is 2×2, so tiles are half of that 480-pixel width.
		assertEquals(240, easy());
	}

	@Test
	public void cameraAndPhoneGallery() {
		answer(1, new Intent().putExtra("data", Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888)));
		// A 60-pixel camera picture cut 3×3 gives 20-pixel tiles.
		assertEquals(20, easy());
		_puzzle.onBackPressed();
		answer(2, new Intent().setData(Uri.parse("android.resource://com.quadatia.spring_puzzle/" + R.drawable.thumb_up)));
		assertEquals(32, easy());
	}

	@Test
	public void thumbUp() {
		tap(3);
		assertEquals("market://details?id=com.quadatia.spring_puzzle", shadowOf(_puzzle).getNextStartedActivity().getDataString());
	}

	@Test
	public void music() {
		assertTrue(_player.isPlaying() && _player.isLooping());
		_controller.pause();
		// Pausing releases the player, leaving it in the END state.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(_player).getState());
	}

	private void tap(int row) {
		((ViewGroup) shown().getChildAt(2 * row + 1)).getChildAt(0).performClick();
	}

	private void answer(int row, Intent data) {
		tap(row);
		// Answers the request just started with RESULT_OK, which reaches onActivityResult.
		shadowOf(_puzzle).receiveResult(shadowOf(_puzzle).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
	}

	// The width of the tiles of an Easy board.
	private int easy() {
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.difficulty_selector)).performItemClick(null, 0, 0);
		return ((ImageView) shown().getChildAt(0)).getDrawable().getIntrinsicWidth();
	}

	// The gallery or the board, whichever shows.
	private ViewGroup shown() {
		return (ViewGroup) ((ViewGroup) _puzzle.findViewById(R.id.puzzle_scroll)).getChildAt(0);
	}
}
