package com.ibm.rcp.toolbox.builder.gettingstarted;

import com.ibm.rcp.toolbox.internal.wizard.WizardDialogWithBuilderCount;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.PlatformUI;

/**
 * Action delegate that launches the getting started wizard.
 * 
 */
public class StartCreatingToolsActionDelegate extends Action
        implements IWorkbenchWindowActionDelegate, IViewActionDelegate {

    /**
     * Set only by the workbench-window init. It stays null when used as a view delegate or as a
     * plain Action.
     */
    private IWorkbenchWindow window;

    /**
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#dispose()
     */
    public void dispose() {
        // no action required
    }

    /**
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#init(IWorkbenchWindow)
     */
    public void init(IWorkbenchWindow w) {
        this.window = w;
    }

    /**
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.IViewActionDelegate#init(IViewPart)
     */
    public void init(IViewPart view) {
        // no action required
    }

    @Override
    public void run() {
        // Run as a plain Action, it passes itself as the IAction and takes the same path as the
        // delegate callback.
        this.run(this);
    }

    /**
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.IActionDelegate#run(IAction)
     */
    public void run(IAction action) {
        // Only the first run without a window looks one up. Later runs reuse it even if another
        // window has since become active.
        if (window == null) {
            // if the window has not been set, set it it to the current value
            window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        }
        // Each run opens a new wizard instance, parented to the window's shell.
        WizardDialog dlg = new WizardDialogWithBuilderCount(window.getShell(),
                new GettingStartedWizard());
        dlg.create();
        dlg.open();
    }

    /**
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.IActionDelegate#selectionChanged(IAction,
     *      ISelection)
     */
    public void selectionChanged(IAction action, ISelection selection) {
        // nothing to do
    }
}
