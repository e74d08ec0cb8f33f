package norvora.util.common.tab;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds details of association between a page and a navigation page (aka a Tab). The tab is identified by
 * its id. We use ArrayList which is not thread safe.
 *
 */
public class PageAssociationDetails {

  /**
   * the section id of the associated page
   */
  private String sectionID;

  /**
   * the list of tab ids associated to the page
   */
  private List<String> tabIDs;

  // __________________________________________________________________________
  /**
   * Hide default constructor.
   */
  private PageAssociationDetails() {
    // to prevent instantiation without parametized constructor
  }

  // __________________________________________________________________________
  /**
   * Ctor.
   *
   * @param sectionID the section id of the associated page.
   */
  public PageAssociationDetails(final String sectionID) {
    this.sectionID = sectionID;
  }

  // __________________________________________________________________________
  /**
   * Get section ID.
   *
   * @return the section ID.
   */
  public String getSectionID() {
    return sectionID;
  }

  // __________________________________________________________________________
  /**
   * Get tab IDs.
   *
   * @return the list of tab IDs, or null if none were added.
   */
  public List<String> getTabIDs() {
    // This is the live list, and changes made by the caller show here. It is null until the first
    // addTabID, so callers must check for null.
    return tabIDs;
  }

  // __________________________________________________________________________
  /**
   * Add the identifier of a tab that is associated with the page.
   *
   * @param tabID id of the tab associated with the page
   */
  public void addTabID(final String tabID) {

    // The list is created lazily, so a page with no tabs carries no list.
    if (tabIDs == null) {
      tabIDs = new ArrayList<>();
    }

    // Duplicates and nulls are accepted and kept in insertion order.
    tabIDs.add(tabID);
  }
}
