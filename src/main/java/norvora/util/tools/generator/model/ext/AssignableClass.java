package norvora.util.tools.generator.model.ext;

import norvora.util.tools.generator.code.server.ConversionPair;

import java.util.HashMap;

/**
 * Interface to retrieve conversion pairs.
 * 
 */
public interface AssignableClass {
  /**
   * Gets the conversion pairs map.
   *
   * @return Map of conversion pairs.
   */
  public HashMap<String, ConversionPair> getConversionPairsMap();

  /**
   * Adds the pair consisting of fromClass and toClass to conversion pairs
   * map.
   *
   * @param conversionPair
   *          Pair of assignable classes.
   */
  public void addConversionPair(ConversionPair conversionPair);

}
