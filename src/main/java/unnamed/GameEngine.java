/*
 * Stores one pending launch request and hands every state change to a StateHandler built around
 * this engine. The static accessors take the engine as an argument and expose its private fields,
 * so the handler can read the screen, target, profile, options and delay and clear the pending
 * flag. requestLaunch has to come before the state change that should act on it, because setState
 * only forwards the state.
 */
package unnamed;

import java.util.Hashtable;

/**
 * Passes its state changes to the StateHandler it creates, which sets the screen's status or starts
 * the pending launch of the target.
 */
final class GameEngine
{

    static final class View
    {
        int status;

        final void setStatus(int status)
        {
            this.status = status;
        }
    }

    static final class Target
    {
        final String address;

        Target(String address)
        {
            this.address = address;
        }
    }

    static final class Profile
    {
        final String name;

        Profile(String name)
        {
            this.name = name;
        }
    }

    GameEngine(View view)
    {
        screen = view;
        // The handler is created once and serves every later setState call.
        listener = new StateHandler(this, (byte)0);
    }

    /**
     * The next state 1 then launches target with profile and options, delay ms after it came.
     */
    final void requestLaunch(Target target, Profile profile, Hashtable options, long delay)
    {
        this.target = target;
        this.profile = profile;
        this.options = options;
        launchDelay = delay;
        // The flag is set after all of the launch data are stored, so once it is true the fields
        // hold this request's values.
        launchPending = true;
    }

    final void setState(int state)
    {
        listener.onStateChanged(state);
    }

    /**
     * These static accessors are the handler's only way into the engine's private state.
     */
    static boolean isLaunchPending(GameEngine e)
    {
        return e.launchPending;
    }

    static void clearLaunchPending(GameEngine e)
    {
        e.launchPending = false;
    }

    static long getLaunchDelay(GameEngine e)
    {
        return e.launchDelay;
    }

    static View getScreen(GameEngine e)
    {
        return e.screen;
    }

    static Target getTarget(GameEngine e)
    {
        return e.target;
    }

    static Profile getProfile(GameEngine e)
    {
        return e.profile;
    }

    static Hashtable getOptions(GameEngine e)
    {
        return e.options;
    }

    private final View screen;
    private final StateListener listener;
    /**
     * The flag stays true until clearLaunchPending is called; a second requestLaunch before that
     * replaces the earlier target, profile, options and delay.
     */
    private boolean launchPending;
    private long launchDelay;
    private Target target;
    private Profile profile;
    private Hashtable options;
}
