/*
 * Checks that the builder bundle is active in the running workbench and resolves resource texts,
 * an icon and a logged message. The log record is captured through UiSupport.logged, and
 * SimpleFormatter turns its key into the expected text.
 */
package com.ibm.rcp.toolbox.builder.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.ibm.rcp.toolbox.builder.Activator;
import com.ibm.rcp.toolbox.builder.BuilderLogger;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.SimpleFormatter;

import org.eclipse.swt.graphics.Image;
import org.junit.jupiter.api.Test;
import org.osgi.framework.Bundle;

/** The bundle's life cycle, texts, icons and logger in the running workbench. */
class ActivatorTest {

	@Test
	void startedBundleServesItsResources() {
		assertEquals(Bundle.ACTIVE, Activator.getDefault().getBundle().getState());
		assertNotNull(Activator.getDefault().getResourceBundle());
		assertEquals("Start Creating Tools", Activator.getResourceString("wizard.title"));
		// An unknown key is expected to come back unchanged rather than as an error.
		assertEquals("no.such.key", Activator.getResourceString("no.such.key"));
		assertEquals("A tool cannot be created from the current selection in Mail.",
				Activator.getResourceString("context.not.supported.message", new Object[] { "Mail" }));

		// With false, createImage gives null instead of a default image, so the next check proves
		// the file can be read.
		Image image = Activator.getImageDescriptor("tb_toolboxit2_n.png").createImage(false);
		assertNotNull(image);
		image.dispose();

		List<LogRecord> records = UiSupport.logged(() -> BuilderLogger.get().log(Level.SEVERE, "err.canCreateFromSelection"));
		assertEquals("No tool provider can create a tool from the current selection.",
				new SimpleFormatter().formatMessage(records.get(0)));
	}
}
