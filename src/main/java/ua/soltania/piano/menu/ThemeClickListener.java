/*
 * Theme entry on the second menu page: every click pushes a new ThemeChooserFragment through the
 * host MainActivity's pushFragment.
 */
package ua.soltania.piano.menu;

import android.view.View;

import ua.soltania.piano.theme.ThemeChooserFragment;

class ThemeClickListener implements View.OnClickListener {
    final SecondPageMenuFragment menuFragment;

    ThemeClickListener(SecondPageMenuFragment menuFragment) {
        this.menuFragment = menuFragment;
    }

    @Override
    public void onClick(View v) {
        menuFragment.activity.pushFragment(new ThemeChooserFragment());
    }
}
