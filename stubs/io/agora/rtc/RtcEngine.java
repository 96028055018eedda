// Stand-in for the Agora RTC SDK: engines in one process meet in named channels and tell each other about joins, leaves and mutes on the main looper; no audio or video flows.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A call engine. Engines of the process that join the same channel name see each other: the
 * others get onUserJoined (and onFirstRemoteVideoDecoded while the joiner's video is on and
 * unmuted), onUserMuteVideo, and onUserOffline when it leaves; the joiner hears of those already
 * there. leaveChannel always answers onLeaveChannel. Every call returns 0. Engines made with
 * another application context (an earlier run or test) are dropped from a channel on join.
 */
public class RtcEngine {
	private static final Map<String, List<RtcEngine>> channels = new HashMap<String, List<RtcEngine>>();

	private final IRtcEngineEventHandler handler;
	private final Context app;
	private String channel;
	private int uid;
	private boolean videoEnabled;
	private boolean videoMuted;

	private RtcEngine(Context app, IRtcEngineEventHandler handler) {
		this.app = app;
		this.handler = handler;
	}

	public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
		return new RtcEngine(context == null ? null : context.getApplicationContext(), handler);
	}

	public static SurfaceView CreateRendererView(Context context) {
		return new SurfaceView(context);
	}

	/** Joins channelName as uid (leaving a channel joined before). */
	public int joinChannel(String key, String channelName, String optionalInfo, int uid) {
		String name = channelName == null ? "" : channelName;
		List<RtcEngine> others;
		synchronized (channels) {
			removeFromChannel();
			List<RtcEngine> members = channels.get(name);
			if (members != null) {
				// engines of another application (an earlier run or test) are gone
				for (int i = members.size() - 1; i >= 0; i--) {
					if (members.get(i).app != app) {
						members.get(i).channel = null;
						members.remove(i);
					}
				}
			} else {
				members = new ArrayList<RtcEngine>();
				channels.put(name, members);
			}
			others = new ArrayList<RtcEngine>(members);
			members.add(this);
			this.channel = name;
			this.uid = uid;
		}
		for (RtcEngine other : others) {
			other.userJoined(this);
			userJoined(other);
		}
		return 0;
	}

	public int renewDynamicKey(String key) {
		return 0;
	}

	public int leaveChannel() {
		List<RtcEngine> others = removeFromChannel();
		for (final RtcEngine other : others) {
			final int gone = uid;
			post(other.handler, new Runnable() {
				@Override
				public void run() {
					other.handler.onUserOffline(gone, 0);
				}
			});
		}
		post(handler, new Runnable() {
			@Override
			public void run() {
				handler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats());
			}
		});
		return 0;
	}

	public int enableVideo() {
		synchronized (channels) {
			videoEnabled = true;
		}
		return 0;
	}

	public int disableVideo() {
		synchronized (channels) {
			videoEnabled = false;
		}
		return 0;
	}

	public int muteLocalVideoStream(boolean muted) {
		synchronized (channels) {
			videoMuted = muted;
		}
		for (final RtcEngine other : channelMates()) {
			final int who = uid;
			final boolean mute = muted;
			post(other.handler, new Runnable() {
				@Override
				public void run() {
					other.handler.onUserMuteVideo(who, mute);
				}
			});
		}
		return 0;
	}

	public int muteLocalAudioStream(boolean muted) {
		return 0;
	}

	public int muteAllRemoteVideoStreams(boolean muted) {
		return 0;
	}

	public int setEnableSpeakerphone(boolean enabled) {
		return 0;
	}

	public int switchCamera() {
		return 0;
	}

	public int setupLocalVideo(VideoCanvas canvas) {
		return 0;
	}

	public int setupRemoteVideo(VideoCanvas canvas) {
		return 0;
	}

	/** Leaves the current channel's member list; returns the engines still in it. */
	private List<RtcEngine> removeFromChannel() {
		synchronized (channels) {
			if (channel == null) {
				return new ArrayList<RtcEngine>();
			}
			List<RtcEngine> members = channels.get(channel);
			List<RtcEngine> others = new ArrayList<RtcEngine>();
			if (members != null) {
				members.remove(this);
				others.addAll(members);
				if (members.isEmpty()) {
					channels.remove(channel);
				}
			}
			channel = null;
			return others;
		}
	}

	private List<RtcEngine> channelMates() {
		synchronized (channels) {
			List<RtcEngine> others = new ArrayList<RtcEngine>();
			List<RtcEngine> members = channel == null ? null : channels.get(channel);
			if (members != null) {
				others.addAll(members);
				others.remove(this);
			}
			return others;
		}
	}

	/** Tells this engine's handler that other is in the channel. */
	private void userJoined(RtcEngine other) {
		final int who;
		final boolean video;
		synchronized (channels) {
			who = other.uid;
			video = other.videoEnabled && !other.videoMuted;
		}
		post(handler, new Runnable() {
			@Override
			public void run() {
				handler.onUserJoined(who, 0);
				if (video) {
					handler.onFirstRemoteVideoDecoded(who, 640, 480, 0);
				}
			}
		});
	}

	private static void post(IRtcEngineEventHandler target, Runnable task) {
		if (target != null) {
			new Handler(Looper.getMainLooper()).post(task);
		}
	}
}
