package norvora.util.cdsl;

import com.fasterxml.jackson.annotation.JacksonAnnotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation shows where the domain definition is located
 */
@Target({ ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
@JacksonAnnotation
public @interface DomainDefinitionAnnotation {

  /**
   * Identifies the main domain.
   * @return The main domain.
   */
  public String main();

  /**
   * Identifies the domain's base.
   * @return The base.
   */
  public String base();

  /**
   * Defines the mandatory flag.
   * @return <code>true</code> if mandatory, <code>false</code> otherwise.
   */
  public boolean mandatory() default false;

}
