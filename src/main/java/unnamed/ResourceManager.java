/*
 * Global game state kept in static fields that the other classes share: level, chosen jet, score
 * and high score, the unlock and ship-level arrays, and the music and purchase flags. It also
 * splits strings and probes connectivity with an HTTP request before creating an analytics
 * Tracker. It reads or writes the high score in the last saved Record through Floggy's
 * PersistableManager. Instances hold no state; the constructor only logs.
 */
package unnamed;

import com.emobtech.googleanalyticsme.Tracker;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

import net.sourceforge.floggy.persistence.FloggyException;
import net.sourceforge.floggy.persistence.ObjectSet;
import net.sourceforge.floggy.persistence.PersistableManager;

public class ResourceManager
{

    /* Player properties */
    public static int   level = 1;
    public static int   jetPlayer;
    public static int   statePlay = 0;
    public static int   score = 0;
    public static RecordStore rs;
    public static int  hiScoreRecordId;
    public static int   hiScore = 0;
    
    public static int   musuhMati = 0;
    /**
     * These defaults match a new Record: only the first ship unlocked, and each ship at
     * Ship.LEVEL.
     */
    public static boolean[]  isUnlock = new boolean[]{true, false, false};
    public static int[] shipLevel = new int[]{Ship.LEVEL, Ship.LEVEL, Ship.LEVEL};
    public static String[] country = new String[]{"ALL", "ARS", "BDT", "BRL", "CLP", "COP", "CRC", "CYP", "DOP", "ECS", "SVC", "HNL", "IEP", "KES",
			"KWD", "LVL", "LTL", "LUF", "MXN", "ANG", "PAB", "PYG", "PEN", "SAR", "SGD", "UYU", "VEF"};
    public static int indexUnlock = 0;
    public static int winScore = 0;
    public static boolean music = false;
    public static String button = "New Game";
    public static boolean isBuy = false;
    
    /** analytics began */
    public static Tracker tracker;
    public static String connection;
    /** analytics end */
    
    public ResourceManager()
    {
        super();
        System.out.println("===ResourceManager Constructor"); 
    }
    
    public static void selectJetPlayer( int jet)
    {
        jetPlayer = jet;
    }
    
    public static int getJetPlayer()
    {
        return jetPlayer;
    }
    
    /**
     * Splitting "a,,b" on "," gives "a", "", "b", and text without the separator gives one
     * element. The separator must not be empty, because an empty one is found at index 0 each time
     * and rest never shrinks.
     */
    public static String[] split(String original, String separator){
        String rest =original;
        Vector nodes = new Vector();
        int index = rest.indexOf(separator);
        while(index >= 0) {
           nodes.addElement( rest.substring(0, index) );
           rest = rest.substring(index+separator.length());
           index = rest.indexOf(separator);
           }

         nodes.addElement( rest );
         String[] result = new String[ nodes.size() ];
         if( nodes.size() > 0 ) {
            for(int n=0;n < nodes.size()  ; n++) {
                result[n] = (String) nodes.elementAt(n);
            }
         }
         return result;
    }
    
    
  //Inisialisasi Tracker
    public static Tracker initTracker(MIDlet midlet){
    	// The Tracker is created only when the probe returns "connected"; otherwise tracker is
    	// null and callers must check for that.
    	connection = requestUsingGET("http://connectivity-check.example");
    	if(connection.equals("connected")){
    		tracker = Tracker.getInstance(midlet, "UA-XXXXXXXX-X");
    	}else{
    		tracker = null;
    	}
    	return tracker;
    }
    
    /**
     * Returns "connected" for HTTP 200 and "failed" for any other status. An IOException while
     * opening or reading leaves the empty string. The connection is closed in every case when it
     * was opened.
     */
    public static String requestUsingGET(String url) { 
        HttpConnection conn = null; 
        String output = "";
        try { 
            conn = (HttpConnection)Connector.open(url); 
            int statusCode = conn.getResponseCode(); 
            if (statusCode == HttpConnection.HTTP_OK) { 
                output = "connected";
            } else { 
                output = "failed";
            } 
        } catch (IOException e){ 
        }finally { 
            try { if (conn != null) conn.close(); } catch (IOException ioe) {} 
        } 
          
        return output; 
    }
    

    public static void cleanUp()
    {
        /* Clean up */
        System.gc();
    }

    //=====================================================================
    /**
     * The high score lives in the saved Record (scoreView), through Floggy. MainMenu.loadGame
     * keeps the last record found, so that is the one read here; with no save, hiScore stays.
     */
    public static int openAndReadHiScore() {
    	try {
    		// With no filter and no comparator, find returns every stored Record.
    		ObjectSet records = PersistableManager.getInstance().find(Record.class, null, null);
    		if (records.size() > 0) {
    			Record record = (Record) records.get(records.size() - 1);
    			hiScoreRecordId = record.__getId();
    			hiScore = record.scoreView;
    		}
    	} catch (FloggyException e) {
    		e.printStackTrace();
    	}
    	// A FloggyException also leaves hiScore at its previous value.
    	return hiScore;
    }

    //=====================================================================
    /**
     * Writes the score into that same record, keeping the rest of the saved progress (a new
     * record when nothing was saved yet). The caller then shuts the persistence manager down.
     */
    public static void writeAndCloseHiScore(int score) {
    	try {
    		PersistableManager manager = PersistableManager.getInstance();
    		ObjectSet records = manager.find(Record.class, null, null);
    		Record record = records.size() > 0 ? (Record) records.get(records.size() - 1) : new Record();
    		record.scoreView = score;
    		// save returns the record's id; if saving throws, the exception is only printed and
    		// hiScoreRecordId keeps its old value.
    		hiScoreRecordId = manager.save(record);
    	} catch (FloggyException e) {
    		e.printStackTrace();
    	}
    }

}
