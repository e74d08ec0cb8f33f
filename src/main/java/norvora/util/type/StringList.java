package norvora.util.type;

import java.util.ArrayList;

/**
 * A list of strings.
 */
public class StringList extends ArrayList<String> {

  // ___________________________________________________________________________
  private static final long serialVersionUID = 1L;

}
