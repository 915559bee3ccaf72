/*
 * Plays a four-step countdown animation on one Image and then notifies a listener. The constructor
 * registers the object with the screen's logic manager, places a hidden Image in the countdown
 * rect, and loads the sprite array. start builds a Series of actions and gives it to the
 * ActionExecutor, and update forwards frame time to that executor. When the series finishes, the
 * last action hides the image, deactivates the countdown and calls CountDownListener.start, so
 * setCountDownListener has to be called before the series ends.
 */
package com.valmevia.transithop.client.screen.playscreen.view;

import android.graphics.RectF;

import com.valmevia.transithop.client.gamedata.GameAsset;
import com.valmevia.transithop.client.screen.playscreen.PlayScreen;
import com.valmevia.transithop.client.util.GameSound;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.Sprite;
import com.valmevia.transithop.framework.enginecomponent.core.world.GameScreen;
import com.valmevia.transithop.framework.enginecomponent.core.world.Logic;
import com.valmevia.transithop.framework.lib.actionsystem.core.Action;
import com.valmevia.transithop.framework.lib.actionsystem.core.ActionExecutor;
import com.valmevia.transithop.framework.lib.actionsystem.core.ActionFunction;
import com.valmevia.transithop.framework.lib.actionsystem.core.MetaAction;
import com.valmevia.transithop.framework.lib.actionsystem.lib.ActionGenerator;
import com.valmevia.transithop.framework.lib.easingsystem.function.DecelerationCubed;
import com.valmevia.transithop.framework.lib.ui.Image;

import java.util.List;

public class CountDown implements Logic {

	List<Sprite> spriteList;
	Image image;
	ActionExecutor actionExecutor;
	RectF animationBound;
	/**
	 * Length in milliseconds passed to each of the four steps' shape animations.
	 */
	final long timeDelay = 800;
	CountDownListener countDownListener;
	boolean active;

	public CountDown(GameScreen gameScreen) {
		active = false;
		gameScreen.getLogicManager().registerObject(this);

		/**
		 * Initialize
		 */
		animationBound = gameScreen.getLayoutManager().getRect("countdown");
		// The Image starts with no sprite and hidden. The visible action in the first step makes
		// it appear.
		image = new Image(gameScreen, null, gameScreen.getLayoutManager().getRect("countdown"));
		image.setLayerDepth(PlayScreen.COUNTDOWN_PLANE);
		image.setInvisible();
		// The array must hold at least four sprites, because the steps use indices 0 to 3 in
		// order.
		spriteList = GameAsset.getSpriteArray("countdownarray");
		actionExecutor = new ActionExecutor();
	}

	public void stop() {
		active = false;
		// Hides the image but leaves any queued actions in the executor. start clears them before
		// it builds a new series.
		image.setInvisible();
	}

	public void start() {

		active = true;
		// Clearing first keeps a repeated start from running two countdown series at the same
		// time.
		actionExecutor.clearActions();

		Action visibleAction = ActionGenerator.VisibleAction(image, 0);
		Action delayAction = ActionGenerator.DelayAction(500);
		// Each step gets its own shape action, each animating the image in animationBound with
		// DecelerationCubed, with arguments 0.01f and 1f, over timeDelay ms.
		Action shapeAction1 = ActionGenerator.ShapeAction(image, animationBound, new DecelerationCubed(), 0.01f, 1f, timeDelay);
		Action shapeAction2 = ActionGenerator.ShapeAction(image, animationBound, new DecelerationCubed(), 0.01f, 1f, timeDelay);
		Action shapeAction3 = ActionGenerator.ShapeAction(image, animationBound, new DecelerationCubed(), 0.01f, 1f, timeDelay);
		Action shapeAction4 = ActionGenerator.ShapeAction(image, animationBound, new DecelerationCubed(), 0.01f, 1f, timeDelay);

		// Sets sprite 0 for the first step. spriteAction2, spriteAction1 and spriteAction0 set
		// sprites 1, 2 and 3.
		Action spriteAction3 = new Action(new ActionFunction() {
			@Override
			public boolean run(double milliSecondTimeElapsed, double milliSecondTimePassed) {
				image.setSprite(spriteList.get(0));
				return true;
			}

			@Override
			public void reset() {
			}
		});

		Action spriteAction2 = new Action(new ActionFunction() {
			@Override
			public boolean run(double milliSecondTimeElapsed, double milliSecondTimePassed) {
				image.setSprite(spriteList.get(1));
				return true;
			}

			@Override
			public void reset() {
			}
		});

		Action spriteAction1 = new Action(new ActionFunction() {
			@Override
			public boolean run(double milliSecondTimeElapsed, double milliSecondTimePassed) {
				image.setSprite(spriteList.get(2));
				return true;
			}

			@Override
			public void reset() {
			}
		});

		Action spriteAction0 = new Action(new ActionFunction() {
			@Override
			public boolean run(double milliSecondTimeElapsed, double milliSecondTimePassed) {
				image.setSprite(spriteList.get(3));
				return true;
			}

			@Override
			public void reset() {
			}
		});

		// This single instance is placed in the first three steps. The last step plays countDown2
		// instead.
		Action countDown1SoundAction = new Action(new ActionFunction() {
			@Override
			public boolean run(double milliSecondTimeElapsed, double milliSecondTimePassed) {
				GameSound.playCountDown1Sound();
				return true;
			}

			@Override
			public void reset() {
			}
		});

		Action countDown2SoundAction = new Action(new ActionFunction() {
			@Override
			public boolean run(double milliSecondTimeElapsed, double milliSecondTimePassed) {
				GameSound.playCountDown2Sound();
				return true;
			}

			@Override
			public void reset() {
			}
		});

		Action delayAction1 = ActionGenerator.DelayAction(200);

		// Hiding the image and calling stop() come before the listener call, so the listener sees
		// the countdown already inactive. If no listener was set, this throws
		// NullPointerException.
		Action lastAction = new Action(new ActionFunction() {
			@Override
			public boolean run(double milliSecondTimeElapsed, double milliSecondTimePassed) {
				image.setInvisible();
				stop();
				countDownListener.start();
				return true;
			}

			@Override
			public void reset() {
			}
		});

		// Each Parallel is one countdown step made of a sprite change, a sound and a shape
		// animation. Only the first step also makes the image visible.
		MetaAction.Parallel parallel3 = new MetaAction.Parallel(shapeAction1, visibleAction, spriteAction3, countDown1SoundAction);
		MetaAction.Parallel parallel2 = new MetaAction.Parallel(spriteAction2, countDown1SoundAction, shapeAction2);
		MetaAction.Parallel parallel1 = new MetaAction.Parallel(spriteAction1, countDown1SoundAction, shapeAction3);
		MetaAction.Parallel parallel0 = new MetaAction.Parallel(spriteAction0, countDown2SoundAction, shapeAction4);
		// The order is: wait 500 ms, run the four steps showing sprites 0 to 3, wait 200 ms, then
		// finish.
		MetaAction.Series mainSequence = new MetaAction.Series(delayAction, parallel3, parallel2, parallel1, parallel0, delayAction1, lastAction);
		actionExecutor.addAction(mainSequence);
	}

	@Override
	public boolean isActive() {
		return active;
	}

	@Override
	public void update(long currentTimeMillis, long delta) {
		// Only forwards time to the executor, so the series advances only while something calls
		// update.
		actionExecutor.update(currentTimeMillis, delta);
	}

	@Override
	public void setActive() {
		active = true;
	}

	public void setCountDownListener(CountDownListener countDownListener) {
		this.countDownListener = countDownListener;
	}

	@Override
	public void setInActive() {
		active = false;
	}

	public interface CountDownListener {
		void start();
	}
}
