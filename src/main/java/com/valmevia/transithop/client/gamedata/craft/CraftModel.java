/*
 * Maps craft model names to drift velocity values in a static table that either public method
 * fills on first use.
 */
package com.valmevia.transithop.client.gamedata.craft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CraftModel {
    private static Map<String,Integer> data;
    private static boolean init = false;
    public static int getDriftVelocity(String craftModel){
        if(!init){
            init();
        }
        // An unknown name makes get return null, and unboxing that null to int throws
        // NullPointerException.
        return data.get(craftModel);
    }
    private static void init(){
        data = new HashMap<>();
        data.put("spiritvortex",162);
        data.put("infernosurge",186);
        data.put("lunargladiator",210);
        data.put("transitrover",234);
        data.put("hellraptor",258);
        data.put("phantombullet",282);
        data.put("midnightfury",306);

        init = true;
    }
    public List<String> getNames(){
        if(!init){
            init();
        }
        // Returns a fresh list in HashMap iteration order, not the order the entries were put.
        return new ArrayList<>(data.keySet());
    }
}
