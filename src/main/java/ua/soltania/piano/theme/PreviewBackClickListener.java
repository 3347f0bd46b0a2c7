/*
 * Sends a click on the theme preview's back button to the activity's Back handling, just like the
 * system Back key.
 */
package ua.soltania.piano.theme;

import android.view.View;

class PreviewBackClickListener implements View.OnClickListener {
    final ThemePreviewFragment owner;

    PreviewBackClickListener(ThemePreviewFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.onBackPressed();
    }
}
