/*
 * Exercises the small UI utilities on a Probe screen in a 200 by 100 world: counters, timers,
 * frame and time meters, image cloning and sound muting. Counters draw through a Painter whose
 * drawBitmap is overridden to log, not draw. It logs each sprite's source left edge and its
 * destination left edge. Each digit sprite is a one-pixel cell at x equal to its index, so every
 * log entry reads as digit@position. Timers and meters are driven by calling updateScreen on the
 * probe directly.
 */
package com.valmevia.transithop.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import com.valmevia.transithop.framework.enginecomponent.core.graphics.BitmapProxy;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.Painter;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.Sprite;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.SpriteSheetC;
import com.valmevia.transithop.framework.enginecomponent.core.sound.MusicProxy;
import com.valmevia.transithop.framework.enginecomponent.core.sound.SoundProxy;
import com.valmevia.transithop.framework.enginecomponent.core.world.SoundManager;
import com.valmevia.transithop.framework.lib.ui.Image;
import com.valmevia.transithop.framework.lib.util.Counter;
import com.valmevia.transithop.framework.lib.util.FPS;
import com.valmevia.transithop.framework.lib.util.TextLine;
import com.valmevia.transithop.framework.lib.util.TimeMeter;
import com.valmevia.transithop.framework.lib.util.Timer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    private Probe screen;
    private final List<Sprite> digits = new ArrayList<>();
    private final StringBuilder drawn = new StringBuilder();
    /** Notes each sprite drawn as its index in digits and the left edge it is drawn at. */
    private final Painter painter = new Painter() {
        @Override
        public void drawBitmap(Bitmap bitmap, Rect source, RectF destination) {
            // The int cast truncates, so a left edge of 37.5 logs as 37.
            drawn.append(source.left).append('@').append((int) destination.left).append(' ');
        }
    };

    @Before
    public void setUp() {
        Probe.World world = new Probe.World(RuntimeEnvironment.getApplication());
        world.init(200, 100);
        screen = new Probe(world);
        List<Rect> cells = new ArrayList<>();
        // Cell i spans x i..i+1, so a sprite's source.left equals its index in digits.
        for (int i = 0; i < 12; i++) cells.add(new Rect(i, 0, i + 1, 1));
        SpriteSheetC sheet = new SpriteSheetC(new BitmapProxy(Bitmap.createBitmap(12, 1, Bitmap.Config.ARGB_8888), "digits", 1, true), cells);
        // getSprite counts from 1, so digits.get(i) holds sprite i + 1.
        for (int i = 1; i <= 12; i++) digits.add(sheet.getSprite(i));
        // A blank Canvas is enough, because drawBitmap is overridden and never draws.
        painter.setCanvas(new Canvas());
    }

    private String draw(TextLine line) {
        // Cleared so that each call returns only the log of its own render.
        drawn.setLength(0);
        line.render(painter, 0);
        return drawn.toString().trim();
    }

    @Test
    public void countersDrawTheirDigitsJustifiedAndZeroFilled() {
        // Four slots across 100 px, 25 px each.
        Counter counter = new Counter(screen, new RectF(0, 0, 100, 10), digits, 4);
        counter.setValue(42);
        // Left-justified, the two digits fill the first two slots.
        assertEquals("4@0 2@25", draw(counter));
        counter.setJustification(TextLine.Justification.RIGHT);
        assertEquals("4@50 2@75", draw(counter));
        counter.setJustification(TextLine.Justification.CENTRE);
        // Centred, the two empty slots split one on each side, so the digits start at 25.
        assertEquals("4@25 2@50", draw(counter));
        counter.setFillWithZero(true);
        assertEquals("0@0 0@25 4@50 2@75", draw(counter));
        counter.setValue(0);
        assertEquals("0@0 0@25 0@50 0@75", draw(counter));
        counter.setFillWithZero(false);
        // One digit centred: (100 - 25) / 2 = 37.5, logged as 37.
        assertEquals("0@37", draw(counter));
        counter.setValue(12345);
        // A value with more digits than slots is still stored whole.
        assertEquals(12345, counter.getValue());

        // Three slots of 30 px; the prefix sprite takes the first slot and the number follows it.
        Counter jewels = new Counter(screen, new RectF(0, 0, 90, 10), digits, 3) {
            @Override
            public Sprite getPrefix() {
                return digits.get(11);
            }
        };
        jewels.setValue(7);
        assertEquals("11@0 7@30", draw(jewels));
    }

    @Test
    public void timersAlertOnceAfterTheirDurationOnlyWhenStarted() {
        int[] alerts = {0};
        Timer timer = new Timer(screen, t -> alerts[0]++, 100);
        // Steps before start do not count toward the timer.
        screen.updateScreen(200, 0);
        assertEquals(0, alerts[0]);
        timer.start();
        screen.updateScreen(60, 0);
        timer.pause();
        // Paused steps are skipped, so only 60 + 30 = 90 counts, leaving 10.
        screen.updateScreen(100, 0);
        timer.start();
        screen.updateScreen(30, 0);
        assertEquals(0, alerts[0]);
        assertEquals(10, timer.getRemainingTime());
        screen.updateScreen(10, 0);
        // After reaching 100, one more step brings the count to exactly one alert, so the timer
        // does not alert again once past its duration.
        screen.updateScreen(100, 0);
        assertEquals(1, alerts[0]);
        // Reset then start runs a fresh 100.
        timer.reset();
        timer.start();
        screen.updateScreen(100, 0);
        assertEquals(2, alerts[0]);
    }

    @Test
    public void meterCountersShowFramesASecondAndTheTimeBetweenProbes() throws InterruptedException {
        FPS fps = new FPS(screen, new RectF(0, 0, 20, 10), digits);
        TimeMeter meter = new TimeMeter(screen, new RectF(0, 0, 20, 10), digits);
        meter.probe();
        // Three updates, then one more after at least a second, make a count of 4.
        for (int i = 0; i < 3; i++) fps.update();
        Thread.sleep(1000);
        meter.probe();
        fps.update();
        assertEquals(4, fps.getValue());
        // The meter's value is read after a screen step; the range is loose because sleep can
        // overrun.
        screen.updateScreen(100, 0);
        assertTrue(meter.getValue() >= 1000 && meter.getValue() < 5000);
    }

    @Test
    public void aClonedImageKeepsItsLayerDepth() {
        Image template = new Image(screen, digits.get(0), new RectF(0, 0, 10, 10));
        template.setLayerDepth(3);
        Image clone = template.cloneImage();
        assertEquals(3, clone.getLayerDepth());
        // Moving the clone's bound leaves the template's untouched, so the two images do not share
        // one bound.
        clone.getBound().offset(5, 0);
        assertEquals(0, template.getBound().left, 0);
    }

    @Test
    public void muteKeepsNewSoundsAndMusicFromStarting() {
        // Robolectric's media player needs media info for each data source; this reports a 1000 ms
        // duration and no preparation delay for any file.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        SoundManager sounds = new SoundManager(RuntimeEnvironment.getApplication());
        MusicProxy music = sounds.loadMusic("background.ogg", 1, true);
        SoundProxy click = sounds.loadSound("button.ogg");
        sounds.setMute(true);
        music.play();
        click.play();
        assertFalse(music.isPlaying());
        // A playId of 0 means no play was started.
        assertEquals(0, click.playId);
        sounds.setMute(false);
        music.play();
        click.play();
        assertTrue(music.isPlaying());
        assertNotEquals(0, click.playId);
    }
}
