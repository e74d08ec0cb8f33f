/*
 * Bundles an ExternalUserInd with a UserPreferenceXML; both fields start as fresh instances, so
 * neither is null on a new object.
 */
package norvora.util.internal.userpreference.struct;

import norvora.util.type.struct.Struct;

public final class UserPreferenceDetailsAndUserType
  extends Struct<UserPreferenceDetailsAndUserType> {

  public ExternalUserInd externalUserInd = new ExternalUserInd();

  public UserPreferenceXML userPreferenceXML = new UserPreferenceXML();

  private static final long serialVersionUID = 64804085L;

}
