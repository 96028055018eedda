// Stand-in for the AndroidTagView library (co.lujun.androidtagview): holds the tag click listener under the short names its callers use.
package co.lujun.androidtagview;

/** Holder of the tag listener type c.a_2. */
public final class c {
	private c() {
	}

	/**
	 * Told of taps on the tags of a TagContainerLayout, with the tag's position in the container
	 * and its text: a(int, String) for a click, b(int, String) for a long click. a(int) is the
	 * cross (delete) mark of a tag; the tags of this stand-in show no cross, so it is not called.
	 */
	public interface a_2 {
		void a(int position, String text);

		void b(int position, String text);

		void a(int position);
	}
}
