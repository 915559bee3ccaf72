/*
 * Checks the layout engine's arithmetic on a 1000 by 2000 screen: containers sized from a base
 * shape, alignment of one shape's edges to another's, even spreading inside a parent, and grid
 * cells. Shapes are built through an InteractiveLayout on the LayoutManager, and named shapes can
 * be read back from the manager as rects. Expected edges are compared as strings made by edges, so
 * one assert checks all four edges.
 */
package com.valmevia.transithop.framework;

import static org.junit.Assert.assertEquals;

import android.graphics.RectF;

import com.valmevia.transithop.framework.enginecomponent.core.world.LayoutManager;
import com.valmevia.transithop.framework.lib.layoutengine.Alignment;
import com.valmevia.transithop.framework.lib.layoutengine.AspectRatio;
import com.valmevia.transithop.framework.lib.layoutengine.Distribution;
import com.valmevia.transithop.framework.lib.layoutengine.GridContainer;
import com.valmevia.transithop.framework.lib.layoutengine.InteractiveLayout;
import com.valmevia.transithop.framework.lib.layoutengine.Layout;
import com.valmevia.transithop.framework.lib.layoutengine.Shape;
import com.valmevia.transithop.framework.lib.layoutengine.util.LayoutHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Shapes use inclusive edges: a shape at 0 that is 100 wide ends at 99. */
@RunWith(RobolectricTestRunner.class)
public class LayoutTest {
    /**
     * The manager's size becomes the "screen" shape that the first container measures from.
     */
    private final LayoutManager layoutManager = new LayoutManager(1000, 2000);
    private final InteractiveLayout layout = new InteractiveLayout(layoutManager);

    /**
     * Right and bottom are inclusive, so a shape of width w at left l prints a right edge of l + w
     * - 1.
     */
    private static String edges(Shape shape) {
        return shape.getLeft() + " " + shape.getTop() + " " + shape.getRight() + " " + shape.getBottom();
    }

    @Test
    public void containersScaleFromTheirBaseAndAlignToIt() {
        Shape screen = layout.getShape("screen");
        // The margin is taken from the width: 10% of 1000 is 100, or 50 a side. The same 50 comes
        // off the top and bottom, which leaves 900 by 1900.
        Shape bound = LayoutHelper.createEqualMarginContainer(layout, "bound", "screen", 0.9f, Layout.Orientation.HORIZONTAL);
        Alignment.alignToVerticalAxisOf(bound, screen);
        Alignment.alignToHorizontalAxisOf(bound, screen);
        assertEquals("50.0 50.0 949.0 1949.0", edges(bound));

        // 10% of bound's 1900 height is 190 and the width stays 900, so once aligned top-left the
        // header spans 50..239.
        Shape header = LayoutHelper.createAxisScaledContainer(layout, "header", "bound", 0.1f, Layout.Orientation.VERTICAL);
        Alignment.alignTopToTopOf(header, bound);
        Alignment.alignLeftToLeftOf(header, bound);
        assertEquals("50.0 50.0 949.0 239.0", edges(header));

        // Half of the header's 900 width is 450, and 2:1 makes it 225 tall. Aligned to bound's
        // bottom-right corner at 949, 1949, its left edge is 949 - 449 = 500 and its top is 1949 -
        // 224 = 1725.
        Shape button = LayoutHelper.createAspectRatioContainer(layout, "button", "header", new AspectRatio(2, 1), 0.5f, Layout.Orientation.HORIZONTAL);
        Alignment.alignRightToRightOf(button, bound);
        Alignment.alignBottomToBottomOf(button, bound);
        assertEquals("500.0 1725.0 949.0 1949.0", edges(button));

        // Half of the header's 190 height is 95, and 1:2 makes it 47.5 wide.
        Shape icon = LayoutHelper.createAspectRatioContainer(layout, "icon", "header", new AspectRatio(1, 2), 0.5f, Layout.Orientation.VERTICAL);
        // Aligning top to bottom and left to right puts the icon on the header's inclusive edges,
        // 239 and 949, rather than one past them.
        Alignment.alignTopToBottomOf(icon, header);
        Alignment.alignLeftToRightOf(icon, header);
        assertEquals("949.0 239.0 995.5 333.0", edges(icon));

        // Icon's 47.5 width is scaled by 2 and its 95 height by 0.5.
        Shape wide = LayoutHelper.createScaledContainer(layout, "wide", "icon", 2, 0.5f);
        assertEquals(95f, wide.getWidth(), 0);
        assertEquals(47.5f, wide.getHeight(), 0);
        // The manager holds the button under its name with the same inclusive edges.
        assertEquals(new RectF(500, 1725, 949, 1949), layoutManager.getRect("button"));

        // With the flag false, setting one side leaves the other side as it was.
        Shape free = layout.createShape(100, 50, false);
        free.setWidth(200);
        assertEquals(50f, free.getHeight(), 0);
        Shape named = layout.createShape("free", 100, 50, false);
        named.setHeight(100);
        assertEquals(100f, named.getWidth(), 0);
    }

    @Test
    public void distributionSpreadsShapesInsideOrAroundTheirGaps() {
        Shape column = layout.createShape(100, 1000, false);
        Shape[] shapes = {layout.createShape(10, 100, false), layout.createShape(10, 100, false), layout.createShape(10, 100, false)};
        // Inner puts the first shape at the column's top and the last at its bottom: 700 free
        // space over two gaps is 350 each, so the tops are 0, 450 and 900.
        Distribution.distributeVerticallyInner(Arrays.asList(shapes), column);
        assertEquals(Arrays.asList(0f, 450f, 900f), Arrays.asList(shapes[0].getTop(), shapes[1].getTop(), shapes[2].getTop()));
        // Outer also leaves a gap before the first shape and after the last: 700 over four gaps is
        // 175.
        Distribution.distributeVerticallyOuter(Arrays.asList(shapes), column);
        assertEquals(Arrays.asList(175f, 450f, 725f), Arrays.asList(shapes[0].getTop(), shapes[1].getTop(), shapes[2].getTop()));

        Shape row = layout.createShape(1000, 100, false);
        Shape[] wide = {layout.createShape(100, 10, false), layout.createShape(100, 10, false)};
        Distribution.distributeHorizontallyInner(Arrays.asList(wide), row);
        assertEquals(Arrays.asList(0f, 900f), Arrays.asList(wide[0].getLeft(), wide[1].getLeft()));
        Distribution.distributeHorizontallyOuter(Arrays.asList(wide), row);
        // 800 free over three gaps is 800/3 each, so the second left edge is 800/3 + 100 + 800/3.
        assertEquals(Arrays.asList(800f / 3, 100 + 1600f / 3), Arrays.asList(wide[0].getLeft(), wide[1].getLeft()));
        // A single shape has no gap between it and another shape, so inner centres it at (1000 -
        // 100) / 2 = 450.
        Distribution.distributeHorizontallyInner(Arrays.asList(wide[0]), row);
        assertEquals(450f, wide[0].getLeft(), 0);
    }

    @Test
    public void gridCellsTakeTheMarginsAndGuttersOff() {
        // The asserted edges work out to 20 px side margins, 10 px top and bottom, 10 px between
        // columns and 5 px between rows. The grid has 2 rows and 3 columns, so each cell is 50 by
        // 40: (210 - 40 - 20) / 3 wide and (105 - 20 - 5) / 2 tall.
        GridContainer grid = new GridContainer(0, 0, 210, 105, 10, 5, 2, 20, 10, 3);
        // Arguments are row then column, counted from 1.
        assertEquals("20.0 10.0 69.0 49.0", edges(grid.getShape(1, 1)));
        assertEquals("140.0 55.0 189.0 94.0", edges(grid.getShape(2, 3)));
        // Spanning rows 1..2 and columns 1..3 takes in the gutters, covering the whole inner area.
        assertEquals("20.0 10.0 189.0 94.0", edges(grid.getShape(1, 2, 1, 3)));
        // Two rows plus one gutter: 40 + 5 + 40.
        assertEquals(85f, grid.getHeight(1, 2), 0);
        assertEquals(170f, grid.getWidth(1, 3), 0);
        // The point's x is the left edge of row 1, column 2: 20 + 50 + 10.
        assertEquals(80f, grid.getPoint(1, 2).x, 0);
    }
}
