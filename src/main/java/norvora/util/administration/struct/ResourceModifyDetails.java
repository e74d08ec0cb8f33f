package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.Blob;
import norvora.util.type.struct.Struct;

/** Top-level struct for a resource. */

public final class ResourceModifyDetails  extends Struct<ResourceModifyDetails> {
  /** The resource content type. */

  @DomainDefinitionAnnotation(main = "RS_RESOURCE_CONTENT_TYPE", mandatory = false, base = "RS_RESOURCE_CONTENT_TYPE")
  public String contentType = "";
  /** The resource content disposition. */

  @DomainDefinitionAnnotation(main = "RS_RESOURCE_CONTENT_DISPOSITION", mandatory = false, base = "RS_RESOURCE_CONTENT_DISPOSITION")
  public String contentDisposition = "";
  /** The resource content. */

  @DomainDefinitionAnnotation(main = "RS_RESOURCE_CONTENT", mandatory = false, base = "RS_RESOURCE_CONTENT")
  public Blob content = Blob.kEmptyBlob;
  /** Indicates whether the resource is internal or external. */

  @DomainDefinitionAnnotation(main = "RS_RESOURCE_INTERNAL", mandatory = false, base = "RS_RESOURCE_INTERNAL")
  public boolean internal = false;
  /** The description of the resource. */

  @DomainDefinitionAnnotation(main = "RS_RESOURCE_DESCRIPTION", mandatory = false, base = "RS_RESOURCE_DESCRIPTION")
  public String description = "";
  /** The category of the resource. */

  @DomainDefinitionAnnotation(main = "RS_RESOURCE_CATEGORY", mandatory = false, base = "CODETABLE_CODE")
  public String category = "";
  /** The version number of the resource. */

  @DomainDefinitionAnnotation(main = "VERSION_NO", mandatory = false, base = "VERSION_NO")
  public int versionNo = 0;
  /** The name of the resource. */

  @DomainDefinitionAnnotation(main = "RS_RESOURCE_NAME", mandatory = false, base = "RS_RESOURCE_NAME")
  public String name = "";
  /** The locale of the resource. */

  @DomainDefinitionAnnotation(main = "RS_RESOURCE_LOCALE", mandatory = false, base = "CODETABLE_CODE")
  public String locale = "";

  /**
   * Changing this value makes serialized instances written with the old value unreadable.
   */
  private static final long serialVersionUID = 811413847L;


  /**
   * Has the fields of ResourceFullDetails minus resourceID, in another order, so it does not by
   * itself identify the resource it changes. Content starts as Blob.kEmptyBlob, Strings empty,
   * versionNo at 0.
   */
  public ResourceModifyDetails() {}

}
