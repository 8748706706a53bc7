/*
 * A workbench view that is its own selection provider, so a test can set any selection and have
 * the workbench pass it on to listeners such as the builder's actions. UiSupport.select shows it
 * by ID and calls setSelection.
 */
package com.ibm.rcp.toolbox.builder.tests;

import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.part.ViewPart;

/** A view whose selection a test sets, as a user selects in a part of the client. */
public class SamplePart extends ViewPart implements ISelectionProvider {

	static final String ID = "com.ibm.rcp.toolbox.builder.tests.part";

	private final ListenerList<ISelectionChangedListener> listeners = new ListenerList<>();
	private ISelection selection = StructuredSelection.EMPTY;
	private Text text;

	@Override
	public void createPartControl(Composite parent) {
		text = new Text(parent, 0);
		// Registering with the site lets the workbench selection service follow this part's
		// selection while it is active.
		getSite().setSelectionProvider(this);
	}

	@Override
	public void setFocus() {
		text.setFocus();
	}

	@Override
	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		listeners.add(listener);
	}

	@Override
	public void removeSelectionChangedListener(ISelectionChangedListener listener) {
		listeners.remove(listener);
	}

	@Override
	public ISelection getSelection() {
		return selection;
	}

	@Override
	public void setSelection(ISelection newSelection) {
		selection = newSelection;
		// Every listener is told, even when the selection is unchanged.
		for (ISelectionChangedListener listener : listeners) {
			listener.selectionChanged(new SelectionChangedEvent(this, newSelection));
		}
	}
}
