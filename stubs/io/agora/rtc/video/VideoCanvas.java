// Stand-in for the Agora RTC SDK: engines in one process meet in named channels and tell each other about joins, leaves and mutes on the main looper; no audio or video flows.
package io.agora.rtc.video;

import android.view.View;

/** Where a user's video is drawn. */
public class VideoCanvas {
	public View view;
	public int renderMode;
	public int uid;

	public VideoCanvas(View view) {
		this(view, 1, 0);
	}

	public VideoCanvas(View view, int renderMode, int uid) {
		this.view = view;
		this.renderMode = renderMode;
		this.uid = uid;
	}
}
