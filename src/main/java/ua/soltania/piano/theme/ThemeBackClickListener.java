/*
 * Routes the theme chooser's back button to the activity's onBackPressed, so it behaves like the
 * system Back key.
 */
package ua.soltania.piano.theme;

import android.view.View;

class ThemeBackClickListener implements View.OnClickListener {
    final ThemeChooserFragment owner;

    ThemeBackClickListener(ThemeChooserFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.onBackPressed();
    }
}
