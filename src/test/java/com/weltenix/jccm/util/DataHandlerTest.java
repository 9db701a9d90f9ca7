/*
 * Calls DataHandler directly and counts the stub server's requests. Groups, each group's items and
 * the contact are each fetched once and then served from a cache. A failed fetch gives empty
 * results and is not cached, so it is tried again. Cached data is read in whichever language is
 * current.
 */
package com.weltenix.jccm.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.weltenix.jccm.AppTestCase;

import org.junit.Test;

public class DataHandlerTest extends AppTestCase {

	@Test
	public void aSecondCallIsAnsweredFromTheCache() {
		assertEquals("Therapies", DataHandler.getGroups().get(0).getTitle());
		assertEquals("Cupping", DataHandler.getItems(0).get(1).getTitle());
		assertEquals("Contact us", DataHandler.getContact().getTitle());
		// There is one request for each kind of data: the groups, group 0's items and the contact.
		assertEquals(3, server.requests.get());
		assertEquals(2, DataHandler.getGroups().size());
		assertEquals(2, DataHandler.getItems(0).size());
		assertEquals("Contact us", DataHandler.getContact().getTitle());
		assertEquals(3, server.requests.get());
		assertEquals("Ginseng", DataHandler.getItems(1).get(0).getTitle());
		// Items are cached per group, so group 1 costs a fourth request.
		assertEquals(4, server.requests.get());
	}

	@Test
	public void aFailedRequestGivesNothingAndIsNotCached() throws Exception {
		// With the server stopped, the proxy port refuses connections, so each call fails.
		// server.start() then binds a new port and points the proxy at it.
		server.stop();
		assertTrue(DataHandler.getGroups().isEmpty());
		assertTrue(DataHandler.getItems(0).isEmpty());
		// A failed contact fetch still returns a Contact, but with null fields.
		assertNull(DataHandler.getContact().getTitle());
		server.start();
		assertEquals(2, DataHandler.getGroups().size());
		assertEquals(2, DataHandler.getItems(0).size());
		assertEquals("Contact us", DataHandler.getContact().getTitle());
	}

	@Test
	public void theCacheIsReadInTheCurrentLanguage() {
		DataHandler.getGroups();
		DataHandler.getItems(0);
		DataHandler.getContact();
		// The cache already holds both languages from the English fetches, so switching to ar is
		// answered without a request.
		SharedData.currentLang = "ar";
		assertEquals("العلاجات", DataHandler.getGroups().get(0).getTitle());
		assertEquals("الحجامة", DataHandler.getItems(0).get(1).getTitle());
		assertEquals("اتصل بنا", DataHandler.getContact().getTitle());
		assertEquals(3, server.requests.get());
	}
}
