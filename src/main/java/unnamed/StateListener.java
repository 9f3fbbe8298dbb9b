/*
 * Receives each new state that GameEngine.setState hands to its handler.
 */
package unnamed;

interface StateListener
{

    public abstract void onStateChanged(int state);
}
