/*
 * Client-side RMI-IIOP stub for the four overloads of invoke declared by RMIMethod. Each overload
 * first asks Util.isLocal whether a servant shares this ORB. If none does, it marshals the
 * arguments into a CORBA request named after the parameter types, sends it, and reads the Object
 * result or a mapped exception. If one does, it copies the arguments, calls the servant directly
 * as a Method, and copies back the result or exception. The four overloads share four static Class
 * fields, each loaded on first use through classForName.
 */
package norvora.util.invoke;

import java.io.Serializable;

import org.omg.CORBA.portable.ObjectImpl;

public class _RMIMethod_Stub extends
  javax.rmi.CORBA.Stub implements norvora.util.invoke.RMIMethod {
  /**
   * Repository ids this stub reports. RMIMethod comes first and Method second, and the local path
   * casts the servant to Method.
   */
  private final static String[] _type_ids = { "RMI:norvora.util.invoke.RMIMethod:0000000000000000",
    "RMI:norvora.util.invoke.Method:0000000000000000" };

  @Override
  public String[] _ids() {
    // Returns a clone so that no caller can change the shared static array that every stub
    // instance reports.
    return _type_ids.clone();
  }

  /**
   * Arrays implement Serializable, so this cast always succeeds; a null array passes through as
   * null. The cast lets an Object[] reach write_value(Serializable, Class).
   */
  private Serializable castArray(Object array) {
    return (Serializable) array;
  }

  /**
   * Turns the checked ClassNotFoundException into NoClassDefFoundError so the lazy-load
   * expressions need no try block. That error is neither a CORBA SystemException nor caught
   * elsewhere, so it reaches the caller unchanged.
   */
  static Class classForName(final String className) {
    try {
      return Class.forName(className);
    } catch (final java.lang.ClassNotFoundException e) {
      throw new java.lang.NoClassDefFoundError(e.getMessage());
    }
  }

  @Override
  public java.lang.Object invoke(final java.lang.String arg1,
    final java.lang.String arg2, final java.lang.Object[] arg3)
    throws java.rmi.RemoteException, norvora.util.exception.SvrRemoteException {

    // isLocal is true only when the stub is connected to a servant in the same ORB. Only that case
    // may take the direct-call branch; every other case goes over the wire.
    if (!javax.rmi.CORBA.Util.isLocal(this)) { // if remote

      // Starts as null so the finally block can call _releaseReply even when no reply was ever
      // received.
      org.omg.CORBA_2_3.portable.InputStream _in_stream = null;

      try {
        try {
          // The operation name encodes each parameter type in order and must match the server side
          // exactly, or the call will not reach this overload. The flag true means a reply is
          // expected.
          final org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _request(
            "invoke__CORBA_WStringValue__CORBA_WStringValue__org_omg_boxedRMI_java_lang_seq1_Object",
            true);

          // Arguments must be written in the same order the server reads them. The strings are
          // written as value types, so a null is allowed.
          out.write_value(arg1,
            stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
          // The conditional assigns stringClass on first use and reuses it afterwards. Two threads
          // racing here can only load the same class twice, with the same result.
          out.write_value(arg2,
            stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
          // The array is written as a boxed RMI sequence of Object, so each element must itself be
          // marshallable.
          out.write_value(
            castArray(arg3),
            objectArrayClass != null ? objectArrayClass
              : (objectArrayClass = classForName("[Ljava.lang.Object;")));

          // _invoke sends the request and blocks for the reply. A declared user exception arrives
          // as ApplicationException, and a needed resend arrives as RemarshalException.
          _in_stream = (org.omg.CORBA_2_3.portable.InputStream) _invoke(out);

          // readAny is used because the declared return type is Object, so the reply carries its
          // own type information.
          return (java.lang.Object) javax.rmi.CORBA.Util.readAny(_in_stream);
        } catch (final org.omg.CORBA.portable.ApplicationException ex) {

          // The reply stream of a user exception starts with the exception's repository id.
          // Reading it into _in_stream means finally releases this stream.
          _in_stream = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
          final String _id = _in_stream.read_string();

          // Only the SvrRemoteException id is recognised, and its value follows the id in the
          // stream. Any other id becomes an UnexpectedException whose message is the raw id.
          if (_id.equals("IDL:norvora/util/_exception/SvrRemoteEx:1.0")) {
            throw (norvora.util.exception.SvrRemoteException) _in_stream.read_value(svrRemoteExceptionClass != null ? svrRemoteExceptionClass
              : (svrRemoteExceptionClass = classForName("norvora.util.exception.SvrRemoteException")));
          } else {
            throw new java.rmi.UnexpectedException(_id);
          }
        } catch (final org.omg.CORBA.portable.RemarshalException _ex) {
          // the request has to be sent again
          return invoke(arg1, arg2, arg3);
        }
      } catch (final org.omg.CORBA.SystemException ex) {
        // mapSystemException turns a CORBA system exception such as COMM_FAILURE into the matching
        // java.rmi RemoteException subclass.
        throw javax.rmi.CORBA.Util.mapSystemException(ex);
      } finally {
        // Runs on every outcome: normal return, exception, or the retry after remarshal.
        _releaseReply(_in_stream);
      }

    } else {

      // Returns a ServantObject only if the servant can be called locally and is of type Method.
      // On null, the code skips to the retry at the end of the branch.
      final org.omg.CORBA.portable.ServantObject _so = ((ObjectImpl) this)._servant_preinvoke(
        "invoke__CORBA_WStringValue__CORBA_WStringValue__org_omg_boxedRMI_java_lang_seq1_Object",
        methodClass != null ? methodClass
          : (methodClass = classForName("norvora.util.invoke.Method")));

      if (_so != null) {
        try {
          // All arguments are copied in one call so that RMI pass-by-value holds: the servant
          // cannot change the caller's array. References shared between arguments stay shared in
          // the copies.
          final java.lang.Object[] rmiParams = javax.rmi.CORBA.Util.copyObjects(
            new java.lang.Object[] { arg1, arg2, arg3 },
            this._orb());

          // copyObjects keeps positions, so index 0 is arg1, index 1 is arg2 and index 2 is arg3.
          final java.lang.String arg1Copy = (java.lang.String) rmiParams[0];
          final java.lang.String arg2Copy = (java.lang.String) rmiParams[1];
          final java.lang.Object[] arg3Copy = (java.lang.Object[]) rmiParams[2];

          // Calls the implementation directly, with no marshalling, on the servant obtained above.
          final java.lang.Object ret = ((norvora.util.invoke.Method) _so.servant).invoke(
            arg1Copy, arg2Copy, arg3Copy);
          // The result is copied too, so the caller and the servant never hold the same mutable
          // object.
          return (java.lang.Object) javax.rmi.CORBA.Util.copyObject(ret, this._orb());
        } catch (final java.lang.Throwable ex) {
          // Any Throwable from the copy or the call is copied, so it looks as if it had come over
          // the wire.
          final java.lang.Throwable exCopy = (java.lang.Throwable) javax.rmi.CORBA.Util.copyObject(
            ex,
            this._orb());

          // SvrRemoteException is declared, so it is rethrown as it is. Any other Throwable goes
          // through wrapException and becomes the exception a remote caller would see.
          if (exCopy instanceof norvora.util.exception.SvrRemoteException) {
            throw (norvora.util.exception.SvrRemoteException) exCopy;
          } else {
            throw javax.rmi.CORBA.Util.wrapException(exCopy);
          }
        } finally {

          // Every successful _servant_preinvoke must be paired with this call, whether the servant
          // call returned or threw.
          this._servant_postinvoke(_so);
        }

      }

      // no local servant available, try again
      return invoke(arg1, arg2, arg3);
    }

  }

  /**
   * Five-argument overload. It follows the same remote and local flow as the three-argument one;
   * only the operation name and the argument list differ.
   */
  @Override
  public java.lang.Object invoke(final java.lang.String arg1,
    final java.lang.String arg2, final java.lang.Object[] arg3,
    final java.lang.String arg4, final java.lang.String arg5)
    throws java.rmi.RemoteException, norvora.util.exception.SvrRemoteException {

    if (!javax.rmi.CORBA.Util.isLocal(this)) { // if remote

      org.omg.CORBA_2_3.portable.InputStream _in_stream = null;

      try {
        try {
          // The operation name adds two string values after the array, matching arg4 and arg5.
          final org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _request(
            "invoke__CORBA_WStringValue__CORBA_WStringValue__org_omg_boxedRMI_java_lang_seq1_Object__CORBA_WStringValue__CORBA_WStringValue",
            true);

          out.write_value(arg1,
            stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
          out.write_value(arg2,
            stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
          out.write_value(
            castArray(arg3),
            objectArrayClass != null ? objectArrayClass
              : (objectArrayClass = classForName("[Ljava.lang.Object;")));
          // arg4 and arg5 are written after the array, in signature order, to match the operation
          // name.
          out.write_value(arg4,
            stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
          out.write_value(arg5,
            stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));

          _in_stream = (org.omg.CORBA_2_3.portable.InputStream) _invoke(out);

          return (java.lang.Object) javax.rmi.CORBA.Util.readAny(_in_stream);
        } catch (final org.omg.CORBA.portable.ApplicationException ex) {

          _in_stream = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
          final String _id = _in_stream.read_string();

          if (_id.equals("IDL:norvora/util/_exception/SvrRemoteEx:1.0")) {
            throw (norvora.util.exception.SvrRemoteException) _in_stream.read_value(svrRemoteExceptionClass != null ? svrRemoteExceptionClass
              : (svrRemoteExceptionClass = classForName("norvora.util.exception.SvrRemoteException")));
          } else {
            throw new java.rmi.UnexpectedException(_id);
          }
        } catch (final org.omg.CORBA.portable.RemarshalException _ex) {
          // the request has to be sent again
          return invoke(arg1, arg2, arg3, arg4, arg5);
        }
      } catch (final org.omg.CORBA.SystemException ex) {
        throw javax.rmi.CORBA.Util.mapSystemException(ex);
      } finally {
        _releaseReply(_in_stream);
      }

    } else {

      final org.omg.CORBA.portable.ServantObject _so = ((ObjectImpl) this)._servant_preinvoke(
        "invoke__CORBA_WStringValue__CORBA_WStringValue__org_omg_boxedRMI_java_lang_seq1_Object__CORBA_WStringValue__CORBA_WStringValue",
        methodClass != null ? methodClass
          : (methodClass = classForName("norvora.util.invoke.Method")));

      if (_so != null) {
        try {
          // The five arguments are copied together, keeping their positions for the casts below.
          final java.lang.Object[] rmiParams = javax.rmi.CORBA.Util.copyObjects(
            new java.lang.Object[] { arg1, arg2, arg3, arg4, arg5 },
            this._orb());

          final java.lang.String arg1Copy = (java.lang.String) rmiParams[0];
          final java.lang.String arg2Copy = (java.lang.String) rmiParams[1];
          final java.lang.Object[] arg3Copy = (java.lang.Object[]) rmiParams[2];
          final java.lang.String arg4Copy = (java.lang.String) rmiParams[3];
          final java.lang.String arg5Copy = (java.lang.String) rmiParams[4];

          // Calls the five-argument Method overload on the servant with the copied values.
          final java.lang.Object ret = ((norvora.util.invoke.Method) _so.servant).invoke(
            arg1Copy, arg2Copy, arg3Copy, arg4Copy, arg5Copy);
          return (java.lang.Object) javax.rmi.CORBA.Util.copyObject(ret, this._orb());
        } catch (final java.lang.Throwable ex) {
          final java.lang.Throwable exCopy = (java.lang.Throwable) javax.rmi.CORBA.Util.copyObject(
            ex,
            this._orb());

          if (exCopy instanceof norvora.util.exception.SvrRemoteException) {
            throw (norvora.util.exception.SvrRemoteException) exCopy;
          } else {
            throw javax.rmi.CORBA.Util.wrapException(exCopy);
          }
        } finally {

          this._servant_postinvoke(_so);
        }

      }

      // no local servant available, try again
      return invoke(arg1, arg2, arg3, arg4, arg5);
    }

  }

  /**
   * Two-argument overload: a string and an Object array, using the same remote and local flow.
   */
  @Override
  public java.lang.Object invoke(final java.lang.String arg1, final java.lang.Object[] arg2)
    throws java.rmi.RemoteException, norvora.util.exception.SvrRemoteException {

    if (!javax.rmi.CORBA.Util.isLocal(this)) { // if remote

      org.omg.CORBA_2_3.portable.InputStream _in_stream = null;

      try {
        try {
          // The operation name lists one string value and one boxed Object sequence, in the order
          // they are written below.
          final org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _request(
            "invoke__CORBA_WStringValue__org_omg_boxedRMI_java_lang_seq1_Object",
            true);

          out.write_value(arg1,
            stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
          // The array is the second value written, matching its place in the operation name.
          out.write_value(
            castArray(arg2),
            objectArrayClass != null ? objectArrayClass
              : (objectArrayClass = classForName("[Ljava.lang.Object;")));

          _in_stream = (org.omg.CORBA_2_3.portable.InputStream) _invoke(out);

          return (java.lang.Object) javax.rmi.CORBA.Util.readAny(_in_stream);
        } catch (final org.omg.CORBA.portable.ApplicationException ex) {

          _in_stream = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
          final String _id = _in_stream.read_string();

          if (_id.equals("IDL:norvora/util/_exception/SvrRemoteEx:1.0")) {
            throw (norvora.util.exception.SvrRemoteException) _in_stream.read_value(svrRemoteExceptionClass != null ? svrRemoteExceptionClass
              : (svrRemoteExceptionClass = classForName("norvora.util.exception.SvrRemoteException")));
          } else {
            throw new java.rmi.UnexpectedException(_id);
          }
        } catch (final org.omg.CORBA.portable.RemarshalException _ex) {
          // the request has to be sent again
          return invoke(arg1, arg2);
        }
      } catch (final org.omg.CORBA.SystemException ex) {
        throw javax.rmi.CORBA.Util.mapSystemException(ex);
      } finally {
        _releaseReply(_in_stream);
      }

    } else {

      // The local lookup must use the same operation name as the remote request so that both paths
      // resolve to this overload.
      final org.omg.CORBA.portable.ServantObject _so = ((ObjectImpl) this)._servant_preinvoke(
        "invoke__CORBA_WStringValue__org_omg_boxedRMI_java_lang_seq1_Object",
        methodClass != null ? methodClass
          : (methodClass = classForName("norvora.util.invoke.Method")));

      if (_so != null) {
        try {
          // Only two values are copied; index 0 is the string and index 1 is the array.
          final java.lang.Object[] rmiParams = javax.rmi.CORBA.Util.copyObjects(
            new java.lang.Object[] { arg1, arg2 },
            this._orb());

          final java.lang.String arg1Copy = (java.lang.String) rmiParams[0];
          final java.lang.Object[] arg2Copy = (java.lang.Object[]) rmiParams[1];

          final java.lang.Object ret = ((norvora.util.invoke.Method) _so.servant).invoke(
            arg1Copy, arg2Copy);
          return (java.lang.Object) javax.rmi.CORBA.Util.copyObject(ret, this._orb());
        } catch (final java.lang.Throwable ex) {
          final java.lang.Throwable exCopy = (java.lang.Throwable) javax.rmi.CORBA.Util.copyObject(
            ex,
            this._orb());

          if (exCopy instanceof norvora.util.exception.SvrRemoteException) {
            throw (norvora.util.exception.SvrRemoteException) exCopy;
          } else {
            throw javax.rmi.CORBA.Util.wrapException(exCopy);
          }
        } finally {

          this._servant_postinvoke(_so);
        }

      }

      // no local servant available, try again
      return invoke(arg1, arg2);
    }

  }

  /**
   * Four-argument overload: a string, an Object array, then two strings.
   */
  @Override
  public java.lang.Object invoke(final java.lang.String arg1, final java.lang.Object[] arg2,
    final java.lang.String arg3, final java.lang.String arg4)
    throws java.rmi.RemoteException, norvora.util.exception.SvrRemoteException {

    if (!javax.rmi.CORBA.Util.isLocal(this)) { // if remote

      org.omg.CORBA_2_3.portable.InputStream _in_stream = null;

      try {
        try {
          // The operation name orders the types as string, array, string, string, which matches
          // the write order below.
          final org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _request(
            "invoke__CORBA_WStringValue__org_omg_boxedRMI_java_lang_seq1_Object__CORBA_WStringValue__CORBA_WStringValue",
            true);

          out.write_value(arg1,
            stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
          out.write_value(
            castArray(arg2),
            objectArrayClass != null ? objectArrayClass
              : (objectArrayClass = classForName("[Ljava.lang.Object;")));
          // arg3 and arg4 follow the array in the stream, in signature order.
          out.write_value(arg3,
            stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
          out.write_value(arg4,
            stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));

          _in_stream = (org.omg.CORBA_2_3.portable.InputStream) _invoke(out);

          return (java.lang.Object) javax.rmi.CORBA.Util.readAny(_in_stream);
        } catch (final org.omg.CORBA.portable.ApplicationException ex) {

          _in_stream = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
          final String _id = _in_stream.read_string();

          if (_id.equals("IDL:norvora/util/_exception/SvrRemoteEx:1.0")) {
            throw (norvora.util.exception.SvrRemoteException) _in_stream.read_value(svrRemoteExceptionClass != null ? svrRemoteExceptionClass
              : (svrRemoteExceptionClass = classForName("norvora.util.exception.SvrRemoteException")));
          } else {
            throw new java.rmi.UnexpectedException(_id);
          }
        } catch (final org.omg.CORBA.portable.RemarshalException _ex) {
          // the request has to be sent again
          return invoke(arg1, arg2, arg3, arg4);
        }
      } catch (final org.omg.CORBA.SystemException ex) {
        throw javax.rmi.CORBA.Util.mapSystemException(ex);
      } finally {
        _releaseReply(_in_stream);
      }

    } else {

      final org.omg.CORBA.portable.ServantObject _so = ((ObjectImpl) this)._servant_preinvoke(
        "invoke__CORBA_WStringValue__org_omg_boxedRMI_java_lang_seq1_Object__CORBA_WStringValue__CORBA_WStringValue",
        methodClass != null ? methodClass
          : (methodClass = classForName("norvora.util.invoke.Method")));

      if (_so != null) {
        try {
          // Copies the four arguments with positions kept; index 1 holds the array.
          final java.lang.Object[] rmiParams = javax.rmi.CORBA.Util.copyObjects(
            new java.lang.Object[] { arg1, arg2, arg3, arg4 },
            this._orb());

          final java.lang.String arg1Copy = (java.lang.String) rmiParams[0];
          final java.lang.Object[] arg2Copy = (java.lang.Object[]) rmiParams[1];
          final java.lang.String arg3Copy = (java.lang.String) rmiParams[2];
          final java.lang.String arg4Copy = (java.lang.String) rmiParams[3];

          // Calls the four-argument Method overload on the servant with the copied values.
          final java.lang.Object ret = ((norvora.util.invoke.Method) _so.servant).invoke(
            arg1Copy, arg2Copy, arg3Copy, arg4Copy);
          return (java.lang.Object) javax.rmi.CORBA.Util.copyObject(ret, this._orb());
        } catch (final java.lang.Throwable ex) {
          final java.lang.Throwable exCopy = (java.lang.Throwable) javax.rmi.CORBA.Util.copyObject(
            ex,
            this._orb());

          if (exCopy instanceof norvora.util.exception.SvrRemoteException) {
            throw (norvora.util.exception.SvrRemoteException) exCopy;
          } else {
            throw javax.rmi.CORBA.Util.wrapException(exCopy);
          }
        } finally {

          // Releases the servant obtained at the start of this branch, as in the other overloads.
          this._servant_postinvoke(_so);
        }

      }

      // no local servant available, try again
      return invoke(arg1, arg2, arg3, arg4);
    }

  }

  // Lazily resolved classes used for marshalling
  static Class stringClass;
  /**
   * Type used to write every Object[] argument as a boxed RMI sequence; filled on first write.
   */
  static Class objectArrayClass;
  /**
   * Type used to read a SvrRemoteException value from an exception reply; filled only when that
   * exception arrives.
   */
  static Class svrRemoteExceptionClass;
  /**
   * Type passed to _servant_preinvoke so that the local servant is checked to be a Method.
   */
  static Class methodClass;
}
