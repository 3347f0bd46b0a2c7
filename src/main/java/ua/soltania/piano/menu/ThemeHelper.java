/*
 * Colours a view's background, and the label found under labelId, with the light or dark button
 * colours from resources. The label is cast to TextView, so labelId must name a TextView inside
 * view.
 */
package ua.soltania.piano.menu;

import android.view.View;
import android.widget.TextView;

import ua.soltania.piano.Piano;
import ua.soltania.piano.R;

public class ThemeHelper {

	public static void applyLight(View view, int labelId) {
		view.setBackgroundColor(Piano.getContext().getResources().getColor(R.color.white_btn_back));
		((TextView) view.findViewById(labelId)).setTextColor(Piano.getContext().getResources()
				.getColor(R.color.white_btn_text));
	}

	public static void applyDark(View view, int labelId) {
		view.setBackgroundColor(Piano.getContext().getResources().getColor(R.color.black_btn_back));
		((TextView) view.findViewById(labelId)).setTextColor(Piano.getContext().getResources()
				.getColor(R.color.black_btn_text));
	}
}
