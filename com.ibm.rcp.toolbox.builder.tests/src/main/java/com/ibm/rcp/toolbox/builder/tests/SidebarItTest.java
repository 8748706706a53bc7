/*
 * Drives the sidebarIt item by clicking its button with SamplePart selections. With eligible,
 * nonode and off all selected, the expected winner is nonode, the first accepting provider that
 * gives a sidebar wizard. With only eligible selected, no provider has one, so a message dialog is
 * expected and the action ends up disabled.
 */
package com.ibm.rcp.toolbox.builder.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.rcp.toolbox.builder.toolboxit.ControlSetActionContributionItem;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.ToolItem;
import org.junit.jupiter.api.Test;

/** "Sidebar it" runs the first accepting provider's sidebar wizard without a dialog. */
class SidebarItTest {

	/**
	 * JUnit makes a new instance for each test method, so each test fills a fresh item into a
	 * fresh tool bar.
	 */
	private final ControlSetActionContributionItem item = UiSupport.item("com.ibm.rcp.toolbox.builder.sidebarIt");

	private final ToolItem button = UiSupport.button(item);

	SidebarItTest() throws Exception {
	}

	@Test
	void firstAcceptingProviderWithAWizardFinishesSilently() throws Exception {
		SampleProvider.finished = null;
		SamplePart part = UiSupport.select("eligible", "nonode", "off");
		UiSupport.click(button);
		SampleProvider.Wizard wizard = SampleProvider.finished;
		assertEquals("nonode", wizard.id, "eligible accepts but has no sidebar wizard; off comes later");
		// The sidebar path is expected to have set this flag in the wizard's dialog settings
		// before finishing it.
		assertTrue(wizard.getDialogSettings().getBoolean("setContributeOnStartup"));
		assertSame(part, wizard.givenPart);
		assertSame(part.getSelection(), wizard.givenSelection);
		assertEquals(null, wizard.getShell(), "no dialog was shown");
	}

	@Test
	void noProviderTellsTheUser() throws Exception {
		String partTitle = UiSupport.select("eligible").getTitle();
		UiSupport.whenOpen(MessageDialog.class, window -> {
			assertEquals("Cannot Create a Tool", window.getShell().getText());
			assertTrue(UiSupport.labels(window.getShell()).contains(
					"The current selection in " + partTitle + " cannot be added to the sidebar."));
		}, () -> UiSupport.click(button));
		assertFalse(item.getAction().isEnabled());
	}
}
