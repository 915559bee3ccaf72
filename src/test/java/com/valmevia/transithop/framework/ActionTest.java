/*
 * Exercises the action system and the easing functions against a Probe screen on a 200x100 world.
 * Actions go into one shared ActionExecutor, and runOut drives it in 10 ms updates, so finish
 * times come out in steps of 10 ms. Each check depends on the executor having finished before the
 * next action is added. The easing checks run each function through an EasingFunctionHolder from
 * 10 to 30 over 100 ms.
 */
package com.valmevia.transithop.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;

import com.valmevia.transithop.framework.lib.Direction;
import com.valmevia.transithop.framework.lib.actionsystem.core.Action;
import com.valmevia.transithop.framework.lib.actionsystem.core.ActionExecutor;
import com.valmevia.transithop.framework.lib.actionsystem.core.MetaAction;
import com.valmevia.transithop.framework.lib.actionsystem.lib.ActionGenerator;
import com.valmevia.transithop.framework.lib.easingsystem.EasingFunctionHolder;
import com.valmevia.transithop.framework.lib.easingsystem.function.Acceleration;
import com.valmevia.transithop.framework.lib.easingsystem.function.AccelerationCubed;
import com.valmevia.transithop.framework.lib.easingsystem.function.Deceleration;
import com.valmevia.transithop.framework.lib.easingsystem.function.DecelerationCubed;
import com.valmevia.transithop.framework.lib.easingsystem.function.EasingFunction;
import com.valmevia.transithop.framework.lib.easingsystem.function.InverseSine;
import com.valmevia.transithop.framework.lib.easingsystem.function.InverseSineSquared;
import com.valmevia.transithop.framework.lib.easingsystem.function.InversedSineCubed;
import com.valmevia.transithop.framework.lib.easingsystem.function.Sine;
import com.valmevia.transithop.framework.lib.easingsystem.function.SineCubed;
import com.valmevia.transithop.framework.lib.easingsystem.function.SineSquared;
import com.valmevia.transithop.framework.lib.easingsystem.function.SmoothStep;
import com.valmevia.transithop.framework.lib.easingsystem.function.SmoothStepCubed;
import com.valmevia.transithop.framework.lib.easingsystem.function.SmoothStepSquared;
import com.valmevia.transithop.framework.lib.easingsystem.function.Spline;
import com.valmevia.transithop.framework.lib.ui.Button;
import com.valmevia.transithop.framework.lib.ui.Image;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActionTest {
    /**
     * Shared by every test step. runOut stops only when every added action has finished or the
     * limit is reached.
     */
    private final ActionExecutor executor = new ActionExecutor();
    private Probe screen;

    @Before
    public void setUp() {
        Probe.World world = new Probe.World(RuntimeEnvironment.getApplication());
        world.init(200, 100);
        screen = new Probe(world);
    }

    /** Runs the executor in 10 ms steps until it finishes; returns the time taken. */
    private int runOut(int limit) {
        int time = 0;
        // Each update gets a 10 ms delta and the elapsed time. The finish check comes before each
        // step, so an action ending at 30 ms returns 30, and an endless one returns the limit.
        while (!executor.isFinished() && time < limit) {
            executor.update(10, time);
            time += 10;
        }
        return time;
    }

    @Test
    public void metaActionsRunInSeriesInParallelAndInLoops() {
        // Series adds its durations (30+20=50) and Parallel takes the longest (30). Loop repeats 3
        // times (3×20=60). LoopDuration repeats whole 20 ms delays until 45 is passed (50), and
        // InfiniteLoop runs to the 1000 ms limit.
        executor.addAction(new MetaAction.Series(ActionGenerator.DelayAction(30), ActionGenerator.DelayAction(20)));
        assertEquals(50, runOut(1000));
        executor.addAction(new MetaAction.Parallel(ActionGenerator.DelayAction(30), ActionGenerator.DelayAction(20)));
        assertEquals(30, runOut(1000));
        executor.addAction(new MetaAction.Loop(ActionGenerator.DelayAction(20), 3));
        assertEquals(60, runOut(1000));
        executor.addAction(new MetaAction.LoopDuration(ActionGenerator.DelayAction(20), 45));
        assertEquals(50, runOut(1000));
        executor.addAction(new MetaAction.InfiniteLoop(ActionGenerator.DelayAction(20)));
        assertEquals(1000, runOut(1000));
        // Clearing drops the endless loop, so the executor reports finished.
        executor.clearActions();
        assertTrue(executor.isFinished());
    }

    @Test
    public void resetMetaActionsRunAgainInFull() {
        Action[] actions = {new MetaAction.Series(ActionGenerator.DelayAction(30), ActionGenerator.DelayAction(20)),
                new MetaAction.Parallel(ActionGenerator.DelayAction(30), ActionGenerator.DelayAction(20)),
                new MetaAction.Loop(ActionGenerator.DelayAction(20), 3),
                new MetaAction.LoopDuration(ActionGenerator.DelayAction(20), 45)};
        for (Action action : actions) {
            executor.addAction(action);
            int first = runOut(1000);
            // Reset must restore every child and counter, so re-adding the same action takes as
            // long as its first run.
            action.reset();
            executor.addAction(action);
            assertEquals(first, runOut(1000));
        }
    }

    @Test
    public void generatedActionsMoveFadeGrowShowAndSwitchInput() {
        Image image = new Image(screen, null, new RectF(0, 0, 10, 10));
        // All three run together: a 100 px move right over 100 ms with acceleration, a fade from
        // 255 to 0 with sine, and an instant hide.
        executor.addAction(new MetaAction.Parallel(
                ActionGenerator.MovementAction(image, Direction.RIGHT, new Acceleration(), 0, 100, 100),
                ActionGenerator.FadeAction(image, new Sine(), 255, 0, 100),
                ActionGenerator.InvisibleAction(image, 0)));
        // At 50 of 100 ms, acceleration gives 0.5² × 100 = 25 px. Sine gives 255 − (int)(255 ·
        // sin(π/4)) = 255 − 180 = 75 alpha.
        executor.update(50, 0);
        assertEquals(25, image.getBound().left, 0.01);
        assertEquals(255 - (int) (255 * Math.sin(Math.PI / 4)), image.getAlpha(), 1);
        assertFalse(image.isvisible());
        runOut(1000);
        assertEquals(100, image.getBound().left, 0.01);
        assertEquals(0, image.getAlpha());

        // Shows the image, then ShapeAction scales the 100×40 target from 1 to 0.5, ending at
        // 50×20 centred at x 50.
        executor.addAction(new MetaAction.Series(ActionGenerator.VisibleAction(image, 0),
                ActionGenerator.ShapeAction(image, new RectF(0, 0, 100, 40), new SmoothStep(), 1, 0.5f, 100)));
        runOut(1000);
        assertTrue(image.isvisible());
        assertEquals(50, image.getBound().width(), 1);
        assertEquals(20, image.getBound().height(), 1);
        assertEquals(50, image.getBound().centerX(), 1);

        Button button = new Button(screen, null, new RectF());
        // A Series holding one action also runs. DisableListenAction turns listening off until
        // EnableListenAction turns it back on.
        executor.addAction(new MetaAction.Series(ActionGenerator.DisableListenAction(button, 0)));
        runOut(1000);
        assertFalse(button.isListening());
        executor.addAction(ActionGenerator.EnableListenAction(button, 0));
        runOut(1000);
        assertTrue(button.isListening());
    }

    @Test
    public void everyEasingRunsFromStartToEndThroughItsHolder() {
        EasingFunction[] functions = {new Acceleration(), new AccelerationCubed(), new Deceleration(),
                new DecelerationCubed(), new InverseSine(), new InverseSineSquared(), new InversedSineCubed(),
                new Sine(), new SineCubed(), new SineSquared(), new SmoothStep(), new SmoothStepCubed(),
                new SmoothStepSquared(), new Spline(0.5f, 2f)};
        for (EasingFunction function : functions) {
            // Maps time 0..100 ms to values 10..30.
            EasingFunctionHolder holder = new EasingFunctionHolder(function, 10, 30, 100);
            // updateFunction takes deltas. After 1 ms the value is within 1 of the start. After 49
            // ms more (50 in all) it lies strictly between 10 and 30. After 500 ms more the holder
            // is finished at 30.
            holder.updateFunction(1);
            assertEquals(function.getClass().getSimpleName(), 10, holder.getCalculatedValue(), 1f);
            holder.updateFunction(49);
            float middle = holder.getCalculatedValue();
            assertTrue(function.getClass().getSimpleName(), middle > 10 && middle < 30);
            holder.updateFunction(500);
            assertTrue(holder.isFinish());
            assertEquals(function.getClass().getSimpleName(), 30, holder.getCalculatedValue(), 0.01f);
            // After reset, one 50 ms step must match the value reached by 1+49 ms, so the result
            // depends only on total time, not on how it is split.
            holder.reset();
            holder.updateFunction(50);
            assertEquals(middle, holder.getCalculatedValue(), 0.01f);
        }
        // SmoothStep at t=0.25 gives 3·0.0625 − 2·0.015625 = 0.1875 − 0.03125 = 0.15625.
        EasingFunctionHolder holder = new EasingFunctionHolder(new SmoothStep(), 0, 1, 100);
        holder.updateFunction(25);
        assertEquals(0.15625, holder.getCalculatedValue(), 1e-5);
    }
}
