/*
 * Sends one HTTP request on a background thread and reports the outcome to a ResponseListener.
 * send turns the two parameter tables into key=value strings, stores them in fields and starts a
 * thread; run picks the URL and method, writes any body through writeBody, and readResponse reads
 * the reply. The listener gets code 1 with the body on status 200, 3 with an empty string on any
 * other status, and 2 with null when an exception escapes run. The static helpers give access to
 * the cancelled, responded and listener fields.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public final class HttpRequest
    implements Runnable
{

    /**
     * Method 1 asks for GET and 2 for POST; a request with a body always goes as POST.
     */
    public HttpRequest(String urlString, int method)
    {
        worker = null;
        this.url = urlString;
        this.method = method;
        headers = new Vector();
        cancelled = false;
        responded = false;
    }

    /**
     * Pairs from each table are joined as key=value with & between them, in the table's
     * enumeration order and without URL encoding; a null or empty table leaves the matching field
     * null. Each call starts a new thread that reads these fields, so setListener and addHeader
     * must come before it.
     */
    public final void send(Hashtable dict, Hashtable postParams)
    {
        StringBuffer query = new StringBuffer("");
        if(dict != null && dict.size() > 0)
        {
            Enumeration paramKeys = dict.keys();
            while(paramKeys.hasMoreElements()) 
            {
                String key = paramKeys.nextElement().toString();
                query.append(key).append("=").append(dict.get(key).toString());
                if(paramKeys.hasMoreElements())
                {
                    query.append("&");
                }
            }
            queryString = query.toString();
        } else
        {
            queryString = null;
        }
        if(postParams != null && postParams.size() > 0)
        {
            Enumeration bodyKeys = postParams.keys();
            StringBuffer body = new StringBuffer("");
            while(bodyKeys.hasMoreElements()) 
            {
                String key = bodyKeys.nextElement().toString();
                body.append(key).append("=").append(postParams.get(key).toString());
                if(bodyKeys.hasMoreElements())
                {
                    body.append("&");
                }
            }
            postBody = body.toString();
            if(!isGet())
            {
                NetUtil.toBytes(postBody);
            }
        } else
        {
            postBody = null;
        }
        bytesSent = 0;
        worker = new Thread(this);
        worker.start();
    }

    public final void setListener(ResponseListener l)
    {
        listener = l;
    }

    /**
     * Pairs are kept in the order added and passed to setRequestProperty in that order before any
     * body is written.
     */
    public final void addHeader(String key, String value)
    {
        headers.addElement(new String[] {
            key, value
        });
    }
    
    public final void run()
    {
        HttpConnection httpconnection = null;
        boolean failed = false;
        String query = queryString;
        try
        {
            // Query parameters go in the URL only when there is a body or the request is GET.
            // Otherwise the URL is opened bare, and sent as GET only when there is neither.
            if(query != null && query.length() > 0 && (postBody != null || isGet()))
            {
                httpconnection = (HttpConnection)Connector.open((new StringBuffer()).append(url).append("?").append(query).toString(), Connector.READ_WRITE, true);
                if(postBody != null)
                {
                    httpconnection.setRequestMethod("POST");
                } else
                {
                    httpconnection.setRequestMethod("GET");
                }
            } else
            {
                // Example: method 2 with query a=1 and no body opens the bare URL as POST, and the
                // branch below writes a=1 as the body; method 1 with neither opens it as GET.
                httpconnection = (HttpConnection)Connector.open(url, Connector.READ_WRITE, true);
                httpconnection.setRequestMethod(postBody == null && isGet() ? "GET" : "POST");
            }
            applyHeaders(httpconnection);
            // With method 2 and no body, the query string is sent as the body.
            if(method == 2 && postBody == null && httpconnection != null)
            {
                writeBody(httpconnection, query);
            } else
            if(postBody != null && httpconnection != null)
            {
                writeBody(httpconnection, postBody);
            } else
            {
                bytesSent = 1;
            }
            queryString = null;
            postBody = null;
            readResponse(httpconnection);
        }
        catch(SecurityException e)
        {
            failed = true;
            e.printStackTrace();
        }
        catch(IOException e)
        {
            failed = true;
            e.printStackTrace();
        }
        catch(Exception e)
        {
            failed = true;
            e.printStackTrace();
        }
        finally
        {
            if(httpconnection != null)
            {
                try
                {
                    httpconnection.close();
                }
                catch(IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        // The failure report does not check cancelled, so a cancelled request that fails still
        // gets code 2, and it needs a listener set, as no null check is made.
        if(failed)
        {
            listener.onResponse(2, null);
        }
    }


    /**
     * Bytes are written one at a time so bytesSent grows by one per byte; the WorkerTask thread is
     * started, given this request, after the last byte and before the stream closes.
     */
    private void writeBody(HttpConnection httpconnection, String textBody) throws IOException
    {
        DataOutputStream dataoutputstream;
        dataoutputstream = httpconnection.openDataOutputStream();
        byte bytes[] = NetUtil.toBytes(textBody);
        for(int i = 0; i < bytes.length; i++)
        {
            dataoutputstream.write(bytes[i]);
            bytesSent++;
        }
        (new Thread(new WorkerTask(this))).start();
        if(dataoutputstream != null)
            dataoutputstream.close();
    }

    private void readResponse(HttpConnection httpconnection) throws IOException
    {
        // getResponseCode makes the connection send the request and wait for the reply, so any
        // body must already be written.
        int status = httpconnection.getResponseCode();
        switch (status)
        {
            // Any status other than 200 gives code 3 with an empty string, and no body is read.
            default:
                responded = true;
                if(!cancelled)
                {
                    listener.onResponse(3, "");
                }
                break;
            case HttpConnection.HTTP_OK: 
                DataInputStream datainputstream = httpconnection.openDataInputStream();
                byte body[];
                int length;
                // read the announced length if known, otherwise until end of stream
                if((length = (int)httpconnection.getLength()) > 0)
                {
                    int offset = 0;
                    int count = 0;
                    body = new byte[length];
                    // Each read adds its count to offset until the array is full or read returns
                    // -1. Example: length 10 with reads of 6 then 4 ends at offset 10; if the
                    // stream ends after 6, count becomes -1, offset becomes 5 and the check below
                    // throws.
                    for(; offset != length && count != -1; offset += count = datainputstream.read(body, offset, length - offset)) { }
                    if(offset != length)
                    {
                        throw new IOException("body shorter than its length");
                    }
                } else
                {
                    ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
                    int b;
                    while((b = datainputstream.read()) != -1) 
                    {
                        bytearrayoutputstream.write(b);
                    }
                    body = bytearrayoutputstream.toByteArray();
                    try
                    {
                        bytearrayoutputstream.close();
                    }
                    catch(Throwable x)
                    {
                        x.printStackTrace();
                    }
                }
                if(datainputstream != null)
                {
                    datainputstream.close();
                }
                // responded is set even when cancelled, so isResponded shows the reply arrived
                // whether or not the listener was told; an empty body is reported as code 1 with
                // null.
                responded = true;
                if(!cancelled)
                {
                    if(body != null && body.length > 0)
                    {
                        listener.onResponse(1, body);
                    } else
                    {
                        listener.onResponse(1, null);
                    }
                }
                break;
        }
    }

    private void applyHeaders(HttpConnection httpconnection) throws IOException
    {
        for(int i = 0; i < headers.size(); i++)
        {
            String header[] = (String[])headers.elementAt(i);
            httpconnection.setRequestProperty(header[0], header[1]);
        }

    }

    private boolean isGet()
    {
        return method == 1;
    }

    /**
     * Only sets the flag and returns true; it does not stop the thread or close the connection, it
     * only keeps readResponse from calling the listener.
     */
    static boolean cancel(HttpRequest request)
    {
        return request.cancelled = true;
    }

    static boolean isResponded(HttpRequest request)
    {
        return request.responded;
    }

    static ResponseListener getListener(HttpRequest request)
    {
        return request.listener;
    }

    private ResponseListener listener;
    private int bytesSent;
    private String queryString;
    private String url;
    private boolean cancelled;
    private boolean responded;
    private Thread worker;
    private int method;
    private Vector headers;
    private String postBody;
}
