/*
 * Holds one craft's catalogue entry: its id, model and type names, the unlock score and price,
 * plus locked and bought flags that start locked and not bought.
 */
package com.valmevia.transithop.client.gamedata.craft;

public class CraftData {
    public int craftId;
    public String craftModel;
    public String craftType;
    public int unlockScore;
    public long price;
    public boolean locked = true;
    public boolean bought = false;
    public CraftData(int craftId,String craftModel,String craftType,int unlockScore,long price){
        this.craftId = craftId;
        this.craftModel = craftModel;
        this.craftType = craftType;
        this.unlockScore = unlockScore;
        this.price = price;
    }
}
