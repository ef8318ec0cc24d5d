/*
 * Loads and saves game progress through static fields that live in other classes: each getter
 * reads one shared static value and each setter writes one back, so every Save instance sees the
 * same game state. The only state held per instance is recordNumber. TTCRecordStore calls the
 * getters in a fixed order to build a save record, and calls the matching setters in the same
 * order to restore one.
 */
package garrivan.menu;

import garrivan.GarriVanCanvas;
import garrivan.data.NumberCell;
import garrivan.items.Items;
import garrivan.ships.Tau21;
import garrivan.ships.Tau22;
import garrivan.ships.Tau31;
import garrivan.ships.Tau32;
import garrivan.ships.Tau33;
import garrivan.ships.Tau34;
import garrivan.ships.Tau41;
import garrivan.ships.Tau42;
import garrivan.ships.Tau51;
import garrivan.ships.Tau52;
import garrivan.sortship.MapForSortShips;

public class Save {
    
      /**
       * Chooses the save slot for TTCRecordStore.WriteRecordStore: 0, 1 and 2 pick the three
       * stores, and any other value falls back to the first store. Reading does not use it,
       * because ReadRecordStore takes its slot as an argument.
       */
      public short recordNumber =0;
      /**
       * The ship and cell counts are static fields of NumberCell, so writing them here changes
       * them for every user of that class.
       */
      public short getNShip(){
         return NumberCell.nShip;
    }
    public void setNShip(short nShip){
        NumberCell.nShip = nShip;
    }
     public short getNCell(){
         return NumberCell.nCell;
    }
    public void setNCell(short nCell){
        NumberCell.nCell = nCell;
    }
    /**
     * The getter is getNWood but the matching setter is setWood; both use MapForSortShips.nWoods.
     */
    public short getNWood(){
        return MapForSortShips.nWoods;
    }
    public void setWood(short wood){
        MapForSortShips.nWoods = wood;
    }
    public short getNBombs(){
        return MapForSortShips.nBombs;
    }
    public void setBombs(short bombs){
        MapForSortShips.nBombs = bombs;
    }
    /**
     * Items.value is one shared short, saved and restored together with the bomb, wood, cell and
     * ship counts.
     */
    public short getValue(){
        return Items.value;
    }
    public void setValue(short value){
        Items.value = value;
    }
    /**
     * Each of the eight items has two flags, itemN and itemNBought. They are saved as consecutive
     * booleans, with the item flag before its bought flag.
     */
    public boolean getItem1(){
        return Items.item1;
    }
    public boolean getItem1Bought(){
        return Items.item1Bought;
    }
    public boolean getItem2(){
        return Items.item2;
    }
    public boolean getItem2Bought(){
        return Items.item2Bought;
    }
    public boolean getItem3(){
        return Items.item3;
    }
    public boolean getItem3Bought(){
        return Items.item3Bought;
    }
    public boolean getItem4(){
        return Items.item4;
    }
    public boolean getItem4Bought(){
        return Items.item4Bought;
    }
    public boolean getItem5(){
        return Items.item5;
    }
    public boolean getItem5Bought(){
        return Items.item5Bought;
    }
    public boolean getItem6(){
        return Items.item6;
    }
    public boolean getItem6Bought(){
        return Items.item6Bought;
    }
    public boolean getItem7(){
        return Items.item7;
    }
    public boolean getItem7Bought(){
        return Items.item7Bought;
    }
    public boolean getItem8(){
        return Items.item8;
    }
    public boolean getItem8Bought(){
        return Items.item8Bought;
    }
            
    /**
     * Level and storeScene live as statics in GarriVanCanvas; getChangeScene exposes storeScene
     * under a different name.
     */
    public short getLevel(){
        return GarriVanCanvas.level;
    }
    public short getChangeScene(){
        return GarriVanCanvas.storeScene;
    }
    /**
     * The getTauN methods return the nBeginTauXX fields, the ships owned, and the setTauN methods
     * write them back to both nBeginTauXX and nTauXX, as a fleet stands before placement.
     */
    public short getTau1(){
        return Tau21.nBeginTau21;
    }
     public short getTau2(){
        return Tau22.nBeginTau22;
    }
     public short getTau3(){
        return Tau31.nBeginTau31;
    }
       public short getTau4(){
        return Tau32.nBeginTau32;
    }
       public short getTau5(){
        return Tau33.nBeginTau33;
    }
     public short getTau6(){
        return Tau34.nBeginTau34;
    }
      public short getTau7(){
        return Tau41.nBeginTau41;
    }
      public short getTau8(){
        return Tau42.nBeginTau42;
    }
      public short getTau9(){
        return Tau51.nBeginTau51;
    }
      public short getTau10(){
        return Tau52.nBeginTau52;
    }
   
    /**
     * Besides storing the level, this prints it to standard output on every load.
     */
    public void setLevel(short level){
        GarriVanCanvas.level = level;
        System.out.println("level2 = "+level);
    }
    /**
     * The assignment runs right to left, so nBeginTau21 gets n first and nTau21 is then given the
     * same value. For example, n = 3 leaves both at 3, and the live count from before the load is
     * lost.
     */
    public void setTau1( short n){
         Tau21.nTau21 = Tau21.nBeginTau21 = n;
    }
     public void setTau2( short n){
         Tau22.nTau22 = Tau22.nBeginTau22 = n;
    }
      public void setTau3( short n){
         Tau31.nTau31 = Tau31.nBeginTau31 = n;
    }
      public void setTau4( short n){
         Tau32.nTau32 = Tau32.nBeginTau32 = n;
    }
    public void setTau5( short n){
         Tau33.nTau33 = Tau33.nBeginTau33 = n;
    }
    public void setTau6( short n){
         Tau34.nTau34 = Tau34.nBeginTau34 = n;
    }
    public void setTau7( short n){
         Tau41.nTau41 = Tau41.nBeginTau41 = n;
    }
    public void setTau8( short n){
         Tau42.nTau42 = Tau42.nBeginTau42 = n;
    }
    public void setTau9( short n){
         Tau51.nTau51 = Tau51.nBeginTau51 = n;
    }
    public void setTau10( short n){
         Tau52.nTau52 = Tau52.nBeginTau52 = n;
    }
    
    /**
     * This is the counterpart of getChangeScene and writes GarriVanCanvas.storeScene.
     */
    public void setChangeScene(short change){
        GarriVanCanvas.storeScene = change;
    }
    /**
     * The item setters mirror the getters above. ReadRecordStore calls them in the same
     * item-then-bought pairs that were written.
     */
    public void setItem1(boolean item){
        Items.item1 = item;
    }
     public void setItem1Bought(boolean item){
        Items.item1Bought = item;
    }
    public void setItem2(boolean item){
        Items.item2 = item;
    }
     public void setItem2Bought(boolean item){
        Items.item2Bought = item;
    }
    public void setItem3(boolean item){
        Items.item3 = item;
    }
     public void setItem3Bought(boolean item){
        Items.item3Bought = item;
    }
    public void setItem4(boolean item){
        Items.item4 = item;
    }
     public void setItem4Bought(boolean item){
        Items.item4Bought = item;
    }
    public void setItem5(boolean item){
        Items.item5 = item;
    }
     public void setItem5Bought(boolean item){
        Items.item5Bought = item;
    }
    public void setItem6(boolean item){
        Items.item6 = item;
    }
     public void setItem6Bought(boolean item){
        Items.item6Bought = item;
    }
    public void setItem7(boolean item){
        Items.item7 = item;
    }
     public void setItem7Bought(boolean item){
        Items.item7Bought = item;
    }
    public void setItem8(boolean item){
        Items.item8 = item;
    }
     public void setItem8Bought(boolean item){
        Items.item8Bought = item;
    }


}
