/*
 * Reads the MenuItem that addItem stored as the clicked view's tag, instantiates its fragment by
 * class name and passes it to the owner's activity.
 */
package ua.soltania.piano.menu;

import android.support.v4.app.Fragment;
import android.view.View;

import ua.soltania.piano.Piano;

class ItemClickListener implements View.OnClickListener {
	final ExpandableMenu owner;

	ItemClickListener(ExpandableMenu expandableMenu) {
		this.owner = expandableMenu;
	}

	@Override
	public void onClick(View v) {
		MenuItem menuItem = (MenuItem) v.getTag();
		Fragment fragment = Fragment.instantiate(Piano.getContext(), menuItem.className);
		owner.activity.showFragment(fragment);
	}

}
