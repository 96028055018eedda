// Stand-in for the kankan wheel picker library (kankan.wheel.widget): the listener told when a wheel's current item changes.
package kankan.wheel.widget;

/** Told each time the current item of a wheel changes, by a scroll, a fling, a tap or setCurrentItem. */
public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
