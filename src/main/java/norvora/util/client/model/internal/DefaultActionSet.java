/*
 * A container whose parameter map is an ActionSetParameters, chosen in the constructor.
 */
package norvora.util.client.model.internal;

import norvora.util.client.model.ActionSetParameters;

public class DefaultActionSet extends DefaultContainer {

  private static final long serialVersionUID = 1L;

  DefaultActionSet() {
    super(new ActionSetParameters());
  }
}
