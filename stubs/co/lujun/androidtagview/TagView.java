// Stand-in for the AndroidTagView library (co.lujun.androidtagview): one tag, a rounded coloured label.
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

/** One tag of a TagContainerLayout: its text on a rounded background. */
public class TagView extends TextView {
	private static final int DEFAULT_BACKGROUND = 0x33C4C1C1;
	private final GradientDrawable background = new GradientDrawable();

	public TagView(Context context, String text) {
		super(context);
		float density = context.getResources().getDisplayMetrics().density;
		setText(text);
		setSingleLine(true);
		setGravity(Gravity.CENTER);
		setTextColor(Color.DKGRAY);
		int horizontal = (int) (10 * density + 0.5f);
		int vertical = (int) (5 * density + 0.5f);
		setPadding(horizontal, vertical, horizontal, vertical);
		background.setCornerRadius(15 * density);
		background.setColor(DEFAULT_BACKGROUND);
		setBackground(background);
	}

	/** Recolours the tag's background. */
	public void setTagBackgroundColor(int color) {
		background.setColor(color);
		invalidate();
	}

	/**
	 * Told of taps on the tags of a TagContainerLayout, with the tag's position in the container
	 * and its text. onTagCrossClick is the cross (delete) mark of a tag; the tags of this stand-in
	 * show no cross, so it is not called.
	 */
	public interface OnTagClickListener {
		void onTagClick(int position, String text);

		void onTagLongClick(int position, String text);

		void onTagCrossClick(int position);
	}
}
