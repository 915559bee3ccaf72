/*
 * Runs the game's screens each frame: an optional background screen, a stack of visible screens,
 * an optional foreground screen, and hidden screens that are updated but not drawn here. The owner
 * calls update, processTouchInput and render once per frame, and pause or resume on lifecycle
 * changes. Push, pop and the setters change which screens those calls reach. Only the top of the
 * visible stack gets updates, touch, pause and resume, but every screen in the stack is drawn,
 * bottom first. Two static flags draw layout outlines on top, using rectangle lists that are
 * cached until the screens they came from change.
 */
package com.valmevia.transithop.framework.enginecomponent.core.world;

import android.graphics.Color;
import android.graphics.RectF;

import com.valmevia.transithop.framework.enginecomponent.core.graphics.Painter;
import com.valmevia.transithop.framework.enginecomponent.core.inputsystem.TouchHandler;
import com.valmevia.transithop.framework.lib.layoutengine.Shape;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ScreenManager
{
    /**
     * Static toggles read on every render call; when set, the layout shape outlines of the top
     * visible screen or the foreground screen are drawn over it.
     */
    public static boolean VISIBLESCREEN_LAYOUT_DEBUG = false;
    public static boolean FOREGROUNDSCREEN_LAYOUT_DEBUG = false;

    private GameScreen backgroundScreen;
    private GameScreen foregroundScreen;

    /**
     * Debug wash area sized to the top visible screen; it is set only when the visible debug cache
     * is built.
     */
    RectF screenBound;
    /**
     * These flags tell render whether the cached debug lists still match the current screens.
     * Push, pop and setForegroundScreen clear them, so the next debug render rebuilds the cache.
     */
    private boolean visibleScreenInit = false;
    private boolean foregroundScreenInit = false;

    /**
     * The last element is the top screen.
     */
    List<GameScreen> visibleScreens;
    List<GameScreen> hiddenScreens;

    private List<RectF> visibileScreenRectList;
    private List<RectF> foregroundScreenRectList;



    public ScreenManager()
    {
        visibleScreens = new ArrayList<>();
        hiddenScreens = new ArrayList<>();

        visibileScreenRectList = new ArrayList<>();
        foregroundScreenRectList = new ArrayList<>();


    }

    /**
     * Order is foreground, background, top visible, then each hidden screen. Visible screens below
     * the top are not updated, so they stay frozen under whatever was pushed over them.
     */
    public void update(long crntTime, long deltaTime)
    {
        if(foregroundScreen != null)
        {
            foregroundScreen.updateScreen(crntTime, deltaTime);
        }

        if(backgroundScreen != null)
        {
            backgroundScreen.updateScreen(crntTime, deltaTime);
        }

        if(!visibleScreens.isEmpty())
        {
            visibleScreens.get(visibleScreens.size() - 1).updateScreen(crntTime, deltaTime);
        }

        for (GameScreen gs : hiddenScreens)
        {
            gs.updateScreen(crntTime, deltaTime);
        }

    }
    /**
     * Only the top visible screen gets touch input; background and foreground screens get none
     * here, and an empty stack drops the event.
     */
    public void processTouchInput(TouchHandler touchHandler)
    {
        if (!visibleScreens.isEmpty())
        {
            visibleScreens.get(visibleScreens.size() - 1).inputScreen(touchHandler);
        }
    }

    /**
     * Later draws cover earlier ones, so the layers are painted background first, then the visible
     * stack bottom to top, then foreground, with each debug overlay after its own layer.
     */
    public void render(Painter painter, long crntTime)
    {
        if(backgroundScreen != null)
        {
            backgroundScreen.renderScreen(painter, crntTime);
        }

        if(!visibleScreens.isEmpty())
        {

            for(int i = 0; i < visibleScreens.size() ; i++)
            {
                visibleScreens.get(i).renderScreen(painter, crntTime);
            }


            //Debug region
            if (VISIBLESCREEN_LAYOUT_DEBUG)
            {
                // The shape map is read only when the cache is stale, so shapes added to the
                // layout later don't show until the next push or pop.
                if (!visibleScreenInit)
                {
                    //Initialize debug data structure
                    GameScreen topScreen = visibleScreens.get(visibleScreens.size() - 1);
                    screenBound = new RectF(0,0,topScreen.getScreenWidth(),topScreen.getScreenHeight());
                    Map<String, Shape> visibleScreenShapeMap = topScreen.getLayoutManager().getShapeMap();
                    Set<String> keys = visibleScreenShapeMap.keySet();
                    visibileScreenRectList.clear();
                    for (String key : keys)
                    {
                        RectF rf = visibleScreenShapeMap.get(key).getRectF();
                        visibileScreenRectList.add(rf);
                    }
                    visibleScreenInit = true;

                }
                // Alpha 125 out of 255 gives a roughly half-transparent white wash, so the red
                // outlines stand out.
                painter.setColor(Color.argb(125,255,255,255));
                painter.fillRect(screenBound);
                painter.setColor(Color.RED);
                for (RectF rf : visibileScreenRectList)
                {
                    painter.drawRect(rf);
                }

            }
        }

        if(foregroundScreen != null)
        {
            foregroundScreen.renderScreen(painter, crntTime);

            //Debug region
            if (FOREGROUNDSCREEN_LAYOUT_DEBUG)
            {
                // Cached like the visible list, but reset only by setForegroundScreen; only black
                // outlines are drawn, with no wash.
                if (!foregroundScreenInit)
                {
                    //Initialize debug data structure
                    Map<String, Shape> foregroundScreenShapeMap = foregroundScreen.getLayoutManager().getShapeMap();
                    Set<String> keys = foregroundScreenShapeMap.keySet();
                    foregroundScreenRectList.clear();
                    for (String key : keys)
                    {
                        RectF rf = foregroundScreenShapeMap.get(key).getRectF();
                        foregroundScreenRectList.add(rf);
                    }
                    foregroundScreenInit = true;
                }
                painter.setColor(Color.BLACK);
                for (RectF rf : foregroundScreenRectList)
                {
                    painter.drawRect(rf);
                }

            }
        }

    }



    /**
     * Reaches the same screens as update except the hidden ones, which pause and resume leave
     * alone.
     */
    public void pause()
    {
        if(foregroundScreen != null)
        {
            foregroundScreen.pauseScreen();
        }
        if(backgroundScreen != null)
        {
            backgroundScreen.pauseScreen();
        }
        if(!visibleScreens.isEmpty())
        {
            visibleScreens.get(visibleScreens.size() - 1).pauseScreen();
        }

    }
    public void resume()
    {
        if(foregroundScreen != null)
        {
            foregroundScreen.resumeScreen();
        }

        if(backgroundScreen != null)
        {
            backgroundScreen.resumeScreen();
        }

        if(!visibleScreens.isEmpty())
        {
            visibleScreens.get(visibleScreens.size() - 1).resumeScreen();
        }

    }

    /**
     * The pushed screen becomes the only target of update, touch, pause and resume; the screens
     * below keep being drawn.
     */
    public void pushScreen(GameScreen gs)
    {
        visibleScreens.add(gs);
        visibleScreenInit = false;
    }

    /**
     * Removes only when reqGs is the very same object as the top screen, compared by reference. A
     * lower or unknown screen leaves the stack unchanged, so screens must be popped top down.
     */
    public void popScreen(GameScreen reqGs)
    {
        if(!visibleScreens.isEmpty() && reqGs == visibleScreens.get(visibleScreens.size() - 1))
        {
            visibleScreens.remove(visibleScreens.size() - 1);
            visibleScreenInit = false;
        }
    }

    /**
     * There is no duplicate check: adding a screen twice makes update run it twice per frame, and
     * each removeHiddenScreen call drops one occurrence.
     */
    public void addHiddenScreen(GameScreen gs)
    {
        hiddenScreens.add(gs);
    }

    public void removeHiddenScreen(GameScreen gs)
    {
        hiddenScreens.remove(gs);
    }

    public boolean isScreenHidden(GameScreen reqGs)
    {
        return hiddenScreens.contains(reqGs);
    }

    /**
     * Searches the whole stack, so a screen covered by another still counts as visible.
     */
    public boolean isScreenVisible(GameScreen reqGs)
    {
        return visibleScreens.contains(reqGs);
    }

    public GameScreen getBackgroundScreen()
    {
        return backgroundScreen;
    }

    public GameScreen getForegroundScreen()
    {
        return foregroundScreen;
    }

    public void setBackgroundScreen(GameScreen backgroundScreen)
    {
        this.backgroundScreen = backgroundScreen;
    }

    /**
     * Clearing the flag makes the foreground debug outlines rebuild from the new screen.
     */
    public void setForegroundScreen(GameScreen foregroundScreen)
    {
        this.foregroundScreen = foregroundScreen;
        foregroundScreenInit = false;
    }



}
