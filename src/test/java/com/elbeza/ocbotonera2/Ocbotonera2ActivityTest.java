/*
 * Robolectric tests that start the launcher activity and drive it only through its views. A test
 * clicks buttons, sends Back, and answers dialogs, then checks the media players, the media store,
 * the system settings and the intents that result. start() builds the activity from the launch
 * intent. The view helpers walk content → board table → scrolling list → rows → entry rows.
 * answer() must follow a click that opened a dialog, and leave() chains Back and "Si" to reach the
 * closing screen. A local content provider stands in for the device's media store so the rows the
 * tone jobs insert can be read back.
 */
package com.elbeza.ocbotonera2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.google.ads.AdView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class Ocbotonera2ActivityTest {

	/** Starts the activity that the launcher starts. */
	private Ocbotonera2Activity start() {
		// Asks the package manager for the launcher intent, so the test also proves the manifest
		// makes this activity the one the launcher opens.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.elbeza.ocbotonera2");
		assertEquals(Ocbotonera2Activity.class.getName(), launch.getComponent().getClassName());
		// setup() takes the activity through creation and resume, so the board is built before any
		// helper reads it.
		return Robolectric.buildActivity(Ocbotonera2Activity.class, launch).setup().get();
	}

	private static ViewGroup content(Ocbotonera2Activity activity) {
		// The first child of the content frame is whatever view the activity last set as content:
		// the board, and after leaving it, the closing screen. Tests compare it by identity to see
		// whether the screen changed.
		return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** The rows of the scrolling list that hold views; the spacers are left out. */
	private static List<ViewGroup> rows(Ocbotonera2Activity activity) {
		TableLayout board = (TableLayout) content(activity);
		// Child 0 of the board is the banner row; child 1 is the ScrollView, whose single child
		// holds the list.
		ViewGroup list = (ViewGroup) ((ScrollView) board.getChildAt(1)).getChildAt(0);
		List<ViewGroup> rows = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			// Spacers are not LinearLayouts and are skipped. The stub AdView extends LinearLayout,
			// so banner rows are kept here and told apart by the callers.
			if (list.getChildAt(i) instanceof LinearLayout) rows.add((ViewGroup) list.getChildAt(i));
		}
		return rows;
	}

	/** The entry rows (button and label) of the board, in order. */
	private static List<ViewGroup> entries(Ocbotonera2Activity activity) {
		List<ViewGroup> entries = new ArrayList<>();
		for (ViewGroup row : rows(activity)) {
			// Entry rows carry their label as a TextView at index 1, while tones rows carry an
			// ImageView there. A banner row has no child 1, so getChildAt gives null and fails the
			// test.
			if (row.getChildAt(1) instanceof TextView) entries.add(row);
		}
		return entries;
	}

	/** Every view below root of the given class, in drawing order. */
	private static <T extends View> List<T> find(View root, Class<T> type) {
		List<T> found = new ArrayList<>();
		// Walks depth first with the parent before its children, so the first match is the topmost
		// view in drawing order.
		if (type.isInstance(root)) found.add(type.cast(root));
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(find(((ViewGroup) root).getChildAt(i), type));
		}
		return found;
	}

	private static TextView text(View root, String text) {
		for (TextView view : find(root, TextView.class)) {
			// Trims before comparing, so padding spaces in a label do not matter; the first match
			// wins.
			if (view.getText().toString().trim().equals(text)) return view;
		}
		throw new AssertionError("no view reads " + text);
	}

	private static void back(Ocbotonera2Activity activity) {
		// Only the key-down is sent, which is enough for the activity's key handling to react.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** Clicks the button of the latest dialog that reads answer, as a person taps it. */
	private static void answer(String title, String answer) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Checks the title so a test cannot answer a different dialog than the one it expects.
		assertEquals(title, shadowOf(dialog).getTitle().toString());
		for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
			// Clicks whichever of the two buttons shows the answer; if neither does, nothing is
			// clicked.
			if (dialog.getButton(which).getText().toString().equals(answer)) dialog.getButton(which).performClick();
		}
		// Runs the work the click posted to the main thread, so the dialog's effects are visible
		// to the next assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static DataSource clip(Ocbotonera2Activity activity, int rawId) {
		AssetFileDescriptor afd = activity.getResources().openRawResourceFd(rawId);
		// Builds the data source that a player fed from this raw resource would get. With the
		// transform set in the playback test, it compares only by start offset.
		return DataSource.toDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
	}

	@Test
	public void startsOnTheBoard() {
		Ocbotonera2Activity activity = start();
		TableLayout board = (TableLayout) content(activity);
		// The top row of the board holds the ad banner.
		assertTrue(((ViewGroup) board.getChildAt(0)).getChildAt(0) instanceof AdView);

		List<String> expected = new ArrayList<>();
		List<String> seen = new ArrayList<>();
		List<String> labels = new ArrayList<>();
		List<Object> bitmaps = new ArrayList<>();
		for (int i = 0; i < 26; i++) {
			// Builds the expected order: 26 entries, each followed by its tones row, with a banner
			// before entries 10 and 20. That makes 54 rows in all.
			if (i == 10 || i == 20) expected.add("banner");
			expected.add("entry");
			expected.add("tones");
		}
		for (ViewGroup row : rows(activity)) {
			View first = row.getChildAt(0);
			if (first instanceof AdView) {
				seen.add("banner");
			} else if (row.getChildAt(1) instanceof ImageView) {
				// Both tone icons of a tones row must respond to taps.
				assertTrue(first.hasOnClickListeners() && row.getChildAt(1).hasOnClickListeners());
				seen.add("tones");
			} else {
				assertTrue(first instanceof ImageView && ((ImageView) first).getDrawable() != null);
				labels.add(((TextView) row.getChildAt(1)).getText().toString());
				bitmaps.add(((BitmapDrawable) ((ImageView) first).getDrawable()).getBitmap());
				seen.add("entry");
			}
		}
		assertEquals(expected, seen);
		assertEquals("Mis sueños son dos", labels.get(0));
		assertEquals("Me estas cargando?", labels.get(10));
		assertEquals("Vigilante, buchón total", labels.get(20));
		assertEquals("Si estas vacio, llenate", labels.get(25));
		// Entries 7, 11, 12, 14 and 21 show the alternate button.
		for (int i = 0; i < 26; i++) {
			boolean alternate = i == 7 || i == 11 || i == 12 || i == 14 || i == 21;
			// Every entry shares one of two bitmap instances: the one of entry 0, or for the
			// listed entries the one of entry 7.
			assertSame(bitmaps.get(alternate ? 7 : 0), bitmaps.get(i));
		}
		assertFalse(bitmaps.get(0) == bitmaps.get(7));
	}

	@Test
	public void tappingAnEntryPlaysItsClipInPlaceOfTheLast() {
		// Turns each descriptor into "offset N", so two sources over the same raw clip compare
		// equal.
		DataSource.setFileDescriptorTransform((fd, offset) -> "offset " + offset);
		// Gives every source a 100 ms clip with no preparation delay, so setting a source and
		// starting it succeed at once.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		List<ShadowMediaPlayer> players = new ArrayList<>();
		// Collects each new player's shadow in creation order, so the last one is the newest.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		Ocbotonera2Activity activity = start();

		// Tapping entry 7's button plays raw clip s8; entry indexes run one below the clip
		// numbers.
		entries(activity).get(7).getChildAt(0).performClick();
		ShadowMediaPlayer first = players.get(players.size() - 1);
		assertEquals(clip(activity, R.raw.s8), first.getDataSource());
		assertEquals(ShadowMediaPlayer.State.STARTED, first.getState());

		// Tapping the label also plays. Entry 20 gives s21.
		entries(activity).get(20).getChildAt(1).performClick();
		ShadowMediaPlayer second = players.get(players.size() - 1);
		assertEquals(clip(activity, R.raw.s21), second.getDataSource());
		assertEquals(ShadowMediaPlayer.State.STARTED, second.getState());
		// END shows the earlier player was released when the new clip began.
		assertEquals(ShadowMediaPlayer.State.END, first.getState());
	}

	/**
	 * The device's media store, as far as the tone jobs use it: it keeps the rows inserted, one
	 * per file, and refuses a second row for a file that it already holds.
	 */
	public static class MediaStoreProvider extends ContentProvider {
		/**
		 * Inserted rows in order; a row's id is its position plus one.
		 */
		final List<ContentValues> rows = new ArrayList<>();

		@Override public boolean onCreate() { return true; }

		@Override public Uri insert(Uri uri, ContentValues values) {
			for (ContentValues row : rows) {
				// A row whose file path is already stored gets no new row, and insert returns
				// null.
				if (row.getAsString(MediaStore.MediaColumns.DATA).equals(values.getAsString(MediaStore.MediaColumns.DATA))) return null;
			}
			rows.add(values);
			// Returns the store URI with the one-based id, e.g. id 1 for the first insert.
			return ContentUris.withAppendedId(uri, rows.size());
		}

		@Override public String getType(Uri uri) {
			// Maps an id back to its row, e.g. id 1 to index 0, and reports that row's MIME type.
			return rows.get((int) ContentUris.parseId(uri) - 1).getAsString(MediaStore.MediaColumns.MIME_TYPE);
		}

		@Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) { return null; }

		@Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }

		@Override public int delete(Uri uri, String where, String[] args) { return 0; }
	}

	/** Answers "Si" to entry k's ringtone (icon 0) or SMS (icon 1) dialog, then checks the copy, row and setting. */
	private void setsTone(int icon, String title, String file, String flag, String setting) throws Exception {
		// Registers the provider under the "media" authority that the media store's URIs use, so
		// the activity's inserts reach it.
		MediaStoreProvider media = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
		Ocbotonera2Activity activity = start();
		List<ViewGroup> rows = rows(activity);
		// Entry 16 plays raw clip s17, which the copy is checked against.
		ViewGroup entry = entries(activity).get(16);
		String label = ((TextView) entry.getChildAt(1)).getText().toString();
		// An entry's tones row comes right after it in the list. Icon 0 is the ringtone, icon 1
		// the SMS tone.
		rows.get(rows.indexOf(entry) + 1).getChildAt(icon).performClick();
		answer(title, "Si");

		File copy = new File(Environment.getExternalStorageDirectory(), "ocringtone/" + file);
		try (InputStream raw = activity.getResources().openRawResource(R.raw.s17)) {
			// The copy must match the raw clip byte for byte.
			assertArrayEquals(raw.readAllBytes(), Files.readAllBytes(copy.toPath()));
		}
		assertEquals(1, media.rows.size());
		ContentValues row = media.rows.get(0);
		assertEquals(copy.getAbsolutePath(), row.getAsString(MediaStore.MediaColumns.DATA));
		assertEquals(label, row.getAsString(MediaStore.MediaColumns.TITLE));
		assertEquals(copy.length(), (long) row.getAsLong(MediaStore.MediaColumns.SIZE));
		assertEquals("Botonera del Diego", row.getAsString(MediaStore.Audio.Media.ARTIST));
		for (String role : new String[] {MediaStore.Audio.Media.IS_RINGTONE, MediaStore.Audio.Media.IS_NOTIFICATION,
				MediaStore.Audio.Media.IS_ALARM, MediaStore.Audio.Media.IS_MUSIC}) {
			// Only the role passed as flag is true; each of the other three must be false.
			assertEquals(role, role.equals(flag), row.getAsBoolean(role));
		}
		// The setting is expected to name row 1 under the store URI for the copy's path.
		Uri inserted = ContentUris.withAppendedId(MediaStore.Audio.Media.getContentUriForPath(copy.getAbsolutePath()), 1);
		assertEquals(inserted.toString(), Settings.System.getString(activity.getContentResolver(), setting));

		// A second tone of the same kind overwrites the copy; the store refuses a second row for
		// it, and the setting keeps naming the first row, which now plays the new clip.
		rows.get(rows.indexOf(entries(activity).get(3)) + 1).getChildAt(icon).performClick();
		answer(title, "Si");
		// Still names row 1, because the store returned null for the second insert.
		assertEquals(inserted.toString(), Settings.System.getString(activity.getContentResolver(), setting));
	}

	@Test
	public void ringtoneIconSetsTheClipAsRingtone() throws Exception {
		// Ringtone dialog, its copy file name, its store flag and the setting it writes.
		setsTone(0, "Tono de llamada", "myringtone.oog", MediaStore.Audio.Media.IS_RINGTONE, Settings.System.RINGTONE);
	}

	@Test
	public void smsIconSetsTheClipAsNotificationSound() throws Exception {
		setsTone(1, "Notificacion de sms", "mytexttone.oog", MediaStore.Audio.Media.IS_NOTIFICATION, Settings.System.NOTIFICATION_SOUND);
	}

	@Test
	public void answeringNoToAToneChangesNothing() {
		MediaStoreProvider media = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
		Ocbotonera2Activity activity = start();
		// Row 0 is the first entry, so row 1 is its tones row.
		ViewGroup tones = rows(activity).get(1);
		tones.getChildAt(0).performClick();
		answer("Tono de llamada", "No");
		tones.getChildAt(1).performClick();
		answer("Notificacion de sms", "No");

		// The folder must exist for list() to return an array, and it must hold no file.
		assertEquals(0, new File(Environment.getExternalStorageDirectory(), "ocringtone").list().length);
		assertTrue(media.rows.isEmpty());
		// Null means neither setting was ever written.
		assertNull(Settings.System.getString(activity.getContentResolver(), Settings.System.RINGTONE));
		assertNull(Settings.System.getString(activity.getContentResolver(), Settings.System.NOTIFICATION_SOUND));
	}

	/** Back on the board, then "Si": the closing screen. */
	private static View leave(Ocbotonera2Activity activity) {
		back(activity);
		answer("Salir!", "Si");
		// After "Si", the content is the closing screen.
		return content(activity);
	}

	@Test
	public void backAsksBeforeLeavingForTheClosingScreen() {
		Ocbotonera2Activity activity = start();
		View board = content(activity);
		back(activity);
		answer("Salir!", "No");
		// "No" keeps the very same board view on screen.
		assertSame(board, content(activity));
		// Other keys, such as volume, are left to the system.
		assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));

		View closing = leave(activity);
		text(closing, "Gracias por usar la Botonera del Diego!");
		assertEquals(1, find(closing, AdView.class).size());
		// Reaching the closing screen does not finish the activity; Back pressed there does.
		assertFalse(activity.isFinishing());
		back(activity);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void offerOpensTheOtherAppsStorePage() {
		Ocbotonera2Activity activity = start();
		View closing = leave(activity);
		// The two texts and the first image of the closing screen all open the same store page.
		View[] offers = {text(closing, "Descargar"), text(closing, "Probaste La botonera de los Simuladores?"),
				find(closing, ImageView.class).get(0)};
		for (View offer : offers) {
			offer.performClick();
			// Each click starts one activity, which this call takes off the queue before the next
			// click.
			Intent opened = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, opened.getAction());
			assertEquals("market://details?id=com.elbeza.ocbotonera", opened.getDataString());
		}
	}

	@Test
	public void salirEndsTheActivity() {
		Ocbotonera2Activity activity = start();
		// The "Salir" button on the closing screen ends the activity.
		text(leave(activity), "Salir").performClick();
		assertTrue(activity.isFinishing());
	}
}
