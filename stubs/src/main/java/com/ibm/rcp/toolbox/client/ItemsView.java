/*
 * Stand-in for the client's parts (the client can't be had): a view listing the application's
 * arguments as items that the user can select; it is the window's selection provider.
 */
package com.ibm.rcp.toolbox.client;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

public class ItemsView extends ViewPart {

	public static final String ID = "com.ibm.rcp.toolbox.client.items"; //$NON-NLS-1$

	private ListViewer viewer;

	@Override
	public void createPartControl(Composite parent) {
		viewer = new ListViewer(parent, SWT.MULTI | SWT.V_SCROLL);
		viewer.setContentProvider(ArrayContentProvider.getInstance());
		viewer.setInput(Platform.getApplicationArgs());
		getSite().setSelectionProvider(viewer);
	}

	@Override
	public void setFocus() {
		viewer.getControl().setFocus();
	}
}
