/*
 * Runs one play session of a three-track game as a state machine over GameState, driven by start,
 * pause and resume calls and by update ticks from the logic manager it registers with. In PLAY,
 * update counts the session and ad timers, expires magnet and shield, moves to the next level when
 * the level timer runs out, and spawns a new object on a track whenever that track's spacing is
 * used up. Collision callbacks change the score, the life meter and the power-up flags. When life
 * reaches zero the state becomes PREADS (then ADS) or GAMEOVER, and session data is saved to the
 * game database. newGame resets everything before each countdown, and calling start again while in
 * COUNTDOWN switches to PLAY.
 */
package com.valmevia.transithop.client.screen.playscreen.game;

import android.graphics.RectF;

import com.valmevia.transithop.client.gamedata.GameAsset;
import com.valmevia.transithop.client.gamedata.GameDataBase;
import com.valmevia.transithop.client.gamedata.craft.CraftPlayViewFiles;
import com.valmevia.transithop.client.gamedata.player.PlaySessionData;
import com.valmevia.transithop.client.screen.playscreen.PlayScreen;
import com.valmevia.transithop.client.screen.playscreen.game.component.GameObjectFactory;
import com.valmevia.transithop.client.screen.playscreen.game.component.GameTrackObject;
import com.valmevia.transithop.client.screen.playscreen.game.component.PlayerInput;
import com.valmevia.transithop.client.screen.playscreen.game.component.collectibles.Diamond;
import com.valmevia.transithop.client.screen.playscreen.game.component.collectibles.Fuel;
import com.valmevia.transithop.client.screen.playscreen.game.component.collectibles.Magnet;
import com.valmevia.transithop.client.screen.playscreen.game.component.collectibles.Shield;
import com.valmevia.transithop.client.screen.playscreen.game.component.effect.CoinEffect;
import com.valmevia.transithop.client.screen.playscreen.game.component.effect.CollectibleEffect;
import com.valmevia.transithop.client.screen.playscreen.game.component.effect.GameEffect;
import com.valmevia.transithop.client.screen.playscreen.game.component.effect.PoliceEffect;
import com.valmevia.transithop.client.screen.playscreen.game.component.playobject.BottomBoundary;
import com.valmevia.transithop.client.screen.playscreen.game.component.playobject.Coin;
import com.valmevia.transithop.client.screen.playscreen.game.component.playobject.GameTrack;
import com.valmevia.transithop.client.screen.playscreen.game.component.playobject.Player;
import com.valmevia.transithop.client.screen.playscreen.game.component.playobject.Police;
import com.valmevia.transithop.client.screen.playscreen.game.component.playobject.TopBoundary;
import com.valmevia.transithop.client.screen.playscreen.game.leveldata.Level;
import com.valmevia.transithop.client.screen.playscreen.game.leveldata.LevelManager;
import com.valmevia.transithop.client.screen.playscreen.view.CountDown;
import com.valmevia.transithop.client.screen.playscreen.view.MeterHud;
import com.valmevia.transithop.client.util.GameSound;
import com.valmevia.transithop.framework.enginecomponent.core.world.Logic;
import com.valmevia.transithop.framework.lib.Direction;
import com.valmevia.transithop.framework.lib.ui.Image;
import com.valmevia.transithop.framework.lib.util.Counter;
import com.valmevia.transithop.framework.lib.util.TextLine;

public class Game implements CountDown.CountDownListener, Logic {
	/**
	 * Milliseconds spent in GAMEOVER and in PREADS before update shows the game-over screen or the
	 * ads screen.
	 */
	private final long GAMEOVER_DELAY = 1500;
	private final long PREADS_DELAY = 1500;
	/**
	 * With Long.MAX_VALUE, the limit check in update fires only if gameplaySessionTimer ever
	 * reaches the largest long.
	 */
	private final long GAMEPLAY_TIME_LIMIT = Long.MAX_VALUE;// unit=milliseconds;
	/**
	 * A death offers ads only if adsConditionTimer exceeds this times the number of ads watched,
	 * counted as at least 1. For example, after two ads it needs more than 120000 ms of play since
	 * the last resume.
	 */
	private final long TIME_BEFORE_ADS = 1000 * 60 * 1; // 1 minutes

	/**
	 * The life meter is refilled to this by newGame, collideFuel and resumeWithLife, and each
	 * unshielded police hit takes one away.
	 */
	private final int MAX_PLAYERLIFE = 3;
	private final long MAGNETSTATE_DURATION = 1000 * 5;
	private final long SHIELDSTATE_DURATION = 1000 * 7;

	/**
	 * INIT comes before the first start and again once the game-over screen is shown. PREADS is
	 * the short delay before ADS.
	 */
	public enum GameState {
		PLAY, PAUSE, COUNTDOWN, GAMEOVER, ADS, PREADS, INIT;
	}

	private GameDataBase gameDataBase;
	private PlayScreen playScreen;
	private LevelManager levelManager;
	private GameEffect gameEffect;

	private Level currentLevelData;

	private Image playBackground;
	private MeterHud life;
	private MeterHud speed;
	private Counter score;
	/**
	 * Index i is the track numbered i+1 in the level's object sequence, and only the middle track
	 * moves DOWN.
	 */
	private GameTrack[] gameTracks;
	/**
	 * Distance left on each track before the next object spawns. update reduces it by elapsed time
	 * times track velocity.
	 */
	private float[] tracksSpacing;
	private PlayerInput playerInput;
	private Player player;
	private TopBoundary topBoundary;
	private BottomBoundary bottomBoundary;
	private CountDown countDown;

	/**
	 * Set on the first death so that checkForPlayerDead cannot fire twice. Cleared again by
	 * newGame and resumeWithLife.
	 */
	private boolean playerIsDead;
	private boolean magnetState;
	private boolean shieldState;
	private boolean restartGamePlaySound;
	private boolean active;
    private boolean highScore;
	private GameState gameState;
	private int currentLevel;
    private long cashEarned;
	private int numberOfAdsWatched;
	private long gameplaySessionTimer;
	private long gameOverConditionTimer;
	private long preAdsConditionTimer;
	private long levelDurationConditionTimer;
	private long magnetStateTimer;
	private long shieldStateTimer;
	/**
	 * Play time since newGame or since the last ad-funded resume. It is compared with
	 * TIME_BEFORE_ADS.
	 */
	private long adsConditionTimer;

	public Game(PlayScreen playScreen, GameDataBase gameDataBase) {
		this.playScreen = playScreen;
		this.gameDataBase = gameDataBase;
		// Assets must be created before the getSprite lookups below.
		GameObjectFactory.createAsset(playScreen, gameDataBase);

		levelManager = new LevelManager();
		gameEffect = new GameEffect();

		// All ui initialization here
		RectF screen = playScreen.getLayoutManager().getRect("screen");
		playBackground = new Image(playScreen,
				GameObjectFactory.getSprite("playbackground"), screen);
		playBackground.setLayerDepth(PlayScreen.PLAYBACKGROUND_PLANE);

		life = new MeterHud(playScreen, playScreen.getLayoutManager().getRect(
				"lifemeter"), GameAsset.getSpriteArray("fuelmeterarray"));
		life.setLayerDepth(PlayScreen.HUD_PLANE);

		speed = new MeterHud(playScreen, playScreen.getLayoutManager()
				.getRect("speedmeter"), GameAsset
				.getSpriteArray("speedmeterarray"));
		speed.setLayerDepth(PlayScreen.HUD_PLANE);

		score = new Counter(playScreen, playScreen.getLayoutManager().getRect(
				"score"), GameAsset.getSpriteArray("digits1array"), 5);
		score.setLayerDepth(PlayScreen.HUD_PLANE);
		score.setJustification(TextLine.Justification.CENTRE);
		score.setFillWithZero(true);

		gameTracks = new GameTrack[3];
		gameTracks[0] = new GameTrack(playScreen, this, 1, Direction.UP);
		gameTracks[1] = new GameTrack(playScreen, this, 2, Direction.DOWN);
		gameTracks[2] = new GameTrack(playScreen, this, 3, Direction.UP);

		tracksSpacing = new float[3];

		playerInput = new PlayerInput(this, playScreen.getLayoutManager()
				.getRect("playerinput"));
		playScreen.getScreenTouchProcessor().registerObject(playerInput);
		player = new Player(playScreen, this);

		countDown = new CountDown(playScreen);
		countDown.setCountDownListener(this);

		topBoundary = new TopBoundary(playScreen, this);
		bottomBoundary = new BottomBoundary(playScreen, this);

		// Registration is what makes update run each tick, gated by the active flag.
		playScreen.getLogicManager().registerObject(this);

		active = true;
		gameState = GameState.INIT;
	}

	/**
	 * INIT and GAMEOVER both reset through newGame and start the countdown. COUNTDOWN sets the
	 * tracks moving and starts the music. Any other state is ignored.
	 */
	public void start() {
		if (gameState == GameState.INIT) {
			GameSound.pauseBackgroundMusic();
			newGame();
			countDown.start();
			gameState = GameState.COUNTDOWN;
		} else if (gameState == GameState.GAMEOVER) {
			// clean game objects
			GameSound.pauseBackgroundMusic();
			newGame();
			countDown.start();
			gameState = GameState.COUNTDOWN;
		} else if (gameState == GameState.COUNTDOWN) {
			for (GameTrack track : gameTracks) {
				track.move();
			}
			gameState = GameState.PLAY;

			// newGame sets this flag so the first PLAY of a new game rewinds the gameplay music,
			// while a resume after a pause continues it.
			if (restartGamePlaySound) {
				GameSound.restartGamePlayMusic();
				GameSound.playGamePlayMusic();
				restartGamePlaySound = false;
			} else {
				GameSound.playGamePlayMusic();
			}
			GameSound.playMotoMusic();
			GameSound.pauseBackgroundMusic();
		}
	}

	public int getScore() {
		return score.getValue();
	}

	/**
	 * Works only from PAUSE and always goes through the countdown again before play restarts.
	 */
	public void resume() {
		if (gameState == GameState.PAUSE) {
			GameSound.pauseBackgroundMusic();
			gameState = GameState.COUNTDOWN;
			countDown.start();
		}
	}

	/**
	 * In PLAY this stops the tracks and sounds. In COUNTDOWN it stops the countdown. Other states
	 * are left unchanged.
	 */
	public void pause() {
		if (gameState == GameState.PLAY) {
			for (GameTrack track : gameTracks) {
				track.stop();
			}

			GameSound.pauseGamePlayMusic();
			GameSound.pauseMotoMusic();
			gameState = GameState.PAUSE;
		} else if (gameState == GameState.COUNTDOWN) {
			countDown.stop();
			gameState = GameState.PAUSE;
		}
	}

	/**
	 * Called after an ad: it refills life and zeroes the ad timer. Raising numberOfAdsWatched
	 * raises the threshold for the next ad offer. The state is forced to PAUSE because resume acts
	 * only from that state.
	 */
	public void resumeWithLife() {
		playerIsDead = false;
		adsConditionTimer = 0;
		numberOfAdsWatched++;
		life.setValue(MAX_PLAYERLIFE);
		gameState = GameState.PAUSE;
		resume();
	}

	/**
	 * Saves the session the same way setGameOver does, but skips the GAMEOVER delay and shows the
	 * game-over screen at once.
	 */
	public void resumeWithNoLife() {
		magnetState = false;
		shieldState = false;

		// save score data
		if (gameDataBase.getHighScore() < score.getValue()) {
			highScore = true;
		}
		PlaySessionData sessionData = new PlaySessionData(1,
				score.getValue(), gameplaySessionTimer, currentLevel,
				gameDataBase.getSelectedCraftId(), cashEarned, numberOfAdsWatched);
		gameDataBase.addSessionData(sessionData);
		gameDataBase.savePlayerData();

		gameState = GameState.INIT;
		playScreen.showGameOverScreen();
	}

	public void quit() {
		for (GameTrack track : gameTracks) {
			track.removeAllTrackObjects();
		}

		Police.dispose();
		PoliceEffect.dispose();
		Coin.dispose();
		CoinEffect.dispose();
		Diamond.dispose();
		Fuel.dispose();
		Shield.dispose();
		Magnet.dispose();
		CollectibleEffect.dispose();
		gameEffect.clear();
		
		GameSound.pauseGamePlayMusic();
		GameSound.pauseMotoMusic();
	}

	/**
	 * Spacings of zero make every track spawn an object on the first PLAY tick.
	 */
	public void newGame() {
	    cashEarned = 0;
		restartGamePlaySound = true;
		gameplaySessionTimer = 0;
		adsConditionTimer = 0;
		numberOfAdsWatched = 0;
		highScore = false;

		tracksSpacing[0] = 0.0f;
		tracksSpacing[1] = 0.0f;
		tracksSpacing[2] = 0.0f;

		currentLevel = 1;
		levelManager.reset();
		currentLevelData = levelManager.getLevel(currentLevel);
		levelDurationConditionTimer = currentLevelData.getLevelDuration();

		for (GameTrack track : gameTracks) {
			track.removeAllTrackObjects();
			// Velocity is (track length minus player height) divided by the level velocity. With
			// length 1000, height 100 and level velocity 3000, this gives 0.3 per ms, so an object
			// crosses the 900 free units in 3000 ms.
			track.setVelocity((track.getLength() - player.getBound().height())
					/ currentLevelData.getLevelVelocity());
			track.stop();
		}

		// The player starts halfway along the middle track.
		player.addToTrack(gameTracks[1], gameTracks[1].getLength() / 2);
		// The horizontal gap between adjacent track centres is divided by the craft's drift speed.
		// A gap of 200 with a drift speed of 400 gives 0.5.
		float playerdriftVelocity = gameTracks[1].getGameBound().centerX()
				- gameTracks[0].getGameBound().centerX();
		player.setDriftVelocity(playerdriftVelocity
				/ gameDataBase.getSelectedCraftDriftspeed());

		score.setValue(0);
		life.setValue(MAX_PLAYERLIFE);
		speed.setValue(currentLevelData.getLevelId());

		gameEffect.clear();

		magnetStateTimer = 0;
		shieldStateTimer = 0;
		shieldState = false;
		magnetState = false;
		playerIsDead = false;
		// Both delays are refilled here so a new game does not inherit a partly spent countdown.
		gameOverConditionTimer = GAMEOVER_DELAY;
		preAdsConditionTimer = PREADS_DELAY;
	}

	public CraftPlayViewFiles getCraftPlayViewfiles() {
		return gameDataBase.getCraftPlayViewfiles(gameDataBase
				.getSelectedCraftId());
	}

	public CraftPlayViewFiles getCraftPlayPoliceViewfiles() {
		return gameDataBase.getPoliceCraftPlayViewfiles(gameDataBase
				.getSelectedCraftIdPolice());
	}

	/**
	 * Only PLAY, GAMEOVER and PREADS do work here. The other states just wait for calls from
	 * outside.
	 */
	@Override
	public void update(long elapsedMillis, long gameTimeMillis) {
		if (gameState == GameState.PLAY) {
			gameplaySessionTimer += elapsedMillis;
			adsConditionTimer += elapsedMillis;

			levelDurationConditionTimer -= elapsedMillis;

			if (magnetState) {
				magnetStateTimer -= elapsedMillis;
				if (magnetStateTimer <= 0) {
					magnetState = false;
				}
			}

			if (shieldState) {
				shieldStateTimer -= elapsedMillis;
				if (shieldStateTimer <= 0) {
					shieldState = false;
				}
			}

			// On the last level the timer is refilled and the level stays the same, so speed stops
			// rising.
			if (levelDurationConditionTimer <= 0) {
				if (currentLevel + 1 <= levelManager.getLevelCount()) {
					GameSound.playNewLevelSound();
					currentLevel++;
					currentLevelData = levelManager.getLevel(currentLevel);
					levelDurationConditionTimer = currentLevelData
							.getLevelDuration();
					speed.setValue(currentLevelData.getLevelId());

					for (GameTrack gameTrack : gameTracks) {
						gameTrack.setVelocity((gameTrack.getLength() - player
								.getBound().height())
								/ currentLevelData.getLevelVelocity());
					}
				} else {
					levelDurationConditionTimer = currentLevelData
							.getLevelDuration();
				}
			}

			// With velocity 0.3 and a 16 ms tick, a track's spacing drops by 4.8 per tick. Once it
			// reaches zero or less, an object is added at position 0 and the spacing is refilled.
			for (int i = 0; i < tracksSpacing.length; i++) {
				tracksSpacing[i] -= elapsedMillis * gameTracks[i].getVelocity();
				if (tracksSpacing[i] <= 0) {
					// getNewObject returns null for an id outside 1 to 6.
					GameTrackObject object = getNewObject(i);
					object.addToTrack(gameTracks[i], 0);

					tracksSpacing[i] = calculateTrackSpacing(i);
				}
			}

			if (gameplaySessionTimer >= GAMEPLAY_TIME_LIMIT) {
				life.setValue(0);
				setGameOver();
			}
		} else if (gameState == GameState.GAMEOVER) {
			gameOverConditionTimer -= elapsedMillis;
			if (gameOverConditionTimer <= 0) {
				gameOverConditionTimer = GAMEOVER_DELAY;
				gameState = GameState.INIT;
				playScreen.showGameOverScreen();
			}
		} else if (gameState == GameState.PREADS) {
			preAdsConditionTimer -= elapsedMillis;
			if (preAdsConditionTimer <= 0) {
				preAdsConditionTimer = PREADS_DELAY;
				gameState = GameState.ADS;
				playScreen.showPlayAdsScreen();
			}
		}
	}

	/**
	 * The sequence is numbered by track from 1, hence trackIndex + 1. Ids map as 1 coin, 2 police,
	 * 3 fuel, 4 magnet, 5 shield, 6 diamond.
	 */
	private GameTrackObject getNewObject(int trackIndex) {
		int object = currentLevelData.getTrackObjectSequence()
				.getTrackObjectId(trackIndex + 1);

		if (object == 1) {
			return Coin.getObject(playScreen, this);
		} else if (object == 2) {
			return Police.getObject(playScreen, this);
		} else if (object == 3) {
			return Fuel.getObject(playScreen, this);
		} else if (object == 4) {
			return Magnet.getObject(playScreen, this);
		} else if (object == 5) {
			return Shield.getObject(playScreen, this);
		} else if (object == 6) {
			return Diamond.getObject(playScreen, this);
		}

		return null;
	}

	/**
	 * The gap is one player height plus the distance travelled during the level's object delay.
	 * For example, height 100, real velocity 0.3 and delay 500 give 250.
	 */
	private float calculateTrackSpacing(int trackIndex) {
		float objectDelay = currentLevelData.getObjectDelay();
		return player.getBound().height()
				+ (gameTracks[trackIndex].getRealVelocity() * objectDelay);
	}

	/**
	 * Fuel refills life completely, whatever its current value.
	 */
	public void collideFuel(RectF bound) {
		life.setValue(MAX_PLAYERLIFE);
		collideCollectible(bound);
	}

    public void collideDiamond(RectF bound) {
        cashEarned += gameDataBase.getJEWEL_WORTH();
        collideCollectible(bound);
    }

	public void collideMagnet(RectF bound) {
		magnetState = true;
		magnetStateTimer = MAGNETSTATE_DURATION;
		player.activateMagnet();
		collideCollectible(bound);
	}

	public void collideShield(RectF bound) {
		shieldState = true;
		shieldStateTimer = SHIELDSTATE_DURATION;
		player.activateShield();
		collideCollectible(bound);
	}

	private void collideCollectible(RectF bound) {
		GameSound.playCollectibleSound();
		CollectibleEffect effect = CollectibleEffect.getEffect(playScreen, this);
		effect.setBound(bound);
		gameEffect.addEffect(effect);
	}

	/**
	 * Coins add Coin.VALUE with their own effect and no collectible sound.
	 */
	public void collideCoin(RectF bound) {
		score.setValue(score.getValue() + Coin.VALUE);
		CoinEffect effect = CoinEffect.getEffect(playScreen, this);
		effect.setBound(bound);
		gameEffect.addEffect(effect);
	}

	/**
	 * With a shield, a hit gives 10 points and the shield stays on. Without one, it costs a life,
	 * and the crash sound plays only if life remains, since the death paths play the game-over
	 * sound.
	 */
	public void collidePolice(RectF bound) {
		if (shieldState) {
			score.setValue(score.getValue() + 10);
			GameSound.playCraftCrashSound();
			PoliceEffect effect = PoliceEffect.getEffect(playScreen, this);
			effect.setBound(bound);
			gameEffect.addEffect(effect);
		} else {
			life.setValue(life.getValue() - 1);
			if (life.getValue() != 0) {
				GameSound.playCraftCrashSound();
			}
			PoliceEffect effect = PoliceEffect.getEffect(playScreen, this);
			effect.setBound(bound);
			gameEffect.addEffect(effect);
			checkForPlayerDead();
		}
	}

	/**
	 * A shield absorbs one boundary hit and then ends. Without a shield, a boundary hit empties
	 * life at once.
	 */
	public void collideBoundary() {
		if (shieldState) {
			shieldState = false;
		} else {
			life.setValue(0);
			checkForPlayerDead();
		}
	}

	/**
	 * With one ad watched, the threshold is 60000 ms. With none, the multiplier is still 1, so the
	 * first offer also needs more than 60000 ms of play.
	 */
	private void checkForPlayerDead() {
		if (life.getValue() == 0 && !isPlayerDead()) {
			int multiply = numberOfAdsWatched == 0 ? 1
					: numberOfAdsWatched;
			if (adsConditionTimer > (TIME_BEFORE_ADS * multiply)) {
				setWatchAds();
			} else {
				setGameOver();
			}
		}
	}

	/**
	 * Unlike setGameOver, this keeps the magnet and shield flags and saves nothing, because the
	 * session may continue through resumeWithLife.
	 */
	private void setWatchAds() {
		playerIsDead = true;

		GameSound.pauseMotoMusic();
		GameSound.pauseGamePlayMusic();
		GameSound.playGameOverSound();
		player.activateSpark();
		for (GameTrack track : gameTracks) {
			track.stop();
		}
		gameState = GameState.PREADS;
	}

	/**
	 * Stops play and saves a PlaySessionData. update then waits GAMEOVER_DELAY before switching to
	 * INIT and the game-over screen.
	 */
	private void setGameOver() {
		playerIsDead = true;
		magnetState = false;
		shieldState = false;

		player.activateSpark();
		for (GameTrack track : gameTracks) {
			track.stop();
		}

		GameSound.pauseMotoMusic();
		GameSound.pauseGamePlayMusic();
		GameSound.playGameOverSound();

		gameState = GameState.GAMEOVER;

		// save score data
        if (gameDataBase.getHighScore() < score.getValue()) {
            highScore = true;
        }
		PlaySessionData sessionData = new PlaySessionData(1,
                score.getValue(), gameplaySessionTimer, currentLevel,
				gameDataBase.getSelectedCraftId(), cashEarned, numberOfAdsWatched);
		gameDataBase.addSessionData(sessionData);
		gameDataBase.savePlayerData();
	}

	public BottomBoundary getBottomBoundary() {
		return bottomBoundary;
	}

	public GameEffect getGameEffect() {
		return this.gameEffect;
	}

	public GameState getGameState() {
		return gameState;
	}

	/**
	 * Returns the internal array itself, so changes made by the caller affect the game.
	 */
	public GameTrack[] getGameTracks() {
		return gameTracks;
	}

	public Player getPlayer() {
		return player;
	}

	public long getShieldDuration() {
		return SHIELDSTATE_DURATION;
	}

	public TopBoundary getTopBoundary() {
		return topBoundary;
	}

	@Override
	public boolean isActive() {
		return active;
	}

    public boolean isHighScore() {
        return highScore;
    }

    public boolean isMagnetState() {
		return magnetState;
	}

	public boolean isPlayerDead() {
		return playerIsDead;
	}

	public boolean isShieldState() {
		return shieldState;
	}

	/**
	 * Together with setInActive, this only flips the flag that isActive reports to the logic
	 * manager.
	 */
	@Override
	public void setActive() {
		active = true;
	}

	@Override
	public void setInActive() {
		active = false;
	}
}
