/*
 * Back entry on the second menu page: the click goes to the host activity's onBackPressed, just
 * like the system back key.
 */
package ua.soltania.piano.menu;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final SecondPageMenuFragment menuFragment;

    BackClickListener(SecondPageMenuFragment menuFragment) {
        this.menuFragment = menuFragment;
    }

    @Override
    public void onClick(View v) {
        menuFragment.activity.onBackPressed();
    }
}
