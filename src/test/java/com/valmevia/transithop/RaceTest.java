/*
 * Plays races end to end through Host. Each test opens a garage and taps the craft avatar to start
 * a PlayScreen, then steers the Game it holds in one of three ways: by taps, by writing its
 * timers, or by dropping track objects onto the craft. The helpers share host, play and game,
 * which race() sets, so race() must come first in every test. untilPlay and crash poll the game
 * state in 100 ms runs with a cap, then assert it, so a race that never reaches the state fails
 * instead of looping forever.
 */
package com.valmevia.transithop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.valmevia.transithop.client.gamedata.GameAsset;
import com.valmevia.transithop.client.gamedata.GameDataBase;
import com.valmevia.transithop.client.screen.gameoverscreen.GameOverScreen;
import com.valmevia.transithop.client.screen.garagescreen.GarageScreen;
import com.valmevia.transithop.client.screen.overlay.exitscreen.PauseExitScreen;
import com.valmevia.transithop.client.screen.overlay.pausescreen.PauseScreen;
import com.valmevia.transithop.client.screen.playadsscreen.PlayAdsScreen;
import com.valmevia.transithop.client.screen.playscreen.PlayScreen;
import com.valmevia.transithop.client.screen.playscreen.game.Game;
import com.valmevia.transithop.client.screen.playscreen.game.Game.GameState;
import com.valmevia.transithop.client.screen.playscreen.game.component.GameTrackObject;
import com.valmevia.transithop.client.screen.playscreen.game.component.collectibles.Diamond;
import com.valmevia.transithop.client.screen.playscreen.game.component.collectibles.Fuel;
import com.valmevia.transithop.client.screen.playscreen.game.component.collectibles.Magnet;
import com.valmevia.transithop.client.screen.playscreen.game.component.collectibles.Shield;
import com.valmevia.transithop.client.screen.playscreen.game.component.playobject.Coin;
import com.valmevia.transithop.client.screen.playscreen.game.component.playobject.GameTrack;
import com.valmevia.transithop.client.screen.playscreen.game.component.playobject.Player;
import com.valmevia.transithop.client.screen.playscreen.game.component.playobject.Police;
import com.valmevia.transithop.client.screen.playscreen.view.MeterHud;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.SpriteAnimation;
import com.valmevia.transithop.framework.lib.ui.Button;
import com.valmevia.transithop.framework.lib.ui.Image;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xxhdpi")
public class RaceTest {
    /**
     * Set by race() and used by every helper that follows it.
     */
    private Host host;
    private PlayScreen play;
    private Game game;

    /** Taps the bought craft's avatar in a new garage, as a player starts a race. */
    private void race() {
        host = new Host();
        host.garage();
        host.run(50);
        // Tapping the avatar starts the race and puts the PlayScreen on top.
        host.tap("craftavatar");
        host.run(50);
        play = (PlayScreen) host.top();
        // The same Game object survives replays, ads and pauses, as the later assertSame checks on
        // play rely on.
        game = (Game) Host.read(play, "game");
    }

    private void untilPlay() {
        // Polls at most 60 times in 100 ms steps, so up to 6 s of countdown, stopping early once
        // PLAY is reached.
        for (int i = 0; i < 60 && game.getGameState() != GameState.PLAY; i++) host.run(100);
        assertEquals(GameState.PLAY, game.getGameState());
    }

    /** Sets how long the race has run, then runs until the crash that follows offers an ad. */
    private void untilAds(long ridden) {
        // Writing the timer makes the race count as having run that long. The loop then waits up
        // to 100 steps for ADS without asserting, so callers check the top screen themselves.
        Host.write(game, "adsConditionTimer", ridden);
        for (int i = 0; i < 100 && game.getGameState() != GameState.ADS; i++) host.run(100);
    }

    private int meter(String name) {
        // Reads the named MeterHud, such as "life" or "speed", and returns its value.
        return ((MeterHud) Host.read(game, name)).getValue();
    }

    /** Runs the race for ms, bringing the craft back to the middle of its track every 500 ms. */
    private void ride(long ms) {
        for (long t = 0; t < ms; t += 500) {
            Player player = game.getPlayer();
            // Moves the craft vertically to the middle of the screen before each 500 ms step, so
            // it does not ride into a boundary while time passes. For example, 5500 ms runs 11
            // steps.
            player.getBound().offsetTo(player.getBound().left, play.getScreenHeight() / 2f);
            host.run(500);
        }
    }

    /** Puts a track object right on the craft, then runs a frame so that they collide. */
    private void meet(GameTrackObject object) {
        Player player = game.getPlayer();
        // Adds the object to the craft's own track at 0, then moves its bound onto the craft's
        // top-left corner, so the next 16 ms frame finds the overlap.
        object.addToTrack(player.getTrack(), 0);
        object.getBound().offsetTo(player.getBound().left, player.getBound().top);
        host.run(16);
    }

    @Test
    public void aCountdownStartsTheTracksTheCraftAndTheHud() {
        race();
        // Right after the race starts, the game counts down before play.
        assertEquals(GameState.COUNTDOWN, game.getGameState());
        host.run(1000);
        // After 1 s the countdown image shows the first sprite of its array.
        Image countdown = (Image) Host.read(Host.read(game, "countDown"), "image");
        assertTrue(countdown.isvisible());
        assertSame(GameAsset.getSpriteArray("countdownarray").get(0), Host.read(countdown, "sprite"));
        GameTrack track = game.getGameTracks()[0];
        float before = track.getGameBound().top;
        untilPlay();
        assertFalse(countdown.isvisible());
        assertTrue(((Button) Host.read(play, "pauseButton")).isvisible());
        assertSame(GameAsset.getSprite("unmutesoundsmallbutton"), Host.read(Host.read(play, "soundButton"), "sprite"));
        // Play starts with 3 lives, speed level 1, a score of 0 and the craft on track index 1.
        assertEquals(3, meter("life"));
        assertEquals(1, meter("speed"));
        assertEquals(0, game.getScore());
        assertSame(game.getGameTracks()[1], game.getPlayer().getTrack());
        SpriteAnimation flame = (SpriteAnimation) Host.read(game.getPlayer(), "downFlameAnimation");
        int frame = flame.getFrame();
        float top = game.getPlayer().getBound().top;
        // 100 ms of play moves the craft vertically and moves its flame animation on to another
        // frame, and by then the track holds objects.
        host.run(100);
        assertNotEquals(top, game.getPlayer().getBound().top);
        assertNotEquals(frame, flame.getFrame());
        assertTrue(track.numberOfTrackObjects() > 0);
        // The first visible image of the track strip sits on layer 3 and has moved after another
        // 100 ms, so the marks scroll.
        List<?> marks = (List<?>) Host.read(Host.read(track, "trackStrip"), "visibleImageList");
        Image mark = (Image) marks.get(0);
        float markTop = mark.getBound().top;
        host.run(100);
        assertEquals(3, mark.getLayerDepth());
        assertNotEquals(markTop, mark.getBound().top);
    }

    @Test
    public void tapsOnEitherHalfHopOneTrackThatWay() {
        race();
        untilPlay();
        // x=100 lies in the left half, so the craft hops to track 0. The second left tap comes
        // mid-jump while the craft is already on track 0, and the track stays 0.
        host.tap(100, 1000);
        host.run(16);
        assertSame(game.getGameTracks()[0], game.getPlayer().getTrack());
        assertTrue(game.getPlayer().isJumping());
        host.tap(100, 1000);
        host.run(16);
        assertSame(game.getGameTracks()[0], game.getPlayer().getTrack());
        // After 500 ms the hop is over and the craft is centred on track 0's x to within 1 px.
        host.run(500);
        assertFalse(game.getPlayer().isJumping());
        assertEquals(game.getGameTracks()[0].getGameBound().centerX(), game.getPlayer().getBound().centerX(), 1f);
        // x=1000 lies in the right half, so the craft hops back to track 1.
        host.tap(1000, 1000);
        host.run(16);
        assertSame(game.getGameTracks()[1], game.getPlayer().getTrack());
    }

    @Test
    public void trackObjectsScoreRefuelPullShieldPayAndHurt() {
        race();
        untilPlay();
        // Pickups are met in turn: a coin adds 5 to the score, police costs one life (3 to 2),
        // fuel brings it back to 3, and a diamond adds 1000 to the cash earned.
        meet(Coin.getObject(play, game));
        assertEquals(5, game.getScore());
        meet(Police.getObject(play, game));
        assertEquals(2, meter("life"));
        meet(Fuel.getObject(play, game));
        assertEquals(3, meter("life"));
        meet(Diamond.getObject(play, game));
        assertEquals(1000L, Host.read(game, "cashEarned"));

        meet(Magnet.getObject(play, game));
        assertTrue(game.isMagnetState());
        // Riding 5.5 s while held on screen outlasts the magnet, which then turns off.
        ride(5500);
        assertFalse(game.isMagnetState());

        // With the shield on, police costs no life. Hitting the boundary then ends the shield
        // instead of the race.
        meet(Shield.getObject(play, game));
        assertTrue(game.isShieldState());
        int life = meter("life");
        meet(Police.getObject(play, game));
        assertEquals(life, meter("life"));
        game.collideBoundary();
        assertFalse(game.isShieldState());
        assertEquals(GameState.PLAY, game.getGameState());
    }

    @Test
    public void levelsRaiseTheSpeed() {
        race();
        untilPlay();
        float velocity = game.getGameTracks()[0].getVelocity();
        // A level timer of 100 ms makes the next level due within the 200 ms run. The check
        // compares magnitudes, so it holds whatever the sign of the velocity.
        Host.write(game, "levelDurationConditionTimer", 100L);
        host.run(200);
        assertEquals(2, meter("speed"));
        assertTrue(Math.abs(game.getGameTracks()[0].getVelocity()) > Math.abs(velocity));
    }

    /** Lets the craft ride into a boundary and waits for the game over screen. */
    private GameOverScreen crash() {
        // Without steering, the craft reaches a boundary. Up to 10 s is allowed for that, then 1.6
        // s more lets the game over screen reach the top.
        for (int i = 0; i < 100 && game.getGameState() != GameState.GAMEOVER; i++) host.run(100);
        assertEquals(GameState.GAMEOVER, game.getGameState());
        host.run(1600);
        return (GameOverScreen) host.top();
    }

    @Test
    public void aCrashEndsTheRunAndSavesTheSession() throws IOException {
        race();
        untilPlay();
        meet(Coin.getObject(play, game));
        meet(Diamond.getObject(play, game));
        crash();
        // This run, with a coin and a diamond, counts as a high score, so the game over header
        // shows the highscore sprite.
        assertTrue(game.isHighScore());
        assertSame(GameAsset.getSprite("highscoreheader"), Host.read(Host.read(host.top(), "header"), "sprite"));
        // Both save files are checked as text: the player data file must start with a fixed
        // prefix, and the session file must be one bracketed record whose third field may be any
        // number.
        assertTrue(host.saved(GameDataBase.PLAYERDATAFILE).startsWith("1 5 1 2000 "));
        assertTrue(host.saved(GameDataBase.PLAYSESSIONFILE).matches("\\[ 1 5 \\d+ 1 1 1000 0 \\]"));
    }

    @Test
    public void gameOverPlaysAgainOnTheSameScreenOrGoesHome() {
        race();
        untilPlay();
        crash();
        // A run with no pickups is not a high score here.
        assertFalse(game.isHighScore());
        // Right on game over replays on the same PlayScreen from a new countdown. Left goes to the
        // garage as the only screen.
        host.tap("rightbutton");
        host.run(50);
        assertSame(play, host.top());
        assertEquals(GameState.COUNTDOWN, game.getGameState());
        untilPlay();
        crash();
        host.tap("leftbutton");
        host.run(50);
        assertTrue(host.top() instanceof GarageScreen);
        assertEquals(1, host.screens().size());
    }

    @Test
    public void pauseResumesTheSameRaceOrQuitsWithoutKeepingIt() throws IOException {
        race();
        untilPlay();
        meet(Coin.getObject(play, game));
        // Pausing pushes a PauseScreen over play. Right resumes with a new countdown and keeps the
        // score of 5 from the coin.
        host.tap("pausebutton");
        host.run(50);
        assertTrue(host.top() instanceof PauseScreen);
        assertEquals(GameState.PAUSE, game.getGameState());
        host.tap("rightbutton");
        host.run(50);
        assertSame(play, host.top());
        assertEquals(GameState.COUNTDOWN, game.getGameState());
        untilPlay();
        assertEquals(5, game.getScore());

        // Losing and regaining focus mid-race leaves a PauseScreen on top.
        host.view.onWindowFocusChanged(false);
        host.view.onWindowFocusChanged(true);
        PauseScreen pause = (PauseScreen) host.top();
        // Left opens the exit prompt, and its right button returns to the same PauseScreen.
        host.tap("leftbutton");
        host.run(50);
        assertTrue(host.top() instanceof PauseExitScreen);
        host.tap("rightbutton");
        host.run(50);
        assertSame(pause, host.top());
        // Left on the pause screen and then left on the exit prompt quits to the garage. The
        // session file is left empty, so the quit race is not kept.
        host.tap("leftbutton");
        host.run(50);
        host.tap("leftbutton");
        host.run(50);
        assertTrue(host.top() instanceof GarageScreen);
        assertEquals(1, host.screens().size());
        assertEquals("", host.saved(GameDataBase.PLAYSESSIONFILE));
    }

    @Test
    public void aLongRunCrashOffersAnAdThatRefuelsTheSameRace() {
        race();
        untilPlay();
        // With 60001 ms written as ridden time, the crash that follows puts the PlayAdsScreen on
        // top.
        untilAds(60001L);
        assertTrue(host.top() instanceof PlayAdsScreen);
        host.run(100);
        host.tap("adsbutton");
        host.run(50);
        // The ad brings the player back to the same race on the same screen, from a new countdown
        // with life back at 3.
        assertSame(play, host.top());
        assertEquals(GameState.COUNTDOWN, game.getGameState());
        assertEquals(3, meter("life"));
        untilPlay();

        // After a second crash with a longer ridden time and 10.1 s more, the game over screen is
        // on top.
        untilAds(120001L);
        host.run(10100);
        assertTrue(host.top() instanceof GameOverScreen);
    }

    @Test
    public void anAdThatIsNotReadyWhenTappedEndsTheRace() {
        race();
        untilPlay();
        untilAds(60001L);
        host.run(100);
        // The ad manager is marked not ready after the ad screen shows, so the tap finds no ad and
        // leads to game over.
        Host.write(host.world().getAdManager(), "adReady", false);
        host.tap("adsbutton");
        host.run(50);
        assertTrue(host.top() instanceof GameOverScreen);
    }

    @Test
    public void theSoundButtonFlipsMuteAndItsSprite() {
        // The tap comes during the countdown. The play screen's sound button switches between the
        // small mute and unmute sprites.
        race();
        host.tap("soundbutton");
        host.run(50);
        assertTrue(host.world().getSoundManager().isMute());
        assertSame(GameAsset.getSprite("mutesoundsmallbutton"), Host.read(Host.read(play, "soundButton"), "sprite"));
        host.tap("soundbutton");
        host.run(50);
        assertFalse(host.world().getSoundManager().isMute());
        assertSame(GameAsset.getSprite("unmutesoundsmallbutton"), Host.read(Host.read(play, "soundButton"), "sprite"));
    }
}
