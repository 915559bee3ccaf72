/*
 * Turns an integer into an ordered list of digit sprites that the TextLine base class draws one
 * fixed-width cell at a time. setValue rebuilds that list from the value. setFillWithZero reruns
 * setValue so a padding change shows at once. Subclasses add a leading or trailing sprite by
 * overriding getPrefix and getSuffix. getDisplaySprite hands the same list to the renderer, so it
 * always reflects the last setValue call.
 */
package com.valmevia.transithop.framework.lib.util;

import android.graphics.RectF;

import com.valmevia.transithop.framework.enginecomponent.core.graphics.Sprite;
import com.valmevia.transithop.framework.enginecomponent.core.world.GameScreen;

import java.util.ArrayList;
import java.util.List;

public class Counter extends TextLine {
    private int value;
    private int digitCount;
    private boolean fillWithZero;
    private List<Sprite> digitSprites;
    private List<Sprite> valueSprites;

    public Counter(GameScreen gameScreen, RectF bound, List<Sprite> digits, int digitCount) {
        // Each character cell is the bound width split evenly by digitCount and truncated to int,
        // so a 100-pixel bound with 3 digits gives 33-pixel cells.
        super(gameScreen, bound, (int) (bound.width() / digitCount));

        this.digitSprites = digits;
        this.valueSprites = new ArrayList<Sprite>();

        this.digitCount = digitCount;
    }

    public void setFillWithZero(boolean set) {
        this.fillWithZero = set;

        // update sprite list
        setValue(this.getValue());
    }

    protected List<Sprite> getDisplaySprite() {
        return valueSprites;
    }

    // can be overrided
    public Sprite getPrefix() {
        return null;
    }
    public Sprite getSuffix() {
        return null;
    }

    public void setValue(int value) {
        this.value = value;

        this.valueSprites.clear();

        // add suffix first
        if (this.getSuffix() != null) this.valueSprites.add(this.getSuffix());

        int digit;
        int digitLeft = digitCount;

        // Zero still shows one digit; a value below zero adds no digit sprites here.
        if (value == 0) {
            this.valueSprites.add(digitSprites.get(0));
            digitLeft--;
        }
        // Digits come out least significant first and index digitSprites by their value, so that
        // list must hold the sprites for 0 to 9 at indexes 0 to 9.
        while (value > 0) {
            digit = value % 10;

            this.valueSprites.add(digitSprites.get(digit));

            value /= 10;
            digitLeft--;
        }

        // Padding only fills slots the digits left unused; a value with more digits than
        // digitCount leaves digitLeft below zero and adds none.
        if (this.fillWithZero)
            while (digitLeft > 0) {
                this.valueSprites.add(digitSprites.get(0));
                digitLeft--;
            }

        // add prefix last
        if (this.getPrefix() != null) this.valueSprites.add(this.getPrefix());

        // reverse the list order

        Sprite temp;

        int listSize = valueSprites.size();

        // Reversing puts the prefix first and the suffix last; for 42 with 4 digits and zero fill,
        // the built list 2,4,0,0 becomes 0,0,4,2.
        for (int i = 0, j = listSize - 1; i < listSize / 2; i++, j--) {
            // swap index at i and j
            // using a temp object
            temp = valueSprites.get(i);
            valueSprites.set(i, valueSprites.get(j));
            valueSprites.set(j, temp);
        }
    }

    public int getValue() {
        return this.value;
    }
}
