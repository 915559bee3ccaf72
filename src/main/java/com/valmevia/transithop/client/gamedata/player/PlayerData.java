/*
 * Stores the player's saved progress (high score, max level, jewel balance and ids of bought
 * crafts) and converts it to and from a flat string array. The layout is version, high score, max
 * level, jewel balance, bought-craft count, then that many craft ids. The constructor and
 * getPlayerData walk the same positions in the same order, so an array written by one can be read
 * by the other.
 */
package com.valmevia.transithop.client.gamedata.player;

import java.util.ArrayList;
import java.util.List;

public class PlayerData {
    /**
     * Fixed slots of the array; craft ids follow BOUGHCRAFTCOUNT_POSITION, so an array holds 5
     * entries plus one per bought craft.
     */
    private static final int VERSION_POSITION = 0;
    private static final int HIGHSCORE_POSITION = 1;
    private static final int MAXLEVEL_POSITION = 2;
    private static final int JEWELBALANCE_POSITION = 3;
    private static final int BOUGHCRAFTCOUNT_POSITION = 4;

    private long highScore;
    private int maxLevel;
    private long jewelBalance;
    private List<Integer> boughtCrafts;
    private int version;
    public PlayerData(String[] data){
        version = Integer.parseInt(data[VERSION_POSITION]);
        int index = 0;
        boughtCrafts = new ArrayList<>();
        // Only version 1 is parsed; any other version keeps zero fields and an empty craft list.
        switch(version){
            case 1:{
                index = HIGHSCORE_POSITION;
                // Walks positions 1 to 4 in turn; at position 4 it reads the count, consumes that
                // many ids and breaks out. E.g. ["1","500","3","20","2","4","7"] gives high score
                // 500, max level 3, balance 20 and crafts [4,7].
                while(true){
                    if(index == HIGHSCORE_POSITION){
                        highScore = Long.parseLong(data[index]);
                    }else
                    if(index == MAXLEVEL_POSITION){
                        maxLevel = Integer.parseInt(data[index]);
                    }else
                    if(index == JEWELBALANCE_POSITION){
                        jewelBalance = Long.parseLong(data[index]);
                    }else
                    if(index == BOUGHCRAFTCOUNT_POSITION){
                        int boughCraftsCount = Integer.parseInt(data[index]);
                        index++;
                        while(boughCraftsCount>0){
                            boughtCrafts.add(Integer.parseInt(data[index]));
                            index++;
                            boughCraftsCount--;
                        }
                        break;
                    }
                    index++;
                }
                break;
            }
        }
    }
    public String[] getPlayerData(){
        // Sized for the five fixed slots plus one per bought craft, so two crafts give seven
        // entries.
        String[] data = new String[5+boughtCrafts.size()];
        int index = 0;
        switch(version){
            case 1:{
                data[VERSION_POSITION] = 1+"";
                index = HIGHSCORE_POSITION;
                while(true){
                    if(index == HIGHSCORE_POSITION){
                        data[index] = highScore+"";
                    }else
                    if(index == MAXLEVEL_POSITION){
                        data[index] = maxLevel+"";
                    }else
                    if(index == JEWELBALANCE_POSITION){
                        data[index] = jewelBalance+"";
                    }else
                    if(index == BOUGHCRAFTCOUNT_POSITION){
                        int boughCraftsCount = boughtCrafts.size();
                        data[index] = boughCraftsCount+"";
                        index++;
                        int boughtCraftsListIndex = 0;
                        while(boughCraftsCount>0){
                            data[index] = boughtCrafts.get(boughtCraftsListIndex)+"";
                            index++;
                            boughtCraftsListIndex++;
                            boughCraftsCount--;
                        }
                        break;
                    }
                    index++;
                }
                break;
            }
        }
        return data;
    }
    /**
     * Duplicates are not checked, so the same id can be stored twice and then written twice.
     */
    public void addCar(int carid){
        boughtCrafts.add(carid);
    }
    /**
     * Returns the live list, so changes made by the caller show up in the next getPlayerData.
     */
    public List<Integer> getBoughtCrafts(){
        return boughtCrafts;
    }
    public long getHighScore(){
        return highScore;
    }
    public long getJewelBalance(){
        return jewelBalance;
    }
    public int getMaxLevel(){
        return maxLevel;
    }
    /**
     * Only raises the stored value; a lower or equal score is ignored, and setMaxLevel behaves the
     * same way.
     */
    public void setHighScore(long highScore){
        if(this.highScore<highScore)
            this.highScore = highScore;
    }
    /**
     * Unlike the other setters, this overwrites the balance whether it goes up or down.
     */
    public void setJewelBalance(long jewelBalance){
        this.jewelBalance = jewelBalance;
    }
    public void setMaxLevel(int maxLevel){
        if(this.maxLevel<maxLevel)
            this.maxLevel = maxLevel;
    }
}
