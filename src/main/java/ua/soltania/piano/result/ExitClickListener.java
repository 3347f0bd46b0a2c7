/*
 * Exit button on the result screen: the click goes to the host activity's onBackPressed, through
 * the fragment's activity field.
 */
package ua.soltania.piano.result;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final GameResultFragment resultFragment;

    ExitClickListener(GameResultFragment resultFragment) {
        this.resultFragment = resultFragment;
    }

    @Override
    public void onClick(View v) {
        resultFragment.activity.onBackPressed();
    }
}
