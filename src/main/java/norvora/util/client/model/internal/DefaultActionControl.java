/*
 * A plain component whose parameter map is an ActionControlParameters, chosen in the constructor.
 */
package norvora.util.client.model.internal;

import norvora.util.client.model.ActionControlParameters;

public class DefaultActionControl extends DefaultComponent {

  private static final long serialVersionUID = 1L;

  DefaultActionControl() {
    super(new ActionControlParameters());
  }

}
