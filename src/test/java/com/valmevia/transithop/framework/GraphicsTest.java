/*
 * Checks that sprite sheets cut the right cells and that sprite animations show the right frame
 * over time. Each sprite is drawn into a small 4 by 4 bitmap, and the test reads back its centre
 * pixel. setUp paints each source cell a different solid colour, so the colour read back names the
 * cell that was drawn. The two drawn helpers clear the target first, so a sprite that draws
 * nothing reads as transparent. Animations move forward only through updateFrame with explicit
 * time steps, and each check follows a known total.
 */
package com.valmevia.transithop.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;

import com.valmevia.transithop.framework.enginecomponent.core.graphics.BitmapProxy;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.Painter;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.Sprite;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.SpriteAnimation;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.SpriteSheet;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.SpriteSheetA;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.SpriteSheetB;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.SpriteSheetC;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

/**
 * Sprite sheets and animations, read back from the colour each sprite draws. The source bitmap is
 * 4 cells across and 2 down, each cell 10 px, cell n (1-based, grid order) coloured n.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GraphicsTest {
    /**
     * Rebuilt by every setUp, so a test can call setUp again to get a fresh bitmap after changing
     * this one.
     */
    private BitmapProxy proxy;
    /**
     * Every render fills RectF(0, 0, 4, 4), so pixel (2, 2) always lies inside whatever was drawn.
     */
    private final Bitmap target = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
    private final Painter painter = new Painter();

    @Before
    public void setUp() {
        // 40 by 20 holds the 4 by 2 grid of 10 px cells.
        Bitmap source = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        // The cell runs 0..7, with column cell % 4 and row cell / 4; for example 0-based cell 5
        // covers x 10..19, y 10..19 and gets colour(6).
        for (int cell = 0; cell < 8; cell++)
            for (int x = 0; x < 10; x++)
                for (int y = 0; y < 10; y++)
                    source.setPixel(cell % 4 * 10 + x, cell / 4 * 10 + y, colour(cell + 1));
        proxy = new BitmapProxy(source, "test", 1f, true);
        painter.setCanvas(new Canvas(target));
    }

    /**
     * For n up to 8, each channel stays within 0..255 and each cell gets a different colour; for
     * example n = 8 gives (240, 15, 80).
     */
    private static int colour(int cell) {
        return Color.rgb(cell * 30, 255 - cell * 30, cell * 10);
    }

    private int drawn(Sprite sprite) {
        // Erasing first makes a sprite that skips drawing read as Color.TRANSPARENT rather than as
        // the previous sprite's colour.
        target.eraseColor(Color.TRANSPARENT);
        sprite.render(painter, new RectF(0, 0, 4, 4));
        return target.getPixel(2, 2);
    }

    private int drawn(SpriteAnimation animation) {
        target.eraseColor(Color.TRANSPARENT);
        animation.render(painter, new RectF(0, 0, 4, 4));
        return target.getPixel(2, 2);
    }

    @Test
    public void sheetsCutCellsInGridOrderFromOne() {
        // Four columns by two rows, numbered from 1 across each row and then down.
        SpriteSheet grid = new SpriteSheetA(proxy, 4, 2);
        for (int i = 1; i <= 8; i++) assertEquals(colour(i), drawn(grid.getSprite(i)));

        // The section starts at x 10, y 10, so its two 10 px cells are the second and third of the
        // lower row, cells 6 and 7.
        SpriteSheet section = new SpriteSheetB(proxy, 2, 1, new Rect(10, 10, 30, 20));
        assertEquals(colour(6), drawn(section.getSprite(1)));
        assertEquals(colour(7), drawn(section.getSprite(2)));

        // Each rect is used as given, in list order: first the top-right cell 4, then the
        // bottom-left cell 5.
        SpriteSheet list = new SpriteSheetC(proxy, Arrays.asList(new Rect(30, 0, 40, 10), new Rect(0, 10, 10, 20)));
        assertEquals(colour(4), drawn(list.getSprite(1)));
        assertEquals(colour(5), drawn(list.getSprite(2)));
    }

    @Test
    public void aMissingBitmapDrawsNothingAndAlphaApplies() {
        // The sprite is taken before the bitmap is cleared, so the empty result shows the null is
        // met when rendering, not when the sheet is built.
        Sprite sprite = new SpriteSheetA(proxy, 4, 2).getSprite(1);
        proxy.bitmap = null;
        assertEquals(Color.TRANSPARENT, drawn(sprite));
        // setUp gives a fresh proxy and rebinds the painter to the target, but keeps the same
        // painter object, so the alpha set next applies to the painter that drawn uses.
        setUp();
        sprite = new SpriteSheetA(proxy, 4, 2).getSprite(1);
        painter.setAlpha(0);
        assertEquals(Color.TRANSPARENT, drawn(sprite));
    }

    @Test
    public void listedFramesShareThePassEquallyAndStayOnTheLastFrame() {
        SpriteSheet sheet = new SpriteSheetA(proxy, 4, 2);
        // The four listed frames 2, 3, 4, 3 share 400 equally, 100 each: frame 2 from 0, 3 from
        // 100, 4 from 200 and 3 again from 300.
        SpriteAnimation animation = new SpriteAnimation(sheet, 400, 2, 3, 4, 3);
        assertEquals(colour(2), drawn(animation));
        // 99 is one short of the first boundary at 100.
        animation.updateFrame(99);
        assertEquals(colour(2), drawn(animation));
        animation.updateFrame(1);
        assertEquals(colour(3), drawn(animation));
        // A total of 300 lands on the fourth listed frame, which is 3 again.
        animation.updateFrame(200);
        assertEquals(colour(3), drawn(animation));
        assertFalse(animation.isAnimationFinished());
        // A total of 400 reaches the full pass, so the animation finishes.
        animation.updateFrame(100);
        assertTrue(animation.isAnimationFinished());
        // Well past the end, the animation stays on the last listed frame.
        animation.updateFrame(1000);
        assertEquals(colour(3), drawn(animation));
        assertEquals(3, animation.getFrame());
    }

    @Test
    public void twoIndicesAreAnInclusiveRange() {
        // Indices 1 and 5 give frames 1 through 5; 500 over five frames is 100 each.
        SpriteAnimation animation = new SpriteAnimation(new SpriteSheetA(proxy, 4, 2), 500, 1, 5);
        int[] seen = new int[5];
        for (int i = 0; i < 5; i++) {
            seen[i] = drawn(animation);
            // Drawing before each step reads the frames at totals 0, 100, 200, 300 and 400.
            animation.updateFrame(100);
        }
        assertEquals(Arrays.toString(new int[]{colour(1), colour(2), colour(3), colour(4), colour(5)}), Arrays.toString(seen));
    }

    @Test
    public void loopingPauseResetAndReverse() {
        // Two frames, each held for 100.
        SpriteAnimation animation = new SpriteAnimation(new SpriteSheetA(proxy, 4, 2), 200, 1, 2);
        animation.setLooping(true);
        // Looping wraps 250 into the 200 pass as 50, which is still frame 1, and a looping
        // animation never finishes.
        animation.updateFrame(250);
        assertFalse(animation.isAnimationFinished());
        assertEquals(colour(1), drawn(animation));

        animation.pause();
        // While paused, the step is ignored and time stays at 50.
        animation.updateFrame(100);
        assertEquals(colour(1), drawn(animation));
        animation.start();
        // 50 + 100 = 150, which is the second frame.
        animation.updateFrame(100);
        assertEquals(colour(2), drawn(animation));

        animation.setLooping(false);
        // Without looping, the total of 350 passes the end.
        animation.updateFrame(200);
        assertTrue(animation.isAnimationFinished());
        animation.pause();
        // Reset comes after pause, yet the next step still advances, so reset leaves the animation
        // running.
        animation.reset();
        assertFalse(animation.isAnimationFinished());
        assertEquals(colour(1), drawn(animation));
        animation.updateFrame(100);
        assertEquals(colour(2), drawn(animation));

        animation.reset();
        // Once reversed, setFrame shows the last frame, 2, first.
        animation.reverse();
        animation.setFrame();
        assertEquals(colour(2), drawn(animation));
        // At 1000 over two frames each frame holds 500, so 400 is still the first reversed frame.
        animation.setAnimationTime(1000);
        animation.updateFrame(400);
        assertEquals(colour(2), drawn(animation));
    }
}
