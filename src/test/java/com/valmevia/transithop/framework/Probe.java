/*
 * A GameScreen that tests use to watch the engine. initScreen registers an action that logs each
 * step's delta, an image that only counts renders, pause and resume hooks that count calls, and a
 * button over the whole screen rect. The constructor then attaches a recording listener to that
 * button, so tests read the button events from heard. The nested World is an empty GameWorld for
 * screens to belong to.
 */
package com.valmevia.transithop.framework;

import android.content.Context;
import android.graphics.RectF;

import com.valmevia.transithop.framework.enginecomponent.core.graphics.Painter;
import com.valmevia.transithop.framework.enginecomponent.core.world.GameScreen;
import com.valmevia.transithop.framework.enginecomponent.core.world.GameWorld;
import com.valmevia.transithop.framework.enginecomponent.core.world.PauseAndResume;
import com.valmevia.transithop.framework.lib.actionsystem.core.Action;
import com.valmevia.transithop.framework.lib.actionsystem.core.ActionFunction;
import com.valmevia.transithop.framework.lib.ui.Button;
import com.valmevia.transithop.framework.lib.ui.ButtonListener;
import com.valmevia.transithop.framework.lib.ui.ButtonSubject;
import com.valmevia.transithop.framework.lib.ui.Image;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen that records what the engine does to it: each logic step's time, renders, pauses,
 * resumes and what its full-screen button hears.
 */
public class Probe extends GameScreen {
    /**
     * Each delta the registered action was run with, in order.
     */
    public final List<Double> steps = new ArrayList<>();
    public final List<String> heard = new ArrayList<>();
    /**
     * Raised only by the anonymous image and the hooks set up in initScreen.
     */
    public int renders, pauses, resumes;
    public Button button;

    /** A world with nothing of its own, for the engine's parts alone. */
    public static class World extends GameWorld {
        public World(Context context) {
            super(context);
        }

        @Override
        protected void backgroundLogic(long currentTime, long elapsedTime) {
        }

        @Override
        public void gameWorldInit() {
        }
    }

    /**
     * button is assigned only in initScreen, so the base constructor must already have run it.
     * heard has an initializer, so it is set only after super returns, which is why the listener
     * is attached here and not in initScreen.
     */
    public Probe(GameWorld world) {
        super(world, null);
        button.addButtonAction(recorder(heard));
    }

    @Override
    protected void createLayout() {
    }

    @Override
    protected void initScreen() {
        // Records the delta and returns false on every run.
        getActionExecutor().addAction(new Action(new ActionFunction() {
            @Override
            public boolean run(double deltaTime, double totalTime) {
                steps.add(deltaTime);
                return false;
            }

            @Override
            public void reset() {
            }
        }));
        // Not kept in a field; only its render override matters, and it counts each call instead
        // of drawing.
        new Image(this, null, new RectF()) {
            @Override
            public void render(Painter painter, long deltaTime) {
                renders++;
            }
        };
        // Each hook counts only on the side its registration names, pause here and resume below.
        getPauseResumeManager().registerPauseObject(new PauseAndResume() {
            @Override
            public void pause() {
                pauses++;
            }

            @Override
            public void resume() {
            }
        });
        getPauseResumeManager().registerResumeObject(new PauseAndResume() {
            @Override
            public void pause() {
            }

            @Override
            public void resume() {
                resumes++;
            }
        });
        // Covers the layout manager's full "screen" rect.
        button = new Button(this, null, getLayoutManager().getRect("screen"));
    }

    /** A button listener that notes each action's name. */
    public static ButtonListener recorder(final List<String> heard) {
        return new ButtonListener() {
            @Override
            public void awayAction(ButtonSubject button) {
                heard.add("away");
            }

            @Override
            public void dragAction(ButtonSubject b) {
                heard.add("drag");
            }

            @Override
            public void holdAction(ButtonSubject button) {
                heard.add("hold");
            }

            @Override
            public void liftAction(ButtonSubject button) {
                heard.add("lift");
            }

            @Override
            public void tapAction(ButtonSubject b) {
                heard.add("tap");
            }
        };
    }
}
