// Stand-in for the kankan wheel picker library (kankan.wheel.widget): the abstract item adapter.
package kankan.wheel.widget.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of a wheel. getItemsCount() is the item count and getItem(int, View, ViewGroup) makes
 * (or refills the given convertView into) the view of one item. notifyDataChangedEvent() tells the
 * wheels that show this adapter that the data changed, so they draw the items again;
 * notifyDataChanged(), notifyDataSetChanged() and refresh() do the same.
 */
public abstract class AbstractWheelAdapter {
	private final List<DataSetObserver> observers = new ArrayList<DataSetObserver>();

	/** The number of items. */
	public abstract int getItemsCount();

	/** The view of the item at index; convertView is an earlier item view to refill, or null. */
	public abstract View getItem(int index, View convertView, ViewGroup parent);

	/** The data changed: every wheel showing this adapter draws its items again. */
	public void notifyDataChangedEvent() {
		for (DataSetObserver observer : new ArrayList<DataSetObserver>(observers)) {
			observer.onChanged();
		}
	}

	public void notifyDataChanged() {
		notifyDataChangedEvent();
	}

	public void notifyDataSetChanged() {
		notifyDataChangedEvent();
	}

	public void refresh() {
		notifyDataChangedEvent();
	}

	/** Used by WheelView to hear of data changes. */
	public void registerDataSetObserver(DataSetObserver observer) {
		if (!observers.contains(observer)) {
			observers.add(observer);
		}
	}

	public void unregisterDataSetObserver(DataSetObserver observer) {
		observers.remove(observer);
	}
}
