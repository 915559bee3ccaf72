/*
 * Offers a rewarded ad over a paused play screen, then resumes that play screen with or without an
 * extra life depending on whether the ad paid out. initScreen builds the overlay, spinner, header,
 * button and rotary timer and registers the inner ButtonController as the ad listener. It then
 * either enables the offer at once or asks the ad manager to initialize or load and polls each
 * frame until an ad can be shown. A tap shows the ad, and the ad callbacks set continueGamplay and
 * call exitScreen, which pops this screen and resumes the PlayScreen passed in as otherGameScreen.
 */
package com.valmevia.transithop.client.screen.playadsscreen;

import android.util.Log;

import com.valmevia.transithop.client.TransitHopWorld;
import com.valmevia.transithop.client.gamedata.GameAsset;
import com.valmevia.transithop.client.screen.garageadsscreen.view.RotaryTimer;
import com.valmevia.transithop.client.screen.playscreen.PlayScreen;
import com.valmevia.transithop.client.util.GameSound;
import com.valmevia.transithop.framework.enginecomponent.addon.AdsListener;
import com.valmevia.transithop.framework.enginecomponent.addon.AdsManager;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.SpriteAnimation;
import com.valmevia.transithop.framework.enginecomponent.core.world.GameScreen;
import com.valmevia.transithop.framework.enginecomponent.core.world.GameWorld;
import com.valmevia.transithop.framework.lib.actionsystem.core.Action;
import com.valmevia.transithop.framework.lib.actionsystem.core.ActionFunction;
import com.valmevia.transithop.framework.lib.layoutengine.Alignment;
import com.valmevia.transithop.framework.lib.layoutengine.AspectRatio;
import com.valmevia.transithop.framework.lib.layoutengine.InteractiveLayout;
import com.valmevia.transithop.framework.lib.layoutengine.Layout;
import com.valmevia.transithop.framework.lib.layoutengine.Shape;
import com.valmevia.transithop.framework.lib.layoutengine.util.LayoutHelper;
import com.valmevia.transithop.framework.lib.ui.AnimatedImage;
import com.valmevia.transithop.framework.lib.ui.Button;
import com.valmevia.transithop.framework.lib.ui.ButtonListener;
import com.valmevia.transithop.framework.lib.ui.ButtonSubject;
import com.valmevia.transithop.framework.lib.ui.Image;
import com.valmevia.transithop.framework.lib.util.Timer;
import com.valmevia.transithop.framework.lib.util.TimerListener;

public class PlayAdsScreen extends GameScreen {

	/**
	 * Set by updateUI and cleared by the first tap, so a ready ad is shown once per readiness.
	 */
	private boolean adsReady;
	/**
	 * Only rewardPlayer sets this to true; exitScreen reads it to choose between resuming with a
	 * life or without one.
	 */
	private boolean continueGamplay;
	TransitHopWorld transitHopWorld;
	
	//view
	Image adsHeader;
	Button adsButton;
	RotaryTimer rotaryTimer;
	AnimatedImage spinner;
	ButtonController buttonController;
	private Image overlay;
	Timer timer;
	/**
	 * Length of the offer window in milliseconds, shared by the rotary timer and the exit timer so
	 * the visible countdown matches the real one.
	 */
	long adsDuration;

	public PlayAdsScreen(GameWorld gameWorld,GameScreen otherGameScreen ) {
		super(gameWorld, otherGameScreen);
	}

	@Override
	protected void initScreen() {
		
		transitHopWorld = (TransitHopWorld) gameWorld;
		buttonController = new ButtonController();
		
		adsDuration = 10 * 1000;
		continueGamplay = false;
		
		final AdsManager adsManager = transitHopWorld.getAdManager();
		
		overlay = new Image(this,GameAsset.getSprite("transparentblackbackground"),getLayoutManager().getRect("screen"));
		overlay.setLayerDepth(1);
		
		spinner = new AnimatedImage(this, new SpriteAnimation(GameAsset.getSpriteSheet("spritesheet18"), 700, 1, 10), getLayoutManager().getRect("spinner"));
		spinner.setLooping(true);
		spinner.setLayerDepth(1);
		// The spinner stays paused until updateUI starts it, so it only animates once an ad is
		// available.
		spinner.pause();
		
		adsHeader = new Image(this,GameAsset.getSprite("refuelheader"),getLayoutManager().getRect("adsheader"));
		adsHeader.setLayerDepth(2);
		
		adsButton = new Button(this,GameAsset.getSprite("adsbutton"),getLayoutManager().getRect("adsbutton"));
		adsButton.addButtonAction(buttonController);
		adsButton.setLayerDepth(2);
		
		rotaryTimer = new RotaryTimer(this, adsDuration);
		rotaryTimer.setLabelSprite(GameAsset.getSprite("timerfuellabel"));
		rotaryTimer.pause();
		rotaryTimer.setLayerDepth(3);
		
		// Created but not started; updateUI starts it. If it fires, the player never tapped,
		// continueGamplay is still false, and the game resumes with no life.
		timer = new Timer(this,new TimerListener() {
			
			@Override
			public void alert(Timer timer) {
				exitScreen();
			}
		},adsDuration);
		
		// Registered before the init or load calls below, so callbacks such as adsInitialized and
		// addLoaded reach the controller.
		adsManager.setAdListener(buttonController);

		if (adsManager.canShowAds()) {

			updateUI();

		} else {

			// A manager that is already initialized only needs a load. Otherwise initialization
			// runs first and the adsInitialized callback then starts the load.
			if (adsManager.isAdsInitialized()) {
				adsManager.loadAds();			
			}else{
				adsManager.initializeAds();
			}

			// Attach an action to wait for ads
			getActionExecutor().addAction(
			new Action(new ActionFunction() {
				//exit screen delayed timer
				Timer delayTimer;
				boolean initTimer;
				
				@Override
				public boolean run(double dt, double t) {
					
					if(!initTimer){
						// Created on the first run instead of in initScreen, so the 5000 ms grace
						// period counts from the first frame of polling. If no ad becomes
						// available in that time, the screen exits with no life.
						delayTimer = new Timer(PlayAdsScreen.this,new TimerListener() {
							@Override
							public void alert(Timer timer) {
								exitScreen();
							}
						},5*1000);
						delayTimer.start();
						initTimer = true;
					}

					// Returning true ends the action once an ad is available. The delay timer is
					// paused so it cannot close the screen during the 10 s offer. Returning false
					// keeps polling on the next frame.
					if (adsManager.canShowAds()) {
						updateUI();
						delayTimer.pause();
						return true;
					} else {
						return false;
					}
				}

				@Override
				public void reset() {
				}
			}));
		}
		//play background music
		GameSound.playBackgroundMusic();
	}
	/**
	 * The listener is removed first so no further ad callback reaches this screen after it is
	 * popped. The cast needs otherGameScreen to be a PlayScreen.
	 */
	private void exitScreen(){
		//remove listener
		transitHopWorld.getAdManager().removeAdlistener(buttonController);
		//pop current screen
		disposeScreen();
		transitHopWorld.getScreenManager().popScreen(this);
		//resume the game
		if(continueGamplay){
			((PlayScreen)otherGameScreen).resumeGameWithLife();
		}else{
			((PlayScreen)otherGameScreen).resumeGameWithNoLife();
		}

	}
	/**
	 * Reached both from the polling action and from addLoaded. Resetting before starting restarts
	 * the full 10 s window each time.
	 */
	private void updateUI(){
		spinner.start();
		rotaryTimer.reset();
		rotaryTimer.start();
		timer.reset();
		timer.start();
		adsReady = true;
	}

	@Override
	public void disposeScreen(){
		super.disposeScreen();
	}

	@Override
	protected void createLayout() {

		InteractiveLayout iLayout = getInteractiveLayout();
		Shape screen = iLayout.getShape("screen");

		// The shape names created here ("spinner", "adsheader", "adsbutton") are the keys
		// initScreen passes to getRect, so renaming one needs the matching change there. The
		// shapes nest as screen, then bound at 90%, then body1 at 93%, then body2 at 800:1188.
		Shape bound = LayoutHelper.createEqualMarginContainer(iLayout,"bound", "screen",0.90f,Layout.Orientation.HORIZONTAL);
		Alignment.alignToVerticalAxisOf(bound, screen);
		Alignment.alignToHorizontalAxisOf(bound, screen);

		Shape body1 = LayoutHelper.createAxisScaledContainer(iLayout,"body1", "bound",0.93f,Layout.Orientation.VERTICAL);
		Alignment.alignToHorizontalAxisOf(body1, bound);
		Alignment.alignToVerticalAxisOf(body1, bound);

		Shape background = LayoutHelper.createAspectRatioContainer(iLayout,"body2", "body1",new AspectRatio(800,1188) ,0.60f,Layout.Orientation.VERTICAL);
		Alignment.alignToHorizontalAxisOf(background, body1);
		Alignment.alignToVerticalAxisOf(background, body1);

		Shape adsHeader = LayoutHelper.createAspectRatioContainer(iLayout,"adsheader", "body2",new AspectRatio(800,140) ,1.0f,Layout.Orientation.HORIZONTAL);
		Alignment.alignTopToTopOf(adsHeader, background);
		Alignment.alignToVerticalAxisOf(adsHeader, background);

		Shape spinner = LayoutHelper.createAspectRatioContainer(iLayout,"spinner", "body2",new AspectRatio(762,762) ,0.95f,Layout.Orientation.HORIZONTAL);
		Alignment.alignToHorizontalAxisOf(spinner, background);
		Alignment.alignToVerticalAxisOf(spinner, background);

		Shape rotaryTimer = LayoutHelper.createAspectRatioContainer(iLayout,"rotarytimer", "body2",new AspectRatio(287,287) ,0.36f,Layout.Orientation.HORIZONTAL);
		Alignment.alignToHorizontalAxisOf(rotaryTimer, background);
		Alignment.alignToVerticalAxisOf(rotaryTimer, background);

		Shape adsLabel = LayoutHelper.createAspectRatioContainer(iLayout,"adslabel", "body2",new AspectRatio(240,245) ,0.30f,Layout.Orientation.HORIZONTAL);
		Alignment.alignToHorizontalAxisOf(adsLabel, background);
		Alignment.alignToVerticalAxisOf(adsLabel, background);

		Shape adsButton = LayoutHelper.createAspectRatioContainer(iLayout,"adsbutton", "body2",new AspectRatio(474,137) ,0.6f,Layout.Orientation.HORIZONTAL);
		Alignment.alignToVerticalAxisOf(adsButton, background);
		Alignment.alignBottomToBottomOf(adsButton, background);
	}
	
	/**
	 * Receives both button input and ad-manager callbacks, so all transitions of this screen pass
	 * through one object.
	 */
	class ButtonController implements ButtonListener, AdsListener{

		@Override
		public void holdAction(ButtonSubject button) {
		}
		
		@Override
		public void dragAction(ButtonSubject button) {	
		}
		
		@Override
		public void tapAction(ButtonSubject button) {
			GameSound.playButtonSound();
			
			
			if(adsReady){
				adsReady = false;
				// Pausing the exit timer keeps it from closing the screen while the ad plays.
				timer.pause();
				transitHopWorld.getAdManager().showAds();
			}
		}
		
		@Override
		public void liftAction(ButtonSubject button) {
		}

		@Override
		public void awayAction(ButtonSubject button) {
			
		}

		@Override
		public void adsInitialized() {
			transitHopWorld.getAdManager().loadAds();
		}

		@Override
		public void adNotReady() {
			// With no ad to show, the player gets no reward and the game resumes without a life.
			continueGamplay = false;
			exitScreen();
		}

		@Override
		public void addFailed() {
			continueGamplay = false;
			exitScreen();
		}
		
		@Override
		public void addLoaded() {
			updateUI();
		}
		
		@Override
		public void adFailedToShow() {
			continueGamplay = false;
			exitScreen();
		}
		
		@Override
		public void adShown() {
			
		}
		
		@Override
		public void rewardPlayer(String rewardType, int rewardValue) {
			Log.d("GarageAdsScreen", "rewardPlayer");
			// Only records the reward; the exit happens later in adDismissed, which then resumes
			// with a life.
			continueGamplay = true;
		}
		
		@Override
		public void adDismissed() {
			// continueGamplay is true here only if rewardPlayer was called before dismissal.
			exitScreen();
		}
	}
}
