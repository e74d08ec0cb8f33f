package norvora.util.tools.generator.code;

import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.model.UMLAttribute;
import norvora.util.tools.generator.model.UMLClass;
import norvora.util.tools.generator.model.UMLParameter;
import norvora.util.tools.generator.model.ext.UMLDomainClass;
import norvora.util.tools.generator.model.operation.EntityBaseOperation;

import java.util.StringTokenizer;

/**
 * Static helpers for the code generator; the private constructor keeps the class from being
 * instantiated.
 */
public final class CodeWriterTools {

  private CodeWriterTools() {

  }

  private final static String kNewLine = "\n";

  private static final int kMaxCommentsWidth = 80;

  private static final String kJavadocNewLine = "<P>" + kNewLine;

  private final static String kJavadocCommentsDelim1 = "/**";

  private final static String kJavadocCommentsDelim2 = " */";

  private final static String kJavadocCommentsDelim = " * ";

  private final static String kForwardSlash = "/";

  private final static String kTwoDots = "..";

  public static boolean isNullOrEmpty(final String theString) {

    return (null == theString) || (0 == theString.length());

  }

  /**
   * Accepts a lone "." or dot-separated Java identifiers, e.g. "a.b_c" passes while "a..b", ".a"
   * and "a." fail.
   */
  public static boolean isValidCodePackage(final String packageName) {

    // check for null or empty string
    if ((null == packageName) || (0 == packageName.length())) {

      return false;
    }

    // package can be a single dot
    if (packageName.equals(".")) {

      return true;

    }

    // package can be composed of a single alphanumeric term, that doesn't start
    // with a number, and doesn't have any
    // invalid characteres
    if (-1 == packageName.indexOf(".")) {

      return isValidJavaIdentifier(packageName);

    }

    // check if package starts or ends with a period
    if (packageName.endsWith(".")
        || packageName.startsWith(".")) {

      return false;

    }

    // check for occurrences of two sequential dots
    if (-1 != packageName.indexOf(kTwoDots)) {

      return false;
    }

    // tokenise the package name on the "." character, and check each
    // element to make sure it's a valid identifier
    final StringTokenizer st = new StringTokenizer(packageName, ".");

    while (st.hasMoreTokens()) {

      final String currentPackageLevel = st.nextToken();

      if (!isValidJavaIdentifier(currentPackageLevel)) {

        return false;
      }
    }

    // return true at the end
    return true;

  }

  /**
   * Checks only the characters, so Java keywords are not rejected here.
   */
  public static boolean isValidJavaIdentifier(final String identifierName) {

    // check for null or empty string
    if ((null == identifierName) || (0 == identifierName.length())) {

      return false;
    }

    // starting char must be a letter, ideographic character or the connector
    // puncuation (eg "_")
    if (!Character.isJavaIdentifierStart(identifierName.charAt(0))) {
      return false;

    }

    // check subsequent characters as well
    for (int i = 0; i < identifierName.length(); i++) {

      if (!Character.isJavaIdentifierPart(identifierName.charAt(i))) {

        return false;
      }

    }

    // All tests pass
    return true;

  }

  public static String formatComments(final int indent, final String comments) {

    return formatComments(indent, comments, true);

  }

  /**
   * Wraps the text into a Javadoc block at kMaxCommentsWidth columns; null or empty input yields
   * "". With indent 4 each line holds at most 80 - 4 - 3 = 73 text characters.
   */
  public static String formatComments(final int indent,
      final String comments, final boolean includeBeginingAndEnd) {

    final StringBuffer strIndent = new StringBuffer();
    if ((comments != null) && (comments.length() != 0)) {
      /* create the line prefix */
      for (int i = 1; i <= indent; i++) {

        strIndent.append(" ");
        /* indent the comments */

      }

      final StringBuffer formattedComments = new StringBuffer();
      String end = "";
      /* set the maximum width of the comments */
      final int maxWidth = CodeWriterTools.kMaxCommentsWidth - indent
          - kJavadocCommentsDelim.length();

      if (includeBeginingAndEnd) {
        /* Java comments delimiter */
        formattedComments.append(strIndent.toString()).append(
            kJavadocCommentsDelim1).append(kNewLine);
        /* start of comments section */
      }
      end = strIndent.toString() + kJavadocCommentsDelim2;
      /* end of comments section */
      strIndent.append(kJavadocCommentsDelim); /* Java comments delimiter */

      String tempComments = comments;
      // turn Windows line breaks into Javadoc paragraph breaks
      int newLinePos = tempComments.indexOf(kNewLine);
      // Only "\r\n" becomes "<P>\n"; a lone "\n" is kept as a plain line break.
      if (newLinePos != -1) {
        tempComments = replaceWithString(tempComments, "\r\n", kJavadocNewLine);
      }

      /* while there are comment characters to be processed */
      while (tempComments.length() != 0) {
        // Drops the single newline left at the start of the remainder by the previous cut.
        if (tempComments.startsWith(kNewLine)) {
          tempComments = tempComments.substring(1);
        }
        /* Get a line of comments */
        String commentLine = null;
        if (tempComments.length() > maxWidth) {

          int spacePos = maxWidth;
          commentLine = tempComments.substring(0, spacePos);
          // A newline inside the first maxWidth characters always ends the line there.
          if (commentLine.indexOf(kNewLine) != -1) {
            commentLine = commentLine.substring(0, commentLine
                .indexOf(kNewLine));
          } else {
            /* Break the line at the word */
            while ((spacePos > 0)
                && !Character.isSpaceChar(tempComments.charAt(spacePos - 1))) {
              spacePos--;
            }
            if (spacePos > 0) {
              commentLine = commentLine.substring(0, spacePos);
            } else {
              // no space before the maximum width: break at the next space or
              // new line, whichever comes first
              int newLineLoc = tempComments.substring(maxWidth - 1).indexOf(
                  kNewLine);
              if (newLineLoc != -1) {
                newLineLoc = newLineLoc + maxWidth;
              }
              spacePos = maxWidth;
              // A word longer than maxWidth is kept whole: scan forward to just after the next
              // space or to the end of the text.
              while ((spacePos < tempComments.length())
                  && !Character.isSpaceChar(tempComments.charAt(spacePos - 1))) {
                spacePos++;
              }
              if (newLineLoc != -1 || spacePos <= tempComments.length()) {
                if (newLineLoc > 0 && newLineLoc < spacePos) {
                  commentLine = tempComments.substring(0, newLineLoc);
                } else if (spacePos <= tempComments.length()
                    && (spacePos < newLineLoc || newLineLoc == -1)) {
                  commentLine = tempComments.substring(0, spacePos);
                } else {
                  commentLine = tempComments;
                }
              }
            }
          }

        } else {
          commentLine = tempComments;
        }

        // Consume exactly what was emitted; the rest is wrapped on the next pass.
        tempComments = commentLine.length() < tempComments.length() ? tempComments
            .substring(commentLine.length())
            : "";
        // check for new lines that are within the comment
        int i = 0;
        // Each embedded newline gets the " * " prefix after it, so continuation lines stay inside
        // the comment.
        while ((commentLine.indexOf(kNewLine, i) != -1)
            && (commentLine.indexOf(kNewLine, i) < maxWidth)) {
          i = commentLine.indexOf(kNewLine, i);
          final String tempLine = commentLine.substring(0, i
              + kNewLine.length())
              + strIndent.toString()
              + commentLine.substring(i + kNewLine.length());
          commentLine = tempLine;
          // step past the new line just handled to avoid an infinite loop
          i += 2;
        }
        // A single trailing newline is dropped because one is appended when the line is written.
        if ((commentLine.lastIndexOf(kNewLine) != -1)
            && (commentLine.length() > 1)
            && (commentLine.lastIndexOf(kNewLine) == commentLine.length() - 1)) {
          commentLine = commentLine.substring(0, commentLine.length() - 1);
        }
        /* Output the line */
        formattedComments.append(strIndent.toString()).append(commentLine)
            .append(kNewLine);

      }

      if (includeBeginingAndEnd) {
        /* Add the end of comments */
        return formattedComments.append(end).append(kNewLine).toString();
      } else {
        return formattedComments.toString();
      }

    } else {
      return "";
    }

  }

  /**
   * Returns the class's code package with dots turned into a one-character separator, plus that
   * separator before or after. Example: "a.b", "/", putBefore false gives "a/b/"; with "." and
   * putBefore true it gives ".a.b". An empty package or "." yields "".
   */
  public static String getSubpackageName(final UMLClass umlClass,
      final String separator, final boolean putBefore) {

    // if there is no subpackage, return empty string
    if (umlClass.getOptionCodePackage().length() == 0) {
      return "";
    }
    String codePackage = umlClass.getOptionCodePackage();
    // if the subpackage is only "."
    if (codePackage.length() == 1 && codePackage.equals(".")) {
      return "";
    }

    final char charSymbol[] = separator.toCharArray();
    // A separator longer than one character leaves the dots in place and is only added at one end.
    if (charSymbol.length == 1) {
      codePackage = codePackage.replace('.', charSymbol[0]);
    }

    String subpackageName;

    if (putBefore) {
      subpackageName = separator + codePackage;
    } else {
      subpackageName = codePackage + separator;
    }
    return subpackageName;
  }

  /**
   * Replaces every occurrence, searching again from the start each time, so the replacement must
   * not contain the searched substring or the loop never ends.
   */
  public static String replaceWithString(final String sourceString,
      final String substringToBeReplaced, final String replaceWithNewString) {
    String resultString = new String();
    int substringLength = substringToBeReplaced.length();

    // An empty search string would match at index 0 forever, so the source is returned unchanged.
    if (substringLength == 0) {
      return sourceString;
    }

    resultString = sourceString;
    int indexOfSubstring = 0;
    int endIndexOfSubstring = 0;

    while (true) {
      // find the position of the substring to be replaced
      indexOfSubstring = resultString.indexOf(substringToBeReplaced);
      if (indexOfSubstring == -1) {
        break;
      }
      endIndexOfSubstring = indexOfSubstring + substringLength;

      // change the result string with the new substring
      resultString = resultString.substring(0, indexOfSubstring)
          + replaceWithNewString
          + resultString.substring(endIndexOfSubstring);
    }

    return resultString;

  }

  /**
   * Rewrites "<prefix>:name IS NULL<tail>" so the host variable is cast to its DDL type for the
   * given database flavour. Example: "(:x IS NULL)" becomes "( CAST(:x AS T) IS NULL ) " where T
   * is the attribute's mapping. Whitespace is rebuilt as single spaces and the result ends with a
   * space.
   */
  public static String addCastsToHandcraftedSql(final String inputSql,
      final EntityBaseOperation currentOperation, final String databaseFlavour)
      throws GeneratorException {
    // nothing to cast if the statement has no null
    if (inputSql.toLowerCase().indexOf("null") < 0) {
      return inputSql;
    }
    final StringTokenizer stSpace = new StringTokenizer(inputSql);
    final StringBuffer statement = new StringBuffer();
    String firstToken;
    String secondToken;
    String thirdToken;
    if (stSpace.hasMoreTokens()) {
      while (stSpace.hasMoreTokens()) {
        firstToken = stSpace.nextToken();
        // first look for host variable
        if (firstToken.indexOf(':') != -1) {
          if (stSpace.hasMoreTokens()) {
            final String preHostVariable = firstToken.substring(0, firstToken
                .indexOf(':'));
            secondToken = stSpace.nextToken();
            // just check the second item is valid
            if ("IS".equalsIgnoreCase(secondToken)) {
              thirdToken = stSpace.nextToken();
              // if this is not null then the statement is ok
              if (thirdToken.toLowerCase().startsWith("null")) {
                // add prehostVariableto statement
                statement.append(preHostVariable).append(" ");
                // find the original host variable in the parm list
                boolean hostVariableFound = false;
                for (int i = 0; i < currentOperation.getNumAllRequiredParams(); i++) {
                  final UMLParameter umlParm = currentOperation
                      .getParameter(i);
                  for (int j = 0; j < umlParm.getParameterTypeClass()
                      .getAttributes().size(); j++) {
                    final String hostVariable = umlParm.getParameterTypeClass()
                        .getAttribute(j).getName();
                    // The host variable name is everything after the first colon in the token and
                    // is matched against attributes of every required parameter's type.
                    if (hostVariable
                        .equals(firstToken.substring(firstToken.indexOf(':') + 1))) {
                      final UMLAttribute attr = umlParm.getParameterTypeClass()
                          .getAttributeByName(hostVariable);

                      final UMLDomainClass currentDomain = attr
                          .getTypeClass();
                      final String ddlType = currentDomain
                          .getDDLMapping(databaseFlavour);
                      // add the cast to statement
                      statement.append(
                          "CAST(:" + hostVariable + " AS " + ddlType + ") IS NULL ");
                      hostVariableFound = true;
                    }
                  }
                }
                // No matching attribute: emit the original comparison without a cast, keeping the
                // first four characters of the null token.
                if (!hostVariableFound) {
                  statement.append(firstToken.substring(firstToken.indexOf(':')))
                      .append(" ").append(secondToken).append(" ")
                      .append(thirdToken.substring(0, "null".length()));
                }
                // now need to add any extension from 3rd token after null
                statement.append(thirdToken.substring("null".length()))
                    .append(" ");
              } else {
                statement.append(firstToken).append(" ");
                statement.append(secondToken).append(" ");
                statement.append(thirdToken).append(" ");
              }
            } else {
              statement.append(firstToken).append(" ");
              statement.append(secondToken).append(" ");
            }
          } else {
            // A token with a colon as the last token is copied as is.
            statement.append(firstToken).append(" ");
          }
          // just another term
        } else {
          statement.append(firstToken).append(" ");

        }
      }
    }

    return statement.toString();

  }

  /**
   * Only ASCII letters, digits and ". $ # _" count as non-delimiters; every other character,
   * including whitespace and non-ASCII letters, is a delimiter.
   */
  public static boolean isDelimiterCharacter(final char c) {
    // normal characters
    final String otherNonDelimiters = ".$#_";

    if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')
        || (c >= '0' && c <= '9') || otherNonDelimiters.indexOf(c) > -1) {
      return false;
    }
    return true;
  }

  /**
   * This method will set tokens related to the subpackage as well as to the
   * subdirectory name of the subpackage, whether present or not.
   *
   */
  public static void setCodePackageTokens(final UMLClass umlClass, boolean putBefore) {

    String subPackageDot = CodeWriterTools.getSubpackageName(umlClass, ".", putBefore);
    TokenTable.getInstance().putToken(Token.kSubPackage, subPackageDot);

    // The slash form always puts the separator after the package, whatever putBefore says.
    String subPackageSlash = CodeWriterTools.getSubpackageName(umlClass, kForwardSlash, false);
    TokenTable.getInstance().putToken(Token.kSubPackageSlash, subPackageSlash);
  }


}
