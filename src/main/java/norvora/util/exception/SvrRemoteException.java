package norvora.util.exception;

/**
 * A failure reported by a remote server call.
 */
public class SvrRemoteException extends Exception {

  // ___________________________________________________________________________
  private static final long serialVersionUID = 1L;

}
