/*
 * Opens a new theme preview through pushFragment, so it goes on the back stack and Back pops it.
 */
package ua.soltania.piano.theme;

import android.view.View;

class ThemePreviewClickListener implements View.OnClickListener {
    final ThemeChooserFragment owner;

    ThemePreviewClickListener(ThemeChooserFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.pushFragment(new ThemePreviewFragment());
    }
}
