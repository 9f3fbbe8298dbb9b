/*
 * Converts text to bytes and sends a one-off request that carries a launch's options plus the
 * profile name.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Hashtable;

final class NetUtil
{

    static byte[] toBytes(String text)
    {
        try
        {
            // UTF-8 is tried first; if it is unsupported, the platform's default encoding is used.
            return text.getBytes("UTF-8");
        }
        catch(UnsupportedEncodingException e)
        {
            return text.getBytes();
        }
    }

    /**
     * GETs address with the options and name=profileName as query; the answer is not used.
     */
    static void launch(String address, String profileName, Hashtable options)
    {
        // The options are copied into a new table, so adding the name leaves the caller's table
        // unchanged; a "name" key already in the options is overwritten by profileName.
        Hashtable query = new Hashtable();
        for(Enumeration keys = options.keys(); keys.hasMoreElements();)
        {
            Object key = keys.nextElement();
            query.put(key, options.get(key));
        }
        query.put("name", profileName);
        HttpRequest request = new HttpRequest(address, 1);
        // The listener ignores every outcome, so the caller never learns about a failure or a
        // timeout.
        request.setListener(new ResponseListener() {
            public void onResponse(int code, Object data)
            {
            }
        });
        request.send(query, null);
    }
}
