/*
 * Wraps a list of ExtendedUsersInfoDtls so several user records are held together in one struct.
 */
package norvora.util.internal.security.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * List of Extended User Details
 */
public final class ExtendedUsersInfoDtlsList extends
    Struct<ExtendedUsersInfoDtlsList> {

  private static final long serialVersionUID = 693577343L;

  public final ValueList<ExtendedUsersInfoDtls> dtls = new ValueList<ExtendedUsersInfoDtls>(
      ExtendedUsersInfoDtls.class);

}
