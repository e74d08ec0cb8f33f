/*
 * A container whose parameter map is a ClusterParameters, set in the constructor.
 */
package norvora.util.client.model.internal;

import norvora.util.client.model.ClusterParameters;

public class DefaultCluster extends DefaultContainer {

  private static final long serialVersionUID = 1L;

  DefaultCluster() {
    super(new ClusterParameters());
  }

}
