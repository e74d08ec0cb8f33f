/*
 * Acts as the client-side proxy for RMIMethodHome over RMI-IIOP. When the target is remote,
 * create() sends a "create" request through the ORB and reads back an RMIMethod reference. When
 * the target is in the same process, it calls the servant directly and copies the result or
 * exception through the ORB. Class objects are resolved lazily and cached in static fields.
 */
package norvora.util.invoke;

import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

public class _RMIMethodHome_Stub
        extends Stub
        implements RMIMethodHome {

    private static final String[] _type_ids = {
            "RMI:norvora.util.invoke.RMIMethodHome:0000000000000000"};

    /**
     * Returns a copy, so callers cannot alter the shared id array.
     */
    public String[] _ids() { return (String[])_type_ids.clone(); }

    /**
     * Null until first use; create() fills these through classForName.
     */
    static Class class$norvora$util$invoke$RMIMethod;
    static Class class$norvora$util$invoke$RMIMethodHome;

    @SuppressWarnings("unchecked")
    static Class classForName(String className) {
        // A missing class becomes NoClassDefFoundError, an Error, so create() need not declare it.
        try { return Class.forName(className); }
        catch (ClassNotFoundException ex) { throw new NoClassDefFoundError(ex.getMessage()); }
    }

    @SuppressWarnings("unchecked")
    public RMIMethod create( ) throws java.rmi.RemoteException {
        if (!Util.isLocal(this)) {
            RMIMethod result;
            org.omg.CORBA.portable.InputStream _in = null;
            try {
                try {
                    org.omg.CORBA.portable.OutputStream _out = _request("create",true);
                    _in = _invoke(_out);
                    result = (RMIMethod)_in.read_Object(class$norvora$util$invoke$RMIMethod != null ? class$norvora$util$invoke$RMIMethod : (class$norvora$util$invoke$RMIMethod = classForName("norvora.util.invoke.RMIMethod")));
                    return result;
                } catch (org.omg.CORBA.portable.ApplicationException _ae) {
                    _in = _ae.getInputStream();
                    String _id = _in.read_string();
                    // create() declares no application exceptions, so any such reply is reported
                    // by its repository id.
                    throw new java.rmi.UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                    // The ORB asked for the request to be sent again, so the call simply restarts.
                    return create(         );
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw Util.mapSystemException(ex);
            } finally {
                _releaseReply(_in);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("create",class$norvora$util$invoke$RMIMethodHome != null ? class$norvora$util$invoke$RMIMethodHome : (class$norvora$util$invoke$RMIMethodHome = classForName("norvora.util.invoke.RMIMethodHome")));
            if (_so == null) {
                // No local servant is available, so the call restarts and isLocal is checked
                // again.
                return create(         );
            }
            try {
                RMIMethod result = ((RMIMethodHome)_so.servant).create(         );
                // Copying keeps pass-by-value behaviour the same as on the remote path.
                return (RMIMethod)Util.copyObject(result,_orb());
            } catch (java.lang.Throwable ex) {
                Throwable exCopy = (Throwable)Util.copyObject(ex,_orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

}
