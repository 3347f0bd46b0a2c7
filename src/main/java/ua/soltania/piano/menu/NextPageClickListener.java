/*
 * The "more" entry on the first menu page: a click asks the host MainActivity to showMenu, reached
 * through the fragment's activity field.
 */
package ua.soltania.piano.menu;

import android.view.View;

class NextPageClickListener implements View.OnClickListener {
    final FirstPageMenuFragment menuFragment;

    NextPageClickListener(FirstPageMenuFragment menuFragment) {
        this.menuFragment = menuFragment;
    }

    @Override
    public void onClick(View v) {
        menuFragment.activity.showMenu();
    }
}
