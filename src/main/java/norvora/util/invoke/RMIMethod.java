package norvora.util.invoke;

/**
 * The remote invoker as reached over RMI-IIOP through
 * {@link RMIMethodHome#create()}.
 */
public interface RMIMethod extends Method {

}
