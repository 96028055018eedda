/*
 * Runs one video call on the Agora RtcEngine. getIntentData reads the cached user id and channel
 * name, and findIds keeps the screen on and initializes the engine with this activity registered
 * for its events. initViews then requests a dynamic key from the server, wires the call controls
 * and starts a one-second timer. Engine callbacks are handed to small Runnable tasks through
 * runOnUiThread, and those tasks share this activity's remote tile container, local view and swap
 * state. Back leaves the channel on a new thread, onLeaveChannel finishes the screen, and
 * onDestroy cancels the timer and clears the registration.
 */
package com.landelin.ygtool.agora;

import android.app.AlertDialog;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Menu;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.DynamicKey;
import com.landelin.ygtool.model.UserModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.util.CacheStore;
import com.landelin.ygtool.util.FileLogger;
import com.landelin.ygtool.util.NetworkChecker;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import java.util.Timer;
import java.util.TimerTask;

public class ChannelActivity extends BaseChannelActivity {

    CheckBox cameraEnablerCheckBox;
    CheckBox cameraSwitcherCheckBox;
    LinearLayout remoteViewsContainer;

    private CheckBox muteCheckBox;
    private CheckBox speakerCheckBox;

    RelativeLayout operationLayout;
    /**
     * Full-size surface that shows local video, or a remote user's video while remoteUserId is not
     * -1.
     */
    SurfaceView localView;
    /**
     * While a swap is active, this is the small tile surface showing local video;
     * switchRemoteVideo binds remoteUserId back to it before the next swap.
     */
    SurfaceView remoteView;
    /**
     * A value of -1 means no remote user is swapped into localView; otherwise it holds that user's
     * uid.
     */
    int remoteUserId = -1;
    TextView openCameraText;
    TextView changeCallTypeText;
    /**
     * Read from the intent in findIds and checked by RemoteUserAddTask and onTaskSuccess.
     */
    int callingType;

    private DynamicKey dynamicKey;

    RtcEngine rtcEngine;

    AlertDialog callDialog;

    /**
     * Read by CallDurationCheckTask on every timer tick.
     */
    int callSeconds = 0;

    private Timer callTimer;

    private int unusedCountM = 0;
    private int unusedCountN = 0;
    private int unusedCountO = 0;
    private int userId;
    private Button endCallButton;
    private CheckBox changeCallTypeCheckBox;
    private RelativeLayout roomLayout;

    /**
     * 80dp converted to pixels in findIds; each remote tile is a square of this size.
     */
    int videoSizePx = 0;

    public ChannelActivity() {
        super(R.layout.activity_channel_room);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        // The cached user's id must be a decimal integer, or Integer.parseInt throws
        // NumberFormatException. The value becomes the uid passed to joinChannel.
        userId = Integer.parseInt(((UserModel) CacheStore.get("key_userinfo")).getUserid());
        // Only the channel name is set here. onTaskSuccess later replaces this object with the
        // server's DynamicKey, and joinChannel uses that returned object.
        dynamicKey = new DynamicKey();
        dynamicKey.setChannelName(getIntent().getStringExtra("EXTRA_CHANNEL_ID"));
        FileLogger.error("ChannelActivity",
                "ChannelName:" + dynamicKey.getChannelName());
    }

    @Override
    public void findIds() {
        openCameraText = (TextView) findViewById(R.id.tv_open_camera);
        changeCallTypeText = (TextView) findViewById(R.id.tv_change_call_type);
        operationLayout = (RelativeLayout) findViewById(R.id.activity_room_op);
        roomLayout = (RelativeLayout) findViewById(R.id.activity_channel_room_rl);
        // Cleared again in onBackPressed.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // On a screen with density 2.0 this gives 160 px.
        videoSizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics());

        // 257 is the default calling type
        callingType = getIntent().getIntExtra("EXTRA_CALLING_TYPE", 257);

        // The engine is set up here, before initViews attaches the control listeners that may use
        // rtcEngine.
        initEngine();
    }

    @Override
    public void initViews() {
        // The key arrives later in onTaskSuccess.
        requestDynamicKey();
        // The control bar hides 3 s after setup or after the last room tap, through one
        // ShowControlsListener.
        ShowControlsListener showControls = new ShowControlsListener(this);
        roomLayout.setOnClickListener(showControls);
        showControls.onClick(roomLayout);
        remoteViewsContainer = (LinearLayout) findViewById(R.id.user_remote_views);
        // Collapses the remote strip to zero height until a remote tile is added.
        setRemoteViewsVisible(false);

        muteCheckBox = (CheckBox) findViewById(R.id.action_muter);
        muteCheckBox.setOnCheckedChangeListener(new MuteAudioListener(this));

        speakerCheckBox = (CheckBox) findViewById(R.id.action_speaker);
        speakerCheckBox.setOnCheckedChangeListener(new SpeakerphoneListener(this));


        cameraEnablerCheckBox = (CheckBox) findViewById(R.id.action_camera_enabler);
        cameraEnablerCheckBox.setOnCheckedChangeListener(new CameraToggleListener(this));

        cameraSwitcherCheckBox = (CheckBox) findViewById(R.id.action_camera_switcher);
        cameraSwitcherCheckBox.setOnCheckedChangeListener(new SwitchCameraListener(this));

        endCallButton = (Button) findViewById(R.id.action_end_up_call);
        endCallButton.setOnClickListener(new BackClickListener(this));

        changeCallTypeCheckBox = (CheckBox)findViewById(R.id.action_change_call_type);
        changeCallTypeCheckBox.setOnCheckedChangeListener(new CallTypeListener(this));

        // These states are set after the listeners are attached, so each listener receives any
        // state change the initial values cause.
        muteCheckBox.setChecked(true);
        speakerCheckBox.setChecked(false);
        cameraEnablerCheckBox.setChecked(false);
        cameraSwitcherCheckBox.setChecked(false);

        // The timer starts whether or not the network check below fails.
        startCallTimer();

        // report error 104 when there is no network
        if (!NetworkChecker.isNetworkAvailable(getApplicationContext()))
            onEngineError(104);
    }

    private void requestDynamicKey() {
        isControl.add(false);
        showDialog();
        ProtocolBill.getInstance().loadDynamicKey(this, getNowUser().getUserid(), dynamicKey.getChannelName());
    }


    /**
     * Joins with the current dynamicKey's key and channel name and this user's id as uid, then
     * renews the engine with the same key.
     */
    void joinChannel() {
        rtcEngine.joinChannel(dynamicKey.getDynamicKey(), dynamicKey.getChannelName(), "", userId);
        rtcEngine.renewDynamicKey(dynamicKey.getDynamicKey());
    }

    /**
     * Initializes the shared engine held by the application object and registers this activity for
     * its events; onDestroy registers null to undo that.
     */
    void initEngine() {
        ((ApplicationEx) getApplication()).initRtcEngine("YOUR_AGORA_APP_ID");
        rtcEngine = ((ApplicationEx) getApplication()).getRtcEngine();
        ((ApplicationEx) getApplication()).registerAgoraListener(this);

        rtcEngine.enableVideo();
    }

    void setupLocalView() {
        // The renderer is created only once; later calls do nothing while localView is set.
        if (localView == null) {
            FrameLayout localViewsContainer = (FrameLayout) findViewById(R.id.user_local_view);
            localViewsContainer.addView(
                    localView = RtcEngine.CreateRendererView(getApplicationContext()),
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            );
            rtcEngine.enableVideo();
            rtcEngine.setupLocalVideo(new VideoCanvas(localView));
        }

    }

    /**
     * When visible, the strip gets an 80dp height, the same size as videoSizePx; when hidden, it
     * gets 0.
     */
    void setRemoteViewsVisible(boolean visible) {
        ViewGroup.LayoutParams layoutParams = findViewById(R.id.user_remote_views).getLayoutParams();
        int paramV;
        if (visible) {
            paramV = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics());
        } else {
            paramV = 0;
        }

        layoutParams.height = paramV;
    }

    /**
     * Runs CallTimerTask on the Timer's background thread after 1000 ms and then every 1000 ms;
     * onDestroy cancels it.
     */
    void startCallTimer() {
        TimerTask callTimerTask = new CallTimerTask(this);
        callTimer = new Timer();
        callTimer.schedule(callTimerTask, 1000, 1000);
    }

    /**
     * Calling type 257 shows the remote voice containers, 256 hides them and rebinds remote video.
     */
    void applyCallType(int callType) {
        // Every type other than 257, including 256, hides the voice containers.
        int voiceContainerStatus = View.GONE;

        if (256 == callType) {
            voiceContainerStatus = View.GONE;
        } else if (257 == callType) {
            voiceContainerStatus = View.VISIBLE;
        } else {
            voiceContainerStatus = View.GONE;
        }


        for (int i = 0, size = remoteViewsContainer.getChildCount(); i < size; i++) {
            View view = remoteViewsContainer.getChildAt(i);
            view.findViewById(R.id.remote_user_voice_container).setVisibility(voiceContainerStatus);

            // Only for 256, each tile's existing surface is bound again to the uid in its
            // container tag; tiles with no surface are skipped.
            if (256 == callType) {
                FrameLayout surfaceContainer = (FrameLayout) view.findViewById(R.id.viewlet_remote_video_user);

                if (surfaceContainer.getChildCount() > 0) {
                    SurfaceView currentView = (SurfaceView) surfaceContainer.getChildAt(0);
                    if (null != currentView) {
                        currentView.setZOrderOnTop(true);
                        currentView.setZOrderMediaOverlay(true);
                        // The tag is the uid RemoteUserAddTask stored, and a container without one
                        // would make this unboxing throw a NullPointerException.
                        int uid = (int) surfaceContainer.getTag();
                        rtcEngine.setupRemoteVideo(new VideoCanvas(currentView, 3, uid));
                    }
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // Leaving runs on a new thread and the default back handling is not called, so the screen
        // closes only when the engine reports onLeaveChannel.
        new Thread(new LeaveChannelTask(this)).start();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    @Override
    public void onRtcStats(IRtcEngineEventHandler.RtcStats rtcStats) {
        this.runOnUiThread(new EmptyChannelTask(this));
    }

    @Override
    public synchronized void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        FileLogger.error("onFirstRemoteVideoDecoded", "uid:" + uid +";");
        this.runOnUiThread(new RemoteUserAddTask(this,uid));
    }

    /**
     * Swaps a tile with the large view. Trace: with remoteUserId -1, clicking uid 5 on surface S
     * puts local video in S and user 5 in localView, then sets remoteUserId 5 and remoteView S.
     * Clicking uid 7 on T first restores 5 into S, then swaps 7 in. Clicking 5 again restores it
     * and resets remoteUserId to -1.
     */
    void switchRemoteVideo(int uid, SurfaceView currentView) {
        if(remoteUserId!=-1){
            int rst = rtcEngine.setupRemoteVideo(new VideoCanvas(remoteView, 3, remoteUserId));

            // A failed restore is retried once after 500 ms by RemoteViewRefreshTask.
            if (rst < 0) {
                new Handler().postDelayed(new RemoteViewRefreshTask(this),500);
            }
        }

        // Clicking the tile that is already swapped in undoes the swap.
        if (uid == remoteUserId) {
            rtcEngine.setupLocalVideo(new VideoCanvas(localView));
            remoteUserId = -1;
        }else{
            rtcEngine.setupLocalVideo(new VideoCanvas(currentView));
            int rst = rtcEngine.setupRemoteVideo(new VideoCanvas(localView, 3, uid));

            if (rst < 0) {
                new Handler().postDelayed(new RemoteVideoRebindTask(this,uid),500);
            }

            remoteUserId = uid;
            remoteView = currentView;
        }

    }

    @Override
    public synchronized void onUserJoined(int uid, int elapsed) {
        FileLogger.error("onUserJoined", "uid:" + uid +";");

        // The tile is checked here and again inside UserJoinTask on the UI thread, since
        // RemoteUserAddTask may add it in between.
        if(remoteViewsContainer.findViewById(uid)==null){
            runOnUiThread(new UserJoinTask(this,uid));
        }

    }

    @Override
    public void onUserOffline(final int uid) {
        // Drops the event once the screen is finishing or before initViews has found the remote
        // container.
        if (isFinishing() || remoteViewsContainer == null) {
            return;
        }

        runOnUiThread(new RemoveRemoteViewTask(this,uid));
    }

    @Override
    public void finish() {
        // The call dialog is dismissed before the window goes away.
        if (callDialog != null) {
            callDialog.dismiss();
        }
        super.finish();
    }

    @Override
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats rtcStats) {
        // Reached after leaveChannel from onBackPressed; an exception from finish is printed and
        // swallowed.
        try {
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUserMuteVideo(int uid, boolean muted) {
        if (isFinishing() || remoteViewsContainer == null) {
            return;
        }

        runOnUiThread(new RemoteVoiceVisibilityTask(this,uid,muted));
    }

    @Override
    public synchronized void onEngineError(int error) {
        if (isFinishing())
            return;

        // Each code is tested separately, so one error runs at most one branch; 101 posts
        // ErrorDialogTask.
        if (101 == error) {
            this.runOnUiThread(new ErrorDialogTask(this));
        }

        if (104 == error) {
            runOnUiThread(new EmptyTask(this));
        }

        // error 109: renew the dynamic key fetched from the server
        String dynamicKey = this.dynamicKey.getDynamicKey();
        if (109 == error) {
            rtcEngine.renewDynamicKey(dynamicKey);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further CallTimerTask runs; the timer is null only if startCallTimer never ran.
        if (callTimer != null) {
            callTimer.cancel();
        }
        ((ApplicationEx) getApplication()).registerAgoraListener((BaseChannelActivity) null);
    }

    @Override
    public void onTaskSuccess(BaseModel result) {
        // Calling equals on the literal tolerates a null request code.
        if ("rq_getdynamic".equals(result.getRequestcode())) {
            dynamicKey=(DynamicKey)result.getResponse();
            // The box is checked only for calling type 257. Its CallTypeListener runs only if this
            // call changes the box's state.
            changeCallTypeCheckBox.setChecked(257==callingType);
        }
    }
}
