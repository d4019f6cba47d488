/*
 * Minimal contract for views that can be shown and hidden.
 */
package me.quaralin.wawa.view;

public interface ViewBaseAction {
	public void show();

	public void hide();
}
