/*
 * Wizard with a single provider selection page under a localized window title; finishing does
 * nothing and returns true.
 */
package com.ibm.rcp.toolbox.builder.gettingstarted;

import com.ibm.rcp.toolbox.builder.Activator;
import com.ibm.rcp.toolbox.wizards.BaseBuilderWizard;

/**
 * Widget creation wizard.
 * 
 */
public class GettingStartedWizard extends BaseBuilderWizard {
    /**
     * Field initializers run before the constructor body, so title is already resolved when
     * setWindowTitle uses it.
     */
    private String title = Activator.getResourceString("wizard.title");

    /**
     * Constructor.
     */
    public GettingStartedWizard() {
        super();
        setWindowTitle(title);
    }

    /**
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.wizard.IWizard#addPages()
     */
    @Override
    public void addPages() {
        GettingStartedProviderSelectionPage page = new GettingStartedProviderSelectionPage();
        // A JFace wizard with one page shows no Back and Next buttons unless forced, and Next is
        // needed to move past the selection page.
        setForcePreviousAndNextButtons(true);
        addPage(page);
    }

    /**
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.wizard.IWizard#performFinish()
     */
    @Override
    public boolean performFinish() {
        // nothing to do
        return true;
    }
}
