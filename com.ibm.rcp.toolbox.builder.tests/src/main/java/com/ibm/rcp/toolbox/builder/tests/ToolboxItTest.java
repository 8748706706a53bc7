/*
 * Clicks the toolboxIt button with different SamplePart selections and inspects what opens. One
 * accepting provider leads straight to its wizard page. A provider that accepts but gives no nodes
 * ("off") is expected to log a severe record, show a message dialog and leave the action disabled.
 * Two accepting providers are expected on one MultiProviderSelectionPage, with a radio button for
 * each wizard.
 */
package com.ibm.rcp.toolbox.builder.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.rcp.toolbox.builder.toolboxit.ControlSetActionContributionItem;
import com.ibm.rcp.toolbox.internal.wizard.MultiProviderSelectionPage;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.SimpleFormatter;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.ToolItem;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;

/** "Toolbox it" follows the selection and opens the accepting providers' wizards. */
class ToolboxItTest {

	/**
	 * JUnit makes a new instance for each test method, so each test fills a fresh item into a
	 * fresh tool bar.
	 */
	private final ControlSetActionContributionItem item = UiSupport.item("com.ibm.rcp.toolbox.builder.toolboxIt");

	private final ToolItem button = UiSupport.button(item);

	ToolboxItTest() throws Exception {
	}

	@Test
	void selectionAcceptedByOneProviderOpensItsWizard() throws Exception {
		UiSupport.select("eligible");
		assertTrue(item.getAction().isEnabled());
		UiSupport.whenOpen(WizardDialog.class,
				window -> assertEquals("Page eligible", ((WizardDialog) window).getCurrentPage().getTitle()),
				() -> UiSupport.click(button));
	}

	@Test
	void noNodeLogsAndTellsTheUser() throws Exception {
		String partTitle = UiSupport.select("off").getTitle();
		assertTrue(item.getAction().isEnabled(), "the provider accepts, but gives no node");
		// The capture wraps the whole click and dialog round trip, so a record written before or
		// while the dialog is shown is kept.
		List<LogRecord> records = UiSupport.logged(() -> UiSupport.whenOpen(MessageDialog.class, window -> {
			assertEquals("Cannot Create a Tool", window.getShell().getText());
			assertTrue(UiSupport.labels(window.getShell()).contains(
					"A tool cannot be created from the current selection in " + partTitle + "."));
		}, () -> UiSupport.click(button)));
		assertEquals(Level.SEVERE, records.get(0).getLevel());
		assertEquals("No tool provider can create a tool from the current selection.",
				new SimpleFormatter().formatMessage(records.get(0)));
		assertFalse(item.getAction().isEnabled());
	}

	@Test
	void severalNodesAreOfferedOnOnePage() throws Exception {
		Document html = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		html.appendChild(html.createElement("html"));
		// The text element gives a page with no title; the DOM document with only an html element
		// is expected to give the page title.
		for (Object first : new Object[] { "text", html }) {
			UiSupport.select(first, "eligible", "nonode");
			UiSupport.whenOpen(WizardDialog.class, window -> {
				WizardDialog dialog = (WizardDialog) window;
				MultiProviderSelectionPage page = assertInstanceOf(MultiProviderSelectionPage.class,
						dialog.getCurrentPage());
				assertEquals(first == html ? "Choose a Tool Provider for This Page" : null, page.getTitle());
				List<Button> radios = UiSupport.find(dialog.getShell(), Button.class);
				radios.removeIf(radio -> (radio.getStyle() & SWT.RADIO) == 0);
				assertEquals("Wizard eligible", radios.get(0).getText());
				assertEquals("Wizard nonode", radios.get(1).getText());
				// setSelection sends no event, so the Selection event is fired by hand to let the
				// page see the new choice before Next is pressed.
				radios.get(0).setSelection(false);
				radios.get(1).setSelection(true);
				radios.get(1).notifyListeners(SWT.Selection, null);
				UiSupport.press(dialog.getShell(), IDialogConstants.NEXT_LABEL);
				assertEquals("Page nonode", dialog.getCurrentPage().getTitle());
			}, () -> UiSupport.click(button));
		}
	}
}
