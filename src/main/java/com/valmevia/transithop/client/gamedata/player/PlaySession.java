/*
 * Converts play session records to and from a flat string array in which each record's fields sit
 * between "[" and "]" tokens. The constructor parses such an array into PlaySessionData objects,
 * addData appends more, and getPlaySession writes them all back in the same bracketed form, so its
 * output can be fed to the constructor again.
 */
package com.valmevia.transithop.client.gamedata.player;

import java.util.ArrayList;
import java.util.List;

public class PlaySession {
    List<PlaySessionData> sessionData;
    // Each session is stored as its fields enclosed between "[" and "]" markers
    public PlaySession(String[] playSessionData){
        sessionData = new ArrayList<>();
        List<String> tempList = new ArrayList<>();
        // Expects only bracketed groups: when the inner loop stops on "]", the outer i++ steps
        // onto the next "["; a group with no closing "]" runs off the end and throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < playSessionData.length; i++){
            if(playSessionData[i].equalsIgnoreCase("[")){
                while(true){
                    i++;
                    if(playSessionData[i].equalsIgnoreCase("]")){
                        break;
                    }
                    tempList.add(playSessionData[i]);
                }
            }
            String[] singleSessionData = fromListToArray(tempList);
            sessionData.add(new PlaySessionData(singleSessionData));
            tempList.clear();
        }
    }
    private static String[] fromListToArray(List<String> processedData){
        int size = processedData.size();
        String[] data = new String[size];
        for(int i = 0;i<size;i++){
            data[i] = processedData.get(i);
        }
        return data;
    }
    public void addData(PlaySessionData d){
        sessionData.add(d);
    }
    public String[] getPlaySession(){
        List<String> combined = new ArrayList<>();
        for(PlaySessionData d:sessionData){
            combined.add("[");
            String[] data = d.getPlaySessionData();
            for(int i = 0;i<data.length;i++){
                combined.add(data[i]);
            }
            combined.add("]");
        }
        return fromListToArray(combined);
    }
}
