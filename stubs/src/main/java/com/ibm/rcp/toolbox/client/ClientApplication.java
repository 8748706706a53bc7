/*
 * Stand-in for the client program (it can't be had): a plain workbench whose cool bar holds one
 * tool bar with the items of every control set registered at com.ibm.rcp.toolbox.controlSets.
 */
package com.ibm.rcp.toolbox.client;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.Platform;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.ICoolBarManager;
import org.eclipse.jface.action.ToolBarContributionItem;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

public class ClientApplication implements IApplication {

	public static final String CONTROL_SETS = "com.ibm.rcp.toolbox.controlSets"; //$NON-NLS-1$

	public static final String PERSPECTIVE = "com.ibm.rcp.toolbox.client.perspective"; //$NON-NLS-1$

	@Override
	public Object start(IApplicationContext context) {
		Display display = PlatformUI.createDisplay();
		try {
			int code = PlatformUI.createAndRunWorkbench(display, new WorkbenchAdvisor() {
				@Override
				public String getInitialWindowPerspectiveId() {
					return PERSPECTIVE;
				}

				@Override
				public WorkbenchWindowAdvisor createWorkbenchWindowAdvisor(IWorkbenchWindowConfigurer configurer) {
					return new WorkbenchWindowAdvisor(configurer) {
						@Override
						public void preWindowOpen() {
							getWindowConfigurer().setShowCoolBar(true);
							getWindowConfigurer().setTitle("Client"); //$NON-NLS-1$
						}

						@Override
						public ActionBarAdvisor createActionBarAdvisor(IActionBarConfigurer actionBars) {
							return new ActionBarAdvisor(actionBars) {
								@Override
								protected void fillCoolBar(ICoolBarManager coolBar) {
									coolBar.add(new ToolBarContributionItem(createControlSetBar(), CONTROL_SETS));
								}
							};
						}
					};
				}
			});
			return code == PlatformUI.RETURN_RESTART ? EXIT_RESTART : EXIT_OK;
		} finally {
			display.dispose();
		}
	}

	/** The items of every control set, created from their plug-ins' extensions, their labels shown. */
	static ToolBarManager createControlSetBar() {
		ToolBarManager bar = new ToolBarManager(SWT.FLAT | SWT.RIGHT);
		for (IConfigurationElement set : Platform.getExtensionRegistry().getConfigurationElementsFor(CONTROL_SETS)) {
			for (IConfigurationElement element : set.getChildren()) {
				try {
					IContributionItem item = (IContributionItem) element.createExecutableExtension("class"); //$NON-NLS-1$
					if (item instanceof ActionContributionItem) {
						((ActionContributionItem) item).setMode(ActionContributionItem.MODE_FORCE_TEXT);
					}
					bar.add(item);
				} catch (CoreException e) {
					ILog.of(ClientApplication.class).log(e.getStatus());
				}
			}
		}
		return bar;
	}

	@Override
	public void stop() {
		if (!PlatformUI.isWorkbenchRunning()) {
			return;
		}
		IWorkbench workbench = PlatformUI.getWorkbench();
		workbench.getDisplay().syncExec(workbench::close);
	}

	/** The client's one perspective: the items view. */
	public static class Perspective implements IPerspectiveFactory {
		@Override
		public void createInitialLayout(IPageLayout layout) {
			layout.setEditorAreaVisible(false);
			layout.addView(ItemsView.ID, IPageLayout.LEFT, 0.5f, layout.getEditorArea());
		}
	}
}
