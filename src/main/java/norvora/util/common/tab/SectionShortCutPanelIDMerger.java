/*
 * Merges shortcut-panel fragments by element id. The last fragment supplies the starting document.
 * The others are taken from second-to-last down to first; each must carry the same root id and is
 * passed with the current result to the inherited processLevel. mergeElement decides, for each
 * source element, whether its id is new. appendToTargetDOM places a new element under its matching
 * group or under the nodes element. Errors collect in a field that each mergeFragments call
 * resets.
 */
package norvora.util.common.tab;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Class to merge files based on an ID. Used to combine shortcut panel files.
 */
public class SectionShortCutPanelIDMerger
 extends OrderingBaseMerger {

  private ConfigurationException mergeErrors;

  @Override
  public Document mergeFragments(ConfigFragment... fragments)
    throws ConfigurationException {

    mergeErrors = new ConfigurationException(
      -135000);

    int numFragments = fragments.length;

    Document result = fragments[numFragments - 1].getFragment();
    String sspConfigId = result.getDocumentElement().getAttribute(
      SectionPanelConstants.ATT_ID);

    // Example: with three fragments the base is index 2, and the loop visits 1 and then 0. With
    // one fragment the loop starts at -1, is skipped, and the base is returned as it is.
    int startingIndex = numFragments - 2;
    for (int i = startingIndex; i >= 0; i--) {
      Element fragmentContents = fragments[i].getFragment().getDocumentElement();
      // Compare id
      if (sspConfigId == null
        || !sspConfigId.equals(fragmentContents
          .getAttribute(SectionPanelConstants.ATT_ID))) {
        // A root id mismatch stops the merge at once instead of being collected.
        throw new ConfigurationException(
          -135008, sspConfigId,
          fragmentContents.getAttribute(SectionPanelConstants.ATT_ID));
      }

      result = processLevel(
        fragmentContents, result.getDocumentElement(), fragments[i]);
    }

    if (mergeErrors.hasConfigurationErrors()) {
      throw mergeErrors;
    }

    return result;
  }

  @Override
  public Element mergeElement(final Element sourceElement,
    final Element targetParent, final ConfigFragment configFragment)
    throws ConfigurationException {

    String elemName = sourceElement.getLocalName();
    String sourceID = "";
    String uniqueIDpath = "";

    // Don't merge the nodes element itself.
    if (elemName
      .equals(SectionPanelConstants.ELEM_NODES)) {
      // The nodes wrapper itself adds nothing; returning the target parent leaves the target
      // unchanged for it.
      return targetParent;
    }

    // Lookup for unique ID in the cumulative config document
    sourceID = sourceElement
      .getAttribute(SectionPanelConstants.ATT_ID);
    // getAttribute yields an empty string when id is absent. So a missing or empty id takes the
    // else branch and fails with -135021.
    if (sourceID.length() > 0) {

      uniqueIDpath = "//*[@id='" + sourceID + "']";

      try {
        Node uniqueIDNode = XPathAPI.selectSingleNode(
          targetParent, uniqueIDpath);

        // If nothing is found, merge into target
        if (uniqueIDNode == null) {
          appendToTargetDOM(sourceElement, targetParent);
        } else {
          // Only an existing element of type group may be matched again; any other repeated id is
          // added as -135037 and thrown.
          String uniqueIDElemType = uniqueIDNode.getAttributes()
            .getNamedItem(SectionPanelConstants.ATT_TYPE).getNodeValue();
          // if not a group, throw an error
          if (!(uniqueIDElemType
            .equals(SectionPanelConstants.ELEM_GROUP))) {

            mergeErrors.addConfigurationError(new ConfigurationException(
              -135037, configFragment
                .getComponentName(), configFragment.getId(),
              sourceElement.getLocalName(), sourceElement
                .getAttribute(SectionPanelConstants.ATT_ID),
              SectionPanelConstants.ELEM_GROUP));
            throw mergeErrors;
          }
        }
      } catch (TransformerException e) {
      }
    } else {
      // Any element which is not a nodes element must have the unique id attrib
      mergeErrors.addConfigurationError(new ConfigurationException(
        -135021, elemName,
        targetParent.getOwnerDocument().getDocumentElement()
          .getAttribute(SectionPanelConstants.ATT_ID)));
      throw mergeErrors;
    }

    return targetParent;
  }

  @Override
  public void appendToTargetDOM(final Element sourceElement,
    final Element targetParent) {

    Node parentTargetNode;
    String parentTargetPath = "";
    String parentSourceName = "";

    try {
      // If the parent has no attributes or no type attribute, the exception is swallowed and the
      // name stays empty. This sends the element to the else branch.
      parentSourceName = sourceElement.getParentNode().getAttributes()
        .getNamedItem(SectionPanelConstants.ATT_TYPE).getNodeValue();
    } catch (Exception e) {
    }

    // If the source parent is a group, append to the target with the matching
    // group id
    if (parentSourceName
      .equals(SectionPanelConstants.ELEM_GROUP)) {

      String sourceIDValue = sourceElement.getParentNode().getAttributes()
        .getNamedItem(SectionPanelConstants.ATT_ID)
        .getNodeValue();
      parentTargetPath = "//*[@id='" + sourceIDValue + "']";

      try {
        parentTargetNode = XPathAPI.selectSingleNode(
          targetParent, parentTargetPath);
        cloneElement(sourceElement, (Element) parentTargetNode);
      } catch (TransformerException e) {

      }
      // Otherwise, append to the nodes element
    } else {

      String nodesElemPath = "//" + SectionPanelConstants.NAMESPACE_PREFIX
        + ":" + "nodes";

      try {
        // Selects the first sc:nodes element in the target document as the destination for
        // elements that are not inside a group.
        Node nodesElem = XPathAPI.selectSingleNode(
          targetParent, "//" + SectionPanelConstants.NAMESPACE_PREFIX
            + ":" + "nodes");
        cloneElement(sourceElement, (Element) nodesElem);

      } catch (TransformerException e) {

      }
    }

  }

}
