/*
 * A SAX handler that turns component model XML into a Component tree. startElement pushes a
 * builder for each element: container, cluster, or a field for any other name. endElement pops it,
 * builds its component and adds it to the enclosing builder, and the outermost component becomes
 * the result. reset clears the stack and the result so the handler can parse another document.
 */
package norvora.util.common.duim.generator;

import norvora.util.client.model.Component;
import norvora.util.client.model.ComponentBuilder;
import norvora.util.client.model.ComponentBuilderFactory;
import norvora.util.client.model.ContainerBuilder;
import norvora.util.client.model.FieldBuilder;
import norvora.util.client.model.parser.ComponentModelParser;

import java.util.ArrayDeque;
import java.util.Deque;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Caller-supplied component model parser: cm:container, cm:cluster and
 * cm:field built with the ComponentBuilder family.
 */
public class TestComponentModelParser extends DefaultHandler implements
    ComponentModelParser {

  /**
   * Builders of the elements currently open, with the innermost on top.
   */
  private final Deque<ComponentBuilder<?>> builders = new ArrayDeque<>();

  private Component component;

  @Override
  public void startElement(String uri, String localName, String qName,
      Attributes attributes) {
    ComponentBuilder<?> builder;
    if ("container".equals(localName)) {
      builder = ComponentBuilderFactory.createContainerBuilder();
      builder.setID(attributes.getValue("id"));
    } else if ("cluster".equals(localName)) {
      builder = ComponentBuilderFactory.createClusterBuilder();
      builder.setTitle(attributes.getValue("title"));
    } else {
      FieldBuilder field = ComponentBuilderFactory.createFieldBuilder();
      field.setTitle(attributes.getValue("title"));
      field.setSourcePath(attributes.getValue("source").split("/"));
      builder = field;
    }
    builders.push(builder);
  }

  @Override
  public void endElement(String uri, String localName, String qName) {
    Component built = builders.pop().getComponent();
    // An empty stack means the outermost element just closed, so its component is the result.
    if (builders.isEmpty()) {
      component = built;
    } else {
      ((ContainerBuilder) builders.peek()).add(built);
    }
  }

  @Override
  public Component getComponent() {
    return component;
  }

  @Override
  public void reset() {
    builders.clear();
    component = null;
  }
}
