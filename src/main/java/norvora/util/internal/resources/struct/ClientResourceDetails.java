package norvora.util.internal.resources.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * A container for resource details that are requested by the client. This
 * differs from ResourceDetails as it contains element to indicate whether the resource requested
 * was not found on the application server.
 *
 */
public final class ClientResourceDetails extends Struct<ClientResourceDetails> { /** @see java.io.Serializable */ private static final long serialVersionUID = 1146257926L;
  /**
   * Marks a missing resource on its own flag, because dtls starts as a non-null ResourceDetails
   * and cannot show absence.
   */
  @DomainDefinitionAnnotation( main="BOOLEAN_TYPE", mandatory=false, base="BOOLEAN_TYPE" ) public boolean resourceNotFound = false;
  public ResourceDetails dtls = new ResourceDetails();
}
