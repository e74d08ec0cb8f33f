/*
 * Acts as the client-side RMI-IIOP proxy for the Method remote interface, sending each of four
 * invoke overloads either to a remote object over CORBA or straight to a servant in the same ORB.
 * For a remote target, each overload opens a request under its own operation name, writes its
 * arguments as values in declaration order, sends the request and reads the reply as an Any. For a
 * local target, it gets the servant, copies the arguments, calls the servant and copies back the
 * result or the exception. Class objects used for marshalling are cached in static fields that
 * loadClass fills on first use.
 */
package norvora.util.invoke;

import norvora.util.exception.SvrRemoteException;

import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

/**
 * Extends javax.rmi.CORBA.Stub so that the ORB delegate supplies _request, _invoke, _releaseReply,
 * the local servant hooks and _orb, which every overload below relies on.
 */
public class _Method_Stub extends Stub implements Method {

    /**
     * Returns a clone so that a caller who edits the returned array cannot change the shared
     * static _type_ids seen by every instance.
     */
    @Override
    public String[] _ids() {
        return ((String[]) _type_ids.clone());
    }

    /**
     * Takes two strings and an object array. The operation name used below is the only thing that
     * tells this overload apart from the other three on the wire, so it must match the name the
     * receiving side dispatches on.
     */
    public java.lang.Object invoke(
        final java.lang.String string_param0, final java.lang.String string_param1,
        final java.lang.Object[] object_seq_param2) throws java.rmi.RemoteException,
        SvrRemoteException {

      // Retry until a remote call completes or a local servant is available.
      while (true) {
        // Util.isLocal is asked on every pass of the outer loop, so one stub may take the remote
        // branch on one pass and the local branch on the next.
        if (!Util.isLocal(this)) {
            org.omg.CORBA.portable.ApplicationException applicationExcept;

             // Declared outside the try so that the finally block can release whichever reply
             // stream was read. It stays null if the failure came before any reply arrived.
             org.omg.CORBA_2_3.portable.InputStream input = null;

             java.lang.Object result;

             // Each pass marshals the whole request from scratch. A pass ends only by returning or
             // throwing, except on RemarshalException, which starts another pass.
             do {
                 try {
                     // Passing true asks for a reply, so _invoke below waits until a result or an
                     // exception comes back.
                     final org.omg.CORBA_2_3.portable.OutputStream output = (org.omg.CORBA_2_3.portable.OutputStream) super
                         ._request(
                             "invoke__CORBA_WStringValue__CORBA_WStringValue__org_omg_boxedRMI_java_lang_seq1_Object",
                             true);

                     // Arguments go out in declaration order and the receiver reads them back in
                     // the same order, so reordering these writes would swap parameters. The
                     // String class is loaded once and then reused from the static field.
                     output.write_value(string_param0,
                       _Method_Stub.class$java$lang$String != null
                           ? _Method_Stub.class$java$lang$String
                           : (_Method_Stub.class$java$lang$String = _Method_Stub
                               .loadClass("java.lang.String")));

                     output.write_value(string_param1,
                       _Method_Stub.class$java$lang$String != null
                           ? _Method_Stub.class$java$lang$String
                           : (_Method_Stub.class$java$lang$String = _Method_Stub
                               .loadClass("java.lang.String")));

                     // castArray only retypes the Object[] as Serializable, which write_value
                     // requires. Every Java array is Serializable, and so is a null cast, so this
                     // cast succeeds for any argument.
                     output.write_value(_Method_Stub.this.castArray(
                       object_seq_param2),
                       _Method_Stub.array$Ljava$lang$Object != null
                           ? _Method_Stub.array$Ljava$lang$Object
                           : (_Method_Stub.array$Ljava$lang$Object = _Method_Stub
                               .loadClass("[Ljava.lang.Object;")));

                     // _invoke sends the request and returns the reply stream. A declared
                     // exception from the servant arrives as ApplicationException, and a request
                     // the ORB must resend arrives as RemarshalException.
                     input = (org.omg.CORBA_2_3.portable.InputStream) super
                       ._invoke(output);

                     // Util.readAny reads the result as a self-describing Any, which matches the
                     // declared Object return type.
                     result = (java.lang.Object) Util.readAny(input);

                     return result;
                 } catch (final org.omg.CORBA.portable.ApplicationException ex) {
                     applicationExcept = (org.omg.CORBA.portable.ApplicationException) ex;
                     try {
                         input = (org.omg.CORBA_2_3.portable.InputStream) applicationExcept
                             .getInputStream();

                         // The exception reply carries the repository ID first, so reading it
                         // leaves the stream positioned at the exception value itself.
                         final java.lang.String id = input.read_string();

                         // Only this exact ID is unmarshalled as SvrRemoteException. Any other ID
                         // becomes an UnexpectedException whose message is that ID.
                         if (id
                             .equals("IDL:norvora/util/_exception/SvrRemoteEx:1.0")) {
                             throw (SvrRemoteException) input.read_value(
                               _Method_Stub.class$norvora$util$exception$SvrRemoteException != null
                                   ? _Method_Stub.class$norvora$util$exception$SvrRemoteException
                                   : (_Method_Stub.class$norvora$util$exception$SvrRemoteException = _Method_Stub
                                       .loadClass(
                                         "norvora.util.exception.SvrRemoteException")));
                         } else {
                             throw new java.rmi.UnexpectedException(id);
                         }
                     } catch (final org.omg.CORBA.SystemException e) {
                         // A CORBA failure while reading the exception reply is converted to the
                         // matching RemoteException subclass, like any other system exception.
                         throw Util.mapSystemException(e);
                     }
                 } catch (final org.omg.CORBA.portable.RemarshalException ex) {
                     // In a do-while, continue jumps to the always-true condition. The finally
                     // block runs first, then the request is rebuilt and sent again.
                     continue;
                 } catch (final org.omg.CORBA.SystemException e) {
                     // Transport and ORB failures reach callers as RemoteException through the
                     // standard mapping.
                     throw Util.mapSystemException(e);
                 } finally {
                     // Runs on every exit from the try, including return, throw and retry, so the
                     // reply stream is handed back before anything else happens.
                     super._releaseReply(input);
                 }
             } while (true);
        } else {
          org.omg.CORBA.portable.ServantObject so = null;

              // _servant_preinvoke returns null when the local servant cannot serve this call as
              // the expected Method type. In that case nothing is invoked here.
              so = super._servant_preinvoke(
                  "invoke__CORBA_WStringValue__CORBA_WStringValue__org_omg_boxedRMI_java_lang_seq1_Object",
                  _Method_Stub.class$norvora$util$invoke$Method != null
                      ? _Method_Stub.class$norvora$util$invoke$Method
                      : (_Method_Stub.class$norvora$util$invoke$Method = _Method_Stub
                          .loadClass("norvora.util.invoke.Method")));

          // A null servant skips the call and falls back to the outer while loop, which checks
          // locality again.
          if (so != null) {
              java.lang.Throwable thrown;

              try {
                  // All arguments are copied in one call so that references shared between them
                  // stay shared in the copies. The servant also cannot change the caller's own
                  // objects, just as if the call had gone remote.
                  final java.lang.Object[] tmp = Util.copyObjects(new java.lang.Object[] {
                    string_param0, string_param1, object_seq_param2
                  }, super._orb());

                  // The indexes follow the array built above: 0 and 1 are the two strings, and 2
                  // is the object array.
                  final java.lang.String copy_string_param0 = (java.lang.String) tmp[0];
                  final java.lang.String copy_string_param1 = (java.lang.String) tmp[1];
                  final java.lang.Object[] copy_object_seq_param2 = (java.lang.Object[]) tmp[2];
                  // The servant is called directly through the Java interface, so nothing is
                  // marshalled on this path.
                  final java.lang.Object result = ((Method) so.servant)
                      .invoke(copy_string_param0, copy_string_param1,
                        copy_object_seq_param2);
                  // The result is copied as well, so the caller and the servant never share the
                  // returned object.
                  return (java.lang.Object) Util.copyObject(result, super._orb());
              } catch (final java.lang.Throwable t) {
                  // Any throwable, including one raised while copying the arguments, is itself
                  // copied before it is rethrown.
                  thrown = (java.lang.Throwable) Util.copyObject(t, super._orb());
                  // SvrRemoteException is declared by invoke, so it passes through unchanged.
                  // Anything else goes through Util.wrapException, which gives the form a remote
                  // caller would have seen.
                  if (thrown instanceof SvrRemoteException) {
                      throw (SvrRemoteException) thrown;
                  }
                  throw Util.wrapException(thrown);
              } finally {
                  // Pairs with the successful _servant_preinvoke on every exit, normal or
                  // exceptional, so the ORB can release the servant.
                  super._servant_postinvoke(so);
              }
          }
      }
      }
  }

  /**
   * Follows the same protocol as the three-argument overload with two more strings appended. Its
   * operation name lists all five parameter types, so it reaches a different method on the
   * receiver.
   */
  public java.lang.Object invoke(
    final java.lang.String string_param0, final java.lang.String string_param1,
    final java.lang.Object[] object_seq_param2, final java.lang.String string_param3,
    final java.lang.String string_param4) throws java.rmi.RemoteException,
    SvrRemoteException {

   // Retry until a remote call completes or a local servant is available.
   while (true) {
    // Locality is tested again on each pass of the outer loop, never cached between passes.
    if (!Util.isLocal(this)) {
        org.omg.CORBA.portable.ApplicationException applicationExcept;
        // Stays null until _invoke or the exception branch assigns a stream, which is what the
        // finally block releases.
        org.omg.CORBA_2_3.portable.InputStream input = null;
        java.lang.Object result;

        do {
            try {
                // The operation name encodes the five parameter types in order and identifies this
                // overload to the receiver.
                final org.omg.CORBA_2_3.portable.OutputStream output = (org.omg.CORBA_2_3.portable.OutputStream) super
                    ._request(
                        "invoke__CORBA_WStringValue__CORBA_WStringValue__org_omg_boxedRMI_java_lang_seq1_Object__CORBA_WStringValue__CORBA_WStringValue",
                        true);

                // Five values are written in declaration order: string, string, object array,
                // string, string.
                output.write_value(string_param0,
                  _Method_Stub.class$java$lang$String != null
                      ? _Method_Stub.class$java$lang$String
                      : (_Method_Stub.class$java$lang$String = _Method_Stub
                          .loadClass("java.lang.String")));

                output.write_value(string_param1,
                  _Method_Stub.class$java$lang$String != null
                      ? _Method_Stub.class$java$lang$String
                      : (_Method_Stub.class$java$lang$String = _Method_Stub
                          .loadClass("java.lang.String")));

                output.write_value(_Method_Stub.this.castArray(
                  object_seq_param2),
                  _Method_Stub.array$Ljava$lang$Object != null
                      ? _Method_Stub.array$Ljava$lang$Object
                      : (_Method_Stub.array$Ljava$lang$Object = _Method_Stub
                          .loadClass("[Ljava.lang.Object;")));

                // string_param3 and string_param4 come after the array, matching the two trailing
                // WStringValue entries in the operation name.
                output.write_value(string_param3,
                  _Method_Stub.class$java$lang$String != null
                      ? _Method_Stub.class$java$lang$String
                      : (_Method_Stub.class$java$lang$String = _Method_Stub
                          .loadClass("java.lang.String")));

                output.write_value(string_param4,
                  _Method_Stub.class$java$lang$String != null
                      ? _Method_Stub.class$java$lang$String
                      : (_Method_Stub.class$java$lang$String = _Method_Stub
                          .loadClass("java.lang.String")));

                input = (org.omg.CORBA_2_3.portable.InputStream) super
                  ._invoke(output);

                // The reply is read only after _invoke succeeds, so an exception reply never
                // reaches this line.
                result = (java.lang.Object) Util.readAny(input);

                return result;
            } catch (final org.omg.CORBA.portable.ApplicationException ex) {
                applicationExcept = (org.omg.CORBA.portable.ApplicationException) ex;
                try {
                    input = (org.omg.CORBA_2_3.portable.InputStream) applicationExcept
                        .getInputStream();

                    final java.lang.String id = input.read_string();

                    // The comparison is exact, string for string. A reply with any other
                    // repository ID falls to the else branch.
                    if (id.equals("IDL:norvora/util/_exception/SvrRemoteEx:1.0")) {
                        throw (SvrRemoteException) input.read_value(
                          _Method_Stub.class$norvora$util$exception$SvrRemoteException != null
                              ? _Method_Stub.class$norvora$util$exception$SvrRemoteException
                              : (_Method_Stub.class$norvora$util$exception$SvrRemoteException = _Method_Stub
                                  .loadClass(
                                    "norvora.util.exception.SvrRemoteException")));
                    } else {
                        throw new java.rmi.UnexpectedException(id);
                    }
                } catch (final org.omg.CORBA.SystemException e) {
                    throw Util.mapSystemException(e);
                }
            } catch (final org.omg.CORBA.portable.RemarshalException ex) {
                // Looping back rebuilds and writes all five values again on the resent request.
                continue;
            } catch (final org.omg.CORBA.SystemException e) {
                throw Util.mapSystemException(e);
            } finally {
                super._releaseReply(input);
            }
        } while (true);
    } else {
      org.omg.CORBA.portable.ServantObject so = null;

          // The expected type passed here is always the Method interface. Only the operation name
          // differs between the overloads.
          so = super._servant_preinvoke(
              "invoke__CORBA_WStringValue__CORBA_WStringValue__org_omg_boxedRMI_java_lang_seq1_Object__CORBA_WStringValue__CORBA_WStringValue",
              _Method_Stub.class$norvora$util$invoke$Method != null
                  ? _Method_Stub.class$norvora$util$invoke$Method
                  : (_Method_Stub.class$norvora$util$invoke$Method = _Method_Stub
                      .loadClass("norvora.util.invoke.Method")));

      if (so != null) {
          java.lang.Throwable thrown;

          try {
              // Five arguments are copied as a single array so that identity between them survives
              // the copy.
              final java.lang.Object[] tmp = Util.copyObjects(new java.lang.Object[] {
                string_param0, string_param1, object_seq_param2,
                string_param3, string_param4
              }, super._orb());

              // tmp[0] through tmp[4] map back to string_param0 through string_param4 in order;
              // for example, tmp[3] is the copy of string_param3.
              final java.lang.String copy_string_param0 = (java.lang.String) tmp[0];
              final java.lang.String copy_string_param1 = (java.lang.String) tmp[1];
              final java.lang.Object[] copy_object_seq_param2 = (java.lang.Object[]) tmp[2];
              final java.lang.String copy_string_param3 = (java.lang.String) tmp[3];
              final java.lang.String copy_string_param4 = (java.lang.String) tmp[4];
              final java.lang.Object result = ((Method) so.servant)
                  .invoke(copy_string_param0, copy_string_param1,
                    copy_object_seq_param2, copy_string_param3,
                    copy_string_param4);
              return (java.lang.Object) Util.copyObject(result, super._orb());
          } catch (final java.lang.Throwable t) {
              // Copying before the type test means the thrown object is the ORB's copy, not the
              // servant's instance.
              thrown = (java.lang.Throwable) Util.copyObject(t, super._orb());
              if (thrown instanceof SvrRemoteException) {
                  throw (SvrRemoteException) thrown;
              }
              throw Util.wrapException(thrown);
          } finally {
              // Runs even when the servant throws, so every servant obtained in this branch is
              // handed back.
              super._servant_postinvoke(so);
          }
      }
  }
   }
}

/**
 * The two-argument form takes one string and the object array, and it has the shortest operation
 * name of the four.
 */
public java.lang.Object invoke(
  final java.lang.String string_param0, final java.lang.Object[] object_seq_param1)
  throws java.rmi.RemoteException, SvrRemoteException {

 // Retry until a remote call completes or a local servant is available.
 while (true) {
  if (!Util.isLocal(this)) {
      org.omg.CORBA.portable.ApplicationException applicationExcept;
      org.omg.CORBA_2_3.portable.InputStream input = null;
      java.lang.Object result;

      do {
          try {
              final org.omg.CORBA_2_3.portable.OutputStream output = (org.omg.CORBA_2_3.portable.OutputStream) super
                  ._request(
                      "invoke__CORBA_WStringValue__org_omg_boxedRMI_java_lang_seq1_Object",
                      true);

              output.write_value(string_param0,
                _Method_Stub.class$java$lang$String != null
                    ? _Method_Stub.class$java$lang$String
                    : (_Method_Stub.class$java$lang$String = _Method_Stub
                        .loadClass("java.lang.String")));

              // The array is written second, straight after the single string, which is its
              // position in this overload's operation name.
              output.write_value(_Method_Stub.this.castArray(
                object_seq_param1),
                _Method_Stub.array$Ljava$lang$Object != null
                    ? _Method_Stub.array$Ljava$lang$Object
                    : (_Method_Stub.array$Ljava$lang$Object = _Method_Stub
                        .loadClass("[Ljava.lang.Object;")));

              input = (org.omg.CORBA_2_3.portable.InputStream) super
                ._invoke(output);

              result = (java.lang.Object) Util.readAny(input);

              // The only normal exit from the remote branch. Every other path through the do-while
              // throws or starts another pass.
              return result;
          } catch (final org.omg.CORBA.portable.ApplicationException ex) {
              applicationExcept = (org.omg.CORBA.portable.ApplicationException) ex;
              try {
                  input = (org.omg.CORBA_2_3.portable.InputStream) applicationExcept
                      .getInputStream();

                  final java.lang.String id = input.read_string();

                  // A match reads the exception value as SvrRemoteException and throws it as the
                  // declared checked exception.
                  if (id.equals("IDL:norvora/util/_exception/SvrRemoteEx:1.0")) {
                      throw (SvrRemoteException) input.read_value(
                        _Method_Stub.class$norvora$util$exception$SvrRemoteException != null
                            ? _Method_Stub.class$norvora$util$exception$SvrRemoteException
                            : (_Method_Stub.class$norvora$util$exception$SvrRemoteException = _Method_Stub
                                .loadClass(
                                  "norvora.util.exception.SvrRemoteException")));
                  } else {
                      throw new java.rmi.UnexpectedException(id);
                  }
              } catch (final org.omg.CORBA.SystemException e) {
                  throw Util.mapSystemException(e);
              }
          } catch (final org.omg.CORBA.portable.RemarshalException ex) {
              // Only this exception starts a new pass. Any other exception leaves the method.
              continue;
          } catch (final org.omg.CORBA.SystemException e) {
              throw Util.mapSystemException(e);
          } finally {
              super._releaseReply(input);
          }
      } while (true);
  } else {
    org.omg.CORBA.portable.ServantObject so = null;

        // A null result here means no local call is made, and the outer while loop runs again.
        so = super._servant_preinvoke(
            "invoke__CORBA_WStringValue__org_omg_boxedRMI_java_lang_seq1_Object",
            _Method_Stub.class$norvora$util$invoke$Method != null
                ? _Method_Stub.class$norvora$util$invoke$Method
                : (_Method_Stub.class$norvora$util$invoke$Method = _Method_Stub
                    .loadClass("norvora.util.invoke.Method")));

    if (so != null) {
        java.lang.Throwable thrown;

        try {
            // Only the two arguments are copied: tmp[0] is the string and tmp[1] is the array.
            final java.lang.Object[] tmp = Util.copyObjects(new java.lang.Object[] {
              string_param0, object_seq_param1
            }, super._orb());

            final java.lang.String copy_string_param0 = (java.lang.String) tmp[0];
            final java.lang.Object[] copy_object_seq_param1 = (java.lang.Object[]) tmp[1];
            final java.lang.Object result = ((Method) so.servant).invoke(
              copy_string_param0, copy_object_seq_param1);
            return (java.lang.Object) Util.copyObject(result, super._orb());
        } catch (final java.lang.Throwable t) {
            // The copied throwable decides the branch below, so the type test sees the ORB's copy.
            thrown = (java.lang.Throwable) Util.copyObject(t, super._orb());
            if (thrown instanceof SvrRemoteException) {
                throw (SvrRemoteException) thrown;
            }
            throw Util.wrapException(thrown);
        } finally {
            super._servant_postinvoke(so);
        }
    }
}
 }
}

/**
 * The four-argument form takes a string, the object array and then two strings. Its operation name
 * differs from the five-argument one only by lacking the second leading string.
 */
public java.lang.Object invoke(
final java.lang.String string_param0, final java.lang.Object[] object_seq_param1,
final java.lang.String string_param2, final java.lang.String string_param3)
throws java.rmi.RemoteException, SvrRemoteException {

// Retry until a remote call completes or a local servant is available.
while (true) {
if (!Util.isLocal(this)) {
    org.omg.CORBA.portable.ApplicationException applicationExcept;
    org.omg.CORBA_2_3.portable.InputStream input = null;
    java.lang.Object result;

    do {
        try {
            final org.omg.CORBA_2_3.portable.OutputStream output = (org.omg.CORBA_2_3.portable.OutputStream) super
                ._request(
                    "invoke__CORBA_WStringValue__org_omg_boxedRMI_java_lang_seq1_Object__CORBA_WStringValue__CORBA_WStringValue",
                    true);

            output.write_value(string_param0,
              _Method_Stub.class$java$lang$String != null
                  ? _Method_Stub.class$java$lang$String
                  : (_Method_Stub.class$java$lang$String = _Method_Stub
                      .loadClass("java.lang.String")));

            // Here the array is the second value, so the strings written after it are
            // string_param2 and string_param3.
            output.write_value(_Method_Stub.this.castArray(
              object_seq_param1),
              _Method_Stub.array$Ljava$lang$Object != null
                  ? _Method_Stub.array$Ljava$lang$Object
                  : (_Method_Stub.array$Ljava$lang$Object = _Method_Stub
                      .loadClass("[Ljava.lang.Object;")));

            output.write_value(string_param2,
              _Method_Stub.class$java$lang$String != null
                  ? _Method_Stub.class$java$lang$String
                  : (_Method_Stub.class$java$lang$String = _Method_Stub
                      .loadClass("java.lang.String")));

            // string_param3 is written last, matching the final WStringValue in the operation
            // name.
            output.write_value(string_param3,
              _Method_Stub.class$java$lang$String != null
                  ? _Method_Stub.class$java$lang$String
                  : (_Method_Stub.class$java$lang$String = _Method_Stub
                      .loadClass("java.lang.String")));

            input = (org.omg.CORBA_2_3.portable.InputStream) super
              ._invoke(output);

            result = (java.lang.Object) Util.readAny(input);

            return result;
        } catch (final org.omg.CORBA.portable.ApplicationException ex) {
            applicationExcept = (org.omg.CORBA.portable.ApplicationException) ex;
            try {
                input = (org.omg.CORBA_2_3.portable.InputStream) applicationExcept
                    .getInputStream();

                final java.lang.String id = input.read_string();

                // Only this ID becomes SvrRemoteException. Any other ID is reported through
                // UnexpectedException.
                if (id.equals("IDL:norvora/util/_exception/SvrRemoteEx:1.0")) {
                    throw (SvrRemoteException) input.read_value(
                      _Method_Stub.class$norvora$util$exception$SvrRemoteException != null
                          ? _Method_Stub.class$norvora$util$exception$SvrRemoteException
                          : (_Method_Stub.class$norvora$util$exception$SvrRemoteException = _Method_Stub
                              .loadClass(
                                "norvora.util.exception.SvrRemoteException")));
                } else {
                    throw new java.rmi.UnexpectedException(id);
                }
            } catch (final org.omg.CORBA.SystemException e) {
                throw Util.mapSystemException(e);
            }
        } catch (final org.omg.CORBA.portable.RemarshalException ex) {
            // Sends the request again with the same four values.
            continue;
        } catch (final org.omg.CORBA.SystemException e) {
            throw Util.mapSystemException(e);
        } finally {
            super._releaseReply(input);
        }
    } while (true);
} else {
  org.omg.CORBA.portable.ServantObject so = null;

      so = super._servant_preinvoke(
          "invoke__CORBA_WStringValue__org_omg_boxedRMI_java_lang_seq1_Object__CORBA_WStringValue__CORBA_WStringValue",
          _Method_Stub.class$norvora$util$invoke$Method != null
              ? _Method_Stub.class$norvora$util$invoke$Method
              : (_Method_Stub.class$norvora$util$invoke$Method = _Method_Stub
                  .loadClass("norvora.util.invoke.Method")));

  if (so != null) {
      java.lang.Throwable thrown;

      try {
          final java.lang.Object[] tmp = Util.copyObjects(new java.lang.Object[] {
            string_param0, object_seq_param1, string_param2,
            string_param3
          }, super._orb());

          // tmp[0] is the first string, tmp[1] the array, and tmp[2] and tmp[3] the trailing
          // strings.
          final java.lang.String copy_string_param0 = (java.lang.String) tmp[0];
          final java.lang.Object[] copy_object_seq_param1 = (java.lang.Object[]) tmp[1];
          final java.lang.String copy_string_param2 = (java.lang.String) tmp[2];
          final java.lang.String copy_string_param3 = (java.lang.String) tmp[3];
          final java.lang.Object result = ((Method) so.servant)
              .invoke(copy_string_param0, copy_object_seq_param1,
                copy_string_param2, copy_string_param3);
          return (java.lang.Object) Util.copyObject(result, super._orb());
      } catch (final java.lang.Throwable t) {
          thrown = (java.lang.Throwable) Util.copyObject(t, super._orb());
          if (thrown instanceof SvrRemoteException) {
              throw (SvrRemoteException) thrown;
          }
          // Reached for every throwable that is not a SvrRemoteException, including runtime
          // exceptions and errors from the servant.
          throw Util.wrapException(thrown);
      } finally {
          super._servant_postinvoke(so);
      }
  }
}
}
}

  /**
   * The repository ID of the Method interface. _ids hands out copies of this array as the list of
   * types the stub supports.
   */
  private static final String[] _type_ids = {
    "RMI:norvora.util.invoke.Method:0000000000000000"
  };

  /**
   * A cast only: write_value's value parameter is Serializable, and arrays always implement it.
   */
  private java.io.Serializable castArray(final java.lang.Object obj) {
    return (java.io.Serializable) obj;
  }

  /**
   * Holds the String class, filled on the first write of a string argument. It stays null until
   * then, which is what the ternary checks test for.
   */
  static java.lang.Class class$java$lang$String;

  /**
   * Holds the cached class of Object[], used to write the array argument in every overload.
   */
  static java.lang.Class array$Ljava$lang$Object;

  /**
   * Holds the cached class used to read a SvrRemoteException from an exception reply.
   */
  static java.lang.Class class$norvora$util$exception$SvrRemoteException;

  /**
   * Holds the cached Method interface, passed as the expected servant type on the local path.
   */
  static java.lang.Class class$norvora$util$invoke$Method;

  /**
   * Turns ClassNotFoundException into NoClassDefFoundError, so a missing class surfaces as an
   * Error rather than a checked exception that the invoke methods do not declare.
   */
  static java.lang.Class loadClass(final java.lang.String className) {
    try {
        // The single-argument Class.forName resolves the name through the class loader of this
        // stub class and initializes the class.
        return java.lang.Class.forName(className);
    } catch (final java.lang.ClassNotFoundException e) {
        throw new java.lang.NoClassDefFoundError(e.getMessage());
    }
  }
}
