package com.valmevia.transithop.framework.enginecomponent.core.graphics;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Plays sprites of a sheet in order over one pass of animationTime milliseconds, each frame an
 * equal share. A new animation runs from its first frame and does not loop.
 */
public class SpriteAnimation {
    private final List<Sprite> frames = new ArrayList<>();
    private long animationTime;
    private long timeRun;
    private int frame;
    private boolean looping;
    private boolean running = true;
    private boolean finished;

    /**
     * @param indices the sprite indices in play order; repeats are allowed
     */
    public SpriteAnimation(SpriteSheet spriteSheet, long animationTime, int... indices) {
        this.animationTime = animationTime;
        for (int index : indices) {
            frames.add(spriteSheet.getSprite(index));
        }
    }

    /**
     * Plays the sprites first..last, both included.
     */
    public SpriteAnimation(SpriteSheet spriteSheet, long animationTime, int first, int last) {
        this.animationTime = animationTime;
        for (int index = first; index <= last; index++) {
            frames.add(spriteSheet.getSprite(index));
        }
    }

    /**
     * Advances the time run by deltaTime while running; a finished pass stays on its last frame.
     */
    public void updateFrame(long deltaTime) {
        if (!running || finished) return;
        timeRun += deltaTime;
        if (timeRun >= animationTime) {
            if (looping && animationTime > 0) {
                timeRun %= animationTime;
            } else {
                timeRun = animationTime;
                finished = true;
            }
        }
        setFrame();
    }

    /**
     * Picks the current frame from the time run so far.
     */
    public void setFrame() {
        if (finished || animationTime <= 0) {
            frame = finished ? frames.size() - 1 : 0;
            return;
        }
        frame = (int) Math.min(frames.size() - 1, timeRun * frames.size() / animationTime);
    }

    /**
     * Draws the current frame without advancing.
     */
    public void render(Painter painter, RectF bound) {
        frames.get(frame).render(painter, bound);
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void start() {
        running = true;
    }

    public void pause() {
        running = false;
    }

    /**
     * Back to the first frame at time 0, not finished and running.
     */
    public void reset() {
        timeRun = 0;
        frame = 0;
        finished = false;
        running = true;
    }

    public boolean isAnimationFinished() {
        return finished;
    }

    public int getFrame() {
        return frame;
    }

    public void setAnimationTime(long animationTime) {
        this.animationTime = animationTime;
    }

    /**
     * Plays the frames the other way.
     */
    public void reverse() {
        Collections.reverse(frames);
    }
}
