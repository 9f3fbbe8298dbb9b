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

/**
 * Sends one HTTP request on its own thread and reports to the listener. Code 1 carries the body on
 * a 200 status, 3 marks any other status, and 2 marks an exception.
 */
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
     * Joins the parameters as key=value pairs separated by "&" in Hashtable order. Nothing is
     * URL-encoded. Null values throw a NullPointerException. The result of toBytes here is
     * discarded.
     */
    public final void send(Hashtable dict, Hashtable postParams)
    {
        StringBuffer urlstringbuffer = new StringBuffer("");
        if(dict != null && dict.size() > 0)
        {
            Enumeration paramKeys = dict.keys();
            while(paramKeys.hasMoreElements()) 
            {
                String key = paramKeys.nextElement().toString();
                urlstringbuffer.append(key).append("=").append(dict.get(key).toString());
                if(paramKeys.hasMoreElements())
                {
                    urlstringbuffer.append("&");
                }
            }
            queryString = urlstringbuffer.toString();
        } else
        {
            queryString = null;
        }
        if(postParams != null && postParams.size() > 0)
        {
            Enumeration enumeration1 = postParams.keys();
            StringBuffer stringbuffer1 = new StringBuffer("");
            while(enumeration1.hasMoreElements()) 
            {
                String s1 = enumeration1.nextElement().toString();
                stringbuffer1.append(s1).append("=").append(postParams.get(s1).toString());
                if(enumeration1.hasMoreElements())
                {
                    stringbuffer1.append("&");
                }
            }
            postBody = stringbuffer1.toString();
            String s2 = postBody;
            if(!isGet())
            {
                NetUtil.toBytes(s2);
            }
        } else
        {
            postBody = null;
        }
        bytesSent = 0;
        worker = new Thread(this);
        worker.start();
    }

    /**
     * Must be set before send. The error and response paths call the listener without a null
     * check.
     */
    public final void setListener(ResponseListener l)
    {
        listener = l;
    }

    public final void addHeader(String key, String value)
    {
        headers.addElement(new String[] {
            key, value
        });
    }
    
    public final void run()
    {
        HttpConnection httpconnection = null;
        boolean flag = false;
        String s = queryString;
        try
        {
            // Query parameters go in the URL only when there is a body or the request is GET.
            // Otherwise the URL is opened bare, and sent as GET only when there is neither.
            if(s != null && s.length() > 0 && (postBody != null || isGet()))
            {
                httpconnection = (HttpConnection)Connector.open((new StringBuffer()).append(url).append("?").append(s).toString(), 3, true);
                if(postBody != null)
                {
                    httpconnection.setRequestMethod("POST");
                } else
                {
                    httpconnection.setRequestMethod("GET");
                }
            } else
            {
                httpconnection = (HttpConnection)Connector.open(url, 3, true);
                httpconnection.setRequestMethod(postBody == null && isGet() ? "GET" : "POST");
            }
            applyHeaders(httpconnection);
            // With method 2 and no body, the query string is sent as the body.
            if(method == 2 && postBody == null && httpconnection != null)
            {
                writeBody(httpconnection, s);
            } else
            if(postBody != null && httpconnection != null)
            {
                writeBody(httpconnection, postBody);
            } else
            {
                bytesSent = 1;
            }
            // Clears the query and body so a repeated run will not send them again.
            queryString = null;
            postBody = null;
            readResponse(httpconnection);
        }
        catch(SecurityException securityexception)
        {
            flag = true;
            securityexception.printStackTrace();
        }
        catch(IOException ioexception)
        {
            flag = true;
            ioexception.printStackTrace();
        }
        catch(Exception exception)
        {
            flag = true;
            exception.printStackTrace();
        }
        finally
        {
            if(httpconnection != null)
            {
                try
                {
                    httpconnection.close();
                }
                catch(IOException ioexception2)
                {
                    ioexception2.printStackTrace();
                }
            }
        }
        // Any exception reports code 2 with null data, even after cancel.
        if(flag)
        {
            listener.onResponse(2, null);
        }
    }


    /**
     * bytesSent counts bytes one by one as they are written. WorkerTask starts before the stream
     * closes.
     */
    private void writeBody(HttpConnection httpconnection, String textBody) throws IOException
    {
        DataOutputStream dataoutputstream;
        dataoutputstream = httpconnection.openDataOutputStream();
        byte abyte0[] = NetUtil.toBytes(textBody);
        for(int i = 0; i < abyte0.length; i++)
        {
            dataoutputstream.write(abyte0[i]);
            bytesSent++;
        }
        (new Thread(new WorkerTask(this))).start();
        if(dataoutputstream != null)
            dataoutputstream.close();
    }

    private void readResponse(HttpConnection httpconnection) throws IOException
    {
        int i = httpconnection.getResponseCode();
        switch (i)
        {
            default:
                responded = true;
                if(!cancelled)
                {
                    listener.onResponse(3, "");
                }
                break;
            case 200: 
                DataInputStream datainputstream = httpconnection.openDataInputStream();
                byte abyte0[];
                int l;
                // read the announced length if known, otherwise until end of stream
                if((l = (int)httpconnection.getLength()) > 0)
                {
                    int i1 = 0;
                    int j1 = 0;
                    abyte0 = new byte[l];
                    for(; i1 != l && j1 != -1; i1 += j1 = datainputstream.read(abyte0, i1, l - i1)) { }
                    if(i1 != l)
                    {
                        throw new IOException("body shorter than its length");
                    }
                } else
                {
                    ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
                    int k1;
                    while((k1 = datainputstream.read()) != -1) 
                    {
                        bytearrayoutputstream.write(k1);
                    }
                    abyte0 = bytearrayoutputstream.toByteArray();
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
                responded = true;
                if(!cancelled)
                {
                    // An empty 200 body is reported as null rather than as an empty array.
                    if(abyte0 != null && abyte0.length > 0)
                    {
                        listener.onResponse(1, abyte0);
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
            String as[] = (String[])headers.elementAt(i);
            httpconnection.setRequestProperty(as[0], as[1]);
        }

    }

    private boolean isGet()
    {
        return method == 1;
    }

    /**
     * Only suppresses listener calls in readResponse. The connection is not interrupted.
     */
    static boolean cancel(HttpRequest httprequest)
    {
        return httprequest.cancelled = true;
    }

    static boolean isResponded(HttpRequest httprequest)
    {
        return httprequest.responded;
    }

    static ResponseListener getListener(HttpRequest httprequest)
    {
        return httprequest.listener;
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
