/*
 * Saved game progress stored through the Floggy persistence library in its own record store. It
 * holds score fields, level, coins, which of three ships are unlocked, and each ship's level.
 * Floggy calls __serialize to turn the fields into bytes and __deserialize to rebuild them, so the
 * two must agree field by field. __setId and __getId hold the id Floggy assigns, which is -1
 * before one is set.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import net.sourceforge.floggy.persistence.Persistable;
import net.sourceforge.floggy.persistence.impl.FloggyOutputStream;
import net.sourceforge.floggy.persistence.impl.PersistableMetadata;
import net.sourceforge.floggy.persistence.impl.PersistableMetadataManager;
import net.sourceforge.floggy.persistence.impl.__Persistable;

public class Record implements Persistable, __Persistable {

	public int wscr ;
	public boolean[] isunlock ;
	public int indunlock ;
	public int scoreBuff ;
	public int scoreView ;
	public int stPlay ;
	public int lv;
	public int coin ;
	public int[] shiplv ;

	/** @id */
	private int recordId = -1;
	
	/**
	 * New progress has only the first ship unlocked, and all three ships start at Ship.LEVEL.
	 */
	public Record() {
		wscr = 0;
		isunlock = new boolean[]{true, false, false};
		indunlock = 0;
		scoreBuff = 0;
		scoreView = 0;
		stPlay = 0;
    	lv = 1;
		coin = 0;
		shiplv = new int[]{Ship.LEVEL, Ship.LEVEL, Ship.LEVEL};
	}

	public int __getId() { return recordId; }

	/**
	 * No indexed fields, so every index lookup yields null.
	 */
	public Object __getIndexValue( String fieldName ) { return null; }

	public void __setId( int id) { this.recordId = id; }

	public String getRecordStoreName() { return "Record-1851041679";}

	public void __deserialize( byte data[], boolean flag )
		throws IOException
	{
		DataInputStream datainputstream = new DataInputStream(
			new ByteArrayInputStream(data));
		
		PersistableMetadata persistablemetadata = PersistableMetadataManager.getRMSBasedMetadata("unnamed.Record");
		
		// Here we test the VERSION of the METADATA in order to see if we must take in 
		// account some schema change created in the meantime. 

		String version = persistablemetadata.getRecordStoreVersion();
		if (version == null){
			version = PersistableMetadataManager.getRMSVersion();
		}
		
		// For store version 1.4.0 this skips the leading int that __serialize writes from its
		// flag; for other versions, wscr is read from the first bytes.
		if (version.equals("1.4.0")) {
			datainputstream.skipBytes(4);			
		}
		
		wscr = datainputstream.readInt();
		
		// A marker byte of 0 means the array follows as its length and then its elements; any
		// other marker restores null, matching the 1 written for a null array.
		if (datainputstream.readByte () == 0) {
			
			int length = datainputstream.readInt();
			
			isunlock = new boolean[length];
			
			for (int i = 0; i < length; i++) {
				isunlock[i] = datainputstream.readBoolean();
			}
			
		} else {
			
			isunlock = null;
			
		}
		
		indunlock = datainputstream.readInt();
		
		scoreBuff = datainputstream.readInt();
		
		scoreView = datainputstream.readInt();
		
		stPlay = datainputstream.readInt();
		
		lv = datainputstream.readInt();
		
		coin = datainputstream.readInt();
		
		if (datainputstream.readByte () == 0) {
			
			int length = datainputstream.readInt();
			
			shiplv = new int[length];
			
			for (int i = 0; i < length; i++) {
				shiplv[i] = datainputstream.readInt();
			}
			
		} else {
			
			shiplv = null;
			
		}
		
		datainputstream.close();
	}

	public void __delete()
	{
	}

	/**
	 * Fields are written in exactly the order __deserialize reads them, so adding, removing or
	 * reordering a field must change both methods together.
	 */
	public byte[] __serialize( boolean flag )
		throws IOException
	{
		FloggyOutputStream floggyoutputstream = new FloggyOutputStream();
		
		if (flag)
			floggyoutputstream.writeInt(1);
		else
			floggyoutputstream.writeInt(0);

		floggyoutputstream.writeInt(wscr);
		
		// For example, the default isunlock is written as marker 0, length 3, then true, false,
		// false.
		if (isunlock == null) {
			
			floggyoutputstream.writeByte(1);
			
		} else {
			
			floggyoutputstream.writeByte(0);
			
			int length = isunlock.length;
			
			floggyoutputstream.writeInt(length);
			
			for (int i = 0; i < length; i++) {
				floggyoutputstream.writeBoolean(isunlock[i]);
			}
		}
		
		floggyoutputstream.writeInt(indunlock);
		
		floggyoutputstream.writeInt(scoreBuff);
		
		floggyoutputstream.writeInt(scoreView);
		
		floggyoutputstream.writeInt(stPlay);
		
		floggyoutputstream.writeInt(lv);
		
		floggyoutputstream.writeInt(coin);
		
		if (shiplv == null) {
			
			floggyoutputstream.writeByte(1);
			
		} else {
			
			floggyoutputstream.writeByte(0);
			
			int length = shiplv.length;
			
			floggyoutputstream.writeInt(length);
			
			for (int i = 0; i < length; i++) {
				floggyoutputstream.writeInt(shiplv[i]);
			}
		}
		
		floggyoutputstream.flush();
		
		return floggyoutputstream.toByteArray();
	}
}
