/*
 * The scheduling operations of TimerMethodBase, as the type RMITimer implements.
 */
package norvora.util.invoke;

public interface TimerMethod extends TimerMethodBase {

}
