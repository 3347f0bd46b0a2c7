/*
 * Click listener for the About entry on the second menu page. It shows the dialog that
 * setupAboutButton built once, and it shows that same dialog on every click.
 */
package ua.soltania.piano.menu;

import android.app.Dialog;
import android.view.View;

class AboutClickListener implements View.OnClickListener {
    final SecondPageMenuFragment menuFragment;
    final Dialog aboutDialog;

    AboutClickListener(SecondPageMenuFragment menuFragment, Dialog aboutDialog) {

        this.menuFragment = menuFragment;
        this.aboutDialog = aboutDialog;
    }

    @Override
    public void onClick(View v) {
        aboutDialog.show();
    }
}
