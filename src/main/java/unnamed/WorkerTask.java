package unnamed;

/**
 * Watches a request once its body is sent: if no response came within TIMEOUT ms, it cancels the
 * request and reports code 2 to its listener.
 */
final class WorkerTask
    implements Runnable
{

    WorkerTask(HttpRequest request)
    {
        this.request = request;
    }

    public final void run()
    {
        // Checks every 500 ms, so a response can be noticed up to 500 ms late, and waiting ends
        // after 60 checks.
        for(int waited = 0; waited < TIMEOUT && !HttpRequest.isResponded(request); waited += 500)
        {
            try
            {
                Thread.sleep(500L);
            }
            catch(InterruptedException e)
            {
                e.printStackTrace();
            }
        }
        if(!HttpRequest.isResponded(request))
        {
            HttpRequest.cancel(request);
            HttpRequest.getListener(request).onResponse(2, null);
        }
    }

    private static final int TIMEOUT = 30000;
    private final HttpRequest request;
}
