/* Stand-in for the client's builder wizard (the client can't be had): a JFace wizard that can run without a dialog. */
package com.ibm.rcp.toolbox.wizards;

import org.eclipse.jface.dialogs.DialogSettings;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPart;

public abstract class BaseBuilderWizard extends Wizard {

	protected IWorkbenchPart part;

	protected ISelection selection;

	/** Stores a setting for the pages in the wizard's dialog settings. */
	public void setPageSetting(String key, boolean value) {
		if (getDialogSettings() == null) {
			setDialogSettings(new DialogSettings(getClass().getName()));
		}
		getDialogSettings().put(key, value);
	}

	public void init(IWorkbenchPart part, ISelection selection) {
		this.part = part;
		this.selection = selection;
	}

	/** Creates the pages without opening a dialog, finishes the wizard and disposes it. */
	public void runSilently(Shell shell) {
		Shell hidden = new Shell(shell);
		try {
			addPages();
			createPageControls(hidden);
			performFinish();
		} finally {
			dispose();
			hidden.dispose();
		}
	}
}
