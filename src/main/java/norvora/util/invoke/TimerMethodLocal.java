/*
 * Offers TimerMethodBase's scheduling operations as an EJB local interface.
 */
package norvora.util.invoke;

import javax.ejb.Local;

@Local
public interface TimerMethodLocal extends TimerMethodBase {

}
