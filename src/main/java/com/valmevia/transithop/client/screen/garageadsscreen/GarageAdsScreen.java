/*
 * Shows a rewarded-ad prompt over the garage, made of a spinner, a header, an ad button and a
 * countdown ring. On init the screen registers its ButtonController as the ad listener. If an ad
 * is ready, the countdown starts at once. Otherwise it loads or initializes ads and polls each
 * frame, leaving after five seconds if none arrives. A tap while an ad is ready pauses the
 * countdown and shows the ad, and a reward adds jewels. The timeout, failure and dismissal paths
 * all end in exitScreen, which unhooks the listener, pops this screen and reveals the garage
 * beneath it.
 */
package com.valmevia.transithop.client.screen.garageadsscreen;

import android.util.Log;

import com.valmevia.transithop.client.TransitHopWorld;
import com.valmevia.transithop.client.gamedata.GameAsset;
import com.valmevia.transithop.client.screen.garageadsscreen.view.RotaryTimer;
import com.valmevia.transithop.client.screen.garagescreen.GarageScreen;
import com.valmevia.transithop.client.util.GameSound;
import com.valmevia.transithop.framework.enginecomponent.addon.AdsListener;
import com.valmevia.transithop.framework.enginecomponent.addon.AdsManager;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.SpriteAnimation;
import com.valmevia.transithop.framework.enginecomponent.core.world.GameScreen;
import com.valmevia.transithop.framework.enginecomponent.core.world.GameWorld;
import com.valmevia.transithop.framework.enginecomponent.core.world.PauseAndResume;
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

public class GarageAdsScreen extends GameScreen {

	AnimatedImage spinner;
	Image adsHeader;
	RotaryTimer rotaryTimer;

	Button adsButton;

	ButtonController buttonController;

	/**
	 * Countdown length in milliseconds, shared by the ring animation and the exit timer so the
	 * ring completes as the screen closes.
	 */
	long adsDuration;
	Timer timer;
	
	/**
	 * Set only by updateUI and cleared on tap, so showAds runs at most once per ready period and
	 * taps before an ad loads do nothing.
	 */
	private boolean adsReady;
	
	TransitHopWorld transitHopWorld;
	
	public GarageAdsScreen(GameWorld gameWorld, GameScreen otherGameScreen) {
		super(gameWorld, otherGameScreen);
	}

	@Override
	protected void initScreen() {

		// The world must be a TransitHopWorld; the background enabled here is disabled again in
		// exitScreen.
		transitHopWorld = (TransitHopWorld) gameWorld;
		transitHopWorld.enableBackground();
		
		buttonController = new ButtonController();
		
		adsDuration = 10000;

		final AdsManager adsManager = this.transitHopWorld.getAdManager();

		// The spinner and the ring are created paused; updateUI starts them only once an ad can be
		// shown.
		spinner = new AnimatedImage(this, new SpriteAnimation(
				GameAsset.getSpriteSheet("spritesheet18"), 700, 1, 10),
				getLayoutManager().getRect("spinner"));

		spinner.setLooping(true);
		spinner.setLayerDepth(1);
		spinner.pause();

		adsHeader = new Image(this, GameAsset.getSprite("priceheader"),
				getLayoutManager().getRect("adsheader"));

		adsHeader.setLayerDepth(2);

		adsButton = new Button(this, GameAsset.getSprite("adsbutton"),
				getLayoutManager().getRect("adsbutton"));

		adsButton.addButtonAction(buttonController);
		adsButton.setLayerDepth(2);

		rotaryTimer = new RotaryTimer(this, adsDuration);

		rotaryTimer.setLabelSprite(GameAsset.getSprite("timercraftlabel"));
		rotaryTimer.pause();

		rotaryTimer.setLayerDepth(3);

		// Built here but started only in updateUI; if the countdown runs out without a tap, the
		// screen closes.
		timer = new Timer(this, new TimerListener() {
			
			@Override
			public void alert(Timer timer) {
				exitScreen();
			}
		},adsDuration);
		
		// The listener is set before loading or initializing so that the adsInitialized and
		// addLoaded callbacks reach this screen.
		adsManager.setAdListener(buttonController);

		if(adsManager.canShowAds())
		{
			updateUI();
		}
		else
		{
			// An initialized manager only needs loading; otherwise initializeAds runs, and the
			// adsInitialized callback then calls loadAds.
			if(adsManager.isAdsInitialized())
			{
				adsManager.loadAds();
			}
			else
			{
				adsManager.initializeAds();
			}
			
			// Polls until an ad is available; leaves the screen if none shows up within five seconds.
			this.getActionExecutor().addAction(new Action(new ActionFunction() {
				
				// Created lazily on the first run, so the five-second window counts from when the
				// action first executes.
				Timer delayTimer;
				boolean initTimer;
				
				@Override
				public boolean run(double timeElapsed, double timeSinceStart) {
					
					if(!initTimer)
					{
						delayTimer = new Timer(GarageAdsScreen.this, new TimerListener() {
							
							@Override
							public void alert(Timer timer) {
								exitScreen();
							}
						}, 5000);
						
						delayTimer.start();
						
						initTimer = true;
					}
					// This may race with the addLoaded callback; updateUI resets both timers
					// before starting them, so a second call restarts the countdown from zero.
					if(adsManager.canShowAds())
					{
						updateUI();
						
						delayTimer.pause();
						
						return true;
					}
					
					
					return false;
				}
				
				@Override
				public void reset() {
					
				}
			}));
		}

		// Background music pauses with the screen unless sound is muted; the matching resume
		// handler below restarts it.
		this.getPauseResumeManager().registerPauseObject(new PauseAndResume() {
			@Override
			public void pause() {
				if (!transitHopWorld.getSoundManager().isMute())
					GameSound.pauseBackgroundMusic();
			}

			@Override
			public void resume() {

			}
		});

		this.getPauseResumeManager().registerResumeObject(new PauseAndResume() {
			@Override
			public void pause() {

			}

			@Override
			public void resume() {
				if (!transitHopWorld.getSoundManager().isMute())
					GameSound.playBackgroundMusic();
			}
		});
		
	}
	
	/**
	 * Reached from both timers and from several ad callbacks. The listener is removed first so
	 * that later ad events no longer call into this disposed screen. The screen beneath must be a
	 * GarageScreen for the cast to succeed.
	 */
	private void exitScreen()
	{
		transitHopWorld.getAdManager().removeAdlistener(buttonController);
		
		disposeScreen();

		transitHopWorld.disableBackground();
		
		transitHopWorld.getScreenManager().popScreen(GarageAdsScreen.this);
		
		GarageScreen garageScreen = (GarageScreen) otherGameScreen;
		garageScreen.revealScreen();
	}
	
	/**
	 * Starts the visible countdown and arms the button.
	 */
	private void updateUI()
	{
		spinner.start();
		rotaryTimer.reset();
		rotaryTimer.start();
		timer.reset();
		timer.start();
		
		adsReady = true;
	}
	
	
	@Override
	public void disposeScreen() {
		super.disposeScreen();
	}

	/**
	 * Builds the named rects that initScreen reads through getRect. The chain nests screen, then
	 * bound, body1 and body2, and every piece is centred in body2 except the header, pinned to the
	 * top, and the button, pinned to the bottom. For example, a full-width 800:140 header on the
	 * 800:1188 body takes 140/1188, about 12 percent, of its height.
	 */
	@Override
	protected void createLayout() {

		InteractiveLayout interactiveLayout = getInteractiveLayout();

		Shape workSpace = interactiveLayout.getShape("screen");

		Shape bound = LayoutHelper.createEqualMarginContainer(interactiveLayout, "bound",
				"screen", 0.9f, Layout.Orientation.HORIZONTAL);
		Alignment.alignToVerticalAxisOf(bound, workSpace);
		Alignment.alignToHorizontalAxisOf(bound, workSpace);

		Shape body1 = LayoutHelper.createAxisScaledContainer(interactiveLayout, "body1",
				"bound", 0.93f, Layout.Orientation.VERTICAL);
		Alignment.alignToHorizontalAxisOf(body1, bound);
		Alignment.alignToVerticalAxisOf(body1, bound);

		Shape body2 = LayoutHelper.createAspectRatioContainer(interactiveLayout, "body2",
				"body1", new AspectRatio(800, 1188), 0.6f, Layout.Orientation.VERTICAL);
		Alignment.alignToHorizontalAxisOf(body2, body1);
		Alignment.alignToVerticalAxisOf(body2, body1);

		Shape adsheader = LayoutHelper.createAspectRatioContainer(interactiveLayout,
				"adsheader", "body2", new AspectRatio(800, 140), 1f,
				Layout.Orientation.HORIZONTAL);
		Alignment.alignTopToTopOf(adsheader, body2);
		Alignment.alignToVerticalAxisOf(adsheader, body2);

		Shape spinner = LayoutHelper.createAspectRatioContainer(interactiveLayout, "spinner",
				"body2", new AspectRatio(762, 762), 0.95f, Layout.Orientation.HORIZONTAL);
		Alignment.alignToHorizontalAxisOf(spinner, body2);
		Alignment.alignToVerticalAxisOf(spinner, body2);

		Shape rotaryTimer = LayoutHelper.createAspectRatioContainer(interactiveLayout,
				"rotarytimer", "body2", new AspectRatio(287, 287), 0.36f,
				Layout.Orientation.HORIZONTAL);
		Alignment.alignToHorizontalAxisOf(rotaryTimer, body2);
		Alignment.alignToVerticalAxisOf(rotaryTimer, body2);

		Shape adsLabel = LayoutHelper.createAspectRatioContainer(interactiveLayout,
				"adslabel", "body2", new AspectRatio(240, 245), 0.3f,
				Layout.Orientation.HORIZONTAL);
		Alignment.alignToHorizontalAxisOf(adsLabel, body2);
		Alignment.alignToVerticalAxisOf(adsLabel, body2);

		Shape adsButton = LayoutHelper.createAspectRatioContainer(interactiveLayout,
				"adsbutton", "body2", new AspectRatio(474, 137), 0.6f,
				Layout.Orientation.HORIZONTAL);
		Alignment.alignToVerticalAxisOf(adsButton, body2);
		Alignment.alignBottomToBottomOf(adsButton, body2);
	}
	
	/**
	 * Serves as both the button's tap handler and the ad manager's listener, so it shares the
	 * screen's adsReady flag and timers.
	 */
	class ButtonController implements ButtonListener, AdsListener{

		@Override
		public void tapAction(ButtonSubject subject) {

			GameSound.playButtonSound();
			if (adsReady) 
			{
				adsReady = false;
				// Pausing stops the countdown from closing the screen while the ad plays.
				timer.pause();
				transitHopWorld.getAdManager().showAds();
			}
		}

		@Override
		public void adsInitialized() {
			// Completes the initializeAds path by requesting an ad; addLoaded then calls updateUI.
			transitHopWorld.getAdManager().loadAds();
		}

		@Override
		public void addFailed() {
			exitScreen();
		}

		@Override
		public void addLoaded() {
			updateUI();
		}

		@Override
		public void adShown() {
			
		}

		@Override
		public void adNotReady() {
			exitScreen();
		}

		@Override
		public void adFailedToShow() {
			exitScreen();
		}

		@Override
		public void rewardPlayer(String type, int amount) {
			Log.d("GarageAdsScreen", "rewardPlayer");
			// Adds the fixed getADSREWARD amount to the stored jewel balance; the type and amount
			// arguments are not used.
			transitHopWorld.getGameDataBase().setJewelBalance(transitHopWorld.getGameDataBase().getJewelBalance() + transitHopWorld.getGameDataBase().getADSREWARD());
		}

		@Override
		public void adDismissed() {
			// Closing the ad, whether or not it was rewarded, leaves the screen.
			exitScreen();
		}

		@Override
		public void holdAction(ButtonSubject subject) {

		}

		@Override
		public void liftAction(ButtonSubject subject) {

		}

		@Override
		public void dragAction(ButtonSubject subject) {

		}

		@Override
		public void awayAction(ButtonSubject subject) {
			
		}
		
	}

}
