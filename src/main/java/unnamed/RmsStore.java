/*
 * Wraps one MIDP record store under a fixed name and maps a zero-based index to record ID index +
 * 1. Every method opens the store, does one read or write and closes it again in finally, so no
 * handle is kept between calls. Errors are printed and swallowed: writes fail silently, reads
 * return null or 0. Strings are stored as bytes in the chosen encoding and numbers as their
 * decimal text.
 */
package unnamed;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

public final class RmsStore
{
    private String storeName;

    private boolean privateMode;

    private boolean writable;

    private boolean useVendorAuth;

    private String vendorName;

    private String suiteName;

    private String encoding;

    /**
     * Private store: only this suite can open it, and writable stays false.
     */
    public RmsStore(String storeName)
    {
        this.storeName = storeName;
        privateMode = true;
        writable = false;
        useVendorAuth = false;
        encoding = "UTF-8";
    }

    /**
     * Opens the store shared (authmode 1); writable says whether other suites may write to it.
     */
    public RmsStore(String storeName, boolean writable)
    {
        this.storeName = storeName;
        privateMode = false;
        this.writable = writable;
        useVendorAuth = false;
        encoding = "UTF-8";
    }

    /**
     * Opens a store owned by the named vendor and suite; privateMode and writable are left false
     * and are not used on this path.
     */
    public RmsStore(String storeName, String vendorName, String suiteName)
    {
        this.storeName = storeName;
        this.vendorName = vendorName;
        this.suiteName = suiteName;
        useVendorAuth = true;
        encoding = "UTF-8";
    }

    /**
     * A null encoding makes saveString and readString use the platform default charset.
     */
    public final void setEncoding(String encoding)
    {
        this.encoding = encoding;
    }

    private static void closeStore(RecordStore store)
    {
        if(store != null)
        {
            try
            {
                store.closeRecordStore();
            }
            catch(RecordStoreException e)
            {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * An unsupported encoding throws inside getBytes and is caught here, so nothing is saved.
     */
    public final void saveString(String text, int index)
    {
        try
        {
            byte buffer[] = null;
            if(encoding != null)
            {
                buffer = text.getBytes(encoding);
            } else
            {
                buffer = text.getBytes();
            }
            saveRecord(buffer, index);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    
    public final void saveRecord(byte buffer[], int index)
    {
        RecordStore recordstore = null;
        try
        {
            if(useVendorAuth)
            {
                recordstore = RecordStore.openRecordStore(storeName, vendorName, suiteName);
            } else
            {
                // Opening with create true makes the first save create the store; privateMode
                // picks AUTHMODE_PRIVATE or AUTHMODE_ANY, and writable only matters for the
                // second.
                recordstore = RecordStore.openRecordStore(storeName, true, privateMode ? RecordStore.AUTHMODE_PRIVATE : RecordStore.AUTHMODE_ANY, writable);
            }
            int count = recordstore.getNumRecords();
            // Valid indexes run from 0 to count: an index equal to count appends, a smaller one
            // overwrites record index + 1. Example: with 2 records, index 0 overwrites record 1,
            // index 2 adds a new record and index 3 throws, which the catch below only prints.
            if(index < 0 || index > count)
            {
                throw new IndexOutOfBoundsException("bad index");
            }
            // The mapping assumes record IDs run from 1 to count with no gaps, which holds when
            // records are only added through this method and never deleted.
            if(index + 1 > count)
            {
                recordstore.addRecord(buffer, 0, buffer.length);
            } else
            {
                recordstore.setRecord(index + 1, buffer, 0, buffer.length);
            }
        }
        catch(RecordStoreException e)
        {
            e.printStackTrace();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            closeStore(recordstore);
        }
    }
    
    /**
     * Stores the number as a string at index, with the same index rules as saveRecord.
     */
    public final void saveInt(int number, int index)
    {
        saveString(String.valueOf(number), index);
    }

    public final byte[] readRecord(int index)
    {
        byte buffer[] = null;
        RecordStore recordstore = null;
        try
        {
            if(useVendorAuth)
            {
                recordstore = RecordStore.openRecordStore(storeName, vendorName, suiteName);
            } else
            {
                // Reading also opens with create true, so reading a missing store creates it
                // empty.
                recordstore = RecordStore.openRecordStore(storeName, true, privateMode ? RecordStore.AUTHMODE_PRIVATE : RecordStore.AUTHMODE_ANY, writable);
            }
            int count = recordstore.getNumRecords();
            // An empty store gives null for every index. Otherwise index 0 always passes and other
            // indexes must be below count; with 3 records, index 2 reads record 3 and index 3
            // throws and ends as null.
            if(count == 0)
            {
                buffer = null;
            } else
            if(index < 0 || index > 0 && index >= count)
            {
                throw new IndexOutOfBoundsException("bad index");
            } else
            {
                buffer = recordstore.getRecord(index + 1);
            }
        }
        catch(RecordStoreException e)
        {
            e.printStackTrace();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            closeStore(recordstore);
        }
        return buffer;
    }
    
    public final String readString(int index)
    {
        String text = null;
        byte buffer[] = readRecord(index);
        if(buffer != null)
        {
            try
            {
                if(encoding != null)
                {
                    text = new String(buffer, encoding);
                } else
                {
                    text = new String(buffer);
                }
            }
            catch(Exception e)
            {
                // When decoding in the chosen encoding fails, the bytes are decoded again with the
                // platform default.
                e.printStackTrace();
                try
                {
                    text = new String(buffer);
                }
                catch(Exception e2)
                {
                    e2.printStackTrace();
                }
            }
        }
        return text;
    }
    
    /**
     * Reads the number saveInt stored at index. A missing value or a non-numeric one returns 0.
     */
    public final int readInt(int index)
    {
        String text = null;
        if((text = readString(index)) == null)
        {
            return 0;
        }
        try
        {
            return Integer.parseInt(text);
        }
        catch(NumberFormatException e)
        {
            e.printStackTrace();
            return 0;
        }
    }
    
    /**
     * deleteRecordStore fails on a store that is still open; every method here closes its handle
     * before returning.
     */
    public final void deleteStore()
    {
        try
        {
            RecordStore.deleteRecordStore(storeName);
        }
        catch(RecordStoreNotFoundException e)
        {
            e.printStackTrace();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    
    public final boolean isEmpty()
    {
        // True when there are no records or the read fails; like readRecord it creates the store
        // if missing, unlike exists.
        return readRecord(0) == null;
    }
    
    /**
     * Opens without create, so a missing store answers false and is not created. Any other error
     * also answers false.
     */
    public final boolean exists()
    {
        RecordStore recordstore = null;
        try
        {
            if(useVendorAuth)
            {
                recordstore = RecordStore.openRecordStore(storeName, vendorName, suiteName);
            } else
            {
                recordstore = RecordStore.openRecordStore(storeName, false, privateMode ? RecordStore.AUTHMODE_PRIVATE : RecordStore.AUTHMODE_ANY, writable);
            }
            return true;
        }
        catch(RecordStoreNotFoundException e)
        {
            return false;
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if(recordstore != null)
            {
                closeStore(recordstore);
            }
        }
        return false;
    }
}
