/*
 * Bridges Java to the native "ygdrawtool" library, drives it as a GLSurfaceView renderer, and
 * relays its YgCallback notifications to one registered callback. A single instance is shared; it
 * is built with the first Context given and sends the screen's density dpi to native code. On each
 * new surface, onSurfaceCreated initialises the environment and fonts. Opening the graph, setting
 * the background and calling ygMain happen only once per process, guarded by a static flag.
 * onSurfaceChanged records the size and forwards it, optionally followed by a reset. onDrawFrame
 * can capture a screenshot on request, then sends the paint event.
 */
package com.landelin.ygtool.sdk.amountroom;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.opengl.GLException;
import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.api.StoragePaths;
import com.landelin.ygtool.util.FileLogger;
import com.landelin.ygtool.sdk.image.ImageUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class YgViewRender implements GLSurfaceView.Renderer, YgCallback {

    private final static String TAG = "YgViewRender";

    /**
     * Shared instance; getInstance creates it on first call, and later calls ignore their Context.
     */
    private static YgViewRender render = null;

    /**
     * When true, the next onSurfaceChanged sends the "Reset" command and clears the flag.
     */
    public static boolean __NeeLoad = false;

    /**
     * Set true to capture exactly one frame at the start of the next onDrawFrame.
     */
    public boolean isTakePicture = false;

    static {

        // Runs when the class is first initialised, so the library is loaded before any native
        // method can be called, including the one in the constructor.
        System.loadLibrary("ygdrawtool");
    }

    private ByteBuffer mCaptureBuffer;

    private Bitmap mBitmap;

    /**
     * Static so it survives new surfaces and views in the same process. It becomes true at the end
     * of the first onSurfaceCreated.
     */
    static boolean __ygglisloaded__ = false;

    public native void ygOpenGraph(String path);

    public native void ygMain();

    public native boolean ygCmd(String cmd, String path);

    public native boolean ygInsertBlock(String url, String param);

    /**
     * eve is an EVENT ordinal. The floats are pointer positions for touch events, or width and
     * height for window events.
     */
    public native void ygEvent(int eve, float x, float y, float z, float t);

    public native void ygInitializeEnvironment();

    public native void ygSetDefaultFont(AssetManager mgr, int size, String font1, String font2);

    public native String ygSave();

    public native void ygSetSelected(String select);

    public native String ygGetSelected();

    public native String ygGetJsonBuffer();

    public native void ygSetBackgroundColor(int color);

    public native void ygLoad(String json);

    public native void ygCloseGraph(int flag);

    public native void ygGetPixelsPerInch(float ppi);
    public native void ygSend(String title, String notes);




    AssetManager mAssetMgr;
    /**
     * Last surface size from onSurfaceChanged, used for paint events and captures. Both are zero
     * until the first size change.
     */
    int viewWidth;
    int viewHeight;

    /**
     * The ordinal of each constant is the event code sent to ygEvent, so the constant order
     * defines the codes.
     */
    public enum EVENT {
        EVT_HAND_DOWN,
        EVT_HAND_UP,
        EVT_HAND_MOVE,
        EVT_HAND_DCLICK,
        EVT_HAND_ENTER,
        EVT_HAND_LEAVE,
        EVT_HAND_ZOOM,
        EVT_ZOOM_DOWN,
        EVT_ZOOM_UP,
        EVT_ZOOM_MOVE,
        EVT_HAND2_UP,
        EVT_HAND3_DOWN,
        EVT_HAND3_UP,
        EVT_HAND4_DOWN,
        EVT_HAND4_UP,
        EVT_WINDOW_PAINT,
        EVT_WINDOW_SIZE,
        EVT_WINDOW_ERASE,
        EVT_END,
    }

    /**
     * YgView stores these as ordinals, so the constant order is the numbering.
     */
    public enum YG_VIEWMODE {
        OBSERVATION_VIEW,
        ROOM_EDIT_VIEW,
        ROOM_EXPANSION_VIEW,
        ROTATION_VIEW,
    }


    public enum YG_TYPE {
        NONE,
        POINT,
        LINE,
        PLINE,
        SPLINE,
        CIRCLE,
        ARC,
        ELLIPSE,
        BOX,
        RESULT,
        BLOCK,
        LAYER,
        WALL,
        BLOCKREF,
        ROOM,
        HOLE,
        DOOR,
        WINDOW,
        DIMENSION,
        WALL_LINE,
        WALL_CORNER,
        FLOOR,
        CEIL,
        LIGHT,
        SWITCH,
        SOCKET,
        LAND_SOCKET,
        ELV_BOX,
        AIRCONDITIONER_OUTLET,
        HEATRADIATOR_OUTLET,
        PILLAR,
        COOLWATER_OUTLET,
        COOLWATER_INLET,
        WARMWATER_OUTLET,
        WARMWATER_INLET,
        END
    }


    public enum YG_COMMAND {
        INSERT_BLOCK,
        INSERT_ROOM,
        INSERT_HOLE,
        INSERT_CORNER,
        INSERT_SWITCH,
        INSERT_SOCKET,
        INSERT_LIGHT,
        INSERT_DOOR,
        INSERT_WINDOW,
        INSERT_AIRCONDITIONER_OUTLET,
        INSERT_WARM_OUTLET,
        INSERT_PILLAR,
        INSERT_COOLWATERPIPE_INTAKE,
        INSERT_COOLWATERPIPE_OUTLET,
        ENTER_ROTATION_VIEW,
        LEAVE_ROTATION_VIEW,
        REMOVE_SELECTION,
        COPY_SELECTION,
        FINISH,
        REDO,
        UNDO,
        GOHOME,
        ENTER_SECTION_VIEW,
        ENTER_EXPANSION_VIEW,
        LEAVE_EXPANSION_VIEW,
        BUILD_HYDROPOWER_VIEW,
        END,
    }

    public BaseActivity activity;

    /**
     * Only one callback is kept. Setting a new one replaces the old, and null stops all forwarding
     * because every relay method checks for null.
     */
    public YgCallback getCallback() {
        return callback;
    }

    public void setCallback(YgCallback callback) {
        this.callback = callback;
    }

    YgCallback callback;

    /**
     * Runs before any surface exists. The int densityDpi is widened to float for the native call.
     */
    YgViewRender(Context context){
        mAssetMgr = context.getAssets();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        FileLogger.error(TAG,"Density is " + displayMetrics.density + " densityDpi is " + displayMetrics.densityDpi + " height: " + displayMetrics.heightPixels + " width: " + displayMetrics.widthPixels);
        ygGetPixelsPerInch(displayMetrics.densityDpi);
    }
    public static YgViewRender getInstance(Context context) {
        if (render == null) {
            render = new YgViewRender(context);
        }
        return render;
    }

    /**
     * Convenience overload that sends zero for the last two coordinates.
     */
    public void ygEvent(int eventType, float x, float y){
        ygEvent(eventType,x,y,0,0);
    }

    /**
     * Sends a command with an empty path and discards the boolean result.
     */
    public void ygCmd(String json){
        ygCmd(json,"");
    }


    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {

        FileLogger.error("onSurfaceCreated","  &&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&& 111111111");

        if (!__ygglisloaded__) {
            ygOpenGraph("/data/data/com.landelin.ygtool");
        }

        FileLogger.error("onSurfaceCreated","  &&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&& 333333");

        if (!__ygglisloaded__)
            ygSetBackgroundColor(0xffffff);

        FileLogger.error("onSurfaceCreated","  &&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&& 444444");

        ygInitializeEnvironment();

        FileLogger.error("onSurfaceCreated","  &&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&& 5555555");

        ygSetDefaultFont(mAssetMgr, 28, "font/DroidSansMono.ttf", "font/DroidSansFallback.ttf");

        FileLogger.error("onSurfaceCreated","  &&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&& 666666");

        if (!__ygglisloaded__) ygMain();

        // Set only after ygMain, so later surfaces skip the open, background and main steps.
        __ygglisloaded__ = true;

        FileLogger.error("onSurfaceCreated","  &&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&  222222");

    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {

        gl.glViewport(0, 0, width, height);
        viewWidth = width;
        viewHeight = height;
        // Width and height travel as the x and y floats of the size event.
        ygEvent(EVENT.EVT_WINDOW_SIZE.ordinal(), width, height,0,0);


        // The reset is sent on the GL thread after the size event of the same call.
        if (__NeeLoad) {
            ygCmd("Reset", "");
            __NeeLoad = false;
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {

        // The flag is cleared first, so each request yields one capture.
        if(isTakePicture){
            isTakePicture = false;
            // The capture is taken before this frame's paint event is sent. It returns null if
            // glReadPixels throws GLException, and that null reaches both save and the callback.
            bmp = createBitmapFromGLSurface(0, 0, viewWidth, viewHeight, gl);
            // Overwrites the same temp.jpg on every capture.
            ImageUtil.save(StoragePaths.IMAGE_DIR+ File.separator+"temp.jpg",bmp);
            if(callback!=null){
                // Invoked directly on the GL thread, bypassing ygSaveImageCallback below.
                callback.ygSaveImageCallback(bmp);
            }
        }
        ygEvent(EVENT.EVT_WINDOW_PAINT.ordinal(), viewWidth, viewHeight,0,0);


    }

    /**
     * Holds the most recent capture from onDrawFrame.
     */
    public Bitmap bmp;
    /**
     * Reads the whole viewport into ints and writes a PNG to a fixed path. It returns silently if
     * the file cannot be opened.
     */
    public void loadImage(GL10 gl){
        IntBuffer buffer = IntBuffer.allocate(viewWidth * viewHeight);
        buffer.position(0);
        gl.glReadPixels(0, 0, viewWidth, viewHeight, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, buffer);
        buffer.position(0);
        int[] b = new int[viewWidth * viewHeight];
        buffer.get(b);

        Bitmap bmp = Bitmap.createBitmap(b, viewWidth, viewHeight, Bitmap.Config.ARGB_8888);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream("/sdcard/screen.png");
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        }
        if (fos == null) {
            return;
        }
        bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);  //图形输出到文件中
        try {
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void ygPickCallback(int modle, int type, boolean picks, boolean isChangeView) {
        FileLogger.error("ygPickCallback", "mode:" + modle + "   type:" + type +" picks:"+picks);

        if(callback!=null) {
            FileLogger.error("ygPickCallback", "callback != null");
            callback.ygPickCallback(modle, type, picks, isChangeView);
        }
    }

    @Override
    public void ygReceiveCallback(String blockAddress) {
        FileLogger.error("ygPickCallback********************************************begin****", "__blockAddress:" + blockAddress);

        if(callback!=null) {
            callback.ygReceiveCallback(blockAddress);
            FileLogger.error("ygPickCallback********************************************end 1****", "__blockAddress:" + blockAddress);

        }
        FileLogger.error("ygPickCallback********************************************end****", "__blockAddress:" + blockAddress);
    }

    @Override
    public void ygSaveImageCallback(Bitmap bmp) {
        if(callback!=null){
            callback.ygSaveImageCallback(bmp);
        }
    }

    @Override
    public void ygUnlockCallback() {

        if(callback!=null){
            callback.ygUnlockCallback();
        }
    }

    @Override
    public void ygStartCounterCallback(int timerID, int ms_Interval, String param) {

        if(callback!=null){
            callback.ygStartCounterCallback(timerID,ms_Interval,param);
        }
    }

    @Override
    public void ygUndoRedoChangedCallabck(boolean undoVilid, boolean redoVilid, boolean canFinish, boolean canSend) {

        if(callback!=null){
            callback.ygUndoRedoChangedCallabck(undoVilid,redoVilid,canFinish,canSend);
        }
    }

    @Override
    public void ygMessageBoxCallback(String s, String s1, String s2) {
        if(callback!=null) {
            callback.ygMessageBoxCallback(s, s1, s2);

        }
    }

    /**
     * glReadPixels returns rows bottom-up with bytes in R,G,B,A order, which reads on
     * little-endian devices as the int 0xAABBGGRR. The loop copies row i to row h-1-i and swaps
     * red and blue into ARGB. For example, 0xFF0000FF gives blue = 0x00 and red = 0x00FF0000, so
     * the pixel becomes 0xFF000000 | 0x00FF0000 = 0xFFFF0000. If the size is still zero,
     * createBitmap rejects the zero dimensions with an exception.
     */
    private Bitmap createBitmapFromGLSurface(int x, int y, int w, int h, GL10 gl) {
        int bitmapBuffer[] = new int[w * h];
        int bitmapSource[] = new int[w * h];
        IntBuffer intBuffer = IntBuffer.wrap(bitmapBuffer);
        intBuffer.position(0);

        try {
            gl.glReadPixels(x, y, w, h, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE,intBuffer);
            int offset1, offset2;
            for (int i = 0; i < h; i++) {
                offset1 = i * w;
                offset2 = (h - i - 1) * w;
                for (int j = 0; j < w; j++) {
                    int texturePixel = bitmapBuffer[offset1 + j];
                    int blue = (texturePixel >> 16) & 0xff;
                    int red = (texturePixel << 16) & 0x00ff0000;
                    int pixel = (texturePixel & 0xff00ff00) |red | blue;
                    bitmapSource[offset2 + j] = pixel;
                }
            }
        } catch (GLException e) {
            return null;
        }


        return Bitmap.createBitmap(bitmapSource, w, h,Bitmap.Config.ARGB_8888);
    }
}
