package norvora.util.common.pim.parser;

/**
 * <p>Component Model ID</p>
 * <p>This enum represents the CMID (Component Model IDs) used
 * by the page model framework to assemble a page. Component models
 * uses these ID's to reference a part or section of a page for action, display, navigation and
 * other attributes.</p>
 * <p>The CMID(Component Model ID) enum represents a unique key used by the framework for
 * that associates page model section attributes with the equivalent section
 * on page map.</p>
 */
public enum CMID {
    /*
     * Native page sections
     */
    /**
     * Main section of page model.
     */
    DISPLAY_MAIN,
    /**
     * Action section of page model.
     */
    DISPLAY_PAGE_ACTION_SET,
    /**
     * Description section of page model.
     */
    DISPLAY_PAGE_DESCRIPTION,
    /**
     * Modal action section of page model.
     */
    DISPLAY_PAGE_MODAL_ACTION_SET,
    /*
     * Native set page sections 
     */
    /**
     * Set action page.
     */
    DISPLAY_SET_PAGE_ACTION_SET,
    /**
     * Set description page.
     */
    DISPLAY_SET_PAGE_DESCRIPTION,
    /**
     * Set in page navigation region.
     */
    DISPLAY_SET_IN_PAGE_NAVIGATION,  
    /**
     * Set wizard navigation region.
     */
    DISPLAY_WIZARD_PROGRESS_BAR,
    /**
     * Set set wizard navigation region. 
     */
    DISPLAY_SET_WIZARD_PROGRESS_BAR,
    /**
     * Set secondary Information region.
     */
    DISPLAY_SI,
    /**
     * Set window title.
     */
    DISPLAY_WINDOW_TITLE,
    /**
     * Set window options.
     */
    DISPLAY_WINDOW_OPTIONS,
    /**
     * Set content title.
     */
    DISPLAY_CONTENT_TITLE,
    /*
     * Command executions
     */
    /**
     * Section used for commands.
     */
    ACTION;
}
