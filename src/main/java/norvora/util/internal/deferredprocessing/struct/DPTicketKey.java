/*
 * Key record for a deferred processing ticket, holding one long ticket ID tagged with its domain
 * definition.
 */
package norvora.util.internal.deferredprocessing.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Key structure for a Deferred Processing Ticket record.
 */
public final class DPTicketKey extends Struct<DPTicketKey>
  {
    private static final long serialVersionUID = 999795048L;

    /**
     * Optional field, so an unset key holds ticket 0.
     */
    @DomainDefinitionAnnotation(
      main = "DP_TICKET_ID",
      mandatory = false,
      base = "DP_TICKET_ID"
    )
    public long ticketID = 0L;
  }
