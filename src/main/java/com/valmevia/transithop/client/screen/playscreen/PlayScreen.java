/*
 * Runs one play session on top of the shared world. initScreen casts the world to TransitHopWorld,
 * hides its background and registers this screen for pause and resume. It then builds the HUD
 * pause and sound buttons from rects named in createLayout, and only after that creates and starts
 * the Game. ButtonController sends taps on those two buttons back into the screen. The remaining
 * public methods let the screens pushed on top (pause, game over, ads) read the game's results and
 * resume or quit it, each by forwarding to the Game.
 */
package com.valmevia.transithop.client.screen.playscreen;

import com.valmevia.transithop.client.TransitHopWorld;
import com.valmevia.transithop.client.gamedata.GameAsset;
import com.valmevia.transithop.client.screen.gameoverscreen.GameOverScreen;
import com.valmevia.transithop.client.screen.garagescreen.GarageScreen;
import com.valmevia.transithop.client.screen.overlay.pausescreen.PauseScreen;
import com.valmevia.transithop.client.screen.playadsscreen.PlayAdsScreen;
import com.valmevia.transithop.client.screen.playscreen.game.Game;
import com.valmevia.transithop.client.screen.playscreen.game.component.GameObjectFactory;
import com.valmevia.transithop.client.util.GameSound;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.Sprite;
import com.valmevia.transithop.framework.enginecomponent.core.world.GameScreen;
import com.valmevia.transithop.framework.enginecomponent.core.world.GameWorld;
import com.valmevia.transithop.framework.enginecomponent.core.world.PauseAndResume;
import com.valmevia.transithop.framework.lib.layoutengine.Alignment;
import com.valmevia.transithop.framework.lib.layoutengine.AspectRatio;
import com.valmevia.transithop.framework.lib.layoutengine.InteractiveLayout;
import com.valmevia.transithop.framework.lib.layoutengine.Layout;
import com.valmevia.transithop.framework.lib.layoutengine.Shape;
import com.valmevia.transithop.framework.lib.layoutengine.util.LayoutHelper;
import com.valmevia.transithop.framework.lib.ui.Button;
import com.valmevia.transithop.framework.lib.ui.ButtonListener;
import com.valmevia.transithop.framework.lib.ui.ButtonSubject;

public class PlayScreen extends GameScreen implements PauseAndResume
{
  /**
   * Distinct layer-depth values, one per group of drawn objects, running from the play background
   * (1) up to the countdown (12); inside this class only HUD_PLANE is used, for the two buttons.
   */
  public static final int PLAYBACKGROUND_PLANE = 1;
  public static final int TRACKSTRIP_PLANE = 2;
  public static final int TRACKMARK_PLANE = 3;
  public static final int CRAFT_PLANE = 4;
  public static final int PREPLAYER_PLANE = 5;
  public static final int PLAYER_PLANE = 6;
  public static final int SHIELD_PLANE = 7;
  public static final int POSTPLAYER_PLANE = 8;
  public static final int COLLECTIBLE_PLANE = 9;
  public static final int PLAYERINPUT_PLANE = 10;

  public static final int HUD_PLANE = 11;
  public static final int COUNTDOWN_PLANE = 12;

  /**
   * Created in initScreen; every game-control and query method below forwards to it, so none of
   * them may run before initScreen.
   */
  Game game;
  Button pauseButton;
  Button soundButton;
  /**
   * Loaded once in initScreen; updateSound swaps them onto soundButton according to the mute
   * state.
   */
  Sprite unmuteSprite;
  Sprite muteSprite;

  /**
   * One listener is shared by both buttons, and it tells them apart by object identity.
   */
  ButtonController buttonController;

  /**
   * Refers to the same object as gameWorld, cast once in initScreen so the world-specific managers
   * and database can be reached.
   */
  public TransitHopWorld transitHopWorld;

  public PlayScreen(GameWorld gameWorld, GameScreen callerScreen)
  {
    super(gameWorld,callerScreen);
  }

  @Override
  protected void initScreen()
  {
    // Throws ClassCastException if this screen is given a world that is not a TransitHopWorld.
    transitHopWorld = (TransitHopWorld)gameWorld;
    transitHopWorld.disableBackground();
    // Registering lets the pause/resume manager call pause() and resume() on this screen. pause()
    // takes the same path as the pause button.
    this.getPauseResumeManager().registerPauseObject(this);

    buttonController = new ButtonController();

    // The rect names must match the shape names created in createLayout ("pausebutton",
    // "soundbutton").
    pauseButton = new Button(this,GameAsset.getSprite("pausebutton"),getLayoutManager().getRect("pausebutton"));
    pauseButton.addButtonAction(buttonController);
    pauseButton.setLayerDepth(HUD_PLANE);

    // Starts with no sprite; updateSound assigns one a few lines later, so it must run after the
    // sprites below are loaded.
    soundButton = new Button(this,null,getLayoutManager().getRect("soundbutton"));
    soundButton.addButtonAction(buttonController);
    soundButton.setLayerDepth(HUD_PLANE);

    unmuteSprite = GameAsset.getSprite("unmutesoundsmallbutton");
    muteSprite = GameAsset.getSprite("mutesoundsmallbutton");
    updateSound();



    // The game is created last, after the HUD buttons exist, and started immediately.
    game = new Game(this,transitHopWorld.getGameDataBase());
    game.start();

  }

  /**
   * Shows the mute sprite while the sound manager is muted and the unmute sprite otherwise. It
   * runs at setup and after every toggle, so the icon tracks the current mute state.
   */
  public void updateSound()
  {
    if(transitHopWorld.getSoundManager().isMute())
    {
      soundButton.setPrice(muteSprite);
    }
    else
    {
      soundButton.setPrice(unmuteSprite);
    }

  }

  /**
   * Does nothing; play continues only through resumeGame, resumeGameWithLife or
   * resumeGameWithNoLife.
   */
  @Override
  public void resume()
  {

  }

  @Override
  public void pause()
  {
    pauseGame();
  }

  @Override
  public void disposeScreen()
  {
    super.disposeScreen();
  }

  @Override
  protected void createLayout()
  {
    // Builds named shapes that other code fetches by name. Most are sized as a fraction of a
    // parent shape along one orientation, then positioned with Alignment calls.
    InteractiveLayout layout = getInteractiveLayout();
    Shape screen = layout.getShape("screen");

    // Scaled by 0.9 from the screen along the horizontal orientation, then centred on both axes;
    // the HUD and countdown are placed relative to it.
    Shape bound = LayoutHelper.createEqualMarginContainer(layout, "bound", "screen", 0.9f, Layout.Orientation.HORIZONTAL);
    Alignment.alignToVerticalAxisOf(bound,screen);
    Alignment.alignToHorizontalAxisOf(bound,screen);

    // Thin strips placed just above the top edge and just below the bottom edge of the screen,
    // outside the visible area.
    Shape topboundary = LayoutHelper.createAxisScaledContainer(layout, "topboundary", "screen", .01f, Layout.Orientation.VERTICAL);
    Alignment.alignBottomToTopOf(topboundary, screen);
    Alignment.alignToVerticalAxisOf(topboundary, screen);


    Shape bottomboundary = LayoutHelper.createAxisScaledContainer(layout, "bottomboundary", "screen", .01f, Layout.Orientation.VERTICAL);
    Alignment.alignTopToBottomOf(bottomboundary, screen);
    Alignment.alignToVerticalAxisOf(bottomboundary, screen);


    // HUD
    Shape hud = LayoutHelper.createAxisScaledContainer(layout,"hud","bound",.07f,Layout.Orientation.VERTICAL);
    Alignment.alignTopToTopOf(hud,bound);
    Alignment.alignToVerticalAxisOf(hud, bound);

    // Pause and sound buttons are square (136:136) at 0.13 of the HUD, pinned to its left and
    // right edges. The 0.59 game meter is centred between them.
    Shape pauseButton = LayoutHelper.createAspectRatioContainer(layout,"pausebutton","hud",new AspectRatio(136f,136f),0.13f, Layout.Orientation.HORIZONTAL);
    Alignment.alignToHorizontalAxisOf(pauseButton,hud);
    Alignment.alignLeftToLeftOf(pauseButton,hud);

    Shape soundButton = LayoutHelper.createAspectRatioContainer(layout,"soundbutton","hud",new AspectRatio(136f,136f),0.13f, Layout.Orientation.HORIZONTAL);
    Alignment.alignToHorizontalAxisOf(soundButton,hud);
    Alignment.alignRightToRightOf(soundButton,hud);
    Shape gameMeter = LayoutHelper.createAspectRatioContainer(layout,"gamemeter","hud",new AspectRatio(652f,94f),0.59f, Layout.Orientation.HORIZONTAL);
    Alignment.alignToHorizontalAxisOf(gameMeter,hud);
    Alignment.alignToVerticalAxisOf(gameMeter,hud);

    // The speed meter, score and life meter are sized from the game meter and laid out left,
    // centre and right inside it.
    Shape speedMeter = LayoutHelper.createAspectRatioContainer(layout,"speedmeter","gamemeter",new AspectRatio(94f,94f),0.15f, Layout.Orientation.HORIZONTAL);
    Alignment.alignToHorizontalAxisOf(speedMeter,gameMeter);
    Alignment.alignLeftToLeftOf(speedMeter,gameMeter);

    Shape score = LayoutHelper.createAspectRatioContainer(layout,"score","gamemeter",new AspectRatio(389f,86f),0.59f, Layout.Orientation.HORIZONTAL);
    Alignment.alignToHorizontalAxisOf(score,gameMeter);
    Alignment.alignToVerticalAxisOf(score,gameMeter);

    Shape lifeMeter = LayoutHelper.createAspectRatioContainer(layout,"lifemeter","gamemeter",new AspectRatio(94f,94f),0.15f, Layout.Orientation.HORIZONTAL);
    Alignment.alignToHorizontalAxisOf(lifeMeter,gameMeter);
    Alignment.alignRightToRightOf(lifeMeter,gameMeter);
    
    //PlayerInput
    Shape playerInput = LayoutHelper.createAxisScaledContainer(layout,"playerinput","screen",.93f ,Layout.Orientation.VERTICAL);
    Alignment.alignBottomToBottomOf(playerInput,screen);
    Alignment.alignToVerticalAxisOf(playerInput,screen);

    
    //Track1
    Shape track1 = LayoutHelper.createAxisScaledContainer(layout,"track1","screen",.3333f ,Layout.Orientation.HORIZONTAL);
    Alignment.alignTopToTopOf(track1,screen);
    Alignment.alignLeftToLeftOf(track1,screen);

    Shape strip1 = LayoutHelper.createAxisScaledContainer(layout,"strip1","track1",.6f ,Layout.Orientation.HORIZONTAL);
    Alignment.alignToHorizontalAxisOf(strip1,track1);
    Alignment.alignToVerticalAxisOf(strip1,track1);
    //Track2
    Shape track2 = LayoutHelper.createAxisScaledContainer(layout,"track2","screen",.3333f ,Layout.Orientation.HORIZONTAL);
    Alignment.alignTopToTopOf(track2,screen);
    Alignment.alignToVerticalAxisOf(track2,screen);

    Shape strip2 = LayoutHelper.createAxisScaledContainer(layout,"strip2","track2",.6f ,Layout.Orientation.HORIZONTAL);
    Alignment.alignToHorizontalAxisOf(strip2,track2);
    Alignment.alignToVerticalAxisOf(strip2,track2);
    //Track3
    Shape track3 = LayoutHelper.createAxisScaledContainer(layout,"track3","screen",.3333f ,Layout.Orientation.HORIZONTAL);
    Alignment.alignTopToTopOf(track3,screen);
    Alignment.alignRightToRightOf(track3,screen);

    Shape strip3 = LayoutHelper.createAxisScaledContainer(layout,"strip3","track3",.6f ,Layout.Orientation.HORIZONTAL);
    Alignment.alignToHorizontalAxisOf(strip3,track3);
    Alignment.alignToVerticalAxisOf(strip3,track3);

    // Sized from strip3 but centred on bound, so it appears mid-screen rather than over the third
    // track.
    Shape countdown = LayoutHelper.createAspectRatioContainer(layout,"countdown","strip3",new AspectRatio(230f,230f),1f, Layout.Orientation.HORIZONTAL);
    Alignment.alignToHorizontalAxisOf(countdown,bound);
    Alignment.alignToVerticalAxisOf(countdown,bound);


    //craft
    Shape craft = LayoutHelper.createAspectRatioContainer(layout,"craft","track1",new AspectRatio(229f,300f),.5725f, Layout.Orientation.HORIZONTAL);
    Alignment.alignToHorizontalAxisOf(craft,track1);
    Alignment.alignToVerticalAxisOf(craft,track1);

    // Sized from the craft rather than a track, and placed against track1's right edge.
    Shape drift = LayoutHelper.createAspectRatioContainer(layout,"drift","craft",new AspectRatio(356f,206f),1f, Layout.Orientation.HORIZONTAL);
    Alignment.alignLeftToRightOf(drift,track1);
    Alignment.alignToHorizontalAxisOf(drift,track1);
    //Collectible

    Shape coin = LayoutHelper.createAspectRatioContainer(layout,"coin","track1",new AspectRatio(122f,122f),.305f, Layout.Orientation.HORIZONTAL);
    Alignment.alignTopToBottomOf(coin,craft);
    Alignment.alignToVerticalAxisOf(coin,craft);

    Shape radiation = LayoutHelper.createAspectRatioContainer(layout,"radiation","track1",new AspectRatio(400f,231f),1, Layout.Orientation.HORIZONTAL);
    Alignment.alignTopToBottomOf(radiation,coin);
    Alignment.alignToVerticalAxisOf(radiation,coin);

    Shape shield = LayoutHelper.createAspectRatioContainer(layout,"shield","track1",new AspectRatio(340f,340f),.85f, Layout.Orientation.HORIZONTAL);
    Alignment.alignTopToBottomOf(shield,radiation);
    Alignment.alignToVerticalAxisOf(shield,radiation);

    //power up effects
    Shape flash = LayoutHelper.createAspectRatioContainer(layout,"flash","track1",new AspectRatio(368f,368f),0.92f, Layout.Orientation.HORIZONTAL);
    Alignment.alignToHorizontalAxisOf(flash,track3);
    Alignment.alignToVerticalAxisOf(flash,track3);


    Shape spark = LayoutHelper.createAspectRatioContainer(layout,"spark","track1",new AspectRatio(180f,267f),0.45f, Layout.Orientation.HORIZONTAL);
    Alignment.alignToHorizontalAxisOf(spark,craft);
    Alignment.alignToVerticalAxisOf(spark,craft);

    //collectible collision effects
    Shape powerup = LayoutHelper.createAspectRatioContainer(layout,"powerup","track1",new AspectRatio(520f,520f),2f, Layout.Orientation.HORIZONTAL);
    Alignment.alignToHorizontalAxisOf(powerup,track2);
    Alignment.alignToVerticalAxisOf(powerup,track2);


    Shape explosion = LayoutHelper.createAspectRatioContainer(layout,"explosion","track1",new AspectRatio(250f,250f),0.625f, Layout.Orientation.HORIZONTAL);
    Alignment.alignTopToBottomOf(explosion,powerup);
    Alignment.alignToVerticalAxisOf(explosion,powerup);

    Shape spinner = LayoutHelper.createAspectRatioContainer(layout,"spinner","track1",new AspectRatio(254f,254f),0.635f, Layout.Orientation.HORIZONTAL);
    Alignment.alignTopToBottomOf(spinner,explosion);
    Alignment.alignToVerticalAxisOf(spinner,explosion);

    //collectible
    Shape collectible = LayoutHelper.createAspectRatioContainer(layout,"collectible","track1",new AspectRatio(126f,126f),0.5f, Layout.Orientation.HORIZONTAL);
    Alignment.alignToVerticalAxisOf(collectible,spinner);
    Alignment.alignToHorizontalAxisOf(collectible,spinner);


    //track mark
    Shape stripMark = LayoutHelper.createAspectRatioContainer(layout,"stripmark","track1",new AspectRatio(64f,55f),0.16f, Layout.Orientation.HORIZONTAL);
    Alignment.alignToVerticalAxisOf(stripMark,collectible);
    Alignment.alignTopToBottomOf(stripMark,collectible);

  }



  /**
   * Pushes a new pause overlay with this screen as its caller, so the overlay can call back into
   * the methods below.
   */
  public void showPauseScreen()
  {
    transitHopWorld.getScreenManager().pushScreen(new PauseScreen(gameWorld,this));
  }


  public void showGameOverScreen()
  {
    transitHopWorld.getScreenManager().pushScreen(new GameOverScreen(gameWorld,this));
  }

  public void showPlayAdsScreen()
  {
    transitHopWorld.getScreenManager().pushScreen(new PlayAdsScreen(gameWorld,this));
  }

  public int getScore()
  {
    return game.getScore();
  }

  public Game.GameState getGameState()
  {
    return game.getGameState();
  }

  public boolean isHighScore()
  {
    return game.isHighScore();
  }

  public void resumeGameWithLife()
  {
    game.resumeWithLife();
  }

  public void resumeGameWithNoLife()
  {
    game.resumeWithNoLife();
  }

  public void resumeGame()
  {
    game.resume();
  }

  /**
   * Teardown order matters: the game is quit and the factory disposed before the screen is
   * disposed. The screen is then taken out of the screen manager, and only after that is the
   * garage pushed.
   */
  public void quitGame()
  {
    game.quit();
    GameObjectFactory.dispose();


    disposeScreen();
    // The screen may be covered by another screen (for example one shown through the methods
    // above), in which case it sits in the hidden list instead of on top of the stack, so the
    // matching removal call is chosen.
    if(transitHopWorld.getScreenManager().isScreenHidden(this))
    {
      transitHopWorld.getScreenManager().removeHiddenScreen(this);
    }
    else
    {
      transitHopWorld.getScreenManager().popScreen(this);

    }
    // The garage gets a null caller screen.
    transitHopWorld.getScreenManager().pushScreen(new GarageScreen(gameWorld,null));
  }


  public void startGame()
  {
    this.game.start();
  }

  /**
   * The game is paused before the pause overlay is pushed, so play stops before the overlay
   * appears.
   */
  public void pauseGame()
  {
    game.pause();
    showPauseScreen();
  }


  class ButtonController implements ButtonListener
{
  @Override
  public void tapAction(ButtonSubject buttonSubject)
  {
    // Identity comparison works because the listener was attached only to these two Button
    // instances.
    if(buttonSubject == pauseButton)
    {
      pauseGame();
    }
    else if(buttonSubject == soundButton)
    {
      if(transitHopWorld.getSoundManager().isMute())
      {
        // Unmuting happens before the button sound plays, so the click is heard; muting plays no
        // sound.
        transitHopWorld.getSoundManager().setMute(false);
        GameSound.playButtonSound();

      }
      else
      {
        transitHopWorld.getSoundManager().setMute(true);
      }
      // Refreshes the icon after either branch so it matches the new mute state.
      updateSound();
    }
  }

  /**
   * Only taps are handled; drag, hold, lift and away events are ignored for both buttons.
   */
  @Override
  public void dragAction(ButtonSubject buttonSubject)
  {

  }

  @Override
  public void holdAction(ButtonSubject buttonSubject)
  {

  }

  @Override
  public void liftAction(ButtonSubject buttonSubject)
  {

  }

  @Override
  public void awayAction(ButtonSubject buttonSubject)
  {

  }
}

}
