/*
 * Ant task that transforms the string given as the from attribute and stores the result as the
 * project property named by the to attribute. Ant calls the setters from the task's XML attributes
 * before execute. execute then picks one branch by comparing the type value, ignoring case, with
 * the ManipType constants. The replace branch also needs oldChar and newChar, and checkEncrypt
 * also passes location. Exceptions from decrypt and checkEncrypt are rethrown as BuildException so
 * the build fails.
 */
package norvora.util.tools;

import norvora.util.resources.Configuration;
import norvora.util.security.EncryptionUtil;

import java.io.File;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.types.EnumeratedAttribute;

/**
 * Class manipulates strings in the current project. It is a replacement for
 * variable substitution in Ant.
 *
 */
public class  AntStrings extends Task {

    /**
     * Ant accepts only the values returned by getValues for the type attribute.
     */
    public static class ManipType  extends EnumeratedAttribute {

      public final static String kTypeEqual = "equal";
      public final static String kTypeUpper = "uppercase";
      public final static String kTypeLower = "lowercase";
      public final static String kTypeFlatten = "flatten";
      public final static String kTypeReplace = "replace";
      public final static String kTypeDecrypt = "decrypt";
      public final static String kTypeCheckEncrypt = "checkEncrypt";
      public final static String kStripPkgName = "strippkgname";
      public final static String kFileNameBase = "filenamebase";
      public final static String kTrim = "trim";

      public ManipType() {
        // The default is equal, which reaches the final else branch in execute and copies from
        // unchanged.
        setValue(kTypeEqual);
      }

      public String[] getValues() {
        return new String[] {
          kTypeEqual, kTypeUpper, kTypeLower, kTypeFlatten,
          kTypeReplace, kTypeDecrypt, kTypeCheckEncrypt, kStripPkgName,
          kFileNameBase, kTrim
        };
      }
    }

    /**
     * Sets the old character.
     *
     * @param _oldChar
     */
    public void setOldChar(String _oldChar) {
        this.oldChar = _oldChar;
    }

    /**
     * Sets the new character.
     * @param _newChar
     */
    public void setNewChar(String _newChar) {
        this.newChar = _newChar;
    }

    /**
     * Sets the attribute name for the property that will be modified.
     *
     * @param toName
     */
    public void setTo(String toName) {
        this.toName = toName;
    }

    /**
     * Sets the value of the from attribute.
     *
     * @param from
     */
    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * Sets the type attribute.
     *
     * @param type
     */
    public void setType(ManipType type) {
        this.type = type;
    }

    /**
     * Sets the location attribute
     * @param location
     */
    public void setLocation(String location) {
        this.location = location;
    }

    /** {@inheritDoc} */
    public void execute() {
        // If any required attribute is missing the task does nothing, and no property is set.
        if (type == null || toName == null || from == null) {
            return;
        }

        if (toName.equals(""))
            return;

        // Matching ignores case, so type="UpperCase" selects this branch.
        if (type.getValue().equalsIgnoreCase(ManipType.kTypeUpper)) {
            getProject().setProperty(toName, from.toUpperCase());
        } else if (type.getValue().equalsIgnoreCase(ManipType.kTypeLower)) {
            getProject().setProperty(toName, from.toLowerCase());
        } else if (type.getValue().equalsIgnoreCase(ManipType.kTypeLower)) {
            getProject().setProperty(toName, from.toLowerCase());
        } else if (type.getValue().equalsIgnoreCase(ManipType.kTypeReplace)) {
            // Only the first character of oldChar and of newChar is used, and every occurrence is
            // replaced. For example "a-b-c" with oldChar "-" and newChar "_" gives "a_b_c".
            getProject().setProperty(toName, from.replace(oldChar.charAt(0), newChar.charAt(0)));
        } else if (type.getValue().equalsIgnoreCase(ManipType.kTypeFlatten)) {
            String result = from;
            // Uses the platform separator, so on Unix "/x/y/z.txt" gives "z.txt". Input without a
            // separator is kept whole.
            int pos = from.lastIndexOf(File.separatorChar);

            if (pos > -1) {
                result = from.substring(pos + 1);
            }

            getProject().setProperty(toName, result);
        } else if (type.getValue().equalsIgnoreCase(ManipType.kTypeDecrypt)) {
            try {
              getProject().setProperty(toName,
                                       EncryptionUtil.decryptPassword(from));
            } catch (Exception ecs) {
              throw new BuildException(ecs);
            }
        } else if (type.getValue().equalsIgnoreCase(ManipType.kTypeCheckEncrypt)) {
          try {
            getProject().setProperty(toName,
                Configuration.updateAppServerPassword(from, location));
          } catch (Exception ecs) {
              throw new BuildException(ecs);
          }
        } else if (type.getValue().equalsIgnoreCase(ManipType.kStripPkgName)) {
            // find last dot.
            String result = from;
            // Cuts at the last ".class", then keeps the text after the last dot. For example
            // "norvora.util.Foo.class" becomes "norvora.util.Foo" and then "Foo".
            int pos = from.lastIndexOf(".class");

            if (pos > -1) {
                result = from.substring(0, pos);
            }

            pos = result.lastIndexOf(".");

            if (pos > -1) {
                result = result.substring(pos + 1);
            }

             // find last file.
             pos = result.lastIndexOf(File.separatorChar);

             // Drops any directory part that is still left, using the platform separator.
             if (pos > -1) {
                 result = result.substring(pos + 1);
             }

             // trim result
             result = result.trim();

             // set result
             getProject().setProperty(toName, result);

        } else if (type.getValue().equalsIgnoreCase(ManipType.kFileNameBase)) {
            String result = from;
            int pos = 0;

            // Remove last \ (back slash)
            pos = result.lastIndexOf("\\");

            // Removes one trailing backslash only when it is the last character. The next check
            // does the same for a trailing forward slash.
            if (pos > -1 && pos == (result.length() - 1)) {
                result = result.substring(0, pos);
            }

            // Remove last / (forward slash)
            pos = result.lastIndexOf("/");

            if (pos > -1 && pos == (result.length() - 1)) {
                result = result.substring(0, pos);
            }

            // Remove extension
            pos = result.lastIndexOf(".");

            // A dot counts as an extension only if it comes after the last slash of either kind,
            // so "/a.b/c" keeps its dot. For example "/opt/app/build.xml" becomes "/opt/app/build"
            // here and "build" after the path steps. "/opt/app/" becomes "app".
            if (pos > -1 && pos > result.lastIndexOf("\\") && pos > result.lastIndexOf("/")) {
                result = result.substring(0, pos);
            }

            // Remove path (back slash)
            pos = result.lastIndexOf("\\");

            if (pos > -1) {
                result = result.substring(pos + 1);
            }

            // Remove path (forward slash)
            pos = result.lastIndexOf("/");

            if (pos > -1) {
                result = result.substring(pos + 1);
            }

            // Trim result
            result = result.trim();

            // Set result
            getProject().setProperty(toName, result);

        } else if (type.getValue().equalsIgnoreCase(ManipType.kTrim)) {
          String result = from.trim();
          getProject().setProperty(toName, result);

        } else {
            // Covers equal and copies from to the property unchanged.
            getProject().setProperty(toName, from);
        }
    }

    private String toName;

    private String from;

    private ManipType type;

    /**
     * Only its first character is read, by the replace branch.
     */
    private String oldChar;

    private String newChar;

    /**
     * Passed with from to the checkEncrypt update; no other branch reads it.
     */
    private String location;
}
