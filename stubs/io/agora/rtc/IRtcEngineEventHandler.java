// Stand-in for the Agora RTC SDK: engines in one process meet in named channels and tell each other about joins, leaves and mutes on the main looper; no audio or video flows.
package io.agora.rtc;

/** Engine events; override the ones needed. Called on the main looper. */
public abstract class IRtcEngineEventHandler {
	/** Call statistics (the stand-in has none to report). */
	public static class RtcStats {
		public RtcStats() {
		}
	}

	public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
	}

	public void onUserJoined(int uid, int elapsed) {
	}

	public void onUserOffline(int uid, int reason) {
	}

	public void onUserMuteVideo(int uid, boolean muted) {
	}

	public void onRtcStats(RtcStats stats) {
	}

	public void onLeaveChannel(RtcStats stats) {
	}

	public void onError(int err) {
	}
}
