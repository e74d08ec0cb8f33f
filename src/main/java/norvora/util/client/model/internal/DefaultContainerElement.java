/*
 * A container whose parameter map is a ContainerElementParameters, supplied in the constructor.
 */
package norvora.util.client.model.internal;

import norvora.util.client.model.ContainerElementParameters;

public class DefaultContainerElement extends DefaultContainer {

  private static final long serialVersionUID = 1L;

  DefaultContainerElement() {
    super(new ContainerElementParameters());
  }
}
