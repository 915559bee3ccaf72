/*
 * Holds every game music track and sound effect in static fields and gives each clip one static
 * method that plays, pauses or restarts it. loadFiles fills all the fields from the world's sound
 * manager and must run before any other call, because until then each field is null and calling a
 * method on it throws a NullPointerException. The three music tracks go through MusicProxy and can
 * be paused; the one-shot effects go through SoundProxy and are only played.
 */
package com.valmevia.transithop.client.util;

import com.valmevia.transithop.framework.enginecomponent.core.sound.MusicProxy;
import com.valmevia.transithop.framework.enginecomponent.core.sound.SoundProxy;
import com.valmevia.transithop.framework.enginecomponent.core.world.GameWorld;

public class GameSound
{
	public static final String TAG = "Game Sound";
	/**
	 * Static, so one set of clips is shared app-wide; a second loadFiles call reassigns every
	 * field to whatever the sound manager returns that time.
	 */
	static MusicProxy backgroundMusic;
	static SoundProxy newLevelSound;
	static SoundProxy jewelPurchaseSound;
	static SoundProxy highscoreSound;
	static SoundProxy gameoverSound;
	static SoundProxy craftunlockSound;
	static SoundProxy craftselectSound;
	static SoundProxy craftjumpSound;
	static SoundProxy craftcrashSound;
	static SoundProxy craftchargedSound;
	static SoundProxy countdown1Sound;
	static SoundProxy countdown2Sound;
	static SoundProxy collectibleSound;
	static SoundProxy coinSound;
	static SoundProxy buttonSound;
	static MusicProxy motoMusic;
	static MusicProxy playMusic;

	public static void playMotoMusic()
	{
		motoMusic.play();
	}

	public static void pauseMotoMusic()
	{
		motoMusic.pause();
	}

	public static void playBackgroundMusic()
	{
		backgroundMusic.play();
	}

	public static void pauseBackgroundMusic()
	{
		backgroundMusic.pause();
	}

	public static void playGamePlayMusic()
	{
		playMusic.play();
	}

	public static void pauseGamePlayMusic()
	{
		playMusic.pause();
	}
	
	/**
	 * Calls restart rather than play, and only for the gameplay track; the background and moto
	 * tracks have no restart method here.
	 */
	public static void restartGamePlayMusic()
	{
		playMusic.restart();
	}

	public static void playNewLevelSound()
	{
		newLevelSound.play();
	}

	public static void playJewelPurchaseSound()
	{
		jewelPurchaseSound.play();
	}

	public static void playHighScoreSound()
	{
		highscoreSound.play();
	}

	public static void playGameOverSound()
	{
		gameoverSound.play();
	}

	public static void playCraftUnlockSound()
	{
		craftunlockSound.play();
	}

	public static void playCraftSelectSound()
	{
		craftselectSound.play();
	}

	public static void playCraftJumpSound()
	{
		craftjumpSound.play();
	}

	public static void playCraftCrashSound()
	{
		craftcrashSound.play();
	}

	public static void playCraftChargedSound()
	{
		craftchargedSound.play();
	}
	
	public static void playCountDown1Sound()
	{
		countdown1Sound.play();
	}
	public static void playCountDown2Sound()
	{
		countdown2Sound.play();
	}
	
	public static void playCollectibleSound()
	{
		collectibleSound.play();
	}
	
	public static void playCoinSound()
	{
		coinSound.play();
	}
	public static void playButtonSound()
	{
		buttonSound.play();
	}

	/**
	 * Loads the three music tracks with loadMusic, each given a float and a flag, and the fourteen
	 * effects with loadSound by file name alone. Every clip is an .ogg file looked up through the
	 * world's sound manager, so the world must exist before this runs.
	 */
	public static void loadFiles(GameWorld gameWorld)
	{
		backgroundMusic = gameWorld.getSoundManager().loadMusic("background.ogg", 0.6f, true);
		playMusic = gameWorld.getSoundManager().loadMusic("playsound.ogg", 0.6f, true);
		motoMusic = gameWorld.getSoundManager().loadMusic("moto.ogg", 0.1f, true);
		newLevelSound = gameWorld.getSoundManager().loadSound("newlevel.ogg");
		jewelPurchaseSound = gameWorld.getSoundManager().loadSound("jewelpurchase.ogg");
		highscoreSound = gameWorld.getSoundManager().loadSound("highscore.ogg");
		gameoverSound = gameWorld.getSoundManager().loadSound("gameover.ogg");
		craftunlockSound = gameWorld.getSoundManager().loadSound("craftunlock.ogg");
		craftselectSound = gameWorld.getSoundManager().loadSound("craftselect.ogg");
		craftjumpSound = gameWorld.getSoundManager().loadSound("craftjump.ogg");
		craftcrashSound = gameWorld.getSoundManager().loadSound("craftcrash.ogg");
		craftchargedSound = gameWorld.getSoundManager().loadSound("craftcharged.ogg");
		countdown1Sound = gameWorld.getSoundManager().loadSound("countdown1.ogg");
		countdown2Sound = gameWorld.getSoundManager().loadSound("countdown2.ogg");
		collectibleSound = gameWorld.getSoundManager().loadSound("collectible.ogg");
		coinSound = gameWorld.getSoundManager().loadSound("coin.ogg");
		buttonSound = gameWorld.getSoundManager().loadSound("button.ogg");
	}

}
