package com.elbeza.ocbotonera2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Ocbotonera2ActivityTest {

	/** Starts the activity that the launcher starts. */
	private Ocbotonera2Activity start() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.elbeza.ocbotonera2");
		assertEquals(Ocbotonera2Activity.class.getName(), launch.getComponent().getClassName());
		return Robolectric.buildActivity(Ocbotonera2Activity.class, launch).setup().get();
	}

	private static ViewGroup content(Ocbotonera2Activity activity) {
		return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** The rows of the scrolling list that hold views; the spacers are left out. */
	private static List<ViewGroup> rows(Ocbotonera2Activity activity) {
		TableLayout board = (TableLayout) content(activity);
		ViewGroup list = (ViewGroup) ((ScrollView) board.getChildAt(1)).getChildAt(0);
		List<ViewGroup> rows = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			if (list.getChildAt(i) instanceof LinearLayout) rows.add((ViewGroup) list.getChildAt(i));
		}
		return rows;
	}

	@Test
	public void startsOnTheBoard() {
		Ocbotonera2Activity activity = start();
		TableLayout board = (TableLayout) content(activity);
		assertTrue(((ViewGroup) board.getChildAt(0)).getChildAt(0) instanceof AdView);

		List<String> expected = new ArrayList<>();
		List<String> seen = new ArrayList<>();
		List<String> labels = new ArrayList<>();
		for (int i = 0; i < 26; i++) {
			if (i == 10 || i == 20) expected.add("banner");
			expected.add("entry");
			expected.add("tones");
		}
		for (ViewGroup row : rows(activity)) {
			View first = row.getChildAt(0);
			if (first instanceof AdView) {
				seen.add("banner");
			} else if (row.getChildAt(1) instanceof ImageView) {
				assertTrue(first.hasOnClickListeners() && row.getChildAt(1).hasOnClickListeners());
				seen.add("tones");
			} else {
				assertTrue(first instanceof ImageView && ((ImageView) first).getDrawable() != null);
				labels.add(((TextView) row.getChildAt(1)).getText().toString());
				seen.add("entry");
			}
		}
		assertEquals(expected, seen);
		assertEquals("Mis sueños son dos", labels.get(0));
		assertEquals("Me estas cargando?", labels.get(10));
		assertEquals("Vigilante, buchón total", labels.get(20));
		assertEquals("Si estas vacio, llenate", labels.get(25));
	}
}
