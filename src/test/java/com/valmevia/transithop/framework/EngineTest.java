/*
 * Tests the engine core on a 200x100 Probe world. It covers the GameLoop's stepped timing and
 * pause states, bitmaps across engine stop and start, and which screens the ScreenManager gives
 * each kind of work. It also covers how touch events reach buttons and screens, and collisions
 * between registered bounds. Touches go into one shared TouchHandler with a null view and wait
 * there until a world or screen processes them.
 */
package com.valmevia.transithop.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.valmevia.transithop.framework.enginecomponent.core.graphics.BitmapProxy;
import com.valmevia.transithop.framework.enginecomponent.core.inputsystem.TouchHandler;
import com.valmevia.transithop.framework.enginecomponent.core.world.Collision;
import com.valmevia.transithop.framework.enginecomponent.core.world.ScreenManager;
import com.valmevia.transithop.framework.enginecomponent.engine.GameEngine;
import com.valmevia.transithop.framework.enginecomponent.engine.GameLoop;
import com.valmevia.transithop.framework.lib.ui.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {
    private Probe.World world;
    /**
     * Every touch() call feeds this handler, and its events stay queued until they are processed.
     */
    private final TouchHandler touchHandler = new TouchHandler();
    private final Canvas canvas = new Canvas();

    @Before
    public void setUp() {
        world = new Probe.World(RuntimeEnvironment.getApplication());
        world.init(200, 100);
    }

    private static MotionEvent event(int action, float x, float y) {
        // Builds a single-pointer event at (x, y) with zero down and event times and no meta
        // state.
        return MotionEvent.obtain(0, 0, action, x, y, 0);
    }

    private void touch(int action, float x, float y) {
        touchHandler.onTouch(null, event(action, x, y));
    }

    @Test
    public void theLoopStepsLogicBy8MsAtMost18AFrameAndSoftPauseOnlyRenders() throws InterruptedException {
        Probe screen = new Probe(world);
        world.getScreenManager().pushScreen(screen);
        GameLoop loop = new GameLoop(touchHandler, world);
        // Before start, a tick does nothing, not even render.
        loop.tick(canvas);
        assertEquals(0, screen.renders);
        loop.start();
        // The first tick after start renders but steps no logic.
        loop.tick(canvas);
        assertTrue(screen.steps.isEmpty());
        assertEquals(1, screen.renders);
        Thread.sleep(40);
        loop.tick(canvas);
        // About 40 ms later, logic advances in slices of at most 8 ms and at most 18 ms per frame:
        // 8+8+2.
        assertEquals(Arrays.asList(8.0, 8.0, 2.0), screen.steps);
        assertEquals(2, screen.renders);

        // While paused, ticks still render but step no logic and hand out no touch. The queued
        // touch reaches the screen as "hold" only after resume.
        loop.pause();
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        Thread.sleep(20);
        loop.tick(canvas);
        assertEquals(3, screen.steps.size());
        assertTrue(screen.heard.isEmpty());
        assertEquals(3, screen.renders);
        loop.resume();
        Thread.sleep(20);
        loop.tick(canvas);
        assertEquals(Arrays.asList("hold"), screen.heard);
        assertEquals(4, screen.renders);

        // After stop, a tick renders nothing.
        loop.stop();
        loop.tick(canvas);
        assertEquals(4, screen.renders);
    }

    @Test
    public void stopRecyclesTheBitmapsAndStartReloadsTheSameProxies() {
        world.getGraphicsManager().setDirectory("x3");
        BitmapProxy proxy = world.getGraphicsManager().getBitmapProxy("general/spritesheet20.png", 1f, true);
        Bitmap first = proxy.bitmap;
        assertNotNull(first);
        // A missing file gives a proxy whose bitmap is null.
        BitmapProxy missing = world.getGraphicsManager().getBitmapProxy("general/missing.png", 0.5f, true);
        assertNull(missing.bitmap);
        GameEngine engine = new GameEngine(world);
        // Stopping recycles the loaded bitmap and clears the proxy's bitmap. Starting reloads into
        // that same proxy, which the manager returns again for the same path and scale.
        engine.stop();
        assertNull(proxy.bitmap);
        assertTrue(first.isRecycled());
        engine.start();
        assertNotNull(proxy.bitmap);
        assertSame(proxy, world.getGraphicsManager().getBitmapProxy("general/spritesheet20.png", 1f, true));
    }

    @Test
    public void screensGetWorkByTheirPlace() {
        ScreenManager screens = world.getScreenManager();
        Probe background = new Probe(world), lower = new Probe(world), top = new Probe(world),
                hidden = new Probe(world), foreground = new Probe(world);
        screens.setBackgroundScreen(background);
        screens.setForegroundScreen(foreground);
        screens.pushScreen(lower);
        screens.pushScreen(top);
        screens.addHiddenScreen(hidden);
        // The order here matches the expected strings below.
        List<Probe> all = Arrays.asList(background, lower, top, hidden, foreground);

        world.runLogic(8, 8);
        world.render(canvas, 8);
        touch(MotionEvent.ACTION_DOWN, 5, 5);
        world.processTouchInput(touchHandler);
        world.pause();
        world.resume();
        List<String> got = new ArrayList<>();
        for (Probe probe : all) {
            got.add(probe.steps.size() + " " + probe.renders + " " + probe.heard.size() + " " + probe.pauses + " " + probe.resumes);
        }
        // Each string reads steps, renders, touches, pauses, resumes. Background, top and
        // foreground get every kind of work except touches, which only the top gets. The lower
        // stack screen only renders, and the hidden screen only steps logic.
        assertEquals(Arrays.asList("1 1 0 1 1", "0 1 0 0 0", "1 1 1 1 1", "1 0 0 0 0", "1 1 0 1 1"), got);

        // popScreen on a screen below the top leaves it visible, while popping the top screen
        // hides it. After the hidden screen is removed, another logic run adds no step to it or to
        // lower.
        screens.popScreen(lower);
        assertTrue(screens.isScreenVisible(lower));
        screens.popScreen(top);
        assertFalse(screens.isScreenVisible(top));
        screens.removeHiddenScreen(hidden);
        world.runLogic(8, 16);
        assertEquals(1, hidden.steps.size());
        assertEquals(1, lower.steps.size());
    }

    @Test
    public void touchesReachTheTopmostListeningButtonAsHoldTapDragAwayLift() {
        Probe screen = new Probe(world);
        Button over = new Button(screen, null, new RectF(0, 0, 50, 50));
        // Depth 5 puts the button ahead of the screen, so a touch inside its bound reaches the
        // button first.
        over.setLayerDepth(5);
        List<String> overHeard = new ArrayList<>();
        over.addButtonAction(Probe.recorder(overHeard));
        screen.getScreenTouchProcessor().registerObject(over);

        // Pressing and moving inside the button gives hold and drag, moving out gives away, and
        // the release gives lift. The next press and release fall outside the bound, so the screen
        // hears them as hold and tap.
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        touch(MotionEvent.ACTION_MOVE, 20, 20);
        touch(MotionEvent.ACTION_MOVE, 100, 80);
        touch(MotionEvent.ACTION_UP, 100, 80);
        touch(MotionEvent.ACTION_DOWN, 100, 80);
        touch(MotionEvent.ACTION_UP, 110, 80);
        // This one call handles every queued event in order.
        screen.inputScreen(touchHandler);
        assertEquals(Arrays.asList("hold", "drag", "away", "lift"), overHeard);
        assertEquals(Arrays.asList("hold", "tap"), screen.heard);

        // An invisible button hears nothing, so a press inside its bound falls through to the
        // screen. The second pointer's down adds nothing to what the screen records.
        over.setInvisible();
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 10, 10);
        touch(MotionEvent.ACTION_UP, 10, 10);
        screen.inputScreen(touchHandler);
        assertEquals(4, overHeard.size());
        assertEquals(Arrays.asList("hold", "tap", "hold", "tap"), screen.heard);
    }

    /**
     * A Collision with a fixed bound that logs each collision it is told of. setBound does
     * nothing.
     */
    private static class Body implements Collision {
        final RectF bound;
        final List<Collision> met = new ArrayList<>();

        Body(float left, float top, float right, float bottom) {
            bound = new RectF(left, top, right, bottom);
        }

        @Override
        public void collided(Collision collision) {
            met.add(collision);
        }

        @Override
        public RectF getBound() {
            return bound;
        }

        @Override
        public void setBound(RectF bound) {
        }
    }

    @Test
    public void overlappingBoundsCollideBothWaysAndEmptyOnesNever() {
        Probe screen = new Probe(world);
        // a and b overlap from 5 to 10 on both axes, and far lies apart. empty has zero width, so
        // it meets nothing even though it lies inside a.
        Body a = new Body(0, 0, 10, 10), b = new Body(5, 5, 15, 15), far = new Body(50, 50, 60, 60),
                empty = new Body(2, 2, 2, 8);
        for (Body body : Arrays.asList(a, b, far, empty)) screen.getCollisionManager().registerObject(body);
        // Updating the screen runs its collision manager, which reports the overlapping pair to
        // both sides once.
        screen.updateScreen(8, 8);
        assertEquals(Arrays.asList(b), a.met);
        assertEquals(Arrays.asList(a), b.met);
        assertTrue(far.met.isEmpty() && empty.met.isEmpty());
        // A second removal of b has no further effect, and with b gone, a meets nothing more in
        // the next update.
        screen.getCollisionManager().removeObject(b);
        screen.getCollisionManager().removeObject(b);
        screen.updateScreen(8, 16);
        assertEquals(1, a.met.size());
    }
}
