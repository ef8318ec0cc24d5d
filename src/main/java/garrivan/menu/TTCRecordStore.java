/*
 * Keeps game progress in one of three MIDP record stores. WriteRecordStore uses the Save getters
 * to pack the game state into a byte array and stores it as record 1 of the store chosen by
 * Save.recordNumber. ReadRecordStore reads record 1 from the store whose index is passed in and
 * unpacks the fields through the Save setters in the same order. The checkNumRecords methods
 * report whether each store holds anything without creating it.
 */
package garrivan.menu;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class TTCRecordStore {

    /**
     * These names belong to slots 0, 1 and 2; both read and write fall back to the first name for
     * any other index.
     */
    public static final String RS_NAME1 = "Kiro2";
    public static final String RS_NAME2 = "Velta2";
    public static final String RS_NAME3 = "Velta3";
      /**
       * The record is 12 shorts (level, scene and ten ship counts), then 16 booleans, then 5
       * shorts, for 24 + 16 + 10 = 50 bytes. The stream grows past its starting capacity of 32 as
       * needed.
       */
      public void WriteRecordStore(Save s) {
           
         byte[] writtenData = null;
           System.out.println("Saved!");
        // Get data one by one writing
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream(32);
            DataOutputStream dos = new DataOutputStream(bos);
            // The write order is the file format. ReadRecordStore must read fields in this exact
            // order, or every later field will be decoded from the wrong bytes.
            dos.writeShort(s.getLevel());
            dos.writeShort(s.getChangeScene());
            dos.writeShort(s.getTau1());
            dos.writeShort(s.getTau2());
            dos.writeShort(s.getTau3());
            dos.writeShort(s.getTau4());
            dos.writeShort( s.getTau5());
            dos.writeShort(s.getTau6());
            dos.writeShort(s.getTau7());
            dos.writeShort(s.getTau8());
            dos.writeShort(s.getTau9());
            dos.writeShort(s.getTau10());
            dos.writeBoolean(s.getItem1());
            dos.writeBoolean(s.getItem1Bought());
            dos.writeBoolean(s.getItem2());
            dos.writeBoolean(s.getItem2Bought());
            dos.writeBoolean(s.getItem3());
            dos.writeBoolean(s.getItem3Bought());
            dos.writeBoolean(s.getItem4());
            dos.writeBoolean(s.getItem4Bought());
            dos.writeBoolean(s.getItem5());
            dos.writeBoolean(s.getItem5Bought());
            dos.writeBoolean(s.getItem6());
            dos.writeBoolean(s.getItem6Bought());
            dos.writeBoolean(s.getItem7());
            dos.writeBoolean(s.getItem7Bought());
            dos.writeBoolean(s.getItem8());
            dos.writeBoolean(s.getItem8Bought());
            dos.writeShort(s.getValue());// value
            dos.writeShort(s.getNBombs());// numberbomb
            dos.writeShort(s.getNWood());//numberwood
            dos.writeShort(s.getNCell());//numbercell
            dos.writeShort(s.getNShip());//numberShip
            // Copies the bytes out before the stream is closed.
            writtenData = bos.toByteArray();
            bos.close();
            
        } catch (IOException e) {
        }
        // The save is always kept as record 1 of the chosen store
        try {
            RecordStore rs;
            // Opening with create set to true means the first save to a slot also creates its
            // store.
            switch(s.recordNumber){
                case 0:
                    rs = RecordStore.openRecordStore(RS_NAME1, true);
                    System.out.println("save 1");
                    break;
                case 1:
                    rs = RecordStore.openRecordStore(RS_NAME2, true);
                     System.out.println("save 2");
                    break;
                case 2:
                    rs = RecordStore.openRecordStore(RS_NAME3, true);
                     System.out.println("save 3");
                    break;
                default:
                    rs = RecordStore.openRecordStore(RS_NAME1, true);
                     System.out.println("save default");
            }
            // In a new, empty store the first addRecord gets record ID 1. Later saves overwrite
            // that record in place, so each store holds one save.
            if(rs.getNumRecords() == 0){
          rs.addRecord(writtenData, 0, writtenData.length);
          System.out.println("rssssssssssss="+rs.getNumRecords());
          System.out.println("number ="+s.recordNumber);
            }else{
                rs.setRecord(1, writtenData, 0, writtenData.length);
            }
        // Closes the store so each open is matched by a close.
        rs.closeRecordStore();
    } catch (RecordStoreException r) {
    }
    
      }
      
      /**
       * The slot comes from the parameter, not from s.recordNumber. Opening with create set to
       * true makes reading an unused slot create an empty store rather than throw.
       */
      public void ReadRecordStore(Save s, int  currenMonNumber) {
        byte[] readData = null;
        boolean loadSuccess = true;
        try {
            RecordStore rs;
    switch(currenMonNumber){
                case 0:
                    rs = RecordStore.openRecordStore(RS_NAME1, true);
                    System.out.println("rs =    "+rs.getNumRecords());
                    break;
                case 1:
                    rs = RecordStore.openRecordStore(RS_NAME2, true);
                    System.out.println("read 2");
                    break;
                case 2:
                    rs = RecordStore.openRecordStore(RS_NAME3, true);
                    System.out.println("read 3");
                    break;
                default:
                    rs = RecordStore.openRecordStore(RS_NAME1, true);
                    System.out.println("read default");
            }
            // An empty store means no save exists, so the Save state is left unchanged.
            if(rs.getNumRecords() == 0){
                loadSuccess = false;
            }else{
               readData = rs.getRecord(1);
            loadSuccess = true;
            }
            
   
           rs.closeRecordStore();
        } catch (RecordStoreException r) {
            loadSuccess = false;
        }

        // Get data one by one
        if (loadSuccess) {
            try {
                System.out.println("read 1");
            ByteArrayInputStream bis = new ByteArrayInputStream(readData);
            DataInputStream dis = new DataInputStream(bis);
            s.setLevel(dis.readShort());
            s.setChangeScene(dis.readShort());
            s.setTau1(dis.readShort());
            s.setTau2(dis.readShort());
            s.setTau3(dis.readShort());
            s.setTau4(dis.readShort());
            s.setTau5(dis.readShort());
            s.setTau6(dis.readShort());
            s.setTau7(dis.readShort());
            s.setTau8(dis.readShort());
            s.setTau9(dis.readShort());
            s.setTau10(dis.readShort());
            s.setItem1(dis.readBoolean());
            s.setItem1Bought(dis.readBoolean());
            s.setItem2(dis.readBoolean());
            s.setItem2Bought(dis.readBoolean());
            s.setItem3(dis.readBoolean());
            s.setItem3Bought(dis.readBoolean());
            s.setItem4(dis.readBoolean());
            s.setItem4Bought(dis.readBoolean());
            s.setItem5(dis.readBoolean());
            s.setItem5Bought(dis.readBoolean());
            s.setItem6(dis.readBoolean());
            s.setItem6Bought(dis.readBoolean());
            s.setItem7(dis.readBoolean());
            s.setItem7Bought(dis.readBoolean());
            s.setItem8(dis.readBoolean());
            s.setItem8Bought(dis.readBoolean());
            s.setValue(dis.readShort());
            s.setBombs(dis.readShort());
            s.setWood(dis.readShort());
            s.setNCell(dis.readShort());
            s.setNShip(dis.readShort());
            bis.close();
             
          
            } catch (IOException e) {
            }
            

         
        }
    }
      /**
       * Opening with create set to false makes a missing store throw, which returns 0. After a
       * save the count is 1, so a nonzero result means the slot holds data.
       */
      public  int checkNumRecords1(){
          int num = 0;
          try{
         RecordStore rs = RecordStore.openRecordStore(RS_NAME1, false);
           num = rs.getNumRecords();
           rs.closeRecordStore();
          }catch (RecordStoreException r){
          }
        return num;
    }
    /**
     * Does the same check for the second store.
     */
    public  int checkNumRecords2(){
          int num = 0;
          try{
         RecordStore rs = RecordStore.openRecordStore(RS_NAME2, false);
           num = rs.getNumRecords();
           rs.closeRecordStore();
          }catch (RecordStoreException r){
          }
        return num;
    }
    /**
     * Does the same check for the third store.
     */
    public  int checkNumRecords3(){
          int num = 0;
          try{
         RecordStore rs = RecordStore.openRecordStore(RS_NAME3, false);
           num = rs.getNumRecords();
           rs.closeRecordStore();
          }catch (RecordStoreException r){
          }
        return num;
    }
      
    
}
