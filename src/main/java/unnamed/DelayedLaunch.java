/*
 * Waits on its own thread until the engine's launch delay has passed since run began, checking
 * every two seconds, then calls NetUtil.launch with the engine's target address, profile name and
 * options; the delay is reread on each check.
 */
package unnamed;

final class DelayedLaunch
    implements Runnable
{

    DelayedLaunch(StateHandler handler)
    {
        this.handler = handler;
    }

    public final void run()
    {
        long start = System.currentTimeMillis();
        while(start + GameEngine.getLaunchDelay(StateHandler.getEngine(handler)) > System.currentTimeMillis()) 
        {
            try
            {
                Thread.sleep(2000L);
            }
            catch(InterruptedException e)
            {
                e.printStackTrace();
            }
        }
        NetUtil.launch(GameEngine.getTarget(StateHandler.getEngine(handler)).address, GameEngine.getProfile(StateHandler.getEngine(handler)).name, GameEngine.getOptions(StateHandler.getEngine(handler)));
    }

    private final StateHandler handler;
}
