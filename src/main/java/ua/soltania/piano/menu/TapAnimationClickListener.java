/*
 * Each click flips the global tap-animation flag in Piano. It then rewrites this entry's label
 * through getTapAnimationLabel, which reads the flag again, so the text matches the new value.
 */
package ua.soltania.piano.menu;

import android.view.View;
import android.widget.TextView;

import ua.soltania.piano.Piano;
import ua.soltania.piano.R;

class TapAnimationClickListener implements View.OnClickListener {
    final SecondPageMenuFragment menuFragment;
    final View itemView;

    TapAnimationClickListener(SecondPageMenuFragment menuFragment, View item) {
        this.menuFragment = menuFragment;
        itemView = item;
    }

    @Override
    public void onClick(View v) {
        Piano.setNeedAnimation(!Piano.isNeedAnimation());
        TextView nameView = (TextView) itemView.findViewById(R.id.item_name);
        nameView.setText(menuFragment.getTapAnimationLabel());
    }
}
