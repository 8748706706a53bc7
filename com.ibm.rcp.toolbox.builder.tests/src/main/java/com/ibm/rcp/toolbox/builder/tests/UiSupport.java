/*
 * Static helpers that let the tests act on the workbench as the client and its user would; they
 * must run on the UI thread, because they rely on Display.getCurrent. Items are created from the
 * extension registry and filled into fresh tool bars, selections go through SamplePart, and clicks
 * are plain Selection events, after which spin runs what they queued. whenOpen handles modal
 * windows: a timer finds, inspects and closes the window while the action that opened it is still
 * blocked.
 */
package com.ibm.rcp.toolbox.builder.tests;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.ibm.rcp.toolbox.builder.BuilderLogger;
import com.ibm.rcp.toolbox.builder.toolboxit.ControlSetActionContributionItem;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/** What the tests do as the client and its user would: create, fill, select, click, look. */
final class UiSupport {

	/** The contribution item that the client creates from the plug-in's plugin.xml. */
	static ControlSetActionContributionItem item(String id) throws CoreException {
		// Every child of every controlSets extension is searched by id, and
		// createExecutableExtension builds a new instance on each call, so each caller gets its
		// own item.
		for (IConfigurationElement set : Platform.getExtensionRegistry()
				.getConfigurationElementsFor("com.ibm.rcp.toolbox.controlSets")) {
			for (IConfigurationElement element : set.getChildren()) {
				if (id.equals(element.getAttribute("id"))) {
					return (ControlSetActionContributionItem) element.createExecutableExtension("class");
				}
			}
		}
		throw new AssertionError(id);
	}

	/** Fills the item into a tool bar of a new shell and returns its button. */
	static ToolItem button(ControlSetActionContributionItem item) {
		ToolBar bar = new ToolBar(new Shell(Display.getCurrent()), 0);
		item.fill(bar, -1);
		spin();
		return bar.getItem(0);
	}

	/** Shows the sample part and selects these elements in it. */
	static SamplePart select(Object... elements) throws PartInitException {
		SamplePart part = (SamplePart) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
				.showView(SamplePart.ID);
		part.setSelection(new StructuredSelection(elements));
		spin();
		return part;
	}

	static void spin() {
		// readAndDispatch returns false once the queue is empty, so this loop never sleeps and
		// ends when nothing is pending.
		while (Display.getCurrent().readAndDispatch()) {
			// run what is queued
		}
	}

	/** Runs the action; the window of the given type that it opens is inspected, then closed. */
	static void whenOpen(Class<? extends Window> type, Consumer<Window> inspect, Runnable action) {
		Display display = Display.getCurrent();
		// One-element arrays let the anonymous timer runnable hand results back, because captured
		// locals must be effectively final.
		Throwable[] failure = { null };
		boolean[] seen = { false };
		Runnable poll = new Runnable() {
			@Override
			public void run() {
				for (Shell shell : display.getShells()) {
					// JFace stores the Window in its shell's data, which is how the window is
					// found; a shell that is not yet visible is skipped until the next poll.
					if (type.isInstance(shell.getData()) && shell.isVisible()) {
						Window window = (Window) shell.getData();
						try {
							inspect.accept(window);
						} catch (Throwable t) {
							// The failure is kept rather than thrown, so the window is still
							// closed and the failure is reported after the loop.
							failure[0] = t;
						}
						seen[0] = true;
						window.close();
						return;
					}
				}
				display.timerExec(20, this);
			}
		};
		display.timerExec(20, poll);
		// If the action opens a modal window, the poll runs inside that window's event loop and
		// closes it, which lets this call return.
		action.run();
		// If the window was not seen during the action, events are dispatched for up to 20 seconds
		// more.
		long end = System.currentTimeMillis() + 20000;
		while (!seen[0] && System.currentTimeMillis() < end) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		// A negative time cancels the pending poll, so it cannot fire during a later test.
		display.timerExec(-1, poll);
		if (failure[0] != null) {
			fail(failure[0]);
		}
		assertTrue(seen[0], type.getSimpleName() + " did not open");
	}

	static void click(ToolItem button) {
		// notifyListeners reaches the listeners even when the button is disabled, unlike a real
		// click.
		button.notifyListeners(org.eclipse.swt.SWT.Selection, new Event());
	}

	/** The controls of this type under the root, in order. */
	static <T extends Control> List<T> find(Control root, Class<T> type) {
		List<T> found = new ArrayList<>();
		if (type.isInstance(root)) {
			found.add(type.cast(root));
		}
		if (root instanceof Composite) {
			for (Control child : ((Composite) root).getChildren()) {
				found.addAll(find(child, type));
			}
		}
		return found;
	}

	static List<String> labels(Control root) {
		List<String> texts = new ArrayList<>();
		find(root, Label.class).forEach(label -> texts.add(label.getText()));
		return texts;
	}

	/** The records that the plug-in's logger writes while the action runs. */
	static List<LogRecord> logged(Runnable action) {
		List<LogRecord> records = new ArrayList<>();
		Handler handler = new Handler() {
			@Override
			public void publish(LogRecord record) {
				records.add(record);
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		};
		BuilderLogger.get().addHandler(handler);
		try {
			action.run();
		} finally {
			// Removing the handler in finally stops a failing action from leaving it attached to
			// collect records in later tests.
			BuilderLogger.get().removeHandler(handler);
		}
		return records;
	}

	/** Presses the dialog button with this label, as the user does. */
	static void press(Shell shell, String label) {
		for (Button button : find(shell, Button.class)) {
			// The text must equal the label exactly, including any & mnemonic mark, as in
			// IDialogConstants.NEXT_LABEL.
			if (label.equals(button.getText())) {
				button.notifyListeners(org.eclipse.swt.SWT.Selection, new Event());
				return;
			}
		}
		throw new AssertionError(label);
	}
}
