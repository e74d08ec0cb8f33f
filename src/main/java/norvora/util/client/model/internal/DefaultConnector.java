/*
 * Pairs a source path with a target path. Besides direct construction, it can copy another
 * connector's paths as they are, or pass each one through DefaultFieldBuilder.getIndexedPath with
 * an index; component copying uses the indexed form.
 */
package norvora.util.client.model.internal;

import norvora.util.client.model.Connector;
import norvora.util.common.path.Path;

public class DefaultConnector implements Connector {

  private Path sourcePath;

  private Path targetPath;

  DefaultConnector() {
    // Empty constructor
  }

  DefaultConnector(Path sourcePath, Path targetPath) {
    this.setSourcePath(sourcePath);
    this.setTargetPath(targetPath);
  }

  /**
   * The same Path objects are referenced, not copies of them.
   */
  DefaultConnector(Connector connector) {
    this.setSourcePath(connector.getSourcePath());
    this.setTargetPath(connector.getTargetPath());
  }

  DefaultConnector(Connector connector, Object index) {
    this.setSourcePath(DefaultFieldBuilder.getIndexedPath(
      connector.getSourcePath(), index));
    this.setTargetPath(DefaultFieldBuilder.getIndexedPath(
      connector.getTargetPath(), index));
  }

  public Path getSourcePath() {
    return sourcePath;
  }

  public Path getTargetPath() {
    return targetPath;
  }

  void setSourcePath(Path sourcePath) {
    this.sourcePath = sourcePath;
  }

  void setTargetPath(Path targetPath) {
    this.targetPath = targetPath;
  }

}
