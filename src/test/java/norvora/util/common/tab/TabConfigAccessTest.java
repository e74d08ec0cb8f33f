/*
 * Checks that the tab configuration access from TabConfigAccessFactory merges custom fragments
 * into base ones for tabs, navigation, menu bars, shortcut panels, sections and applications. It
 * also checks that broken input is reported as ConfigurationException with nested message ids, and
 * that page-to-tab associations are derived. MapStore keeps every resource as a string in a map,
 * and setUp fills it with fragments and an index per id, then rebinds the factory to it. Each test
 * reads a configuration by id and compares a compact outline of the resulting DOM, so the asserted
 * order shows where merged elements land.
 */
package norvora.util.common.tab;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXParseException;

/**
 * Merges and validates tab configurations through the factory, with an
 * in-memory resource store.
 */
class TabConfigAccessTest {

  /** An in-memory resource store. */
  static class MapStore implements ResourceStoreAccess {
    /**
     * Maps a resource name to its XML or index text; tests may also put entries here directly, as
     * the last test does.
     */
    final Map<String, String> resources = new HashMap<>();

    @Override
    public InputStream getResource(String name) {
      // A name not in the map yields null, which is how a configuration with neither index nor
      // resource arises.
      String text = resources.get(name);
      return text == null ? null
        : new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public InputStream getResource(String name, Locale locale) {
      // The locale is ignored, so localized lookups see the same content as plain ones.
      return getResource(name);
    }

    /** Stores the fragments (the base last) and their index. */
    void add(String type, String id, String... fragments) {
      // Takes one or two fragments: one is stored as Core, two as Custom then Core, so the first
      // argument is the custom fragment and the last the base. For type "tab" and id "CaseTab" the
      // names are norvora.config.tab.CaseTab.Custom and norvora.config.tab.CaseTab.Core.
      String res = "norvora.config." + type + "." + id;
      String[] components = fragments.length == 1 ? new String[] {"Core"}
        : new String[] {"Custom", "Core"};
      StringBuilder index = new StringBuilder("# fragments, base last\n");
      for (int i = 0; i < fragments.length; i++) {
        resources.put(res + "." + components[i],
          fragments[i].replace("…/", "http://www.curamsoftware.com/norvora/util/client/"));
        index.append(res).append('.').append(components[i]).append('\n');
      }
      // The index lists the stored fragment names one per line after a comment line, in argument
      // order, so the Core entry comes last.
      resources.put(res + ".index", index.toString());
    }
  }

  /**
   * JUnit creates a new test instance per test method, so each test starts with an empty store.
   */
  private final MapStore store = new MapStore();

  private TabConfigAccess access;

  @BeforeEach
  void setUp() {
    // Each pair below is custom first, base second; the two fragments hold different elements so
    // that the merged outline shows which fragment each element came from.
    store.add("tab", "CaseTab", """
      <tc:tab-config xmlns:tc="…/tab-config" id="CaseTab">
        <tc:tab-refresh><tc:onsubmit page-id="CaseEdit" context="true"/></tc:tab-refresh>
      </tc:tab-config>""", """
      <tc:tab-config xmlns:tc="…/tab-config" id="CaseTab">
        <tc:navigation id="CaseNav"/><tc:context page-id="CaseContext"/><tc:menu id="CaseMenu"/>
        <tc:tab-refresh><tc:onload page-id="CaseHome" navigation="true"/></tc:tab-refresh>
      </tc:tab-config>""");
    store.add("nav", "CaseNav", """
      <nc:navigation xmlns:nc="…/navigation-config" id="CaseNav">
        <nc:loader-registry><nc:loader class="my.CaseNavLoader"/></nc:loader-registry>
        <nc:nodes><nc:navigation-group id="evidence">
            <nc:navigation-page id="ev2" title="Assets" page-id="CaseAssets"/></nc:navigation-group>
          <nc:navigation-page id="notes" title="Notes" page-id="CaseNotes"/></nc:nodes>
      </nc:navigation>""", """
      <nc:navigation xmlns:nc="…/navigation-config" id="CaseNav"><nc:nodes>
        <nc:navigation-page id="home" title="Home" page-id="CaseHome"/>
        <nc:navigation-group id="evidence" title="Evidence">
          <nc:navigation-page id="ev1" title="Income" page-id="CaseIncome"/></nc:navigation-group>
      </nc:nodes></nc:navigation>""");
    store.add("mnu", "CaseMenu", """
      <mc:menu-bar xmlns:mc="…/menubar-config" id="CaseMenu">
        <mc:loader-registry><mc:loader class="my.CaseMenuLoader"/></mc:loader-registry>
        <mc:submenu id="New"><mc:menu-item id="newAppeal" title="Appeal" page-id="NewAppeal"/></mc:submenu>
        <mc:menu-separator id="sep1"/><mc:menu-item id="close" title="Close" page-id="CloseCase"/>
      </mc:menu-bar>""", """
      <mc:menu-bar xmlns:mc="…/menubar-config" id="CaseMenu">
        <mc:loader-registry><mc:loader class="my.MenuLoader"/></mc:loader-registry>
        <mc:submenu id="New" title="New"><mc:menu-item id="newNote" title="Note" page-id="NewNote"/></mc:submenu>
        <mc:menu-item id="print" title="Print" page-id="PrintCase"/>
      </mc:menu-bar>""");
    store.add("ssp", "CaseShortcuts", """
      <sc:section-shortcut-panel xmlns:sc="…/section-shortcut-panel" id="CaseShortcuts"><sc:nodes>
        <sc:node id="grp" type="group">
          <sc:node id="recent" type="leaf" title="Recent" page-id="RecentCases"/></sc:node></sc:nodes>
      </sc:section-shortcut-panel>""", """
      <sc:section-shortcut-panel xmlns:sc="…/section-shortcut-panel" id="CaseShortcuts"><sc:nodes>
        <sc:node id="grp" type="group" title="Cases">
          <sc:node id="find" type="leaf" title="Find" page-id="CaseSearch"/></sc:node></sc:nodes>
      </sc:section-shortcut-panel>""");
    // The custom section adds tab AppealTab and has no title, so the merged title must come from
    // the base.
    store.add("sec", "Cases",
      "<sec:section xmlns:sec=\"…/section-config\" id=\"Cases\"><sec:tab id=\"AppealTab\"/></sec:section>",
      """
      <sec:section xmlns:sec="…/section-config" id="Cases" title="Cases">
        <sec:tab id="CaseTab"/><sec:shortcut-panel-ref id="CaseShortcuts"/></sec:section>""");
    // The custom application puts a case search page at top level, while the base nests search
    // pages inside application-search; the merge is expected to put it into that nested list.
    store.add("app", "App1", """
      <ac:application xmlns:ac="…/application-config" id="App1">
        <ac:search-page type="case" page-id="CaseSearch"/><ac:section-ref id="Cases"/>
        <ac:banner-menu type="main"><ac:menu-item id="logout"/></ac:banner-menu><ac:landing-page page-id="Welcome"/>
      </ac:application>""", """
      <ac:application xmlns:ac="…/application-config" id="App1" title="My App">
        <ac:application-search><ac:search-pages>
          <ac:search-page type="person" page-id="PersonSearch"/></ac:search-pages></ac:application-search>
        <ac:section-ref id="Home"/><ac:banner-menu type="main"><ac:menu-item id="help"/></ac:banner-menu>
      </ac:application>""");
    // Home, HomeTab and AppealTab have only a base fragment, so their index names a single Core
    // entry.
    store.add("sec", "Home", """
      <sec:section xmlns:sec="…/section-config" id="Home" title="Home"><sec:tab id="HomeTab"/></sec:section>""");
    store.add("tab", "HomeTab", """
      <tc:tab-config xmlns:tc="…/tab-config" id="HomeTab">
        <tc:navigation page-id="HomePage"/><tc:context page-id="HomeContext"/></tc:tab-config>""");
    store.add("tab", "AppealTab", """
      <tc:tab-config xmlns:tc="…/tab-config" id="AppealTab">
        <tc:navigation page-id="AppealHome"/><tc:context tab-name="Appeal" tab-title="Appeal"/></tc:tab-config>""");

    // The factory keeps one instance across calls, as the last test shows, so it is cleared first;
    // otherwise the instance would stay bound to an earlier test's store.
    TabConfigAccessFactory.clearInstance();
    access = TabConfigAccessFactory.getInstance(store);
  }

  /** Outline of an element: name, its id (or type, class, page-id), children. */
  private static String outline(Element element) {
    // Uses the local name, so namespace prefixes never appear in the expected strings.
    StringBuilder out = new StringBuilder(element.getLocalName());
    for (String key : new String[] {"id", "type", "class", "page-id"}) {
      if (element.hasAttribute(key)) {
        out.append('#').append(element.getAttribute(key));
        // Only the first attribute found in the order id, type, class, page-id is shown: a
        // navigation-page with id home and page-id CaseHome becomes navigation-page#home.
        break;
      }
    }
    List<String> children = new ArrayList<>();
    for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
      // Text and whitespace between elements are skipped, so the formatting of the fixtures does
      // not affect the outline.
      if (n instanceof Element) {
        children.add(outline((Element) n));
      }
    }
    if (!children.isEmpty()) {
      out.append('(').append(String.join(" ", children)).append(')');
    }
    return out.toString();
  }

  private static String outline(Document doc) {
    return outline(doc.getDocumentElement());
  }

  @Test
  void mergesAndValidatesEachConfigurationType() throws Exception {
    // The custom onsubmit is appended after the base onload inside the single shared tab-refresh,
    // while navigation, context and menu come only from the base.
    assertEquals("tab-config#CaseTab(navigation#CaseNav context#CaseContext menu#CaseMenu"
      + " tab-refresh(onload#CaseHome onsubmit#CaseEdit))",
      outline(access.getTabConfig("CaseTab")));
    // The evidence group of both fragments is merged by id with ev2 after ev1, and the custom
    // notes page is added; the custom loader registry comes first although the base has none.
    assertEquals("navigation#CaseNav(loader-registry(loader#my.CaseNavLoader) nodes(navigation-page#home"
      + " navigation-group#evidence(navigation-page#ev1 navigation-page#ev2) navigation-page#notes))",
      outline(access.getNavigationConfig("CaseNav")));
    // Loaders of both fragments are kept, base first; submenu New is merged by id; the custom
    // separator and close item follow the base print item.
    assertEquals("menu-bar#CaseMenu(loader-registry(loader#my.MenuLoader loader#my.CaseMenuLoader)"
      + " submenu#New(menu-item#newNote menu-item#newAppeal) menu-item#print menu-separator#sep1"
      + " menu-item#close)", outline(access.getMenuBarConfig("CaseMenu")));
    // Group grp is merged by id, its base child find preceding the custom child recent.
    assertEquals("section-shortcut-panel#CaseShortcuts(nodes(node#grp(node#find node#recent)))",
      outline(access.getSectionShortcutConfig("CaseShortcuts")));
    Document section = access.getSectionConfig("Cases");
    // The base title Cases survives because the custom section has no title attribute.
    assertEquals("Cases", section.getDocumentElement().getAttribute("title"));
    assertEquals("section#Cases(tab#CaseTab shortcut-panel-ref#CaseShortcuts tab#AppealTab)",
      outline(section));
    Document app = access.getApplicationViewConfig("App1");
    assertEquals("My App", app.getDocumentElement().getAttribute("title"));
    // The base's own children come first, with the custom case search page and logout item merged
    // into their matching parents; the custom section-ref and landing-page are appended at the
    // end.
    assertEquals("application#App1(application-search(search-pages(search-page#person"
      + " search-page#case)) section-ref#Home banner-menu#main(menu-item#help menu-item#logout)"
      + " section-ref#Cases landing-page#Welcome)", outline(app));
  }
  /**
   * Message ids of the nested errors, in the order the exception reports them.
   */
  private static List<Integer> nestedIds(ConfigurationException e) {
    List<Integer> ids = new ArrayList<>();
    for (ConfigurationException error : e.getConfigurationErrors()) {
      ids.add(error.getMessageObject().getMessageID());
    }
    return ids;
  }

  /**
   * Id of the exception's own message, as opposed to those of its nested errors.
   */
  private static int id(ConfigurationException e) {
    return e.getMessageObject().getMessageID();
  }

  @Test
  void brokenConfigurationsFailWithTheValidatorsIds() {
    // Each broken fixture below has only a Core fragment. This one's root id WrongId differs from
    // the requested id, it has no context element, and its navigation has both id and page-id.
    store.add("tab", "NoCtx", """
      <tc:tab-config xmlns:tc="…/tab-config" id="WrongId"><tc:navigation id="N" page-id="X"/></tc:tab-config>""");
    // A navigation page without a page-id.
    store.add("nav", "BadNav", """
      <nc:navigation xmlns:nc="…/navigation-config" id="BadNav"><nc:nodes>
        <nc:navigation-page id="p1" title="P"/></nc:nodes></nc:navigation>""");
    // A menu item marked dynamic.
    store.add("mnu", "BadMenu", """
      <mc:menu-bar xmlns:mc="…/menubar-config" id="BadMenu">
        <mc:menu-item id="d1" title="Dyn" page-id="DynPage" dynamic="true"/></mc:menu-bar>""");
    // A group node with no child nodes.
    store.add("ssp", "BadSsp", """
      <sc:section-shortcut-panel xmlns:sc="…/section-shortcut-panel" id="BadSsp"><sc:nodes>
        <sc:node id="g" type="group" title="G"/></sc:nodes></sc:section-shortcut-panel>""");
    // The same tab id listed twice.
    store.add("sec", "BadSec", """
      <sec:section xmlns:sec="…/section-config" id="BadSec" title="Bad"><sec:tab id="T1"/><sec:tab id="T1"/></sec:section>""");
    // The same section-ref id listed twice.
    store.add("app", "BadApp", """
      <ac:application xmlns:ac="…/application-config" id="BadApp"><ac:section-ref id="Home"/><ac:section-ref id="Home"/></ac:application>""");
    // An element the tab schema does not define, so this fragment fails schema validation rather
    // than the content checks.
    store.add("tab", "BadTab", """
      <tc:tab-config xmlns:tc="…/tab-config" id="BadTab"><tc:navigation page-id="X"/><tc:bogus/></tc:tab-config>""");

    ConfigurationException e = assertThrows(ConfigurationException.class, () -> access.getTabConfig("NoCtx"));
    // Content errors arrive as one outer exception with id -135000 that holds the individual
    // errors; this fragment yields three.
    assertEquals(-135000, id(e));
    assertEquals(Arrays.asList(-136018, -135013, -135011), nestedIds(e));
    // The first nested error carries the resource name, the configuration type and the root's own
    // id as arguments.
    assertEquals(Arrays.asList("norvora.config.tab.NoCtx", "tab", "WrongId"),
      Arrays.asList(e.getConfigurationErrors().get(0).getMessageObject().getArguments()));
    e = assertThrows(ConfigurationException.class, () -> access.getNavigationConfig("BadNav"));
    assertEquals(Arrays.asList(-135010), nestedIds(e));
    e = assertThrows(ConfigurationException.class, () -> access.getMenuBarConfig("BadMenu"));
    assertEquals(Arrays.asList(-135020), nestedIds(e));
    e = assertThrows(ConfigurationException.class, () -> access.getSectionShortcutConfig("BadSsp"));
    assertEquals(Arrays.asList(-135030), nestedIds(e));
    e = assertThrows(ConfigurationException.class, () -> access.getSectionConfig("BadSec"));
    assertEquals(Arrays.asList(-135009), nestedIds(e));
    e = assertThrows(ConfigurationException.class, () -> access.getApplicationViewConfig("BadApp"));
    assertEquals(-135000, id(e));
    assertEquals(Arrays.asList(-135009), nestedIds(e));
    // This error's arguments are the resource name and the repeated id.
    assertEquals(Arrays.asList("norvora.config.app.BadApp", "Home"),
      Arrays.asList(e.getConfigurationErrors().get(0).getMessageObject().getArguments()));

    // a fragment that breaks its schema
    e = assertThrows(ConfigurationException.class, () -> access.getTabConfig("BadTab"));
    assertEquals(-135000, id(e));
    // A schema failure leaves the outer exception without nested errors; they sit on the
    // ConfigurationException set as its cause, the first wrapping the parser's SAXParseException.
    assertFalse(e.hasConfigurationErrors());
    ConfigurationException schemaErrors = (ConfigurationException) e.getCause();
    assertTrue(schemaErrors.hasConfigurationErrors());
    assertTrue(schemaErrors.getConfigurationErrors().get(0).getCause() instanceof SAXParseException);

    // no index
    e = assertThrows(ConfigurationException.class, () -> access.getTabConfig("Missing"));
    // With no index, the lookup fails with id -135023 on the exception itself, with no nested
    // list, naming the id and the resource name it tried.
    assertEquals(-135023, id(e));
    assertEquals(Arrays.asList("Missing", "norvora.config.tab.Missing"),
      Arrays.asList(e.getMessageObject().getArguments()));
  }

  @Test
  void aLoaderOfTheBaseIsNotAddedAgain() throws Exception {
    // The custom menu fragment repeats loader my.B, which the base already lists.
    store.add("mnu", "Loaders", """
      <mc:menu-bar xmlns:mc="…/menubar-config" id="Loaders">
        <mc:loader-registry><mc:loader class="my.B"/></mc:loader-registry></mc:menu-bar>""", """
      <mc:menu-bar xmlns:mc="…/menubar-config" id="Loaders">
        <mc:loader-registry><mc:loader class="my.A"/><mc:loader class="my.B"/></mc:loader-registry>
      </mc:menu-bar>""");
    store.add("nav", "Loaders", """
      <nc:navigation xmlns:nc="…/navigation-config" id="Loaders">
        <nc:loader-registry><nc:loader class="my.B"/></nc:loader-registry></nc:navigation>""", """
      <nc:navigation xmlns:nc="…/navigation-config" id="Loaders">
        <nc:loader-registry><nc:loader class="my.A"/><nc:loader class="my.B"/></nc:loader-registry>
        <nc:nodes/></nc:navigation>""");
    // my.B appears once, after my.A, so a custom loader whose class is already in the base adds
    // nothing; the navigation check below expects the same.
    assertEquals("menu-bar#Loaders(loader-registry(loader#my.A loader#my.B))",
      outline(access.getMenuBarConfig("Loaders")));
    assertEquals("navigation#Loaders(loader-registry(loader#my.A loader#my.B) nodes)",
      outline(access.getNavigationConfig("Loaders")));
  }

  @Test
  void pageAssociationsCoverEveryPageOfTheApplication() throws Exception {
    // The application is walked through its sections and their tabs: Cases gives CaseTab and
    // AppealTab, Home gives HomeTab.
    Element root = access.getPageAssociations("App1", "CaseHome").getDocumentElement();
    assertEquals("page-to-tab-associations", root.getNodeName());
    assertEquals("App1", root.getAttribute("application-id"));
    TreeSet<String> associations = new TreeSet<>();
    for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
      // Every child of the root is cast to Element, so the result must hold no text nodes.
      Element association = (Element) n;
      associations.add(association.getAttribute("page-id") + ">"
        + association.getAttribute("section-id") + "/"
        + ((Element) association.getFirstChild()).getAttribute("id"));
    }
    // CaseNav, CaseTab's navigation, contributes four pages, including those nested in the
    // evidence group; AppealTab and HomeTab each contribute the page-id of their navigation
    // element. The set is not narrowed to CaseHome, the page passed in, and the TreeSet sorts it,
    // so the document's order of associations does not matter.
    assertEquals("[AppealHome>Cases/AppealTab, CaseAssets>Cases/CaseTab, CaseHome>Cases/CaseTab,"
      + " CaseIncome>Cases/CaseTab, CaseNotes>Cases/CaseTab, HomePage>Home/HomeTab]",
      associations.toString());
  }

  @Test
  void mergedConfigurationInTheStoreIsReturnedWithoutIndexAndFactoryKeepsItsInstance() throws Exception {
    // A copy of Home's Core fragment is stored under the plain base name with id Ready and no
    // index, unlike every other fixture.
    store.resources.put("norvora.config.sec.Ready", store.resources.get("norvora.config.sec.Home.Core")
      .replace("\"Home\"", "\"Ready\""));
    // That resource comes back as stored, whereas "Missing", with neither index nor plain
    // resource, fails.
    assertEquals("section#Ready(tab#HomeTab)", outline(access.getSectionConfig("Ready")));
    access.clearCache();
    // After clearCache, asking with another store still returns the same instance, so a store
    // passed to getInstance takes effect only after clearInstance.
    assertSame(access, TabConfigAccessFactory.getInstance(new MapStore()));
  }
}
