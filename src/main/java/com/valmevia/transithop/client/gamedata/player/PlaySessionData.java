/*
 * Holds one play session's stats and converts them to and from a seven-string array whose first
 * entry is the format version.
 */
package com.valmevia.transithop.client.gamedata.player;

public class PlaySessionData {
    public long score;
    public long duration;
    public int level;
    public int craftId;
    public long cashEarned;
    public int numberOfAds;
    int version;
    public PlaySessionData(int version, long score,long duration,int level, int craftId,long cashEarned,int numberOfAds){
        this.score = score;
        this.duration = duration;
        this.level = level;
        this.craftId =craftId;
        this.cashEarned = cashEarned;
        this.numberOfAds = numberOfAds;
        this.version = version;
    }
    public PlaySessionData(String[] playSessionData){
        version = Integer.parseInt(playSessionData[0]);
        // Only version 1 is read; any other version leaves every stat at zero.
        switch(version){
            case 1:{
                score = Long.parseLong(playSessionData[1]);
                duration = Long.parseLong(playSessionData[2]);
                level = Integer.parseInt(playSessionData[3]);
                craftId = Integer.parseInt(playSessionData[4]);
                cashEarned = Long.parseLong(playSessionData[5]);
                numberOfAds = Integer.parseInt(playSessionData[6]);
            }
        }
    }
    public String[] getPlaySessionData(){
        // Always writes seven entries in the order the version 1 parser reads them, e.g. version 1
        // with score 1200 gives ["1","1200",...].
        String[] returnData = new String[7];
        returnData[0] = version+"";
        returnData[1] = score+"";
        returnData[2] = duration+"";
        returnData[3] = level+"";
        returnData[4] = craftId+"";
        returnData[5] = cashEarned+"";
        returnData[6] = numberOfAds+"";
        return returnData;
    }
}
