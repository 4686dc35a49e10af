// Stand-in for a phone (a device): Robolectric is the Android host and runs the real AndroidLauncher with the real
// libGDX backend; this class plays what the phone's GPU thread does (the GLSurfaceView's GL thread that calls
// libGDX's renderer) on a 1920x1080 landscape screen, lets touches and the back key reach the activity as a
// finger's do, gives each sound clip a length, and tells what the screen shows. See README.
package phone;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

import lorderio.endlesshanuman.game.AndroidLauncher;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

public class Phone {
    /** Each shipped sound clip lasts one second. */
    static final int CLIP_MILLIS = 1000;
    private static final String[] SCREENS = {"home", "play", "game over", "instructions", "characters"};

    private final ActivityController<AndroidLauncher> controller;
    public final AndroidLauncher activity;
    private final AndroidGraphics graphics;
    private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
            (proxy, method, args) -> method.getName().equals("glGetString")
                    ? ((int) args[0] == GL10.GL_VERSION ? "OpenGL ES 2.0" : "stand-in") : null);
    private int framesWanted;
    private boolean started, leaving, left;
    private Throwable failure;

    public Phone() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(CLIP_MILLIS, 0));
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        activity = controller.get();
        graphics = (AndroidGraphics) activity.getGraphics();
        Thread thread = new Thread(this::glThread, "GLThread stand-in");
        thread.setDaemon(true);
        thread.start();
        await(() -> started);
    }

    /** The phone's GL thread: the surface comes, then frames are drawn as asked, and while libGDX waits to pause or exit. */
    private void glThread() {
        try {
            EGL10 egl = (EGL10) EGLContext.getEGL();
            EGLConfig[] configs = new EGLConfig[1];
            egl.eglGetConfigs(egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY), configs, 1, new int[1]);
            View view = graphics.getView();
            graphics.onSurfaceCreated(gl, configs[0]);
            graphics.onSurfaceChanged(gl, view.getWidth(), view.getHeight());
            synchronized (this) {
                started = true;
                notifyAll();
            }
            while (true) {
                synchronized (this) {
                    while (framesWanted == 0 && !(leaving && lifecycleWaits())) {
                        if (left) return;
                        wait(leaving ? 1 : 0);
                    }
                }
                graphics.onDrawFrame(gl);
                synchronized (this) {
                    if (framesWanted > 0) framesWanted--;
                    notifyAll();
                }
            }
        } catch (Throwable t) {
            synchronized (this) {
                failure = t;
                notifyAll();
            }
        }
    }

    private boolean lifecycleWaits() {
        return ReflectionHelpers.<Boolean>getField(graphics, "pause") || ReflectionHelpers.<Boolean>getField(graphics, "destroy");
    }

    private synchronized void await(BooleanSupplier condition) {
        try {
            while (!condition.getAsBoolean() && failure == null) wait();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        if (failure != null) throw new IllegalStateException("the GL thread failed", failure);
    }

    /** Draws n frames on the GL thread, as a phone does about 60 times a second. */
    public void frames(int n) {
        synchronized (this) {
            framesWanted += n;
            notifyAll();
        }
        await(() -> framesWanted == 0);
    }

    public ApplicationListener game() {
        return activity.getApplicationListener();
    }

    /** A finger at (x, y) in screen pixels from the top left. */
    public void touch(int action, int x, int y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        activity.getWindow().getDecorView().dispatchTouchEvent(event);
        event.recycle();
    }

    public void hold(int x, int y, int frames) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frames(frames);
        touch(MotionEvent.ACTION_UP, x, y);
        frames(1);
    }

    public void tap(int x, int y) {
        hold(x, y, 1);
    }

    /** Leaves the game as the back key does: the activity finishes, pauses, stops and is destroyed. */
    public void exit() {
        synchronized (this) {
            leaving = true;
            notifyAll();
        }
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        controller.pause().stop().destroy();
        synchronized (this) {
            left = true;
            notifyAll();
        }
        if (failure != null) throw new IllegalStateException("the GL thread failed", failure);
    }

    /** The visible buttons, bottom to top and left to right. */
    public List<TextButton> buttons() {
        List<TextButton> buttons = new ArrayList<>();
        for (Actor actor : ((Stage) Gdx.input.getInputProcessor()).getActors()) {
            if (actor instanceof TextButton && actor.isVisible()) buttons.add((TextButton) actor);
        }
        buttons.sort((a, b) -> a.getY() != b.getY() ? Float.compare(a.getY(), b.getY()) : Float.compare(a.getX(), b.getX()));
        return buttons;
    }

    /** What the screen shows: the screen, the score and the visible buttons with their labels. */
    public String screen() {
        int state = ReflectionHelpers.getField(game(), "gameState");
        int paused = ReflectionHelpers.getField(game(), "paused");
        StringBuilder text = new StringBuilder(SCREENS[state] + (paused == 1 ? " (paused)" : ""));
        text.append(", score ").append((int) ReflectionHelpers.getField(game(), "score"));
        if (state == 1) {
            text.append(", player at (").append((int) ReflectionHelpers.getField(game(), "horiposition")).append(", ")
                    .append((int) ReflectionHelpers.getField(game(), "manY")).append(')');
        }
        text.append(", buttons:");
        for (TextButton button : buttons()) text.append(" [").append(button.getText()).append(']');
        return text.toString();
    }
}
