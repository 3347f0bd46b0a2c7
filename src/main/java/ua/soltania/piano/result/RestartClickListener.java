/*
 * The "again" button instantiates the stored fragment class by name and has the host show it. Any
 * Throwable, such as one from a null or unknown class name, falls back to onBackPressed.
 */
package ua.soltania.piano.result;

import android.support.v4.app.Fragment;
import android.view.View;

import ua.soltania.piano.Piano;

class RestartClickListener implements View.OnClickListener {
    final GameResultFragment resultFragment;

    RestartClickListener(GameResultFragment resultFragment) {
        this.resultFragment = resultFragment;
    }

    @Override
    public void onClick(View v) {
        try {
            Fragment fragment = Fragment.instantiate(Piano.getContext(), resultFragment.restartFragmentName);

            resultFragment.activity.showFragment(fragment);
        } catch (Throwable t) {
            resultFragment.activity.onBackPressed();
        }
    }
}
