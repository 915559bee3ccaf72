/*
 * Overlay screen for a time-limited demo: it shows a full-screen overlay image, a frame-rate
 * display, a render-time meter and a two-digit count of hours left before a fixed end date.
 * initScreen builds these widgets on the rects that createLayout names, hands the frame-rate and
 * render-time widgets to GameLoop, and starts an hourly timer that recounts the hours. When the
 * count reaches zero or below, calculateHours calls stopDemo on the world.
 */
package com.valmevia.transithop.client.screen;

import com.valmevia.transithop.client.TransitHopWorld;
import com.valmevia.transithop.client.gamedata.GameAsset;
import com.valmevia.transithop.framework.enginecomponent.core.world.GameScreen;
import com.valmevia.transithop.framework.enginecomponent.core.world.GameWorld;
import com.valmevia.transithop.framework.enginecomponent.engine.GameLoop;
import com.valmevia.transithop.framework.lib.layoutengine.Alignment;
import com.valmevia.transithop.framework.lib.layoutengine.AspectRatio;
import com.valmevia.transithop.framework.lib.layoutengine.InteractiveLayout;
import com.valmevia.transithop.framework.lib.layoutengine.Layout;
import com.valmevia.transithop.framework.lib.layoutengine.Shape;
import com.valmevia.transithop.framework.lib.layoutengine.util.LayoutHelper;
import com.valmevia.transithop.framework.lib.ui.Image;
import com.valmevia.transithop.framework.lib.util.Counter;
import com.valmevia.transithop.framework.lib.util.FPS;
import com.valmevia.transithop.framework.lib.util.TextLine;
import com.valmevia.transithop.framework.lib.util.TimeMeter;
import com.valmevia.transithop.framework.lib.util.Timer;
import com.valmevia.transithop.framework.lib.util.TimerListener;

import java.util.GregorianCalendar;

public class Foreground extends GameScreen {
    public TransitHopWorld transitHopWorld;
    private Image message;
    private boolean state;
    private GregorianCalendar endDate;
    private Counter hoursCounter;
    FPS fps;
    TimeMeter renderTimeMeter;
    public Foreground(GameWorld gameWorld, GameScreen previousGameScreen) {
        super(gameWorld, previousGameScreen);
    }

    /**
     * Toggles only the overlay image and the frame-rate display; the render meter and hours
     * counter keep their visibility.
     */
    public void setActive() {
        state = true;
        message.setVisible();
        fps.setVisible();
    }
    public void setInActive() {
        state = false;
        message.setInvisible();
        fps.setInvisible();
    }
    @Override
    protected void initScreen() {
        // Set here, before calculateHours runs, because that method calls stopDemo through this
        // field.
        transitHopWorld =(TransitHopWorld)gameWorld;
        // demo expiry date (month is zero-based)
        endDate = new GregorianCalendar(2024, 8, 31);
        message = new Image(this,GameAsset.getSprite("testoverlay"),getLayoutManager().getRect("screen"));
        fps = new FPS(this,getLayoutManager().getRect("fps"),GameAsset.getSpriteArray("digits2array"));
        // The FPS and TimeMeter objects are registered with GameLoop; nothing in this screen
        // updates their values.
        GameLoop.setFrameRate(fps);

        renderTimeMeter = new TimeMeter(this,getLayoutManager().getRect("timeMeter"),GameAsset.getSpriteArray("digits2array"));
        GameLoop.setRenderTimeMeter(renderTimeMeter);
        renderTimeMeter.setJustification(TextLine.Justification.CENTRE);
        renderTimeMeter.setMeterName("Render");
        renderTimeMeter.setFillWithZero(true);

        // Two-digit zero-filled counter, so 7 hours shows as 07.
        hoursCounter = new Counter(this,getLayoutManager().getRect("timecounter"),GameAsset.getSpriteArray("digits2array"),2);
        hoursCounter.setJustification(TextLine.Justification.RIGHT);
        hoursCounter.setFillWithZero(true);
        // Called once right away so the counter shows a value before the first hourly alert.
        calculateHours();
        // recompute the remaining hours once every hour
        Timer hourlyTimer = new Timer(this, new TimerListener() {
            @Override
            public void alert(Timer timer) {
                calculateHours();
                // The alert resets and restarts the timer itself so the recount repeats; the
                // period is 1000*60*60 = 3,600,000 ms.
                timer.reset();
                timer.start();
            }}, 1000L*60*60);
        getLogicManager().registerObject(hourlyTimer);
        hourlyTimer.start();
    }
    private void calculateHours(){
        // Converts the gap to seconds, casts to int, then integer-divides by 3600, truncating
        // toward zero: 90 minutes left gives 5,400,000 ms, 5400 s, 1 hour; 30 minutes past the end
        // gives -1800 s and 0.
        int hoursRemaining = (int)((endDate.getTimeInMillis() - System.currentTimeMillis())/1000)/60/60;
        // Zero covers both the final partial hour and any time after the end date, and later
        // hourly alerts call stopDemo again.
        if(hoursRemaining<=0){
            transitHopWorld.stopDemo();
        }
        // The counter is still updated after stopDemo, with the zero or negative value.
        hoursCounter.setValue(hoursRemaining);
    }
    @Override
    protected void createLayout() {
        InteractiveLayout layout = getInteractiveLayout();
        Shape screen = layout.getShape("screen");

        // A container built at 0.9 from "screen" with equal margins and centred on both axes; the
        // three widget boxes are placed inside it.
        Shape bound = LayoutHelper.createEqualMarginContainer(layout,"bound","screen",0.9f,Layout.Orientation.HORIZONTAL);
        Alignment.alignToVerticalAxisOf(bound,screen);
        Alignment.alignToHorizontalAxisOf(bound,screen);

        // The fps, timecounter and timeMeter boxes share a 288:120 aspect ratio and a 0.1 size
        // factor, all on the top edge of bound at left, right and centre. Their names must match
        // the getRect keys used in initScreen.
        Shape fpsContainer = LayoutHelper.createAspectRatioContainer(layout,"fps","bound",new AspectRatio(288.0f,120.0f),0.1f,Layout.Orientation.HORIZONTAL);
        Alignment.alignTopToTopOf(fpsContainer,bound);
        Alignment.alignLeftToLeftOf(fpsContainer,bound);

        Shape timeCounterContainer = LayoutHelper.createAspectRatioContainer(layout,"timecounter","bound",new AspectRatio(288.0f,120.0f),0.1f,Layout.Orientation.HORIZONTAL);
        Alignment.alignTopToTopOf(timeCounterContainer,bound);
        Alignment.alignRightToRightOf(timeCounterContainer,bound);
        Shape timeMeterContainer = LayoutHelper.createAspectRatioContainer(layout,"timeMeter","bound",new AspectRatio(288.0f,120.0f),0.1f,Layout.Orientation.HORIZONTAL);
        Alignment.alignTopToTopOf(timeMeterContainer,bound);
        Alignment.alignToVerticalAxisOf(timeMeterContainer,bound);
    }
}
