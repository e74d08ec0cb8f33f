package norvora.util.internal.perfinf.profiler;

import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

/**
 * This implements the {@link ProfilerNodeFilter} with regular expressions
 * defined for the classname and the method signature.<br>
 */
public class ProfilerNodeFilterRegex implements ProfilerNodeFilter {

  /** Log */
  private static final Logger kLog = Logger.getLogger(
      ProfilerNodeFilterRegex.class.getName());

  /** regex expression for accepting class */
  private final Pattern regexClass;

  /** regex expression for accepting method signature */
  private final Pattern regexMethod;

  /**
   * Constructor which accepts regular expressions for filtering out.
   * 
   * @param regClass
   * @param regMethod
   */
  public ProfilerNodeFilterRegex(String regClass, String regMethod) {
    super();
    // Patterns are compiled once, here. An invalid expression throws PatternSyntaxException and a
    // null one throws NullPointerException, both at construction.
    this.regexClass = Pattern.compile(regClass);
    this.regexMethod = Pattern.compile(regMethod);
  }

  /**
   * @see ProfilerNodeFilter#accept(ProfilerNode)
   */
  @Override
  public boolean accept(ProfilerNode pn) {
    ProfilerNodeElement pne = pn.getValue();
    if(kLog.isLoggable(Level.FINEST)) {
      kLog.finest("Filter: " + this + " Node: " + pn.getValue().toString());
    }
    // find() matches anywhere in the name. Anchor with ^ and $ to require a whole-name match.
    boolean classMatched = regexClass.matcher(pne.getClassName()).find();
    if(kLog.isLoggable(Level.FINEST)) {
      kLog
          .finest("Classname: #" + pne.getClassName() + "# Matched: "
              + classMatched);
    }
    boolean methodMatched = regexMethod.matcher(pne.getMethodSignature()).find();
    if(kLog.isLoggable(Level.FINEST)) {
      kLog.finest("Methodsig: #" + pne.getMethodSignature() + "# Matched: "
          + methodMatched);
    }
    // A node is accepted only when both the class and the method expressions match.
    if(classMatched && methodMatched) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String toString() {
    return regexClass + ":" + regexMethod;
  }

}
