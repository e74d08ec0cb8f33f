package norvora.util.common.tab;

/**
 * The kinds of tab configuration. The lower-case name of a constant is the
 * type segment of the configuration's resource name.
 */
public enum ConfigType {

  /** Tab configuration. */
  TAB,

  /** Menu bar configuration. */
  MNU,

  /** Navigation configuration. */
  NAV,

  /** Section shortcut panel configuration. */
  SSP,

  /** Application view configuration. */
  APP,

  /** Section configuration. */
  SEC
}
