/*
 * Exercises the document library through its screens: the library list, one library's folders and
 * documents, and one document's tabs and check-out state. library opens the Document module, taps
 * the first library, and checks that a folder and a document are listed. The tests then add, edit
 * and delete libraries and folders, work a document's tabs, check documents in, and upload new
 * versions. Each action's request is found in the log after a mark.
 */
package com.sollazo.imanage.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.sollazo.imanage.common.activity.AttachmentUploadActivity;
import com.sollazo.imanage.document.DocumentBaseActivity;
import com.sollazo.imanage.document.KnowledgeClassifyTreeActivity;
import com.sollazo.imanage.document.LibraryBaseActivity;
import com.sollazo.imanage.document.LibraryListActivity;
import com.sollazo.imanage.document.NewCatelogInfoActivity;
import com.sollazo.imanage.document.NewDocumentsActivity;
import com.sollazo.imanage.document.NewLibraryInfoActivity;
import com.sollazo.imanage.support.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The document library from its icon: libraries, one library's contents, one document. */
@RunWith(RobolectricTestRunner.class)
public class DocumentTest {

	private static AppDriver library() {
		AppDriver d = Flow.open(Flow.signedIn(), "Document");
		d.current(LibraryListActivity.class);
		assertTrue(d.texts().containsAll(Arrays.asList("Engineering", "Sales")));
		// The library rows carry no id of their own, so the row is taken from the frameLayout1
		// container they are added into.
		Flow.row(d, "frameLayout1", 1);
		d.current(LibraryBaseActivity.class);
		assertTrue(d.texts().containsAll(Arrays.asList("Specifications", "Handbook.pdf")));
		return d;
	}

	@Test
	public void librariesAddEditDelete() {
		AppDriver d = Flow.open(Flow.signedIn(), "Document");
		int m = Flow.mark();
		d.click("menuButton1");
		d.current(NewLibraryInfoActivity.class);
		assertEquals("New library", ((TextView) d.view("title")).getText().toString());
		// the name is mandatory: saving without it shows the form's message and sends nothing
		d.click("button2");
		assertTrue(d.texts().contains("Name is required"));
		assertTrue(Flow.notSent(m, "doAddLibrary"));
		// Dismissing the message keeps the new-library form open so the name can be typed.
		d.click("positiveButton");
		Flow.retype(d, "", "Marketing").click("button2");
		Flow.sent(m, "doAddLibrary", "Marketing");
		d.current(LibraryListActivity.class);
		Flow.row(d, "frameLayout1", 1);
		// The title menu switches the library to its basic view, which loads the library info, and
		// menuButton2 then edits it.
		d.click("titleLayout").clickText("Basic view");
		Flow.sent(m, "doShowLibraryInfo");
		d.click("menuButton2");
		Flow.retype(d, "Engineering", "Engineering team").click("button2");
		Flow.sent(m, "doUpdateLibrary", "Engineering team");
		d.click("titleLayout").clickText("Delete");
		Flow.sent(m, "doDeleteLibrary", "1001");
		d.current(LibraryListActivity.class);
	}

	@Test
	public void libraryContents() {
		AppDriver d = library();
		int m = Flow.mark();
		d.item("recordlistviewdisplay", 1);
		Flow.sent(m, "doShowDocList", "<recordId>1101</recordId>");
		// the folder lists its own documents, not its library again (title and path name it)
		assertTrue(d.texts().contains("Install guide.docx"));
		assertEquals(2, java.util.Collections.frequency(d.texts(), "Specifications"));
		// Back here is a button of the folder screen; it is tapped as a button so that a title
		// showing the same word is not taken instead.
		Flow.press(d, "Back");
		d.current(LibraryBaseActivity.class);
		// In Knowledge view, menuButton1 opens the knowledge class tree. In Document view, it
		// instead offers New folder and New document.
		d.click("titleLayout").clickText("Knowledge view");
		d.click("menuButton1");
		d.current(KnowledgeClassifyTreeActivity.class);
		Flow.sent(m, "doShowKnowledgeClassList");
		d.back();
		d.click("titleLayout").clickText("Document view");
		d.click("menuButton1").clickText("New folder");
		d.current(NewCatelogInfoActivity.class);
		Flow.retype(d, "", "Drawings").click("button2");
		Flow.sent(m, "doAddDir", "Drawings");
		d.current(LibraryBaseActivity.class);
		d.click("menuButton1").clickText("New document");
		d.current(NewDocumentsActivity.class);
	}

	@Test
	public void checkedOutDocumentIsCheckedInAsANewVersion() throws Exception {
		AppDriver d = library();
		// Row 3 is document 1003, which Demo User has checked out, so its detail offers Cancel
		// check-out.
		d.item("recordlistviewdisplay", 3);
		d.current(DocumentBaseActivity.class);
		assertTrue(d.texts().containsAll(Arrays.asList("Demo User", "Cancel check-out")));
		// Writes guide-v2.docx into external storage so that the upload screen's file chooser
		// lists it.
		java.io.File f = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "guide-v2.docx");
		java.nio.file.Files.write(f.toPath(), "Version 2".getBytes("UTF-8"));
		int m = Flow.mark();
		d.click("button1").current(AttachmentUploadActivity.class);
		// linearLayout1 opens the chooser, the file is picked, and button2 uploads it as a new
		// version of document 1003.
		d.click("linearLayout1").clickText("guide-v2.docx").click("button2");
		d.current(DocumentBaseActivity.class);
		Flow.sent(m, "doAddDocVersion", "<recordId>1003</recordId>");
	}

	@Test
	public void checkedOutDocumentIsCheckedInByCancellingItsCheckOut() {
		AppDriver d = library();
		d.item("recordlistviewdisplay", 3);
		d.current(DocumentBaseActivity.class);
		int m = Flow.mark();
		d.clickText("Cancel check-out");
		Flow.sent(m, "doCancelCheckoutDoc", "<recordId>1003</recordId>");
		// read back checked in: nobody holds it, and it can be checked out again
		assertFalse(d.texts().contains("Demo User"));
		assertTrue(d.texts().contains("Check out"));
	}

	@Test
	public void oneDocument() {
		AppDriver d = library();
		int m = Flow.mark();
		d.item("recordlistviewdisplay", 2);
		d.current(DocumentBaseActivity.class);
		Flow.sent(m, "doShowFileInfo", "<recordId>1002</recordId>");
		assertTrue(d.texts().contains("Engineering/Specifications"));
		// button3 checks out document 1002. The title menu then opens each of its tabs, and each
		// tab sends its own request.
		d.click("button3");
		Flow.sent(m, "doCheckoutDoc", "<recordId>1002</recordId>");
		d.click("titleLayout").clickText("Access privileges");
		Flow.sent(m, "doShowDocRight");
		d.click("titleLayout").clickText("Links");
		Flow.sent(m, "doShowDocLink");
		d.click("titleLayout").clickText("Version");
		Flow.sent(m, "doShowDocVersion");
		d.click("titleLayout").clickText("Access log");
		Flow.sent(m, "doShowDocLog");
		d.click("titleLayout").clickText("Delete");
		Flow.sent(m, "doDeleteeDoc", "<recordId>1002</recordId>");
		d.current(LibraryBaseActivity.class);
	}

	@Test
	public void newVersionChosenInTheFileChooserIsUploaded() throws Exception {
		AppDriver d = library();
		d.item("recordlistviewdisplay", 2);
		d.click("button3").click("button1").current(AttachmentUploadActivity.class);
		// The chooser is opened on linearLayout1 and README.md is selected under Download. On
		// button2 the file first goes up as a temporary attachment and is then added as a version
		// of document 1002.
		d.pick(new java.io.File("README.md")).click("linearLayout1").clickText("Download").clickText("README.md");
		int m = Flow.mark();
		d.click("button2").current(DocumentBaseActivity.class);
		Flow.sent(m, "saveTempAttachment4Mobile", "attachmentName=<file README.md");
		Flow.sent(m, "doAddDocVersion", "<recordId>1002</recordId>");
	}
}
