package com.valmevia.transithop;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import com.valmevia.transithop.client.TransitHopActivity;
import com.valmevia.transithop.client.TransitHopWorld;
import com.valmevia.transithop.client.screen.garagescreen.GarageScreen;
import com.valmevia.transithop.client.screen.playscreen.game.component.collectibles.Diamond;
import com.valmevia.transithop.client.screen.playscreen.game.component.collectibles.Fuel;
import com.valmevia.transithop.client.screen.playscreen.game.component.collectibles.Magnet;
import com.valmevia.transithop.client.screen.playscreen.game.component.collectibles.Shield;
import com.valmevia.transithop.client.screen.playscreen.game.component.effect.CoinEffect;
import com.valmevia.transithop.client.screen.playscreen.game.component.effect.CollectibleEffect;
import com.valmevia.transithop.client.screen.playscreen.game.component.effect.PoliceEffect;
import com.valmevia.transithop.client.screen.playscreen.game.component.playobject.Coin;
import com.valmevia.transithop.client.screen.playscreen.game.component.playobject.Police;
import com.valmevia.transithop.client.util.GameSound;
import com.valmevia.transithop.framework.enginecomponent.core.inputsystem.TouchHandler;
import com.valmevia.transithop.framework.enginecomponent.core.sound.MusicProxy;
import com.valmevia.transithop.framework.enginecomponent.core.world.GameScreen;
import com.valmevia.transithop.framework.enginecomponent.engine.GameEngine;
import com.valmevia.transithop.framework.enginecomponent.engine.GameView;

import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Scanner;

/**
 * Does the host's part for the start and the tests: starts TransitHopActivity, fires the
 * GameView's surfaceCreated, draws frames paced in real time and sends taps.
 */
public class Host {
    public final TransitHopActivity activity;
    public final GameView view;
    private long logicTime;
    public final Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);

    public Host() {
        // The pools of race objects are static: a new process would start without them.
        Police.dispose();
        PoliceEffect.dispose();
        Coin.dispose();
        CoinEffect.dispose();
        Diamond.dispose();
        Fuel.dispose();
        Shield.dispose();
        Magnet.dispose();
        CollectibleEffect.dispose();
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        activity = Robolectric.buildActivity(TransitHopActivity.class).setup().get();
        view = (GameView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        SurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(view)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : ((ShadowSurfaceView.FakeSurfaceHolder) holder).getCallbacks()) {
            callback.surfaceCreated(holder);
        }
    }

    /** Draws frames for about ms milliseconds of real time, one every 16 ms. */
    public void frames(long ms) {
        long start = System.currentTimeMillis();
        Canvas canvas = new Canvas(bitmap);
        for (long next = start; next < start + ms; next += 16) {
            view.draw(canvas);
            long wait = next + 16 - System.currentTimeMillis();
            if (wait > 0) {
                try {
                    Thread.sleep(wait);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    /**
     * Runs ms of game time at once, as the game loop does it: touch and logic in 8 ms steps, one
     * render every 16 ms.
     */
    public void run(long ms) {
        GameEngine engine = (GameEngine) read(view, "gameEngine");
        TouchHandler touchHandler = (TouchHandler) read(engine, "touchHandler");
        for (long t = 8; t <= ms; t += 8) {
            logicTime += 8;
            world().processTouchInput(touchHandler);
            world().runLogic(8, logicTime);
            if (t % 16 == 0) world().render(new Canvas(), 16);
        }
    }

    public void tap(float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps the middle of the top screen's layout rect of that name. */
    public void tap(String rect) {
        RectF bound = top().getLayoutManager().getRect(rect);
        tap(bound.centerX(), bound.centerY());
    }

    public TransitHopWorld world() {
        return (TransitHopWorld) read(read(view, "gameEngine"), "gameWorld");
    }

    /** Runs past the splash, then leaves the main menu for a new garage as its race button does. */
    public GarageScreen garage() {
        run(3100);
        world().disableBackground();
        top().disposeScreen();
        world().getScreenManager().popScreen(top());
        GarageScreen garage = new GarageScreen(world(), null);
        world().getScreenManager().pushScreen(garage);
        return garage;
    }

    public static boolean musicPlaying() {
        return ((MusicProxy) read(GameSound.class, "backgroundMusic")).isPlaying();
    }

    /** The text of a file in the app's files directory. */
    public String saved(String file) throws IOException {
        try (Scanner scanner = new Scanner(activity.openFileInput(file), "UTF-8")) {
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next().trim() : "";
        }
    }

    /** The visible screens, bottom to top. */
    @SuppressWarnings("unchecked")
    public List<GameScreen> screens() {
        return (List<GameScreen>) read(world().getScreenManager(), "visibleScreens");
    }

    public GameScreen top() {
        List<GameScreen> screens = screens();
        return screens.get(screens.size() - 1);
    }

    public static void write(Object owner, String name, Object value) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            field.set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** A field of the owner's class or its superclasses; a Class owner reads a static field. */
    public static Object read(Object owner, String name) {
        Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
        for (; type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner instanceof Class ? null : owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        throw new IllegalArgumentException(name);
    }
}
