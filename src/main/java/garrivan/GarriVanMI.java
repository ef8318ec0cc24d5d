package garrivan;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Entry point of the MIDlet. startApp builds the game canvas once, starts it and makes it the
 * current display.
 */
public class GarriVanMI extends MIDlet {
    private GarriVanCanvas m_gameCanvas ;
       public Display  m_display ;
     public void startApp()
     {
          // startApp runs again after every resume from pause; the canvas and its game are
          // built and started only the first time, and a resume shows them again.
          if (m_gameCanvas == null) {
          m_gameCanvas = new GarriVanCanvas(this);
          m_gameCanvas.start();
          }
           Display.getDisplay(this).setCurrent(m_gameCanvas);
     }
     public void pauseApp()
     {
     }
	/**
	 * Called when MIDlet have do destroyApp(...)
	 * 
	 * @param uncondition
         */
     public void destroyApp(boolean uncondition)
     {
         // Saves game state before notifyDestroyed, because the MIDlet may not run any code after
         // that call.
         System.gc();
         if (m_gameCanvas != null)
          m_gameCanvas.save();
          System.out.println("tuanjhdlk");
          notifyDestroyed();
	}
}
