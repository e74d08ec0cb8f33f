package norvora.util.common.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Locale retrieval utilities.
 * 
 */
public final class LocaleUtils {

  // _______________________________________________________________________
  // Constants

  /** Performance map of first level and full locale fallbacks. */
  private final static Map<Locale, Locale[]> FALLBACK_LOCALES =
    Collections.synchronizedMap(new HashMap<Locale, Locale[]>());

  /** The pattern for valid IDs, matches if an invalid input. */
  private final static Pattern INVALID_LOCALE_PATTERN =
    Pattern.compile(".*\\W.*");

  // _______________________________________________________________________
  // Methods

  /**
   * Empty constructor to enforce non-instantiability.
   */
  private LocaleUtils() {
  }

  /**
   * Validates a string as a valid locale code. We do not necessarily care
   * that the eventual instantiated locale would have the same identifier as
   * the provided string.
   * 
   * @param locale
   *          The input string to check.
   * @return Whether it is a valid string.
   */
  public static boolean isValidLocale(String locale) {
    // Throws on null. \W is any character other than an ASCII letter, digit or underscore, so
    // "en_US" passes, "en-US" fails and "" passes. Only outer whitespace is trimmed; an inner
    // space fails.
    return !INVALID_LOCALE_PATTERN.matcher(locale.trim()).matches();
  }

  /**
   * Returns an array of Locale objects to attempting to match in a
   * fallback/ordered-filter way.
   * <p>
   * The order depends on the preferred Locale with the following behavior:
   * <ol>
   * <li>First, if the locale has both a language and a country, the
   * language and country locale.
   * <li>Then the language-only locale.
   * <li>Last, the null locale - the broadest locale of all.
   * <li>If the input has no language, just the null locale will be
   * returned.
   * </ol>
   * <p>
   * This will allow clients which need a filter-style matching from most
   * specific to least specific to store localized items in a map and then
   * apply the maximum specificity first, followed by the slightly less
   * specific actual locale, finishing with the default more general locale.
   * This paves the possibility for recording localized text under a
   * default, and providing a most specific enough value for a request
   * locale. For example, it will allow for storing "en" language base
   * English, "en_US" = American English and "en_GB" = UK English. If the
   * underlying services request the locale "en", or just "en_ZA", the
   * result will be English as English is the default value for "en_ZA"
   * (South Africa). If the locale is fully defined, such as if a client was
   * using the Mexican locale to select content with a locale of "es_MX",
   * then the result will be the Spanish selected under "es_MX" - Spanish
   * for Mexico.
   * 
   * @param locale
   *          The locale to ascertain default and fallback locales from.
   * @return The fallback locales, from most to least specific.
   */
  public static Locale[] getFallbackLocales(Locale locale) {
    // The cache accepts null as a key. The returned array is the cached instance itself, so a
    // caller that changes it changes later results for that locale.
    Locale[] locales = FALLBACK_LOCALES.get(locale);
    if (locales == null) {
      // The variant is dropped: en_US_POSIX gives en_US, en, null.
      if (locale != null && locale.getLanguage().length() > 0) {
        if (locale.getCountry().length() > 0) {
          locales = new Locale[]{new Locale(locale.getLanguage(), locale
              .getCountry()), new Locale(locale.getLanguage()), null};
        } else {
          locales = new Locale[]{new Locale(locale.getLanguage()), null};
        }
      }
      // Store the default instance if still null.
      if (locales == null) {
        // A null locale or one without a language gives just the null entry.
        locales = new Locale[]{null};
      }
      // get and put are separate calls, so two threads may both build an entry; they build equal
      // arrays and either may be kept.
      FALLBACK_LOCALES.put(locale, locales);
    }
    return locales;
  }

  /**
   * Parses a String and attempts to create a Locale object that can be
   * found in the string. The first two characters are taken as the language
   * code and, if a two character country code follows the first underscore,
   * it is used as the country code.
   * <p>
   * This method is not intended to evaluate every locale conceivable to
   * Java.
   * <p>
   * It can produce null locale if the String has no data that can be used
   * to produce a locale.
   * <p>
   * A useful definition of a locale string is hereby given by Java:
   * <p><pre>
   *  locale:       language_code + "_" + country_code
   * </pre><p>
   * In addition, this string may have a variant, but this is not generic
   * enough to be of use.
   * 
   * @param localeCode
   *          The code of the locale. Can be null.
   * @return Return locale if it can be found, null if no locale can be
   *         ascertained from the input.
   */
  public static Locale parseLocale(String localeCode) {
    int secondUnderscoreLoc, firstUnderscoreLoc;
    Locale locale = null;
    if (localeCode != null) {
      localeCode = localeCode.trim();
      // Fewer than two characters after trimming gives null.
      if (localeCode.length() >= 2) {
        firstUnderscoreLoc = localeCode.indexOf('_');
        if (firstUnderscoreLoc == -1) {
          // Only the first two characters are used: "eng" gives en, and "en-US" gives en with no
          // country.
          locale = new Locale(localeCode.substring(0, 2));
        } else if (firstUnderscoreLoc >= 2 && // Enough length
            firstUnderscoreLoc < localeCode.length() - 2) {
          // Reached when at least two characters follow the first underscore, as in "en_US".
          secondUnderscoreLoc = localeCode.indexOf('_', firstUnderscoreLoc + 1);
          // A second underscore within two places of the first, as in "en_U_x", leaves no
          // two-letter country, so only the language is kept.
          if (secondUnderscoreLoc != -1 &&
              secondUnderscoreLoc <= firstUnderscoreLoc + 2) {
            // The second underscore is too early
            locale = new Locale(localeCode.substring(0, 2));
          } else {
            // The two characters after the underscore become the country: "en_USA" gives en_US.
            // Locale normalises the case, so "EN_us" also gives en_US.
            locale = new Locale(localeCode.substring(0, 2), localeCode
                .substring(firstUnderscoreLoc + 1, firstUnderscoreLoc + 3));
          }
        } else if (firstUnderscoreLoc >= 2) {
          // Just the language code
          locale = new Locale(localeCode.substring(0, 2));
        }
      }
    }
    // An underscore at position 0 or 1, as in "e_US", falls through every branch and returns null.
    return locale;
  }

  /**
   * Where a UI tool depends on a functional locale (such as the JDK), this
   * presents the locale in a way that can be used across the board in both,
   * such as in an HTTP domain.
   * <p>
   * The format of this string will be
   * <p><pre>
   * lc-CC
   * </pre><p>
   * where lc is the lower-case ISO language code, and CC is the
   * upper-case ISO country code. This code will always be lower-case
   * except for the country code, where if there is an input code, the
   * country code will be upper-case. It will also be delimited by a hyphen.
   * <p>
   * This method should be used to generate locale codes for
   * content-negotiation from locales, so that all UI controls will
   * interpret the string the same way.
   * 
   * @param locale
   *          The locale to convert to a string.
   * @return The appropriate locale code.
   */
  public static String toStandardString(Locale locale) {
    String localeCode, language, country;
    localeCode = "";
    if (locale != null) {
      language = locale.getLanguage();
      country = locale.getCountry();
      if (language != null && language.length() > 0) {
        if (country != null && country.length() > 0) {
          // For example en_US gives "en-US". A null locale or one without a language gives "".
          localeCode = language.toLowerCase() + '-' + country.toUpperCase(/* INTL_SAFE */);
        } else {
          localeCode = language.toLowerCase();
        }
      }
    }
    return localeCode;
  }

  /**
   * Checks whether the selected locale is right to left or not.
   * <p>
   * This relies on a fixed list of language code prefixes and may not
   * recognise other right-to-left languages. The languages recognised are:<ol>
   * <li>Arabic
   * <li>Hebrew. Note that there are two codes for Hebrew in Java now.
   * </ol>
   * 
   * @param locale
   *          The locale to check on.
   * @return Whether the locale is from a right-to-left language.
   */
  public static boolean isRtlLocale(Locale locale) {
    // Throws on null. Matches by prefix of the language code.
    String lang = locale.getLanguage();
    // "iw" is the older code for Hebrew
    return lang.startsWith("ar") || lang.startsWith("he")
        || lang.startsWith("iw");
  }

  /**
   * Overload for the other {@link #isRtlLocale(Locale)}. This delegates to
   * that method with a match to the parsed string.
   * 
   * @param locale
   *          The locale code to check on.
   * @return Whether the locale is from a right-to-left language.
   */
  public static boolean isRtlLocale(String locale) {
    Locale parsed = parseLocale(locale);
    // False when the string is null or yields no locale.
    return parsed != null && isRtlLocale(parsed);
  }
}
