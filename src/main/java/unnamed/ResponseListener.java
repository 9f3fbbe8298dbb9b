package unnamed;

/**
 * Receives the outcome of an HttpRequest: code 1 with the body bytes (null when empty) on a 200
 * status, 3 with "" on any other status, 2 with null on an exception or a timeout.
 */
public interface ResponseListener
{

    /**
     * Callers read data by code: byte[] or null for 1, a String for 3.
     */
    public abstract void onResponse(int code, Object data);
}
