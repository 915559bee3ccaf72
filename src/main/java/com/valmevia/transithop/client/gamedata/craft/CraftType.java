/*
 * Maps craft type names to drift velocity values in a lazily filled static table, working the same
 * way as CraftModel.
 */
package com.valmevia.transithop.client.gamedata.craft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CraftType {
    private static Map<String,Integer> data;
    private static boolean init = false;
    public static int getDriftVelocity(String craftType){
        if(!init){
            init();
        }
        // An unknown type makes get return null, and unboxing it throws NullPointerException;
        // police and red both map to 0.
        return data.get(craftType);
    }
    private static void init(){
        data = new HashMap<>();

        data.put("police",0);
        data.put("red",0);
        data.put("black",3);
        data.put("brown",6);
        data.put("green",9);
        data.put("blue",12);

        init = true;
    }
    public List<String> getNames(){
        if(!init){
            init();
        }
        return new ArrayList<>(data.keySet());
    }
}
