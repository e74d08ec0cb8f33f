/*
 * Carries a resource with its content as one Struct value: ID, name, content type and disposition,
 * internal flag, description, category, version number, content and locale. Its fields match
 * ResourceByNameAndLocaleDetails one for one, and they are the fields of ResourceDetails plus
 * content. Every field is marked not mandatory and starts at 0, false, an empty string or
 * Blob.kEmptyBlob.
 */
package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.Blob;
import norvora.util.type.struct.Struct;

/** Details of a resource, including the resource's content. */

public final class ResourceFullDetails 	extends
	Struct<ResourceFullDetails> {


  @DomainDefinitionAnnotation(main = "RS_RESOURCE_ID", mandatory = false, base = "RS_RESOURCE_ID")
  public long resourceID = 0L;

  @DomainDefinitionAnnotation(main = "RS_RESOURCE_NAME", mandatory = false, base = "RS_RESOURCE_NAME")
  public String name = "";

  @DomainDefinitionAnnotation(main = "RS_RESOURCE_CONTENT_TYPE", mandatory = false, base = "RS_RESOURCE_CONTENT_TYPE")
  public String contentType = "";

  @DomainDefinitionAnnotation(main = "RS_RESOURCE_CONTENT_DISPOSITION", mandatory = false, base = "RS_RESOURCE_CONTENT_DISPOSITION")
  public String contentDisposition = "";

  @DomainDefinitionAnnotation(main = "RS_RESOURCE_INTERNAL", mandatory = false, base = "RS_RESOURCE_INTERNAL")
  public boolean internal = false;

  @DomainDefinitionAnnotation(main = "RS_RESOURCE_DESCRIPTION", mandatory = false, base = "RS_RESOURCE_DESCRIPTION")
  public String description = "";

  @DomainDefinitionAnnotation(main = "RS_RESOURCE_CATEGORY", mandatory = false, base = "CODETABLE_CODE")
  public String category = "";

  @DomainDefinitionAnnotation(main = "VERSION_NO", mandatory = false, base = "VERSION_NO")
  public int versionNo = 0;

  /**
   * Shares the Blob.kEmptyBlob constant until it is set, so new instances do not each hold a
   * separate content object.
   */
  @DomainDefinitionAnnotation(main = "RS_RESOURCE_CONTENT", mandatory = false, base = "RS_RESOURCE_CONTENT")
  public Blob content = Blob.kEmptyBlob;

  @DomainDefinitionAnnotation(main = "RS_RESOURCE_LOCALE", mandatory = false, base = "CODETABLE_CODE")
  public String locale = "";

  /**
   * This value is the same as the serialVersionUID of ResourceByNameAndLocaleDetails.
   */
  private static final long serialVersionUID = 384471816L;


  public ResourceFullDetails() {}

}
