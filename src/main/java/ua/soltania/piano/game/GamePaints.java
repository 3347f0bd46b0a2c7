/*
 * Creates Paint objects for the board and supplies their colours, most straight from colour
 * resources. The active cell colour is kept in shared preferences, and the inactive colour is
 * derived from it and stored there too. Both stored colours are cached in static fields, where -1
 * means not yet read. setActiveColor writes a new active colour, removes the stored inactive one
 * and clears both caches, so the next getters load or derive fresh values. Each create method
 * returns a new Paint on every call.
 */
package ua.soltania.piano.game;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.io.File;

import ua.soltania.piano.Piano;
import ua.soltania.piano.R;

public class GamePaints {

	public static Paint createLinePaint() {
		Paint linePaint = new Paint();
		linePaint.setColor(getLineColor());
		return linePaint;
	}

	// Stores the new active color and drops the derived inactive one
	public static void setActiveColor(int color) {
		SharedPreferences prefs = Piano.getContext().getSharedPreferences(Piano.getContext().getPackageName(), Context.MODE_PRIVATE);
		prefs.edit().putInt("acitve_cell_color", color).commit();
		// Without this removal getDesactiveColor would keep returning the shade derived from the
		// old colour.
		prefs.edit().remove("desacitve_cell_color").commit();
		cachedActiveColor = -1;
		cachedInactiveColor = -1;
	}

	public static Paint createTypicalPaint() {
		Paint typicalPaint = new Paint();
		typicalPaint.setColor(getTypicalColor());
		return typicalPaint;
	}

	public static Paint createStartLinePaint() {
		Paint cellPaint = new Paint();
		cellPaint.setColor(getStartLineColor());
		return cellPaint;
	}

	public static Paint createStartTextPaint() {
		Paint paint = new Paint();
		paint.setColor(getStartTextColor());
		paint.setTextSize(Piano.getContext().getResources().getDimensionPixelSize(R.dimen.start_cell_text_size));
		// The typeface is loaded from assets again on every call, and text is centred on the x
		// coordinate it is drawn at.
		paint.setTypeface(Typeface.createFromAsset(Piano.getContext().getAssets(), "fonts" + File.separator
				+ "roboto-bold.ttf"));
		paint.setTextAlign(Paint.Align.CENTER);
		return paint;
	}

	public static Paint createActivePaint() {
		Paint activePaint = new Paint();
		activePaint.setColor(getActiveColor());
		return activePaint;
	}

	public static Paint createDesactivePaint() {
		Paint desactivePaint = new Paint();
		desactivePaint.setColor(getDesactiveColor());
		return desactivePaint;
	}

	public static int getLineColor() {
		return Piano.getContext().getResources().getColor(R.color.line_color);
	}

	public static int getTypicalColor() {
		return Piano.getContext().getResources().getColor(R.color.typical_cell_back);
	}

	public static int getStartLineColor() {
		return Piano.getContext().getResources().getColor(R.color.start_line_cell_back);
	}

	public static int getDefaultBackColor() {
		return Piano.getContext().getResources().getColor(R.color.default_back_color);
	}

	public static int getStartTextColor() {
		return Piano.getContext().getResources().getColor(R.color.start_cell_text);
	}

	public static int getActiveColor() {
		// An opaque white colour has the int value -1, so if white is stored this check never hits
		// and preferences are read on every call.
		if (cachedActiveColor != -1) {
			return cachedActiveColor;
		}
		SharedPreferences prefs = Piano.getContext().getSharedPreferences(Piano.getContext().getPackageName(), Context.MODE_PRIVATE);
		int color;
		// On first use the theme colour resource becomes the stored value, so later reads take the
		// else branch.
		if (!prefs.contains("acitve_cell_color")) {
			color = Piano.getContext().getResources().getColor(R.color.theme_color_3);
			prefs.edit().putInt("acitve_cell_color", color).commit();
		} else {
			color = prefs.getInt("acitve_cell_color", Piano.getContext().getResources().getColor(R.color.theme_color_3));
		}
		cachedActiveColor = color;
		return cachedActiveColor;
	}

	/**
	 * Shared by getActiveColor and setActiveColor; -1 means preferences must be read.
	 */
	private static int cachedActiveColor = -1;
	private static int cachedInactiveColor = -1;

	// The inactive color is a paler variant of the active one
	public static int getDesactiveColor() {
		if (cachedInactiveColor != -1) {
			return cachedInactiveColor;
		}
		SharedPreferences prefs = Piano.getContext().getSharedPreferences(Piano.getContext().getPackageName(), Context.MODE_PRIVATE);
		int color;
		// Missing on first use and after setActiveColor; it is then derived from the current
		// active colour and saved.
		if (!prefs.contains("desacitve_cell_color")) {
			int rgb = getActiveColor();
			float[] hsv = new float[3];
			Color.colorToHSV(rgb, hsv);
			// Saturation drops to a third and value moves two thirds of the way toward 1: for
			// s=0.9, v=0.6 the result is s=0.3, v≈0.87, with the hue unchanged.
			hsv[1] = hsv[1] / 3;
			hsv[2] = (hsv[2] + 2) / 3;
			color = Color.HSVToColor(hsv);
			prefs.edit().putInt("desacitve_cell_color", color).commit();
		} else {
			color = prefs.getInt("desacitve_cell_color", Piano.getContext().getResources().getColor(R.color.theme_color_3));
		}
		cachedInactiveColor = color;
		return cachedInactiveColor;
	}

	public static Paint createErrorPaint() {
		Paint errorPaint = new Paint();
		errorPaint.setColor(getErrorColor());
		return errorPaint;
	}

	public static int getErrorColor() {
		return Piano.getContext().getResources().getColor(R.color.error_cell_color);
	}

	public static Paint createBombPaint() {
		Paint bombPaint = new Paint();
		bombPaint.setColor(getBombColor());
		return bombPaint;
	}

	public static int getBombColor() {
		return Piano.getContext().getResources().getColor(R.color.bomb_cell_color);
	}

	public static Paint createActiveStrokePaint() {
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		// Stroke style draws only the outline, in the active colour.
		paint.setColor(getActiveColor());
		return paint;
	}
}
