/*
 * Holds the five paths of a binding: source, source alias, options, options alias and target.
 * Public getters only read them. The package-private no-arg constructor and setters let code in
 * this package fill a binding step by step, while the public constructors set the paths at once.
 */
package norvora.util.client.model.internal;

import norvora.util.client.model.Binding;
import norvora.util.common.path.Path;

public class DefaultBinding implements Binding {

  private static final long serialVersionUID = 1L;

  private Path sourcePath;

  private Path sourceAliasPath;

  private Path optionsPath;

  private Path optionsAliasPath;

  private Path targetPath;

  DefaultBinding() {
    // Do-nothing constructor
  }

  /**
   * Leaves the alias and options paths null.
   */
  public DefaultBinding(Path sourcePath, Path targetPath) {
    this.sourcePath = sourcePath;
    this.targetPath = targetPath;
  }

  public DefaultBinding(Path sourcePath, Path sourceAliasPath, Path optionsPath,
    Path optionsAliasPath, Path targetPath) {
    this.sourcePath = sourcePath;
    this.sourceAliasPath = sourceAliasPath;
    this.optionsPath = optionsPath;
    this.optionsAliasPath = optionsAliasPath;
    this.targetPath = targetPath;
  }

  public Path getSourcePath() {
    return sourcePath;
  }

  public Path getSourceAliasPath() {
    return sourceAliasPath;
  }

  public Path getOptionsPath() {
    return optionsPath;
  }

  public Path getOptionsAliasPath() {
    return optionsAliasPath;
  }

  public Path getTargetPath() {
    return targetPath;
  }


  void setOptionsPath(Path optionsPath) {
    this.optionsPath = optionsPath;
  }

  void setOptionsAliasPath(Path optionsAliasPath) {
    this.optionsAliasPath = optionsAliasPath;
  }

  void setSourcePath(Path sourcePath) {
    this.sourcePath = sourcePath;
  }

  void setSourceAliasPath(Path sourceAliasPath) {
    this.sourceAliasPath = sourceAliasPath;
  }

  void setTargetPath(Path targetPath) {
    this.targetPath = targetPath;
  }
}
