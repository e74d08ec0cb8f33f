package norvora.util.tools.generator.model;

import java.util.Vector;

/**
 * This class represents a Role fragment of an Association object.
 *
 * These are held by a UMLAssociation object.
 */
public class UMLAssociationRole extends UMLObject {

  /**
   * Type of cardinality
   */
  private CardinalityType cardinality = CardinalityType.kOne;

  /**
   * Name of UMLClass represented by this
   * association role.
   */
  private String roleClassName;

  /**
   * Full Name of UMLClass represented by this
   * association role.
   */
  private String roleFullClassName;

  /**
   * UMLClass represented by this association role
   */
  private UMLClass roleClass;

  /**
   * True iff role is an aggregate
   */
  private final boolean aggregate;

  /**
   * True iff role is navigable
   */
  private final boolean navigable;

  /*
   * Vector of keys for this role, if non navigable
   * and an entity.
   */
  private final Vector<UMLAttribute> keys = new Vector<UMLAttribute>();

  /**
   * The link to the association of which this is a role.
   */
  private UMLAssociation association;

  /**
   * Create an AssociationRole
   *
   * @param name Role name
   * @param stereotype Role stereotype
   * @param cardinality Role cardinality
   * @param aggregate True if this role is an aggregate
   * @param navigable True if this role is navigable
   * @param roleClass Role class which this role represents
   *
   * @see CardinalityType
   */
  public UMLAssociationRole(String name, String stereotype,
      CardinalityType cardinality, boolean aggregate, boolean navigable,
      UMLClass roleClass) {
    super(name, stereotype, "", "");
    // A null cardinality is stored as is; it then matches neither kOne nor kBlank.
    this.cardinality = cardinality;
    this.aggregate = aggregate;
    this.navigable = navigable;
    // roleClass must not be null, because setRoleClass reads its names.
    setRoleClass(roleClass);
  }

  /**
   * Create an AssociationRole
   *
   * @param name Role name
   * @param stereotype Role stereotype
   * @param cardinality Role cardinality
   * @param aggregate True if this role is an aggregate
   * @param navigable True if this role is navigable
   * @param roleClassName Qualified class name which this role represents
   *
   * @see CardinalityType
   */
  public UMLAssociationRole(String name, String stereotype,
      CardinalityType cardinality, boolean aggregate, boolean navigable,
      String roleClassName) {
    super(name, stereotype, "", "");
    this.cardinality = cardinality;
    this.aggregate = aggregate;
    this.navigable = navigable;
    // roleClass and roleFullClassName stay null until setRoleClass is called. The UMLAssociation
    // methods that read the role class need it set.
    this.roleClassName = roleClassName;
  }

  /**
   * Add a key to the role
   *
   * @param key key to add
   */
  public void addKey(UMLAttribute key) {
    // No duplicate check; keys are kept in insertion order.
    keys.add(key);
  }

  /**
   * Get the UMLAssociation corresponding to this Role
   *
   * @return UMLAssociation
   */
  public UMLAssociation getAssociation() {
    return association;
  }

  /**
   * Get the key held by the Association Role
   *
   * @param index index to use
   * @return UMLAttribute held
   */
  public UMLAttribute getKey(int index) {
    // Vector.get throws ArrayIndexOutOfBoundsException for an index outside 0 to size-1.
    return keys.get(index);
  }

  /**
   * Get the keys held by the Association Role
   *
   * @return keys
   */
  public Vector<UMLAttribute> getKeys() {
    // Returns the live vector, so changes by the caller change this role.
    return keys;
  }

  /**
   * Get the class for this role.
   *
   * @return Role class
   */
  public UMLClass getRoleClass() {
    return roleClass;
  }

  /**
   * Get the class name of the role.
   *
   * @return Role class name
   */
  public String getRoleClassName() {
    return roleClassName;
  }

  /**
   * Get the fully qualified class name of the role.
   *
   * @return Role full class name
   */
  public String getRoleFullClassName() {
    return roleFullClassName;
  }

  /**
   * Is this role an aggregate.
   *
   * @return true iff this role is an aggregate
   */
  public boolean isAggregate() {
    return aggregate;
  }

  /**
   * Is cardinality type blank.
   *
   * @return true iff cardinality is kBlank
   */
  public boolean isBlankCardinality() {
    // The identity test is valid because CardinalityType's constructor is private.
    return cardinality == CardinalityType.kBlank;
  }

  /**
   * Is this role navigable.
   *
   * @return true iff the role is navigable
   */
  public boolean isNavigable() {
    return navigable;
  }

  /**
   * Is cardinality type singular.
   *
   * @return true iff cardinality is singular ("one")
   */
  public boolean isSingularCardinality() {
    return cardinality == CardinalityType.kOne;
  }

  /**
   * Set the association corresponding to this Role
   *
   * @param assoc UMLAssociation holding the role
   */
  public void setAssociation(UMLAssociation assoc) {
    // Neither constructor nor UMLAssociation.addRole sets this; it stays null until called.
    association = assoc;
  }

  /**
   * Set the role class to a UMLClass
   *
   * @param itsClass UMLClass
   */
  public void setRoleClass(UMLClass itsClass) {
    roleClass = itsClass;
    // Names are derived again on every change, so redirection keeps them matching the class.
    roleClassName = itsClass.getName();
    roleFullClassName = itsClass.getFullName();
  }

  /**
   * Converts the AssociationRole object to a human-readable String
   * representation.
   *
   * @return Object as a String
   */
  @Override
  public String toString() {
    return roleClassName + " '" + getName() + "' Aggregate:" + aggregate
        + ", cardinality:" + cardinality + ",  #keys:" + keys.size()
        + "  Class:(" + roleClass + ")  Super:(" + super.toString() + ")";
  }
}
