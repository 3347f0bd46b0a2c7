package ua.soltania.piano.menu;

/**
 * Pairs a fragment class name with the string resource used as its title.
 */
public class MenuItem {
	public String className = "";
	public int titleRes;

	public MenuItem(String className, int titleRes) {
		this.className = className;
		this.titleRes = titleRes;
	}
}
