package norvora.util.tools.generator.client;

import norvora.util.tools.generator.code.CodeGenerator;
import norvora.util.tools.generator.code.CodeWriter;
import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.model.UMLClass;
import norvora.util.tools.generator.model.UMLDependency;
import norvora.util.tools.generator.model.UMLModule;
import norvora.util.tools.generator.model.ext.UMLInterfaceClass;

import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

/**
 * Base class of the client generators that work on the interface classes of
 * the server modules. It collects those classes, each once, after the classes
 * they depend on.
 */
public abstract class GenerateServerModules extends CodeGenerator {

  /** The collected interface classes, dependencies first. */
  private final Vector<UMLClass> interfaces = new Vector<UMLClass>();

  /** The classes already visited. */
  private final Set<UMLClass> visited = new HashSet<UMLClass>();

  // ___________________________________________________________________________
  /**
   * Constructor.
   *
   * @param output
   *          the writer the generated text is sent to, or null.
   */
  protected GenerateServerModules(final CodeWriter output) {
    super(output);
  }

  // ___________________________________________________________________________
  /**
   * Collects the interface classes of one module: for each assigned class
   * first the classes it depends on, depth first, then the class itself.
   *
   * @param module
   *          the server module.
   * @throws GeneratorException
   *           (for subclasses)
   */
  protected void collectDependenciesForOneModule(final UMLModule module)
      throws GeneratorException {
    for (UMLClass cls : module.getAssignedClasses()) {
      collectClass(cls);
    }
  }

  // ___________________________________________________________________________
  /**
   * Returns the collected interface classes.
   *
   * @return the interface classes, dependencies first.
   */
  protected Vector<UMLClass> getInterfacesVector() {
    return interfaces;
  }

  // ___________________________________________________________________________
  private void collectClass(final UMLClass cls) {
    if (cls == null || !visited.add(cls)) {
      return;
    }
    for (UMLDependency dependency : cls.getDependencies()) {
      final UMLClass supplier = dependency.getSupplierClass();
      if (supplier != cls) {
        collectClass(supplier);
      }
    }
    if (cls instanceof UMLInterfaceClass) {
      interfaces.add(cls);
    }
  }
}
