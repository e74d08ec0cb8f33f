package norvora.util.tools.generator.code.server;

import norvora.util.tools.generator.code.server.AssignableClassesProcessor.CorrespondingFields;
import norvora.util.tools.generator.model.UMLClass;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class holds the information needed to build the 'conversion' methods for
 * 'assignable' classes.
 */
public final class ConversionPair {

  /**
   * True when both sides are the same details class; such a pair never records causal keys.
   */
  private final boolean isSelfAssignment;

  /**
   * The 'A' Class of the pair.
   */
  private final UMLClass classOne;

  /**
   * The 'B' Class of the pair.
   */
  private final UMLClass classTwo;

  /**
   * The full list of corresponding fields: the explicit assignments first,
   * followed by the intersecting fields of the two classes.
   */
  private final CorrespondingFields[] correspondingFields;

  /**
   * The explicitly modelled field assignments.
   */
  private final ArrayList<CorrespondingFields> explicitAssignments;

  /**
   * Keys of the conversion pairs whose aggregated fields caused this pair to be
   * created (hence the term 'causal').
   */
  private final ArrayList<String> causalPairKeys =
    new ArrayList<String>();

  /**
   * Stays null until fixupCausalPairs runs. An entry is null where its key has no pair in the map.
   */
  private ConversionPair[] causalConversionPairsArray;

  /**
   * Sets up the intersecting fields pairs and the 'causal' pair key.
   *
   * @param classA
   * @param classB
   * @param correspondingFieldsList
   * @param explicitAssignmentsList
   * @param causalPairKey
   */
  ConversionPair(UMLClass classA, UMLClass classB,
    ArrayList<CorrespondingFields> correspondingFieldsList,
    ArrayList<CorrespondingFields> explicitAssignmentsList,
    String causalPairKey) {

    classOne = classA;
    classTwo = classB;

    isSelfAssignment = (classOne == classTwo);

    if (!isSelfAssignment) {
      // don't add 'self' to the causal pairs

      if (causalPairKey != null) {
        causalPairKeys.add(causalPairKey);
      }
    }

    correspondingFields =
      new CorrespondingFields[correspondingFieldsList.size()];
    // The fields are copied into an array, but the explicit list is kept as the caller's own
    // object.
    correspondingFieldsList.toArray(correspondingFields);
    explicitAssignments = explicitAssignmentsList;
  }

  /**
   * Keys are not checked for duplicates, so the same cause can be recorded more than once.
   */
  void addCausalPairKey(String causalConversionPairKey) {
    // don't add 'self' to the causal pairs and don't add if explicitly modelled
    if (!isSelfAssignment && !isExplicitlyModelled) {
      causalPairKeys.add(causalConversionPairKey);
    }
  }

  /**
   * The partial causal pair information can be resolved, now all the
   * 'ConversionPair's are in the HashMap.
   *
   * @param allConversionPairsHashMap
   */
  void fixupCausalPairs(
    HashMap<String, ConversionPair> allConversionPairsHashMap) {

    // extract all the causal pairs and make sure they are set ...
    int numOfCausalPairs = causalPairKeys.size();

    // The array is rebuilt on every call from the keys held at that moment.
    causalConversionPairsArray = new ConversionPair[numOfCausalPairs];
    for (int i = 0; i < numOfCausalPairs; i++) {

      String currentPairKey = causalPairKeys.get(i);
      ConversionPair currentPair =
        allConversionPairsHashMap.get(currentPairKey);
      causalConversionPairsArray[i] = currentPair;
    }
  }

  public UMLClass getClassA() {

    return classOne;
  }

  public UMLClass getClassB() {

    return classTwo;
  }

  public CorrespondingFields[] getCorrespondingFieldsArray() {

    return correspondingFields;
  }

  /**
   *
   * @return explicit fields
   */
  public ArrayList<CorrespondingFields> getExplicitFieldsArray() {

    return explicitAssignments;
  }

  ConversionPair[] getImmediateCausalConversionPairsArray() {

    return causalConversionPairsArray;
  }

  /**
   * @return a unique identifier for this pair of classes.
   */
  public String generatePairKey() {
    // classOne and classTwo are the details classes, so this gives the same key the pair is stored
    // under.
    return generatePairKey(classOne.getFullName(), classTwo.getFullName());
  }

  static String generatePairKey(String classNameA, String classNameB) {
    // The capacity is exact: two names plus one separating space.
    StringBuffer result = new StringBuffer(1 + classNameA.length() + classNameB.length());
    // Ordering the names makes the key symmetric. For example, "b.X" with "a.Y" and "a.Y" with
    // "b.X" both give "a.Y b.X".
    if (classNameA.compareTo(classNameB) < 0) { // will compare 'well enough'
      result.append(classNameA).append(" ").append(classNameB);
    } else {
      result.append(classNameB).append(" ").append(classNameA);
    }
    return result.toString();
  }

    /**
     * Once set, this is never cleared, and later causal keys are ignored.
     */
    private boolean isExplicitlyModelled;

    public void setIsExplicitlyModelled(){
        // An explicit association outranks causes from aggregation, so the causal keys gathered so
        // far are dropped.
        isExplicitlyModelled = true;
        // don't add to the symmetrical causal references as the association
        // wins!
        causalPairKeys.clear();
    }

    public boolean isExplicitlyModelled(){
        return isExplicitlyModelled;
    }
}
