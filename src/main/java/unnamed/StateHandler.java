/*
 * Sets the engine screen's status to 1 for state 1 and to 2 for any other state, except that state
 * 1 with a launch pending starts a DelayedLaunch thread instead.
 */
package unnamed;

final class StateHandler
    implements StateListener
{

    private StateHandler(GameEngine engine)
    {
        this.engine = engine;
    }

    public final void onStateChanged(int state)
    {
        // Values 1 to 7 keep their value; any other becomes 2.
        switch(state)
        {
        default:
        case 2:
            state = 2;
            break;

        case 1:
            state = 1;
            break;

        case 3:
            state = 3;
            break;

        case 4:
            state = 4;
            break;

        case 5:
            state = 5;
            break;

        case 6:
            state = 6;
            break;

        case 7:
            state = 7;
            break;
        }
        if(GameEngine.isLaunchPending(engine) && state == 1)
        {
            // The pending flag is cleared before the thread starts, so a later state 1 starts no
            // second launch unless the flag is set again; the screen status is left unchanged
            // here.
            GameEngine.clearLaunchPending(engine);
            (new Thread(new DelayedLaunch(this))).start();
            return;
        }
        if(state != 1)
        {
            GameEngine.getScreen(engine).setStatus(2);
            return;
        } else
        {
            GameEngine.getScreen(engine).setStatus(1);
            return;
        }
    }

    static GameEngine getEngine(StateHandler handler)
    {
        return handler.engine;
    }

    StateHandler(GameEngine engine, byte unused)
    {
        this(engine);
    }

    private final GameEngine engine;
}
