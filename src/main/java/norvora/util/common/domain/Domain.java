package norvora.util.common.domain;

import java.io.Serializable;

/**
 * The domain (data type) of a field's value.
 */
public interface Domain extends Serializable {

}
